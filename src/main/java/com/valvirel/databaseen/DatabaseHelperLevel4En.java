/*
 * Selects table level4 for EnQuestionDatabase, which does all reading of the English file.
 */
package com.valvirel.databaseen;

import android.content.Context;

/** English questions for level 4. */
public class DatabaseHelperLevel4En extends EnQuestionDatabase {

    public DatabaseHelperLevel4En(Context context) {
        super(context, "level4");
    }
}
