// Stand-in for an ad SDK constant holder: one static int read before a listener binder is wrapped.
package c4;

public class te {
    public static int n;
}
