/*
 * Opens the local SQLite database through SQLiteOpenHelper using the name and version from
 * DatabaseConfig. It creates the user and preference tables on first use and rebuilds both when
 * the version rises. It also sets the text encoding each time a writable connection opens.
 */
package ae.symeria.database;

import ae.symeria.database.DatabaseConfig.PreferenceTable;
import ae.symeria.database.DatabaseConfig.UserTable;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class LocalDatabaseHelper extends SQLiteOpenHelper {
    private static final String TAG = "LocalDatabaseHelper";
    private static final String ENCODING_SETTING = "PRAGMA encoding ='windows-1256'";

    public LocalDatabaseHelper(Context context) {
        super(context, DatabaseConfig.LOCAL_DATABASE_NAME, null, DatabaseConfig.DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.d(TAG, "onCreate()");

        db.execSQL(UserTable.QUERY_CREATE_TABLE);
        db.execSQL(PreferenceTable.QUERY_CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.d(TAG, "onUpgrade()");

        // Only a higher version rebuilds the tables. Both are dropped and recreated empty, so
        // every stored user and preference row is lost.
        if (newVersion > oldVersion) {
            Log.d(LocalDatabaseHelper.class.getName(), "Upgrading database from version " + oldVersion + " to " + newVersion + ", which will destroy all old data");
            db.execSQL("DROP TABLE IF EXISTS " + UserTable.TABLE_NAME);
            db.execSQL("DROP TABLE IF EXISTS " + PreferenceTable.TABLE_NAME);

            db.execSQL(UserTable.QUERY_CREATE_TABLE);
            db.execSQL(PreferenceTable.QUERY_CREATE_TABLE);
        }
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        if (!db.isReadOnly()) {
            // Set the database text encoding
            db.execSQL(ENCODING_SETTING);
        }
    }
}
