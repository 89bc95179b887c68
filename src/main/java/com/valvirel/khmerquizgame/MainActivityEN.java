/*
 * Runs the English main menu. onCreate builds the category dialog, loads the rate-prompt flags
 * from "MyPrefsFile" and initialises the Audience Network ads. It then looks up the menu buttons
 * and routes all of them to one onClick, which maps each view id to a screen. Play and every
 * category in the dialog first commit "ShowAdLevel1" as true. The back key is handled in two
 * presses: the first shows the rate dialog or a toast, and the second finishes. The rate dialog's
 * buttons write "brateapp" or "blater" as false, which suppresses the dialog from the next
 * creation on.
 */
package com.valvirel.khmerquizgame;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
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
import com.valvirel.encategory.EnArtLiteratureActivity;
import com.valvirel.encategory.EnFoodActivity;
import com.valvirel.encategory.EnGeographyActivity;
import com.valvirel.encategory.EnGlobalActivity;
import com.valvirel.encategory.EnHistoryActivity;
import com.valvirel.encategory.EnMusicActivity;
import com.valvirel.encategory.EnScienceActivity;
import com.valvirel.encategory.EnSportActivity;
import com.valvirel.encategory.EnTvFilmActivity;
import com.valvirel.objects.KhmerRender;
import com.valvirel.objects.MyTextView;
import com.valvirel.objects.SharedPreferenceSave;

import java.util.Timer;

