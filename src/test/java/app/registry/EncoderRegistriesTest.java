package app.registry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import app.load.Encoder;
import app.load.ResourceEncoder;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

import java.io.File;
import java.util.List;

import org.junit.Test;

/**
 * First registered entry whose class is the asked class or a supertype of it wins.
 */
public class EncoderRegistriesTest {

    static <T> Encoder<T> encoder() {
        return new Encoder<T>() {
            @Override
            public boolean encode(T data, File file, Options options) {
                return false;
            }
        };
    }

    static <T> ResourceEncoder<T> resourceEncoder() {
        return new ResourceEncoder<T>() {
            @Override
            public EncodeStrategy getEncodeStrategy(Options options) {
                return EncodeStrategy.NONE;
            }

            @Override
            public boolean encode(Resource<T> data, File file, Options options) {
                return false;
            }
        };
    }

    @Test
    public void encoderRegistryMatchesSupertypesInRegistrationOrder() {
        EncoderRegistry registry = new EncoderRegistry();
        Encoder<CharSequence> chars = encoder();
        Encoder<String> strings = encoder();
        registry.register(CharSequence.class, chars);
        registry.register(String.class, strings);

        // The general entry came first, so it shadows the specific one.
        assertSame(chars, registry.getEncoder(String.class));
        assertSame(chars, registry.getEncoder(StringBuilder.class));
        // A supertype of every registered class is not matched.
        assertNull(registry.getEncoder(Object.class));
        assertNull(registry.getEncoder(Integer.class));
    }

    @Test
    public void encoderRegistryPrefersSpecificWhenRegisteredFirst() {
        EncoderRegistry registry = new EncoderRegistry();
        Encoder<String> strings = encoder();
        Encoder<Object> anything = encoder();
        registry.register(String.class, strings);
        registry.register(Object.class, anything);

        assertSame(strings, registry.getEncoder(String.class));
        assertSame(anything, registry.getEncoder(Integer.class));
    }

    @Test
    public void resourceEncoderRegistryFollowsTheSameRule() {
        ResourceEncoderRegistry registry = new ResourceEncoderRegistry();
        ResourceEncoder<Number> numbers = resourceEncoder();
        ResourceEncoder<Integer> integers = resourceEncoder();
        registry.register(Number.class, numbers);
        registry.register(Integer.class, integers);

        assertSame(numbers, registry.getEncoder(Integer.class));
        assertSame(numbers, registry.getEncoder(Long.class));
        assertNull(registry.getEncoder(String.class));
        assertNull(new ResourceEncoderRegistry().getEncoder(Integer.class));
    }

    @Test
    public void imageHeaderParsersAreALiveListInAddOrder() {
        ImageHeaderParserRegistry registry = new ImageHeaderParserRegistry();
        List<com.bumptech.glide.load.ImageHeaderParser> parsers = registry.getParsers();
        com.bumptech.glide.load.ImageHeaderParser first =
                new com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser();
        com.bumptech.glide.load.ImageHeaderParser second =
                new com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser();
        registry.addParser(first);
        registry.addParser(second);

        assertEquals(2, parsers.size());
        assertSame(first, parsers.get(0));
        assertSame(second, parsers.get(1));
    }
}
