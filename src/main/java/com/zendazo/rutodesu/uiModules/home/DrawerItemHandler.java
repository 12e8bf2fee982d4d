/*
 * Handles a tap on a drawer row. Given the row position, it returns the home motion layout to its
 * start state, clears the fragment back stack, then acts on the row: a settings or about screen,
 * feedback, sharing, an in-app review request or a store listing. Positions 0 to 2 also mark the
 * row selected in the activity's drawer adapter, which must be set by then. Any other position
 * only resets the layout and clears the stack.
 */
package com.zendazo.rutodesu.uiModules.home;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import app.about.AboutFragment;

import app.util2.ReviewCompleteListener;

import binding.HomeBinding;

import kotlin.jvm.internal.Intrinsics;

import com.zendazo.rutodesu.R;

import kotlin.Unit;

import drawer.DrawerAdapter;

import app.errors.ReviewError;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import launch.IntentLauncher;

import app.logging.Logger;

import app.review.RequestReviewTask;
import app.review.ReviewClient;
import app.review.ReviewService;

import settings.FragmentSettings;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

public final class DrawerItemHandler extends Lambda implements Function1 {

    public final HomeBinding binding;
    public final ActivityHome activity;

    public DrawerItemHandler(HomeBinding host, ActivityHome activity) {
        super(1);
        this.binding = host;
        this.activity = activity;
    }

    @Override
    public Object invoke(Object item) {

        // The item is the tapped row position, boxed as a Number.
        int pos = ((Number) item).intValue();
        binding.motionLayout.transitionToStart();

        ActivityHome mActivity = activity;

        // Popping with a null name and POP_BACK_STACK_INCLUSIVE removes every entry, so each
        // screen opens on an empty stack. The count check skips the call when nothing is stacked.
        if (mActivity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
            FragmentManager fragmentManager = mActivity.getSupportFragmentManager();
            fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }

        DrawerAdapter adapter;
        switch (pos) {
            // Position 0 opens nothing new; after the stack is cleared it only updates the
            // selection.
            case 0:
                adapter = mActivity.mAdapterDrawer;
                if (adapter != null) {
                    adapter.setSelectedItem(pos);
                    break;
                } else {
                    // A null adapter means the lateinit property was never set. The helper throws,
                    // so the throw after it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapterDrawer");
                    throw null;
                }
            case 1:
                // The tag passed to showFragment names the screen being opened.
                ActivityHome.showFragment(mActivity, new FragmentSettings(), "Settings");
                adapter = mActivity.mAdapterDrawer;
                if (adapter != null) {
                    adapter.setSelectedItem(pos);
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapterDrawer");
                    throw null;
                }
            case 2:
                ActivityHome.showFragment(mActivity, new AboutFragment(), "About");
                adapter = mActivity.mAdapterDrawer;
                if (adapter != null) {
                    adapter.setSelectedItem(pos);
                    break;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mAdapterDrawer");
                    throw null;
                }
            case 3:
                // Positions 3 and 4 leave the drawer selection unchanged.
                IntentLauncher.sendFeedback(mActivity, null, 1);
                break;
            case 4:
                IntentLauncher.shareApp(mActivity);
                break;
            case 5:
                Intrinsics.checkNotNullParameter(mActivity, "mActivity");
                // The application context is used when available, with the activity as fallback.
                Context context = mActivity.getApplicationContext();
                if (context == null) {
                    context = mActivity;
                }
                ReviewClient mean = new ReviewClient(new ReviewService(context));

                // Requests the review flow, or fails right away when the store service is unavailable
                ReviewService service = mean.service;
                Logger logger = ReviewService.logger;
                logger.info("requestInAppReview (%s)", service.packageName);
                Task requestReviewFlow;
                // With no store connection the request fails at once with a client-origin
                // ReviewError of code -1. Both outcomes then reach the same listener.
                if (service.connection == null) {
                    logger.error("Play Store app is either not installed or not the official version");
                    ReviewError exception = new ReviewError(-1, ReviewError.ORIGIN_CLIENT);
                    requestReviewFlow = Tasks.forException(exception);
                } else {
                    // The returned task belongs to this completion source, so it settles only when
                    // the source is completed through the work passed to the connection.
                    TaskCompletionSource source = new TaskCompletionSource();
                    service.connection.execute(new RequestReviewTask(service, source, source), source);
                    requestReviewFlow = source.getTask();
                }
                // ReviewCompleteListener gets the client and the activity, and runs once the task
                // completes, whether it succeeded or failed.
                requestReviewFlow.addOnCompleteListener(new ReviewCompleteListener(mean, mActivity));

                break;
            case 6:
                // Position 6 opens the store listing of the package named in
                // R.string.pro_package_name.
                String string = mActivity.getString(R.string.pro_package_name);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.pro_package_name)");
                IntentLauncher.openStoreListing(mActivity, string);
                break;
        }


        // Function1 must return a value, so Unit is returned for every position.
        return Unit.INSTANCE;
    }

}
