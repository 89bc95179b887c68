/*
 * Runs one round of a multiple-choice quiz with up to 15 questions, read from a database file
 * copied out of the assets. The round ends on one wrong answer, or, when timing is on, when a
 * 30-second clock runs out. setQuestionView shows a question with its options in one of four
 * orders and schedules a task that unlocks the buttons and starts the clock after the entry
 * animation. A tap is scored against the stored answer, then NextQuestion waits three seconds
 * before loading the next question or opening the result dialog. Three one-shot helps and the back
 * key pause the clock in dialogs and resume it from resumeTimer.
 */
package com.valvirel.encategory;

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
import com.valvirel.databasecategoryen.DatabaseHelperGeographyEn;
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

public class EnGeographyActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * The 1-based number of the question on screen. setQuestionView raises it before showing each
     * question, and MoneyGame reads it to pick the prize, so the first correct answer is worth
     * 10,000.
     */
    int currentquestionnumb = 0;
    /**
     * The question on screen. Its ANSWER text is compared with answer1 to answer4 to find which
     * button holds the correct option.
     */
    private Question currentquestion;

    private MyTextView tvquestion,tvPoint,tvTime,tvHelping;
    private MyTextView btnAnswer1;
    private MyTextView btnAnswer2;
    private MyTextView btnAnswer3;
    private MyTextView btnAnswer4;
    private MyTextView btnVisitor,btnHalfHelp,btnHelpCall;

    /**
     * Trimmed option texts in button order, set by setQuestionView after the shuffle. Every check
     * compares the trimmed stored answer with these, ignoring case, in a fixed order, so if two
     * options both match, the first one tested wins.
     */
    private String answer1,answer2,answer3,answer4;
    /**
     * qid counts the questions still to show: it starts at 15 and setQuestionView lowers it once
     * per question. live starts at 1 and each wrong answer lowers it, so one miss ends the round.
     * help, helpboom and helpcall stay 1 while the visitor, fifty-fifty and call helps are unused,
     * and drop to 0 once used.
     */
    private int score=0,qid=15,live=1,help=1,helpboom=1,helpcall=1,scorelastplay;
    /**
     * Settings read from MyPrefsFile in onCreate; each defaults to true when not yet stored.
     * booleanTime decides whether gameTimer, countdownTimer and the pause dialog come into play at
     * all.
     */
    private boolean booleanSound,booleanVibrator,booleanTime,booleanshowAd;
    /**
     * Holds the delayed tasks of the current question: the button unlock, the start sound, the
     * next-question step and the end-of-round ad. A java.util.Timer cannot schedule again once
     * cancelled, so every path that cancels it and still needs a task creates a new one first.
     */
    private Timer WaitTimer;
    /**
     * Reloaded by setQuestionView for every question; only its first element is used.
     */
    List<Question> quesList;
    private DatabaseHelperGeographyEn databaseHelper;
    private Animation animSlideButton=null,animSlideButton1=null,animSlideButton2=null,animSlideButton3=null, animationSlidQuestion = null,
            animationSlidCorrect=null;
    /**
     * Milliseconds between an answer and the next question or the result dialog. During this wait
     * the right and wrong colours stay on the buttons.
     */
    private static final int WAIT_TIME = 3000;
    /**
     * Points at the player of the latest sound. Each sound method replaces it, and every player
     * made by those methods resets and releases itself when playback completes.
     */
    private MediaPlayer mediaPlayer;
    private Vibrator vibrate;
    private SharedPreferenceSave sharedPreferenceSave;
    /**
     * Read once in onCreate for the settings and later for the stored best score. Writes go
     * through fresh editors on the same MyPrefsFile.
     */
    private SharedPreferences prefs;
    /**
     * The best score, read back from SCORE_LEVEL1 just before deciding whether this round beat it.
     */
    private int scroreplay;
    /**
     * Built only when timing is on. It is reset whenever a question or the round ends, but not on
     * pauses.
     */
    private GameTimer gameTimer;
    /**
     * The running countdown, which exists only when booleanTime is set. setupCountDown gives it a
     * fresh 30 seconds and setupCountDownResume gives it whatever resumeTimer holds, so after each
     * pause the field is replaced rather than restarted.
     */
    private CountDownTimer countdownTimer;
    /**
     * The end, pause, visitor, call and answer-call dialogs. They are null until initDialogShow
     * first runs, and are rebuilt every second until that timer is cancelled.
     */
    private Dialog customDialog = null,customDialogResume = null,customDialogVisitorHelp=null,
            customDialogCallHelp=null,customDialogAnswerCall=null;
    /**
     * Drives the periodic rebuild in initDialogShow. It is cancelled as soon as any dialog is
     * shown, after which the last built dialogs are reused for the rest of the activity.
     */
    private Timer timerTaskDialogShow;
    private final String TAG = EnGeographyActivity.class.getSimpleName();
    private AdView mAdView;

    /**
     * Null until an interstitial finishes loading, and set back to null if loading fails.
     * displayInterstitial checks it before showing.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Set to true only where a question's countdown starts, which needs timing on, and cleared by
     * NextQuestion. While it is false the back key does nothing.
     */
    private  boolean pauseEnabled = false;

    /**
     * Builds the first question at once: it reads the settings, prepares the clock, views and
     * database, shows question one and starts ad loading.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the dialog rebuild timer first. Its first run comes one second later, which is
        // normally well before the 2800 ms unlock task lets any answer or help open a dialog.
        initDialogShow();

        setContentView(R.layout.activity_main);

        mediaPlayer = new MediaPlayer();

        sharedPreferenceSave = new SharedPreferenceSave();
        prefs = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        // With sound on, this first player is released at once, because every sound method creates
        // its own player. With sound off it is kept: the pause dialog's finish button resets it
        // and onDestroy releases it.
        booleanSound = prefs.getBoolean("toggleButton", true);
        if (booleanSound) {
            mediaPlayer.release();
        }
        booleanVibrator = prefs.getBoolean("toggleButtonVibrator", true);
        booleanTime = prefs.getBoolean("toggleButtonTime", true);
        // ShowAdLevel1 starts true and is written false after the first end-of-round interstitial
        // attempt, so later launches read false and skip that ad.
        booleanshowAd = prefs.getBoolean("ShowAdLevel1", true);
        scorelastplay = prefs.getInt("addscorelastplay",0);
        scorelastplay = 0;

        // The countdown is built here but started only by setQuestionView's unlock task. With
        // timing off, gameTimer and countdownTimer stay null, and every use of them is guarded by
        // booleanTime.
        if (booleanTime) {
            gameTimer = new GameTimer(EnGeographyActivity.this);
            setupCountDown();
        }

        // The order matters. init finds the views and prepares the database that setQuestionView
        // reads, and setQuestionView creates the WaitTimer that showAnimation's buttonAnimation
        // adds its sound task to.
        init();

        setQuestionView();
        setEventListener();
        showAnimation();

        // Fetched after the first question is set; phoneVibrator only runs on taps and dialogs,
        // which all come later.
        vibrate = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        // Starts loading an interstitial now so it may be ready when the round ends; it is shown
        // only from NextQuestion's end branch.
        showInstitialAd();

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // The banner declared in the layout loads its own request here.
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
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

            @Override
            public void onAdLoaded() {
                showbannerad();
            }
        });
    }

    private void showbannerad(){
        AdView bannerAdView = new AdView(this);
        bannerAdView.setAdSize(AdSize.BANNER);
        bannerAdView.setAdUnitId(getString(R.string.adUnitid));
    }

    /**
     * Loads one interstitial for the unit named in interstitial_adm. The result arrives through
     * the callback, so mInterstitialAd is still null right after this method returns.
     */
    private void showInstitialAd(){
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Request a new interstitial ad.
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getString(R.string.interstitial_adm), adRequest, new InterstitialAdLoadCallback() {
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
     * Shows the loaded interstitial if there is one. Otherwise it only logs, and no ad appears for
     * this round.
     */
    public void displayInterstitial() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

    /**
     * Every second, starting after a one-second delay, rebuilds the five dialogs on the UI thread
     * unless one of them is showing, so a visible dialog is never replaced. Each dialog is
     * untitled and non-cancelable, so back and outside taps cannot close them; they close only
     * when code dismisses them.
     */
    private void initDialogShow() {
        timerTaskDialogShow = new Timer();
        timerTaskDialogShow.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // The Timer runs its task on its own thread, not the UI thread, so window and
                // dialog work is posted with runOnUiThread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (dialogOpen()) {
                            return;
                        }
                        // Keep the window fullscreen
                        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                WindowManager.LayoutParams.FLAG_FULLSCREEN);

                        customDialog = new Dialog(EnGeographyActivity.this , R.style.ThemeDialogCustom);
                        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        customDialog.setCancelable(false);
                        customDialog.setContentView(R.layout.message_popup);

                        customDialogResume = new Dialog(EnGeographyActivity.this , R.style.ThemeDialogCustom);
                        customDialogResume.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        customDialogResume.setCancelable(false);
                        customDialogResume.setContentView(R.layout.resume_popup);

                        customDialogVisitorHelp = new Dialog(EnGeographyActivity.this , R.style.ThemeDialogCustom);
                        customDialogVisitorHelp.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        customDialogVisitorHelp.setCancelable(false);
                        customDialogVisitorHelp.setContentView(R.layout.visitor_popup);

                        customDialogCallHelp = new Dialog(EnGeographyActivity.this , R.style.ThemeDialogCustom);
                        customDialogCallHelp.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        customDialogCallHelp.setCancelable(false);
                        customDialogCallHelp.setContentView(R.layout.help_call_popup_en);

                        customDialogAnswerCall = new Dialog(EnGeographyActivity.this , R.style.ThemeDialogCustom);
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
        // All five dialogs are assigned in the same UI-thread run, so once customDialog is
        // non-null the other four are too. Before the first build this returns false.
        return customDialog != null && (customDialog.isShowing() || customDialogResume.isShowing()
                || customDialogVisitorHelp.isShowing() || customDialogCallHelp.isShowing()
                || customDialogAnswerCall.isShowing());
    }

    /**
     * Plays the question start sound from a new player, which resets and releases itself when
     * playback completes. Any failure is caught and printed, so a sound problem does not stop the
     * question. buttonAnimation calls it 400 ms after the slide begins, and only when sound is on.
     */
    @SuppressLint("NewApi")
    private void StartUpQuestion() {
        try {
            // MediaPlayer.create returns a player that is already prepared, so start can be called
            // right away.
            mediaPlayer = MediaPlayer.create(this, R.raw.start_q);
            mediaPlayer.start();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    player.start();
                }
            });

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    player.reset();
                    player.release();
                }
            });
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wrong-answer sound. It uses the same create, start and release-on-completion pattern as
     * StartUpQuestion, but has no catch of its own. onClick plays it for every wrong tap when
     * sound is on.
     */
    @SuppressLint("NewApi")
    private void WrongPlayer() {
        mediaPlayer = MediaPlayer.create(this, R.raw.wrong);
        mediaPlayer.start();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                player.start();
            }
        });

        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                player.reset();
                player.release();
            }
        });
    }

    /**
     * Correct-answer sound, played from onClick when the tapped button holds the answer.
     */
    @SuppressLint("NewApi")
    private void RightPlayer() {
        mediaPlayer = MediaPlayer.create(this, R.raw.correct);
        mediaPlayer.start();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                player.start();
            }
        });

        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                player.reset();
                player.release();
            }
        });
    }

    /**
     * Dial sound for the call help. onClick plays it inside a try block, before the once-only
     * check.
     */
    @SuppressLint("NewApi")
    private void CallPlayer() {
        mediaPlayer = MediaPlayer.create(this, R.raw.call);
        mediaPlayer.start();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                player.start();
            }
        });

        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                player.reset();
                player.release();
            }
        });
    }

    /**
     * Pick-up sound, played as the answer-call dialog opens.
     */
    @SuppressLint("NewApi")
    private void PickUpPlayer() {
        mediaPlayer = MediaPlayer.create(this, R.raw.pickup);
        mediaPlayer.start();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                player.start();
            }
        });

        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                player.reset();
                player.release();
            }
        });
    }

    @SuppressLint("NewApi")
    private void PassedPlayer() {
        mediaPlayer = MediaPlayer.create(this, R.raw.passed);
        mediaPlayer.start();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                player.start();
            }
        });

        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                player.reset();
                player.release();
            }
        });
    }

    /**
     * Played by showDialog when the round ends below the top prize.
     */
    @SuppressLint("NewApi")
    private void FailedPlayer() {
        mediaPlayer = MediaPlayer.create(this, R.raw.failed);
        mediaPlayer.start();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                player.start();
            }
        });

        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                player.reset();
                player.release();
            }
        });
    }

    /**
     * Played by showDialog when the round ends with the top prize of 100,000,000.
     */
    @SuppressLint("NewApi")
    private void PerfectPlayer() {
        mediaPlayer = MediaPlayer.create(this, R.raw.perfect);
        mediaPlayer.start();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                player.start();
            }
        });

        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                player.reset();
                player.release();
            }
        });
    }

    /**
     * Played when the pause dialog or the visitor help dialog opens.
     */
    @SuppressLint("NewApi")
    private void GamerOverPlayer() {
        mediaPlayer = MediaPlayer.create(this, R.raw.gamover);
        mediaPlayer.start();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                player.start();
            }
        });

        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                player.reset();
                player.release();
            }
        });
    }

    /**
     * Played by FiftyPercentHelp before it hides two answers.
     */
    @SuppressLint("NewApi")
    private void BoomPlayer() {
        mediaPlayer = MediaPlayer.create(this, R.raw.boom);
        mediaPlayer.start();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                player.start();
            }
        });

        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                player.reset();
                player.release();
            }
        });
    }

    /**
     * Short sound for button taps inside the dialogs.
     */
    @SuppressLint("NewApi")
    private void PopUpPlayer() {
        mediaPlayer = MediaPlayer.create(this, R.raw.pop_up);
        mediaPlayer.start();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                player.start();
            }
        });

        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                player.reset();
                player.release();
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

    /**
     * Stops every timer so that no queued task touches the activity after it is gone. WaitTimer
     * always exists because onCreate's setQuestionView created one, while countdownTimer exists
     * only when timing is on. Cancelling a Timer that is already cancelled has no effect, so paths
     * that cancelled these earlier cause no trouble here.
     */
    @Override
    protected void onDestroy() {
        timerTaskDialogShow.cancel();
        WaitTimer.cancel();
        if (booleanTime) {
            countdownTimer.cancel();
        }
        // With sound on, the initial player was already released in onCreate. With sound off, the
        // field still holds that unused player, and it is released here.
        if (!booleanSound) {
            mediaPlayer.release();
        }
        super.onDestroy();
    }

    /*
       getting ids of layout and preparing database
    */

    public  void init() {
        // The helper is created before checkDataBase, because checkDataBase calls the helper's
        // readable-database method when the file is missing.
        databaseHelper = new DatabaseHelperGeographyEn(EnGeographyActivity.this);

        checkDataBase();

        tvTime  = findViewById(R.id.txtduration);
        tvPoint = findViewById(R.id.txtpoint);
        tvHelping = findViewById(R.id.txt_help);

        // Shows a zero score; MoneyGame rewrites this text after each correct answer.
        tvPoint.setText(new KhmerRender().renderKhmer(getString(R.string.point_en)+":"+"0")+" $");
        tvHelping.setText(new KhmerRender().renderKhmer(getString(R.string.helping_en)));

        tvquestion =  findViewById(R.id.txtquestion);
        btnAnswer1 =  findViewById(R.id.btnanswer1);
        btnAnswer2 =  findViewById(R.id.btnanswer2);
        btnAnswer3 =  findViewById(R.id.btnanswer3);
        btnAnswer4 =  findViewById(R.id.btnanswer4);
        btnVisitor =  findViewById(R.id.txt_visitorhelp);
        btnHalfHelp = findViewById(R.id.txt_50percenthelp);
        btnHelpCall = findViewById(R.id.txt_callhelp);

        // INVISIBLE keeps the time label's space in the layout while timing is off.
        if (booleanTime == false) {
            tvTime.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Creates a empty database on the system and rewrites it with your own database.
     */
    private void checkDataBase(){

        // Copies only when the database file is missing, so on later launches the existing file is
        // kept and the asset is not read again. If the copy fails, a short toast is the only sign,
        // and the round still starts.
        if(!this.getApplicationContext().getDatabasePath("dataen4.db").exists()){
            databaseHelper.getReadableDatabase();
            if(!copyDatabase(this)) {
                Toast.makeText(this, "Loading data error", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Copies your database from your local assets-folder to the just created empty database in the
     * system folder, from where it can be accessed and handled.
     * This is done by transferring byte stream.
     * */
    private boolean copyDatabase(Context context) {
        // Taken from getDatabasePath, so it is the same file checkDataBase checks and the helper
        // opens, wherever the app's data directory is.
        String outFileName = context.getDatabasePath("dataen4.db").getPath();
        // try-with-resources closes both streams even when a read or write throws. The explicit
        // close inside the block makes that second close a no-op, since closing an already-closed
        // stream has no effect.
        try (InputStream inputStream  = context.getAssets().open("dataen4.db");
             OutputStream outputStream = new FileOutputStream(outFileName)) {
            byte[] buff = new byte[1024];
            int length = 0;
            // read returns -1 at the end of the stream, which ends the loop. Each pass writes only
            // the bytes actually read, so after one full chunk, a 1,324-byte file's last pass
            // writes 300 bytes with no padding.
            while ((length = inputStream.read(buff)) > 0) {
                outputStream.write(buff, 0, length);
            }
            outputStream.flush();
            outputStream.close();
            Log.w("DataLoaded", "DB copied");
            // Returns true only after every byte was written and flushed. Any exception, including
            // a missing asset, returns false to checkDataBase.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Vibrates for 500 ms, and only when the vibration setting is on. It runs on answer taps and
     * when the end, pause, visitor or answer-call dialog opens.
     */
    @SuppressLint("MissingPermission")
    private void phoneVibrator(){
        // Vibrate for 500 milliseconds
        if (booleanVibrator == true) {
            vibrate.vibrate(500);
        }
    }

    /**
     * Picks one of four entry animations for the question text at random, then animates and locks
     * the buttons. It always runs after setQuestionView, both at start and in NextQuestion.
     */
    private void showAnimation() {
        int[] images = {R.anim.slide_in_right, R.anim.slide_in_left, R.anim.push_down_in, R.anim.animation};
        Random random = new Random();
        int randomIndex = random.nextInt(images.length);
        int randomNumber = images[randomIndex];
        animationSlidQuestion = AnimationUtils.loadAnimation(getApplicationContext(), randomNumber);
        tvquestion.startAnimation(animationSlidQuestion);
        buttonAnimation();
    }

    /**
     * Disables every answer and help button before the slide-in, so nothing can be tapped
     * mid-animation. setQuestionView's 2800 ms task turns them back on, except used helps. The
     * start sound follows 400 ms after the slide begins.
     */
    private void buttonAnimation() {
        btnAnswer1.setEnabled(false);
        btnAnswer2.setEnabled(false);
        btnAnswer3.setEnabled(false);
        btnAnswer4.setEnabled(false);
        btnVisitor.setEnabled(false);
        btnHalfHelp.setEnabled(false);
        btnHelpCall.setEnabled(false);
        animSlideButton  = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.push_up_in);
        animSlideButton1 = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.push_up_in1);
        animSlideButton2 = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.push_up_in2);
        animSlideButton3 = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.push_up_in3);
        btnAnswer1.startAnimation(animSlideButton);
        btnAnswer2.startAnimation(animSlideButton1);
        btnAnswer3.startAnimation(animSlideButton2);
        btnAnswer4.startAnimation(animSlideButton3);

        // Uses the timer setQuestionView just created, so cancelling WaitTimer drops both tasks.
        WaitTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        if(booleanSound) {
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
     * Shows the next question and schedules its unlock task. It raises currentquestionnumb,
     * reloads the list, takes the first element and places the four options on the buttons in one
     * of four fixed orders chosen at random. It also creates the WaitTimer that buttonAnimation
     * and NextQuestion rely on.
     */
    public  void setQuestionView() {
        currentquestionnumb++;
        // Which question comes first depends on what getAllQuestions returns. This method always
        // uses index 0, and an empty list makes get(0) throw.
        quesList = databaseHelper.getAllQuestions();
        currentquestion = quesList.get(0);
        tvquestion.setText(new KhmerRender().renderKhmer(currentquestionnumb + "." + currentquestion.getQUESTION()));

        String optA = currentquestion.getOPTA();
        String optB = currentquestion.getOPTB();
        String optC = currentquestion.getOPTC();
        String optD = currentquestion.getOPTD();

        // Each index maps the stored options to buttons A to D: 0 gives D,B,C,A; 1 gives B,C,A,D;
        // 2 gives C,A,D,B; 3 gives A,D,B,C. For example, with index 1 a stored answer equal to
        // option A lands on button C, so answer3 matches it.
        Random random = new Random();
        int randomIndex = random.nextInt(4);
        if(randomIndex==0){
            btnAnswer1.setText(new KhmerRender().renderKhmer("A."+optD));
            btnAnswer2.setText(new KhmerRender().renderKhmer("B."+ optB));
            // Some labels put a zero-width space (U+200B) between the letter and the dot. It does
            // not show, so every label still reads as a letter and a dot.
            btnAnswer3.setText(new KhmerRender().renderKhmer("C"+ '\u200B' + "."+ optC));
            btnAnswer4.setText(new KhmerRender().renderKhmer("D"+ '\u200B' + "."+ optA));

            // answerN mirrors exactly what button N displays, trimmed. This lets the checks in
            // onClick, FiftyPercentHelp and the help dialogs see the same order the player sees.
            answer1 = optD.trim();
            answer2 = optB.trim();
            answer3 = optC.trim();
            answer4 = optA.trim();
        }else if(randomIndex==1){
            btnAnswer1.setText(new KhmerRender().renderKhmer("A."+optB));
            btnAnswer2.setText(new KhmerRender().renderKhmer("B."+ optC));
            btnAnswer3.setText(new KhmerRender().renderKhmer("C"+ '\u200B' + "."+ optA));
            btnAnswer4.setText(new KhmerRender().renderKhmer("D"+ '\u200B' + "."+ optD));

            answer1 = optB.trim();
            answer2 = optC.trim();
            answer3 = optA.trim();
            answer4 = optD.trim();
        }else if(randomIndex==2){
            btnAnswer1.setText(new KhmerRender().renderKhmer("A."+optC));
            btnAnswer2.setText(new KhmerRender().renderKhmer("B"+ '\u200B' +"."+ optA));
            btnAnswer3.setText(new KhmerRender().renderKhmer("C"+ '\u200B' +"."+ optD));
            btnAnswer4.setText(new KhmerRender().renderKhmer("D"+ '\u200B' +"."+ optB));

            answer1 = optC.trim();
            answer2 = optA.trim();
            answer3 = optD.trim();
            answer4 = optB.trim();
        }else if(randomIndex==3){
            btnAnswer1.setText(new KhmerRender().renderKhmer("A."+optA));
            btnAnswer2.setText(new KhmerRender().renderKhmer("B"+ '\u200B' + "."+ optD));
            btnAnswer3.setText(new KhmerRender().renderKhmer("C"+ '\u200B' + "."+ optB));
            btnAnswer4.setText(new KhmerRender().renderKhmer("D"+ '\u200B' + "."+ optC));

            answer1 = optA.trim();
            answer2 = optD.trim();
            answer3 = optB.trim();
            answer4 = optC.trim();
        }

        // Replaces WaitTimer with a new Timer on every call; buttonAnimation then adds its 400 ms
        // sound task to this same timer.
        WaitTimer = new Timer();
        WaitTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        btnAnswer1.setEnabled(true);
                        btnAnswer2.setEnabled(true);
                        btnAnswer3.setEnabled(true);
                        btnAnswer4.setEnabled(true);
                        // A help comes back only while unused. A used help's counter is 0, so its
                        // button stays off.
                        btnVisitor.setEnabled(help == 1);
                        btnHalfHelp.setEnabled(helpboom == 1);
                        btnHelpCall.setEnabled(helpcall == 1);
                        try {
                            // Starting the countdown here, not when the question is set, keeps the
                            // 30 seconds from running during the entry animation. This is also the
                            // only place that sets pauseEnabled to true.
                            if (booleanTime == true) {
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

        // Lowered after the question is shown: the 1st call takes it from 15 to 14 and the 15th
        // from 1 to 0. After the 15th answer, NextQuestion's qid > 0 check fails and the round
        // ends.
        qid--;
    }
    /**
     * Stores score as the best for this level. Callers reach this only when score is above the
     * stored SCORE_LEVEL1 value, and commit writes synchronously.
     */
    private void addScoreToDatabase() {
        SharedPreferences.Editor editor = getSharedPreferences("MyPrefsFile", MODE_PRIVATE).edit();
        editor.putInt("SCORE_LEVEL1", score);
        editor.commit();
    }

    /**
     * Stores the score of the round just ended under addscorelastplay, whether or not it beat the
     * best.
     */
    private void addScoreLastPlayToDatabase(int scorev1) {
        SharedPreferences.Editor editor = getSharedPreferences("MyPrefsFile", MODE_PRIVATE).edit();
        editor.putInt("addscorelastplay", scorev1);
        editor.commit();
    }

    /**
     * Builds, but does not start, a 30-second countdown that ticks every 100 ms. Each tick shows
     * the seconds left and saves the time in resumeTimer. Reaching zero ends the round whatever
     * lives are left: it saves a new best score if there is one and opens the result dialog. It is
     * only called when booleanTime is set.
     */
    private void setupCountDown() {
        countdownTimer = new CountDownTimer(30000, 100) {

            public void onTick(long millisUntilFinished) {

                // The seconds left within the current minute, as two digits: 29,950 ms gives 29 -
                // 0 = 29, and 9,400 ms gives 09. Because there are never more than 30 seconds, the
                // minute part is always 0.
                String remainingTime = String.format( "%02d", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                tvTime.setText(remainingTime + " s");
                // The formatted text is parsed back to a number. Below 10 the label turns red, and
                // it stays red until NextQuestion sets it white again.
                int number = Integer.valueOf(remainingTime);
                if(number<10) {
                    tvTime.setTextColor(Color.parseColor("#D70A0A"));
                }
                // Kept on every tick so a pause can resume from here. It lags the true time by up
                // to one tick, about 100 ms.
                resumeTimer=millisUntilFinished;
            }

            public void onFinish() {

                // Always true here, because this countdown exists only when timing is on.
                if (booleanTime == true) {
                    gameTimer.reset();
                    countdownTimer.cancel();
                }
                // No pending question task may run once time is up. WaitTimer is cancelled here,
                // and showDialog cancels it again along with the rest.
                WaitTimer.cancel();
                btnAnswer1.clearAnimation();
                btnAnswer2.clearAnimation();
                btnAnswer3.clearAnimation();
                btnAnswer4.clearAnimation();

                scroreplay = prefs.getInt("SCORE_LEVEL1",0);
                // The best score is replaced only when this round's score is higher; an equal
                // score leaves it unchanged.
                if (score > scroreplay) {
                    addScoreToDatabase();
                }

                showDialog();
            }
        };
    }

    /**
     * Milliseconds left on the countdown at its last tick, written by both countdown builders. For
     * example, a pause with 12,300 ms left makes setupCountDownResume count down from 12,300.
     */
    long resumeTimer;
    /**
     * Has the same tick and finish behaviour as setupCountDown, but starts from resumeTimer. The
     * two bodies are copies, so each must be edited to keep fresh and resumed clocks alike. It is
     * built and started by the resume or return buttons of the pause, visitor and answer-call
     * dialogs.
     */
    private void setupCountDownResume() {

        countdownTimer = new CountDownTimer(resumeTimer, 100) {

            public void onTick(long millisUntilFinished) {

                String remainingTime = String.format( "%02d", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                tvTime.setText(remainingTime + " s");
                int number = Integer.valueOf(remainingTime);
                if(number<10) {
                    tvTime.setTextColor(Color.parseColor("#D70A0A"));
                }
                resumeTimer=millisUntilFinished;
            }

            public void onFinish() {

                if (booleanTime == true) {
                    gameTimer.reset();
                    countdownTimer.cancel();
                }
                WaitTimer.cancel();
                btnAnswer1.clearAnimation();
                btnAnswer2.clearAnimation();
                btnAnswer3.clearAnimation();
                btnAnswer4.clearAnimation();

                scroreplay = prefs.getInt("SCORE_LEVEL1",0);
                if (score > scroreplay) {
                    addScoreToDatabase();
                }

                showDialog();
            }
        };
    }

    /**
     * One listener serves all seven buttons; onClick tells them apart by view id.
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
    public void onClick(View view) {
        // Each answer case locks the answers, then tests the stored answer against the tapped
        // button first and the other three in a fixed order. A match on the tapped button scores
        // through MoneyGame. Otherwise the tapped button turns red, the matching one blinks and
        // live drops. The last branch marks the one button left, which is also what happens when
        // the answer matches no option. Every answer case then calls NextQuestion.
        switch(view.getId()) {
            case R.id.btnanswer1:
                phoneVibrator();
                // Only the answers are locked here; NextQuestion locks the help buttons.
                btnAnswer1.setEnabled(false);
                btnAnswer2.setEnabled(false);
                btnAnswer3.setEnabled(false);
                btnAnswer4.setEnabled(false);
                if(currentquestion.getANSWER().trim().equalsIgnoreCase(answer1)){
                    // A correct answer leaves live alone and sets score to this question's prize.
                    MoneyGame();
                    btnAnswer1.setBackgroundResource(R.drawable.btn_press_hover);
                    if(booleanSound) {
                        RightPlayer();
                    }
                }else if(currentquestion.getANSWER().trim().equalsIgnoreCase(answer2)){
                    btnAnswer1.setBackgroundResource(R.drawable.btn_press_wrong);
                    btnAnswer2.setBackgroundResource(R.drawable.btn_press_hover);

                    animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.blink);
                    btnAnswer2.startAnimation(animationSlidCorrect);
                    if(booleanSound) {
                        WrongPlayer();
                    }
                    // live goes from 1 to 0, so NextQuestion ends the round after its wait.
                    live--;
                }else if(currentquestion.getANSWER().trim().equalsIgnoreCase(answer3)){
                    btnAnswer1.setBackgroundResource(R.drawable.btn_press_wrong);
                    btnAnswer3.setBackgroundResource(R.drawable.btn_press_hover);

                    animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.blink);
                    btnAnswer3.startAnimation(animationSlidCorrect);
                    if(booleanSound) {
                        WrongPlayer();
                    }
                    live--;
                }else{
                    btnAnswer1.setBackgroundResource(R.drawable.btn_press_wrong);
                    btnAnswer4.setBackgroundResource(R.drawable.btn_press_hover);

                    animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.blink);
                    btnAnswer4.startAnimation(animationSlidCorrect);
                    if(booleanSound) {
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
                // Same steps as for button 1, with button 2 tested first; here the fallback branch
                // marks button 4.
                if(currentquestion.getANSWER().trim().equalsIgnoreCase(answer2)){
                    MoneyGame();
                    btnAnswer2.setBackgroundResource(R.drawable.btn_press_hover);
                    if(booleanSound) {
                        RightPlayer();
                    }
                }else if(currentquestion.getANSWER().trim().equalsIgnoreCase(answer1)){
                    btnAnswer1.setBackgroundResource(R.drawable.btn_press_hover);
                    btnAnswer2.setBackgroundResource(R.drawable.btn_press_wrong);

                    animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.blink);
                    btnAnswer1.startAnimation(animationSlidCorrect);
                    if(booleanSound) {
                        WrongPlayer();
                    }
                    live--;
                }else if(currentquestion.getANSWER().trim().equalsIgnoreCase(answer3)){
                    btnAnswer2.setBackgroundResource(R.drawable.btn_press_wrong);
                    btnAnswer3.setBackgroundResource(R.drawable.btn_press_hover);

                    animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.blink);
                    btnAnswer3.startAnimation(animationSlidCorrect);
                    if(booleanSound) {
                        WrongPlayer();
                    }
                    live--;
                }else{
                    btnAnswer2.setBackgroundResource(R.drawable.btn_press_wrong);
                    btnAnswer4.setBackgroundResource(R.drawable.btn_press_hover);

                    animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.blink);
                    btnAnswer4.startAnimation(animationSlidCorrect);
                    if(booleanSound) {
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
                // Button 3 is tested first, then 1 and 2; the fallback branch marks button 4.
                if(currentquestion.getANSWER().trim().equalsIgnoreCase(answer3)){
                    MoneyGame();
                    btnAnswer3.setBackgroundResource(R.drawable.btn_press_hover);
                    if(booleanSound) {
                        RightPlayer();
                    }
                }else if(currentquestion.getANSWER().trim().equalsIgnoreCase(answer1)){
                    btnAnswer3.setBackgroundResource(R.drawable.btn_press_wrong);
                    btnAnswer1.setBackgroundResource(R.drawable.btn_press_hover);

                    animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.blink);
                    btnAnswer1.startAnimation(animationSlidCorrect);
                    if(booleanSound) {
                        WrongPlayer();
                    }
                    live--;
                }else if(currentquestion.getANSWER().trim().equalsIgnoreCase(answer2)){
                    btnAnswer3.setBackgroundResource(R.drawable.btn_press_wrong);
                    btnAnswer2.setBackgroundResource(R.drawable.btn_press_hover);

                    animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.blink);
                    btnAnswer2.startAnimation(animationSlidCorrect);
                    if(booleanSound) {
                        WrongPlayer();
                    }
                    live--;
                }else{
                    btnAnswer3.setBackgroundResource(R.drawable.btn_press_wrong);
                    btnAnswer4.setBackgroundResource(R.drawable.btn_press_hover);

                    animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.blink);
                    btnAnswer4.startAnimation(animationSlidCorrect);
                    if(booleanSound) {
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
                // Button 4 is tested first, then 1 and 2; the fallback branch marks button 3.
                if(currentquestion.getANSWER().trim().equalsIgnoreCase(answer4)){
                    MoneyGame();
                    btnAnswer4.setBackgroundResource(R.drawable.btn_press_hover);
                    if(booleanSound) {
                        RightPlayer();
                    }
                }else if(currentquestion.getANSWER().trim().equalsIgnoreCase(answer1)){
                    btnAnswer4.setBackgroundResource(R.drawable.btn_press_wrong);
                    btnAnswer1.setBackgroundResource(R.drawable.btn_press_hover);

                    animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.blink);
                    btnAnswer1.startAnimation(animationSlidCorrect);
                    if(booleanSound) {
                        WrongPlayer();
                    }
                    live--;
                }else if(currentquestion.getANSWER().trim().equalsIgnoreCase(answer2)){
                    btnAnswer4.setBackgroundResource(R.drawable.btn_press_wrong);
                    btnAnswer2.setBackgroundResource(R.drawable.btn_press_hover);

                    animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.blink);
                    btnAnswer2.startAnimation(animationSlidCorrect);
                    if(booleanSound) {
                        WrongPlayer();
                    }
                    live--;
                }else{
                    btnAnswer4.setBackgroundResource(R.drawable.btn_press_wrong);
                    btnAnswer3.setBackgroundResource(R.drawable.btn_press_hover);

                    animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.blink);
                    btnAnswer3.startAnimation(animationSlidCorrect);
                    if(booleanSound) {
                        WrongPlayer();
                    }
                    live--;
                }
                NextQuestion();
                break;

            case R.id.txt_visitorhelp:
                // The button turns red and locks at once. The red background is never reset during
                // the activity, so a used help looks used for the rest of the round.
                btnVisitor.setBackgroundResource(R.drawable.visitor_red);
                btnVisitor.setEnabled(false);
                // setQuestionView re-enables this button only while the flag is 1, so each help
                // has one use per round.
                if(help == 1) {
                    showDialogVisitorHelp();
                    help--;
                }
                break;

            case R.id.txt_50percenthelp:
                btnHalfHelp.setBackgroundResource(R.drawable.halfhelp_red);
                btnHalfHelp.setEnabled(false);
                // Fifty-fifty runs at most once per round, like the visitor help.
                if(helpboom == 1) {
                    FiftyPercentHelp();
                    helpboom--;
                }
                break;

            case R.id.txt_callhelp:
                // The dial sound plays on the tap itself, before the once-only check. The button
                // is disabled right after, so the sound cannot play twice.
                try {
                    if(booleanSound) {
                        CallPlayer();
                    }
                }catch(Exception e) {
                    e.printStackTrace();
                }
                btnHelpCall.setBackgroundResource(R.drawable.callhelp_red);
                btnHelpCall.setEnabled(false);
                if(helpcall == 1) {
                    showDialogCallHelp();
                    helpcall--;
                }
                break;

            default:
                break;
        }
    }

    /**
     * Restores the default background on the four answer buttons after a result or a help dialog;
     * the help buttons are not touched.
     */
    private void buttonClearBackground() {
        btnAnswer1.setBackgroundResource(R.drawable.btn_quess_click);
        btnAnswer2.setBackgroundResource(R.drawable.btn_quess_click);
        btnAnswer3.setBackgroundResource(R.drawable.btn_quess_click);
        btnAnswer4.setBackgroundResource(R.drawable.btn_quess_click);
    }

    /**
     * Closes the current question after an answer. It resets the clock for the next question,
     * locks the helps and the back key, then after WAIT_TIME either shows the next question or
     * ends the round. The round continues only while qid > 0 and live > 0, so it ends after a
     * wrong answer or after the 15th question.
     */
    private void NextQuestion()  {
        // A fresh 30-second countdown replaces the cancelled one instead of restarting it where it
        // stopped. setQuestionView's unlock task starts it later.
        if(booleanTime == true) {
            gameTimer.reset();
            countdownTimer.cancel();
            setupCountDown();
        }
        tvTime.setTextColor(Color.parseColor("#FFFFFF"));
        tvTime.setText("30 s");
        // Helps and back stay off until the next question's buttons are enabled, so no dialog can
        // cancel the task below.
        btnVisitor.setEnabled(false);
        btnHalfHelp.setEnabled(false);
        btnHelpCall.setEnabled(false);
        pauseEnabled = false;
        // Cancelling drops any task still queued for this question. A new Timer is needed because
        // a cancelled one rejects new tasks.
        WaitTimer.cancel();
        WaitTimer = new Timer();
        WaitTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    public void run() {

                        if (qid > 0 && live > 0) {
                            // Overwritten again by setQuestionView once the list is reloaded.
                            currentquestion = quesList.get(0);
                            // Buttons hidden by fifty-fifty become visible again here.
                            btnAnswer1.setVisibility(View.VISIBLE);
                            btnAnswer2.setVisibility(View.VISIBLE);
                            btnAnswer3.setVisibility(View.VISIBLE);
                            btnAnswer4.setVisibility(View.VISIBLE);
                            // Backgrounds are reset before the new question animates in.
                            buttonClearBackground();
                            setQuestionView();
                            showAnimation();
                        } else {
                            // End of the round: animations stop so the result dialog opens over
                            // still buttons.
                            btnAnswer1.clearAnimation();
                            btnAnswer2.clearAnimation();
                            btnAnswer3.clearAnimation();
                            btnAnswer4.clearAnimation();

                            scroreplay = prefs.getInt("SCORE_LEVEL1", 0);
                            if (score > scroreplay) {
                                addScoreToDatabase();
                            }
                            // showDialog cancels WaitTimer, so a new Timer is created after it for
                            // the ad task.
                            showDialog();
                            WaitTimer = new Timer();
                            WaitTimer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    runOnUiThread(new Runnable() {
                                        public void run() {
                                            // The interstitial comes 400 ms after the result
                                            // dialog, and only while ShowAdLevel1 is true. The
                                            // flag is written false even when no ad had loaded, so
                                            // the ad is attempted only once. A round that ends on
                                            // the clock never reaches this task.
                                            if (booleanshowAd) {
                                                displayInterstitial();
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
        }, WAIT_TIME);
    }

    /**
     * Shows the end-of-round dialog with the final score and grade. It first stops the clock and
     * both Timers, so no question task or dialog rebuild runs underneath it, then saves score as
     * the last-play score. The three buttons replay the round, go home or open PostToWall.
     */
    private void showDialog() {
        if(booleanTime == true) {
            gameTimer.reset();
            countdownTimer.cancel();
        }
        WaitTimer.cancel();
        WaitTimer.purge();
        timerTaskDialogShow.cancel();
        timerTaskDialogShow.purge();
        phoneVibrator();
        // score is the prize of the last correct answer, not a sum. For example, correct on
        // questions 1 to 3 and wrong on 4 shows 30000.
        String message = String.valueOf(score);
        scorelastplay=0;
        addScoreLastPlayToDatabase(scorelastplay + score);
        scroreplay = prefs.getInt("SCORE_LEVEL1",0);

        MyTextView scoreView = customDialog.findViewById(R.id.txt_score);
        scoreView.setText(new KhmerRender().renderKhmer(message)+" $");

        MyTextView gradeView = customDialog.findViewById(R.id.txt_grade);
        // Any score below the top prize is graded a fail, including 50,000,000 for a correct 14th
        // answer. Only a correct 15th answer reaches 100,000,000 and passes.
        if(score<100000000) {
            gradeView.setText(new KhmerRender().renderKhmer(getString(R.string.fail_level_en)));
            try {
                if (booleanSound) {
                    FailedPlayer();
                }
            }catch(Exception e) {
                e.printStackTrace();
            }
        } else {
            gradeView.setText(new KhmerRender().renderKhmer(getString(R.string.pass_level_en)));
            try {
                if (booleanSound) {
                    PerfectPlayer();
                }

            }catch(Exception e) {
                e.printStackTrace();
            }
        }

        Button replayButton = customDialog.findViewById(R.id.btn_replay);
        replayButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(booleanSound) {
                    PopUpPlayer();
                }
                customDialog.dismiss();
                finish();
                // Replay finishes this activity and starts it again with the same intent, so every
                // field starts over from its initial value.
                startActivity(getIntent());
                overridePendingTransition(R.anim.alpha, R.anim.alpha);
            }
        });

        Button backhome = customDialog.findViewById(R.id.btn_home);
        backhome.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Home cancels the clock and timers again, although they were already cancelled,
                // and closes the dialog. Any exception during this cleanup is printed, and finish
                // still runs.
                try {
                    if ((customDialog != null) && customDialog.isShowing()) {
                        customDialog.dismiss();
                    }
                    if (booleanTime == true) {
                        gameTimer.reset();
                        countdownTimer.cancel();
                        WaitTimer.cancel();
                        WaitTimer.purge();
                        timerTaskDialogShow.cancel();
                        timerTaskDialogShow.purge();
                    }
                    customDialog.cancel();
                    customDialog.dismiss();
                    customDialog.closeOptionsMenu();
                    if (booleanSound) {
                        PopUpPlayer();
                    }
                }catch(Exception e) {
                    e.printStackTrace();
                }
                finish();
            }
        });

        // Opens PostToWall on top; this dialog and the activity stay open underneath.
        Button btnfb = customDialog.findViewById(R.id.btn_fb);
        btnfb.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(booleanSound) {
                    PopUpPlayer();
                }
                try{
                    Intent intent = new Intent(getApplicationContext(), PostToWall.class);
                    startActivity(intent);
                }catch(Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The dialog is non-cancelable, so the back key cannot close it.
        customDialog.show();
    }

    /**
     * Pause dialog opened by the back key. Resume continues the countdown from resumeTimer,
     * restart relaunches the activity, finish leaves it. It is reached only after pauseEnabled is
     * set, which needs timing on, so the booleanTime block always runs.
     */
    private void showDialogResume() {
        // Always runs, because the pause dialog is reachable only with timing on. The countdown is
        // cancelled but resumeTimer keeps the time left.
        if (booleanTime == true) {
            countdownTimer.cancel();
            WaitTimer.cancel();
            WaitTimer.purge();
            timerTaskDialogShow.cancel();
            timerTaskDialogShow.purge();
        }
        phoneVibrator();
        try {
            if(booleanSound) {
                GamerOverPlayer();
            }
        }catch(Exception e) {
            e.printStackTrace();
        }

        // Listeners are set again on each call, because the same dialog instance is reused once
        // the rebuild timer has stopped.
        final TextView resumeButton = customDialogResume.findViewById(R.id.btn_resum);
        resumeButton.setText(new KhmerRender().renderKhmer(getString(R.string.resum_game_en)));
        resumeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                customDialogResume.dismiss();

                if(booleanSound) {
                    PopUpPlayer();
                }
                if(booleanTime == true) {
                    // Builds a countdown from resumeTimer, so the player gets back the seconds
                    // left at the last tick before the pause.
                    setupCountDownResume();
                    countdownTimer.start();
                }
                onResume();
                // Unlocks the answers; any hidden by fifty-fifty stay hidden.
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

        final TextView restartButton = customDialogResume.findViewById(R.id.btn_restart);
        restartButton.setText(new KhmerRender().renderKhmer(getString(R.string.restart_game_en)));
        restartButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if(booleanSound) {
                    PopUpPlayer();
                }
                customDialogResume.dismiss();
                // Restart works like the end dialog's replay: a new activity with the same intent,
                // where every field starts over.
                finish();
                startActivity(getIntent());
                overridePendingTransition(R.anim.alpha, R.anim.alpha);
            }
        });

        final TextView finishButton = customDialogResume.findViewById(R.id.btn_finish);
        finishButton.setText(new KhmerRender().renderKhmer(getString(R.string.leave_game_en)));
        finishButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                try {
                    if ((customDialogResume != null) && customDialogResume.isShowing()) {
                        customDialogResume.dismiss();
                    }
                    if(booleanTime == true) {
                        gameTimer.reset();
                        countdownTimer.cancel();
                        WaitTimer.cancel();
                        WaitTimer.purge();
                        timerTaskDialogShow.cancel();
                        timerTaskDialogShow.purge();
                    }
                }catch(Exception e) {
                    e.printStackTrace();
                }

                // With sound off, the initial unused player is reset instead.
                if(booleanSound) {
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
     * Sets score to the prize for question currentquestionnumb and shows it with thousands
     * separators. The prizes run 10,000, 20,000, 30,000 and 50,000, then double from 100,000 up to
     * 6,400,000, then 12,500,000, 25,000,000 and 50,000,000. Question 15, or any later number,
     * gives 100,000,000. For example, a correct answer on question 9 makes score 1,600,000.
     */
    private void MoneyGame() {
        // Reset first, so the += adds a single prize and score never builds up across questions.
        score = 0;
        String showscore;
        if (currentquestionnumb == 1) {
            score += 10000;
            showscore = "10,000";
        } else if (currentquestionnumb == 2) {
            score += 20000;
            showscore = "20,000";
        } else if (currentquestionnumb == 3) {
            score += 30000;
            showscore = "30,000";
        }else if (currentquestionnumb == 4) {
            score += 50000;
            showscore = "50,000";
        }else if (currentquestionnumb == 5) {
            score += 100000;
            showscore = "100,000";
        }else if (currentquestionnumb == 6) {
            score += 200000;
            showscore = "200,000";
        }else if (currentquestionnumb == 7) {
            score += 400000;
            showscore = "400,000";
        }else if (currentquestionnumb == 8) {
            score += 800000;
            showscore = "800,000";
        }else if (currentquestionnumb == 9) {
            score += 1600000;
            showscore = "1,600,000";
        }else if (currentquestionnumb == 10) {
            score += 3200000;
            showscore = "3,200,000";
        }else if (currentquestionnumb == 11) {
            score += 6400000;
            showscore = "6,400,000";
        }else if (currentquestionnumb == 12) {
            score += 12500000;
            showscore = "12,500,000";
        }else if (currentquestionnumb == 13) {
            score += 25000000;
            showscore = "25,000,000";
        }else if (currentquestionnumb == 14) {
            score += 50000000;
            showscore = "50,000,000";
        }else {
            score += 100000000;
            showscore = "100,000,000";
        }

        tvPoint.setText(new KhmerRender().renderKhmer(getString(R.string.point_en)+":"+showscore)+" $");
    }

    /**
     * Hides two answers, keeping the correct one and one other. Correct A keeps A and D, B keeps B
     * and D, C keeps B and C, D keeps B and D. Hidden buttons return on the next question.
     */
    private void FiftyPercentHelp() {
        try {
            if (booleanSound == true) {
                BoomPlayer();
            }
        }catch(Exception e) {
            e.printStackTrace();
        }

        // Uses the same test order as onClick, so an answer that matches no option is treated as
        // D.
        if( currentquestion.getANSWER().trim().equalsIgnoreCase(answer1)) {
            btnAnswer2.setVisibility(View.INVISIBLE);
            btnAnswer3.setVisibility(View.INVISIBLE);
        }else if( currentquestion.getANSWER().trim().equalsIgnoreCase(answer2)) {
            btnAnswer1.setVisibility(View.INVISIBLE);
            btnAnswer3.setVisibility(View.INVISIBLE);
        }else if( currentquestion.getANSWER().trim().equalsIgnoreCase(answer3)) {
            btnAnswer1.setVisibility(View.INVISIBLE);
            btnAnswer4.setVisibility(View.INVISIBLE);
        }else {
            btnAnswer1.setVisibility(View.INVISIBLE);
            btnAnswer3.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Pauses the question and shows a chart of audience votes for A to D. The countdown is
     * cancelled, but resumeTimer keeps the time left, and the return button resumes from it.
     * WaitTimer and the dialog rebuild timer are cancelled too; the unlock task has already run by
     * the time this help is enabled, so no pending task is lost.
     */
    private void showDialogVisitorHelp() {
        if (booleanTime == true) {
            countdownTimer.cancel();
        }
        WaitTimer.cancel();
        WaitTimer.purge();
        timerTaskDialogShow.cancel();
        timerTaskDialogShow.purge();
        phoneVibrator();

        if(booleanSound) {
            GamerOverPlayer();
        }

        final MyTextView resumeButton = customDialogVisitorHelp.findViewById(R.id.btn_return_visitor);
        resumeButton.setText(new KhmerRender().renderKhmer(getString(R.string.return_back_en)));
        resumeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                customDialogVisitorHelp.dismiss();

                if(booleanSound) {
                    PopUpPlayer();
                }
                if (booleanTime == true) {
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

        final TextView txtA= customDialogVisitorHelp.findViewById(R.id.txt_a);
        final TextView txtB= customDialogVisitorHelp.findViewById(R.id.txt_b);
        final TextView txtC= customDialogVisitorHelp.findViewById(R.id.txt_c);
        final TextView txtD= customDialogVisitorHelp.findViewById(R.id.percent_d);

        final ImageView a_percent = customDialogVisitorHelp.findViewById(R.id.image_a_percent);
        final ImageView b_percent = customDialogVisitorHelp.findViewById(R.id.image_b_percent);
        final ImageView c_percent = customDialogVisitorHelp.findViewById(R.id.image_c_percent);
        final ImageView d_percent = customDialogVisitorHelp.findViewById(R.id.image_d_percent);

        final MyTextView txttitle = customDialogVisitorHelp.findViewById(R.id.txt_visitor_help_title);
        txttitle.setText(new KhmerRender().renderKhmer(getString(R.string.visitor_help_en)));

        // n picks one of three sets for the other letters when A or B is correct, and n1 picks one
        // of four sets when C or D is correct. Both are drawn every time.
        Random rand = new Random();

        int n = rand.nextInt(3);
        int n1= rand.nextInt(4);

        // The correct letter is found in the same order as elsewhere. When nothing matches, the
        // last branch treats D as correct.
        if(currentquestion.getANSWER().trim().equalsIgnoreCase(answer1)) {
            // A correct A always shows ninetyfive_percent with the percent drawable; the other
            // three letters come from the chosen set.
            txtA.setText(getString(R.string.ninetyfive_percent));
            a_percent.setBackgroundResource(R.drawable.percent);

            if(n == 0) {
                txtB.setText(getString(R.string.ninety_percent));
                txtC.setText(getString(R.string.twenty_percent));
                txtD.setText(getString(R.string.fourty_percent));
                b_percent.setBackgroundResource(R.drawable.ninetypercent);
                c_percent.setBackgroundResource(R.drawable.twenty);
                d_percent.setBackgroundResource(R.drawable.fourtypercent);
            } else if(n == 1) {
                txtB.setText(getString(R.string.fifteenfive_percent));
                txtC.setText(getString(R.string.sixty_percent));
                txtD.setText(getString(R.string.fourty_percent));
                b_percent.setBackgroundResource(R.drawable.fifteenpercent);
                c_percent.setBackgroundResource(R.drawable.sixtypercent);
                d_percent.setBackgroundResource(R.drawable.fourtypercent);
            } else if(n == 2) {
                txtB.setText(getString(R.string.ninety_percent));
                txtC.setText(getString(R.string.eighty_percent));
                txtD.setText(getString(R.string.seventy_percent));
                b_percent.setBackgroundResource(R.drawable.ninetypercent);
                c_percent.setBackgroundResource(R.drawable.eightypercent);
                d_percent.setBackgroundResource(R.drawable.seventypercent);
            }

        } else if(currentquestion.getANSWER().trim().equalsIgnoreCase(answer2)) {
            // A correct B always shows eighty_percent with its matching drawable.
            txtB.setText(getString(R.string.eighty_percent));
            b_percent.setBackgroundResource(R.drawable.eightypercent);

            if(n == 0) {
                txtA.setText(getString(R.string.seventy_percent));
                txtC.setText(getString(R.string.twenty_percent));
                txtD.setText(getString(R.string.fourty_percent));
                a_percent.setBackgroundResource(R.drawable.seventypercent);
                c_percent.setBackgroundResource(R.drawable.twenty);
                d_percent.setBackgroundResource(R.drawable.fourtypercent);
            } else if(n == 1) {
                txtA.setText(getString(R.string.fifteenfive_percent));
                txtC.setText(getString(R.string.sixty_percent));
                txtD.setText(getString(R.string.fourty_percent));
                a_percent.setBackgroundResource(R.drawable.fifteenpercent);
                c_percent.setBackgroundResource(R.drawable.sixtypercent);
                d_percent.setBackgroundResource(R.drawable.fourtypercent);
            } else if(n == 2) {
                txtA.setText(getString(R.string.ten_percent));
                txtC.setText(getString(R.string.twenty_percent));
                txtD.setText(getString(R.string.fourty_percent));
                a_percent.setBackgroundResource(R.drawable.tenpercent);
                c_percent.setBackgroundResource(R.drawable.twenty);
                d_percent.setBackgroundResource(R.drawable.fourtypercent);
            }

        } else if(currentquestion.getANSWER().trim().equalsIgnoreCase(answer3)) {
            // For C and D, the correct bar is set inside each set, again as ninetyfive_percent
            // with the percent drawable.
            if(n1 == 0) {
                txtA.setText(getString(R.string.twenty_percent));
                txtB.setText(getString(R.string.ninety_percent));
                txtC.setText(getString(R.string.ninetyfive_percent));
                txtD.setText(getString(R.string.fourty_percent));
                a_percent.setBackgroundResource(R.drawable.twenty);
                b_percent.setBackgroundResource(R.drawable.ninetypercent);
                c_percent.setBackgroundResource(R.drawable.percent);
                d_percent.setBackgroundResource(R.drawable.fourtypercent);
            }else if(n1 == 1) {
                txtA.setText(getString(R.string.eighty_percent));
                txtB.setText(getString(R.string.twenty_percent));
                txtC.setText(getString(R.string.ninetyfive_percent));
                txtD.setText(getString(R.string.sixty_percent));
                a_percent.setBackgroundResource(R.drawable.eightypercent);
                b_percent.setBackgroundResource(R.drawable.twenty);
                c_percent.setBackgroundResource(R.drawable.percent);
                d_percent.setBackgroundResource(R.drawable.sixtypercent);
            }else if(n1 == 2) {
                txtA.setText(getString(R.string.eighty_percent));
                txtB.setText(getString(R.string.ninety_percent));
                txtC.setText(getString(R.string.ninetyfive_percent));
                txtD.setText(getString(R.string.fourty_percent));
                a_percent.setBackgroundResource(R.drawable.eightypercent);
                b_percent.setBackgroundResource(R.drawable.ninetypercent);
                c_percent.setBackgroundResource(R.drawable.percent);
                d_percent.setBackgroundResource(R.drawable.fourtypercent);
            }else if(n1 == 3) {
                txtA.setText(getString(R.string.seventy_percent));
                txtB.setText(getString(R.string.ninety_percent));
                txtC.setText(getString(R.string.ninetyfive_percent));
                txtD.setText(getString(R.string.twenty_percent));
                a_percent.setBackgroundResource(R.drawable.seventypercent);
                b_percent.setBackgroundResource(R.drawable.ninetypercent);
                c_percent.setBackgroundResource(R.drawable.percent);
                d_percent.setBackgroundResource(R.drawable.twenty);
            }

        }else {
            if(n1 == 0) {
                txtA.setText(getString(R.string.fourty_percent));
                txtB.setText(getString(R.string.ninety_percent));
                txtC.setText(getString(R.string.twenty_percent));
                txtD.setText(getString(R.string.ninetyfive_percent));
                a_percent.setBackgroundResource(R.drawable.fourtypercent);
                b_percent.setBackgroundResource(R.drawable.ninetypercent);
                c_percent.setBackgroundResource(R.drawable.twenty);
                d_percent.setBackgroundResource(R.drawable.percent);
            }else if(n1 == 1) {
                txtA.setText(getString(R.string.eighty_percent));
                txtB.setText(getString(R.string.ten_percent));
                txtC.setText(getString(R.string.twenty_percent));
                txtD.setText(getString(R.string.ninetyfive_percent));
                a_percent.setBackgroundResource(R.drawable.eightypercent);
                b_percent.setBackgroundResource(R.drawable.tenpercent);
                c_percent.setBackgroundResource(R.drawable.twenty);
                d_percent.setBackgroundResource(R.drawable.percent);
            }else if(n1 == 2) {
                txtA.setText(getString(R.string.eighty_percent));
                txtB.setText(getString(R.string.ten_percent));
                txtC.setText(getString(R.string.fourty_percent));
                txtD.setText(getString(R.string.ninetyfive_percent));
                a_percent.setBackgroundResource(R.drawable.eightypercent);
                b_percent.setBackgroundResource(R.drawable.tenpercent);
                c_percent.setBackgroundResource(R.drawable.fourtypercent);
                d_percent.setBackgroundResource(R.drawable.percent);
            }else if(n1 == 3) {
                txtA.setText(getString(R.string.seventy_percent));
                txtB.setText(getString(R.string.fifteenfive_percent));
                txtC.setText(getString(R.string.twenty_percent));
                txtD.setText(getString(R.string.ninetyfive_percent));
                a_percent.setBackgroundResource(R.drawable.seventypercent);
                b_percent.setBackgroundResource(R.drawable.fifteenpercent);
                c_percent.setBackgroundResource(R.drawable.twenty);
                d_percent.setBackgroundResource(R.drawable.percent);
            }
        }

        customDialogVisitorHelp.show();
    }

    /**
     * Pauses the clock the same way the visitor help does, then shows nine pictures. Each picture
     * closes this dialog and opens showDialogAnserCall with its number from 1 to 9. In this code
     * those nine listeners are the only way out of this non-cancelable dialog, and it is the
     * answer dialog's close button that restarts the clock.
     */
    private void showDialogCallHelp() {
        if (booleanTime == true) {
            countdownTimer.cancel();
        }
        WaitTimer.cancel();
        WaitTimer.purge();
        timerTaskDialogShow.cancel();
        timerTaskDialogShow.purge();
        phoneVibrator();

        final MyTextView calltitle = customDialogCallHelp.findViewById(R.id.txt_call_help_title);
        calltitle.setText(new KhmerRender().renderKhmer(getString(R.string.call_help_en)));

        final ImageView chun = customDialogCallHelp.findViewById(R.id.chun_nath);
        // Each picture changes only the image shown next; all nine give the same answer.
        chun.setOnClickListener(new View.OnClickListener() {
            public void onClick (View v) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(1);
            }
        });

        final ImageView sin = customDialogCallHelp.findViewById(R.id.sin_sisamuth);
        sin.setOnClickListener(new View.OnClickListener() {
            public void onClick (View v) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(2);
            }
        });

        final ImageView kev = customDialogCallHelp.findViewById(R.id.kev_sarath);
        kev.setOnClickListener(new View.OnClickListener() {
            public void onClick (View v) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(3);
            }
        });

        final ImageView ros = customDialogCallHelp.findViewById(R.id.ros_sereysothea);
        ros.setOnClickListener(new View.OnClickListener() {
            public void onClick (View v) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(4);
            }
        });

        final ImageView pen = customDialogCallHelp.findViewById(R.id.pen_ron);
        pen.setOnClickListener(new View.OnClickListener() {
            public void onClick (View v) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(5);
            }
        });

        final ImageView huy = customDialogCallHelp.findViewById(R.id.huy_meas);
        huy.setOnClickListener(new View.OnClickListener() {
            public void onClick (View v) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(6);
            }
        });

        final ImageView itsmosnea = customDialogCallHelp.findViewById(R.id.btn_itsnossnea);
        itsmosnea.setOnClickListener(new View.OnClickListener() {
            public void onClick (View v) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(7);
            }
        });

        final ImageView boracheykrobtes = customDialogCallHelp.findViewById(R.id.btn_baracheykrobtes);
        boracheykrobtes.setOnClickListener(new View.OnClickListener() {
            public void onClick (View v) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(8);
            }
        });

        final ImageView komponlmonos = customDialogCallHelp.findViewById(R.id.btn_kompolmonos);
        komponlmonos.setOnClickListener(new View.OnClickListener() {
            public void onClick (View v) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(9);
            }
        });


        customDialogCallHelp.show();

    }

    /**
     * Shows the chosen helper's picture and the correct letter, then resumes the question when
     * closed. Pausing a second time does no harm: cancelling a countdown or Timer that is already
     * cancelled has no effect, and resumeTimer still holds the time left from before the call
     * dialog.
     */
    private void showDialogAnserCall(int id) {
        if (booleanTime == true) {
            countdownTimer.cancel();
        }
        WaitTimer.cancel();
        WaitTimer.purge();
        timerTaskDialogShow.cancel();
        timerTaskDialogShow.purge();
        phoneVibrator();
        try {
            if(booleanSound) {
                PickUpPlayer();
            }
        }catch(Exception e) {
            e.printStackTrace();
        }

        // Close resumes the question the way the pause dialog does: a countdown from resumeTimer,
        // unlocked answers and cleared backgrounds.
        final MyTextView resumeButton = customDialogAnswerCall.findViewById(R.id.btn_close_call_answer);
        resumeButton.setText(new KhmerRender().renderKhmer(getString(R.string.close_call_en)));
        resumeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                customDialogAnswerCall.dismiss();

                if(booleanSound) {
                    PopUpPlayer();
                }
                if (booleanTime == true) {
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

        final MyTextView answercalltitle = customDialogAnswerCall.findViewById(R.id.txt_answercall_title);
        answercalltitle.setText(new KhmerRender().renderKhmer(getString(R.string.call_help_en)));

        final MyTextView answercall = customDialogAnswerCall.findViewById(R.id.txt_answer_call);

        final ImageView name = customDialogAnswerCall.findViewById(R.id.image_call_name);
        // Ids 1 to 9 each pick a picture; any other value falls through to the last one.
        if (id == 1) {
            name.setBackgroundResource(R.drawable.beysachko_en);
        } else if (id == 2) {
            name.setBackgroundResource(R.drawable.borosortlet_en);
        } else if (id == 3) {
            name.setBackgroundResource(R.drawable.kompolnaksomtean_en);
        } else if (id == 4) {
            name.setBackgroundResource(R.drawable.nisetpdachsongkha_en);
        } else if (id == 5) {
            name.setBackgroundResource(R.drawable.tangpuhou_en);
        } else if (id == 6) {
            name.setBackgroundResource(R.drawable.superman);
        } else if(id == 7) {
            name.setBackgroundResource(R.drawable.itsmossnea_en);
        } else if(id == 8) {
            name.setBackgroundResource(R.drawable.boracheykrobtes_en);
        } else {
            name.setBackgroundResource(R.drawable.kompolmnos_en);
        }

        // Always gives the correct letter, found in the usual order; an answer that matches no
        // option is reported as D.
        if( currentquestion.getANSWER().trim().equalsIgnoreCase(answer1)) {
            answercall.setText(new KhmerRender().renderKhmer("A"+" "+getString(R.string.right_answer_en)));
        }else if( currentquestion.getANSWER().trim().equalsIgnoreCase(answer2)) {
            answercall.setText(new KhmerRender().renderKhmer("B"+" "+getString(R.string.right_answer_en)));
        }else if( currentquestion.getANSWER().trim().equalsIgnoreCase(answer3)) {
            answercall.setText(new KhmerRender().renderKhmer("C"+" "+getString(R.string.right_answer_en)));
        }else{
            answercall.setText(new KhmerRender().renderKhmer("D"+" "+getString(R.string.right_answer_en)));
        }

        customDialogAnswerCall.show();
    }

    /**
     * Back is always consumed, so it never closes the activity directly. It opens the pause dialog
     * only while pauseEnabled is set.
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
     * Shared by the back key and onPause, so both open the same pause dialog.
     */
    private void exitApp() {
        showDialogResume();
    }

}
