/*
 * Selects table level14 for EnQuestionDatabase, which does all reading of the English file.
 */
package com.valvirel.databaseen;

import android.content.Context;

/** English questions for level 14. */
public class DatabaseHelperLevel14En extends EnQuestionDatabase {

    public DatabaseHelperLevel14En(Context context) {
        super(context, "level14");
    }
}
