/*
 * Supplies four level-4 Khmer rows for kh_level4.db, inserted by KhQuestionDatabase when the file
 * is created and read shuffled.
 */
package com.valvirel.databasekh;

import android.content.Context;

/** Khmer questions of game level 4. */
public class DatabaseHelperLevel4 extends KhQuestionDatabase {

    /**
     * Indexes 0 to 5 feed QUESTION, OPTA to OPTD and ANSWER; the answer repeats one option, and
     * edits need VERSION raised.
     */
    static final String[][] ROWS = {
            {"ខេត្តណាដែលល្បីល្បាញទូទាំងពិភពលោកដោយម្រេច?", "កំពត", "ក្រចេះ", "ស្វាយរៀង", "ឧត្តរមានជ័យ", "កំពត"},
            {"កម្ពុជាទទួលបានឯករាជ្យពីប្រទេសបារាំងនៅឆ្នាំណា?", "ឆ្នាំ១៩៤៥", "ឆ្នាំ១៩៥៣", "ឆ្នាំ១៩៧០", "ឆ្នាំ១៩៩៣", "ឆ្នាំ១៩៥៣"},
            {"អក្សរខ្មែរមានព្យញ្ជនៈចំនួនប៉ុន្មានតួ?", "២៣ តួ", "២៨ តួ", "៣៣ តួ", "៤២ តួ", "៣៣ តួ"},
            {"កន្លែងដែលទន្លេមេគង្គ ទន្លេសាប និងទន្លេបាសាក់ជួបគ្នានៅភ្នំពេញ ហៅថាអ្វី?", "ព្រែកព្នៅ", "ចតុមុខ", "ក្បាលថ្នល់", "បឹងកេងកង", "ចតុមុខ"},
    };

    public DatabaseHelperLevel4(Context context) {
        super(context, "kh_level4", ROWS);
    }
}
