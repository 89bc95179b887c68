/*
 * Runs one timed quiz game of up to 15 questions, drawn from a bundled SQLite database, and climbs
 * a fixed prize ladder until a wrong answer, a timeout or the last question ends it.
 * setQuestionView shows a question with its four options shuffled onto the buttons. onClick grades
 * a tap and hands off to NextQuestion, whose delayed task either shows the next question or opens
 * the end dialog. Shared fields tie these steps together: qid counts the questions left, live the
 * misses allowed, the help fields the unused helpers, and waitTimer and countdownTimer hold the
 * pending step and the running clock. The pause, audience, call and end dialogs each stop the
 * clock, and the first three restart it from the time left when they close, while a background
 * timer rebuilds all five dialogs every second until a dialog is opened.
 */
package com.valvirel.encategory;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.valvirel.databasecategoryen.DatabaseHelperArtLiteratureEn;
import com.valvirel.khmerquizgame.PostToWall;
import com.valvirel.khmerquizgame.R;
import com.valvirel.objects.GameTimer;
import com.valvirel.objects.KhmerRender;
import com.valvirel.objects.MyTextView;
import com.valvirel.objects.Question;
import com.valvirel.objects.SharedPreferenceSave;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class EnArtLiteratureActivity extends AppCompatActivity implements OnClickListener {

    /**
     * Delay in milliseconds between grading an answer and NextQuestion's follow-up step, so the
     * right or wrong highlight and the blink on the correct button stay visible. It is separate
     * from the 2800 ms enable delay in setQuestionView, so about 5.8 s pass from a tap until the
     * next answers can be pressed.
     */
    private static final int WAIT_TIME = 3000;
    private MyTextView tvquestion, btnAnswer1, btnAnswer2, btnAnswer3, btnAnswer4;
    private MyTextView btnVisitor, btnHalfHelp, btnHelpCall;
    /**
     * The 1-based number of the question on screen. setQuestionView raises it before building the
     * question text, and MoneyGame reads it to pick the prize, so when an answer is graded it
     * already counts the question being answered.
     */
    int currentquestionnumb = 0;
    /**
     * Replaced on every setQuestionView call by a fresh getAllQuestions result. Only element 0 is
     * ever read, so the question shown is whichever entry the helper returns first.
     */
    List<Question> quesList;
    /**
     * Holds the prize for the most recent correct answer, not a running sum, because MoneyGame
     * sets it to zero before adding. A wrong answer or a timeout leaves the previous prize in
     * place, and the end dialog shows and saves that value.
     */
    private int score = 0;
    /**
     * Questions left to show. It starts at 15 and setQuestionView lowers it once per question
     * shown, so after the 15th question it is 0 and NextQuestion's check ends the game. For
     * example, while question 3 is on screen it holds 12.
     */
    private int qid = 15;
    private Question currentquestion;
    /**
     * Wrong answers allowed. Each wrong tap subtracts one, and NextQuestion goes on only while it
     * is above 0, so with the start value of 1 the first miss ends the game. A timeout does not
     * change it, because the countdown's onFinish ends the game directly.
     */
    private int live = 1;
    /**
     * help, helpboom and helpcall are 1 while the audience, 50:50 and call helpers are unused and
     * 0 once used. The enable task in setQuestionView reads them, so a spent helper stays disabled
     * on every later question.
     */
    private int help = 1;
    private int helpboom = 1;
    private int helpcall = 1;
    private MyTextView tvPoint, tvTime, tvHelping;
    /**
     * Trimmed option text on buttons 1 to 4, in display order after the shuffle. Grading, 50:50
     * and both helper dialogs find the correct button by comparing the question's trimmed answer
     * with these fields, ignoring case.
     */
    private String answer1, answer2, answer3, answer4;
    private Animation animSlideButton = null;
    private Animation animSlideButton1 = null;
    private Animation animSlideButton2 = null;
    private Animation animSlideButton3 = null;
    private Animation animationSlidQuestion = null;
    private Animation animationSlidCorrect = null;
    /**
     * Points to the player of the most recent clip. Each sound method replaces it without stopping
     * the previous clip, so clips can overlap, and each clip's completion listener releases its
     * own player.
     */
    private MediaPlayer mediaPlayer;
    /**
     * The five dialogs stay null until the first run of initDialogShow's timer, 1000 ms after
     * onCreate, and are rebuilt each second while none is showing. Any method that looks up views
     * in them relies on that first run having happened.
     */
    private Dialog customDialog = null;
    private Dialog customDialogResume = null;
    private Dialog customDialogVisitorHelp = null;
    private Dialog customDialogCallHelp = null;
    private Dialog customDialogAnswerCall = null;
    private SharedPreferenceSave sharedPreferenceSave;
    private SharedPreferences prefs;
    /**
     * scroreplay holds the best score read back from "SCORE_LEVEL1" before each comparison.
     * scorelastplay is zeroed before it is added to the score written to "addscorelastplay", so
     * that key receives only the score of the game that just ended.
     */
    private int scorelastplay, scroreplay;
    /**
     * Created only when the timer setting is on, and every reset of it in this class is guarded by
     * that setting.
     */
    private GameTimer gameTimer;
    /**
     * waitTimer is replaced by a new Timer for each delayed step (the 2800 ms enable task, the
     * next-question task), so cancel() reaches the step still pending. timerTaskDialogShow drives
     * the dialog rebuilding and cannot be restarted once cancelled.
     */
    private Timer waitTimer, timerTaskDialogShow;
    /**
     * Null when the timer setting is off, and every use below checks booleanTime first.
     * setupCountDown replaces it with a fresh 30 s clock, and setupCountDownResume replaces it
     * with one that continues from resumeTimer.
     */
    private CountDownTimer countdownTimer;
    private Vibrator vibrate;
    /**
     * Settings read once in onCreate from "MyPrefsFile", with sound and vibration on by default.
     * booleanshowAd gates the interstitial at the end of a game. NextQuestion then stores it as
     * false, so later launches of this activity skip the ad.
     */
    private boolean booleanVibrator, booleanTime, booleanSound, booleanshowAd;
    private DatabaseHelperArtLiteratureEn databaseHelper;
    private AdView mAdView;
    /**
     * Null until the load started in showInstitialAd succeeds, and set back to null if the load
     * fails. displayInterstitial checks it before showing.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Milliseconds left at the last countdown tick. The resume paths build a new countdown from
     * it, so time spent in a pause or help dialog does not count against the player.
     */
    long resumeTimer;
    private final String TAG = EnArtLiteratureActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog-building timer starts first, but its first run waits 1000 ms, so the layout
        // set next is in place before any dialog is built or the window flags change.
        initDialogShow();
        setContentView(R.layout.activity_main);
        mediaPlayer = new MediaPlayer();
        sharedPreferenceSave = new SharedPreferenceSave();
        // All settings and scores in this class are read from and written to this private
        // "MyPrefsFile" store.
        prefs = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);

        booleanSound = prefs.getBoolean("toggleButton", true);
        if (booleanSound) {
            mediaPlayer.release();
        }
        booleanVibrator = prefs.getBoolean("toggleButtonVibrator", true);
        booleanTime = prefs.getBoolean("toggleButtonTime", true);
        booleanshowAd = prefs.getBoolean("ShowAdLevel1", true);
        scorelastplay = prefs.getInt("addscorelastplay", 0);
        scorelastplay = 0;
        // The countdown must exist before setQuestionView runs, because the 2800 ms task that
        // setQuestionView schedules starts it.
        if (booleanTime) {
            gameTimer = new GameTimer(this);
            setupCountDown();
        }
        // The order matters. init finds the views and prepares the database, and setQuestionView
        // fills the views and schedules the enable task. showAnimation then disables the buttons
        // for the slide-in, so they stay disabled until that task runs.
        init();
        setQuestionView();
        setEventListener();
        showAnimation();
        // Fetched after the first question is set up. phoneVibrator uses it only on later events,
        // such as an answer tap or a dialog opening, so it is set by then.
        vibrate = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Starts loading the interstitial now, so it has the whole game to become ready before the
        // end-of-game step tries to show it.
        showInstitialAd();
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
            }
        });
        // The banner declared in the layout. Its load runs independently of the interstitial, and
        // only the loaded callback does anything.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showbannerad();
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }

            @Override
            public void onAdClicked() {
                // Code to be executed when the user clicks on an ad.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the user is about to return
                // to the app after tapping on an ad.
            }
        });

    }

    /**
     * Builds a detached AdView; the mAdView field keeps the banner found in onCreate.
     */
    private void showbannerad() {
        AdView bannerAdView = new AdView(this);
        bannerAdView.setAdSize(AdSize.BANNER);
        bannerAdView.setAdUnitId(getString(R.string.adUnitid));

    }

    /**
     * Requests one interstitial and stores it in mInterstitialAd when the load callback fires.
     * Nothing here shows it; displayInterstitial does that at the end of a game, and only if the
     * load has finished by then.
     */
    private void showInstitialAd() {
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(@NonNull InitializationStatus initializationStatus) {
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this,getString(R.string.interstitial_adm), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Handle the error
                        mInterstitialAd = null;
                    }
                });
    }

    /**
     * Shows the loaded interstitial over this activity, or only logs when the load has not
     * finished or has failed, so the end of the game never waits on the ad.
     */
    public void displayInterstitial() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

    /**
     * Every 1000 ms, on the UI thread, this makes the activity window full screen and builds five
     * new untitled, non-cancelable dialogs from their layouts. A run is skipped while any of them
     * is showing, so a visible dialog is never replaced. The methods that show a dialog cancel
     * this timer, and a cancelled Timer cannot be scheduled again, so from then on the last
     * instances built are the ones used.
     */
    private void initDialogShow() {
        timerTaskDialogShow = new Timer();
        timerTaskDialogShow.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // Timer tasks run on the Timer's own background thread, but dialogs and window
                // flags have to be changed on the UI thread.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // A skipped run leaves all five current instances as they are, including
                        // the one on screen.
                        if (dialogOpen()) {
                            return;
                        }
                        getWindow().setFlags(
                                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                WindowManager.LayoutParams.FLAG_FULLSCREEN);

                        // setCancelable(false) on each dialog keeps Back from dismissing it, so
                        // each one can only be closed through its own buttons.
                        customDialog = new Dialog(EnArtLiteratureActivity.this,
                                R.style.ThemeDialogCustom);
                        customDialog
                                .requestWindowFeature(Window.FEATURE_NO_TITLE);
                        customDialog.setCancelable(false);
                        customDialog.setContentView(R.layout.message_popup);

                        customDialogResume = new Dialog(
                                EnArtLiteratureActivity.this,
                                R.style.ThemeDialogCustom);
                        customDialogResume
                                .requestWindowFeature(Window.FEATURE_NO_TITLE);
                        customDialogResume.setCancelable(false);
                        customDialogResume
                                .setContentView(R.layout.resume_popup);
                        customDialogVisitorHelp = new Dialog(
                                EnArtLiteratureActivity.this,
                                R.style.ThemeDialogCustom);
                        customDialogVisitorHelp
                                .requestWindowFeature(Window.FEATURE_NO_TITLE);
                        customDialogVisitorHelp.setCancelable(false);
                        customDialogVisitorHelp
                                .setContentView(R.layout.visitor_popup);
                        customDialogCallHelp = new Dialog(
                                EnArtLiteratureActivity.this,
                                R.style.ThemeDialogCustom);
                        customDialogCallHelp
                                .requestWindowFeature(Window.FEATURE_NO_TITLE);
                        customDialogCallHelp.setCancelable(false);
                        customDialogCallHelp
                                .setContentView(R.layout.help_call_popup_en);
                        customDialogAnswerCall = new Dialog(
                                EnArtLiteratureActivity.this,
                                R.style.ThemeDialogCustom);
                        customDialogAnswerCall
                                .requestWindowFeature(Window.FEATURE_NO_TITLE);
                        customDialogAnswerCall.setCancelable(false);
                        customDialogAnswerCall
                                .setContentView(R.layout.answer_call_popup);
                    }
                });
            }
        }, 1000, 1000);
    }

    /** Whether one of the five dialogs is shown. */
    private boolean dialogOpen() {
        // Checking customDialog alone for null covers all five, because initDialogShow assigns
        // them together in the same run. Before that first run the method returns false.
        return customDialog != null && (customDialog.isShowing() || customDialogResume.isShowing()
                || customDialogVisitorHelp.isShowing() || customDialogCallHelp.isShowing()
                || customDialogAnswerCall.isShowing());
    }

    /**
     * Plays the start clip for a new question. MediaPlayer.create returns a player that is already
     * prepared, so start() plays it at once, and the completion listener then resets and releases
     * that player. Any exception, including one caused by create returning null, is caught and
     * printed here.
     */
    private void StartUpQuestion() {
        try {
            mediaPlayer = MediaPlayer.create(this, R.raw.start_q);
            mediaPlayer.start();

            mediaPlayer
                    .setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            mp.start();

                        }
                    });
            mediaPlayer
                    .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // Releasing in the completion listener frees each clip's player as
                            // soon as it ends, even after the mediaPlayer field has moved on to a
                            // newer clip.
                            mp.reset();
                            mp.release();

                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * The same pattern as StartUpQuestion for the wrong-answer clip, but without its own try, so
     * an exception reaches the caller. onClick calls it without a try.
     */
    private void WrongPlayer() {

        mediaPlayer = MediaPlayer.create(EnArtLiteratureActivity.this,
                R.raw.wrong);
        mediaPlayer.start();

        mediaPlayer
                .setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();

                    }
                });
        mediaPlayer
                .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.reset();
                        mp.release();
                    }
                });
    }

    /**
     * The same pattern for the correct-answer clip, called from onClick only when sound is on.
     */
    private void RightPlayer() {

        mediaPlayer = MediaPlayer.create(EnArtLiteratureActivity.this,
                R.raw.correct);
        mediaPlayer.start();

        mediaPlayer
                .setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();

                    }
                });
        mediaPlayer
                .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.reset();
                        mp.release();

                    }
                });
    }

    /**
     * The same pattern for the ringing clip. onClick wraps this call in a try when the call helper
     * is tapped.
     */
    private void CallPlayer() {
        mediaPlayer = MediaPlayer.create(EnArtLiteratureActivity.this,
                R.raw.call);
        mediaPlayer.start();

        mediaPlayer
                .setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();

                    }
                });
        mediaPlayer
                .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.reset();
                        mp.release();

                    }
                });
    }

    /**
     * The same pattern for the pick-up clip. showDialogAnserCall plays it, inside a try, when the
     * answer dialog opens.
     */
    private void PickUpPlayer() {
        mediaPlayer = MediaPlayer.create(EnArtLiteratureActivity.this,
                R.raw.pickup);
        mediaPlayer.start();

        mediaPlayer
                .setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();

                    }
                });
        mediaPlayer
                .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.reset();
                        mp.release();

                    }
                });
    }

    /**
     * The same pattern for the passed clip.
     */
    private void PassedPlayer() {
        mediaPlayer = MediaPlayer.create(this, R.raw.passed);
        mediaPlayer.start();

        mediaPlayer
                .setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();

                    }
                });
        mediaPlayer
                .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.reset();
                        mp.release();
                    }
                });
    }

    /**
     * The same pattern. showDialog plays it when the final score is below the top prize.
     */
    private void FailedPlayer() {
        mediaPlayer = MediaPlayer.create(this, R.raw.failed);
        mediaPlayer.start();

        mediaPlayer
                .setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();

                    }
                });
        mediaPlayer
                .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.reset();
                        mp.release();
                    }
                });
    }

    /**
     * The same pattern. showDialog plays it when the final score reaches the top prize.
     */
    private void PerfectPlayer() {
        mediaPlayer = MediaPlayer.create(this, R.raw.perfect);
        mediaPlayer.start();

        mediaPlayer
                .setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();

                    }
                });
        mediaPlayer
                .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.reset();
                        mp.release();
                    }
                });
    }

    /**
     * The same pattern. showDialogResume and showDialogVisitorHelp play it when those dialogs
     * open.
     */
    private void GamerOverPlayer() {
        mediaPlayer = MediaPlayer.create(this, R.raw.gamover);
        mediaPlayer.start();

        mediaPlayer
                .setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();

                    }
                });
        mediaPlayer
                .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.reset();
                        mp.release();
                    }
                });
    }

    /**
     * The same pattern. FiftyPercentHelp plays it, inside a try, before hiding two options.
     */
    private void BoomPlayer() {
        mediaPlayer = MediaPlayer.create(this, R.raw.boom);
        mediaPlayer.start();
        mediaPlayer
                .setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();

                    }
                });
        mediaPlayer
                .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.reset();
                        mp.release();
                    }
                });
    }

    /**
     * The same pattern, played by dialog buttons such as replay, home, share, resume and close
     * call.
     */
    private void PopUpPlayer() {
        mediaPlayer = MediaPlayer.create(this, R.raw.pop_up);
        mediaPlayer.start();
        mediaPlayer
                .setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();

                    }
                });
        mediaPlayer
                .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.reset();
                        mp.release();
                    }
                });
    }

    @Override
    protected void onResume() {
        // This only defers to the superclass. The dialog close handlers call it directly after
        // restarting the clock, so that call adds nothing to the resume.
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the app mid-question pauses the game as Back does: the clock waits in the pause
        // dialog until the player is back.
        if (booleanTime && pauseEnabled && !isFinishing() && !dialogOpen()) {
            // The isFinishing check keeps the pause dialog from opening while the activity is
            // already closing, for example after the home or finish buttons. The dialogOpen check
            // keeps a second dialog from stacking on a help dialog that is already showing.
            exitApp();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops timer tasks from touching views after the activity is gone.
        // waitTimer is always set by the setQuestionView call in onCreate, so it is non-null here.
        timerTaskDialogShow.cancel();
        waitTimer.cancel();
        if (booleanTime) {
            countdownTimer.cancel();
        }
        if (!booleanSound) {
            mediaPlayer.release();
        }
        super.onDestroy();
    }

    /**
     * Creates the database helper and copies the bundled database if needed before any query, then
     * looks up the views. The point label starts at 0, and the time label is hidden when the timer
     * setting is off, although its text is still reset between questions.
     */
    public void init() {
        databaseHelper = new DatabaseHelperArtLiteratureEn(EnArtLiteratureActivity.this);
        checkDataBase();
        tvTime = (MyTextView) findViewById(R.id.txtduration);
        tvPoint = (MyTextView) findViewById(R.id.txtpoint);
        tvHelping = (MyTextView) findViewById(R.id.txt_help);
        tvPoint.setText(new KhmerRender().renderKhmer(getString(R.string.point_en) + ":" + 0) + " $");
        tvHelping.setText(new KhmerRender().renderKhmer(getString(R.string.helping_en)));
        tvquestion = (MyTextView) findViewById(R.id.txtquestion);
        btnAnswer1 = (MyTextView) findViewById(R.id.btnanswer1);
        btnAnswer2 = (MyTextView) findViewById(R.id.btnanswer2);
        btnAnswer3 = (MyTextView) findViewById(R.id.btnanswer3);
        btnAnswer4 = (MyTextView) findViewById(R.id.btnanswer4);
        btnVisitor = (MyTextView) findViewById(R.id.txt_visitorhelp);
        btnHalfHelp = (MyTextView) findViewById(R.id.txt_50percenthelp);
        btnHelpCall = (MyTextView) findViewById(R.id.txt_callhelp);
        if (!booleanTime) {
            tvTime.setVisibility(View.INVISIBLE);
        }

    }

    // Copy the bundled database from assets on first run
    private void checkDataBase() {
        // The copy runs only when no file exists at the database path, so a file that is already
        // there is kept on later launches. If the copy fails, the toast is the only signal, and
        // the game still goes on to query the helper.
        if (!getApplicationContext().getDatabasePath("dataen4.db").exists()) {
            // The helper is opened before the copy, and the copy then writes over whatever file
            // that open left at the same path.
            databaseHelper.getReadableDatabase();
            if (!copyDatabase(this)) {
                Toast.makeText(this, "Loading data error", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Copies assets/dataen4.db byte for byte to its database path in 1024-byte chunks. It returns
     * false on any exception, such as a missing asset or an unwritable path. The path comes from
     * getDatabasePath, the same file checkDataBase checks.
     */
    private boolean copyDatabase(Context context) {
        String outFileName = context.getDatabasePath("dataen4.db").getPath();
        try (InputStream inputStream = context.getAssets().open("dataen4.db");
             OutputStream outputStream = new FileOutputStream(outFileName)) {

            // read returns -1 at the end of the stream, which the > 0 test also stops on. Each
            // pass writes only the bytes just read, so a short final chunk is copied exactly; for
            // example, a 2500-byte file is written as 1024, 1024 and 452 bytes.
            byte buffer[] = new byte[1024];
            int length;
            while ((length = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, length);
            }

            outputStream.flush();
            outputStream.close();

            Log.w("DataLoaded", "DB copied");

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    // Phone Vibrator
    private void phoneVibrator() {
        // Vibrates for 500 ms only when the vibration setting is on. vibrate is assigned in
        // onCreate before any caller can run, since callers are answer taps and dialog openings.
        if (booleanVibrator)
            vibrate.vibrate(500);
    }

    // To Start Animation Question
    private void showAnimation() {
        // nextInt(4) returns 0 to 3, the valid indexes of the four-entry array, so each of the
        // four question animations is equally likely.
        int i = new Random().nextInt(4);
        int[] nimSlidInQuestion = {
                R.anim.slide_in_right, R.anim.slide_in_left,
                R.anim.push_down_in, R.anim.animation
        };
        animationSlidQuestion = AnimationUtils.loadAnimation(
                getApplicationContext(), nimSlidInQuestion[i]);
        tvquestion.startAnimation(animationSlidQuestion);

        // animate the answer buttons
        buttonAnimation();

    }

    /**
     * Disables all answer and helper buttons while they slide in; setQuestionView's 2800 ms task
     * enables them again, except used helpers. Each button uses its own push_up_in resource.
     */
    private void buttonAnimation() {
        btnAnswer1.setEnabled(false);
        btnAnswer2.setEnabled(false);
        btnAnswer3.setEnabled(false);
        btnAnswer4.setEnabled(false);

        btnVisitor.setEnabled(false);
        btnHalfHelp.setEnabled(false);
        btnHelpCall.setEnabled(false);

        // Animation Buttons
        animSlideButton = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.push_up_in);
        animSlideButton1 = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.push_up_in1);
        animSlideButton2 = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.push_up_in2);
        animSlideButton3 = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.push_up_in3);

        btnAnswer1.startAnimation(animSlideButton);
        btnAnswer2.startAnimation(animSlideButton1);
        btnAnswer3.startAnimation(animSlideButton2);
        btnAnswer4.startAnimation(animSlideButton3);
        // The start sound plays 400 ms after the animations begin, and only when sound is on. It
        // has its own timer, so waitTimer keeps setQuestionView's enable task.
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
     * Shows the next question. It raises the question number, reloads the list, takes its first
     * entry, shuffles the four options onto the buttons, and schedules the 2800 ms task that
     * enables them and starts the clock. It also lowers qid, which NextQuestion reads to decide
     * whether another question follows.
     */
    public void setQuestionView() {
        currentquestionnumb++;
        // get the total questions from database
        quesList = databaseHelper.getAllQuestions();
        currentquestion = quesList.get(0);
        tvquestion.setText(new KhmerRender().renderKhmer(currentquestionnumb + "."
                + currentquestion.getQUESTION()));

        String optionA = currentquestion.getOPTA();
        String optionB = currentquestion.getOPTB();
        String optionC = currentquestion.getOPTC();
        String optionD = currentquestion.getOPTD();
        // i from 0 to 3 picks one of four fixed arrangements, not one of all 24 orders. For
        // example, with i == 1 the buttons show getOPTB, getOPTC, getOPTA and getOPTD, so an
        // answer equal to option A ends up on button 3 and is stored in answer3.
        int i = new Random().nextInt(4);
        if (i == 0) {
            btnAnswer1.setText(new KhmerRender().renderKhmer("A." + currentquestion.getOPTD()));
            btnAnswer2.setText(new KhmerRender().renderKhmer("B." + currentquestion.getOPTB()));
            btnAnswer3.setText(new KhmerRender().renderKhmer("C\u200b." + currentquestion.getOPTC()));
            btnAnswer4.setText(new KhmerRender().renderKhmer("D\u200b." + currentquestion.getOPTA()));
            // Grading compares the answer with the trimmed text stored here, not with the lettered
            // label on the button, so the labels never affect which button counts as correct.
            answer1 = currentquestion.getOPTD().trim();
            answer2 = currentquestion.getOPTB().trim();
            answer3 = currentquestion.getOPTC().trim();
            answer4 = currentquestion.getOPTA().trim();

        } else if (i == 1) {
            btnAnswer1.setText(new KhmerRender().renderKhmer("A." + optionB));
            btnAnswer2.setText(new KhmerRender().renderKhmer("B." + optionC));
            btnAnswer3.setText(new KhmerRender().renderKhmer("C\u200b." + optionA));
            btnAnswer4.setText(new KhmerRender().renderKhmer("D\u200b." + optionD));
            answer1 = currentquestion.getOPTB().trim();
            answer2 = currentquestion.getOPTC().trim();
            answer3 = currentquestion.getOPTA().trim();
            answer4 = currentquestion.getOPTD().trim();
        } else if (i == 2) {
            btnAnswer1.setText(new KhmerRender().renderKhmer("A." + optionC));
            btnAnswer2.setText(new KhmerRender().renderKhmer("B\u200b." + optionA));
            btnAnswer3.setText(new KhmerRender().renderKhmer("C\u200b." + optionD));
            btnAnswer4.setText(new KhmerRender().renderKhmer("D\u200b." + optionB));
            answer1 = currentquestion.getOPTC().trim();
            answer2 = currentquestion.getOPTA().trim();
            answer3 = currentquestion.getOPTD().trim();
            answer4 = currentquestion.getOPTB().trim();
        } else if (i == 3) {

            btnAnswer1.setText(new KhmerRender().renderKhmer("A." + optionA));
            btnAnswer2.setText(new KhmerRender().renderKhmer("B\u200b." + optionD));
            btnAnswer3.setText(new KhmerRender().renderKhmer("C\u200b." + optionB));
            btnAnswer4.setText(new KhmerRender().renderKhmer("D\u200b." + optionC));
            answer1 = currentquestion.getOPTA().trim();
            answer2 = currentquestion.getOPTD().trim();
            answer3 = currentquestion.getOPTB().trim();
            answer4 = currentquestion.getOPTC().trim();
        }

        // After 2800 ms the buttons and the unused helpers are enabled and the countdown starts.
        // Setting pauseEnabled here lets Back open the resume dialog until the question is answered.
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

                        // A helper is enabled only while its counter is still 1, so a helper used
                        // on an earlier question stays off even though the answers come back on.
                        btnVisitor.setEnabled(help == 1);
                        btnHalfHelp.setEnabled(helpboom == 1);
                        btnHelpCall.setEnabled(helpcall == 1);
                        try {
                            if (booleanTime) {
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
        // qid is lowered when a question is shown, not when it is answered. After question 15 is
        // shown it is 0, so NextQuestion's qid > 0 check ends the game after that answer.
        qid--;
    }

    /**
     * Overwrites "SCORE_LEVEL1" with the current score. Every caller writes only when score beats
     * the stored value, so the key keeps the best result. commit writes synchronously before
     * returning.
     */
    private void addScoreToDatabase() {
        SharedPreferences prefs = getSharedPreferences("MyPrefsFile",
                MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("SCORE_LEVEL1", score);
        editor.commit();
    }

    /**
     * Stores the given value under "addscorelastplay". showDialog passes the score of the game
     * that just ended.
     */
    private void addScoreLastPlayToDatabase(int addscore) {
        SharedPreferences prefs = getSharedPreferences("MyPrefsFile",
                MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("addscorelastplay", addscore);
        editor.commit();
    }

    /**
     * 30-second countdown ticking every 100 ms. It is rebuilt by NextQuestion and started by
     * setQuestionView for each question.
     */
    private void setupCountDown() {

        countdownTimer = new CountDownTimer(30000, 100) {

            public void onTick(long millisUntilFinished) {
                // This gives the seconds left within the current minute, zero-padded. With a 30 s
                // clock the minute part is always 0, so 29,950 ms shows "29" and 9,950 ms shows
                // "09".
                String timer = String.format(
                        "%02d",
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                                - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS
                                .toMinutes(millisUntilFinished)));
                tvTime.setText(timer + " s");
                // Below 10 s the label turns red, and it stays red until NextQuestion sets it back
                // to white for the next question.
                if (Integer.valueOf(timer.toString()) < 10) {
                    tvTime.setTextColor(Color.parseColor("#D70A0A"));
                }
                // Saved on every tick, so a pause or help dialog can resume from this point.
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

                // Add Score to database
                scroreplay = prefs.getInt("SCORE_LEVEL1", 0);
                if (score > scroreplay) {

                    addScoreToDatabase();
                }
                showDialog();

            }
        };

    }

    /**
     * Builds a clock that counts down from resumeTimer, with the same tick and finish handling as
     * setupCountDown. For example, pausing at 12,300 ms left gives a new 12,300 ms clock, so the
     * player gets back what remained at the last tick.
     */
    private void setupCountDownResume() {

        countdownTimer = new CountDownTimer(resumeTimer, 100) {

            public void onTick(long millisUntilFinished) {
                String timer = String.format(
                        "%02d",
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                                - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS
                                .toMinutes(millisUntilFinished)));
                tvTime.setText(timer + " s");
                if (Integer.valueOf(timer.toString()) < 10) {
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

                // Add Score to database
                scroreplay = prefs.getInt("SCORE_LEVEL1", 0);
                if (score > scroreplay) {

                    addScoreToDatabase();
                }
                showDialog();

            }
        };

    }

    /**
     * Puts every answer button back on its default background, removing the right and wrong marks
     * left from the previous reveal.
     */
    private void buttonClearBackground() {
        btnAnswer1.setBackgroundResource(R.drawable.btn_quess_click);
        btnAnswer2.setBackgroundResource(R.drawable.btn_quess_click);
        btnAnswer3.setBackgroundResource(R.drawable.btn_quess_click);
        btnAnswer4.setBackgroundResource(R.drawable.btn_quess_click);

    }

    /**
     * Runs after every answer tap. It stops and rebuilds the clock, resets the time label,
     * disables the helpers and pausing, and replaces waitTimer with one 3000 ms step. That step
     * shows the next question when qid and live both allow it, and ends the game otherwise.
     * onClick has already disabled the answer buttons, so nothing can be tapped during the wait.
     */
    private void NextQuestion() {
        if (booleanTime) {
            gameTimer.reset();
            countdownTimer.cancel();
            // The new 30 s clock is only built here. It is started later by the enable task of the
            // next question.
            setupCountDown();

        }

        tvTime.setTextColor(Color.parseColor("#FFFFFF"));
        tvTime.setText("30 s");
        btnVisitor.setEnabled(false);
        btnHalfHelp.setEnabled(false);
        btnHelpCall.setEnabled(false);
        // With pausing off, Back does nothing and leaving the app opens no dialog during the
        // reveal delay.
        pauseEnabled = false;

        // Cancelling first drops any step still pending on the old timer before the new one is
        // scheduled, so only one follow-up step can be waiting.
        waitTimer.cancel();
        waitTimer = new Timer();
        waitTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // For example, after a correct answer to question 5, qid is 10 and live is
                        // 1, so the next question appears. After any wrong answer live is 0, and
                        // the game ends even though qid is still positive.
                        if (qid > 0 && live > 0) {
                            // setQuestionView overwrites this right away when it reloads the list.
                            currentquestion = quesList.get(0);
                            // This brings back any buttons that 50:50 hid on the previous
                            // question.
                            btnAnswer1.setVisibility(View.VISIBLE);
                            btnAnswer2.setVisibility(View.VISIBLE);
                            btnAnswer3.setVisibility(View.VISIBLE);
                            btnAnswer4.setVisibility(View.VISIBLE);
                            buttonClearBackground();
                            setQuestionView();
                            showAnimation();

                        } else {

                            // clear button animation when end game.
                            btnAnswer1.clearAnimation();
                            btnAnswer2.clearAnimation();
                            btnAnswer3.clearAnimation();
                            btnAnswer4.clearAnimation();
                            // Add Score to database
                            scroreplay = prefs.getInt("SCORE_LEVEL1", 0);
                            if (score > scroreplay) {
                                addScoreToDatabase();
                            }
                            // showDialog cancels the current waitTimer from inside that timer's
                            // own task, which still lets this task finish. The new timer created
                            // next is the one that later tries the interstitial.
                            showDialog();
                            waitTimer = new Timer();
                            waitTimer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    runOnUiThread(new Runnable() {

                                        @Override
                                        public void run() {
                                            // The flag is stored as false whether or not the ad
                                            // was ready, so once one game has ended with the flag
                                            // set, later launches read false and skip the ad.
                                            if (booleanshowAd) {
                                                displayInterstitial();
                                                SharedPreferences.Editor editor = getSharedPreferences("MyPrefsFile",
                                                        MODE_PRIVATE).edit();
                                                editor.putBoolean("ShowAdLevel1", false);
                                                editor.commit();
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
     * This activity is the single listener for all seven buttons, and onClick tells them apart by
     * view id.
     */
    public void setEventListener() {
        btnAnswer1.setOnClickListener(EnArtLiteratureActivity.this);
        btnAnswer2.setOnClickListener(EnArtLiteratureActivity.this);
        btnAnswer3.setOnClickListener(EnArtLiteratureActivity.this);
        btnAnswer4.setOnClickListener(EnArtLiteratureActivity.this);
        btnVisitor.setOnClickListener(EnArtLiteratureActivity.this);
        btnHalfHelp.setOnClickListener(EnArtLiteratureActivity.this);
        btnHelpCall.setOnClickListener(EnArtLiteratureActivity.this);

    }

    @Override
    public void onClick(View view) {
        // Each answer case has the same shape. It vibrates, disables all four answers so a second
        // tap cannot be graded, compares the tapped button's text with the answer, marks and
        // sounds the result, and calls NextQuestion. On a miss the other buttons are checked in
        // order, and the last one is taken as correct when no earlier one matches; that button
        // gets the blink.
        switch (view.getId()) {
            case R.id.btnanswer1:

                phoneVibrator();
                btnAnswer1.setEnabled(false);
                btnAnswer2.setEnabled(false);
                btnAnswer3.setEnabled(false);
                btnAnswer4.setEnabled(false);
                // The comparison ignores case and surrounding spaces, so "Paris" and " paris"
                // match. If two options have the same text, the first button checked wins.
                if (currentquestion.getANSWER().trim()
                        .equalsIgnoreCase(answer1)) {

                    // currentquestionnumb already counts the question on screen, so the prize set
                    // here is the rung for the question just answered.
                    MoneyGame();
                    btnAnswer1
                            .setBackgroundResource(R.drawable.btn_press_hover);
                    // correctanswer
                    if (booleanSound) {

                        RightPlayer();

                    }
                } else {
                    if (currentquestion.getANSWER().trim()
                            .equalsIgnoreCase(answer2)) {

                        btnAnswer1
                                .setBackgroundResource(R.drawable.btn_press_wrong);
                        btnAnswer2
                                .setBackgroundResource(R.drawable.btn_press_hover);
                        animationSlidCorrect = AnimationUtils.loadAnimation(
                                getApplicationContext(), R.anim.blink);
                        btnAnswer2.startAnimation(animationSlidCorrect);
                        // wronganswe // show correct answer

                        if (booleanSound) {

                            WrongPlayer();

                        }

                        // This is the only place live falls. With a start value of 1,
                        // NextQuestion's step ends the game after the reveal delay.
                        live -= 1;

                    } else {
                        if (currentquestion.getANSWER().trim()
                                .equalsIgnoreCase(answer3)) {

                            btnAnswer1
                                    .setBackgroundResource(R.drawable.btn_press_wrong);
                            btnAnswer3
                                    .setBackgroundResource(R.drawable.btn_press_hover);
                            animationSlidCorrect = AnimationUtils
                                    .loadAnimation(getApplicationContext(),
                                            R.anim.blink);
                            btnAnswer3.startAnimation(animationSlidCorrect);
                            // wronganswe
                            if (booleanSound) {
                                WrongPlayer();

                            }

                            live -= 1;
                            // show correct answer
                        } else {

                            btnAnswer1
                                    .setBackgroundResource(R.drawable.btn_press_wrong);
                            btnAnswer4
                                    .setBackgroundResource(R.drawable.btn_press_hover);
                            animationSlidCorrect = AnimationUtils
                                    .loadAnimation(getApplicationContext(),
                                            R.anim.blink);
                            btnAnswer4.startAnimation(animationSlidCorrect);
                            // wronganswe
                            if (booleanSound) {
                                WrongPlayer();

                            }

                            live -= 1;
                            // show correct answer
                        }

                    }

                }
                NextQuestion();

                break;

            // The same steps as for button 1, with button 2 as the tapped one and buttons 1, 3 and
            // 4 checked in order on a miss.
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
                    // correctanswer
                    if (booleanSound) {
                        RightPlayer();

                    }

                } else {
                    if (currentquestion.getANSWER().trim()
                            .equalsIgnoreCase(answer1)) {

                        btnAnswer1
                                .setBackgroundResource(R.drawable.btn_press_hover);
                        btnAnswer2
                                .setBackgroundResource(R.drawable.btn_press_wrong);
                        animationSlidCorrect = AnimationUtils.loadAnimation(
                                getApplicationContext(), R.anim.blink);
                        btnAnswer1.startAnimation(animationSlidCorrect);
                        // wronganswe // show correct answer

                        if (booleanSound) {
                            WrongPlayer();

                        }

                        live -= 1;

                    } else {
                        if (currentquestion.getANSWER().trim()
                                .equalsIgnoreCase(answer3)) {
                            btnAnswer2
                                    .setBackgroundResource(R.drawable.btn_press_wrong);
                            btnAnswer3
                                    .setBackgroundResource(R.drawable.btn_press_hover);
                            animationSlidCorrect = AnimationUtils
                                    .loadAnimation(getApplicationContext(),
                                            R.anim.blink);
                            btnAnswer3.startAnimation(animationSlidCorrect);
                            // wronganswe

                            if (booleanSound) {
                                WrongPlayer();
                            }

                            live -= 1;
                            // show correct answer
                        } else {

                            btnAnswer2
                                    .setBackgroundResource(R.drawable.btn_press_wrong);
                            btnAnswer4
                                    .setBackgroundResource(R.drawable.btn_press_hover);
                            animationSlidCorrect = AnimationUtils
                                    .loadAnimation(getApplicationContext(),
                                            R.anim.blink);
                            btnAnswer4.startAnimation(animationSlidCorrect);
                            // wronganswe
                            if (booleanSound) {

                                WrongPlayer();
                            }

                            live -= 1;
                            // show correct answer
                        }

                    }

                }
                NextQuestion();

                break;
            // The same steps, with button 3 tapped and buttons 1, 2 and 4 checked in order on a
            // miss.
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
                    // correctanswer
                    if (booleanSound) {

                        RightPlayer();

                    }

                } else {
                    if (currentquestion.getANSWER().trim()
                            .equalsIgnoreCase(answer1)) {
                        // wronganswe // show correct answer
                        btnAnswer3
                                .setBackgroundResource(R.drawable.btn_press_wrong);
                        btnAnswer1
                                .setBackgroundResource(R.drawable.btn_press_hover);
                        animationSlidCorrect = AnimationUtils.loadAnimation(
                                getApplicationContext(), R.anim.blink);
                        btnAnswer1.startAnimation(animationSlidCorrect);
                        if (booleanSound) {

                            WrongPlayer();

                        }

                        live -= 1;

                    } else {
                        if (currentquestion.getANSWER().trim()
                                .equalsIgnoreCase(answer2)) {
                            // wronganswe
                            btnAnswer3
                                    .setBackgroundResource(R.drawable.btn_press_wrong);
                            btnAnswer2
                                    .setBackgroundResource(R.drawable.btn_press_hover);
                            animationSlidCorrect = AnimationUtils
                                    .loadAnimation(getApplicationContext(),
                                            R.anim.blink);
                            btnAnswer2.startAnimation(animationSlidCorrect);
                            // show correct answer

                            if (booleanSound) {

                                WrongPlayer();
                            }

                            live -= 1;

                        } else {
                            // wronganswe
                            btnAnswer3
                                    .setBackgroundResource(R.drawable.btn_press_wrong);
                            btnAnswer4
                                    .setBackgroundResource(R.drawable.btn_press_hover);
                            animationSlidCorrect = AnimationUtils
                                    .loadAnimation(getApplicationContext(),
                                            R.anim.blink);
                            btnAnswer4.startAnimation(animationSlidCorrect);
                            // show correct answer
                            if (booleanSound) {
                                WrongPlayer();
                            }

                            live -= 1;
                        }

                    }

                }
                NextQuestion();

                break;
            // The same steps, with button 4 tapped and buttons 1, 2 and 3 checked in order on a
            // miss.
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
                    // correctanswer
                    if (booleanSound) {

                        RightPlayer();

                    }

                } else {
                    if (currentquestion.getANSWER().trim()
                            .equalsIgnoreCase(answer1)) {
                        btnAnswer4
                                .setBackgroundResource(R.drawable.btn_press_wrong);
                        btnAnswer1
                                .setBackgroundResource(R.drawable.btn_press_hover);
                        animationSlidCorrect = AnimationUtils.loadAnimation(
                                getApplicationContext(), R.anim.blink);
                        btnAnswer1.startAnimation(animationSlidCorrect);
                        // wronganswe // show correct answer
                        if (booleanSound) {

                            WrongPlayer();

                        }

                        live -= 1;

                    } else {
                        if (currentquestion.getANSWER().trim()
                                .equalsIgnoreCase(answer2)) {
                            btnAnswer4
                                    .setBackgroundResource(R.drawable.btn_press_wrong);
                            btnAnswer2
                                    .setBackgroundResource(R.drawable.btn_press_hover);
                            animationSlidCorrect = AnimationUtils
                                    .loadAnimation(getApplicationContext(),
                                            R.anim.blink);
                            btnAnswer2.startAnimation(animationSlidCorrect);
                            // wronganswe
                            if (booleanSound) {

                                WrongPlayer();

                            }

                            live -= 1;
                            // show correct answer
                        } else {
                            btnAnswer4
                                    .setBackgroundResource(R.drawable.btn_press_wrong);
                            btnAnswer3
                                    .setBackgroundResource(R.drawable.btn_press_hover);
                            animationSlidCorrect = AnimationUtils
                                    .loadAnimation(getApplicationContext(),
                                            R.anim.blink);
                            btnAnswer3.startAnimation(animationSlidCorrect);
                            // wronganswe
                            if (booleanSound) {

                                WrongPlayer();

                            }

                            live -= 1;
                            // show correct answer
                        }

                    }

                }
                NextQuestion();

                break;

            case R.id.txt_visitorhelp:

                // The red background and the disabled state are set on every tap, but the help
                // counter lets the dialog open only once per game.
                btnVisitor.setBackgroundResource(R.drawable.visitor_red);
                btnVisitor.setEnabled(false);

                if (help == 1) {
                    showDialogVisitorHelp();

                    help -= 1;
                }

                break;
            case R.id.txt_50percenthelp:

                // The button is marked used before the help runs. The counter keeps a second
                // activation from hiding further options.
                btnHalfHelp.setBackgroundResource(R.drawable.halfhelp_red);
                btnHalfHelp.setEnabled(false);
                if (helpboom == 1) {

                    // method 50 help
                    FiftyPercentHelp();

                    helpboom -= 1;
                }

                break;
            case R.id.txt_callhelp:
                // The ringing clip plays before the help counter is checked and is wrapped in a
                // try, because CallPlayer has no try of its own.
                try {

                    if (booleanSound) {
                        CallPlayer();
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

                btnHelpCall.setBackgroundResource(R.drawable.callhelp_red);
                btnHelpCall.setEnabled(false);

                if (helpcall == 1) {

                    showDialogCallHelp();

                    helpcall -= 1;
                }
                break;
            default:
                break;
        }

    }

    /**
     * Ends the game. It stops the clock and every timer, including the dialog rebuilder, writes
     * the last score, fills the end dialog with the score and grade, and wires its three buttons.
     * The grade is a pass only at 100,000,000, the prize MoneyGame gives for answering question 15
     * correctly; a game ending at 50,000, for example, shows the fail text and plays the failed
     * clip.
     */
    private void showDialog() {
        if (booleanTime) {
            gameTimer.reset();
            countdownTimer.cancel();
        }
        waitTimer.cancel();
        waitTimer.purge();
        // After this cancel the dialogs are never rebuilt again, so the end dialog keeps the
        // instance filled in below.
        timerTaskDialogShow.cancel();
        timerTaskDialogShow.purge();
        phoneVibrator();
        String keepscore = String.valueOf(score);
        // add score last play
        scorelastplay = 0;
        // scorelastplay was just set to zero, so this stores the score of this game alone.
        addScoreLastPlayToDatabase(scorelastplay + score);
        scroreplay = prefs.getInt("SCORE_LEVEL1", 0);

        // This relies on initDialogShow's first run having built customDialog, which happens 1000
        // ms after onCreate.
        MyTextView scores = (MyTextView) customDialog.findViewById(R.id.txt_score);
        scores.setText(new KhmerRender().renderKhmer(keepscore) + " $");
        MyTextView grate = (MyTextView) customDialog.findViewById(R.id.txt_grade);
        if (score < 100000000) {
            grate.setText(new KhmerRender().renderKhmer(getString(R.string.fail_level_en)));
            try {
                if (booleanSound) {
                    FailedPlayer();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            grate.setText(new KhmerRender().renderKhmer(getString(R.string.pass_level_en)));
            try {
                if (booleanSound) {
                    PerfectPlayer();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Replay finishes this activity and starts its own intent again, so the new game starts
        // with every field at its initial value, and the settings and the ad flag are read again.
        Button replayBtn = (Button) customDialog.findViewById(R.id.btn_replay);
        replayBtn.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (booleanSound) {
                    PopUpPlayer();
                }

                customDialog.dismiss();
                EnArtLiteratureActivity.this.finish();
                startActivity(getIntent());
                overridePendingTransition(R.anim.alpha, R.anim.alpha);
            }
        });
        // Home dismisses the dialog, stops the timers and closes this activity. Its steps are
        // inside a try, so a failure still reaches finish.
        Button homeBtn = (Button) customDialog.findViewById(R.id.btn_home);
        homeBtn.setOnClickListener(new OnClickListener() {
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

                EnArtLiteratureActivity.this.finish();
            }
        });
        // Share opens PostToWall on top of this activity, while the end dialog and the finished
        // game stay behind it.
        Button fbBtn = (Button) customDialog.findViewById(R.id.btn_fb);
        fbBtn.setOnClickListener(new OnClickListener() {
            public void onClick(View arg0) {
                if (booleanSound) {
                    PopUpPlayer();
                }
                // share to facebook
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
     * The pause menu for Back or for leaving the app mid-question. It stops the clock and the
     * timers without resetting gameTimer, and resumeTimer keeps the time left for the resume
     * button.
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

        TextView resum = (TextView) customDialogResume
                .findViewById(R.id.btn_resum);
        resum.setText(new KhmerRender().renderKhmer(getString(R.string.resum_game_en)));
        resum.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                customDialogResume.dismiss();
                if (booleanSound) {
                    PopUpPlayer();
                }
                if (booleanTime) {
                    // Resuming builds a new clock from resumeTimer. pauseEnabled is still true, so
                    // Back can pause the same question again.
                    setupCountDownResume();
                    countdownTimer.start();
                }
                onResume();
                // Enables the answer buttons again and resets their backgrounds; options hidden by
                // 50:50 stay hidden.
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

        TextView restart = (TextView) customDialogResume
                .findViewById(R.id.btn_restart);
        restart.setText(new KhmerRender().renderKhmer(getString(R.string.restart_game_en)));
        // Restart has the same effect as replay in the end dialog: a fresh activity with every
        // field reset.
        restart.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (booleanSound) {
                    PopUpPlayer();
                }
                customDialogResume.dismiss();
                EnArtLiteratureActivity.this.finish();
                startActivity(getIntent());
                overridePendingTransition(R.anim.alpha, R.anim.alpha);
            }
        });
        TextView finish = (TextView) customDialogResume
                .findViewById(R.id.btn_finish);
        finish.setText(new KhmerRender().renderKhmer(getString(R.string.leave_game_en)));
        finish.setOnClickListener(new OnClickListener() {

            // Leaving stops the timers inside a try and then always finishes this activity, even
            // if stopping them failed.
            public void onClick(View arg0) {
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
                EnArtLiteratureActivity.this.finish();
            }
        });

        customDialogResume.show();
    }

    /**
     * Sets score to the prize of the question just answered. It replaces the score rather than
     * adding to it, so score always equals one rung of the ladder; a correct answer to question 4
     * gives 50,000, and the label shows "50,000". Any number above 14 gets the top prize, and
     * because qid limits a game to 15 questions, only question 15 reaches it.
     */
    private void MoneyGame() {
        score = 0;
        String keeppoint = "";
        if (currentquestionnumb == 1) {
            score += 10000;
            keeppoint = "10,000";
        } else if (currentquestionnumb == 2) {
            score += 20000;
            keeppoint = "20,000";
        } else if (currentquestionnumb == 3) {
            score += 30000;
            keeppoint = "30,000";
        } else if (currentquestionnumb == 4) {
            score += 50000;
            keeppoint = "50,000";
        } else if (currentquestionnumb == 5) {
            score += 100000;
            keeppoint = "100,000";
        } else if (currentquestionnumb == 6) {
            score += 200000;
            keeppoint = "200,000";
        } else if (currentquestionnumb == 7) {
            score += 400000;
            keeppoint = "400,000";
        } else if (currentquestionnumb == 8) {
            score += 800000;
            keeppoint = "800,000";
        } else if (currentquestionnumb == 9) {
            score += 1600000;
            keeppoint = "1,600,000";
        } else if (currentquestionnumb == 10) {
            score += 3200000;
            keeppoint = "3,200,000";
        } else if (currentquestionnumb == 11) {
            score += 6400000;
            keeppoint = "6,400,000";
        } else if (currentquestionnumb == 12) {
            score += 12500000;
            keeppoint = "12,500,000";
        } else if (currentquestionnumb == 13) {
            score += 25000000;
            keeppoint = "25,000,000";
        } else if (currentquestionnumb == 14) {
            score += 50000000;
            keeppoint = "50,000,000";
        } else {
            score += 100000000;
            keeppoint = "100,000,000";
        }
        // The label shows the comma-grouped text, while score keeps the plain number that is
        // compared and written to preferences.
        tvPoint.setText(new KhmerRender().renderKhmer(getString(R.string.point_en) + ":" + keeppoint) + " $");
    }

    /**
     * Hides two wrong options and leaves the correct one plus one wrong one. With the correct
     * answer on button 1, buttons 1 and 4 remain; on 2, buttons 2 and 4; on 3, buttons 2 and 3;
     * otherwise buttons 2 and 4. INVISIBLE keeps the layout in place, and NextQuestion's
     * next-question step makes the buttons visible again. A failing sound is caught, so the hiding
     * still happens.
     */
    private void FiftyPercentHelp() {
        try {
            if (booleanSound) {
                BoomPlayer();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (currentquestion.getANSWER().trim()
                .equalsIgnoreCase(answer1)) {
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
     * The audience help. It pauses the clock and timers, plays a clip, fills four labels and bar
     * images with percentage entries, and shows the dialog. Its return button resumes the game in
     * the same way as the pause dialog.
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

        MyTextView resum = (MyTextView) customDialogVisitorHelp
                .findViewById(R.id.btn_return_visitor);
        resum.setText(new KhmerRender().renderKhmer(getString(R.string.return_back_en)));
        resum.setOnClickListener(new OnClickListener() {

            public void onClick(View arg0) {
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

        TextView a = (TextView) customDialogVisitorHelp.findViewById(R.id.txt_a);
        TextView b = (TextView) customDialogVisitorHelp.findViewById(R.id.txt_b);
        TextView c = (TextView) customDialogVisitorHelp.findViewById(R.id.txt_c);
        TextView d = (TextView) customDialogVisitorHelp
                .findViewById(R.id.percent_d);

        ImageView a2 = (ImageView) customDialogVisitorHelp
                .findViewById(R.id.image_a_percent);
        ImageView b2 = (ImageView) customDialogVisitorHelp
                .findViewById(R.id.image_b_percent);
        ImageView c2 = (ImageView) customDialogVisitorHelp
                .findViewById(R.id.image_c_percent);
        ImageView d2 = (ImageView) customDialogVisitorHelp
                .findViewById(R.id.image_d_percent);
        MyTextView visitor = (MyTextView) customDialogVisitorHelp
                .findViewById(R.id.txt_visitor_help_title);
        visitor.setText(new KhmerRender().renderKhmer(getString(R.string.visitor_help_en)));
        // aran, from 0 to 2, and answe_true, from 0 to 3, are both drawn on every call, but each
        // branch reads only one of them.
        Random rand = new Random();
        int aran = rand.nextInt(3);
        int answe_true = rand.nextInt(4);

        // For buttons 1 and 2, the correct option gets the entry set before the inner branch. For
        // buttons 3 and 4, the random pick decides the wrong options' entries, and the correct
        // option always gets the ninetyfive_percent entry.
        if (currentquestion.getANSWER().trim()
                .equalsIgnoreCase(answer1)) {
            // For example, with the correct answer on button 1 and aran equal to 2, a gets
            // ninetyfive_percent, b ninety_percent, c eighty_percent and d seventy_percent, each
            // with its matching image.
            a.setText(getString(R.string.ninetyfive_percent));
            a2.setBackgroundResource(R.drawable.percent);
            if (aran == 0) {
                b.setText(getString(R.string.ninety_percent));
                c.setText(getString(R.string.twenty_percent));
                d.setText(getString(R.string.fourty_percent));
                b2.setBackgroundResource(R.drawable.ninetypercent);
                c2.setBackgroundResource(R.drawable.twenty);
                d2.setBackgroundResource(R.drawable.fourtypercent);
            } else if (aran == 1) {
                b.setText(getString(R.string.fifteenfive_percent));
                c.setText(getString(R.string.sixty_percent));
                d.setText(getString(R.string.fourty_percent));
                b2.setBackgroundResource(R.drawable.fifteenpercent);
                c2.setBackgroundResource(R.drawable.sixtypercent);
                d2.setBackgroundResource(R.drawable.fourtypercent);
            } else if (aran == 2) {
                b.setText(getString(R.string.ninety_percent));
                c.setText(getString(R.string.eighty_percent));
                d.setText(getString(R.string.seventy_percent));
                b2.setBackgroundResource(R.drawable.ninetypercent);
                c2.setBackgroundResource(R.drawable.eightypercent);
                d2.setBackgroundResource(R.drawable.seventypercent);

            }
        } else if (currentquestion.getANSWER().trim()
                .equalsIgnoreCase(answer2)) {
            // With the correct answer on button 2, b always gets the eighty_percent entry, and
            // aran picks the entries for a, c and d.
            b.setText(getString(R.string.eighty_percent));
            b2.setBackgroundResource(R.drawable.eightypercent);
            if (aran == 0) {
                a.setText(getString(R.string.seventy_percent));

                c.setText(getString(R.string.twenty_percent));

                d.setText(getString(R.string.fourty_percent));
                a2.setBackgroundResource(R.drawable.seventypercent);
                c2.setBackgroundResource(R.drawable.twenty);
                d2.setBackgroundResource(R.drawable.fourtypercent);
            } else if (aran == 1) {
                a.setText(getString(R.string.fifteenfive_percent));

                c.setText(getString(R.string.sixty_percent));

                d.setText(getString(R.string.fourty_percent));
                a2.setBackgroundResource(R.drawable.fifteenpercent);
                c2.setBackgroundResource(R.drawable.sixtypercent);
                d2.setBackgroundResource(R.drawable.fourtypercent);
            } else if (aran == 2) {
                a.setText(getString(R.string.ten_percent));

                c.setText(getString(R.string.twenty_percent));

                d.setText(getString(R.string.fourty_percent));
                a2.setBackgroundResource(R.drawable.tenpercent);
                c2.setBackgroundResource(R.drawable.twenty);
                d2.setBackgroundResource(R.drawable.fourtypercent);
            }

        } else if (currentquestion.getANSWER().trim()
                .equalsIgnoreCase(answer3)) {
            if (answe_true == 0) {
                a.setText(getString(R.string.twenty_percent));
                b.setText(getString(R.string.ninety_percent));
                c.setText(getString(R.string.ninetyfive_percent));
                d.setText(getString(R.string.fourty_percent));
                a2.setBackgroundResource(R.drawable.twenty);
                b2.setBackgroundResource(R.drawable.ninetypercent);
                c2.setBackgroundResource(R.drawable.percent);
                d2.setBackgroundResource(R.drawable.fourtypercent);
            } else if (answe_true == 1) {
                a.setText(getString(R.string.eighty_percent));
                b.setText(getString(R.string.twenty_percent));
                c.setText(getString(R.string.ninetyfive_percent));
                d.setText(getString(R.string.sixty_percent));
                a2.setBackgroundResource(R.drawable.eightypercent);
                b2.setBackgroundResource(R.drawable.twenty);
                c2.setBackgroundResource(R.drawable.percent);
                d2.setBackgroundResource(R.drawable.sixtypercent);
            } else if (answe_true == 2) {
                a.setText(getString(R.string.eighty_percent));
                b.setText(getString(R.string.ninety_percent));
                c.setText(getString(R.string.ninetyfive_percent));
                d.setText(getString(R.string.fourty_percent));
                a2.setBackgroundResource(R.drawable.eightypercent);
                b2.setBackgroundResource(R.drawable.ninetypercent);
                c2.setBackgroundResource(R.drawable.percent);
                d2.setBackgroundResource(R.drawable.fourtypercent);
            } else if (answe_true == 3) {
                a.setText(getString(R.string.seventy_percent));
                b.setText(getString(R.string.ninety_percent));
                c.setText(getString(R.string.ninetyfive_percent));
                d.setText(getString(R.string.twenty_percent));
                a2.setBackgroundResource(R.drawable.seventypercent);
                b2.setBackgroundResource(R.drawable.ninetypercent);
                c2.setBackgroundResource(R.drawable.percent);
                d2.setBackgroundResource(R.drawable.twenty);
            }

        } else {

            if (answe_true == 0) {
                a.setText(getString(R.string.fourty_percent));
                b.setText(getString(R.string.ninety_percent));
                c.setText(getString(R.string.twenty_percent));
                d.setText(getString(R.string.ninetyfive_percent));
                a2.setBackgroundResource(R.drawable.fourtypercent);
                b2.setBackgroundResource(R.drawable.ninetypercent);
                c2.setBackgroundResource(R.drawable.twenty);
                d2.setBackgroundResource(R.drawable.percent);
            } else if (answe_true == 1) {
                a.setText(getString(R.string.eighty_percent));
                b.setText(getString(R.string.ten_percent));
                c.setText(getString(R.string.twenty_percent));
                d.setText(getString(R.string.ninetyfive_percent));
                a2.setBackgroundResource(R.drawable.eightypercent);
                b2.setBackgroundResource(R.drawable.tenpercent);
                c2.setBackgroundResource(R.drawable.twenty);
                d2.setBackgroundResource(R.drawable.percent);
            } else if (answe_true == 2) {
                a.setText(getString(R.string.eighty_percent));
                b.setText(getString(R.string.ten_percent));
                c.setText(getString(R.string.fourty_percent));
                d.setText(getString(R.string.ninetyfive_percent));
                a2.setBackgroundResource(R.drawable.eightypercent);
                b2.setBackgroundResource(R.drawable.tenpercent);
                c2.setBackgroundResource(R.drawable.fourtypercent);
                d2.setBackgroundResource(R.drawable.percent);
            } else if (answe_true == 3) {
                a.setText(getString(R.string.seventy_percent));
                b.setText(getString(R.string.fifteenfive_percent));
                c.setText(getString(R.string.twenty_percent));
                d.setText(getString(R.string.ninetyfive_percent));
                a2.setBackgroundResource(R.drawable.seventypercent);
                b2.setBackgroundResource(R.drawable.fifteenpercent);
                c2.setBackgroundResource(R.drawable.twenty);
                d2.setBackgroundResource(R.drawable.percent);
            }

        }

        customDialogVisitorHelp.show();
    }

    /**
     * The call help. It pauses the clock and timers and shows nine pickable images. Each tap
     * closes this dialog and opens the answer dialog with its own number from 1 to 9, which
     * chooses the image there. Nothing here restarts the clock; that happens when the answer
     * dialog's close button is pressed.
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

        MyTextView friend = (MyTextView) customDialogCallHelp.findViewById(R.id.txt_call_help_title);
        friend.setText(new KhmerRender().renderKhmer(getString(R.string.call_help_en)));

        ImageView chunnath = (ImageView) customDialogCallHelp
                .findViewById(R.id.chun_nath);
        chunnath.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(1);

            }
        });
        ImageView sinsisamuth = (ImageView) customDialogCallHelp
                .findViewById(R.id.sin_sisamuth);
        sinsisamuth.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(2);

            }
        });
        ImageView kevsarath = (ImageView) customDialogCallHelp
                .findViewById(R.id.kev_sarath);
        kevsarath.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(3);

            }
        });
        ImageView rossereysothea = (ImageView) customDialogCallHelp
                .findViewById(R.id.ros_sereysothea);
        rossereysothea.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(4);

            }
        });
        ImageView penron = (ImageView) customDialogCallHelp
                .findViewById(R.id.pen_ron);
        penron.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(5);

            }
        });
        ImageView hoymeas = (ImageView) customDialogCallHelp
                .findViewById(R.id.huy_meas);
        hoymeas.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(6);

            }
        });
        ImageView ito = (ImageView) customDialogCallHelp
                .findViewById(R.id.btn_itsnossnea);
        ito.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(7);

            }
        });
        ImageView brach = (ImageView) customDialogCallHelp
                .findViewById(R.id.btn_baracheykrobtes);
        brach.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(8);

            }
        });
        ImageView kompol = (ImageView) customDialogCallHelp
                .findViewById(R.id.btn_kompolmonos);
        kompol.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                customDialogCallHelp.dismiss();

                showDialogAnserCall(9);

            }
        });

        customDialogCallHelp.show();
    }

    /**
     * Shows the chosen helper's image and the letter of the correct button. Numbers 1 to 8 select
     * their own images, and any other number selects the last one. The letter follows the button
     * order A to D after the shuffle, so the call always names the button that will be graded
     * correct.
     */
    private void showDialogAnserCall(int tel) {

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
        } catch (Exception e3) {
            e3.printStackTrace();
        }

        MyTextView closecall = (MyTextView) customDialogAnswerCall
                .findViewById(R.id.btn_close_call_answer);
        closecall.setText(new KhmerRender().renderKhmer(getString(R.string.close_call_en)));
        closecall.setOnClickListener(new OnClickListener() {

            public void onClick(View v) {
                customDialogAnswerCall.dismiss();
                if (booleanSound) {
                    PopUpPlayer();
                }
                // Closing the call resumes the game in the same way as the pause dialog: a new
                // clock from resumeTimer and all four answers enabled again.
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
        MyTextView call = (MyTextView) customDialogAnswerCall.findViewById(R.id.txt_answercall_title);
        call.setText(new KhmerRender().renderKhmer(getString(R.string.call_help_en)));
        MyTextView answercall = (MyTextView) customDialogAnswerCall
                .findViewById(R.id.txt_answer_call);
        ImageView image = (ImageView) customDialogAnswerCall
                .findViewById(R.id.image_call_name);

        if (tel == 1) {
            image.setBackgroundResource(R.drawable.beysachko_en);
        } else if (tel == 2) {
            image.setBackgroundResource(R.drawable.borosortlet_en);
        } else if (tel == 3) {
            image.setBackgroundResource(R.drawable.kompolnaksomtean_en);
        } else if (tel == 4) {
            image.setBackgroundResource(R.drawable.nisetpdachsongkha_en);
        } else if (tel == 5) {
            image.setBackgroundResource(R.drawable.tangpuhou_en);
        } else if (tel == 6) {
            image.setBackgroundResource(R.drawable.superman);
        } else if (tel == 7) {
            image.setBackgroundResource(R.drawable.itsmossnea_en);
        } else if (tel == 8) {
            image.setBackgroundResource(R.drawable.boracheykrobtes_en);
        } else {
            image.setBackgroundResource(R.drawable.kompolmnos_en);
        }

        // For example, after the i == 2 shuffle with the answer equal to getOPTA, the answer sits
        // on button 2, so the text reads "B" followed by the right_answer_en string.
        if (currentquestion.getANSWER().trim()
                .equalsIgnoreCase(answer1)) {
            answercall.setText(new KhmerRender().renderKhmer("A " + getString(R.string.right_answer_en)));
        } else if (currentquestion.getANSWER().trim()
                .equalsIgnoreCase(answer2)) {
            answercall.setText(new KhmerRender().renderKhmer("B " + getString(R.string.right_answer_en)));
        } else if (currentquestion.getANSWER().trim()
                .equalsIgnoreCase(answer3)) {
            answercall.setText(new KhmerRender().renderKhmer("C " + getString(R.string.right_answer_en)));
        } else {
            answercall.setText(new KhmerRender().renderKhmer("D " + getString(R.string.right_answer_en)));
        }

        customDialogAnswerCall.show();
    }

    /**
     * Set when a question's countdown starts in setQuestionView and cleared by NextQuestion once
     * the question is answered. With the timer setting off, it never becomes true.
     */
    private boolean pauseEnabled = false;

    /**
     * Back is always consumed. It opens the resume dialog only while a question's countdown runs;
     * otherwise, or with the timer off, it does nothing.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (pauseEnabled) {
                exitApp();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Both Back and onPause open the pause dialog through this method, so pausing behaves the same
     * either way.
     */
    private void exitApp() {
        showDialogResume();
    }
}
