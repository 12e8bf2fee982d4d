/*
 * Holds a backend given directly and a kotlin Lazy whose value is computed only when first read.
 */
package packs;

import kotlin.Lazy;

/**
 * The app's asset-pack front end: a backend resolved at once and a second dependency resolved on
 * first use.
 */
public class PackClient {
    public final PackBackend backend;
    public final Lazy dependency;

    public PackClient(PackBackend backend, Lazy dependency) {
        this.backend = backend;
        this.dependency = dependency;
    }
}
