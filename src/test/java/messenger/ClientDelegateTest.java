/*
 * Robolectric tests for ListenerRegistry, which runs events on its listeners and later flushes the
 * collected flags to each one on the main looper, and for ClientDelegate, whose behaviour depends
 * on the constructor used; the tests call these behaviours kinds. got collects whatever the
 * callbacks record. proxy creates a dynamic implementation of an interface that appends the tag,
 * method name and arguments to got, so a test can compare a whole call sequence as one string.
 * idle drains the main looper, which runs anything the registry has posted.
 */
package messenger;

import static android.os.Looper.getMainLooper;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import adcore.*;
import adsapi.AdFailure;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.lifecycle.d0_2;
import com.fasterxml.jackson.databind.node.*;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.*;
import com.google.android.gms.tasks.Tasks;
import intents.IntentCallback;
import java.lang.reflect.Proxy;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import packs.*;

@RunWith(RobolectricTestRunner.class)
public class ClientDelegateTest {
    final List<Object> got = new ArrayList<>();
    ListenerRegistry reg;

    static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    <T> T proxy(Class<T> type, String tag) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, m, a) -> {
            // Proxy passes a null argument array for a method with no parameters, so such a call
            // is recorded with "null".
            got.add(tag + m.getName() + Arrays.toString(a));
            return null;
        }));
    }

    @Test
    public void registryFlushesPendingUnreleasedHoldersOnce() {
        // The flush callback gets a listener and the flags collected for it, sorted. It removes
        // "b" during the first call.
        reg = new ListenerRegistry(getMainLooper(), (l, f) -> {
            got.add(l + ":" + f.size() + f.get(0) + f.get(1));
            reg.remove("b");
        });
        ListenerEvent event = l -> got.add("e" + l);
        reg.add("a");
        reg.add("b");
        reg.queueEvent(7, event);
        reg.queueEvent(2, event);
        reg.queueEvent(7, event);
        reg.add("c");
        reg.flushEvents();
        reg.flushEvents();
        idle();
        reg.flushEvents();
        idle();
        // Each queueEvent runs the event at once on a and b, and c, added later, has no flags. The
        // two flushEvents calls before idle and the one after give a single callback, for a only,
        // with flags 2 and 7, the repeated 7 counted once, which reads "a:227". b was removed
        // inside that callback and is never flushed.
        assertEquals(asList("ea", "eb", "ea", "eb", "ea", "eb", "a:227"), got);
        reg.queueEvent(3, event);
        // After the removal, a new event reaches a and c immediately, without a flush.
        assertEquals(asList("ea", "ec"), got.subList(7, got.size()));
    }

    @Test
    public void kind2NeedsEventInfoForEachFlag() {
        o2_2 events = new o2_2();
        EventInfo info11 = new EventInfo(5, 0), info10 = new EventInfo(6, 1);
        events.p.put(11, info11);
        events.p.put(10, info10);
        a_2 player = new a_2();
        // For each flag, the delegate takes the matching EventInfo from the entries put in
        // events.p and passes the player, the sorted flags and those infos.
        reg = new ListenerRegistry(getMainLooper(), new ClientDelegate(events, player));
        reg.add((PlayerListener) (p, f, infos) -> got.add(asList(p, f.size(), f.get(0), f.get(1), infos.size(),
                infos.get(10), infos.get(11))));
        reg.queueEvent(11, new ClientDelegate());
        reg.queueEvent(10, new ClientDelegate());
        reg.flushEvents();
        idle();
        // The expected list holds the player, 2 flags, 10 then 11, and a map of size 2 giving
        // info10 and info11.
        assertEquals(asList(asList(player, 2, 10, 11, 2, info10, info11)), got);
        reg.queueEvent(2, new ClientDelegate());
        reg.flushEvents();
        // Flag 2 has no entry in events.p, so delivering it on the looper throws
        // NullPointerException.
        assertThrows(NullPointerException.class, ClientDelegateTest::idle);
    }

    @Test
    public void kind3ReplacesEngine() {
        t0_2 loader = new t0_2();
        JsEngine old = new JsEngine(), engine = new JsEngine();
        loader.f = old;
        // Running this twice must leave engine in loader.f, the old engine marked destroyable, the
        // new one not, and loader.g at 0.
        new ClientDelegate(loader, engine).invoke(new EngineResult());
        new ClientDelegate(loader, engine).invoke(new EngineResult());
        assertTrue(old.destroyable);
        assertFalse(engine.destroyable);
        assertSame(engine, loader.f);
        assertEquals(0, loader.g);
    }

    @Test
    public void kind4ReportsLoadFailure() {
        // The failure is logged with its code, message and domain, and then reported to the
        // listener three times: as a bundle, as message with code, and as the code alone.
        new ClientDelegate(new AdapterWrapper("x"), proxy(AdLoadListener.class, "")).k(new AdFailure(3, "no fill", "d"));
        assertEquals("java.lang.Stringfailed to load mediation ad: ErrorCode = 3. ErrorMessage = no fill. ErrorDomain = d",
                ShadowLog.getLogsForTag(logging.AdLog.TAG).get(0).msg);
        assertEquals("[reportError[Bundle[{domain=d, code=3, message=no fill}]], reportErrorMessage[3, no fill], "
                + "reportErrorCode[3]]", got.toString());
    }

    @Test
    public void kind5DispatchesJsonEvents() {
        c2_2 view = new c2_2();
        ClientDelegate d = new ClientDelegate(view, "close");
        d.dispatchError("boom");
        d.dispatchSizeChanged(1, 2, 3, 4);
        d.dispatchStateChanged("hidden");
        // The call with a NaN density dispatches nothing, so only the call with density 2 shows
        // up. The error payload also carries the action "close" given at construction.
        d.dispatchScreenInfo(5, 6, 7, 8, Float.NaN, 0);
        d.dispatchScreenInfo(5, 6, 7, 8, 2, 90);
        assertEquals("[onError{\"message\":\"boom\",\"action\":\"close\"}, onSizeChanged{\"x\":1,\"y\":2,\"width\":3,"
                + "\"height\":4}, onStateChanged{\"state\":\"hidden\"}, onScreenInfoChanged{\"width\":5,\"height\":6,"
                + "\"maxSizeWidth\":7,\"maxSizeHeight\":8,\"density\":2,\"rotation\":90}]", view.calls.toString());
    }

    @Test
    public void kind6InitialisesRemoteService() {
        Context ctx = RuntimeEnvironment.getApplication();
        // The callback gets the context wrapped, the id and the context's package name, and
        // unwrapping yields the same context.
        new ClientDelegate(ctx, "id").call((w, id, pkg) -> got.addAll(asList(ObjectWrapper.<Object>unwrap(w), id, pkg)));
        assertEquals(asList(ctx, "id", ctx.getPackageName()), got);
    }

    @Test
    public void kinds7And10And13ForwardResults() {
        // Kind 7 passes a success value to the consumer and turns any failure into a call to the
        // runnable.
        ClientDelegate k7 = new ClientDelegate((ResultConsumer) got::add, () -> got.add("failed"));
        k7.onSuccess("v");
        k7.onFailure(new Exception());
        c2_2 view = new c2_2();
        ScriptHandler handler = new ScriptHandler() {};
        // Kind 10 registers the handler on the view under "/s" when it succeeds.
        new ClientDelegate("/s", handler).onSuccess(view);
        b5_2 queue = new b5_2();
        queue.e = 1;
        queue.d = new PendingTask(() -> {});
        PendingTask task = new PendingTask(() -> got.add("ran"));
        // Kind 13 leaves task in queue.d after success and null after failure, and by the end the
        // task's runnable has run.
        new ClientDelegate(queue, task).onSuccess(null);
        assertSame(task, queue.d);
        new ClientDelegate(queue, task).onFailure(null);
        assertEquals(asList("v", "failed", "ran"), got);
        assertSame(handler, view.handlers.get("/s"));
        assertNull(queue.d);
    }

    @Test
    public void kind11RoutesByConfigFlag() {
        ClientDelegate d = new ClientDelegate(proxy(MeasurementBridge.class, "A"), proxy(MeasurementBridge.class, "B"));
        // The flag is read on every call: true sends createSession to proxy A and false sends stop
        // to proxy B. Along the way "x" and "y" are recorded as an empty string and "javascript".
        ConfigRegistry.instance.values.write(ConfigFlags.bridgeSelection, true);
        d.createSession("1", null, "x", "y", "z", null, null, "w");
        ConfigRegistry.instance.values.write(ConfigFlags.bridgeSelection, false);
        d.stop(null);
        assertEquals("[AcreateSession[1, null, , javascript, z, null, null, w], Bstop[null]]", got.toString());
    }

    @Test
    public void kind12NotifiesThenRefreshes() {
        c2_2 view = new c2_2();
        // onToggle notifies first, and the view then records "d0" and "s".
        new ClientDelegate((StateNotifier) () -> view.calls.add("n"), view).onToggle(true);
        assertEquals(asList("n", "d0", "s"), view.calls);
    }

    static StreamFormat format(String id, String mime) {
        // Only id and MIME type are set. Everything else keeps the builder's defaults.
        StreamFormatBuilder b = new StreamFormatBuilder();
        b.id = id;
        b.mimeType = mime;
        return new StreamFormat(b);
    }

    @Test
    public void kind15BuildsCaptionTracksAndWritesSamples() {
        ClientDelegate d = new ClientDelegate(asList(format(null, "application/cea-608"), format("x", "application/cea-708")));
        OutputSink out = (id, type) -> new SampleSink() {
            public void setFormat(StreamFormat f) {
                got.add(id + f.id + type + f.mimeType);
            }

            public void sampleData(SampleData s, int n) {
                byte[] b = new byte[n];
                s.readBytes(b, 0, n);
                got.add(Arrays.toString(b));
            }

            public void sampleMetadata(long t, int n) {
                got.add(t + ":" + n);
            }
        };
        // The two tracks get ids 5 and 7, both with type 3. The format without an id takes its
        // track id, so the first sink records "5", "5", while the second records "7", "x".
        d.buildCaptionTracks(out, new TrackIds(5, 2));
        // Both sinks are expected to receive the same three bytes, -4, 20 and 32, and metadata
        // with time 9 and size 3.
        d.writeSamples(9, new SampleData(new byte[] {4, 13, -75, 0, 49, 'G', 'A', '9', '4', 3, -63, -1, -4, 20, 32}));
        assertEquals("[553application/cea-608, 7x3application/cea-708, [-4, 20, 32], 9:3, [-4, 20, 32], 9:3]",
                got.toString());
        ClientDelegate bad = new ClientDelegate(asList(format(null, "text/vtt")));
        // An unsupported MIME type throws with that type in the message, and the delegate's sink
        // array is left with a null entry.
        Exception e = assertThrows(IllegalArgumentException.class, () -> bad.buildCaptionTracks(out, new TrackIds(1, 1)));
        assertEquals("Invalid closed caption mime type provided: text/vtt", e.getMessage());
        assertNull(((SampleSink[]) bad.second)[0]);
    }

    @Test
    public void kind17CopiesNodeWithField() {
        ObjectNode template = JsonNodeFactory.instance.objectNode().put("a", 1);
        // The delegate copies the template and adds the given node under "b", and the template
        // itself keeps only "a".
        assertEquals("{\"a\":1,\"b\":2}", new ClientDelegate(template, "b").transform(IntNode.valueOf(2)).toString());
        assertEquals("{\"a\":1}", template.toString());
    }

    static Bundle extras(int session, int status) {
        // Extras for one pack "p", with a session id and a status stored under the key built by
        // d0_2.d.
        Bundle b = new Bundle();
        b.putInt("session_id", session);
        b.putStringArrayList("pack_names", new ArrayList<>(asList("p")));
        b.putInt(d0_2.d("status", "p"), status);
        return b;
    }

    @Test
    public void kind18TracksPackSessions() {
        StorePackService store = new StorePackService();
        SessionTracker tracker = new SessionTracker(() -> store, got::add, Runnable::run);
        // Session id 0 is rejected with false.
        assertEquals(false, new ClientDelegate(tracker, extras(0, 2)).get());
        Bundle b = extras(3, 2);
        b.putStringArrayList(d0_2.d("slice_ids", "p"), new ArrayList<>(asList("s")));
        String key = d0_2.e("chunk_intents", "p", "s");
        b.putParcelableArrayList(key, new ArrayList<>(asList(null, new Intent(), null)));
        // Session 3 is accepted, and its slice and chunk state persist across updates.
        assertEquals(true, new ClientDelegate(tracker, b).get());
        List<ChunkState> chunks = ((SliceState) tracker.getSession(3).packState.slices.get(0)).chunks;
        b.putParcelableArrayList(key, new ArrayList<>(asList(new Intent("v", Uri.EMPTY), null, new Intent())));
        // After both updates, chunks 0 and 1 count as received and chunk 2 does not, while the
        // store has had no requests yet.
        new ClientDelegate(tracker, b).get();
        assertEquals("truetruefalse", "" + chunks.get(0).received + chunks.get(1).received + chunks.get(2).received);
        assertTrue(store.requests.isEmpty());
        // Once status 4 has been seen, a later update with status 2 does not move the session
        // back. The store's fourth request then reports "p" completed, the listener has received
        // "p" once, and only one session is tracked.
        new ClientDelegate(tracker, extras(3, 4)).get();
        store.requests.clear();
        assertEquals(true, new ClientDelegate(tracker, extras(3, 2)).get());
        assertEquals(4, tracker.getSession(3).packState.status);
        assertEquals("completed p", store.requests.get(3));
        assertEquals(asList("p"), got);
        assertEquals(1, tracker.sessions.size());
    }

    @Test
    public void kind19BuildsPackClient() {
        PackBackend backend = new PackBackend() {};
        // The client is built from the backend supplier without running the dependency factory, so
        // nothing is recorded yet.
        PackClient client = (PackClient) new ClientDelegate(() -> backend, () -> got.add("made")).get();
        assertSame(backend, client.backend);
        assertTrue(got.isEmpty());
        // Reading the dependency runs the factory exactly once, which records "made" and yields
        // true.
        assertEquals(true, client.dependency.getValue());
        assertEquals(asList("made"), got);
    }

    @Test
    public void kind20TellsIntentHandled() {
        Intent intent = new Intent("a");
        // Once the task is complete, the callback receives the intent held by the delegate.
        new ClientDelegate((IntentCallback) got::add, intent).onComplete(Tasks.forResult(null));
        assertEquals(asList(intent), got);
    }
}
