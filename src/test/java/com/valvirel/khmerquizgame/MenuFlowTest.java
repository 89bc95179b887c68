/*
 * Runs the app from its launcher on a Robolectric Phone and checks each screen reached from the
 * splash. Each test first commits preference values into the file the app reads. It then launches
 * or taps views by id name and checks three things: which activity is on top, what was stored, and
 * what shows (dialogs, toasts, texts and intents sent outside the app). The same preferences
 * object is read back after each tap to see what the screen wrote.
 */
package com.valvirel.khmerquizgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ToggleButton;

import com.valvirel.khgetegory.TempleActivity;
import com.valvirel.encategory.EnMusicActivity;
import com.valvirel.objects.KhmerRender;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The splash, the language picker, both menus, settings, how-to and money screens, from the start. */
@RunWith(RobolectricTestRunner.class)
public class MenuFlowTest {
    /**
     * JUnit builds a new instance for every test, so each test gets its own Phone, with empty
     * lists of opened activities and outside intents.
     */
    private final Phone phone = new Phone();
    /**
     * This is the same "MyPrefsFile" the app reads. commit() writes synchronously, so values set
     * here are in place before the next launch.
     */
    private final SharedPreferences prefs = phone.prefs();

    @Test
    public void splashOpensThePickerWhenNoLanguageIsSaved() {
        // No "KH-EN" value is stored, so after the 2500 ms splash pass the picker is on top.
        assertTrue(phone.launch() instanceof LanguageActivity);
    }

    @Test
    public void splashOpensTheMenuOfTheSavedLanguage() {
        // The stored value 1 leads to the Khmer menu and 2 to the English one. Each launch()
        // starts a fresh launcher activity on top of the stack.
        prefs.edit().putInt("KH-EN", 1).commit();
        assertTrue(phone.launch() instanceof MainActivityKh);
        prefs.edit().putInt("KH-EN", 2).commit();
        assertTrue(phone.launch() instanceof MainActivityEN);
    }

    @Test
    public void splashCountsLaunchesAfterLaterAndAsksAgainAtTheFifth() {
        // Worked count: "openapp" is 3 with "blater" false. The first launch stores 4 and leaves
        // "blater" false. The second launch resets the count to 0 and sets "blater" true.
        prefs.edit().putInt("KH-EN", 1).putBoolean("blater", false).putInt("openapp", 3).commit();
        phone.launch();
        assertEquals(4, prefs.getInt("openapp", 0));
        assertFalse(prefs.getBoolean("blater", true));
        phone.launch();
        assertEquals(0, prefs.getInt("openapp", -1));
        assertTrue(prefs.getBoolean("blater", false));
        // Once rated, nothing is counted any more.
        prefs.edit().putBoolean("brateapp", false).putBoolean("blater", false).commit();
        phone.launch();
        assertEquals(0, prefs.getInt("openapp", -1));
    }

    @Test
    public void pickerStoresTheLanguageAndOpensItsMenu() {
        phone.launch();
        // tap() idles the looper, clicks, then passes 100 ms, so the activity the click started is
        // already followed onto the stack when top() is read.
        phone.tap("btnEnglish");
        assertEquals(2, prefs.getInt("KH-EN", 0));
        assertTrue(phone.top() instanceof MainActivityEN);
        phone.tap("btnlanguage");
        assertTrue(phone.top() instanceof LanguageActivity);
        phone.tap("btnKhmer");
        assertEquals(1, prefs.getInt("KH-EN", 0));
        assertTrue(phone.top() instanceof MainActivityKh);
    }

    @Test
    public void menuButtonsOpenTheirScreens() {
        prefs.edit().putInt("KH-EN", 1).commit();
        phone.launch();
        // Each pair holds a button id name and the simple class name expected on top. back()
        // returns to the menu before the next pair.
        String[][] buttons = {{"btn_howtouse", "IntroduceActivity"}, {"btn_money", "MoneyOfGame"}};
        for (String[] b : buttons) {
            phone.tap(b[0]);
            assertEquals(b[1], phone.top().getClass().getSimpleName());
            phone.back();
            assertTrue(phone.top() instanceof MainActivityKh);
        }
        phone.tap("btn_mainrate");
        assertFalse(prefs.getBoolean("brateapp", true));
        // screen() lists the intents sent outside the app and then clears that list, so only this
        // call shows the store link.
        assertTrue(phone.screen().contains("details?id=com.valvirel.khmerquizgame"));
        phone.tap("btnsetting");
        assertTrue(phone.top() instanceof SettingClass);
        phone.back();
        assertTrue(phone.top() instanceof MainActivityKh);
        phone.tap("go");
        assertTrue(phone.top() instanceof GameKhmerQuizGameKh);
        assertTrue(prefs.getBoolean("ShowAdLevel1", false));
    }

