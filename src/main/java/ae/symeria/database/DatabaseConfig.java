/*
 * Holds the database file name, schema version and table SQL as string constants grouped by table.
 * LocalDatabaseHelper uses the name and version to open the database and runs the user and
 * preference create statements.
 */
package ae.symeria.database;

public class DatabaseConfig {

    public static final String LOCAL_DATABASE_NAME = "manaa.db";
    /**
     * SQLiteOpenHelper compares this with the version stored in the database file. Raising it
     * makes LocalDatabaseHelper.onUpgrade drop and recreate its tables, losing their rows.
     */
    public static final int DATABASE_VERSION = 1;

    public static class SavedAccountTable {
        public static final String TABLE_NAME = "savedaccount";
        public static final String USER_NAME = "User_Name";
        public static final String USER_EMAIL = "User_Email";
        public static final String USER_IMAGE = "User_Image";
        /**
         * The image column is NOT NULL UNIQUE, so no two rows can share an image value. The name
         * is required and the email may be null. IF NOT EXISTS makes running this against an
         * existing table do nothing.
         */
        public static final String QUERY_CREATE_TABLE =
                "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
                        USER_IMAGE + " TEXT NOT NULL UNIQUE, " +
                        " " + USER_NAME + " TEXT NOT NULL, " +
                        USER_EMAIL + " TEXT" +
                        ");";
    }

    public static class UserTable {
        public static final String TABLE_NAME = "User_table";
        public static final String COLUMN_ID = "ID";
        public static final String User_Name = "user_name";
        public static final String Password = "password";
        public static final String Child_Name = "child_name";
        public static final String Father_Name = "father_name";
        public static final String Family_Name = "family_name";
        public static final String Age = "age";
        public static final String Dob_Month = "dob_month";
        public static final String Dob_Day = "dob_day";
        public static final String Dob_Year = "dob_year";
        public static final String Email = "email";
        public static final String Mobile = "mobile";
        public static final String Gender = "gender";
        public static final String Emirates = "emirates";
        public static final String Nationality = "nationality";
        public static final String Diagnosis = "diagnosis";
        public static final String Residence = "residence";
        public static final String Id = "id";
        public static final String Services = "services";
        public static final String Does_Go_School = "does_go_school";
        /**
         * Every column other than the integer primary key is declared TEXT, including the age and
         * date-of-birth parts, so those values are stored as text.
         */
        public static final String QUERY_CREATE_TABLE =
                "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
                        COLUMN_ID + " INTEGER PRIMARY KEY, " +
                        " " + User_Name + " TEXT , " +
                        " " + Password + " TEXT, " +
                        " " + Child_Name + " TEXT, " +
                        " " + Father_Name + " TEXT, " +
                        " " + Family_Name + " TEXT, " +
                        " " + Age + " TEXT, " +
                        " " + Dob_Month + " TEXT, " +
                        " " + Dob_Day + " TEXT, " +
                        " " + Dob_Year + " TEXT , " +
                        " " + Email + " TEXT , " +
                        " " + Mobile + " TEXT , " +
                        " " + Gender + " TEXT, " +
                        " " + Emirates + " TEXT " +
                        " " + Nationality + " TEXT " +
                        " " + Diagnosis + " TEXT " +
                        " " + Residence + " TEXT " +
                        " " + Id + " TEXT " +
                        " " + Services + " TEXT " +
                        " " + Does_Go_School + " TEXT   " +
                        ");";

        /**
         * Returns every row in ascending order of the integer primary key.
         */
        public static final String QUERY_SELECT_ALL =
                "SELECT * FROM " + TABLE_NAME +
                        " ORDER BY " + COLUMN_ID + " ASC;";
    }

    public static class PreferenceTable {
        public static final String TABLE_NAME = "preference";
        public static final String COLUMN_KEY = "key";
        public static final String COLUMN_VALUE = "value";

        /**
         * The key is unique and the value is required, so each key maps to at most one non-null
         * value.
         */
        public static final String QUERY_CREATE_TABLE =
                "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
                        COLUMN_KEY + " TEXT NOT NULL UNIQUE, " +
                        " " + COLUMN_VALUE + " TEXT NOT NULL " +
                        ");";

        public static final String SELECT_ALL_PREFRENCES_QUERY =
                "SELECT * FROM " + TABLE_NAME + " ;";

        /**
         * Looks up a single value through a bound ? parameter for the key.
         */
        public static final String SELECT_PREFRENCE_VALUE_BY_KEY_QUERY =
                "SELECT " + COLUMN_VALUE + " FROM " + TABLE_NAME +
                        " WHERE " + COLUMN_KEY + " = ? ;";

        public static final String UPDATE_PREFRENCE_VALUE_BY_KEY_QUERY =
                "UPDATE " + TABLE_NAME + " SET " + COLUMN_VALUE + "='?' WHERE " + COLUMN_KEY + "='?';";

        /**
         * Values bind by position as key, then value, following the table's column order. Because
         * the key is UNIQUE, an existing row with the same key is deleted and the new one
         * inserted, so this acts as insert-or-update for a preference.
         */
        public static final String REPLACE_PREFRENCE_VALUE_BY_KEY_QUERY =
                "REPLACE INTO " + TABLE_NAME + " VALUES( ? , ?)";
    }
}
