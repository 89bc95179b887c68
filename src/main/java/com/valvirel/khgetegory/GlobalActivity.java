/*
 * Runs one game of a multiple-choice quiz of at most fifteen questions with a prize ladder, three
 * one-time helps, an optional per-question countdown, sound, vibration and ads. onCreate reads the
 * settings from the MyPrefsFile preferences, then setQuestionView and showAnimation put up a
 * question whose answer and help buttons are enabled 2800 ms later. Each answer tap goes through
 * onClick, which marks the result and calls NextQuestion; after WAIT_TIME that method either loads
 * the next question or ends with the result dialog. Timer threads hand their work to the UI thread
 * with runOnUiThread, and the countdown, the waitTimer task and the five Dialog fields are shared
 * by all dialog methods. The help and pause dialogs stop the clock, and the buttons that return to
 * the question rebuild it from resumeTimer, while the best prize is kept under SCORE_GLOBAL.
 */
package com.valvirel.khgetegory;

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
import com.valvirel.databasegetegorykh.GlobalDatabaseHelper;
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
 * Acts as the click listener for the four answer buttons and the three help buttons, which
 * setEventListener registers; onClick tells them apart by view id.
 */
public class GlobalActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Views looked up in init: btnAnswer1 to btnAnswer4 are the answer buttons and btnVisitor,
     * btnHalfHelp and btnHelpCall the help buttons, all kept disabled while a question animates
     * in.
     */
    private MyTextView tvTime, tvPoint, tvHelping, tvquestion, btnAnswer1, btnAnswer2, btnAnswer3, btnAnswer4, btnVisitor, btnHalfHelp, btnHelpCall;

    private GlobalDatabaseHelper databaseHelper;
    private Question currentquestion;
    private SharedPreferences prefs;
    /**
     * Best prize read from SCORE_GLOBAL just before each comparison with score; only a higher
     * score overwrites it.
     */
    private int scroreplay;
    private Vibrator vibrate;
    /**
     * Created only when the countdown option is on, like countdownTimer; every use of either is
     * guarded by booleanTime.
     */
    private GameTimer gameTimer;
    /**
     * Fetched again from the database helper on every setQuestionView; only element 0 is ever
     * read.
     */
    List<Question> quesList;
    private SharedPreferenceSave sharedPreferenceSave;
    /**
     * Milliseconds left at the last countdown tick, so at most one 100 ms tick behind;
     * setupCountDownResume starts the rebuilt countdown from it.
     */
    long resumeTimer;
    /**
     * Points at the most recent sound; each sound method replaces it with a new player that resets
     * and releases itself on completion.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Sound, vibration and countdown switches, read once in onCreate; a change to the settings
     * takes effect only in a new instance of this activity.
     */
    private boolean booleanSound, booleanVibrator, booleanTime;
    /**
     * Number of the question on screen, counting from 1 once setQuestionView has run; MoneyGame
     * turns it into the prize.
     */
    int currentquestionnumb = 0;
    /**
     * Prize of the last correctly answered question, not a running total, because MoneyGame sets
     * it; showDialog grades it and the best-score checks compare it.
     */
    private int score = 0;
    /**
     * Questions still allowed. setQuestionView decrements it, so after the fifteenth question it
     * is 0 and NextQuestion ends the game instead of loading another.
     */
    private int qid = 15;
    /**
     * Each wrong answer decrements it; starting at 1, the first wrong answer makes it 0 and
     * NextQuestion then ends the game.
     */
    private int live = 1;
    /**
     * Each help counter is 1 while that help (visitor, 50%, call) is unused; onClick sets it to 0,
     * and the enable task in setQuestionView then keeps that button disabled for the rest of the
     * game.
     */
    private int help = 1;
    private int helpboom = 1;
    private int helpcall = 1;
    private Animation animSlideButton = null;
    private Animation animSlideButton1 = null;
    private Animation animSlideButton2 = null;
    private Animation animSlideButton3 = null;
    private Animation animationSlidQuestion = null;
    private Animation animationSlidCorrect = null;
    /**
     * Calling start on an existing CountDownTimer counts from its full duration again, so
     * returning from a dialog builds a new instance from resumeTimer instead of restarting this
     * one.
     */
    private CountDownTimer countdownTimer;
    /**
     * Holds the pending delayed step: the 2800 ms enable task of setQuestionView or the WAIT_TIME
     * step of NextQuestion. A java.util.Timer cannot schedule again once cancelled, so each
     * scheduling site creates a fresh one.
     */
    private Timer waitTimer;
    /**
     * The result, pause, visitor, call and call-answer dialogs. They are null until the first run
     * of the task in initDialogShow, which rebuilds them each second while none is showing, until
     * a dialog method cancels that task.
     */
    private Dialog customDialog = null;
    private Dialog customDialogResume = null;
    private Dialog customDialogVisitorHelp = null;
    private Dialog customDialogCallHelp = null;
    private Dialog customDialogAnswerCall = null;
    /**
     * Trimmed option text on each answer button after the shuffle. onClick, the 50% help, the
     * visitor dialog and the call dialog all find the correct button by matching the question's
     * answer against these, ignoring case.
     */
    private String answer1;
    private String answer2;
    private String answer3;
    private String answer4;
    /**
     * Read from ADSGLOBAL in onCreate; NextQuestion writes ADSGLOBAL false after showing the
     * interstitial at the end of a game.
     */
    private boolean booleanshowAd;
    /**
     * Set each time a question becomes answerable and cleared when it is answered. While it is
     * false the back key is ignored.
     */
    private boolean pauseEnabled = false;
    private final String TAG = GlobalActivity.class.getSimpleName();
    /**
     * Banner view from the layout; onCreate loads it and attaches the listener.
     */
    private  AdView mAdView;
    //Interstitial Ad
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initDialogShow comes first so its task is already scheduled; the dialogs exist only
        // after its first run, 1000 ms after scheduling, while the buttons and back key that open
        // them are enabled 2800 ms after the question is set.
        initDialogShow();
        setContentView(R.layout.activity_main);
        mediaPlayer = new MediaPlayer();

        sharedPreferenceSave = new SharedPreferenceSave();
        // All settings and the best score live in MyPrefsFile; each flag defaults to true when its
        // key is missing.
        prefs = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        booleanSound = prefs.getBoolean("toggleButton", true);
        booleanVibrator = prefs.getBoolean("toggleButtonVibrator", true);
        booleanTime = prefs.getBoolean("toggleButtonTime", true);
        booleanshowAd = prefs.getBoolean("ADSGLOBAL", true);
        // With sound on, this first player is released at once, because every sound effect assigns
        // a new player to mediaPlayer; with sound off it is kept and onDestroy releases it.
        if (booleanSound) {
            mediaPlayer.release();
        }

        // The countdown objects are built only with the timer option on; with it off, init hides
        // tvTime and nothing counts down.
        if (booleanTime) {
            gameTimer = new GameTimer(this);
            setupCountDown();
        }
        // init must run before setQuestionView, which needs databaseHelper and the views;
        // setEventListener and showAnimation then wire and animate those same views.
        init();
        setQuestionView();
        setEventListener();
        showAnimation();
        // Looked up after the first question is set up; phoneVibrator is reached only from taps
        // and dialogs, which cannot happen before this line.
        vibrate = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        // load interstitial Advertise
        showInstitialAd();
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // The layout's banner is loaded here; when it loads, the listener runs showbannerad, and
        // the other callbacks do nothing.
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
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdClosed() {
            }
        });
    }   // set up to show banner ads
    private void showbannerad(){
        AdView bannerAdView = new AdView(this);
        bannerAdView.setAdSize(AdSize.BANNER);
        bannerAdView.setAdUnitId(getString(R.string.adUnitid));
    }
    //set up to show institial ad
    private void showInstitialAd() {
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Starts loading an interstitial with the interstitial_adm unit. The result arrives later
        // in the callback, so mInterstitialAd stays null until then and is set back to null after
        // a failed load.
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this,getString(R.string.interstitial_adm), adRequest,
                new InterstitialAdLoadCallback() {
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
    //display institial ad
    public void displayInterstitial() {
        // Shows the interstitial only if a load has finished; otherwise only a debug line is
        // logged, and the game end goes on without an ad.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

    /**
     * Runs the dialog-building task of initDialogShow. Every dialog method cancels it, and from
     * then on the dialogs already in the fields are reused.
     */
    private Timer timerTaskDialogShow;

    /**
     * Builds the five title-less dialogs on the UI thread 1000 ms after scheduling and every 1000
     * ms after that, and sets the window to full screen on each run. setCancelable(false) means
     * back and outside taps do not close them; only their own buttons do.
     */
    private void initDialogShow() {
        timerTaskDialogShow = new Timer();
        timerTaskDialogShow.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                GlobalActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        // Skipping while a dialog is showing keeps each field pointing at the
                        // dialog on screen, which its button handlers dismiss through that field.
                        if (dialogOpen()) {
                            return;
                        }

                        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        // dialog show when user answer all question of the level
                        customDialog = new Dialog(GlobalActivity.this, R.style.ThemeDialogCustom);
                        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        customDialog.setCancelable(false);
                        customDialog.setContentView(R.layout.message_popup);
                        //Dialog Resum Game
                        customDialogResume = new Dialog(GlobalActivity.this, R.style.ThemeDialogCustom);
                        customDialogResume.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        customDialogResume.setCancelable(false);
                        customDialogResume.setContentView(R.layout.resume_popup);
                        //Dialog Visitor-----------------------------------------
                        customDialogVisitorHelp = new Dialog(GlobalActivity.this, R.style.ThemeDialogCustom);
                        customDialogVisitorHelp.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        customDialogVisitorHelp.setCancelable(false);
                        customDialogVisitorHelp.setContentView(R.layout.visitor_popup);
                        //Dialog Call Help-----------------------------------------
                        customDialogCallHelp = new Dialog(GlobalActivity.this, R.style.ThemeDialogCustom);
                        customDialogCallHelp.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        customDialogCallHelp.setCancelable(false);
                        customDialogCallHelp.setContentView(R.layout.help_call_popup);
                        //Dialog Answering Call
                        customDialogAnswerCall = new Dialog(GlobalActivity.this, R.style.ThemeDialogCustom);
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
        // All five are created together and customDialog first, so a non-null customDialog means
        // the other four exist too; before the first build this returns false.
        return customDialog != null && (customDialog.isShowing() || customDialogResume.isShowing()
                || customDialogVisitorHelp.isShowing() || customDialogCallHelp.isShowing()
                || customDialogAnswerCall.isShowing());
    }

    /**
     * Plays R.raw.start_q on a new player. MediaPlayer.create returns an already prepared player,
     * so start runs at once, and the completion listener resets and releases it. create returns
     * null when the resource cannot be played, and start then throws, which the try in
     * buttonAnimation catches.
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
     * Same pattern as StartUpQuestion with R.raw.wrong; onClick plays it on a wrong answer when
     * sound is on.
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
     * Same pattern with R.raw.correct; onClick plays it on a correct answer.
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
     * Same pattern with R.raw.call; played when the call help is tapped, before the helper list
     * opens.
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
     * Same pattern with R.raw.pickup; played when a helper is chosen in showDialogAnserCall.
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
     * Same pattern with R.raw.failed; showDialog plays it for a score below the pass threshold.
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
     * Same pattern with R.raw.perfect; showDialog plays it when the top prize was reached.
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
     * Same pattern with R.raw.gamover; played when the pause dialog or the visitor dialog opens.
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
     * Same pattern with R.raw.boom; played by the 50% help.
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
     * Same pattern with R.raw.pop_up; played by the dialog buttons.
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
     * Also called directly by the dialog handlers that return to the question, after they restart
     * the countdown; it only runs the superclass's work.
     */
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
            // isFinishing excludes the finish calls made by the dialog buttons, and dialogOpen
            // keeps the pause dialog from opening over the result, pause or a help dialog;
            // pauseEnabled limits it to a question that is waiting for an answer.
            exitApp();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the dialog-building task so it no longer posts work for this activity; cancelling
        // a Timer that a dialog method already cancelled has no further effect.
        timerTaskDialogShow.cancel();
        // countdownTimer exists only with the countdown option on.
        if (booleanTime) {
            countdownTimer.cancel();
        }
        // With sound off, mediaPlayer is still the player from onCreate, because the sound methods
        // are called only with sound on; with sound on, each player releases itself when it
        // completes.
        if (!booleanSound) {
            mediaPlayer.release();
        }
        super.onDestroy();
    }

    public void init() {
        databaseHelper = new GlobalDatabaseHelper(GlobalActivity.this);
        tvTime = (MyTextView) findViewById(R.id.txtduration);
        tvPoint = (MyTextView) findViewById(R.id.txtpoint);
        tvHelping = (MyTextView) findViewById(R.id.txt_help);
        // Starts the prize display at 0; MoneyGame replaces it after each correct answer.
        tvPoint.setText(
                new KhmerRender().renderKhmer (getString(R.string.point) + ":0")
                        + " ៛");
        tvHelping.setText(new KhmerRender().renderKhmer(getString(R.string.helping)));
        tvquestion = (MyTextView) findViewById(R.id.txtquestion);
        btnAnswer1 = (MyTextView) findViewById(R.id.btnanswer1);
        btnAnswer2 = (MyTextView) findViewById(R.id.btnanswer2);
        btnAnswer3 = (MyTextView) findViewById(R.id.btnanswer3);
        btnAnswer4 = (MyTextView) findViewById(R.id.btnanswer4);
        //HELP
        btnVisitor = (MyTextView) findViewById(R.id.txt_visitorhelp);
        btnHalfHelp = (MyTextView) findViewById(R.id.txt_50percenthelp);
        btnHelpCall = (MyTextView) findViewById(R.id.txt_callhelp);

        // Without the countdown the time view is made INVISIBLE, which hides it but keeps its
        // space in the layout.
        if (!booleanTime) {
            tvTime.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Vibrates for 500 ms when the vibration option is on; vibrate is assigned in onCreate before
     * any tap or dialog can call this.
     */
    private void phoneVibrator() {
        if (booleanVibrator) {
            vibrate.vibrate(500);
        }
    }

    /**
     * nextInt(4) gives 0 to 3, so it always indexes one of the four entry animations for the
     * question; the answer buttons are animated afterwards.
     */
    private void showAnimation() {
        final Random random = new Random();
        int name = random.nextInt(4);
        int getAnimResources[] = {
                R.anim.slide_in_right,
                R.anim.slide_in_left,
                R.anim.push_down_in,
                R.anim.animation,
        };
        animationSlidQuestion = AnimationUtils.loadAnimation(getApplicationContext(), getAnimResources[name]);
        tvquestion.startAnimation(animationSlidQuestion);
        buttonAnimation();

    }

    /**
     * Disables all seven buttons so nothing can be tapped while the question enters; the enable
     * task that setQuestionView schedules 2800 ms later turns them back on. Each answer button
     * gets its own animation resource.
     */
    private void buttonAnimation() {
        btnAnswer1.setEnabled(false);
        btnAnswer2.setEnabled(false);
        btnAnswer3.setEnabled(false);
        btnAnswer4.setEnabled(false);
        //HELP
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

        // TimerTask code runs on the Timer's own thread, so the start sound is posted to the UI
        // thread 400 ms later; an exception from it is printed and the question carries on.
        Timer soundTimer = new Timer();
        soundTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                GlobalActivity.this.runOnUiThread(new Runnable() {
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
     * Shows the next question, spreads its four options over the answer buttons and schedules the
     * moment the question becomes answerable.
     */
    public void setQuestionView() {
        // currentquestionnumb starts at 0, so the first question is numbered 1 and MoneyGame pays
        // the first prize for it.
        currentquestionnumb++;
        // The list is fetched anew for each question and only element 0 is used; an empty list
        // makes get(0) throw IndexOutOfBoundsException.
        quesList = databaseHelper.getAllQuestions();
        currentquestion = quesList.get(0);
        tvquestion.setText(new KhmerRender().renderKhmer( currentquestionnumb + "." + currentquestion.getQUESTION()));

        // shuffle the options over the four answer buttons
        Random random = new Random();
        // The four layouts form a Latin square: each option sits on each button in exactly one of
        // them, so with a uniform getNumber every option is equally likely on every button. For
        // example, getNumber 1 puts options B, C, A and D on buttons 1 to 4.
        int getNumber = random.nextInt(4);
        if (getNumber == 0) {
            btnAnswer1.setText(new KhmerRender().renderKhmer("A." + currentquestion.getOPTD()));
            btnAnswer2.setText(new KhmerRender().renderKhmer("B." + currentquestion.getOPTB()));
            btnAnswer3.setText(new KhmerRender().renderKhmer("C​." + currentquestion.getOPTC()));
            btnAnswer4.setText(new KhmerRender().renderKhmer("D​." + currentquestion.getOPTA()));
            // answer1 to answer4 must follow the button order of the same branch, since every
            // correctness check compares against these fields, never against the button text.
            answer1 = currentquestion.getOPTD().trim();
            answer2 = currentquestion.getOPTB().trim();
            answer3 = currentquestion.getOPTC().trim();
            answer4 = currentquestion.getOPTA().trim();
        } else if (getNumber == 1) {
            btnAnswer1.setText(new KhmerRender().renderKhmer("A." + currentquestion.getOPTB()));
            btnAnswer2.setText(new KhmerRender().renderKhmer("B." + currentquestion.getOPTC()));
            btnAnswer3.setText(new KhmerRender().renderKhmer("C​." + currentquestion.getOPTA()));
            btnAnswer4.setText(new KhmerRender().renderKhmer("D​." + currentquestion.getOPTD()));
            answer1 = currentquestion.getOPTB().trim();
            answer2 = currentquestion.getOPTC().trim();
            answer3 = currentquestion.getOPTA().trim();
            answer4 = currentquestion.getOPTD().trim();
        } else if (getNumber == 2) {
            btnAnswer1.setText(new KhmerRender().renderKhmer("A." + currentquestion.getOPTC()));
            btnAnswer2.setText(new KhmerRender().renderKhmer("B​." + currentquestion.getOPTA()));
            btnAnswer3.setText(new KhmerRender().renderKhmer("C​." + currentquestion.getOPTD()));
            btnAnswer4.setText(new KhmerRender().renderKhmer("D​." + currentquestion.getOPTB()));
            answer1 = currentquestion.getOPTC().trim();
            answer2 = currentquestion.getOPTA().trim();
            answer3 = currentquestion.getOPTD().trim();
            answer4 = currentquestion.getOPTB().trim();
        } else if (getNumber == 3) {
            btnAnswer1.setText(new KhmerRender().renderKhmer("A." + currentquestion.getOPTA()));
            btnAnswer2.setText(new KhmerRender().renderKhmer("B​." + currentquestion.getOPTD()));
            btnAnswer3.setText(new KhmerRender().renderKhmer("C​." + currentquestion.getOPTB()));
            btnAnswer4.setText(new KhmerRender().renderKhmer("D​." + currentquestion.getOPTC()));
            answer1 = currentquestion.getOPTA().trim();
            answer2 = currentquestion.getOPTD().trim();
            answer3 = currentquestion.getOPTB().trim();
            answer4 = currentquestion.getOPTC().trim();
        }

        // After 2800 ms the answer buttons and the unused help buttons disabled by
        // buttonAnimation are enabled, the countdown starts, and the back key begins to open the
        // pause dialog.
        waitTimer = new Timer();
        waitTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                GlobalActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        btnAnswer1.setEnabled(true);
                        btnAnswer2.setEnabled(true);
                        btnAnswer3.setEnabled(true);
                        btnAnswer4.setEnabled(true);
                        //HELP
                        btnVisitor.setEnabled(help > 0);
                        btnHalfHelp.setEnabled(helpboom > 0);
                        btnHelpCall.setEnabled(helpcall > 0);

                        //** duration time on life
                        try {
                            // Starts the countdown built by setupCountDown in onCreate or
                            // NextQuestion; the try prints any exception, and the question stays
                            // playable.
                            if (booleanTime) {
                                countdownTimer.start();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        // Until this runs for each question, onKeyDown swallows the back key and
                        // does nothing.
                        pauseEnabled = true;
                    }
                });
            }
        }, 2800);
        // Runs at once, before the delayed task. Traced: qid goes from 15 to 14 on question 1 and
        // reaches 0 on question 15, so NextQuestion's qid > 0 check fails after the fifteenth
        // answer.
        qid--;
    }

    /**
     * Delay in milliseconds that NextQuestion waits after an answer, while the right and wrong
     * marks stay on screen.
     */
    private static final int WAIT_TIME = 3000;

    /**
     * Stores score under SCORE_GLOBAL in MyPrefsFile with commit, which writes synchronously.
     * Every caller first checks that score is above the stored value, so the stored value only
     * grows.
     */
    private void addScoreToDatabase() {
        SharedPreferences.Editor editor = getSharedPreferences("MyPrefsFile", MODE_PRIVATE).edit();
        editor.putInt("SCORE_GLOBAL", score);
        editor.commit();
    }

    /**
     * Builds, without starting, a 30 s countdown that ticks every 100 ms; the enable task in
     * setQuestionView starts it.
     */
    private void setupCountDown() {
        countdownTimer = new CountDownTimer(30000, 100) {
            @Override
            public void onTick(long l) {

                // Seconds within the current minute, zero-padded. For l = 9,950 ms it gives 9 - 0
                // = 9, shown as "09 s", and since 9 < 10 the text color changes; under 30,000 ms
                // the minute part is always 0, so this is the whole seconds left, rounded down.
                String duration = String.format("%02d", TimeUnit.MILLISECONDS.toSeconds(l) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(l))
                );
                tvTime.setText(duration + " s");
                if (Integer.valueOf(duration) < 10) {
                    tvTime.setTextColor(Color.parseColor("#D70A0A"));
                }
                resumeTimer = l;


            }

            // Running out of time ends the game at once without changing live: animations are
            // cleared, a better score is saved and the result dialog is shown.
            @Override
            public void onFinish() {

                //** reset timer countdown
                if (booleanTime) {
                    gameTimer.reset();
                    countdownTimer.cancel();
                }
                //** set to defualt
                waitTimer.cancel();
                btnAnswer1.clearAnimation();
                btnAnswer2.clearAnimation();
                btnAnswer3.clearAnimation();
                btnAnswer4.clearAnimation();

                //** save most point to preference
                scroreplay = prefs.getInt("SCORE_GLOBAL", 0);
                if ((score > scroreplay)) {
                    addScoreToDatabase();
                }

                showDialog();
            }
        };
    }

    /**
     * Same countdown as setupCountDown, but starting from resumeTimer, for returning from a pause
     * or help dialog. For example, paused with 12,300 ms left, the new countdown runs 12,300 ms,
     * and the display carries on from 12 s.
     */
    private void setupCountDownResume() {
        countdownTimer = new CountDownTimer(resumeTimer, 100) {
            @Override
            public void onTick(long l) {
                String duration = String.format("%02d", TimeUnit.MILLISECONDS.toSeconds(l) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(l))
                );
                tvTime.setText(duration + " s");
                if (Integer.valueOf(duration) < 10) {
                    tvTime.setTextColor(Color.parseColor("#D70A0A"));
                }
                // The tick keeps resumeTimer current, so a second pause on the same question
                // resumes from the new remainder.
                resumeTimer = l;

            }

            // Identical to the time-out handling in setupCountDown: the game ends without touching
            // live.
            @Override
            public void onFinish() {

                //** reset timer countdown
                if (booleanTime) {
                    gameTimer.reset();
                    countdownTimer.cancel();
                }
                //** set to defualt
                waitTimer.cancel();
                btnAnswer1.clearAnimation();
                btnAnswer2.clearAnimation();
                btnAnswer3.clearAnimation();
                btnAnswer4.clearAnimation();

                //** save most point to preference
                scroreplay = prefs.getInt("SCORE_GLOBAL", 0);
                if ((score > scroreplay)) {
                    addScoreToDatabase();
                }

                showDialog();
            }
        };
    }

    /**
     * Resets the four answer buttons to the btn_quess_click background, undoing the marks set in
     * onClick; visibility changed by the 50% help is left alone.
     */
    private void buttonClearBackground() {
        btnAnswer1.setBackgroundResource(R.drawable.btn_quess_click);
        btnAnswer2.setBackgroundResource(R.drawable.btn_quess_click);
        btnAnswer3.setBackgroundResource(R.drawable.btn_quess_click);
        btnAnswer4.setBackgroundResource(R.drawable.btn_quess_click);
    }

    /**
     * Called at the end of every answer case in onClick. It resets the clock and the help buttons
     * at once, and WAIT_TIME later, on the UI thread, either loads the next question or ends the
     * game.
     */
    private void NextQuestion() {
        //** reset timer countdown
        if (booleanTime) {
            gameTimer.reset();
            countdownTimer.cancel();
            // A new 30 s countdown replaces the cancelled one, so the next question does not
            // continue from the time left on this one.
            setupCountDown();
        }

        // The countdown is rebuilt above and starts again from setQuestionView's delayed
        // task.
        tvTime.setTextColor(Color.parseColor("#FFFFFF"));
        tvTime.setText("30" + " s");
        // Help buttons go off during the wait; the next enable task turns back on only those still
        // unused.
        btnVisitor.setEnabled(false);
        btnHalfHelp.setEnabled(false);
        btnHelpCall.setEnabled(false);
        // Also keeps onPause and the back key from opening the pause dialog during the gap,
        // because showDialogResume would cancel the pending next-question task.
        pauseEnabled = false;
        //*** background button text
        waitTimer.cancel();
        // The old Timer is cancelled and a new one made, because a cancelled Timer cannot schedule
        // again.
        waitTimer = new Timer();
        waitTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                GlobalActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        // Traced: a wrong answer at question 3 leaves live at 0, so the result
                        // dialog follows; fifteen correct answers bring qid to 0, which also ends
                        // the game.
                        if ((qid > 0) && (live > 0)) {
                            currentquestion = quesList.get(0);

                            // Buttons hidden by the 50% help become visible again and the marks
                            // are cleared before the new question is laid out.
                            btnAnswer1.setVisibility(View.VISIBLE);
                            btnAnswer2.setVisibility(View.VISIBLE);
                            btnAnswer3.setVisibility(View.VISIBLE);
                            btnAnswer4.setVisibility(View.VISIBLE);
                            buttonClearBackground();
                            setQuestionView();
                            showAnimation();
                        } else {
                            //** set to defualt
                            btnAnswer1.clearAnimation();
                            btnAnswer2.clearAnimation();
                            btnAnswer3.clearAnimation();
                            btnAnswer4.clearAnimation();

                            //** save most point to preference
                            scroreplay = prefs.getInt("SCORE_GLOBAL", 0);
                            if ((score > scroreplay)) {
                                addScoreToDatabase();
                            }

                            //show dialog on live
                            showDialog();

                            // showDialog cancelled waitTimer, so a new Timer is needed here. 400
                            // ms after the result dialog appears, the interstitial is shown and
                            // ADSGLOBAL is written false, so later launches that read it in
                            // onCreate skip the ad unless something sets it back.
                            waitTimer = new Timer();
                            waitTimer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    GlobalActivity.this.runOnUiThread(new Runnable() {
                                        public void run() {
                                            if ( booleanshowAd) {
                                                displayInterstitial();
                                                SharedPreferences.Editor editor = getSharedPreferences("MyPrefsFile", MODE_PRIVATE).edit();
                                                editor.putBoolean("ADSGLOBAL", false);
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
     * Registers this activity for all seven buttons; onClick dispatches by view id.
     */
    public void setEventListener() {
        btnAnswer1.setOnClickListener(this);
        btnAnswer2.setOnClickListener(this);
        btnAnswer3.setOnClickListener(this);
        btnAnswer4.setOnClickListener(this);

        // HELP=======================================
        btnVisitor.setOnClickListener(this);
        btnHalfHelp.setOnClickListener(this);
        btnHelpCall.setOnClickListener(this);
    }

    /**
     * Each answer case disables the four answers, then compares the question's trimmed answer,
     * ignoring case, with answer1 to answer4 in a fixed order. A match on the tapped button pays
     * the prize; otherwise the tapped button is marked wrong, the correct one blinks and live
     * drops.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {

            case R.id.btnanswer1:
                phoneVibrator();
                btnAnswer1.setEnabled(false);
                btnAnswer2.setEnabled(false);
                btnAnswer3.setEnabled(false);
                btnAnswer4.setEnabled(false);

                // A match on the tapped button's own field means it is right, and MoneyGame sets
                // score for currentquestionnumb.
                if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer1)) {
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
                    // With live starting at 1, this single wrong answer ends the game at
                    // NextQuestion's check.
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
                    // The last branch marks button 4 as correct without comparing, so if the
                    // answer matched none of the options, button 4 would still blink.
                    btnAnswer1.setBackgroundResource(R.drawable.btn_press_wrong);
                    btnAnswer4.setBackgroundResource(R.drawable.btn_press_hover);
                    animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
                    btnAnswer4.startAnimation(animationSlidCorrect);

                    if (booleanSound) {
                        WrongPlayer();
                    }
                    live--;
                }
                // Runs for right and wrong answers alike; qid and live decide there whether play
                // goes on.
                NextQuestion();
                break;
            case R.id.btnanswer2:
                phoneVibrator();
                btnAnswer1.setEnabled(false);
                btnAnswer2.setEnabled(false);
                btnAnswer3.setEnabled(false);
                btnAnswer4.setEnabled(false);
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
                    // For button 4, the fallback is button 3, the only one not yet compared.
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
            // Help------------------------------------
            case R.id.txt_visitorhelp:
                // Visitor help
                btnVisitor.setBackgroundResource(R.drawable.visitor_red);
                // Disabling the button and setting help to 0 makes the visitor help one use per
                // game; the enable task in setQuestionView reads help before re-enabling.
                btnVisitor.setEnabled(false);
                help = 0;
                showDialogVisitorHelp();
                break;
            case R.id.txt_50percenthelp:
                btnHalfHelp.setBackgroundResource(R.drawable.halfhelp_red);
                btnHalfHelp.setEnabled(false);
                // Same one-use rule for the 50% help through helpboom.
                helpboom = 0;
                FiftyPercentHelp();
                break;
            case R.id.txt_callhelp:
                //******* call player
                if (booleanSound) {
                    // The call sound starts before the helper list is shown; helpcall then makes
                    // this help one use per game.
                    CallPlayer();
                }
                btnHelpCall.setBackgroundResource(R.drawable.callhelp_red);
                btnHelpCall.setEnabled(false);
                helpcall = 0;
                showDialogCallHelp();
                break;
        }
    }

    /**
     * Ends the game with the result dialog, reached from a time-out or from NextQuestion when qid
     * or live runs out. It stops the countdown, the pending delayed step and the dialog-building
     * task first, so nothing changes the screen or rebuilds customDialog behind the result.
     */
    private void showDialog() {

        //** reset timer countdown
        if (booleanTime) {
            gameTimer.reset();
            countdownTimer.cancel();
        }
        // purge after cancel drops the cancelled tasks from the Timer's queue; neither Timer is
        // used again after this.
        waitTimer.cancel();
        waitTimer.purge();
        timerTaskDialogShow.cancel();
        timerTaskDialogShow.purge();
        // Vibrator on result dialog
        phoneVibrator();

        String scores = String.valueOf(score);
        scroreplay = prefs.getInt("SCORE_GLOBAL", 0);
        //set calculate score on popup with new style views
        String getScoreWithKhmarRender = new KhmerRender().renderKhmer(scores);
        ((MyTextView) customDialog.findViewById(R.id.txt_score)).setText(getScoreWithKhmarRender  + " ៛");
        //set result Pass or not pass
        MyTextView resultPopup = (MyTextView) customDialog.findViewById(R.id.txt_grade);

        // Since MoneyGame sets score rather than adding, it reaches 100,000,000 only when question
        // 15 is answered correctly, and anything less fails. For example, a wrong answer at
        // question 9 after eight right ones leaves 800,000, graded fail.
        if (score < 100000000) {
            //** get grade : Fail
            resultPopup.setText(new KhmerRender().renderKhmer(getString(R.string.fail_level)));
            if (booleanSound) {
                FailedPlayer();
            }
        } else {
            //** get grade : Pass
            resultPopup.setText(new KhmerRender().renderKhmer(getString(R.string.pass_level)));
            if (booleanSound) {
                PerfectPlayer();
            }
        }

        //** ckick event button replay
        Button replay = (Button) customDialog.findViewById(R.id.btn_replay);
        // Replay finishes this activity and starts it again with the same intent, so every counter
        // and field starts from its initial value.
        replay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //popup music
                if (booleanSound) {
                    PopUpPlayer();
                }
                customDialog.dismiss();
                finish();
                startActivity(getIntent());
                overridePendingTransition(R.anim.alpha, R.anim.alpha);
            }
        });
        //** ckick event button home
        Button home = (Button) customDialog.findViewById(R.id.btn_home);
        // Everything before finish sits in the try, so an exception there is printed and the
        // activity still finishes.
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (customDialog != null) {
                        if (customDialog.isShowing()) {
                            customDialog.dismiss();
                        }
                    }
                    //** reset timer countdown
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
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                finish();
            }
        });

        //** ckick event button Facebook
        Button fb = (Button) customDialog.findViewById(R.id.btn_fb);
        // Opens PostToWall on top, and the result dialog stays up in this activity behind it.
        fb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //popup music
                if (booleanSound) {
                    PopUpPlayer();
                }
                try {
                    //start post to wall
                    Intent intent = new Intent(getApplicationContext(), PostToWall.class);
                    startActivity(intent);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        //show result dialog
        customDialog.show();
    }

    //** show dialog to ask resume game , restart, finish
    private void showDialogResume() {
        //** reset timer countdown
        if (booleanTime) {
            // The countdown is touched only when the countdown option is on, because gameTimer and
            // countdownTimer exist only in that case.
            countdownTimer.cancel();
        }
        // Cancelling waitTimer drops nothing pending: the pause opens only while pauseEnabled is
        // true, which is after the enable task ran and before NextQuestion schedules anything.
        waitTimer.cancel();
        waitTimer.purge();
        // The dialog-building task stops for good here, so from now on the same dialog objects are
        // reused, with their click handlers set again each time they are shown.
        timerTaskDialogShow.cancel();
        timerTaskDialogShow.purge();
        //set sound and Vibrator on Dialog
        phoneVibrator();
        //** game over sound
        if (booleanSound) {
            GamerOverPlayer();
        }

        TextView resum_game = (TextView) customDialogResume.findViewById(R.id.btn_resum);
        resum_game.setText(new KhmerRender().renderKhmer(getString(R.string.resum_game)));
        // Resume rebuilds the countdown from resumeTimer, so the question continues with the time
        // it had rather than starting over.
        resum_game.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialogResume.dismiss();
                //popup music
                if (booleanSound) {
                    PopUpPlayer();
                }
                // resume timer
                if (booleanTime) {
                    setupCountDownResume();
                    countdownTimer.start();
                }
                //call game continues to resume
                onResume();
                // Makes the answer buttons tappable again. Any hidden by the 50% help on this
                // question stay hidden.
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

        TextView restart_game = (TextView) customDialogResume.findViewById(R.id.btn_restart);
        restart_game.setText(new KhmerRender().renderKhmer(getString(R.string.restart_game)));
        // Same restart as the result dialog's replay; the current score is not saved on this path.
        restart_game.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //popup music
                if (booleanSound) {
                    PopUpPlayer();
                }
                customDialogResume.dismiss();
                finish();
                startActivity(getIntent());
                overridePendingTransition(R.anim.alpha, R.anim.alpha);
            }
        });

        TextView _leave_game = (TextView) customDialogResume.findViewById(R.id.btn_finish);
        _leave_game.setText(new KhmerRender().renderKhmer(getString(R.string.leave_game)));
        // Stops everything and finishes without saving the score.
        _leave_game.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    //close Dialog Resum
                    if (customDialogResume != null) {
                        if (customDialogResume.isShowing()) {
                            customDialogResume.dismiss();
                        }
                    }
                    //** reset timer countdown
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
                //popup music
                if (booleanSound) {
                    PopUpPlayer();
                } else {
                    // With sound off, mediaPlayer is still the player kept from onCreate, and it
                    // is reset here in place of playing a sound.
                    mediaPlayer.reset();
                }
                finish();
            }
        });
        customDialogResume.show();
    }

    //**set the prize for the current question number
    private void MoneyGame() {
        String getMoneyScore = " ";
        // score is zeroed first, so each branch sets it to that question's prize rather than
        // adding to earlier ones: answering question 9 right gives 1,600,000, not the sum of the
        // first nine prizes.
        score = 0;
        if (currentquestionnumb == 1) {
            score = score + 10000;
            getMoneyScore = "10,000";
        } else if (currentquestionnumb == 2) {
            score = score + 20000;
            getMoneyScore = "20,000";
        } else if (currentquestionnumb == 3) {
            score = score + 30000;
            getMoneyScore = "30,000";
        } else if (currentquestionnumb == 4) {
            score = score + 50000;
            getMoneyScore = "50,000";
        } else if (currentquestionnumb == 5) {
            score = score + 100000;
            getMoneyScore = "100,000";
        } else if (currentquestionnumb == 6) {
            score = score + 200000;
            getMoneyScore = "200,000";
        } else if (currentquestionnumb == 7) {
            score = score + 400000;
            getMoneyScore = "400,000";
        } else if (currentquestionnumb == 8) {
            score = score + 800000;
            getMoneyScore = "800,000";
        } else if (currentquestionnumb == 9) {
            score = score + 1600000;
            getMoneyScore = "1,600,000";
        } else if (currentquestionnumb == 10) {
            score = score + 3200000;
            getMoneyScore = "3,200,000";
        } else if (currentquestionnumb == 11) {
            score = score + 6400000;
            getMoneyScore = "6,400,000";
        } else if (currentquestionnumb == 12) {
            score = score + 12500000;
            getMoneyScore = "12,500,000";
        } else if (currentquestionnumb == 13) {
            score = score + 25000000;
            getMoneyScore = "25,000,000";
        } else if (currentquestionnumb == 14) {
            score = score + 50000000;
            getMoneyScore = "50,000,000";
        } else {
            // Question 15, the last one qid allows, takes the top prize, and so does any higher
            // number; this prize is the pass threshold in showDialog.
            score = score + 100000000;
            getMoneyScore = "100,000,000";
        }
        // The shown label comes from the separately written getMoneyScore string, not from score.
        String getMoneyScoreWithRenderKhmer = new KhmerRender().renderKhmer (getString(R.string.point) + ":" + getMoneyScore);
        tvPoint.setText( getMoneyScoreWithRenderKhmer + " ៛");
    }

    //** HELP IN GAME (User can use 50 percent, Visitor, Call help)
    private void FiftyPercentHelp() {
        //*****************
        //** 50% Help
        //*******************
        //** play sound boom effect
        if (booleanSound) {
            BoomPlayer();
        }
        // Hides two wrong buttons with INVISIBLE and keeps the correct one plus one wrong one.
        // Answer on 1 leaves 1 and 4, on 2 leaves 2 and 4, on 3 leaves 2 and 3, and the fallback,
        // answer on 4, leaves 2 and 4. No dialog opens, so the countdown keeps running, and
        // NextQuestion makes all four visible again.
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

    //Dialog visitor
    private void showDialogVisitorHelp() {
        //** reset timer countdown
        if (booleanTime) {
            // Pauses the countdown; the return button rebuilds it from resumeTimer.
            countdownTimer.cancel();
        }
        // Help buttons are enabled only by the enable task, so it has already run, and cancelling
        // waitTimer drops nothing pending.
        waitTimer.cancel();
        waitTimer.purge();
        timerTaskDialogShow.cancel();
        timerTaskDialogShow.purge();
        //set sound and Vibrator on Dialog
        phoneVibrator();
        //** game over sound
        if (booleanSound) {
            GamerOverPlayer();
        }

        //click event button
        MyTextView resum_game = (MyTextView) customDialogVisitorHelp.findViewById(R.id.btn_return_visitor);
        resum_game.setText(new KhmerRender().renderKhmer(getString(R.string.return_back)));
        // Same return path as the pause dialog's resume: countdown rebuilt from resumeTimer,
        // answers enabled again, marks cleared.
        resum_game.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialogVisitorHelp.dismiss();
                //popup music
                if (booleanSound) {
                    PopUpPlayer();
                }
                // resume timer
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

        //get percent visitor
        TextView getA = (TextView) customDialogVisitorHelp.findViewById(R.id.txt_a);
        TextView getB = (TextView) customDialogVisitorHelp.findViewById(R.id.txt_b);
        TextView getC = (TextView) customDialogVisitorHelp.findViewById(R.id.txt_c);
        TextView getD = (TextView) customDialogVisitorHelp.findViewById(R.id.percent_d);
        //*** Background percent to
        ImageView imgA = (ImageView) customDialogVisitorHelp.findViewById(R.id.image_a_percent);
        ImageView imgB = (ImageView) customDialogVisitorHelp.findViewById(R.id.image_b_percent);
        ImageView imgC = (ImageView) customDialogVisitorHelp.findViewById(R.id.image_c_percent);
        ImageView imgD = (ImageView) customDialogVisitorHelp.findViewById(R.id.image_d_percent);

        MyTextView text_visitorhelp = (MyTextView)customDialogVisitorHelp.findViewById(R.id.txt_visitor_help_title);
        text_visitorhelp.setText(new KhmerRender().renderKhmer(getString(R.string.visitor_help)));
        // show percent accuracy answer
        Random percent = new Random();
        // a (0 to 2) picks the layout when the correct option is on button 1 or 2; d (0 to 3)
        // picks it when the correct option is on button 3 or 4.
        int a = percent.nextInt(3);
        int d = percent.nextInt(4);
        //******** Answer a *********
        if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer1)) {
            // The button holding the correct option always gets ninetyfive_percent with the
            // percent drawable, except button 2, which gets eighty_percent with eightypercent; the
            // other three come from the layout chosen by a or d.
            getA.setText(getString(R.string.ninetyfive_percent));
            imgA.setBackgroundResource(R.drawable.percent);
            if (a == 0) {
                getB.setText(getString(R.string.ninety_percent));
                getC.setText(getString(R.string.twenty_percent));
                getD.setText(getString(R.string.fourty_percent));
                imgB.setBackgroundResource(R.drawable.ninetypercent);
                imgC.setBackgroundResource(R.drawable.twenty);
                imgD.setBackgroundResource(R.drawable.fourtypercent);
            } else if (a == 1) {
                getB.setText(getString(R.string.fifteenfive_percent));
                getC.setText(getString(R.string.sixty_percent));
                getD.setText(getString(R.string.fourty_percent));
                imgB.setBackgroundResource(R.drawable.fifteenpercent);
                imgC.setBackgroundResource(R.drawable.sixtypercent);
                imgD.setBackgroundResource(R.drawable.fourtypercent);
            } else if (a == 2) {
                getB.setText(getString(R.string.ninety_percent));
                getC.setText(getString(R.string.eighty_percent));
                getD.setText(getString(R.string.seventy_percent));
                imgB.setBackgroundResource(R.drawable.ninetypercent);
                imgC.setBackgroundResource(R.drawable.eightypercent);
                imgD.setBackgroundResource(R.drawable.seventypercent);
            }
            //******** Answer b *********
        } else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer2)) {
            // Button 2 correct: its label is eighty_percent in all three layouts chosen by a.
            getB.setText(getString(R.string.eighty_percent));
            imgB.setBackgroundResource(R.drawable.eightypercent);
            if (a == 0) {
                getA.setText(getString(R.string.seventy_percent));
                getC.setText(getString(R.string.twenty_percent));
                getD.setText(getString(R.string.fourty_percent));
                imgA.setBackgroundResource(R.drawable.seventypercent);
                imgC.setBackgroundResource(R.drawable.twenty);
                imgD.setBackgroundResource(R.drawable.fourtypercent);
            } else if (a == 1) {
                getA.setText(getString(R.string.fifteenfive_percent));
                getC.setText(getString(R.string.sixty_percent));
                getD.setText(getString(R.string.fourty_percent));
                imgA.setBackgroundResource(R.drawable.fifteenpercent);
                imgC.setBackgroundResource(R.drawable.sixtypercent);
                imgD.setBackgroundResource(R.drawable.fourtypercent);
            } else if (a == 2) {
                getA.setText(getString(R.string.ten_percent));
                getC.setText(getString(R.string.twenty_percent));
                getD.setText(getString(R.string.fourty_percent));
                imgA.setBackgroundResource(R.drawable.tenpercent);
                imgC.setBackgroundResource(R.drawable.twenty);
                imgD.setBackgroundResource(R.drawable.fourtypercent);
            }
            //******** Answer c *********
        } else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer3)) {
            // Button 3 correct: d picks one of four fixed layouts for buttons 1, 2 and 4.
            if (d == 0) {
                getA.setText(getString(R.string.twenty_percent));
                getB.setText(getString(R.string.ninety_percent));
                getC.setText(getString(R.string.ninetyfive_percent));
                getD.setText(getString(R.string.fourty_percent));
                imgA.setBackgroundResource(R.drawable.twenty);
                imgB.setBackgroundResource(R.drawable.ninetypercent);
                imgC.setBackgroundResource(R.drawable.percent);
                imgD.setBackgroundResource(R.drawable.fourtypercent);
            } else if (d == 1) {
                getA.setText(getString(R.string.eighty_percent));
                getB.setText(getString(R.string.twenty_percent));
                getC.setText(getString(R.string.ninetyfive_percent));
                getD.setText(getString(R.string.sixty_percent));
                imgA.setBackgroundResource(R.drawable.eightypercent);
                imgB.setBackgroundResource(R.drawable.twenty);
                imgC.setBackgroundResource(R.drawable.percent);
                imgD.setBackgroundResource(R.drawable.sixtypercent);
            } else if (d == 2) {
                getA.setText(getString(R.string.eighty_percent));
                getB.setText(getString(R.string.ninety_percent));
                getC.setText(getString(R.string.ninetyfive_percent));
                getD.setText(getString(R.string.fourty_percent));
                imgA.setBackgroundResource(R.drawable.eightypercent);
                imgB.setBackgroundResource(R.drawable.ninetypercent);
                imgC.setBackgroundResource(R.drawable.percent);
                imgD.setBackgroundResource(R.drawable.fourtypercent);
            } else if (d == 3) {
                getA.setText(getString(R.string.seventy_percent));
                getB.setText(getString(R.string.ninety_percent));
                getC.setText(getString(R.string.ninetyfive_percent));
                getD.setText(getString(R.string.twenty_percent));
                imgA.setBackgroundResource(R.drawable.seventypercent);
                imgB.setBackgroundResource(R.drawable.ninetypercent);
                imgC.setBackgroundResource(R.drawable.percent);
                imgD.setBackgroundResource(R.drawable.twenty);
            }
            //******** Answer d *********
        } else {
            // The fallback treats button 4 as correct and likewise picks one of four layouts with
            // d.
            if (d == 0) {
                getA.setText(getString(R.string.fourty_percent));
                getB.setText(getString(R.string.ninety_percent));
                getC.setText(getString(R.string.twenty_percent));
                getD.setText(getString(R.string.ninetyfive_percent));
                imgA.setBackgroundResource(R.drawable.fourtypercent);
                imgB.setBackgroundResource(R.drawable.ninetypercent);
                imgC.setBackgroundResource(R.drawable.twenty);
                imgD.setBackgroundResource(R.drawable.percent);
            } else if (d == 1) {
                getA.setText(getString(R.string.eighty_percent));
                getB.setText(getString(R.string.ten_percent));
                getC.setText(getString(R.string.twenty_percent));
                getD.setText(getString(R.string.ninetyfive_percent));
                imgA.setBackgroundResource(R.drawable.eightypercent);
                imgB.setBackgroundResource(R.drawable.tenpercent);
                imgC.setBackgroundResource(R.drawable.twenty);
                imgD.setBackgroundResource(R.drawable.percent);
            } else if (d == 2) {
                getA.setText(getString(R.string.eighty_percent));
                getB.setText(getString(R.string.ten_percent));
                getC.setText(getString(R.string.fourty_percent));
                getD.setText(getString(R.string.ninetyfive_percent));
                imgA.setBackgroundResource(R.drawable.eightypercent);
                imgB.setBackgroundResource(R.drawable.tenpercent);
                imgC.setBackgroundResource(R.drawable.fourtypercent);
                imgD.setBackgroundResource(R.drawable.percent);
            } else if (d == 3) {
                getA.setText(getString(R.string.seventy_percent));
                getB.setText(getString(R.string.fifteenfive_percent));
                getC.setText(getString(R.string.twenty_percent));
                getD.setText(getString(R.string.ninetyfive_percent));
                imgA.setBackgroundResource(R.drawable.seventypercent);
                imgB.setBackgroundResource(R.drawable.fifteenpercent);
                imgC.setBackgroundResource(R.drawable.twenty);
                imgD.setBackgroundResource(R.drawable.percent);
            }
        }
        customDialogVisitorHelp.show();
    }

    //Dialog call help
    private void showDialogCallHelp() {
        //** reset timer countdown
        if (booleanTime) {
            // Pauses the countdown, which stays stopped through this dialog and the answer dialog;
            // only the answer dialog's close button restarts it.
            countdownTimer.cancel();
        }
        waitTimer.cancel();
        waitTimer.purge();
        timerTaskDialogShow.cancel();
        timerTaskDialogShow.purge();
        //set Vibrator on Dialog
        phoneVibrator();

        //click event button call help image
        MyTextView text_callhelp = (MyTextView)customDialogCallHelp.findViewById(R.id.txt_call_help_title);
        text_callhelp.setText(new KhmerRender().renderKhmer(getString(R.string.call_help)));
        // Each of the nine images closes this dialog and opens the answer dialog with its own
        // number from 1 to 9, which only chooses the picture shown there.
        ImageView get_chunnath = (ImageView) customDialogCallHelp.findViewById(R.id.chun_nath);
        get_chunnath.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(1);
            }
        });
        ImageView get_cinsisamuth = (ImageView) customDialogCallHelp.findViewById(R.id.sin_sisamuth);
        get_cinsisamuth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(2);
            }
        });
        ImageView get_kevsarth = (ImageView) customDialogCallHelp.findViewById(R.id.kev_sarath);
        get_kevsarth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(3);
            }
        });
        ImageView get_rossereysothae = (ImageView) customDialogCallHelp.findViewById(R.id.ros_sereysothea);
        get_rossereysothae.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(4);
            }
        });
        ImageView get_penron = (ImageView) customDialogCallHelp.findViewById(R.id.pen_ron);
        get_penron.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(5);
            }
        });
        ImageView get_huymeas = (ImageView) customDialogCallHelp.findViewById(R.id.huy_meas);
        get_huymeas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(6);
            }
        });
        ImageView get_itssnoss = (ImageView) customDialogCallHelp.findViewById(R.id.btn_itsnossnea);
        get_itssnoss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(7);
            }
        });
        ImageView get_barachkrobot = (ImageView) customDialogCallHelp.findViewById(R.id.btn_baracheykrobtes);
        get_barachkrobot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(8);
            }
        });
        ImageView get_kompolminos = (ImageView) customDialogCallHelp.findViewById(R.id.btn_kompolmonos);
        get_kompolminos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(9);
            }
        });
        customDialogCallHelp.show();
    }

    //Dialog anser call
    private void showDialogAnserCall(int callNumber) {
        //** reset timer countdown
        if (booleanTime) {
            // Cancels again, as every dialog method does; cancelling an already stopped
            // CountDownTimer or an already cancelled Timer has no further effect.
            countdownTimer.cancel();
        }
        waitTimer.cancel();
        waitTimer.purge();
        timerTaskDialogShow.cancel();
        timerTaskDialogShow.purge();


        //set sound and Vibrator on Dialog
        phoneVibrator();
        //** call answer sound
        if (booleanSound) {
            PickUpPlayer();
        }

        //close Dialog Anser Call

        MyTextView close = (MyTextView) customDialogAnswerCall.findViewById(R.id.btn_close_call_answer);
        close.setText(new KhmerRender().renderKhmer(getString(R.string.close_call)));
        // Returns to the question as the pause dialog's resume does.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialogAnswerCall.dismiss();
                if (booleanSound) {
                    PopUpPlayer();
                }
                // resume timer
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


        //get image call help
        MyTextView text_anser_call = (MyTextView)customDialogAnswerCall.findViewById(R.id.txt_answercall_title);
        text_anser_call.setText(new KhmerRender().renderKhmer(getString(R.string.call_help)));
        MyTextView getAnser = (MyTextView) customDialogAnswerCall.findViewById(R.id.txt_answer_call);
        ImageView getImageCall = (ImageView) customDialogAnswerCall.findViewById(R.id.image_call_name);

        // Numbers 1 to 8 each pick a picture; 9, and any value outside 1 to 8, shows the last one.
        if (callNumber == 1) {
            getImageCall.setBackgroundResource(R.drawable.beysachko);
        } else if (callNumber == 2) {
            getImageCall.setBackgroundResource(R.drawable.borosortlet);
        } else if (callNumber == 3) {
            getImageCall.setBackgroundResource(R.drawable.kompolnaksomtean);
        } else if (callNumber == 4) {
            getImageCall.setBackgroundResource(R.drawable.nisetpdachsongkha);
        } else if (callNumber == 5) {
            getImageCall.setBackgroundResource(R.drawable.tangpuhou);
        } else if (callNumber == 6) {
            getImageCall.setBackgroundResource(R.drawable.superman);
        } else if (callNumber == 7) {
            getImageCall.setBackgroundResource(R.drawable.itsmossnea);
        } else if (callNumber == 8) {
            getImageCall.setBackgroundResource(R.drawable.boracheykrobtes);
        } else {
            getImageCall.setBackgroundResource(R.drawable.kompolmnos);
        }

        //get set anser call Help
        //compare with answer
        if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer1)) {
            // The helper always names the button holding the correct option, using the same text
            // comparisons as onClick; if none of the first three matches, D is named.
            getAnser.setText(new KhmerRender().renderKhmer("A " + getString(R.string.right_answer)));
        } else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer2)) {
            getAnser.setText(new KhmerRender().renderKhmer("B " + getString(R.string.right_answer)));
        } else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer3)) {
            getAnser.setText(new KhmerRender().renderKhmer("C " + getString(R.string.right_answer)));
        } else {
            getAnser.setText(new KhmerRender().renderKhmer("D " + getString(R.string.right_answer)));
        }

        customDialogAnswerCall.show();
    }
    // Since this method exists in Activity, we simply override it
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Check if we need to handle the Back key
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // The back key is always consumed, so it never closes the activity. Once
                // pauseEnabled is set, it opens the pause dialog through exitApp.
                if (pauseEnabled) {
                    exitApp();
                }
            return true;
        }
        // If we don't handle the key, call the original onKeyDown method
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Shared by the back key and onPause, which both reach it only while pauseEnabled is true; it
     * opens the pause dialog.
     */
    private void exitApp() {
        showDialogResume();
    }
}
