/*
 * Packs many small callbacks into one class. Each constructor stores two captured values in first
 * and second and sets kind, and the interface method a caller later invokes reads them back by
 * casting. Only invoke, onSuccess, onFailure and get branch on kind; the other methods assume the
 * matching constructor was used and throw ClassCastException otherwise. The MeasurementBridge
 * methods forward each call to one of two bridges, chosen per call by a config flag, and the
 * dispatch methods build small JSON payloads for the object held in first.
 */
package messenger;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.SparseArray;
import android.view.View;
import android.webkit.WebView;

import androidx.lifecycle.d0_2;

import adcore.AdLoadListener;
import adcore.AdSettings;
import adcore.AdapterWrapper;
import com.google.common.util.concurrent.FutureCallback;
import adcore.ConfigFlag;
import adcore.ConfigFlags;
import adcore.ConfigRegistry;
import adcore.EngineResult;
import adcore.EventDispatcher;
import adcore.EventInfo;
import adcore.FailureHandler;
import adcore.Flags;
import adcore.IterationCallback;
import adcore.JsEngine;
import adcore.JsonHandler;
import adcore.ListenerEvent;
import adcore.MeasurementBridge;
import adcore.OutputSink;
import adcore.PendingTask;
import adcore.PlayerListener;
import adcore.RemoteCall;
import adcore.RemoteService;
import adcore.ResultConsumer;
import adcore.SampleData;
import adcore.SampleSink;
import adcore.ScriptHandler;
import adcore.StateNotifier;
import adcore.StreamFormat;
import adcore.StreamFormatBuilder;
import adcore.ToggleListener;
import adcore.TrackIds;
import adcore.ValueSink;

import adsapi.AdFailure;

import com.google.android.gms.internal.ads.b5_2;
import com.google.android.gms.internal.ads.c2_2;
import com.google.android.gms.internal.ads.d2_2;
import com.google.android.gms.internal.ads.e8_2;
import com.google.common.base.Preconditions;
import com.google.android.gms.internal.ads.o2_2;
import com.google.android.gms.internal.ads.s3_2;
import com.google.android.gms.internal.ads.t0_2;

import kotlin.Lazy;
import kotlin.LazyKt;
import javax.inject.Provider;

import intents.IntentCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import logging.AdLog;

import com.fasterxml.jackson.databind.JsonNode;
import nodes.NodeTransformer;

import org.json.JSONException;
import org.json.JSONObject;

import packs.ChunkState;
import packs.PackBackend;
import packs.PackCallable;
import packs.PackClient;
import packs.PackService;
import packs.PackState;
import packs.Session;
import packs.SessionTask;
import packs.SessionTracker;
import packs.SliceState;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.fasterxml.jackson.databind.node.ObjectNode;

import app.util.AppUtils;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

