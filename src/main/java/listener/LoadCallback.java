package listener;

/**
 * The load callback under the name MyStudioFragment uses; as it extends the others, one
 * implementation can be given to any loader. See callback.LoadCallback.
 */
public interface LoadCallback<T> extends o2.LoadCallback<T> {
}
