/*
 * Keeps ResourceDecoder converters grouped into named buckets, and the order of bucketNames
 * decides which bucket is searched first. append places each entry through getOrCreateEntries,
 * which creates a bucket the first time it is named and puts that name at the end of the search
 * order. getConverters and getResourceClasses walk the buckets in bucketNames order and each
 * bucket's entries in insertion order, so matches from earlier buckets come first.
 * setBucketPriorityList reorders the buckets without dropping any. Every method locks on the
 * instance.
 */
package app.registry;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.ResourceDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConverterRegistry {
    /**
     * Search order for the buckets; a name can sit here before any entry exists for it, which is
     * why the lookups allow a null list.
     */
    public final List<String> bucketNames = new ArrayList<>();
    public final Map<String, List<Entry<?, ?>>> entriesByBucket = new HashMap<>();

    public <T, R> void append(@NonNull String bucketName, @NonNull ResourceDecoder<T, R> converter,
                           @NonNull Class<T> dataClass, @NonNull Class<R> resourceClass) {
        synchronized (this) {
            // getOrCreateEntries locks the same monitor, and Java monitors are reentrant, so the
            // nested call does not block.
            getOrCreateEntries(bucketName).add(new Entry<>(dataClass, resourceClass, converter));
        }
    }

    @NonNull
    public <T, R> List<ResourceDecoder<T, R>> getConverters(@NonNull Class<T> dataClass,
                                                            @NonNull Class<R> resourceClass) {
        synchronized (this) {
            List<ResourceDecoder<T, R>> result = new ArrayList<>();
            for (String bucketName : bucketNames) {
                List<Entry<?, ?>> entries = entriesByBucket.get(bucketName);
                // Reached when setBucketPriorityList named a bucket that was never appended to.
                if (entries == null) {
                    continue;
                }
                for (Entry<?, ?> entry : entries) {
                    if (entry.handles(dataClass, resourceClass)) {
                        // The cast is unchecked; handles has already matched the entry against
                        // both requested classes.
                        result.add(((Entry<T, R>) entry).converter);
                    }
                }
            }
            return result;
        }
    }

    @NonNull
    public final List<Entry<?, ?>> getOrCreateEntries(@NonNull String bucketName) {
        synchronized (this) {
            // A new bucket goes last, at the lowest priority; existing names keep their place.
            if (!bucketNames.contains(bucketName)) {
                bucketNames.add(bucketName);
            }
            List<Entry<?, ?>> entries = entriesByBucket.get(bucketName);
            if (entries == null) {
                entries = new ArrayList<>();
                entriesByBucket.put(bucketName, entries);
            }
            return entries;
        }
    }

    @NonNull
    public <T, R> List<Class<R>> getResourceClasses(@NonNull Class<T> dataClass, @NonNull Class<R> resourceClass) {
        synchronized (this) {
            List<Class<R>> result = new ArrayList<>();
            for (String bucketName : bucketNames) {
                List<Entry<?, ?>> entries = entriesByBucket.get(bucketName);
                if (entries == null) {
                    continue;
                }
                for (Entry<?, ?> entry : entries) {
                    // The contains check drops a resource class already collected from an earlier
                    // entry.
                    if (entry.handles(dataClass, resourceClass) && !result.contains(entry.resourceClass)) {
                        result.add((Class<R>) entry.resourceClass);
                    }
                }
            }
            return result;
        }
    }

    /**
     * Example: current order [a, b, c] with the argument [c, x] gives [c, x, a, b]; x gets a list
     * only once something is appended to it.
     */
    public synchronized void setBucketPriorityList(@NonNull List<String> bucketNames) {
        // The copy is needed because the clear below empties the field that is being read.
        List<String> previousBucketNames = new ArrayList<>(this.bucketNames);
        this.bucketNames.clear();
        for (String bucketName : bucketNames) {
            this.bucketNames.add(bucketName);
        }
        for (String bucketName : previousBucketNames) {
            // Here bucketNames means the parameter, which shadows the field, so only previous
            // names missing from the new list are appended.
            if (!bucketNames.contains(bucketName)) {
                this.bucketNames.add(bucketName);
            }
        }
    }

    public static class Entry<T, R> {
        public final Class<T> dataClass;
        public final Class<R> resourceClass;
        public final ResourceDecoder<T, R> converter;

        public Entry(
                @NonNull Class<T> dataClass,
                @NonNull Class<R> resourceClass,
                ResourceDecoder<T, R> converter) {
            this.dataClass = dataClass;
            this.resourceClass = resourceClass;
            this.converter = converter;
        }

        public boolean handles(@NonNull Class<?> dataClass, @NonNull Class<?> resourceClass) {
            // Example: an entry for InputStream to Bitmap matches a request for FileInputStream to
            // Object, because the entry's data class accepts the request and the requested
            // resource class accepts Bitmap.
            return this.dataClass.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(this.resourceClass);
        }
    }
}
