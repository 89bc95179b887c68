/*
 * Runs one quiz round: questions come from a database copied from assets, each shown with its
 * options in one of four random orders, and the player climbs a fifteen-step prize ladder until a
 * wrong answer, a timeout or the last question ends it. Delayed steps share waitTimer, whose tasks
 * move to the UI thread: a 2800 ms unlock that starts the 30 s countdown, and a 3000 ms wait after
 * each answer. Pause and helper dialogs stop the countdown and rebuild it from resumeTimer on
 * return. The end dialog saves scores to preferences and offers replay, home or a PostToWall
 * screen.
 */
package com.valvirel.encategory;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.media.MediaPlayer;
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
import com.valvirel.databasecategoryen.DatabaseHelperMusicEn;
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
 * Handles clicks for the four answer views and the three helper views through one onClick that
 * switches on the view id, while each dialog button gets its own anonymous listener. All game
 * state lives in fields of this one instance. Replay and restart do not reset those fields; they
 * finish the activity and launch the same intent again.
 */
public class EnMusicActivity extends AppCompatActivity implements OnClickListener {
    /**
     * Delay in milliseconds between an answer and the next question or the end dialog.
     * NextQuestion uses it so the right and wrong highlights stay on screen for that long.
     */
    private static final int WAIT_TIME = 3000;
    /**
     * Holds the player of the most recent sound effect. Each effect method replaces it with a new
     * player that resets and releases itself on completion. With sound off no effect method runs,
     * so the field still holds the blank player made in onCreate, which onDestroy then releases.
     */
    private MediaPlayer mediaPlayer;
    private Question currentquestion;
    /**
     * Fetched again from the database helper on every setQuestionView call. Only element 0 is ever
     * read, so the helper's ordering decides which question appears.
     */
    List<Question> quesList;
    /**
     * 1-based number of the question on screen. setQuestionView increments it before showing, so
     * it is 1 for the first question. It prefixes the question text and picks the prize in
     * MoneyGame.
     */
    int currentquestionnumb = 0;
    private DatabaseHelperMusicEn databaseHelper;
    private int score = 0;
    /**
     * Counts the questions still allowed and drops by one on each setQuestionView call. The first
     * call in onCreate leaves 14. After the fifteenth question it is 0, and NextQuestion then ends
     * the round instead of loading another.
     */
    private int qid = 15;
    /**
     * Wrong answers allowed before the round ends. Each wrong branch in onClick subtracts one, and
     * NextQuestion continues only while it is above zero. With the start value of 1, the first
     * wrong answer ends the round after the 3000 ms wait.
     */
    private int live = 1;
    /**
     * Each of the three helper counters starts at 1. onClick acts only when a counter is exactly 1
     * and then drops it to 0, and the enable steps test for > 0. So each helper works once per
     * round and stays disabled afterwards.
     */
    private int help = 1;//visitor Help
    private int helpboom = 1;//50%Help 
    private int helpcall = 1;//callhelp
    private MyTextView tvquestion;
    private MyTextView btnAnswer1, btnAnswer2, btnAnswer3, btnAnswer4;
    /**
     * Milliseconds left on the countdown, updated on each tick and used to rebuild the countdown
     * after a pause. NextQuestion sets it back to the full 30 seconds.
     */
    long resumeTimer;
    private Animation animSlideButton = null;
    private Animation animSlideButton1 = null;
    private Animation animSlideButton2 = null;
    private Animation animSlideButton3 = null;
    private Animation animationSlidQuestion = null;
    private Animation animationSlidCorrect = null;
    private SharedPreferences prefs;
    private MyTextView btnVisitor;
    private MyTextView btnHalfHelp;
    private MyTextView btnHelpCall;
    /**
     * initDialogShow's repeating task builds and rebuilds these five together, so either all are
     * null (before its first tick) or all exist. dialogOpen and the show methods rely on that.
     * Once that timer is cancelled, the last set it built is reused for the rest of the activity.
     */
    private Dialog customDialog = null, customDialogResume = null, customDialogVisitorHelp = null, customDialogCallHelp = null, customDialogAnswerCall = null;
    private MyTextView tvTime;
    private MyTextView tvPoint;
    private MyTextView tvHelping;
    private Vibrator vibrate;
    /**
     * Trimmed option text on buttons 1 to 4 for the current question, in shuffled order. The
     * answer checks, the 50/50 helper and both helper dialogs compare the trimmed correct answer
     * against these, ignoring case, to find the button that holds it.
     */
    private String answer1;
    private String answer2;
    private String answer3;
    private String answer4;
    private int scorelastplay;
    /**
     * Settings read once in onCreate from the MyPrefsFile preferences, each defaulting to true.
     * booleanTime also decides whether gameTimer and countdownTimer are created at all, so every
     * use of those two sits behind that flag.
     */
    private boolean booleanSound, booleanVibrator, booleanTime, booleanshowAd;
    /**
     * Best score stored under SCORE_LEVEL1. Each comparison reads it fresh from preferences, so a
     * new best is written only when the current score beats it.
     */
    private int scroreplay;
    /**
     * Null when booleanTime is off. Otherwise setupCountDown replaces it with a full 30 s timer,
     * or setupCountDownResume with one for the remaining resumeTimer. Calling start after cancel
     * would run again from the duration it was built with, so every resume builds a new one.
     */
    private CountDownTimer countdownTimer;
    private SharedPreferenceSave sharedPreferenceSave;
    /**
     * One-shot timer for delayed UI steps. A java.util.Timer accepts no tasks after cancel, so any
     * method that needs a fresh delay cancels the old timer and creates a new one. Cancelling also
     * drops any task still pending, such as the 2800 ms unlock or the 3000 ms next-question step.
     */
    private Timer waitTimer;
    /**
     * Drives the repeating dialog rebuild. The dialog-showing methods cancel it (showDialogResume
     * only when booleanTime is set), so once the first of those dialogs opens, the dialogs are no
     * longer rebuilt.
     */
    private Timer timerTaskDialogShow;
    private GameTimer gameTimer;
    /**
     * The load callback sets this when an interstitial arrives and sets it to null on failure.
     * displayInterstitial shows it only when it is non-null.
     */
    private InterstitialAd mInterstitialAd;
    private AdView mAdView;
    private final String TAG = EnMusicActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scheduled before setContentView. Its first tick comes one second later, so all dialog
        // fields are null during the activity's first second.
        initDialogShow();
        setContentView(R.layout.activity_main);
        // A blank player with no sound loaded into it. With sound on it is released right away;
        // otherwise onDestroy releases it.
        mediaPlayer = new MediaPlayer();
        sharedPreferenceSave = new SharedPreferenceSave();
        prefs = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        booleanSound = (prefs).getBoolean("toggleButton", true);
        booleanVibrator = (prefs).getBoolean("toggleButtonVibrator", true);
        booleanTime = (prefs).getBoolean("toggleButtonTime", true);
        booleanshowAd = (prefs).getBoolean("ShowAdLevel1", true);
        if (booleanSound) {
            mediaPlayer.release();
        }
        scorelastplay = (prefs).getInt("addscorelastplay", 0);
        scorelastplay = 0;
        // gameTimer and the 30 s countdown are created only when the time option is on. The
        // countdown is started later by the 2800 ms unlock task, not here.
        if (booleanTime) {
            gameTimer = new GameTimer(this);
            setupCountDown();
        }
        // init must run first. It opens the database helper that setQuestionView reads, and it
        // finds the views that setQuestionView and showAnimation use.
        init();
        // Shows question 1, leaving currentquestionnumb at 1 and qid at 14, and schedules the 2800
        // ms unlock on a new waitTimer.
        setQuestionView();
        setEventListener();
        showAnimation();
        // Fetched after the first question is on screen. phoneVibrator reads it only from clicks,
        // dialogs and timer callbacks, all of which run after onCreate returns.
        vibrate = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        // Starts loading the interstitial now so it can be ready when a round ends. Loading is
        // asynchronous, and the callback fills mInterstitialAd.
        showInstitialAd();

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // The banner comes from the layout and gets a default request. Its listener calls
        // showbannerad once an ad has loaded.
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
    }

    // BannerAd
    private void showbannerad() {

        // Called from the layout banner's onAdLoaded. Builds a separate AdView with the standard
        // banner size and the unit id from the adUnitid string resource.
        AdView bannerAdView = new AdView(this);
        bannerAdView.setAdSize(AdSize.BANNER);
        bannerAdView.setAdUnitId(getString(R.string.adUnitid));
    }

    /*
    *  Intertial AD
    */
    private void showInstitialAd() {
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Requests an interstitial with the unit id from the interstitial_adm resource. The result
        // arrives later on the callback, so mInterstitialAd stays null until the ad loads, and
        // stays null if loading fails.
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.interstitial_adm), adRequest,
            new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    mInterstitialAd = interstitialAd;
                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    // Handle the error
                    mInterstitialAd = null;
                }
            });
    }

    /**
     * Call this method when you want to show an interstitial ad in your apps activity.
     */
    public void displayInterstitial() {
        // If Ads are loaded, show Interstitial else log it.
        if (mInterstitialAd != null) {
            // Called only from the end-of-round task in NextQuestion. If no ad has loaded yet,
            // nothing is shown and only a debug line is logged.
            mInterstitialAd.show(this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }

    }

    // TImerTask Dialog
    private void initDialogShow() {
        // Rebuilds all five dialogs every 1000 ms, the first time after 1000 ms. Timer tasks run
        // on a background thread, so the work is posted with runOnUiThread. The task stops for
        // good once a show method cancels the timer.
        timerTaskDialogShow = new Timer();
        timerTaskDialogShow.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Skips the rebuild while any dialog is showing, so each field still
                        // points at the dialog on screen. The button listeners dismiss through
                        // these fields and would otherwise act on a new, hidden instance. onPause
                        // relies on the same check.
                        if (dialogOpen()) {
                            return;
                        }
                        getWindow().setFlags(
                            WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        // All five dialogs share the custom theme, have no title and use
                        // setCancelable(false). They close only through their own buttons, never
                        // through Back or a touch outside.
                        customDialog = new Dialog(EnMusicActivity.this, R.style.ThemeDialogCustom);
                        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        customDialog.setCancelable(false);//click space khang khean dong tae na
                        customDialog.setContentView(R.layout.message_popup);
                        //***********resum dialog ********************
                        customDialogResume = new Dialog(EnMusicActivity.this, R.style.ThemeDialogCustom);
                        customDialogResume.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        customDialogResume.setCancelable(false);
                        customDialogResume.setContentView(R.layout.resume_popup);
                        //*****************visitor Help************************************
                        customDialogVisitorHelp = new Dialog(EnMusicActivity.this, R.style.ThemeDialogCustom);
                        customDialogVisitorHelp.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        customDialogVisitorHelp.setCancelable(false);//click space khang khean dong tae na
                        customDialogVisitorHelp.setContentView(R.layout.visitor_popup);
                        //*****************Call Help************************************
                        customDialogCallHelp = new Dialog(EnMusicActivity.this, R.style.ThemeDialogCustom);
                        customDialogCallHelp.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        customDialogCallHelp.setCancelable(false);//click space khang khean dong tae na
                        customDialogCallHelp.setContentView(R.layout.help_call_popup_en);
                        //*****************Call Help answer************************************
                        customDialogAnswerCall = new Dialog(EnMusicActivity.this, R.style.ThemeDialogCustom);
                        customDialogAnswerCall.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        customDialogAnswerCall.setCancelable(false);//click space khang khean dong tae na
                        customDialogAnswerCall.setContentView(R.layout.answer_call_popup);

                    }
                });
            }
        }, 1000, 1000);
    }

    /** Whether one of the five dialogs is shown. */
    private boolean dialogOpen() {
        // Tests only customDialog for null. The five dialogs are created together, so one non-null
        // field means the rest exist too.
        return customDialog != null && (customDialog.isShowing() || customDialogResume.isShowing()
                || customDialogVisitorHelp.isShowing() || customDialogCallHelp.isShowing()
                || customDialogAnswerCall.isShowing());
    }

    /**
     * Khmer Sound Effect
     */
    private void StartUpQuestion() {
        // Plays the start-of-question sound when the 400 ms task from buttonAnimation fires.
        // MediaPlayer.create returns a prepared player, so start plays at once, and the completion
        // listener resets and releases it so each effect frees its own player. The effect methods
        // below follow the same pattern, each with a different raw resource.
        try {
            mediaPlayer = MediaPlayer.create(this, R.raw.start_q);
            mediaPlayer.start();
            mediaPlayer.setOnPreparedListener(new OnPreparedListener() {
                public void onPrepared(MediaPlayer mediaPlayer1) {
                    mediaPlayer1.start();
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mediaPlayer) {
                    mediaPlayer.reset();
                    mediaPlayer.release();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Khmer Sound Effect
     */
    private void WrongPlayer() {
        // Played from each wrong-answer branch in onClick when sound is on.
        mediaPlayer = MediaPlayer.create(this, R.raw.wrong);
        mediaPlayer.start();
        mediaPlayer.setOnPreparedListener(new OnPreparedListener() {
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.start();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mediaPlayer) {
                mediaPlayer.reset();
                mediaPlayer.release();
            }
        });
    }

    /**
     * Khmer Sound Effect
     */
    private void RightPlayer() {
        // Played when the tapped option matches the correct answer, right after MoneyGame updates
        // the score.
        mediaPlayer = MediaPlayer.create(this, R.raw.correct);
        mediaPlayer.start();
        mediaPlayer.setOnPreparedListener(new OnPreparedListener() {
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.start();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mediaPlayer) {
                mediaPlayer.reset();
                mediaPlayer.release();
            }
        });
    }

    /**
     * Khmer Sound Effect
     */
    private void CallPlayer() {
        // Played when the phone helper is tapped, before its chooser dialog opens.
        mediaPlayer = MediaPlayer.create(this, R.raw.call);
        mediaPlayer.start();
        mediaPlayer.setOnPreparedListener(new OnPreparedListener() {
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.start();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mediaPlayer) {
                mediaPlayer.reset();
                mediaPlayer.release();
            }
        });
    }

    /**
     * Khmer Sound Effect
     */
    private void PickUpPlayer() {
        // Played when the answer dialog opens after an image is chosen in the phone helper's
        // chooser.
        mediaPlayer = MediaPlayer.create(this, R.raw.pickup);
        mediaPlayer.start();
        mediaPlayer.setOnPreparedListener(new OnPreparedListener() {
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.start();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mediaPlayer) {
                mediaPlayer.reset();
                mediaPlayer.release();
            }
        });
    }

    /**
     * Khmer Sound Effect
     */
    private void PassedPlayer() {
        mediaPlayer = MediaPlayer.create(this, R.raw.passed);
        mediaPlayer.start();
        mediaPlayer.setOnPreparedListener(new OnPreparedListener() {
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.start();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mediaPlayer) {
                mediaPlayer.reset();
                mediaPlayer.release();
            }
        });
    }

    /**
     * Khmer Sound Effect
     */
    private void FailedPlayer() {
        // Played by showDialog when the final score is below the 100000000 top prize.
        mediaPlayer = MediaPlayer.create(this, R.raw.failed);
        mediaPlayer.start();
        mediaPlayer.setOnPreparedListener(new OnPreparedListener() {
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.start();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mediaPlayer) {
                mediaPlayer.reset();
                mediaPlayer.release();
            }
        });
    }

    /**
     * Khmer Sound Effect
     */
    private void PerfectPlayer() {
        // Played by showDialog when the score has reached the 100000000 top prize.
        mediaPlayer = MediaPlayer.create(this, R.raw.perfect);
        mediaPlayer.start();
        mediaPlayer.setOnPreparedListener(new OnPreparedListener() {
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.start();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mediaPlayer) {
                mediaPlayer.reset();
                mediaPlayer.release();
            }
        });
    }

    /**
     * Khmer Sound Effect
     */
    private void GamerOverPlayer() {
        // Played when the pause dialog or the audience helper dialog opens.
        mediaPlayer = MediaPlayer.create(this, R.raw.gamover);
        mediaPlayer.start();
        mediaPlayer.setOnPreparedListener(new OnPreparedListener() {
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.start();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mediaPlayer) {
                mediaPlayer.reset();
                mediaPlayer.release();
            }
        });
    }

    /**
     * Khmer Sound Effect
     */
    private void BoomPlayer() {
        // Played when the 50/50 helper hides two options.
        mediaPlayer = MediaPlayer.create(this, R.raw.boom);
        mediaPlayer.start();
        mediaPlayer.setOnPreparedListener(new OnPreparedListener() {
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.start();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mediaPlayer) {
                mediaPlayer.reset();
                mediaPlayer.release();
            }
        });
    }

    /**
     * Khmer Sound Effect
     */
    private void PopUpPlayer() {
        // Played by each dialog button when sound is on: replay, home, share, resume, restart,
        // leave, return and close.
        mediaPlayer = MediaPlayer.create(this, R.raw.pop_up);
        mediaPlayer.start();
        mediaPlayer.setOnPreparedListener(new OnPreparedListener() {
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.start();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mediaPlayer) {
                mediaPlayer.reset();
                mediaPlayer.release();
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
            // isFinishing stops the dialog from opening while the activity is closing after home,
            // leave or replay. dialogOpen stops it from stacking over a dialog already on screen.
            // That includes the end dialog, so opening the share screen or the interstitial from
            // it does not pause.
            exitApp();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the repeating dialog task and any pending delayed step so none of them touches
        // views after the activity is gone. Cancelling a Timer that is already cancelled has no
        // effect, so the earlier cancels in the dialog methods make no difference here.
        timerTaskDialogShow.cancel();
        if (waitTimer != null) {
            waitTimer.cancel();
        }
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        // The blank player from onCreate is released here only when sound is off. With sound on it
        // was released in onCreate, and each effect player releases itself on completion.
        if (!booleanSound) {
            mediaPlayer.release();
        }
        super.onDestroy();
    }

    public void init() {
        // Creates the database helper and makes sure the database file exists before any question
        // is read. It then binds the views and writes the starting points and helper labels. When
        // the timer option is off, the time label is made invisible rather than gone, so the
        // layout keeps its space.
        databaseHelper = new DatabaseHelperMusicEn(this);
        checkDataBase();
        tvTime = (MyTextView) this.findViewById(R.id.txtduration);
        tvPoint = (MyTextView) this.findViewById(R.id.txtpoint);
        tvHelping = (MyTextView) this.findViewById(R.id.txt_help);
        // Starts the points label at 0. MoneyGame later rewrites it in the same format with the
        // prize for each correct answer.
        tvPoint.setText(new KhmerRender().renderKhmer(getString(R.string.point_en) + ":0") + " $");
        tvHelping.setText(new KhmerRender().renderKhmer(getString(R.string.helping_en)));
        tvquestion = (MyTextView) this.findViewById(R.id.txtquestion);
        btnAnswer1 = (MyTextView) this.findViewById(R.id.btnanswer1);
        btnAnswer2 = (MyTextView) this.findViewById(R.id.btnanswer2);
        btnAnswer3 = (MyTextView) this.findViewById(R.id.btnanswer3);
        btnAnswer4 = (MyTextView) this.findViewById(R.id.btnanswer4);
        btnVisitor = (MyTextView) this.findViewById(R.id.txt_visitorhelp);
        btnHalfHelp = (MyTextView) this.findViewById(R.id.txt_50percenthelp);
        btnHelpCall = (MyTextView) this.findViewById(R.id.txt_callhelp);
        if (!(booleanTime)) {
            tvTime.setVisibility(View.INVISIBLE);
        }

    }

    private void checkDataBase() {
        // Copies the bundled database only when no file named dataen4.db exists in the app's
        // database directory. The copy therefore runs once per install, and later launches use the
        // file already there.
        boolean dbExist = getApplicationContext().getDatabasePath("dataen4.db").exists();
        if (!dbExist) {
            // Opens the helper's database before the asset copy
            databaseHelper.getReadableDatabase();
            // The copy writes over the file the helper has just created. The target path comes
            // from getDatabasePath("dataen4.db"), the same file the check looks for. If they
            // differ, the check never finds the copy and the copy repeats on every launch.
            boolean isSuccess = copyDatabase(this);
            if (!isSuccess) {
                Toast.makeText(this, "Loading data error", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private boolean copyDatabase(Context mContext) {
        // Streams the dataen4.db asset into the app's database path in 1024-byte chunks. The
        // try-with-resources closes both streams. Any exception, such as a missing asset, is
        // printed and turned into false, which checkDataBase reports with a toast.
        try (InputStream mInput = mContext.getAssets().open("dataen4.db");
             OutputStream mOutPut = new FileOutputStream(mContext.getDatabasePath("dataen4.db"))) {
            byte[] mBuffer = new byte[1024];
            int mLength;
            // read returns -1 at the end of the asset, which ends the loop. Each pass writes only
            // the mLength bytes actually read, so a short last chunk is not padded.
            while ((mLength = mInput.read(mBuffer)) > 0) {
                mOutPut.write(mBuffer, 0, mLength);
            }
            mOutPut.flush();
            mOutPut.close();
            Log.w("DataLoaded", "DB copied");
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    //-------------Vibrate phone---------------------

    private void phoneVibrator() {
        if (booleanVibrator) {
            // Vibrate for 500 milliseconds
            vibrate.vibrate(500);
        }
    }

    private void showAnimation() {
        // Picks one of four entry animations for the question text at random; for example,
        // nextInt(4) == 2 plays push_down_in. The answer buttons then slide in.
        int[] intarr = {R.anim.slide_in_right, R.anim.slide_in_left, R.anim.push_down_in, R.anim.animation};
        Random random = new Random();
        int rand = random.nextInt(4);
        animationSlidQuestion = AnimationUtils.loadAnimation(getApplicationContext(), intarr[rand]);
        tvquestion.startAnimation(animationSlidQuestion);
        buttonAnimation();
    }

    private void buttonAnimation() {
        // Disables all seven buttons while the slide-in runs, so taps during the animation are
        // ignored. The 2800 ms unlock task from setQuestionView turns them back on. Each answer
        // button gets its own animation resource.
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

        // Scheduled on the waitTimer that setQuestionView has just created, so cancelling it
        // also drops the 2800 ms task.
        waitTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        if (booleanSound) {
                            try {
                                StartUpQuestion();//Sound effect khmer
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        }, 400);
    }

    public void setQuestionView() {
        // Advances to the next question. Clearing questionAnswered means a pause from now on
        // resumes this question instead of moving ahead.
        currentquestionnumb++;
        questionAnswered = false;
        // The list is fetched anew on every call and element 0 is shown. An empty list makes
        // get(0) throw IndexOutOfBoundsException.
        quesList = databaseHelper.getAllQuestions();
        currentquestion = quesList.get(0);
        tvquestion.setText(new KhmerRender().renderKhmer(currentquestionnumb + "." + currentquestion.getQUESTION()));
        //********************RENDER FONT***************************
        String a = currentquestion.getOPTA();
        String b = currentquestion.getOPTB();
        String c = currentquestion.getOPTC();
        String d = currentquestion.getOPTD();
        // Chooses one of four fixed layouts. For rand == 1 the buttons show B, C, A, D in that
        // order, so option A lands on button 3 and answer3 holds its trimmed text. Across the four
        // layouts each option appears on each button exactly once, so the correct option can end
        // up on any button.
        Random random = new Random();
        int rand = random.nextInt(4);
        if (rand == 0) {
            btnAnswer1.setText(new KhmerRender().renderKhmer("A." + currentquestion.getOPTD()));
            btnAnswer2.setText(new KhmerRender().renderKhmer("B." + currentquestion.getOPTB()));
            // Some labels carry char 8203 between the letter and the dot. It goes only into the
            // displayed text, not into answer1 to answer4, so it has no effect on answer matching.
            btnAnswer3.setText(new KhmerRender().renderKhmer("C" + (char) 8203 + "." + currentquestion.getOPTC()));
            btnAnswer4.setText(new KhmerRender().renderKhmer("D" + (char) 8203 + "." + currentquestion.getOPTA()));
            answer1 = currentquestion.getOPTD().trim();
            answer2 = currentquestion.getOPTB().trim();
            answer3 = currentquestion.getOPTC().trim();
            answer4 = currentquestion.getOPTA().trim();
        } else if (rand == 1) {
            btnAnswer1.setText(new KhmerRender().renderKhmer("A." + currentquestion.getOPTB()));
            btnAnswer2.setText(new KhmerRender().renderKhmer("B." + currentquestion.getOPTC()));
            btnAnswer3.setText(new KhmerRender().renderKhmer("C" + (char) 8203 + "." + currentquestion.getOPTA()));
            btnAnswer4.setText(new KhmerRender().renderKhmer("D" + (char) 8203 + "." + currentquestion.getOPTD()));
            answer1 = currentquestion.getOPTB().trim();
            answer2 = currentquestion.getOPTC().trim();
            answer3 = currentquestion.getOPTA().trim();
            answer4 = currentquestion.getOPTD().trim();
        } else if (rand == 2) {
            btnAnswer1.setText(new KhmerRender().renderKhmer("A." + currentquestion.getOPTC()));
            btnAnswer2.setText(new KhmerRender().renderKhmer("B" + (char) 8203 + "." + currentquestion.getOPTA()));
            btnAnswer3.setText(new KhmerRender().renderKhmer("C" + (char) 8203 + "." + currentquestion.getOPTD()));
            btnAnswer4.setText(new KhmerRender().renderKhmer("D" + (char) 8203 + "." + currentquestion.getOPTB()));
            answer1 = currentquestion.getOPTC().trim();
            answer2 = currentquestion.getOPTA().trim();
            answer3 = currentquestion.getOPTD().trim();
            answer4 = currentquestion.getOPTB().trim();
        } else if (rand == 3) {
            btnAnswer1.setText(new KhmerRender().renderKhmer("A." + currentquestion.getOPTA()));
            btnAnswer2.setText(new KhmerRender().renderKhmer("B" + (char) 8203 + "." + currentquestion.getOPTD()));
            btnAnswer3.setText(new KhmerRender().renderKhmer("C" + (char) 8203 + "." + currentquestion.getOPTB()));
            btnAnswer4.setText(new KhmerRender().renderKhmer("D" + (char) 8203 + "." + currentquestion.getOPTC()));
            answer1 = currentquestion.getOPTA().trim();
            answer2 = currentquestion.getOPTD().trim();
            answer3 = currentquestion.getOPTB().trim();
            answer4 = currentquestion.getOPTC().trim();
        }

        // Replacing waitTimer here also drops any task still pending from the previous question.
        // The new unlock runs after 2800 ms, and until then buttonAnimation keeps every button
        // disabled.
        if (waitTimer != null) {
            waitTimer.cancel();
        }
        waitTimer = new Timer();
        waitTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        /** Enable Button**/
                        btnAnswer1.setEnabled(true);
                        btnAnswer2.setEnabled(true);
                        btnAnswer3.setEnabled(true);
                        btnAnswer4.setEnabled(true);
                        // Helpers come back only while their counter is above zero. A used helper
                        // stays off even though every answer button is enabled again.
                        btnVisitor.setEnabled(help > 0);
                        btnHalfHelp.setEnabled(helpboom > 0);
                        btnHelpCall.setEnabled(helpcall > 0);
                        try {
                            if (booleanTime) {
                                // Starting the countdown only here keeps the 2800 ms slide-in out
                                // of the 30 s limit.
                                countdownTimer.start();//Count down
                                pauseEnabled = true; // back key now opens the resume dialog

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
            }
        }, 2800);
        // Decremented after the unlock is scheduled, so the check in NextQuestion sees how many
        // more questions may follow this one.
        qid--;
    }

    private void addScoreToDatabase() {
        // Stores the current score as the best score with a synchronous commit. Callers write only
        // after checking that score beats the stored value.
        SharedPreferences settings = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        Editor edit = settings.edit();
        edit.putInt("SCORE_LEVEL1", score);
        edit.commit();
    }

    private void addScoreLastPlayToDatabase(int scorelastplay2) {
        // Stores the given score under addscorelastplay. showDialog calls it with the final score
        // of every finished round.
        SharedPreferences settings = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        Editor edit = settings.edit();
        edit.putInt("addscorelastplay", scorelastplay2);
        edit.commit();
    }

    private void setupCountDown() {
        // Builds, but does not start, a 30000 ms countdown that ticks every 100 ms. Each tick
        // shows whole seconds and records the time left in resumeTimer, so a pause can rebuild the
        // countdown from that point.
        countdownTimer = new CountDownTimer(30000, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows the seconds part of the time left: toSeconds minus the whole minutes
                // expressed in seconds, and under a minute that minute term is 0. For 9950 ms left
                // this gives 9, shown as 09 s, and since 9 < 10 the label turns red.
                String format = String.format("%02d", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                tvTime.setText(format + " s");
                int d = Integer.valueOf(format);
                // The red stays until NextQuestion sets the label back to white; no tick turns it
                // white again.
                if (d < 10) {
                    tvTime.setTextColor(Color.parseColor("#D70A0A"));
                }
                resumeTimer = millisUntilFinished;//KNOW HEY MILISEONDUNTILFINISED= RESUMETIMER
            }

            public void onFinish() {
                // Running out of time ends the round at once, however many lives remain. The
                // timers and any pending delayed step are stopped, the best score is saved if it
                // was beaten, and the end dialog opens.
                if (booleanTime) {
                    gameTimer.reset();
                    countdownTimer.cancel();
                }
                waitTimer.cancel();
                btnAnswer1.clearAnimation();
                btnAnswer2.clearAnimation();
                btnAnswer3.clearAnimation();
                btnAnswer4.clearAnimation();

                scroreplay = (prefs).getInt("SCORE_LEVEL1", 0);
                if (score > scroreplay) {
                    addScoreToDatabase();
                }
                showDialog();
            }
        };
    }

    private void setupCountDownResume() {
        // Same as setupCountDown, but starts from resumeTimer instead of 30000 ms. For example,
        // after a pause with 12400 ms left, the new timer runs for 12400 ms and its ticks start at
        // 12 s. The resume, return and close handlers call it and then start it.
        countdownTimer = new CountDownTimer(resumeTimer, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
                String format = String.format("%02d", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                tvTime.setText(format + " s");
                int d = Integer.valueOf(format);
                if (d < 10) {
                    tvTime.setTextColor(Color.parseColor("#D70A0A"));
                }
                resumeTimer = millisUntilFinished;//KNOW HEY MILISEONDUNTILFINISED= RESUMETIMER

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
                scroreplay = (prefs).getInt("SCORE_LEVEL1", 0);
                if (score > scroreplay) {
                    addScoreToDatabase();
                }
                showDialog();
            }
        };
    }

    private void buttonClearBackground() {
        // Sets all four answer backgrounds back to the normal drawable after onClick's right and
        // wrong highlights.
        btnAnswer1.setBackgroundResource(R.drawable.btn_quess_click);
        btnAnswer2.setBackgroundResource(R.drawable.btn_quess_click);
        btnAnswer3.setBackgroundResource(R.drawable.btn_quess_click);
        btnAnswer4.setBackgroundResource(R.drawable.btn_quess_click);
    }

    private void NextQuestion() {
        // Runs after every answer. With the timer option on, the countdown is stopped and a fresh
        // 30 s one is built but not started; the next question's unlock task starts it.
        // resumeTimer is reset, so a pause during the next question's slide-in resumes from the
        // full 30 s.
        if (booleanTime) {
            gameTimer.reset();
            countdownTimer.cancel();
            setupCountDown();
            resumeTimer = 30000;
        }
        tvTime.setTextColor(Color.parseColor("#FFFFFF"));
        tvTime.setText("30 s");
        // Marks the gap between an answer and the next question. A pause during the 3000 ms wait
        // cancels the pending task below, and the resume button then calls NextQuestion again
        // instead of restarting the countdown.
        questionAnswered = true;
        btnVisitor.setEnabled(false);
        btnHalfHelp.setEnabled(false);
        btnHelpCall.setEnabled(false);
        // The old timer may still hold the 400 ms sound task from showAnimation if that task has
        // not fired. A new timer is created for the WAIT_TIME step.
        waitTimer.cancel();
        waitTimer = new Timer();
        waitTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Continues while questions remain and the player has a life. For example,
                        // a wrong first answer makes live 0, so the end branch runs even though
                        // qid is 14.
                        if (qid > 0 && live > 0) {
                            currentquestion = quesList.get(0);
                            // Shows all four buttons again, since the 50/50 helper may have hidden
                            // two on the previous question.
                            btnAnswer1.setVisibility(View.VISIBLE);
                            btnAnswer2.setVisibility(View.VISIBLE);
                            btnAnswer3.setVisibility(View.VISIBLE);
                            btnAnswer4.setVisibility(View.VISIBLE);
                            buttonClearBackground();//return back to no color background
                            setQuestionView();
                            showAnimation();
                        } else {
                            btnAnswer1.clearAnimation();
                            btnAnswer2.clearAnimation();
                            btnAnswer3.clearAnimation();
                            btnAnswer4.clearAnimation();
                            // End the game
                            scroreplay = (prefs).getInt("SCORE_LEVEL1", 0);
                            if (score > scroreplay) {
                                addScoreToDatabase();
                            }
                            showDialog();

                            // showDialog has just cancelled waitTimer, so the 400 ms ad step needs
                            // a new Timer.
                            waitTimer = new Timer();
                            waitTimer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            // The ad flag is read once in onCreate. Writing false
                                            // here means later launches, including a replay that
                                            // relaunches the activity, skip the interstitial while
                                            // the stored value stays false.
                                            if (booleanshowAd) {
                                                displayInterstitial();
                                                Editor edit = getSharedPreferences("MyPrefsFile", MODE_PRIVATE).edit();
                                                edit.putBoolean("ShowAdLevel1", false);
                                                edit.commit();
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

    public void setEventListener() {
        // Routes all seven clickable views to onClick. The dialog buttons get their own listeners
        // when each dialog is shown.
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
        // On first tap a helper is marked red and disabled. An answer tap disables all four
        // buttons, compares the correct answer with the tapped button's text, highlights right and
        // wrong, and calls NextQuestion. Disabling first means a second tap cannot score or cost a
        // life twice during the 3000 ms wait.
        switch (v.getId()) {
            case R.id.txt_visitorhelp:
                btnVisitor.setBackgroundResource(R.drawable.visitor_red);
                btnVisitor.setEnabled(false);
                if (help == 1) {
                    showDialogVisitorHelp();
                    help--;
                }
                break;
            case R.id.txt_50percenthelp:
                btnHalfHelp.setBackgroundResource(R.drawable.halfhelp_red);
                btnHalfHelp.setEnabled(false);
                if (helpboom == 1) {
                    FiftyPercentHelp();
                    helpboom--;
                }
                break;
            case R.id.txt_callhelp:
                try {
                    // The call sound plays before the chooser opens. The try catches only a
                    // failure of the sound, so the dialog still opens.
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
            case R.id.btnanswer1:
                phoneVibrator();
                btnAnswer1.setEnabled(false);
                btnAnswer2.setEnabled(false);
                btnAnswer3.setEnabled(false);
                btnAnswer4.setEnabled(false);
                // A correct tap updates score, highlight and sound and leaves live unchanged. A
                // wrong tap marks the tapped button with the wrong drawable and blinks the button
                // that holds the answer. That button is found by testing answer2, then answer3,
                // then falling back to button 4.
                if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer1)) {
                    //****************Money Reward
                    MoneyGame();
                    btnAnswer1.setBackgroundResource(R.drawable.btn_press_hover);
                    if (booleanSound) {
                        RightPlayer();//Sound effect khmer
                    }
                } else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer2)) {
                    btnAnswer1.setBackgroundResource(R.drawable.btn_press_wrong);
                    btnAnswer2.setBackgroundResource(R.drawable.btn_press_hover);
                    animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
                    btnAnswer2.startAnimation(animationSlidCorrect);
                    if (booleanSound) {
                        WrongPlayer();//Sound effect khmer
                    }
                    live--;
                } else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer3)) {
                    btnAnswer1.setBackgroundResource(R.drawable.btn_press_wrong);
                    btnAnswer3.setBackgroundResource(R.drawable.btn_press_hover);
                    animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
                    btnAnswer3.startAnimation(animationSlidCorrect);
                    if (booleanSound) {
                        WrongPlayer();//Sound effect khmer
                    }
                    live--;
                } else {
                    // Reached when the answer matches none of answer1, answer2 or answer3, so
                    // button 4 is treated as correct. This also happens when the answer text
                    // matches no option at all.
                    btnAnswer1.setBackgroundResource(R.drawable.btn_press_wrong);
                    btnAnswer4.setBackgroundResource(R.drawable.btn_press_hover);
                    animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
                    btnAnswer4.startAnimation(animationSlidCorrect);
                    if (booleanSound) {
                        WrongPlayer();//Sound effect khmer
                    }
                    live--;
                }
                //****************next step
                NextQuestion();
                break;
            case R.id.btnanswer2:
                phoneVibrator();
                btnAnswer1.setEnabled(false);
                btnAnswer2.setEnabled(false);
                btnAnswer3.setEnabled(false);
                btnAnswer4.setEnabled(false);

                // Same checks with button 2 as the tapped one. The remaining tests run in the
                // order answer1, answer3, then button 4 as the fallback.
                if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer2)) {
                    MoneyGame();
                    btnAnswer2.setBackgroundResource(R.drawable.btn_press_hover);
                    if (booleanSound) {
                        RightPlayer();//Sound effect khmer
                    }
                } else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer1)) {
                    btnAnswer1.setBackgroundResource(R.drawable.btn_press_hover);
                    btnAnswer2.setBackgroundResource(R.drawable.btn_press_wrong);
                    animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
                    btnAnswer1.startAnimation(animationSlidCorrect);
                    if (booleanSound) {
                        WrongPlayer(); //Sound effect khmer
                    }
                    live--;
                } else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer3)) {
                    btnAnswer2.setBackgroundResource(R.drawable.btn_press_wrong);
                    btnAnswer3.setBackgroundResource(R.drawable.btn_press_hover);
                    animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
                    btnAnswer3.startAnimation(animationSlidCorrect);
                    if (booleanSound) {
                        WrongPlayer();  //Sound effect khmer
                    }
                    live--;
                } else {
                    btnAnswer2.setBackgroundResource(R.drawable.btn_press_wrong);
                    btnAnswer4.setBackgroundResource(R.drawable.btn_press_hover);
                    animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
                    btnAnswer4.startAnimation(animationSlidCorrect);
                    if (booleanSound) {
                        WrongPlayer();  //Sound effect khmer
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
                        RightPlayer();  //Sound effect khmer
                    }
                } else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer1)) {
                    btnAnswer3.setBackgroundResource(R.drawable.btn_press_wrong);
                    btnAnswer1.setBackgroundResource(R.drawable.btn_press_hover);
                    animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
                    btnAnswer1.startAnimation(animationSlidCorrect);
                    if (booleanSound) {
                        WrongPlayer(); //Sound effect khmer
                    }
                    live--;
                } else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer2)) {
                    btnAnswer3.setBackgroundResource(R.drawable.btn_press_wrong);
                    btnAnswer2.setBackgroundResource(R.drawable.btn_press_hover);
                    animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
                    btnAnswer2.startAnimation(animationSlidCorrect);
                    if (booleanSound) {
                        WrongPlayer();  //Sound effect khmer
                    }
                    live--;
                } else {
                    btnAnswer3.setBackgroundResource(R.drawable.btn_press_wrong);
                    btnAnswer4.setBackgroundResource(R.drawable.btn_press_hover);
                    animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
                    btnAnswer4.startAnimation(animationSlidCorrect);
                    if (booleanSound) {
                        WrongPlayer(); //Sound effect khmer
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
                // For button 4 the fallback is button 3, since answer4 is tested first.
                if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer4)) {
                    MoneyGame();
                    btnAnswer4.setBackgroundResource(R.drawable.btn_press_hover);
                    if (booleanSound) {
                        RightPlayer(); //Sound effect khmer
                    }
                } else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer1)) {
                    btnAnswer4.setBackgroundResource(R.drawable.btn_press_wrong);
                    btnAnswer1.setBackgroundResource(R.drawable.btn_press_hover);
                    animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
                    btnAnswer1.startAnimation(animationSlidCorrect);
                    if (booleanSound) {
                        WrongPlayer();  //Sound effect khmer
                    }
                    live--;
                } else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer2)) {
                    btnAnswer4.setBackgroundResource(R.drawable.btn_press_wrong);
                    btnAnswer2.setBackgroundResource(R.drawable.btn_press_hover);
                    animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
                    btnAnswer2.startAnimation(animationSlidCorrect);
                    if (booleanSound) {
                        WrongPlayer();  //Sound effect khmer
                    }
                    live--;
                } else {
                    btnAnswer4.setBackgroundResource(R.drawable.btn_press_wrong);
                    btnAnswer3.setBackgroundResource(R.drawable.btn_press_hover);
                    animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
                    btnAnswer3.startAnimation(animationSlidCorrect);
                    if (booleanSound) {
                        WrongPlayer(); //Sound effect khmer
                    }
                    live--;
                }
                NextQuestion();
                break;
        }
    }

    private void showDialog() {
        // Ends the round. It stops the countdown, any pending delayed step and the dialog rebuild
        // task, saves the final score as the last-play score, and fills the end dialog. A score
        // below 100000000 shows the fail text, and only a correct answer to question 15 sets score
        // to that value, so that is the only way to get the pass text.
        if (booleanTime) {
            gameTimer.reset();
            countdownTimer.cancel();//CountDown Timer Reset
        }
        waitTimer.cancel();
        waitTimer.purge();
        timerTaskDialogShow.cancel();
        timerTaskDialogShow.purge();
        phoneVibrator();
        String total = String.valueOf(score);
        scorelastplay = 0;
        // Written for every finished round, whether or not it beats the best score.
        addScoreLastPlayToDatabase(score + 0);  //Last play score
        scroreplay = (prefs).getInt("SCORE_LEVEL1", 0);  //Re play score
        String _failScore = String.valueOf(scroreplay);

        // customDialog must already exist here, which holds once the rebuild task has ticked at
        // least once.
        MyTextView tvScore = (MyTextView) customDialog.findViewById(R.id.txt_score);
        tvScore.setText(new KhmerRender().renderKhmer(total) + " $");
        MyTextView tvScore2 = (MyTextView) customDialog.findViewById(R.id.txt_grade);

        if (score < 100000000) {
            tvScore2.setText(new KhmerRender().renderKhmer(getString(R.string.fail_level_en)));
            try {
                if (booleanSound) {
                    FailedPlayer();  //Sound effect khmer
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            tvScore2.setText(new KhmerRender().renderKhmer(getString(R.string.pass_level_en)));
            try {
                if (booleanSound) {
                    PerfectPlayer();  //Sound effect khmer
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //************************** Dialog Show ***********************************
        Button btn_replay = (Button) customDialog.findViewById(R.id.btn_replay);
        // Replay finishes this activity and starts the same intent again. The new instance reads
        // the preferences again and starts from question 1 with fresh counters.
        btn_replay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (booleanSound) {
                    PopUpPlayer();  //Sound effect khmer
                }
                customDialog.dismiss();
                finish();
                startActivity(getIntent());
                overridePendingTransition(R.anim.alpha, R.anim.alpha);
            }
        });
        Button btn_home = (Button) customDialog.findViewById(R.id.btn_home);
        // Leaves by finishing the activity. When the timer option is on, the timers are cancelled
        // first. finish runs even if anything in the try throws, because it sits after the catch.
        btn_home.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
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
                        PopUpPlayer();  //Sound effect khmer
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                finish();
            }
        });
        Button btn_fb = (Button) customDialog.findViewById(R.id.btn_fb);
        // Opens the PostToWall activity on top of this one without dismissing the end dialog.
        btn_fb.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (booleanSound) {
                    PopUpPlayer();  //Sound effect khmer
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

    private void showDialogResume() {
        // Pause dialog, opened by Back or by leaving the app once pauseEnabled is set. It stops
        // the countdown (resumeTimer keeps the time left), the pending delayed step and the
        // rebuild task, then sets up the resume, restart and leave buttons.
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
                GamerOverPlayer();//Sound effect khmer
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        TextView btnResum = (TextView) customDialogResume.findViewById(R.id.btn_resum);
        btnResum.setText(new KhmerRender().renderKhmer(getString(R.string.resum_game_en)));
        btnResum.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialogResume.dismiss();
                if (booleanSound) {
                    PopUpPlayer();  //Sound effect khmer
                }
                // The pause came during the 3000 ms wait after an answer. That step was cancelled
                // when the dialog opened, so NextQuestion runs again to move on, and the countdown
                // is not resumed for the answered question.
                if (questionAnswered) {
                    NextQuestion();
                    return;
                }
                if (booleanTime) {
                    // Otherwise the countdown resumes from resumeTimer. The buttons are enabled
                    // directly below, since the pause may have cancelled the 2800 ms unlock before
                    // it ran.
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
                // Helpers are enabled only while unused, the same rule the unlock task follows.
                btnVisitor.setEnabled(help > 0);
                btnHalfHelp.setEnabled(helpboom > 0);
                btnHelpCall.setEnabled(helpcall > 0);
                buttonClearBackground();
            }
        });

        TextView btnReStart = (TextView) customDialogResume.findViewById(R.id.btn_restart);
        btnReStart.setText(new KhmerRender().renderKhmer(getString(R.string.restart_game_en)));
        // Restart drops the current round by relaunching the activity, like replay in the end
        // dialog.
        btnReStart.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (booleanSound) {
                    PopUpPlayer();  //Sound effect khmer
                }
                customDialogResume.dismiss();
                finish();
                startActivity(getIntent());
                overridePendingTransition(R.anim.alpha, R.anim.alpha);
            }
        });
        TextView btnFinish = (TextView) customDialogResume.findViewById(R.id.btn_finish);
        btnFinish.setText(new KhmerRender().renderKhmer(getString(R.string.leave_game_en)));
        // Leave stops the timers and finishes the activity. With sound off it resets the blank
        // player instead of playing the pop-up sound.
        btnFinish.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    if (customDialogResume != null && customDialogResume.isShowing()) {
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
                    PopUpPlayer();  //Sound effect khmer
                } else {
                    mediaPlayer.reset();
                }
                finish();
            }
        });
        customDialogResume.show();
    }

    //*****************************

    /**
     * To count money rewarded
     */
    private void MoneyGame() {
        // Sets score to the prize for the question just answered. The score is replaced, not added
        // to, so it always equals one step of the ladder. For example, a correct answer to
        // question 5 gives score 100000 and the label 100,000 $, and a later wrong answer leaves
        // that as the final score.
        score = 0;
        String numb = null;
        if (currentquestionnumb == 1) {
            numb = "10,000";
            score += 10000;
        } else if (currentquestionnumb == 2) {
            numb = "20,000";
            score += 20000;
        } else if (currentquestionnumb == 3) {
            numb = "30,000";
            score += 30000;
        } else if (currentquestionnumb == 4) {
            numb = "50,000";
            score += 50000;
        } else if (currentquestionnumb == 5) {
            numb = "100,000";
            score += 100000;
        } else if (currentquestionnumb == 6) {
            numb = "200,000";
            score += 200000;
        } else if (currentquestionnumb == 7) {
            numb = "400,000";
            score += 400000;
        } else if (currentquestionnumb == 8) {
            numb = "800,000";
            score += 800000;
        } else if (currentquestionnumb == 9) {
            numb = "1,600,000";
            score += 1600000;
        } else if (currentquestionnumb == 10) {
            numb = "3,200,000";
            score += 3200000;
        } else if (currentquestionnumb == 11) {
            numb = "6,400,000";
            score += 6400000;
        } else if (currentquestionnumb == 12) {
            numb = "12,500,000";
            score += 12500000;
        } else if (currentquestionnumb == 13) {
            numb = "25,000,000";
            score += 25000000;
        } else if (currentquestionnumb == 14) {
            numb = "50,000,000";
            score += 50000000;
        } else {
            // Any question number from 15 up gets the top prize of 100000000, the value showDialog
            // treats as a pass.
            numb = "100,000,000";
            score += 100000000;
        }
        tvPoint.setText(new KhmerRender().renderKhmer(getString(R.string.point_en) + ":" + numb) + " $");
    }

    /*50/50*/
    private void FiftyPercentHelp() {
        // Hides two wrong options, keeping the correct one and one wrong one. For example, a
        // correct option on button 3 hides buttons 1 and 4, leaving 2 and 3. The kept wrong option
        // is fixed by position, not chosen at random, and hidden buttons come back only in
        // NextQuestion.
        try {
            if (booleanSound) {
                BoomPlayer();
                //Sound effect khmer
            }
        } catch (Exception e) {
            e.printStackTrace();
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

    private void showDialogVisitorHelp() {
        // Audience helper. It stops the countdown and any pending step while the dialog is open,
        // then fills four percentage labels and bar images. The button holding the correct answer
        // gets the ninetyfive_percent string, or eighty_percent when that button is 2.
        if (booleanTime) {
            countdownTimer.cancel();
        }
        waitTimer.cancel();
        waitTimer.purge();
        timerTaskDialogShow.cancel();
        timerTaskDialogShow.purge();
        phoneVibrator();
        if (booleanSound) {
            GamerOverPlayer();//Sound effect khmer
        }
        final MyTextView btnReturnVisitor = (MyTextView) customDialogVisitorHelp.findViewById(R.id.btn_return_visitor);
        btnReturnVisitor.setText(new KhmerRender().renderKhmer(getString(R.string.return_back_en)));
        // Return rebuilds the countdown from resumeTimer and enables the answer buttons again. The
        // helper buttons keep their state, and onClick had already disabled the audience helper.
        btnReturnVisitor.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialogVisitorHelp.dismiss();
                if (booleanSound) {
                    PopUpPlayer();  //Sound effect khmer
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
        TextView ruleA = (TextView) customDialogVisitorHelp.findViewById(R.id.txt_a);
        TextView ruleB = (TextView) customDialogVisitorHelp.findViewById(R.id.txt_b);
        TextView ruleC = (TextView) customDialogVisitorHelp.findViewById(R.id.txt_c);
        TextView ruleD = (TextView) customDialogVisitorHelp.findViewById(R.id.percent_d);

        ImageView imgA = (ImageView) customDialogVisitorHelp.findViewById(R.id.image_a_percent);
        ImageView imgB = (ImageView) customDialogVisitorHelp.findViewById(R.id.image_b_percent);

        ImageView imgC = (ImageView) customDialogVisitorHelp.findViewById(R.id.image_c_percent);
        ImageView imgD = (ImageView) customDialogVisitorHelp.findViewById(R.id.image_d_percent);

        MyTextView tvTitle = (MyTextView) customDialogVisitorHelp.findViewById(R.id.txt_visitor_help_title);
        tvTitle.setText(new KhmerRender().renderKhmer(getString(R.string.visitor_help_en)));

        // rand (0 to 2) picks one of three layouts when the answer is on button 1 or 2, and rand2
        // (0 to 3) picks one of four when it is on button 3 or 4. For example, an answer on button
        // 2 with rand 2 sets A, C and D to the ten, twenty and fourty strings.
        Random random = new Random();
        int rand = random.nextInt(3);
        int rand2 = random.nextInt(4);

        if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer1)) {
            ruleA.setText(getString(R.string.ninetyfive_percent));
            imgA.setBackgroundResource(R.drawable.percent);
            if (rand == 0) {
                ruleB.setText(getString(R.string.ninety_percent));
                ruleC.setText(getString(R.string.twenty_percent));
                ruleD.setText(getString(R.string.fourty_percent));
                imgB.setBackgroundResource(R.drawable.ninetypercent);
                imgC.setBackgroundResource(R.drawable.twenty);
                imgD.setBackgroundResource(R.drawable.fourtypercent);
            } else if (rand == 1) {
                ruleB.setText(getString(R.string.fifteenfive_percent));
                ruleC.setText(getString(R.string.sixty_percent));
                ruleD.setText(getString(R.string.fourty_percent));
                imgB.setBackgroundResource(R.drawable.fifteenpercent);
                imgC.setBackgroundResource(R.drawable.sixtypercent);
                imgD.setBackgroundResource(R.drawable.fourtypercent);
            } else if (rand == 2) {
                ruleB.setText(getString(R.string.ninety_percent));
                ruleC.setText(getString(R.string.eighty_percent));
                ruleD.setText(getString(R.string.seventy_percent));
                imgB.setBackgroundResource(R.drawable.ninetypercent);
                imgC.setBackgroundResource(R.drawable.eightypercent);
                imgD.setBackgroundResource(R.drawable.seventypercent);
            }
        } else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer2)) {
            ruleB.setText(getString(R.string.eighty_percent));
            imgB.setBackgroundResource(R.drawable.eightypercent);
            if (rand == 0) {
                ruleA.setText(getString(R.string.seventy_percent));
                ruleC.setText(getString(R.string.twenty_percent));
                ruleD.setText(getString(R.string.fourty_percent));
                imgA.setBackgroundResource(R.drawable.seventypercent);
                imgC.setBackgroundResource(R.drawable.twenty);
                imgD.setBackgroundResource(R.drawable.fourtypercent);
            } else if (rand == 1) {
                ruleA.setText(getString(R.string.fifteenfive_percent));
                ruleC.setText(getString(R.string.sixty_percent));
                ruleD.setText(getString(R.string.fourty_percent));
                imgA.setBackgroundResource(R.drawable.fifteenpercent);
                imgC.setBackgroundResource(R.drawable.sixtypercent);
                imgD.setBackgroundResource(R.drawable.fourtypercent);
            } else if (rand == 2) {
                ruleA.setText(getString(R.string.ten_percent));
                ruleC.setText(getString(R.string.twenty_percent));
                ruleD.setText(getString(R.string.fourty_percent));
                imgA.setBackgroundResource(R.drawable.tenpercent);
                imgC.setBackgroundResource(R.drawable.twenty);
                imgD.setBackgroundResource(R.drawable.fourtypercent);
            }
        } else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer3)) {
            if (rand2 == 0) {
                ruleA.setText(getString(R.string.twenty_percent));
                ruleB.setText(getString(R.string.ninety_percent));
                ruleC.setText(getString(R.string.ninetyfive_percent));
                ruleD.setText(getString(R.string.fourty_percent));
                imgA.setBackgroundResource(R.drawable.twenty);
                imgB.setBackgroundResource(R.drawable.ninetypercent);
                imgC.setBackgroundResource(R.drawable.percent);
                imgD.setBackgroundResource(R.drawable.fourtypercent);
            } else if (rand2 == 1) {
                ruleA.setText(getString(R.string.eighty_percent));
                ruleB.setText(getString(R.string.twenty_percent));
                ruleC.setText(getString(R.string.ninetyfive_percent));
                ruleD.setText(getString(R.string.sixty_percent));
                imgA.setBackgroundResource(R.drawable.eightypercent);
                imgB.setBackgroundResource(R.drawable.twenty);
                imgC.setBackgroundResource(R.drawable.percent);
                imgD.setBackgroundResource(R.drawable.sixtypercent);
            } else if (rand2 == 2) {
                ruleA.setText(getString(R.string.eighty_percent));
                ruleB.setText(getString(R.string.ninety_percent));
                ruleC.setText(getString(R.string.ninetyfive_percent));
                ruleD.setText(getString(R.string.fourty_percent));
                imgA.setBackgroundResource(R.drawable.eightypercent);
                imgB.setBackgroundResource(R.drawable.ninetypercent);
                imgC.setBackgroundResource(R.drawable.percent);
                imgD.setBackgroundResource(R.drawable.fourtypercent);
            } else if (rand2 == 3) {
                ruleA.setText(getString(R.string.seventy_percent));
                ruleB.setText(getString(R.string.ninety_percent));
                ruleC.setText(getString(R.string.ninetyfive_percent));
                ruleD.setText(getString(R.string.twenty_percent));
                imgA.setBackgroundResource(R.drawable.seventypercent);
                imgB.setBackgroundResource(R.drawable.ninetypercent);
                imgC.setBackgroundResource(R.drawable.percent);
                imgD.setBackgroundResource(R.drawable.twenty);
            }
        } else {
            if (rand2 == 0) {
                ruleA.setText(getString(R.string.fourty_percent));
                ruleB.setText(getString(R.string.ninety_percent));
                ruleC.setText(getString(R.string.twenty_percent));
                ruleD.setText(getString(R.string.ninetyfive_percent));
                imgA.setBackgroundResource(R.drawable.fourtypercent);
                imgB.setBackgroundResource(R.drawable.ninetypercent);
                imgC.setBackgroundResource(R.drawable.twenty);
                imgD.setBackgroundResource(R.drawable.percent);
            } else if (rand2 == 1) {
                ruleA.setText(getString(R.string.eighty_percent));
                ruleB.setText(getString(R.string.ten_percent));
                ruleC.setText(getString(R.string.twenty_percent));
                ruleD.setText(getString(R.string.ninetyfive_percent));
                imgA.setBackgroundResource(R.drawable.eightypercent);
                imgB.setBackgroundResource(R.drawable.tenpercent);
                imgC.setBackgroundResource(R.drawable.twenty);
                imgD.setBackgroundResource(R.drawable.percent);
            } else if (rand2 == 2) {
                ruleA.setText(getString(R.string.eighty_percent));
                ruleB.setText(getString(R.string.ten_percent));
                ruleC.setText(getString(R.string.fourty_percent));
                ruleD.setText(getString(R.string.ninetyfive_percent));
                imgA.setBackgroundResource(R.drawable.eightypercent);
                imgB.setBackgroundResource(R.drawable.tenpercent);
                imgC.setBackgroundResource(R.drawable.fourtypercent);
                imgD.setBackgroundResource(R.drawable.percent);
            } else if (rand2 == 3) {
                ruleA.setText(getString(R.string.seventy_percent));
                ruleB.setText(getString(R.string.fifteenfive_percent));
                ruleC.setText(getString(R.string.twenty_percent));
                ruleD.setText(getString(R.string.ninetyfive_percent));
                imgA.setBackgroundResource(R.drawable.seventypercent);
                imgB.setBackgroundResource(R.drawable.fifteenpercent);
                imgC.setBackgroundResource(R.drawable.twenty);
                imgD.setBackgroundResource(R.drawable.percent);
            }
        }
        customDialogVisitorHelp.show();
    }

    private void showDialogCallHelp() {
        // Phone helper. It stops the countdown and any pending step, then sets up nine images in
        // the chooser. Each image closes the chooser and opens the answer dialog with its own
        // number, 1 to 9.
        if (booleanTime) {
            countdownTimer.cancel();
        }
        waitTimer.cancel();
        waitTimer.purge();
        timerTaskDialogShow.cancel();
        timerTaskDialogShow.purge();
        phoneVibrator();

        MyTextView tvTitle = (MyTextView) customDialogCallHelp.findViewById(R.id.txt_call_help_title);
        tvTitle.setText(new KhmerRender().renderKhmer(getString(R.string.call_help_en)));
        final ImageView btn_chunnath = (ImageView) customDialogCallHelp.findViewById(R.id.chun_nath);
        btn_chunnath.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(1);//beysachko
            }
        });

        final ImageView btn_sinsisamuth = (ImageView) customDialogCallHelp.findViewById(R.id.sin_sisamuth);
        btn_sinsisamuth.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(2);//boros
            }
        });

        final ImageView btn_kevsarath = (ImageView) customDialogCallHelp.findViewById(R.id.kev_sarath);
        btn_kevsarath.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(3);//kompolnaksomtean
            }
        });

        final ImageView btn_sereysothea = (ImageView) customDialogCallHelp.findViewById(R.id.ros_sereysothea);
        btn_sereysothea.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(4);//nisetpdachsongkha
            }
        });

        final ImageView btn_penron = (ImageView) customDialogCallHelp.findViewById(R.id.pen_ron);
        btn_penron.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(5);//Tang
            }
        });

        final ImageView btn_huymeas = (ImageView) customDialogCallHelp.findViewById(R.id.huy_meas);
        btn_huymeas.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(6);//superman
            }
        });

        final ImageView btn_itsnossnea = (ImageView) customDialogCallHelp.findViewById(R.id.btn_itsnossnea);
        btn_itsnossnea.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(7);//Itsnossnear
            }
        });
        final ImageView btn_baracheykrobtes = (ImageView) customDialogCallHelp.findViewById(R.id.btn_baracheykrobtes);
        btn_baracheykrobtes.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(8);//barachey
            }
        });
        final ImageView btn_kompolmonos = (ImageView) customDialogCallHelp.findViewById(R.id.btn_kompolmonos);
        btn_kompolmonos.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(9);//kompolmonos
            }
        });
        customDialogCallHelp.show();
    }

    private void showDialogAnserCall(int gender) {
        // Answer dialog for the phone helper. The number picks the image, and any value other than
        // 1 to 8 gives the last one. The text names the letter of the button that holds the
        // correct answer, falling back to D just as the answer checks fall back to button 4.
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
                PickUpPlayer();//Sound effect khmer
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        MyTextView closeDialog = (MyTextView) customDialogAnswerCall.findViewById(R.id.btn_close_call_answer);
        closeDialog.setText(new KhmerRender().renderKhmer(getString(R.string.close_call_en)));
        // Closing resumes the countdown from resumeTimer and enables the answer buttons again, as
        // the audience dialog's return does.
        closeDialog.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialogAnswerCall.dismiss();
                if (booleanSound) {
                    PopUpPlayer();  //Sound effect khmer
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

        MyTextView sinSisamuth = (MyTextView) customDialogAnswerCall.findViewById(R.id.txt_answercall_title);
        sinSisamuth.setText(new KhmerRender().renderKhmer(getString(R.string.call_help_en)));
        MyTextView txt2 = (MyTextView) customDialogAnswerCall.findViewById(R.id.txt_answer_call);
        ImageView imageGender = (ImageView) customDialogAnswerCall.findViewById(R.id.image_call_name);

        if (gender == 1) {
            imageGender.setBackgroundResource(R.drawable.beysachko_en);
        } else if (gender == 2) {
            imageGender.setBackgroundResource(R.drawable.borosortlet_en);
        } else if (gender == 3) {
            imageGender.setBackgroundResource(R.drawable.kompolnaksomtean_en);
        } else if (gender == 4) {
            imageGender.setBackgroundResource(R.drawable.nisetpdachsongkha_en);
        } else if (gender == 5) {
            imageGender.setBackgroundResource(R.drawable.tangpuhou_en);
        } else if (gender == 6) {
            imageGender.setBackgroundResource(R.drawable.superman);
        } else if (gender == 7) {
            imageGender.setBackgroundResource(R.drawable.itsmossnea_en);
        } else if (gender == 8) {
            imageGender.setBackgroundResource(R.drawable.boracheykrobtes_en);
        } else {
            imageGender.setBackgroundResource(R.drawable.kompolmnos_en);
        }
        // The letters follow button positions, not the database option letters, because
        // setQuestionView shuffled the options.
        if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer1)) {
            txt2.setText(new KhmerRender().renderKhmer("A " + getString(R.string.right_answer_en)));
        } else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer2)) {
            txt2.setText(new KhmerRender().renderKhmer("B " + getString(R.string.right_answer_en)));
        } else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer3)) {
            txt2.setText(new KhmerRender().renderKhmer("C " + getString(R.string.right_answer_en)));
        } else {
            txt2.setText(new KhmerRender().renderKhmer("D " + getString(R.string.right_answer_en)));
        }
        customDialogAnswerCall.show();
    }

    /**
     * Becomes true in the first question's unlock task and is never set back to false. From then
     * on, Back and leaving the app open the pause dialog, including during the 2800 ms slide-in
     * and the 3000 ms wait between questions.
     */
    private boolean pauseEnabled = false;

    /**
     * True from an answer until the next question is shown.
     */
    private boolean questionAnswered = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed, so it never closes the activity through the default handling.
        // It opens the resume dialog only once pauseEnabled has been set.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (pauseEnabled) {
                exitApp();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    private void exitApp() {

        // Back and onPause both come here, so the pause dialog is the single pause path.
        showDialogResume();
    }


}
