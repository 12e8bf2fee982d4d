// Stand-in for the ad SDK's ad settings value: only stored.
package adcore;

public class AdSettings {
}
