package callback;

/**
 * Receives the result of a background load or check once it has finished, on the main thread.
 */
public interface LoadCallback<T> {
    void onResult(T result);
}
