/*
 * Keeps lifecycle listeners and forwards onStart, onStop and onDestroy to each registered
 * listener. Callers register and unregister through addListener and removeListener, and
 * getListeners hands out CollectionUtils.copyOf of the set rather than the set itself.
 */
package app.lifecycle;

import androidx.annotation.NonNull;

import component.LifecycleListener;

import util.CollectionUtils;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public final class LifecycleListenerSet implements LifecycleCallbacks {
  /**
   * Backed by a WeakHashMap, so a listener can vanish from the set once nothing else holds a
   * strong reference to it. Adding the same listener twice keeps one entry.
   */
  public final Set<LifecycleListener<?>> listeners =
      Collections.newSetFromMap(new WeakHashMap<>());

  public void clear() {
    listeners.clear();
  }

  @NonNull
  public List<LifecycleListener<?>> getListeners() {
    return CollectionUtils.copyOf(listeners);
  }

  public void addListener(@NonNull LifecycleListener<?> listener) {
    listeners.add(listener);
  }

  public void removeListener(@NonNull LifecycleListener<?> listener) {
    listeners.remove(listener);
  }

  @Override
  public void onDestroy() {
    // Loops over CollectionUtils.copyOf(listeners) instead of the live set, and calls listeners in
    // the set's iteration order. The same holds for onStart and onStop.
    for (LifecycleListener<?> listener : CollectionUtils.copyOf(listeners)) {
      listener.onDestroy();
    }
  }

  @Override
  public void onStart() {
    for (LifecycleListener<?> listener : CollectionUtils.copyOf(listeners)) {
      listener.onStart();
    }
  }

  @Override
  public void onStop() {
    for (LifecycleListener<?> listener : CollectionUtils.copyOf(listeners)) {
      listener.onStop();
    }
  }
}
