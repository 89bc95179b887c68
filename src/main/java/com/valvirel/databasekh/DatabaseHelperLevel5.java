/*
 * Supplies four level-5 Khmer rows that KhQuestionDatabase stores in kh_level5.db on creation and
 * returns in a new random order.
 */
package com.valvirel.databasekh;

import android.content.Context;

/** Khmer questions of game level 5. */
public class DatabaseHelperLevel5 extends KhQuestionDatabase {

    /**
     * Each row holds question, options A to D and an answer equal to one option; installed files
     * pick up changes only after VERSION rises.
     */
    static final String[][] ROWS = {
            {"នៅឆ្នាំ៨០២ ព្រះបាទជ័យវរ្ម័នទី២ បានប្រារព្ធពិធីប្រកាសខ្លួនជាចក្រពត្តិនៅលើភ្នំណា?", "ភ្នំបាខែង", "ភ្នំគូលែន", "ភ្នំជីសូរ", "ភ្នំដា", "ភ្នំគូលែន"},
            {"បុណ្យអុំទូក បណ្តែតប្រទីប និងសំពះព្រះខែ ប្រារព្ធនៅខែណាតាមចន្ទគតិ?", "ខែពិសាខ", "ខែភទ្របទ", "ខែកត្តិក", "ខែមាឃ", "ខែកត្តិក"},
            {"ភពណាធំជាងគេបំផុតក្នុងប្រព័ន្ធព្រះអាទិត្យ?", "ភពផែនដី", "ភពសៅរ៍", "ភពអង្គារ", "ភពព្រហស្បតិ៍", "ភពព្រហស្បតិ៍"},
            {"ផ្កាជាតិរបស់ប្រទេសកម្ពុជាគឺផ្កាអ្វី?", "ផ្ការំដួល", "ផ្កាឈូក", "ផ្កាម្លិះ", "ផ្កាចំប៉ា", "ផ្ការំដួល"},
    };

    public DatabaseHelperLevel5(Context context) {
        super(context, "kh_level5", ROWS);
    }
}
