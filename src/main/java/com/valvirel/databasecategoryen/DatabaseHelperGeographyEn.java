/*
 * Points the shared English reader, EnQuestionDatabase, at table category_geography; all opening
 * and reading happen in that superclass.
 */
package com.valvirel.databasecategoryen;

import android.content.Context;

import com.valvirel.databaseen.EnQuestionDatabase;

/** English questions for the Geography category. */
public class DatabaseHelperGeographyEn extends EnQuestionDatabase {

    public DatabaseHelperGeographyEn(Context context) {
        super(context, "category_geography");
    }
}
