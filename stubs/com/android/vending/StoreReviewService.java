// Stand-in for the Play Store's in-app review service (a bound service of com.android.vending),
// which can't run here. It speaks the Messenger protocol that app.review.RequestReviewTask
// defines, so the app's own binding code runs against it.
package com.android.vending;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import app.review.RequestReviewTask;

/**
 * Answers MSG_REQUEST_REVIEW_INFO with MSG_REVIEW_INFO: for the package named in the request,
 * KEY_REVIEW_INTENT is a PendingIntent starting ACTION_REVIEW_FLOW (extra KEY_PACKAGE_NAME) in
 * the store; a request naming no package gets KEY_ERROR_CODE -2.
 */
public final class StoreReviewService extends Service {
    /** Action of the store's review flow screen. */
    public static final String ACTION_REVIEW_FLOW = "com.android.vending.review.REVIEW_FLOW";

    private final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper(), this::answer));

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    private boolean answer(Message request) {
        String packageName = request.getData().getString(RequestReviewTask.KEY_PACKAGE_NAME);
        Bundle data = new Bundle();
        if (request.what != RequestReviewTask.MSG_REQUEST_REVIEW_INFO || packageName == null) {
            data.putInt(RequestReviewTask.KEY_ERROR_CODE, -2);
        } else {
            Intent flow = new Intent(ACTION_REVIEW_FLOW).setPackage("com.android.vending")
                    .putExtra(RequestReviewTask.KEY_PACKAGE_NAME, packageName);
            data.putParcelable(RequestReviewTask.KEY_REVIEW_INTENT, PendingIntent.getActivity(this,
                    packageName.hashCode(), flow, PendingIntent.FLAG_IMMUTABLE));
        }
        Message reply = Message.obtain(null, RequestReviewTask.MSG_REVIEW_INFO);
        reply.setData(data);
        try {
            request.replyTo.send(reply);
        } catch (RemoteException e) {
            // The asker is gone; nobody waits for the answer.
        }
        return true;
    }
}
