/*
 * Selects table level13 for EnQuestionDatabase, which does all reading of the English file.
 */
package com.valvirel.databaseen;

import android.content.Context;

/** English questions for level 13. */
public class DatabaseHelperLevel13En extends EnQuestionDatabase {

    public DatabaseHelperLevel13En(Context context) {
        super(context, "level13");
    }
}
