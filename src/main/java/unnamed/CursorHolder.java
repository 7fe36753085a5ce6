package unnamed;

import android.database.Cursor;

// Simple container class that only holds a Cursor
public final class CursorHolder {
    /**
     * The field is public and non-final, starts null and can be replaced at any time.
     */
    public Cursor cursor;
}
