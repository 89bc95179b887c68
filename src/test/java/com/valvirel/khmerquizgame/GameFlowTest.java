/*
 * Robolectric tests of the 15-question level game in both languages, driven through Phone and Quiz
 * from the menu to the result dialog. They cover winning every rung and the saved scores, a wrong
 * answer's button colours and fail grade, the countdown and its off switch, each help working
 * once, the pause dialog's resume, restart and finish, and the result dialog's replay, share and
 * home buttons. play stores the language, launches and taps go; the steps after it advance the
 * game's timers through Quiz and Phone.
 */
package com.valvirel.khmerquizgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import com.valvirel.objects.KhmerRender;
import com.valvirel.objects.Question;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


/** The two 15-question games, from the menu to the result, with the helps, the clock and the pause dialog. */
@RunWith(RobolectricTestRunner.class)
public class GameFlowTest {
    /**
     * Class names of the level helpers for each language, built by Quiz.levels from a package, the
     * level-1 name and a pattern for the rest.
     */
    static final String[] KHMER_LEVELS = Quiz.levels("com.valvirel.databasekh.", "DatabaseHelper", "DatabaseHelperLevel%d");
    static final String[] ENGLISH_LEVELS = Quiz.levels("com.valvirel.databaseen.", "DatabaseHelperEn", "DatabaseHelperLevel%dEn");

    private final Phone phone = new Phone();
    private final SharedPreferences prefs = phone.prefs();

    /**
     * Returns the drawable resource id a view's background was created from, read through
     * Robolectric's shadow.
     */
    private int background(String idName) {
        return shadowOf(phone.view(idName).getBackground()).getCreatedFromResId();
    }

    /** Opens the game from the menu of the language (1 Khmer, 2 English) and returns its quiz. */
    private Quiz play(int language) {
        // Committed before launch so the menu opened is that of the language.
        prefs.edit().putInt("KH-EN", language).commit();
        phone.launch();
        phone.tap("go");
        // Quiz gets the helper list of the language that was launched.
        return new Quiz(phone, language == 1 ? KHMER_LEVELS : ENGLISH_LEVELS);
    }

    private void winAllFifteen(int language, String currency) {
        Quiz quiz = play(language);
        // Rung n must show question number n, a right answer shows PRIZES[n - 1], and the wait
        // targets n + 1; after rung 15 that wait ends on the result.
        for (int n = 1; n <= 15; n++) {
            assertTrue(phone.text("txtquestion").startsWith(n + "."));
            assertNotNull(quiz.shown());
            quiz.answer(true);
            assertTrue(phone.text("txtpoint").endsWith(":" + Quiz.PRIZES[n - 1] + currency));
            quiz.waitForNext(n + 1);
        }
        // KhmerRender leaves non-Khmer characters unchanged, so rendering the English pass string
        // too does no harm.
        assertEquals(new KhmerRender().renderKhmer(phone.top().getString(
                language == 1 ? R.string.pass_level : R.string.pass_level_en)), phone.text("txt_grade"));
        // 100000000 is the fifteenth prize; it is saved as best score and last play, then shown by
        // both money screen lines.
        assertEquals("100000000" + currency, phone.text("txt_score"));
        assertEquals(100000000, prefs.getInt("SCORE_LEVEL1", 0));
        assertEquals(100000000, prefs.getInt("addscorelastplay", 0));
        phone.tap("btn_home");
        phone.tap("btn_money");
        assertTrue(phone.text("txtgame_maxpoint").contains(":100000000"));
        assertTrue(phone.text("txtgame_lastplay").contains(":100000000"));
    }

    @Test
    public void khmerGameIsWonThroughAllFifteenRungs() {
        // Khmer amounts end with a space and the riel sign U+17DB.
        winAllFifteen(1, " \u17DB");
    }

