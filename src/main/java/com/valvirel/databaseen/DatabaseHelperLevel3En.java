/*
 * Selects table level3 for EnQuestionDatabase, which does all reading of the English file.
 */
package com.valvirel.databaseen;

import android.content.Context;

/** English questions for level 3. */
public class DatabaseHelperLevel3En extends EnQuestionDatabase {

    public DatabaseHelperLevel3En(Context context) {
        super(context, "level3");
    }
}
