/*
 * Collects ImageHeaderParser instances in the order added. getParsers returns the backing list
 * itself, so its lock covers only the return and not the caller's later reads.
 */
package app.registry;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.ArrayList;
import java.util.List;

public final class ImageHeaderParserRegistry {
    public final List<ImageHeaderParser> parsers = new ArrayList<>();
    
    public void addParser(@NonNull ImageHeaderParser parser) {
        synchronized (this) {
            parsers.add(parser);
        }
    }

    @NonNull
    public List<ImageHeaderParser> getParsers() {
        synchronized (this) {
            return parsers;
        }
    }
}
