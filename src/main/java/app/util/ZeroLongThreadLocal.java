package app.util;

/**
 * A thread local that returns Long 0 initially.
 */
public final class ZeroLongThreadLocal extends ThreadLocal {
    /**
     * Each thread gets boxed 0L from get() until it sets its own value.
     */
    @Override
    public final Object initialValue() {
        return 0L;
    }
}
