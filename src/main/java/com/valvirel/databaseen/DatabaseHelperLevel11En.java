/*
 * Selects table level11 for EnQuestionDatabase, which does all reading of the English file.
 */
package com.valvirel.databaseen;

import android.content.Context;

/** English questions for level 11. */
public class DatabaseHelperLevel11En extends EnQuestionDatabase {

    public DatabaseHelperLevel11En(Context context) {
        super(context, "level11");
    }
}
