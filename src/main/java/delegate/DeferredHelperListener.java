package delegate;

import com.google.android.gms.dynamic.DeferredLifecycleHelper;
import com.google.android.gms.dynamic.LifecycleDelegate;
import com.google.android.gms.dynamic.OnDelegateCreatedListener;

/**
 * The helper argument is not stored; instances carry no state.
 */
public final class DeferredHelperListener implements OnDelegateCreatedListener {
    public DeferredHelperListener(DeferredLifecycleHelper helper) {
    }

    /**
     * With no helper kept there is nothing to hand the new delegate to, so it is left as it is.
     */
    @Override
    public void onDelegateCreated(LifecycleDelegate delegate) {
    }
}
