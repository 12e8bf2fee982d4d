// Stand-in for the ad SDK's ad state listener: told when the ad's state changed.
package adcore;

public interface StateNotifier {
    void notifyChanged();
}
