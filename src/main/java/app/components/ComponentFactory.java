package app.components;

/**
 * Makes a component's instance from what the container already holds.
 */
public interface ComponentFactory<T> {
    T create(ComponentContainer container);
}
