package com.valvirel.databasecategoryen;

import android.content.Context;

import com.valvirel.databaseen.EnQuestionDatabase;

/** English questions for the Art and Literature category. */
public class DatabaseHelperArtLiteratureEn extends EnQuestionDatabase {

    public DatabaseHelperArtLiteratureEn(Context context) {
        super(context, "category_art_literature");
    }
}
