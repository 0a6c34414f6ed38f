/*
 * Maps resource classes to ResourceEncoder instances. register appends an entry, and getEncoder
 * scans the entries in insertion order and returns the first one whose class equals the requested
 * class or is a supertype of it. It returns null when nothing matches. Both methods lock on the
 * instance.
 */
package app.registry;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.load.ResourceEncoder;

import java.util.ArrayList;
import java.util.List;

public class ResourceEncoderRegistry {
    public final List<Entry<?>> encoders = new ArrayList<>();

    public <Z> void register(@NonNull Class<Z> resourceClass, @NonNull ResourceEncoder<Z> encoder) {
        synchronized (this) {
            encoders.add(new Entry<>(resourceClass, encoder));
        }
    }

    @Nullable
    public <Z> ResourceEncoder<Z> getEncoder(@NonNull Class<Z> resourceClass) {
        synchronized (this) {
            // The size is read once, and register cannot add an entry during the loop because it
            // needs the same lock.
            for (int i = 0, size = encoders.size(); i < size; i++) {
                Entry<?> entry = encoders.get(i);
                if (entry.handles(resourceClass)) {
                    // Cast is safe due to handles check.
                    @SuppressWarnings("unchecked")
                    ResourceEncoder<Z> result = (ResourceEncoder<Z>) entry.encoder;
                    return result;
                }
            }
            return null;
        }
    }

    public static final class Entry<T> {
        public final Class<T> resourceClass;
        public final ResourceEncoder<T> encoder;

        public Entry(@NonNull Class<T> resourceClass, @NonNull ResourceEncoder<T> encoder) {
            this.resourceClass = resourceClass;
            this.encoder = encoder;
        }

        public boolean handles(@NonNull Class<?> resourceClass) {
            // Example: an entry registered for Object handles every resource class, so it matches
            // any request made after it is added.
            return this.resourceClass.isAssignableFrom(resourceClass);
        }
    }
}
