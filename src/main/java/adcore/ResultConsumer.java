/*
 * A single-method callback that receives an untyped result as an Object.
 */
package adcore;

/**
 * Takes the value of a finished step.
 */
public interface ResultConsumer {
    void invoke(Object result);
}
