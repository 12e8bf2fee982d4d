/*
 * A single-method callback that receives the intent once its handling completes.
 */
package intents;

import android.content.Intent;

/**
 * Told that the processing of an incoming intent has finished.
 */
public interface IntentCallback {
    void onIntentHandled(Intent intent);
}
