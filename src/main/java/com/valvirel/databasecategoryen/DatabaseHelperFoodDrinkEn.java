package com.valvirel.databasecategoryen;

import android.content.Context;

import com.valvirel.databaseen.EnQuestionDatabase;

/** English questions for the Food and Drink category. */
public class DatabaseHelperFoodDrinkEn extends EnQuestionDatabase {

    public DatabaseHelperFoodDrinkEn(Context context) {
        super(context, "category_food_drink");
    }
}
