package app.about;

import android.app.Activity;
import android.content.Context;

import app.errors.ReviewError;
import app.functions.OneArgFunction;
import app.lambdas.FunctionBase;
import app.lang.VoidResult;
import app.logging.Logger;
import app.review.RequestReviewTask;
import app.review.ReviewClient;
import app.review.ReviewService;
import app.tasks.PendingTask;
import app.tasks.TaskSource;
import app.util2.ReviewCompleteListener;

/**
 * Requests an in-app review. The listener added at the end gets the outcome, whether the request
 * succeeds or fails.
 */
public final class RateClickListener extends FunctionBase implements OneArgFunction {
    public final AboutFragment fragment;

    public RateClickListener(AboutFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object it) {
        Activity activity = fragment.requireActivity();
        Context applicationContext = activity.getApplicationContext();
        // The activity is used only when getApplicationContext returns null.
        Context context = applicationContext == null ? activity : applicationContext;
        ReviewClient reviewClient = new ReviewClient(new ReviewService(context));
        ReviewService service = reviewClient.service;
        Logger logger = ReviewService.logger;
        logger.info("requestInAppReview (%s)", service.packageName);
        PendingTask task;
        // With no connection, the task fails at once with a ReviewError, so the completion
        // listener still runs.
        if (service.connection == null) {
            logger.error("Play Store app is either not installed or not the official version");
            ReviewError error = new ReviewError(-1, 1);
            task = new PendingTask();
            task.setException(error);
        } else {
            TaskSource source = new TaskSource();
            service.connection.execute(new RequestReviewTask(service, source, source), source);
            task = source.task;
        }
        task.addOnCompleteListener(new ReviewCompleteListener(reviewClient, activity));
        return VoidResult.INSTANCE;
    }
}
