package app.components;

/**
 * One interface that a component needs from its container. Two dependencies are equal when they
 * name the same interface in the same way, so a builder keeps each only once.
 */
public final class Dependency {
    public final Class<?> anInterface;
    /**
     * True when the component takes the whole set of the interface (read with setOf), false when
     * it takes the one required instance (read with get).
     */
    public final boolean isSet;

    public Dependency(Class<?> anInterface, boolean isSet) {
        this.anInterface = anInterface;
        this.isSet = isSet;
    }

    public static Dependency required(Class<?> anInterface) {
        return new Dependency(anInterface, false);
    }

    public static Dependency setOf(Class<?> anInterface) {
        return new Dependency(anInterface, true);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Dependency)) {
            return false;
        }
        Dependency that = (Dependency) o;
        return anInterface == that.anInterface && isSet == that.isSet;
    }

    @Override
    public int hashCode() {
        return anInterface.hashCode() * 31 + (isSet ? 1 : 0);
    }
}
