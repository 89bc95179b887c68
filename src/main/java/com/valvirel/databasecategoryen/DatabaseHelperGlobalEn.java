package com.valvirel.databasecategoryen;

import android.content.Context;

import com.valvirel.databaseen.EnQuestionDatabase;

/** English questions for the Global (general knowledge) category. */
public class DatabaseHelperGlobalEn extends EnQuestionDatabase {

    public DatabaseHelperGlobalEn(Context context) {
        super(context, "category_global");
    }
}
