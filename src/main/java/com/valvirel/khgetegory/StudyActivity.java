/*
 * Runs one timed quiz round of up to 15 four-option questions, with a prize ladder, three one-use
 * helps and a pause dialog, and keeps the best prize in shared preferences. onCreate reads the
 * sound, vibration, clock and ad switches, then setQuestionView fills a question while
 * showAnimation and buttonAnimation slide it in with the buttons disabled. A Timer enables the
 * buttons 2800 ms later and starts the clock. A tap in onClick marks the choice and updates score
 * or live, and NextQuestion waits WAIT_TIME before showing either the next question or the result
 * from showDialog. Timer tasks run off the UI thread and pass all view work through runOnUiThread.
 */
package com.valvirel.khgetegory;

import android.app.Dialog;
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
import com.valvirel.databasegetegorykh.StudyDatabaseHelper;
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
 * Acts as the click listener of the four answer views and the three help views, which
 * setEventListener registers; onClick tells them apart by view id.
 */
public class StudyActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Delay in milliseconds between an answer and NextQuestion's next step, so the right and wrong
     * colors, the blink and the sound can be seen. Any popup opened during this gap cancels it,
     * and answerPending lets the popup schedule it again.
     */
    private static final int WAIT_TIME = 3000; //3 sec.
    /**
     * Views from activity_main used as buttons and labels; init binds them, so it must run before
     * setQuestionView, showAnimation or setEventListener touch them.
     */
    private MyTextView btnAnswer1, btnAnswer2, btnAnswer3, btnAnswer4, tvquestion, tvTime, tvPoint, tvHelping;
    private MyTextView btnHalfHelp, btnVisitor, btnHelpCall;

    /**
     * Trimmed text of the option shown on answer views A to D for the current question. onClick,
     * FiftyPercentHelp and both help dialogs find the correct position by comparing the question's
     * answer with these, never with the button labels.
     */
    private String answer1, answer2, answer3, answer4;
    /**
     * The question on screen, taken by setQuestionView from the first entry of the list the helper
     * returns.
     */
    private Question currentquestion;
    //quesList holds the questions read from the database
    List<Question> quesList;
    private StudyDatabaseHelper databaseHelper;
    /**
     * Drives initDialogShow. onDestroy cancels it, as each popup method does, and after that the
     * last built dialog instances are reused.
     */
    private Timer timerTaskDialogShow;
    /**
     * Holds the latest one-shot delayed step: the 2800 ms enable step of setQuestionView, the
     * WAIT_TIME advance of NextQuestion, or the 400 ms ad step after the result. Each schedule
     * replaces the field, so cancel only stops the most recent one.
     */
    private Timer waitTimer;
    /**
     * Created only when the clock switch is on; every call on it sits behind a booleanTime check.
     */
    private GameTimer gameTimer;
    /**
     * 1-based number of the question on screen. setQuestionView raises it and MoneyGame reads it
     * to choose the prize.
     */
    int currentquestionnumb = 0;
    /**
     * score holds the prize for the last correct answer, not a running sum. qid counts the
     * questions left: it starts at 15 and falls by one per setQuestionView, so it reaches 0 when
     * question 15 is shown and NextQuestion ends the round after that answer.
     */
    private int score = 0, qid = 15;
    /**
     * Built by setupCountDown or setupCountDownResume only when booleanTime is true; with the
     * clock off it stays null, and each use checks booleanTime first.
     */
    private CountDownTimer countdownTimer;
    private Vibrator vibrate;
    /**
     * Loaded again for each question; the answer views' animations are cleared again in the end,
     * resume and help paths.
     */
    private Animation animSlideButton = null, animSlideButton1 = null, animSlideButton2 = null,
            animSlideButton3 = null, animationSlidQuestion = null, animationSlidCorrect = null;
    /**
     * These stay null until the first run of initDialogShow, 1000 ms after onCreate. All five are
     * built together, so dialogOpen only checks customDialog for null.
     */
    private Dialog customDialog = null, customDialogResume = null, customDialogVisitorHelp = null,
            customDialogCallHelp = null, customDialogAnswerCall = null;
    /**
     * MyPrefsFile holds the setting switches, the best prize under SCORE_STUDY and the ADSSTUDY
     * flag.
     */
    private SharedPreferences prefs;
    /**
     * Points at the sound player created last. Each sound method replaces it with a new player,
     * which resets and releases itself when it completes.
     */
    private MediaPlayer mediaPlayer;
    /**
     * live, help, helpboom and helpcall each start at 1, so one wrong answer ends the round and
     * each help works once. scroreplay caches the stored best prize, read just before a save
     * decision.
     */
    private int live = 1, help = 1, helpboom = 1, helpcall = 1, scroreplay;
    /**
     * Read once in onCreate. booleanTime decides whether gameTimer and countdownTimer exist at
     * all.
     */
    private boolean booleanSound, booleanVibrator, booleanTime, booleanshowAd;
    private SharedPreferenceSave sharedPreferenceSave;
    private AdView mAdView;
    /**
     * Set when the interstitial load succeeds and cleared to null when it fails;
     * displayInterstitial shows it only when it is non-null.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * False until the first question's buttons are enabled. onKeyDown and onPause open the pause
     * dialog only once it is true, and no code here sets it back to false.
     */
    private boolean pauseEnabled = false;
    /**
     * True during the pause after an answer, until the next question or the result dialog comes.
     */
    private boolean answerPending = false;
    private final String TAG = StudyActivity.class.getSimpleName();

    /**
     * Milliseconds left on the clock, written on every tick. setupCountDownResume restarts from it
     * and NextQuestion sets it back to 30000.
     */
    long resumeTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the dialog rebuild timer before the layout exists. Its first run comes 1000 ms
        // later on the UI thread, after onCreate has returned.
        initDialogShow();
        setContentView(R.layout.activity_main);

        mediaPlayer = new MediaPlayer();
        sharedPreferenceSave = new SharedPreferenceSave();

        // Each switch defaults to true when the preference has never been written.
        prefs = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        booleanSound = prefs.getBoolean("toggleButton", true);
        booleanVibrator = prefs.getBoolean("toggleButtonVibrator", true);
        booleanTime = prefs.getBoolean("toggleButtonTime", true);
        booleanshowAd = prefs.getBoolean("ADSSTUDY", true);
        if (booleanSound) {
            mediaPlayer.release();
        }

        // The clock objects are built only when the clock switch is on. Later code that touches
        // countdownTimer or gameTimer checks booleanTime again.
        if(booleanTime) {
            gameTimer = new GameTimer(this);
            setupCountDown();
        }
        // Order matters here. init binds the views that setQuestionView fills, setEventListener
        // wires them, and showAnimation then slides them in with the buttons disabled.
        init();
        setQuestionView();
        setEventListener();
        showAnimation();
        // Fetched after the first question is built. phoneVibrator first runs from a tap or a
        // popup, after this assignment.
        vibrate = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        // Starts loading the interstitial now, so it can be ready when the round ends and
        // NextQuestion calls displayInterstitial.
        showInstitialAd();

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });


        // The layout's banner view loads its own request. Of the listener's callbacks, only
        // onAdLoaded does anything.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                showbannerad();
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

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
            }

        });
    }

    private void showbannerad() {
        AdView bannerAdView = new AdView(this);
        bannerAdView.setAdSize(AdSize.BANNER);
        bannerAdView.setAdUnitId(getString(R.string.adUnitid));
    }

    /**
     * Requests one interstitial. The callback runs later and only stores or clears
     * mInterstitialAd, so nothing is shown from here.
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
                mInterstitialAd = interstitialAd;
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                mInterstitialAd = null;
            }
        });
    }

    /**
     * Shows the loaded interstitial if there is one. Otherwise it only logs, and the end of the
     * round goes on without an ad.
     */
    public void displayInterstitial() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

    /**
     * Rebuilds all five dialogs every 1000 ms, starting after 1000 ms, until the timer is
     * cancelled. showDialog, the pause dialog and the help dialogs cancel this timer first, so the
     * instance they fill is the one that stays open.
     */
    private void initDialogShow() {
        timerTaskDialogShow = new Timer();
        timerTaskDialogShow.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Skips the rebuild while any of the five dialogs is showing, so a dialog
                        // on screen is never swapped for a fresh instance behind it.
                        if (dialogOpen()) {
                            return;
                        }
                        // Puts the activity window in fullscreen on each tick, before the dialogs
                        // are built.
                        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        // All five share the custom theme, have no title and cannot be cancelled
                        // with Back, so each one closes only through its own buttons.
                        customDialog = new Dialog(StudyActivity.this, R.style.ThemeDialogCustom);
                        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        customDialog.setCancelable(false);
                        customDialog.setContentView(R.layout.message_popup);

                        customDialogResume = new Dialog(StudyActivity.this, R.style.ThemeDialogCustom);
                        customDialogResume.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        customDialogResume.setCancelable(false);
                        customDialogResume.setContentView(R.layout.resume_popup);

                        customDialogVisitorHelp = new Dialog(StudyActivity.this, R.style.ThemeDialogCustom);
                        customDialogVisitorHelp.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        customDialogVisitorHelp.setCancelable(false);
                        customDialogVisitorHelp.setContentView(R.layout.visitor_popup);

                        customDialogCallHelp = new Dialog(StudyActivity.this, R.style.ThemeDialogCustom);
                        customDialogCallHelp.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        customDialogCallHelp.setCancelable(false);
                        customDialogCallHelp.setContentView(R.layout.help_call_popup);

                        customDialogAnswerCall = new Dialog(StudyActivity.this, R.style.ThemeDialogCustom);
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
        // A null customDialog means nothing has been built yet. The check short-circuits there,
        // before the other four fields are read.
        return customDialog != null && (customDialog.isShowing() || customDialogResume.isShowing()
                || customDialogVisitorHelp.isShowing() || customDialogCallHelp.isShowing()
                || customDialogAnswerCall.isShowing());
    }

    /**
     * MediaPlayer.create returns a player that is already prepared, and start plays it at once.
     * The completion listener resets and releases that same player. Every sound method below
     * follows this pattern with its own raw resource.
     */
    private void StartUpQuestion() {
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
    }

    /**
     * Wrong-answer sound, played from onClick when the sound switch is on.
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
     * Right-answer sound, played from onClick on a correct choice.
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
     * Ringing sound, played when the call help is tapped.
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
     * Played when the answer-call dialog opens after a picture is chosen.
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
     * Played by showDialog when the final prize is below the top prize.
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
     * Played by showDialog when the top prize is reached.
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
     * Played when the pause dialog or the visitor help dialog opens.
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
     * Played when the 50% help hides two options.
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
     * Played on dialog button presses.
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
            exitApp();
        }
    }

    @Override
    protected void onDestroy() {
        // countdownTimer only exists with the clock on. The two Timers exist in every setup, and a
        // second cancel on a java.util.Timer has no effect, so cancelling them here after a popup
        // already did is harmless.
        if(booleanTime) {
            countdownTimer.cancel();
        }
        waitTimer.cancel();
        timerTaskDialogShow.cancel();
        if (!booleanSound) {
            mediaPlayer.release();
        }
        super.onDestroy();
    }

    /*****************************************
     * Create the database helper and bind the views
     ******************************************************/
    public void init() {
        // Creates the question helper before setQuestionView reads from it.
        databaseHelper = new StudyDatabaseHelper(this);
        tvTime = (MyTextView) findViewById(R.id.txtduration);
        tvPoint = (MyTextView) findViewById(R.id.txtpoint);
        tvHelping = (MyTextView) findViewById(R.id.txt_help);
        KhmerRender register = new KhmerRender();
        // Shows a prize of 0 until MoneyGame rewrites the label after the first correct answer.
        tvPoint.setText(register.renderKhmer(getString(R.string.point) + ":" + "0") + " ៛");
        tvHelping.setText(register.renderKhmer(getString(R.string.helping)));
        tvquestion = (MyTextView) findViewById(R.id.txtquestion);
        btnAnswer1 = (MyTextView) findViewById(R.id.btnanswer1);
        btnAnswer2 = (MyTextView) findViewById(R.id.btnanswer2);
        btnAnswer3 = (MyTextView) findViewById(R.id.btnanswer3);
        btnAnswer4 = (MyTextView) findViewById(R.id.btnanswer4);
        btnVisitor = (MyTextView) findViewById(R.id.txt_visitorhelp);
        btnHalfHelp = (MyTextView) findViewById(R.id.txt_50percenthelp);
        btnHelpCall = (MyTextView) findViewById(R.id.txt_callhelp);

        // INVISIBLE keeps the time view's space in the layout, so the other views stay in place
        // when the clock is off.
        if (!booleanTime) {
            tvTime.setVisibility(View.INVISIBLE);
        }
    }

    /**********************************************
     * Vibrate the phone when vibration is enabled
     ********************************************/
    private void phoneVibrator() {
        if (booleanVibrator) {
            // Vibrates for 500 ms. vibrate is only assigned in onCreate, so this must not run
            // earlier.
            vibrate.vibrate(500);
        }
    }

    /*****************************************
     * This is method is for Set Animation after get questions from database
     ******************************************************/
    private void showAnimation() {
        Random rand = new Random();
        // nextInt(4) gives an index from 0 to 3 into the four entrance animations below; for
        // example 2 picks push_down_in.
        int picker = rand.nextInt(4);
        int[] animResources = new int[]{R.anim.slide_in_right, R.anim.slide_in_left, R.anim.push_down_in,
                R.anim.animation};

        int selected = animResources[picker];
        animationSlidQuestion = AnimationUtils.loadAnimation(getApplicationContext(), selected);
        tvquestion.startAnimation(animationSlidQuestion);
        buttonAnimation();
    }

    /*****************************************
     * This is method is for Set Animation Button after get questions from database
     ******************************************************/
    private void buttonAnimation() {
        // Answer and help views stay disabled while they slide in; setQuestionView's 2800 ms step
        // enables them again.
        btnAnswer1.setEnabled(false);
        btnAnswer2.setEnabled(false);
        btnAnswer3.setEnabled(false);
        btnAnswer4.setEnabled(false);
        btnVisitor.setEnabled(false);
        btnHalfHelp.setEnabled(false);
        btnHelpCall.setEnabled(false);

        // Each answer view gets its own animation resource.
        animSlideButton = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_in);  //btnA
        animSlideButton1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_in1); //btnB
        animSlideButton2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_in2); //btnC
        animSlideButton3 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_in3); //btnD
        btnAnswer1.startAnimation(animSlideButton);
        btnAnswer2.startAnimation(animSlideButton1);
        btnAnswer3.startAnimation(animSlideButton2);
        btnAnswer4.startAnimation(animSlideButton3);

        // Plays the start sound 400 ms after the animations begin. The Timer thread passes it to
        // the UI thread, and the sound switch is checked when the task fires.
        Timer soundTimer = new Timer();
        soundTimer.schedule(new TimerTask() {
            @Override
            public void run() {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (booleanSound) {
                            StartUpQuestion();
                        }
                    }
                });
            }
        }, 400);
    }

    //set questions in activity_main
    /*****************************
     * This is method get question from database
     *******************************************************/
    public void setQuestionView() {

        // Raised before the text is built, so the first question shows as 1.
        currentquestionnumb++;
        // Reads the whole list on each call and uses its first entry; which question that is
        // depends on the helper's query.
        quesList = databaseHelper.getAllQuestions(); //get all list questions.
        currentquestion = quesList.get(0); //get index of list
        KhmerRender register = new KhmerRender();
        tvquestion.setText(register.renderKhmer(currentquestionnumb + "." + currentquestion.getQUESTION()));

        String one = currentquestion.getOPTA();
        String two = currentquestion.getOPTB();
        String three = currentquestion.getOPTC();
        String four = currentquestion.getOPTD();

        // pick, from 0 to 3, chooses one of four fixed orders of the stored options. For example
        // pick 1 shows option B as A, option C as B, option A as C and option D as D.
        Random rand = new Random();
        int pick = rand.nextInt(4);

        if (pick == 0) {
            btnAnswer1.setText(register.renderKhmer("A." + four));
            btnAnswer2.setText(register.renderKhmer("B." + two));
            btnAnswer3.setText(register.renderKhmer("C" + '\u200B' + "." + three));
            btnAnswer4.setText(register.renderKhmer("D" + '\u200B' + "." + one));
            // Labels carry the letter prefix. answer1 to answer4 keep only the trimmed option
            // text, which is what onClick compares.
            answer1 = four.trim();
            answer2 = two.trim();
            answer3 = three.trim();
            answer4 = one.trim();

        } else if (pick == 1) {
            btnAnswer1.setText(register.renderKhmer("A." + two));
            btnAnswer2.setText(register.renderKhmer("B." + three));
            btnAnswer3.setText(register.renderKhmer("C" + '\u200B' + "." + one));
            btnAnswer4.setText(register.renderKhmer("D" + '\u200B' + "." + four));
            answer1 = two.trim();
            answer2 = three.trim();
            answer3 = one.trim();
            answer4 = four.trim();

        } else if (pick == 2) {
            btnAnswer1.setText(register.renderKhmer("A." + three));
            btnAnswer2.setText(register.renderKhmer("B" + '\u200B' + "." + one));
            btnAnswer3.setText(register.renderKhmer("C" + '\u200B' + "." + four));
            btnAnswer4.setText(register.renderKhmer("D" + '\u200B' + "." + two));
            answer1 = three.trim();
            answer2 = one.trim();
            answer3 = four.trim();
            answer4 = two.trim();

        } else if (pick == 3) {
            btnAnswer1.setText(register.renderKhmer("A." + one));
            btnAnswer2.setText(register.renderKhmer("B" + '\u200B' + "." + four));
            btnAnswer3.setText(register.renderKhmer("C" + '\u200B' + "." + two));
            btnAnswer4.setText(register.renderKhmer("D" + '\u200B' + "." + three));
            answer1 = one.trim();
            answer2 = four.trim();
            answer3 = two.trim();
            answer4 = three.trim();
        }

        // After 2800 ms, the moment the entrance animations have had time to finish, the answer
        // and unused help buttons become active, the countdown starts if it is on, and the back key
        // starts opening the pause dialog.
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
                        // An exception from starting the clock is printed, and the step still goes
                        // on to set pauseEnabled.
                        try {
                            if (booleanTime) {
                                countdownTimer.start();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        pauseEnabled = true;
                    }
                });
            }
        }, 2800);
        // Falls once per shown question; NextQuestion reads it to decide whether another question
        // follows.
        qid--;

    }

    /**************
     * This is method is for add score in the memory*
     *****************************************************/
    private void addScoreToDatabase() {

        // Writes score under SCORE_STUDY and uses commit, which writes synchronously. Every caller
        // first checks that score beats the stored value, so the key keeps the best prize.
        SharedPreferences pref = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        SharedPreferences.Editor editorScore = pref.edit();
        editorScore.putInt("SCORE_STUDY", score);
        editorScore.commit();
    }

    /**************
     * Countdown timer for each question
     *****************************************************/
    private void setupCountDown() {
        // 30000 ms in 100 ms ticks. The clock is only built here; setQuestionView's enable step or
        // a resume starts it.
        countdownTimer = new CountDownTimer(30000, 100) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds within the current minute, as two digits. For example 12,340 ms
                // left gives 12 - 0 = "12", and 9,900 ms gives "09", which parses to 9 and
                // switches the text to the warning color.
                String time = String.format("%02d", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                tvTime.setText(time + " s");
                int countTime = Integer.valueOf(time);
                if (countTime < 10) {
                    tvTime.setTextColor(Color.parseColor("#D70A0A"));
                }
                // Saved on every tick so a pause or help can restart the clock from here.
                resumeTimer = millisUntilFinished;
            }

            // Time running out ends the round: the best prize is saved if beaten, and the result
            // dialog opens with the current score.
            @Override
            public void onFinish() {
                if(booleanTime) {
                    gameTimer.reset();
                    countdownTimer.cancel();
                }
                waitTimer.cancel();
                btnAnswer1.clearAnimation();
                btnAnswer2.clearAnimation();
                btnAnswer3.clearAnimation();
                btnAnswer4.clearAnimation();
                scroreplay = prefs.getInt("SCORE_STUDY", 0);
                if (score > scroreplay) {
                    addScoreToDatabase();
                }
                showDialog();
            }
        };
    }

    /*****************************************************************************************
     * This is method is  when resum game after pause
     **************************************************/
    private void setupCountDownResume() {
        // Same clock as setupCountDown but starting from resumeTimer. For example, paused with
        // 12,300 ms left, it runs 12,300 ms before onFinish. The caller starts it.
        countdownTimer = new CountDownTimer(resumeTimer, 100) {

            @Override
            public void onTick(long millisUntilFinished) {
                String time = String.format("%02d", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                tvTime.setText(time + " s");
                int countTime = Integer.valueOf(time);
                if (countTime < 10) {
                    tvTime.setTextColor(Color.parseColor("#D70A0A"));
                }
                resumeTimer = millisUntilFinished;
            }

            @Override
            public void onFinish() {
                if(booleanTime)
                {
                    gameTimer.reset();
                    countdownTimer.cancel();
                }

                waitTimer.cancel();
                btnAnswer1.clearAnimation();
                btnAnswer2.clearAnimation();
                btnAnswer3.clearAnimation();
                btnAnswer4.clearAnimation();
                scroreplay = prefs.getInt("SCORE_STUDY", 0);
                if (score > scroreplay) {
                    addScoreToDatabase();
                }
                showDialog();
            }
        };
    }

    /********
     * Reset the background of the answer buttons
     **************************************************/
    private void buttonClearBackground() {
        // Puts back the normal drawable after an answer or a resume has marked views as right or
        // wrong.
        btnAnswer1.setBackgroundResource(R.drawable.btn_quess_click);
        btnAnswer2.setBackgroundResource(R.drawable.btn_quess_click);
        btnAnswer3.setBackgroundResource(R.drawable.btn_quess_click);
        btnAnswer4.setBackgroundResource(R.drawable.btn_quess_click);
    }

    /****
     * This is method is get next question when click the button
     * ***********************/
    private void NextQuestion() {

        // With the clock on, the running clock is cancelled and a fresh 30-second one is built but
        // not started; the next question's enable step starts it.
        if(booleanTime) {
            gameTimer.reset();
            countdownTimer.cancel();
            setupCountDown();
            resumeTimer = 30000;
        }
        // Marks the WAIT_TIME gap. A popup that cancels waitTimer during the gap sees this flag
        // and calls NextQuestion again to reschedule.
        answerPending = true;
        // Shows a full clock in the normal color at once, whether the clock is visible or hidden.
        tvTime.setTextColor(Color.parseColor("#FFFFFF"));
        tvTime.setText("30" + " s");
        // Cancels any pending enable step of the current question before scheduling the advance.
        waitTimer.cancel();
        waitTimer = new Timer();
        waitTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        answerPending = false;
                        // Goes on only while questions remain and the player has a life. With live
                        // at 1, one wrong answer makes it 0 and ends the round here.
                        if (qid > 0 && live > 0) {
                            currentquestion = quesList.get(0); //set position of list questions from database
                            // Brings back the two views the 50% help may have hidden.
                            btnAnswer1.setVisibility(View.VISIBLE);
                            btnAnswer2.setVisibility(View.VISIBLE);
                            btnAnswer3.setVisibility(View.VISIBLE);
                            btnAnswer4.setVisibility(View.VISIBLE);
                            buttonClearBackground();
                            setQuestionView();
                            showAnimation();
                        } else {
                            // Round over: a new best prize is stored, the result dialog opens, and
                            // 400 ms later the interstitial may show.
                            btnAnswer1.clearAnimation();
                            btnAnswer2.clearAnimation();
                            btnAnswer3.clearAnimation();
                            btnAnswer4.clearAnimation();
                            scroreplay = prefs.getInt("SCORE_STUDY", 0);
                            if (score > scroreplay) {
                                addScoreToDatabase();
                            }
                            showDialog();

                            waitTimer = new Timer();
                            waitTimer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // When the ad flag read in onCreate is true, the
                                            // interstitial is shown once and ADSSTUDY is stored as
                                            // false, which is the value onCreate reads into
                                            // booleanshowAd.
                                            if (booleanshowAd) {
                                                displayInterstitial();
                                                SharedPreferenceSave save = sharedPreferenceSave;
                                                SharedPreferences pref = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
                                                SharedPreferences.Editor editoradsplay = pref.edit();
                                                editoradsplay.putBoolean("ADSSTUDY", false);
                                                editoradsplay.commit();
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

    /*****************************************
     * This is method is for set listener of all button solution
     ******************************************************/
    public void setEventListener() {
        btnAnswer1.setOnClickListener(this);
        btnAnswer2.setOnClickListener(this);
        btnAnswer3.setOnClickListener(this);
        btnAnswer4.setOnClickListener(this);
        btnVisitor.setOnClickListener(this);
        btnHalfHelp.setOnClickListener(this);
        btnHelpCall.setOnClickListener(this);
    }

    /*****************************************
     * This is method is for set methode click answerbutton
     ******************************************************/
    @Override
    public void onClick(View v) {

        // Each answer case first disables all four answer views, so a second tap cannot score
        // twice. It then compares the question's trimmed answer, ignoring case, with the stored
        // option texts.
        switch (v.getId()) {
            case R.id.btnanswer1:
                phoneVibrator();
                btnAnswer1.setEnabled(false);
                btnAnswer2.setEnabled(false);
                btnAnswer3.setEnabled(false);
                btnAnswer4.setEnabled(false);
                // On a correct choice MoneyGame sets the prize for this question number. Otherwise
                // the tapped view is marked wrong, the view holding the correct option blinks and
                // live drops by one. The last branch runs whenever no earlier one matched, so it
                // also covers an answer that equals none of the options.
                if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer1)) //Right
                {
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
                    btnAnswer1.setBackgroundResource(R.drawable.btn_press_wrong);
                    btnAnswer4.setBackgroundResource(R.drawable.btn_press_hover);
                    animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
                    btnAnswer4.startAnimation(animationSlidCorrect);
                    if (booleanSound) {
                        WrongPlayer();
                    }
                    live--;
                }
                // Runs for right and wrong answers alike; after WAIT_TIME, NextQuestion decides
                // whether the round goes on.
                NextQuestion();
                break;

            case R.id.btnanswer2:
                phoneVibrator();
                btnAnswer1.setEnabled(false);
                btnAnswer2.setEnabled(false);
                btnAnswer3.setEnabled(false);
                btnAnswer4.setEnabled(false);

                // Same checks with answer2 tried first, then the others in A, C, D order.
                if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer2)) //RIGHT
                {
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
                // answer3 is tried first, then A and B, with D in the last branch.
                if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer3)) //RIGHT
                {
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
                // answer4 is tried first, then A and B, with C in the last branch.
                if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer4)) //RIGHT
                {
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

            // Each help turns its button red and disables it. setQuestionView enables only the
            // unused help buttons again for the next question.
            case R.id.txt_visitorhelp:
                btnVisitor.setBackgroundResource(R.drawable.visitor_red);
                btnVisitor.setEnabled(false);
                help--;
                showDialogVisitorHelp();
                break;
            case R.id.txt_50percenthelp:
                btnHalfHelp.setBackgroundResource(R.drawable.halfhelp_red);
                btnHalfHelp.setEnabled(false);
                helpboom--;
                FiftyPercentHelp();
                break;
            case R.id.txt_callhelp:
                // The ringing starts here, before the list of people to call opens.
                if (booleanSound) {
                    CallPlayer();
                }
                btnHelpCall.setBackgroundResource(R.drawable.callhelp_red);
                btnHelpCall.setEnabled(false);
                helpcall--;
                showDialogCallHelp();
                break;

        }

    }

    /*****************************
     * This Methode is call the dialog when the game over or finish
     *******************************************************/
    private void showDialog() {
        // Stops every timer, so nothing can advance the round or rebuild customDialog while the
        // result is on screen.
        if(booleanTime) {
            gameTimer.reset();
            countdownTimer.cancel();
        }

        waitTimer.cancel();
        waitTimer.purge();

        timerTaskDialogShow.cancel();
        timerTaskDialogShow.purge();

        phoneVibrator();
        String valueOfscore = String.valueOf(score);
        scroreplay = prefs.getInt("SCORE_STUDY", 0);

        final MyTextView highscore = (MyTextView) customDialog.findViewById(R.id.txt_score);
        KhmerRender render = new KhmerRender();
        highscore.setText(render.renderKhmer(valueOfscore) + " ៛");
        final MyTextView grade = (MyTextView) customDialog.findViewById(R.id.txt_grade);
        // Only the top prize of 100,000,000, from question 15, reaches the pass grade. For example
        // 50,000,000 after question 14 is below it and gets the fail text and sound.
        if (score < 100000000) {
            grade.setText(render.renderKhmer(getString(R.string.fail_level)));
            if (booleanSound) {
                FailedPlayer();
            }
        } else {
            grade.setText(render.renderKhmer(getString(R.string.pass_level)));
            if (booleanSound) {
                PerfectPlayer();
            }

        }

        // Replay finishes this activity and starts it again with the same intent, so every field
        // starts over at its initial value.
        Button btn_replay = (Button) customDialog.findViewById(R.id.btn_replay);
        btn_replay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (booleanSound) {
                    PopUpPlayer();
                }
                customDialog.dismiss();
                finish();
                startActivity(getIntent());
                overridePendingTransition(R.anim.alpha, R.anim.alpha);
            }
        });

        // Home stops the timers where needed and closes the dialog. Errors are printed, and the
        // activity finishes in every case.
        Button btn_home = (Button) customDialog.findViewById(R.id.btn_home);
        btn_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    if (customDialog != null && customDialog.isShowing()) {
                        customDialog.dismiss();
                    }
                    if(booleanTime) {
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

        // Opens PostToWall on top; the result dialog and this activity stay as they are.
        Button btn_FB = (Button) customDialog.findViewById(R.id.btn_fb);
        btn_FB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (booleanSound) {
                    PopUpPlayer();
                }

                try {
                    Intent intent = new Intent(getApplicationContext(), PostToWall.class);
                    startActivity(intent);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        customDialog.show();

    }

    /*****************************
     * This Methode is call the dialog when the user want to leave the page
     *******************************************************/
    private void showDialogResume() {

        // Pause dialog, opened by the back key. The timers stop here, with the countdown on the
        // clock too, and resumeTimer keeps the time that was left.
        if(booleanTime) {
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

        final TextView resume = (TextView) customDialogResume.findViewById(R.id.btn_resum);
        KhmerRender resum = new KhmerRender();
        resume.setText(resum.renderKhmer(getString(R.string.resum_game)));
        resume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialogResume.dismiss();
                if (booleanSound) {
                    PopUpPlayer();
                }
                // If the pause came during the WAIT_TIME gap after an answer, the cancelled
                // advance is scheduled again and the answer views stay disabled.
                if (answerPending) {
                    NextQuestion();
                    return;
                }
                // Only the helps still left become active again.
                btnVisitor.setEnabled(help > 0);
                btnHalfHelp.setEnabled(helpboom > 0);
                btnHelpCall.setEnabled(helpcall > 0);
                if(booleanTime) {
                    // The clock restarts from the time saved at the last tick.
                    setupCountDownResume();
                    countdownTimer.start();
                }
                onResume();
                // Resuming enables the options again. Any hidden by the 50% help stay hidden.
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

        final TextView restart = (TextView) customDialogResume.findViewById(R.id.btn_restart);
        KhmerRender restarts = new KhmerRender();
        restart.setText(restarts.renderKhmer(getString(R.string.restart_game)));
        // Same restart as the replay button of the result dialog.
        restart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (booleanSound) {
                    PopUpPlayer();
                }
                customDialogResume.dismiss();
                finish();
                startActivity(getIntent());
                overridePendingTransition(R.anim.alpha, R.anim.alpha);
            }
        });

