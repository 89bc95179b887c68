/*
 * Keeps one Khmer question table per database file named after the table, builds and fills it from
 * the subclass's rows when SQLite first creates the file, and returns its rows shuffled. The
 * subclass constructor supplies table and rows; onCreate runs once per file, onUpgrade drops and
 * rebuilds the table after VERSION rises, and getAllQuestions opens, queries and closes the helper
 * on each call.
 */
package com.valvirel.databasekh;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.valvirel.objects.Question;

import java.util.ArrayList;
import java.util.List;

/** One Khmer question table in its own database file, filled once with its rows and read back in random order. */
public class KhQuestionDatabase extends SQLiteOpenHelper {

    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on existing files, which rebuilds the
     * table from the current rows.
     */
    private static final int VERSION = 1;

    private final String table;
    private final String[][] rows;

    public KhQuestionDatabase(Context context, String table, String[][] rows) {
        super(context, table + ".db", null, VERSION);
        this.table = table;
        this.rows = rows;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // ID INTEGER PRIMARY KEY becomes the rowid, so the inserts below leave it out and SQLite
        // numbers rows 1, 2, 3.
        db.execSQL("CREATE TABLE " + table + " (ID INTEGER PRIMARY KEY, QUESTION TEXT, OPTA TEXT,"
                + " OPTB TEXT, OPTC TEXT, OPTD TEXT, ANSWER TEXT)");
        for (String[] row : rows) {
            ContentValues values = new ContentValues();
            values.put("QUESTION", row[0]);
            values.put("OPTA", row[1]);
            values.put("OPTB", row[2]);
            values.put("OPTC", row[3]);
            values.put("OPTD", row[4]);
            values.put("ANSWER", row[5]);
            db.insert(table, null, values);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + table);
        onCreate(db);
    }

    public List<Question> getAllQuestions() {
        List<Question> list = new ArrayList<>();
        // ORDER BY RANDOM() gives a fresh order on every call; an empty table yields an empty
        // list.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT QUESTION, OPTA, OPTB, OPTC, OPTD, ANSWER FROM "
                + table + " ORDER BY RANDOM()", null);
        try {
            while (cursor.moveToNext()) {
                list.add(new Question(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4), cursor.getString(5)));
            }
        } finally {
            cursor.close();
            close(); // the callers never close a helper; reopened on the next call
        }
        return list;
    }
}
