/*
 * Settings screen with four on/off switches (sound, vibration, music, time) and rate, more-apps,
 * share and back buttons, labelled in Khmer or English by the "KH-EN" flag in "MyPrefsFile".
 * onCreate reads that flag before init(), which picks the label set, restores each switch from its
 * boolean key and looks up the buttons. setEvenlistener() then routes every control to onClick.
 * onClick either writes a switch's new state back under the same key it was read from or launches
 * an outside activity. onBackPressed reopens the main screen that matches the language.
 */
package com.valvirel.khmerquizgame;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;

import com.valvirel.objects.KhmerRender;
import com.valvirel.objects.MyTextView;
import com.valvirel.objects.SharedPreferenceSave;

public class SettingClass extends AppCompatActivity implements View.OnClickListener{
    private Button btnBack,btnRate, btnShare, bntMoreApp;
    private MyTextView textViewRateApp, textViewMoreApp,textViewShareApp;
    private MyTextView textViewSetting;
    private MyTextView textViewVibrator,textViewTime,textViewMusic;
    private MyTextView textViewSound;
    private ToggleButton toggleButtonSound, toggleButtonVibrator,toggleButtonTime,toggleButtonMusic;
    private SharedPreferences prefs;
    private int cheklangaugeNumber;
    private SharedPreferenceSave sharedPreferenceSave ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        sharedPreferenceSave= new SharedPreferenceSave();
        // Restore preferences
        prefs = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        // This is read before init() because init() uses it to choose the label strings; 0 means
        // no language was stored.
        cheklangaugeNumber = prefs.getInt("KH-EN", 0); //0 no value
        init();
        setEvenlistener();
    }
    private void init(){
        //Set title of language.
        textViewSetting=(MyTextView)findViewById(R.id.txtsetting);
        textViewVibrator=(MyTextView)findViewById(R.id.txtvibrator_setting);
        textViewSound=(MyTextView)findViewById(R.id.txtsound_setting);

        textViewRateApp=(MyTextView)findViewById(R.id.rate_app);
        textViewMoreApp=(MyTextView)findViewById(R.id.more_app);
        textViewShareApp=(MyTextView)findViewById(R.id.txt_share_app);
        textViewMusic=(MyTextView)findViewById(R.id.txtsound_Music);
        textViewTime=(MyTextView)findViewById(R.id.txtvibrator_time);

        // Any value other than 2, including 0 and 1, selects the Khmer strings; only 2 selects the
        // English "_en" ones.
        if (cheklangaugeNumber !=2 ) {
            textViewSetting.setText(new KhmerRender().renderKhmer(getString(R.string.setting_title)));
            textViewVibrator.setText(new KhmerRender().renderKhmer(getString(R.string.setting_shake)));
            textViewSound.setText(new KhmerRender().renderKhmer(getString(R.string.setting_voice)));
            textViewSound.setText(new KhmerRender().renderKhmer(getString(R.string.setting_voice)));
            textViewMusic.setText(new KhmerRender().renderKhmer(getString(R.string.setting_music)));
            textViewTime.setText(new KhmerRender().renderKhmer(getString(R.string.setting_time)));
            textViewRateApp.setText(new KhmerRender().renderKhmer(getString(R.string.rate_app)));
            textViewMoreApp.setText(new KhmerRender().renderKhmer(getString(R.string.more_app)));
            textViewShareApp.setText(new KhmerRender().renderKhmer(getString(R.string.share_app)));

        } else {
            textViewSetting.setText(new KhmerRender().renderKhmer(getString(R.string.setting_title_en)));
            textViewVibrator.setText(new KhmerRender().renderKhmer(getString(R.string.setting_shake_en)));
            textViewSound.setText(new KhmerRender().renderKhmer(getString(R.string.setting_voice_en)));
            textViewSound.setText(new KhmerRender().renderKhmer(getString(R.string.setting_voice_en)));
            textViewMusic.setText(new KhmerRender().renderKhmer(getString(R.string.setting_music_en)));
            textViewTime.setText(new KhmerRender().renderKhmer(getString(R.string.setting_time_en)));
            textViewRateApp.setText(new KhmerRender().renderKhmer(getString(R.string.rate_app_en)));
            textViewMoreApp.setText(new KhmerRender().renderKhmer(getString(R.string.more_app_en)));
            textViewShareApp.setText(new KhmerRender().renderKhmer(getString(R.string.share_app_en)));
        }
        bntMoreApp=(Button) findViewById(R.id.btn_more_app);
        toggleButtonSound=(ToggleButton)findViewById(R.id.togglebtnSound);
        // Each switch defaults to on when its key is missing, so a first visit shows all four
        // switches on.
        toggleButtonSound.setChecked(prefs.getBoolean("toggleButton", true));
        toggleButtonVibrator=(ToggleButton)findViewById(R.id.togglebtnVibrator);
        toggleButtonVibrator.setChecked(prefs.getBoolean("toggleButtonVibrator", true));
        toggleButtonMusic=(ToggleButton)findViewById(R.id.togglebtnMusic);
        toggleButtonMusic.setChecked(prefs.getBoolean("toggleButtonMusic", true));
        toggleButtonTime=(ToggleButton)findViewById(R.id.togglebtntime);
        toggleButtonTime.setChecked(prefs.getBoolean("toggleButtonTime", true));
        // Call back button on scene
        btnBack=(Button)findViewById(R.id.btnback_setting);
        btnRate=(Button)findViewById(R.id.btn_rateapp);
        btnShare=(Button)findViewById(R.id.btn_share_app);
    }
    private void setEvenlistener(){
        // All eight controls share one listener and are told apart by view id in onClick.
        toggleButtonSound.setOnClickListener(this);
        toggleButtonVibrator.setOnClickListener(this);
        toggleButtonMusic.setOnClickListener(this);
        toggleButtonTime.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        btnRate.setOnClickListener(this);
        btnShare.setOnClickListener(this);
        bntMoreApp.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        // A fresh editor is made on every click. The button cases leave it unused, so only the
        // four switch cases write anything.
        SharedPreferences.Editor editor = getSharedPreferences( "MyPrefsFile", MODE_PRIVATE).edit();
        switch (v.getId()){
            case R.id.togglebtnSound:
                // A ToggleButton flips its checked state before the click listener runs, so
                // isChecked() here returns the new value. commit() writes it synchronously before
                // the method returns.
                editor.putBoolean("toggleButton", toggleButtonSound.isChecked());
                editor.commit();
                break;
            case R.id.togglebtnVibrator:
                editor.putBoolean("toggleButtonVibrator", toggleButtonVibrator.isChecked());
                editor.commit();
                break;
            case R.id.togglebtnMusic:
                editor.putBoolean("toggleButtonMusic", toggleButtonMusic.isChecked());
                editor.commit();
                break;
            case R.id.togglebtntime:
                editor.putBoolean("toggleButtonTime", toggleButtonTime.isChecked());
                editor.commit();
                break;
          // The back button goes through onBackPressed, so it follows the same route as the system
          // back key.
          case R.id.btnback_setting:
                onBackPressed();
                break;
            case R.id.btn_more_app:
                try {
                    // The literal action string is the same as Intent.ACTION_VIEW. If no app can
                    // handle the store link, startActivity throws and a short toast is shown
                    // instead.
                    startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("https://play.google.com/store/search?q=pub%3AExamplePublisher&hl=en")));
                } catch (ActivityNotFoundException anfe) {
                    Toast.makeText(this.getApplicationContext(), "Couldn't launch the market", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_rateapp:
                String URL_APP = "https://play.google.com/store/apps/details?id=" +"com.example.khmerquizgame";
                Uri uri = Uri.parse(URL_APP);
                // Opens the app's store page, with the same fallback as above but a long toast.
                Intent intentRate = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(intentRate);
                } catch (ActivityNotFoundException anfe) {
                    Toast.makeText(this.getApplicationContext(), "Couldn't launch the market", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.btn_share_app:
                // Share the store link through a chooser
                Intent shareEmail = new Intent(Intent.ACTION_SEND);
                // Plain-text share that carries the store link as its body; the chooser lets the
                // user pick the target app.
                shareEmail.setType("text/plain");
                shareEmail.putExtra(Intent.EXTRA_EMAIL, new String[]{""});
                shareEmail.putExtra(Intent.EXTRA_SUBJECT, "Khmer Quiz Game");
                shareEmail.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" +"com.example.khmerquizgame");
                try {
                    // If no app accepts the chooser, the exception is caught and nothing else
                    // happens.
                    startActivity(Intent.createChooser(shareEmail, "Share to"));
                } catch (android.content.ActivityNotFoundException ex) {

                }
                break;
        }
    }
    @Override
    public void onBackPressed() {
        // The default handling finishes this screen first. A fresh main screen is then started by
        // the same language rule as init(): 2 opens the English one, and any other value opens the
        // Khmer one.
        super.onBackPressed();
            if(cheklangaugeNumber != 2){
                Intent i = new Intent(SettingClass.this,MainActivityKh.class);
                startActivity(i);
                // The same fade animation is used for entering and leaving.
                overridePendingTransition(R.anim.alpha, R.anim.alpha);
            } else {
                Intent i = new Intent(SettingClass.this,MainActivityEN.class);
                startActivity(i);
                overridePendingTransition(R.anim.alpha, R.anim.alpha);
            }
        this.finish();
    }
}
