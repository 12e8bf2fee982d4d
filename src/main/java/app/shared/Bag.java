package app.shared;

import java.util.Collection;
import java.util.Set;

/**
 * A collection that may hold an element more than once.
 */
public interface Bag<E> extends Collection<E> {
    /**
     * The distinct elements, each once.
     */
    Set<E> elementSet();
}
