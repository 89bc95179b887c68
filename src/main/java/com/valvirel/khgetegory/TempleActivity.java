/*
 * Runs one quiz round of up to fifteen multiple-choice questions, with a prize ladder, an optional
 * per-question countdown, three one-use helpers and ads. onCreate reads the settings and loads the
 * first question. setQuestionView then shuffles the options onto four buttons and, 2.8 s later,
 * unlocks them and starts the clock. Tapping an answer either scores it through MoneyGame or
 * spends the single life, and NextQuestion waits 3 s before it loads the next question or shows
 * the result dialog. A repeating Timer rebuilds five dialogs each second until a pause, helper or
 * result dialog cancels it; the dialogs built by then are reused. Timer tasks post to the UI
 * thread before touching views, and the answer1..answer4 strings, currentquestion and the timer
 * fields are state shared by every handler.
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
import android.view.View.OnClickListener;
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
import com.valvirel.databasegetegorykh.TempleDatabaseHelper;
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

public class TempleActivity extends AppCompatActivity implements OnClickListener {

    /**
     * Fetched again from the helper on every setQuestionView call, and only element 0 is read, so
     * an empty list throws IndexOutOfBoundsException at that get(0).
     */
    List<Question> quesList;
    /**
     * Goes up at the start of setQuestionView, so it is 1 while the first question shows. It
     * prefixes the question text, as in "1.", and MoneyGame picks the prize tier from it.
     */
    int currentquestionnumb = 0;
    /**
     * MoneyGame sets this to the tier of the question last answered correctly instead of adding to
     * it: a right answer to question 3 makes it 30000 whatever came before. The result dialog
     * shows this value, and it is saved when it beats the stored best.
     */
    private int score = 0;
    /**
     * Questions left. It goes down at the end of each setQuestionView, so it is 14 while question
     * 1 shows and 0 while question 15 shows. NextQuestion ends the round instead of loading
     * another once it reaches 0.
     */
    private int qid = 15;
    /**
     * Every click handler and helper compares getANSWER().trim() of this question, with
     * equalsIgnoreCase, against answer1..answer4 to find the correct slot.
     */
    private Question currentquestion;
    private TempleDatabaseHelper databaseHelper;
    private MyTextView tvquestion;
    private MyTextView btnAnswer1;
    private MyTextView btnAnswer2;
    private MyTextView btnAnswer3;
    private MyTextView btnAnswer4;
    private MyTextView tvTime;
    private MyTextView tvPoint;
    /**
     * Trimmed option texts in on-screen order A to D, written by setQuestionView. The slot whose
     * text matches the right answer decides scoring, which button is highlighted, which two the
     * 50:50 hides, the audience figures and the letter the phone helper gives.
     */
    private String answer1;
    private String answer2;
    private String answer3;
    private String answer4;
    /**
     * Lives left. It starts at 1, so the first wrong answer brings it to 0, and NextQuestion ends
     * the round after its 3 s wait.
     */
    private int live = 1;
    /**
     * Uses left of the audience helper; helpboom and helpcall do the same for the 50:50 and phone
     * helpers. Each starts at 1 and drops when used, and a helper button is re-enabled only while
     * its count is above 0, so each helper works once per round.
     */
    private int help = 1;
    private int helpboom = 1;
    private int helpcall = 1;

    /**
     * Created only when timing is on. Every use of it is guarded by booleanTime, because it stays
     * null otherwise.
     */
    private CountDownTimer countdownTimer;
    private GameTimer gameTimer;
    private SharedPreferenceSave sharedPreferenceSave;

    private boolean booleanSound;
    private boolean booleanVibrator;
    private boolean booleanTime;
    private boolean booleanshowAd;
    /**
     * Milliseconds left on the current countdown, updated on every tick. The resume,
     * audience-return and phone-close buttons rebuild the countdown from it, and NextQuestion sets
     * it back to 30000.
     */
    long resumeTimer;
    private Animation animSlideButton = null;
    private Animation animSlideButton1 = null;
    private Animation animSlideButton2 = null;
    private Animation animSlideButton3 = null;
    private Animation animationSlidQuestion = null;
    private Animation animationSlidCorrect = null;
    private Dialog customDialog = null;
    private Dialog customDialogResume = null;
    private Dialog customDialogVisitorHelp = null;
    private Dialog customDialogCallHelp = null;
    private Dialog customDialogAnswerCall = null;

    private Vibrator vibrate;
    /**
     * Set true by the first unlock task in setQuestionView and never cleared. Until then Back is
     * swallowed without a pause dialog and onPause does nothing. By that time, 2.8 s after
     * onCreate, the dialog timer has already built the dialogs once, 1 s in.
     */
    private boolean pauseEnabled = false;
    /**
     * True from an answer until its next question or result dialog comes.
     */
    private boolean answerPending = false;
    /**
     * Repeating timer that rebuilds the five dialogs. Every show method cancels it, and a
     * cancelled java.util.Timer cannot be rescheduled, so from the first dialog on the same dialog
     * objects are reused.
     */
    private Timer timerTaskDialogShow;
    /**
     * Holds whichever delayed step is pending: the 2.8 s unlock, the 3 s advance after an answer
     * or the 0.4 s interstitial. A cancelled Timer rejects new tasks, so each step creates a fresh
     * Timer.
     */
    private Timer waitTimer;

    private MediaPlayer mediaPlayer;
    private final String TAG = TempleActivity.class.getSimpleName();

    private MyTextView tvHelping;
    /**
     * Milliseconds between an answer and the next question or result. The unlock uses WAIT_TIME -
     * 200 = 2800, and the interstitial after the result uses WAIT_TIME - 2600 = 400.
     */
    private static final int WAIT_TIME = 3000;
    private SharedPreferences prefs;
    /**
     * The best score read back from the SCORE_TEMPLE preference, just before deciding whether the
     * current score should overwrite it.
     */
    private int scroreplay;
    private MyTextView btnVisitor;
    private MyTextView btnHalfHelp;
    private MyTextView btnHelpCall;

    private AdView mAdView;

    /**
     * Null until a load succeeds, and set back to null on failure; displayInterstitial checks it
     * before showing.
     */
    private InterstitialAd mInterstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog timer is scheduled before anything else. Its first run is 1 s away, so the
        // dialog fields are null until then, which dialogOpen allows for.
        initDialogShow();
        setContentView(R.layout.activity_main);

        mediaPlayer = new MediaPlayer();
        sharedPreferenceSave = new SharedPreferenceSave();
        //Load settings
        prefs = getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
        // Each setting defaults to true when its key has never been written.
        booleanSound = prefs.getBoolean("toggleButton", true);
        booleanVibrator = prefs.getBoolean("toggleButtonVibrator", true);
        booleanTime = prefs.getBoolean("toggleButtonTime", true);
        // NextQuestion writes ADSTEMPLE as false after showing the end-of-round interstitial. This
        // read happens only here, so the change takes effect at the next launch, including a
        // replay, which starts the activity again.
        booleanshowAd = prefs.getBoolean("ADSTEMPLE", true);
        // With sound on, this first player is released at once, and each clip method later creates
        // its own. With sound off it is kept, and onDestroy releases it.
        if (booleanSound) {
            mediaPlayer.release();
        }


        //Start Timer
        if (booleanTime) {
            // The countdown is built only in timed mode. In untimed mode the label is hidden in
            // init, and every countdownTimer call below is skipped by a booleanTime check.
            gameTimer = new GameTimer(this);
            setupCountDown();
        }

        // init has to run before setQuestionView, which writes to the views and databaseHelper
        // that init looks up.
        init();
        //statupQuestion
        setQuestionView();
        setEventListener();
        // showAnimation locks all seven buttons just after setQuestionView has scheduled their
        // unlock 2.8 s ahead, so they stay locked through the whole entry animation.
        showAnimation();
        // The vibrator is fetched last. phoneVibrator is called only from taps and dialogs, and
        // these cannot happen before the buttons unlock.
        vibrate = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

