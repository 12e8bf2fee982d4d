package packs;

/**
 * What PackClient talks to for asset-pack downloads.
 */
public interface PackBackend {
}
