/*
 * Resolves at construction this app's package name and a ReviewConnection aimed at the store's
 * bind action, or no connection when the store app is absent or disabled.
 */
package app.review;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import app.logging.Logger;

/**
 * The Play Store's in-app review service as seen from this app.
 */
public final class ReviewService {
    /** The Play Store app, which hosts the review service. */
    public static final String STORE_PACKAGE = "com.android.vending";
    /** Action that binds the store's review service (protocol: see RequestReviewTask). */
    public static final String BIND_ACTION = "com.android.vending.review.BIND_REVIEW_SERVICE";
    public static final Logger logger = new Logger("ReviewService");

    /** The package the review is asked for: this app's. */
    public final String packageName;
    /** Binding to the store's review service; null when the Play Store app is not installed. */
    public final ReviewConnection connection;

    public ReviewService(Context context) {
        this.packageName = context.getPackageName();
        // Callers must check connection for null before running requests.
        this.connection = isStoreInstalled(context)
                ? new ReviewConnection(context, new Intent(BIND_ACTION).setPackage(STORE_PACKAGE))
                : null;
    }

    private static boolean isStoreInstalled(Context context) {
        try {
            // getApplicationInfo throws NameNotFoundException for a missing package, and an
            // installed but disabled store returns enabled false, so both cases give a null
            // connection.
            return context.getPackageManager().getApplicationInfo(STORE_PACKAGE, 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
