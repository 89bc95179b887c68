package com.valvirel.databasecategoryen;

import android.content.Context;

import com.valvirel.databaseen.EnQuestionDatabase;

/** English questions for the TV and Film category. */
public class DatabaseHelperTvFilmEn extends EnQuestionDatabase {

    public DatabaseHelperTvFilmEn(Context context) {
        super(context, "category_tv_film");
    }
}
