/*
 * Stores posture records in a single SQLite table and reads them back as DbInfo objects. Android's
 * SQLiteOpenHelper opens or creates the database file on first use and calls onCreate, onUpgrade
 * or onDowngrade as the stored version requires. addData writes a fifteen-element string array
 * into one row. getALL and getIdInfo read rows, rebuild an array in the order DbInfo.setInfo
 * expects and wrap each in a DbInfo. removeData deletes rows by front picture value. The Entry
 * class supplies the table and column names shared by all of these.
 */
package hk.edu.zenrivo.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

import java.util.ArrayList;
import java.util.List;

public class NewListDataSQL extends SQLiteOpenHelper {

    /**
     * Changing this number makes the helper call onUpgrade or onDowngrade on the next open, and
     * both of those drop the table.
     */
    public static final int DATABASE_VERSION = 1;
    public static final String DATABASE_NAME = "FeedReader.db";

    /**
     * The null argument selects the default cursor factory.
     */
    public NewListDataSQL(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs when the database file has no schema yet. Every measurement column is TEXT, and _id is
     * an auto-increment key used only for ordering in getALL.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        String SQL_CREATE_ENTRIES =
                "CREATE TABLE " + Entry.TABLE_NAME + " (" +
                        Entry._ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                        Entry.ENTRY_ID + " TEXT" + ", " +
                        Entry.DATE + " TEXT" + ", " +
                        Entry.TIME + " TEXT" + ", " +
                        Entry.HEADSHIFT + " TEXT" + ", " +
                        Entry.SHOULDERTILT + " TEXT" + ", " +
                        Entry.HIPSSHIFT + " TEXT" + ", " +
                        Entry.HIPSTILT + " TEXT" + ", " +
                        Entry.KNEETILT + " TEXT" + ", " +
                        Entry.HEADSHIFTSIDE + " TEXT" + ", " +
                        Entry.SHOULDERSHIFTSIDE + " TEXT" + ", " +
                        Entry.HIPSSHIFTSIDE + " TEXT" + ", " +
                        Entry.KNEESTILTSIDE + " TEXT" + ", " +
                        Entry.FOOTSTATE + " TEXT" + ", " +
                        Entry.FRONTPICTURE + " TEXT" + ", " +
                        Entry.SIDEPICTURE + " TEXT" + " ) ";

        db.execSQL(SQL_CREATE_ENTRIES);
    }

    /**
     * Expects the array layout that DbInfo.setInfo reads, from index 0 (the entry id) to index 14
     * (the side picture). An array with fewer than fifteen elements throws
     * ArrayIndexOutOfBoundsException before anything is inserted. _id is not supplied, so SQLite
     * assigns the next value.
     */
    public void addData(String[] data) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();

        int i = 0;

        contentValues.put(Entry.ENTRY_ID, data[i++]);
        contentValues.put(Entry.DATE, data[i++]);
        contentValues.put(Entry.TIME, data[i++]);
        contentValues.put(Entry.HEADSHIFT, data[i++]);
        contentValues.put(Entry.SHOULDERTILT, data[i++]);
        contentValues.put(Entry.HIPSSHIFT, data[i++]);
        contentValues.put(Entry.HIPSTILT, data[i++]);
        contentValues.put(Entry.KNEETILT, data[i++]);
        contentValues.put(Entry.HEADSHIFTSIDE, data[i++]);
        contentValues.put(Entry.SHOULDERSHIFTSIDE, data[i++]);
        contentValues.put(Entry.HIPSSHIFTSIDE, data[i++]);
        contentValues.put(Entry.KNEESTILTSIDE, data[i++]);
        contentValues.put(Entry.FOOTSTATE, data[i++]);
        contentValues.put(Entry.FRONTPICTURE, data[i++]);
        contentValues.put(Entry.SIDEPICTURE, data[i++]);

