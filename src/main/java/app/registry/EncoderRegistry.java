/*
 * Maps data classes to Encoder instances in registration order. getEncoder returns the encoder of
 * the first entry whose class is the requested class or one of its supertypes, or null if none
 * matches. Both methods lock on the instance.
 */
package app.registry;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.load.Encoder;

import java.util.ArrayList;
import java.util.List;

public class EncoderRegistry {
    public final List<Entry<?>> entries = new ArrayList<>();

    public <T> void register(@NonNull Class<T> dataClass, @NonNull Encoder<T> encoder) {
        synchronized (this) {
            entries.add(new Entry<>(dataClass, encoder));
        }
    }

    @Nullable
    public synchronized <T> Encoder<T> getEncoder(@NonNull Class<T> dataClass) {
        // The first match in registration order wins, so a broad class registered early hides
        // narrower ones registered later.
        for (Entry<?> entry : entries) {
            if (entry.handles(dataClass)) {//自己的泛型如果是Object则匹配所有
                @SuppressWarnings("unchecked")
                Encoder<T> result = (Encoder<T>) entry.encoder;
                return result;
            }
        }
        return null;
    }

    public static final class Entry<T> {
        public final Class<T> dataClass;
        public final Encoder<T> encoder;

        public Entry(@NonNull Class<T> dataClass, @NonNull Encoder<T> encoder) {
            this.dataClass = dataClass;
            this.encoder = encoder;
        }

        public boolean handles(@NonNull Class<?> dataClass) {
            return this.dataClass.isAssignableFrom(dataClass);//被查找的class是自己的泛型的子类或相同类
        }
    }
}
