package com.valvirel.databaseen;

import android.content.Context;

/** English questions for level 9; the game reads index 7 of the list, so the table holds at least 8 rows. */
public class DatabaseHelperLevel9En extends EnQuestionDatabase {

    public DatabaseHelperLevel9En(Context context) {
        super(context, "level9");
    }
}
