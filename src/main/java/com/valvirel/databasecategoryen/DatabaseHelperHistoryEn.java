/*
 * Binds EnQuestionDatabase to table category_history, so getAllQuestions returns that table's rows
 * shuffled; nothing else is overridden.
 */
package com.valvirel.databasecategoryen;

import android.content.Context;

import com.valvirel.databaseen.EnQuestionDatabase;

/** English questions for the History category. */
public class DatabaseHelperHistoryEn extends EnQuestionDatabase {

    public DatabaseHelperHistoryEn(Context context) {
        super(context, "category_history");
    }
}