        db.insert(Entry.TABLE_NAME, null, contentValues);
        db.close();
    }

    /**
     * Returns every row as a DbInfo, newest insert first, because rows are ordered by descending
     * _id. An empty table gives an empty list, since moveToFirst returns false.
     */
    public List<DbInfo> getALL() {

        List<DbInfo> results = new ArrayList<>();

        String query = " SELECT * FROM "
                + Entry.TABLE_NAME
                + " ORDER BY " + Entry._ID
                + " DESC";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(query, null);

        // Column positions are looked up once, before the loop. getColumnIndexOrThrow throws
        // IllegalArgumentException if a name is absent from the result.
        int COLUMN_ID = cursor.getColumnIndexOrThrow(Entry.ENTRY_ID);
        int COLUMN_DATE = cursor.getColumnIndexOrThrow(Entry.DATE);
        int COLUMN_TIME = cursor.getColumnIndexOrThrow(Entry.TIME);
        int COLUMN_HEADSHIFT = cursor.getColumnIndexOrThrow(Entry.HEADSHIFT);
        int COLUMN_SHOULDERTILT = cursor.getColumnIndexOrThrow(Entry.SHOULDERTILT);
        int COLUMN_HIPSSHIFT = cursor.getColumnIndexOrThrow(Entry.HIPSSHIFT);
        int COLUMN_HIPSTILT = cursor.getColumnIndexOrThrow(Entry.HIPSTILT);
        int COLUMN_KNEETILT = cursor.getColumnIndexOrThrow(Entry.KNEETILT);
        int COLUMN_HEADSHIFTSIDE = cursor.getColumnIndexOrThrow(Entry.HEADSHIFTSIDE);
        int COLUMN_SHOULDERSHIFTSIDE = cursor.getColumnIndexOrThrow(Entry.SHOULDERSHIFTSIDE);
        int COLUMN_HIPSSHIFTSIDE = cursor.getColumnIndexOrThrow(Entry.HIPSSHIFTSIDE);
        int COLUMN_FOOTSTATE = cursor.getColumnIndexOrThrow(Entry.FOOTSTATE);
        int COLUMN_KNEESTILTSIDE = cursor.getColumnIndexOrThrow(Entry.KNEESTILTSIDE);
        int COLUMN_FRONTPICTURE = cursor.getColumnIndexOrThrow(Entry.FRONTPICTURE);
        int COLUMN_SIDEPICTURE = cursor.getColumnIndexOrThrow(Entry.SIDEPICTURE);

        if (cursor.moveToFirst()) {
            do {

                String Id = cursor.getString(COLUMN_ID);
                String Date = cursor.getString(COLUMN_DATE);
                String Time = cursor.getString(COLUMN_TIME);
                String HeadShift = cursor.getString(COLUMN_HEADSHIFT);
                String ShoulderTilt = cursor.getString(COLUMN_SHOULDERTILT);
                String HipsShift = cursor.getString(COLUMN_HIPSSHIFT);
                String HipsTilt = cursor.getString(COLUMN_HIPSTILT);
                String KneeTilt = cursor.getString(COLUMN_KNEETILT);
                String HeadShiftSide = cursor.getString(COLUMN_HEADSHIFTSIDE);
                String ShoulderShiftSide = cursor.getString(COLUMN_SHOULDERSHIFTSIDE);
                String HipsShiftSide = cursor.getString(COLUMN_HIPSSHIFTSIDE);
                String FootState = cursor.getString(COLUMN_FOOTSTATE);
                String KneesTiltSide = cursor.getString(COLUMN_KNEESTILTSIDE);
                String FrontPicture = cursor.getString(COLUMN_FRONTPICTURE);
                String SidePicture = cursor.getString(COLUMN_SIDEPICTURE);

                // The cursor reads foot state before knees tilt side, but this array puts
                // kneesTiltSide at index 11 and footState at 12, matching setInfo. The array
                // order, not the read order, decides which field gets which value.
                String[] temp = {Id, Date, Time, HeadShift, ShoulderTilt, HipsShift, HipsTilt, KneeTilt, HeadShiftSide, ShoulderShiftSide, HipsShiftSide, KneesTiltSide, FootState, FrontPicture, SidePicture};

                DbInfo info = new DbInfo(temp);

                results.add(info);

            } while (cursor.moveToNext());
        }
        cursor.close();

        return results;
    }

    /**
     * Returns rows whose entryid equals the value in whereArgs, which binds to the single "?"
     * placeholder. Sorting by entryid descending cannot separate rows that all share that entryid,
     * so their relative order is whatever SQLite returns.
     */
    public List<DbInfo> getIdInfo(String[] whereArgs) {

        List<DbInfo> results = new ArrayList<>();

        String order = Entry.ENTRY_ID + " DESC ";
        SQLiteDatabase db = this.getWritableDatabase();

        // Only the fifteen data columns are fetched; _id is left out, and DbInfo has no field for
        // it.
        String[] projection = {
                Entry.ENTRY_ID,
                Entry.DATE,
                Entry.TIME,
                Entry.HEADSHIFT,
                Entry.SHOULDERTILT,
                Entry.HIPSSHIFT,
                Entry.HIPSTILT,
                Entry.KNEETILT,
                Entry.HEADSHIFTSIDE,
                Entry.SHOULDERSHIFTSIDE,
                Entry.HIPSSHIFTSIDE,
                Entry.KNEESTILTSIDE,
                Entry.FOOTSTATE,
                Entry.FRONTPICTURE,
                Entry.SIDEPICTURE
        };

        Cursor cursor = db.query(Entry.TABLE_NAME, projection, Entry.ENTRY_ID + "=?", whereArgs, null, null, order);

        int COLUMN_ID = cursor.getColumnIndexOrThrow(Entry.ENTRY_ID);
        int COLUMN_DATE = cursor.getColumnIndexOrThrow(Entry.DATE);
        int COLUMN_TIME = cursor.getColumnIndexOrThrow(Entry.TIME);
        int COLUMN_HEADSHIFT = cursor.getColumnIndexOrThrow(Entry.HEADSHIFT);
        int COLUMN_SHOULDERTILT = cursor.getColumnIndexOrThrow(Entry.SHOULDERTILT);
        int COLUMN_HIPSSHIFT = cursor.getColumnIndexOrThrow(Entry.HIPSSHIFT);
        int COLUMN_HIPSTILT = cursor.getColumnIndexOrThrow(Entry.HIPSTILT);
        int COLUMN_KNEETILT = cursor.getColumnIndexOrThrow(Entry.KNEETILT);
        int COLUMN_HEADSHIFTSIDE = cursor.getColumnIndexOrThrow(Entry.HEADSHIFTSIDE);
        int COLUMN_SHOULDERSHIFTSIDE = cursor.getColumnIndexOrThrow(Entry.SHOULDERSHIFTSIDE);
        int COLUMN_HIPSSHIFTSIDE = cursor.getColumnIndexOrThrow(Entry.HIPSSHIFTSIDE);

        int COLUMN_FOOTSTATE = cursor.getColumnIndexOrThrow(Entry.FOOTSTATE);
        int COLUMN_KNEESTILTSIDE = cursor.getColumnIndexOrThrow(Entry.KNEESTILTSIDE);
        int COLUMN_FRONTPICTURE = cursor.getColumnIndexOrThrow(Entry.FRONTPICTURE);
        int COLUMN_SIDEPICTURE = cursor.getColumnIndexOrThrow(Entry.SIDEPICTURE);


        if (cursor.moveToFirst()) {
            do {

                String Id = cursor.getString(COLUMN_ID);
                String Date = cursor.getString(COLUMN_DATE);
                String Time = cursor.getString(COLUMN_TIME);
                String HeadShift = cursor.getString(COLUMN_HEADSHIFT);
                String ShoulderTilt = cursor.getString(COLUMN_SHOULDERTILT);
                String HipsShift = cursor.getString(COLUMN_HIPSSHIFT);
                String HipsTilt = cursor.getString(COLUMN_HIPSTILT);
                String KneeTilt = cursor.getString(COLUMN_KNEETILT);
                String HeadShiftSide = cursor.getString(COLUMN_HEADSHIFTSIDE);
                String ShoulderShiftSide = cursor.getString(COLUMN_SHOULDERSHIFTSIDE);
                String HipsShiftSide = cursor.getString(COLUMN_HIPSSHIFTSIDE);
                String FootState = cursor.getString(COLUMN_FOOTSTATE);
                String KneesTiltSide = cursor.getString(COLUMN_KNEESTILTSIDE);
                String FrontPicture = cursor.getString(COLUMN_FRONTPICTURE);
                String SidePicture = cursor.getString(COLUMN_SIDEPICTURE);

                // Same reordering as in getALL, so the array matches setInfo's layout.
                String[] temp = {Id, Date, Time, HeadShift, ShoulderTilt, HipsShift, HipsTilt, KneeTilt, HeadShiftSide, ShoulderShiftSide, HipsShiftSide, KneesTiltSide, FootState, FrontPicture, SidePicture};

                DbInfo info = new DbInfo(temp);

                results.add(info);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return results;
    }

    /**
     * Deletes every row whose frontPicture equals fp exactly, so rows sharing that value are all
     * removed. If nothing matches, nothing is deleted.
     */
    public void removeData(String fp) {

        SQLiteDatabase db = this.getWritableDatabase();

        String[] whereArgs = {fp};

        db.delete(Entry.TABLE_NAME, Entry.FRONTPICTURE + "=?", whereArgs);

        db.close();


    }

    /**
     * Discards all stored records by dropping the table, then rebuilds an empty one through
     * onCreate. oldVersion and newVersion are not consulted.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        String SQL_DELETE_ENTRIES = "DROP TABLE IF EXISTS " + Entry.TABLE_NAME;
        db.execSQL(SQL_DELETE_ENTRIES);
        onCreate(db);
    }

    /**
     * SQLiteOpenHelper's default downgrade handling throws. Delegating here makes a lower version
     * behave like an upgrade and wipe the table.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onUpgrade(db, oldVersion, newVersion);
    }

    /**
     * Shared names for the table and its columns; BaseColumns contributes _ID, the auto-increment
     * key. The same strings are used in onCreate, in the queries and as ContentValues keys, so
     * renaming one here changes the column it refers to everywhere. An existing database file
     * keeps the old column names until the table is recreated.
     */
    public abstract static class Entry implements BaseColumns {
        public static final String TABLE_NAME = "entry";
        public static final String ENTRY_ID = "entryid";
        public static String HEADSHIFT = "headShift";
        public static String SHOULDERTILT = "shoulderTilt";
        public static String HIPSSHIFT = "hipsShift";
        public static String HIPSTILT = "hipsTilt";
        public static String KNEETILT = "kneeTilt";
        public static String HEADSHIFTSIDE = "headShiftSide";
        public static String SHOULDERSHIFTSIDE = "shoulderShiftSide";
        public static String HIPSSHIFTSIDE = "hipsShiftSide";
        public static String KNEESTILTSIDE = "kneesTiltSide";
        public static String FOOTSTATE = "footState";
        public static String DATE = "date";
        public static String TIME = "time";
        public static String FRONTPICTURE = "frontPicture";
        public static String SIDEPICTURE = "sidePicture";
    }
}
