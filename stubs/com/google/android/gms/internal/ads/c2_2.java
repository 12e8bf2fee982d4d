// Stand-in for the ad SDK's ad web view: it keeps, in calls, each event sent to its page ("name" +
// JSON arguments) and each refresh, and keeps the script handlers registered by path.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import adcore.EventDispatcher;
import adcore.ScriptHandler;

public class c2_2 implements EventDispatcher {
    public final List<String> calls = new ArrayList<>();
    public final Map<String, ScriptHandler> handlers = new HashMap<>();
    private final d2_2 client = new d2_2(this);

    /** Registers handler for the script path. */
    public void E0(String path, ScriptHandler handler) {
        handlers.put(path, handler);
    }

    /** Refreshes the view. */
    public void d0() {
        calls.add("d0");
    }

    /** The view's web view client. */
    public Object Q() {
        return client;
    }

    /** Sends the event to the page. */
    public void p0(String name, JSONObject arguments) {
        calls.add(name + arguments);
    }

    @Override
    public void dispatchEvent(String name, JSONObject arguments) {
        p0(name, arguments);
    }
}
