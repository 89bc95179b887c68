package com.valvirel.khmerquizgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.widget.TextView;

import com.valvirel.khgetegory.GlobalActivity;
import com.valvirel.khgetegory.HistoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** The mended slips: each test fails on the line as first written. */
@RunWith(RobolectricTestRunner.class)
public class SlipsTest {
    static final String[] PERCENT_LABELS = {"txt_a", "txt_b", "txt_c", "percent_d"};

    private final Phone phone = new Phone();
    private final SharedPreferences prefs = phone.prefs();

    /** Opens a Khmer category game from the chooser and returns its quiz. */
    private Quiz khmerCategory(String image, String helper) {
        prefs.edit().putInt("KH-EN", 1).commit();
        phone.launch();
        phone.tap("btn_getegory_main");
        phone.tap(image);
        return new Quiz(phone, "com.valvirel.databasegetegorykh." + helper);
    }

    /** The question after a help dialog gets the full 30 s, not the seconds left when it closed. */
    @Test
    public void theNextQuestionAfterAHelpDialogStartsFromThirtySeconds() {
        prefs.edit().putInt("KH-EN", 1).commit();
        phone.launch();
        phone.tap("go");
        Quiz quiz = new Quiz(phone, GameFlowTest.KHMER_LEVELS);
        quiz.waitForAnswers();
        phone.idle(10);
        phone.tap("txt_visitorhelp");
        phone.tap("btn_return_visitor");
        quiz.answer(true);
        quiz.waitForNext(2);
        quiz.waitForAnswers();
        phone.idle(1);
        assertTrue(phone.text("txtduration"), quiz.seconds() == 28 || quiz.seconds() == 29);
        phone.idle(25);
        assertNull(phone.dialog());
        quiz.answer(false);
        quiz.waitForNext(3);
        assertNotNull(phone.dialog());
        phone.tap("btn_home");
    }

    /** Every draw of the audience help fills in all four percentages. */
    @Test
    public void theAudienceHelpAlwaysFillsInAllFourPercentages() {
        Quiz quiz = khmerCategory("btn_global_getegory", "GlobalDatabaseHelper");
        assertTrue(phone.top() instanceof GlobalActivity);
        quiz.waitForAnswers();
        for (int draw = 0; draw < 40; draw++) {
            // The help is used up after one draw; re-enable it here for the next.
            phone.view("txt_visitorhelp").setEnabled(true);
            phone.tap("txt_visitorhelp");
            for (String label : PERCENT_LABELS) {
                assertTrue("draw " + draw + " " + label + ": '" + phone.text(label) + "'", phone.text(label).endsWith("%"));
                ((TextView) phone.view(label)).setText("");
            }
            phone.tap("btn_return_visitor");
        }
        quiz.answer(false);
        quiz.waitForNext(2);
        assertNotNull(phone.dialog());
        phone.tap("btn_home");
    }

    /** In an untimed Khmer category game the pause dialog still resumes after a second has passed. */
    @Test
    public void thePauseDialogResumesInAnUntimedCategoryGame() {
        prefs.edit().putBoolean("toggleButtonTime", false).commit();
        Quiz quiz = khmerCategory("btn_calture_getegory", "HistoryDatabaseHelper");
        assertTrue(phone.top() instanceof HistoryActivity);
        quiz.waitForAnswers();
        phone.back();
        assertTrue(phone.view("btn_resum").isShown());
        phone.pass(1500);
        phone.tap("btn_resum");
        assertNull(phone.dialog());
        phone.back();
        phone.tap("btn_finish");
        assertTrue(phone.top() instanceof MainActivityKh);
    }
}
