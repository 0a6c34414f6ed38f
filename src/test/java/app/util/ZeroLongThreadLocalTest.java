/*
 * Tests that ZeroLongThreadLocal gives 0L to a thread that never set it, while the test thread's
 * 42L stays its own.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Each thread starts from 0L and keeps its own value.
 */
public class ZeroLongThreadLocalTest {

    @Test
    public void eachThreadStartsAtZeroAndKeepsItsOwnValue() throws InterruptedException {
        final ZeroLongThreadLocal local = new ZeroLongThreadLocal();
        assertEquals(0L, local.get());
        local.set(42L);

        // A one-slot array lets the anonymous Runnable write its result back; join makes that
        // write visible here.
        final Object[] seen = new Object[1];
        Thread other = new Thread(new Runnable() {
            @Override
            public void run() {
                seen[0] = local.get();
            }
        });
        other.start();
        other.join();

        assertEquals(0L, seen[0]);
        assertEquals(42L, local.get());
    }
}
