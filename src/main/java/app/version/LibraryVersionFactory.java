/*
 * Component factory that keeps a library name and an extractor. create passes them, with the
 * container, to LibraryVersionHelper.buildVersionInfo, which turns the container's Context into a
 * LibraryVersion.
 */
package app.version;

import app.components.ComponentContainer;
import app.components.ComponentFactory;

public final class LibraryVersionFactory implements ComponentFactory {
    public final String name;
    public final LibraryVersionHelper.VersionExtractor extractor;

    public LibraryVersionFactory(String name, LibraryVersionHelper.VersionExtractor extractor) {
        this.name = name;
        this.extractor = extractor;
    }

    @Override
    public final Object create(ComponentContainer container) {
        return LibraryVersionHelper.buildVersionInfo(this.name, this.extractor, container);
    }
}
