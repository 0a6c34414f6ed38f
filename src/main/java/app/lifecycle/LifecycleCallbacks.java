package app.lifecycle;

/**
 * The start, stop and destroy calls that an owner hands on, as Glide's lifecycle listener.
 */
public interface LifecycleCallbacks extends com.bumptech.glide.manager.LifecycleListener {
}
