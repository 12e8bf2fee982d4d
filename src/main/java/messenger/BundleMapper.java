/*
 * Turns a successful Bundle reply into a completed task, giving a null result when the reply still
 * holds the messenger marker; ClientDelegate applies the shared instance to a resent request.
 */
package messenger;

import android.os.Bundle;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class BundleMapper implements SuccessContinuation {
    public static final BundleMapper INSTANCE = new BundleMapper();

    @Override
    public final Task then(Object object) {
        Bundle bundle = (Bundle) object;
        int counter = RpcClient.counter;
        // A bundle that still carries the messenger marker yields a null result.
        if (bundle != null && bundle.containsKey("google.messenger")) {
            bundle = null;
        }
        return Tasks.forResult(bundle);
    }
}
