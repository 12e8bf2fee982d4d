/*
 * A no-argument source of an untyped Object, usable as a lambda.
 */
package packs;

/**
 * One asset-pack step that yields a value when called.
 */
public interface PackCallable {
    Object get();
}
