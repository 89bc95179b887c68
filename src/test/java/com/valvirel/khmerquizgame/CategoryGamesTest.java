/*
 * Robolectric tests that open every category game from the menu's chooser, play it briefly through
 * Phone and Quiz, and end it. The Khmer pass answers one question right, lets the clock run out on
 * question 2, then checks each category's own best-score key and its row on the money screen. The
 * English pass deletes the English database file, answers wrong, checks the fail grade, and
 * confirms the file was copied again without an error toast. Each loop iteration returns to the
 * menu, so the categories run one after another in a single session.
 */
package com.valvirel.khmerquizgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;

import com.valvirel.objects.KhmerRender;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The 9 Khmer and 9 English category games, each opened from its chooser image and played on its own helper. */
@RunWith(RobolectricTestRunner.class)
public class CategoryGamesTest {
    /** Chooser image id, game activity, question helper, best-score key, money row id. */
    static final String[][] KHMER = {
            {"btn_global_getegory", "GlobalActivity", "GlobalDatabaseHelper", "SCORE_GLOBAL", "txt_money_global"},
            {"btn_general_getegory", "GeneralActivity", "GeneralDatabaseHelper", "SCORE_GENERAL", "txt_money_general"},
            {"btn_examp_getegory", "ExampActivity", "ExampDatabaseHelper", "SCORE_EXAMP", "txt_money_examp"},
            {"btn_calture_getegory", "HistoryActivity", "HistoryDatabaseHelper", "SCORE_CALTURE", "txt_money_calture"},
            {"btn_study_getegory", "StudyActivity", "StudyDatabaseHelper", "SCORE_STUDY", "txt_money_study"},
            {"btn_temple_getegory", "TempleActivity", "TempleDatabaseHelper", "SCORE_TEMPLE", "txt_money_temple"},
            {"btn_touristm_getegory", "TourismActivity", "TourismDatabaseHelper", "SCORE_TOURISTM", "txt_money_tourism"},
            {"btn_sport_getegory", "SportActivity", "SportDatabaseHelper", "SCORE_SPORT", "txt_money_sport"},
            {"btn_artist_getegory", "ArtistActivity", "ArtistDatabaseHelper", "SCORE_ARTIST", "txt_money_artist"},
    };
    /** Chooser image id, game activity, question helper. */
    static final String[][] ENGLISH = {
            {"btn_globalen_getegory", "EnGlobalActivity", "DatabaseHelperGlobalEn"},
            {"btn_historyen_getegory", "EnHistoryActivity", "DatabaseHelperHistoryEn"},
            {"btn_geographyen_getegory", "EnGeographyActivity", "DatabaseHelperGeographyEn"},
            {"btn_scienceen_getegory", "EnScienceActivity", "DatabaseHelperScienceEn"},
            {"btn_art_literatureen_getegory", "EnArtLiteratureActivity", "DatabaseHelperArtLiteratureEn"},
            {"btn_tv_filmen_getegory", "EnTvFilmActivity", "DatabaseHelperTvFilmEn"},
            {"btn_sporten_getegory", "EnSportActivity", "DatabaseHelperSportEn"},
            {"btn_fooden_getegory", "EnFoodActivity", "DatabaseHelperFoodDrinkEn"},
            {"btn_musicen_getegory", "EnMusicActivity", "DatabaseHelperMusicEn"},
    };

    /**
     * JUnit builds a new instance for each test method, so each test gets its own Phone and
     * preferences field.
     */
    private final Phone phone = new Phone();
    private final SharedPreferences prefs = phone.prefs();

    /** Opens a category from the chooser of the menu on screen and checks the game and its helper's question. */
    private Quiz open(String image, String activity, String helper) {
        // Starts by tapping the menu's category button, so the caller must be on a menu screen;
        // every loop iteration taps home before the next call.
        phone.tap("btn_getegory_main");
        phone.tap(image);
        // The game is identified by the activity's simple class name, taken from the second table
        // column.
        assertEquals(activity, phone.top().getClass().getSimpleName());
        // The helper is a full class name that the caller builds from a package and the table's
        // third column.
        Quiz quiz = new Quiz(phone, helper);
        assertNotNull(activity + " shows a question of " + helper, quiz.shown());
        return quiz;
    }

    @Test
    public void eachKhmerCategoryServesItsOwnQuestionsAndStoresItsOwnBestScore() {
        // KH-EN 1 must be committed before launch so the Khmer menu opens, as the MainActivityKh
        // check in the loop confirms.
        prefs.edit().putInt("KH-EN", 1).commit();
        phone.launch();
        for (String[] c : KHMER) {
            Quiz quiz = open(c[0], c[1], "com.valvirel.databasegetegorykh." + c[2]);
            quiz.answer(true);
            // A right first answer shows PRIZES[0] after a colon, then a space and the riel sign
            // U+17DB.
            assertTrue(phone.text("txtpoint").endsWith(":" + Quiz.PRIZES[0] + " \u17DB"));
            quiz.waitForNext(2);
            assertNotNull(c[1] + " moves to question 2", quiz.shown());
            // The clock runs out on question 2: the game ends with the prize of question 1.
            quiz.waitForAnswers();
            // Idling the main looper 31 seconds lets the game's countdown run out on question 2.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
            assertNotNull(c[1] + " shows the result", phone.dialog());
            // 10000 is the prize of question 1; since each category writes its own key, every key
            // holding it shows no category writes another's; the message names the key.
            assertEquals(c[3], 10000, prefs.getInt(c[3], 0));
            phone.tap("btn_home");
            assertTrue(phone.top() instanceof MainActivityKh);
        }
        phone.tap("btn_money");
        // The expected money text is passed through the same KhmerRender the screen uses, so
        // reordered Khmer marks still compare equal.
        String shown = new KhmerRender().renderKhmer("10000" + phone.top().getString(R.string.riel_money));
        for (String[] c : KHMER) {
            // Every category scored 10000 once, so each money row shows the same text; the message
            // names the row id.
            assertEquals(c[4], shown, phone.text(c[4]));
        }
    }

    @Test
    public void eachEnglishCategoryCopiesTheDatabaseAndServesItsOwnQuestions() {
        // Deleting the file forces the English screens to copy it from the assets, which the
        // exists check after the loop confirms.
        phone.app.getDatabasePath("dataen4.db").delete();
        prefs.edit().putInt("KH-EN", 2).commit();
        phone.launch();
        for (String[] c : ENGLISH) {
            Quiz quiz = open(c[0], c[1], "com.valvirel.databasecategoryen." + c[2]);
            // A wrong first answer ends the game, so waiting as for question 2 only lets the delay
            // pass and the result dialog appears instead.
            quiz.answer(false);
            quiz.waitForNext(2);
            assertNotNull(c[1] + " shows the result", phone.dialog());
            // English grade text is compared as is, without KhmerRender.
            assertEquals(phone.top().getString(R.string.fail_level_en), phone.text("txt_grade"));
            phone.tap("btn_home");
            assertTrue(phone.top() instanceof MainActivityEN);
        }
        assertTrue(phone.app.getDatabasePath("dataen4.db").exists());
        assertFalse(ShadowToast.showedToast("Loading data error"));
    }
}
