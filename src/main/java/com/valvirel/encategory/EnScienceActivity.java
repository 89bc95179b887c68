/*
 * Runs one play of a quiz whose questions come from a bundled SQLite file copied into the app's
 * database directory. setQuestionView shows a question with its options in one of four orders.
 * 2800 ms later it unlocks the buttons and, when the timer setting is on, starts a 30 s countdown.
 * onClick grades a tap and calls NextQuestion, which 3000 ms later loads another question or ends
 * the game in showDialog. A wrong answer, an expired countdown or finishing question 15 ends play.
 * The visitor and call helps and the pause dialog stop the countdown, then restart it from the
 * time left.
 */
package com.valvirel.encategory;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.valvirel.databasecategoryen.DatabaseHelperScienceEn;
import com.valvirel.khmerquizgame.PostToWall;
import com.valvirel.khmerquizgame.R;
import com.valvirel.objects.GameTimer;
import com.valvirel.objects.KhmerRender;
import com.valvirel.objects.MyTextView;
import com.valvirel.objects.Question;
import com.valvirel.objects.SharedPreferenceSave;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

/**
 * Implements OnClickListener so one onClick switch handles the four answer views and the three
 * help views; every dialog button gets its own anonymous listener instead.
 */
public class EnScienceActivity extends AppCompatActivity implements OnClickListener {
    /**
     * The 1-based number of the question on screen. setQuestionView raises it before showing each
     * question, so it is 1 for the first. MoneyGame reads it to pick the prize, and
     * StartUpQuestion reads it to release the empty player made in onCreate.
     */
    int currentquestionnumb = 0;
    /**
     * NextQuestion waits this long after a graded answer before loading the next question or
     * ending the game, so the right and wrong colours stay on screen for that time.
     */
    private static final int WAIT_TIME = 3000; // 3 seconds
    private Vibrator vibrate;

    /**
     * The seven game views the activity listens to; buttonAnimation disables them all, and
     * setQuestionView's delayed task enables them again.
     */
    private MyTextView btnAnswer1, btnAnswer2, btnAnswer3, btnAnswer4;
    private MyTextView btnVisitor, btnHalfHelp, btnHelpCall;
    private MyTextView tvTime, tvPoint, tvquestion, tvHelping;

    /**
     * waitTimer carries the single pending delayed step: the button unlock, the next-question step
     * or the end-of-game ad. It is replaced by a new Timer each time because a cancelled
     * java.util.Timer cannot schedule again. timerTaskDialogShow rebuilds the dialogs every second
     * until the first dialog shown cancels it.
     */
    private Timer waitTimer, timerTaskDialogShow;
    /**
     * Fetched again from the helper on every setQuestionView call; only element 0 is read.
     */
    List<Question> quesList;
    private Question currentquestion;
    /**
     * score holds the prize of the last correct answer, because MoneyGame sets it rather than
     * adding to it. scroreplay holds the best score read back from preferences just before each
     * comparison.
     */
    private int score = 0, scorelastplay, scroreplay;
    /**
     * The milliseconds left at the last countdown tick. setupCountDownResume restarts the
     * countdown from this value after the pause dialog or a help dialog.
     */
    long resumeTimer;
    /**
     * The number of questions still to ask. setQuestionView lowers it after each question, so
     * question n leaves 15 - n. After question 15 it is 0, and NextQuestion ends the game instead
     * of asking a sixteenth question.
     */
    private int qid = 15;
    /**
     * The trimmed option text now on buttons A to D after the shuffle. Grading, the 50:50, the
     * visitor help and the call answer all find the right button by comparing the question's
     * trimmed answer to these fields, ignoring case.
     */
    private String answer1, answer2, answer3, answer4;
    /**
     * live starts at 1, so the first wrong answer brings it to 0 and the next NextQuestion step
     * ends the game. help, helpboom and helpcall are 1 while the visitor, 50:50 and call helps are
     * unused. onClick lowers each to 0 once, and setQuestionView re-enables a help view only while
     * its counter is still 1.
     */
    private int live = 1, help = 1, helpboom = 1, helpcall = 1;
    private Animation animSlideButton = null, animationSlidQuestion = null,
            animSlideButton1 = null, animSlideButton2 = null,
            animSlideButton3 = null, animationSlidCorrect = null;

    private DatabaseHelperScienceEn db_Science_En;

    /**
     * All four are read once in onCreate. booleanTime turns on the countdown, gameTimer and
     * pausing. With it false, countdownTimer and gameTimer stay null, and every use of them in
     * this class sits inside a booleanTime check or inside the countdown itself. booleanshowAd
     * decides whether the end of the game shows the interstitial.
     */
    private boolean booleanSound, booleanVibrator, booleanTime, booleanshowAd;
    private CountDownTimer countdownTimer;
    private GameTimer gameTimer;
    private SharedPreferences prefs;
    private SharedPreferenceSave sharedPreferenceSave;
    // MediaPlayer
    private MediaPlayer mediaPlayer;

    /**
     * The initDialogShow timer creates all five, first one second after onCreate. Nothing can open
     * them earlier, because the help views, the answers and pauseEnabled all stay off until 2800
     * ms after the first question is set.
     */
    private Dialog customDialog = null, customDialogResume = null,
            customDialogVisitorHelp = null, customDialogCallHelp = null,
            customDialogAnswerCall = null;

    // admob banner

    private AdView mAdView;

    // end
    private InterstitialAd mInterstitialAd;

    private final String TAG = EnScienceActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        initDialogShow();
        // The dialog timer is already scheduled, but its first run waits 1000 ms, so the layout is
        // set before any dialog is built.
        setContentView(R.layout.activity_main);

        mediaPlayer = new MediaPlayer();
        sharedPreferenceSave = new SharedPreferenceSave();

