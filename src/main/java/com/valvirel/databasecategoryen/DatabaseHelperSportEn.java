/*
 * Binds EnQuestionDatabase to category_sport; getAllQuestions on it returns that table's rows in
 * random order.
 */
package com.valvirel.databasecategoryen;

import android.content.Context;

import com.valvirel.databaseen.EnQuestionDatabase;

/** English questions for the Sport category. */
public class DatabaseHelperSportEn extends EnQuestionDatabase {

    public DatabaseHelperSportEn(Context context) {
        super(context, "category_sport");
    }
}
