/*
 * Supplies four level-3 Khmer rows, written into kh_level3.db by KhQuestionDatabase on first
 * creation and read back shuffled.
 */
package com.valvirel.databasekh;

import android.content.Context;

/** Khmer questions of game level 3. */
public class DatabaseHelperLevel3 extends KhQuestionDatabase {

    /**
     * Order per row is question, four options, answer matching one option exactly; existing files
     * keep old rows until VERSION rises.
     */
    static final String[][] ROWS = {
            {"បុណ្យចូលឆ្នាំថ្មីប្រពៃណីខ្មែរ ជាធម្មតាប្រារព្ធឡើងនៅខែណា?", "ខែមករា", "ខែមេសា", "ខែតុលា", "ខែធ្នូ", "ខែមេសា"},
            {"ប្រទេសកម្ពុជាមានព្រំដែនគោកជាប់នឹងប្រទេសប៉ុន្មាន?", "២ ប្រទេស", "៣ ប្រទេស", "៤ ប្រទេស", "៥ ប្រទេស", "៣ ប្រទេស"},
            {"ភ្នំខ្ពស់ជាងគេបំផុតនៅប្រទេសកម្ពុជាគឺភ្នំអ្វី?", "ភ្នំគូលែន", "ភ្នំបូកគោ", "ភ្នំឱរ៉ាល់", "ភ្នំសំពៅ", "ភ្នំឱរ៉ាល់"},
            {"នៅសម្ពាធបរិយាកាសធម្មតា ទឹកកករលាយនៅសីតុណ្ហភាពប៉ុន្មាន?", "០ អង្សាសេ", "១០ អង្សាសេ", "៥០ អង្សាសេ", "១០០ អង្សាសេ", "០ អង្សាសេ"},
    };

    public DatabaseHelperLevel3(Context context) {
        super(context, "kh_level3", ROWS);
    }
}
