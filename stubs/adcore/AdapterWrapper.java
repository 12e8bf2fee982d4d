// Stand-in for the ad SDK's mediation adapter wrapper: holds the adapter instance.
package adcore;

public class AdapterWrapper {
    public final Object adapter;

    public AdapterWrapper(Object adapter) {
        this.adapter = adapter;
    }
}
