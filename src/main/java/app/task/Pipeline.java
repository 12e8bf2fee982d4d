package app.task;

import functions.UnaryFunction;

/**
 * Both a value task and a function from T to V.
 */
public interface Pipeline<T, V> extends ValueTask<V>, UnaryFunction<T, V> {

    Stage<T, V> stage();

    interface Stage<T, V> extends UnaryFunction<T, V>, Task {
    }
}
