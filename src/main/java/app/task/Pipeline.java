/*
 * A ValueTask that can also be called as a T-to-V function, and that exposes its Stage.
 */
package app.task;

import kotlin.jvm.functions.Function1;

public interface Pipeline<T, V> extends ValueTask<V>, Function1<T, V> {

    Stage<T, V> stage();

    interface Stage<T, V> extends Function1<T, V>, Task {
    }
}
