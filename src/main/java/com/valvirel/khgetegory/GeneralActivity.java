/*
 * Runs one quiz round. Each question comes from GeneralDatabaseHelper, its four options are
 * shuffled into four answer slots, and a tap is checked against the stored answer by trimmed,
 * case-insensitive text match. onCreate reads settings from the MyPrefsFile preferences, then
 * init, setQuestionView and showAnimation put the first question up. A click goes through onClick
 * to NextQuestion, which after three seconds shows the next question or, once qid or live reaches
 * zero, the result dialog. The fields answer1 to answer4, currentquestion, waitTimer,
 * countdownTimer and resumeTimer are shared by the answer checks, the three help options and the
 * pause, help and result dialogs.
 */
package com.valvirel.khgetegory;

import android.annotation.SuppressLint;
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
import com.valvirel.databasegetegorykh.GeneralDatabaseHelper;
import com.valvirel.khmerquizgame.PostToWall;
import com.valvirel.khmerquizgame.R;
import com.valvirel.objects.GameTimer;
import com.valvirel.objects.KhmerRender;
import com.valvirel.objects.MyTextView;
import com.valvirel.objects.Question;
import com.valvirel.objects.SharedPreferenceSave;

import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

/**
 * The activity is itself the click listener for all seven answer and help views, which
 * setEventListener registers, so onClick tells them apart by view id.
 */
