package callbacks;

/**
 * The load callback under the name SoundLoadTask uses; see callback.LoadCallback.
 */
public interface LoadCallback<T> extends callback.LoadCallback<T> {
}
