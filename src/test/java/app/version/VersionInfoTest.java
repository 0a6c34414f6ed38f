/*
 * Tests VersionInfoImpl's string building, its reading of a VersionRegistry and the component that
 * creates it. Sets are built with insertion order so the expected strings are predictable.
 */
package app.version;

import static org.junit.Assert.assertEquals;

import app.components.Component;
import app.components.ComponentContainer;
import app.components.Dependency;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import org.junit.Test;

/**
 * Version strings are "name/version" pairs joined by single spaces, the container's set first
 * and the registry's after it.
 */
public class VersionInfoTest {

    /**
     * LinkedHashSet keeps the given order, so versions("a", "b") joins as "a/1.0 b/2".
     */
    static Set<LibraryVersion> versions(LibraryVersion... items) {
        Set<LibraryVersion> set = new LinkedHashSet<>();
        Collections.addAll(set, items);
        return set;
    }

    /** Answers setOf(LibraryVersion) with the given set; nothing else is asked for. */
    static ComponentContainer containerOf(final Set<LibraryVersion> set) {
        // Any get call fails the test, showing the component's factory uses only the
        // LibraryVersion set.
        return new ComponentContainer() {
            @Override
            public <T> T get(Class<T> anInterface) {
                throw new AssertionError("not a dependency: " + anInterface);
            }

            @Override
            @SuppressWarnings("unchecked")
            public <T> Set<T> setOf(Class<T> anInterface) {
                assertEquals(LibraryVersion.class, anInterface);
                return (Set<T>) set;
            }
        };
    }

    @Test
    public void versionStringJoinsPairsWithSingleSpaces() {
        assertEquals("a/1.0 b/2", VersionInfoImpl.buildVersionString(
                versions(LibraryVersion.create("a", "1.0"), LibraryVersion.create("b", "2"))));
        assertEquals("a/1.0", VersionInfoImpl.buildVersionString(
                versions(LibraryVersion.create("a", "1.0"))));
        // An empty set yields an empty string, with no stray space.
        assertEquals("", VersionInfoImpl.buildVersionString(versions()));
    }

    @Test
    public void registeredLibrariesFollowTheContainerOnesAndAreReadOnEveryCall() {
        VersionRegistry registry = new VersionRegistry();
        VersionInfoImpl info = new VersionInfoImpl(
                versions(LibraryVersion.create("a", "1")), registry);
        assertEquals("a/1", info.getVersionInfo());

        // Added after the VersionInfoImpl was built, yet it shows in the next call, so the
        // registry is read on each call, not copied once.
        registry.libraries.add(LibraryVersion.create("r", "9"));
        assertEquals("a/1 r/9", info.getVersionInfo());
    }

    @Test
    public void componentBuildsVersionInfoFromTheContainerSet() {
        Component<VersionInfo> component = VersionInfoImpl.component();
        assertEquals(VersionInfo.class, component.anInterface);
        assertEquals(Collections.singleton(Dependency.setOf(LibraryVersion.class)),
                component.dependencies);

        // The set from the container gives "x/3 y/4" in its own order.
        VersionInfo info = component.factory.create(containerOf(versions(
                LibraryVersion.create("x", "3"), LibraryVersion.create("y", "4"))));
        assertEquals("x/3 y/4", info.getVersionInfo());
    }
}
