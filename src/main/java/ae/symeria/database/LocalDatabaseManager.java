/*
 * Keeps one shared handle to the app's local SQLite database and uses it as a key-value store on
 * the table preference, plus a few helpers that count or empty other tables. getInstance builds
 * the instance on its first call and opens a writable database through the helper. close closes
 * that database but keeps the instance, and destroy drops the instance without closing anything.
 * Each method that touches the database first checks that it is open, and otherwise returns a
 * fallback such as null, 0, -1, true or an empty list. The typed getters parse the text that
 * fetchPreference returns, and every save goes through replacePreference.
 */
package ae.symeria.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.util.ArrayList;

public class LocalDatabaseManager {
    private static final String TAG = "LocalDatabaseManager";
    private static final boolean DB_LOG = false;
    /**
     * Process-wide instance: getInstance sets it lazily and destroy sets it back to null.
     */
    static LocalDatabaseManager transactionManager;

    private LocalDatabaseHelper databaseManager = null;  /// database handler of local database
    private SQLiteDatabase database = null;                /// Reference of database.


    /**
     * The writable database is opened here, so the first getInstance call already does the disk
     * work.
     */
    private LocalDatabaseManager(Context context) {//constructing and initializing database object
        databaseManager = new LocalDatabaseHelper(context);
        database = databaseManager.getWritableDatabase();
    }

    /**
     * Once the instance exists, later context arguments are ignored. If close has already run, the
     * same instance is returned and its methods fall back to their default results.
     */
    public static LocalDatabaseManager getInstance(Context contxt) {
        if (transactionManager == null) {
            transactionManager = new LocalDatabaseManager(contxt);
        }
        return transactionManager;
    }

    /**
     * Only forgets the instance; the database stays open unless close ran first, and the next
     * getInstance opens a fresh one.
     */
    public static void destroy() {
        transactionManager = null;
    }

    /**
     * Afterwards isOpen is false, so every method of this instance returns its fallback value.
     */
    public void close() {
        if (database != null && database.isOpen()) {
            database.close();
        }
    }

