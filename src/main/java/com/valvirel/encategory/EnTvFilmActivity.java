/*
 * Runs a quiz game on questions from DatabaseHelperTvFilmEn: up to fifteen questions, one life,
 * three helps that can each be used once, and an optional 30-second clock per question. onCreate
 * reads the toggles from MyPrefsFile, copies the bundled database if needed and calls
 * setQuestionView. That method puts the options on the four buttons in one of four fixed orders,
 * then 2800 ms later enables them and starts the countdown. onClick compares the tapped button's
 * text with the stored answer, sets the prize through MoneyGame and hands off to NextQuestion,
 * which after 3000 ms loads the next question or ends with the result dialog. The help and pause
 * dialogs stop the countdown and rebuild it from resumeTimer when they close, and all timer work
 * reaches the views through runOnUiThread.
 */
package com.valvirel.encategory;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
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
import com.valvirel.databasecategoryen.DatabaseHelperTvFilmEn;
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

/**
 * The activity is itself the click listener for all seven game buttons; setEventListener registers
 * this instance and onClick tells the buttons apart by view id.
 */
public class EnTvFilmActivity extends AppCompatActivity implements OnClickListener {

    /**
     * Delay in milliseconds between an answer tap and the next question or the result dialog,
     * during which the right or wrong highlight stays on screen.
     */
    private static final int WAIT_TIME = 3000;
    /**
     * Question source, created in init; init must run before setQuestionView reads from it.
     */
    private DatabaseHelperTvFilmEn myDb;
    // timmer
    private CountDownTimer countdownTimer;
    /**
     * Only created when the timer toggle is on. Every use of gameTimer and of countdownTimer sits
     * behind a booleanTime check, and countdownTimer stays null when the clock is off.
     */
    private GameTimer gameTimer;
    /**
     * Background timer that rebuilds the five dialogs every second. Every method that shows one of
     * the four help, pause or result dialogs cancels it first, and a cancelled java.util.Timer
     * takes no new tasks, so later dialogs reuse the last instances it built.
     */
    private Timer timerTaskDialogShow;

    // khmer text
    private MyTextView tvquestion, tvTime, tvPoint, tvHelping;
    /**
     * Answer buttons in screen order. Button n always shows the text held in answer n, and
     * onClick, FiftyPercentHelp and the help dialogs compare that text with the stored answer.
     */
    private MyTextView btnAnswer1;
    private MyTextView btnAnswer2;
    private MyTextView btnAnswer3;
    private MyTextView btnAnswer4;
    /**
     * Help buttons. The 2800 ms task in setQuestionView enables each one only while its counter
     * (help, helpboom or helpcall) is still 1.
     */
    private MyTextView btnVisitor;
    private MyTextView btnHalfHelp;
    private MyTextView btnHelpCall;

    /**
     * Banner view from the layout; onCreate loads one request into it.
     */
    private AdView mAdView;
    /**
     * Stays null until the load callback delivers an ad and is set back to null if loading fails;
     * displayInterstitial checks it before showing.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * One-based number of the question on screen, raised at the start of setQuestionView. It
     * prefixes the question text and MoneyGame turns it into the prize.
     */
    int currentquestionnumb = 0;
    /**
     * The whole list from the helper, fetched again for every question; only element 0 is ever
     * read.
     */
    List<Question> quesList;
    /**
     * The question being answered. Its getANSWER text, trimmed, is compared case-insensitively
     * with answer1 to answer4.
     */
    private Question currentquestion;
    /**
     * Trimmed option texts in button order for the current question. A button's correctness is
     * decided by its text, not by the option letter the text came from.
     */
    private String answer1, answer2, answer3, answer4;
    /**
     * score holds the prize of the last correct answer, not a running sum, because MoneyGame
     * resets it before adding. qid counts down the questions left from 15, and NextQuestion stops
     * loading questions once it reaches 0.
     */
    private int score = 0, qid = 15;
    /**
     * live starts at 1 and each wrong tap lowers it, so one wrong answer ends the game. The three
     * help counters start at 1 and drop to 0 on first use.
     */
    private int live = 1, help = 1, helpboom = 1, helpcall = 1;
    /**
     * Holds whichever delayed task is pending: the 2800 ms enable step, the 3000 ms next-question
     * step or the 400 ms ad step. Each step creates a new Timer because a cancelled one throws on
     * schedule.
     */
    private Timer waitTimer;
    // Scores and preferences
    private int scroreplay, scorelastplay;
    private SharedPreferenceSave sharedPreferenceSave;
    /**
     * MyPrefsFile, which holds the sound, vibration, timer and ad toggles as well as the stored
     * best and last scores.
     */
    private SharedPreferences prefs;
    // Animation
    private Animation animSlideButton = null, animSlideButton1 = null, animSlideButton2 = null,
            animSlideButton3 = null;
    /**
     * The question slide-in, picked at random for each question, and the blink put on the correct
     * button after a wrong tap.
     */
    private Animation animationSlidQuestion = null, animationSlidCorrect = null;

    // Dialog
    private Dialog customDialog = null, customDialogResume = null, customDialogVisitorHelp = null, customDialogCallHelp = null, customDialogAnswerCall = null;
    // Audio
    private MediaPlayer mediaPlayer;
    // Vibrate
    private Vibrator vibrate;
    // Boolean value
    private boolean booleanSound, booleanVibrator, booleanTime, booleanshowAd;
    /**
     * Milliseconds left on the running countdown, refreshed on every tick. setupCountDownResume
     * builds a new countdown from this value when a dialog closes. Example: a pause with 12,400 ms
     * left resumes counting down from 12,400.
     */
    long resumeTimer;// keep time for resume timer

    private final String TAG = EnTvFilmActivity.class.getSimpleName();

    /**
     * Setup order matters. init binds the views that setQuestionView and showAnimation write to.
     * setupCountDown runs long before the 2800 ms task that starts the countdown. The dialogs are
     * first built by the background timer at 1000 ms, before that 2800 ms task lets any button or
     * the back key open them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Build the popup dialogs
        initDialogShow();
        setContentView(R.layout.activity_main);
        mediaPlayer = new MediaPlayer();
        sharedPreferenceSave = new SharedPreferenceSave();
        // Each toggle defaults to true when its key has never been written, so a first run has
        // sound, vibration, the clock and the end-of-game ad all on.
        prefs = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        booleanSound = prefs.getBoolean("toggleButton", true);
        booleanVibrator = prefs.getBoolean("toggleButtonVibrator", true);
        booleanTime = prefs.getBoolean("toggleButtonTime", true);
        booleanshowAd = prefs.getBoolean("ShowAdLevel1", true);
        scorelastplay = prefs.getInt("addscorelastplay", 0);
        scorelastplay = 0;
        // With the clock off neither gameTimer nor countdownTimer is created, and init hides the
        // time text.
        if (booleanTime) {
            gameTimer = new GameTimer(EnTvFilmActivity.this);
            setupCountDown();
        }
        init();
        // setQuestionView runs before showAnimation, so currentquestionnumb is already 1 when the
        // 400 ms sound task reaches StartUpQuestion.
        setQuestionView();
        setEventListener();
        showAnimation();
        vibrate = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // The interstitial is requested at startup, so it may have loaded by the time NextQuestion
        // ends the game and calls displayInterstitial.
        showInstitialAd();

        MobileAds.initialize(this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });

        // The banner request goes into the view from the layout; the listener reacts only to a
        // successful load.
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
     * Starts an asynchronous interstitial load. The result arrives later in the callback and is
     * stored in mInterstitialAd; this class requests it only once, from onCreate.
     */
    private void showInstitialAd() {
        MobileAds.initialize(this,
                new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {
                    }
                });

        AdRequest adRequest = new AdRequest.Builder()
                .build();

