/*
 * Stateless factory shared through INSTANCE; create builds a VersionInfoImpl from the container's
 * LibraryVersion set and the VersionRegistry singleton.
 */
package app.version;

import app.components.ComponentContainer;
import app.components.ComponentFactory;

public final class VersionComponentFactory implements ComponentFactory {
    public static final VersionComponentFactory INSTANCE = new VersionComponentFactory();

    @Override
    public final Object create(ComponentContainer container) {
        return VersionInfoImpl.createFromContainer(container);
    }
}
