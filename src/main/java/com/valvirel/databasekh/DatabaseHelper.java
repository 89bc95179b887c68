/*
 * Supplies five level-1 Khmer rows that KhQuestionDatabase writes into kh_level1.db when the file
 * is created, then reads back shuffled.
 */
package com.valvirel.databasekh;

import android.content.Context;

/** Khmer questions of game level 1. */
public class DatabaseHelper extends KhQuestionDatabase {

    /**
     * Each row is question, options A to D, then the answer repeating one option's text; edits
     * reach installed files only after VERSION rises.
     */
    static final String[][] ROWS = {
            {"រាជធានីនៃព្រះរាជាណាចក្រកម្ពុជាគឺទីក្រុងណា?", "សៀមរាប", "ភ្នំពេញ", "បាត់ដំបង", "កំពត", "ភ្នំពេញ"},
            {"មួយសប្តាហ៍មានប៉ុន្មានថ្ងៃ?", "៥ ថ្ងៃ", "៦ ថ្ងៃ", "៧ ថ្ងៃ", "៨ ថ្ងៃ", "៧ ថ្ងៃ"},
            {"រូបិយប័ណ្ណជាតិរបស់កម្ពុជាគឺអ្វី?", "ប្រាក់បាត", "ប្រាក់ដុង", "ប្រាក់គីប", "ប្រាក់រៀល", "ប្រាក់រៀល"},
            {"ព្រះអាទិត្យរះនៅទិសណា?", "ទិសខាងកើត", "ទិសខាងលិច", "ទិសខាងជើង", "ទិសខាងត្បូង", "ទិសខាងកើត"},
            {"តាមប្រតិទិនសុរិយគតិ មួយឆ្នាំមានប៉ុន្មានខែ?", "១០ ខែ", "១១ ខែ", "១២ ខែ", "១៣ ខែ", "១២ ខែ"},
    };

    public DatabaseHelper(Context context) {
        super(context, "kh_level1", ROWS);
    }
}
