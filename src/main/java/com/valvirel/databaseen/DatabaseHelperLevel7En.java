/*
 * Selects table level7 for EnQuestionDatabase, which does all reading of the English file.
 */
package com.valvirel.databaseen;

import android.content.Context;

/** English questions for level 7. */
public class DatabaseHelperLevel7En extends EnQuestionDatabase {

    public DatabaseHelperLevel7En(Context context) {
        super(context, "level7");
    }
}
