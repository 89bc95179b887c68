/*
 * Selects table level5 for EnQuestionDatabase, which does all reading of the English file.
 */
package com.valvirel.databaseen;

import android.content.Context;

/** English questions for level 5. */
public class DatabaseHelperLevel5En extends EnQuestionDatabase {

    public DatabaseHelperLevel5En(Context context) {
        super(context, "level5");
    }
}
