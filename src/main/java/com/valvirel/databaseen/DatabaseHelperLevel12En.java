/*
 * Selects table level12 for EnQuestionDatabase, which does all reading of the English file.
 */
package com.valvirel.databaseen;

import android.content.Context;

/** English questions for level 12. */
public class DatabaseHelperLevel12En extends EnQuestionDatabase {

    public DatabaseHelperLevel12En(Context context) {
        super(context, "level12");
    }
}
