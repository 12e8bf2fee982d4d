/*
 * Builds intents for the outward actions and sends every one through start. start logs a warning
 * for ActivityNotFoundException instead of crashing, so on a device without a mail app, share
 * target or store the action does nothing. The share and store actions both append a package name
 * to STORE_LINK.
 */
package launch;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.zendazo.rutodesu.R;

/**
 * Starts the app's outward actions: feedback mail, sharing the app, a package's store page.
 */
public final class IntentLauncher {
    /** Store page of a package, followed by its name. */
    private static final String STORE_LINK = "https://play.google.com/store/apps/details?id=";

    private IntentLauncher() {
    }

    /**
     * Opens a mail app on a message to the feedback address. With bit 0 of defaults set, subject
     * is not given and the app name is used.
     */
    public static void sendFeedback(Activity activity, String subject, int defaults) {
        // Only bit 0 is read. Defaults of 1 or 3 replace the subject; 0 or 2 keep the caller's
        // subject as given, null included.
        if ((defaults & 1) != 0) {
            subject = activity.getString(R.string.app_name);
        }
        String address = activity.getString(R.string.feedback_email);
        // A mailto: URI limits ACTION_SENDTO to mail apps, and the address is also passed in
        // EXTRA_EMAIL.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[] {address});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        start(activity, intent);
    }

    /** Offers a chooser to send the app's store link as text. */
    public static void shareApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        // The shared link uses this app's own package name.
        intent.putExtra(Intent.EXTRA_TEXT, STORE_LINK + activity.getPackageName());
        start(activity, Intent.createChooser(intent, activity.getString(R.string.about_share)));
    }

    /** Opens the store page of packageName. */
    public static void openStoreListing(Activity activity, String packageName) {
        start(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_LINK + packageName)));
    }

    private static void start(Activity activity, Intent intent) {
        try {
            // Only ActivityNotFoundException is caught; any other exception propagates to the
            // caller.
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("IntentLauncher", "No app handles " + intent);
        }
    }
}