public class ClientDelegate implements Continuation, IterationCallback, ResultConsumer,
        com.google.android.gms.ads.mediation.b_2, ToggleListener, FutureCallback, ListenerEvent, MeasurementBridge,
        RemoteCall, NodeTransformer, PackCallable, Provider, OnCompleteListener {
    /**
     * Captured values whose types depend on the constructor. Several constructors store their
     * arguments crosswise: the AdapterWrapper constructor, for example, puts the listener in first
     * and the wrapper in second. Read them by role, not by parameter order.
     */
    public Object first;
    public Object second;
    /**
     * Set once by the constructor. Kinds without their own case fall to the default branch of each
     * switch, so onSuccess on any kind other than 7 or 10 treats second as a b5_2.
     */
    public final int kind;

    public ClientDelegate(RpcClient first, Bundle second){
        this.kind = 0;
        this.first = first;
        this.second = second;
    }
    public ClientDelegate(Context first, String second){
        this.kind = 6;
        this.first = first;
        this.second = second;
    }
    /**
     * Kind 4 backs k, with the listener in first and the wrapper in second.
     */
    public ClientDelegate(AdapterWrapper wrapper, AdLoadListener listener){
        this.kind = 4;
        this.second = wrapper;
        this.first = listener;
    }
    public ClientDelegate(c2_2 first, String second){
        this.kind = 5;
        this.first = first;
        this.second = second;
    }
    /**
     * Kind 3 backs the engine swap in invoke, with the new engine in first and the loader in
     * second.
     */
    public ClientDelegate(t0_2 loader, JsEngine engine){
        this.kind = 3;
        this.second = loader;
        this.first = engine;
    }
    public ClientDelegate(StateNotifier first, c2_2 second){
        this.kind = 12;
        this.first = first;
        this.second = second;
    }
    public ClientDelegate(IntentCallback first, Intent second){
        this.kind = 20;
        this.first = first;
        this.second = second;
    }
    public ClientDelegate(o2_2 first, com.google.android.gms.internal.ads.a_2 second){
        this.kind = 2;
        this.first = first;
        this.second = second;
    }
    /**
     * Kind 15 sizes the sink array to the format list so that buildCaptionTracks can fill slot i
     * for format i; until then every slot is null.
     */
    public ClientDelegate(List first){
        this.kind = 15;
        this.first = first;
        this.second = new SampleSink[first.size()];
    }
    public ClientDelegate(EventInfo first, AdSettings second){
        this.kind = 8;
        this.first = first;
        this.second = second;
    }
    /**
     * Only second is set; first stays null.
     */
    public ClientDelegate(s3_2 second){
        this.kind = 14;
        this.second = second;
    }
    public ClientDelegate(String first, ValueSink second){
        this.kind = 16;
        this.first = first;
        this.second = second;
    }
    public ClientDelegate(String script, ScriptHandler handler){
        this.kind = 10;
        this.first = script;
        this.second = handler;
    }
    /**
     * Kind 7 relays a future's outcome: onSuccess hands the value to the consumer, and onFailure
     * calls the handler without the throwable.
     */
    public ClientDelegate(ResultConsumer consumer, FailureHandler handler){
        this.kind = 7;
        this.first = consumer;
        this.second = handler;
    }
    public ClientDelegate(JSONObject first, JsonHandler second){
        this.kind = 9;
        this.first = first;
        this.second = second;
    }
    public ClientDelegate(MeasurementBridge first, MeasurementBridge second){
        this.kind = 11;
        this.first = first;
        this.second = second;
    }
    /**
     * Kind 13 reaches the default branches of onSuccess and onFailure, which expect the queue in
     * second and the task in first.
     */
    public ClientDelegate(b5_2 queue, PendingTask task){
        this.kind = 13;
        this.second = queue;
        this.first = task;
    }
    public ClientDelegate(ObjectNode first, String second){
        this.kind = 17;
        this.first = first;
        this.second = second;
    }
    public ClientDelegate(SessionTracker first, Bundle second){
        this.kind = 18;
        this.first = first;
        this.second = second;
    }
    /**
     * Kind 19 reaches the default branch of get, which builds a PackClient from the two providers.
     */
    public ClientDelegate(Provider first, Provider second){
        this.kind = 19;
        this.first = first;
        this.second = second;
    }
    /**
     * Kind 1 leaves both fields null, so only methods that read neither field can run on it; the
     * default branch of invoke is one of them.
     */
    public ClientDelegate(){ this.kind = 1;}
    @Override
    public Object then(Task task){
        RpcClient client = (RpcClient) this.first;
        Bundle request = (Bundle) this.second;
        if (task.isSuccessful()) {
            Bundle bundle = (Bundle) task.getResult();
            // A reply still carrying the messenger marker is sent again through the client.
            if (bundle != null && bundle.containsKey("google.messenger")) {
                task = client.send(request).onSuccessTask(Runnable::run, BundleMapper.INSTANCE);
            }
        }
        return task;
    }
    @Override
    public void onIterationFinished(Object object, Flags flags) {
        o2_2 player = (o2_2) this.first;
        com.google.android.gms.internal.ads.a_2 extra = (com.google.android.gms.internal.ads.a_2) this.second;
        PlayerListener listener = (PlayerListener) object;
        SparseArray<EventInfo> p = player.p;
        SparseArray sparseArray = new SparseArray<>(flags.size());
        for (int i = 0; i < flags.size(); i++) {
            int key = flags.get(i);
            EventInfo info = p.get(key);
            // Every flag needs an entry in p; a missing one throws NullPointerException before the
            // listener sees anything.
            Objects.requireNonNull(info);
            sparseArray.append(key, info);
        }
        listener.onEvents(extra, flags, sparseArray);
    }
    @Override
    public void invoke(Object object) {
        switch (this.kind) {
            case 3: {
                // Runs under the lock on the loader's a, so g, f and the marking of the old engine
                // change together. A previous f that differs from the new engine is marked
                // destroyable before it is replaced; loading the same engine again marks nothing.
                EngineResult result = (EngineResult) object;
                synchronized (((t0_2) this.second).a) {
                    t0_2 loader = (t0_2) this.second;
                    loader.g = 0;
                    if (loader.f != null && (JsEngine) this.first != loader.f) {
                        AdLog.debug("New JS engine is loaded, marking previous one as destroyable.");
                        ((t0_2) this.second).f.markDestroyable();
                    }
                    ((t0_2) this.second).f = (JsEngine) this.first;
                    return;
                }
            }
            default: {
                // Other kinds only check that the argument is a PlayerListener and do nothing with
                // it.
                PlayerListener listener = (PlayerListener) object;
                return;
            }
        }
    }
    @Override
    public void onSuccess(Object object) {
        switch (this.kind) {
            // The result is passed through unchanged.
            case 7:
                ((ResultConsumer) this.first).invoke(object);
                return;
            // The result itself must be a c2_2; E0 receives the captured script and handler.
            case 10:
                ((c2_2) object).E0((String) this.first, (ScriptHandler) this.second);
                return;
            default: {
                // Any other kind requeues the task under the queue's own lock. It clears d, pushes
                // the task to the front of c so it sits ahead of entries already there, and calls
                // a() only when e equals 1.
                Void result = (Void) object;
                synchronized ((b5_2) this.second) {
                    ((b5_2) this.second).d = null;
                    ((b5_2) this.second).c.addFirst((PendingTask) this.first);
                    if (((b5_2) this.second).e == 1) {
                        ((b5_2) this.second).a();
                    }
                    return;
                }
            }
        }
    }
    @Override
    public void onFailure(Throwable object) {
        switch (this.kind) {
            case 7:
                ((FailureHandler)this.second).handleFailure();
                return;
            // A failure for kind 10 is ignored.
            case 10:
                return;
            default:
                // On failure the task is not requeued. Only d is cleared, under the same lock that
                // onSuccess uses.
                b5_2 queue = (b5_2)this.second;
                synchronized (queue) {
                    ((b5_2) this.second).d = null;
                }
                return;
        }
    }
    @Override
    public Object get() {
        switch (this.kind) {
            case 18: {
                // Kind 18 applies a session update taken from extras and reports whether it was
                // handled.
                SessionTracker tracker = (SessionTracker) this.first;
                Bundle extras = (Bundle) this.second;
                int sessionId = extras.getInt("session_id");
                Boolean handled;
                // A session_id of 0, which getInt also returns when the key is absent, is rejected
                // with FALSE. Every other id ends with TRUE.
                if (sessionId == 0) {
                    handled = Boolean.FALSE;
                } else {
                    if (tracker.sessions.containsKey(sessionId)) {
                        Session session = tracker.getSession(sessionId);
                        // Keys are built by d0_2 from a field name plus the pack name, so each
                        // pack's values sit under their own keys; a missing status reads as 0.
                        int newStatus = extras.getInt(d0_2.d("status", session.packState.name));
                        PackState state = session.packState;
                        int oldStatus = state.status;
                        // An incompatible status change is treated as stale. The stored status is
                        // kept, and the service is called according to the current status: 4, 5
                        // and 6 each map to one call, and any other status triggers nothing.
                        if (AppUtils.isIncompatible(oldStatus, newStatus)) {
                            SessionTracker.LOG.info("Found stale update for session %s with status %d.", sessionId, oldStatus);
                            PackState current = session.packState;
                            String packName = current.name;
                            int currentStatus = current.status;
                            if (currentStatus == 4) {
                                ((PackService) tracker.serviceProvider.get()).notifySession(sessionId, packName);
                            } else if (currentStatus == 5) {
                                ((PackService) tracker.serviceProvider.get()).cancelSession(sessionId);
                            } else if (currentStatus == 6) {
                                ((PackService) tracker.serviceProvider.get()).removePacks(Arrays.asList(packName));
                            }
                        } else {
                            // The new status is stored before either branch runs, so the session
                            // already holds it when the SessionTask is queued.
                            state.status = newStatus;
                            if (AppUtils.isSpecialCode(newStatus)) {
                                tracker.execute(new SessionTask(tracker, sessionId, 0));
                                tracker.completionListener.onCompleted(session.packState.name);
                            } else {
                                // Each slice's chunk_intents list is matched to its chunks by
                                // index. Intent i with data marks chunk i received; null intents
                                // and intents without data leave the chunk unchanged.
                                for (SliceState slice : (List<SliceState>) state.slices) {
                                    List intents = extras.getParcelableArrayList(d0_2.e("chunk_intents",
                                            session.packState.name, slice.id));
                                    if (intents != null) {
                                        for (int i = 0; i < intents.size(); i++) {
                                            if (intents.get(i) != null && ((Intent) intents.get(i)).getData() != null) {
                                                ((ChunkState) slice.chunks.get(i)).received = true;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // An unknown id creates a new session from extras. A missing slice_ids
                        // list yields no slices, and a missing chunk_intents list yields a slice
                        // without chunks.
                        String packName = SessionTracker.getPackName(extras);
                        long version = extras.getLong(d0_2.d("pack_version", packName));
                        String versionTag = extras.getString(d0_2.d("pack_version_tag", packName), "");
                        int status = extras.getInt(d0_2.d("status", packName));
                        long totalBytes = extras.getLong(d0_2.d("total_bytes_to_download", packName));
                        List<String> sliceIds = extras.getStringArrayList(d0_2.d("slice_ids", packName));
                        ArrayList slices = new ArrayList<>();
                        for (String sliceId : sliceIds == null ? Collections.<String>emptyList() : sliceIds) {
                            List intents = extras.getParcelableArrayList(d0_2.e("chunk_intents", packName, sliceId));
                            ArrayList chunks = new ArrayList<>();
                            if (intents == null) {
                                intents = Collections.emptyList();
                            }
                            for (Intent intent : (List<Intent>) intents) {
                                // A null intent entry still adds a chunk, marked as not received.
                                chunks.add(new ChunkState(intent != null));
                            }
                            String hash = extras.getString(d0_2.e("uncompressed_hash_sha256", packName, sliceId));
                            long size = extras.getLong(d0_2.e("uncompressed_size", packName, sliceId));
                            int patchFormat = extras.getInt(d0_2.e("patch_format", packName, sliceId), 0);
                            SliceState slice;
                            // A nonzero patch_format wins and forces compression format 0;
                            // otherwise compression_format is read and patch format is 0. With
                            // patch_format 2 the slice gets (…, 0, 2); with patch 0 and
                            // compression 1 it gets (…, 1, 0).
                            if (patchFormat != 0) {
                                slice = new SliceState(sliceId, hash, size, chunks, 0, patchFormat);
                            } else {
                                int compressionFormat = extras.getInt(d0_2.e("compression_format", packName, sliceId), 0);
                                slice = new SliceState(sliceId, hash, size, chunks, compressionFormat, 0);
                            }
                            slices.add(slice);
                        }
                        PackState packState = new PackState(packName, version, status, totalBytes, slices, versionTag);
                        // The app version code defaults to 0 when absent. Storing the session
                        // under sessionId sends later updates for this id down the known-session
                        // path.
                        Session session = new Session(sessionId, extras.getInt("app_version_code"), packState);
                        tracker.sessions.put(sessionId, session);
                    }
                    handled = Boolean.TRUE;
                }
                return handled;
            }
            default: {
                // The backend provider is called at once, while the second provider is wrapped in
                // a Kotlin lazy, so its get runs only when the value is first requested.
                Object backend = ((Provider) this.first).get();
                Lazy lazy = LazyKt.lazy(((Provider) this.second)::get);
                return new PackClient((PackBackend) backend, lazy);
            }
        }
    }
    @Override
    public void onToggle(boolean z) {
        StateNotifier notifier = (StateNotifier)this.first;
        c2_2 view = (c2_2)this.second;
        notifier.notifyChanged();
        view.d0();
        ((d2_2)view.Q()).s();
    }
    @Override
    public ObjectNode transform(JsonNode node) {
        // Copies first deeply so the template stays unchanged across calls. Each result is a new
        // object with the field named by second set to node, replacing any existing field of that
        // name.
        ObjectNode copy = ((ObjectNode) this.first).deepCopy();
        copy.set((String) this.second, node);
        return copy;
    }
    @Override
    public void k(AdFailure error) {
        try {
            String adapterName = ((AdapterWrapper)second).adapter.getClass().getCanonicalName();
            int code = error.code;
            String message = error.message;
            String domain = error.domain;

            // The capacity is only a size hint: the fixed text takes 41 + 17 + 16 = 74 characters,
            // and 85 leaves room for up to 11 characters of the code, enough for any int.
            AdLog.warn(new StringBuilder((
                    ((String.valueOf(adapterName).length() + 85) + String.valueOf(message).length()) + String.valueOf(domain).length())).append(adapterName).append(
                            "failed to load mediation ad: ErrorCode = ").append(
                            code).append(". ErrorMessage = ").append(message).append(". ErrorDomain = ").append(
                            domain).toString());
            ((AdLoadListener)this.first).reportError(error.toDetails());
            ((AdLoadListener)this.first).reportErrorMessage(error.code, error.message);
            ((AdLoadListener)this.first).reportErrorCode(error.code);
        } catch (RemoteException e) {
            AdLog.error("", e);
        }
    }
    @Override
    public void onComplete(Task task) {
        ((IntentCallback)first).onIntentHandled((Intent)second);
    }
    @Override
    public void call(RemoteService service) {
        Context context = (Context)this.first;
        String str = (String)this.second;
        service.initialize(ObjectWrapper.wrap(context), str, context.getPackageName());
    }

    /**
     * For each format in first, advances trackIds, opens a track of type 3 at the current id, and
     * stores a sink whose format copies the original's fields, so sink i matches format i.
     * writeSamples later passes this same array on.
     */
    public void buildCaptionTracks(OutputSink output, TrackIds trackIds) {
        for (int i = 0; i < ((SampleSink[])this.second).length; i++) {
            trackIds.advance();
            SampleSink sink = output.track(trackIds.currentId(), 3);
            StreamFormat format = (StreamFormat)((List)this.first).get(i);
            String mimeType = format.mimeType;
            // Only CEA-608 and CEA-708 caption types pass. Any other type, null included, makes
            // checkArgument throw IllegalArgumentException and leaves the later slots unfilled.
            boolean equals = "application/cea-608".equals(mimeType) || "application/cea-708".equals(mimeType);
            String mimeText = String.valueOf(mimeType);
            // For a null type the message ends in the text null, because String.valueOf renders it
            // that way.
            Preconditions.checkArgument(equals, (mimeText.length() != 0) ? "Invalid closed caption mime type provided: ".concat(mimeText) : new String("Invalid closed caption mime type provided: "));
            String id = format.id;
            // A format without an id takes the id that trackIds supplies for the current track.
            if (id == null)
                id = trackIds.formatId();
            StreamFormatBuilder builder = new StreamFormatBuilder();
            builder.id = id;
            builder.mimeType = mimeType;
            builder.flags = format.flags;
            builder.language = format.language;
            builder.channel = format.channel;
            builder.initData = format.initData;
            sink.setFormat(new StreamFormat(builder));
            ((SampleSink[])this.second)[i] = sink;
        }
    }
    // The config flag decides whether the first or the second bridge handles the calls.
    public MeasurementBridge selectDelegate(){
        ConfigFlag flag = ConfigFlags.bridgeSelection;
        // The flag is read on every call, so changing it redirects the next call without
        // rebuilding this object; true picks first.
        return (MeasurementBridge)(((Boolean)ConfigRegistry.instance.values.read(flag)).booleanValue() ? this.first : this.second);
    }
    @Override
    public void start(IObjectWrapper value) {
        selectDelegate().start(value);
    }
    @Override
    public boolean initialize(Context context) {
        return selectDelegate().initialize(context);
    }

    @Override
    public String getVersion(Context context) {
        return selectDelegate().getVersion(context);
    }
    @Override
    public IObjectWrapper createSession(String s, WebView webView, String s2, String s3, String s4,
            com.google.android.gms.internal.ads.b1_2 options, com.google.android.gms.internal.ads.a1_2 mode, String s5) {
        // s2 and s3 are not forwarded; the delegate always receives an empty string and javascript
        // in their places.
        return selectDelegate().createSession(s, webView, "",  "javascript",  s4, options, mode, s5);
    }

    @Override
    public IObjectWrapper createSessionWithExtra(String s, WebView webView, String s2, String s3, String s4, String s5,
            com.google.android.gms.internal.ads.b1_2 options, com.google.android.gms.internal.ads.a1_2 mode, String s6) {
        // Applies the same substitution as createSession, with s5 also passed through.
        return selectDelegate().createSessionWithExtra(s, webView, "", "javascript", s4, s5, options, mode, s6);
    }

    @Override
    public void bindView(IObjectWrapper value, View view) {
        selectDelegate().bindView(value, view);
    }

    @Override
    public void addView(IObjectWrapper value, View view) {
        selectDelegate().addView(value, view);
    }
    @Override
    public void stop(IObjectWrapper value) {
        selectDelegate().stop(value);
    }
    public void writeSamples(long j, SampleData data) {
        // Passes j, data and the sink array filled by buildCaptionTracks to e8_2.b.
        e8_2.b(j, data, (SampleSink[])this.second);
    }
    public void dispatchError(String str) {
        try {
            // The action name comes from second. A null first skips sending, and a failure to
            // build the JSON is logged rather than thrown.
            JSONObject jSONObject = new JSONObject().put("message", str).put("action", (String)this.second);
            EventDispatcher dispatcher = (c2_2)this.first;
            if (dispatcher != null)
                dispatcher.dispatchEvent("onError", jSONObject);
            return;
        } catch (JSONException jSONException) {
            AdLog.error("Error occurred while dispatching error event.", jSONException);
            return;
        }
    }
    public void dispatchSizeChanged(int x, int y, int w, int h) {
        try {
            // Sends the rectangle as x, y, width and height, for example
            // {"x":0,"y":0,"width":320,"height":50}. Unlike dispatchError, this method does not
            // check first for null.
            JSONObject jSONObject = new JSONObject().put("x", x).put("y", y).put("width", w).put("height", h);
            ((c2_2)this.first).p0("onSizeChanged", jSONObject);
            return;
        } catch (JSONException jSONException) {
            AdLog.error("Error occurred while dispatching size change.", jSONException);
            return;
        }
    }
    public void dispatchStateChanged(String str) {
        try {
            JSONObject jSONObject = new JSONObject().put("state", str);
            ((c2_2)this.first).p0("onStateChanged", jSONObject);
            return;
        } catch (JSONException jSONException) {
            AdLog.error("Error occurred while dispatching state change.", jSONException);
            return;
        }
    }
    public void dispatchScreenInfo(int width, int height, int maxWidth, int maxHeight, float f, int r) {
        try {
            // put widens the float density to double; a NaN or infinite density makes JSONObject
            // throw, so the event is logged instead of sent.
            JSONObject jSONObject = new JSONObject().put("width", width).put("height", height).put("maxSizeWidth", maxWidth).put("maxSizeHeight", maxHeight).put("density", f).put("rotation", r);
            ((c2_2)this.first).p0("onScreenInfoChanged", jSONObject);
            return;
        } catch (JSONException jSONException) {
            AdLog.error("Error occurred while obtaining screen information.", jSONException);
            return;
        }
    }
}
