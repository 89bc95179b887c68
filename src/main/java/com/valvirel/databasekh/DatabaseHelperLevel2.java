/*
 * Supplies four level-2 Khmer rows that KhQuestionDatabase inserts into kh_level2.db on creation
 * and returns in random order.
 */
package com.valvirel.databasekh;

import android.content.Context;

/** Khmer questions of game level 2. */
public class DatabaseHelperLevel2 extends KhQuestionDatabase {

    /**
     * Columns are question, OPTA to OPTD, answer; the answer must equal one option's text, and
     * edits need a VERSION raise.
     */
    static final String[][] ROWS = {
            {"ទន្លេធំជាងគេដែលហូរកាត់ប្រទេសកម្ពុជាគឺទន្លេអ្វី?", "ទន្លេសាប", "ទន្លេមេគង្គ", "ទន្លេបាសាក់", "ស្ទឹងសង្កែ", "ទន្លេមេគង្គ"},
            {"បឹងទឹកសាបធំជាងគេនៅកម្ពុជាគឺបឹងអ្វី?", "បឹងយក្សឡោម", "បឹងកក់", "បឹងទន្លេសាប", "បឹងតាមោក", "បឹងទន្លេសាប"},
            {"ប្រាសាទអង្គរវត្តស្ថិតនៅក្នុងខេត្តណា?", "ព្រះវិហារ", "សៀមរាប", "កំពង់ធំ", "បន្ទាយមានជ័យ", "សៀមរាប"},
            {"ទង់ជាតិកម្ពុជាមានពណ៌អ្វីខ្លះ?", "ក្រហម និងលឿង", "ខៀវ ក្រហម និងស", "បៃតង និងស", "ក្រហម ស និងខ្មៅ", "ខៀវ ក្រហម និងស"},
    };

    public DatabaseHelperLevel2(Context context) {
        super(context, "kh_level2", ROWS);
    }
}
