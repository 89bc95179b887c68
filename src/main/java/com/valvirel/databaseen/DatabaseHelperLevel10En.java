/*
 * Selects table level10 for EnQuestionDatabase, which does all reading of the English file.
 */
package com.valvirel.databaseen;

import android.content.Context;

/** English questions for level 10. */
public class DatabaseHelperLevel10En extends EnQuestionDatabase {

    public DatabaseHelperLevel10En(Context context) {
        super(context, "level10");
    }
}
