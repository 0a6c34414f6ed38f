/*
 * Tests the components LibraryVersionHelper builds, checking each one's set membership, interface,
 * dependencies and what its factory creates. Robolectric supplies a real application Context for
 * the version read from a Context.
 */
package app.version;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import app.components.Component;
import app.components.ComponentContainer;
import app.components.Dependency;

import java.util.Collections;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Library version components: a fixed version, or one read from the container's Context.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryVersionHelperTest {

    /**
     * A container that answers only get(Context); a request for any other class, or for any set,
     * fails the test, so the factory is shown to need nothing else.
     */
    static ComponentContainer containerWith(final Context context) {
        return new ComponentContainer() {
            @Override
            @SuppressWarnings("unchecked")
            public <T> T get(Class<T> anInterface) {
                assertEquals(Context.class, anInterface);
                return (T) context;
            }

            @Override
            public <T> Set<T> setOf(Class<T> anInterface) {
                throw new AssertionError("not a dependency: " + anInterface);
            }
        };
    }

    @Test
    public void fixedVersionIsASetMemberWithoutDependencies() {
        // A fixed version needs no container, so the factory is called with null.
        Component<?> component = LibraryVersionHelper.component("glide", "4.11.0");
        assertTrue(component.setMember);
        assertEquals(LibraryVersion.class, component.anInterface);
        assertTrue(component.dependencies.isEmpty());
        // LibraryVersion values with the same name and version compare equal, so a fresh value
        // serves as the expected one.
        assertEquals(LibraryVersion.create("glide", "4.11.0"), component.factory.create(null));
    }

    @Test
    public void contextVersionIsExtractedPerContainer() {
        Context context = RuntimeEnvironment.getApplication();
        // The extractor returns the package name, so the expected version is
        // context.getPackageName().
        Component<?> component = LibraryVersionHelper.componentFromContext("app",
                new LibraryVersionHelper.VersionExtractor<Context>() {
                    @Override
                    public String extract(Context input) {
                        return input.getPackageName();
                    }
                });
        assertTrue(component.setMember);
        // A required dependency on Context, which is what the container built by containerWith
        // supplies.
        assertEquals(Collections.singleton(Dependency.required(Context.class)),
                component.dependencies);
        assertEquals(LibraryVersion.create("app", context.getPackageName()),
                component.factory.create(containerWith(context)));
    }

    @Test
    public void nullVersionFromTheExtractorThrows() {
        // The factory is built directly so the extractor's null result reaches it without going
        // through a component.
        LibraryVersionFactory factory = new LibraryVersionFactory("app",
                new LibraryVersionHelper.VersionExtractor<Context>() {
                    @Override
                    public String extract(Context input) {
                        return null;
                    }
                });
        // fail throws AssertionError, which the NullPointerException catch does not take, so an
        // accepted null version still fails the test.
        try {
            factory.create(containerWith(RuntimeEnvironment.getApplication()));
            fail("a null version was accepted");
        } catch (NullPointerException expected) {
            // The message text is part of what is checked, not only the exception type.
            assertEquals("Null version", expected.getMessage());
        }
    }
}
