/*
 * Dispatches one call on a single argument to one of many operations, chosen by the byte code
 * stored at construction. Most codes cast the argument to CoreElement and pass it to a static or
 * companion method on a mapping, data, credential or network class, returning that result
 * unchanged. The remaining codes use local types. They step a cursor, check night mode on Android
 * Resources, and run database queries that read rows into lists or a single record. The queries
 * close their cursors in finally blocks. The code is final, so one instance keeps choosing the
 * same branch on every call.
 */
package unnamed;

import android.content.res.Resources;

import com.sytenix.data.ServiceFeatureTable;
import com.sytenix.data.ServiceGeodatabase;
import com.sytenix.data.SubtypeSubtable;
import com.sytenix.httpcore.authentication.TokenCredential;
import com.sytenix.internal.jni.CoreElement;
import com.sytenix.mapping.Surface;
import com.sytenix.mapping.symbology.Symbol;
import com.sytenix.mapping.symbology.SymbolStyle;
import com.sytenix.mapping.symbology.SymbolStyleSearchResult;
import com.sytenix.mapping.view.geometryeditor.SnapRules;
import com.sytenix.utilitynetworks.UtilityNetwork;

import java.util.ArrayList;

public final class CoreElementFunction2 implements OneArgFunction {
    /**
     * Selects the branch in invoke. A value without its own case, including any negative byte,
     * falls to the default branch.
     */
    public final byte no;

    public CoreElementFunction2(byte no) {
        this.no = no;
    }