// show Ads
        showInstitialAd();

        // MobileAds is also initialized in showInstitialAd, which runs just above; both completion
        // callbacks are empty.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {


            }
        });

        // Loads the banner declared in the layout. Its listener acts only in onAdLoaded, and the
        // other callbacks are empty.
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
     * Sets up a separate AdView with banner size and the unit id from resources. It runs when the
     * layout banner finishes loading, and this method adds it to no layout.
     */
    private void showbannerad() {
        AdView bannerAdView = new AdView(this);
        bannerAdView.setAdSize(AdSize.BANNER);
        bannerAdView.setAdUnitId(getString(R.string.adUnitid));
    }

    /**
     * Requests the interstitial at startup. It is shown at most once, at the end of a round, and
     * only when booleanshowAd was true at onCreate.
     */
    private void showInstitialAd() {
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();

        // The load callback only stores the ad or clears the field; nothing is shown here.
        InterstitialAd.load(this,getString(R.string.interstitial_adm), adRequest,
                new InterstitialAdLoadCallback() {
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
     * Shows the interstitial if loading has finished. Otherwise it only logs, so if the ad is not
     * ready when the round ends, that round shows none.
     */
    public void displayInterstitial() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }


    /**
     * Builds the result, pause, audience, phone-picker and phone-answer dialogs every second,
     * starting 1 s after onCreate. A rebuild is skipped while any of them is showing, so a visible
     * dialog is never swapped out. Each show method cancels this timer, which fixes the set that
     * the fields hold at that moment.
     */
    private void initDialogShow() {

        timerTaskDialogShow = new Timer();
        timerTaskDialogShow.scheduleAtFixedRate(new TimerTask() {

            @Override
            public void run() {
                // java.util.Timer runs its tasks on a background thread, so the window and dialog
                // work is posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (dialogOpen()) {
                            return;
                        }
                        // fullscreen window

                        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        // setCancelable(false) on each dialog means Back and outside taps cannot
                        // close them; each closes only through the buttons its show method wires
                        // up.
                        customDialog = new Dialog(TempleActivity.this, R.style.ThemeDialogCustom);
                        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        customDialog.setCancelable(false);
                        customDialog.setContentView(R.layout.message_popup);

                        //Resume
                        customDialogResume = new Dialog(TempleActivity.this, R.style.ThemeDialogCustom);
                        customDialogResume.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        customDialogResume.setCancelable(false);
                        customDialogResume.setContentView(R.layout.resume_popup);

                        //Visitor
                        customDialogVisitorHelp = new Dialog(TempleActivity.this, R.style.ThemeDialogCustom);
                        customDialogVisitorHelp.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        customDialogVisitorHelp.setCancelable(false);
                        customDialogVisitorHelp.setContentView(R.layout.visitor_popup);

                        //CallHelp
                        customDialogCallHelp = new Dialog(TempleActivity.this, R.style.ThemeDialogCustom);
                        customDialogCallHelp.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        customDialogCallHelp.setCancelable(false);
                        customDialogCallHelp.setContentView(R.layout.help_call_popup);

                        //Answer Call
                        customDialogAnswerCall = new Dialog(TempleActivity.this, R.style.ThemeDialogCustom);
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
        // Checks customDialog first. Before the first timer run all five fields are null and this
        // returns false. After it, all five are assigned together in one run, so the other four
        // are non-null whenever customDialog is.
        return customDialog != null && (customDialog.isShowing() || customDialogResume.isShowing()
                || customDialogVisitorHelp.isShowing() || customDialogCallHelp.isShowing()
                || customDialogAnswerCall.isShowing());
    }

    /**
     * Start-of-question clip, played 400 ms after the entry animation starts. Like every clip
     * method below, it puts a new player from MediaPlayer.create in mediaPlayer, starts it at
     * once, and resets and releases it when playback completes.
     */
    private void StartUpQuestion() {

        mediaPlayer = MediaPlayer.create(this, R.raw.start_q);
        mediaPlayer.start();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mplayer) {
                mplayer.start();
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
     * Clip for a wrong answer, played by the answer handlers when sound is on.
     */
    private void WrongPlayer() {

        mediaPlayer = MediaPlayer.create(this, R.raw.wrong);
        mediaPlayer.start();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mplayer) {
                mplayer.start();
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
     * Clip for a correct answer, played after MoneyGame has updated the score.
     */
    private void RightPlayer() {

        mediaPlayer = MediaPlayer.create(this, R.raw.correct);
        mediaPlayer.start();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mplayer) {
                mplayer.start();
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
     * Clip played by onClick when the phone helper is chosen, before the contact picker opens.
     */
    private void CallPlayer() {

        mediaPlayer = MediaPlayer.create(this, R.raw.call);
        mediaPlayer.start();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mplayer) {
                mplayer.start();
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
     * Clip played when the phone-answer dialog opens.
     */
    private void PickUpPlayer() {

        mediaPlayer = MediaPlayer.create(this, R.raw.pickup);
        mediaPlayer.start();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mplayer) {
                mplayer.start();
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
     * Plays the passed clip with the same create, start and release-on-completion steps as the
     * other clips.
     */
    private void PassedPlayer() {

        mediaPlayer = MediaPlayer.create(this, R.raw.passed);
        mediaPlayer.start();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mplayer) {
                mplayer.start();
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
     * Clip that showDialog plays for a score below 100,000,000.
     */
    private void FailedPlayer() {

        mediaPlayer = MediaPlayer.create(this, R.raw.failed);
        mediaPlayer.start();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mplayer) {
                mplayer.start();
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
     * Clip that showDialog plays for a score of at least 100,000,000, which MoneyGame reaches only
     * from question 15 on.
     */
    private void PerfectPlayer() {

        mediaPlayer = MediaPlayer.create(this, R.raw.perfect);
        mediaPlayer.start();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mplayer) {
                mplayer.start();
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
     * Clip played when the pause dialog or the audience dialog opens.
     */
    private void GamerOverPlayer() {

        mediaPlayer = MediaPlayer.create(this, R.raw.gamover);
        mediaPlayer.start();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mplayer) {
                mplayer.start();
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
     * Clip played when the 50:50 helper is used.
     */
    private void BoomPlayer() {

        mediaPlayer = MediaPlayer.create(this, R.raw.boom);
        mediaPlayer.start();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mplayer) {
                mplayer.start();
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
     * Clip played for dialog buttons such as replay, home, share, resume, restart, return and
     * close.
     */
    private void PopUpPlayer() {

        mediaPlayer = MediaPlayer.create(this, R.raw.pop_up);
        mediaPlayer.start();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mplayer) {
                mplayer.start();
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
     * Calls only the superclass. The resume, return and close buttons also call it directly, and
     * that adds no further step here.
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
            // Skipped while the activity is finishing, so replay, restart and home do not open it.
            // Also skipped while another dialog is showing, so two dialogs never stack. An untimed
            // game has no clock to hold and is not paused here.
            exitApp();
        }
    }

    @Override
    protected void onDestroy() {
        // Both Timers exist by this point: timerTaskDialogShow from onCreate and waitTimer from
        // the first setQuestionView. Cancelling them stops tasks that would still post UI work to
        // this activity.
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
     * Looks up the views and creates the question helper. The point label starts at 0 and goes
     * through KhmerRender, as every visible text in this activity does.
     */
    public void init() {
        databaseHelper = new TempleDatabaseHelper(this);
        tvTime = (MyTextView) findViewById(R.id.txtduration);
        tvPoint = (MyTextView) findViewById(R.id.txtpoint);
        tvHelping = (MyTextView) findViewById(R.id.txt_help);

        //set text to getting point and helping
        KhmerRender khmerTextToDisplay = new KhmerRender();
        String text_viewBeforeRendering = getString(R.string.point) + ":0";
        tvPoint.setText(khmerTextToDisplay.renderKhmer(text_viewBeforeRendering) + " ៛");
        String text_viewHelping = getString(R.string.helping);
        tvHelping.setText(khmerTextToDisplay.renderKhmer(text_viewHelping));

        //Get textView
        tvquestion = (MyTextView) findViewById(R.id.txtquestion);
        btnAnswer1 = (MyTextView) findViewById(R.id.btnanswer1);
        btnAnswer2 = (MyTextView) findViewById(R.id.btnanswer2);
        btnAnswer3 = (MyTextView) findViewById(R.id.btnanswer3);
        btnAnswer4 = (MyTextView) findViewById(R.id.btnanswer4);
        btnVisitor = (MyTextView) findViewById(R.id.txt_visitorhelp);
        btnHalfHelp = (MyTextView) findViewById(R.id.txt_50percenthelp);
        btnHelpCall = (MyTextView) findViewById(R.id.txt_callhelp);
        // hide the timer when timing is switched off
        if (booleanTime == false)
            tvTime.setVisibility(View.INVISIBLE);

    }

    /**
     * Vibrates for 500 ms when the setting is on. It runs on every answer tap, on the result
     * dialog and when the pause, audience and phone dialogs open.
     */
    private void phoneVibrator() {
        if (booleanVibrator)
            vibrate.vibrate(500);
    }

    /**
     * Picks one of four entry animations for the question. nextInt(4) yields 0 to 3, so it always
     * indexes the four-element array. It then animates the buttons.
     */
    private void showAnimation() {

        Random rand = new Random();
        int animaId = rand.nextInt(4);
        int[] animations = {R.anim.slide_in_right, R.anim.slide_in_left, R.anim.push_down_in, R.anim.animation};
        int selectAnimID = animations[animaId];
        Animation mAnimation = AnimationUtils.loadAnimation(getApplicationContext(), selectAnimID);
        animationSlidQuestion = mAnimation;
        tvquestion.startAnimation(animationSlidQuestion);
        buttonAnimation();
    }

    /**
     * Locks every answer and helper button for the entry. The 2.8 s task in setQuestionView
     * unlocks them, or a resume button does, so taps during the animation do nothing.
     */
    private void buttonAnimation() {
        btnAnswer1.setEnabled(false);
        btnAnswer2.setEnabled(false);
        btnAnswer3.setEnabled(false);
        btnAnswer4.setEnabled(false);
        btnVisitor.setEnabled(false);
        btnHalfHelp.setEnabled(false);
        btnHelpCall.setEnabled(false);
        //Set carzy button animation
        animSlideButton = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_in);
        // Four separate animation resources give each answer button its own entry, one per button.
        animSlideButton1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_in1);
        animSlideButton2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_in2);
        animSlideButton3 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_in3);

        btnAnswer1.startAnimation(animSlideButton);
        btnAnswer2.startAnimation(animSlideButton1);
        btnAnswer3.startAnimation(animSlideButton2);
        btnAnswer4.startAnimation(animSlideButton3);

// play the start sound shortly after
        Timer soundTimer = new Timer();
        // The start clip waits 400 ms and is posted to the UI thread. This local Timer runs a
        // single task.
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

    /**
     * Loads a question and lays out its options in one of four fixed orders, then schedules the
     * unlock. The counter goes up before the text is built, so the first call shows "1." and
     * MoneyGame later sees 1. It always reads element 0 of a freshly fetched list, so the helper's
     * list order decides which question appears.
     */
    public void setQuestionView() {
        // get question from database
        currentquestionnumb++;
        quesList = databaseHelper.getAllQuestions();
        currentquestion = quesList.get(0);
        tvquestion.setText(new KhmerRender().renderKhmer(currentquestionnumb + "." + currentquestion.getQUESTION()));
        //get optiion answe from database
        currentquestion.getOPTA();
        currentquestion.getOPTB();
        currentquestion.getOPTC();
        currentquestion.getOPTD();

        Random ran = new Random();
        // nextInt(4) gives 0 to 3 and picks one of four permutations. For 0, A shows option D, B
        // shows option B, C shows option C and D shows option A. Each branch stores the trimmed
        // texts in the same order as the labels, so the handlers can match by slot.
        int arrayLen = ran.nextInt(4);

        if (arrayLen == 0) {
            btnAnswer1.setText(new KhmerRender().renderKhmer("A." + currentquestion.getOPTD()));
            btnAnswer2.setText(new KhmerRender().renderKhmer("B." + currentquestion.getOPTB()));
            btnAnswer3.setText(new KhmerRender().renderKhmer("C\u200b." + currentquestion.getOPTC()));
            btnAnswer4.setText(new KhmerRender().renderKhmer("D\u200b." + currentquestion.getOPTA()));
            answer1 = currentquestion.getOPTD().trim();
            answer2 = currentquestion.getOPTB().trim();
            answer3 = currentquestion.getOPTC().trim();
            answer4 = currentquestion.getOPTA().trim();
        } else if (arrayLen == 1) {
            btnAnswer1.setText(new KhmerRender().renderKhmer("A." + currentquestion.getOPTB()));
            btnAnswer2.setText(new KhmerRender().renderKhmer("B." + currentquestion.getOPTC()));
            btnAnswer3.setText(new KhmerRender().renderKhmer("C\u200b." + currentquestion.getOPTA()));
            btnAnswer4.setText(new KhmerRender().renderKhmer("D\u200b." + currentquestion.getOPTD()));
            answer1 = currentquestion.getOPTB().trim();
            answer2 = currentquestion.getOPTC().trim();
            answer3 = currentquestion.getOPTA().trim();
            answer4 = currentquestion.getOPTD().trim();
        } else if (arrayLen == 2) {
            btnAnswer1.setText(new KhmerRender().renderKhmer("A." + currentquestion.getOPTC()));
            btnAnswer2.setText(new KhmerRender().renderKhmer("B\u200b." + currentquestion.getOPTA()));
            btnAnswer3.setText(new KhmerRender().renderKhmer("C\u200b." + currentquestion.getOPTD()));
            btnAnswer4.setText(new KhmerRender().renderKhmer("D\u200b." + currentquestion.getOPTB()));
            answer1 = currentquestion.getOPTC().trim();
            answer2 = currentquestion.getOPTA().trim();
            answer3 = currentquestion.getOPTD().trim();
            answer4 = currentquestion.getOPTB().trim();
        } else if (arrayLen == 3) {
            btnAnswer1.setText(new KhmerRender().renderKhmer("A." + currentquestion.getOPTA()));
            btnAnswer2.setText(new KhmerRender().renderKhmer("B\u200b." + currentquestion.getOPTD()));
            btnAnswer3.setText(new KhmerRender().renderKhmer("C\u200b." + currentquestion.getOPTB()));
            btnAnswer4.setText(new KhmerRender().renderKhmer("D\u200b." + currentquestion.getOPTC()));
            answer1 = currentquestion.getOPTA().trim();
            answer2 = currentquestion.getOPTD().trim();
            answer3 = currentquestion.getOPTB().trim();
            answer4 = currentquestion.getOPTC().trim();
        }

        // unlock buttons and start the countdown once the animation is done
        waitTimer = new Timer();
        // Runs 2800 ms later on the UI thread, before the 3000 ms advance that NextQuestion uses.
        // Helpers come back only while their counts are above 0. The countdown starts only now,
        // and pauseEnabled turns on so Back and onPause can pause from this point.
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
                        // An exception from start() is printed and ignored instead of ending the
                        // activity.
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

        }, WAIT_TIME - 200);
        //count down remaining questions
        qid--;
    }

    // save the score
    private void addScoreToDatabase() {

        // Stores the score in the SCORE_TEMPLE preference; commit writes it synchronously. Every
        // caller checks that score is above the stored value first, so the stored best only ever
        // rises.
        SharedPreferences settings = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("SCORE_TEMPLE", score);
        editor.commit();

    }

    private void setupCountDown() {

        // A 30 s countdown ticking every 100 ms. It is rebuilt by NextQuestion and started per
        // question by start(). The "30 s" label reset in NextQuestion must match this length.
        countdownTimer = new CountDownTimer(1000 * 30, 100) {

            public void onTick(long millisUntilFinished) {
                // Seconds within the minute: total seconds minus the whole minutes expressed in
                // seconds. Below 30 s the minutes term is 0, so 9,500 ms gives 9 and "09". Parsing
                // that back gives 9, which is under 10, so the label turns red and stays red until
                // NextQuestion sets it white.
                String duration = String.format("%02d", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                tvTime.setText(duration + " s");
                int i = Integer.valueOf(duration);
                if (i < 10) {
                    tvTime.setTextColor(Color.parseColor("#D70A0A"));
                }
                // Kept so that a pause or a helper can later restart the clock from the time left.
                resumeTimer = millisUntilFinished;

            }

            // Running out of time ends the round whatever lives remain: pending timers stop, a
            // higher score is saved and the result dialog opens.
            public void onFinish() {
                if (booleanTime) {
                    gameTimer.reset();
                    countdownTimer.cancel();
                }
                // Cancels any pending unlock or advance, so it cannot load a question behind the
                // result dialog.
                waitTimer.cancel();
                btnAnswer1.clearAnimation();
                btnAnswer2.clearAnimation();
                btnAnswer3.clearAnimation();
                btnAnswer4.clearAnimation();
                scroreplay = prefs.getInt("SCORE_TEMPLE", 0);
                if (score > scroreplay) {
                    addScoreToDatabase();
                }
                showDialog();
            }
        };

    }

    /**
     * Uses the same tick and finish steps as setupCountDown but starts from resumeTimer. A
     * CountDownTimer's length is set only in its constructor, so a new one is built each time the
     * clock resumes.
     */
    private void setupCountDownResume() {

        countdownTimer = new CountDownTimer(resumeTimer, 100) {

            public void onTick(long millisUntilFinished) {
                // With resumeTimer at 12,300 ms the first tick shows "12", and the label goes red
                // again once it falls below 10.
                String duration = String.format("%02d", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));

                tvTime.setText(duration + " s");
                int i = Integer.valueOf(duration);
                if (i < 10) {
                    tvTime.setTextColor(Color.parseColor("#D70A0A"));
                }
                resumeTimer = millisUntilFinished;
            }

            // Ends the round exactly as the full-length countdown does when time runs out after a
            // pause or helper.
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
                scroreplay = prefs.getInt("SCORE_TEMPLE", 0);
                if (score > scroreplay) {
                    addScoreToDatabase();
                }
                showDialog();
            }
        };

    }

    // reset all answer button backgrounds
    private void buttonClearBackground() {


        // Restores the normal background on all four answers, removing the red and highlight marks
        // an earlier answer left.
        btnAnswer1.setBackgroundResource(R.drawable.btn_quess_click);
        btnAnswer2.setBackgroundResource(R.drawable.btn_quess_click);
        btnAnswer3.setBackgroundResource(R.drawable.btn_quess_click);
        btnAnswer4.setBackgroundResource(R.drawable.btn_quess_click);

    }

    // Move to the next question (or end the game) after a short delay
    private void NextQuestion() {


        // A new 30 s countdown replaces the old one but is not started. The unlock task in the
        // next setQuestionView starts it, so the time spent in the 3 s gap and the entry animation
        // does not count.
        if (booleanTime) {
            gameTimer.reset();
            countdownTimer.cancel();
            setupCountDown();
            resumeTimer = 30000;
        }
        // Resets the label to a white "30 s" straight away, because the new timer does not tick
        // until the next unlock.
        tvTime.setTextColor(Color.parseColor("#FFFFFF"));
        tvTime.setText("30" + " s");
        btnVisitor.setEnabled(false);
        btnHalfHelp.setEnabled(false);
        btnHelpCall.setEnabled(false);
        // Marks the advance as pending until its task runs. A pause opened during the 3 s gap
        // cancels waitTimer, and the resume button then calls NextQuestion again to schedule it
        // anew.
        answerPending = true;
        // Drops any earlier task before scheduling the advance. The Timer is then replaced, since
        // a cancelled one accepts no new tasks.
        waitTimer.cancel();


        waitTimer = new Timer();
        waitTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        answerPending = false;

                        // qid is 0 after question 15 and live is 0 after any wrong answer; either
                        // ends the round.
                        if (qid <= 0 || live <= 0) {
                            btnAnswer1.clearAnimation();
                            btnAnswer2.clearAnimation();
                            btnAnswer3.clearAnimation();
                            btnAnswer4.clearAnimation();
                            scroreplay = prefs.getInt("SCORE_TEMPLE", 0);
                            if (score > scroreplay) {
                                addScoreToDatabase();
                            }
                            // showDialog cancels waitTimer, so the interstitial task goes on a new
                            // Timer created after that call.
                            showDialog();
                            waitTimer = new Timer();
                            // 400 ms after the result dialog, the interstitial is shown if
                            // ADSTEMPLE was true at onCreate. The flag is then written false, so
                            // later launches skip the ad.
                            waitTimer.schedule(new TimerTask() {

                                @Override
                                public void run() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if(booleanshowAd){
                                                displayInterstitial();
                                                SharedPreferences.Editor editor = getSharedPreferences("MyPrefsFile", MODE_PRIVATE).edit();
                                                editor.putBoolean("ADSTEMPLE", false);
                                                editor.commit();
                                            }

                                        }
                                    });
                                }

                            }, WAIT_TIME - 2600);


                        } else {
                            // Makes visible again the buttons the 50:50 helper hid and clears the
                            // answer colours, before the next question is laid out.
                            currentquestion = quesList.get(0);
                            btnAnswer1.setVisibility(View.VISIBLE);
                            btnAnswer2.setVisibility(View.VISIBLE);
                            btnAnswer3.setVisibility(View.VISIBLE);
                            btnAnswer4.setVisibility(View.VISIBLE);
                            buttonClearBackground();
                            setQuestionView();
                            showAnimation();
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

        btnAnswer1.setOnClickListener(this);
        btnAnswer2.setOnClickListener(this);
        btnAnswer3.setOnClickListener(this);
        btnAnswer4.setOnClickListener(this);
        btnVisitor.setOnClickListener(this);
        btnHalfHelp.setOnClickListener(this);
        btnHelpCall.setOnClickListener(this);

    }

    /**
     * Each answer case locks all four answers first, so a second tap cannot score twice, then
     * finds the slot that holds the right answer. A match on the tapped slot scores through
     * MoneyGame. Otherwise the tapped button turns red, the right one is highlighted and blinks,
     * and live drops. Every answer case ends in NextQuestion.
     */
    @Override
    public void onClick(View v) {

        int id = v.getId();
        switch (id) {
            case R.id.txt_50percenthelp:
                // Using 50:50 marks its button red and disables it. helpboom falls to 0, so later
                // unlocks keep it disabled for the rest of the round.
                btnHalfHelp.setBackgroundResource(R.drawable.halfhelp_red);
                btnHalfHelp.setEnabled(false);
                helpboom--;
                FiftyPercentHelp();
                break;


            case R.id.btnanswer1:
                phoneVibrator();
                //Lock Buttion
                btnAnswer1.setEnabled(false);
                btnAnswer2.setEnabled(false);
                btnAnswer3.setEnabled(false);
                btnAnswer4.setEnabled(false);
                // Slots are tested in order, so if two options match the answer text ignoring case
                // and edge spaces, the first one listed wins. The final else takes the remaining
                // slot without testing it.
                if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer1)) {

                    MoneyGame();
                    btnAnswer1.setBackgroundResource(R.drawable.btn_press_hover);

                    if (booleanSound)
                        RightPlayer();

                } else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer2)) {
                    btnAnswer1.setBackgroundResource(R.drawable.btn_press_wrong);
                    btnAnswer2.setBackgroundResource(R.drawable.btn_press_hover);
                    animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
                    btnAnswer2.startAnimation(animationSlidCorrect);

                    if (booleanSound)
                        WrongPlayer();
                    live--;
                } else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer3)) {
                    btnAnswer1.setBackgroundResource(R.drawable.btn_press_wrong);
                    btnAnswer3.setBackgroundResource(R.drawable.btn_press_hover);
                    animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
                    btnAnswer3.startAnimation(animationSlidCorrect);

                    if (booleanSound)
                        WrongPlayer();
                    live--;
                } else {
                    // Button 1 is wrong here and the right answer is taken to be slot 4, the only
                    // one not tested.
                    btnAnswer1.setBackgroundResource(R.drawable.btn_press_wrong);
                    btnAnswer4.setBackgroundResource(R.drawable.btn_press_hover);
                    animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
                    btnAnswer4.startAnimation(animationSlidCorrect);

                    if (booleanSound)
                        WrongPlayer();
                    live--;
                }
                NextQuestion();
                break;
            case R.id.btnanswer2:
                phoneVibrator();
                //Lock Buttion
                btnAnswer1.setEnabled(false);
                btnAnswer2.setEnabled(false);
                btnAnswer3.setEnabled(false);
                btnAnswer4.setEnabled(false);
                if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer2)) {

                    MoneyGame();
                    btnAnswer2.setBackgroundResource(R.drawable.btn_press_hover);
                    if (booleanSound)
                        RightPlayer();

                } else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer1)) {
                    btnAnswer1.setBackgroundResource(R.drawable.btn_press_hover);
                    btnAnswer2.setBackgroundResource(R.drawable.btn_press_wrong);
                    animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
                    btnAnswer1.startAnimation(animationSlidCorrect);
                    if (booleanSound)
                        WrongPlayer();
                    live--;
                } else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer3)) {
                    btnAnswer2.setBackgroundResource(R.drawable.btn_press_wrong);
                    btnAnswer3.setBackgroundResource(R.drawable.btn_press_hover);
                    animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
                    btnAnswer3.startAnimation(animationSlidCorrect);
                    if (booleanSound)
                        WrongPlayer();
                    live--;
                } else {
                    btnAnswer2.setBackgroundResource(R.drawable.btn_press_wrong);
                    btnAnswer4.setBackgroundResource(R.drawable.btn_press_hover);
                    animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
                    btnAnswer4.startAnimation(animationSlidCorrect);
                    if (booleanSound)
                        WrongPlayer();
                    live--;
                }
                NextQuestion();
                break;

            case R.id.btnanswer3:
                phoneVibrator();
                //Lock Buttion
                btnAnswer1.setEnabled(false);
                btnAnswer2.setEnabled(false);
                btnAnswer3.setEnabled(false);
                btnAnswer4.setEnabled(false);
                if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer3)) {

                    MoneyGame();
                    btnAnswer3.setBackgroundResource(R.drawable.btn_press_hover);
                    if (booleanSound)
                        RightPlayer();

                } else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer1)) {
                    btnAnswer3.setBackgroundResource(R.drawable.btn_press_wrong);
                    btnAnswer1.setBackgroundResource(R.drawable.btn_press_hover);
                    animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
                    btnAnswer1.startAnimation(animationSlidCorrect);
                    if (booleanSound)
                        WrongPlayer();
                    live--;
                } else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer2)) {
                    btnAnswer3.setBackgroundResource(R.drawable.btn_press_wrong);
                    btnAnswer2.setBackgroundResource(R.drawable.btn_press_hover);
                    animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
                    btnAnswer2.startAnimation(animationSlidCorrect);
                    if (booleanSound)
                        WrongPlayer();
                    live--;
                } else {
                    btnAnswer3.setBackgroundResource(R.drawable.btn_press_wrong);
                    btnAnswer4.setBackgroundResource(R.drawable.btn_press_hover);
                    animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
                    btnAnswer4.startAnimation(animationSlidCorrect);
                    if (booleanSound)
                        WrongPlayer();
                    live--;
                }
                NextQuestion();
                break;

            case R.id.btnanswer4:
                phoneVibrator();
                //Lock Buttion
                btnAnswer1.setEnabled(false);
                btnAnswer2.setEnabled(false);
                btnAnswer3.setEnabled(false);
                btnAnswer4.setEnabled(false);
                if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer4)) {

                    MoneyGame();
                    btnAnswer4.setBackgroundResource(R.drawable.btn_press_hover);
                    if (booleanSound)
                        RightPlayer();

                } else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer1)) {
                    btnAnswer4.setBackgroundResource(R.drawable.btn_press_wrong);
                    btnAnswer1.setBackgroundResource(R.drawable.btn_press_hover);
                    animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
                    btnAnswer1.startAnimation(animationSlidCorrect);
                    if (booleanSound)
                        WrongPlayer();
                    live--;
                } else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer2)) {
                    btnAnswer4.setBackgroundResource(R.drawable.btn_press_wrong);
                    btnAnswer2.setBackgroundResource(R.drawable.btn_press_hover);
                    animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
                    btnAnswer2.startAnimation(animationSlidCorrect);
                    if (booleanSound)
                        WrongPlayer();
                    live--;
                } else {
                    // For button 4 the untested fallback slot is 3, because slots 4, 1 and 2 are
                    // tested before it.
                    btnAnswer4.setBackgroundResource(R.drawable.btn_press_wrong);
                    btnAnswer3.setBackgroundResource(R.drawable.btn_press_hover);
                    animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
                    btnAnswer3.startAnimation(animationSlidCorrect);
                    if (booleanSound)
                        WrongPlayer();
                    live--;
                }
                NextQuestion();
                break;

            case R.id.txt_callhelp:

                // The phone helper plays its clip, is spent like the other helpers, then opens the
                // contact picker, which pauses the countdown.
                if (booleanSound)
                    CallPlayer();
                btnHelpCall.setBackgroundResource(R.drawable.callhelp_red);
                btnHelpCall.setEnabled(false);
                helpcall--;
                showDialogCallHelp();
                break;

            case R.id.txt_visitorhelp:
                // Using the audience helper opens its dialog, which pauses the countdown until
                // Return is tapped.
                btnVisitor.setBackgroundResource(R.drawable.visitor_red);
                btnVisitor.setEnabled(false);
                help--;
                showDialogVisitorHelp();
                break;

        }
    }

    // Show the final score dialog
    private void showDialog() {
        // Stops the clock, any pending task and the dialog rebuild, so nothing changes the game
        // while the result shows.
        if (booleanTime) {
            gameTimer.reset();
            countdownTimer.cancel();
        }
        waitTimer.cancel();
        waitTimer.purge();
        timerTaskDialogShow.cancel();
        timerTaskDialogShow.purge();
        phoneVibrator();
        String scoreShow = String.valueOf(score);
        scroreplay = prefs.getInt("SCORE_TEMPLE", 0);
        MyTextView txtScore = (MyTextView) customDialog.findViewById(R.id.txt_score);
        txtScore.setText(new KhmerRender().renderKhmer(scoreShow) + " ៛");
        MyTextView txtGrade = (MyTextView) customDialog.findViewById(R.id.txt_grade);
        // Only 100,000,000, the tier for question 15, passes. Answering question 14 right and then
        // question 15 wrong leaves 50,000,000, which fails.
        if (score < 100000000) {
            txtGrade.setText(new KhmerRender().renderKhmer(getString(R.string.fail_level)));
            if (booleanSound)
                FailedPlayer();
        } else {
            txtGrade.setText(new KhmerRender().renderKhmer(getString(R.string.pass_level)));
            if (booleanSound)
                PerfectPlayer();
        }

        // Replay finishes this activity and starts it again with the same intent, so every counter
        // returns to its field default.
        Button btnplaynext = (Button) customDialog.findViewById(R.id.btn_replay);
        btnplaynext.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (booleanSound)
                    PopUpPlayer();
                customDialog.dismiss();
                finish();
                startActivity(getIntent());
                overridePendingTransition(R.anim.alpha, R.anim.alpha);

            }
        });

        // Home finishes the activity. The extra timer cancels sit inside the timed check, and any
        // exception from the cleanup is only printed.
        Button btnHome = (Button) customDialog.findViewById(R.id.btn_home);
        btnHome.setOnClickListener(new OnClickListener() {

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

                    if (booleanSound)
                        PopUpPlayer();

                } catch (Exception e) {
                    e.printStackTrace();
                }


                finish();

            }
        });

        // Share opens PostToWall without dismissing the result dialog.
        Button btnSharePost = (Button) customDialog.findViewById(R.id.btn_fb);
        btnSharePost.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (booleanSound)
                    PopUpPlayer();
                try {
                    Intent mIntent = new Intent(getApplicationContext(), PostToWall.class);
                    startActivity(mIntent);
                } catch (Exception e) {

                    e.printStackTrace();
                }

            }

        });
        customDialog.show();
    }

    // Show Dialog Resume
    private void showDialogResume() {
        // The resume dialog pauses the countdown but keeps resumeTimer, so "resume" continues from
        // the remaining time. waitTimer is cancelled in both modes.
        if (booleanTime) {
            countdownTimer.cancel();
        }
        waitTimer.cancel();
        waitTimer.purge();
        // Stops the dialog rebuild, so the dialogs now in the fields are the ones used for the
        // rest of this activity.
        timerTaskDialogShow.cancel();
        timerTaskDialogShow.purge();

        phoneVibrator();
        if (booleanSound)
            GamerOverPlayer();

        TextView btnResum = (TextView) customDialogResume.findViewById(R.id.btn_resum);
        btnResum.setText(new KhmerRender().renderKhmer(getString(R.string.resum_game)));
        btnResum.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialogResume.dismiss();
                if (booleanSound)
                    PopUpPlayer();
                // If the pause came during the 3 s gap after an answer, the advance task was
                // cancelled when the dialog opened. NextQuestion reschedules it here instead of
                // unlocking the answered question.
                if (answerPending) {
                    NextQuestion();
                    return;
                }

                if (booleanTime) {
                    // Restarts from the remaining time: pausing at 17,400 ms resumes with a 17,400
                    // ms countdown. A pause during a later question's entry animation cancels that
                    // question's unlock, so this button unlocks directly, and resumeTimer is then
                    // still the 30000 that NextQuestion set.
                    setupCountDownResume();
                    countdownTimer.start();
                }

                onResume();
                btnAnswer1.clearAnimation();
                btnAnswer2.clearAnimation();
                btnAnswer3.clearAnimation();
                btnAnswer4.clearAnimation();
                //Unlock buttons
                btnAnswer1.setEnabled(true);
                btnAnswer2.setEnabled(true);
                btnAnswer3.setEnabled(true);
                btnAnswer4.setEnabled(true);
                // Helpers are re-enabled by their counts, so a helper already used stays off.
                btnVisitor.setEnabled(help > 0);
                btnHalfHelp.setEnabled(helpboom > 0);
                btnHelpCall.setEnabled(helpcall > 0);
                buttonClearBackground();
            }
        });

        TextView btnReStart = (TextView) customDialogResume.findViewById(R.id.btn_restart);
        btnReStart.setText(new KhmerRender().renderKhmer(getString(R.string.restart_game)));

        btnReStart.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (booleanSound)
                    PopUpPlayer();
                customDialogResume.dismiss();
                // Restart relaunches the activity exactly as replay does.
                finish();
                startActivity(getIntent());
                overridePendingTransition(R.anim.alpha, R.anim.alpha);
            }

        });

        TextView btnLeave = (TextView) customDialogResume.findViewById(R.id.btn_finish);
        btnLeave.setText(new KhmerRender().renderKhmer(getString(R.string.leave_game)));

        // Leave stops the clock and the timers and finishes. Without sound it resets the held
        // player instead of playing a clip.
        btnLeave.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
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
                } catch (Exception e) {
                    e.printStackTrace();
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
     * Sets score to the prize for the current question number instead of adding to earlier prizes.
     * The ladder runs 10,000, 20,000, 30,000 and 50,000, then roughly doubles each step up to
     * 100,000,000; question 9, for example, gives 1,600,000. Each branch writes its formatted
     * label next to the amount by hand, so the two must be changed together.
     */
    private void MoneyGame() {
        score = 0;


        if (currentquestionnumb == 1) {
            score += 10000;
            String pointplus = "10,000";


            tvPoint.setText(new KhmerRender().renderKhmer(getString(R.string.point) + ":" + pointplus) + " " + "៛");


        } else if (currentquestionnumb == 2) {
            score += 20000;
            String pointplus = "20,000";


            tvPoint.setText(new KhmerRender().renderKhmer(getString(R.string.point) + ":" + pointplus) + " " + "៛");


        } else if (currentquestionnumb == 3) {
            score += 30000;
            String pointplus = "30,000";

            tvPoint.setText(new KhmerRender().renderKhmer(getString(R.string.point) + ":" + pointplus) + " " + "៛");


        } else if (currentquestionnumb == 4) {
            score += 50000;
            String pointplus = "50,000";


            tvPoint.setText(new KhmerRender().renderKhmer(getString(R.string.point) + ":" + pointplus) + " " + "៛");


        } else if (currentquestionnumb == 5) {
            score += 100000;
            String pointplus = "100,000";


            tvPoint.setText(new KhmerRender().renderKhmer(getString(R.string.point) + ":" + pointplus) + " " + "៛");


        } else if (currentquestionnumb == 6) {
            score += 200000;
            String pointplus = "200,000";


            tvPoint.setText(new KhmerRender().renderKhmer(getString(R.string.point) + ":" + pointplus) + " " + "៛");


        } else if (currentquestionnumb == 7) {
            score += 400000;
            String pointplus = "400,000";


            tvPoint.setText(new KhmerRender().renderKhmer(getString(R.string.point) + ":" + pointplus) + " " + "៛");


        } else if (currentquestionnumb == 8) {
            score += 800000;
            String pointplus = "800,000";


            tvPoint.setText(new KhmerRender().renderKhmer(getString(R.string.point) + ":" + pointplus) + " " + "៛");


        } else if (currentquestionnumb == 9) {
            score += 1600000;
            String pointplus = "1,600,000";


            tvPoint.setText(new KhmerRender().renderKhmer(getString(R.string.point) + ":" + pointplus) + " " + "៛");


        } else if (currentquestionnumb == 10) {
            score += 3200000;
            String pointplus = "3,200,000";


            tvPoint.setText(new KhmerRender().renderKhmer(getString(R.string.point) + ":" + pointplus) + " " + "៛");

        } else if (currentquestionnumb == 11) {
            score += 6400000;
            String pointplus = "6,400,000";


            tvPoint.setText(new KhmerRender().renderKhmer(getString(R.string.point) + ":" + pointplus) + " " + "៛");


        } else if (currentquestionnumb == 12) {
            score += 12500000;
            String pointplus = "12,500,000";


            tvPoint.setText(new KhmerRender().renderKhmer(getString(R.string.point) + ":" + pointplus) + " " + "៛");


        } else if (currentquestionnumb == 13) {
            score += 25000000;
            String pointplus = "25,000,000";


            tvPoint.setText(new KhmerRender().renderKhmer(getString(R.string.point) + ":" + pointplus) + " " + "៛");


        } else if (currentquestionnumb == 14) {
            score += 50000000;
            String pointplus = "50,000,000";


            tvPoint.setText(new KhmerRender().renderKhmer(getString(R.string.point) + ":" + pointplus) + " " + "៛");


        } else {
            // Question numbers from 15 up land here, and with qid starting at 15 the last question
            // is number 15.
            score += 100000000;
            String pointplus = "100,000,000";


            tvPoint.setText(new KhmerRender().renderKhmer(getString(R.string.point) + ":" + pointplus) + " " + "៛");


        }


    }

    // Help 50-50 Boom Halp
    private void FiftyPercentHelp() {

        // Hides two options for the current question only. The countdown keeps running during the
        // 50:50, and NextQuestion makes all four visible again.
        if (booleanSound)
            BoomPlayer();

        String rightAnswer = currentquestion.getANSWER().trim();
        // Exactly two options are hidden, and which two is fixed for each correct slot: correct 1
        // hides 2 and 3, correct 2 hides 1 and 3, correct 3 hides 1 and 4, and otherwise 1 and 3
        // are hidden. Hidden buttons are made visible again in NextQuestion.
        if (rightAnswer.equalsIgnoreCase(answer1)) {
            // Hiding uses INVISIBLE, not GONE, so the remaining buttons keep their positions.
            btnAnswer2.setVisibility(View.INVISIBLE);
            btnAnswer3.setVisibility(View.INVISIBLE);

        } else if (rightAnswer.equalsIgnoreCase(answer2)) {
            btnAnswer1.setVisibility(View.INVISIBLE);
            btnAnswer3.setVisibility(View.INVISIBLE);

        } else if (rightAnswer.equalsIgnoreCase(answer3)) {
            btnAnswer1.setVisibility(View.INVISIBLE);
            btnAnswer4.setVisibility(View.INVISIBLE);
        } else {
            btnAnswer1.setVisibility(View.INVISIBLE);
            btnAnswer3.setVisibility(View.INVISIBLE);
        }

    }

    // Show random audience percentages for each answer
    private void showDialogVisitorHelp() {

        // Pauses the countdown and any pending task like the pause dialog does, then fills in
        // fixed figures that put the correct slot highest.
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
        MyTextView btnReturn = (MyTextView) customDialogVisitorHelp.findViewById(R.id.btn_return_visitor);
        btnReturn.setText(new KhmerRender().renderKhmer(getString(R.string.return_back)));
        // Return resumes from resumeTimer and unlocks the answers. The helper buttons are left as
        // they were when the dialog opened.
        btnReturn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialogVisitorHelp.dismiss();
                if (booleanSound)
                    PopUpPlayer();
                if (booleanTime) {
                    setupCountDownResume();
                    countdownTimer.start();
                }

                onResume();
                btnAnswer1.clearAnimation();
                btnAnswer2.clearAnimation();
                btnAnswer3.clearAnimation();
                btnAnswer4.clearAnimation();
                //Unlock buttons
                btnAnswer1.setEnabled(true);
                btnAnswer2.setEnabled(true);
                btnAnswer3.setEnabled(true);
                btnAnswer4.setEnabled(true);
                buttonClearBackground();
            }
        });
        //Show Percentage
        TextView txtA = (TextView) customDialogVisitorHelp.findViewById(R.id.txt_a);
        TextView txtB = (TextView) customDialogVisitorHelp.findViewById(R.id.txt_b);
        TextView txtC = (TextView) customDialogVisitorHelp.findViewById(R.id.txt_c);
        TextView txtD = (TextView) customDialogVisitorHelp.findViewById(R.id.percent_d);

        ImageView imageA = (ImageView) customDialogVisitorHelp.findViewById(R.id.image_a_percent);
        ImageView imageB = (ImageView) customDialogVisitorHelp.findViewById(R.id.image_b_percent);
        ImageView imageC = (ImageView) customDialogVisitorHelp.findViewById(R.id.image_c_percent);
        ImageView imageD = (ImageView) customDialogVisitorHelp.findViewById(R.id.image_d_percent);

        MyTextView txtTitle = (MyTextView) customDialogVisitorHelp.findViewById(R.id.txt_visitor_help_title);
        txtTitle.setText(new KhmerRender().renderKhmer(getString(R.string.visitor_help)));
        Random ranPercentInt = new Random();

        // Picks one of three fixed layouts when the correct slot is A or B. The values are not
        // computed from the question.
        int percentIntNumber = ranPercentInt.nextInt(3);

        // Picks one of four layouts when the correct slot is C or D.
        int percentNumber = ranPercentInt.nextInt(4);
        String rightAnswer = currentquestion.getANSWER().trim();
        // The correct slot always gets the top figure: A, C and D get the ninety-five string and B
        // the eighty string. For C and D the other figures depend on percentNumber.
        if (rightAnswer.equalsIgnoreCase(answer1)) {
            // Example: with the correct answer in slot A and percentIntNumber 1, the dialog shows
            // A ninetyfive, B fifteenfive, C sixty and D forty, each with its matching image.
            txtA.setText(getString(R.string.ninetyfive_percent));
            imageA.setBackgroundResource(R.drawable.percent);
            if (percentIntNumber == 0) {
                txtB.setText(getString(R.string.ninety_percent));
                txtC.setText(getString(R.string.twenty_percent));
                txtD.setText(getString(R.string.fourty_percent));
                imageB.setBackgroundResource(R.drawable.ninetypercent);
                imageC.setBackgroundResource(R.drawable.twenty);
                imageD.setBackgroundResource(R.drawable.fourtypercent);


            } else if (percentIntNumber == 1) {
                txtB.setText(getString(R.string.fifteenfive_percent));
                txtC.setText(getString(R.string.sixty_percent));
                txtD.setText(getString(R.string.fourty_percent));
                imageB.setBackgroundResource(R.drawable.fifteenpercent);
                imageC.setBackgroundResource(R.drawable.sixtypercent);
                imageD.setBackgroundResource(R.drawable.fourtypercent);

            } else if (percentIntNumber == 2) {
                txtB.setText(getString(R.string.ninety_percent));
                txtC.setText(getString(R.string.eighty_percent));
                txtD.setText(getString(R.string.seventy_percent));
                imageB.setBackgroundResource(R.drawable.ninetypercent);
                imageC.setBackgroundResource(R.drawable.eightypercent);
                imageD.setBackgroundResource(R.drawable.seventypercent);

            }

        } else if (rightAnswer.equalsIgnoreCase(answer2)) {
            // With the correct answer in slot B, B gets the eighty figure in every branch, and A,
            // C and D vary with percentIntNumber.
            txtB.setText(getString(R.string.eighty_percent));
            imageB.setBackgroundResource(R.drawable.eightypercent);
            if (percentIntNumber == 0) {
                txtA.setText(getString(R.string.seventy_percent));
                txtC.setText(getString(R.string.twenty_percent));
                txtD.setText(getString(R.string.fourty_percent));
                imageA.setBackgroundResource(R.drawable.seventypercent);
                imageC.setBackgroundResource(R.drawable.twenty);
                imageD.setBackgroundResource(R.drawable.fourtypercent);


            } else if (percentIntNumber == 1) {
                txtA.setText(getString(R.string.fifteenfive_percent));
                txtC.setText(getString(R.string.sixty_percent));
                txtD.setText(getString(R.string.fourty_percent));
                imageA.setBackgroundResource(R.drawable.fifteenpercent);
                imageC.setBackgroundResource(R.drawable.sixtypercent);
                imageD.setBackgroundResource(R.drawable.fourtypercent);

            } else if (percentIntNumber == 2) {
                txtA.setText(getString(R.string.ten_percent));
                txtC.setText(getString(R.string.twenty_percent));
                txtD.setText(getString(R.string.fourty_percent));
                imageA.setBackgroundResource(R.drawable.tenpercent);
                imageC.setBackgroundResource(R.drawable.twenty);
                imageD.setBackgroundResource(R.drawable.fourtypercent);

            }

        } else if (rightAnswer.equalsIgnoreCase(answer3)) {

            // Every branch sets all four texts and all four images, so no figure is left over from
            // an earlier use of this reused dialog.
            if (percentNumber == 0) {

                txtA.setText(getString(R.string.twenty_percent));
                txtB.setText(getString(R.string.ninety_percent));
                txtC.setText(getString(R.string.ninetyfive_percent));
                txtD.setText(getString(R.string.fourty_percent));

                imageA.setBackgroundResource(R.drawable.twenty);
                imageB.setBackgroundResource(R.drawable.ninetypercent);
                imageC.setBackgroundResource(R.drawable.percent);
                imageD.setBackgroundResource(R.drawable.fourtypercent);

            } else if (percentNumber == 1) {


                txtA.setText(getString(R.string.eighty_percent));
                txtB.setText(getString(R.string.twenty_percent));
                txtC.setText(getString(R.string.ninetyfive_percent));
                txtD.setText(getString(R.string.sixty_percent));

                imageA.setBackgroundResource(R.drawable.eightypercent);
                imageB.setBackgroundResource(R.drawable.twenty);
                imageC.setBackgroundResource(R.drawable.percent);
                imageD.setBackgroundResource(R.drawable.sixtypercent);

            } else if (percentNumber == 2) {

                txtA.setText(getString(R.string.eighty_percent));
                txtB.setText(getString(R.string.ninety_percent));
                txtC.setText(getString(R.string.ninetyfive_percent));
                txtD.setText(getString(R.string.fourty_percent));

                imageA.setBackgroundResource(R.drawable.eightypercent);
                imageB.setBackgroundResource(R.drawable.ninetypercent);
                imageC.setBackgroundResource(R.drawable.percent);
                imageD.setBackgroundResource(R.drawable.fourtypercent);

            } else if (percentNumber == 3) {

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

            // This last branch covers slot D, and also any answer that matched none of the first
            // three slots.
            if (percentNumber == 0) {


                txtA.setText(getString(R.string.fourty_percent));
                txtB.setText(getString(R.string.ninety_percent));
                txtC.setText(getString(R.string.twenty_percent));
                txtD.setText(getString(R.string.ninetyfive_percent));

                imageA.setBackgroundResource(R.drawable.fourtypercent);
                imageB.setBackgroundResource(R.drawable.ninetypercent);
                imageC.setBackgroundResource(R.drawable.twenty);
                imageD.setBackgroundResource(R.drawable.percent);

            } else if (percentNumber == 1) {


                txtA.setText(getString(R.string.eighty_percent));
                txtB.setText(getString(R.string.ten_percent));
                txtC.setText(getString(R.string.twenty_percent));
                txtD.setText(getString(R.string.ninetyfive_percent));


                imageA.setBackgroundResource(R.drawable.eightypercent);
                imageB.setBackgroundResource(R.drawable.tenpercent);
                imageC.setBackgroundResource(R.drawable.twenty);
                imageD.setBackgroundResource(R.drawable.percent);


            } else if (percentNumber == 2) {

                txtA.setText(getString(R.string.eighty_percent));
                txtB.setText(getString(R.string.ten_percent));
                txtC.setText(getString(R.string.fourty_percent));
                txtD.setText(getString(R.string.ninetyfive_percent));

                imageA.setBackgroundResource(R.drawable.eightypercent);
                imageB.setBackgroundResource(R.drawable.tenpercent);
                imageC.setBackgroundResource(R.drawable.fourtypercent);
                imageD.setBackgroundResource(R.drawable.percent);

            } else if (percentNumber == 3) {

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

        // The dialog is shown only after all its texts and images are set.
        customDialogVisitorHelp.show();
    }

    // Show Call Friend
    private void showDialogCallHelp() {
        // Pauses the clock, the pending task and the dialog rebuild, then wires the nine contact
        // images. Each image closes this dialog and opens the answer dialog with its own index
        // from 1 to 9.
        if (booleanTime) {
            countdownTimer.cancel();
        }
        waitTimer.cancel();
        waitTimer.purge();
        timerTaskDialogShow.cancel();
        timerTaskDialogShow.purge();
        phoneVibrator();

        MyTextView txtTitle = (MyTextView) customDialogCallHelp.findViewById(R.id.txt_call_help_title);
        txtTitle.setText(new KhmerRender().renderKhmer(getString(R.string.call_help)));

        ImageView chunNath = (ImageView) customDialogCallHelp.findViewById(R.id.chun_nath);
        chunNath.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(1);
            }
        });
        ImageView sinSisamuth = (ImageView) customDialogCallHelp.findViewById(R.id.sin_sisamuth);
        sinSisamuth.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(2);
            }
        });
        ImageView kevSarath = (ImageView) customDialogCallHelp.findViewById(R.id.kev_sarath);
        kevSarath.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(3);
            }
        });

        ImageView rosSereysothea = (ImageView) customDialogCallHelp.findViewById(R.id.ros_sereysothea);
        rosSereysothea.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(4);
            }
        });

        ImageView penRon = (ImageView) customDialogCallHelp.findViewById(R.id.pen_ron);
        penRon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(5);
            }
        });

        ImageView huyMeas = (ImageView) customDialogCallHelp.findViewById(R.id.huy_meas);
        huyMeas.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(6);
            }
        });

        ImageView itsnossnea = (ImageView) customDialogCallHelp.findViewById(R.id.btn_itsnossnea);
        itsnossnea.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(7);
            }
        });

        ImageView borachaydobtes = (ImageView) customDialogCallHelp.findViewById(R.id.btn_baracheykrobtes);
        borachaydobtes.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(8);
            }
        });

        ImageView kompolmonos = (ImageView) customDialogCallHelp.findViewById(R.id.btn_kompolmonos);
        kompolmonos.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(9);
            }
        });
        customDialogCallHelp.show();

    }

    //Show Answer from friend
    private void showDialogAnserCall(final int callNumber) {

        // Pauses again, because this dialog can also be reached straight from the contact picker;
        // cancelling an already cancelled timer has no effect.
        if (booleanTime) {
            countdownTimer.cancel();
        }
        waitTimer.cancel();
        waitTimer.purge();
        timerTaskDialogShow.cancel();
        timerTaskDialogShow.purge();
        phoneVibrator();
        if (booleanSound)
            PickUpPlayer();
        MyTextView txtClose = (MyTextView) customDialogAnswerCall.findViewById(R.id.btn_close_call_answer);
        txtClose.setText(new KhmerRender().renderKhmer(getString(R.string.close_call)));
        // Close resumes the countdown from resumeTimer and unlocks the answers. The helper buttons
        // stay as they were.
        txtClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialogAnswerCall.dismiss();
                if (booleanSound)
                    PopUpPlayer();
                if (booleanTime) {
                    setupCountDownResume();
                    countdownTimer.start();
                }

                onResume();
                btnAnswer1.clearAnimation();
                btnAnswer2.clearAnimation();
                btnAnswer3.clearAnimation();
                btnAnswer4.clearAnimation();
                //Unlock buttons
                btnAnswer1.setEnabled(true);
                btnAnswer2.setEnabled(true);
                btnAnswer3.setEnabled(true);
                btnAnswer4.setEnabled(true);
                buttonClearBackground();
            }
        });
        MyTextView txtCallAnswer = (MyTextView) customDialogAnswerCall.findViewById(R.id.txt_answercall_title);
        txtCallAnswer.setText(new KhmerRender().renderKhmer(getString(R.string.call_help)));
        MyTextView txtAnswer = (MyTextView) customDialogAnswerCall.findViewById(R.id.txt_answer_call);
        ImageView imageCallName = (ImageView) customDialogAnswerCall.findViewById(R.id.image_call_name);

        // callNumber picks the portrait, and any value outside 1 to 8 gets the ninth.
        if (callNumber == 1) {
            imageCallName.setBackgroundResource(R.drawable.beysachko);

        } else if (callNumber == 2) {
            imageCallName.setBackgroundResource(R.drawable.borosortlet);

        } else if (callNumber == 3) {
            imageCallName.setBackgroundResource(R.drawable.kompolnaksomtean);

        } else if (callNumber == 4) {
            imageCallName.setBackgroundResource(R.drawable.nisetpdachsongkha);

        } else if (callNumber == 5) {
            imageCallName.setBackgroundResource(R.drawable.tangpuhou);

        } else if (callNumber == 6) {
            imageCallName.setBackgroundResource(R.drawable.superman);

        } else if (callNumber == 7) {
            imageCallName.setBackgroundResource(R.drawable.itsmossnea);

        } else if (callNumber == 8) {
            imageCallName.setBackgroundResource(R.drawable.boracheykrobtes);

        } else {
            imageCallName.setBackgroundResource(R.drawable.kompolmnos);

        }
        String rightAnswer = currentquestion.getANSWER().trim();
        // The reply always names the slot that holds the right answer: if the shuffle put it in
        // slot C, the text starts with "C ".
        if (rightAnswer.equalsIgnoreCase(answer1)) {

            txtAnswer.setText(new KhmerRender().renderKhmer("A " + getString(R.string.right_answer)));

        } else if (rightAnswer.equalsIgnoreCase(answer2)) {
            txtAnswer.setText(new KhmerRender().renderKhmer("B " + getString(R.string.right_answer)));


        } else if (rightAnswer.equalsIgnoreCase(answer3)) {
            txtAnswer.setText(new KhmerRender().renderKhmer("C " + getString(R.string.right_answer)));

        } else {

            txtAnswer.setText(new KhmerRender().renderKhmer("D " + getString(R.string.right_answer)));
        }
        customDialogAnswerCall.show();

    }

    // Back key opens the resume dialog
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is consumed every time, so it never closes the activity. It opens the pause dialog
        // only once the first question has unlocked.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (pauseEnabled) {
                exitApp();

            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // show the resume dialog
    private void exitApp() {
        // Opens the pause dialog; Back and onPause both go through here.
        showDialogResume();
    }

}
