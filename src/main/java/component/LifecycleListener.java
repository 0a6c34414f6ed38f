package component;

/**
 * An object told of its owner's start, stop and destroy, through Glide's lifecycle calls. R is
 * the kind of resource the listening object works with; the lifecycle calls do not use it.
 */
public interface LifecycleListener<R> extends com.bumptech.glide.manager.LifecycleListener {
}
