/*
 * Selects table level15 for EnQuestionDatabase, which does all reading of the English file.
 */
package com.valvirel.databaseen;

import android.content.Context;

/** English questions for level 15. */
public class DatabaseHelperLevel15En extends EnQuestionDatabase {

    public DatabaseHelperLevel15En(Context context) {
        super(context, "level15");
    }
}
