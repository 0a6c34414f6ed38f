package callback;

/**
 * Receives the result of a background load or check once it has finished, on the main thread.
 * The load callbacks of the other packages extend this one.
 */
public interface LoadCallback<T> {
    void onResult(T result);
}
