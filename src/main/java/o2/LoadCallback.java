package o2;

/**
 * The load callback under the name AudioLoader and VideoLoader use; see callback.LoadCallback.
 */
public interface LoadCallback<T> extends callbacks.LoadCallback<T> {
}
