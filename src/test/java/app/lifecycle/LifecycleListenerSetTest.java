/*
 * Tests LifecycleListenerSet by registering Recorder listeners that append "name:event" strings to
 * one shared log, then driving the set's onStart, onStop and onDestroy and checking the log. JUnit
 * builds a new instance for each test method, so every test starts with an empty log, an empty set
 * and unregistered recorders a and b.
 */
package app.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import component.LifecycleListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

/**
 * Each lifecycle call reaches every listener in the set, and only those.
 */
public class LifecycleListenerSetTest {

    /** Writes "name:event" into a shared log. */
    static class Recorder implements LifecycleListener<Object> {
        final String name;
        final List<String> log;

        Recorder(String name, List<String> log) {
            this.name = name;
            this.log = log;
        }

        @Override
        public void onStart() {
            log.add(name + ":start");
        }

        @Override
        public void onStop() {
            log.add(name + ":stop");
        }

        @Override
        public void onDestroy() {
            log.add(name + ":destroy");
        }
    }

    /**
     * Shared by every recorder, so the log's length counts calls across all listeners together.
     */
    final List<String> log = new ArrayList<>();
    final LifecycleListenerSet set = new LifecycleListenerSet();
    final Recorder a = new Recorder("a", log);
    final Recorder b = new Recorder("b", log);

    @Test
    public void everyCallReachesEveryListenerOnce() {
        set.addListener(a);
        set.addListener(b);

        set.onStart();
        set.onStop();
        set.onDestroy();
        // The size check catches a listener hearing a call twice, which the set comparison below
        // would hide; the order among listeners is not asserted.
        assertEquals(6, log.size());
        assertEquals(new HashSet<>(Arrays.asList("a:start", "b:start", "a:stop", "b:stop", "a:destroy",
                "b:destroy")), new HashSet<>(log));
    }

    @Test
    public void removedOrClearedListenersHearNothing() {
        set.addListener(a);
        set.addListener(b);
        // a is added twice, yet one removeListener below leaves it silent, so a repeated add must
        // not register it a second time.
        set.addListener(a);

        set.removeListener(a);
        set.onStart();
        assertEquals(List.of("b:start"), log);

        // After clear no listener is left, so onStop adds nothing and the log still holds only
        // "b:start".
        set.clear();
        set.onStop();
        assertEquals(List.of("b:start"), log);
    }

    @Test
    public void listenerMayRemoveOthersDuringACall() {
        Recorder remover = new Recorder("r", log) {
            @Override
            public void onDestroy() {
                // Logs "r:destroy" first, so r's own call is counted among the three entries.
                super.onDestroy();
                set.removeListener(a);
                set.removeListener(b);
                set.removeListener(this);
            }
        };
        set.addListener(a);
        set.addListener(b);
        set.addListener(remover);

        // The call walks a copy taken before it began, so all three still hear it.
        set.onDestroy();
        assertEquals(3, log.size());
        // All three removals took effect even though they happened while the call was running.
        assertTrue(set.getListeners().isEmpty());
    }
}
