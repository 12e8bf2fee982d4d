// Stand-in for the ad SDK's handler of a script path in the ad web view: only registered.
package adcore;

public interface ScriptHandler {
}
