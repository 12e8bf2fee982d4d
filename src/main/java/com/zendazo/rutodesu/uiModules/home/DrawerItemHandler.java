package com.zendazo.rutodesu.uiModules.home;

import android.content.Context;

import androidx.fragment.app.d0_2;

import app.about.AboutFragment;

import app.util2.ReviewLauncher;

import binding.HomeBinding;

import checks.NullChecks;

import com.zendazo.rutodesu.R;

import core.UnitValue;

import drawer.DrawerAdapter;

import errors.ServiceException;

import functions.UnaryFunction;

import lambdas.ArityLambda;

import launch.IntentLauncher;

import logging.ServiceLogger;

import review.RequestReviewFlow;
import review.ReviewClient;
import review.ReviewService;

import settings.FragmentSettings;

import tasks.PendingResult;
import tasks.ResultSource;

/**
 * Handles a drawer tap. The argument must be a Number holding the tapped position.
 */
public final class DrawerItemHandler extends ArityLambda implements UnaryFunction {

    public final HomeBinding binding;
    public final ActivityHome activity;

    public DrawerItemHandler(HomeBinding host, ActivityHome activity) {
        super(1);
        this.binding = host;
        this.activity = activity;
    }

    @Override
    public Object invoke(Object item) {

        int pos = ((Number) item).intValue();
        binding.motionLayout.u(0.0f);

        ActivityHome mActivity = activity;

        if (mActivity.n().J() > 0) {
            d0_2 fragmentManager = mActivity.n();
            fragmentManager.A(fragmentManager.new m_2(null, -1, 1), false);
        }

        DrawerAdapter adapter;
        // Positions 0 to 2 mark their row as selected. Positions 3 to 6 start an action and leave
        // the selection as it is. Any other position only runs the steps above.
        switch (pos) {
            case 0:
                adapter = mActivity.mAdapterDrawer;
                if (adapter != null) {
                    adapter.setSelectedItem(pos);
                    break;
                } else {
                    // A tap that arrives before mAdapterDrawer is set ends here with an error.
                    NullChecks.throwUninitialized("mAdapterDrawer");
                    throw null;
                }
            case 1:
                ActivityHome.showFragment(mActivity, new FragmentSettings(), "Settings");
                adapter = mActivity.mAdapterDrawer;
                if (adapter != null) {
                    adapter.setSelectedItem(pos);
                    break;
                } else {
                    NullChecks.throwUninitialized("mAdapterDrawer");
                    throw null;
                }
            case 2:
                ActivityHome.showFragment(mActivity, new AboutFragment(), "About");
                adapter = mActivity.mAdapterDrawer;
                if (adapter != null) {
                    adapter.setSelectedItem(pos);
                    break;
                } else {
                    NullChecks.throwUninitialized("mAdapterDrawer");
                    throw null;
                }
            case 3:
                IntentLauncher.sendFeedback(mActivity, null, 1);
                break;
            case 4:
                IntentLauncher.shareApp(mActivity);
                break;
            case 5:
                NullChecks.checkParameter(mActivity, "mActivity");
                // The activity itself is used when it has no application context.
                Context context = mActivity.getApplicationContext();
                if (context == null) {
                    context = mActivity;
                }
                ReviewClient mean = new ReviewClient(new ReviewService(context));

                // Requests the review flow, or fails right away when the store service is unavailable
                ReviewService service = mean.service;
                ServiceLogger logger = ReviewService.LOGGER;
                logger.info("requestInAppReview (%s)", service.packageName);
                PendingResult requestReviewFlow;
                if (service.connection == null) {
                    logger.error("Play Store app is either not installed or not the official version");
                    // A failure is still returned as a pending result, so the listener below is
                    // attached on both paths.
                    ServiceException exception = new ServiceException(-1, 1);
                    requestReviewFlow = new PendingResult<>();
                    requestReviewFlow.setException(exception);
                } else {
                    ResultSource source = new ResultSource();
                    // The same source is passed in both argument slots, and its result is what the
                    // listener waits on.
                    service.connection.post(new RequestReviewFlow(service, source, source), source);
                    requestReviewFlow = source.result;
                }
                // The launcher gets the client and the activity so it can run the flow once the
                // request resolves.
                requestReviewFlow.addListener(new ReviewLauncher(mean, mActivity));

                break;
            case 6:
                String string = mActivity.getString(R.string.pro_package_name);
                // The store listing opened here is named by this string resource, which must not
                // be null.
                NullChecks.checkExpression(string, "getString(R.string.pro_package_name)");
                IntentLauncher.openStoreListing(mActivity, string);
                break;
        }


        // Every position that does not throw returns the unit value.
        return UnitValue.INSTANCE;
    }

}
