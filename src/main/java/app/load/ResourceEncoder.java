package app.load;

/**
 * Glide's resource encoder under the name the registries use: writes a decoded resource of type
 * T to a file and tells which encode strategy it follows.
 */
public interface ResourceEncoder<T> extends com.bumptech.glide.load.ResourceEncoder<T> {
}
