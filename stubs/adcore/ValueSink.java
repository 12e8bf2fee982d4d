// Stand-in for the ad SDK's value receiver: only stored.
package adcore;

public interface ValueSink {
}
