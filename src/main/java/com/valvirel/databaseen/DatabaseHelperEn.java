/*
 * Reads table level1 through EnQuestionDatabase; each level helper differs only by table name.
 */
package com.valvirel.databaseen;

import android.content.Context;

/** English questions for level 1. */
public class DatabaseHelperEn extends EnQuestionDatabase {

    public DatabaseHelperEn(Context context) {
        super(context, "level1");
    }
}
