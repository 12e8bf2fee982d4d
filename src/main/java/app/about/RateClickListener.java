/*
 * Click handler for the rate entry that requests an in-app review flow. Each click builds a fresh
 * ReviewClient and ReviewService. If the service has no connection, the request fails at once with
 * a ReviewError; otherwise a RequestReviewTask runs on that connection and completes a
 * TaskCompletionSource. Either way, the resulting task goes to a ReviewCompleteListener holding
 * the client and the activity.
 */
package app.about;

import android.app.Activity;
import android.content.Context;

import app.errors.ReviewError;
import app.logging.Logger;
import app.review.RequestReviewTask;
import app.review.ReviewClient;
import app.review.ReviewService;
import app.util2.ReviewCompleteListener;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RateClickListener extends Lambda implements Function1 {
    public final AboutFragment fragment;

    public RateClickListener(AboutFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object it) {
        Activity activity = fragment.requireActivity();
        Context applicationContext = activity.getApplicationContext();
        // Prefers the application context and falls back to the activity only when that is null.
        Context context = applicationContext == null ? activity : applicationContext;
        ReviewClient reviewClient = new ReviewClient(new ReviewService(context));
        ReviewService service = reviewClient.service;
        Logger logger = ReviewService.logger;
        logger.info("requestInAppReview (%s)", service.packageName);
        Task task;
        if (service.connection == null) {
            logger.error("Play Store app is either not installed or not the official version");
            ReviewError error = new ReviewError(-1, 1);
            // This task is already failed, so the listener attached below still runs and sees the
            // error.
            task = Tasks.forException(error);
        } else {
            TaskCompletionSource source = new TaskCompletionSource();
            service.connection.execute(new RequestReviewTask(service, source, source), source);
            task = source.getTask();
        }
        task.addOnCompleteListener(new ReviewCompleteListener(reviewClient, activity));
        return Unit.INSTANCE;
    }
}
