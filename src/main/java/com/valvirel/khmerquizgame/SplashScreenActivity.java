/*
 * Splash screen that loads a custom font for its text view, updates a launch counter kept under
 * "openapp", and after two seconds opens the next screen by stored language. onCreate reads the
 * flags once. onResume starts a fresh timer each time the screen becomes visible and onPause
 * cancels it, so the switch happens only while the splash is on screen.
 */
package com.valvirel.khmerquizgame;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.valvirel.objects.SharedPreferenceSave;

import java.util.Timer;
import java.util.TimerTask;

public class SplashScreenActivity extends AppCompatActivity{
    private TextView greeting;
    /**
     * Delay in milliseconds before the next screen opens.
     */
    private static final int WAIT_TIME = 2000;
    private Timer waitTimer;
    private int checklangaugeNumber, numberOPenApp, numbernew;
    private boolean booleanRateApp, booleanLater;
    /** Shared preference object. */
    SharedPreferences.Editor editor;
    private SharedPreferences prefs;
    /**
     * Save value in preference class.
     */
    private  SharedPreferenceSave sharedPreferenceSave ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splashscreen);
        greeting = (TextView) findViewById(R.id.txt_greeting);
        Typeface font = Typeface.createFromAsset( getAssets(), "Marker Felt.ttf" );
        greeting.setTypeface(font);
        sharedPreferenceSave= new SharedPreferenceSave();
        prefs = getSharedPreferences("MyPrefsFile", 0);
        booleanRateApp = prefs.getBoolean("brateapp", true);
        booleanLater = prefs.getBoolean("blater", true);
        numberOPenApp = prefs.getInt("openapp", 0);
        checklangaugeNumber = prefs.getInt("KH-EN", 0); //0 no value
        SharedPreferences.Editor editor = getSharedPreferences( "MyPrefsFile", MODE_PRIVATE).edit();
        // The counter only moves while "brateapp" is true and "blater" is false. Both default to
        // true, so a first launch leaves it alone.
        if(booleanRateApp){
            if(booleanLater){

            } else {
                // Worked example: a stored 4 becomes 5 and is committed. The check below then
                // resets it to 0 and sets "blater" back to true, which stops further counting.
                numberOPenApp=numberOPenApp+1;
                editor.putInt("openapp",numberOPenApp);
                editor.commit();
                if(numberOPenApp==5){
                    numbernew=0;
                    editor.putInt("openapp",0);
                    editor.putBoolean("blater",true);
                    editor.commit();
                }

            }
        }

    }

    /**
     * The wait starts whenever the splash is shown, so leaving it and coming back waits again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // A new Timer is made on each resume because a cancelled Timer cannot schedule again.
        waitTimer = new Timer();
        // The TimerTask runs on the timer's background thread, so the activity start is posted to
        // the UI thread.
        waitTimer.schedule(new TimerTask() {
                               @Override
                               public void run() {
                                   // open the next screen on the UI thread
                                   runOnUiThread(new Runnable() {

                                       @Override
                                       public void run() {
                                           startMainActivity();
                                       }

                                   });

                               }
                           },
                WAIT_TIME
        );
    }

    /**
     * Stops the pending switch, so a splash that was left opens no screen.
     */
    @Override
    protected void onPause() {
        waitTimer.cancel();
        super.onPause();
    }

    private void startMainActivity(){

        // 0 means no language has been chosen yet, so the language picker opens. 1 opens the Khmer
        // main screen, and any other value opens the English one.
        if (checklangaugeNumber == 0){
            Intent i = new Intent(SplashScreenActivity.this, LanguageActivity.class);
            startActivity(i);
        }else if (checklangaugeNumber == 1){
            Intent i = new Intent(SplashScreenActivity.this, MainActivityKh.class);
            startActivity(i);
        } else {
            Intent i = new Intent(SplashScreenActivity.this, MainActivityEN.class);
            startActivity(i);
        }

        // Finishing removes the splash from the back stack, so back from the next screen does not
        // return here.
        this.finish();

    }
}
