/*
 * Runs one quiz session of up to fifteen questions, each read from its own level database, with a
 * prize ladder, a single life, three single-use helps and an optional 30-second clock.
 * setQuestionView lays out a question and schedules the step that enables the buttons. onClick
 * judges a tap and calls NextQuestion, which after a pause either loads the next question or ends
 * the game through showDialog. The fields currentquestionnumb, qid, live, score and answer1 to
 * answer4 carry state between these steps. waitTimer, countdownTimer and timerTaskDialogShow hold
 * the pending timed work, which every dialog cancels before it shows; settings and scores live in
 * the MyPrefsFile preferences.
 */
package com.valvirel.khmerquizgame;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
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
import com.valvirel.databaseen.DatabaseHelperEn;
import com.valvirel.databaseen.DatabaseHelperLevel10En;
import com.valvirel.databaseen.DatabaseHelperLevel11En;
import com.valvirel.databaseen.DatabaseHelperLevel12En;
import com.valvirel.databaseen.DatabaseHelperLevel13En;
import com.valvirel.databaseen.DatabaseHelperLevel14En;
import com.valvirel.databaseen.DatabaseHelperLevel15En;
import com.valvirel.databaseen.DatabaseHelperLevel2En;
import com.valvirel.databaseen.DatabaseHelperLevel3En;
import com.valvirel.databaseen.DatabaseHelperLevel4En;
import com.valvirel.databaseen.DatabaseHelperLevel5En;
import com.valvirel.databaseen.DatabaseHelperLevel6En;
import com.valvirel.databaseen.DatabaseHelperLevel7En;
import com.valvirel.databaseen.DatabaseHelperLevel8En;
import com.valvirel.databaseen.DatabaseHelperLevel9En;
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

public class GameKhmerQuizGameEN extends AppCompatActivity implements View.OnClickListener {

    // enables the pause dialog on the back key once the countdown has started.
    private boolean pauseEnabled = false;
    // true from an answer until the next question is set up.
    private boolean answerPending = false;

    /**
     * Holds the pending step: enabling the buttons, the next question or the interstitial. Each
     * schedule site makes a new Timer, so cancel() reaches the latest scheduled step.
     */
    private Timer waitTimer;
    /**
     * Delay in milliseconds between an answer tap and what follows it, either the next question or
     * the end dialog. It gives the answer sound and the blink on the correct slot time to play out
     * before the screen changes.
     */
    private final static int WAIT_TIME         = 3000;
    private final String  TAG                 = GameKhmerQuizGameEN.class.getSimpleName();
    /**
     * One-based number of the question on screen. setQuestionView raises it before loading, so it
     * is already 1 once onCreate returns. It selects both the level database to read and the prize
     * that MoneyGame awards, and any value above 14 falls through to level 15 in both places.
     */
    int                  currentquestionnumb = 0;
    /**
     * qid counts the questions still to come. It starts at 15 and setQuestionView lowers it after
     * every load, so after question n it is 15 - n and NextQuestion stops after question 15. live
     * ends the game at 0, so a single wrong answer is enough. help, helpboom and helpcall are 1
     * until their help has been used once, and 0 after.
     */
    private int          score               = 0, qid = 15, live = 1, help = 1, helpboom = 1,
            helpcall = 1;
    
    /**
     * The full question list of the current level, read again on every setQuestionView and
     * replaced each time.
     */
    List<Question>           quesList;
    private Question         currentquestion;
    private Vibrator         vibrate;
    
    private Animation        animSlideButton = null;
    private Animation        animSlideButton1= null;
    private Animation        animSlideButton2= null;
    private Animation        animSlideButton3= null;
    private Animation        animationSlidQuestion= null;
    private Animation        animationSlidCorrect= null;
    // dialog fo end game.
    private Dialog            customDialog = null;
    /**
     * Pause dialog opened by Back and by leaving the app; the next three are the audience poll,
     * the call choice and the call answer. initDialogShow builds all five together and keeps
     * rebuilding them until its timer is cancelled.
     */
    private Dialog            customDialogResume = null;
    private Dialog            customDialogVisitorHelp = null;
    private Dialog            customDialogCallHelp = null;
    private Dialog            customDialogAnswerCall = null;

    // These are the view objects based on the XML files
    private MyTextView          tvquestion;
    /**
     * Points line; init starts it at 0 and MoneyGame rewrites it after each correct answer.
     */
    private MyTextView          tvPoint;
    private MyTextView          tvHelping;
    /**
     * The four answer slots in screen order. answer1 to answer4 hold the trimmed option text each
     * slot shows, and every correctness check compares the stored answer against those strings,
     * not against the database order.
     */
    private MyTextView          btnAnswer1;
    private MyTextView          btnAnswer2;
    private MyTextView          btnAnswer3;
    private MyTextView          btnAnswer4;
    /**
     * Help buttons for the audience poll, the 50/50 and the call. They are enabled together with
     * the answers on every question, so only the counters help, helpboom and helpcall keep a used
     * help from opening again.
     */
    private MyTextView          btnVisitor;
    private MyTextView          btnHalfHelp;
    private MyTextView          btnHelpCall;
    
    // answer
    private String       answer1, answer2, answer3, answer4;
    
    // These are the database helper class to query the SQLite database
    private DatabaseHelperEn          databaseHelper;
    /**
     * One helper per level: question n is read through helper n, with databaseHelper serving
     * question 1.
     */
    private DatabaseHelperLevel2En    databaseHelper2;
    private DatabaseHelperLevel3En    databaseHelper3;
    private DatabaseHelperLevel4En    databaseHelper4;
    private DatabaseHelperLevel5En    databaseHelper5;
    private DatabaseHelperLevel6En    databaseHelper6;
    private DatabaseHelperLevel7En    databaseHelper7;
    private DatabaseHelperLevel8En    databaseHelper8;
    private DatabaseHelperLevel9En    databaseHelper9;
    private DatabaseHelperLevel10En   databaseHelper10;
    private DatabaseHelperLevel11En   databaseHelper11;
    private DatabaseHelperLevel12En   databaseHelper12;
    private DatabaseHelperLevel13En   databaseHelper13;
    private DatabaseHelperLevel14En   databaseHelper14;
    private DatabaseHelperLevel15En   databaseHelper15;
    // This is the timer variables for grame timer
    private Timer            timerTaskDialogShow;
    /**
     * Exists only when the clock setting is on. A started CountDownTimer always runs from the
     * length it was built with, so setupCountDown builds a new one after each answer and
     * setupCountDownResume builds one for the time left after a pause.
     */
    private CountDownTimer   countdownTimer;           
    /**
     * Reset alongside each countdown cancel; it is created with the countdown only when the clock
     * is on.
     */
    private GameTimer        gameTimer;               
    /**
     * Holds the player of the latest sound. Each sound method replaces it with a new player, so an
     * earlier player is reached only through its own completion listener.
     */
    private MediaPlayer      mediaPlayer;             
    private MyTextView       tvTime;
    /**
     * Settings read in onCreate from the toggles, each defaulting to true. booleanTime also
     * decides whether gameTimer and countdownTimer exist at all, which is why nearly every use of
     * them sits behind it.
     */
    private boolean          booleanSound       = true, booleanVibrator = true;
    private boolean          booleanTime = true;
    /**
     * True until a finished game reaches the interstitial step, after which ShowAdLevel1 is
     * written false so later sessions skip that step.
     */
    private boolean          booleanshowAd      = true;
    private SharedPreferences prefs; 
    private SharedPreferenceSave sharedPreferenceSave; 
    /**
     * Set to 0 before every use, so the stored last-play value ends up holding just this session's
     * score.
     */
    private int              scorelastplay;
    /**
     * Milliseconds left on the clock, written on every tick and reset to 30000 by NextQuestion.
     * setupCountDownResume starts from it, so a pause taken with 12,340 ms left resumes with a
     * 12,340 ms countdown.
     */
    long                     resumeTimer;
    //get value from pref file
    private int              scroreplay;
    /**
     * Null until the load callback delivers an ad, and set back to null if loading fails.
     */
    private InterstitialAd mInterstitialAd;

    //Admob
    private AdView mAdView;
    //Admob
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The order below matters: the preferences must be read before the clock check, init must
        // run before setQuestionView because the question needs the level helpers and the views,
        // and setQuestionView must run before showAnimation so the text is already in place when
        // the slide starts.
        super.onCreate(savedInstanceState);

        // Build the game dialogs.
        initDialogShow();
        // initDialogShow only schedules its work; the dialogs are first built one second later on
        // the UI thread, by which time this layout is set.
        setContentView(R.layout.activity_main);
        
