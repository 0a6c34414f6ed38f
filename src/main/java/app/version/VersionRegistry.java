/*
 * Lazily created process-wide singleton holding a set of LibraryVersion values, exposed only as a
 * read-only view.
 */
package app.version;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class VersionRegistry {
    public static volatile VersionRegistry instance;
    public final Set<LibraryVersion> libraries = new HashSet<>();

    public static VersionRegistry getInstance() {
        VersionRegistry result = instance;
        // Double-checked locking: the volatile field lets other threads see the instance fully
        // built, and the second read inside the lock stops two threads from each creating one.
        if (result == null) {//懒汉单例模式
            synchronized(VersionRegistry.class) {
                result = instance;
                if (result == null) {
                    instance = result = new VersionRegistry();
                }
            }
        }

        return result;
    }

    public Set<LibraryVersion> getRegisteredLibraries() {
        synchronized(this.libraries) {//不可修改的set
            // The view reflects later changes to libraries; the lock guards only the creation of
            // the view.
            return Collections.unmodifiableSet(this.libraries);
        }
    }
}
