package com.valvirel.khmerquizgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.widget.TextView;

import com.valvirel.khgetegory.ArtistActivity;
import com.valvirel.khgetegory.GlobalActivity;
import com.valvirel.khgetegory.HistoryActivity;
import com.valvirel.khgetegory.TourismActivity;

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

    /** Left mid-question, a game stops its clock in the pause dialog until the player is back. */
    @Test
    public void leavingTheAppMidQuestionPausesTheGame() {
        Quiz quiz = khmerCategory("btn_touristm_getegory", "TourismDatabaseHelper");
        assertTrue(phone.top() instanceof TourismActivity);
        quiz.waitForAnswers();
        phone.away(60);
        assertEquals(phone.top().getString(R.string.resum_game), phone.text("btn_resum"));
        phone.tap("btn_resum");
        phone.idle(1);
        assertTrue(phone.text("txtduration"), quiz.seconds() >= 28);
        phone.back();
        phone.tap("btn_finish");
    }

    /** A dialog rebuild already posted when a help opens does not take the place of the shown help dialog. */
    @Test
    public void aHelpOpenedJustAfterADialogRebuildWasPostedStillCloses() throws InterruptedException {
        Quiz quiz = khmerCategory("btn_artist_getegory", "ArtistDatabaseHelper");
        assertTrue(phone.top() instanceof ArtistActivity);
        quiz.waitForAnswers();
        // The dialogs are rebuilt every second until one opens: one rebuild is posted and not yet run.
        Thread.sleep(1100);
        phone.view("txt_visitorhelp").performClick();
        phone.tap("btn_return_visitor");
        assertNull(phone.dialog());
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
