package util;

import com.bumptech.glide.util.Util;

import java.util.Collection;
import java.util.List;

public final class CollectionUtils {
    private CollectionUtils() {
    }

    /**
     * A new list of the collection's elements in iteration order, without nulls (a weak set may
     * lose an element while it is walked). Later changes to either side do not show in the other.
     */
    public static <T> List<T> copyOf(Collection<T> collection) {
        return Util.getSnapshot(collection);
    }
}
