/*
 * Carries one review-info request from send to answer: send builds the message, points replyTo at
 * a main-looper Handler bound to this task and passes the message to the store Messenger, and
 * onAnswer then completes resultSource. A send failure fails only sendSource and never
 * resultSource, so callers must watch both sources.
 */
package app.review;

import android.app.PendingIntent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import app.errors.ReviewError;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * One request for review info, sent to the bound review service through its Messenger.
 *
 * Protocol: the request is a Message with what MSG_REQUEST_REVIEW_INFO, data holding
 * KEY_PACKAGE_NAME (the package to be reviewed) and replyTo set. The service answers with
 * what MSG_REVIEW_INFO and data holding either KEY_REVIEW_INTENT, the PendingIntent that starts
 * the review flow, or KEY_ERROR_CODE.
 */
public final class RequestReviewTask {
    public static final int MSG_REQUEST_REVIEW_INFO = 1;
    public static final int MSG_REVIEW_INFO = 2;
    public static final String KEY_PACKAGE_NAME = "package_name";
    public static final String KEY_REVIEW_INTENT = "review_intent";
    public static final String KEY_ERROR_CODE = "error_code";

    public final ReviewService service;
    /** Failed when the request can't be sent. */
    public final TaskCompletionSource sendSource;
    /** Completed with the answer: the review flow's PendingIntent, or a ReviewError. */
    public final TaskCompletionSource resultSource;

    public RequestReviewTask(ReviewService service, TaskCompletionSource sendSource,
            TaskCompletionSource resultSource) {
        this.service = service;
        this.sendSource = sendSource;
        this.resultSource = resultSource;
    }

    /** Sends the request to store; the answer arrives on the main thread. */
    void send(Messenger store) {
        Bundle data = new Bundle();
        data.putString(KEY_PACKAGE_NAME, service.packageName);
        // A null target Handler is enough because the message travels through store, not through a
        // local handler.
        Message request = Message.obtain(null, MSG_REQUEST_REVIEW_INFO);
        request.setData(data);
        // Each request gets a new reply Messenger, so every answer is routed back to this task's
        // own onAnswer.
        request.replyTo = new Messenger(new Handler(Looper.getMainLooper(), this::onAnswer));
        try {
            store.send(request);
        } catch (RemoteException e) {
            ReviewService.logger.error("Review request could not be sent: " + e);
            // trySetException does nothing if sendSource is already complete, so a second failure
            // does not throw.
            sendSource.trySetException(new ReviewError(-100, ReviewError.ORIGIN_CLIENT));
        }
    }

    private boolean onAnswer(Message answer) {
        Bundle data = answer.getData();
        PendingIntent reviewIntent = data.getParcelable(KEY_REVIEW_INTENT);
        // Both conditions must hold: an answer with what 2 and only KEY_ERROR_CODE -2 fails with
        // ReviewError(-2, ORIGIN_STORE), and an answer with neither key uses -100.
        if (answer.what == MSG_REVIEW_INFO && reviewIntent != null) {
            resultSource.trySetResult(reviewIntent);
        } else {
            resultSource.trySetException(
                    new ReviewError(data.getInt(KEY_ERROR_CODE, -100), ReviewError.ORIGIN_STORE));
        }
        // Returning true tells the Handler that the message is consumed, so its own handleMessage
        // is skipped.
        return true;
    }
}