//Leave the Game.
        final TextView finish = (TextView) customDialogResume.findViewById(R.id.btn_finish);
        KhmerRender leave = new KhmerRender();
        finish.setText(leave.renderKhmer(getString(R.string.leave_game)));
        // Leave: all timers stop first (the clock only with the countdown on), then it finishes.
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (customDialogResume != null && customDialogResume.isShowing()) {
                        customDialogResume.dismiss();
                    }
                    if(booleanTime) {
                        gameTimer.reset();
                        countdownTimer.cancel();
                    }
                    waitTimer.cancel();
                    waitTimer.purge();

                    timerTaskDialogShow.cancel();
                    timerTaskDialogShow.purge();
                } catch (Exception e) {
                    e.printStackTrace();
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

    /***************************
     * Set the prize money for the current question
     **************************************************/
    private void MoneyGame() {
        // Replaces score instead of adding to it: the prize is the ladder value for
        // currentquestionnumb. For example, a correct answer on question 9 sets 1,600,000. Any
        // number above 14 gets 100,000,000. reScore is the same amount with thousands separators,
        // used for the label.
        score = 0;
        String reScore = "0";
        if (currentquestionnumb == 1) {
            score = 0 + 10000;
            reScore = "10,000";
        } else if (currentquestionnumb == 2) {
            score = 0 + 20000;
            reScore = "20,000";
        } else if (currentquestionnumb == 3) {
            score = 0 + 30000;
            reScore = "30,000";
        } else if (currentquestionnumb == 4) {
            score = 0 + 50000;
            reScore = "50,000";
        } else if (currentquestionnumb == 5) {
            score = 0 + 100000;
            reScore = "100,000";
        } else if (currentquestionnumb == 6) {
            score = 0 + 200000;
            reScore = "200,000";
        } else if (currentquestionnumb == 7) {
            score = 0 + 400000;
            reScore = "400,000";
        } else if (currentquestionnumb == 8) {
            score = 0 + 800000;
            reScore = "800,000";
        } else if (currentquestionnumb == 9) {
            score = 0 + 1600000;
            reScore = "1,600,000";
        } else if (currentquestionnumb == 10) {
            score = 0 + 3200000;
            reScore = "3,200,000";
        } else if (currentquestionnumb == 11) {
            score = 0 + 6400000;
            reScore = "6,400,000";
        } else if (currentquestionnumb == 12) {
            score = 0 + 12500000;
            reScore = "12,500,000";
        } else if (currentquestionnumb == 13) {
            score = 0 + 25000000;
            reScore = "25,000,000";
        } else if (currentquestionnumb == 14) {
            score = 0 + 50000000;
            reScore = "50,000,000";
        } else {
            score = 0 + 100000000;
            reScore = "100,000,000";
        }
        KhmerRender render = new KhmerRender();
        tvPoint.setText(render.renderKhmer(getString(R.string.point) + ":" + reScore) + " ៛");
    }

    /*****************************
     * 50%half help method
     *******************************************************/
    private void FiftyPercentHelp() {
        if (booleanSound) {
            BoomPlayer();
        }
        // Hides two views that do not hold the correct option. For A it hides B and C, for B it
        // hides A and C, for C it hides A and D, and in every other case A and C. NextQuestion
        // makes them visible again.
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

    /*****************************
     * This Methode is call the dialog when vistor help
     *******************************************************/
    private void showDialogVisitorHelp() {
        // With the countdown on the clock stops here, and the wait timer and the dialog rebuild
        // timer stop in either case.
        if(booleanTime)
            countdownTimer.cancel();
        waitTimer.cancel();
        timerTaskDialogShow.cancel();
        phoneVibrator();
        // Captured so the close listener dismisses the instance shown now.
        final Dialog visitorDialog = customDialogVisitorHelp;
        if (booleanSound) {
            GamerOverPlayer();
        }

        final MyTextView backGame = (MyTextView) customDialogVisitorHelp.findViewById(R.id.btn_return_visitor);
        KhmerRender reback = new KhmerRender();
        backGame.setText(reback.renderKhmer(getString(R.string.return_back)));
        backGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                visitorDialog.dismiss();
                if (booleanSound) {
                    PopUpPlayer();
                }
                // Same gap rescheduling as the pause dialog, for a help opened between an answer
                // and the next question.
                if (answerPending) {
                    NextQuestion();
                    return;
                }
                // The clock restarts from the time left when the help was taken. The help views
                // keep the state they had.
                if(booleanTime) {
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
        TextView answerTextA = (TextView) customDialogVisitorHelp.findViewById(R.id.txt_a);
        TextView answerTextB = (TextView) customDialogVisitorHelp.findViewById(R.id.txt_b);
        TextView answerTextC = (TextView) customDialogVisitorHelp.findViewById(R.id.txt_c);
        TextView answerTextD = (TextView) customDialogVisitorHelp.findViewById(R.id.percent_d);
        ImageView imageA = (ImageView) customDialogVisitorHelp.findViewById(R.id.image_a_percent);
        ImageView imageB = (ImageView) customDialogVisitorHelp.findViewById(R.id.image_b_percent);
        ImageView imageC = (ImageView) customDialogVisitorHelp.findViewById(R.id.image_c_percent);
        ImageView imageD = (ImageView) customDialogVisitorHelp.findViewById(R.id.image_d_percent);

        final MyTextView visit = (MyTextView) customDialogVisitorHelp.findViewById(R.id.txt_visitor_help_title);
        KhmerRender rende = new KhmerRender();
        visit.setText(rende.renderKhmer(getString(R.string.visitor_help)));

        // pickRandom (0..2) varies the other rows when the answer is A or B. Otherrandom (0..3)
        // picks one of the whole layouts when it is C or D.
        Random random = new Random();
        int pickRandom = random.nextInt(3);

        int Otherrandom = random.nextInt(4);

        // When the correct option is A, C or D it always shows 95%, and when it is B it always
        // shows 80%.
        if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer1)) //Right
        {
            answerTextA.setText(getString(R.string.ninetyfive_percent));
            imageA.setBackgroundResource(R.drawable.percent);
            // pickRandom picks one of three sets for the other rows; for example 1 shows the
            // fifteenfive, sixty and fourty strings for B, C and D.
            if (pickRandom == 0) {
                answerTextB.setText(getString(R.string.ninety_percent));
                answerTextC.setText(getString(R.string.twenty_percent));
                answerTextD.setText(getString(R.string.fourty_percent));
                imageB.setBackgroundResource(R.drawable.ninetypercent);
                imageC.setBackgroundResource(R.drawable.twenty);
                imageD.setBackgroundResource(R.drawable.fourtypercent);

            } else if (pickRandom == 1) {
                answerTextB.setText(getString(R.string.fifteenfive_percent));
                answerTextC.setText(getString(R.string.sixty_percent));
                answerTextD.setText(getString(R.string.fourty_percent));
                imageB.setBackgroundResource(R.drawable.fifteenpercent);
                imageC.setBackgroundResource(R.drawable.sixtypercent);
                imageD.setBackgroundResource(R.drawable.fourtypercent);

            } else if (pickRandom == 2) {
                answerTextB.setText(getString(R.string.ninety_percent));
                answerTextC.setText(getString(R.string.eighty_percent));
                answerTextD.setText(getString(R.string.seventy_percent));
                imageB.setBackgroundResource(R.drawable.ninetypercent);
                imageC.setBackgroundResource(R.drawable.eightypercent);
                imageD.setBackgroundResource(R.drawable.seventypercent);
            }


        } else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer2)) {
            answerTextB.setText(getString(R.string.eighty_percent));
            imageB.setBackgroundResource(R.drawable.eightypercent);

            // Same three-way choice for rows A, C and D around B's 80%.
            if (pickRandom == 0) {
                answerTextA.setText(getString(R.string.seventy_percent));
                answerTextC.setText(getString(R.string.twenty_percent));
                answerTextD.setText(getString(R.string.fourty_percent));
                imageA.setBackgroundResource(R.drawable.seventypercent);
                imageC.setBackgroundResource(R.drawable.twenty);
                imageD.setBackgroundResource(R.drawable.fourtypercent);

            } else if (pickRandom == 1) {
                answerTextA.setText(getString(R.string.fifteenfive_percent));
                answerTextC.setText(getString(R.string.sixty_percent));
                answerTextD.setText(getString(R.string.fourty_percent));
                imageA.setBackgroundResource(R.drawable.fifteenpercent);
                imageC.setBackgroundResource(R.drawable.sixtypercent);
                imageD.setBackgroundResource(R.drawable.fourtypercent);

            } else if (pickRandom == 2) {
                answerTextA.setText(getString(R.string.ten_percent));
                answerTextC.setText(getString(R.string.twenty_percent));
                answerTextD.setText(getString(R.string.fourty_percent));
                imageA.setBackgroundResource(R.drawable.tenpercent);
                imageC.setBackgroundResource(R.drawable.twenty);
                imageD.setBackgroundResource(R.drawable.fourtypercent);
            }

        } else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer3)) {
            // Otherrandom picks one of four full layouts, each with C at 95%.
            if (Otherrandom == 0) {
                answerTextA.setText(getString(R.string.twenty_percent));
                answerTextB.setText(getString(R.string.ninety_percent));
                answerTextC.setText(getString(R.string.ninetyfive_percent));
                answerTextD.setText(getString(R.string.fourty_percent));
                imageA.setBackgroundResource(R.drawable.twenty);
                imageB.setBackgroundResource(R.drawable.ninetypercent);
                imageC.setBackgroundResource(R.drawable.percent);
                imageD.setBackgroundResource(R.drawable.fourtypercent);

            } else if (Otherrandom == 1) {
                answerTextA.setText(getString(R.string.eighty_percent));
                answerTextB.setText(getString(R.string.twenty_percent));
                answerTextC.setText(getString(R.string.ninetyfive_percent));
                answerTextD.setText(getString(R.string.sixty_percent));
                imageA.setBackgroundResource(R.drawable.eightypercent);
                imageB.setBackgroundResource(R.drawable.twenty);
                imageC.setBackgroundResource(R.drawable.percent);
                imageD.setBackgroundResource(R.drawable.sixtypercent);

            } else if (Otherrandom == 2) {
                answerTextA.setText(getString(R.string.eighty_percent));
                answerTextB.setText(getString(R.string.ninety_percent));
                answerTextC.setText(getString(R.string.ninetyfive_percent));
                answerTextD.setText(getString(R.string.fourty_percent));
                imageA.setBackgroundResource(R.drawable.eightypercent);
                imageB.setBackgroundResource(R.drawable.ninetypercent);
                imageC.setBackgroundResource(R.drawable.percent);
                imageD.setBackgroundResource(R.drawable.fourtypercent);

            } else if (Otherrandom == 3) {
                answerTextA.setText(getString(R.string.seventy_percent));
                answerTextB.setText(getString(R.string.ninety_percent));
                answerTextC.setText(getString(R.string.ninetyfive_percent));
                answerTextD.setText(getString(R.string.twenty_percent));
                imageA.setBackgroundResource(R.drawable.seventypercent);
                imageB.setBackgroundResource(R.drawable.ninetypercent);
                imageC.setBackgroundResource(R.drawable.percent);
                imageD.setBackgroundResource(R.drawable.twenty);
            }

        } else {
            // Four layouts with D at 95%; this branch also runs when the answer matches none of A,
            // B or C.
            if (Otherrandom == 0) {
                answerTextA.setText(getString(R.string.fourty_percent));
                answerTextB.setText(getString(R.string.ninety_percent));
                answerTextC.setText(getString(R.string.twenty_percent));
                answerTextD.setText(getString(R.string.ninetyfive_percent));
                imageA.setBackgroundResource(R.drawable.fourtypercent);
                imageB.setBackgroundResource(R.drawable.ninetypercent);
                imageC.setBackgroundResource(R.drawable.twenty);
                imageD.setBackgroundResource(R.drawable.percent);

            } else if (Otherrandom == 1) {
                answerTextA.setText(getString(R.string.eighty_percent));
                answerTextB.setText(getString(R.string.ten_percent));
                answerTextC.setText(getString(R.string.twenty_percent));
                answerTextD.setText(getString(R.string.ninetyfive_percent));
                imageA.setBackgroundResource(R.drawable.eightypercent);
                imageB.setBackgroundResource(R.drawable.tenpercent);
                imageC.setBackgroundResource(R.drawable.twenty);
                imageD.setBackgroundResource(R.drawable.percent);

            } else if (Otherrandom == 2) {
                answerTextA.setText(getString(R.string.eighty_percent));
                answerTextB.setText(getString(R.string.ten_percent));
                answerTextC.setText(getString(R.string.fourty_percent));
                answerTextD.setText(getString(R.string.ninetyfive_percent));
                imageA.setBackgroundResource(R.drawable.eightypercent);
                imageB.setBackgroundResource(R.drawable.tenpercent);
                imageC.setBackgroundResource(R.drawable.fourtypercent);
                imageD.setBackgroundResource(R.drawable.percent);

            } else if (Otherrandom == 3) {
                answerTextA.setText(getString(R.string.seventy_percent));
                answerTextB.setText(getString(R.string.fifteenfive_percent));
                answerTextC.setText(getString(R.string.twenty_percent));
                answerTextD.setText(getString(R.string.ninetyfive_percent));
                imageA.setBackgroundResource(R.drawable.seventypercent);
                imageB.setBackgroundResource(R.drawable.fifteenpercent);
                imageC.setBackgroundResource(R.drawable.twenty);
                imageD.setBackgroundResource(R.drawable.percent);

            }
        }

        customDialogVisitorHelp.show();

    }

    /*****************************
     * This Methode is call the dialog when call friend
     *******************************************************/
    private void showDialogCallHelp() {
        // Stops the clock, the wait timer and the rebuild timer, so the list dialog and the answer
        // dialog keep their instances.
        if(booleanTime)
            countdownTimer.cancel();

        waitTimer.cancel();
        waitTimer.purge();

        timerTaskDialogShow.cancel();
        timerTaskDialogShow.purge();

        phoneVibrator();
        final MyTextView callHelp = (MyTextView) customDialogCallHelp.findViewById(R.id.txt_call_help_title);
        KhmerRender rende = new KhmerRender();
        callHelp.setText(rende.renderKhmer(getString(R.string.call_help)));

        // Each of the nine pictures closes this dialog and opens the answer dialog with its
        // position, 1 to 9, as imageId.
        ImageView image1 = (ImageView) customDialogCallHelp.findViewById(R.id.chun_nath);
        image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(1);
            }
        });
        ImageView image2 = (ImageView) customDialogCallHelp.findViewById(R.id.sin_sisamuth);
        image2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(2);
            }
        });
        ImageView image3 = (ImageView) customDialogCallHelp.findViewById(R.id.kev_sarath);
        image3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(3);
            }
        });
        ImageView image4 = (ImageView) customDialogCallHelp.findViewById(R.id.ros_sereysothea);
        image4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(4);
            }
        });
        ImageView image5 = (ImageView) customDialogCallHelp.findViewById(R.id.pen_ron);
        image5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(5);
            }
        });
        ImageView image6 = (ImageView) customDialogCallHelp.findViewById(R.id.huy_meas);
        image6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(6);
            }
        });
        ImageView image7 = (ImageView) customDialogCallHelp.findViewById(R.id.btn_itsnossnea);
        image7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(7);
            }
        });
        ImageView image8 = (ImageView) customDialogCallHelp.findViewById(R.id.btn_baracheykrobtes);
        image8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(8);
            }
        });
        ImageView image9 = (ImageView) customDialogCallHelp.findViewById(R.id.btn_kompolmonos);
        image9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(9);
            }
        });

        customDialogCallHelp.show();
    }


    /*****************************
     * This Methode is call the dialog when answer call
     * @param imageId
     *******************************************************/
    private void showDialogAnserCall(int imageId) {
        // Reached from the call list, these timers are already cancelled; a repeated cancel on a
        // java.util.Timer has no effect.
        if(booleanTime)
            countdownTimer.cancel();
        waitTimer.cancel();
        waitTimer.purge();

        timerTaskDialogShow.cancel();
        timerTaskDialogShow.purge();

        phoneVibrator();
        if (booleanSound) {
            PickUpPlayer();
        }
        final MyTextView closecall = (MyTextView) customDialogAnswerCall.findViewById(R.id.btn_close_call_answer);
        KhmerRender reclose = new KhmerRender();
        closecall.setText(reclose.renderKhmer(getString(R.string.close_call)));
        closecall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialogAnswerCall.dismiss();
                if (booleanSound) {
                    PopUpPlayer();
                }
                // Same gap rescheduling as the other popups.
                if (answerPending) {
                    NextQuestion();
                    return;
                }
                // Restarts the clock from the time left when the help was taken, then enables the
                // options again.
                if(booleanTime) {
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
        final MyTextView answerTitle = (MyTextView) customDialogAnswerCall.findViewById(R.id.txt_answercall_title);
        KhmerRender reans = new KhmerRender();
        answerTitle.setText(reans.renderKhmer(getString(R.string.call_help)));

        final MyTextView callAnswer = (MyTextView) customDialogAnswerCall.findViewById(R.id.txt_answer_call);
        ImageView callName = (ImageView) customDialogAnswerCall.findViewById(R.id.image_call_name);
        // imageId 1 to 8 each pick a picture; any other value gets the last one.
        if (imageId == 1) {
            callName.setBackgroundResource(R.drawable.beysachko);
        } else if (imageId == 2) {
            callName.setBackgroundResource(R.drawable.borosortlet);
        } else if (imageId == 3) {
            callName.setBackgroundResource(R.drawable.kompolnaksomtean);
        } else if (imageId == 4) {
            callName.setBackgroundResource(R.drawable.nisetpdachsongkha);
        } else if (imageId == 5) {
            callName.setBackgroundResource(R.drawable.tangpuhou);
        } else if (imageId == 6) {
            callName.setBackgroundResource(R.drawable.superman);
        } else if (imageId == 7) {
            callName.setBackgroundResource(R.drawable.itsmossnea);
        } else if (imageId == 8) {
            callName.setBackgroundResource(R.drawable.boracheykrobtes);
        } else {
            callName.setBackgroundResource(R.drawable.kompolmnos);
        }

        // The reply always names the letter of the correct option, and D when none of A, B or C
        // matches.
        if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer1)) //RIGHT
        {
            KhmerRender rande = new KhmerRender();
            callAnswer.setText(rande.renderKhmer("A " + getString(R.string.right_answer)));
        } else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer2)) {
            KhmerRender rande = new KhmerRender();
            callAnswer.setText(rande.renderKhmer("B " + getString(R.string.right_answer)));
        } else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer3)) {
            KhmerRender rande = new KhmerRender();
            callAnswer.setText(rande.renderKhmer("C " + getString(R.string.right_answer)));
        } else {
            KhmerRender rande = new KhmerRender();
            callAnswer.setText(rande.renderKhmer("D " + getString(R.string.right_answer)));
        }

        customDialogAnswerCall.show();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 4 is the value of KeyEvent.KEYCODE_BACK. Back is always consumed, so it never closes the
        // activity, and before the first question's buttons are enabled it does nothing.
        final int BACK_KEY = 4;
        if (keyCode == BACK_KEY) {
            if(pauseEnabled)
                exitApp();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Used by both Back and onPause, so both open the same pause dialog.
     */
    private void exitApp() {
        showDialogResume();
    }

}
