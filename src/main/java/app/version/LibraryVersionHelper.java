/*
 * Builds components that each add one LibraryVersion to a set. component wraps a fixed name and
 * version. componentFromContext declares a required Context dependency and computes the version
 * later, through LibraryVersionFactory and buildVersionInfo. VersionInfoImpl reads the resulting
 * set.
 */
package app.version;

import android.content.Context;

import app.components.Component;
import app.components.ComponentContainer;
import app.components.Dependency;

public class LibraryVersionHelper {
    public LibraryVersionHelper() {
    }

    public static Component<?> component(String libraryName, String version) {
        return Component.intoSet(LibraryVersion.create(libraryName, version), LibraryVersion.class);
    }

    public static Component<?> componentFromContext(String libraryName, LibraryVersionHelper.VersionExtractor<Context> versionExtractor) {
        return Component.intoSetBuilder(LibraryVersion.class)
				.add(Dependency.required(Context.class))
				.factory(new LibraryVersionFactory(libraryName, versionExtractor))
				.build();
    }

    public static LibraryVersion buildVersionInfo(String libraryName, LibraryVersionHelper.VersionExtractor extractor, ComponentContainer container) {
        // The extractor receives the container's Context; a null result makes LibraryVersionImpl
        // throw NullPointerException.
        return LibraryVersion.create(libraryName, extractor.extract(container.get(Context.class)));
    }

    /**
     * {@link #componentFromContext(String, VersionExtractor)}
     */
    public interface VersionExtractor<T> {
        String extract(T input);
    }
}