public class MainActivityEN extends AppCompatActivity implements View.OnClickListener {
    private MyTextView btnGetegory;
    private Button btnPlay, btnSetting, btnHowToUse, btnMoney, btnLanguage, btnRate;
    /**
     * Built once in onCreate and reused; showGetegory re-attaches its listeners each time it
     * opens.
     */
    private Dialog customDialogGetegory = null;
    private SharedPreferenceSave sharedPreferenceSave;
    private SharedPreferences prefs;
    /**
     * All three default to true when unset and are read only in onCreate, so a flag changed by the
     * rate dialog takes effect only the next time this activity is created.
     */
    private boolean booleanMusic, booleanRateApp, booleanLater;
    private AlertDialog.Builder alertDialog;
    /**
     * Replaced by a fresh editor in several click paths; every one of them writes to the same
     * "MyPrefsFile".
     */
    SharedPreferences.Editor editor;
    /**
     * Set on the first back press and never reset in this class, so every later back press exits.
     */
    private boolean exitPromptShown = false;
    private Timer timerTaskDialogShow;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDialogShow();
        setContentView(R.layout.activity_main_activity);
        sharedPreferenceSave = new SharedPreferenceSave();
        prefs = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        booleanMusic = prefs.getBoolean("toggleButtonMusic", true);
        booleanRateApp = prefs.getBoolean("brateapp", true);
        booleanLater = prefs.getBoolean("blater", true);
        editor = getSharedPreferences("MyPrefsFile", MODE_PRIVATE).edit();
        // Initialises the ad SDK with this activity before any screen that may use it is started
        // from here.
        AudienceNetworkAds.initialize(MainActivityEN.this);
        // init must precede setEvenlistener, because the listeners are attached to the views that
        // init looks up.
        init();
        setEvenlistener();
    }
    private void initDialogShow() {
        customDialogGetegory = new Dialog(this, R.style.ThemeDialogCustom);
        customDialogGetegory.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Non-cancelable, so the back key and outside taps do not close it; only the cancel image
        // or a category choice dismisses it.
        customDialogGetegory.setCancelable(false);
        customDialogGetegory.setContentView(R.layout.getegory_popup_en);
    }
    private void init() {
        btnPlay = (Button) findViewById(R.id.go);
        btnPlay.setBackgroundResource(R.drawable.btn_play_click_en);
        btnSetting = (Button) findViewById(R.id.btnsetting);
        btnHowToUse = (Button) findViewById(R.id.btn_howtouse);
        btnMoney = (Button) findViewById(R.id.btn_money);
        btnLanguage = (Button) findViewById(R.id.btnlanguage);
        btnRate = (Button) findViewById(R.id.btn_mainrate);
        btnGetegory = (MyTextView) findViewById(R.id.btn_getegory_main);
        // Set straight from the resource string, unlike the dialog title, which goes through
        // renderKhmer.
        btnGetegory.setText(getString(R.string.category_game_en));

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
            // The up arrow calls onBackPressed directly and so skips the two-press exit prompt in
            // onKeyDown.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnsetting:
                // Settings and language finish this screen, while how-to, money, rate and play
                // leave it on the back stack to return to.
                startActivity(new Intent(this, SettingClass.class));
                finish();
                break;
            case R.id.btn_howtouse:
                startActivity(new Intent(this, IntroduceActivity.class));
                break;
            case R.id.btn_mainrate:
                // The flag is cleared before the launch, so it stays false even if no store app is
                // found; on the next creation booleanRateApp is false and the first back press
                // shows the toast instead of the dialog.
                editor.putBoolean("brateapp",false);
                editor.commit();
                final Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + "com.valvirel.khmerquizgame");
                final Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(rateAppIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), "Couldn't launch the market", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.btn_money:
                startActivity(new Intent(this, MoneyOfGameEN.class));
                break;
            case R.id.btnlanguage:
                startActivity(new Intent(this, LanguageActivity.class));
                finish();
                break;
            case R.id.go:
                // "ShowAdLevel1" is committed before the game starts, so the value is already on
                // disk when the next screen opens.
                editor = getSharedPreferences("MyPrefsFile", MODE_PRIVATE).edit();
                editor.putBoolean("ShowAdLevel1", true);
                editor.commit();
                startActivity(new Intent(this, GameKhmerQuizGameEN.class));
                overridePendingTransition(R.anim.scale_enter_in, R.anim.scale_enter_in);
                break;
            case R.id.btn_getegory_main:
                showGetegory();
                break;
            default:
                break;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example with both flags true: the first press shows the rate dialog and arms
        // exitPromptShown, and the second press calls exitApp. If either flag is false, the first
        // press shows the exit toast instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (exitPromptShown) {
                exitApp();
                return true;
            }

            if (booleanRateApp && booleanLater) {
                ratedialog();
            } else {
                Toast.makeText(this, getString(R.string.exit_app_en), Toast.LENGTH_SHORT).show();
            }
            exitPromptShown = true;

            // Returning true consumes the key, so default back handling does not also run on the
            // first press.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    private void exitApp() {

        // Finishes only this activity; other activities on the back stack are not touched.
        finish();
    }


    /**
     * Rate clears "brateapp" and opens the store but leaves the menu open, so the next back press
     * exits. Later clears "blater" and finishes at once. Dismissing the dialog without a button
     * writes neither flag.
     */
    private  void ratedialog() {
        alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle(getString(R.string.rating_title_en));
        alertDialog.setMessage(getString(R.string.rating_des_en));
        alertDialog.setPositiveButton("Rate", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                editor.putBoolean("brateapp", false);
                editor.commit();
                final Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + "com.valvirel.khmerquizgame");
                final Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(rateAppIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getApplicationContext(), "Couldn't launch the market", Toast.LENGTH_LONG).show();
                }
            }
        });

        alertDialog.setNegativeButton("Later", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                editor.putBoolean("blater", false);
                editor.commit();
                finish();
            }
        });
        alertDialog.show();
    }
    /**
     * Looks up the dialog's views on every call and sets fresh listeners; setOnClickListener
     * replaces any listener set by an earlier call.
     */
    private void  showGetegory(){
        MyTextView textGetegoryTitle = (MyTextView) customDialogGetegory.findViewById(R.id.txt_getegory_title);
        textGetegoryTitle.setText(new KhmerRender().renderKhmer(getString(R.string.category_choose_en)));
        ImageView btnenglishCategory = customDialogGetegory.findViewById(R.id.btn_globalen_getegory);
        // Each button commits ShowAdLevel1, which its game reads, then dismisses the dialog before
        // starting the category screen, so the dialog is not left showing on return.
        btnenglishCategory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor = getSharedPreferences("MyPrefsFile", MODE_PRIVATE).edit();
                editor.putBoolean("ShowAdLevel1",true);
                editor.commit();
                customDialogGetegory.dismiss();
                // The Intent is built from the dialog's context, but startActivity is called on
                // this activity.
                Context context = customDialogGetegory.getContext();
                Intent svc = new Intent(context, EnGlobalActivity.class);
                startActivity(svc);
            }
        });
        // The variable names do not follow the targets; the view id and the class in each Intent
        // decide which screen a button opens.
        ImageView btngeographyen_getegory = customDialogGetegory.findViewById(R.id.btn_historyen_getegory);
        btngeographyen_getegory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor = getSharedPreferences("MyPrefsFile", MODE_PRIVATE).edit();
                editor.putBoolean("ShowAdLevel1",true);
                editor.commit();
                customDialogGetegory.dismiss();
                Context context = customDialogGetegory.getContext();
                Intent svc = new Intent(context, EnHistoryActivity.class);
                startActivity(svc);
            }
        });

        ImageView btnexamp_getegory = customDialogGetegory.findViewById(R.id.btn_geographyen_getegory);
        btnexamp_getegory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor = getSharedPreferences("MyPrefsFile", MODE_PRIVATE).edit();
                editor.putBoolean("ShowAdLevel1",true);
                editor.commit();
                customDialogGetegory.dismiss();
                Context context = customDialogGetegory.getContext();
                Intent svc = new Intent(context, EnGeographyActivity.class);
                startActivity(svc);
            }
        });
        ImageView btncalture_getegory = customDialogGetegory.findViewById(R.id.btn_scienceen_getegory);
        btncalture_getegory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor = getSharedPreferences("MyPrefsFile", MODE_PRIVATE).edit();
                editor.putBoolean("ShowAdLevel1",true);
                editor.commit();
                customDialogGetegory.dismiss();
                Context context = customDialogGetegory.getContext();
                Intent svc = new Intent(context, EnScienceActivity.class);
                startActivity(svc);
            }
        });
        ImageView btnstudy_getegory = customDialogGetegory.findViewById(R.id.btn_art_literatureen_getegory);
        btnstudy_getegory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor = getSharedPreferences("MyPrefsFile", MODE_PRIVATE).edit();
                editor.putBoolean("ShowAdLevel1",true);
                editor.commit();
                customDialogGetegory.dismiss();
                Context context = customDialogGetegory.getContext();
                Intent svc = new Intent(context, EnArtLiteratureActivity.class);
                startActivity(svc);
            }
        });
        ImageView btntemp_getegory = customDialogGetegory.findViewById(R.id.btn_tv_filmen_getegory);
        btntemp_getegory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor = getSharedPreferences("MyPrefsFile", MODE_PRIVATE).edit();
                editor.putBoolean("ShowAdLevel1",true);
                editor.commit();
                customDialogGetegory.dismiss();
                Context context = customDialogGetegory.getContext();
                Intent svc = new Intent(context, EnTvFilmActivity.class);
                startActivity(svc);
            }
        });
        ImageView btntourist_getegory = customDialogGetegory.findViewById(R.id.btn_sporten_getegory);
        btntourist_getegory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor = getSharedPreferences("MyPrefsFile", MODE_PRIVATE).edit();
                editor.putBoolean("ShowAdLevel1",true);
                editor.commit();
                customDialogGetegory.dismiss();
                Context context = customDialogGetegory.getContext();
                Intent svc = new Intent(context, EnSportActivity.class);
                startActivity(svc);
            }
        });
        ImageView btnsport_getegory = customDialogGetegory.findViewById(R.id.btn_fooden_getegory);
        btnsport_getegory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor = getSharedPreferences("MyPrefsFile", MODE_PRIVATE).edit();
                editor.putBoolean("ShowAdLevel1",true);
                editor.commit();
                customDialogGetegory.dismiss();
                Context context = customDialogGetegory.getContext();
                Intent svc = new Intent(context, EnFoodActivity.class);
                startActivity(svc);
            }
        });

        ImageView btnartist_getegory = customDialogGetegory.findViewById(R.id.btn_musicen_getegory);
        btnartist_getegory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editor = getSharedPreferences("MyPrefsFile", MODE_PRIVATE).edit();
                editor.putBoolean("ShowAdLevel1",true);
                editor.commit();
                customDialogGetegory.dismiss();
                Context context = customDialogGetegory.getContext();
                Intent svc = new Intent(context, EnMusicActivity.class);
                startActivity(svc);
            }
        });

        // Cancel only dismisses the dialog and writes no preference.
        ImageView btncancel_getegory = customDialogGetegory.findViewById(R.id.btn_cancel_getegory);
        btncancel_getegory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialogGetegory.dismiss();
            }
        });

        // Shown only after every listener is in place, so taps are handled from the first display.
        customDialogGetegory.show();
    }

}
