package messenger;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.c2dm.MessengerHostService;
import com.google.android.gms.tasks.Task;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MessengerIpcTest {
    /**
     * The shadow maps binds for this action to the host, and bindFailureFailsRequest uses it to
     * make those binds fail.
     */
    static final String ACTION = "com.google.android.c2dm.intent.REGISTER";
    final Application app = RuntimeEnvironment.getApplication();
    /**
     * Runnables handed to schedule, in scheduling order; nothing runs them unless a test calls
     * run().
     */
    final List<Runnable> timers = new ArrayList<>();
    MessengerHostService host;
    MessengerIpcClient client;

    @Before
    public void setUp() {
        // Building the service through Robolectric runs its onCreate, so its messenger is ready
        // before its binder is handed out.
        host = Robolectric.buildService(MessengerHostService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(ACTION).setPackage("com.google.android.gms"),
                new ComponentName("com.google.android.gms", "Host"), host.onBind(null));
        // Runs work inline and keeps the timeouts, to be fired by the tests.
        client = MessengerIpcClient.instance = new MessengerIpcClient(app, new ScheduledThreadPoolExecutor(1) {
            @Override
            public void execute(Runnable r) {
                r.run();
            }

            @Override
            public ScheduledFuture<?> schedule(Runnable r, long delay, TimeUnit unit) {
                timers.add(r);
                return null;
            }
        });
        // Drains whatever setup posted to the main looper, so each test starts with an empty
        // queue.
        idle();
    }

    @After
    public void tearDown() {
        // Clearing the static singleton keeps this test's client and its captured timers out of
        // the next test.
        MessengerIpcClient.instance = null;
    }

    /**
     * The host's Handler runs on the main looper, so a sent request is answered only when a test
     * drains it here.
     */
    static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Builds a one-entry payload; the host reads "op" to choose between a registration answer and
     * an unsupported reply.
     */
    static Bundle op(String key, String value) {
        Bundle b = new Bundle();
        b.putString(key, value);
        return b;
    }

    @Test
    public void rpcIsAnsweredThenConnectionUnbinds() {
        Task<Bundle> task = new RpcClient(app).send(op("op", "register"));
        idle();
        // The host copies the payload into its answer, so "op" comes back unchanged.
        assertEquals("register", task.getResult().getString("op"));
        // The host builds registration_id as "<caller package>:<request id>", so ":1" shows this
        // first request carried id 1.
        assertEquals(app.getPackageName() + ":1", task.getResult().getString("registration_id"));
        // The client's connection appears among the unbound connections, so the binding is
        // released after the reply.
        assertTrue(shadowOf(app).getUnboundServiceConnections().contains(client.queue));
        // A bind timeout after the connection was made does nothing.
        timers.get(0).run();
        // handled counts answers, so 1 shows the late timeout sent nothing more to the host.
        assertEquals(1, host.handled);
    }

    @Test
    public void unsupportedFailsRpcWithServiceNotAvailable() {
        // "delete" is neither absent nor "register", so the host answers with unsupported.
        Task<Bundle> task = new RpcClient(app).send(op("op", "delete"));
        idle();
        // The client turns the unsupported reply into an IOException "SERVICE_NOT_AVAILABLE",
        // whose cause carries "Not supported by GmsCore".
        assertTrue(task.getException() instanceof IOException);
        assertEquals("SERVICE_NOT_AVAILABLE", task.getException().getMessage());
        assertEquals("Not supported by GmsCore", task.getException().getCause().getMessage());
    }

    @Test
    public void bindFailureFailsRequest() {
        // Makes binds for ACTION fail, which overrides the mapping made in setUp.
        shadowOf(app).declareActionUnbindable(ACTION);
        Task<Bundle> task = client.sendRequest(new Request.TwoWay(1, null));
        // The exception is read with no idle(), so the bind failure is already on the task when
        // sendRequest returns.
        assertEquals("Unable to bind to service", task.getException().getMessage());
    }

    @Test
    public void bindTimeoutFailsEveryQueuedRequest() {
        // The first constructor argument is the request id, as the logged id 7 and the
        // registration id ending ":8" show below.
        Task<Bundle> a = client.sendRequest(new Request.TwoWay(1, null));
        Task<Bundle> b = client.sendRequest(new Request.TwoWay(2, null));
        // Runs the first scheduled timeout before idle() lets the bind connect, so it fires while
        // both requests still wait.
        timers.get(0).run();
        idle();
        assertEquals("Timed out while binding", a.getException().getMessage());
        assertEquals("Timed out while binding", b.getException().getMessage());
        // Neither queued request reached the host after the timeout failed them.
        assertEquals(0, host.handled);
    }

    @Test
    public void lostServiceFailsRequestAndNextRequestReconnects() {
        Task<Bundle> lost = client.sendRequest(new Request.TwoWay(7, null));
        // Runs only the next main-looper task, leaving the rest, including the work that ends in
        // the host's reply to id 7, for the idle() below.
        shadowOf(getMainLooper()).runOneTask();
        Connection first = client.queue;
        // Simulates the service dying; the pending request fails at once, before any further
        // looper work.
        first.onServiceDisconnected(null);
        assertEquals("Service disconnected", lost.getException().getMessage());
        idle();
        // The reply to id 7 arrives after its request has already failed, so the client only logs
        // it under the tag MessengerIpcClient.
        assertTrue(ShadowLog.getLogsForTag("MessengerIpcClient").stream()
                .anyMatch(l -> l.msg.equals("Received response for unknown request: 7")));
        Task<Bundle> next = client.sendRequest(new Request.TwoWay(8, null));
        idle();
        // A fresh Connection replaces the dead one, and the registration id ending ":8" shows the
        // new request went through it.
        assertNotSame(first, client.queue);
        assertEquals(app.getPackageName() + ":8", next.getResult().getString("registration_id"));
    }

    @Test
    public void markedReplyIsSentAgain() throws Exception {
        // The host copies the payload into its answer, so the result also carries the
        // google.messenger key.
        Bundle marked = op("google.messenger", "x");
        RpcClient rpc = new RpcClient(app);
        Task<Bundle> task = rpc.send(marked);
        idle();
        assertTrue(task.getResult().containsKey("google.messenger"));
        // Applying ClientDelegate to the finished task sends the marked request again.
        Task<?> again = (Task<?>) new ClientDelegate(rpc, marked).then(task);
        idle();
        // Two answers: one for the first send and one for the resend.
        assertEquals(2, host.handled);
        assertTrue(again.isSuccessful());
        // The resend's task succeeds with a null result rather than the host's answer.
        assertNull(again.getResult());
    }
}
