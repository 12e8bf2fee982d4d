// Stand-in for the ad SDK's JS engine: an engine marked destroyable is freed once nothing uses it.
package adcore;

public class JsEngine {
    public boolean destroyable;

    public void markDestroyable() {
        destroyable = true;
    }
}