        // Mode 0 is Context.MODE_PRIVATE. The same file is written by addScoreToDatabase,
        // addScoreLastPlayToDatabase and the end-of-game ad step in NextQuestion.
        prefs = getSharedPreferences("MyPrefsFile", 0);
        booleanSound = prefs.getBoolean("toggleButton", true);
        booleanVibrator = prefs.getBoolean("toggleButtonVibrator", true);
        booleanTime = prefs.getBoolean("toggleButtonTime", true);
        // The end-of-game ad step stores false under this key, so plays started after it read
        // false and skip the interstitial.
        booleanshowAd = prefs.getBoolean("ShowAdLevel1", true);
        scorelastplay = prefs.getInt("addscorelastplay", 0);
        scorelastplay = 0;
        // setupCountDown has to run before setQuestionView, whose unlock task calls
        // countdownTimer.start(). With the timer off, no countdown exists and init hides the time
        // label.
        if (booleanTime) {
            gameTimer = new GameTimer(this);
            setupCountDown();
        }
        init();
        setQuestionView();
        setEventListener();
        showAnimation();
        vibrate = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Starts the interstitial load now. The result arrives asynchronously in the load
        // callback, well before the end-of-game step can ask for it.
        showInstitialAd();

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {
            }

        });

        // admob banner
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner view comes from the layout and loads with a default request; the listener
        // only reacts to a finished load.
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdLoaded() {
                showbannerad();

            }
        });

    }

    private void showbannerad() {
        AdView bannerAdView = new AdView(this);
        bannerAdView.setAdSize(AdSize.BANNER);
        bannerAdView.setAdUnitId(getString(R.string.adUnitid));
    }

    /**
     * Asks the Mobile Ads SDK for one interstitial using the unit id from resources.
     * mInterstitialAd stays null until onAdLoaded stores the ad and is set back to null if loading
     * fails; displayInterstitial checks only this field.
     */
    private void showInstitialAd() {
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.interstitial_adm), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                // The mInterstitialAd reference will be null until
                // an ad is loaded.
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Handle the error
                mInterstitialAd = null;
            }
        });
    }

    /**
     * Called once per play, from NextQuestion's end-of-game step. An ad still loading or failed is
     * skipped with a log line and is not loaded again here.
     */
    public void displayInterstitial() {
        // If Ads are loaded, show Interstitial else log it.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

    // End Admod

    private void initDialogShow() {
        // Runs on the UI thread every 1000 ms, first after 1000 ms, and rebuilds all five dialogs
        // from their layouts while none is showing. showDialog, showDialogResume and the help
        // dialogs cancel this timer, and a cancelled Timer never runs again. From the first dialog
        // on, the same five instances are reused for the rest of the activity.
        timerTaskDialogShow = new Timer();

        timerTaskDialogShow.scheduleAtFixedRate(new TimerTask() {

            @Override
            public void run() {
                runOnUiThread(new Runnable() {

                    public void run() {
                        // Skipping the rebuild while a dialog is up keeps each field pointing at
                        // the instance on screen, which its buttons' listeners and dialogOpen rely
                        // on.
                        if (dialogOpen()) {
                            return;
                        }
                        // Set on every rebuild, so the window turns fullscreen within about a
                        // second of starting.
                        getWindow().setFlags(
                                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        // Get our Dialog
                        customDialog = new Dialog(EnScienceActivity.this,
                                R.style.ThemeDialogCustom);
                        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        // Not cancelable: Back and outside taps do not close these dialogs, so
                        // each one closes only through the buttons whose listeners the show
                        // methods attach.
                        customDialog.setCancelable(false);
                        customDialog.setContentView(R.layout.message_popup);

                        // Get our customDialogResume
                        customDialogResume = new Dialog(EnScienceActivity.this,
                                R.style.ThemeDialogCustom);
                        customDialogResume.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        customDialogResume.setCancelable(false);
                        customDialogResume.setContentView(R.layout.resume_popup);

                        // Get our customDialogVisitorHelp
                        customDialogVisitorHelp = new Dialog(
                                EnScienceActivity.this, R.style.ThemeDialogCustom);
                        customDialogVisitorHelp.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        customDialogVisitorHelp.setCancelable(false);
                        customDialogVisitorHelp.setContentView(R.layout.visitor_popup);

                        // Get our customDialogCallHelp
                        customDialogCallHelp = new Dialog(EnScienceActivity.this,
                                R.style.ThemeDialogCustom);
                        customDialogCallHelp.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        customDialogCallHelp.setCancelable(false);
                        customDialogCallHelp.setContentView(R.layout.help_call_popup_en);

                        // Get our customDialogAnswerCall
                        customDialogAnswerCall = new Dialog(EnScienceActivity.this,
                                R.style.ThemeDialogCustom);
                        customDialogAnswerCall.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        customDialogAnswerCall.setCancelable(false);
                        customDialogAnswerCall.setContentView(R.layout.answer_call_popup);

                    }
                });
            }
        }, 1000, 1000);

    }

    /** Whether one of the five dialogs is shown. */
    private boolean dialogOpen() {
        // Before the first timer run customDialog is null and this returns false. Checking only
        // customDialog for null is enough, since the timer creates all five dialogs in one run.
        return customDialog != null && (customDialog.isShowing() || customDialogResume.isShowing()
                || customDialogVisitorHelp.isShowing() || customDialogCallHelp.isShowing()
                || customDialogAnswerCall.isShowing());
    }

    /**
     * Plays the question-start sound 400 ms after each question appears, when sound is on. On
     * question 1 it first releases the empty player made in onCreate; later players have already
     * released themselves in onCompletion. The try logs any failure, such as MediaPlayer.create
     * returning null, instead of ending the activity.
     */
    private void StartUpQuestion() {
        try {
            if (currentquestionnumb == 1) {
                mediaPlayer.release();
            }
            // MediaPlayer.create returns a player that is already prepared, so start() plays at
            // once.
            mediaPlayer = MediaPlayer.create(this, R.raw.start_q);
            mediaPlayer.start();
            mediaPlayer
                    .setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                        public void onPrepared(MediaPlayer mp) {
                            mp.start();

                        }
                    });
            mediaPlayer
                    .setOnCompletionListener(new MediaPlayer.OnCompletionListener()

                    {

                        // Each player frees itself when its sound ends, so mediaPlayer may point
                        // at a released player afterwards.
                        public void onCompletion(MediaPlayer mp) {
                            mp.reset();
                            mp.release();

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * WrongPlayer and the nine sound methods after it repeat StartUpQuestion's pattern for one raw
     * resource each: create, start, then reset and release on completion. None has its own try, so
     * only the callers that wrap the call log a failure. WrongPlayer sounds on each missed answer.
     */
    private void WrongPlayer() {
        mediaPlayer = MediaPlayer.create(this, R.raw.wrong);
        mediaPlayer.start();
        mediaPlayer
                .setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                    public void onPrepared(MediaPlayer mp) {
                        mp.start();

                    }
                });
        mediaPlayer
                .setOnCompletionListener(new MediaPlayer.OnCompletionListener()

                {

                    public void onCompletion(MediaPlayer mp) {
                        mp.reset();
                        mp.release();
                    }
                });
    }

    /**
     * Sounds on a correct answer in onClick.
     */
    private void RightPlayer() {
        mediaPlayer = MediaPlayer.create(this, R.raw.correct);
        mediaPlayer.start();
        mediaPlayer
                .setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                    public void onPrepared(MediaPlayer mp) {

                        mp.start();

                    }
                });
        mediaPlayer
                .setOnCompletionListener(new MediaPlayer.OnCompletionListener()

                {

                    public void onCompletion(MediaPlayer mp) {
                        mp.reset();
                        mp.release();
                    }
                });
    }

    /**
     * Sounds when the call help is tapped, before the dialog opens.
     */
    private void CallPlayer() {
        mediaPlayer = MediaPlayer.create(this, R.raw.call);
        mediaPlayer.start();
        mediaPlayer
                .setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                    }
                });
        mediaPlayer
                .setOnCompletionListener(new MediaPlayer.OnCompletionListener()

                {

                    public void onCompletion(MediaPlayer mp) {
                        mp.reset();
                        mp.release();
                    }
                });
    }

    /**
     * Sounds when the call answer dialog opens.
     */
    private void PickUpPlayer() {
        mediaPlayer = MediaPlayer.create(this, R.raw.pickup);
        mediaPlayer.start();
        mediaPlayer
                .setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                    public void onPrepared(MediaPlayer mp) {

                        mp.start();

                    }
                });
        mediaPlayer
                .setOnCompletionListener(new MediaPlayer.OnCompletionListener()

                {

                    public void onCompletion(MediaPlayer mp) {
                        mp.reset();
                        mp.release();
                    }
                });
    }

    private void PassedPlayer() {
        mediaPlayer = MediaPlayer.create(this, R.raw.passed);
        mediaPlayer.start();
        mediaPlayer
                .setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                    public void onPrepared(MediaPlayer mp) {

                        mp.start();

                    }
                });
        mediaPlayer
                .setOnCompletionListener(new MediaPlayer.OnCompletionListener()

                {

                    public void onCompletion(MediaPlayer mp) {
                        mp.reset();
                        mp.release();
                    }
                });
    }

    /**
     * Sounds in showDialog when the score is below the top prize.
     */
    private void FailedPlayer() {
        mediaPlayer = MediaPlayer.create(this, R.raw.failed);
        mediaPlayer.start();
        mediaPlayer
                .setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                    public void onPrepared(MediaPlayer mp) {

                        mp.start();

                    }
                });
        mediaPlayer
                .setOnCompletionListener(new MediaPlayer.OnCompletionListener()

                {

                    public void onCompletion(MediaPlayer mp) {
                        mp.reset();
                        mp.release();
                    }
                });
    }

    /**
     * Sounds in showDialog when the score reaches the top prize.
     */
    private void PerfectPlayer() {
        mediaPlayer = MediaPlayer.create(this, R.raw.perfect);
        mediaPlayer.start();
        mediaPlayer
                .setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                    public void onPrepared(MediaPlayer mp) {

                        mp.start();

                    }
                });
        mediaPlayer
                .setOnCompletionListener(new MediaPlayer.OnCompletionListener()

                {

                    public void onCompletion(MediaPlayer mp) {
                        mp.reset();
                        mp.release();
                    }
                });
    }

    /**
     * Sounds when the pause dialog or the visitor help dialog opens.
     */
    private void GamerOverPlayer() {
        mediaPlayer = MediaPlayer.create(this, R.raw.gamover);
        mediaPlayer.start();
        mediaPlayer
                .setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                    public void onPrepared(MediaPlayer mp) {

                        mp.start();

                    }
                });
        mediaPlayer
                .setOnCompletionListener(new MediaPlayer.OnCompletionListener()

                {

                    public void onCompletion(MediaPlayer mp) {
                        mp.reset();
                        mp.release();
                    }
                });
    }

    /**
     * Sounds when the 50:50 help is used.
     */
    private void BoomPlayer() {
        mediaPlayer = MediaPlayer.create(this, R.raw.boom);
        mediaPlayer.start();
        mediaPlayer
                .setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                    public void onPrepared(MediaPlayer mp) {

                        mp.start();

                    }
                });
        mediaPlayer
                .setOnCompletionListener(new MediaPlayer.OnCompletionListener()

                {

                    public void onCompletion(MediaPlayer mp) {
                        mp.reset();
                        mp.release();
                    }
                });
    }

    /**
     * Sounds on the dialog buttons: replay, home, share, resume, restart, leave, return and close
     * call.
     */
    private void PopUpPlayer() {
        mediaPlayer = MediaPlayer.create(this, R.raw.pop_up);
        mediaPlayer.start();
        mediaPlayer
                .setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                    public void onPrepared(MediaPlayer mp) {

                        mp.start();

                    }
                });
        mediaPlayer
                .setOnCompletionListener(new MediaPlayer.OnCompletionListener()

                {

                    public void onCompletion(MediaPlayer mp) {
                        mp.reset();
                        mp.release();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the app mid-question pauses the game as Back does: the clock waits in the pause
        // dialog until the player is back.
        if (booleanTime && pauseEnabled && !isFinishing() && !dialogOpen()) {
            // isFinishing stops the finish() called by replay, restart, home or leave from opening
            // the pause dialog. dialogOpen stops a second dialog from stacking over a help dialog
            // already on screen.
            exitApp();
        }
    }

    @Override
    protected void onDestroy() {
        // waitTimer always exists, because onCreate's setQuestionView creates it; countdownTimer
        // exists only when booleanTime is true. Cancelling here drops any delayed step that would
        // still touch views or dialogs.
        timerTaskDialogShow.cancel();
        waitTimer.cancel();
        if (booleanTime) {
            countdownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Must run after setContentView, since every view comes from activity_main, and before
     * setQuestionView, which needs the helper and these views.
     */
    public void init() {

        // Create the database helper and make sure the database is in place
        db_Science_En = new DatabaseHelperScienceEn(this);
        // Puts the bundled database in place before setQuestionView runs its first query.
        checkDataBase();
        tvTime = (MyTextView) findViewById(R.id.txtduration);
        tvPoint = (MyTextView) findViewById(R.id.txtpoint);
        tvHelping = (MyTextView) findViewById(R.id.txt_help);

        // Starts the prize label at 0; MoneyGame replaces it after each correct answer.
        tvPoint.setText(new KhmerRender().renderKhmer(getString(R.string.point_en)
                + ":" + 0) + " $");

        tvHelping.setText(new KhmerRender().renderKhmer(getString(R.string.helping_en)));

        tvquestion = (MyTextView) findViewById(R.id.txtquestion);
        btnAnswer1 = (MyTextView) findViewById(R.id.btnanswer1);
        btnAnswer2 = (MyTextView) findViewById(R.id.btnanswer2);
        btnAnswer3 = (MyTextView) findViewById(R.id.btnanswer3);
        btnAnswer4 = (MyTextView) findViewById(R.id.btnanswer4);
        btnVisitor = (MyTextView) findViewById(R.id.txt_visitorhelp);
        btnHalfHelp = (MyTextView) findViewById(R.id.txt_50percenthelp);
        btnHelpCall = (MyTextView) findViewById(R.id.txt_callhelp);

        // Hidden with INVISIBLE, so the label keeps its space in the layout.
        if (!booleanTime)
            tvTime.setVisibility(View.INVISIBLE);

    }

    /**
     * Copies the asset only when no file with that name exists in the app's database directory. A
     * copy from an earlier run is therefore kept as it is. A failed copy only shows a short toast,
     * and init carries on.
     */
    private void checkDataBase() {
        boolean isDbExit = false;
        String filename = "dataen4.db";
        String nameFile = getApplicationContext().getDatabasePath(filename)
                .getAbsolutePath();
        File dbFile = new File(nameFile);
        isDbExit = dbFile.exists();
        if (!isDbExit) {
            SQLiteDatabase checkDB = db_Science_En.getReadableDatabase();
            boolean is_File_create = copyDatabase(this);

            if (!is_File_create) {
                Toast.makeText(this, "Loading data error", Toast.LENGTH_SHORT)
                        .show();
            }
        }

    }

    /**
     * Streams the asset in 1024-byte chunks to the path getDatabasePath gives, the file
     * checkDataBase looks for. Any exception, including a missing asset, returns false. read()
     * returns -1 at end of stream, which ends the loop.
     */
    private boolean copyDatabase(Context context) {
        String filename = "dataen4.db";
        String outFileName = context.getDatabasePath(filename).getPath();
        try (InputStream myInput = context.getAssets().open(filename);
             OutputStream myOutput = new FileOutputStream(outFileName)) {
            byte[] buffer = new byte[1024];
            int length;
            // read() returns up to 1024 bytes per call, so a file of 2500 bytes is written as
            // 1024, 1024 and 452.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            myOutput.flush();
            myOutput.close();
            Log.w("DataLoaded", "DB copied");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * A 500 ms vibration, only when the vibrator setting is on. It runs on every answer tap and
     * whenever any of the five dialogs opens.
     */
    private void phoneVibrator() {
        if (booleanVibrator) {
            vibrate.vibrate(500);
        }
    }

    /**
     * Picks one of four entry animations for the question at random; for example, nextInt(4)
     * giving 2 selects push_down_in. It then starts the answer slide-in through buttonAnimation.
     */
    private void showAnimation() {

        int rand = new Random().nextInt(4);
        int imagearray[] = new int[]{R.anim.slide_in_right,
                R.anim.slide_in_left, R.anim.push_down_in, R.anim.animation};
        int imageId = imagearray[rand];
        animationSlidQuestion = AnimationUtils.loadAnimation(
                getApplicationContext(), imageId);
        tvquestion.startAnimation(animationSlidQuestion);

        buttonAnimation();

    }

    /**
     * Locks all seven game views while the four answers slide in with their own push_up_in
     * variants. The lock lifts only when setQuestionView's 2800 ms task runs, so every question
     * must pass through both methods together, as onCreate and NextQuestion do.
     */
    private void buttonAnimation() {
        btnAnswer1.setEnabled(false);
        btnAnswer2.setEnabled(false);
        btnAnswer3.setEnabled(false);
        btnAnswer4.setEnabled(false);
        btnVisitor.setEnabled(false);
        btnHalfHelp.setEnabled(false);
        btnHelpCall.setEnabled(false);
        animSlideButton = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.push_up_in);
        animSlideButton1 = AnimationUtils.loadAnimation(
                getApplicationContext(), R.anim.push_up_in1);
        animSlideButton2 = AnimationUtils.loadAnimation(
                getApplicationContext(), R.anim.push_up_in2);
        animSlideButton3 = AnimationUtils.loadAnimation(
                getApplicationContext(), R.anim.push_up_in3);
        btnAnswer1.startAnimation(animSlideButton);
        btnAnswer2.startAnimation(animSlideButton1);
        btnAnswer3.startAnimation(animSlideButton2);
        btnAnswer4.startAnimation(animSlideButton3);

        // The 400 ms sound task has its own timer, so waitTimer keeps the 2800 ms unlock task and
        // waitTimer.cancel() still reaches it.
        Timer soundTimer = new Timer();
        soundTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        if (booleanSound) {
                            try {
                                StartUpQuestion();
                            } catch (Exception e) {

                                e.printStackTrace();
                            }
                        }
                    }
                });
            }

        }, 400);
    }

    /**
     * The counter is raised first, so the question label and MoneyGame see the new number, for
     * example 3 for the third question. The list is fetched again on each call and element 0 is
     * taken, so an empty list throws here. The method ends by lowering qid, which NextQuestion
     * checks to decide whether another question follows.
     */
    public void setQuestionView() {
        // the question moves to the next one, so counter++
        currentquestionnumb++;

        // load the questions and take the first one
        quesList = db_Science_En.getAllQuestions();

        currentquestion = quesList.get(0);
        // set the text for the question field and buttons

        tvquestion.setText(new KhmerRender().renderKhmer(currentquestionnumb + "."
                + currentquestion.getQUESTION()));
        String a = currentquestion.getOPTA();
        String b = currentquestion.getOPTB();
        String c = currentquestion.getOPTC();
        String d = currentquestion.getOPTD();

        // Shuffle the order of the options
        int random = new Random().nextInt(4);
        if (random == 0) {// D B C A
            btnAnswer1.setText(new KhmerRender().renderKhmer("A." + d));
            btnAnswer2.setText(new KhmerRender().renderKhmer("B." + b));
            btnAnswer3.setText(new KhmerRender().renderKhmer("C\u200b." + c));
            btnAnswer4.setText(new KhmerRender().renderKhmer("D\u200b." + a));
            answer1 = d.trim();
            answer2 = b.trim();
            answer3 = c.trim();
            answer4 = a.trim();
        } else if (random == 1) {// B C A D
            btnAnswer1.setText(new KhmerRender().renderKhmer("A." + b));
            btnAnswer2.setText(new KhmerRender().renderKhmer("B." + c));
            btnAnswer3.setText(new KhmerRender().renderKhmer("C\u200b." + a));
            btnAnswer4.setText(new KhmerRender().renderKhmer("D\u200b." + d));

            answer1 = b.trim();
            answer2 = c.trim();
            answer3 = a.trim();
            answer4 = d.trim();
        } else if (random == 2) {// C A D B
            btnAnswer1.setText(new KhmerRender().renderKhmer("A." + c));
            btnAnswer2.setText(new KhmerRender().renderKhmer("B\u200b." + a));
            btnAnswer3.setText(new KhmerRender().renderKhmer("C\u200b." + d));
            btnAnswer4.setText(new KhmerRender().renderKhmer("D\u200b." + b));

            answer1 = c.trim();
            answer2 = a.trim();
            answer3 = d.trim();
            answer4 = b.trim();
        } else if (random == 3) {// A D B C
            btnAnswer1.setText(new KhmerRender().renderKhmer("A." + a));
            btnAnswer2.setText(new KhmerRender().renderKhmer("B\u200b." + d));
            btnAnswer3.setText(new KhmerRender().renderKhmer("C\u200b." + b));
            btnAnswer4.setText(new KhmerRender().renderKhmer("D\u200b." + c));

            answer1 = a.trim();
            answer2 = d.trim();
            answer3 = b.trim();
            answer4 = c.trim();
        }
        // 2800 ms after the question appears, the four answers unlock and each help unlocks only
        // while unused. With the timer on, the countdown starts and Back or leaving the app can
        // pause. If start() throws, the catch logs it and pauseEnabled stays false.
        waitTimer = new Timer();
        waitTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        btnAnswer1.setEnabled(true);
                        btnAnswer2.setEnabled(true);
                        btnAnswer3.setEnabled(true);
                        btnAnswer4.setEnabled(true);
                        btnVisitor.setEnabled(help == 1);
                        btnHalfHelp.setEnabled(helpboom == 1);
                        btnHelpCall.setEnabled(helpcall == 1);
                        try {
                            if (booleanTime) {
                                // This is the fresh, unstarted 30 s countdown built by
                                // setupCountDown in onCreate or in NextQuestion.
                                countdownTimer.start();
                                pauseEnabled = true;
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            }
        }, 2800);

        // Lowered after the unlock is scheduled; the scheduled task does not read qid.
        qid--;

    }

    /**
     * Stores score as the best under SCORE_LEVEL1. Every caller writes only when score beats the
     * stored value. commit() writes synchronously on the UI thread.
     */
    private void addScoreToDatabase() {
        SharedPreferences.Editor editor1 = getSharedPreferences("MyPrefsFile",
                0).edit();
        editor1.putInt("SCORE_LEVEL1", score);// update score in preferences
        editor1.commit();
    }

    /**
     * Stores the score of the play that just ended under addscorelastplay, the key onCreate reads.
     */
    private void addScoreLastPlayToDatabase(int point) {
        SharedPreferences.Editor editor1 = getSharedPreferences("MyPrefsFile",
                0).edit();
        editor1.putInt("addscorelastplay", point);// update score in preferences
        editor1.commit();
    }

    /**
     * Builds, but does not start, a 30 000 ms countdown ticking every 100 ms. Each tick shows the
     * whole seconds left within the current minute and records the remaining time in resumeTimer.
     * When time runs out the game ends: any new best is saved, then showDialog opens.
     */
    private void setupCountDown() {

        countdownTimer = new CountDownTimer(1000 * 30, 100) {
            public void onTick(long millisUntilFinished) {
                // Example: with 9450 ms left, toSeconds gives 9 and toMinutes gives 0, so the text
                // is "09". The colour then changes, because 9 < 10.
                String text = String.format(
                        "%02d",
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                                - TimeUnit.MINUTES
                                .toSeconds(TimeUnit.MILLISECONDS
                                        .toMinutes(millisUntilFinished)));
                tvTime.setText(text + " s");

                // The warning colour stays until NextQuestion sets the label colour back for the
                // next question.
                if (Integer.valueOf(text) < 10) {

                    tvTime.setTextColor(Color.parseColor("#D70A0A"));
                }

                resumeTimer = millisUntilFinished;

            }

            public void onFinish() {
                if (booleanTime) {
                    gameTimer.reset();
                    countdownTimer.cancel();
                }
                // Drops any delayed step still queued, so nothing moves on behind the result
                // dialog.
                waitTimer.cancel();
                btnAnswer1.clearAnimation();
                btnAnswer2.clearAnimation();
                btnAnswer3.clearAnimation();
                btnAnswer4.clearAnimation();

                // Save the best score
                scroreplay = prefs.getInt("SCORE_LEVEL1", 0);

                // Only a strictly higher score is written; an equal score leaves the stored value
                // unchanged.
                if (score > scroreplay) {
                    addScoreToDatabase();
                }

                showDialog();

            }

        };
    }

    /**
     * Same tick and finish handling as setupCountDown, but it counts down from resumeTimer, the
     * time left at the last tick before the pause. For example, paused with 12 340 ms left, the
     * new countdown runs 12 340 ms, not 30 s. Every caller starts it right after building it.
     */
    private void setupCountDownResume() {

        countdownTimer = new CountDownTimer(resumeTimer, 100) {
            public void onTick(long millisUntilFinished) {
                String text = String.format(
                        "%02d",
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                                - TimeUnit.MINUTES
                                .toSeconds(TimeUnit.MILLISECONDS
                                        .toMinutes(millisUntilFinished)));
                tvTime.setText(text + " s");

                if (Integer.valueOf(text) < 10) {
                    tvTime.setTextColor(Color.parseColor("#D70A0A"));
                }

                resumeTimer = millisUntilFinished;

            }

            public void onFinish() {
                if (booleanTime) {
                    gameTimer.reset();
                    countdownTimer.cancel();
                }
                waitTimer.cancel();
                btnAnswer1.clearAnimation();
                btnAnswer2.clearAnimation();
                btnAnswer3.clearAnimation();
                btnAnswer4.clearAnimation();

                // Save the best score
                scroreplay = prefs.getInt("SCORE_LEVEL1", 0);
                if (score > scroreplay) {
                    addScoreToDatabase();
                }
                showDialog();

            }

        };
    }

    /**
     * Puts the normal background back on all four answers, removing the right and wrong colours.
     */
    private void buttonClearBackground() {
        btnAnswer1.setBackgroundResource(R.drawable.btn_quess_click);
        btnAnswer2.setBackgroundResource(R.drawable.btn_quess_click);
        btnAnswer3.setBackgroundResource(R.drawable.btn_quess_click);
        btnAnswer4.setBackgroundResource(R.drawable.btn_quess_click);
    }

    /**
     * Runs after every graded answer. It swaps in a fresh, unstarted countdown and resets the
     * label, then WAIT_TIME later shows the next question or ends the game. Another question
     * follows only while qid > 0 and live > 0. After a wrong answer live is 0, and after question
     * 15 qid is 0.
     */
    private void NextQuestion() {
        // Using timer to go to next Question
        if (booleanTime) {
            gameTimer.reset();
            countdownTimer.cancel();
            setupCountDown();

        }

        tvTime.setTextColor(Color.parseColor("#FFFFFF"));
        tvTime.setText("30 s");
        // The helps and the back key stay off until the next question's buttons are enabled, so
        // no dialog can cancel the step below.
        btnVisitor.setEnabled(false);
        btnHalfHelp.setEnabled(false);
        btnHelpCall.setEnabled(false);
        pauseEnabled = false;
        // By the time an answer can be tapped, the unlock task on the old Timer has already run.
        // It is cancelled and replaced because a cancelled Timer takes no new tasks.
        waitTimer.cancel();
        waitTimer = new Timer();
        waitTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        if (qid > 0 && live > 0) {

                            currentquestion = quesList.get(0);

                            // Undoes a 50:50 from the question just answered before the next
                            // question is laid out.
                            btnAnswer1.setVisibility(View.VISIBLE);
                            btnAnswer2.setVisibility(View.VISIBLE);
                            btnAnswer3.setVisibility(View.VISIBLE);
                            btnAnswer4.setVisibility(View.VISIBLE);
                            buttonClearBackground();
                            setQuestionView();
                            showAnimation();

                        } else {

                            // End of game: the same save-then-showDialog path the countdown's
                            // onFinish takes.
                            btnAnswer1.clearAnimation();
                            btnAnswer2.clearAnimation();
                            btnAnswer3.clearAnimation();
                            btnAnswer4.clearAnimation();

                            // Save the best score
                            scroreplay = prefs
                                    .getInt("SCORE_LEVEL1", 0);
                            if (score > scroreplay) {
                                addScoreToDatabase();
                            }
                            showDialog();
                            // A new Timer is made after showDialog, because showDialog cancels
                            // waitTimer; a task scheduled before that call would be dropped. 400
                            // ms later the interstitial is shown and ShowAdLevel1 is stored as
                            // false.
                            waitTimer = new Timer();
                            waitTimer.schedule(new TimerTask() {

                                @Override
                                public void run() {
                                    runOnUiThread(new Runnable() {

                                        @Override
                                        public void run() {
                                            // show the interstitial once
                                            if (booleanshowAd) {
                                                displayInterstitial();
                                                SharedPreferenceSave savepre = sharedPreferenceSave;
                                                SharedPreferences.Editor savepreeditor = getSharedPreferences("MyPrefsFile",
                                                        0).edit();
                                                savepreeditor.putBoolean("ShowAdLevel1", false);
                                                savepreeditor.commit();
                                            }
                                        }
                                    });
                                }
                            }, 400);

                        }

                    }

                });

            }

        }, WAIT_TIME);

    }

    /**
     * The activity itself handles all seven views, told apart by view id in onClick.
     */
    public void setEventListener() {
        btnAnswer1.setOnClickListener(this);
        btnAnswer2.setOnClickListener(this);
        btnAnswer3.setOnClickListener(this);
        btnAnswer4.setOnClickListener(this);
        btnVisitor.setOnClickListener(this);
        btnHalfHelp.setOnClickListener(this);
        btnHelpCall.setOnClickListener(this);

    }

    /**
     * A help tap turns its view red and disables it, then acts only while its counter is 1. An
     * answer tap locks all four answers and grades by comparing the question's trimmed answer with
     * the tapped button's answerN. Every answer tap ends with NextQuestion.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.txt_visitorhelp:
                btnVisitor.setBackgroundResource(R.drawable.visitor_red);
                btnVisitor.setEnabled(false);

                // The counter makes the help one-use for the whole play; setEnabled(false) only
                // blocks taps until setQuestionView's next unlock, which checks the counter.
                if (help == 1) {
                    showDialogVisitorHelp();
                    help--;
                }
                break;

            // The 50:50 does not pause the countdown; it only hides two answers.
            case R.id.txt_50percenthelp:
                btnHalfHelp.setBackgroundResource(R.drawable.halfhelp_red);
                btnHalfHelp.setEnabled(false);
                if (helpboom == 1) {
                    FiftyPercentHelp();
                    helpboom--;
                }
                break;

            case R.id.txt_callhelp:
                // The call sound plays before the counter check, while the view is still enabled.
                try {
                    if (booleanSound) {
                        CallPlayer();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                btnHelpCall.setBackgroundResource(R.drawable.callhelp_red);
                btnHelpCall.setEnabled(false);
                if (helpcall == 1) {
                    showDialogCallHelp();

                    helpcall--;
                }
                break;

            // Grading for A. On a miss, A gets the wrong background and the view whose answerN
            // matches gets the correct background and blinks. The chain tests answer1, then 2,
            // then 3, and treats every other case as D. Example: shuffle random == 0 and answer
            // equal to option c gives answer3 = c, so tapping A marks A wrong, blinks C, and live
            // drops to 0.
            case R.id.btnanswer1:
                phoneVibrator();

                btnAnswer1.setEnabled(false);
                btnAnswer2.setEnabled(false);
                btnAnswer3.setEnabled(false);
                btnAnswer4.setEnabled(false);

                if (currentquestion.getANSWER().trim()
                        .equalsIgnoreCase(answer1)) {
                    // A correct tap updates the score and the prize label and leaves live
                    // unchanged.
                    MoneyGame();
                    btnAnswer1
                            .setBackgroundResource(R.drawable.btn_press_hover);
                    if (booleanSound) {
                        RightPlayer();
                    }
                } else if (currentquestion.getANSWER().trim()
                        .equalsIgnoreCase(answer2)) {
                    btnAnswer1.setBackgroundResource(R.drawable.btn_press_wrong);
                    btnAnswer2.setBackgroundResource(R.drawable.btn_press_hover);
                    animationSlidCorrect = AnimationUtils.loadAnimation(
                            getApplicationContext(), R.anim.blink);
                    btnAnswer2.startAnimation(animationSlidCorrect);
                    if (booleanSound) {
                        WrongPlayer();
                    }
                    // With live starting at 1, this single miss ends the game at the next
                    // NextQuestion step.
                    live--;
                } else if (currentquestion.getANSWER().trim()
                        .equalsIgnoreCase(answer3)) {
                    btnAnswer1.setBackgroundResource(R.drawable.btn_press_wrong);
                    btnAnswer3.setBackgroundResource(R.drawable.btn_press_hover);
                    animationSlidCorrect = AnimationUtils.loadAnimation(
                            getApplicationContext(), R.anim.blink);
                    btnAnswer3.startAnimation(animationSlidCorrect);
                    if (booleanSound) {
                        WrongPlayer();
                    }
                    live--;
                } else {
                    btnAnswer1.setBackgroundResource(R.drawable.btn_press_wrong);
                    btnAnswer4.setBackgroundResource(R.drawable.btn_press_hover);
                    animationSlidCorrect = AnimationUtils.loadAnimation(
                            getApplicationContext(), R.anim.blink);
                    btnAnswer4.startAnimation(animationSlidCorrect);
                    if (booleanSound) {
                        WrongPlayer();
                    }
                    live--;
                }
                NextQuestion();

                break;
            // Same grading for B: answer2 is checked first, then answer1 and answer3, and any
            // other case is treated as D.
            case R.id.btnanswer2:
                phoneVibrator();
                btnAnswer1.setEnabled(false);
                btnAnswer2.setEnabled(false);
                btnAnswer3.setEnabled(false);
                btnAnswer4.setEnabled(false);

                if (currentquestion.getANSWER().trim()
                        .equalsIgnoreCase(answer2)) {
                    MoneyGame();
                    btnAnswer2
                            .setBackgroundResource(R.drawable.btn_press_hover);
                    if (booleanSound) {
                        RightPlayer();
                    }
                } else if (currentquestion.getANSWER().trim()
                        .equalsIgnoreCase(answer1)) {
                    btnAnswer1.setBackgroundResource(R.drawable.btn_press_hover);
                    btnAnswer2.setBackgroundResource(R.drawable.btn_press_wrong);
                    animationSlidCorrect = AnimationUtils.loadAnimation(
                            getApplicationContext(), R.anim.blink);
                    btnAnswer1.startAnimation(animationSlidCorrect);
                    if (booleanSound) {
                        WrongPlayer();
                    }
                    live--;
                } else if (currentquestion.getANSWER().trim()
                        .equalsIgnoreCase(answer3)) {
                    btnAnswer2.setBackgroundResource(R.drawable.btn_press_wrong);
                    btnAnswer3.setBackgroundResource(R.drawable.btn_press_hover);
                    animationSlidCorrect = AnimationUtils.loadAnimation(
                            getApplicationContext(), R.anim.blink);
                    btnAnswer3.startAnimation(animationSlidCorrect);
                    if (booleanSound) {
                        WrongPlayer();
                    }
                    live--;
                } else {
                    btnAnswer2.setBackgroundResource(R.drawable.btn_press_wrong);
                    btnAnswer4.setBackgroundResource(R.drawable.btn_press_hover);
                    animationSlidCorrect = AnimationUtils.loadAnimation(
                            getApplicationContext(), R.anim.blink);
                    btnAnswer4.startAnimation(animationSlidCorrect);
                    if (booleanSound) {
                        WrongPlayer();
                    }
                    live--;
                }

                NextQuestion();
                break;
            // Same grading for C: answer3 is checked first, then answer1 and answer2, and any
            // other case is treated as D.
            case R.id.btnanswer3:
                phoneVibrator();
                btnAnswer1.setEnabled(false);
                btnAnswer2.setEnabled(false);
                btnAnswer3.setEnabled(false);
                btnAnswer4.setEnabled(false);

                if (currentquestion.getANSWER().trim()
                        .equalsIgnoreCase(answer3)) {
                    MoneyGame();
                    btnAnswer3
                            .setBackgroundResource(R.drawable.btn_press_hover);
                    if (booleanSound) {
                        RightPlayer();
                    }
                } else if (currentquestion.getANSWER().trim()
                        .equalsIgnoreCase(answer1)) {
                    btnAnswer3.setBackgroundResource(R.drawable.btn_press_wrong);
                    btnAnswer1.setBackgroundResource(R.drawable.btn_press_hover);
                    animationSlidCorrect = AnimationUtils.loadAnimation(
                            getApplicationContext(), R.anim.blink);
                    btnAnswer1.startAnimation(animationSlidCorrect);
                    if (booleanSound) {
                        WrongPlayer();
                    }
                    live--;
                } else if (currentquestion.getANSWER().trim()
                        .equalsIgnoreCase(answer2)) {
                    btnAnswer3.setBackgroundResource(R.drawable.btn_press_wrong);
                    btnAnswer2.setBackgroundResource(R.drawable.btn_press_hover);
                    animationSlidCorrect = AnimationUtils.loadAnimation(
                            getApplicationContext(), R.anim.blink);
                    btnAnswer2.startAnimation(animationSlidCorrect);
                    if (booleanSound) {
                        WrongPlayer();
                    }
                    live--;
                } else {
                    btnAnswer3.setBackgroundResource(R.drawable.btn_press_wrong);
                    btnAnswer4.setBackgroundResource(R.drawable.btn_press_hover);
                    animationSlidCorrect = AnimationUtils.loadAnimation(
                            getApplicationContext(), R.anim.blink);
                    btnAnswer4.startAnimation(animationSlidCorrect);
                    if (booleanSound) {
                        WrongPlayer();
                    }
                    live--;
                }
                NextQuestion();
                break;
            // Same grading for D: answer4 is checked first, then answer1 and answer2, and the
            // fallback blinks C.
            case R.id.btnanswer4:
                phoneVibrator();
                btnAnswer1.setEnabled(false);
                btnAnswer2.setEnabled(false);
                btnAnswer3.setEnabled(false);
                btnAnswer4.setEnabled(false);

                if (currentquestion.getANSWER().trim()
                        .equalsIgnoreCase(answer4)) {
                    MoneyGame();
                    btnAnswer4
                            .setBackgroundResource(R.drawable.btn_press_hover);
                    if (booleanSound) {
                        RightPlayer();
                    }
                } else if (currentquestion.getANSWER().trim()
                        .equalsIgnoreCase(answer1)) {
                    btnAnswer4.setBackgroundResource(R.drawable.btn_press_wrong);
                    btnAnswer1.setBackgroundResource(R.drawable.btn_press_hover);
                    animationSlidCorrect = AnimationUtils.loadAnimation(
                            getApplicationContext(), R.anim.blink);
                    btnAnswer1.startAnimation(animationSlidCorrect);
                    if (booleanSound) {
                        WrongPlayer();
                    }
                    live--;
                } else if (currentquestion.getANSWER().trim()
                        .equalsIgnoreCase(answer2)) {
                    btnAnswer4.setBackgroundResource(R.drawable.btn_press_wrong);
                    btnAnswer2.setBackgroundResource(R.drawable.btn_press_hover);
                    animationSlidCorrect = AnimationUtils.loadAnimation(
                            getApplicationContext(), R.anim.blink);
                    btnAnswer2.startAnimation(animationSlidCorrect);
                    if (booleanSound) {
                        WrongPlayer();
                    }
                    live--;
                } else {
                    btnAnswer4.setBackgroundResource(R.drawable.btn_press_wrong);
                    btnAnswer3.setBackgroundResource(R.drawable.btn_press_hover);
                    animationSlidCorrect = AnimationUtils.loadAnimation(
                            getApplicationContext(), R.anim.blink);
                    btnAnswer3.startAnimation(animationSlidCorrect);
                    if (booleanSound) {
                        WrongPlayer();
                    }
                    live--;
                }
                NextQuestion();


                break;
        }

    }

    /**
     * The result dialog that ends the game. It stops the countdown and both timers, which also
     * ends the dialog rebuilds, then stores this play's score and grades it. Only 100 000 000, the
     * question-15 prize, reaches pass_level_en, because score holds a single ladder value. For
     * example, correct through question 4 and wrong on question 5 shows 50000 and fail_level_en.
     */
    private void showDialog() {

        if (booleanTime) {
            gameTimer.reset();
            countdownTimer.cancel();
        }

        waitTimer.cancel();
        waitTimer.purge();
        timerTaskDialogShow.cancel();
        timerTaskDialogShow.purge();
        phoneVibrator();
        // Save the score of this play

        String scoreSrting = String.valueOf(score);
        scorelastplay = 0;
        addScoreLastPlayToDatabase(score + scorelastplay);

        // Both callers save a new best before calling, so the stored value read here is never
        // below score.
        scroreplay = prefs.getInt("SCORE_LEVEL1", 0);

        String replyScroreString = String.valueOf(scroreplay);

        MyTextView txt_score = (MyTextView) customDialog
                .findViewById(R.id.txt_score);
        MyTextView txt_grade = (MyTextView) customDialog
                .findViewById(R.id.txt_grade);
        txt_score.setText(new KhmerRender().renderKhmer(scoreSrting) + " $");

        // check point
        if (score < 100000000) {

            txt_grade.setText(new KhmerRender()
                    .renderKhmer(getString(R.string.fail_level_en)));

            try {
                if (booleanSound) {
                    FailedPlayer();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            txt_grade.setText(new KhmerRender()
                    .renderKhmer(getString(R.string.pass_level_en)));

            try {
                if (booleanSound) {
                    PerfectPlayer();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        Button btn_replay = (Button) customDialog.findViewById(R.id.btn_replay);

        // Replay finishes this activity and starts it again with the same intent. Every field,
        // timer and dialog starts fresh, and onCreate rereads the preferences, including
        // ShowAdLevel1.
        btn_replay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (booleanSound) {
                    PopUpPlayer();
                }
                customDialog.dismiss();
                EnScienceActivity.this.finish();
                startActivity(getIntent());
                overridePendingTransition(R.anim.alpha, R.anim.alpha);

            }
        });
        Button btn_home = (Button) customDialog.findViewById(R.id.btn_home);
        // Home closes the dialog, stops the timers and finishes the activity. Any exception during
        // cleanup is logged, so finish() still runs.
        btn_home.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                try {
                    if (customDialog != null && customDialog.isShowing()) {
                        customDialog.dismiss();
                    }

                    if (booleanTime) {
                        gameTimer.reset();
                        countdownTimer.cancel();
                        waitTimer.cancel();
                        waitTimer.purge();
                        timerTaskDialogShow.cancel();
                        timerTaskDialogShow.purge();
                    }

                    customDialog.cancel();
                    customDialog.dismiss();
                    customDialog.closeOptionsMenu();
                    if (booleanSound) {
                        PopUpPlayer();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                EnScienceActivity.this.finish();
            }
        });

        Button btn_fb = (Button) customDialog.findViewById(R.id.btn_fb);
        // Opens PostToWall without finishing or dismissing anything, so the result dialog is still
        // there afterwards.
        btn_fb.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (booleanSound) {
                    PopUpPlayer();
                }
                try {

                    Intent intent = new Intent(getApplicationContext(),
                            PostToWall.class);
                    startActivity(intent);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        customDialog.show();
    }

    /**
     * The pause dialog behind Back and onPause, both reached through exitApp. Both callers need
     * pauseEnabled, which is set only when booleanTime is true, so the timer branch here always
     * runs. The countdown stops with its remaining time still held in resumeTimer. The three
     * buttons resume, restart or leave.
     */
    private void showDialogResume() {

        if (booleanTime) {
            countdownTimer.cancel();
            waitTimer.cancel();
            waitTimer.purge();
            timerTaskDialogShow.cancel();
            timerTaskDialogShow.purge();
        }

        phoneVibrator();
        try {
            if (booleanSound) {
                GamerOverPlayer();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        TextView btn_resum = (TextView) customDialogResume
                .findViewById(R.id.btn_resum);
        btn_resum.setText(new KhmerRender()
                .renderKhmer(getString(R.string.resum_game_en)));

        // Resume builds a countdown from the saved time left and starts it, so the pause costs the
        // player no time.
        btn_resum.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialogResume.dismiss();
                if (booleanSound) {
                    PopUpPlayer();
                }
                if (booleanTime) {
                    setupCountDownResume();
                    countdownTimer.start();
                }
                onResume();

                // Clears the answer colours and re-enables all four answers.

                btnAnswer1.clearAnimation();
                btnAnswer2.clearAnimation();
                btnAnswer3.clearAnimation();
                btnAnswer4.clearAnimation();
                btnAnswer1.setEnabled(true);
                btnAnswer2.setEnabled(true);
                btnAnswer3.setEnabled(true);
                btnAnswer4.setEnabled(true);
                buttonClearBackground();

            }
        });
        TextView btn_restart = (TextView) customDialogResume
                .findViewById(R.id.btn_restart);
        btn_restart.setText(new KhmerRender()
                .renderKhmer(getString(R.string.restart_game_en)));
        // Restart works like the result dialog's replay: finish, then start a fresh copy of this
        // activity.
        btn_restart.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (booleanSound) {
                    PopUpPlayer();
                }

                customDialogResume.dismiss();
                EnScienceActivity.this.finish();
                startActivity(getIntent());
                overridePendingTransition(R.anim.alpha, R.anim.alpha);

            }
        });
        TextView btn_finish = (TextView) customDialogResume
                .findViewById(R.id.btn_finish);
        btn_finish.setText(new KhmerRender()
                .renderKhmer(getString(R.string.leave_game_en)));
        // Leave stops the timers and finishes the activity without showing the result dialog.
        btn_finish.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (customDialogResume != null
                            && customDialogResume.isShowing()) {
                        customDialogResume.dismiss();
                    }
                    if (booleanTime) {
                        gameTimer.reset();
                        countdownTimer.cancel();
                        waitTimer.cancel();
                        waitTimer.purge();
                        timerTaskDialogShow.cancel();
                        timerTaskDialogShow.purge();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (booleanSound) {
                    PopUpPlayer();
                } else {
                    mediaPlayer.reset();
                }
                EnScienceActivity.this.finish();
            }
        });
        customDialogResume.show();

    }

    /**
     * Sets score to the ladder value for the current question number, not a sum, and shows a
     * comma-formatted copy in the prize label. Questions 1 to 14 have their own values. Any other
     * number, which in play is only question 15 because qid stops the game there, gets 100 000
     * 000. For example, a correct answer to question 9 sets score to 1 600 000.
     */
    private void MoneyGame() {
        score = 0;
        String point = null;
        if (currentquestionnumb == 1) {
            score = score + 10000;
            point = "10,000";

        } else if (currentquestionnumb == 2) {
            score = score + 20000;
            point = "20,000";
        } else if (currentquestionnumb == 3) {
            score = score + 30000;
            point = "30,000";
        } else if (currentquestionnumb == 4) {
            score = score + 50000;
            point = "50,000";
        } else if (currentquestionnumb == 5) {
            score = score + 100000;
            point = "100,000";
        } else if (currentquestionnumb == 6) {
            score = score + 200000;
            point = "200,000";

        } else if (currentquestionnumb == 7) {
            score = score + 400000;
            point = "400,000";
        } else if (currentquestionnumb == 8) {
            score = score + 800000;
            point = "800,000";
        } else if (currentquestionnumb == 9) {
            score = score + 1600000;
            point = "1,600,000";
        } else if (currentquestionnumb == 10) {
            score = score + 3200000;
            point = "3,200,000";
        } else if (currentquestionnumb == 11) {
            score = score + 6400000;
            point = "6,400,000";
        } else if (currentquestionnumb == 12) {
            score = score + 12500000;
            point = "12,500,000";
        } else if (currentquestionnumb == 13) {
            score = score + 25000000;
            point = "25,000,000";
        } else if (currentquestionnumb == 14) {
            score = score + 50000000;
            point = "50,000,000";
        } else {
            score = score + 100000000;
            point = "100,000,000";
        }

        tvPoint.setText(new KhmerRender().renderKhmer(getString(R.string.point_en)
                + ":" + point) + " $");
    }

    /**
     * The 50:50 help hides two options and keeps the correct one plus one other. For example, when
     * answer3 is correct, A and D are hidden, leaving B and C. An answer that matches none of A to
     * C is treated as D. NextQuestion makes all four visible again.
     */
    private void FiftyPercentHelp() {
        try {

            if (booleanSound) {
                BoomPlayer();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer1)) {

            // INVISIBLE keeps the remaining answers in their places, and hidden views take no
            // taps.
            btnAnswer2.setVisibility(View.INVISIBLE);
            btnAnswer3.setVisibility(View.INVISIBLE);
        } else if (currentquestion.getANSWER().trim()
                .equalsIgnoreCase(answer2)) {

            btnAnswer1.setVisibility(View.INVISIBLE);
            btnAnswer3.setVisibility(View.INVISIBLE);
        } else if (currentquestion.getANSWER().trim()
                .equalsIgnoreCase(answer3)) {

            btnAnswer1.setVisibility(View.INVISIBLE);
            btnAnswer4.setVisibility(View.INVISIBLE);

        } else {

            btnAnswer1.setVisibility(View.INVISIBLE);
            btnAnswer3.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The visitor help pauses the countdown and the timers like the pause dialog, then fills a
     * percentage text and a bar image for each option. The option holding the answer gets
     * ninetyfive_percent and the percent image, or eighty_percent when it is on B. The other
     * options get one of three fixed sets when the answer is on A or B, or one of four when it is
     * on C or D.
     */
    private void showDialogVisitorHelp() {

        if (booleanTime) {
            countdownTimer.cancel();
        }

        waitTimer.cancel();
        waitTimer.purge();
        timerTaskDialogShow.cancel();
        timerTaskDialogShow.purge();
        phoneVibrator();
        if (booleanSound) {
            GamerOverPlayer();
        }

        MyTextView btn_return_visitor = (MyTextView) customDialogVisitorHelp
                .findViewById(R.id.btn_return_visitor);
        btn_return_visitor.setText(new KhmerRender()
                .renderKhmer(getString(R.string.return_back_en)));

        // Return resumes the countdown from resumeTimer and reopens the four answers, like the
        // pause dialog's resume.
        btn_return_visitor.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialogVisitorHelp.dismiss();
                if (booleanSound) {
                    PopUpPlayer();
                }
                if (booleanTime) {
                    setupCountDownResume();
                    countdownTimer.start();
                }
                onResume();

                btnAnswer1.clearAnimation();
                btnAnswer2.clearAnimation();
                btnAnswer3.clearAnimation();
                btnAnswer4.clearAnimation();
                btnAnswer1.setEnabled(true);
                btnAnswer2.setEnabled(true);
                btnAnswer3.setEnabled(true);
                btnAnswer4.setEnabled(true);
                buttonClearBackground();

            }
        });

        TextView txt_a = (TextView) customDialogVisitorHelp
                .findViewById(R.id.txt_a);
        TextView txt_b = (TextView) customDialogVisitorHelp
                .findViewById(R.id.txt_b);
        TextView txt_c = (TextView) customDialogVisitorHelp
                .findViewById(R.id.txt_c);
        TextView percent_d = (TextView) customDialogVisitorHelp
                .findViewById(R.id.percent_d);

        // image percent
        ImageView image_a_percent = (ImageView) customDialogVisitorHelp
                .findViewById(R.id.image_a_percent);
        ImageView image_b_percent = (ImageView) customDialogVisitorHelp
                .findViewById(R.id.image_b_percent);
        ImageView image_c_percent = (ImageView) customDialogVisitorHelp
                .findViewById(R.id.image_c_percent);
        ImageView image_d_percent = (ImageView) customDialogVisitorHelp
                .findViewById(R.id.image_d_percent);

        MyTextView txt_visitor_help_title = (MyTextView) customDialogVisitorHelp
                .findViewById(R.id.txt_visitor_help_title);
        txt_visitor_help_title.setText(new KhmerRender()
                .renderKhmer(getString(R.string.visitor_help_en)));
        // test, from 0 to 2, picks the set for the A and B branches; test1, from 0 to 3, picks it
        // for the C and D branches. For example, the answer on B with test 1 gives A
        // fifteenfive_percent, B eighty_percent, C sixty_percent and D fourty_percent.
        Random random = new Random();
        int test = random.nextInt(3);
        int test1 = random.nextInt(4);
        if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer1)) {
            txt_a.setText(getString(R.string.ninetyfive_percent));
            image_a_percent.setBackgroundResource(R.drawable.percent);
            if (test == 0) {
                txt_b.setText(getString(R.string.ninety_percent));
                txt_c.setText(getString(R.string.twenty_percent));
                percent_d.setText(getString(R.string.fourty_percent));

                image_b_percent.setBackgroundResource(R.drawable.ninetypercent);
                image_c_percent.setBackgroundResource(R.drawable.twenty);
                image_d_percent.setBackgroundResource(R.drawable.fourtypercent);

            } else if (test == 1) {
                txt_b.setText(getString(R.string.fifteenfive_percent));
                txt_c.setText(getString(R.string.sixty_percent));
                percent_d.setText(getString(R.string.fourty_percent));

                image_b_percent.setBackgroundResource(R.drawable.fifteenpercent);
                image_c_percent.setBackgroundResource(R.drawable.sixtypercent);
                image_d_percent.setBackgroundResource(R.drawable.fourtypercent);

            } else if (test == 2) {
                txt_b.setText(getString(R.string.ninety_percent));
                txt_c.setText(getString(R.string.eighty_percent));
                percent_d.setText(getString(R.string.seventy_percent));

                image_b_percent.setBackgroundResource(R.drawable.ninetypercent);
                image_c_percent.setBackgroundResource(R.drawable.eightypercent);
                image_d_percent.setBackgroundResource(R.drawable.seventypercent);

            }

        } else if (currentquestion.getANSWER().trim()
                .equalsIgnoreCase(answer2)) {
            txt_b.setText(getString(R.string.eighty_percent));
            image_b_percent.setBackgroundResource(R.drawable.eightypercent);
            if (test == 0) {
                txt_a.setText(getString(R.string.seventy_percent));
                txt_c.setText(getString(R.string.twenty_percent));
                percent_d.setText(getString(R.string.fourty_percent));

                image_a_percent.setBackgroundResource(R.drawable.seventypercent);
                image_c_percent.setBackgroundResource(R.drawable.twenty);
                image_d_percent.setBackgroundResource(R.drawable.fourtypercent);

            } else if (test == 1) {
                txt_a.setText(getString(R.string.fifteenfive_percent));
                txt_c.setText(getString(R.string.sixty_percent));
                percent_d.setText(getString(R.string.fourty_percent));

                image_a_percent.setBackgroundResource(R.drawable.fifteenpercent);
                image_c_percent.setBackgroundResource(R.drawable.sixtypercent);
                image_d_percent.setBackgroundResource(R.drawable.fourtypercent);

            } else if (test == 2) {
                txt_a.setText(getString(R.string.ten_percent));
                txt_c.setText(getString(R.string.twenty_percent));
                percent_d.setText(getString(R.string.fourty_percent));

                image_a_percent.setBackgroundResource(R.drawable.tenpercent);
                image_c_percent.setBackgroundResource(R.drawable.twenty);
                image_d_percent.setBackgroundResource(R.drawable.fourtypercent);

            }

        } else if (currentquestion.getANSWER().trim()
                .equalsIgnoreCase(answer3)) {

            if (test1 == 0) {
                txt_a.setText(getString(R.string.twenty_percent));
                txt_b.setText(getString(R.string.ninety_percent));
                txt_c.setText(getString(R.string.ninetyfive_percent));
                percent_d.setText(getString(R.string.fourty_percent));

                image_a_percent.setBackgroundResource(R.drawable.twenty);
                image_b_percent.setBackgroundResource(R.drawable.ninetypercent);
                image_c_percent.setBackgroundResource(R.drawable.percent);
                image_d_percent.setBackgroundResource(R.drawable.fourtypercent);

            } else if (test1 == 1) {
                txt_a.setText(getString(R.string.eighty_percent));
                txt_b.setText(getString(R.string.twenty_percent));
                txt_c.setText(getString(R.string.ninetyfive_percent));
                percent_d.setText(getString(R.string.sixty_percent));

                image_a_percent.setBackgroundResource(R.drawable.eightypercent);
                image_b_percent.setBackgroundResource(R.drawable.twenty);
                image_c_percent.setBackgroundResource(R.drawable.percent);
                image_d_percent.setBackgroundResource(R.drawable.sixtypercent);

            } else if (test1 == 2) {
                txt_a.setText(getString(R.string.eighty_percent));
                txt_b.setText(getString(R.string.ninety_percent));
                txt_c.setText(getString(R.string.ninetyfive_percent));
                percent_d.setText(getString(R.string.fourty_percent));

                image_a_percent.setBackgroundResource(R.drawable.eightypercent);
                image_b_percent.setBackgroundResource(R.drawable.ninetypercent);
                image_c_percent.setBackgroundResource(R.drawable.percent);
                image_d_percent.setBackgroundResource(R.drawable.fourtypercent);

            } else if (test1 == 3) {
                txt_a.setText(getString(R.string.seventy_percent));
                txt_b.setText(getString(R.string.ninety_percent));
                txt_c.setText(getString(R.string.ninetyfive_percent));
                percent_d.setText(getString(R.string.twenty_percent));

                image_a_percent.setBackgroundResource(R.drawable.seventypercent);
                image_b_percent.setBackgroundResource(R.drawable.ninetypercent);
                image_c_percent.setBackgroundResource(R.drawable.percent);
                image_d_percent.setBackgroundResource(R.drawable.twenty);

            }

        } else {

            if (test1 == 0) {
                txt_a.setText(getString(R.string.fourty_percent));
                txt_b.setText(getString(R.string.ninety_percent));
                txt_c.setText(getString(R.string.twenty_percent));
                percent_d.setText(getString(R.string.ninetyfive_percent));

                image_a_percent.setBackgroundResource(R.drawable.fourtypercent);
                image_b_percent.setBackgroundResource(R.drawable.ninetypercent);
                image_c_percent.setBackgroundResource(R.drawable.twenty);
                image_d_percent.setBackgroundResource(R.drawable.percent);

            } else if (test1 == 1) {
                txt_a.setText(getString(R.string.eighty_percent));
                txt_b.setText(getString(R.string.ten_percent));
                txt_c.setText(getString(R.string.twenty_percent));
                percent_d.setText(getString(R.string.ninetyfive_percent));

                image_a_percent.setBackgroundResource(R.drawable.eightypercent);
                image_b_percent.setBackgroundResource(R.drawable.tenpercent);
                image_c_percent.setBackgroundResource(R.drawable.twenty);
                image_d_percent.setBackgroundResource(R.drawable.percent);

            } else if (test1 == 2) {
                txt_a.setText(getString(R.string.eighty_percent));
                txt_b.setText(getString(R.string.ten_percent));
                txt_c.setText(getString(R.string.fourty_percent));
                percent_d.setText(getString(R.string.ninetyfive_percent));

                image_a_percent.setBackgroundResource(R.drawable.eightypercent);
                image_b_percent.setBackgroundResource(R.drawable.tenpercent);
                image_c_percent.setBackgroundResource(R.drawable.fourtypercent);
                image_d_percent.setBackgroundResource(R.drawable.percent);

            } else if (test1 == 3) {
                txt_a.setText(getString(R.string.seventy_percent));
                txt_b.setText(getString(R.string.fifteenfive_percent));
                txt_c.setText(getString(R.string.twenty_percent));
                percent_d.setText(getString(R.string.ninetyfive_percent));

                image_a_percent.setBackgroundResource(R.drawable.seventypercent);
                image_b_percent.setBackgroundResource(R.drawable.fifteenpercent);
                image_c_percent.setBackgroundResource(R.drawable.twenty);
                image_d_percent.setBackgroundResource(R.drawable.percent);

            }

        }

        customDialogVisitorHelp.show();

    }

    /**
     * The call help pauses the countdown and the timers like the visitor help, then shows a grid
     * of nine images. Each image's listener dismisses this dialog and opens showDialogAnserCall
     * with its own index, 1 to 9 in the order set below. These are the only listeners set here,
     * and the dialog is not cancelable.
     */
    private void showDialogCallHelp() {

        if (booleanTime) {
            countdownTimer.cancel();
        }

        waitTimer.cancel();
        waitTimer.purge();
        timerTaskDialogShow.cancel();
        timerTaskDialogShow.purge();
        phoneVibrator();
        MyTextView txt_call_help_title = (MyTextView) customDialogCallHelp
                .findViewById(R.id.txt_call_help_title);
        txt_call_help_title.setText(new KhmerRender()
                .renderKhmer(getString(R.string.call_help_en)));
        ImageView image_chunnath = (ImageView) customDialogCallHelp
                .findViewById(R.id.chun_nath);
        image_chunnath.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(1);
            }

        });

        ImageView image_sinsisamuth = (ImageView) customDialogCallHelp
                .findViewById(R.id.sin_sisamuth);
        image_sinsisamuth.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(2);
            }

        });

        ImageView image_kev_sarath = (ImageView) customDialogCallHelp
                .findViewById(R.id.kev_sarath);
        image_kev_sarath.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(3);
            }

        });

        ImageView image_ros_someatrea = (ImageView) customDialogCallHelp
                .findViewById(R.id.ros_sereysothea);
        image_ros_someatrea.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(4);
            }

        });

        ImageView image_pen_ron = (ImageView) customDialogCallHelp
                .findViewById(R.id.pen_ron);
        image_pen_ron.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(5);
            }

        });

        ImageView image_huy_meas = (ImageView) customDialogCallHelp
                .findViewById(R.id.huy_meas);
        image_huy_meas.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(6);
            }

        });

        ImageView image_itsnossnea = (ImageView) customDialogCallHelp
                .findViewById(R.id.btn_itsnossnea);
        image_itsnossnea.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(7);
            }

        });

        ImageView image_baracheykrobtes = (ImageView) customDialogCallHelp
                .findViewById(R.id.btn_baracheykrobtes);
        image_baracheykrobtes.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(8);
            }

        });

        ImageView image_kompolmonos = (ImageView) customDialogCallHelp
                .findViewById(R.id.btn_kompolmonos);
        image_kompolmonos.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(9);
            }

        });

        customDialogCallHelp.show();

    }

    /**
     * Shows the chosen helper's image and the letter of the answer. The index only picks the
     * image: 1 to 8 have their own, and any other value uses the last one. The letter comes from
     * the same answer1 to answer3 chain as grading, with D for the rest. Example: shuffle random
     * == 2 and answer equal to option a gives answer2 = a, so the text reads "B " plus
     * right_answer_en.
     */
    private void showDialogAnserCall(final int index_call_name) {

        if (booleanTime) {
            countdownTimer.cancel();
        }

        waitTimer.cancel();
        waitTimer.purge();
        timerTaskDialogShow.cancel();
        timerTaskDialogShow.purge();
        phoneVibrator();
        try {
            if (booleanSound) {
                PickUpPlayer();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        MyTextView btn_close_call_answer = (MyTextView) customDialogAnswerCall
                .findViewById(R.id.btn_close_call_answer);
        btn_close_call_answer.setText(new KhmerRender()
                .renderKhmer(getString(R.string.close_call_en)));

        // Closing resumes the countdown from resumeTimer, which the call help dialog's pause left
        // intact, and reopens the four answers.
        btn_close_call_answer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialogAnswerCall.dismiss();
                if (booleanSound) {
                    PopUpPlayer();
                }

                if (booleanTime) {
                    setupCountDownResume();
                    countdownTimer.start();
                }
                onResume();

                btnAnswer1.clearAnimation();
                btnAnswer2.clearAnimation();
                btnAnswer3.clearAnimation();
                btnAnswer4.clearAnimation();
                btnAnswer1.setEnabled(true);
                btnAnswer2.setEnabled(true);
                btnAnswer3.setEnabled(true);
                btnAnswer4.setEnabled(true);
                buttonClearBackground();

            }
        });

        MyTextView txt_answercall_title = (MyTextView) customDialogAnswerCall
                .findViewById(R.id.txt_answercall_title);
        txt_answercall_title.setText(new KhmerRender()
                .renderKhmer(getString(R.string.call_help_en)));

        MyTextView txt_answer_call = (MyTextView) customDialogAnswerCall
                .findViewById(R.id.txt_answer_call);
        // choose image depend on call name
        ImageView image_call_name = (ImageView) customDialogAnswerCall
                .findViewById(R.id.image_call_name);

        if (index_call_name == 1) {
            image_call_name.setBackgroundResource(R.drawable.beysachko_en);
        } else if (index_call_name == 2) {
            image_call_name.setBackgroundResource(R.drawable.borosortlet_en);
        } else if (index_call_name == 3) {
            image_call_name.setBackgroundResource(R.drawable.kompolnaksomtean_en);
        } else if (index_call_name == 4) {
            image_call_name.setBackgroundResource(R.drawable.nisetpdachsongkha_en);
        } else if (index_call_name == 5) {
            image_call_name.setBackgroundResource(R.drawable.tangpuhou_en);
        } else if (index_call_name == 6) {
            image_call_name.setBackgroundResource(R.drawable.superman);
        } else if (index_call_name == 7) {
            image_call_name.setBackgroundResource(R.drawable.itsmossnea_en);
        } else if (index_call_name == 8) {
            image_call_name.setBackgroundResource(R.drawable.boracheykrobtes_en);
        } else {
            image_call_name.setBackgroundResource(R.drawable.kompolmnos_en);
        }

        // end choose image depend on call name
        if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer1)) {
            txt_answer_call.setText(new KhmerRender().renderKhmer("A "
                    + getString(R.string.right_answer_en)));
        } else if (currentquestion.getANSWER().trim()
                .equalsIgnoreCase(answer2)) {
            txt_answer_call.setText(new KhmerRender().renderKhmer("B "
                    + getString(R.string.right_answer_en)));
        } else if (currentquestion.getANSWER().trim()
                .equalsIgnoreCase(answer3)) {
            txt_answer_call.setText(new KhmerRender().renderKhmer("C "
                    + getString(R.string.right_answer_en)));
        } else {
            txt_answer_call.setText(new KhmerRender().renderKhmer("D "
                    + getString(R.string.right_answer_en)));
        }

        customDialogAnswerCall.show();

    }

    // Back key opens the resume dialog once the countdown has started
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here, so it never closes the activity. It opens the pause dialog
        // only while pauseEnabled is true. That never happens with the timer setting off, before
        // the first unlock, in the gap between an answer and the next unlock, or after the game
        // ends.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (pauseEnabled) {
                exitApp();
            }


            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Set true in setQuestionView when the countdown starts, and reset to false by NextQuestion
     * once the question is answered.
     */
    private boolean pauseEnabled = false;

    /**
     * Opens the pause dialog; the activity keeps running until the player picks leave or restart
     * there.
     */
    private void exitApp() {
        showDialogResume();

    }

}
