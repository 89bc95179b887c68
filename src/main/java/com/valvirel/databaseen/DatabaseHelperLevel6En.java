/*
 * Selects table level6 for EnQuestionDatabase, which does all reading of the English file.
 */
package com.valvirel.databaseen;

import android.content.Context;

/** English questions for level 6. */
public class DatabaseHelperLevel6En extends EnQuestionDatabase {

    public DatabaseHelperLevel6En(Context context) {
        super(context, "level6");
    }
}
