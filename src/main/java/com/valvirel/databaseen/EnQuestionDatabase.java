package com.valvirel.databaseen;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.valvirel.objects.Question;
import com.valvirel.objects.UtilGame;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads one question table of the English database dataen4.db, the file the English screens copy
 * from the assets; each English level and category helper names its own table.
 */
public class EnQuestionDatabase extends SQLiteOpenHelper {

    private final String table;

    public EnQuestionDatabase(Context context, String table) {
        super(context, UtilGame.DATABASE_NAME, null, UtilGame.DATABASE_VERSION);
        this.table = table;
        // The screens copy the asset over the file while a connection is open. A write-ahead log
        // beside it would be checkpointed into the copied file on close, so use a rollback journal.
        setWriteAheadLoggingEnabled(false);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Nothing to create: the tables come from the copied asset.
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The asset carries the current version; nothing to migrate.
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Keep the copied file as it is.
    }

    /**
     * Returns every row of this helper's table in a new random order. Any connection opened before
     * the asset was copied over the file is closed first, so the rows come from the file as it is now.
     */
    public List<Question> getAllQuestions() {
        close();
        List<Question> questions = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT QUESTION, OPTA, OPTB, OPTC, OPTD, ANSWER FROM " + table
                + " ORDER BY RANDOM()", null);
        try {
            while (cursor.moveToNext()) {
                questions.add(new Question(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getString(4), cursor.getString(5)));
            }
        } finally {
            cursor.close();
            close();
        }
        return questions;
    }
}
