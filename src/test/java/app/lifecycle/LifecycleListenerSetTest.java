package app.lifecycle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import component.LifecycleListener;

import java.util.ArrayList;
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

    @Test
    public void everyCallReachesEveryListener() {
        List<String> log = new ArrayList<>();
        LifecycleListenerSet set = new LifecycleListenerSet();
        Recorder a = new Recorder("a", log);
        Recorder b = new Recorder("b", log);
        set.addListener(a);
        set.addListener(b);

        set.onStart();
        assertEquals(2, log.size());
        assertTrue(log.contains("a:start") && log.contains("b:start"));
        log.clear();
        set.onStop();
        assertTrue(log.size() == 2 && log.contains("a:stop") && log.contains("b:stop"));
        log.clear();
        set.onDestroy();
        assertTrue(log.size() == 2 && log.contains("a:destroy") && log.contains("b:destroy"));
    }

    @Test
    public void removedOrClearedListenersHearNothing() {
        List<String> log = new ArrayList<>();
        LifecycleListenerSet set = new LifecycleListenerSet();
        Recorder a = new Recorder("a", log);
        Recorder b = new Recorder("b", log);
        set.addListener(a);
        set.addListener(b);
        set.addListener(a);

        set.removeListener(a);
        set.onStart();
        assertEquals(List.of("b:start"), log);

        set.clear();
        set.onStop();
        assertEquals(List.of("b:start"), log);
    }

    @Test
    public void listenerMayRemoveOthersDuringACall() {
        final List<String> log = new ArrayList<>();
        final LifecycleListenerSet set = new LifecycleListenerSet();
        final Recorder a = new Recorder("a", log);
        final Recorder b = new Recorder("b", log);
        Recorder remover = new Recorder("r", log) {
            @Override
            public void onDestroy() {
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
        assertTrue(set.getListeners().isEmpty());
    }

    @Test
    public void getListenersIsACopy() {
        LifecycleListenerSet set = new LifecycleListenerSet();
        Recorder a = new Recorder("a", new ArrayList<String>());
        set.addListener(a);
        List<LifecycleListener<?>> copy = set.getListeners();
        set.removeListener(a);
        assertEquals(1, copy.size());
        assertTrue(set.getListeners().isEmpty());
    }
}
