/*
 * Serves as the Khmer-language main menu, with buttons that lead to the quiz, the instructions,
 * the score screen, settings, language choice, the store listing and a category chooser dialog.
 * Screens share state through the preferences file MyPrefsFile. Flags such as ShowAdLevel1 and the
 * ADS category flags are written here just before their screen starts, and the rating flags
 * brateapp and blater decide what the back key does. onCreate builds the dialog, binds the views
 * and only then attaches listeners. The back key works in two presses: the first shows either a
 * rating dialog or a rendered toast, and the next press closes the activity.
 */
package com.valvirel.khmerquizgame;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AudienceNetworkAds;
import com.valvirel.khgetegory.ArtistActivity;
import com.valvirel.khgetegory.ExampActivity;
import com.valvirel.khgetegory.GeneralActivity;
import com.valvirel.khgetegory.GlobalActivity;
import com.valvirel.khgetegory.HistoryActivity;
import com.valvirel.khgetegory.SportActivity;
import com.valvirel.khgetegory.StudyActivity;
import com.valvirel.khgetegory.TempleActivity;
import com.valvirel.khgetegory.TourismActivity;
import com.valvirel.objects.KhmerRender;
import com.valvirel.objects.MyTextView;
import com.valvirel.objects.SharedPreferenceSave;
import com.valvirel.objects.TypefaceSpanToast;

import java.util.Timer;

/**
 * This is the class to show the main activity in khmer language
 */
public class MainActivityKh extends AppCompatActivity implements View.OnClickListener {
    private SharedPreferenceSave sharedPreferenceSave;

    /**
     * Category chooser, built once in onCreate and reused; showGetegory fills it and shows it each
     * time it is called.
     */
    private Dialog customDialogGetegory = null;

    private Button btnPlay, btnSetting, btnHowToUse, btnMoney, btnLanguage, btnRate;
    private MyTextView btnGetegory;
    private SharedPreferences prefs;
    private boolean booleanMusic;
    /**
     * Copies of brateapp and blater taken only in onCreate, so anything this activity writes to
     * those keys later takes effect only when the activity is created again.
     */
    private boolean booleanRateApp;
    private AlertDialog.Builder alertDialog;
    private boolean booleanLater;
    /**
     * Set by the first back press; while it is true the next back press closes the activity
     * instead of prompting again.
     */
    private boolean exitPromptShown = false;
    /**
     * Editor on MyPrefsFile used by both rate handlers; several click handlers replace it with a
     * fresh editor on the same file before they write.
     */
    SharedPreferences.Editor editor;

    private Timer timerTaskDialogShow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog has its own content view, so it can be built before the activity's layout is
        // set.
        initDialogShow();
        setContentView(R.layout.activity_main_activity);
        sharedPreferenceSave = new SharedPreferenceSave();
        prefs = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        booleanMusic = prefs.getBoolean("toggleButtonMusic", true);
        // Both flags default to true, so on a fresh install the first back press shows the rating
        // dialog.
        booleanRateApp = prefs.getBoolean("brateapp", true);
        booleanLater = prefs.getBoolean("blater", true);
        editor = getSharedPreferences("MyPrefsFile", MODE_PRIVATE).edit();