public class GeneralActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Count of questions shown so far. setQuestionView increments it before drawing, so the first
     * question is numbered 1, and MoneyGame reads it to pick the prize rung.
     */
    int currentquestionnumb = 0;
    /**
     * Per-question clock. setupCountDown replaces it for each new question and
     * setupCountDownResume replaces it after a dialog. It stays null when the time option is off,
     * so every use is either guarded by booleanTime or, in onDestroy, by a null check.
     */
    private CountDownTimer countdownTimer;
    /**
     * Created in onCreate only when the time option is on, and every reset call on it sits inside
     * a booleanTime check.
     */
    private GameTimer gameTimer;
    /**
     * Best score read back from SCORE_GENERAL just before it is compared with score.
     */
    private int scroreplay;
    /**
     * waitTimer holds the pending game step: the 2800 ms enable task, the next-question or result
     * task, or the interstitial delay, so cancel() reaches it. timerTaskDialogShow is
     * created once, in onCreate. A cancelled java.util.Timer cannot take new tasks, so once any
     * dialog cancels it, the dialog fields keep their last instances.
     */
    private Timer waitTimer, timerTaskDialogShow;
    /**
     * NextQuestion schedules its next step with this delay, so the right and wrong colouring of
     * the tapped slots stays on screen for three seconds.
     */
    private static final int WAIT_TIME = 3000; // millisecond wait new question (3 sec.)
    /**
     * Question on screen. Its getANSWER text, trimmed, is compared without regard to case with
     * answer1 to answer4 by the click, 50 % help, visitor help and call help code.
     */
    private Question currentquestion;
    /**
     * setQuestionView reloads the whole list for each question; only element 0 is read, by
     * setQuestionView and by NextQuestion.
     */
    List<Question> quesList;
    /**
     * Prize for the last right answer rather than a running sum: MoneyGame sets it to 0 before
     * adding the rung for currentquestionnumb. The result dialog shows it and grades it, and it is
     * saved only when higher than the stored best.
     */
    private int score = 0;
    /**
     * Questions left in the round. setQuestionView decrements it as each question is shown, so
     * starting from 15 it reaches 0 on the fifteenth question, and NextQuestion then ends the
     * round after that answer.
     */
    private int qid = 15;
    /**
     * A wrong answer takes one life, so with live at 1 the first wrong answer ends the round. Each
     * help counter starts at 1 and is decremented when its button is tapped; the enable task in
     * setQuestionView reads them to decide which help buttons come back.
     */
    private int live = 1, help = 1, helpboom = 1, helpcall = 1;
    /**
     * Created in init, so init must run before setQuestionView asks it for questions.
     */
    private GeneralDatabaseHelper databaseHelper;
    /**
     * All three settings are read once in onCreate from MyPrefsFile, and each defaults to true
     * when the key is not set.
     */
    private boolean booleanSound, booleanVibrator, booleanTime;
    /**
     * Read from the ADSGENERAL key. The end-of-round ad step stores false under that key after
     * trying to show the interstitial, so rounds started later read false and skip it.
     */
    private boolean booleanshowAd;
    /**
     * Slide-in animations for the four answer slots; buttonAnimation loads all four again for
     * every question.
     */
    private Animation animSlideButton = null;
    private Animation animSlideButton1 = null;
    private Animation animSlideButton2 = null;
    private Animation animSlideButton3 = null;
    /**
     * One of four animations, picked at random in showAnimation, for the question text.
     */
    private Animation animationSlidQuestion = null;
    /**
     * Blink animation put on the right slot after a wrong tap, so the player sees which answer was
     * right.
     */
    private Animation animationSlidCorrect = null;

    /**
     * Result dialog. It and the four dialogs below stay null until the first run of the
     * timerTaskDialogShow task, one second after onCreate schedules it.
     */
    private Dialog customDialog = null;
    private Dialog customDialogResume = null;
    private Dialog customDialogVisitorHelp = null;
    private Dialog customDialogCallHelp = null;
    private Dialog customDialogAnswerCall = null;
    private SharedPreferenceSave sharedPreferenceSave;
    /**
     * The MyPrefsFile store, opened in private mode (0). It supplies the four settings and holds
     * the best score under SCORE_GENERAL.
     */
    private SharedPreferences prefs;
    /**
     * Trimmed text of the option shown in each slot for the current question, set by
     * setQuestionView. The right slot is found by comparing these with the stored answer, so slot
     * position and option letter in the data are unrelated.
     */
    private String answer1, answer2, answer3, answer4;
    /**
     * Set in onCreate after the first question is laid out; phoneVibrator uses it only when the
     * vibrator option is on.
     */
    private Vibrator vibrate;
    private MyTextView tvTime, tvPoint, tvquestion, tvHelping;
    private MyTextView btnAnswer1, btnAnswer2, btnAnswer3, btnAnswer4, btnVisitor, btnHalfHelp, btnHelpCall;
    /**
     * Null until the load callback in showInstitialAd delivers an ad, and set back to null when
     * the load fails; displayInterstitial checks it before showing.
     */
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;
    // set once the question on screen can be answered; until then the back key does nothing
    private boolean pauseEnabled = false;
    /**
     * Milliseconds left on the clock at its last tick, written by both countdown versions.
     * setupCountDownResume starts the new clock from it, and with ticks every 100 ms the value can
     * be up to one tick above the true remainder.
     */
    long resumeTimer;

    private final String TAG = GeneralActivity.class.getSimpleName();
    /**
     * Points at the player made by the most recent sound method, since each of those methods
     * assigns a new MediaPlayer.create result here.
     */
    private MediaPlayer mediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initDialogShow only schedules a Timer whose first run comes one second later on the UI
        // thread, so the dialogs are built after setContentView below has set the layout.
        initDialogShow();
        setContentView(R.layout.activity_main);

        // initiat audio start up question
        mediaPlayer = new MediaPlayer();
        // create object of sharedPreferenceSave.
        sharedPreferenceSave = new SharedPreferenceSave();
        // The same file name is used again for the best score and for the ad flag, so all of them
        // live in one store.
        prefs = this.getSharedPreferences("MyPrefsFile", 0);
        booleanSound = prefs.getBoolean("toggleButton", true);
        booleanVibrator = prefs.getBoolean("toggleButtonVibrator", true);
        booleanTime = prefs.getBoolean("toggleButtonTime", true);
        booleanshowAd = prefs.getBoolean("ADSGENERAL", true);
        if (booleanSound) {
            mediaPlayer.release();
        }
        // gameTimer and the first countdown exist only with the time option on. The countdown is
        // built here but not started; the enable task that setQuestionView schedules starts it.
        if (booleanTime) {
            gameTimer = new GameTimer(this);
            setupCountDown();
        }
        // init finds the views and creates the database helper, so it must come before
        // setQuestionView, setEventListener and showAnimation, which all use those fields.
        init();
        // display first question
        setQuestionView();
        setEventListener();

        // Slides the question and answers in and disables all seven buttons; setQuestionView's
        // 2800 ms task has already been scheduled to enable them again.
        showAnimation();
        // phoneVibrator is reached only from taps and dialogs, which cannot happen before this
        // line has run.
        vibrate = ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE));

        // The interstitial starts loading now so it has the whole round to arrive before the
        // end-of-round step asks for it.
        showInstitialAd();
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // The banner view from the layout loads its own request; its listener reacts only to a
        // successful load.
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                showbannerad();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {

            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdClicked() {
            }

        });
    }

    /**
     * Builds a separate AdView in code with the banner size and the unit id from the string
     * resources.
     */
    private void showbannerad() {
        AdView bannerAdView = new AdView(this);
        bannerAdView.setAdSize(AdSize.BANNER);
        bannerAdView.setAdUnitId(getString(R.string.adUnitid));
    }

    /**
     * Requests one interstitial with the unit id from resources. Nothing waits for the load, so a
     * round that ends before the callback arrives finds mInterstitialAd still null.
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
                mInterstitialAd = null;
            }
        });
    }

    /**
     * Shows the interstitial over this activity if one was loaded; otherwise it only writes a
     * debug log line.
     */
    public void displayInterstitial() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

    /**
     * Every second, on the UI thread, builds all five dialogs again unless one is showing, so each
     * dialog starts from a fresh layout with no texts or listeners left from an earlier show.
     * First delay and period are both 1000 ms.
     */
    private void initDialogShow() {
        timerTaskDialogShow = new Timer();
        timerTaskDialogShow.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // Dialogs and window flags must be touched on the UI thread, so the timer thread
                // only posts this runnable.
                runOnUiThread(new Runnable() {
                    @SuppressWarnings("deprecation")
                    @Override
                    public void run() {
                        // A runnable posted just before a show method cancels the timer can still
                        // arrive. Rebuilding then would point the field at a new dialog while the
                        // shown one stays up, and its buttons, which dismiss through the field,
                        // would no longer close it.
                        if (dialogOpen()) {
                            return;
                        }
                        // Sets the activity window to full screen again on each rebuild.
                        GeneralActivity.this.getWindow().setFlags(
                                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                WindowManager.LayoutParams.FLAG_FULLSCREEN);

                        // All five dialogs use the custom theme, have no title bar and are not
                        // cancelable, so the back key and outside taps cannot close them; only
                        // their own buttons do.
                        customDialog = new Dialog(GeneralActivity.this,
                                R.style.ThemeDialogCustom);
                        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        customDialog.setCancelable(false);
                        customDialog.setContentView(R.layout.message_popup);

                        customDialogResume = new Dialog(GeneralActivity.this,
                                R.style.ThemeDialogCustom);
                        customDialogResume.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        customDialogResume.setCancelable(false);
                        customDialogResume.setContentView(R.layout.resume_popup);

                        customDialogVisitorHelp = new Dialog(GeneralActivity.this,
                                R.style.ThemeDialogCustom);
                        customDialogVisitorHelp.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        customDialogVisitorHelp.setCancelable(false);
                        customDialogVisitorHelp.setContentView(R.layout.visitor_popup);

                        customDialogCallHelp = new Dialog(GeneralActivity.this,
                                R.style.ThemeDialogCustom);
                        customDialogCallHelp.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        customDialogCallHelp.setCancelable(false);
                        customDialogCallHelp.setContentView(R.layout.help_call_popup);

                        customDialogAnswerCall = new Dialog(GeneralActivity.this,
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
        // Returns false before the first rebuild, when customDialog is still null. Once
        // customDialog exists the other four were built in the same run, so none of them is null
        // when read here.
        return customDialog != null && (customDialog.isShowing() || customDialogResume.isShowing()
                || customDialogVisitorHelp.isShowing() || customDialogCallHelp.isShowing()
                || customDialogAnswerCall.isShowing());
    }

    /**
     * MediaPlayer.create returns a prepared player, so start() plays at once. The completion
     * listener resets and releases the player after one play. Every sound method below follows
     * this pattern and overwrites mediaPlayer with its own player.
     */
    private void StartUpQuestion() {
        mediaPlayer = MediaPlayer.create(this, R.raw.start_q);
        mediaPlayer.start();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        // Clean up the MediaPlayer resources when they're no longer needed
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.reset();
                mp.release();
            }
        });
    }

    // wrong
    private void WrongPlayer() {
        // Played by each wrong branch of onClick when the sound option is on.
        mediaPlayer = MediaPlayer.create(this, R.raw.wrong);
        mediaPlayer.start();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        // Clean up the MediaPlayer resources when they're no longer needed
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.reset();
                mp.release();
            }
        });
    }

    // right
    private void RightPlayer() {
        // Played after a right answer when the sound option is on.
        mediaPlayer = MediaPlayer.create(this, R.raw.correct);
        mediaPlayer.start();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        // Clean up the MediaPlayer resources when they're no longer needed
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.reset();
                mp.release();
            }
        });
    }

    // call
    private void CallPlayer() {
        // Played when the call help button is tapped.
        mediaPlayer = MediaPlayer.create(this, R.raw.call);
        mediaPlayer.start();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {
                mp.start();

            }
        });
        // Clean up the MediaPlayer resources when they're no longer needed
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.reset();
                mp.release();

            }
        });
    }

    // pick up
    private void PickUpPlayer() {
        // Played when the answer dialog of the call help opens.
        mediaPlayer = MediaPlayer.create(this, R.raw.pickup);
        mediaPlayer.start();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {
                mp.start();

            }
        });
        // Clean up the MediaPlayer resources when they're no longer needed
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.reset();
                mp.release();

            }
        });
    }

    // pass level
    private void PassedPlayer() {
        mediaPlayer = MediaPlayer.create(this, R.raw.passed);
        mediaPlayer.start();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        // Clean up the MediaPlayer resources when they're no longer needed
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.reset();
                mp.release();
            }
        });
    }

    // failed level
    private void FailedPlayer() {
        // Played by the result dialog when score is below the top rung.
        mediaPlayer = MediaPlayer.create(this, R.raw.failed);
        mediaPlayer.start();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        // Clean up the MediaPlayer resources when they're no longer needed
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.reset();
                mp.release();

            }
        });
    }

    // perfect level
    private void PerfectPlayer() {
        // Played by the result dialog when score reached the top rung of 100,000,000.
        mediaPlayer = MediaPlayer.create(this, R.raw.perfect);
        mediaPlayer.start();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        // Clean up the MediaPlayer resources when they're no longer needed
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.reset();
                mp.release();

            }
        });
    }

    /**
     * Played when the pause dialog or the visitor help dialog opens.
     */
    private void GamerOverPlayer() {
        mediaPlayer = MediaPlayer.create(this, R.raw.gamover);
        mediaPlayer.start();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        // Clean up the MediaPlayer resources when they're no longer needed
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.reset();
                mp.release();

            }
        });
    }

    /**
     * Played by FiftyPercentHelp before it hides two slots.
     */
    private void BoomPlayer() {
        mediaPlayer = MediaPlayer.create(this, R.raw.boom);
        mediaPlayer.start();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        // Clean up the MediaPlayer resources when they're no longer needed
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.reset();
                mp.release();

            }
        });
    }

    /**
     * Played by dialog button taps when the sound option is on.
     */
    private void PopUpPlayer() {
        mediaPlayer = MediaPlayer.create(this, R.raw.pop_up);
        mediaPlayer.start();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        // Clean up the MediaPlayer resources when they're no longer needed
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.reset();
                mp.release();

            }
        });
    }

    /**
     * The dialog resume buttons also call this method directly; here it only calls the superclass.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        // The pause check runs after the superclass call. isFinishing keeps a finish() from a
        // dialog button from opening the pause dialog, and dialogOpen keeps it from being laid
        // over a help or result dialog.
        super.onPause();
        // Leaving the app mid-question pauses the game as Back does: the clock waits in the pause
        // dialog until the player is back.
        if (booleanTime && pauseEnabled && !isFinishing() && !dialogOpen()) {
            exitApp();
        }
    }

    @Override
    protected void onDestroy() {
        // Both Timers are created before the activity can be destroyed, one by initDialogShow and
        // one by the setQuestionView call in onCreate. Cancelling a Timer that a dialog has
        // already cancelled has no further effect.
        timerTaskDialogShow.cancel();
        waitTimer.cancel();
        // countdownTimer is null when the time option is off, hence the check here.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        if (!booleanSound) {
            mediaPlayer.release();
        }
        super.onDestroy();
    }

    /**
     * Creates the question helper and finds the views. The points label starts at 0. When the time
     * option is off, the clock label is made invisible rather than gone, so the layout keeps its
     * space.
     */
    public void init() {
        databaseHelper = new GeneralDatabaseHelper(this);

        tvTime = (MyTextView) findViewById(R.id.txtduration);
        tvPoint = (MyTextView) findViewById(R.id.txtpoint);
        tvHelping = (MyTextView) findViewById(R.id.txt_help);
        // renderKhmer is applied to each Khmer text before setText, and the currency sign is
        // appended after rendering.
        tvPoint.setText(new KhmerRender().renderKhmer(getString(R.string.point) + ":" + "0") + " ៛");
        tvHelping.setText(new KhmerRender().renderKhmer(getString(R.string.helping)));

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

    /**
     * Vibrates for 500 ms when the vibrator option is on. It is called on every answer tap and
     * when each of the five dialogs opens.
     */
    private void phoneVibrator() {
        if (booleanVibrator) {
            vibrate.vibrate(500);
        }
    }

    // 4 loai slide animation
    private void showAnimation() {
        // random.nextInt(4) indexes the four-entry array directly, so adding an animation needs
        // the bound raised to match. For example, rn = 2 picks push_down_in.
        int[] animationList = {R.anim.slide_in_right, R.anim.slide_in_left,
                R.anim.push_down_in, R.anim.animation};
        // type of slide TextView box to display
        Random random = new Random();
        int rn = random.nextInt(4); // number from 0 to 3
        animationSlidQuestion = AnimationUtils.loadAnimation(getApplicationContext(), animationList[rn]);
        tvquestion.startAnimation(animationSlidQuestion);

        // buttonAnimation also disables all seven buttons, so taps cannot land while the new
        // question slides in.
        buttonAnimation();
    }

    /**
     * Disables all seven buttons and slides each answer slot in with its own animation resource.
     * Only the 2800 ms task in setQuestionView and the dialog resume buttons enable the slots
     * again.
     */
    private void buttonAnimation() {
        btnAnswer1.setEnabled(false);
        btnAnswer2.setEnabled(false);
        btnAnswer3.setEnabled(false);
        btnAnswer4.setEnabled(false);

        btnVisitor.setEnabled(false);
        btnHalfHelp.setEnabled(false);
        btnHelpCall.setEnabled(false);

        animSlideButton = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_in);
        animSlideButton1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_in1);
        animSlideButton2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_in2);
        animSlideButton3 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_in3);
        btnAnswer1.startAnimation(animSlideButton);
        btnAnswer2.startAnimation(animSlideButton1);
        btnAnswer3.startAnimation(animSlideButton2);
        btnAnswer4.startAnimation(animSlideButton3);
        // A one-shot Timer plays the start-up sound 400 ms into the animations. The sound runs on
        // the UI thread, and any exception from it is printed and dropped, so a sound failure does
        // not stop the question.
        Timer soundTimer = new Timer();
        soundTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (booleanSound) {
                                StartUpQuestion();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
            }
        }, 400);
    }

    /**
     * Draws the next question and uses randomValue to pick one of four fixed orderings of options
     * A to D across the slots. For example, randomValue 2 puts option C in slot 1, A in slot 2, D
     * in slot 3 and B in slot 4, and answer1 to answer4 follow the same order.
     */
    public void setQuestionView() {
        // Incremented first, so the label and MoneyGame see 1 for the first question, 2 for the
        // second, and so on.
        currentquestionnumb++;
        // The list is fetched again for each question and element 0 is taken, so the question
        // shown depends on the order getAllQuestions returns. An empty list makes get(0) throw an
        // IndexOutOfBoundsException.
        quesList = databaseHelper.getAllQuestions();
        currentquestion = quesList.get(0);
        tvquestion.setText(new KhmerRender().renderKhmer(currentquestionnumb + "." + currentquestion.getQUESTION()));

        currentquestion.getOPTA();
        currentquestion.getOPTB();
        currentquestion.getOPTC();
        currentquestion.getOPTD();

        Random random = new Random();
        int randomValue = random.nextInt(4); // number from 0 to 3
        if (randomValue == 0) {
            btnAnswer1.setText(new KhmerRender().renderKhmer("A." + currentquestion.getOPTD()));
            btnAnswer2.setText(new KhmerRender().renderKhmer("B." + currentquestion.getOPTB()));
            btnAnswer3.setText(new KhmerRender().renderKhmer("C\u200B." + currentquestion.getOPTC()));
            btnAnswer4.setText(new KhmerRender().renderKhmer("D\u200B." + currentquestion.getOPTA()));
            // The stored texts are trimmed, and every check trims getANSWER too and ignores case,
            // so surrounding spaces or case differences in the data do not break a match.
            answer1 = currentquestion.getOPTD().trim();
            answer2 = currentquestion.getOPTB().trim();
            answer3 = currentquestion.getOPTC().trim();
            answer4 = currentquestion.getOPTA().trim();
        } else if (randomValue == 1) {
            btnAnswer1.setText(new KhmerRender().renderKhmer("A." + currentquestion.getOPTB()));
            btnAnswer2.setText(new KhmerRender().renderKhmer("B." + currentquestion.getOPTC()));
            btnAnswer3.setText(new KhmerRender().renderKhmer("C\u200B." + currentquestion.getOPTA()));
            btnAnswer4.setText(new KhmerRender().renderKhmer("D\u200B." + currentquestion.getOPTD()));
            answer1 = currentquestion.getOPTB().trim();
            answer2 = currentquestion.getOPTC().trim();
            answer3 = currentquestion.getOPTA().trim();
            answer4 = currentquestion.getOPTD().trim();
        } else if (randomValue == 2) {
            btnAnswer1.setText(new KhmerRender().renderKhmer("A." + currentquestion.getOPTC()));
            btnAnswer2.setText(new KhmerRender().renderKhmer("B\u200B." + currentquestion.getOPTA()));
            btnAnswer3.setText(new KhmerRender().renderKhmer("C\u200B." + currentquestion.getOPTD()));
            btnAnswer4.setText(new KhmerRender().renderKhmer("D\u200B." + currentquestion.getOPTB()));
            answer1 = currentquestion.getOPTC().trim();
            answer2 = currentquestion.getOPTA().trim();
            answer3 = currentquestion.getOPTD().trim();
            answer4 = currentquestion.getOPTB().trim();
        } else if (randomValue == 3) {
            btnAnswer1.setText(new KhmerRender().renderKhmer("A." + currentquestion.getOPTA()));
            btnAnswer2.setText(new KhmerRender().renderKhmer("B\u200B." + currentquestion.getOPTD()));
            btnAnswer3.setText(new KhmerRender().renderKhmer("C\u200B." + currentquestion.getOPTB()));
            btnAnswer4.setText(new KhmerRender().renderKhmer("D\u200B." + currentquestion.getOPTC()));
            answer1 = currentquestion.getOPTA().trim();
            answer2 = currentquestion.getOPTD().trim();
            answer3 = currentquestion.getOPTB().trim();
            answer4 = currentquestion.getOPTC().trim();
        }
        // Answer and help buttons stay disabled for 2800 ms while the slide-in animations run. The
        // same task starts the countdown and sets pauseEnabled, so the back key does nothing before
        // this point.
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

                        btnVisitor.setEnabled(help > 0);
                        btnHalfHelp.setEnabled(helpboom > 0);
                        btnHelpCall.setEnabled(helpcall > 0);
                        // An exception from starting the clock is printed and dropped, so
                        // pauseEnabled below is still set and the question stays playable.
                        try {
                            if (booleanTime) {
                                countdownTimer.start();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        pauseEnabled = true;
                    }
                });
            }
        }, 2800);
        // qid drops when the question is shown, not when it is answered. NextQuestion reads it
        // three seconds after the tap, so after question n it holds 15 - n.
        qid--;
    }

    // save score with key "SCORE_GENERAL"
    private void addScoreToDatabase() {
        // Writes score under SCORE_GENERAL with a synchronous commit. Every caller writes only
        // when score beats the stored value, so the key keeps the best score.
        SharedPreferences sharedPreferences = this.getSharedPreferences("MyPrefsFile", 0);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt("SCORE_GENERAL", score);
        edit.commit();
    }

    private void setupCountDown() {
        // 30 s per question, with a tick every 100 ms. It is built in onCreate and NextQuestion,
        // only when the time option is on, and setQuestionView starts it for each question.
        countdownTimer = new CountDownTimer(30000, 100) {
            public void onTick(long millisUntilFinished) {
                // Seconds within the current minute, zero-padded. For example, 29,400 ms left
                // gives 29 - 0 = 29, shown as "29 s", and 9,900 ms gives "09", which parses back
                // to 9 and turns the label red.
                String time = String.format("%02d", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                        - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                tvTime.setText(time + " s");
                // Once red, the label stays red until NextQuestion sets it back to white for the
                // next question.
                int timeint = Integer.valueOf(time);
                if (timeint < 10) {
                    tvTime.setTextColor(Color.parseColor("#D70A0A"));
                }
                resumeTimer = millisUntilFinished;
            }

            // Running out of time ends the round at once and takes no life: the pending step is
            // dropped, the best score may be saved, and the result dialog opens.
            public void onFinish() {
                if (booleanTime) {
                    gameTimer.reset();
                    countdownTimer.cancel();
                }
                // Cancelling waitTimer drops any pending step, so no question or enable task runs
                // behind the result dialog.
                waitTimer.cancel();

                btnAnswer1.clearAnimation();
                btnAnswer2.clearAnimation();
                btnAnswer3.clearAnimation();
                btnAnswer4.clearAnimation();

                scroreplay = prefs.getInt("SCORE_GENERAL", 0);
                if (score > scroreplay) {
                    addScoreToDatabase();
                }

                showDialog();
            }
        };
    }

    /**
     * Same clock as setupCountDown, but started from resumeTimer, the remainder kept at the last
     * tick. The pause and help dialogs call it when they close, and it replaces countdownTimer, so
     * the next NextQuestion cancels this one.
     */
    private void setupCountDownResume() {
        countdownTimer = new CountDownTimer(resumeTimer, 100) {
            public void onTick(long millisUntilFinished) {
                String time = String.format("%02d", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                        - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                tvTime.setText(time + " s");
                int timeint = Integer.valueOf(time);
                if (timeint < 10) {
                    tvTime.setTextColor(Color.parseColor("#D70A0A"));
                }
                resumeTimer = millisUntilFinished;
            }

            // On expiry it ends the round just as the full-length clock does.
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

                scroreplay = prefs.getInt("SCORE_GENERAL", 0);
                if (score > scroreplay) {
                    addScoreToDatabase();
                }

                showDialog();
            }
        };
    }

    /**
     * Puts the plain background back on all four slots, clearing the right and wrong colours left
     * by an answer.
     */
    private void buttonClearBackground() {
        btnAnswer1.setBackgroundResource(R.drawable.btn_quess_click);
        btnAnswer2.setBackgroundResource(R.drawable.btn_quess_click);
        btnAnswer3.setBackgroundResource(R.drawable.btn_quess_click);
        btnAnswer4.setBackgroundResource(R.drawable.btn_quess_click);
    }

    /**
     * Runs after every answer tap. It stops and rebuilds the clock, resets its label, turns off
     * the helps and the back-key pause, and schedules the next step WAIT_TIME ms later. That step
     * either shows the next question or ends the round.
     */
    private void NextQuestion() {
        // The running clock is cancelled and a fresh 30 s one is built; it is not started until
        // the next question's enable task runs.
        if (booleanTime) {
            gameTimer.reset();
            countdownTimer.cancel();
            setupCountDown();
        }
        // White and 30 s are the clock's starting look, undoing the red set in the last ten
        // seconds.
        tvTime.setTextColor(Color.parseColor("#FFFFFF"));
        tvTime.setText("30" + " s");
        btnVisitor.setEnabled(false);
        btnHalfHelp.setEnabled(false);
        btnHelpCall.setEnabled(false);
        // With pauseEnabled false, the back key and onPause do nothing during the three-second gap
        // and the next slide-in.
        pauseEnabled = false;
        // Cancelling ends the old Timer's thread before a new Timer takes over the field.
        waitTimer.cancel();

        waitTimer = new Timer();
        waitTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (qid > 0 && live > 0) { // questions and lives left: show the next question
                            currentquestion = quesList.get(0);
                            btnAnswer1.setVisibility(View.VISIBLE);
                            btnAnswer2.setVisibility(View.VISIBLE);
                            btnAnswer3.setVisibility(View.VISIBLE);
                            btnAnswer4.setVisibility(View.VISIBLE);

                            // Backgrounds are reset before setQuestionView writes the new texts.
                            // showAnimation then disables all seven buttons until
                            // setQuestionView's enable task fires 2800 ms later.
                            buttonClearBackground();
                            setQuestionView();
                            showAnimation();
                        } else {
                            // Round over, either because qid reached 0 after question 15 or
                            // because the last life was lost. Slot animations stop, the best score
                            // may be saved, and the result dialog opens.
                            btnAnswer1.clearAnimation();
                            btnAnswer2.clearAnimation();
                            btnAnswer3.clearAnimation();
                            btnAnswer4.clearAnimation();

                            scroreplay = prefs.getInt("SCORE_GENERAL", 0);
                            if (score > scroreplay) {
                                addScoreToDatabase();
                            }
                            showDialog();
                            // A new Timer is needed because showDialog has just cancelled
                            // waitTimer. The interstitial step runs 400 ms after the result dialog
                            // appears.
                            waitTimer = new Timer();
                            waitTimer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The ad is tried only while ADSGENERAL was true at
                                            // onCreate. The flag is then stored as false whether
                                            // or not an ad was ready to show.
                                            if (booleanshowAd) {
                                                displayInterstitial();
                                                SharedPreferenceSave se = sharedPreferenceSave;
                                                SharedPreferences sharedPreferences = getSharedPreferences("MyPrefsFile", 0);
                                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                                editor.putBoolean("ADSGENERAL", false);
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
     * Routes all seven views to this activity's onClick. It must run after init, which finds the
     * views.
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

    @Override
    public void onClick(View v) {
        // Each answer case first disables all four slots, so a second tap cannot be scored. It
        // then looks for the right slot by text. A right tap sets the prize and colours that slot.
        // A wrong tap colours the tapped slot as wrong, marks and blinks the right slot, and takes
        // a life. Every answer case ends in NextQuestion.
        switch (v.getId()) {
            case R.id.btnanswer1:
                phoneVibrator();
                btnAnswer1.setEnabled(false);
                btnAnswer2.setEnabled(false);
                btnAnswer3.setEnabled(false);
                btnAnswer4.setEnabled(false);

                if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer1)) {
                    // MoneyGame updates score and the points label before the slot is coloured and
                    // the sound plays.
                    MoneyGame();
                    btnAnswer1.setBackgroundResource(R.drawable.btn_press_hover);
                    if (booleanSound) {
                        RightPlayer();
                    }
                } else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer2)) {
                    btnAnswer1.setBackgroundResource(R.drawable.btn_press_wrong);
                    btnAnswer2.setBackgroundResource(R.drawable.btn_press_hover);
                    animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
                    btnAnswer2.startAnimation(animationSlidCorrect);
                    if (booleanSound) {
                        WrongPlayer();
                    }
                    // With live starting at 1 this makes it 0, and NextQuestion's check then ends
                    // the round.
                    live--;
                } else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer3)) {
                    btnAnswer1.setBackgroundResource(R.drawable.btn_press_wrong);
                    btnAnswer3.setBackgroundResource(R.drawable.btn_press_hover);
                    animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
                    btnAnswer3.startAnimation(animationSlidCorrect);
                    if (booleanSound) {
                        WrongPlayer();
                    }
                    live--;
                } else {
                    // Reached when slot 4 holds the answer and also when no slot matches it;
                    // either way slot 4 is shown as right and a life is taken.
                    btnAnswer1.setBackgroundResource(R.drawable.btn_press_wrong);
                    btnAnswer4.setBackgroundResource(R.drawable.btn_press_hover);
                    animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
                    btnAnswer4.startAnimation(animationSlidCorrect);
                    if (booleanSound) {
                        WrongPlayer();
                    }
                    live--;
                }
                NextQuestion();

                break;
            case R.id.btnanswer2:
                phoneVibrator();
                btnAnswer1.setEnabled(false);
                btnAnswer2.setEnabled(false);
                btnAnswer3.setEnabled(false);
                btnAnswer4.setEnabled(false);

                // Same checks as the slot 1 case, with slot 2 as the tapped slot; its final else
                // marks slot 4 as right.
                if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer2)) {
                    MoneyGame();
                    btnAnswer2.setBackgroundResource(R.drawable.btn_press_hover);
                    if (booleanSound) {
                        RightPlayer();
                    }

                } else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer1)) {
                    btnAnswer1.setBackgroundResource(R.drawable.btn_press_hover);
                    btnAnswer2.setBackgroundResource(R.drawable.btn_press_wrong);
                    animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
                    btnAnswer1.startAnimation(animationSlidCorrect);
                    if (booleanSound) {
                        WrongPlayer();
                    }
                    live--;
                } else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer3)) {
                    btnAnswer2.setBackgroundResource(R.drawable.btn_press_wrong);
                    btnAnswer3.setBackgroundResource(R.drawable.btn_press_hover);
                    animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
                    btnAnswer3.startAnimation(animationSlidCorrect);
                    if (booleanSound) {
                        WrongPlayer();
                    }
                    live--;
                } else {
                    btnAnswer2.setBackgroundResource(R.drawable.btn_press_wrong);
                    btnAnswer4.setBackgroundResource(R.drawable.btn_press_hover);
                    animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
                    btnAnswer4.startAnimation(animationSlidCorrect);
                    if (booleanSound) {
                        WrongPlayer();
                    }
                    live--;
                }
                NextQuestion();
                break;
            case R.id.btnanswer3:
                phoneVibrator();
                btnAnswer1.setEnabled(false);
                btnAnswer2.setEnabled(false);
                btnAnswer3.setEnabled(false);
                btnAnswer4.setEnabled(false);

                // Same checks with slot 3 as the tapped slot; its final else marks slot 4 as
                // right.
                if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer3)) {
                    MoneyGame();
                    btnAnswer3.setBackgroundResource(R.drawable.btn_press_hover);
                    if (booleanSound) {
                        RightPlayer();
                    }

                } else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer1)) {
                    btnAnswer3.setBackgroundResource(R.drawable.btn_press_wrong);
                    btnAnswer1.setBackgroundResource(R.drawable.btn_press_hover);
                    animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
                    btnAnswer1.startAnimation(animationSlidCorrect);
                    if (booleanSound) {
                        WrongPlayer();
                    }
                    live--;
                } else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer2)) {
                    btnAnswer3.setBackgroundResource(R.drawable.btn_press_wrong);
                    btnAnswer2.setBackgroundResource(R.drawable.btn_press_hover);
                    animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
                    btnAnswer2.startAnimation(animationSlidCorrect);
                    if (booleanSound) {
                        WrongPlayer();
                    }
                    live--;

                } else {
                    btnAnswer3.setBackgroundResource(R.drawable.btn_press_wrong);
                    btnAnswer4.setBackgroundResource(R.drawable.btn_press_hover);
                    animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
                    btnAnswer4.startAnimation(animationSlidCorrect);
                    if (booleanSound) {
                        WrongPlayer();
                    }
                    live--;

                }
                NextQuestion();
                break;
            case R.id.btnanswer4:
                phoneVibrator();
                btnAnswer1.setEnabled(false);
                btnAnswer2.setEnabled(false);
                btnAnswer3.setEnabled(false);
                btnAnswer4.setEnabled(false);

                // Same checks with slot 4 as the tapped slot. Its final else marks slot 3 as
                // right, and a stored answer that matches no slot also ends there.
                if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer4)) {
                    MoneyGame();
                    btnAnswer4.setBackgroundResource(R.drawable.btn_press_hover);
                    if (booleanSound) {
                        RightPlayer();
                    }

                } else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer1)) {
                    btnAnswer4.setBackgroundResource(R.drawable.btn_press_wrong);
                    btnAnswer1.setBackgroundResource(R.drawable.btn_press_hover);
                    animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
                    btnAnswer1.startAnimation(animationSlidCorrect);
                    if (booleanSound) {
                        WrongPlayer();
                    }
                    live--;
                } else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer2)) {
                    btnAnswer4.setBackgroundResource(R.drawable.btn_press_wrong);
                    btnAnswer2.setBackgroundResource(R.drawable.btn_press_hover);
                    animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
                    btnAnswer2.startAnimation(animationSlidCorrect);
                    if (booleanSound) {
                        WrongPlayer();
                    }
                    live--;

                } else {
                    btnAnswer4.setBackgroundResource(R.drawable.btn_press_wrong);
                    btnAnswer3.setBackgroundResource(R.drawable.btn_press_hover);
                    animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
                    btnAnswer3.startAnimation(animationSlidCorrect);
                    if (booleanSound) {
                        WrongPlayer();
                    }
                    live--;

                }
                NextQuestion();
                break;
            // Each help button is disabled when used. setQuestionView enables only the unused ones
            // again when the next question becomes answerable.
            case R.id.txt_50percenthelp:
                btnHalfHelp.setBackgroundResource(R.drawable.halfhelp_red);
                btnHalfHelp.setEnabled(false);
                // The counter drops before the slots are hidden. FiftyPercentHelp only hides
                // views, so the clock keeps running during this help.
                helpboom--;
                FiftyPercentHelp();
                break;
            case R.id.txt_callhelp:
                // Unlike the 50 % help, the call help pauses the clock, because showDialogCallHelp
                // cancels it before showing its dialog.
                if (booleanSound) {
                    CallPlayer();
                }
                btnHelpCall.setBackgroundResource(R.drawable.callhelp_red);
                btnHelpCall.setEnabled(false);
                helpcall--;
                showDialogCallHelp();
                break;
            case R.id.txt_visitorhelp:
                btnVisitor.setBackgroundResource(R.drawable.visitor_red);
                btnVisitor.setEnabled(false);
                // The visitor dialog pauses the clock and shows a poll; its return button resumes
                // from the saved remainder.
                help--;
                showDialogVisitorHelp();
                break;
        }
    }

    /**
     * Ends the round: stops the clock and both Timers, shows score as the prize, and grades it.
     * Only the top rung counts as a pass, since score holds only the last rung won. For example,
     * losing on question 10 after winning question 9 leaves 1,600,000 and the fail grade.
     */
    @SuppressLint("CutPasteId")
    private void showDialog() {
        if (booleanTime) {
            gameTimer.reset();
            countdownTimer.cancel();
        }
        waitTimer.cancel();
        waitTimer.purge();
        // Cancelling timerTaskDialogShow keeps the periodic rebuild from replacing customDialog
        // while its listeners are set and it is shown.
        timerTaskDialogShow.cancel();
        timerTaskDialogShow.purge();
        phoneVibrator();
        String highScore = String.valueOf(score);
        scroreplay = prefs.getInt("SCORE_GENERAL", 0);
        ((MyTextView) customDialog.findViewById(R.id.txt_score)).setText(
                new KhmerRender().renderKhmer(highScore) + " ៛");
        MyTextView gradelevel = (MyTextView) customDialog.findViewById(R.id.txt_grade);
        // 100000000 is the rung MoneyGame gives for the fifteenth question and beyond.
        if (score < 100000000) {
            gradelevel.setText(new KhmerRender().renderKhmer(getString(R.string.fail_level)));
            if (booleanSound) {
                FailedPlayer();
            }
        } else {
            gradelevel.setText(new KhmerRender().renderKhmer(getString(R.string.pass_level)));
            if (booleanSound) {
                PerfectPlayer();
            }
        }

        // replay button
        ((Button) customDialog.findViewById(R.id.btn_replay)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (booleanSound) {
                    PopUpPlayer();
                }
                customDialog.dismiss();
                // finish followed by startActivity with the same intent starts a fresh round with
                // new fields; the alpha animation replaces the default transition.
                finish();
                startActivity(getIntent());
                overridePendingTransition(R.anim.alpha, R.anim.alpha);
            }
        });
        // home button
        ((Button) customDialog.findViewById(R.id.btn_home)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Whatever the cleanup throws is printed, and finish() after the try still closes
                // the activity.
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
                finish();
            }
        });
        // share button
        ((Button) customDialog.findViewById(R.id.btn_fb)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (booleanSound) {
                    PopUpPlayer();
                }
                try {
                    // Starts PostToWall without finishing this activity. A failure to start is
                    // printed and the result dialog stays up.
                    Intent i = new Intent(getApplicationContext(), PostToWall.class);
                    startActivity(i);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        customDialog.show();
    }

    /**
     * Pause dialog, opened by exitApp from the back key or onPause. The clock stops with its
     * remainder kept in resumeTimer, all Timers are cancelled, and three buttons resume, restart
     * or leave.
     */
    @SuppressLint("CutPasteId")
    private void showDialogResume() {
        if (booleanTime) {
            countdownTimer.cancel();
        }
        // waitTimer holds no pending step here, because pauseEnabled only becomes true once the
        // enable task has run and goes false again as soon as NextQuestion schedules the next
        // step.
        waitTimer.cancel();
        waitTimer.purge();
        timerTaskDialogShow.cancel();
        timerTaskDialogShow.purge();
        phoneVibrator();
        if (booleanSound) {
            GamerOverPlayer();
        }
        // continue button
        TextView txtView = (TextView)
                customDialogResume.findViewById(R.id.btn_resum);
        txtView.setText(new KhmerRender().renderKhmer(getString(R.string.resum_game)));
        txtView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialogResume.dismiss();
                if (booleanSound) {
                    PopUpPlayer();
                }
                if (booleanTime) {
                    // Continues from resumeTimer. The answer slots are then enabled and given
                    // plain backgrounds; slots hidden by a 50 % help on this question stay hidden.
                    setupCountDownResume();
                    countdownTimer.start();
                }
                // onResume here only reaches the superclass, as overridden above; the game state
                // is restored by the lines around it.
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
        // restart button
        TextView txtReplay = (TextView) customDialogResume.findViewById(R.id.btn_restart);
        txtReplay.setText(new KhmerRender().renderKhmer(getString(R.string.restart_game)));
        txtReplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (booleanSound) {
                    PopUpPlayer();
                }
                customDialogResume.dismiss();
                // Restarting works like the result dialog's replay: finish this activity and start
                // it again with the same intent.
                finish();
                startActivity(getIntent());
                overridePendingTransition(R.anim.alpha, R.anim.alpha);
            }
        });
        // leave button
        TextView txtfinish = (TextView) customDialogResume.findViewById(R.id.btn_finish);
        txtfinish.setText(new KhmerRender().renderKhmer(getString(R.string.leave_game)));
        txtfinish.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("CutPasteId")
            @Override
            public void onClick(View view) {
                // Whatever the cleanup throws is printed, and the activity still closes through
                // finish() below.
                try {
                    if (customDialogResume != null && customDialogResume.isShowing()) {
                        customDialogResume.dismiss();
                    }
                    if (booleanTime) {
                        gameTimer.reset();
                        countdownTimer.cancel();
                    }
                    waitTimer.cancel();
                    waitTimer.purge();
                    timerTaskDialogShow.cancel();
                    timerTaskDialogShow.purge();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                if (booleanSound) {
                    PopUpPlayer();
                } else {
                    mediaPlayer.reset();
                }
                finish();
            }
        });
        customDialogResume.show();
    }

    /**
     * Sets score to the prize rung for currentquestionnumb. score is zeroed first, so the addition
     * acts as an assignment and the previous rung is replaced. For example, a right answer to
     * question 4 gives 50,000, and any number above 14 gives 100,000,000.
     */
    private void MoneyGame() {
        String setText;
        score = 0;
        if (currentquestionnumb == 1) {
            score += 10000;
            setText = "10,000";
        } else if (currentquestionnumb == 2) {
            score += 20000;
            setText = "20,000";
        } else if (currentquestionnumb == 3) {
            score += 30000;
            setText = "30,000";
        } else if (currentquestionnumb == 4) {
            score += 50000;
            setText = "50,000";
        } else if (currentquestionnumb == 5) {
            score += 100000;
            setText = "100,000";
        } else if (currentquestionnumb == 6) {
            score += 200000;
            setText = "200,000";
        } else if (currentquestionnumb == 7) {
            score += 400000;
            setText = "400,000";
        } else if (currentquestionnumb == 8) {
            score += 800000;
            setText = "800,000";
        } else if (currentquestionnumb == 9) {
            score += 1600000;
            setText = "1,600,000";
        } else if (currentquestionnumb == 10) {
            score += 3200000;
            setText = "3,200,000";
        } else if (currentquestionnumb == 11) {
            score += 6400000;
            setText = "6,400,000";
        } else if (currentquestionnumb == 12) {
            score += 12500000;
            setText = "12,500,000";
        } else if (currentquestionnumb == 13) {
            score += 25000000;
            setText = "25,000,000";
        } else if (currentquestionnumb == 14) {
            score += 50000000;
            setText = "50,000,000";
        } else {
            score += 100000000;
            setText = "100,000,000";
        }
        // The label shows the preformatted setText string with thousands separators, not score
        // itself.
        tvPoint.setText(new KhmerRender().renderKhmer(getString(R.string.point) + ":" + setText) + " ៛");
    }

    /**
     * Hides two slots that are not the right one. Example: a right answer in slot 3 hides slots 1
     * and 4, leaving 2 and 3. The final else also runs when the stored answer matches no slot, and
     * then hides slots 1 and 3. NextQuestion makes all four slots visible again for the next
     * question.
     */
    private void FiftyPercentHelp() {
        if (booleanSound) {
            BoomPlayer();
        }
        if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer1)) {
            btnAnswer2.setVisibility(View.INVISIBLE);
            btnAnswer3.setVisibility(View.INVISIBLE);
        } else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer2)) {
            btnAnswer1.setVisibility(View.INVISIBLE);
            btnAnswer3.setVisibility(View.INVISIBLE);
        } else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer3)) {
            btnAnswer1.setVisibility(View.INVISIBLE);
            btnAnswer4.setVisibility(View.INVISIBLE);
        } else {
            btnAnswer1.setVisibility(View.INVISIBLE);
            btnAnswer3.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Pauses the game as the pause dialog does, then fills the four poll rows with fixed
     * percentage strings and bar images. The layout is chosen by which slot is right plus a random
     * number, and the figures come from resources rather than from any computed share.
     */
    @SuppressLint("CutPasteId")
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
        // return button
        MyTextView txtReturn = (MyTextView) customDialogVisitorHelp.findViewById(R.id.btn_return_visitor);
        txtReturn.setText(new KhmerRender().renderKhmer(getString(R.string.return_back)));
        // Closing the poll resumes the clock from resumeTimer and enables the slots again, as the
        // pause dialog's resume button does.
        txtReturn.setOnClickListener(new View.OnClickListener() {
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

        TextView txtA = (TextView) customDialogVisitorHelp.findViewById(R.id.txt_a);
        TextView txtB = (TextView) customDialogVisitorHelp.findViewById(R.id.txt_b);
        TextView txtC = (TextView) customDialogVisitorHelp.findViewById(R.id.txt_c);
        TextView txtD = (TextView) customDialogVisitorHelp.findViewById(R.id.percent_d);
        ImageView imgtA = (ImageView) customDialogVisitorHelp.findViewById(R.id.image_a_percent);
        ImageView imgtB = (ImageView) customDialogVisitorHelp.findViewById(R.id.image_b_percent);
        ImageView imgtC = (ImageView) customDialogVisitorHelp.findViewById(R.id.image_c_percent);
        ImageView imgtD = (ImageView) customDialogVisitorHelp.findViewById(R.id.image_d_percent);
        MyTextView title = (MyTextView) customDialogVisitorHelp.findViewById(R.id.txt_visitor_help_title);
        title.setText(new KhmerRender().renderKhmer(getString(R.string.visitor_help)));

        Random random = new Random();
        int randomValue = random.nextInt(3); // number from 0 to 2
        // randomValue picks one of three layouts when the answer is in slot A or B.
        // randomValuenumb picks one of four when it is in slot C or D.
        int randomValuenumb = random.nextInt(4); // number from 0 to 3

        // The right slot always gets the top figure of its layout.
        if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer1)) {
            txtA.setText(getString(R.string.ninetyfive_percent));
            imgtA.setBackgroundResource(R.drawable.percent);
            if (randomValue == 0) {
                txtB.setText(getString(R.string.ninety_percent));
                txtC.setText(getString(R.string.twenty_percent));
                txtD.setText(getString(R.string.fourty_percent));

                imgtB.setBackgroundResource(R.drawable.ninetypercent);
                imgtC.setBackgroundResource(R.drawable.twenty);
                imgtD.setBackgroundResource(R.drawable.fourtypercent);
            } else if (randomValue == 1) {
                txtB.setText(getString(R.string.fifteenfive_percent));
                txtC.setText(getString(R.string.sixty_percent));
                txtD.setText(getString(R.string.fourty_percent));

                imgtB.setBackgroundResource(R.drawable.fifteenpercent);
                imgtC.setBackgroundResource(R.drawable.sixtypercent);
                imgtD.setBackgroundResource(R.drawable.fourtypercent);
            } else if (randomValue == 2) {
                txtB.setText(getString(R.string.ninety_percent));
                txtC.setText(getString(R.string.eighty_percent));
                txtD.setText(getString(R.string.seventy_percent));

                imgtB.setBackgroundResource(R.drawable.ninetypercent);
                imgtC.setBackgroundResource(R.drawable.eightypercent);
                imgtD.setBackgroundResource(R.drawable.seventypercent);
            }
        } else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer2)) {
            // With slot B right, slot B gets eighty_percent rather than the ninetyfive_percent
            // given to the right slot in the other three cases.
            txtB.setText(getString(R.string.eighty_percent));
            imgtB.setBackgroundResource(R.drawable.eightypercent);
            if (randomValue == 0) {
                txtA.setText(getString(R.string.seventy_percent));
                txtC.setText(getString(R.string.twenty_percent));
                txtD.setText(getString(R.string.fourty_percent));

                imgtA.setBackgroundResource(R.drawable.seventypercent);
                imgtC.setBackgroundResource(R.drawable.twenty);
                imgtD.setBackgroundResource(R.drawable.fourtypercent);
            } else if (randomValue == 1) {
                txtA.setText(getString(R.string.fifteenfive_percent));
                txtC.setText(getString(R.string.sixty_percent));
                txtD.setText(getString(R.string.fourty_percent));

                imgtA.setBackgroundResource(R.drawable.fifteenpercent);
                imgtC.setBackgroundResource(R.drawable.sixtypercent);
                imgtD.setBackgroundResource(R.drawable.fourtypercent);
            } else if (randomValue == 2) {
                txtA.setText(getString(R.string.ten_percent));
                txtC.setText(getString(R.string.twenty_percent));
                txtD.setText(getString(R.string.fourty_percent));

                imgtA.setBackgroundResource(R.drawable.tenpercent);
                imgtC.setBackgroundResource(R.drawable.twenty);
                imgtD.setBackgroundResource(R.drawable.fourtypercent);
            }
        } else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer3)) {
            // With slot C right, only randomValuenumb is read, so each of its four layouts is
            // equally likely.
            if (randomValuenumb == 0) {
                txtA.setText(getString(R.string.twenty_percent));
                txtB.setText(getString(R.string.ninety_percent));
                txtC.setText(getString(R.string.ninetyfive_percent));
                txtD.setText(getString(R.string.fourty_percent));

                imgtA.setBackgroundResource(R.drawable.twenty);
                imgtB.setBackgroundResource(R.drawable.ninetypercent);
                imgtC.setBackgroundResource(R.drawable.percent);
                imgtD.setBackgroundResource(R.drawable.fourtypercent);
            } else if (randomValuenumb == 1) {
                txtA.setText(getString(R.string.eighty_percent));
                txtB.setText(getString(R.string.twenty_percent));
                txtC.setText(getString(R.string.ninetyfive_percent));
                txtD.setText(getString(R.string.sixty_percent));

                imgtA.setBackgroundResource(R.drawable.eightypercent);
                imgtB.setBackgroundResource(R.drawable.twenty);
                imgtC.setBackgroundResource(R.drawable.percent);
                imgtD.setBackgroundResource(R.drawable.sixtypercent);
            } else if (randomValuenumb == 2) {
                txtA.setText(getString(R.string.eighty_percent));
                txtB.setText(getString(R.string.ninety_percent));
                txtC.setText(getString(R.string.ninetyfive_percent));
                txtD.setText(getString(R.string.fourty_percent));

                imgtA.setBackgroundResource(R.drawable.eightypercent);
                imgtB.setBackgroundResource(R.drawable.ninetypercent);
                imgtC.setBackgroundResource(R.drawable.percent);
                imgtD.setBackgroundResource(R.drawable.fourtypercent);
            } else if (randomValuenumb == 3) {
                txtA.setText(getString(R.string.seventy_percent));
                txtB.setText(getString(R.string.ninety_percent));
                txtC.setText(getString(R.string.ninetyfive_percent));
                txtD.setText(getString(R.string.twenty_percent));

                imgtA.setBackgroundResource(R.drawable.seventypercent);
                imgtB.setBackgroundResource(R.drawable.ninetypercent);
                imgtC.setBackgroundResource(R.drawable.percent);
                imgtD.setBackgroundResource(R.drawable.twenty);
            }
        } else {
            // Reached when slot D holds the answer and also when no slot matches it; slot D then
            // gets ninetyfive_percent in every layout.
            if (randomValuenumb == 0) {
                txtA.setText(getString(R.string.fourty_percent));
                txtB.setText(getString(R.string.ninety_percent));
                txtC.setText(getString(R.string.twenty_percent));
                txtD.setText(getString(R.string.ninetyfive_percent));

                imgtA.setBackgroundResource(R.drawable.fourtypercent);
                imgtB.setBackgroundResource(R.drawable.ninetypercent);
                imgtC.setBackgroundResource(R.drawable.twenty);
                imgtD.setBackgroundResource(R.drawable.percent);
            } else if (randomValuenumb == 1) {
                txtA.setText(getString(R.string.eighty_percent));
                txtB.setText(getString(R.string.ten_percent));
                txtC.setText(getString(R.string.twenty_percent));
                txtD.setText(getString(R.string.ninetyfive_percent));

                imgtA.setBackgroundResource(R.drawable.eightypercent);
                imgtB.setBackgroundResource(R.drawable.tenpercent);
                imgtC.setBackgroundResource(R.drawable.twenty);
                imgtD.setBackgroundResource(R.drawable.percent);
            } else if (randomValuenumb == 2) {
                txtA.setText(getString(R.string.eighty_percent));
                txtB.setText(getString(R.string.ten_percent));
                txtC.setText(getString(R.string.fourty_percent));
                txtD.setText(getString(R.string.ninetyfive_percent));

                imgtA.setBackgroundResource(R.drawable.eightypercent);
                imgtB.setBackgroundResource(R.drawable.tenpercent);
                imgtC.setBackgroundResource(R.drawable.fourtypercent);
                imgtD.setBackgroundResource(R.drawable.percent);
            } else if (randomValuenumb == 3) {
                txtA.setText(getString(R.string.seventy_percent));
                txtB.setText(getString(R.string.fifteenfive_percent));
                txtC.setText(getString(R.string.twenty_percent));
                txtD.setText(getString(R.string.ninetyfive_percent));

                imgtA.setBackgroundResource(R.drawable.seventypercent);
                imgtB.setBackgroundResource(R.drawable.fifteenpercent);
                imgtC.setBackgroundResource(R.drawable.twenty);
                imgtD.setBackgroundResource(R.drawable.percent);
            }
        }
        customDialogVisitorHelp.show();
    }

    /**
     * Pauses the game like the other dialogs. It then gives each of the nine contact images a
     * listener that closes this dialog and opens the answer dialog with that image's index, from 1
     * to 9.
     */
    @SuppressLint("CutPasteId")
    private void showDialogCallHelp() {
        if (booleanTime) {
            countdownTimer.cancel();
        }
        waitTimer.cancel();
        waitTimer.purge();
        timerTaskDialogShow.cancel();
        timerTaskDialogShow.purge();

        phoneVibrator();
        MyTextView title = (MyTextView) customDialogCallHelp.findViewById(R.id.txt_call_help_title);
        title.setText(new KhmerRender().renderKhmer(getString(R.string.call_help)));
        // Click on names to get answer
        ImageView imgnameChunNath = (ImageView) customDialogCallHelp.findViewById(R.id.chun_nath);
        imgnameChunNath.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker is dismissed before the answer dialog opens, so only one dialog is
                // showing at a time and dialogOpen sees the answer dialog.
                customDialogCallHelp.dismiss();
                showDialogAnserCall(1);
            }
        });
        // Click on names to get answer
        ImageView imgnameSinSisa = (ImageView) customDialogCallHelp.findViewById(R.id.sin_sisamuth);
        imgnameSinSisa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(2);
            }
        });
        // Click on names to get answer
        ImageView imgnameKevSarath = (ImageView) customDialogCallHelp.findViewById(R.id.kev_sarath);
        imgnameKevSarath.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(3);
            }
        });
        // Click on names to get answer
        ImageView imgnamesereySothea = (ImageView) customDialogCallHelp.findViewById(R.id.ros_sereysothea);
        imgnamesereySothea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(4);
            }
        });
        // Click on names to get answer
        ImageView imgnamepenRon = (ImageView) customDialogCallHelp.findViewById(R.id.pen_ron);
        imgnamepenRon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(5);
            }
        });
        // Click on names to get answer
        ImageView imgnameHuyMeas = (ImageView) customDialogCallHelp.findViewById(R.id.huy_meas);
        imgnameHuyMeas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(6);
            }
        });
        // Click on names to get answer
        ImageView imgnameKrBtes = (ImageView) customDialogCallHelp.findViewById(R.id.btn_itsnossnea);
        imgnameKrBtes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(7);
            }
        });

        ImageView imgnameMethak = (ImageView) customDialogCallHelp.findViewById(R.id.btn_baracheykrobtes);
        imgnameMethak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(8);
            }
        });

        ImageView imgnamePolMonos = (ImageView) customDialogCallHelp.findViewById(R.id.btn_kompolmonos);
        imgnamePolMonos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(9);
            }
        });

        customDialogCallHelp.show();
    }

    /**
     * Shows the picture for index multiPlay and a line naming the slot letter of the right answer.
     * Values 1 to 8 each pick one picture, and any other value, 9 included, falls to the final
     * else.
     */
    @SuppressLint("CutPasteId")
    private void showDialogAnserCall(int multiPlay) {
        if (booleanTime) {
            countdownTimer.cancel();
        }
        // showDialogCallHelp has already cancelled these, and cancelling again has no further
        // effect.
        waitTimer.cancel();
        waitTimer.purge();
        timerTaskDialogShow.cancel();
        timerTaskDialogShow.purge();

        phoneVibrator();
        if (booleanSound) {
            PickUpPlayer();
        }
        // close call button
        MyTextView closeCall = (MyTextView) customDialogAnswerCall.findViewById(R.id.btn_close_call_answer);
        closeCall.setText(new KhmerRender().renderKhmer(getString(R.string.close_call)));
        // Restarts the countdown from the paused remainder and re-enables the answer slots.
        // A 50 % help used earlier on this question stays in effect.
        closeCall.setOnClickListener(new View.OnClickListener() {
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

        MyTextView title = (MyTextView) customDialogAnswerCall.findViewById(R.id.txt_answercall_title);
        title.setText(new KhmerRender().renderKhmer(getString(R.string.call_help)));
        MyTextView txtView = (MyTextView) customDialogAnswerCall.findViewById(R.id.txt_answer_call);
        ImageView imgView = (ImageView) customDialogAnswerCall.findViewById(R.id.image_call_name);
        if (multiPlay == 1) {
            imgView.setBackgroundResource(R.drawable.beysachko);
        } else if (multiPlay == 2) {
            imgView.setBackgroundResource(R.drawable.borosortlet);
        } else if (multiPlay == 3) {
            imgView.setBackgroundResource(R.drawable.kompolnaksomtean);
        } else if (multiPlay == 4) {
            imgView.setBackgroundResource(R.drawable.nisetpdachsongkha);
        } else if (multiPlay == 5) {
            imgView.setBackgroundResource(R.drawable.tangpuhou);
        } else if (multiPlay == 6) {
            imgView.setBackgroundResource(R.drawable.superman);
        } else if (multiPlay == 7) {
            imgView.setBackgroundResource(R.drawable.itsmossnea);
        } else if (multiPlay == 8) {
            imgView.setBackgroundResource(R.drawable.boracheykrobtes);
        } else {
            imgView.setBackgroundResource(R.drawable.kompolmnos);
        }

        // The letter follows the slot order on screen, not the option letters in the data. For
        // example, if setQuestionView drew randomValue 1 and option A is right, answer3 matches
        // and the line names C.
        if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer1)) {
            txtView.setText(new KhmerRender().renderKhmer("A " + getString(R.string.right_answer)));
        } else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer2)) {
            txtView.setText(new KhmerRender().renderKhmer("B " + getString(R.string.right_answer)));
        } else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer3)) {
            txtView.setText(new KhmerRender().renderKhmer("C " + getString(R.string.right_answer)));
        } else {
            txtView.setText(new KhmerRender().renderKhmer("D " + getString(R.string.right_answer)));
        }
        customDialogAnswerCall.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed, so it never closes the activity from here; it opens the pause
        // dialog only while pauseEnabled is set. Other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Ask the user if they want to quit
            if (pauseEnabled)
                exitApp();
            return true; // This ensures it will not be handled again.
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Single route into the pause dialog, shared by the back key and onPause.
     */
    private void exitApp() {
        showDialogResume();
    }
}
