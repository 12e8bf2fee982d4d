// Stand-in for the ad SDK's JSON message handler: only stored.
package adcore;

public interface JsonHandler {
}
