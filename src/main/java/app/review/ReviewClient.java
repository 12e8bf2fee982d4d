/*
 * Starts the review UI from a PendingIntent obtained earlier, and keeps the ReviewService for
 * callers.
 */
package app.review;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;

/**
 * In-app review entry point: holds the review service and starts the flow it hands back.
 */
public final class ReviewClient {
    public final ReviewService service;

    public ReviewClient(ReviewService service) {
        this.service = service;
    }

    /** Starts the store's review flow, reviewIntent, over activity. */
    public void launchReviewFlow(Activity activity, PendingIntent reviewIntent) {
        try {
            // Starts the flow without a fill-in Intent or extra flags; a failure is only logged,
            // so the caller is never told about it.
            activity.startIntentSender(reviewIntent.getIntentSender(), null, 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            ReviewService.logger.error("Review flow could not be started: " + e);
        }
    }
}