        // Initializes the Audience Network ads SDK each time this menu is created.
        AudienceNetworkAds.initialize(this);
        // init must run before setEvenlistener because the listeners are attached to the views
        // that init looks up.
        init();
        setEvenlistener();
    }

    private void initDialogShow(){
        // Not cancelable, so back presses and outside taps leave it open; only its cancel image or
        // a category choice closes it.
        customDialogGetegory = new Dialog(this, R.style.ThemeDialogCustom);
        customDialogGetegory.requestWindowFeature(Window.FEATURE_NO_TITLE);
        customDialogGetegory.setCancelable(false);
        customDialogGetegory.setContentView(R.layout.getegory_popup);
    }


    private void init() {
        btnPlay = (Button) findViewById(R.id.go);
        btnSetting = (Button) findViewById(R.id.btnsetting);
        btnHowToUse = (Button) findViewById(R.id.btn_howtouse);
        btnMoney = (Button) findViewById(R.id.btn_money);
        btnLanguage = (Button) findViewById(R.id.btnlanguage);
        btnRate = (Button) findViewById(R.id.btn_mainrate);
        btnGetegory = (MyTextView)findViewById(R.id.btn_getegory_main);
        // The label goes through KhmerRender before display, like the other Khmer strings in this
        // activity.
        btnGetegory.setText(new KhmerRender().renderKhmer(getString(R.string.category_game)));
    }

    private void setEvenlistener() {
        btnPlay.setOnClickListener(this);
        btnSetting.setOnClickListener(this);
        btnHowToUse.setOnClickListener(this);
        btnMoney.setOnClickListener(this);
        btnLanguage.setOnClickListener(this);
        btnRate.setOnClickListener(this);
        btnGetegory.setOnClickListener(this);

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The action bar's up arrow is handled like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return (super.onOptionsItemSelected(item));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go:

                // Sets ShowAdLevel1 before starting the game so the next screen can read it;
                // commit writes synchronously, so the value is stored before startActivity runs.
                editor = getSharedPreferences("MyPrefsFile", MODE_PRIVATE).edit();
                editor.putBoolean("ShowAdLevel1", true);
                editor.commit();

                Intent playgame = new Intent(this, GameKhmerQuizGameKh.class);
                startActivity(playgame);

                // The same scale animation is used for both the entering and the exiting screen.
                overridePendingTransition(R.anim.scale_enter_in, R.anim.scale_enter_in);
                break;
            case R.id.btn_howtouse:
                Intent howtouse = new Intent(this, IntroduceActivity.class);
                startActivity(howtouse);

                break;
            case R.id.btn_money:
                Intent money = new Intent(this, MoneyOfGame.class);
                startActivity(money);

                break;
            case R.id.btnsetting:
                Intent get = new Intent(this, SettingClass.class);
                startActivity(get);
                // Settings and language replace this menu; finish removes it from the back stack,
                // so leaving those screens does not come back here.
                finish();

                break;
            case R.id.btnlanguage:
                Intent language = new Intent(this, LanguageActivity.class);
                startActivity(language);
                finish();

                break;
            case R.id.btn_mainrate:


                // The menu's rate button also marks the app as rated, so from the next creation of
                // this activity the back key skips the rating dialog.
                editor.putBoolean("brateapp", false);
                editor.commit();

                String urlPlayApp = "https://play.google.com/store/apps/details?id=" + "com.valvirel.khmerquizgame";
                Uri uri = Uri.parse(urlPlayApp);
                Intent rateapp = new Intent(Intent.ACTION_VIEW, uri);

                // If no app handles ACTION_VIEW for the store URL, the exception is caught and a
                // toast is shown instead of crashing.
                try {
                    startActivity(rateapp);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), "Couldn't launch the market", Toast.LENGTH_LONG).show();

                }


                break;
            case R.id.btn_getegory_main:
                showGetegory();
                break;

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Trace: with both flags true, the first back press shows the rating dialog and sets
        // exitPromptShown, and the second press calls exitApp. With either flag false, the first
        // press shows the exit toast instead. The flag is only ever set to true, so after the
        // first press every later back press finishes.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            if (exitPromptShown) {
                exitApp();
                return true;
            }
            if (booleanRateApp && booleanLater) {
                ratedialog();
            } else {

                // Loads DroidSans from assets and spans it over the whole rendered text so the
                // toast draws the Khmer glyphs in that face.
                Typeface face = Typeface.createFromAsset(getAssets(), "DroidSans.ttf");
                String string = new String(getString(R.string.exit_app));
                String result = new KhmerRender().renderKhmer(string);
                SpannableString toastsleep = new SpannableString(result);
                toastsleep.setSpan(new TypefaceSpanToast(face), 0, toastsleep.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                Toast toast = Toast.makeText(this, toastsleep, Toast.LENGTH_SHORT);
                toast.show();
            }
            exitPromptShown = true;
            return true;
        }
        // Keys other than back keep the default handling.
        return super.onKeyDown(keyCode, event);
    }


    private void exitApp() {
        finish();
    }

    /**
     * Builds a new dialog on each call; the title and message are rendered through KhmerRender and
     * styled with the asset font, the same way as the exit toast.
     */
    private void ratedialog() {


        Typeface face = Typeface.createFromAsset(getAssets(), "DroidSans.ttf");
        String title = new String(getString(R.string.rating_title));
        String titlerender = new KhmerRender().renderKhmer(title);
        SpannableString titlefont = new SpannableString(titlerender);
        titlefont.setSpan(new TypefaceSpanToast(face), 0, titlefont.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        String message = new String(getString(R.string.rating_des));
        String messagerender = new KhmerRender().renderKhmer(message);
        SpannableString messagefont = new SpannableString(messagerender);
        messagefont.setSpan(new TypefaceSpanToast(face), 0, messagefont.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(titlefont);
        alertDialog.setMessage(messagefont);
        alertDialog.setPositiveButton("Rate", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int which) {

                // Has the same effect as the menu's rate button; the dialog closes but the
                // activity stays open.
                editor.putBoolean("brateapp", false);
                editor.commit();

                String urlPlayApp = "https://play.google.com/store/apps/details?id=" + "com.valvirel.khmerquizgame";
                Uri uri = Uri.parse(urlPlayApp);
                Intent rateapp = new Intent(Intent.ACTION_VIEW, uri);

                try {
                    startActivity(rateapp);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), "Couldn't launch the market", Toast.LENGTH_LONG).show();

                }

            }
        });

        alertDialog.setNegativeButton("Later", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int which) {

                // Choosing Later stores blater as false so later creations do not offer the rating
                // dialog, then closes the menu.
                editor.putBoolean("blater", false);
                editor.commit();


                finish();
            }
        });

        alertDialog.show();
    }

    private void showGetegory(){
        // Listeners are reattached on every call; setOnClickListener replaces the previous
        // listener, so opening the dialog again does not stack handlers.
        MyTextView txtTitle = (MyTextView)customDialogGetegory.findViewById(R.id.txt_getegory_title);
        txtTitle.setText(new KhmerRender().renderKhmer(getString(R.string.category_choose)));

        ImageView imgGlobalGetegory = (ImageView)customDialogGetegory.findViewById(R.id.btn_global_getegory);
        imgGlobalGetegory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each category handler follows the same order: set its own ADS flag in
                // MyPrefsFile, commit, dismiss the dialog, then start the category activity.
                editor = getSharedPreferences("MyPrefsFile", MODE_PRIVATE).edit();
                editor.putBoolean("ADSGLOBAL", true);
                editor.commit();
                customDialogGetegory.dismiss();
                Intent intent = new Intent(customDialogGetegory.getContext(), GlobalActivity.class);
                startActivity(intent);
            }
        });

        ImageView imgGeneralGetegory = (ImageView)customDialogGetegory.findViewById(R.id.btn_general_getegory);
        imgGeneralGetegory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor = getSharedPreferences("MyPrefsFile", MODE_PRIVATE).edit();
                editor.putBoolean("ADSGENERAL", true);
                editor.commit();
                customDialogGetegory.dismiss();
                Intent intent = new Intent(customDialogGetegory.getContext(), GeneralActivity.class);
                startActivity(intent);
            }
        });

        ImageView imgExampGetegory = (ImageView)customDialogGetegory.findViewById(R.id.btn_examp_getegory);
        imgExampGetegory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor = getSharedPreferences("MyPrefsFile", MODE_PRIVATE).edit();
                editor.putBoolean("ADSEXAMP", true);
                editor.commit();
                customDialogGetegory.dismiss();
                Intent intent = new Intent(customDialogGetegory.getContext(), ExampActivity.class);
                startActivity(intent);
            }
        });

        // This entry stores ADSCALTURE and opens HistoryActivity.
        ImageView imgCaltureGetegory = (ImageView)customDialogGetegory.findViewById(R.id.btn_calture_getegory);
        imgCaltureGetegory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor = getSharedPreferences("MyPrefsFile", MODE_PRIVATE).edit();
                editor.putBoolean("ADSCALTURE", true);
                editor.commit();
                customDialogGetegory.dismiss();
                Intent intent = new Intent(customDialogGetegory.getContext(), HistoryActivity.class);
                startActivity(intent);
            }
        });

        ImageView imgStudyGetegory = (ImageView)customDialogGetegory.findViewById(R.id.btn_study_getegory);
        imgStudyGetegory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor = getSharedPreferences("MyPrefsFile", MODE_PRIVATE).edit();
                editor.putBoolean("ADSSTUDY", true);
                editor.commit();
                customDialogGetegory.dismiss();
                Intent intent = new Intent(customDialogGetegory.getContext(), StudyActivity.class);
                startActivity(intent);
            }
        });


        ImageView imgTempleGetegory = (ImageView)customDialogGetegory.findViewById(R.id.btn_temple_getegory);
        imgTempleGetegory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor = getSharedPreferences("MyPrefsFile", MODE_PRIVATE).edit();
                editor.putBoolean("ADSTEMPLE", true);
                editor.commit();
                customDialogGetegory.dismiss();
                Intent intent = new Intent(customDialogGetegory.getContext(), TempleActivity.class);
                startActivity(intent);
            }
        });

        ImageView imgTouristMGetegory = (ImageView)customDialogGetegory.findViewById(R.id.btn_touristm_getegory);
        imgTouristMGetegory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor = getSharedPreferences("MyPrefsFile", MODE_PRIVATE).edit();
                editor.putBoolean("ADSTOURISTM", true);
                editor.commit();
                customDialogGetegory.dismiss();
                Intent intent = new Intent(customDialogGetegory.getContext(), TourismActivity.class);
                startActivity(intent);
            }
        });

        ImageView imgSportGetegory = (ImageView)customDialogGetegory.findViewById(R.id.btn_sport_getegory);
        imgSportGetegory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor = getSharedPreferences("MyPrefsFile", MODE_PRIVATE).edit();
                editor.putBoolean("ADSSPORT", true);
                editor.commit();
                customDialogGetegory.dismiss();
                Intent intent = new Intent(customDialogGetegory.getContext(), SportActivity.class);
                startActivity(intent);
            }
        });

        ImageView imgArtistGetegory = (ImageView)customDialogGetegory.findViewById(R.id.btn_artist_getegory);
        imgArtistGetegory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor = getSharedPreferences("MyPrefsFile", MODE_PRIVATE).edit();
                editor.putBoolean("ADSARTIST", true);
                editor.commit();
                customDialogGetegory.dismiss();
                Intent intent = new Intent(customDialogGetegory.getContext(), ArtistActivity.class);
                startActivity(intent);
            }
        });


        ImageView btnCancelGetegory = (ImageView)customDialogGetegory.findViewById(R.id.btn_cancel_getegory);
        // Only closes the dialog; no flag is written.
        btnCancelGetegory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialogGetegory.dismiss();
            }
        });

        customDialogGetegory.show();
    }

}
