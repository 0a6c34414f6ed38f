/*
 * Joins library name and version pairs into one space-separated string. component declares a
 * dependency on the set of all LibraryVersion components, and createFromContainer builds the
 * instance from that set plus the VersionRegistry singleton. The container set is rendered once in
 * the constructor, while the registry's set is rendered on each getVersionInfo call, so libraries
 * registered later still appear.
 */
package app.version;

import app.components.Component;
import app.components.ComponentContainer;
import app.components.Dependency;

import java.util.Iterator;
import java.util.Set;

public class VersionInfoImpl implements VersionInfo {
    public final String versionString;
    public final VersionRegistry registry;

    public VersionInfoImpl(Set<LibraryVersion> versions, VersionRegistry registry) {
        this.versionString = buildVersionString(versions);
        this.registry = registry;
    }

    public static Component<VersionInfo> component() {
        return Component.builder(VersionInfo.class)
                .add(Dependency.setOf(LibraryVersion.class))
                .factory(VersionComponentFactory.INSTANCE)
                .build();
    }

    public static VersionInfo createFromContainer(ComponentContainer container) {
        Set<LibraryVersion> versions = container.setOf(LibraryVersion.class);
        VersionRegistry registry = VersionRegistry.getInstance();
        return new VersionInfoImpl(versions, registry);
    }
	
    /**
     * Example: a set of a/1 and b/2 gives "a/1 b/2" in set iteration order; an empty set gives an
     * empty string.
     */
    public static String buildVersionString(Set<LibraryVersion> versions) {
        StringBuilder builder = new StringBuilder();
        Iterator<LibraryVersion> iterator = versions.iterator();

        while(iterator.hasNext()) {
            LibraryVersion version = iterator.next();
            builder.append(version.getLibraryName()).append('/').append(version.getVersion());
            if (iterator.hasNext()) {
                builder.append(' ');
            }
        }

        return builder.toString();
    }

    @Override
    public String getVersionInfo() {
        if (this.registry.getRegisteredLibraries().isEmpty()) {
            return this.versionString;
        } else {
            String current = this.versionString;
            String registered = buildVersionString(this.registry.getRegisteredLibraries());
            // The capacity covers both strings plus the separating space.
            return (new StringBuilder(1 + String.valueOf(current).length() + String.valueOf(registered).length())).append(current).append(" ").append(registered).toString();
        }
    }
}
