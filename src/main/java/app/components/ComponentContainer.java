package app.components;

import java.util.Set;

/**
 * What a factory reads its dependencies from.
 */
public interface ComponentContainer {
    /**
     * The single instance provided as the given interface.
     */
    <T> T get(Class<T> anInterface);

    /**
     * Every set member provided as the given interface; empty when there is none.
     */
    <T> Set<T> setOf(Class<T> anInterface);
}
