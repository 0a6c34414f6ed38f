package app.load;

/**
 * Glide's encoder under the name the registries use: writes data of type T to a file.
 */
public interface Encoder<T> extends com.bumptech.glide.load.Encoder<T> {
}