    @Test
    public void englishGameCopiesItsDatabaseAndIsWonThroughAllFifteenRungs() {
        // Deleting the English file first forces the copy from the assets, and the toast check
        // confirms it raised no error.
        phone.app.getDatabasePath("dataen4.db").delete();
        winAllFifteen(2, " $");
        assertNotEquals("Loading data error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWrongAnswerMarksBothButtonsAndEndsWithTheFailGrade() {
        // Zeroed so the 10000 checked below can only come from this game.
        prefs.edit().putInt("SCORE_LEVEL1", 0).commit();
        Quiz quiz = play(1);
        quiz.answer(true);
        quiz.waitForNext(2);
        quiz.waitForAnswers();
        // The right button is taken before answering wrong, so its highlight can be checked
        // afterwards.
        String right = quiz.button(true);
        String wrong = quiz.answer(false);
        // The chosen wrong button gets btn_press_wrong while the right one gets btn_press_hover.
        assertEquals(R.drawable.btn_press_wrong, background(wrong));
        assertEquals(R.drawable.btn_press_hover, background(right));
        // In the wait after the answer neither Back nor a help can hold the game on this question.
        phone.back();
        assertNull(phone.dialog());
        assertFalse(phone.view("txt_visitorhelp").isEnabled());
        quiz.waitForNext(3);
        // Wrong on question 2 ends the game holding the question 1 prize, 10000.
        assertEquals(new KhmerRender().renderKhmer(phone.top().getString(R.string.fail_level)), phone.text("txt_grade"));
        assertEquals("10000 \u17DB", phone.text("txt_score"));
        assertEquals(10000, prefs.getInt("SCORE_LEVEL1", 0));
        assertEquals(10000, prefs.getInt("addscorelastplay", 0));
    }

    @Test
    public void theClockCountsDownAndEndsTheGameUnlessTheTimerIsOff() {
        Quiz quiz = play(2);
        quiz.waitForAnswers();
        phone.idle(5);
        // The clock starts at 30 s, so after 5 s it reads 25, or 24 depending on where the tick
        // falls.
        assertTrue(quiz.seconds() == 24 || quiz.seconds() == 25);
        // 26 more seconds makes 31 in all, past the 30 s clock, so the result dialog with the fail
        // grade is up.
        phone.idle(26);
        assertNotNull(phone.dialog());
        assertEquals(phone.top().getString(R.string.fail_level_en), phone.text("txt_grade"));

        // With toggleButtonTime false the clock is hidden and 60 s pass with no result; an answer
        // still moves the game on.
        prefs.edit().putBoolean("toggleButtonTime", false).commit();
        quiz = play(2);
        assertEquals(View.INVISIBLE, phone.view("txtduration").getVisibility());
        quiz.waitForAnswers();
        phone.idle(60);
        assertNull(phone.dialog());
        quiz.answer(false);
        quiz.waitForNext(2);
    }

    @Test
    public void eachHelpWorksOncePerGame() {
        Quiz quiz = play(1);
        quiz.waitForAnswers();
        String right = quiz.button(true);
        // Fifty-fifty must hide exactly two buttons and never the right one.
        phone.tap("txt_50percenthelp");
        int hidden = 0;
        for (String b : Quiz.BUTTONS) {
            hidden += phone.view(b).getVisibility() == View.INVISIBLE ? 1 : 0;
        }
        assertEquals(2, hidden);
        assertEquals(View.VISIBLE, phone.view(right).getVisibility());

        // The visitor dialog gives each option a percentage; returning leaves the two buttons
        // hidden, so subtracting them brings hidden back to 0.
        phone.tap("txt_visitorhelp");
        assertEquals(phone.top().getString(R.string.visitor_help), phone.text("txt_visitor_help_title"));
        for (String label : new String[] {"txt_a", "txt_b", "txt_c", "percent_d"}) {
            assertTrue(phone.text(label).endsWith("%"));
        }
        assertNotNull(phone.view("image_a_percent").getBackground());
        phone.tap("btn_return_visitor");
        assertNull(phone.dialog());
        for (String b : Quiz.BUTTONS) {
            hidden -= phone.view(b).getVisibility() == View.INVISIBLE ? 1 : 0;
        }
        assertEquals(0, hidden);

        phone.tap("txt_callhelp");
        assertNotNull(phone.view("huy_meas"));
        phone.tap("pen_ron");
        // A button id ending in a digit maps to a letter; ending in 3 gives '3' - '1' = 2, so C.
        String letter = String.valueOf("ABCD".charAt(right.charAt(right.length() - 1) - '1'));
        assertTrue(phone.text("txt_answer_call").startsWith(letter + " "));
        phone.tap("btn_close_call_answer");
        assertNull(phone.dialog());

        phone.tap(right);
        quiz.waitForNext(2);
        quiz.waitForAnswers();
        // On question 2 the used helps open no dialog and fifty-fifty hides no button.
        for (String help : new String[] {"txt_visitorhelp", "txt_callhelp"}) {
            phone.tap(help);
            assertNull(phone.dialog());
        }
        phone.tap("txt_50percenthelp");
        for (String b : Quiz.BUTTONS) {
            assertEquals(View.VISIBLE, phone.view(b).getVisibility());
        }
    }

    @Test
    public void backPausesAndTheDialogResumesRestartsOrLeaves() {
        Quiz quiz = play(1);
        quiz.waitForAnswers();
        // 10 s pass, then the pause dialog holds the clock through 30 s; one second after resume
        // it reads 30 - 10 - 1 = 19, or 18 by tick timing.
        phone.idle(10);
        phone.back();
        assertEquals(phone.top().getString(R.string.resum_game), phone.text("btn_resum"));
        phone.idle(30);
        assertEquals(phone.top().getString(R.string.resum_game), phone.text("btn_resum"));
        phone.tap("btn_resum");
        assertNull(phone.dialog());
        phone.idle(1);
        assertTrue(quiz.seconds() == 18 || quiz.seconds() == 19);

        Activity game = phone.top();
        phone.back();
        phone.tap("btn_restart");
        // Restart replaces the game activity with a new one back at question 1.
        assertNotEquals(game, phone.top());
        assertTrue(phone.top() instanceof GameKhmerQuizGameKh);
        assertTrue(phone.text("txtquestion").startsWith("1."));

        // A new Quiz waits for the restarted game's answers before Back opens the dialog again.
        new Quiz(phone, KHMER_LEVELS).waitForAnswers();
        phone.back();
        phone.tap("btn_finish");
        assertTrue(phone.top() instanceof MainActivityKh);

        // Paused while the next question slides in, its clock and answers wait for Resume.
        quiz = play(2);
        quiz.answer(true);
        quiz.waitForNext(2);
        phone.back();
        // 3.5 s pass while paused, yet the answer buttons stay disabled and the clock still reads
        // 30 s.
        phone.pass(3500);
        assertFalse(phone.top().findViewById(R.id.btnanswer1).isEnabled());
        assertEquals("30 s", ((TextView) phone.top().findViewById(R.id.txtduration)).getText().toString());
        phone.tap("btn_resum");
        quiz.waitForAnswers();
        phone.idle(1);
        // From 30 s, one second after the answers appear leaves 29, or 28 by tick timing.
        assertTrue(quiz.seconds() == 28 || quiz.seconds() == 29);
    }

    @Test
    public void theResultDialogReplaysSharesAndGoesHome() {
        Quiz quiz = play(2);
        quiz.answer(false);
        quiz.waitForNext(2);
        Activity game = phone.top();
        // Replay opens a new English game activity and closes the result dialog.
        phone.tap("btn_replay");
        assertTrue(phone.top() instanceof GameKhmerQuizGameEN);
        assertNotEquals(game, phone.top());
        assertNull(phone.dialog());

        // A fresh Quiz follows the replayed activity.
        quiz = new Quiz(phone, ENGLISH_LEVELS);
        quiz.answer(false);
        // Paused and resumed in the wait after the answer, the game still goes on to its result.
        phone.back();
        phone.tap("btn_resum");
        quiz.waitForNext(2);
        game = phone.top();
        phone.tap("btn_fb");
        // PostToWall opens, hears from the share stand-in that sharing is not available, and closes.
        assertEquals("PostToWall", phone.opened.get(phone.opened.size() - 1));
        // After PostToWall closes, the same game activity and its result dialog remain on top.
        assertSame(game, phone.top());
        assertNotNull(phone.dialog());
        phone.tap("btn_home");
        assertTrue(phone.top() instanceof MainActivityEN);
    }
}
