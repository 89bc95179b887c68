/*
 * Runs one round of a timed multiple-choice quiz. Each question is read through
 * HistoryDatabaseHelper, its four options are shuffled onto four buttons, and a tap is checked
 * against the question's answer text. Control moves from setQuestionView to a 2800 ms enable step,
 * then to onClick, then to NextQuestion's 3000 ms wait, and repeats until fifteen questions are
 * used, a wrong answer spends the single life or the 30-second clock runs out, when showDialog
 * ends the round. Shared fields hold the shown options, prize, lives and help flags, and
 * java.util.Timer objects plus a CountDownTimer keep those steps in order. Three one-use helps, a
 * pause dialog on Back or on leaving the app, sounds, vibration and Mobile Ads banner and
 * interstitial ads all hang off this flow.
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
import com.valvirel.databasegetegorykh.HistoryDatabaseHelper;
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
 * setEventListener wires to onClick.
 */
public class HistoryActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Delay in ms between an answer tap and the next question or the game-over dialog, during
     * which the right and wrong backgrounds stay on screen.
     */
    private static final int WAIT_TIME = 3000;
    /**
     * Reloaded from the database helper by every setQuestionView call; only its first element is
     * ever read.
     */
    List<Question> quesList;
    /**
     * Number of the question on screen, counting from 1; setQuestionView increments it before
     * display and MoneyGame maps it to a prize.
     */
    int currentquestionnumb = 0;
    /**
     * Prize for the most recent correct answer, not a running sum: MoneyGame overwrites it, a
     * wrong answer leaves it as it was, and at game over it is compared with the stored best
     * score.
     */
    private int score = 0;
    /**
     * Questions still to be set: setQuestionView lowers it after each question, so the fifteenth
     * question leaves it at 0 and NextQuestion then ends the round.
     */
    private int qid = 15;
    private Question currentquestion;
    private HistoryDatabaseHelper databaseHelper;
    private MyTextView tvquestion, btnAnswer1, btnAnswer2, btnAnswer3, btnAnswer4, btnVisitor, btnHalfHelp, btnHelpCall;
    private MyTextView tvPoint, tvHelping;
    private MyTextView tvTime;
    /**
     * Trimmed option texts in button order, with answer1 for the top button; every right-or-wrong
     * check and every help compares the question's answer against these, not against the OPTA to
     * OPTD order.
     */
    private String answer1, answer2, answer3, answer4;
    private MediaPlayer mediaPlayer;
    private Vibrator vibrate;
    private SharedPreferences prefs;
    private boolean booleanSound, booleanVibrator;
    private boolean booleanTime, booleanshowAd;
    /**
     * Holds the pending step of the question cycle: the 2800 ms enable task, the 3000 ms move to
     * the next question, or the 400 ms ad task. Several paths cancel it, and a cancelled
     * java.util.Timer cannot schedule again, so each new schedule creates a fresh Timer.
     */
    private Timer waitTimer;
    private CountDownTimer countdownTimer;
    private AdView mAdView;
    private GameTimer gametimer;
    private SharedPreferenceSave sharedPreferenceSave;
    /**
     * Lives left. It starts at 1, so the first wrong answer drops it to 0 and NextQuestion ends
     * the round instead of showing another question.
     */
    private int live = 1;
    /**
     * Help flags are above 0 while unused and set to 0 once spent: help for the visitor help,
     * helpboom for fifty-fifty, helpcall for the call help. The enable step keeps the button of a
     * spent help disabled.
     */
    private int help = 1;
    private int helpboom = 1;
    private int helpcall = 1;
    private Animation animSlideButton = null;
    private Animation animSlideButton1 = null;
    private Animation animSlideButton2 = null;
    private Animation animSlideButton3 = null;
    /**
     * Best score read back from preferences just before deciding whether to overwrite it.
     */
    private int scroreplay;
    private Animation animationSlidQuestion = null, animationSlidCorrect = null;
    private Dialog customDialog = null;
    private Dialog customDialogResume = null;
    private Dialog customDialogVisitorHelp = null;
    private Dialog customDialogCallHelp = null;
    private Dialog customDialogAnswerCall = null;
    private Timer timerTaskDialogShow;
    /**
     * Becomes true once a question's buttons are enabled, and NextQuestion clears it until the
     * next question's buttons are enabled. onKeyDown only opens the pause dialog while it is true.
     */
    private boolean pauseEnabled = false;
    private InterstitialAd mInterstitialAd;

    /**
     * Milliseconds left on the clock at its last tick, rewritten every 100 ms, and the length of
     * the countdown rebuilt when a pause or help dialog is closed.
     */
    long resumeTimer;

    private final String TAG = HistoryActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Started before anything else, so the first dialog build, one second in, comes before the
        // 2800 ms step that enables the buttons able to open a dialog.
        initDialogShow();
        setContentView(R.layout.activity_main);
        mediaPlayer = new MediaPlayer();
        sharedPreferenceSave = new SharedPreferenceSave();
        // Settings and the best score share the MyPrefsFile preferences; each toggle reads as on
        // when it has never been stored.
        prefs = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        booleanSound = prefs.getBoolean("toggleButton", true);
        booleanVibrator = prefs.getBoolean("toggleButtonVibrator", true);
        booleanTime = prefs.getBoolean("toggleButtonTime", true);
        booleanshowAd = prefs.getBoolean("ADSCALTURE", true); //Interstitial ad is shown once on game over
        if (booleanSound) {
            mediaPlayer.release();
        }
        // The countdown is built only when the timer option is on, so countdownTimer stays null
        // otherwise and each use of it in this class sits behind a booleanTime check. Its ticks
        // read tvTime only after it starts, which is after init has assigned that view.
        if (booleanTime) {
            gametimer = new GameTimer(this);
            setupCountDown();
        }
        // init assigns the views and the database helper that setQuestionView uses next.
        init();
        // setQuestionView must come before showAnimation.
        setQuestionView();
        setEventListener();
        showAnimation();
        // Assigned here, before any answer tap or dialog can call phoneVibrator.
        vibrate = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        //Load interstitial ad
        showInstitialAd();
        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        //Banner ad.
        mAdView = findViewById(R.id.adView);
        // Banner request for the adView in the layout; the listener below acts only on a
        // successful load.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //Mobile ad listener.
        mAdView.setAdListener(new AdListener() {
            public void onAdLoaded() {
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
     * Requests one interstitial with the ad unit in R.string.interstitial_adm when the activity is
     * created. The callback stores it on success and clears the field on failure, and nothing here
     * retries a failed load, so game over shows an ad only if this single load has finished by
     * then.
     */
    private void showInstitialAd() {
        //Interstitial ad.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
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
     * Shows the loaded interstitial, or only logs when none has loaded; NextQuestion calls it 400
     * ms after the game-over dialog opens when the ad setting is on.
     */
    public void displayInterstitial() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

    /**
     * Rebuilds all five dialogs on the UI thread every second, starting one second after onCreate,
     * until timerTaskDialogShow is cancelled. Until the first tick the dialog fields are null, so
     * no dialog method may run earlier. Once showDialog, showDialogResume, showDialogVisitorHelp,
     * showDialogCallHelp or showDialogAnserCall cancels this timer, the last built set of dialogs
     * is kept for the rest of the activity.
     */
    private void initDialogShow() {
        timerTaskDialogShow = new Timer();
        timerTaskDialogShow.scheduleAtFixedRate(new TimerTask() {

            @Override
            public void run() {
                HistoryActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // While any dialog is showing, the rebuild is skipped, so the field still
                        // points at the shown dialog and that dialog's dismiss calls reach it.
                        if (dialogOpen()) {
                            return;
                        }
                        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        //Dialog Game over
                        customDialog = new Dialog(HistoryActivity.this, R.style.ThemeDialogCustom);
                        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        customDialog.setCancelable(false);
                        customDialog.setContentView(R.layout.message_popup);
                        //Dialog Resume
                        customDialogResume = new Dialog(HistoryActivity.this, R.style.ThemeDialogCustom);
                        customDialogResume.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        customDialogResume.setCancelable(false);
                        customDialogResume.setContentView(R.layout.resume_popup);
                        //Dialog visitor help
                        customDialogVisitorHelp = new Dialog(HistoryActivity.this, R.style.ThemeDialogCustom);
                        customDialogVisitorHelp.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        customDialogVisitorHelp.setCancelable(false);
                        customDialogVisitorHelp.setContentView(R.layout.visitor_popup);
                        //Dialog Call Help
                        customDialogCallHelp = new Dialog(HistoryActivity.this, R.style.ThemeDialogCustom);
                        customDialogCallHelp.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        customDialogCallHelp.setCancelable(false);
                        customDialogCallHelp.setContentView(R.layout.help_call_popup);
                        //Dialog Answer Call
                        customDialogAnswerCall = new Dialog(HistoryActivity.this, R.style.ThemeDialogCustom);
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
        // Checking customDialog for null covers all five, since the rebuild assigns them together
        // in one UI-thread run; before the first tick this returns false.
        return customDialog != null && (customDialog.isShowing() || customDialogResume.isShowing()
                || customDialogVisitorHelp.isShowing() || customDialogCallHelp.isShowing()
                || customDialogAnswerCall.isShowing());
    }


    /**
     * Plays the question-start clip on a new MediaPlayer from MediaPlayer.create, which returns it
     * already prepared, so start plays at once. The completion listener resets and releases that
     * player. The field keeps only the latest player, so an earlier clip can still be playing when
     * a new one starts.
     */
    private void StartUpQuestion() {
        mediaPlayer = MediaPlayer.create(this, R.raw.start_q);
        mediaPlayer.start();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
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
     * Wrong-answer clip, using the same create, start and release-on-completion pattern as
     * StartUpQuestion.
     */
    private void WrongPlayer() {
        mediaPlayer = MediaPlayer.create(this, R.raw.wrong);
        mediaPlayer.start();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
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
     * Right-answer clip, played from onClick when the tapped button holds the answer.
     */
    private void RightPlayer() {
        mediaPlayer = MediaPlayer.create(this, R.raw.correct);
        mediaPlayer.start();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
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
     * Ringing clip, played when the call help button is tapped.
     */
    private void CallPlayer() {
        mediaPlayer = MediaPlayer.create(this, R.raw.call);
        mediaPlayer.start();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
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
     * Pickup clip, played when the answer dialog of the call help opens.
     */
    private void PickUpPlayer() {
        mediaPlayer = MediaPlayer.create(this, R.raw.pickup);
        mediaPlayer.start();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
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
     * Played by the game-over dialog when the grade is fail.
     */
    private void FailedPlayer() {
        mediaPlayer = MediaPlayer.create(this, R.raw.failed);
        mediaPlayer.start();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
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
     * Played by the game-over dialog when the grade is pass.
     */
    private void PerfectPlayer() {
        mediaPlayer = MediaPlayer.create(this, R.raw.perfect);
        mediaPlayer.start();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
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
     * Played when the pause dialog or the visitor help dialog opens, not by the game-over dialog.
     */
    private void GamerOverPlayer() {
        mediaPlayer = MediaPlayer.create(this, R.raw.gamover);
        mediaPlayer.start();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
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
     * Played when the fifty-fifty help hides two buttons.
     */
    private void BoomPlayer() {
        mediaPlayer = MediaPlayer.create(this, R.raw.boom);
        mediaPlayer.start();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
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
     * Played on dialog button taps such as Replay, Home, Share, Resume and Return.
     */
    private void PopUpPlayer() {
        mediaPlayer = MediaPlayer.create(this, R.raw.pop_up);
        mediaPlayer.start();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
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
     * Also called directly by the close handlers of the pause and help dialogs; it only runs the
     * superclass step.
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
            // isFinishing stops the pause dialog from opening while Replay, Home or Leave is
            // closing the activity, and dialogOpen stops a second dialog from opening over one
            // already shown.
            exitApp();
        }
    }

    /**
     * Stops the dialog rebuild timer and the countdown, so neither keeps ticking into a destroyed
     * activity.
     */
    @Override
    protected void onDestroy() {
        timerTaskDialogShow.cancel();
        if (booleanTime) {
            countdownTimer.cancel();
        }
        if (!booleanSound) {
            mediaPlayer.release();
        }
        super.onDestroy();
    }

    /**
     * Looks up the views once per activity and creates the database helper that each
     * setQuestionView call reads from.
     */
    public void init() {
        databaseHelper = new HistoryDatabaseHelper(this);
        tvTime = findViewById(R.id.txtduration);
        tvPoint = findViewById(R.id.txtpoint);
        tvHelping = findViewById(R.id.txt_help);
        // The score label shows 0 until the first correct answer lets MoneyGame replace it.
        tvPoint.setText(new KhmerRender().renderKhmer(getString(R.string.point) + ":" + "0") + " \u17db");
        tvHelping.setText(new KhmerRender().renderKhmer(getString(R.string.helping)));
        tvquestion = findViewById(R.id.txtquestion);
        btnAnswer1 = findViewById(R.id.btnanswer1);
        btnAnswer2 = findViewById(R.id.btnanswer2);
        btnAnswer3 = findViewById(R.id.btnanswer3);
        btnAnswer4 = findViewById(R.id.btnanswer4);

        btnVisitor = findViewById(R.id.txt_visitorhelp);
        btnHalfHelp = findViewById(R.id.txt_50percenthelp);
        btnHelpCall = findViewById(R.id.txt_callhelp);
        // The clock label is made invisible rather than gone, so its layout space is kept when the
        // timer option is off.
        if (!booleanTime) {
            tvTime.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Vibrates for 500 ms on answer taps and when a dialog opens, only while the vibration option
     * is on.
     */
    private void phoneVibrator() {
        if (booleanVibrator) {
            vibrate.vibrate(500);
        }
    }

    /**
     * Picks one of four entry animations at random for the question text, for example push_down_in
     * when nextInt returns 2, then runs the button animations.
     */
    private void showAnimation() {
        int animations[] = {R.anim.slide_in_right, R.anim.slide_in_left, R.anim.push_down_in, R.anim.animation};
        Random random = new Random();
        int ranumInstead = random.nextInt(animations.length);
        animationSlidQuestion = AnimationUtils.loadAnimation(this.getApplicationContext(), animations[ranumInstead]);
        tvquestion.startAnimation(animationSlidQuestion);
        buttonAnimation();
    }

    /**
     * Disables all seven buttons before their entry animations. For a new question they come back
     * on only through setQuestionView's 2800 ms task.
     */
    private void buttonAnimation() {
        //disable buttons while the animation runs
        btnAnswer1.setEnabled(false);
        btnAnswer2.setEnabled(false);
        btnAnswer3.setEnabled(false);
        btnAnswer4.setEnabled(false);

        btnVisitor.setEnabled(false);
        btnHalfHelp.setEnabled(false);
        btnHelpCall.setEnabled(false);

        // Each answer button gets its own animation resource.
        animSlideButton = AnimationUtils.loadAnimation(this.getApplicationContext(),
                R.anim.push_up_in);
        animSlideButton1 = AnimationUtils.loadAnimation(this.getApplicationContext(),
                R.anim.push_up_in1);
        animSlideButton2 = AnimationUtils.loadAnimation(this.getApplicationContext(),
                R.anim.push_up_in2);
        animSlideButton3 = AnimationUtils.loadAnimation(this.getApplicationContext(),
                R.anim.push_up_in3);
        // Start animation button answer 1,2,3,4
        btnAnswer1.startAnimation(animSlideButton);
        btnAnswer2.startAnimation(animSlideButton1);
        btnAnswer3.startAnimation(animSlideButton2);
        btnAnswer4.startAnimation(animSlideButton3);

        // The 400 ms start sound has its own timer, so waitTimer keeps setQuestionView's enable
        // task and cancel calls on waitTimer reach it.
        Timer soundTimer = new Timer();
        // The start sound plays 400 ms into the entry animation when sound is on; a failure is
        // only printed, so the question still goes ahead.
        soundTimer.schedule(new TimerTask() {

            @Override
            public void run() {
                HistoryActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (booleanSound) {
                                StartUpQuestion();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }, 400);

    }

    /**
     * Shows the next question: it raises the counter, reloads the question list, takes its first
     * element, shuffles the four options onto the buttons and schedules the enable step. It does
     * not start the entry animation, so callers follow it with showAnimation.
     */
    public void setQuestionView() {
        currentquestionnumb++;
        quesList = databaseHelper.getAllQuestions();
        // getAllQuestions is called again for every question and only index 0 is read, so which
        // question appears depends on the order the helper returns; an empty list throws here.
        currentquestion = quesList.get(0);

        // The question text is prefixed with its number, for example "3." for the third question.
        tvquestion.setText(new KhmerRender().renderKhmer(currentquestionnumb + "." + currentquestion.getQUESTION())); //show question

        String OPTA = currentquestion.getOPTA();
        String OPTB = currentquestion.getOPTB();
        String OPTC = currentquestion.getOPTC();
        String OPTD = currentquestion.getOPTD();
        Random random = new Random();
        // Picks one of four fixed orders. For example, 1 puts OPTB, OPTC, OPTA and OPTD on buttons
        // 1 to 4 and gives answer1 to answer4 the same texts trimmed, so if the answer text is
        // OPTA, button 3 is the right one.
        int ranumInstead = random.nextInt(4);
        //Random show the value of button answer
        if (ranumInstead == 0) {
            btnAnswer1.setText(new KhmerRender().renderKhmer("A." + OPTD));
            btnAnswer2.setText(new KhmerRender().renderKhmer("B." + OPTB));
            btnAnswer3.setText(new KhmerRender().renderKhmer("C\u200b." + OPTC));
            btnAnswer4.setText(new KhmerRender().renderKhmer("D\u200b." + OPTA));
            // Labels and answerN fields follow the same order in every branch; onClick and the
            // helps read only answerN to find the right button.
            answer1 = currentquestion.getOPTD().trim();
            answer2 = currentquestion.getOPTB().trim();
            answer3 = currentquestion.getOPTC().trim();
            answer4 = currentquestion.getOPTA().trim();
        } else if (ranumInstead == 1) {
            btnAnswer1.setText(new KhmerRender().renderKhmer("A." + OPTB));
            btnAnswer2.setText(new KhmerRender().renderKhmer("B." + OPTC));
            btnAnswer3.setText(new KhmerRender().renderKhmer("C\u200b." + OPTA));
            btnAnswer4.setText(new KhmerRender().renderKhmer("D\u200b." + OPTD));
            answer1 = currentquestion.getOPTB().trim();
            answer2 = currentquestion.getOPTC().trim();
            answer3 = currentquestion.getOPTA().trim();
            answer4 = currentquestion.getOPTD().trim();
        } else if (ranumInstead == 2) {
            btnAnswer1.setText(new KhmerRender().renderKhmer("A." + OPTC));
            btnAnswer2.setText(new KhmerRender().renderKhmer("B\u200b." + OPTA));
            btnAnswer3.setText(new KhmerRender().renderKhmer("C\u200b." + OPTD));
            btnAnswer4.setText(new KhmerRender().renderKhmer("D\u200b." + OPTB));
            answer1 = currentquestion.getOPTC().trim();
            answer2 = currentquestion.getOPTA().trim();
            answer3 = currentquestion.getOPTD().trim();
            answer4 = currentquestion.getOPTB().trim();
        } else if (ranumInstead == 3) {
            btnAnswer1.setText(new KhmerRender().renderKhmer("A." + OPTA));
            btnAnswer2.setText(new KhmerRender().renderKhmer("B\u200b." + OPTD));
            btnAnswer3.setText(new KhmerRender().renderKhmer("C\u200b." + OPTB));
            btnAnswer4.setText(new KhmerRender().renderKhmer("D\u200b." + OPTC));
            answer1 = currentquestion.getOPTA().trim();
            answer2 = currentquestion.getOPTD().trim();
            answer3 = currentquestion.getOPTB().trim();
            answer4 = currentquestion.getOPTC().trim();
        }
        // Fires 2800 ms after the question is set, once the slide-in animations end. It enables
        // the answer buttons and the unused help buttons, starts the clock and sets pauseEnabled,
        // so nothing can be answered, timed or paused before then.
        waitTimer = new Timer();
        waitTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                HistoryActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //Enable answer buttons
                        btnAnswer1.setEnabled(true);
                        btnAnswer2.setEnabled(true);
                        btnAnswer3.setEnabled(true);
                        btnAnswer4.setEnabled(true);
                        //Enable help button
                        btnVisitor.setEnabled(help > 0);
                        // Each help button, including the visitor one just above, is enabled only
                        // while its flag is still above 0, so a spent help stays off for the rest
                        // of the round.
                        btnHalfHelp.setEnabled(helpboom > 0);
                        btnHelpCall.setEnabled(helpcall > 0);

                        // Starts the 30 s clock for this question at the same moment the buttons
                        // become usable; with the timer option off this step is skipped.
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

        // Trace: qid starts at 15, the first call from onCreate leaves 14, and the call that shows
        // question 15 leaves 0, which NextQuestion reads as the end of the round.
        qid = qid - 1;
    }

    /**
     * Saves score as the new best under SCORE_CALTURE in MyPrefsFile. Callers only call it when
     * score beats the stored value, and commit writes synchronously before returning.
     */
    private void addScoreToDatabase() {
        SharedPreferences.Editor editor = getSharedPreferences("MyPrefsFile", MODE_PRIVATE).edit();
        editor.putInt("SCORE_CALTURE", score);
        editor.commit();
    }

    /**
     * Builds, without starting, a fresh 30,000 ms countdown with 100 ms ticks; the enable step of
     * each question starts it.
     */
    private void setupCountDown() {
        countdownTimer = new CountDownTimer(30000, 100) {
            public void onTick(long millisUntilFinished) {
                // Seconds within the current minute. For 25,400 ms left, toSeconds gives 25 and
                // toMinutes gives 0, so the label reads "25 s"; with at most 30 s left, the minute
                // term is always 0.
                String seconds = String.format("%02d",
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                tvTime.setText(seconds + " s");
                // Turns the label red once it is under 10 s, for example at "09"; NextQuestion
                // sets it back to white.
                if (Integer.valueOf(seconds) < 10) {
                    tvTime.setTextColor(Color.parseColor("#D70A0A"));
                }

                // Lets a paused clock resume from its last tick, which can hand back up to one 100
                // ms interval.
                resumeTimer = millisUntilFinished;
            }

            // Running out of time ends the round whatever lives remain: pending steps are
            // cancelled, the best score may be updated, and the game-over dialog opens.
            public void onFinish() {
                if (booleanTime) {
                    gametimer.reset();
                    countdownTimer.cancel();
                }
                // Cancels any pending enable or next-question task so it cannot run behind the
                // game-over dialog.
                waitTimer.cancel();
                btnAnswer1.clearAnimation();
                btnAnswer2.clearAnimation();
                btnAnswer3.clearAnimation();
                btnAnswer4.clearAnimation();

                // score is the prize of the last correct answer, and it replaces the stored best
                // only when it is larger; for example, 30,000 beats a stored 20,000.
                scroreplay = prefs.getInt("SCORE_CALTURE", 0);
                if (score > scroreplay) {
                    addScoreToDatabase();
                }
                showDialog();
            }
        };
    }

    /**
     * Same countdown as setupCountDown, but it starts from resumeTimer, for example 12,300 ms if
     * the clock was paused with 12.3 s left. Used when a pause or help dialog closes.
     */
    private void setupCountDownResume() {
        countdownTimer = new CountDownTimer(resumeTimer, 100) {
            public void onTick(long millisUntilFinished) {
                String seconds = String.format("%02d",
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                tvTime.setText(seconds + " s");
                if (Integer.valueOf(seconds) < 10) {
                    tvTime.setTextColor(Color.parseColor("#D70A0A"));
                }

                resumeTimer = millisUntilFinished;
            }

            public void onFinish() {
                if (booleanTime) {
                    gametimer.reset();
                    countdownTimer.cancel();
                }
                waitTimer.cancel();
                btnAnswer1.clearAnimation();
                btnAnswer2.clearAnimation();
                btnAnswer3.clearAnimation();
                btnAnswer4.clearAnimation();

                scroreplay = prefs.getInt("SCORE_CALTURE", 0);
                if (score > scroreplay) {
                    addScoreToDatabase();
                }
                showDialog();
            }
        };
    }

    /**
     * Puts the default background back on all four answer buttons, clearing the right and wrong
     * marks; runs before each new question and when a dialog closes.
     */
    private void buttonClearBackground() {
        btnAnswer1.setBackgroundResource(R.drawable.btn_quess_click);
        btnAnswer2.setBackgroundResource(R.drawable.btn_quess_click);
        btnAnswer3.setBackgroundResource(R.drawable.btn_quess_click);
        btnAnswer4.setBackgroundResource(R.drawable.btn_quess_click);
    }

    /**
     * Ends the current question after a tap. It prepares a new clock, blocks helps and pausing,
     * and after WAIT_TIME either shows the next question or ends the round. From the tap to the
     * next question's clock starting takes 3000 + 2800 = 5800 ms.
     */
    private void NextQuestion() {
        // The old countdown is cancelled and a new unstarted one is built, so the next question
        // starts from 30 s rather than from what was left.
        if (booleanTime) {
            gametimer.reset();
            countdownTimer.cancel();
            setupCountDown();
        }

        tvTime.setTextColor(Color.parseColor("#FFFFFF"));
        tvTime.setText("30 s");
        // No help or pause dialog may open until the next question's buttons are enabled.
        pauseEnabled = false;
        // Help buttons are disabled because every help dialog cancels waitTimer, which would drop
        // the pending move to the next question.
        btnVisitor.setEnabled(false);
        btnHalfHelp.setEnabled(false);
        btnHelpCall.setEnabled(false);
        // The enable task has already run by now; the old Timer is cancelled, and a new one is
        // needed to schedule the move.
        waitTimer.cancel();
        waitTimer = new Timer();
        waitTimer.schedule(new TimerTask() {
                               @Override
                               public void run() {
                                   HistoryActivity.this.runOnUiThread(new Runnable() {
                                       @Override
                                       public void run() {
                                           // Continues only while questions remain and a life is
                                           // left. For example, a wrong answer on question 3 makes
                                           // live 0, so the round ends with score still at 20,000
                                           // from question 2.
                                           if (qid > 0 && live > 0) {
                                               currentquestion = quesList.get(0);

                                               // Buttons hidden by the fifty-fifty help are shown
                                               // again for the new question.
                                               btnAnswer1.setVisibility(View.VISIBLE);
                                               btnAnswer2.setVisibility(View.VISIBLE);
                                               btnAnswer3.setVisibility(View.VISIBLE);
                                               btnAnswer4.setVisibility(View.VISIBLE);
                                               // Same order as onCreate: reset the looks, set the
                                               // question, then animate.
                                               buttonClearBackground();
                                               setQuestionView();
                                               showAnimation();
                                           } else {
                                               // Game-over branch: entry animations are cleared,
                                               // the best score may be updated, and then the dialog
                                               // opens.
                                               btnAnswer1.clearAnimation();
                                               btnAnswer2.clearAnimation();
                                               btnAnswer3.clearAnimation();
                                               btnAnswer4.clearAnimation();

                                               scroreplay = prefs.getInt("SCORE_CALTURE", 0);
                                               if (score > scroreplay) {
                                                   addScoreToDatabase();
                                               }
                                               // showDialog cancels waitTimer, including the Timer
                                               // running this task, so the ad task needs the new
                                               // Timer created after that call.
                                               showDialog();

                                               waitTimer = new Timer();
                                               waitTimer.schedule(new TimerTask() {
                                                   @Override
                                                   public void run() {
                                                       HistoryActivity.this.runOnUiThread(new Runnable() {
                                                           @Override
                                                           public void run() {

                                                               // With the ad setting on, the interstitial is
                                                               // offered and the setting is stored as false, which
                                                               // onCreate reads back into booleanshowAd on a later
                                                               // launch.
                                                               if (booleanshowAd) {
                                                                   displayInterstitial();
                                                                   SharedPreferences.Editor editor = getSharedPreferences("MyPrefsFile", MODE_PRIVATE).edit();
                                                                   editor.putBoolean("ADSCALTURE", false);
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
                           }

                , WAIT_TIME);//move to next question
    }

    /**
     * Routes all seven buttons to this activity's onClick, which dispatches on the view id.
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
     * Each answer case disables the four answer buttons first so only one tap counts, then marks
     * the tapped and correct buttons, plays a sound, changes score or lives, and calls
     * NextQuestion in every outcome. Help cases spend their help and open a dialog or hide
     * buttons.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnanswer1:
                //Vibrator when click button.
                phoneVibrator();
                //disable buttons
                btnAnswer1.setEnabled(false);
                btnAnswer2.setEnabled(false);
                btnAnswer3.setEnabled(false);
                btnAnswer4.setEnabled(false);
                //check right or wrong answer
                if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer1)) {
                    // The answer text matched answer1 after trimming and a case-insensitive
                    // compare, so MoneyGame sets the prize and the tapped button gets the
                    // btn_press_hover look.
                    MoneyGame();
                    btnAnswer1.setBackgroundResource(R.drawable.btn_press_hover);
                    if (booleanSound) {
                        RightPlayer(); //play sound right answer
                    }
                } else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer2)) {
                    // Wrong tap: the tapped button gets btn_press_wrong, and the button holding
                    // the answer gets btn_press_hover and blinks.
                    btnAnswer1.setBackgroundResource(R.drawable.btn_press_wrong);
                    btnAnswer2.setBackgroundResource(R.drawable.btn_press_hover);
                    animationSlidCorrect = AnimationUtils.loadAnimation(this.getApplicationContext(),
                            R.anim.blink);
                    btnAnswer2.startAnimation(animationSlidCorrect); //Animation blink
                    if (booleanSound) {
                        WrongPlayer();//play sound wrong answer
                    }
                    // With live starting at 1, this wrong answer ends the round at NextQuestion's
                    // check.
                    live--;//Life line subtraction

                } else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer3)) {
                    btnAnswer1.setBackgroundResource(R.drawable.btn_press_wrong);
                    btnAnswer3.setBackgroundResource(R.drawable.btn_press_hover);
                    animationSlidCorrect = AnimationUtils.loadAnimation(this.getApplicationContext(),
                            R.anim.blink);
                    btnAnswer3.startAnimation(animationSlidCorrect); //Animation blink
                    if (booleanSound) {
                        WrongPlayer();//play sound wrong answer
                    }
                    live--;//Life line subtraction

                } else {
                    // When the answer matches none of answer1 to answer3, button 4 is treated as
                    // the one holding it.
                    btnAnswer1.setBackgroundResource(R.drawable.btn_press_wrong);
                    btnAnswer4.setBackgroundResource(R.drawable.btn_press_hover);
                    animationSlidCorrect = AnimationUtils.loadAnimation(this.getApplicationContext(),
                            R.anim.blink);
                    btnAnswer4.startAnimation(animationSlidCorrect); //Animation blink
                    if (booleanSound) {
                        WrongPlayer();//play sound wrong answer
                    }
                    live--;//Life line subtraction
                }
                NextQuestion();//next question to show user


                break;
            // Same flow as button 1 with answer2 checked first; the fallback again marks button 4.
            case R.id.btnanswer2:
                //Vibrator when click button.
                phoneVibrator();
                //disable buttons
                btnAnswer1.setEnabled(false);
                btnAnswer2.setEnabled(false);
                btnAnswer3.setEnabled(false);
                btnAnswer4.setEnabled(false);
                //check right or wrong answer
                if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer2)) {
                    MoneyGame();
                    btnAnswer2.setBackgroundResource(R.drawable.btn_press_hover);
                    if (booleanSound) {
                        RightPlayer(); //play sound right answer
                    }
                } else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer1)) {
                    btnAnswer1.setBackgroundResource(R.drawable.btn_press_hover);
                    btnAnswer2.setBackgroundResource(R.drawable.btn_press_wrong);
                    animationSlidCorrect = AnimationUtils.loadAnimation(this.getApplicationContext(),
                            R.anim.blink);
                    btnAnswer1.startAnimation(animationSlidCorrect);//Animation blink
                    if (booleanSound) {
                        WrongPlayer();//play sound wrong answer
                    }
                    live--;//Life line subtraction
                } else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer3)) {
                    btnAnswer2.setBackgroundResource(R.drawable.btn_press_wrong);
                    btnAnswer3.setBackgroundResource(R.drawable.btn_press_hover);
                    animationSlidCorrect = AnimationUtils.loadAnimation(this.getApplicationContext(),
                            R.anim.blink);
                    btnAnswer3.startAnimation(animationSlidCorrect);//Animation blink
                    if (booleanSound) {
                        WrongPlayer();//play sound wrong answer
                    }
                    live--;//Life line subtraction
                } else {
                    btnAnswer2.setBackgroundResource(R.drawable.btn_press_wrong);
                    btnAnswer4.setBackgroundResource(R.drawable.btn_press_hover);
                    animationSlidCorrect = AnimationUtils.loadAnimation(this.getApplicationContext(),
                            R.anim.blink);
                    btnAnswer4.startAnimation(animationSlidCorrect);//Animation blink
                    if (booleanSound) {
                        WrongPlayer();//play sound wrong answer
                    }
                    live--;//Life line subtraction
                }
                NextQuestion();//next question to show user


                break;
            // Same flow with answer3 checked first; the fallback marks button 4.
            case R.id.btnanswer3:
                //Vibrator when click button.
                phoneVibrator();
                //disable buttons
                btnAnswer1.setEnabled(false);
                btnAnswer2.setEnabled(false);
                btnAnswer3.setEnabled(false);
                btnAnswer4.setEnabled(false);
                //check right or wrong answer
                if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer3)) {
                    MoneyGame();
                    btnAnswer3.setBackgroundResource(R.drawable.btn_press_hover);
                    if (booleanSound) {
                        RightPlayer(); //play sound right answer
                    }
                } else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer1)) {
                    btnAnswer3.setBackgroundResource(R.drawable.btn_press_wrong);
                    btnAnswer1.setBackgroundResource(R.drawable.btn_press_hover);
                    animationSlidCorrect = AnimationUtils.loadAnimation(this.getApplicationContext(),
                            R.anim.blink);
                    btnAnswer1.startAnimation(animationSlidCorrect);//Animation blink
                    if (booleanSound) {
                        WrongPlayer();//play sound wrong answer
                    }
                    live--;//Life line subtraction
                } else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer2)) {
                    btnAnswer3.setBackgroundResource(R.drawable.btn_press_wrong);
                    btnAnswer2.setBackgroundResource(R.drawable.btn_press_hover);
                    animationSlidCorrect = AnimationUtils.loadAnimation(this.getApplicationContext(),
                            R.anim.blink);
                    btnAnswer2.startAnimation(animationSlidCorrect);//Animation blink
                    if (booleanSound) {
                        WrongPlayer();//play sound wrong answer
                    }
                    live--;//Life line subtraction
                } else {
                    btnAnswer3.setBackgroundResource(R.drawable.btn_press_wrong);
                    btnAnswer4.setBackgroundResource(R.drawable.btn_press_hover);
                    animationSlidCorrect = AnimationUtils.loadAnimation(this.getApplicationContext(),
                            R.anim.blink);
                    btnAnswer4.startAnimation(animationSlidCorrect);//Animation blink
                    if (booleanSound) {
                        WrongPlayer();//play sound wrong answer
                    }
                    live--;//Life line subtraction
                }
                NextQuestion();//next question to show user


                break;
            // Same flow with answer4 checked first; here the fallback marks button 3 once answer1
            // and answer2 do not match.
            case R.id.btnanswer4:
                //Vibrator when click button.
                phoneVibrator();
                //disable buttons
                btnAnswer1.setEnabled(false);
                btnAnswer2.setEnabled(false);
                btnAnswer3.setEnabled(false);
                btnAnswer4.setEnabled(false);
                //check right or wrong answer
                if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer4)) {
                    MoneyGame();
                    btnAnswer4.setBackgroundResource(R.drawable.btn_press_hover);
                    if (booleanSound) {
                        RightPlayer(); //play sound right answer
                    }
                } else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer1)) {
                    btnAnswer4.setBackgroundResource(R.drawable.btn_press_wrong);
                    btnAnswer1.setBackgroundResource(R.drawable.btn_press_hover);
                    animationSlidCorrect = AnimationUtils.loadAnimation(this.getApplicationContext(),
                            R.anim.blink);
                    btnAnswer1.startAnimation(animationSlidCorrect);//Animation blink
                    if (booleanSound) {
                        WrongPlayer();//play sound wrong answer
                    }
                    live--;//Life line subtraction
                } else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer2)) {
                    btnAnswer4.setBackgroundResource(R.drawable.btn_press_wrong);
                    btnAnswer2.setBackgroundResource(R.drawable.btn_press_hover);
                    animationSlidCorrect = AnimationUtils.loadAnimation(this.getApplicationContext(),
                            R.anim.blink);
                    btnAnswer2.startAnimation(animationSlidCorrect);//Animation blink
                    if (booleanSound) {
                        WrongPlayer();//play sound wrong answer
                    }
                    live--;//Life line subtraction
                } else {
                    btnAnswer4.setBackgroundResource(R.drawable.btn_press_wrong);
                    btnAnswer3.setBackgroundResource(R.drawable.btn_press_hover);
                    animationSlidCorrect = AnimationUtils.loadAnimation(this.getApplicationContext(),
                            R.anim.blink);
                    btnAnswer3.startAnimation(animationSlidCorrect);//Animation blink
                    if (booleanSound) {
                        WrongPlayer();//play sound wrong answer
                    }
                    live--;//Life line subtraction
                }
                NextQuestion();//next question to show user
                break;
            // Visitor help is spent at once: red icon, disabled, and help set to 0 so later enable
            // steps keep it off; then the poll dialog opens and pauses the clock.
            case R.id.txt_visitorhelp:
                //Visitor helping
                btnVisitor.setBackgroundResource(R.drawable.visitor_red);
                btnVisitor.setEnabled(false);
                help = 0;
                showDialogVisitorHelp();

                break;
            // Fifty-fifty acts at once without a dialog, so the clock keeps running.
            case R.id.txt_50percenthelp:
                //Fifty Percent helping
                btnHalfHelp.setBackgroundResource(R.drawable.halfhelp_red);
                btnHalfHelp.setEnabled(false);
                helpboom = 0;
                FiftyPercentHelp();
                break;
            // Call help plays the ringing clip, is spent like the others, and then opens the list
            // of people to call.
            case R.id.txt_callhelp:
                //Call Helping
                if (booleanSound) {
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
     * Game-over dialog: stops the clock, the pending step and the dialog rebuild, shows the score
     * and a grade, and wires Replay, Home and Share.
     */
    private void showDialog() {
        if (booleanTime) {
            gametimer.reset();
            countdownTimer.cancel();
        }

        waitTimer.cancel();
        waitTimer.purge();

        // Stopping the rebuild keeps customDialog as the instance that is about to be shown and
        // wired.
        timerTaskDialogShow.cancel();
        timerTaskDialogShow.purge();
        phoneVibrator();
        //==============Show Score===================
        String scores = String.valueOf(score);
        scroreplay = prefs.getInt("SCORE_CALTURE", 0);
        MyTextView txtscore = (MyTextView) customDialog.findViewById(R.id.txt_score);
        txtscore.setText(new KhmerRender().renderKhmer(scores) + " \u17db"); //show score user

        MyTextView tvgrade = (MyTextView) customDialog.findViewById(R.id.txt_grade);
        // A pass needs at least 100,000,000, which MoneyGame gives only for a correct answer on
        // question 15; 50,000,000 from question 14 still grades as fail.
        if (score < 100000000) {
            tvgrade.setText(new KhmerRender().renderKhmer(getString(R.string.fail_level)));
            if (booleanSound) {
                FailedPlayer();//play sound fail game
            }
        } else {
            tvgrade.setText(new KhmerRender().renderKhmer(getString(R.string.pass_level)));
            if (booleanSound) {
                PerfectPlayer();//play sound passed game
            }
        }

        //=======Button Replay============
        Button btnreplay = (Button) customDialog.findViewById(R.id.btn_replay);
        btnreplay.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (booleanSound) {
                    PopUpPlayer();
                }
                customDialog.dismiss();
                finish();
                // Replay finishes this activity and starts it again with the same intent, so every
                // field, timer and help starts fresh.
                startActivity(getIntent());
                overridePendingTransition(R.anim.alpha, R.anim.alpha);
            }
        });
        //========Button Home==============
        Button btnExit = (Button) customDialog.findViewById(R.id.btn_home);
        // Home cancels the timers again when the clock is on, then finishes; an exception during
        // cleanup is printed, so finish still runs.
        btnExit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    //end dialog
                    if (customDialog != null && customDialog.isShowing()) {
                        customDialog.dismiss();
                    }
                    if (booleanTime) {
                        gametimer.reset();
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
        //========Button Share==============
        Button btnfb = (Button) customDialog.findViewById(R.id.btn_fb);
        // Share opens PostToWall with no extras, and this handler does not dismiss the game-over
        // dialog.
        btnfb.setOnClickListener(new View.OnClickListener() {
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
        // Shown only after the score, grade and listeners are set on the reused dialog instance.
        customDialog.show();
    }

    /**
     * Pause dialog opened by the back key. The remaining time stays in resumeTimer. waitTimer and
     * the dialog rebuild are always cancelled, the countdown only when the timer option is on.
     */
    private void showDialogResume() {
        if (booleanTime) {
            countdownTimer.cancel();
        }
        waitTimer.cancel();
        waitTimer.purge();

        timerTaskDialogShow.cancel();
        timerTaskDialogShow.purge();
        phoneVibrator();
        if (booleanSound) {
            GamerOverPlayer();//play sound game over
        }
        //==============Text Resume===================
        TextView txtResum = (TextView) customDialogResume.findViewById(R.id.btn_resum);
        txtResum.setText(new KhmerRender().renderKhmer(getString(R.string.resum_game)));
        // Resume rebuilds the clock from resumeTimer and starts it, then re-enables the four
        // answer buttons; help buttons keep whatever state they had when the game was paused.
        txtResum.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                customDialogResume.dismiss();
                if (booleanSound) {
                    PopUpPlayer();
                }
                if (booleanTime) {
                    // The clock goes on with the time left at the pause instead of a fresh 30 s.
                    setupCountDownResume();
                    countdownTimer.start();
                }
                onResume();

                // Answer buttons come back enabled; any hidden by the fifty-fifty help on this
                // question stay hidden.
                btnAnswer1.clearAnimation();
                btnAnswer2.clearAnimation();
                btnAnswer3.clearAnimation();
                btnAnswer4.clearAnimation();

                btnAnswer1.setEnabled(true);
                btnAnswer2.setEnabled(true);
                btnAnswer3.setEnabled(true);
                btnAnswer4.setEnabled(true);
                //set-up button if user click.
                buttonClearBackground();
            }
        });
        //==============Text Restart===================
        TextView txtReStart = (TextView) customDialogResume.findViewById(R.id.btn_restart);
        txtReStart.setText(new KhmerRender().renderKhmer(getString(R.string.restart_game)));
        // Restart relaunches the activity as Replay does, dropping the current round and its
        // score.
        txtReStart.setOnClickListener(new View.OnClickListener() {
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

        //==============Text Leave Game===================
        TextView txtFinish = (TextView) customDialogResume.findViewById(R.id.btn_finish);
        txtFinish.setText(new KhmerRender().renderKhmer(getString(R.string.leave_game)));
        // Leave stops the clock and timers, then finishes without comparing or saving the score.
        txtFinish.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    //end dialog
                    if (customDialogResume != null && customDialogResume.isShowing()) {
                        customDialogResume.dismiss();
                    }
                    if (booleanTime) {
                        gametimer.reset();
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

    /**
     * Sets score to the prize for the current question number, replacing the previous value, and
     * shows the matching label. For example, question 7 gives 400,000, and any number above 14
     * reaches the last branch and gets 100,000,000.
     */
    private void MoneyGame() {
        //prize money for the current question
        score = 0;
        String level = "";
        if (currentquestionnumb == 1) {
            level = "10,000";
            score = score + 10000;
        } else if (currentquestionnumb == 2) {
            level = "20,000";
            score = score + 20000;
        } else if (currentquestionnumb == 3) {
            level = "30,000";
            score = score + 30000;
        } else if (currentquestionnumb == 4) {
            level = "50,000";
            score = score + 50000;
        } else if (currentquestionnumb == 5) {
            level = "100,000";
            score = score + 100000;
        } else if (currentquestionnumb == 6) {
            level = "200,000";
            score = score + 200000;
        } else if (currentquestionnumb == 7) {
            level = "400,000";
            score = score + 400000;
        } else if (currentquestionnumb == 8) {
            level = "800,000";
            score = score + 800000;
        } else if (currentquestionnumb == 9) {
            level = "1,600,000";
            score = score + 1600000;
        } else if (currentquestionnumb == 10) {
            level = "3,200,000";
            score = score + 3200000;
        } else if (currentquestionnumb == 11) {
            level = "6,400,000";
            score = score + 6400000;
        } else if (currentquestionnumb == 12) {
            level = "12,500,000";
            score = score + 12500000;
        } else if (currentquestionnumb == 13) {
            level = "25,000,000";
            score = score + 25000000;
        } else if (currentquestionnumb == 14) {
            level = "50,000,000";
            score = score + 50000000;
        } else {
            level = "100,000,000";
            score = score + 100000000;
        }
        tvPoint.setText(new KhmerRender().renderKhmer(getString(R.string.point) + ":" + level) + " \u17db"); //show score user
    }

    /**
     * Hides two of the wrong buttons based on which button holds the answer; for example, an
     * answer on button 3 hides 1 and 4, leaving 2 and 3. The last branch covers button 4 and hides
     * 1 and 3. NextQuestion makes them visible again.
     */
    private void FiftyPercentHelp() {
        if (booleanSound) {
            BoomPlayer();//play sound help half hint.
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
     * Poll dialog: pauses the clock and the pending step, then fills four percentage labels and
     * bars. Its close handler resumes the clock from resumeTimer, as the pause dialog does.
     */
    private void showDialogVisitorHelp() {
        if (booleanTime) {
            countdownTimer.cancel();
        }
        waitTimer.cancel();
        timerTaskDialogShow.cancel();
        phoneVibrator();
        if (booleanSound) {
            GamerOverPlayer();//play sound game over
        }

        //==============Text Return===================
        MyTextView txtReturn = (MyTextView) customDialogVisitorHelp.findViewById(R.id.btn_return_visitor);
        txtReturn.setText(new KhmerRender().renderKhmer(getString(R.string.return_back)));
        txtReturn.setOnClickListener(new View.OnClickListener() {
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

        ImageView imgA = (ImageView) customDialogVisitorHelp.findViewById(R.id.image_a_percent);
        ImageView imgB = (ImageView) customDialogVisitorHelp.findViewById(R.id.image_b_percent);
        ImageView imgC = (ImageView) customDialogVisitorHelp.findViewById(R.id.image_c_percent);
        ImageView imgD = (ImageView) customDialogVisitorHelp.findViewById(R.id.image_d_percent);

        MyTextView textHelpvisitor = (MyTextView) customDialogVisitorHelp.findViewById(R.id.txt_visitor_help_title);
        textHelpvisitor.setText(new KhmerRender().renderKhmer(getString(R.string.visitor_help)));

        // ranforSetReturnPercent, from 0 to 2, picks the other bars when the answer is on button 1
        // or 2; ranforSetReturnPercentInns, from 0 to 3, picks them when it is on button 3 or 4.
        Random random = new Random();
        int ranforSetReturnPercent = random.nextInt(3);
        int ranforSetReturnPercentInns = random.nextInt(4);
        // An answer on button 1 gets the ninetyfive_percent label and the percent bar; the other
        // three vary with the draw.
        if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer1)) {
            txtA.setText(getString(R.string.ninetyfive_percent));
            imgA.setBackgroundResource(R.drawable.percent);
            if (ranforSetReturnPercent == 0) {
                txtB.setText(getString(R.string.ninety_percent));
                txtC.setText(getString(R.string.twenty_percent));
                txtD.setText(getString(R.string.fourty_percent));

                imgB.setBackgroundResource(R.drawable.ninetypercent);
                imgC.setBackgroundResource(R.drawable.twenty);
                imgD.setBackgroundResource(R.drawable.fourtypercent);

            } else if (ranforSetReturnPercent == 1) {
                txtB.setText(getString(R.string.fifteenfive_percent));
                txtC.setText(getString(R.string.sixty_percent));
                txtD.setText(getString(R.string.fourty_percent));

                imgB.setBackgroundResource(R.drawable.fifteenpercent);
                imgC.setBackgroundResource(R.drawable.sixtypercent);
                imgD.setBackgroundResource(R.drawable.fourtypercent);

            } else if (ranforSetReturnPercent == 2) {
                txtB.setText(getString(R.string.ninety_percent));
                txtC.setText(getString(R.string.eighty_percent));
                txtD.setText(getString(R.string.seventy_percent));

                imgB.setBackgroundResource(R.drawable.ninetypercent);
                imgC.setBackgroundResource(R.drawable.eightypercent);
                imgD.setBackgroundResource(R.drawable.seventypercent);

            }
        } else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer2)) {
            // An answer on button 2 gets the eighty_percent label and bar instead, whatever the
            // draw.
            txtB.setText(getString(R.string.eighty_percent));
            imgB.setBackgroundResource(R.drawable.eightypercent);
            if (ranforSetReturnPercent == 0) {

                txtA.setText(getString(R.string.seventy_percent));
                txtC.setText(getString(R.string.twenty_percent));
                txtD.setText(getString(R.string.fourty_percent));

                imgA.setBackgroundResource(R.drawable.seventypercent);
                imgC.setBackgroundResource(R.drawable.twenty);
                imgD.setBackgroundResource(R.drawable.fourtypercent);

            } else if (ranforSetReturnPercent == 1) {
                txtA.setText(getString(R.string.fifteenfive_percent));
                txtC.setText(getString(R.string.sixty_percent));
                txtD.setText(getString(R.string.fourty_percent));

                imgA.setBackgroundResource(R.drawable.fifteenpercent);
                imgC.setBackgroundResource(R.drawable.sixtypercent);
                imgD.setBackgroundResource(R.drawable.fourtypercent);

            } else if (ranforSetReturnPercent == 2) {

                txtA.setText(getString(R.string.ten_percent));
                txtC.setText(getString(R.string.twenty_percent));
                txtD.setText(getString(R.string.fourty_percent));

                imgA.setBackgroundResource(R.drawable.tenpercent);
                imgC.setBackgroundResource(R.drawable.twenty);
                imgD.setBackgroundResource(R.drawable.fourtypercent);

            }

        } else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer3)) {
            // An answer on button 3: each of the four draws gives C the ninetyfive_percent label
            // and the percent bar.
            if (ranforSetReturnPercentInns == 0) {
                txtA.setText(getString(R.string.twenty_percent));
                txtB.setText(getString(R.string.ninety_percent));
                txtC.setText(getString(R.string.ninetyfive_percent));
                txtD.setText(getString(R.string.fourty_percent));

                imgA.setBackgroundResource(R.drawable.twenty);
                imgB.setBackgroundResource(R.drawable.ninetypercent);
                imgC.setBackgroundResource(R.drawable.percent);
                imgD.setBackgroundResource(R.drawable.fourtypercent);

            } else if (ranforSetReturnPercentInns == 1) {
                txtA.setText(getString(R.string.eighty_percent));
                txtB.setText(getString(R.string.twenty_percent));
                txtC.setText(getString(R.string.ninetyfive_percent));
                txtD.setText(getString(R.string.sixty_percent));

                imgA.setBackgroundResource(R.drawable.eightypercent);
                imgB.setBackgroundResource(R.drawable.twenty);
                imgC.setBackgroundResource(R.drawable.percent);
                imgD.setBackgroundResource(R.drawable.sixtypercent);

            } else if (ranforSetReturnPercentInns == 2) {
                txtA.setText(getString(R.string.eighty_percent));
                txtB.setText(getString(R.string.ninety_percent));
                txtC.setText(getString(R.string.ninetyfive_percent));
                txtD.setText(getString(R.string.fourty_percent));

                imgA.setBackgroundResource(R.drawable.eightypercent);
                imgB.setBackgroundResource(R.drawable.ninetypercent);
                imgC.setBackgroundResource(R.drawable.percent);
                imgD.setBackgroundResource(R.drawable.fourtypercent);

            } else if (ranforSetReturnPercentInns == 3) {
                txtA.setText(getString(R.string.seventy_percent));
                txtB.setText(getString(R.string.ninety_percent));
                txtC.setText(getString(R.string.ninetyfive_percent));
                txtD.setText(getString(R.string.twenty_percent));

                imgA.setBackgroundResource(R.drawable.seventypercent);
                imgB.setBackgroundResource(R.drawable.ninetypercent);
                imgC.setBackgroundResource(R.drawable.percent);
                imgD.setBackgroundResource(R.drawable.twenty);

            }
        } else {
            // Last branch, used when the answer is not on buttons 1 to 3: D gets
            // ninetyfive_percent in every draw.
            if (ranforSetReturnPercentInns == 0) {
                txtA.setText(getString(R.string.fourty_percent));
                txtB.setText(getString(R.string.ninety_percent));
                txtC.setText(getString(R.string.twenty_percent));
                txtD.setText(getString(R.string.ninetyfive_percent));

                imgA.setBackgroundResource(R.drawable.fourtypercent);
                imgB.setBackgroundResource(R.drawable.ninetypercent);
                imgC.setBackgroundResource(R.drawable.twenty);
                imgD.setBackgroundResource(R.drawable.percent);

            } else if (ranforSetReturnPercentInns == 1) {
                txtA.setText(getString(R.string.eighty_percent));
                txtB.setText(getString(R.string.ten_percent));
                txtC.setText(getString(R.string.twenty_percent));
                txtD.setText(getString(R.string.ninetyfive_percent));

                imgA.setBackgroundResource(R.drawable.eightypercent);
                imgB.setBackgroundResource(R.drawable.tenpercent);
                imgC.setBackgroundResource(R.drawable.twenty);
                imgD.setBackgroundResource(R.drawable.percent);

            } else if (ranforSetReturnPercentInns == 2) {
                txtA.setText(getString(R.string.eighty_percent));
                txtB.setText(getString(R.string.ten_percent));
                txtC.setText(getString(R.string.fourty_percent));
                txtD.setText(getString(R.string.ninetyfive_percent));

                imgA.setBackgroundResource(R.drawable.eightypercent);
                imgB.setBackgroundResource(R.drawable.tenpercent);
                imgC.setBackgroundResource(R.drawable.fourtypercent);
                imgD.setBackgroundResource(R.drawable.percent);

            } else if (ranforSetReturnPercentInns == 3) {
                txtA.setText(getString(R.string.seventy_percent));
                txtB.setText(getString(R.string.fifteenfive_percent));
                txtC.setText(getString(R.string.twenty_percent));
                txtD.setText(getString(R.string.ninetyfive_percent));

                imgA.setBackgroundResource(R.drawable.seventypercent);
                imgB.setBackgroundResource(R.drawable.fifteenpercent);
                imgC.setBackgroundResource(R.drawable.twenty);
                imgD.setBackgroundResource(R.drawable.percent);

            }

        }

        // Shown only after every label and bar is set, since the same dialog instance is reused.
        customDialogVisitorHelp.show();

    }

    /**
     * Call list dialog: pauses the clock like the other helps, then maps each of nine images to a
     * number from 1 to 9, which is passed to showDialogAnserCall after this dialog is dismissed.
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
        //==============Set text call help. ===================
        MyTextView txtHelpCall = (MyTextView) customDialogCallHelp.findViewById(R.id.txt_call_help_title);
        txtHelpCall.setText(new KhmerRender().renderKhmer(getString(R.string.call_help)));
        // The image handlers differ only in the number they pass; that number picks the picture in
        // the answer dialog.
        ImageView bey_sachko = (ImageView) customDialogCallHelp.findViewById(R.id.chun_nath);
        bey_sachko.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(1);

            }
        });

        ImageView bor_oraseylet = (ImageView) customDialogCallHelp.findViewById(R.id.sin_sisamuth);
        bor_oraseylet.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(2);
            }
        });

        ImageView kompol = (ImageView) customDialogCallHelp.findViewById(R.id.kev_sarath);
        kompol.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(3);
            }
        });

        ImageView nisetp = (ImageView) customDialogCallHelp.findViewById(R.id.ros_sereysothea);
        nisetp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(4);
            }
        });

        ImageView joung_puhour = (ImageView) customDialogCallHelp.findViewById(R.id.pen_ron);
        joung_puhour.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(5);
            }
        });

        ImageView mean_huy = (ImageView) customDialogCallHelp.findViewById(R.id.huy_meas);
        mean_huy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(6);
            }
        });

        ImageView itsnas = (ImageView) customDialogCallHelp.findViewById(R.id.btn_itsnossnea);
        itsnas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(7);
            }
        });

        ImageView boracheykro = (ImageView) customDialogCallHelp.findViewById(R.id.btn_baracheykrobtes);
        boracheykro.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(8);
            }
        });

        ImageView kompolmnos = (ImageView) customDialogCallHelp.findViewById(R.id.btn_kompolmonos);
        kompolmnos.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(9);
            }
        });

        customDialogCallHelp.show();
    }


    /**
     * Reply dialog: plays the pickup clip, shows the picture chosen by celebrity and names the
     * letter of the button holding the answer. Its close handler resumes the clock from
     * resumeTimer and re-enables the answer buttons.
     */
    private void showDialogAnserCall(int celebrity) {
        if (booleanTime) {
            countdownTimer.cancel();
        }
        waitTimer.cancel();
        waitTimer.purge();

        timerTaskDialogShow.cancel();
        timerTaskDialogShow.purge();
        phoneVibrator();
        if (booleanSound) {
            PickUpPlayer();
        }
        //==============Text Close Call===================
        MyTextView txtReturn = (MyTextView) customDialogAnswerCall.findViewById(R.id.btn_close_call_answer);
        txtReturn.setText(new KhmerRender().renderKhmer(getString(R.string.close_call)));
        txtReturn.setOnClickListener(new View.OnClickListener() {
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

        MyTextView txtHelpCall = (MyTextView) customDialogAnswerCall.findViewById(R.id.txt_answercall_title);
        txtHelpCall.setText(new KhmerRender().renderKhmer(getString(R.string.call_help)));
        MyTextView txtAnswerCall = (MyTextView) customDialogAnswerCall.findViewById(R.id.txt_answer_call);
        ImageView imageCallName = (ImageView) customDialogAnswerCall.findViewById(R.id.image_call_name);
        // Values 1 to 8 each pick their own picture; any other value, including 9, gets the last
        // one.
        if (celebrity == 1) {
            imageCallName.setBackgroundResource(R.drawable.beysachko);
        } else if (celebrity == 2) {
            imageCallName.setBackgroundResource(R.drawable.borosortlet);
        } else if (celebrity == 3) {
            imageCallName.setBackgroundResource(R.drawable.kompolnaksomtean);
        } else if (celebrity == 4) {
            imageCallName.setBackgroundResource(R.drawable.nisetpdachsongkha);
        } else if (celebrity == 5) {
            imageCallName.setBackgroundResource(R.drawable.tangpuhou);
        } else if (celebrity == 6) {
            imageCallName.setBackgroundResource(R.drawable.superman);
        } else if (celebrity == 7) {
            imageCallName.setBackgroundResource(R.drawable.itsmossnea);
        } else if (celebrity == 8) {
            imageCallName.setBackgroundResource(R.drawable.boracheykrobtes);
        } else {
            imageCallName.setBackgroundResource(R.drawable.kompolmnos);
        }

        // The letter comes from the button order; for example, the answer on button 2 gives "B",
        // and when none of the first three matches, "D" is shown.
        if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer1)) {
            txtAnswerCall.setText(new KhmerRender().renderKhmer("A " + getString(R.string.right_answer)));
        } else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer2)) {
            txtAnswerCall.setText(new KhmerRender().renderKhmer("B " + getString(R.string.right_answer)));
        } else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer3)) {
            txtAnswerCall.setText(new KhmerRender().renderKhmer("C " + getString(R.string.right_answer)));
        } else {
            txtAnswerCall.setText(new KhmerRender().renderKhmer("D " + getString(R.string.right_answer)));
        }

        customDialogAnswerCall.show();

    }

    /**
     * 4 is the same value as KeyEvent.KEYCODE_BACK. The back key is always consumed, so it never
     * closes the activity by default. While pauseEnabled is false it does nothing; otherwise it
     * opens the pause dialog.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        final int KEYCODE_BACK = 4;

        if (keyCode == KEYCODE_BACK) {
            if (pauseEnabled == true) {
                exitApp();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shared entry to the pause dialog for the back key and for onPause.
     */
    private void exitApp() {
        showDialogResume();
    }

}
