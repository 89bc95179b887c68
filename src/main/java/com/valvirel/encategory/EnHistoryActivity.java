/*
 * Runs one round of a fifteen-question multiple-choice quiz with a prize ladder, three one-use
 * helps, an optional 30-second clock and a pause dialog. onCreate copies the bundled question
 * database if needed, then setQuestionView shows a question with its options in a random order
 * and, after 2.8 s, enables the buttons and starts the clock. An answer tap leads to NextQuestion
 * and an expired clock leads to the countdown's onFinish; these either load the next question
 * after 3 s or show the end dialog, with the score saved to SharedPreferences. A shared waitTimer
 * holds whichever delayed step is pending, and the help and pause dialogs cancel it, so their
 * close handlers use answerPending to reschedule the next question. Sound, vibration, the clock
 * and an interstitial ad depend on flags read from MyPrefsFile at start.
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
import com.valvirel.databasecategoryen.DatabaseHelperHistoryEn;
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

public class EnHistoryActivity extends AppCompatActivity implements
        View.OnClickListener {
    /**
     * btnAnswerN shows the option whose trimmed text setQuestionView stores in answerN. onClick
     * judges a tap by comparing that text with the question's answer, not by which button was
     * pressed.
     */
    private MyTextView btnAnswer1, btnAnswer2, btnAnswer3, btnAnswer4, btnVisitor, btnHalfHelp, btnHelpCall;
    /**
     * tvTime shows the countdown and is hidden by init when the clock setting is off. tvPoint
     * shows the prize won so far and starts at 0.
     */
    private MyTextView tvquestion, tvTime, tvPoint, tvHelping;
    private SharedPreferences prefs;
    /**
     * Refilled from databaseHelper on every setQuestionView call, which then shows the element at
     * index 0.
     */
    List<Question> quesList;
    /**
     * 1-based number of the question on screen. setQuestionView raises it before showing, so the
     * first question is 1. MoneyGame maps it to the prize, so it must not change between showing a
     * question and scoring the answer to it.
     */
    int currentquestionnumb = 0;
    /**
     * qid counts questions still to show: 15 at start, one less per setQuestionView. live is the
     * number of wrong answers allowed, 1, so the first wrong answer ends the round. help, helpboom
     * and helpcall each start at 1 and drop to 0 when their help is used. Example: after the 15th
     * question is shown qid is 0, so NextQuestion ends the round even on a correct answer.
     */
    private int score = 0, qid = 15, live = 1, help = 1, helpboom = 1, helpcall = 1;
    private Question currentquestion;
    /**
     * Trimmed option texts in on-screen order. Every correctness check compares against these:
     * answer taps, FiftyPercentHelp, the audience poll and the call answer.
     */
    private String answer1, answer2, answer3, answer4;
    private Animation animSlideButton = null, animSlideButton1 = null,
            animSlideButton2 = null, animSlideButton3 = null, animationSlidQuestion = null,
            animationSlidCorrect = null;
    /**
     * Holds the one pending delayed step. That is the 2.8 s enable-and-start-clock task from
     * setQuestionView, the 3 s follow-up task from NextQuestion, or the 400 ms ad task at game
     * over. A Timer rejects new tasks once cancelled, so each place that schedules here creates a
     * new Timer first.
     */
    private Timer waitTimer;
    /**
     * True from an answer until its next-question task runs.
     */
    private boolean answerPending = false;
    private DatabaseHelperHistoryEn databaseHelper;
    private SharedPreferenceSave sharedPreferenceSave;
    private MediaPlayer mediaPlayer;
    /**
     * NextQuestion waits this long after an answer before showing the next question or the end
     * dialog. The correct and wrong highlights and the blink stay on screen during the wait.
     */
    private static final int WAIT_TIME = 3000; // 3 seconds
    /**
     * Read once in onCreate from MyPrefsFile, so a change to the stored settings is only seen on
     * the next onCreate. booleanTime gates the countdown, gameTimer, the pause dialog and the time
     * label. booleanshowAd decides whether the interstitial is shown at game over.
     */
    private boolean booleanSound, booleanTime, booleanVibrator, booleanshowAd;
    /**
     * initDialogShow rebuilds these every second while none of them is showing. Once a show method
     * cancels that timer, the instances built by its last tick are reused for the rest of the
     * activity.
     */
    private Dialog customDialog = null, customDialogResume = null, customDialogVisitorHelp = null, customDialogCallHelp = null, customDialogAnswerCall = null;
    private Vibrator vibrate;//for vibration
    /**
     * Timer for the dialog-building task in initDialogShow. Each of the five show methods cancels
     * it, and it is never started again because initDialogShow runs only from onCreate.
     */
    private Timer timerTaskDialogShow;
    /**
     * The load callback in showInstitialAd sets this. It is null until the ad loads and null again
     * if loading fails; displayInterstitial checks it before showing.
     */
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;
    private final String TAG = EnHistoryActivity.class.getSimpleName();
    /**
     * scroreplay holds the best score read from SCORE_LEVEL1 just before each comparison with
     * score.
     */
    private int scroreplay, scorelastplay;
    private CountDownTimer countdownTimer;
    private GameTimer gameTimer;
    /**
     * Milliseconds left at the last countdown tick, or the full 30 s once an answer has moved the
     * round on. Resumed countdowns start from this value.
     */
    long resumeTimer;
    /**
     * Set true only inside the enable task, when the clock starts for a question with booleanTime
     * on, and never set false again. From the first question's clock start onward, Back and
     * leaving the app open the pause dialog; with the clock off it stays false.
     */
    private boolean pauseEnabled = false;

    /**
     * Reads the settings before anything else because setupCountDown, init and every later step
     * branch on them. The countdown object is built before init looks up tvTime; its onTick only
     * touches tvTime once the clock is started 2.8 s later. The dialog timer starts first, so all
     * five dialogs exist after its first tick at 1 s, before the enable task turns on any control
     * that can open one.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDialogShow();
        setContentView(R.layout.activity_main);
        mediaPlayer = new MediaPlayer();
        sharedPreferenceSave = new SharedPreferenceSave();
        // Every setting and score key this activity reads or writes lives in this private
        // MyPrefsFile store.
        prefs = getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        booleanSound = prefs.getBoolean("toggleButton", true);
        booleanVibrator = prefs.getBoolean("toggleButtonVibrator", true);
        booleanTime = prefs.getBoolean("toggleButtonTime", true);
        booleanshowAd = prefs.getBoolean("ShowAdLevel1", true);
        if (booleanSound) {
            mediaPlayer.release();
        }
        scorelastplay = prefs.getInt("addscorelastplay", 0);
        scorelastplay = 0;
        if (booleanTime) {
            gameTimer = new GameTimer(this);
            setupCountDown();
        }
        init();
        setQuestionView();
        setEventListener();
        showAnimation();
        vibrate = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Starts loading the interstitial at once so it may be ready by game over. If it is not,
        // displayInterstitial only logs.
        showInstitialAd();
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // The banner declared in the layout gets its own request. A failed load is ignored, since
        // the listener's failure method is empty.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showbannerad();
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

    private void showbannerad() {
        AdView bannerAdView = new AdView(this);
        bannerAdView.setAdSize(AdSize.BANNER);
        bannerAdView.setAdUnitId(getString(R.string.adUnitid));
    }

    /**
     * Loads asynchronously. The callback stores the ad in mInterstitialAd, or clears it on
     * failure, and nothing here requests another one for this activity instance.
     */
    private void showInstitialAd() {
        // loads an interstitial ad to be shown later
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.interstitial_adm), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                mInterstitialAd = null;
            }
        });
    }

    /**
     * Called from NextQuestion's game-over task 400 ms after the end dialog is shown. When no ad
     * has loaded, the game continues with only a log entry.
     */
    public void displayInterstitial() {
        // If the ad loaded successfully, then show it, otherwise log a message and continue the game.
        if (mInterstitialAd != null) { //if there are an ad show it.
            mInterstitialAd.show(this); // Show an ad.
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

    /**
     * Every second after a 1 s delay, on the UI thread, rebuilds all five dialogs unless one is
     * showing, so a visible dialog is never replaced. Each rebuild also reapplies the fullscreen
     * window flag. The first tick is what makes customDialog non-null, and dialogOpen treats null
     * as nothing open.
     */
    private void initDialogShow() {
        timerTaskDialogShow = new Timer();
        timerTaskDialogShow.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        if (dialogOpen()) {
                            return;
                        }
                        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        customDialog = new Dialog(EnHistoryActivity.this, R.style.ThemeDialogCustom);
                        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        customDialog.setCancelable(false);
                        customDialog.setContentView(R.layout.message_popup);
                        customDialogResume = new Dialog(EnHistoryActivity.this, R.style.ThemeDialogCustom);
                        customDialogResume.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        customDialogResume.setCancelable(false);
                        customDialogResume.setContentView(R.layout.resume_popup);
                        customDialogVisitorHelp = new Dialog(EnHistoryActivity.this, R.style.ThemeDialogCustom);
                        customDialogVisitorHelp.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        customDialogVisitorHelp.setCancelable(false);
                        customDialogVisitorHelp.setContentView(R.layout.visitor_popup);
                        customDialogCallHelp = new Dialog(EnHistoryActivity.this, R.style.ThemeDialogCustom);
                        customDialogCallHelp.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        customDialogCallHelp.setCancelable(false);
                        customDialogCallHelp.setContentView(R.layout.help_call_popup_en);
                        customDialogAnswerCall = new Dialog(EnHistoryActivity.this, R.style.ThemeDialogCustom);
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
        // Only customDialog is checked for null. That covers all five because the dialog timer
        // assigns them together in one runnable, and before its first tick the method returns
        // false.
        return customDialog != null && (customDialog.isShowing() || customDialogResume.isShowing()
                || customDialogVisitorHelp.isShowing() || customDialogCallHelp.isShowing()
                || customDialogAnswerCall.isShowing());
    }

    /**
     * Each player method replaces mediaPlayer with a new player for one raw sound, starts it and
     * releases it when playback completes. MediaPlayer.create returns an already prepared player,
     * so start() plays it straight away. Here any failure, such as create returning null, is
     * caught and printed.
     */
    private void StartUpQuestion() {
        try {
            mediaPlayer = MediaPlayer.create(this, R.raw.start_q);
            mediaPlayer.start();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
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
     * Wrong-answer sound with the same pattern, played by onClick when sound is on. This method
     * has no try block of its own.
     */
    private void WrongPlayer() {
        mediaPlayer = MediaPlayer.create(this, R.raw.wrong);
        mediaPlayer.start();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.reset();
                mp.release();
            }
        });
    }

    /**
     * Correct-answer sound, played by onClick right after MoneyGame when sound is on.
     */
    private void RightPlayer() {
        mediaPlayer = MediaPlayer.create(this, R.raw.correct);
        mediaPlayer.start();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.reset();
                mp.release();
            }
        });
    }

    /**
     * Ring sound, played by the call-help button tap before the picker opens. The call in onClick
     * sits inside a try block.
     */
    private void CallPlayer() {
        mediaPlayer = MediaPlayer.create(this, R.raw.call);
        mediaPlayer.start();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.reset();
                mp.release();
            }
        });
    }

    /**
     * Played when showDialogAnserCall opens the answer dialog, inside its try block.
     */
    private void PickUpPlayer() {
        mediaPlayer = MediaPlayer.create(this, R.raw.pickup);
        mediaPlayer.start();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.reset();
                mp.release();
            }
        });
    }

    private void PassedPlayer() {
        mediaPlayer = MediaPlayer.create(this, R.raw.passed);
        mediaPlayer.start();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.reset();
                mp.release();
            }
        });
    }

    /**
     * showDialog plays this for any score below the top prize.
     */
    private void FailedPlayer() {
        mediaPlayer = MediaPlayer.create(this, R.raw.failed);
        mediaPlayer.start();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.reset();
                mp.release();
            }
        });
    }

    /**
     * showDialog plays this for a score of 100,000,000, the top prize.
     */
    private void PerfectPlayer() {
        mediaPlayer = MediaPlayer.create(this, R.raw.perfect);
        mediaPlayer.start();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.reset();
                mp.release();
            }
        });
    }

    /**
     * Played when the pause dialog and the audience-poll dialog open.
     */
    private void GamerOverPlayer() {
        mediaPlayer = MediaPlayer.create(this, R.raw.gamover);
        mediaPlayer.start();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.reset();
                mp.release();
            }
        });
    }

    /**
     * Played by FiftyPercentHelp before it hides two options.
     */
    private void BoomPlayer() {
        mediaPlayer = MediaPlayer.create(this, R.raw.boom);
        mediaPlayer.start();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.reset();
                mp.release();
            }
        });
    }

    /**
     * Played by the dialog buttons that close a dialog, replay or leave, when sound is on.
     */
    private void PopUpPlayer() {
        mediaPlayer = MediaPlayer.create(this, R.raw.pop_up);
        mediaPlayer.start();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.reset();
                mp.release();
            }
        });
    }

    /**
     * Besides the lifecycle call, the pause dialog's resume button and the help dialogs' close
     * buttons call this directly. It only forwards to the superclass.
     */
    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * Example: while the end dialog or a help dialog is showing, dialogOpen is true. So opening
     * PostToWall from the end dialog does not stack the pause dialog on top. isFinishing excludes
     * the finish() calls made by the dialog buttons.
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the app mid-question pauses the game as Back does: the clock waits in the pause
        // dialog until the player is back.
        if (booleanTime && pauseEnabled && !isFinishing() && !dialogOpen()) {
            exitApp();
        }
    }

    /**
     * Stops the dialog-building timer, any pending waitTimer task and the countdown so none of
     * them fires on the destroyed activity. Cancelling an already cancelled Timer or
     * CountDownTimer has no effect.
     */
    @Override
    protected void onDestroy() {
        timerTaskDialogShow.cancel();
        if (waitTimer != null) {
            waitTimer.cancel();
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        if (!booleanSound) {
            mediaPlayer.release();
        }
        super.onDestroy();
    }

    /**
     * Must run before setQuestionView. It creates databaseHelper, makes sure the database file
     * exists and binds every view that later steps use. The point label starts at 0 and MoneyGame
     * overwrites it on each correct answer.
     */
    public void init() {
        databaseHelper = new DatabaseHelperHistoryEn(this);
        checkDataBase();

        tvTime = (MyTextView) findViewById(R.id.txtduration);
        tvPoint = (MyTextView) findViewById(R.id.txtpoint);
        tvHelping = (MyTextView) findViewById(R.id.txt_help);
        tvPoint.setText(new KhmerRender().renderKhmer(getString(R.string.point_en) + ":" + 0) + " $");
        tvHelping.setText(new KhmerRender().renderKhmer(getString(R.string.helping_en)));
        tvquestion = (MyTextView) findViewById(R.id.txtquestion);
        // buttonsetting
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

    /**
     * Copies the bundled database only when no file exists at its path. An existing file is kept
     * as it is, even if the asset differs.
     */
    private void checkDataBase() {
        boolean dbExist;
        File dbFile = getApplicationContext().getDatabasePath("dataen4.db");
        dbExist = dbFile.exists();

        if (!dbExist) {
            // Opening a database through the helper creates the app's databases directory. The
            // FileOutputStream in copyDatabase needs that directory to open the database path.
            databaseHelper.getReadableDatabase();
            if (!copyDatabase(this)) {
                Toast.makeText(this, "Loading data error", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Streams the asset to its database path in 1024-byte chunks and returns false on any exception.
     * The caller then only shows a toast, and setQuestionView still runs afterwards.
     */
    private boolean copyDatabase(Context context) {
        // The asset and the target share one file name, so the copy lands exactly where
        // checkDataBase looked for it.
        String outFileName = context.getDatabasePath("dataen4.db").getPath();
        try (InputStream inputStream = context.getAssets().open("dataen4.db");
             OutputStream outputStream = new FileOutputStream(outFileName)) {

            byte[] buff = new byte[1024];
            int length = 0;
            // read returns -1 at the end of the stream, which ends the loop. Each pass writes only
            // the bytes actually read. Example: a 2,500-byte asset is written as 1,024, then
            // 1,024, then 452 bytes.
            while ((length = inputStream.read(buff)) > 0) {
                outputStream.write(buff, 0, length);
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

    /**
     * Vibrates for 500 ms when the vibration setting is on. It runs on every answer tap and
     * whenever one of the five dialogs opens.
     */
    private void phoneVibrator() {
        if (booleanVibrator) {
            vibrate.vibrate(500);
        }
    }

    // this is another method create animation randomly
    private void showAnimation() {
        // Picks one of four animations for the question text at random, then starts the option
        // slide-ins. It runs right after setQuestionView for each question, in onCreate and in
        // NextQuestion.
        int ran = new Random().nextInt(4);
        int[] anim = new int[]{R.anim.slide_in_right, R.anim.slide_in_left,
                R.anim.push_down_in, R.anim.animation};
        animationSlidQuestion = AnimationUtils.loadAnimation(
                getApplicationContext(), anim[ran]);
        tvquestion.startAnimation(animationSlidQuestion);
        buttonAnimation();
    }

    // slides the answer buttons in and plays the question start sound
    private void buttonAnimation() {

        // buttons stay disabled until the question is ready
        btnAnswer1.setEnabled(false);
        // The help buttons are disabled here along with the options. setQuestionView's delayed
        // task is what enables the options and the unused helps again.
        btnAnswer2.setEnabled(false);
        btnAnswer3.setEnabled(false);
        btnAnswer4.setEnabled(false);
        btnVisitor.setEnabled(false);
        btnHalfHelp.setEnabled(false);
        btnHelpCall.setEnabled(false);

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
        // This Timer is not stored in a field, so pausing or opening a help does not cancel it.
        // The start sound therefore plays 400 ms after the slide-ins begin whenever sound is on.
        Timer soundTimer = new Timer(); // create new timer for the start sound
        soundTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        if (booleanSound) {
                            try {
                                StartUpQuestion(); // for sound start question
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
     * Shows the next question and lays its options out in one of four fixed orders chosen at
     * random. Each call uses up one question slot, raising currentquestionnumb and lowering qid.
     * Example: with ran 2 the buttons read OPTC, OPTA, OPTD, OPTB, so a stored answer equal to
     * OPTA is found in answer2 on btnAnswer2.
     */
    public void setQuestionView() {
        // the question number will increase 1
        currentquestionnumb++;
        // Reads the whole list again on each call and uses index 0; an empty list makes get(0)
        // throw here.
        quesList = databaseHelper.getAllQuestions();
        currentquestion = quesList.get(0);
        tvquestion.setText(new KhmerRender().renderKhmer(currentquestionnumb + "." + currentquestion.getQUESTION()));
        currentquestion.getOPTA();
        currentquestion.getOPTB();
        currentquestion.getOPTC();
        currentquestion.getOPTD();
        // nextInt(4) yields 0 to 3 and each value has its own branch, so exactly one order is
        // applied and all four answer fields are set.
        int ran = new Random().nextInt(4);
        if (ran == 0) {
            btnAnswer1.setText(new KhmerRender().renderKhmer("A." + currentquestion.getOPTD()));
            btnAnswer2.setText(new KhmerRender().renderKhmer("B." + currentquestion.getOPTB()));
            btnAnswer3.setText(new KhmerRender().renderKhmer("C" + "\u200B" + "." + currentquestion.getOPTC()));
            btnAnswer4.setText(new KhmerRender().renderKhmer("D" + "\u200B" + "." + currentquestion.getOPTA()));
            // Stored trimmed so they match getANSWER().trim() regardless of surrounding spaces;
            // the later comparisons also ignore case.
            answer1 = currentquestion.getOPTD().trim();
            answer2 = currentquestion.getOPTB().trim();
            answer3 = currentquestion.getOPTC().trim();
            answer4 = currentquestion.getOPTA().trim();
        } else if (ran == 1) {
            btnAnswer1.setText(new KhmerRender().renderKhmer("A." + currentquestion.getOPTB()));
            btnAnswer2.setText(new KhmerRender().renderKhmer("B." + currentquestion.getOPTC()));
            btnAnswer3.setText(new KhmerRender().renderKhmer("C" + "\u200B" + "." + currentquestion.getOPTA()));
            btnAnswer4.setText(new KhmerRender().renderKhmer("D" + "\u200B" + "." + currentquestion.getOPTD()));
            answer1 = currentquestion.getOPTB().trim();
            answer2 = currentquestion.getOPTC().trim();
            answer3 = currentquestion.getOPTA().trim();
            answer4 = currentquestion.getOPTD().trim();
        } else if (ran == 2) {
            btnAnswer1.setText(new KhmerRender().renderKhmer("A." + currentquestion.getOPTC()));
            btnAnswer2.setText(new KhmerRender().renderKhmer("B" + "\u200B" + "." + currentquestion.getOPTA()));
            btnAnswer3.setText(new KhmerRender().renderKhmer("C" + "\u200B" + "." + currentquestion.getOPTD()));
            btnAnswer4.setText(new KhmerRender().renderKhmer("D" + "\u200B" + "." + currentquestion.getOPTB()));
            answer1 = currentquestion.getOPTC().trim();
            answer2 = currentquestion.getOPTA().trim();
            answer3 = currentquestion.getOPTD().trim();
            answer4 = currentquestion.getOPTB().trim();
        } else if (ran == 3) {
            btnAnswer1.setText(new KhmerRender().renderKhmer("A." + currentquestion.getOPTA()));
            btnAnswer2.setText(new KhmerRender().renderKhmer("B" + "\u200B" + "." + currentquestion.getOPTD()));
            btnAnswer3.setText(new KhmerRender().renderKhmer("C" + "\u200B" + "." + currentquestion.getOPTB()));
            btnAnswer4.setText(new KhmerRender().renderKhmer("D" + "\u200B" + "." + currentquestion.getOPTC()));
            answer1 = currentquestion.getOPTA().trim();
            answer2 = currentquestion.getOPTD().trim();
            answer3 = currentquestion.getOPTB().trim();
            answer4 = currentquestion.getOPTC().trim();
        }
        // Drops any step still pending before scheduling this question's enable task, so two
        // enable tasks never both run.
        if (waitTimer != null) {
            waitTimer.cancel();
        }
        waitTimer = new Timer();
        // After 2.8 s this enables the four options and only those helps whose counters are still
        // above 0, and starts the clock. pauseEnabled turns true here, so Back does nothing during
        // the first question's intro.
        waitTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        btnAnswer1.setEnabled(true);
                        btnAnswer2.setEnabled(true);
                        btnAnswer3.setEnabled(true);
                        btnAnswer4.setEnabled(true);
                        btnVisitor.setEnabled(help > 0);
                        btnHalfHelp.setEnabled(helpboom > 0);
                        btnHelpCall.setEnabled(helpcall > 0);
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
        // Counts the questions left; NextQuestion ends the round once this reaches 0. Example: the
        // 15th call takes it from 1 to 0.
        qid--;
    }

    /**
     * Writes score as SCORE_LEVEL1 with commit, which stores synchronously. Each caller first
     * checks that score is above the stored value, so the key keeps the best score.
     */
    private void addScoreToDatabase() {
        SharedPreferences pref = getSharedPreferences("MyPrefsFile",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("SCORE_LEVEL1", score);
        editor.commit();
    }

    /**
     * Writes the given value as addscorelastplay; showDialog passes the round's final score.
     */
    private void addScoreLastPlayToDatabase(int s) {
        SharedPreferences pref = getSharedPreferences("MyPrefsFile",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("addscorelastplay", s);
        editor.commit();
    }

    //game timer
    private void setupCountDown() {
        // Ticks every 100 ms, which keeps resumeTimer within about a tenth of a second of the real
        // time left. The pause and help dialogs resume from that value.
        countdownTimer = new CountDownTimer(30000, 100) {
            public void onTick(long remainedSecs) {
                // Seconds within the current minute. For at most 30,000 ms the minutes part is 0,
                // so this is the whole seconds left, truncated. Example: 9,950 ms gives 9, shown
                // as 09 s, and the label turns red.
                String time = String.format("%02d", TimeUnit.MILLISECONDS.toSeconds(remainedSecs) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(remainedSecs)));
                tvTime.setText(time + " s");
                if (Integer.valueOf(time) < 10) {
                    // The red colour stays on, also after a resume, until NextQuestion sets it
                    // back to white for the next question.
                    tvTime.setTextColor(Color.parseColor("#D70A0A"));
                }
                resumeTimer = remainedSecs;
            }

            @Override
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
                scroreplay = prefs.getInt("SCORE_LEVEL1", 0);
                if (score > scroreplay) {
                    addScoreToDatabase(); // add score to database
                }
                showDialog();
            }

        };
    }

    //game timer
    private void setupCountDownResume() {
        // Same as setupCountDown but starting from resumeTimer. Example: paused with 12,340 ms
        // left, the new countdown runs 12.34 s and its onFinish ends the round in the same way.
        countdownTimer = new CountDownTimer(resumeTimer, 100) {

            public void onTick(long remainedSecs) {
                String time = String.format("%02d", TimeUnit.MILLISECONDS.toSeconds(remainedSecs) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(remainedSecs)));
                tvTime.setText(time + " s");
                if (Integer.valueOf(time) < 10) {
                    tvTime.setTextColor(Color.parseColor("#D70A0A"));
                }
                resumeTimer = remainedSecs;
            }

            @Override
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
                scroreplay = prefs.getInt("SCORE_LEVEL1", 0);
                if (score > scroreplay) {
                    addScoreToDatabase(); // add score to database
                }
                showDialog();
            }

        };
    }

    /**
     * Restores the normal background on all four options after the correct and wrong highlights,
     * and again when a dialog resumes the question.
     */
    private void buttonClearBackground() {
        btnAnswer1.setBackgroundResource(R.drawable.btn_quess_click);
        btnAnswer2.setBackgroundResource(R.drawable.btn_quess_click);
        btnAnswer3.setBackgroundResource(R.drawable.btn_quess_click);
        btnAnswer4.setBackgroundResource(R.drawable.btn_quess_click);
    }

    // Go to next question method
    private void NextQuestion() {
        // Called after every answer. With the clock on, it stops the running countdown and builds
        // a fresh 30 s one for the enable task to start. resumeTimer is set to 30 s, so a pause
        // before the new clock starts resumes with a full clock.
        if (booleanTime) {
            gameTimer.reset();
            countdownTimer.cancel();
            setupCountDown();
            resumeTimer = 30000;
        }
        // Reset even with the clock off, when the label is hidden.
        tvTime.setTextColor(Color.parseColor("#FFFFFF"));
        tvTime.setText("30 s");
        waitTimer.cancel();
        waitTimer = new Timer();
        // answerPending marks that the follow-up task below is scheduled but has not run. The help
        // buttons stay enabled after an answer, so a help or pause dialog can open during these 3
        // s and cancel waitTimer. Its close handler then sees this flag and calls NextQuestion
        // again instead of resuming the clock.
        answerPending = true;
        waitTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        answerPending = false;
                        // Continues only while questions remain and no wrong answer has been
                        // given. Example: a wrong answer on question 4 drops live to 0, so the
                        // round ends here with the 30,000 set by question 3.
                        if (qid > 0 && live > 0) {
                            currentquestion = quesList.get(0);
                            // Options hidden by FiftyPercentHelp become visible again for the next
                            // question.
                            btnAnswer1.setVisibility(View.VISIBLE);
                            btnAnswer2.setVisibility(View.VISIBLE);
                            btnAnswer3.setVisibility(View.VISIBLE);
                            btnAnswer4.setVisibility(View.VISIBLE);
                            buttonClearBackground();
                            setQuestionView();
                            showAnimation();

                        } else {
                            btnAnswer1.clearAnimation();
                            btnAnswer2.clearAnimation();
                            btnAnswer3.clearAnimation();
                            btnAnswer4.clearAnimation();
                            // Saves the best score before showDialog reads SCORE_LEVEL1 back for
                            // the end dialog.
                            scroreplay = prefs.getInt("SCORE_LEVEL1", 0);
                            if (score > scroreplay) {
                                addScoreToDatabase(); // add score to database
                            }
                            showDialog(); // show dialog

                            // showDialog has just cancelled waitTimer, and a cancelled Timer
                            // rejects new tasks, so the ad step needs a new one.
                            waitTimer = new Timer();
                            waitTimer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            // Shows the interstitial 400 ms after the end dialog,
                                            // then stores ShowAdLevel1 as false; that is the flag
                                            // onCreate reads into booleanshowAd.
                                            if (booleanshowAd) {
                                                displayInterstitial();
                                                SharedPreferences pref = getSharedPreferences("MyPrefsFile",
                                                        Context.MODE_PRIVATE);
                                                SharedPreferences.Editor editor = pref.edit();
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
     * All seven buttons share this activity's onClick, which dispatches on the view id.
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
     * Each answer case first disables the four options, so a second tap cannot score or cost a
     * life twice. It then checks the tapped button's text first and the other options in order;
     * the last remaining button counts as correct when none of the others matched. Each case ends
     * in NextQuestion. Example: tapping btnAnswer2 when the answer equals answer1 marks btnAnswer2
     * wrong, highlights and blinks btnAnswer1, and lowers live from 1 to 0.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Handle answer1 button event
            case R.id.btnanswer1:
                phoneVibrator(); // call vibrate function
                btnAnswer1.setEnabled(false);
                btnAnswer2.setEnabled(false);
                btnAnswer3.setEnabled(false);
                btnAnswer4.setEnabled(false);
                // Correct answer: MoneyGame sets score from currentquestionnumb before the next
                // setQuestionView raises that number. If two options share the same text, the
                // first matching check wins.
                if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer1)) { // when you click on correct answer
                    MoneyGame(); // call money method
                    if (booleanSound) {
                        btnAnswer1.setBackgroundResource(R.drawable.btn_press_hover);
                        RightPlayer();
                    } else {
                        btnAnswer1.setBackgroundResource(R.drawable.btn_press_hover);
                    }
                } else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer2)) { // when you answer
                    if (booleanSound) {
                        btnAnswer1.setBackgroundResource(R.drawable.btn_press_wrong);
                        btnAnswer2.setBackgroundResource(R.drawable.btn_press_hover);
                        animationSlidCorrect = AnimationUtils.loadAnimation(
                                getApplicationContext(), R.anim.blink);
                        btnAnswer2.startAnimation(animationSlidCorrect);
                        WrongPlayer();
                    } else {
                        btnAnswer1.setBackgroundResource(R.drawable.btn_press_wrong);
                        btnAnswer2.setBackgroundResource(R.drawable.btn_press_hover);
                        animationSlidCorrect = AnimationUtils.loadAnimation(
                                getApplicationContext(), R.anim.blink);
                        btnAnswer2.startAnimation(animationSlidCorrect);
                    }
                    // live drops from 1 to 0, so NextQuestion's follow-up task ends the round
                    // instead of showing another question.
                    live--; // this function incase wrong answer loosing life
                } else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer3)) {
                    if (booleanSound) {
                        btnAnswer1.setBackgroundResource(R.drawable.btn_press_wrong);
                        btnAnswer3.setBackgroundResource(R.drawable.btn_press_hover);
                        animationSlidCorrect = AnimationUtils.loadAnimation(
                                getApplicationContext(), R.anim.blink);
                        btnAnswer3.startAnimation(animationSlidCorrect);
                        WrongPlayer();
                    } else {
                        btnAnswer1.setBackgroundResource(R.drawable.btn_press_wrong);
                        btnAnswer3.setBackgroundResource(R.drawable.btn_press_hover);
                        animationSlidCorrect = AnimationUtils.loadAnimation(
                                getApplicationContext(), R.anim.blink);
                        btnAnswer3.startAnimation(animationSlidCorrect);
                    }
                    live--;
                } else {
                    // This branch makes no text check: when the answer matches none of answer1 to
                    // answer3, btnAnswer4 is treated as the correct one.
                    if (booleanSound) {
                        btnAnswer1.setBackgroundResource(R.drawable.btn_press_wrong);
                        btnAnswer4.setBackgroundResource(R.drawable.btn_press_hover);
                        animationSlidCorrect = AnimationUtils.loadAnimation(
                                getApplicationContext(), R.anim.blink);
                        btnAnswer4.startAnimation(animationSlidCorrect);
                        WrongPlayer();
                    } else {
                        btnAnswer1.setBackgroundResource(R.drawable.btn_press_wrong);
                        btnAnswer4.setBackgroundResource(R.drawable.btn_press_hover);
                        animationSlidCorrect = AnimationUtils.loadAnimation(
                                getApplicationContext(), R.anim.blink);
                        btnAnswer4.startAnimation(animationSlidCorrect);
                    }
                    live--;
                }

                NextQuestion(); // call NextQuestion method

                break;
            // answer2 button ...................
            case R.id.btnanswer2:
                phoneVibrator();
                btnAnswer1.setEnabled(false);
                btnAnswer2.setEnabled(false);
                btnAnswer3.setEnabled(false);
                btnAnswer4.setEnabled(false);
                // Same flow as the first case, with this button's own text checked first.
                if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer2)) {
                    MoneyGame();
                    if (booleanSound) {
                        btnAnswer2.setBackgroundResource(R.drawable.btn_press_hover);
                        RightPlayer();
                    } else {
                        btnAnswer2.setBackgroundResource(R.drawable.btn_press_hover);
                    }
                } else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer1)) {
                    if (booleanSound) {
                        btnAnswer1.setBackgroundResource(R.drawable.btn_press_hover);
                        btnAnswer2.setBackgroundResource(R.drawable.btn_press_wrong);
                        animationSlidCorrect = AnimationUtils.loadAnimation(
                                getApplicationContext(), R.anim.blink);
                        btnAnswer1.startAnimation(animationSlidCorrect);
                        WrongPlayer();
                    } else {
                        btnAnswer1.setBackgroundResource(R.drawable.btn_press_hover);
                        btnAnswer2.setBackgroundResource(R.drawable.btn_press_wrong);
                        animationSlidCorrect = AnimationUtils.loadAnimation(
                                getApplicationContext(), R.anim.blink);
                        btnAnswer1.startAnimation(animationSlidCorrect);
                    }
                    live--;
                } else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer3)) {
                    if (booleanSound) {
                        btnAnswer2.setBackgroundResource(R.drawable.btn_press_wrong);
                        btnAnswer3.setBackgroundResource(R.drawable.btn_press_hover);
                        animationSlidCorrect = AnimationUtils.loadAnimation(
                                getApplicationContext(), R.anim.blink);
                        btnAnswer3.startAnimation(animationSlidCorrect);
                        WrongPlayer();
                    } else {
                        btnAnswer2.setBackgroundResource(R.drawable.btn_press_wrong);
                        btnAnswer3.setBackgroundResource(R.drawable.btn_press_hover);
                        animationSlidCorrect = AnimationUtils.loadAnimation(
                                getApplicationContext(), R.anim.blink);
                        btnAnswer3.startAnimation(animationSlidCorrect);
                    }
                    live--;
                } else {
                    if (booleanSound) {
                        btnAnswer2.setBackgroundResource(R.drawable.btn_press_wrong);
                        btnAnswer4.setBackgroundResource(R.drawable.btn_press_hover);
                        animationSlidCorrect = AnimationUtils.loadAnimation(
                                getApplicationContext(), R.anim.blink);
                        btnAnswer4.startAnimation(animationSlidCorrect);
                        WrongPlayer();
                    } else {
                        btnAnswer2.setBackgroundResource(R.drawable.btn_press_wrong);
                        btnAnswer4.setBackgroundResource(R.drawable.btn_press_hover);
                        animationSlidCorrect = AnimationUtils.loadAnimation(
                                getApplicationContext(), R.anim.blink);
                        btnAnswer4.startAnimation(animationSlidCorrect);
                    }
                    live--;
                }
                NextQuestion();
                break;
            // answer3 button..............
            case R.id.btnanswer3:
                phoneVibrator();
                btnAnswer1.setEnabled(false);
                btnAnswer2.setEnabled(false);
                btnAnswer3.setEnabled(false);
                btnAnswer4.setEnabled(false);
                if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer3)) {
                    MoneyGame();
                    if (booleanSound) {
                        btnAnswer3.setBackgroundResource(R.drawable.btn_press_hover);
                        RightPlayer();
                    } else {
                        btnAnswer3.setBackgroundResource(R.drawable.btn_press_hover);
                    }
                } else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer1)) {
                    if (booleanSound) {
                        btnAnswer3.setBackgroundResource(R.drawable.btn_press_wrong);
                        btnAnswer1.setBackgroundResource(R.drawable.btn_press_hover);
                        animationSlidCorrect = AnimationUtils.loadAnimation(
                                getApplicationContext(), R.anim.blink);
                        btnAnswer1.startAnimation(animationSlidCorrect);
                        WrongPlayer();
                    } else {
                        btnAnswer3.setBackgroundResource(R.drawable.btn_press_wrong);
                        btnAnswer1.setBackgroundResource(R.drawable.btn_press_hover);
                        animationSlidCorrect = AnimationUtils.loadAnimation(
                                getApplicationContext(), R.anim.blink);
                        btnAnswer1.startAnimation(animationSlidCorrect);
                    }
                    live--;
                } else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer2)) {
                    if (booleanSound) {
                        btnAnswer3.setBackgroundResource(R.drawable.btn_press_wrong);
                        btnAnswer2.setBackgroundResource(R.drawable.btn_press_hover);
                        animationSlidCorrect = AnimationUtils.loadAnimation(
                                getApplicationContext(), R.anim.blink);
                        btnAnswer2.startAnimation(animationSlidCorrect);
                        WrongPlayer();
                    } else {
                        btnAnswer3.setBackgroundResource(R.drawable.btn_press_wrong);
                        btnAnswer2.setBackgroundResource(R.drawable.btn_press_hover);
                        animationSlidCorrect = AnimationUtils.loadAnimation(
                                getApplicationContext(), R.anim.blink);
                        btnAnswer2.startAnimation(animationSlidCorrect);
                    }
                    live--;
                } else {
                    if (booleanSound) {
                        btnAnswer3.setBackgroundResource(R.drawable.btn_press_wrong);
                        btnAnswer4.setBackgroundResource(R.drawable.btn_press_hover);
                        animationSlidCorrect = AnimationUtils.loadAnimation(
                                getApplicationContext(), R.anim.blink);
                        btnAnswer4.startAnimation(animationSlidCorrect);
                        WrongPlayer();
                    } else {
                        btnAnswer3.setBackgroundResource(R.drawable.btn_press_wrong);
                        btnAnswer4.setBackgroundResource(R.drawable.btn_press_hover);
                        animationSlidCorrect = AnimationUtils.loadAnimation(
                                getApplicationContext(), R.anim.blink);
                        btnAnswer4.startAnimation(animationSlidCorrect);
                    }
                    live--;
                }
                NextQuestion();
                break;
            // answer4 button..........................
            case R.id.btnanswer4:
                phoneVibrator();
                btnAnswer1.setEnabled(false);
                btnAnswer2.setEnabled(false);
                btnAnswer3.setEnabled(false);
                btnAnswer4.setEnabled(false);
                if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer4)) {
                    MoneyGame();
                    if (booleanSound) {
                        btnAnswer4.setBackgroundResource(R.drawable.btn_press_hover);
                        RightPlayer();
                    } else {
                        btnAnswer4.setBackgroundResource(R.drawable.btn_press_hover);
                    }
                } else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer1)) {
                    if (booleanSound) {
                        btnAnswer4.setBackgroundResource(R.drawable.btn_press_wrong);
                        btnAnswer1.setBackgroundResource(R.drawable.btn_press_hover);
                        animationSlidCorrect = AnimationUtils.loadAnimation(
                                getApplicationContext(), R.anim.blink);
                        btnAnswer1.startAnimation(animationSlidCorrect);
                        WrongPlayer();
                    } else {
                        btnAnswer4.setBackgroundResource(R.drawable.btn_press_wrong);
                        btnAnswer1.setBackgroundResource(R.drawable.btn_press_hover);
                        animationSlidCorrect = AnimationUtils.loadAnimation(
                                getApplicationContext(), R.anim.blink);
                        btnAnswer1.startAnimation(animationSlidCorrect);
                    }
                    live--;
                } else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer2)) {
                    if (booleanSound) {
                        btnAnswer4.setBackgroundResource(R.drawable.btn_press_wrong);
                        btnAnswer2.setBackgroundResource(R.drawable.btn_press_hover);
                        animationSlidCorrect = AnimationUtils.loadAnimation(
                                getApplicationContext(), R.anim.blink);
                        btnAnswer2.startAnimation(animationSlidCorrect);
                        WrongPlayer();
                    } else {
                        btnAnswer4.setBackgroundResource(R.drawable.btn_press_wrong);
                        btnAnswer2.setBackgroundResource(R.drawable.btn_press_hover);
                        animationSlidCorrect = AnimationUtils.loadAnimation(
                                getApplicationContext(), R.anim.blink);
                        btnAnswer2.startAnimation(animationSlidCorrect);
                    }
                    live--;
                } else {
                    // The fallback here is btnAnswer3, the one option the checks above left out.
                    if (booleanSound) {
                        btnAnswer4.setBackgroundResource(R.drawable.btn_press_wrong);
                        btnAnswer3.setBackgroundResource(R.drawable.btn_press_hover);
                        animationSlidCorrect = AnimationUtils.loadAnimation(
                                getApplicationContext(), R.anim.blink);
                        btnAnswer3.startAnimation(animationSlidCorrect);
                        WrongPlayer();
                    } else {
                        btnAnswer4.setBackgroundResource(R.drawable.btn_press_wrong);
                        btnAnswer3.setBackgroundResource(R.drawable.btn_press_hover);
                        animationSlidCorrect = AnimationUtils.loadAnimation(
                                getApplicationContext(), R.anim.blink);
                        btnAnswer3.startAnimation(animationSlidCorrect);
                    }
                    live--;
                }
                NextQuestion();
                break;

            case R.id.txt_visitorhelp:
                // The red background marks the help as used. buttonClearBackground resets only the
                // four options, so this button stays red for the rest of the round.
                btnVisitor.setBackgroundResource(R.drawable.visitor_red);
                btnVisitor.setEnabled(false);
                // help starts at 1 and becomes 0 here, so the audience poll is offered once per
                // round. setQuestionView enables the button again only while the counter is 1.
                if (help == 1) {
                    showDialogVisitorHelp(); // call dialog visitor help method
                    help--;
                }
                break;
            case R.id.txt_50percenthelp:
                btnHalfHelp.setBackgroundResource(R.drawable.halfhelp_red);
                btnHalfHelp.setEnabled(false);
                if (helpboom == 1) {
                    FiftyPercentHelp(); // call FifptyPercent help method
                    helpboom--;
                }
                break;
            case R.id.txt_callhelp:
                // The ring sound plays on the tap itself, before the picker opens. The button is
                // disabled right after and only re-enabled while helpcall is above 0, so the sound
                // plays at most once per round.
                try {
                    if (booleanSound)
                        CallPlayer();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                btnHelpCall.setBackgroundResource(R.drawable.callhelp_red);
                btnHelpCall.setEnabled(false);
                // helpcall keeps the call help to one use per round.
                if (helpcall == 1) {
                    showDialogCallHelp(); // call dialog call help method
                    helpcall--;
                }
                break;
        }
    }

    // shows the end-of-game dialog with the final score
    private void showDialog() {
        // Ends the round: stops the clock and both timers, stores the final score as the last-play
        // score and fills the end dialog. Callers save the best score first, so the SCORE_LEVEL1
        // value read here already includes this round. Example: a round that ends on question 7
        // after six correct answers shows 200,000 $ with the fail message.
        if (booleanTime) {
            gameTimer.reset();
            countdownTimer.cancel();
        }
        waitTimer.cancel();
        waitTimer.purge();
        timerTaskDialogShow.cancel();
        timerTaskDialogShow.purge();
        phoneVibrator();
        String point = String.valueOf(score);
        scorelastplay = 0;
        // scorelastplay was just set to 0, so the value written is score itself.
        addScoreLastPlayToDatabase(scorelastplay + score);
        scroreplay = prefs.getInt("SCORE_LEVEL1", 0);
        String usertime = String.valueOf(scroreplay);

        // These views belong to the customDialog instance built by the dialog timer's last tick,
        // and the listeners below are set again on each call.
        MyTextView txt_score = (MyTextView) customDialog.findViewById(R.id.txt_score);
        txt_score.setText(new KhmerRender().renderKhmer(point) + " $");
        MyTextView message = (MyTextView) customDialog.findViewById(R.id.txt_grade);
        // Only the top prize of 100,000,000 counts as passing. MoneyGame gives it for a correct
        // answer when currentquestionnumb is 15 or more; every lower score gets the fail message.
        if (score < 100000000) {
            message.setText(new KhmerRender().renderKhmer(getString(R.string.fail_level_en)));
            try {
                if (booleanSound) {
                    FailedPlayer();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            message.setText(new KhmerRender().renderKhmer(getString(R.string.pass_level_en)));
            try {
                if (booleanSound) {
                    PerfectPlayer();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // Replay finishes this activity and starts it again with the same intent, so the round
        // restarts from question 1 with fresh counters and settings.
        Button btn_replay = (Button) customDialog.findViewById(R.id.btn_replay);
        btn_replay.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (booleanSound)
                    PopUpPlayer();
                customDialog.dismiss();
                finish();
                startActivity(getIntent());
                overridePendingTransition(R.anim.alpha, R.anim.alpha);
            }
        });

        // Home closes the dialog, stops the timers and finishes the activity. A failure during
        // this clean-up is printed, and finish still runs after the try block.
        Button btn_home = (Button) customDialog.findViewById(R.id.btn_home);
        btn_home.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    if (customDialog != null) {
                        if (customDialog.isShowing()) {
                            customDialog.dismiss();
                        }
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
                    if (booleanSound)
                        PopUpPlayer();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                finish();
            }

        });

        // Opens PostToWall on top while the end dialog stays showing. That keeps onPause's
        // dialogOpen check from adding the pause dialog.
        Button fb = (Button) customDialog.findViewById(R.id.btn_fb);
        fb.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (booleanSound)
                    PopUpPlayer();
                try {
                    Intent iShare = new Intent(getApplicationContext(), PostToWall.class);
                    startActivity(iShare);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        customDialog.show();

    }

    /**
     * Pause dialog, reached through exitApp from Back or onPause. It stops the clock and any
     * pending step, then offers resume, restart and leave.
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
            if (booleanSound)
                GamerOverPlayer();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        TextView txt_resume = (TextView) customDialogResume.findViewById(R.id.btn_resum);
        txt_resume.setText(new KhmerRender().renderKhmer(getString(R.string.resum_game_en)));
        txt_resume.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                customDialogResume.dismiss();
                if (booleanSound)
                    PopUpPlayer();
                // The pause came during the 3 s after an answer, and the next-question task was
                // cancelled above. NextQuestion reschedules it, and the clock starts again at 30 s
                // for the next question.
                if (answerPending) {
                    NextQuestion();
                    return;
                }
                // Otherwise the clock continues from resumeTimer and the options and unused helps
                // are enabled again. Example: pausing during a later question's 2.8 s intro
                // resumes from the 30 s that NextQuestion stored and enables the buttons at once.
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
                btnVisitor.setEnabled(help > 0);
                btnHalfHelp.setEnabled(helpboom > 0);
                btnHelpCall.setEnabled(helpcall > 0);
                buttonClearBackground();
            }
        });

        TextView txt_restart = (TextView) customDialogResume.findViewById(R.id.btn_restart);
        txt_restart.setText(new KhmerRender().renderKhmer(getString(R.string.restart_game_en)));
        // Restarts the round the same way as the end dialog's replay button.
        txt_restart.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (booleanSound)
                    PopUpPlayer();
                customDialogResume.dismiss();
                finish();
                startActivity(getIntent());
                overridePendingTransition(R.anim.alpha, R.anim.alpha);
            }
        });

        TextView txt_finish = (TextView) customDialogResume.findViewById(R.id.btn_finish);
        txt_finish.setText(new KhmerRender().renderKhmer(getString(R.string.leave_game_en)));
        // Leaving stops the timers and finishes without showing the end dialog, so nothing is
        // written to the score keys for this round.
        txt_finish.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    if (customDialogResume != null) {
                        if (customDialogResume.isShowing()) {
                            customDialogResume.dismiss();
                        }
                    }
                    if (booleanTime) {
                        gameTimer.reset();
                        countdownTimer.cancel();
                        waitTimer.cancel();
                        waitTimer.purge();
                        timerTaskDialogShow.cancel();
                        timerTaskDialogShow.purge();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                if (booleanSound)
                    PopUpPlayer();
                else
                    mediaPlayer.reset();
                finish();
            }
        });
        customDialogResume.show();
    }

    /**
     * Replaces score with the prize for the question just answered rather than adding to it, and
     * shows the same value with thousands separators. Example: a correct answer to question 9 sets
     * score to 1,600,000. Question 15 falls to the final else and gives 100,000,000.
     */
    private void MoneyGame() {
        score = 0;
        String point = "";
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
        tvPoint.setText(new KhmerRender().renderKhmer(getString(R.string.point_en) + ":" + point) + " $");
    }

    /**
     * Hides two wrong options, leaving the correct one and one fixed wrong one. Correct A or B
     * leaves D visible; correct C or D leaves B visible. When the correct answer matches none of
     * the four, the final else hides A and C. The options become visible again in NextQuestion.
     */
    private void FiftyPercentHelp() {
        try {
            if (booleanSound)
                BoomPlayer();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Options are hidden with INVISIBLE rather than GONE, so the two that remain keep their
        // positions. The answer is checked in the same order as onClick, so the option kept
        // visible is the one onClick treats as correct.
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
     * Audience poll: stops the clock and any pending step like the pause dialog does, then fills
     * four percentage labels and bars. The correct option always gets a fixed resource pair:
     * ninetyfive_percent for A, C and D, and eighty_percent for B. The other three get one preset
     * set picked at random.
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
        if (booleanSound)
            GamerOverPlayer();
        MyTextView btnreturn_visitor = (MyTextView) customDialogVisitorHelp.findViewById(R.id.btn_return_visitor);
        btnreturn_visitor.setText(new KhmerRender().renderKhmer(getString(R.string.return_back_en)));
        btnreturn_visitor.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                customDialogVisitorHelp.dismiss();
                if (booleanSound)
                    PopUpPlayer();
                // If the poll was opened during the 3 s after an answer, the cancelled
                // next-question task is rescheduled instead of resuming the clock.
                if (answerPending) {
                    NextQuestion();
                    return;
                }
                if (booleanTime) {
                    setupCountDownResume();
                    countdownTimer.start();
                }
                onResume();
                // Enables the options again; any that FiftyPercentHelp hid stay hidden.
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

        TextView txtA = (TextView) customDialogVisitorHelp.findViewById(R.id.txt_a);
        TextView txtB = (TextView) customDialogVisitorHelp.findViewById(R.id.txt_b);
        TextView txtC = (TextView) customDialogVisitorHelp.findViewById(R.id.txt_c);
        TextView txtD = (TextView) customDialogVisitorHelp.findViewById(R.id.percent_d);
        ImageView imageA = (ImageView) customDialogVisitorHelp.findViewById(R.id.image_a_percent);
        ImageView imageB = (ImageView) customDialogVisitorHelp.findViewById(R.id.image_b_percent);
        ImageView imageC = (ImageView) customDialogVisitorHelp.findViewById(R.id.image_c_percent);
        ImageView imageD = (ImageView) customDialogVisitorHelp.findViewById(R.id.image_d_percent);

        MyTextView txt_title_visitor = (MyTextView) customDialogVisitorHelp.findViewById(R.id.txt_visitor_help_title);
        txt_title_visitor.setText(new KhmerRender().renderKhmer(getString(R.string.visitor_help_en)));

        // num1 (0 to 2) picks the set when the answer is on A or B, and percent (0 to 3) when it
        // is on C or D. Each value has its own branch, so all four labels and bars are always set.
        Random generator = new Random();
        int num1 = generator.nextInt(3);
        int percent = generator.nextInt(4);
        if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer1)) {
            txtA.setText(getString(R.string.ninetyfive_percent));
            imageA.setBackgroundResource(R.drawable.percent);
            if (num1 == 0) {
                txtB.setText(getString(R.string.ninety_percent));
                txtC.setText(getString(R.string.twenty_percent));
                txtD.setText(getString(R.string.fourty_percent));
                imageB.setBackgroundResource(R.drawable.ninetypercent);
                imageC.setBackgroundResource(R.drawable.twenty);
                imageD.setBackgroundResource(R.drawable.fourtypercent);
            } else if (num1 == 1) {
                txtB.setText(getString(R.string.fifteenfive_percent));
                txtC.setText(getString(R.string.sixty_percent));
                txtD.setText(getString(R.string.fourty_percent));
                imageB.setBackgroundResource(R.drawable.fifteenpercent);
                imageC.setBackgroundResource(R.drawable.sixtypercent);
                imageD.setBackgroundResource(R.drawable.fourtypercent);

            } else if (num1 == 2) {
                txtB.setText(getString(R.string.ninety_percent));
                txtC.setText(getString(R.string.eighty_percent));
                txtD.setText(getString(R.string.seventy_percent));
                imageB.setBackgroundResource(R.drawable.ninetypercent);
                imageC.setBackgroundResource(R.drawable.eightypercent);
                imageD.setBackgroundResource(R.drawable.seventypercent);
            }

        } else if (currentquestion.getANSWER().trim()
                .equalsIgnoreCase(answer2)) {
            txtB.setText(getString(R.string.eighty_percent));
            imageB.setBackgroundResource(R.drawable.eightypercent);
            if (num1 == 0) {
                txtA.setText(getString(R.string.seventy_percent));
                txtC.setText(getString(R.string.twenty_percent));
                txtD.setText(getString(R.string.fourty_percent));
                imageA.setBackgroundResource(R.drawable.seventypercent);
                imageC.setBackgroundResource(R.drawable.twenty);
                imageD.setBackgroundResource(R.drawable.fourtypercent);
            } else if (num1 == 1) {
                txtA.setText(getString(R.string.fifteenfive_percent));
                txtC.setText(getString(R.string.sixty_percent));
                txtD.setText(getString(R.string.fourty_percent));
                imageA.setBackgroundResource(R.drawable.fifteenpercent);
                imageC.setBackgroundResource(R.drawable.sixtypercent);
                imageD.setBackgroundResource(R.drawable.fourtypercent);
            } else if (num1 == 2) {
                txtA.setText(getString(R.string.ten_percent));
                txtC.setText(getString(R.string.twenty_percent));
                txtD.setText(getString(R.string.fourty_percent));
                imageA.setBackgroundResource(R.drawable.tenpercent);
                imageC.setBackgroundResource(R.drawable.twenty);
                imageD.setBackgroundResource(R.drawable.fourtypercent);
            }

        } else if (currentquestion.getANSWER().trim()
                .equalsIgnoreCase(answer3)) {
            if (percent == 0) {
                txtA.setText(getString(R.string.twenty_percent));
                txtB.setText(getString(R.string.ninety_percent));
                txtC.setText(getString(R.string.ninetyfive_percent));
                txtD.setText(getString(R.string.fourty_percent));
                imageA.setBackgroundResource(R.drawable.twenty);
                imageB.setBackgroundResource(R.drawable.ninetypercent);
                imageC.setBackgroundResource(R.drawable.percent);
                imageD.setBackgroundResource(R.drawable.fourtypercent);
            } else if (percent == 1) {
                txtA.setText(getString(R.string.eighty_percent));
                txtB.setText(getString(R.string.twenty_percent));
                txtC.setText(getString(R.string.ninetyfive_percent));
                txtD.setText(getString(R.string.sixty_percent));
                imageA.setBackgroundResource(R.drawable.eightypercent);
                imageB.setBackgroundResource(R.drawable.twenty);
                imageC.setBackgroundResource(R.drawable.percent);
                imageD.setBackgroundResource(R.drawable.sixtypercent);

            } else if (percent == 2) {
                txtA.setText(getString(R.string.eighty_percent));
                txtB.setText(getString(R.string.ninety_percent));
                txtC.setText(getString(R.string.ninetyfive_percent));
                txtD.setText(getString(R.string.fourty_percent));
                imageA.setBackgroundResource(R.drawable.eightypercent);
                imageB.setBackgroundResource(R.drawable.ninetypercent);
                imageC.setBackgroundResource(R.drawable.percent);
                imageD.setBackgroundResource(R.drawable.fourtypercent);
            } else if (percent == 3) {
                txtA.setText(getString(R.string.seventy_percent));
                txtB.setText(getString(R.string.ninety_percent));
                txtC.setText(getString(R.string.ninetyfive_percent));
                txtD.setText(getString(R.string.twenty_percent));
                imageA.setBackgroundResource(R.drawable.seventypercent);
                imageB.setBackgroundResource(R.drawable.ninetypercent);
                imageC.setBackgroundResource(R.drawable.percent);
                imageD.setBackgroundResource(R.drawable.twenty);
            }
        } else {
            // An answer matching none of the four texts lands here and gets D's values, the same
            // fallback onClick uses.
            if (percent == 0) {
                txtA.setText(getString(R.string.fourty_percent));
                txtB.setText(getString(R.string.ninety_percent));
                txtC.setText(getString(R.string.twenty_percent));
                txtD.setText(getString(R.string.ninetyfive_percent));
                imageA.setBackgroundResource(R.drawable.fourtypercent);
                imageB.setBackgroundResource(R.drawable.ninetypercent);
                imageC.setBackgroundResource(R.drawable.twenty);
                imageD.setBackgroundResource(R.drawable.percent);
            } else if (percent == 1) {
                txtA.setText(getString(R.string.eighty_percent));
                txtB.setText(getString(R.string.ten_percent));
                txtC.setText(getString(R.string.twenty_percent));
                txtD.setText(getString(R.string.ninetyfive_percent));
                imageA.setBackgroundResource(R.drawable.eightypercent);
                imageB.setBackgroundResource(R.drawable.tenpercent);
                imageC.setBackgroundResource(R.drawable.twenty);
                imageD.setBackgroundResource(R.drawable.percent);

            } else if (percent == 2) {
                txtA.setText(getString(R.string.eighty_percent));
                txtB.setText(getString(R.string.ten_percent));
                txtC.setText(getString(R.string.fourty_percent));
                txtD.setText(getString(R.string.ninetyfive_percent));
                imageA.setBackgroundResource(R.drawable.eightypercent);
                imageB.setBackgroundResource(R.drawable.tenpercent);
                imageC.setBackgroundResource(R.drawable.fourtypercent);
                imageD.setBackgroundResource(R.drawable.percent);
            } else if (percent == 3) {
                txtA.setText(getString(R.string.seventy_percent));
                txtB.setText(getString(R.string.fifteenfive_percent));
                txtC.setText(getString(R.string.twenty_percent));
                txtD.setText(getString(R.string.ninetyfive_percent));
                imageA.setBackgroundResource(R.drawable.seventypercent);
                imageB.setBackgroundResource(R.drawable.fifteenpercent);
                imageC.setBackgroundResource(R.drawable.twenty);
                imageD.setBackgroundResource(R.drawable.percent);
            }
        }

        customDialogVisitorHelp.show();
    }

    /**
     * Picker for the call help with nine images. Each image closes this dialog and opens the
     * answer dialog with its own number from 1 to 9. The dialog is not cancelable, so picking an
     * image is the only way out, and the clock stays stopped until the answer dialog is closed.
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
        MyTextView txt_title_visitor = (MyTextView) customDialogCallHelp.findViewById(R.id.txt_call_help_title);
        txt_title_visitor.setText(new KhmerRender().renderKhmer(getString(R.string.call_help_en)));
        final ImageView chunnath = (ImageView) customDialogCallHelp.findViewById(R.id.chun_nath);
        chunnath.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(1);
            }
        });
        final ImageView sinSisamuth = (ImageView) customDialogCallHelp.findViewById(R.id.sin_sisamuth);
        sinSisamuth.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(2);
            }
        });
        final ImageView kevsarath = (ImageView) customDialogCallHelp.findViewById(R.id.kev_sarath);
        kevsarath.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(3);
            }
        });
        final ImageView roseSereySothea = (ImageView) customDialogCallHelp.findViewById(R.id.ros_sereysothea);
        roseSereySothea.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(4);
            }
        });
        final ImageView penRon = (ImageView) customDialogCallHelp.findViewById(R.id.pen_ron);
        penRon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(5);
            }
        });
        final ImageView huyMeas = (ImageView) customDialogCallHelp.findViewById(R.id.huy_meas);
        huyMeas.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(6);
            }
        });
        final ImageView itsMossnea = (ImageView) customDialogCallHelp.findViewById(R.id.btn_itsnossnea);
        itsMossnea.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(7);
            }
        });
        final ImageView BorachayKrobTes = (ImageView) customDialogCallHelp.findViewById(R.id.btn_baracheykrobtes);
        BorachayKrobTes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(8);
            }
        });
        final ImageView kompolMonos = (ImageView) customDialogCallHelp.findViewById(R.id.btn_kompolmonos);
        kompolMonos.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(9);
            }
        });
        customDialogCallHelp.show();
    }

    //show calling answer
    private void showDialogAnserCall(final int dialogNumber) {
        // Shows the image for the picked number; any number outside 1 to 8 gets the ninth image.
        // It names the correct option's letter by matching the answer against answer1 to answer4,
        // so the letter follows this question's shuffled layout. Example: with the answer stored
        // in answer3, the text reads C followed by right_answer_en.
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
        MyTextView closecall = (MyTextView) customDialogAnswerCall.findViewById(R.id.btn_close_call_answer);
        closecall.setText(new KhmerRender().renderKhmer(getString(R.string.close_call_en)));
        closecall.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                customDialogAnswerCall.dismiss();
                if (booleanSound)
                    PopUpPlayer();
                if (answerPending) {
                    NextQuestion();
                    return;
                }
                if (booleanTime) {
                    setupCountDownResume();
                    countdownTimer.start();
                }
                onResume();
                // Unlike the pause dialog's resume, closing the call leaves the help buttons'
                // enabled state as it was.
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
        //title
        MyTextView title = (MyTextView) customDialogAnswerCall.findViewById(R.id.txt_answercall_title);
        title.setText(new KhmerRender().renderKhmer(getString(R.string.call_help_en)));
        MyTextView answer = (MyTextView) customDialogAnswerCall.findViewById(R.id.txt_answer_call);
        ImageView image = (ImageView) customDialogAnswerCall.findViewById(R.id.image_call_name);
        if (dialogNumber == 1) {
            image.setBackgroundResource(R.drawable.beysachko_en);
        } else if (dialogNumber == 2) {
            image.setBackgroundResource(R.drawable.borosortlet_en);
        } else if (dialogNumber == 3) {
            image.setBackgroundResource(R.drawable.kompolnaksomtean_en);
        } else if (dialogNumber == 4) {
            image.setBackgroundResource(R.drawable.nisetpdachsongkha_en);
        } else if (dialogNumber == 5) {
            image.setBackgroundResource(R.drawable.tangpuhou_en);
        } else if (dialogNumber == 6) {
            image.setBackgroundResource(R.drawable.superman);
        } else if (dialogNumber == 7) {
            image.setBackgroundResource(R.drawable.itsmossnea_en);
        } else if (dialogNumber == 8) {
            image.setBackgroundResource(R.drawable.boracheykrobtes_en);
        } else {
            image.setBackgroundResource(R.drawable.kompolmnos_en);
        }

        // Checked in the same order as onClick, so the letter named here is the button onClick
        // would treat as correct.
        if (currentquestion.getANSWER().trim()
                .equalsIgnoreCase(answer1)) {
            answer.setText(new KhmerRender().renderKhmer("A " + getString(R.string.right_answer_en)));

        } else if (currentquestion.getANSWER().trim()
                .equalsIgnoreCase(answer2)) {
            answer.setText(new KhmerRender().renderKhmer("B " + getString(R.string.right_answer_en)));

        } else if (currentquestion.getANSWER().trim()
                .equalsIgnoreCase(answer3)) {
            answer.setText(new KhmerRender().renderKhmer("C " + getString(R.string.right_answer_en)));
        } else {
            answer.setText(new KhmerRender().renderKhmer("D " + getString(R.string.right_answer_en)));
        }
        customDialogAnswerCall.show();
    }

    //setting event click backkey
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here. With the clock running it opens the pause dialog, and
        // otherwise it does nothing, so Back never closes this activity from the game screen.
        // While a non-cancelable dialog is showing, that dialog receives the key instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (pauseEnabled) {
                exitApp();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only entry to the pause dialog, shared by Back and onPause.
     */
    private void exitApp() {
        showDialogResume();
    }

}
