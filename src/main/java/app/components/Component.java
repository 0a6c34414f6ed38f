package app.components;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Declares one component: the interface it is provided as, the dependencies a container must
 * supply before the factory runs, and whether it is a single value or one member of a set.
 */
public final class Component<T> {
    public final Class<T> anInterface;
    public final Set<Dependency> dependencies;
    public final ComponentFactory<T> factory;
    /**
     * True for a set member: a container gathers every component of the interface into the set
     * that setOf returns, instead of holding one value.
     */
    public final boolean setMember;

    public Component(Class<T> anInterface, Set<Dependency> dependencies,
                     ComponentFactory<T> factory, boolean setMember) {
        this.anInterface = anInterface;
        this.dependencies = Collections.unmodifiableSet(dependencies);
        this.factory = factory;
        this.setMember = setMember;
    }

    public static <T> Builder<T> builder(Class<T> anInterface) {
        return new Builder<>(anInterface, false);
    }

    public static <T> Builder<T> intoSetBuilder(Class<T> anInterface) {
        return new Builder<>(anInterface, true);
    }

    /**
     * A set member without dependencies whose factory always returns the given value.
     */
    public static <T> Component<T> intoSet(T value, Class<T> anInterface) {
        return intoSetBuilder(anInterface).factory(container -> value).build();
    }

    public static final class Builder<T> {
        public final Class<T> anInterface;
        public final Set<Dependency> dependencies = new HashSet<>();
        public final boolean setMember;
        public ComponentFactory<T> factory;

        public Builder(Class<T> anInterface, boolean setMember) {
            this.anInterface = anInterface;
            this.setMember = setMember;
        }

        public Builder<T> add(Dependency dependency) {
            dependencies.add(dependency);
            return this;
        }

        public Builder<T> factory(ComponentFactory<T> factory) {
            this.factory = factory;
            return this;
        }

        public Component<T> build() {
            return new Component<>(anInterface, new HashSet<>(dependencies), factory, setMember);
        }
    }
}
