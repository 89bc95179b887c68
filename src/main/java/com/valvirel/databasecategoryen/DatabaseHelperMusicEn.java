/*
 * Gives EnQuestionDatabase the table name category_music; the superclass does all opening,
 * querying and closing.
 */
package com.valvirel.databasecategoryen;

import android.content.Context;

import com.valvirel.databaseen.EnQuestionDatabase;

/** English questions for the Music category. */
public class DatabaseHelperMusicEn extends EnQuestionDatabase {

    public DatabaseHelperMusicEn(Context context) {
        super(context, "category_music");
    }
}
