/*
 * Serves lookups from a prebuilt SQLite file shipped in the app's assets. copyDatabaseFromAssets
 * writes that asset over the file at the app's database path, and onCreate and onUpgrade do
 * nothing, so the schema comes entirely from the copied file. Each query method first calls
 * openDatabase to reuse or open the shared handle, runs a DISTINCT query, and turns the rows into
 * a map, a string list or AddressVo objects. An exception inside a query method is logged and the
 * results collected so far are returned, so callers may get an empty collection instead of an
 * error.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import gis.android.map.R;

import hk.gov.teldavia.mymaphk.vo.AddressVo;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;

public final class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Copy cap in bytes: 10 × 1024 × 1024.
     */
    private static final int DATABASE_SIZE = 10485760;
    public static final String DATABASE_NAME = "mymaphk.sqlite";
    public static final String TAG = "DataBaseHelper";
    /**
     * Shared handle, opened lazily by openDatabase and closed by close; it is null until the first
     * query.
     */
    public SQLiteDatabase database;
    public final Context context;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, 1);
        this.context = context;
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public static String getNameSuffix(boolean isEnglish) {
        return isEnglish ? "" : "";
    }

    public final void copyDatabaseFromAssets() {
        Context context = this.context;
        SQLiteDatabase checkDb = null;
        try {
            // A missing or unreadable file surfaces as SQLiteException, which is swallowed so the
            // copy goes ahead either way.
            String dbPath = context.getDatabasePath(DATABASE_NAME).getAbsolutePath();
            checkDb = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException e) {
        }
        if (checkDb != null) {
            checkDb.close();
        }
        // getReadableDatabase creates the database file and its parent directory when they are
        // absent, so the FileOutputStream below can open the path. close then releases the helper
        // before the file is overwritten.
        this.getReadableDatabase();
        this.close();
        try {
            InputStream myInput = context.getAssets().open(DATABASE_NAME);
            String dbPath = context.getDatabasePath(DATABASE_NAME).getAbsolutePath();
            OutputStream myOutput = new FileOutputStream(dbPath);
            byte[] buffer = new byte[1024];
            int length;
            int counter = 0;
            // Stops copying once more than DATABASE_SIZE bytes have been written
            while ((length = myInput.read(buffer)) > 0) {
                // The cap is tested before writing, so a chunk is still written while counter
                // equals DATABASE_SIZE exactly, and the output can pass the cap by up to one
                // 1024-byte buffer.
                if (counter <= DATABASE_SIZE) {
                    myOutput.write(buffer, 0, length);
                    counter += length;
                } else {
                    break;
                }
            }
            myOutput.flush();
            myOutput.close();
            myInput.close();
        } catch (IOException e) {
            ErrorReporterHolder.INSTANCE.report();
            // A failed copy is reported and then aborts with an Error rather than a checked
            // exception.
            throw new Error("Error copying database");
        }
    }

    public final void openDatabase() {
        String myPath = this.context.getDatabasePath("mymaphk.sqlite").getAbsolutePath();
        // A handle still open from an earlier search is reused rather than left open.
        if (this.database == null || !this.database.isOpen()) {
            // This flag opens the file read-write and skips setting up the localized collator.
            this.database = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
        }
    }

    @Override
    public final synchronized void close() {
        // Closes the directly opened handle before the helper's own; openDatabase then sees a
        // closed handle and reopens it.
        if (this.database != null) {
            this.database.close();
        }
        super.close();
    }

    public final LinkedHashMap searchCodeNames(String tableName, String whereClause, boolean isEnglish) {
        LinkedHashMap<String, String> searchResults = new LinkedHashMap<>();
        try {
            this.openDatabase();
            boolean selectDistinct = true;
            // The DC tables are named DC<year> (DcMapActivity, DistrictListLoader); callers pass the year.
            tableName = "DC" + tableName;
            String[] columns = {"CACODE", isEnglish ? "ENAME" : "CNAME"};
            // whereClause is used verbatim as the selection, with no bound arguments; null matches
            // all rows.
            String selection = whereClause;
            String[] selectionArgs = null;
            String groupBy = null;
            String having = null;
            String orderBy = "CACODE";
            String limit = null;
            Cursor cursor = this.database.query(selectDistinct, tableName, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
            if (cursor.moveToFirst()) {
                do {
                    // The key joins code and name, e.g. CACODE A01 with name Central gives key
                    // (A01) Central and value Central. LinkedHashMap keeps the cursor's CACODE
                    // order.
                    searchResults.put("(" + cursor.getString(0) + ") " + cursor.getString(1), cursor.getString(1));
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception ex) {
            Log.d("DataBaseHelper", "DatabaseHelper.search()- : ex " + ex.getClass() + ", " + ex.getMessage());
        }
        return searchResults;
    }

    public final ArrayList queryColumn(String rowIdColumn, String nameColumn, String whereClause, boolean isEnglish) {
        ArrayList<String> searchResults = new ArrayList<>();
        try {
            this.openDatabase();
            String nameSuffix = getNameSuffix(isEnglish);
            String orderByColumn;
            if (isEnglish) {
                orderByColumn = nameColumn + nameSuffix.toUpperCase(Locale.US);
            } else {
                // Non-English ordering uses the bare column name, while the selected column still
                // carries the suffix.
                orderByColumn = nameColumn + "";
            }
            boolean selectDistinct = true;
            // rowIdColumn is used as the table name, and nameColumn with the suffix appended is
            // the only selected column.
            String tableName = rowIdColumn;
            String[] columns = {nameColumn + nameSuffix.toUpperCase(Locale.US)};
            String selection = whereClause;
            String[] selectionArgs = null;
            String groupBy = null;
            String having = null;
            String orderBy = orderByColumn;
            String limit = null;
            Cursor cursor = this.database.query(selectDistinct, tableName, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
            if (cursor.moveToFirst()) {
                do {
                    searchResults.add(cursor.getString(0));
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception ex) {
            Log.d("DataBaseHelper", "DatabaseHelper.search()- : ex " + ex.getClass() + ", " + ex.getMessage());
        }
        return searchResults;
    }

    public final ArrayList searchAddresses(String tableName, String lcNo, boolean isEnglish) {
        ArrayList<AddressVo> lcCodedResults = new ArrayList<>();
        String whereClause = "";
        try {
            if (lcNo != null) {
                // A null lcNo leaves whereClause unchanged. A given lcNo is matched against the
                // English or Chinese name column, quoted through NumberFormatter.quote.
                whereClause = "" + (isEnglish ? "ENAME" : "CNAME") + "=" + NumberFormatter.quote(lcNo);
            }
            Log.d(TAG, whereClause);
            this.openDatabase();
            Resources resource = this.context.getResources();
            boolean selectDistinct = true;
            String table = tableName;
            // Cursor column order used below: 0 code, 1 name, 2 district, 3 XMID, 4 YMID, 5 plan
            // number, 6 edition.
            String[] columns = new String[]{"LCCODE", isEnglish ? "ENAME" : "CNAME", isEnglish ? "EDISTRICT" : "CDISTRICT", "XMID", "YMID", "PLANNO", isEnglish ? "EEDITION" : "CEDITION"};
            String selection = whereClause;
            String[] selectionArgs = null;
            String groupBy = null;
            String having = null;
            String orderBy = "LCCODE";
            String limit = null;
            Cursor cursor = this.database.query(selectDistinct, "" + table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
            if (cursor.moveToFirst()) {
                do {
                    AddressVo location = new AddressVo();
                    String name = cursor.getString(1);
                    String districtLabel = resource.getString(R.string.lc_district);
                    // Only table 2021 uses its own district label. tableName is used unprefixed
                    // here, unlike in searchCodeNames.
                    if (("2021").equals(table)) {
                        districtLabel = resource.getString(R.string.lc2021_district);
                    }
                    // The display line joins localized labels with the code, district, plan number
                    // and edition, in the language chosen by isEnglish.
                    String address = "(" + resource.getString(R.string.lc_code) + ": " + cursor.getString(0) + "" + districtLabel + ": " + cursor.getString(2) + "" + resource.getString(R.string.lc_plan_no) + ": " + cursor.getString(5) + "" + resource.getString(R.string.lc_edition) + ": " + cursor.getString(6);
                    location.setEname(name);
                    // The English and Chinese fields get the same localized text, so consumers see
                    // the selected language whichever getter they call.
                    location.setCname(name);
                    location.setEaddress(address);
                    location.setCaddress(address);
                    // new BigDecimal(double) keeps the exact binary value of the stored
                    // coordinate, not a rounded decimal.
                    location.setX(new BigDecimal(cursor.getDouble(3)));
                    location.setY(new BigDecimal(cursor.getDouble(4)));
                    location.setUniqueId(cursor.getString(0));
                    if (("2016").equals(table)) {
                        AddressCategory category = AddressCategories.current;
                        location.setAddressType("");
                    } else if (("2020").equals(table)) {
                        AddressCategory category = AddressCategories.current;
                        location.setAddressType("");
                    } else if (("2021").equals(table)) {
                        AddressCategory category = AddressCategories.current;
                        location.setAddressType("");
                    }

                    lcCodedResults.add(location);
                } while (cursor.moveToNext());
            }
            cursor.close();
        } catch (Exception ex) {
            Log.d(TAG, "DatabaseHelper.search()- : ex " + ex.getClass() + ", " + ex.getMessage());
        }
        return lcCodedResults;
    }
}
