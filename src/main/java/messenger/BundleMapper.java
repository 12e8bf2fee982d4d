package messenger;

import android.os.Bundle;

import tasks.TaskResult;
import tasks.TaskResults;
import tasks.TaskTransform;

/**
 * Always returns an already completed task, never a failed one.
 */
public final class BundleMapper implements TaskTransform {
    public static final BundleMapper INSTANCE = new BundleMapper();

    @Override
    public final TaskResult apply(Object object) {
        Bundle bundle = (Bundle) object;
        int counter = RpcClient.counter;
        // A bundle that still carries the messenger marker yields a null result.
        if (bundle != null && bundle.containsKey("google.messenger")) {
            bundle = null;
        }
        return TaskResults.completed(bundle);
    }
}