        // load returns at once, and the callback runs when the request completes or fails.
        InterstitialAd.load(this, getString(R.string.interstitial_adm), adRequest,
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

    // Show the interstitial ad if one has loaded
    public void displayInterstitial() {
        // If the ad hasn't loaded yet or failed to load, nothing is shown and only a debug log is
        // written.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

    // Rebuild the popup dialogs every second until a dialog is shown
    private void initDialogShow() {
        // TimerTask.run executes on the timer's own thread, so the dialog work is posted to the
        // main thread with runOnUiThread.
        timerTaskDialogShow = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // While any of the five dialogs is visible the rebuild is skipped, so a
                        // shown dialog and the listeners set on it are not replaced under the
                        // player.
                        if (dialogOpen()) {
                            return;
                        }
                        // The fullscreen flag is set on the activity window on every rebuild tick.
                        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        // Init message dialog
                        customDialog = new Dialog(EnTvFilmActivity.this, R.style.ThemeDialogCustom);
                        // All five dialogs follow the same pattern: no title bar, not cancellable
                        // by the back key or an outside tap, and a fixed layout. They close only
                        // through dismiss calls in this class.
                        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        customDialog.setCancelable(false);
                        customDialog.setContentView(R.layout.message_popup);
                        // Init resume dialog
                        customDialogResume = new Dialog(EnTvFilmActivity.this, R.style.ThemeDialogCustom);
                        customDialogResume.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        customDialogResume.setCancelable(false);
                        customDialogResume.setContentView(R.layout.resume_popup);
                        // Init visitor_popups
                        customDialogVisitorHelp = new Dialog(EnTvFilmActivity.this, R.style.ThemeDialogCustom);
                        customDialogVisitorHelp.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        customDialogVisitorHelp.setCancelable(false);
                        customDialogVisitorHelp.setContentView(R.layout.visitor_popup);
                        // Init call help popup
                        customDialogCallHelp = new Dialog(EnTvFilmActivity.this, R.style.ThemeDialogCustom);
                        customDialogCallHelp.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        customDialogCallHelp.setCancelable(false);
                        customDialogCallHelp.setContentView(R.layout.help_call_popup_en);
                        // Init answer call popup
                        customDialogAnswerCall = new Dialog(EnTvFilmActivity.this, R.style.ThemeDialogCustom);
                        customDialogAnswerCall.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        customDialogAnswerCall.setCancelable(false);
                        customDialogAnswerCall.setContentView(R.layout.answer_call_popup);
                    }
                });
            }
        };
        // Delay 1 second
        timerTaskDialogShow.scheduleAtFixedRate(timerTask, 1000, 1000);
    }

    /** Whether one of the five dialogs is shown. */
    private boolean dialogOpen() {
        // customDialog is null until the first rebuild at 1000 ms. All five dialogs are assigned
        // together in that single main-thread rebuild, so once customDialog is non-null the other
        // four are too.
        return customDialog != null && (customDialog.isShowing() || customDialogResume.isShowing()
                || customDialogVisitorHelp.isShowing() || customDialogCallHelp.isShowing()
                || customDialogAnswerCall.isShowing());
    }

    /**
     * Plays the start clip for a new question; buttonAnimation calls it 400 ms into the slide-in
     * when sound is on.
     */
    private void StartUpQuestion() {
        try {
            // On the first question the field still holds the idle player made in onCreate, which
            // is released here before the field is replaced.
            if (currentquestionnumb == 1) {
                mediaPlayer.release();
            }
            // MediaPlayer.create returns an already prepared player, or null if the resource can't
            // be opened; a null makes start() throw, and the catch below absorbs that.
            mediaPlayer = MediaPlayer.create(this, R.raw.start_q);
            mediaPlayer.start();
            mediaPlayer.setOnPreparedListener(new OnPreparedListener() {
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            // The clip's player resets and releases itself when playback ends, so nothing else has
            // to free it.
            mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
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
     * Clip for a wrong answer, played from onClick. Like the other clip methods, it replaces the
     * mediaPlayer field without stopping an earlier clip, and each clip's player releases itself
     * when it finishes.
     */
    private void WrongPlayer() {
        mediaPlayer = MediaPlayer.create(this, R.raw.wrong);
        mediaPlayer.start();
        mediaPlayer.setOnPreparedListener(new OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                mp.reset();
                mp.release();
            }
        });
    }

    /**
     * Clip for a correct answer, played from onClick right after MoneyGame.
     */
    private void RightPlayer() {
        mediaPlayer = MediaPlayer.create(this, R.raw.correct);
        mediaPlayer.start();
        mediaPlayer.setOnPreparedListener(new OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                mp.reset();
                mp.release();
            }
        });
    }

    /**
     * Ring clip, played when the call help button is tapped and before the picker dialog opens.
     */
    private void CallPlayer() {
        mediaPlayer = MediaPlayer.create(this, R.raw.call);
        mediaPlayer.start();
        mediaPlayer.setOnPreparedListener(new OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                mp.reset();
                mp.release();
            }
        });
    }

    /**
     * Clip played as the call answer dialog opens.
     */
    private void PickUpPlayer() {
        mediaPlayer = MediaPlayer.create(this, R.raw.pickup);
        mediaPlayer.start();
        mediaPlayer.setOnPreparedListener(new OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                mp.reset();
                mp.release();
            }
        });
    }

    private void PassedPlayer() {
        mediaPlayer = MediaPlayer.create(this, R.raw.passed);
        mediaPlayer.start();
        mediaPlayer.setOnPreparedListener(new OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                mp.reset();
                mp.release();
            }
        });
    }

    /**
     * Clip for the result dialog when the score is below the top prize.
     */
    private void FailedPlayer() {
        mediaPlayer = MediaPlayer.create(this, R.raw.failed);
        mediaPlayer.start();
        mediaPlayer.setOnPreparedListener(new OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                mp.reset();
                mp.release();
            }
        });
    }

    /**
     * Clip for the result dialog when the top prize of 100,000,000 was reached.
     */
    private void PerfectPlayer() {
        mediaPlayer = MediaPlayer.create(this, R.raw.perfect);
        mediaPlayer.start();
        mediaPlayer.setOnPreparedListener(new OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                mp.reset();
                mp.release();
            }
        });
    }

    /**
     * Clip played when the pause dialog or the visitor help dialog opens.
     */
    private void GamerOverPlayer() {
        mediaPlayer = MediaPlayer.create(this, R.raw.gamover);
        mediaPlayer.start();
        mediaPlayer.setOnPreparedListener(new OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                mp.reset();
                mp.release();
            }
        });
    }

    /**
     * Clip for the fifty-fifty help.
     */
    private void BoomPlayer() {
        mediaPlayer = MediaPlayer.create(this, R.raw.boom);
        mediaPlayer.start();
        mediaPlayer.setOnPreparedListener(new OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.reset();
                mp.release();
            }
        });
    }

    /**
     * Short clip played by the buttons inside the dialogs.
     */
    private void PopUpPlayer() {
        mediaPlayer = MediaPlayer.create(this, R.raw.pop_up);
        mediaPlayer.start();
        mediaPlayer.setOnPreparedListener(new OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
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

    /**
     * isFinishing keeps the pause dialog from opening while the activity is closing, for example
     * after Home, Leave or Restart have called finish.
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
     * countdownTimer only exists with the clock on, hence the guard. waitTimer is non-null by now
     * because setQuestionView, called from onCreate, always assigns it.
     */
    @Override
    protected void onDestroy() {
        timerTaskDialogShow.cancel();
        waitTimer.cancel();
        if (booleanTime) {
            countdownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Opens the database and binds the views. It must run before setQuestionView, which reads myDb
     * and writes to these views.
     */
    public void init() {
        myDb = new DatabaseHelperTvFilmEn(this);
        // Runs before any query, so the file is in place when getAllQuestions first reads it.
        checkDataBase();
        // with khmer
        tvTime = findViewById(R.id.txtduration);
        tvPoint = findViewById(R.id.txtpoint);
        tvHelping = findViewById(R.id.txt_help);
        // The point label starts at 0 with a dollar suffix; MoneyGame rewrites it after each
        // correct answer.
        tvPoint.setText(new KhmerRender().renderKhmer(getString(R.string.point_en) + ":" + 0) + " $");
        tvHelping.setText(new KhmerRender().renderKhmer(getString(R.string.helping_en)));
        tvquestion = findViewById(R.id.txtquestion);
        btnAnswer1 = findViewById(R.id.btnanswer1);
        btnAnswer2 = findViewById(R.id.btnanswer2);
        btnAnswer3 = findViewById(R.id.btnanswer3);
        btnAnswer4 = findViewById(R.id.btnanswer4);
        btnVisitor = findViewById(R.id.txt_visitorhelp);
        btnHalfHelp = findViewById(R.id.txt_50percenthelp);
        btnHelpCall = findViewById(R.id.txt_callhelp);
        // INVISIBLE rather than GONE keeps the layout spacing the same when the clock is off.
        if (!booleanTime) {
            tvTime.setVisibility(View.INVISIBLE);
        }
    }

    // Copy the bundled database from assets if it doesn't exist yet
    private void checkDataBase() {
        // The copy happens only when dataen4.db is missing, so an existing file is kept on later
        // launches.
        if (!getApplicationContext().getDatabasePath("dataen4.db").exists()) {
            // The helper opens a readable database before the copy, so the app's databases folder
            // exists when FileOutputStream creates the output file.
            myDb.getReadableDatabase();
            // On failure only a short toast is shown, and onCreate carries on.
            if (copyDatabase(this) == false) {
                Toast.makeText(this, "Loading data error", Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }

    // Copy my database from asset to emulator file
    private boolean copyDatabase(Context context) {
        // Writes to the same path that checkDataBase tested, filling it with the bundled asset.
        String outFileName = context.getDatabasePath("dataen4.db").getPath();
        // try-with-resources closes both streams even when a read or write throws, and any
        // exception becomes a false return.
        try (InputStream inputStream = context.getAssets().open("dataen4.db");
             OutputStream outputStream = new FileOutputStream(outFileName)) {
            byte[] buff = new byte[1024];
            int length = 0;
            // Copies up to 1024 bytes at a time until read returns -1 at the end of the asset.
            // Example: a 2,600-byte asset takes three reads of 1024, 1024 and 552 bytes.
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

    // Vibrate the phone
    private void phoneVibrator() {
        // Vibrates for 500 ms only when the vibration toggle is on; it runs on answer taps and
        // when dialogs open.
        if (booleanVibrator) {
            vibrate.vibrate(500);
        }
    }

    /**
     * Picks one of four slide-ins for the question text, then starts the button slide-ins. It runs
     * after every setQuestionView.
     */
    private void showAnimation() {
        Random random = new Random();
        // nextInt(4) returns 0 to 3, which indexes one of the four animation resources below.
        int animationsIndex = random.nextInt(4);
        int[] animations = {
                R.anim.slide_in_right,
                R.anim.slide_in_left,
                R.anim.push_down_in,
                R.anim.animation
        };
        animationSlidQuestion = AnimationUtils.loadAnimation(
                getApplicationContext(), animations[animationsIndex]
        );
        tvquestion.startAnimation(animationSlidQuestion);
        buttonAnimation();
    }

    /**
     * Disables all seven buttons for the slide-in; they stay disabled until the 2800 ms task in
     * setQuestionView enables them again.
     */
    private void buttonAnimation() {
        btnAnswer1.setEnabled(false);
        btnAnswer2.setEnabled(false);
        btnAnswer3.setEnabled(false);
        btnAnswer4.setEnabled(false);
        btnVisitor.setEnabled(false);
        btnHalfHelp.setEnabled(false);
        btnHelpCall.setEnabled(false);
        // Animation pos left of buttons
        animSlideButton = AnimationUtils.loadAnimation(
                getApplicationContext(), R.anim.push_up_in);
        animSlideButton1 = AnimationUtils.loadAnimation(
                getApplicationContext(), R.anim.push_up_in1);
        animSlideButton2 = AnimationUtils.loadAnimation(
                getApplicationContext(), R.anim.push_up_in2);
        animSlideButton3 = AnimationUtils.loadAnimation(
                getApplicationContext(), R.anim.push_up_in3);
        // Each button gets its own animation resource, so the four buttons can enter at different
        // times.
        btnAnswer1.startAnimation(animSlideButton);
        btnAnswer2.startAnimation(animSlideButton1);
        btnAnswer3.startAnimation(animSlideButton2);
        btnAnswer4.startAnimation(animSlideButton3);
        // The start sound has its own timer, so waitTimer keeps the 2800 ms task from
        // setQuestionView and waitTimer.cancel() still reaches it.
        Timer soundTimer = new Timer();
        soundTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Play the start sound after the buttons slide in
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
        }, 400); // 1000 1 second
    }

    /**
     * Shows the next question. It raises the number, reloads the list, fills the four buttons in a
     * random order and schedules the delayed enable and countdown start. It is called from
     * onCreate and from the continue branch of NextQuestion.
     */
    public void setQuestionView() {
        // Set question view
        currentquestionnumb++;
        // The list is fetched again each time and element 0 is used, so which question appears
        // depends only on what the helper returns first. An empty list makes get(0) throw
        // IndexOutOfBoundsException.
        quesList = myDb.getAllQuestions();
        currentquestion = quesList.get(0);
        tvquestion.setText(new KhmerRender().renderKhmer(currentquestionnumb + "." + currentquestion.getQUESTION()));
        final String one = currentquestion.getOPTA();
        final String two = currentquestion.getOPTB();
        final String three = currentquestion.getOPTC();
        final String four = currentquestion.getOPTD();
        // One of four fixed orders is picked. Example: index 1 puts option B on button 1, C on 2,
        // A on 3 and D on 4. If the stored answer matches option A's text, answer3 matches and
        // button 3 is the correct one.
        Random random = new Random();
        int animationsIndex = random.nextInt(4);
        if (animationsIndex == 0) {
            // renderKhmer(String str) of KhmerRender.class
            btnAnswer1.setText(new KhmerRender().renderKhmer("A." + currentquestion.getOPTD()));
            btnAnswer2.setText(new KhmerRender().renderKhmer("B." + currentquestion.getOPTB()));
            btnAnswer3.setText(new KhmerRender().renderKhmer("C\u200b." + currentquestion.getOPTC()));
            btnAnswer4.setText(new KhmerRender().renderKhmer("D\u200b." + currentquestion.getOPTA()));
            // Each answer field gets the same option text as its button, trimmed so it compares
            // equal to getANSWER().trim().
            answer1 = currentquestion.getOPTD().trim();
            answer2 = currentquestion.getOPTB().trim();
            answer3 = currentquestion.getOPTC().trim();
            answer4 = currentquestion.getOPTA().trim();
        } else if (animationsIndex == 1) {
            btnAnswer1.setText(new KhmerRender().renderKhmer("A." + currentquestion.getOPTB()));
            btnAnswer2.setText(new KhmerRender().renderKhmer("B." + currentquestion.getOPTC()));
            btnAnswer3.setText(new KhmerRender().renderKhmer("C\u200b." + currentquestion.getOPTA()));
            btnAnswer4.setText(new KhmerRender().renderKhmer("D\u200b." + currentquestion.getOPTD()));
            answer1 = currentquestion.getOPTB().trim();
            answer2 = currentquestion.getOPTC().trim();
            answer3 = currentquestion.getOPTA().trim();
            answer4 = currentquestion.getOPTD().trim();
        } else if (animationsIndex == 2) {
            btnAnswer1.setText(new KhmerRender().renderKhmer("A." + currentquestion.getOPTC()));
            btnAnswer2.setText(new KhmerRender().renderKhmer("B\u200b." + currentquestion.getOPTA()));
            btnAnswer3.setText(new KhmerRender().renderKhmer("C\u200b." + currentquestion.getOPTD()));
            btnAnswer4.setText(new KhmerRender().renderKhmer("D\u200b." + currentquestion.getOPTB()));
            answer1 = currentquestion.getOPTC().trim();
            answer2 = currentquestion.getOPTA().trim();
            answer3 = currentquestion.getOPTD().trim();
            answer4 = currentquestion.getOPTB().trim();
        } else if (animationsIndex == 3) {
            btnAnswer1.setText(new KhmerRender().renderKhmer("A." + currentquestion.getOPTA()));
            btnAnswer2.setText(new KhmerRender().renderKhmer("B\u200b." + currentquestion.getOPTD()));
            btnAnswer3.setText(new KhmerRender().renderKhmer("C\u200b." + currentquestion.getOPTB()));
            btnAnswer4.setText(new KhmerRender().renderKhmer("D\u200b." + currentquestion.getOPTC()));
            answer1 = currentquestion.getOPTA().trim();
            answer2 = currentquestion.getOPTD().trim();
            answer3 = currentquestion.getOPTB().trim();
            answer4 = currentquestion.getOPTC().trim();
        }
        // This task fires 2800 ms after the question is set, after the staggered slide-ins, and it
        // is where the answers and the unused helps are enabled again after buttonAnimation
        // disabled them. It runs later than the first dialog build at 1000 ms, so the dialog
        // fields are filled before any button or the back key can open a dialog. The countdown
        // starts here rather than when the question text appears, so the player gets the full 30 s
        // with usable buttons.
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
                        // A used help stays off, because its counter is 0 after the first tap.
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
        }, 2800); // 1000 1 second
        // Counted down once for each question shown. Example: after the fifteenth call qid is 0,
        // so NextQuestion ends the game instead of loading a sixteenth question.
        qid--;
    }

    /**
     * Saves score as the best under SCORE_LEVEL1. Every caller first checks that score beats the
     * stored value, and commit writes synchronously before returning.
     */
    private void addScoreToDatabase() {
        SharedPreferences prefs = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("SCORE_LEVEL1", score);
        editor.commit(); // Very important
    }

    /**
     * Stores the given value under addscorelastplay; showDialog passes the score of the game that
     * just ended.
     */
    private void addScoreLastPlayToDatabase(int scorelastplay) {
        SharedPreferences prefs = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("addscorelastplay", scorelastplay);
        editor.commit(); // Very important
    }

    // 30 second countdown, ticking every 100 ms
    private void setupCountDown() {
        // Builds but does not start the per-question countdown: 30000 ms in total, with a tick
        // every 100 ms. The 2800 ms task in setQuestionView starts it, and NextQuestion builds a
        // fresh one for each question.
        countdownTimer = new CountDownTimer(30000L, 100) {
            public void onTick(long millisUntilFinished) {
                // The seconds part of the remaining time, as two digits. Example: 9,850 ms gives
                // toSeconds 9 minus 0 for the minutes, so "09". With a 30 s limit the minutes term
                // is always 0.
                String time = "" + String.format("%02d", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                tvTime.setText(time + " s");
                // Integer.valueOf("09") is 9, so the text switches to the warning colour for the
                // last ten seconds; NextQuestion sets it back to white.
                if (Integer.valueOf(time) < 10) {
                    tvTime.setTextColor(Color.parseColor("#D70A0A"));
                }
                // Stored on every tick, so a pause or help dialog can resume within about 100 ms
                // of where the clock stopped.
                resumeTimer = millisUntilFinished;// for resume timer
            }

            // When time count down to 0 this method will work
            public void onFinish() {
                // Running out of time ends the whole game at once, without touching live. Timers
                // stop, animations clear, the best score is saved if it was beaten, and the result
                // dialog opens.
                if (booleanTime) {
                    gameTimer.reset();
                    countdownTimer.cancel();
                }
                // Cancelling waitTimer drops any pending enable or next-question task, so nothing
                // changes the screen under the result dialog.
                waitTimer.cancel();
                btnAnswer1.clearAnimation();
                btnAnswer2.clearAnimation();
                btnAnswer3.clearAnimation();
                btnAnswer4.clearAnimation();
                // Save the best score
                scroreplay = prefs.getInt("SCORE_LEVEL1", 0);
                // Only a score above the stored best is written, so a worse game keeps the old
                // record.
                if (score > scroreplay) {
                    addScoreToDatabase();
                }
                showDialog();
            }
        };
    }

    // Countdown that continues from the remaining time
    private void setupCountDownResume() {
        // Works like setupCountDown, but the total is resumeTimer instead of 30000 ms, so the
        // player continues with the time that was left. It is called when a help or pause dialog
        // closes, just before start().
        countdownTimer = new CountDownTimer(resumeTimer, 100) {
            public void onTick(long millisUntilFinished) {
                String time = String.format("%02d", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                tvTime.setText(time + " s");
                if (Integer.valueOf(time) < 10) {
                    tvTime.setTextColor(Color.parseColor("#D70A0A"));
                }
                // Updating on every tick lets a second pause in the same question also resume from
                // the right point.
                resumeTimer = millisUntilFinished;// for resume timer
            }

            // When time count down to 0 this method will work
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
     * Restores the default background on all four answers, removing the right or wrong highlight
     * from the last tap.
     */
    private void buttonClearBackground() {
        btnAnswer1.setBackgroundResource(R.drawable.btn_quess_click);
        btnAnswer2.setBackgroundResource(R.drawable.btn_quess_click);
        btnAnswer3.setBackgroundResource(R.drawable.btn_quess_click);
        btnAnswer4.setBackgroundResource(R.drawable.btn_quess_click);
    }

    // Used for next question after click right or wrong
    private void NextQuestion() {
        // Runs after every answer tap. It rebuilds the countdown for the next question, shows 30 s
        // and disables the helps. After WAIT_TIME it either loads the next question or ends the
        // game.
        if (booleanTime) {
            gameTimer.reset();
            countdownTimer.cancel();// Clear for run time count down timer
            setupCountDown();
        }
        // The time text and its colour are reset now, so the next question doesn't inherit a low
        // count in the warning colour.
        tvTime.setTextColor(Color.parseColor("#FFFFFF"));
        tvTime.setText("30 s");
        // The back key and the helps wait until the next question's buttons are enabled again.
        pauseEnabled = false;
        // The helps are disabled during the wait so none can open a dialog between questions; the
        // task in setQuestionView turns the unused ones back on.
        btnVisitor.setEnabled(false);
        btnHalfHelp.setEnabled(false);
        btnHelpCall.setEnabled(false);
        // Cancelling drops any task still pending on the old timer. A new Timer is needed because
        // a cancelled one throws IllegalStateException on schedule.
        waitTimer.cancel();
        waitTimer = new Timer();
        waitTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The game continues only while questions remain and no wrong answer has
                        // used up the single life. Example: correct answers on questions 1 and 2
                        // and a wrong tap on question 3 make live 0, so this check fails and the
                        // game ends with the 20,000 prize.
                        if (qid > 0 && live > 0) {
                            currentquestion = quesList.get(0);
                            // Brings back any buttons the fifty-fifty help hid on the previous
                            // question.
                            btnAnswer1.setVisibility(View.VISIBLE);
                            btnAnswer2.setVisibility(View.VISIBLE);
                            btnAnswer3.setVisibility(View.VISIBLE);
                            btnAnswer4.setVisibility(View.VISIBLE);
                            // Clear background response
                            buttonClearBackground();
                            setQuestionView();
                            showAnimation();
                        } else {
                            // Cancel Animation
                            btnAnswer1.clearAnimation();
                            btnAnswer2.clearAnimation();
                            btnAnswer3.clearAnimation();
                            btnAnswer4.clearAnimation();
                            // Save the best score
                            scroreplay = prefs.getInt("SCORE_LEVEL1", 0);
                            // Same best-score rule as on timeout: the record is written only when
                            // it is beaten.
                            if (score > scroreplay) {
                                addScoreToDatabase();
                            }
                            // The result dialog opens first, and the interstitial follows 400 ms
                            // later on top of it.
                            showDialog();
                            // showDialog cancelled waitTimer, so a fresh Timer is needed to
                            // schedule the ad step.
                            waitTimer = new Timer();
                            waitTimer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    runOnUiThread(new Runnable() {

                                        @Override
                                        public void run() {
                                            // Display interstifial ad
                                            if (booleanshowAd) {
                                                // After the first end of game the flag is stored as
                                                // false, so later onCreate calls read false and skip
                                                // this branch. The flag is cleared even when no ad
                                                // was ready.
                                                displayInterstitial();// Show admod
                                                SharedPreferences.Editor editor = getSharedPreferences("MyPrefsFile", MODE_PRIVATE).edit();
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
        }, WAIT_TIME); // 1000 1 second
    }

    /**
     * Registers this activity as the listener for the four answers and the three helps; the
     * buttons inside each dialog get their own listeners when the dialog is shown.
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
     * Each answer case disables all four answers, decides correctness by text, highlights the
     * result and then calls NextQuestion. Each help case marks its button as used and opens its
     * help only once.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping button 1. If it is right the prize is set. Otherwise button 1 is marked
            // wrong, and the correct button, found by checking answer2 and then answer3, is
            // highlighted and blinks.
            case R.id.btnanswer1:
                phoneVibrator();
                // Disabling all four at once stops a second tap from scoring, or costing a life, a
                // second time on the same question.
                btnAnswer1.setEnabled(false);
                btnAnswer2.setEnabled(false);
                btnAnswer3.setEnabled(false);
                btnAnswer4.setEnabled(false);
                // The comparison uses trimmed, case-insensitive text, so the first button whose
                // text matches the stored answer counts as correct.
                if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer1)) {
                    // Sets score to this question's prize and updates the point label.
                    MoneyGame();
                    btnAnswer1.setBackgroundResource(R.drawable.btn_press_hover);
                    if (booleanSound) {
                        RightPlayer();
                    }
                } else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer2)) {
                    // Wrong answer: the tapped button gets the wrong background, and the correct
                    // one gets the hover background plus a blink.
                    btnAnswer1.setBackgroundResource(R.drawable.btn_press_wrong);
                    btnAnswer2.setBackgroundResource(R.drawable.btn_press_hover);
                    animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
                    btnAnswer2.startAnimation(animationSlidCorrect);
                    if (booleanSound) {
                        WrongPlayer();
                    }
                    // live drops to 0 here, and NextQuestion reads it to end the game.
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
                    // When neither answer2 nor answer3 matches, button 4 is taken to hold the
                    // correct text, including when no button matches at all.
                    btnAnswer1.setBackgroundResource(R.drawable.btn_press_wrong);
                    btnAnswer4.setBackgroundResource(R.drawable.btn_press_hover);
                    animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
                    btnAnswer4.startAnimation(animationSlidCorrect);
                    if (booleanSound) {
                        WrongPlayer();
                    }
                    live--;
                }
                // Reached on every path, right or wrong; NextQuestion decides from live and qid
                // whether the game continues.
                NextQuestion();
                break;

            // Same pattern for button 2. The correct button is searched in answer1 and then
            // answer3, with button 4 as the fallback.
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
                    if (booleanSound){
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

            // Same pattern for button 3. When neither answer1 nor answer2 matches, button 4 is
            // taken as correct.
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
            // Same pattern for button 4. Here the fallback is button 3, used when neither answer1
            // nor answer2 matches.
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
            case R.id.txt_visitorhelp:
                // Each help button turns red and is disabled on its first tap, and setQuestionView
                // re-enables only the unused ones at every question. The counter starting at 1
                // limits each help to one use per game.
                btnVisitor.setBackgroundResource(R.drawable.visitor_red);
                // The button is disabled before the counter check, so a second tap can't reach the
                // dialog.
                btnVisitor.setEnabled(false);
                // help is 1 only before first use; showDialogVisitorHelp stops the countdown while
                // its dialog is open.
                if (help == 1) {
                    showDialogVisitorHelp();
                    help--;
                }
                break;
            case R.id.txt_50percenthelp:
                // Fifty-fifty: the button is marked used, then two wrong buttons are hidden for
                // this question only, since NextQuestion makes all four visible again.
                btnHalfHelp.setBackgroundResource(R.drawable.halfhelp_red);
                btnHalfHelp.setEnabled(false);
                if (helpboom == 1) {
                    // Call method 50 percent help visitor
                    FiftyPercentHelp();
                    helpboom--;
                }
                break;
            // Call help: the ring clip plays first, then the picker with nine pictures opens. The
            // try only guards the clip.
            case R.id.txt_callhelp:
                try {

                    if (booleanSound) {
                        CallPlayer();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                btnHelpCall.setBackgroundResource(R.drawable.callhelp_red);
                btnHelpCall.setEnabled(false);
                // As with the other helps, only the first use opens the picker, and helpcall then
                // stays 0 for the rest of the game.
                if (helpcall == 1) {
                    showDialogCallHelp();
                    helpcall--;
                }
                break;
        }
    }

    /**
     * End-of-game dialog, reached on timeout or from NextQuestion when the game is over. It stops
     * every timer, saves the last score, shows the score and grade, and sets up Replay, Home and
     * Share.
     */
    private void showDialog() {
        if (booleanTime) {
            gameTimer.reset();
            countdownTimer.cancel();
        }
        waitTimer.cancel();
        waitTimer.purge();
        // Cancelling the rebuild timer keeps this dialog instance fixed now that it is shown and
        // its listeners are set.
        timerTaskDialogShow.cancel();
        timerTaskDialogShow.purge();
        phoneVibrator();
        String ponits = String.valueOf(score);
        // addscorelastplay receives exactly the score of this game, because scorelastplay is set
        // to zero first.
        scorelastplay = 0;
        addScoreLastPlayToDatabase(scorelastplay + score);
        // This is read after any best-score save, so it already holds the new record if this game
        // set one.
        scroreplay = prefs.getInt("SCORE_LEVEL1", 0);
        String record_old = String.valueOf(scroreplay);
        // The views are looked up inside the last built dialog instance, the same one that is
        // shown below.
        final MyTextView txt_points = customDialog.findViewById(R.id.txt_score);
        txt_points.setText(new KhmerRender().renderKhmer("" + ponits) + " $");
        final MyTextView txt_grade = customDialog.findViewById(R.id.txt_grade);
        // Only the top prize counts as a pass. Example: a last correct answer on question 14
        // leaves 50,000,000, which is below 100,000,000, so the fail text and clip are used.
        if (score < 100000000) {
            txt_grade.setText(new KhmerRender().renderKhmer(getString(R.string.fail_level_en)));
            try {
                if (booleanSound) {
                    FailedPlayer();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            txt_grade.setText(new KhmerRender().renderKhmer(getString(R.string.pass_level_en)));
            try {
                if (booleanSound) {
                    PerfectPlayer();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Replay closes the dialog, finishes this activity and launches it again with the same
        // intent, so every field starts from its initial value.
        Button btn_replays = customDialog.findViewById(R.id.btn_replay);
        btn_replays.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (booleanSound) {
                    PopUpPlayer();
                }
                customDialog.dismiss();
                finish();
                // Restart the activity
                startActivity(getIntent());
                // The alpha animation is used for both the exit and the enter of the relaunch.
                overridePendingTransition(R.anim.alpha, R.anim.alpha);
            }
        });
        // Home closes the dialog, stops the timers when the clock is on and finishes. Any
        // exception during that cleanup is logged, and finish still runs.
        Button btn_home = customDialog.findViewById(R.id.btn_home);
        btn_home.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    if ((customDialog != null) && (customDialog.isShowing())) {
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
        // Share the score
        Button btn_fb = customDialog.findViewById(R.id.btn_fb);
        // Share opens PostToWall, and the result dialog stays open underneath.
        btn_fb.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (booleanSound) {
                    PopUpPlayer();
                }
                try {
                    Intent callFB = new Intent(getApplicationContext(), PostToWall.class);
                    startActivity(callFB);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        customDialog.show();
    }

    //Resum Dialog
    private void showDialogResume() {
        // Pause dialog, opened by the back key or by onPause while a question's clock runs. With
        // the clock on it stops the countdown and the pending timers, and resumeTimer keeps the
        // remaining time.
        if (booleanTime) {
            countdownTimer.cancel();
            waitTimer.cancel();
            waitTimer.purge();
            timerTaskDialogShow.cancel();
            timerTaskDialogShow.purge();
        }
        phoneVibrator();// resume dialog
        try {
            if (booleanSound) {
                GamerOverPlayer();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Resume restarts the countdown from resumeTimer and enables all four answers again; the
        // help buttons keep whatever state they had.
        final TextView tvResum_game = customDialogResume.findViewById(R.id.btn_resum);
        tvResum_game.setText(new KhmerRender().renderKhmer(getString(R.string.resum_game_en)));
        tvResum_game.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialogResume.dismiss();
                if (booleanSound) {
                    PopUpPlayer();
                }
                if (booleanTime) {
                    // A new countdown is built before start, because calling start on the old one
                    // would run it again from its original total.
                    setupCountDownResume();
                    countdownTimer.start();
                }
                onResume();
                // All four answers are enabled again.
                btnAnswer1.clearAnimation();// clear animation
                btnAnswer2.clearAnimation();
                btnAnswer3.clearAnimation();
                btnAnswer4.clearAnimation();
                // pauseEnabled stays true, so the back key can pause the same question again.
                btnAnswer1.setEnabled(true);
                btnAnswer2.setEnabled(true);
                btnAnswer3.setEnabled(true);
                btnAnswer4.setEnabled(true);
                buttonClearBackground();// clear background
            }
        });

        final TextView tvRestart_game = customDialogResume.findViewById(R.id.btn_restart);
        tvRestart_game.setText(new KhmerRender().renderKhmer(getString(R.string.restart_game_en)));
        // Restart relaunches this activity with the same intent and drops the current game.
        tvRestart_game.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (booleanSound) {
                    PopUpPlayer();
                }
                customDialogResume.dismiss();
                finish();
                // Restart the activity
                startActivity(getIntent());
                overridePendingTransition(R.anim.alpha, R.anim.alpha);
            }
        });
        final TextView tvFinish_game = customDialogResume.findViewById(R.id.btn_finish);
        tvFinish_game.setText(new KhmerRender().renderKhmer(getString(R.string.leave_game_en)));
        // Leave stops the timers when the clock is on and then finishes. With sound off, the
        // current player is reset instead of the pop clip being played.
        tvFinish_game.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if ((customDialogResume != null) && (customDialogResume.isShowing())) {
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
                finish();
            }
        });
        customDialogResume.show();
    }

    /**
     * Sets score to the prize for the current question number and shows it; the value replaces
     * score rather than adding to it. Example: question 6 gives 200,000, and the label reads
     * 200,000.
     */
    private void MoneyGame() {
        score = 0;
        int currentquestionnumb3 = currentquestionnumb;
        String caiWa = "";
        // Questions 1 to 14 have fixed prizes. Any other number falls to the top prize, and
        // question 15 is the only other number that reaches here, because qid stops the game after
        // fifteen questions.
        if (currentquestionnumb3 == 1) {
            caiWa = "10,000";
            score += 10000;
        } else if (currentquestionnumb3 == 2) {
            caiWa = "20,000";
            score += 20000;
        } else if (currentquestionnumb3 == 3) {
            caiWa = "30,000";
            score += 30000;
        } else if (currentquestionnumb3 == 4) {
            caiWa = "50,000";
            score += 50000;
        } else if (currentquestionnumb3 == 5) {
            caiWa = "100,000";
            score += 100000;
        } else if (currentquestionnumb3 == 6) {
            caiWa = "200,000";
            score += 200000;
        } else if (currentquestionnumb3 == 7) {
            caiWa = "400,000";
            score += 400000;
        } else if (currentquestionnumb3 == 8) {
            caiWa = "800,000";
            score += 800000;
        } else if (currentquestionnumb3 == 9) {
            caiWa = "1,600,000";
            score += 1600000;
        } else if (currentquestionnumb3 == 10) {
            caiWa = "3,200,000";
            score += 3200000;
        } else if (currentquestionnumb3 == 11) {
            caiWa = "6,400,000";
            score += 6400000;
        } else if (currentquestionnumb3 == 12) {
            caiWa = "12,500,000";
            score += 12500000;
        } else if (currentquestionnumb3 == 13) {
            caiWa = "25,000,000";
            score += 25000000;
        } else if (currentquestionnumb3 == 14) {
            caiWa = "50,000,000";
            score += 50000000;
        } else {
            caiWa = "100,000,000";
            score += 100000000;
        }
        // The label uses the comma-formatted text, while score holds the plain number.
        tvPoint.setText(new KhmerRender().renderKhmer(getString(R.string.point_en) + ":" + caiWa) + " $");
    }

    // 50 Percent help
    private void FiftyPercentHelp() {
        // Hides two wrong answers, leaving the correct one and one wrong one. Example: if answer3
        // matches, buttons 1 and 4 go invisible and buttons 2 and 3 remain.
        try {
            if (booleanSound) {
                BoomPlayer();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Uses the same text match as onClick. When no match is found in answer1 to answer3,
        // button 4 is taken as correct, and buttons 1 and 3 are hidden.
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
     * Visitor help: stops the countdown and the pending timers, fills the four labels and bars
     * with preset resources, and keeps the dialog open until its return button is pressed.
     */
    private void showDialogVisitorHelp() {
        if (booleanTime) {
            countdownTimer.cancel();
        }
        waitTimer.cancel();
        waitTimer.purge();
        timerTaskDialogShow.cancel();
        timerTaskDialogShow.purge();
        phoneVibrator();// resume dialog
        if (booleanSound) {
            GamerOverPlayer();
        }

        final MyTextView tvreturn_callhelp = customDialogVisitorHelp.findViewById(R.id.btn_return_visitor);
        tvreturn_callhelp.setText(new KhmerRender().renderKhmer(getString(R.string.return_back_en)));
        // Return resumes the countdown from resumeTimer, enables the answers again and clears
        // highlights, just as Resume in the pause dialog does.
        tvreturn_callhelp.setOnClickListener(new View.OnClickListener() {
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
                btnAnswer1.clearAnimation();// clear animation
                btnAnswer2.clearAnimation();
                btnAnswer3.clearAnimation();
                btnAnswer4.clearAnimation();
                btnAnswer1.setEnabled(true);
                btnAnswer2.setEnabled(true);
                btnAnswer3.setEnabled(true);
                btnAnswer4.setEnabled(true);
                buttonClearBackground();// clear background
            }
        });
        // Percent
        final TextView tvOptA = customDialogVisitorHelp.findViewById(R.id.txt_a);
        final TextView tvOptB = customDialogVisitorHelp.findViewById(R.id.txt_b);
        final TextView tvOptC = customDialogVisitorHelp.findViewById(R.id.txt_c);
        final TextView tvOptD = customDialogVisitorHelp.findViewById(R.id.percent_d);
        final ImageView imgA = customDialogVisitorHelp.findViewById(R.id.image_a_percent);
        final ImageView imgB = customDialogVisitorHelp.findViewById(R.id.image_b_percent);
        final ImageView imgC = customDialogVisitorHelp.findViewById(R.id.image_c_percent);
        final ImageView imgD = customDialogVisitorHelp.findViewById(R.id.image_d_percent);
        MyTextView textViewVisitorTitle = customDialogVisitorHelp.findViewById(R.id.txt_visitor_help_title);
        textViewVisitorTitle.setText(new KhmerRender().renderKhmer(getString(R.string.visitor_help_en)));
        // indexPercent picks one of three preset sets for the other options when the answer is on
        // button 1 or 2. percentAI picks one of four full sets when it is on button 3 or 4.
        Random random = new Random();
        // Random from 0 To 2
        int indexPercent = random.nextInt(3);
        // Random from 0 To 3
        int percentAI = random.nextInt(4);
        // The correct button's label and bar get a fixed resource in each case: ninetyfive_percent
        // with the percent bar for buttons 1, 3 and 4, and eighty_percent for button 2. The other
        // three come from the chosen preset.
        if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer1)) {// answer A
            tvOptA.setText(getString(R.string.ninetyfive_percent));
            imgA.setBackgroundResource(R.drawable.percent);
            if (indexPercent == 0) {
                tvOptB.setText(getString(R.string.ninety_percent));
                tvOptC.setText(getString(R.string.twenty_percent));
                tvOptD.setText(getString(R.string.fourty_percent));
                imgB.setBackgroundResource(R.drawable.ninetypercent);
                imgC.setBackgroundResource(R.drawable.twenty);
                imgD.setBackgroundResource(R.drawable.fourtypercent);
            } else if (indexPercent == 1) {
                tvOptB.setText(getString(R.string.fifteenfive_percent));
                tvOptC.setText(getString(R.string.sixty_percent));
                tvOptD.setText(getString(R.string.fourty_percent));
                imgB.setBackgroundResource(R.drawable.fifteenpercent);
                imgC.setBackgroundResource(R.drawable.sixtypercent);
                imgD.setBackgroundResource(R.drawable.fourtypercent);
            } else if (indexPercent == 2) {
                tvOptB.setText(getString(R.string.ninety_percent));
                tvOptC.setText(getString(R.string.eighty_percent));
                tvOptD.setText(getString(R.string.seventy_percent));
                imgB.setBackgroundResource(R.drawable.ninetypercent);
                imgC.setBackgroundResource(R.drawable.eightypercent);
                imgD.setBackgroundResource(R.drawable.seventypercent);
            }
        } else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer2)) {// answer b
            tvOptB.setText(getString(R.string.eighty_percent));
            imgB.setBackgroundResource(R.drawable.eightypercent);
            if (indexPercent == 0) {
                tvOptA.setText(getString(R.string.seventy_percent));
                tvOptC.setText(getString(R.string.twenty_percent));
                tvOptD.setText(getString(R.string.fourty_percent));
                imgA.setBackgroundResource(R.drawable.seventypercent);
                imgC.setBackgroundResource(R.drawable.twenty);
                imgD.setBackgroundResource(R.drawable.fourtypercent);
            } else if (indexPercent == 1) {
                tvOptA.setText(getString(R.string.fifteenfive_percent));
                tvOptC.setText(getString(R.string.sixty_percent));
                tvOptD.setText(getString(R.string.fourty_percent));
                imgA.setBackgroundResource(R.drawable.fifteenpercent);
                imgC.setBackgroundResource(R.drawable.sixtypercent);
                imgD.setBackgroundResource(R.drawable.fourtypercent);
            } else if (indexPercent == 2) {
                tvOptA.setText(getString(R.string.ten_percent));
                tvOptC.setText(getString(R.string.twenty_percent));
                tvOptD.setText(getString(R.string.fourty_percent));
                imgA.setBackgroundResource(R.drawable.tenpercent);
                imgC.setBackgroundResource(R.drawable.twenty);
                imgD.setBackgroundResource(R.drawable.fourtypercent);
            }
        } else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer3)) {// answer c
            if (percentAI == 0) {
                tvOptA.setText(getString(R.string.twenty_percent));
                tvOptB.setText(getString(R.string.ninety_percent));
                tvOptC.setText(getString(R.string.ninetyfive_percent));
                tvOptD.setText(getString(R.string.fourty_percent));
                imgA.setBackgroundResource(R.drawable.twenty);
                imgB.setBackgroundResource(R.drawable.ninetypercent);
                imgC.setBackgroundResource(R.drawable.percent);
                imgD.setBackgroundResource(R.drawable.fourtypercent);
            } else if (percentAI == 1) {
                tvOptA.setText(getString(R.string.eighty_percent));
                tvOptB.setText(getString(R.string.twenty_percent));
                tvOptC.setText(getString(R.string.ninetyfive_percent));
                tvOptD.setText(getString(R.string.sixty_percent));
                imgA.setBackgroundResource(R.drawable.eightypercent);
                imgB.setBackgroundResource(R.drawable.twenty);
                imgC.setBackgroundResource(R.drawable.percent);
                imgD.setBackgroundResource(R.drawable.sixtypercent);
            } else if (percentAI == 2) {
                tvOptA.setText(getString(R.string.eighty_percent));
                tvOptB.setText(getString(R.string.ninety_percent));
                tvOptC.setText(getString(R.string.ninetyfive_percent));
                tvOptD.setText(getString(R.string.fourty_percent));
                imgA.setBackgroundResource(R.drawable.eightypercent);
                imgB.setBackgroundResource(R.drawable.ninetypercent);
                imgC.setBackgroundResource(R.drawable.percent);
                imgD.setBackgroundResource(R.drawable.fourtypercent);
            } else if (percentAI == 3) {
                tvOptA.setText(getString(R.string.seventy_percent));
                tvOptB.setText(getString(R.string.ninety_percent));
                tvOptC.setText(getString(R.string.ninetyfive_percent));
                tvOptD.setText(getString(R.string.twenty_percent));
                imgA.setBackgroundResource(R.drawable.seventypercent);
                imgB.setBackgroundResource(R.drawable.ninetypercent);
                imgC.setBackgroundResource(R.drawable.percent);
                imgD.setBackgroundResource(R.drawable.twenty);
            }
        } else {// answer d
            // As in onClick, having no match in answer1 to answer3 lands here, so button 4 gets
            // the correct-answer label and bar.
            if (percentAI == 0) {
                tvOptA.setText(getString(R.string.fourty_percent));
                tvOptB.setText(getString(R.string.ninety_percent));
                tvOptC.setText(getString(R.string.twenty_percent));
                tvOptD.setText(getString(R.string.ninetyfive_percent));
                imgA.setBackgroundResource(R.drawable.fourtypercent);
                imgB.setBackgroundResource(R.drawable.ninetypercent);
                imgC.setBackgroundResource(R.drawable.twenty);
                imgD.setBackgroundResource(R.drawable.percent);
            } else if (percentAI == 1) {
                tvOptA.setText(getString(R.string.eighty_percent));
                tvOptB.setText(getString(R.string.ten_percent));
                tvOptC.setText(getString(R.string.twenty_percent));
                tvOptD.setText(getString(R.string.ninetyfive_percent));
                imgA.setBackgroundResource(R.drawable.eightypercent);
                imgB.setBackgroundResource(R.drawable.tenpercent);
                imgC.setBackgroundResource(R.drawable.twenty);
                imgD.setBackgroundResource(R.drawable.percent);
            } else if (percentAI == 2) {
                tvOptA.setText(getString(R.string.eighty_percent));
                tvOptB.setText(getString(R.string.ten_percent));
                tvOptC.setText(getString(R.string.fourty_percent));
                tvOptD.setText(getString(R.string.ninetyfive_percent));
                imgA.setBackgroundResource(R.drawable.eightypercent);
                imgB.setBackgroundResource(R.drawable.tenpercent);
                imgC.setBackgroundResource(R.drawable.fourtypercent);
                imgD.setBackgroundResource(R.drawable.percent);
            } else if (percentAI == 3) {
                tvOptA.setText(getString(R.string.seventy_percent));
                tvOptB.setText(getString(R.string.fifteenfive_percent));
                tvOptC.setText(getString(R.string.twenty_percent));
                tvOptD.setText(getString(R.string.ninetyfive_percent));
                imgA.setBackgroundResource(R.drawable.seventypercent);
                imgB.setBackgroundResource(R.drawable.fifteenpercent);
                imgC.setBackgroundResource(R.drawable.twenty);
                imgD.setBackgroundResource(R.drawable.percent);
            }
        }
        // Listeners and texts are set before show, on the dialog instance built last by the
        // rebuild timer.
        customDialogVisitorHelp.show();
    }

    // Dialog call help
    private void showDialogCallHelp() {
        // Caller picker: stops the countdown and the pending timers, then sets each of the nine
        // pictures to close the picker and open the answer dialog with its own number from 1 to 9.
        if (booleanTime) {
            countdownTimer.cancel();
        }
        waitTimer.cancel();
        waitTimer.purge();
        timerTaskDialogShow.cancel();
        timerTaskDialogShow.purge();
        phoneVibrator();// resume dialog
        MyTextView textViewCallHelpTitle = customDialogCallHelp.findViewById(R.id.txt_call_help_title);
        textViewCallHelpTitle.setText(new KhmerRender().renderKhmer(getString(R.string.call_help_en)));
        // Person 1
        ImageView btn01 = customDialogCallHelp.findViewById(R.id.chun_nath);
        // Each picture passes a different number; showDialogAnserCall uses it only to choose the
        // caller image.
        btn01.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                customDialogCallHelp.dismiss();
                int actionCall = 1;
                showDialogAnserCall(actionCall);
            }
        });
        // Person 2
        ImageView btn02 = customDialogCallHelp.findViewById(R.id.sin_sisamuth);
        btn02.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                customDialogCallHelp.dismiss();
                int actionCall = 2;
                showDialogAnserCall(actionCall);
            }
        });
        // Person 3
        ImageView btn03 = customDialogCallHelp.findViewById(R.id.kev_sarath);
        btn03.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                customDialogCallHelp.dismiss();
                int actionCall = 3;
                showDialogAnserCall(actionCall);
            }
        });
        // Person 4
        ImageView btn04 = customDialogCallHelp.findViewById(R.id.ros_sereysothea);
        btn04.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                customDialogCallHelp.dismiss();
                int actionCall = 4;
                showDialogAnserCall(actionCall);
            }
        });
        // Person 5
        ImageView btn05 = customDialogCallHelp.findViewById(R.id.pen_ron);
        btn05.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                customDialogCallHelp.dismiss();
                int actionCall = 5;
                showDialogAnserCall(actionCall);
            }
        });
        // Person 6
        ImageView btn06 = customDialogCallHelp.findViewById(R.id.huy_meas);
        btn06.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                customDialogCallHelp.dismiss();
                int actionCall = 6;
                showDialogAnserCall(actionCall);
            }
        });
        // Pictures 7 to 9 follow the same pattern as the first six.
        ImageView btn07 = customDialogCallHelp.findViewById(R.id.btn_itsnossnea);
        btn07.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                customDialogCallHelp.dismiss();
                int actionCall = 7;
                showDialogAnserCall(actionCall);
            }
        });
        ImageView btn08 = customDialogCallHelp.findViewById(R.id.btn_baracheykrobtes);
        btn08.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                customDialogCallHelp.dismiss();
                int actionCall = 8;
                showDialogAnserCall(actionCall);
            }
        });
        ImageView btn09 = customDialogCallHelp.findViewById(R.id.btn_kompolmonos);
        btn09.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                customDialogCallHelp.dismiss();
                int actionCall = 9;
                showDialogAnserCall(actionCall);
            }
        });
        customDialogCallHelp.show();
    }

    private void showDialogAnserCall(int actionCall) {
        // actionCall only picks the caller picture, and any value other than 1 to 8 falls to the
        // last picture. The letter given is always the correct one. It is found by matching the
        // stored answer against answer1 to answer3, with D as the fallback. Closing resumes the
        // countdown from resumeTimer and re-enables the answer buttons.
        if (booleanTime) {
            countdownTimer.cancel();
        }
        waitTimer.cancel();
        waitTimer.purge();
        timerTaskDialogShow.cancel();
        timerTaskDialogShow.purge();
        phoneVibrator();// resume dialog

        try {
            if (booleanSound) {
                // The pick-up clip plays as the dialog opens; the try only guards the clip.
                PickUpPlayer();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        MyTextView tvreturn_callhelp = customDialogAnswerCall.findViewById(R.id.btn_close_call_answer);
        tvreturn_callhelp.setText(new KhmerRender().renderKhmer(getString(R.string.close_call_en)));
        tvreturn_callhelp.setOnClickListener(new View.OnClickListener() {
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
                btnAnswer1.clearAnimation();// clear animation
                btnAnswer2.clearAnimation();
                btnAnswer3.clearAnimation();
                btnAnswer4.clearAnimation();
                btnAnswer1.setEnabled(true);
                btnAnswer2.setEnabled(true);
                btnAnswer3.setEnabled(true);
                btnAnswer4.setEnabled(true);
                buttonClearBackground();// clear background
            }
        });
        MyTextView tvAnwserTitle = customDialogAnswerCall.findViewById(R.id.txt_answercall_title);
        tvAnwserTitle.setText(new KhmerRender().renderKhmer(getString(R.string.call_help_en)));
        MyTextView txtAnswer = customDialogAnswerCall.findViewById(R.id.txt_answer_call);
        ImageView dropImagename = customDialogAnswerCall.findViewById(R.id.image_call_name);
        if (actionCall == 1) {
            dropImagename.setBackgroundResource(R.drawable.beysachko_en);
        } else if (actionCall == 2) {
            dropImagename.setBackgroundResource(R.drawable.borosortlet_en);
        } else if (actionCall == 3) {
            dropImagename.setBackgroundResource(R.drawable.kompolnaksomtean_en);
        } else if (actionCall == 4) {
            dropImagename.setBackgroundResource(R.drawable.nisetpdachsongkha_en);
        } else if (actionCall == 5) {
            dropImagename.setBackgroundResource(R.drawable.tangpuhou_en);
        } else if (actionCall == 6) {
            dropImagename.setBackgroundResource(R.drawable.superman);
        } else if (actionCall == 7) {
            dropImagename.setBackgroundResource(R.drawable.itsmossnea_en);
        } else if (actionCall == 8) {
            dropImagename.setBackgroundResource(R.drawable.boracheykrobtes_en);
        } else {
            dropImagename.setBackgroundResource(R.drawable.kompolmnos_en);
        }

        // Uses the same matching order as onClick, so the letter announced is the one onClick
        // would score as right.
        if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer1)) {
            txtAnswer.setText(new KhmerRender().renderKhmer("A " + getString(R.string.right_answer_en)));
        } else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer2)) {
            txtAnswer.setText(new KhmerRender().renderKhmer("B " + getString(R.string.right_answer_en)));
        } else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer3)) {
            txtAnswer.setText(new KhmerRender().renderKhmer("C " + getString(R.string.right_answer_en)));
        } else {
            txtAnswer.setText(new KhmerRender().renderKhmer("D " + getString(R.string.right_answer_en)));
        }
        customDialogAnswerCall.show();
    }
    /**
     * Set only when a question's countdown starts with the timer on, and cleared when the question
     * is answered. While it is clear onKeyDown ignores the back key.
     */
    private boolean pauseEnabled = false;

    /**
     * The back key is always consumed, so it never closes the activity; it only opens the pause
     * dialog while pauseEnabled is set. Other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (pauseEnabled){
                    exitApp();
                }
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }
    // Show the pause dialog
    private void exitApp() {
        // The back key and onPause both come here, so all pause behaviour lives in
        // showDialogResume.
        showDialogResume();
    }
}
