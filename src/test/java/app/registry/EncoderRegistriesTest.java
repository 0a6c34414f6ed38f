package app.registry;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import app.load.Encoder;
import app.load.ResourceEncoder;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

import java.io.File;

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

    /**
     * For each registry: the lookup passes over an entry of another class and takes the first
     * entry that matches, though a later one is more specific; a class above every entry finds
     * none.
     */
    @Test
    public void lookupTakesTheFirstEntryOfTheClassOrASupertype() {
        EncoderRegistry encoders = new EncoderRegistry();
        Encoder<CharSequence> chars = encoder();
        encoders.register(Integer.class, encoder());
        encoders.register(CharSequence.class, chars);
        encoders.register(String.class, encoder());
        assertSame(chars, encoders.getEncoder(String.class));
        assertNull(encoders.getEncoder(Object.class));

        ResourceEncoderRegistry resourceEncoders = new ResourceEncoderRegistry();
        ResourceEncoder<Number> numbers = resourceEncoder();
        resourceEncoders.register(String.class, resourceEncoder());
        resourceEncoders.register(Number.class, numbers);
        resourceEncoders.register(Integer.class, resourceEncoder());
        assertSame(numbers, resourceEncoders.getEncoder(Integer.class));
        assertNull(resourceEncoders.getEncoder(Object.class));
    }
}
