/*
 * Reads table category_science through EnQuestionDatabase, which opens the shared English file and
 * shuffles the rows per call.
 */
package com.valvirel.databasecategoryen;

import android.content.Context;

import com.valvirel.databaseen.EnQuestionDatabase;

/** English questions for the Science category. */
public class DatabaseHelperScienceEn extends EnQuestionDatabase {

    public DatabaseHelperScienceEn(Context context) {
        super(context, "category_science");
    }
}