    //fetch the preference from Database table
    public String fetchPreference(String key) {
        // Stays null when the database is closed or no row matches.
        String value = null;
        String selectQuery = "SELECT * FROM preference WHERE key = ?;";
        if (database != null && database.isOpen()) {
            // a null key is looked up as the text "null"
            Cursor cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(key)});
            // If several rows carry the key, only the first row's value is read.
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                value = cursor.getString(cursor.getColumnIndex("value"));
            }
            log(TAG, value);
            cursor.close();
        }
        return value;

    }

    /**
     * SQLiteDatabase.insert returns the new row id, or -1 when the insert fails, for example on a
     * duplicate key under a UNIQUE column. This method returns 0 when the database is closed.
     */
    public long insertPreference(String key, String val) {
        long cnt = 0;
        if (database != null && database.isOpen()) {
            ContentValues cvs = new ContentValues();
            cvs.put("key", key);
            cvs.put("value", val);
            cnt = database.insert("preference", null, cvs);
        }
        return cnt;

    }

    /**
     * The flag is stored as the text "1" or "0", which getPreferenceFlag reads back.
     */
    public boolean savePreferenceFlag(String key, boolean isSuccess) {
        if (isSuccess) {
            return savePreference(key, "1");
        }
        return savePreference(key, "0");
    }

    public boolean getPreferenceFlag(String key) {
        String flag_txt = getPreference(key);
        log(TAG, "preferenceString:" + flag_txt);

        // True only for a stored value that parses to 1. For example, "1" gives true; "0", "2", an
        // empty string, the text "null" or a missing key give false; any other non-numeric text
        // makes parseInt throw NumberFormatException.
        return flag_txt != null && flag_txt.length() != 0 && !flag_txt.equals("null") && Integer.parseInt(flag_txt) == 1;
    }

    public int getPreferenceInt(String key) {
        String val_txt = getPreference(key);

        // A missing, empty or "null" value gives -1. Other non-numeric text throws
        // NumberFormatException.
        if (val_txt == null || val_txt.equals("null") || val_txt.length() == 0) {
            return -1;
        }
        return Integer.parseInt(val_txt);

    }

    public int getPreferenceInt(String key, int defaultval) {
        String val_txt = getPreference(key);

        // Same checks as the one-argument version, but the caller's default replaces -1.
        if (val_txt == null || val_txt.equals("null") || val_txt.length() == 0) {
            return defaultval;
        }
        return Integer.parseInt(val_txt);

    }

    ///Gets preference
    public String getPreference(String key) {//input key value to retrieve
        return fetchPreference(key);
    }

    ///Gets preference in string
    public String getPreference(String key, String def_val) {
        String vl = fetchPreference(key);
        // Only null and empty are replaced by def_val; the stored text "null" is returned as it
        // is.
        if (vl == null || vl.length() == 0) {
            return def_val;
        }
        return vl;
    }

    //Save preference with key: string value pair
    public boolean savePreference(String key, String val) {
        Log.d(TAG, "key:" + key + " val:" + val);
        // replacePreference returns -1 on failure and 0 when the database is closed, so a closed
        // database still counts as success here.
        return replacePreference(key, val) != -1;
    }

    //Update the value of an existing preference key
    public int updatePreference(String key, String val) {
        if (database != null && database.isOpen()) {
            String qry = "UPDATE preference SET value=? WHERE key=?;";
            String whereArray[] = {val, key};
            ContentValues cvs = new ContentValues();
            cvs.put("value", val);
            // Changes only existing rows and returns how many changed, so an absent key gives 0
            // and no row is created.
            int upd = database.update("preference", cvs, "key=?", new String[]{key});
            log(TAG, "Upd-" + key + ":" + upd);
            return upd;
        }

        return 0;
    }

    public int insertOrUpdatePreference(String key, String val) {
        int ret = 0;
        // Both branches return a row id or -1, cast from long to int.
        if (isPreferenceKeyExist(key))//check if key exist in key-value table
            ret = (int) replacePreference(key, val);
        else
            ret = (int) insertPreference(key, val);
        return ret;
    }


    public long replacePreference(String key, String val) {
        isPreferenceKeyExist(key);
        long upd = 0;
        if (database != null && database.isOpen()) {
            ContentValues cvs = new ContentValues();
            cvs.put("key", key);
            cvs.put("value", val);
            // SQLiteDatabase.replace deletes any row that conflicts on a unique column and then
            // inserts the new one, returning the new row id or -1.
            upd = database.replace("preference", null, cvs);
            log(TAG, "Upd:" + upd);
        }
        return upd;
    }


    private boolean isPreferenceKeyExist(String key) {
        boolean ret = false;
        if (database != null && database.isOpen()) {
            String selectQuery = "SELECT * FROM preference WHERE key= ?;";
            // String.valueOf turns a null key into the text "null", so a null key matches only a
            // row stored under that text.
            Cursor cursor = database.rawQuery(selectQuery, new String[]{String.valueOf(key)});

            ret = cursor != null && cursor.getCount() > 0;
            cursor.close();
        }
        return ret;
    }

    public void clearPreferences() {
        if (database != null && database.isOpen()) {
            database.delete("preference", null, null);
            // After the rows are deleted, the table is dropped and recreated with key NOT NULL
            // UNIQUE and value NOT NULL. From then on a null value makes replace return -1, and a
            // second save for a key replaces the first row instead of adding one.
            database.execSQL("DROP TABLE IF EXISTS preference");   //1.Drops Table
            database.execSQL("CREATE TABLE IF NOT EXISTS preference"
                    + " (key TEXT NOT NULL UNIQUE, "
                    + " value TEXT NOT NULL );");
        }
    }

    public void clearPreferences(String key) {
        if (database != null && database.isOpen()) {
            String[] args = {key};
            // Removes only the rows whose key equals the argument; other keys stay.
            database.delete("preference", "key =? ", args);
        }
    }

    public ArrayList<String> fetchAllPrefrencesList() {
        ArrayList<String> list = new ArrayList<>();
        if (database != null && database.isOpen()) {
            String selectQuery = "SELECT * FROM preference ;";
            Cursor cursor = database.rawQuery(selectQuery, new String[]{});
            while (cursor.moveToNext()) {
                String key = cursor.getString(cursor.getColumnIndex("key"));
                String val = cursor.getString(cursor.getColumnIndex("value"));
                // Each entry has the form key:value, for example "lang:en".
                list.add(key + ":" + val);
                log(TAG, key + ":" + val);
            }
            cursor.close();

        }
        return list;
    }

    boolean isEmptyTable(String tableName) {
        boolean isEmpty = true;
        if (database != null && database.isOpen()) {
            // The table name is joined into the SQL text, so it must be an existing table's exact
            // name. A closed database reports the table as empty.
            String selectQuery = "SELECT * FROM " + tableName + " ;";
            Cursor cursor = database.rawQuery(selectQuery, null);
            isEmpty = cursor == null || cursor.getCount() <= 0;
            cursor.close();
        }
        log(TAG, "isEmpty=" + tableName + ":" + isEmpty);
        return isEmpty;
    }

    public int getRowCount(String tableName) {
        // -1 means the database is not open; 0 means the table has no rows.
        int count = -1;
        if (database != null && database.isOpen()) {
            String selectQuery = "SELECT * FROM " + tableName + " ;";
            Cursor cursor = database.rawQuery(selectQuery, null);
            count = cursor != null && cursor.getCount() > 0 ? cursor.getCount() : 0;
            cursor.close();
        }
        return count;
    }

    public void clearTables() {
        if (database != null && database.isOpen()) {
            // Empties only User_table, not the preference table.
            database.execSQL("DELETE FROM User_table");
            log(TAG, "Tables Cleared.");
        }
    }

    public void clearTable(String table) {
        if (database != null && database.isOpen()) {
            // The table name is joined into the SQL as it stands and must name an existing table.
            database.execSQL("DELETE FROM " + table);
            log(TAG, "Tables Cleared.");
        }
    }

    public void DeleteUserOnLogout() {
        if (database != null && database.isOpen()) {
            // Runs the same statement as clearTables.
            database.execSQL("DELETE FROM User_table");
        }
    }


    private void log(String tag, String message) {
        // DB_LOG is false, so these messages are dropped; savePreference calls Log.d directly and
        // logs either way.
        if (DB_LOG)
            Log.d(tag, message);
    }

}
