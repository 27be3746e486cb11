/*
 * Stores readings in one SQLite table of ten columns, created in onCreate and rebuilt in place by
 * onUpgrade, and reads them back into GlucoseReading objects. Both list methods map columns by
 * position, so they depend on the column order fixed in the CREATE statements. Index 5, the
 * timestamp, drives sorting but is never copied into a reading. getDailyAverage works on a list
 * that has already been loaded and does not touch the database. The list and delete methods each
 * open the database and close it before returning.
 */
package app.glucose.history;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BloodPressureDatabase extends SQLiteOpenHelper {

    static final String DATABASE = "bpmanager";

    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on an existing database file. A fresh
     * install goes straight to onCreate at this version.
     */
    static final int VERSION = 2;

    static final String TABLE = "bplog";

    static final String KEY_ID = "id";

    static final String KEY_HEARTRATE = "heartrate";

    static final String KEY_SYSTOLIC = "systolic";

    static final String KEY_DIASTOLIC = "diastolic";

    static final String KEY_DATETIME = "datetime";

    /**
     * Holds the epoch milliseconds that SaveReadingListener writes on save. getAllBpLogsNewest
     * sorts on this column.
     */
    static final String KEY_DATETIMESTAMP = "datetimestamp";

    static final String KEY_HEIGHT = "height";

    static final String KEY_HEIGHT_UNIT = "heightunit";

    static final String KEY_WEIGHT = "weight";

    static final String KEY_WEIGHT_UNIT = "weightunit";

    public BloodPressureDatabase(Context context) {
        super(context, DATABASE, null, VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The column order here sets cursor indexes 0 to 9 as used by the list methods. onUpgrade
        // must recreate the table with the same order.
        String sql = "CREATE TABLE " + TABLE + "(" +
                KEY_ID + " INTEGER PRIMARY KEY," +
                KEY_HEARTRATE + " TEXT," +
                KEY_SYSTOLIC + " TEXT," +
                KEY_DIASTOLIC + " TEXT," +
                KEY_DATETIME + " TEXT," +
                KEY_DATETIMESTAMP + " TEXT," +
                KEY_HEIGHT + " TEXT," +
                KEY_HEIGHT_UNIT + " TEXT," +
                KEY_WEIGHT + " TEXT," +
                KEY_WEIGHT_UNIT + " TEXT" +
                ")";
        db.execSQL(sql);
    }

    /**
     * Runs the same steps whatever oldVersion and newVersion are. It keeps id, heartrate,
     * systolic, diastolic and datetime in a temp table, drops bplog and rebuilds it with all ten
     * columns, then copies the rows back and drops the temp table.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        String sql = "CREATE TABLE temp" + TABLE + "(" +
                KEY_ID + " INTEGER PRIMARY KEY," +
                KEY_HEARTRATE + " TEXT," +
                KEY_SYSTOLIC + " TEXT," +
                KEY_DIASTOLIC + " TEXT," +
                KEY_DATETIME + " TEXT" +
                ")";
        db.execSQL(sql);
        String copySql = "INSERT INTO temp" + TABLE +
                " SELECT " + KEY_ID + ", " + KEY_HEARTRATE + ", " + KEY_SYSTOLIC + ", " + KEY_DIASTOLIC
                + ", " + KEY_DATETIME +
                " FROM " + TABLE;
        // INSERT ... SELECT without a column list fills by position, so the SELECT names the five
        // temp columns in their table order.
        db.execSQL(copySql);
        String dropSql = "DROP TABLE " + TABLE;
        db.execSQL(dropSql);
        String createSql = "CREATE TABLE " + TABLE + "(" +
                KEY_ID + " INTEGER PRIMARY KEY," +
                KEY_HEARTRATE + " TEXT," +
                KEY_SYSTOLIC + " TEXT," +
                KEY_DIASTOLIC + " TEXT," +
                KEY_DATETIME + " TEXT," +
                KEY_DATETIMESTAMP + " TEXT," +
                KEY_HEIGHT + " TEXT," +
                KEY_HEIGHT_UNIT + " TEXT," +
                KEY_WEIGHT + " TEXT," +
                KEY_WEIGHT_UNIT + " TEXT" +
                ")";
        db.execSQL(createSql);
        // The five nulls fill datetimestamp, height, heightunit, weight and weightunit for the
        // older rows. SQLite treats null as the smallest value, so these rows come last under the
        // descending sort in getAllBpLogsNewest.
        String c2Sql = "INSERT INTO " + TABLE + " SELECT " + KEY_ID + ", " + KEY_HEARTRATE + ", " + KEY_SYSTOLIC +", " + KEY_DIASTOLIC
                +", " + KEY_DATETIME + ", null," +" " + "null" + ", " + "null" + ", " + "null" + ", " + "null" +  " FROM temp" + TABLE;
        db.execSQL(c2Sql);
        // The temp table is dropped only after its rows are back in bplog.
        String dropSql2 = "DROP TABLE temp" + TABLE;
        db.execSQL(dropSql2);
    }

    /**
     * Has no ORDER BY, so rows come in whatever order SQLite returns. An empty table yields an
     * empty list because moveToFirst returns false.
     */
    public List<GlucoseReading> getAllBpLogs() {
        List<GlucoseReading> glist = new ArrayList<>();
        SQLiteDatabase db = getWritableDatabase();
        String sql = "SELECT " + " * FROM " + TABLE;
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor.moveToFirst()) {
            do {
                GlucoseReading glucoseReading = new GlucoseReading();
                // The id column is read as text and parsed. Index 5 is skipped, so readings built
                // here carry no timestamp.
                glucoseReading.id = (Integer.parseInt(cursor.getString(0)));
                glucoseReading.heartRate = cursor.getString(1);
                glucoseReading.systolic = cursor.getString(2);
                glucoseReading.diastolic = cursor.getString(3);
                glucoseReading.dateTime = cursor.getString(4);
                glucoseReading.height = cursor.getString(6);
                glucoseReading.heightUnit = cursor.getString(7);
                glucoseReading.weight = cursor.getString(8);
                glucoseReading.weightUnit = cursor.getString(9);
                glist.add(glucoseReading);
            } while (cursor.moveToNext());
        }
        // The cursor and the database are both closed before returning, so the list holds plain
        // strings rather than live cursor data.
        cursor.close();
        db.close();
        return glist;
    }

    public List<GlucoseReading> getAllBpLogsNewest() {
        List<GlucoseReading> glist = new ArrayList<>();
        SQLiteDatabase db = getWritableDatabase();
        // Sorts on the stored epoch milliseconds, for example 1700000000000 before 1600000000000,
        // so the latest saves come first.
        String sql = "SELECT " + " * FROM " + TABLE + " ORDER BY "+ KEY_DATETIMESTAMP + " DESC";
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor.moveToFirst()) {
            do {
                GlucoseReading glucoseReading = new GlucoseReading();
                glucoseReading.id = (Integer.parseInt(cursor.getString(0)));
                glucoseReading.heartRate = cursor.getString(1);
                glucoseReading.systolic = cursor.getString(2);
                glucoseReading.diastolic = cursor.getString(3);
                glucoseReading.dateTime = cursor.getString(4);
                glucoseReading.height = cursor.getString(6);
                glucoseReading.heightUnit = cursor.getString(7);
                glucoseReading.weight = cursor.getString(8);
                glucoseReading.weightUnit = cursor.getString(9);
                glist.add(glucoseReading);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return glist;
    }

    /**
     * Keeps the readings from entireHistory that fall on the same calendar day as day. It sums
     * their systolic and diastolic values and any non-empty heart rates, divides each sum by the
     * count, and truncates each average to an int string. Example: systolic values 120 and 131
     * give 251 / 2 = 125.5, returned as "125". With no match, count is 0, each average is NaN, and
     * the int cast turns NaN into 0.
     */
    public GlucoseReading getDailyAverage(List<GlucoseReading> entireHistory, Date day) {
        int count = 0;
        double sumHeartRate = 0;
        double sumSystolic = 0;
        double sumDiastolic = 0;
        //Get all readings for the day and average them out.
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy hh:mm aa");
        // Formatting both dates with this day-only pattern drops the time, so a reading matches at
        // any hour of that calendar day.
        SimpleDateFormat dayFormat = new SimpleDateFormat("dd/MM/yyyy");
        for (GlucoseReading entry : entireHistory) {
            try {
                // dateTime must follow the df pattern. A reading that fails to parse has its stack
                // trace printed and is left out of the count.
                if (dayFormat.format(df.parse(entry.dateTime)).equals(dayFormat.format(day))) {
                    // Empty heart rates add nothing to the heart-rate sum but still raise count,
                    // because every matching reading is counted.
                    if (!entry.heartRate.equals(""))
                        sumHeartRate += Double.parseDouble(entry.heartRate);
                    sumSystolic += Double.parseDouble(entry.getSystolic());
                    sumDiastolic += Double.parseDouble(entry.getDiastolic());
                    count++;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        //Averaged reading values
        sumHeartRate /= count;
        sumSystolic /= count;
        sumDiastolic /= count;
        // The averages are passed as heart rate, systolic, then diastolic, followed by day
        // formatted with the full date-and-time pattern.
        return new GlucoseReading(
                String.valueOf((int) sumHeartRate),
                String.valueOf((int) sumSystolic),
                String.valueOf((int) sumDiastolic),
                df.format(day)
        );
    }

    /** Deletes every reading. */
    public void deleteAll() {
        SQLiteDatabase db = getWritableDatabase();
        // A null where clause and null arguments remove every row while keeping the table and its
        // columns.
        db.delete(TABLE, null, null);
        db.close();
    }

    public void deleteBpLog (GlucoseReading glucoseReading) {
        SQLiteDatabase db = getWritableDatabase();
        // Matches on id alone, passed as a bound argument. If no row has that id, nothing is
        // deleted.
        db.delete(TABLE, KEY_ID + " = ?",
                new String[] { String.valueOf(glucoseReading.id) });
        db.close();
    }
}