    @Test
    public void categoryChoosersStoreTheFlagAndOpenTheGame() {
        prefs.edit().putInt("KH-EN", 1).putBoolean("ADSTEMPLE", false).commit();
        phone.launch();
        phone.tap("btn_getegory_main");
        // dialog() returns only a showing dialog whose context leads to the top activity, so null
        // after the cancel tap means the chooser closed.
        assertNotNull(phone.dialog());
        phone.tap("btn_cancel_getegory");
        assertNull(phone.dialog());
        phone.tap("btn_getegory_main");
        phone.tap("btn_temple_getegory");
        assertTrue(phone.top() instanceof TempleActivity);
        assertTrue(prefs.getBoolean("ADSTEMPLE", false));

        // The flag is reset to false here so that the assert below can only pass if the English
        // chooser wrote it.
        prefs.edit().putInt("KH-EN", 2).putBoolean("ShowAdLevel1", false).commit();
        phone.launch();
        phone.tap("btn_getegory_main");
        phone.tap("btn_musicen_getegory");
        assertTrue(phone.top() instanceof EnMusicActivity);
        // The English games read ShowAdLevel1, so the English chooser arms that flag.
        assertTrue(prefs.getBoolean("ShowAdLevel1", false));
    }

    @Test
    public void doubleBackShowsTheRatePromptWhoseButtonsStoreTheChoice() {
        prefs.edit().putInt("KH-EN", 1).commit();
        phone.launch();
        phone.back();
        assertNotNull(phone.dialog());
        // "button1" and "button2" are not app ids, so view() resolves them in the "android"
        // package, where the dialog's positive and negative buttons live.
        phone.tap("button1");
        assertFalse(prefs.getBoolean("brateapp", true));
        assertTrue(phone.screen().contains("details?id=com.valvirel.khmerquizgame"));

        // "brateapp" is set back to true so the rate prompt appears again for the second choice.
        prefs.edit().putBoolean("brateapp", true).commit();
        Activity menu = phone.launch();
        phone.back();
        phone.tap("button2");
        assertFalse(prefs.getBoolean("blater", true));
        assertTrue(menu.isFinishing());
    }

    @Test
    public void doubleBackShowsTheExitToastThenLeaves() {
        // With "brateapp" false, the first Back gives a toast instead of a dialog, and only the
        // second Back finishes the menu.
        prefs.edit().putInt("KH-EN", 2).putBoolean("brateapp", false).commit();
        Activity menu = phone.launch();
        phone.back();
        assertNull(phone.dialog());
        assertEquals(menu.getString(R.string.exit_app_en), ShadowToast.getTextOfLatestToast());
        assertFalse(menu.isFinishing());
        phone.back();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void settingsTogglesAreStoredAndReadBack() {
        prefs.edit().putInt("KH-EN", 2).commit();
        phone.launch();
        phone.tap("btnsetting");
        // Each pair holds a toggle's id name and the preference key it writes. Every toggle starts
        // checked, and one tap stores false.
        String[][] toggles = {{"togglebtnSound", "toggleButton"}, {"togglebtnVibrator", "toggleButtonVibrator"},
                {"togglebtnMusic", "toggleButtonMusic"}, {"togglebtntime", "toggleButtonTime"}};
        for (String[] t : toggles) {
            assertTrue(((ToggleButton) phone.view(t[0])).isChecked());
            phone.tap(t[0]);
            assertFalse(prefs.getBoolean(t[1], true));
        }
        assertEquals(phone.top().getString(R.string.more_app_en), phone.text("more_app"));
        phone.tap("btnback_setting");
        assertTrue(phone.top() instanceof MainActivityEN);
        phone.tap("btnsetting");
        // Settings is opened anew, so these unchecked states come from the stored false values.
        for (String[] t : toggles) {
            assertFalse(((ToggleButton) phone.view(t[0])).isChecked());
        }
        phone.tap("btn_share_app");
        // The share chooser leaves the app, so it is recorded as an outside intent and shown with
        // its action.
        assertTrue(phone.screen().contains(Intent.ACTION_CHOOSER));
    }

    @Test
    public void howToAndMoneyShowTheSavedLanguageAndScores() {
        prefs.edit().putInt("KH-EN", 1).putInt("SCORE_LEVEL1", 800000).putInt("addscorelastplay", 20000)
                .putInt("SCORE_SPORT", 50000).commit();
        phone.launch();
        phone.tap("btn_howtouse");
        // The Khmer how-to text is compared after KhmerRender has processed the string resource,
        // so the raw resource would not match.
        assertEquals(new KhmerRender().renderKhmer(phone.top().getString(R.string.visitor_help)), phone.text("intro_visitor"));
        phone.back();
        phone.tap("btn_money");
        assertTrue(phone.text("txtgame_maxpoint").contains("800000"));
        assertTrue(phone.text("txtgame_lastplay").contains("20000"));
        assertTrue(phone.text("txt_money_sport").startsWith("50000"));

        prefs.edit().putInt("KH-EN", 2).commit();
        phone.launch();
        phone.tap("btn_howtouse");
        assertEquals(phone.top().getString(R.string.visitor_help_en), phone.text("intro_visitor"));
        phone.back();
        phone.tap("btn_money");
        assertTrue(phone.top() instanceof MoneyOfGameEN);
        // The English label is followed by ":800000" and the currency string, with no thousands
        // separators.
        assertEquals(phone.top().getString(R.string.max_point_en) + ":800000" + phone.top().getString(R.string.riel_money_en),
                phone.text("txtgame_maxpoint"));
        assertTrue(phone.text("txtgame_lastplay").contains("20000"));
    }
}
