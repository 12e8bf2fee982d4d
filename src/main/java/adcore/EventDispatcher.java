/*
 * A single-call sink for events, where callers choose the name and build the JSONObject arguments.
 */
package adcore;

import org.json.JSONObject;

/**
 * Sends a named event with its JSON arguments to the ad view.
 */
public interface EventDispatcher {
    void dispatchEvent(String name, JSONObject arguments);
}
