package delegate;

import com.google.android.gms.dynamic.DeferredLifecycleHelper;
import com.google.android.gms.dynamic.OnDelegateCreatedListener;

/**
 * The helper argument is not stored; instances carry no state.
 */
public final class DeferredHelperListener implements OnDelegateCreatedListener {
    public DeferredHelperListener(DeferredLifecycleHelper helper) {
    }
}
