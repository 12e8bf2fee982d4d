// Stand-in for an ad SDK value type (video options), held by reference only.
package x2;

public final class n_2 {
}
