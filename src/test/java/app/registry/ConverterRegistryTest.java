/*
 * Tests ConverterRegistry with decoders that accept any source and decode to null, so only which
 * instances come back, and in what order, is checked. Lists are compared by element equality,
 * which for these anonymous decoders is identity, so each assertion pins exact instances.
 */
package app.registry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

/**
 * Buckets are walked in priority order, entries in insertion order; the data side matches
 * subclasses, the resource side supertypes.
 */
public class ConverterRegistryTest {

    /**
     * Each call returns a new decoder object, so decoders of the same types are still told apart
     * in the lists.
     */
    static <T, R> ResourceDecoder<T, R> decoder() {
        return new ResourceDecoder<T, R>() {
            @Override
            public boolean handles(T source, Options options) {
                return true;
            }

            @Override
            public Resource<R> decode(T source, int width, int height, Options options) {
                return null;
            }
        };
    }

    @Test
    public void bucketsComeInFirstSeenOrderThenInsertionOrder() {
        ConverterRegistry registry = new ConverterRegistry();
        ResourceDecoder<InputStream, Integer> b1 = decoder();
        ResourceDecoder<InputStream, Integer> a1 = decoder();
        ResourceDecoder<InputStream, Integer> b2 = decoder();
        // "b" is seen first, so its bucket leads although "a" sorts earlier alphabetically.
        registry.append("b", b1, InputStream.class, Integer.class);
        registry.append("a", a1, InputStream.class, Integer.class);
        // A second "b" joins the existing bucket instead of opening a third one.
        registry.append("b", b2, InputStream.class, Integer.class);

        assertEquals(Arrays.asList("b", "a"), registry.bucketNames);
        // Walks bucket "b" (b1, then b2) before bucket "a", giving b1, b2, a1.
        assertEquals(Arrays.asList(b1, b2, a1),
                registry.getConverters(InputStream.class, Integer.class));
    }

    @Test
    public void priorityListPutsListedNamesFirstAndKeepsTheRest() {
        ConverterRegistry registry = new ConverterRegistry();
        ResourceDecoder<InputStream, Integer> a = decoder();
        ResourceDecoder<InputStream, Integer> b = decoder();
        ResourceDecoder<InputStream, Integer> c = decoder();
        registry.append("a", a, InputStream.class, Integer.class);
        registry.append("b", b, InputStream.class, Integer.class);
        registry.append("c", c, InputStream.class, Integer.class);

        // "x" has no entries yet is still placed in the bucket order; the names not listed keep
        // their earlier order after it.
        registry.setBucketPriorityList(Arrays.asList("c", "x"));

        assertEquals(Arrays.asList("c", "x", "a", "b"), registry.bucketNames);
        // "x" has no entries and is skipped.
        assertEquals(Arrays.asList(c, a, b),
                registry.getConverters(InputStream.class, Integer.class));
        // A name first seen after the priority list goes last.
        registry.append("d", decoder(), InputStream.class, Integer.class);
        // Index 4 is the slot after c, x, a and b.
        assertEquals("d", registry.bucketNames.get(4));
    }

    @Test
    public void dataMatchesSubclassesAndResourceMatchesSupertypes() {
        ConverterRegistry registry = new ConverterRegistry();
        ResourceDecoder<InputStream, Integer> decoder = decoder();
        registry.append("a", decoder, InputStream.class, Integer.class);

        // FileInputStream is a subclass of InputStream and Object a supertype of Integer, so both
        // sides match.
        assertEquals(Collections.singletonList(decoder),
                registry.getConverters(FileInputStream.class, Object.class));
        assertEquals(Collections.singletonList(decoder),
                registry.getConverters(InputStream.class, Number.class));
        // Not a subclass on the data side, not a supertype on the resource side.
        assertTrue(registry.getConverters(Object.class, Integer.class).isEmpty());
        // Long is not a supertype of Integer.
        assertTrue(registry.getConverters(InputStream.class, Long.class).isEmpty());
    }

    @Test
    public void resourceClassesAreListedOnceInFirstFoundOrder() {
        ConverterRegistry registry = new ConverterRegistry();
        registry.append("a", decoder(), InputStream.class, Long.class);
        registry.append("a", decoder(), InputStream.class, Integer.class);
        registry.append("b", decoder(), InputStream.class, Long.class);
        // Asked data class InputStream is not a subclass of FileInputStream, so the Double entry
        // is left out; the second Long entry from bucket "b" does not add Long again.
        registry.append("b", decoder(), FileInputStream.class, Double.class);

        assertEquals(Arrays.asList(Long.class, Integer.class),
                registry.getResourceClasses(InputStream.class, Number.class));
    }
}
