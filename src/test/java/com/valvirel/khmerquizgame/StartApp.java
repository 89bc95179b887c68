/*
 * Runs the app under Robolectric and carries its preferences from run to run: restore() loads the
 * saved file into MyPrefsFile before the launch, so the app starts with those values. Each tap is
 * then passed to Phone, and save() writes the preferences back to the file after the last screen.
 */
package com.valvirel.khmerquizgame;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.Properties;

/**
 * The start command (see README): launches the app under Robolectric, prints the screen that
 * opens, then each screen after the taps given in -Dtaps (view id names, and BACK), waiting
 * -Dwait ms (default 6000) after each. The app's "MyPrefsFile" is kept in target/app-data between
 * runs, as a phone keeps it; delete that folder for a fresh start.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void run() throws IOException {
        File saved = new File("target/app-data/MyPrefsFile.properties");
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        // Restoring before phone.launch() lets the app read the saved values as it starts.
        restore(saved, prefs);
        Phone phone = new Phone();
        phone.launch();
        System.out.print(phone.screen());
        long wait = Long.getLong("wait", 6000);
        // Splits on any run of commas or whitespace; a leading separator gives an empty first
        // token, as " a,b" gives "", "a", "b", so empty tokens are skipped.
        for (String tap : System.getProperty("taps", "").split("[,\\s]+")) {
            if (tap.isEmpty()) {
                continue;
            }
            System.out.println("> " + tap);
            // A failing tap prints its message and the run goes on with the next tap, still
            // waiting and printing the screen.
            try {
                if (tap.equalsIgnoreCase("BACK")) {
                    phone.back();
                } else {
                    phone.tap(tap);
                }
            } catch (RuntimeException e) {
                System.out.println("  " + e.getMessage());
            }
            phone.pass(wait);
            System.out.print(phone.screen());
        }
        save(saved, prefs);
    }

    private static void restore(File file, SharedPreferences prefs) throws IOException {
        if (!file.exists()) {
            return;
        }
        Properties p = new Properties();
        try (FileInputStream in = new FileInputStream(file)) {
            p.load(in);
        }
        SharedPreferences.Editor editor = prefs.edit();
        for (String key : p.stringPropertyNames()) {
            String value = p.getProperty(key);
            // Each stored value is a kind letter, a colon and the value, as "b:true" or "i:42";
            // any kind other than "b" is parsed as an int.
            String kind = value.substring(0, 1);
            value = value.substring(2);
            if (kind.equals("b")) {
                editor.putBoolean(key, Boolean.parseBoolean(value));
            } else {
                editor.putInt(key, Integer.parseInt(value));
            }
        }
        // commit() writes synchronously, so the values are in place before the app launches.
        editor.commit();
    }

    private static void save(File file, SharedPreferences prefs) throws IOException {
        Properties p = new Properties();
        for (Map.Entry<String, ?> e : prefs.getAll().entrySet()) {
            // Any value that is not a Boolean is tagged "i", which restore() reads back with
            // Integer.parseInt.
            p.setProperty(e.getKey(), (e.getValue() instanceof Boolean ? "b:" : "i:") + e.getValue());
        }
        // Creates target/app-data on the first run, when it does not exist yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            p.store(out, "the app's MyPrefsFile, kept between runs of the start command");
        }
    }
}
