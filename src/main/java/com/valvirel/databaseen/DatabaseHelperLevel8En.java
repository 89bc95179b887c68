/*
 * Selects table level8 for EnQuestionDatabase, which does all reading of the English file.
 */
package com.valvirel.databaseen;

import android.content.Context;

/** English questions for level 8. */
public class DatabaseHelperLevel8En extends EnQuestionDatabase {

    public DatabaseHelperLevel8En(Context context) {
        super(context, "level8");
    }
}