        // Load preference settings
        mediaPlayer = new MediaPlayer();
        sharedPreferenceSave= new SharedPreferenceSave();
        // All keys in this class share one private preferences file: the three toggles,
        // ShowAdLevel1, SCORE_LEVEL1 for the best score and addscorelastplay for the last score.
        prefs = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        booleanSound            = prefs.getBoolean("toggleButton", true);
        booleanVibrator         = prefs.getBoolean("toggleButtonVibrator", true);
        booleanTime             = prefs.getBoolean("toggleButtonTime", true);
        booleanshowAd           = prefs.getBoolean("ShowAdLevel1",true);
        scorelastplay           = prefs.getInt("addscorelastplay", 0);
        scorelastplay = 0;
        // With sound on, every later sound gets its own player from create, so this first player
        // is released at once. With sound off it stays in the field and is released in onDestroy.
        if(booleanSound){ mediaPlayer.release(); }
        // With the timer off, neither gameTimer nor countdownTimer is created. The back-key pause
        // never becomes available either, because pauseEnabled is only set where the countdown
        // starts.
        if( booleanTime){
            gameTimer = new GameTimer(GameKhmerQuizGameEN.this);
            setupCountDown();
        }
        // Load all view by id.
        init();
        // Display question
        setQuestionView();
        // Set event button when tab the buttons.
        setEventListener();
        showAnimation();
        // Phone vibrator service.
        vibrate = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // The interstitial starts loading now so it has the whole game to become ready before the
        // end step asks for it.
        showInstitialAd();
        MobileAds.initialize( GameKhmerQuizGameEN.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}});
        // The banner view comes from the layout and gets one request. Its listener reacts only to
        // a successful load; clicks, closes, opens and failures are ignored.
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() { showbannerad(); }
            @Override public void onAdClicked() {}
            @Override public void onAdClosed() {}
            @Override public void onAdFailedToLoad(LoadAdError loadAdError) {}
            @Override public void onAdOpened() {}});
    }
   
    /**
     * Builds a banner view with the BANNER size and the unit id from resources. It is called from
     * the layout banner's load callback and does not touch mAdView.
     */
    private void showbannerad(){
    AdView bannerAdView = new AdView(this);
    bannerAdView.setAdSize(AdSize.BANNER);
    bannerAdView.setAdUnitId(getString(R.string.adUnitid));
    }
    private void showInstitialAd(){

    MobileAds.initialize( GameKhmerQuizGameEN.this, new OnInitializationCompleteListener() {
        @Override
        public void onInitializationComplete(InitializationStatus initializationStatus) {}});
    AdRequest adRequest = new AdRequest.Builder().build();
    // Loading is asynchronous: the callback runs later and only then fills mInterstitialAd, so a
    // displayInterstitial call that comes first finds null and just logs.
    InterstitialAd.load(GameKhmerQuizGameEN.this, this.getString(R.string.interstitial_adm), adRequest,
            new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    // The mInterstitialAd reference will be null until
                    // an ad is loaded.
                    mInterstitialAd = interstitialAd;
                }
                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    mInterstitialAd = null;
                }});
    }
    /**
     * Called from the end step of NextQuestion, 400 ms after the end dialog opens, and only while
     * booleanshowAd is true. The ad, once loaded, is shown over that dialog.
     */
    public void displayInterstitial() {
    // If Ads are loaded, show Interstitial else show nothing.
    if (mInterstitialAd != null) {
        mInterstitialAd.show(GameKhmerQuizGameEN.this);
    } else {
        Log.d("TAG", "The interstitial ad wasn't ready yet.");
    }
    }
    
    /**
     * Rebuilds all five dialogs every second, first after one second, so each starts from its bare
     * layout. A round is skipped while any of them is showing, so a visible dialog is never
     * replaced under the player. Once a dialog method cancels this timer, the dialogs of the last
     * round are kept until the activity ends. The buttons and the back key only become active with
     * the 2800 ms enable step, after the first build, so no dialog is needed sooner.
     */
    private void initDialogShow(){
        timerTaskDialogShow = new Timer();
        timerTaskDialogShow.scheduleAtFixedRate(new TimerTask() {
        @Override
        public void run() {
            // Timer tasks run on a background thread, and dialogs and window flags must be touched
            // on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (dialogOpen()) {
                        return;
                    }
                    
                    // The activity window is set fullscreen again on each round.
                    GameKhmerQuizGameEN.this.getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                                                 WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    customDialog = new Dialog(GameKhmerQuizGameEN.this, R.style.ThemeDialogCustom);
                    customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    customDialog.setCancelable(false);
                    customDialog.setContentView(R.layout.message_popup);
                    
                    customDialogResume = new Dialog(GameKhmerQuizGameEN.this, R.style.ThemeDialogCustom);
                    customDialogResume.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    customDialogResume.setCancelable(false);
                    customDialogResume.setContentView(R.layout.resume_popup);
                    
                    customDialogVisitorHelp = new Dialog(GameKhmerQuizGameEN.this, R.style.ThemeDialogCustom);
                    customDialogVisitorHelp.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    customDialogVisitorHelp.setCancelable(false);
                    customDialogVisitorHelp.setContentView(R.layout.visitor_popup);
                    
                    customDialogCallHelp = new Dialog(GameKhmerQuizGameEN.this, R.style.ThemeDialogCustom);
                    customDialogCallHelp.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    customDialogCallHelp.setCancelable(false);
                    customDialogCallHelp.setContentView(R.layout.help_call_popup_en);
                    
                    customDialogAnswerCall = new Dialog(GameKhmerQuizGameEN.this, R.style.ThemeDialogCustom);
                    customDialogAnswerCall.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    customDialogAnswerCall.setCancelable(false);
                    customDialogAnswerCall.setContentView(R.layout.answer_call_popup);
                }
            });
        }}, 1000, 1000);
    }

    /** Whether one of the five dialogs is shown. */
    private boolean dialogOpen() {
        // customDialog is null until the first build. All five are built in the same round, so
        // checking it alone keeps the other four from being read while still null.
        return customDialog != null && (customDialog.isShowing() || customDialogResume.isShowing()
                || customDialogVisitorHelp.isShowing() || customDialogCallHelp.isShowing()
                || customDialogAnswerCall.isShowing());
    }
    
    // Start up question play sound.
    private void StartUpQuestion() {
        // Each sound method follows the same pattern. It creates a player for one raw resource,
        // starts it at once, since create returns it already prepared, and releases it when
        // playback completes. A player that never completes is not released here.
        try{
            mediaPlayer = MediaPlayer.create(
                    GameKhmerQuizGameEN.this,
                    R.raw.start_q);
            mediaPlayer.start();
            mediaPlayer
            .setOnPreparedListener(new OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.start();
                    }
            });

            // Releasing on completion frees the player; mediaPlayer keeps pointing at it
            // afterwards until the next sound replaces it.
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
    // Wrong answer sound.
    private void WrongPlayer() {
        // Unlike StartUpQuestion it has no try block of its own; the answer handlers call it
        // directly, while several other callers wrap their sound calls.
        mediaPlayer = MediaPlayer.create(
                GameKhmerQuizGameEN.this,
                R.raw.wrong);
        mediaPlayer.start();

        mediaPlayer
            .setOnPreparedListener(new OnPreparedListener() {
                        @Override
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
    
    // Right answer sound.
    private void RightPlayer() {
        // Played after a correct tap, right after MoneyGame has set the new prize.
        mediaPlayer = MediaPlayer.create(GameKhmerQuizGameEN.this,R.raw.correct);
        mediaPlayer.start();
        mediaPlayer .setOnPreparedListener(new OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp)
                    {
                        mp.start();
                    }
        });
        
        mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
                    public void onCompletion(MediaPlayer mp)            
                    {
                        mp.reset();
                        mp.release();
                        
                    }});
    }
    
    // Sound player for call.
    private void CallPlayer() {
        // Played when the call help button is tapped, before the counter check, so it rings even
        // on a repeat tap after the help was used.
        mediaPlayer = MediaPlayer.create(GameKhmerQuizGameEN.this, R.raw.call);
        mediaPlayer.start();

        mediaPlayer
            .setOnPreparedListener(new OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            mp.start();
                        }
                });

        mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
                    public void onCompletion(MediaPlayer mp)   {
                        mp.reset();
                        mp.release();
                    }


                });
    }
    
    // Phone pick-up sound.
    private void PickUpPlayer() {
        // Played as the call answer dialog opens.
        mediaPlayer = MediaPlayer.create(GameKhmerQuizGameEN.this, R.raw.pickup);
        mediaPlayer.start();

        mediaPlayer
            .setOnPreparedListener(new OnPreparedListener() {
                        @Override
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
    
    // Passed level
    private void PassedPlayer() {
        mediaPlayer = MediaPlayer.create(GameKhmerQuizGameEN.this, R.raw.passed);
        mediaPlayer.start();

        mediaPlayer.setOnPreparedListener(new OnPreparedListener() {
            @Override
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
     * Played by the end dialog when the score stays below the top prize.
     */
    private void FailedPlayer() {
        mediaPlayer = MediaPlayer.create(GameKhmerQuizGameEN.this, R.raw.failed);
        mediaPlayer.start();

        mediaPlayer
            .setOnPreparedListener(new OnPreparedListener() {
                        @Override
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
     * Played by the end dialog when the top prize was won.
     */
    private void PerfectPlayer() {
        mediaPlayer = MediaPlayer.create(GameKhmerQuizGameEN.this, R.raw.perfect);
        mediaPlayer.start();

        mediaPlayer
            .setOnPreparedListener(new OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            mp.start();
                        }
                });

        mediaPlayer
            .setOnCompletionListener(new OnCompletionListener() {
                public void onCompletion(MediaPlayer mp) {
                        mp.reset();
                        mp.release();
                    }
                });
    }
    
    // Game over
    private void GamerOverPlayer() {
        // Played as the pause dialog or the audience poll opens.
        mediaPlayer = MediaPlayer.create(GameKhmerQuizGameEN.this, R.raw.gamover);
        mediaPlayer.start();

        mediaPlayer
            .setOnPreparedListener(new OnPreparedListener() {
                        @Override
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
    
    // Boom 50% help
    private void BoomPlayer() {
        // Played by the 50/50 help before the slots are hidden.
        mediaPlayer = MediaPlayer.create(GameKhmerQuizGameEN.this, R.raw.boom);
        mediaPlayer.start();

        mediaPlayer
            .setOnPreparedListener(new OnPreparedListener() {
                        @Override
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
    
    // Sound for popup.
    private void PopUpPlayer() {
        // Played by the dialog buttons as they are tapped.
        mediaPlayer = MediaPlayer.create(GameKhmerQuizGameEN.this, R.raw.pop_up);
        mediaPlayer.start();

        mediaPlayer
            .setOnPreparedListener(new OnPreparedListener() {
                        @Override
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
    protected void onResume()
    {
        super.onResume();
    }
    @Override
    protected void onPause()
    {
        super.onPause();
        // Leaving the app mid-question pauses the game as Back does: the clock waits in the pause
        // dialog until the player is back.
        if (booleanTime && pauseEnabled && !isFinishing() && !dialogOpen()) {
            // isFinishing keeps a leave or restart from opening the pause dialog on the way out,
            // and dialogOpen keeps a second dialog from stacking on one already shown, such as the
            // end dialog or a help.
            exitApp();
        }
    } 
    
    @Override
    protected void onDestroy()
    {
        // waitTimer always exists by now, since onCreate's setQuestionView creates it, while
        // countdownTimer exists only with the clock on, hence its guard. Cancelling stops the
        // timer threads from posting view work after the activity is gone.
        timerTaskDialogShow.cancel();
        waitTimer.cancel();
        if(booleanTime){ countdownTimer.cancel(); }
        // With sound off the field still holds the first player from onCreate; with sound on it
        // holds the latest sound player, which its completion listener releases.
        if(!booleanSound){ mediaPlayer.release(); }
        super.onDestroy();
    }
    
    /*
     * This method will initialize all components in this layout.
     */
    public void init()
    {

        // Every level helper is made up front, because checkDataBase uses those for levels 4 to 15
        // before any view is looked up and setQuestionView needs each of them later.
        databaseHelper = new DatabaseHelperEn (this);
        databaseHelper2 = new DatabaseHelperLevel2En (this);
        databaseHelper3 = new DatabaseHelperLevel3En (this);
        databaseHelper4 = new DatabaseHelperLevel4En (this);
        databaseHelper5 = new DatabaseHelperLevel5En (this);
        databaseHelper6 = new DatabaseHelperLevel6En (this);
        databaseHelper7 = new DatabaseHelperLevel7En (this);
        databaseHelper8 = new DatabaseHelperLevel8En (this);
        databaseHelper9 = new DatabaseHelperLevel9En (this);
        databaseHelper10 = new DatabaseHelperLevel10En (this);
        databaseHelper11 = new DatabaseHelperLevel11En (this);
        databaseHelper12 = new DatabaseHelperLevel12En (this);
        databaseHelper13 = new DatabaseHelperLevel13En (this);
        databaseHelper14 = new DatabaseHelperLevel14En (this);
        databaseHelper15 = new DatabaseHelperLevel15En (this);
        checkDataBase();
        tvTime                 =    (MyTextView) findViewById(R.id.txtduration);
        tvPoint                =    (MyTextView) findViewById(R.id.txtpoint);
        tvHelping              =    (MyTextView) findViewById(R.id.txt_help);
        // The points line starts at 0; MoneyGame replaces it with the prize after each correct
        // answer.
        tvPoint.setText(new KhmerRender().renderKhmer(getString(R.string.point_en) +":" + "0") + " $");
        tvHelping.setText(new KhmerRender().renderKhmer(getString(R.string.helping_en)));
        tvquestion              =    (MyTextView) findViewById(R.id.txtquestion);
        btnAnswer1              =    (MyTextView) findViewById(R.id.btnanswer1);
        btnAnswer2              =    (MyTextView) findViewById(R.id.btnanswer2);
        btnAnswer3              =    (MyTextView) findViewById(R.id.btnanswer3);
        btnAnswer4              =    (MyTextView) findViewById(R.id.btnanswer4);
        btnVisitor              =    (MyTextView) findViewById(R.id.txt_visitorhelp);
        btnHalfHelp             =    (MyTextView) findViewById(R.id.txt_50percenthelp);
        btnHelpCall             =    (MyTextView) findViewById(R.id.txt_callhelp);
        // With the clock off the time view stays in the layout but hidden, so tvTime is still
        // valid when NextQuestion writes to it.
        if(!booleanTime){  tvTime.setVisibility(View.INVISIBLE);   }
        
    }
    
    /**
     * Acts only when dataen4.db is absent from the app's database folder. It then opens level
     * helpers 4 to 15 and copies the bundled asset of that name to the same path, showing a short
     * toast if the copy fails. When the file exists nothing is done, so a changed asset is not
     * copied again.
     */
    private void checkDataBase() {
        final File dbFile = getApplicationContext().getDatabasePath("dataen4.db");
        if (!dbFile.exists()) {
            databaseHelper4.getReadableDatabase();
            databaseHelper5.getReadableDatabase();
            databaseHelper6.getReadableDatabase();
            databaseHelper7.getReadableDatabase();
            databaseHelper8.getReadableDatabase();
            databaseHelper9.getReadableDatabase();
            databaseHelper10.getReadableDatabase();
            databaseHelper11.getReadableDatabase();
            databaseHelper12.getReadableDatabase();
            databaseHelper13.getReadableDatabase();
            databaseHelper14.getReadableDatabase();
            databaseHelper15.getReadableDatabase();
           
            if (!copyDatabase(this)) {
                Toast.makeText(this, "Loading data error", Toast.LENGTH_SHORT).show();
           }
        }
    }
    /**
     * Streams the asset in 1 KB chunks until read reports the end. For example a 2,500-byte asset
     * is written as 1024, 1024 and 452 bytes. Any exception is printed and turned into false,
     * which checkDataBase reports with its toast.
     */
    private boolean copyDatabase(final Context context) {
        try (final InputStream inputStream = context.getAssets().open("dataen4.db");
             final OutputStream output = new FileOutputStream(context.getDatabasePath("dataen4.db"))) {
            byte[] buffer = new byte[1024];
            int length;
            while ((length = inputStream.read(buffer))>0) {
                output.write(buffer, 0, length);
            }
            output.flush();
            // Both streams are closed when the try block exits, and an exception part-way leaves a
            // partial file while returning false.
            output.close();
            Log.w("DataLoaded", "DB copied");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
    
    /**
     * Vibrates for 500 ms on answer taps and on each dialog opening, and only with the vibrator
     * setting on.
     */
    private void phoneVibrator()
    {
        if(booleanVibrator)
            vibrate.vibrate(500);
    }
    
    /**
     * Picks one of the four question animations, each equally likely, then runs the answer slide.
     */
    private void showAnimation() {
        
        int[] id = {R.anim.slide_in_right, R.anim.slide_in_left,
                R.anim.push_down_in, R.anim.animation};
        Random r = new Random();
        int i1 = r.nextInt(4);
        animationSlidQuestion = AnimationUtils.loadAnimation(getApplicationContext(), id[i1]);
        tvquestion.startAnimation(animationSlidQuestion);
        buttonAnimation();
    }
    
    /**
     * All seven buttons stay disabled from here until the enable step that setQuestionView
     * schedules for 2800 ms, so a tap during the slide does nothing. Each answer slot has its own
     * animation resource.
     */
    private void buttonAnimation()
    {
        btnAnswer1.setEnabled(false);
        btnAnswer2.setEnabled(false);
        btnAnswer3.setEnabled(false);
        btnAnswer4.setEnabled(false);
        btnVisitor.setEnabled(false);
        btnHalfHelp.setEnabled(false);
        btnHelpCall.setEnabled(false);
        
        animSlideButton =  AnimationUtils.loadAnimation(getApplicationContext(),  R.anim.push_up_in);
        animSlideButton1 =  AnimationUtils.loadAnimation(getApplicationContext(),  R.anim.push_up_in1);
        animSlideButton2 =  AnimationUtils.loadAnimation(getApplicationContext(),  R.anim.push_up_in2);
        animSlideButton3 =  AnimationUtils.loadAnimation(getApplicationContext(),  R.anim.push_up_in3);
        btnAnswer1.startAnimation(animSlideButton);
        btnAnswer2.startAnimation(animSlideButton1);
        btnAnswer3.startAnimation(animSlideButton2);
        btnAnswer4.startAnimation(animSlideButton3);
        // we initialize the timer 
        final Timer soundTimer = new Timer();
        // The start sound plays 400 ms after the slide begins; the delay runs off the UI thread
        // and hops back to it to play. It has its own timer so waitTimer keeps the enable step.
        soundTimer.schedule(new TimerTask()
            {
                @Override
                public void run()
                {
                    runOnUiThread(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                if(booleanSound)
                                    try
                                        {
                                            StartUpQuestion();
                                        } catch (Exception e)
                                        {
                                            e.printStackTrace();
                                        }
                            }
                        }); 

                }},400);
    }
    
    /**
     * Advances to the next question and lays it out: raises the number, clears answerPending,
     * reads the matching level's whole list and takes one entry, places the four options into the
     * slots, then schedules the enable step. It runs once at start and afterwards only from
     * NextQuestion's step.
     */
    public void setQuestionView()
    {
        ++currentquestionnumb;
        answerPending = false;
        // Level 9 takes the entry at qid rather than the first. After eight loads qid is 15 - 8 =
        // 7 at this point, so that level's list needs at least eight entries or get throws.
        if(currentquestionnumb == 1)      { quesList = databaseHelper.getAllQuestions();             currentquestion  = quesList.get(0);}
        else  if(currentquestionnumb == 2){ quesList = databaseHelper2.getAllQuestions();            currentquestion  = quesList.get(0);}
        else  if(currentquestionnumb == 3){ quesList = databaseHelper3.getAllQuestions();            currentquestion  = quesList.get(0);}
        else  if(currentquestionnumb == 4){ quesList = databaseHelper4.getAllQuestions();            currentquestion  = quesList.get(0);}
        else  if(currentquestionnumb == 5){ quesList = databaseHelper5.getAllQuestions();            currentquestion  = quesList.get(0);}
        else  if(currentquestionnumb == 6){ quesList = databaseHelper6.getAllQuestions();            currentquestion  = quesList.get(0);}
        else  if(currentquestionnumb == 7){ quesList = databaseHelper7.getAllQuestions();            currentquestion  = quesList.get(0);}
        else  if(currentquestionnumb == 8){ quesList = databaseHelper8.getAllQuestions();            currentquestion  = quesList.get(0);}
        else  if(currentquestionnumb == 9){ quesList = databaseHelper9.getAllQuestions();            currentquestion  = quesList.get(qid);}
        else  if(currentquestionnumb == 10){ quesList = databaseHelper10.getAllQuestions();          currentquestion  = quesList.get(0);}
        else  if(currentquestionnumb == 11){ quesList = databaseHelper11.getAllQuestions();          currentquestion  = quesList.get(0);}
        else  if(currentquestionnumb == 12){ quesList = databaseHelper12.getAllQuestions();          currentquestion  = quesList.get(0);}
        else  if(currentquestionnumb == 13){ quesList = databaseHelper13.getAllQuestions();          currentquestion  = quesList.get(0);}
        else  if(currentquestionnumb == 14){ quesList = databaseHelper14.getAllQuestions();          currentquestion  = quesList.get(0);}
        else                                { quesList = databaseHelper15.getAllQuestions();          currentquestion  = quesList.get(0);}

        tvquestion.setText(new KhmerRender().renderKhmer(currentquestionnumb + "." +currentquestion.getQUESTION()));
        String opt1 = currentquestion.getOPTA();
        String opt2 = currentquestion.getOPTB();
        String opt3 = currentquestion.getOPTC();
        String opt4 = currentquestion.getOPTD();
        // ran picks one of four fixed orders, not a full shuffle. For ran 0 the slots read D, B,
        // C, A, so database option A ends up in the fourth slot. answer1 to answer4 mirror the
        // slots, which keeps onClick, FiftyPercentHelp and both help dialogs in step with what the
        // player sees.
        int ran  = new Random().nextInt(4);      
        if(ran == 0)
        {
            btnAnswer1.setText(new KhmerRender().renderKhmer("A." + currentquestion.getOPTD()));
            btnAnswer2.setText(new KhmerRender().renderKhmer("B." + currentquestion.getOPTB()));
            btnAnswer3.setText(new KhmerRender().renderKhmer("C\u200b." + currentquestion.getOPTC()));
            btnAnswer4.setText(new KhmerRender().renderKhmer("D\u200b." + currentquestion.getOPTA()));
            // Options are trimmed here and the stored answer is trimmed at each check, and matches
            // ignore case. Two options with the same text would both match, and whichever slot is
            // checked first is taken as correct.
            answer1 = currentquestion.getOPTD().trim();
            answer2 = currentquestion.getOPTB().trim();
            answer3 = currentquestion.getOPTC().trim();
            answer4 = currentquestion.getOPTA().trim();
        }
        else if(ran == 1)
        {
            btnAnswer1.setText(new KhmerRender().renderKhmer("A." + currentquestion.getOPTB()));
            btnAnswer2.setText(new KhmerRender().renderKhmer("B." + currentquestion.getOPTC()));
            btnAnswer3.setText(new KhmerRender().renderKhmer("C\u200b." + currentquestion.getOPTA()));
            btnAnswer4.setText(new KhmerRender().renderKhmer("D\u200b." + currentquestion.getOPTD()));
            answer1 = currentquestion.getOPTB().trim();
            answer2 = currentquestion.getOPTC().trim();
            answer3 = currentquestion.getOPTA().trim();
            answer4 = currentquestion.getOPTD().trim();
        }
        else if(ran == 2)
        {
            btnAnswer1.setText(new KhmerRender().renderKhmer("A." + currentquestion.getOPTC()));
            btnAnswer2.setText(new KhmerRender().renderKhmer("B\u200b." + currentquestion.getOPTA()));
            btnAnswer3.setText(new KhmerRender().renderKhmer("C\u200b." + currentquestion.getOPTD()));
            btnAnswer4.setText(new KhmerRender().renderKhmer("D\u200b." + currentquestion.getOPTB()));
            answer1 = currentquestion.getOPTC().trim();
            answer2 = currentquestion.getOPTA().trim();
            answer3 = currentquestion.getOPTD().trim();
            answer4 = currentquestion.getOPTB().trim();
        }

        else if(ran == 3)
        {
            btnAnswer1.setText(new KhmerRender().renderKhmer("A." + currentquestion.getOPTA()));
            btnAnswer2.setText(new KhmerRender().renderKhmer("B\u200b." + currentquestion.getOPTD()));
            btnAnswer3.setText(new KhmerRender().renderKhmer("C\u200b." + currentquestion.getOPTB()));
            btnAnswer4.setText(new KhmerRender().renderKhmer("D\u200b." + currentquestion.getOPTC()));
            answer1 = currentquestion.getOPTA().trim();
            answer2 = currentquestion.getOPTD().trim();
            answer3 = currentquestion.getOPTB().trim();
            answer4 = currentquestion.getOPTC().trim();
        }
        // A new Timer is needed because NextQuestion and the dialogs cancel the old one, and a
        // cancelled Timer takes no new tasks. The 2800 ms delay lets the slide finish before
        // anything can be tapped.
        waitTimer = new Timer();
        waitTimer.schedule(new TimerTask()
        {
            @Override
            public void run()
            {
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // Help buttons are enabled even after their help was used; their counters
                        // in onClick keep a used help from opening again.
                        btnAnswer1.setEnabled(true);
                        btnAnswer2.setEnabled(true);
                        btnAnswer3.setEnabled(true);
                        btnAnswer4.setEnabled(true);
                        btnVisitor.setEnabled(true);
                        btnHalfHelp.setEnabled(true);
                        btnHelpCall.setEnabled(true);
                          try {
                                     if(booleanTime){
                                         // The clock starts only now, so the slide time is not
                                         // charged to the player. pauseEnabled turns on with the
                                         // first start and stays on for the rest of the session,
                                         // which arms both Back and onPause.
                                         countdownTimer.start();
                                         pauseEnabled = true;
                                     }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                     }});
            }},2800);
       // Lowered after every load, the first included; NextQuestion reads it to decide whether
       // another question follows.
       qid = qid -1;
    }
    
    /**
     * Stores score as the best result under SCORE_LEVEL1. Callers only call it when score is
     * strictly greater than the stored value; commit writes before returning.
     */
    private void addScoreToDatabase()
    {
        SharedPreferences pref = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        Editor editor = pref.edit();
        editor.putInt("SCORE_LEVEL1", score);
        editor.commit();
    }
    
    /**
     * Stores the score of the session just ended under addscorelastplay, replacing the previous
     * session's value.
     */
    private void addScoreLastPlayToDatabase(int scorelastplay)
    {
        SharedPreferences pref = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        Editor editor = pref.edit();
        editor.putInt("addscorelastplay", scorelastplay);
        editor.commit();
    }
    
    /**
     * Builds, without starting, a 30-second countdown ticking every 100 ms; the enable step in
     * setQuestionView starts it. Running out ends the game as a timeout whatever life is left: the
     * pending step is cancelled, a better score is saved and the end dialog opens.
     */
    private void setupCountDown() {
        countdownTimer = new CountDownTimer(30000, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
            // Takes the seconds within the current minute; with at most 30 s left the minute part
            // is always 0. Seconds are truncated, so 9,950 ms shows as 09 s, and the display reads
            // 29 s through most of the first second.
            String curTime = String.format("%02d", 
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
                );
                tvTime.setText(curTime + " s");
                int curtimevalue = Integer.valueOf(curTime);
                // Red from 9 s down; it stays red until NextQuestion sets white again, so a
                // countdown resumed below 10 s keeps the colour.
                if(curtimevalue < 10)
                    tvTime.setTextColor(Color.parseColor("#D70A0A"));
                resumeTimer = millisUntilFinished;
            }
            @Override
            public void onFinish() {
                // gameTimer is reset here as at every stop of the clock.
                if(booleanTime){ gameTimer.reset();
                             countdownTimer.cancel();
                }
                waitTimer.cancel();
                btnAnswer1.clearAnimation();
                btnAnswer2.clearAnimation();
                btnAnswer3.clearAnimation();
                btnAnswer4.clearAnimation();
                // The best score is read back just before the comparison, so a value stored by an
                // earlier game in the same file is respected.
                scroreplay = prefs.getInt("SCORE_LEVEL1", 0);
                if(score>scroreplay)  addScoreToDatabase();
                showDialog();
            }
        };
    }
    /**
     * Same ticks and timeout handling as setupCountDown, but for the time held in resumeTimer. It
     * must be built after resumeTimer is final, since the length is fixed at construction.
     */
    private void setupCountDownResume() {
        countdownTimer = new CountDownTimer(resumeTimer, 100) {
            @Override
            public void onTick(long millisUntilFinished) {
            String curTime = String.format("%02d", 
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
                );
                tvTime.setText(curTime + " s");
                int curtimevalue = Integer.valueOf(curTime);
                if(curtimevalue < 10)
                    tvTime.setTextColor(Color.parseColor("#D70A0A"));
                resumeTimer = millisUntilFinished;
            }
    
            @Override
            public void onFinish() {
                // The timeout path is the same as in setupCountDown: stop the clock, drop the
                // pending step, clear the slides, save a better score and open the end dialog.
                if(booleanTime){  gameTimer.reset();countdownTimer.cancel(); }
                waitTimer.cancel();
                btnAnswer1.clearAnimation();
                btnAnswer2.clearAnimation();
                btnAnswer3.clearAnimation();
                btnAnswer4.clearAnimation();
                scroreplay = prefs.getInt("SCORE_LEVEL1", 0);

                if(score>scroreplay)  addScoreToDatabase();
                showDialog();
            }
        };
    }
    
    /**
     * Puts the normal background back on the four answers, clearing the correct and wrong marks of
     * the last answer.
     */
    private void buttonClearBackground(){
        btnAnswer1.setBackgroundResource(R.drawable.btn_quess_click);
        btnAnswer2.setBackgroundResource(R.drawable.btn_quess_click);
        btnAnswer3.setBackgroundResource(R.drawable.btn_quess_click);
        btnAnswer4.setBackgroundResource(R.drawable.btn_quess_click);
    }
    
    /**
     * Called right after each answer. It replaces the countdown with a fresh unstarted one, shows
     * 30 s in white and sets answerPending, so a help or pause dialog closed before the step runs
     * will call back here instead of resuming. It then schedules the follow-up step after
     * WAIT_TIME; calling it again replaces that step rather than adding a second.
     */
    private void NextQuestion()
    {
        if( booleanTime){ gameTimer.reset();
                          countdownTimer.cancel();
                          setupCountDown();
        }
        tvTime.setTextColor(Color.parseColor("#FFFFFF"));
        tvTime.setText("30 s");
        resumeTimer = 30000;
        // Cleared again by setQuestionView when the next question is laid out.
        answerPending = true;
        // Cancelling first drops whatever step was pending, so at most one follow-up can run.
        waitTimer.cancel();
        waitTimer = new Timer();
        waitTimer.schedule(new TimerTask()
        {
            @Override
            public void run()
                {
                runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                            {
                                // Example: after a correct answer to question 5, qid is 10 and
                                // live is 1, so question 6 follows. After question 15 qid is 0,
                                // and after a wrong answer live is 0, so the game ends either way.
                                if(qid> 0 && live >0)
                                {
                                    currentquestion  = quesList.get(0);
                                    btnAnswer1.setVisibility(View.VISIBLE);
                                    btnAnswer2.setVisibility(View.VISIBLE);
                                    btnAnswer3.setVisibility(View.VISIBLE);
                                    btnAnswer4.setVisibility(View.VISIBLE);
                                    buttonClearBackground();
                                    // set question for first after question level
                                    setQuestionView();
                                    // start animation for question
                                    showAnimation();  
                                }
                                else
                                    {
                                    btnAnswer1.clearAnimation();
                                    btnAnswer2.clearAnimation();
                                    btnAnswer3.clearAnimation();
                                    btnAnswer4.clearAnimation();
                                    // A better score is saved before the end dialog opens, so the
                                    // stored values are current while it shows.
                                    scroreplay = prefs.getInt("SCORE_LEVEL1", 0);
                                    if(score>scroreplay)  addScoreToDatabase();
                                    showDialog();
                                    
                                    // showDialog has just cancelled the old waitTimer, so the ad
                                    // step needs a new Timer; it runs 400 ms later, over the end
                                    // dialog.
                                    waitTimer = new Timer();
                                    waitTimer.schedule(new TimerTask()
                                    {
                                        @Override
                                            public void run()
                                            {
                                                runOnUiThread(new Runnable()
                                                    {
                                                        @Override
                                                        public void run()
                                                        {
                                                            
                                                            // The flag is written false even when no ad had
                                                            // loaded and nothing was shown.
                                                            if(booleanshowAd){   displayInterstitial();
                                                                                 SharedPreferences pref = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
                                                                                 Editor editor = pref.edit();
                                                                                 editor.putBoolean("ShowAdLevel1",false);
                                                                                 editor.commit();
                                                            }
                                                        }
                                                    });
                                            }},400);
                                }
                            }});
                        } },WAIT_TIME);              
    }
    
    /**
     * All seven buttons share onClick, which tells them apart by view id.
     */
    public void setEventListener()
    {
        btnAnswer1.setOnClickListener(this);
        btnAnswer2.setOnClickListener(this);
        btnAnswer3.setOnClickListener(this);
        btnAnswer4.setOnClickListener(this);
        btnVisitor.setOnClickListener(this);
        btnHalfHelp.setOnClickListener(this);
        btnHelpCall.setOnClickListener(this);
    }
    
    /**
     * Answer taps disable only the four answers, so the help buttons stay tappable during the wait
     * before the next question; answerPending then makes a help dialog's close move on through
     * NextQuestion. Each answer case tests its own slot first, then the other slots in order.
     */
    @Override
    public void onClick(View v)
    {
        
        switch (v.getId())
        {
            case R.id.btnanswer1:
            {
                phoneVibrator();
                btnAnswer1.setEnabled(false);
                btnAnswer2.setEnabled(false);
                btnAnswer3.setEnabled(false);
                btnAnswer4.setEnabled(false);
  
                // Right: MoneyGame sets the prize and the tapped slot takes the hover background.
                // Wrong: the tapped slot takes the wrong background, the correct slot blinks and a
                // life is lost, which with one life ends the game after WAIT_TIME.
                if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer1))
                {
                    MoneyGame();
                    btnAnswer1.setBackgroundResource(R.drawable.btn_press_hover);
                    if(booleanSound)
                        RightPlayer();
                }
                else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer2))
                {
                    btnAnswer1.setBackgroundResource(R.drawable.btn_press_wrong);
                    btnAnswer2.setBackgroundResource(R.drawable.btn_press_hover);
                    animationSlidCorrect =  AnimationUtils.loadAnimation(getApplicationContext(),  R.anim.blink);
                    btnAnswer2 .startAnimation(animationSlidCorrect);
                    
                    if(booleanSound)
                        WrongPlayer();
                    --live;
                }
                else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer3))
                {
                    btnAnswer1.setBackgroundResource(R.drawable.btn_press_wrong);
                    btnAnswer3.setBackgroundResource(R.drawable.btn_press_hover);
                    animationSlidCorrect =  AnimationUtils.loadAnimation(getApplicationContext(),  R.anim.blink);
                    btnAnswer3 .startAnimation(animationSlidCorrect);
                    if(booleanSound)WrongPlayer();
                    --live;
                }
                else
                {
                    // This last branch runs without a check, so if the stored answer matches no
                    // slot, slot 4 is shown as correct and a life is still lost.
                    btnAnswer1.setBackgroundResource(R.drawable.btn_press_wrong);
                    btnAnswer4.setBackgroundResource(R.drawable.btn_press_hover);
                    animationSlidCorrect =  AnimationUtils.loadAnimation(getApplicationContext(),  R.anim.blink);
                    btnAnswer4 .startAnimation(animationSlidCorrect);
                    if(booleanSound)
                        WrongPlayer();
                    --live;
                }
                NextQuestion();
            }
            break;                
            case R.id.btnanswer2:
            {
                phoneVibrator();
                btnAnswer1.setEnabled(false);
                btnAnswer2.setEnabled(false);
                btnAnswer3.setEnabled(false);
                btnAnswer4.setEnabled(false);
                
                if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer2))
                {
                    MoneyGame();
                    btnAnswer2.setBackgroundResource(R.drawable.btn_press_hover);
                    if(booleanSound)
                        RightPlayer();
                }
                else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer1))
                {
                    btnAnswer1.setBackgroundResource(R.drawable.btn_press_hover);
                    btnAnswer2.setBackgroundResource(R.drawable.btn_press_wrong);
                    animationSlidCorrect =  AnimationUtils.loadAnimation(getApplicationContext(),  R.anim.blink);
                    btnAnswer1 .startAnimation(animationSlidCorrect);
                    
                    if(booleanSound)
                        WrongPlayer();
                    --live;
                }
                else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer3))
                {
                    btnAnswer2.setBackgroundResource(R.drawable.btn_press_wrong);
                    btnAnswer3.setBackgroundResource(R.drawable.btn_press_hover);
                    animationSlidCorrect =  AnimationUtils.loadAnimation(getApplicationContext(),  R.anim.blink);
                    btnAnswer3 .startAnimation(animationSlidCorrect);
                    if(booleanSound)
                        WrongPlayer();
                    --live;
                }
                else
                {
                    btnAnswer2.setBackgroundResource(R.drawable.btn_press_wrong);
                    btnAnswer4.setBackgroundResource(R.drawable.btn_press_hover);
                    animationSlidCorrect =  AnimationUtils.loadAnimation(getApplicationContext(),  R.anim.blink);
                    btnAnswer4 .startAnimation(animationSlidCorrect);
                    if(booleanSound)
                        WrongPlayer();
                    --live;
                }
                NextQuestion();
  
            }
            break;
            case R.id.btnanswer3:
            {
                phoneVibrator();
                btnAnswer1.setEnabled(false);
                btnAnswer2.setEnabled(false);
                btnAnswer3.setEnabled(false);
                btnAnswer4.setEnabled(false);
                
                if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer3))
                {
                    MoneyGame();
                    btnAnswer3.setBackgroundResource(R.drawable.btn_press_hover);
                    if(booleanSound)
                        RightPlayer();
                }
                else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer1))
                {
                    btnAnswer3.setBackgroundResource(R.drawable.btn_press_wrong);
                    btnAnswer1.setBackgroundResource(R.drawable.btn_press_hover);
                    animationSlidCorrect =  AnimationUtils.loadAnimation(getApplicationContext(),  R.anim.blink);
                    btnAnswer1 .startAnimation(animationSlidCorrect);
                    
                    if(booleanSound)
                        WrongPlayer();
                    --live;
                }
                else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer2))
                {
                    btnAnswer3.setBackgroundResource(R.drawable.btn_press_wrong);
                    btnAnswer2.setBackgroundResource(R.drawable.btn_press_hover);
                    animationSlidCorrect =  AnimationUtils.loadAnimation(getApplicationContext(),  R.anim.blink);
                    btnAnswer2 .startAnimation(animationSlidCorrect);
                    if(booleanSound)
                        WrongPlayer();
                    --live;
                }
                else
                {
                    btnAnswer3.setBackgroundResource(R.drawable.btn_press_wrong);
                    btnAnswer4.setBackgroundResource(R.drawable.btn_press_hover);
                    animationSlidCorrect =  AnimationUtils.loadAnimation(getApplicationContext(),  R.anim.blink);
                    btnAnswer4 .startAnimation(animationSlidCorrect);
                    if(booleanSound)
                        WrongPlayer();
                    --live;
                }
                NextQuestion();
            }              
            break;
            case R.id.btnanswer4:
            {
                phoneVibrator();
                btnAnswer1.setEnabled(false);
                btnAnswer2.setEnabled(false);
                btnAnswer3.setEnabled(false);
                btnAnswer4.setEnabled(false);
                
                if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer4))
                {
                    MoneyGame();
                    btnAnswer4.setBackgroundResource(R.drawable.btn_press_hover);
                    if(booleanSound)
                    RightPlayer();
                }
                else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer1))
                {
                    btnAnswer4.setBackgroundResource(R.drawable.btn_press_wrong);
                    btnAnswer1.setBackgroundResource(R.drawable.btn_press_hover);
                    animationSlidCorrect =  AnimationUtils.loadAnimation(getApplicationContext(),  R.anim.blink);
                    btnAnswer1 .startAnimation(animationSlidCorrect);
                    
                    if(booleanSound)
                        WrongPlayer();
                    --live;
                }
                else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer2))
                {
                    btnAnswer4.setBackgroundResource(R.drawable.btn_press_wrong);
                    btnAnswer2.setBackgroundResource(R.drawable.btn_press_hover);
                    animationSlidCorrect =  AnimationUtils.loadAnimation(getApplicationContext(),  R.anim.blink);
                    btnAnswer2 .startAnimation(animationSlidCorrect);
                    if(booleanSound)
                    WrongPlayer();
                    --live;
                }
                else
                {
                    // For a tap on slot 4 the unchecked fallback marks slot 3 as correct.
                    btnAnswer4.setBackgroundResource(R.drawable.btn_press_wrong);
                    btnAnswer3.setBackgroundResource(R.drawable.btn_press_hover);
                    animationSlidCorrect =  AnimationUtils.loadAnimation(getApplicationContext(),  R.anim.blink);
                    btnAnswer3 .startAnimation(animationSlidCorrect);
                    if(booleanSound)
                    WrongPlayer();
                    --live;
                }
                NextQuestion();
       
            }
            break;
            
            case R.id.txt_visitorhelp:
            {
               // The background and the disable are applied even when help is already 0; only the
               // counter keeps the poll from opening a second time.
               btnVisitor.setBackgroundResource(R.drawable.visitor_red);
               btnVisitor.setEnabled(false);
                if( help==1 )
                {
                    showDialogVisitorHelp();
                    help--;
                }
            }
            break;
            
            case R.id.txt_50percenthelp:
            {
                btnHalfHelp.setBackgroundResource(R.drawable.halfhelp_red);
                btnHalfHelp.setEnabled(false);
                if( helpboom==1 )
                {
                    FiftyPercentHelp();
                    helpboom--;
                }
            }
            break;
            
            case R.id.txt_callhelp:
            {
                try
                    {
                        // The ring plays before the counter check, so tapping the button on a
                        // later question, after the enable step has turned it back on, still
                        // rings.
                        if(booleanSound)
                            CallPlayer();
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                btnHelpCall.setBackgroundResource(R.drawable.callhelp_red);
                btnHelpCall.setEnabled(false);
                if( helpcall==1 )
                {
                    showDialogCallHelp();
                    helpcall--;
                }
            }
            break;
        }
        
    }
    
    /*
     * Method to show final dialog.
     */
    private void showDialog()
    {
        // Ends the game. It stops the clock and every pending timed step, including the dialog
        // rebuild, so customDialog stays the instance filled in here. It then vibrates, records
        // the last score, fills the score and grade, sets the three buttons and shows the dialog.
        if( booleanTime){
            gameTimer.reset();
            countdownTimer.cancel();
        }
        waitTimer.cancel();
        waitTimer.purge();
        
        timerTaskDialogShow.cancel();
        timerTaskDialogShow.purge();

        phoneVibrator();
        String sscore = String.valueOf(score);
        
        scorelastplay =0;
        // scorelastplay was just set to 0, so the stored last score is exactly score.
        addScoreLastPlayToDatabase(scorelastplay + score);
        scroreplay = prefs.getInt("SCORE_LEVEL1", 0);
        
        MyTextView txt_score = (MyTextView) customDialog.findViewById(R.id.txt_score);
        txt_score.setText(new KhmerRender().renderKhmer(sscore) +" $");
        MyTextView txt_grade = (MyTextView) customDialog.findViewById(R.id.txt_grade);
        // Only the fifteenth prize reaches 100,000,000, so a pass means question 15 was answered
        // correctly; 50,000,000 from question 14 still counts as a fail.
        if (score < 100000000){
           
            txt_grade.setText(new KhmerRender().renderKhmer(getString(R.string.fail_level_en)));
            try
                {
                    if(booleanSound)
                        FailedPlayer();
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
        } 
        else
        { 
            txt_grade.setText(new KhmerRender().renderKhmer(getString(R.string.pass_level_en)));
            try
                {
                    if(booleanSound)
                        PerfectPlayer();
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
        Button btn_replay = (Button) customDialog.findViewById(R.id.btn_replay);
        btn_replay.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {     
               if (booleanSound)
                       PopUpPlayer();
                   customDialog.dismiss();
                   // finish followed by startActivity with the same intent restarts the game from
                   // question 1 with fresh state.
                   finish();
                   startActivity(getIntent());
                   overridePendingTransition(R.anim.alpha, R.anim.alpha);          
           }
        });

         Button btn_finish = (Button) customDialog.findViewById(R.id.btn_home);
         btn_finish.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {              
                 try
                 {
                         if(customDialog!=null && customDialog.isShowing())
                             customDialog.dismiss();
                         if(booleanTime) { gameTimer.reset();
                                           countdownTimer.cancel();
                                           waitTimer.cancel();
                                           waitTimer.purge();
                                           timerTaskDialogShow.cancel();
                                           timerTaskDialogShow.purge();
                         }
                         customDialog.cancel();
                         customDialog.dismiss();
                         customDialog.closeOptionsMenu();
                         if(booleanSound)
                             PopUpPlayer();

                     } catch (Exception e) { e.printStackTrace(); }
                 finish();
                 }
          });

         Button btn_fb = (Button) customDialog.findViewById(R.id.btn_fb);
         btn_fb.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 if (booleanSound)
                        PopUpPlayer();
                              
                try
                {
                        // PostToWall opens on top of this activity; the end dialog is still there
                        // behind it.
                        Intent intent = new Intent(getApplicationContext(), PostToWall.class);
                        startActivity(intent);
                    } catch (Exception e)  { e.printStackTrace(); }     
             }
          });
         // The buttons are wired before the dialog is shown, so a tap can never reach a button
         // without a listener.
         customDialog.show();
    }
    
    private void showDialogResume()
    {
        // Pauses the game. With the clock on, the countdown, the pending step and the dialog
        // rebuild are stopped, and the time left stays in resumeTimer. With the clock off this
        // method is never reached, since Back and onPause both need pauseEnabled.
        if( booleanTime){  
                countdownTimer.cancel();
                waitTimer.cancel();
                waitTimer.purge();
                
                timerTaskDialogShow.cancel();
                timerTaskDialogShow.purge();

        }
        phoneVibrator();
        try
            {
                if(booleanSound)
                    GamerOverPlayer();
            } catch (Exception e) { e.printStackTrace(); }
        
        TextView btn_resum = (TextView) customDialogResume.findViewById(R.id.btn_resum);
        btn_resum.setText(new KhmerRender().renderKhmer(getString(R.string.resum_game_en)));  
        btn_resum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialogResume.dismiss();
                if (booleanSound)
                        PopUpPlayer();
                // If an answer was given and its step was cancelled by this pause, the game moves
                // on through NextQuestion instead. Otherwise the clock restarts from resumeTimer.
                // Example: paused during the slide of a new question, resumeTimer is still 30000
                // from NextQuestion, so a full 30 s starts and the answers are enabled at once.
                if(answerPending){ NextQuestion(); return; }
                if(booleanTime){  setupCountDownResume(); countdownTimer.start(); }
                    onResume();
                    // Re-enables the answers; any hidden by the 50/50 help stay hidden.
                    btnAnswer1.clearAnimation();
                    btnAnswer2.clearAnimation();
                    btnAnswer3.clearAnimation();
                    btnAnswer4.clearAnimation();
                    btnAnswer1.setEnabled(true);
                    btnAnswer2.setEnabled(true);
                    btnAnswer3.setEnabled(true);
                    btnAnswer4.setEnabled(true);
                    // Help buttons come back only if their help is still unused.
                    btnVisitor.setEnabled(help==1);
                    btnHalfHelp.setEnabled(helpboom==1);
                    btnHelpCall.setEnabled(helpcall==1);
                    buttonClearBackground();
                        
            } });
        
        TextView btn_restart = (TextView) customDialogResume.findViewById(R.id.btn_restart);
        btn_restart.setText(new KhmerRender().renderKhmer(getString(R.string.restart_game_en)));  
        btn_restart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (booleanSound)
                   PopUpPlayer();
                customDialogResume.dismiss();
                finish();
                // Restart works like replay on the end dialog: the activity ends and starts again
                // from question 1.
                startActivity(getIntent());
                overridePendingTransition(R.anim.alpha, R.anim.alpha);
               
            }
         });
        
        TextView btn_finish = (TextView) customDialogResume.findViewById(R.id.btn_finish);
        btn_finish.setText(new KhmerRender().renderKhmer(getString(R.string.leave_game_en)));  
        btn_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {                  
                try
                    {
                        if(customDialogResume!=null && customDialogResume.isShowing())
                            customDialogResume.dismiss();
                        if(booleanTime) { gameTimer.reset();
                                          countdownTimer.cancel();
                                          waitTimer.cancel();
                                          waitTimer.purge();
                                          timerTaskDialogShow.cancel();
                                          timerTaskDialogShow.purge();
                               
                        }                    
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                if(booleanSound)
                    PopUpPlayer();
                else
                    mediaPlayer.reset();
                finish();
            } });
                customDialogResume.show();
    }
    /**
     * score is set, not added: it starts at 0 and takes the prize of the question just answered,
     * so it equals the highest rung reached. Example: a right answer to question 12 gives
     * 12,500,000, and question numbers 15 and above give 100,000,000.
     */
    private void MoneyGame()
        {
                score = 0;
                String scorequestion= "";
                if(currentquestionnumb == 1)      { score += 10000;    scorequestion ="10,000";}
                else if(currentquestionnumb == 2) { score += 20000;    scorequestion ="20,000"; }
                else if(currentquestionnumb == 3) { score += 30000;    scorequestion ="30,000"; }
                else if(currentquestionnumb == 4) { score += 50000;    scorequestion ="50,000"; }
                else if(currentquestionnumb == 5) { score += 100000;   scorequestion ="100,000";}
                else if(currentquestionnumb == 6) { score += 200000;   scorequestion ="200,000";}
                else if(currentquestionnumb == 7) { score += 400000;   scorequestion ="400,000";}
                else if(currentquestionnumb == 8) { score += 800000;   scorequestion ="800,000";}
                else if(currentquestionnumb == 9) { score += 1600000;  scorequestion ="1,600,000";}
                else if(currentquestionnumb == 10) { score += 3200000;  scorequestion ="3,200,000";}
                else if(currentquestionnumb == 11) { score += 6400000;  scorequestion ="6,400,000";}
                else if(currentquestionnumb == 12) { score += 12500000; scorequestion ="12,500,000";}
                else if(currentquestionnumb == 13) { score += 25000000; scorequestion ="25,000,000";}
                else if(currentquestionnumb == 14) { score += 50000000; scorequestion ="50,000,000";}
                else                                { score += 100000000; scorequestion ="100,000,000";}
               
                // The points line shows the same prize as text with thousands separators, which is
                // why each rung carries its own string.
                tvPoint.setText(new KhmerRender().renderKhmer(getString(R.string.point_en) + ":"+ scorequestion)+ " $");
            
         }
    /**
     * The 50/50 help hides two of the three wrong answers, leaving the correct one and one other.
     * Visibility is restored only by NextQuestion.
     */
    private void FiftyPercentHelp()
    {
        try
        {
            if(booleanSound)BoomPlayer();
        }catch (Exception e) { e.printStackTrace(); }
        
        // Example: if the correct text is in slot 2, slots 1 and 3 go, leaving slots 2 and 4.
        if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer1))
        {
	  	btnAnswer2.setVisibility(View.INVISIBLE);
	  	btnAnswer3.setVisibility(View.INVISIBLE);
        }
        else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer2))
        {
	  	btnAnswer1.setVisibility(View.INVISIBLE);
	  	btnAnswer3.setVisibility(View.INVISIBLE);
        }
        else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer3))
        {
  		btnAnswer1.setVisibility(View.INVISIBLE);
  		btnAnswer4.setVisibility(View.INVISIBLE);
        }
        else
        {
  		// The fallback covers a correct slot 4 and also a stored answer matching no slot; in both
  		// cases slots 1 and 3 go.
  		btnAnswer1.setVisibility(View.INVISIBLE);
  		btnAnswer3.setVisibility(View.INVISIBLE);
        }
    }
    
    /**
     * Opens the audience poll: it stops the clock and pending steps as a pause does, then fills
     * four percentage texts and bars. Unlike showDialogResume, waitTimer and the dialog rebuild
     * are cancelled even with the clock off.
     */
    private void showDialogVisitorHelp()
    {
        if( booleanTime){ countdownTimer.cancel();}
        waitTimer.cancel();
        waitTimer.purge();
        timerTaskDialogShow.cancel();
        timerTaskDialogShow.purge();
        phoneVibrator();
        if(booleanSound)GamerOverPlayer();
        MyTextView btn_return_visitor = (MyTextView) customDialogVisitorHelp.findViewById(R.id.btn_return_visitor);
        btn_return_visitor.setText(new KhmerRender().renderKhmer(getString(R.string.return_back_en)));
        btn_return_visitor.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            customDialogVisitorHelp.dismiss();
            if (booleanSound)
                        PopUpPlayer();
            // Closing takes the same resume path as the pause dialog, but only the four answers
            // are re-enabled; the help buttons keep their state.
            if(answerPending){ NextQuestion(); return; }
            if(booleanTime){  setupCountDownResume(); countdownTimer.start(); }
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
        TextView txt_a = (TextView) customDialogVisitorHelp.findViewById (R.id.txt_a);
        TextView txt_b = (TextView) customDialogVisitorHelp.findViewById(R.id.txt_b);
        TextView txt_c = (TextView) customDialogVisitorHelp.findViewById(R.id.txt_c);
        TextView txt_d = (TextView) customDialogVisitorHelp.findViewById(R.id.percent_d);
        
        ImageView imgCallHelps1= (ImageView) customDialogVisitorHelp.findViewById(R.id.image_a_percent);
        ImageView imgCallHelps2= (ImageView) customDialogVisitorHelp.findViewById(R.id.image_b_percent);
        ImageView imgCallHelps3= (ImageView) customDialogVisitorHelp.findViewById(R.id.image_c_percent);
        ImageView imgCallHelps4= (ImageView) customDialogVisitorHelp.findViewById(R.id.image_d_percent);
        
        MyTextView txttitle= (MyTextView) customDialogVisitorHelp.findViewById(R.id.txt_visitor_help_title);
        txttitle.setText(new KhmerRender().renderKhmer(getString(R.string.visitor_help_en)));
     
        

        // per is 0 to 2 and per1 is 0 to 3, one value per branch below.
        Random ran = new Random();
        int per  = ran.nextInt(3);     
        int per1 = ran.nextInt(4);

       
       
        // Every branch sets all four texts and bars, so nothing of an earlier poll remains. The
        // correct slot shows the ninetyfive resources, except slot 2, which shows the eighty ones;
        // the other bars vary with per or per1. Example: correct in slot 1 with per 1 gives B
        // fifteenfive, C sixty and D forty.
        if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer1))  
        {
            txt_a.setText(getString(R.string.ninetyfive_percent));
            imgCallHelps1.setBackgroundResource(R.drawable.percent);
            if(per ==0)
            {
                txt_b.setText(getString(R.string.ninety_percent));
                txt_c.setText(getString(R.string.twenty_percent));
                txt_d.setText(getString(R.string.fourty_percent));
                imgCallHelps2.setBackgroundResource(R.drawable.ninetypercent);
                imgCallHelps3.setBackgroundResource(R.drawable.twenty);
                imgCallHelps4.setBackgroundResource(R.drawable.fourtypercent);
            }
            else if(per ==1)
            {
                txt_b.setText(getString(R.string.fifteenfive_percent));
                txt_c.setText(getString(R.string.sixty_percent));
                txt_d.setText(getString(R.string.fourty_percent));
                imgCallHelps2.setBackgroundResource(R.drawable.fifteenpercent);
                imgCallHelps3.setBackgroundResource(R.drawable.sixtypercent);
                imgCallHelps4.setBackgroundResource(R.drawable.fourtypercent);
            }
            else if(per ==2)
            {
                txt_b.setText(getString(R.string.ninety_percent));
                txt_c.setText(getString(R.string.eighty_percent));
                txt_d.setText(getString(R.string.seventy_percent));
                imgCallHelps2.setBackgroundResource(R.drawable.ninetypercent);
                imgCallHelps3.setBackgroundResource(R.drawable.eightypercent);
                imgCallHelps4.setBackgroundResource(R.drawable.seventypercent);
            }
        }
        else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer2))   
        {
                // Slot 2 always shows the eighty resources when correct, and per picks the other
                // three from three fixed sets.
                txt_b.setText(getString(R.string.eighty_percent));
                imgCallHelps2.setBackgroundResource(R.drawable.eightypercent);
                if(per ==0)
                {
                    txt_a.setText(getString(R.string.seventy_percent));
                    txt_c.setText(getString(R.string.twenty_percent));
                    txt_d.setText(getString(R.string.fourty_percent));
                    imgCallHelps1.setBackgroundResource(R.drawable.seventypercent);
                    imgCallHelps3.setBackgroundResource(R.drawable.twenty);
                    imgCallHelps4.setBackgroundResource(R.drawable.fourtypercent);
                }
                else if(per ==1)
                {
                    txt_a.setText(getString(R.string.fifteenfive_percent));
                    txt_c.setText(getString(R.string.sixty_percent));
                    txt_d.setText(getString(R.string.fourty_percent));
                    imgCallHelps1.setBackgroundResource(R.drawable.fifteenpercent);
                    imgCallHelps3.setBackgroundResource(R.drawable.sixtypercent);
                    imgCallHelps4.setBackgroundResource(R.drawable.fourtypercent);
                }
                else if(per ==2)
                {
                    txt_a.setText(getString(R.string.ten_percent));
                    txt_c.setText(getString(R.string.twenty_percent));
                    txt_d.setText(getString(R.string.fourty_percent));
                    imgCallHelps1.setBackgroundResource(R.drawable.tenpercent);
                    imgCallHelps3.setBackgroundResource(R.drawable.twenty);
                    imgCallHelps4.setBackgroundResource(R.drawable.fourtypercent);
                }
            }
            else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer3))   
            {
                    // For slots 3 and 4 the four-way per1 picks the other bars instead of per.
                    if(per1 ==0)
                    {
                        txt_a.setText(getString(R.string.twenty_percent));
                        txt_b.setText(getString(R.string.ninety_percent));
                        txt_c.setText(getString(R.string.ninetyfive_percent));
                        txt_d.setText(getString(R.string.fourty_percent));
                        
                        imgCallHelps1.setBackgroundResource(R.drawable.twenty);
                        imgCallHelps2.setBackgroundResource(R.drawable.ninetypercent);
                        imgCallHelps3.setBackgroundResource(R.drawable.percent);
                        imgCallHelps4.setBackgroundResource(R.drawable.fourtypercent);
                    }
                    else if(per1 ==1)
                    {
                        txt_a.setText(getString(R.string.eighty_percent));
                        txt_b.setText(getString(R.string.twenty_percent));
                        txt_c.setText(getString(R.string.ninetyfive_percent));
                        txt_d.setText(getString(R.string.sixty_percent));
                        
                        imgCallHelps1.setBackgroundResource(R.drawable.eightypercent);
                        imgCallHelps2.setBackgroundResource(R.drawable.twenty);
                        imgCallHelps3.setBackgroundResource(R.drawable.percent);
                        imgCallHelps4.setBackgroundResource(R.drawable.sixtypercent);
                    }
                    else if(per1 ==2)
                    {
                        txt_a.setText(getString(R.string.eighty_percent));
                        txt_b.setText(getString(R.string.ninety_percent));
                        txt_c.setText(getString(R.string.ninetyfive_percent));
                        txt_d.setText(getString(R.string.fourty_percent));

                        imgCallHelps1.setBackgroundResource(R.drawable.eightypercent);
                        imgCallHelps2.setBackgroundResource(R.drawable.ninetypercent);
                        imgCallHelps3.setBackgroundResource(R.drawable.percent);
                        imgCallHelps4.setBackgroundResource(R.drawable.fourtypercent);
                    }
                    else if(per1 ==3)
                    {
                        txt_a.setText(getString(R.string.seventy_percent));
                        txt_b.setText(getString(R.string.ninety_percent));
                        txt_c.setText(getString(R.string.ninetyfive_percent));
                        txt_d.setText(getString(R.string.twenty_percent));

                        imgCallHelps1.setBackgroundResource(R.drawable.seventypercent);
                        imgCallHelps2.setBackgroundResource(R.drawable.ninetypercent);
                        imgCallHelps3.setBackgroundResource(R.drawable.percent);
                        imgCallHelps4.setBackgroundResource(R.drawable.twenty);
                    }
           }
        else
        {
            if(per1 ==0)
            {
                txt_a.setText(getString(R.string.fourty_percent));
                txt_b.setText(getString(R.string.ninety_percent));
                txt_c.setText(getString(R.string.twenty_percent));
                txt_d.setText(getString(R.string.ninetyfive_percent));
                
                imgCallHelps1.setBackgroundResource(R.drawable.fourtypercent);
                imgCallHelps2.setBackgroundResource(R.drawable.ninetypercent);
                imgCallHelps3.setBackgroundResource(R.drawable.twenty);
                imgCallHelps4.setBackgroundResource(R.drawable.percent);
            }
            else if(per1 ==1)
            {
                txt_a.setText(getString(R.string.eighty_percent));
                txt_b.setText(getString(R.string.ten_percent));
                txt_c.setText(getString(R.string.twenty_percent));
                txt_d.setText(getString(R.string.ninetyfive_percent));
                
                imgCallHelps1.setBackgroundResource(R.drawable.eightypercent);
                imgCallHelps2.setBackgroundResource(R.drawable.tenpercent);
                imgCallHelps3.setBackgroundResource(R.drawable.twenty);
                imgCallHelps4.setBackgroundResource(R.drawable.percent);
            }
            else if(per1 ==2)
            {
                txt_a.setText(getString(R.string.eighty_percent));
                txt_b.setText(getString(R.string.ten_percent));
                txt_c.setText(getString(R.string.fourty_percent));
                txt_d.setText(getString(R.string.ninetyfive_percent));
                
                imgCallHelps1.setBackgroundResource(R.drawable.eightypercent);
                imgCallHelps2.setBackgroundResource(R.drawable.tenpercent);
                imgCallHelps3.setBackgroundResource(R.drawable.fourtypercent);
                imgCallHelps4.setBackgroundResource(R.drawable.percent);
            }
            else if(per1 ==3)
            {
                txt_a.setText(getString(R.string.seventy_percent));
                txt_b.setText(getString(R.string.fifteenfive_percent));
                txt_c.setText(getString(R.string.twenty_percent));
                txt_d.setText(getString(R.string.ninetyfive_percent));
                
                imgCallHelps1.setBackgroundResource(R.drawable.seventypercent);
                imgCallHelps2.setBackgroundResource(R.drawable.fifteenpercent);
                imgCallHelps3.setBackgroundResource(R.drawable.twenty);
                imgCallHelps4.setBackgroundResource(R.drawable.percent);
            }
        }
         customDialogVisitorHelp.show();
    }
    
    private void showDialogCallHelp()
    {
        // Opens the call choice: it stops the clock and pending steps, then gives each of the nine
        // contact images a listener that closes this dialog and opens the answer dialog with its
        // own index, 1 to 9.
        if( booleanTime){ countdownTimer.cancel();}
        waitTimer.cancel();
        waitTimer.purge();
        timerTaskDialogShow.cancel();
        timerTaskDialogShow.purge();
        phoneVibrator();
        MyTextView txttitle= (MyTextView) customDialogCallHelp.findViewById(R.id.txt_call_help_title);
        txttitle.setText(new KhmerRender().renderKhmer(getString(R.string.call_help_en)));
        
        // The index passed is fixed by position in this list and chooses the picture in
        // showDialogAnserCall.
        ImageView chun_nath= (ImageView) customDialogCallHelp.findViewById(R.id.chun_nath);
        chun_nath.setOnClickListener(new OnClickListener() {
        @Override
            public void onClick(View v) {   
            customDialogCallHelp.dismiss();
            showDialogAnserCall(1);
        }});
        ImageView sin_sisamuth= (ImageView) customDialogCallHelp.findViewById(R.id.sin_sisamuth);
        sin_sisamuth.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v){
            customDialogCallHelp.dismiss();
            showDialogAnserCall(2);
        }});       
        
        ImageView kev_sarath= (ImageView) customDialogCallHelp.findViewById(R.id.kev_sarath);
        kev_sarath.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {      
            customDialogCallHelp.dismiss();
            showDialogAnserCall(3);
           }});
        
        ImageView ros_sereysothea= (ImageView) customDialogCallHelp.findViewById(R.id.ros_sereysothea);
        ros_sereysothea.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v){
            customDialogCallHelp.dismiss();
            showDialogAnserCall(4);
         }});
        
        ImageView pen_ron= (ImageView) customDialogCallHelp.findViewById(R.id.pen_ron);
        pen_ron.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {     
            customDialogCallHelp.dismiss();
            showDialogAnserCall(5);
            }});
        ImageView btnsuperman= (ImageView) customDialogCallHelp.findViewById(R.id.huy_meas);
        btnsuperman.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
            customDialogCallHelp.dismiss();
            showDialogAnserCall(6);
        }
        });
        ImageView btnitsmossnea= (ImageView) customDialogCallHelp.findViewById(R.id.btn_itsnossnea);
        btnitsmossnea.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
            customDialogCallHelp.dismiss();
            showDialogAnserCall(7);
        }
        });
        ImageView btnBoracheykrobtes= (ImageView) customDialogCallHelp.findViewById(R.id.btn_baracheykrobtes);
        btnBoracheykrobtes.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
            customDialogCallHelp.dismiss();
            showDialogAnserCall(8);
        }
        });
        ImageView btnkompolmonos= (ImageView) customDialogCallHelp.findViewById(R.id.btn_kompolmonos);
        btnkompolmonos.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {
            customDialogCallHelp.dismiss();
            showDialogAnserCall(9);
        }
        });
        customDialogCallHelp.show();
    }
    
    /**
     * Shows the call answer: picks the caller picture by index, names the slot letter that holds
     * the correct text, and wires the close button. The call choice dialog has already stopped the
     * clock, so the cancels here repeat that work.
     */
    private void showDialogAnserCall(int index)
    {
        if( booleanTime){ countdownTimer.cancel();}
        waitTimer.cancel();
        waitTimer.purge();
        timerTaskDialogShow.cancel();
        timerTaskDialogShow.purge(); 
        phoneVibrator();
        
        try
            {
                if(booleanSound)
                    PickUpPlayer();
            } catch (Exception e)
            {
                e.printStackTrace();
            }
        
        MyTextView btn_close_call_answer = (MyTextView) customDialogAnswerCall.findViewById(R.id.btn_close_call_answer);
        btn_close_call_answer.setText(new KhmerRender().renderKhmer(getString(R.string.close_call_en)));
        btn_close_call_answer.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            customDialogAnswerCall.dismiss();
            if (booleanSound)
                    PopUpPlayer();
            // Closing resumes as the poll does, or moves on through NextQuestion when the answer
            // tap came before the help was opened.
            if(answerPending){ NextQuestion(); return; }
            if(booleanTime){  setupCountDownResume(); countdownTimer.start(); }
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
        MyTextView txttitle= (MyTextView) customDialogAnswerCall.findViewById(R.id.txt_answercall_title);
        txttitle.setText(new KhmerRender().renderKhmer(getString(R.string.call_help_en)));
        MyTextView text_call = (MyTextView) customDialogAnswerCall.findViewById(R.id.txt_answer_call);
        ImageView imgCallHelps = (ImageView) customDialogAnswerCall.findViewById(R.id.image_call_name);
        
        // Indexes 1 to 8 each have their own picture; 9, and any other value, takes the last one.
        if(index ==1)  { imgCallHelps.setBackgroundResource(R.drawable.beysachko_en);
               
        }
        else if(index ==2)  { imgCallHelps.setBackgroundResource(R.drawable.borosortlet_en);
            
        }
            else if(index ==3)  { imgCallHelps.setBackgroundResource(R.drawable.kompolnaksomtean_en);
             
        }
            else if(index ==4)  {imgCallHelps.setBackgroundResource(R.drawable.nisetpdachsongkha_en);
              
            }
            else if(index ==5)   {imgCallHelps.setBackgroundResource(R.drawable.tangpuhou_en);
               
            }
            else if(index ==6)   {imgCallHelps.setBackgroundResource(R.drawable.superman);
              
            }
            else if(index ==7)   {imgCallHelps.setBackgroundResource(R.drawable.itsmossnea_en);
               
            }
            else if(index ==8)   {imgCallHelps.setBackgroundResource(R.drawable.boracheykrobtes_en);
               
            }
            else                          {imgCallHelps.setBackgroundResource(R.drawable.kompolmnos_en);

        }
      // The letter follows the same order of checks as onClick, with D as the fallback when no
      // slot matches.
      if(currentquestion.getANSWER().trim().equalsIgnoreCase(answer1))
        {
            text_call.setText(new KhmerRender().renderKhmer("A " + getString(R.string.right_answer_en)));
        }
      else if(currentquestion.getANSWER().trim().equalsIgnoreCase(answer2))
        {
            text_call.setText(new KhmerRender().renderKhmer("B " + getString(R.string.right_answer_en)));
        }
      else if(currentquestion.getANSWER().trim().equalsIgnoreCase(answer3))
        {
            text_call.setText(new KhmerRender().renderKhmer("C " + getString(R.string.right_answer_en)));
        }
        else
        {
            text_call.setText(new KhmerRender().renderKhmer("D " + getString(R.string.right_answer_en)));
        }
      customDialogAnswerCall.show();
    }
    
	/**
	 * Listen onKeyDown to know if button back was clicked
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed, so it never leaves the activity. It opens the pause dialog only
		// once the clock has started for the first time, which never happens with the clock off.
		// Other keys get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (pauseEnabled==true)
				exitApp();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}

	/**
	 * Only opens the pause dialog; the game ends there just if the player picks leave.
	 */
	private void exitApp() {
		showDialogResume();
	}
}
