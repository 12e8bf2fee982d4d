/*
 * Finishes the review chain: a successful task's PendingIntent goes to client.launchReviewFlow
 * with the stored activity; otherwise the exception's message is logged.
 */
package app.util2;

import android.app.Activity;
import android.app.PendingIntent;

import app.review.ReviewClient;
import app.review.ReviewService;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Gets the outcome of a review-info request: on success starts the review flow over the
 * activity, on failure logs it.
 */
public final class ReviewCompleteListener implements OnCompleteListener<PendingIntent> {
    public final ReviewClient client;
    public final Activity activity;

    public ReviewCompleteListener(ReviewClient client, Activity activity) {
        this.client = client;
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<PendingIntent> task) {
        if (task.isSuccessful()) {
            // getResult is read only after isSuccessful, where it cannot throw.
            client.launchReviewFlow(activity, task.getResult());
        } else {
            // Only the message is logged, not the stack trace.
            ReviewService.logger.error("requestInAppReview failed: " + task.getException().getMessage());
        }
    }
}
