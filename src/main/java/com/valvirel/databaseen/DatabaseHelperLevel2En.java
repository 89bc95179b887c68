/*
 * Selects table level2 for EnQuestionDatabase, which does all reading of the English file.
 */
package com.valvirel.databaseen;

import android.content.Context;

/** English questions for level 2. */
public class DatabaseHelperLevel2En extends EnQuestionDatabase {

    public DatabaseHelperLevel2En(Context context) {
        super(context, "level2");
    }
}
