/*
 * Mutable holder for one Cursor; both constructors leave it null, and the second ignores its
 * argument.
 */
package app.util;

import android.database.Cursor;

import com.google.android.gms.dynamite.zzm;

public final class CursorHolder {
    public Cursor mCursor;

    public CursorHolder() {}

    public CursorHolder(zzm ignored) {}
}
