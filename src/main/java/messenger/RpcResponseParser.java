/*
 * Continuation that unwraps a successful task's Bundle and turns any failure into an IOException
 * with the message SERVICE_NOT_AVAILABLE, keeping the original exception as the cause. The failure
 * is logged at debug level when the Rpc tag allows it.
 */
package messenger;

import android.os.Bundle;
import android.util.Log;

import java.io.IOException;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class RpcResponseParser implements Continuation {
    public static final RpcResponseParser INSTANCE = new RpcResponseParser();
    @Override
    public final Object then(Task task) throws IOException {
        if (task.isSuccessful()) {
            return (Bundle) task.getResult();
        }
        if (Log.isLoggable("Rpc", 3)) {
            String sb = String.valueOf(task.getException());
            StringBuilder sb2 = new StringBuilder(sb.length() + 22);
            sb2.append("Error making request: ").append(sb);
            Log.d("Rpc", sb2.toString());
        }
        throw new IOException("SERVICE_NOT_AVAILABLE", task.getException());
    }
}