    @Override
    public final Object invoke(Object p1) {
        // Each branch casts p1 to the type it needs, so passing the wrong type for the code raises
        // ClassCastException instead of returning a value.
        switch (no) {
            case 12:
                return Symbol.a((CoreElement) p1);
            case 14:
                return SymbolStyle.b((CoreElement) p1);
            case 16:
                return SymbolStyleSearchResult.a((CoreElement) p1);
            case 23:
                // Advances the cursor by one row and returns whether a row was there, boxed as a
                // Boolean.
                return ((SqlCursor) p1).moveToNext();
            case 17: {
                // Night mode mask (0x30) compared with "night yes" (0x20)
                int nightMode = ((Resources) p1).getConfiguration().uiMode & 48;
                // Example: a uiMode of 0x21 masks to 0x20 and gives true, while 0x11 masks to 0x10
                // and gives false.
                return Boolean.valueOf(nightMode == 32);
            }
            case 24: {
                SqlCursor receiver = (SqlCursor) p1;
                IntArrayList result = new IntArrayList();
                // Reads the first column of every remaining row, starting from the cursor's
                // current position. This branch does not close the cursor, so closing it stays
                // with whoever supplied it.
                while (receiver.moveToNext()) {
                    // The long is narrowed to int, so a value outside int range wraps, e.g.
                    // 4294967297 becomes 1.
                    result.add((int) receiver.getLong(0));
                }
                // The collected ints go to IntListConverter for the returned form; an already
                // exhausted cursor hands it an empty list.
                return IntListConverter.convert(result);
            }
            case 18: {
                SqlDatabase receiver = (SqlDatabase) p1;
                // DISTINCT keeps each id once, and an empty table gives an empty list.
                String sql = "SELECT DISTINCT work_spec_id FROM SystemIdInfo";
                SqlCursor cursor = receiver.query(sql);
                try {
                    ArrayList result = new ArrayList();
                    while (cursor.moveToNext()) {
                        String string = cursor.getString(0);
                        result.add(string);
                    }
                    return result;
                } finally {
                    // Closing in finally releases the cursor even when reading a row throws.
                    cursor.close();
                }
            }
            case 9:
                return SubtypeSubtable.a((CoreElement) p1);
            case 25:
                return UtilityNetwork.f((CoreElement) p1);
            case 26:
                return UtilityNetwork.g((CoreElement) p1);
            case 27:
                return UtilityNetwork.c((CoreElement) p1);
            case 28:
                return UtilityNetwork.b((CoreElement) p1);
            case 19:
                return TokenCredential.b((CoreElement) p1);
            case 1:
                return ServiceGeodatabase.a((CoreElement) p1);
            case 3:
                return ServiceGeodatabase.b((CoreElement) p1);
            case 0:
                return ServiceFeatureTable.H((CoreElement) p1);
            case 13:
                return SymbolStyle.a((CoreElement) p1);
            case 8: {
                SqlDatabase receiver = (SqlDatabase) p1;
                String sql = "SELECT * FROM SportMode ORDER BY date DESC";
                SqlCursor cursor = receiver.query(sql);
                try {
                    // Column indexes are looked up by name once, before the loop, so the table's
                    // column order does not matter. A missing column throws before any row is
                    // read, and the finally block still closes the cursor.
                    int i6 = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int i8 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int i10 = CursorUtil.getColumnIndexOrThrow(cursor, "interval");
                    int i12 = CursorUtil.getColumnIndexOrThrow(cursor, "isEnableP5Me");
                    int i14 = CursorUtil.getColumnIndexOrThrow(cursor, "isAutoUpload");
                    int i16 = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int i18 = CursorUtil.getColumnIndexOrThrow(cursor, "totalDistance");
                    int i20 = CursorUtil.getColumnIndexOrThrow(cursor, "totalDuration");
                    int i22 = CursorUtil.getColumnIndexOrThrow(cursor, "isFinished");
                    ArrayList result = new ArrayList();
                    while (cursor.moveToNext()) {
                        long l7 = cursor.getLong(i6);
                        // Only name and interval are null-checked and may be null in the record;
                        // the other columns are read as primitives.
                        String string = cursor.isNull(i8) ? null : cursor.getString(i8);
                        Long value = cursor.isNull(i10) ? null : Long.valueOf(cursor.getLong(i10));
                        int i15 = (int) cursor.getLong(i12);
                        // Flags are stored as integers and any nonzero value counts as true, so 2
                        // becomes true and 0 becomes false.
                        boolean boolean1 = i15 != 0;
                        int i17 = (int) cursor.getLong(i14);
                        boolean boolean2 = i17 != 0;
                        long l11 = cursor.getLong(i16);
                        // totalDistance is read as a double and narrowed to float, which can drop
                        // precision on large or very exact values.
                        float l13 = (float) cursor.getDouble(i18);
                        long l19 = cursor.getLong(i20);
                        int i21 = (int) cursor.getLong(i22);
                        boolean boolean3 = i21 != 0;
                        String str = string;
                        long l0 = l7;
                        // Values are passed in the order the columns were looked up: id, name,
                        // interval, the two flags, date, distance, duration and finished.
                        AlarmEvent _v = new AlarmEvent(l0, str, value, boolean1, boolean2, l11, l13, l19, boolean3);
                        result.add(_v);
                    }
                    return result;
                } finally {
                    cursor.close();
                }
            }
            case 7: {
                SqlDatabase receiver = (SqlDatabase) p1;
                // Only the newest row with isFinished equal to 0 is requested, so at most one
                // record is built.
                String sql = "SELECT * FROM SportMode WHERE isFinished = 0 ORDER BY date DESC LIMIT 1";
                SqlCursor cursor = receiver.query(sql);
                try {
                    int i3 = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int i4 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int i5 = CursorUtil.getColumnIndexOrThrow(cursor, "interval");
                    int i6 = CursorUtil.getColumnIndexOrThrow(cursor, "isEnableP5Me");
                    int i7 = CursorUtil.getColumnIndexOrThrow(cursor, "isAutoUpload");
                    int i8 = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    int i9 = CursorUtil.getColumnIndexOrThrow(cursor, "totalDistance");
                    int i10 = CursorUtil.getColumnIndexOrThrow(cursor, "totalDuration");
                    int i11 = CursorUtil.getColumnIndexOrThrow(cursor, "isFinished");
                    AlarmEvent _v = null;
                    if (cursor.moveToNext()) {
                        long l0 = cursor.getLong(i3);
                        String s1 = cursor.isNull(i4) ? null : cursor.getString(i4);
                        Long valueOf = cursor.isNull(i5) ? null : Long.valueOf(cursor.getLong(i5));
                        int i12 = (int) cursor.getLong(i6);
                        boolean flag12 = i12 != 0;
                        int i13 = (int) cursor.getLong(i7);
                        boolean flag13 = i13 != 0;
                        long l14 = cursor.getLong(i8);
                        float f15 = (float) cursor.getDouble(i9);
                        long l16 = cursor.getLong(i10);
                        int i17 = (int) cursor.getLong(i11);
                        boolean flag17 = i17 != 0;
                        AlarmEvent result = new AlarmEvent(l0, s1, valueOf, flag12, flag13, l14, f15, l16, flag17);
                        _v = result;
                    }
                    // Null when no unfinished row exists.
                    return _v;
                } finally {
                    cursor.close();
                }
            }
            case 2:
                return ServiceGeodatabase.c((CoreElement) p1);
            case 11:
                return Symbol.b((CoreElement) p1);
            case 21:
                return TokenCredential.Companion.a((CoreElement) p1);
            case 22:
                return TokenCredential.Companion.c((CoreElement) p1);
            case 20:
                return TokenCredential.Companion.b((CoreElement) p1);
            case 10:
                return Surface.a((CoreElement) p1);
            case 6: {
                CallbackArgs args = (CallbackArgs) p1;
                // The argument is only cast, which still fails on a wrong type, and then the
                // shared unit value is returned.
                return UnitValue.INSTANCE;
            }
            case 15:
                return SymbolStyle.c((CoreElement) p1);
            case 5:
                return SnapRules.Companion.a((CoreElement) p1);
            case 4:
                return SnapRules.Companion.b((CoreElement) p1);
            default:
                // Any code without its own case, such as 29, ends here and is treated as a
                // CoreElement.
                return UtilityNetwork.e((CoreElement) p1);
        }
    }
}
