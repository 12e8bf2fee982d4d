// Stand-in for the ad SDK's JS engine load result: only cast.
package adcore;

public class EngineResult {
}
