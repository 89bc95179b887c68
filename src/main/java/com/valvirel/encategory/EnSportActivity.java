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
import com.valvirel.databasecategoryen.DatabaseHelperSportEn;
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
 * Implements View.OnClickListener itself, so one onClick switch on the view id handles the four
 * answer buttons and the three help buttons that setEventListener registers.
 */
public class EnSportActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Milliseconds NextQuestion waits after a tap before it loads the next question or ends the
     * game; during this gap the right and wrong backgrounds set by onClick stay on screen.
     */
    private static final int WAIT_TIME = 3000;
    /**
     * Number of the question on screen, counted from 1. setQuestionView raises it before showing
     * the text, and MoneyGame reads it to choose the prize, so a right answer on question 1 pays
     * 10,000.
     */
    int currentquestionnumb = 0;
    /**
     * Trimmed text of the option shown on button A; answer2 to answer4 hold buttons B to D.
     * onClick, FiftyPercentHelp and both help dialogs compare the stored answer with these fields,
     * so each one must match its button's text for the current question.
     */
    private String answer1;
    private String answer2;
    private String answer3;
    private String answer4;
    private MyTextView tvTime;
    private MyTextView tvPoint;
    private MyTextView tvHelping;
    private MyTextView tvquestion;
    private MyTextView btnAnswer1;
    private MyTextView btnAnswer2;
    private MyTextView btnAnswer3;
    private MyTextView btnAnswer4;
    private MyTextView btnVisitor;
    private MyTextView btnHalfHelp;
    private MyTextView btnHelpCall;
    private int score = 0;
    /**
     * Questions left. setQuestionView lowers it by one on every call, and NextQuestion continues
     * only while it is above zero, so starting at 15 gives exactly 15 questions.
     */
    private int qid = 15;
    /**
     * Wrong answers the player can still afford. Each wrong tap lowers it, and NextQuestion ends
     * the game once it reaches 0, so starting at 1 the first wrong answer ends the game.
     */
    private int live = 1;
    /**
     * The help counters are 1 while a help is unused and 0 after it: help is the audience help,
     * helpboom the fifty-fifty and helpcall the phone call. The enable step in setQuestionView and
     * the pause dialog enable a help button only while its counter is still 1.
     */
    private int help = 1;
    private int helpboom = 1;
    private int helpcall = 1;
    private SharedPreferences prefs;

    private GameTimer gameTimer;

    /**
     * The sound, vibrator and time options are read once in onCreate and stay fixed for the life
     * of the activity; a changed setting takes effect on the next activity start.
     */
    private boolean booleanSound;
    private boolean booleanVibrator;
    private boolean booleanTime;
    /**
     * True while the ShowAdLevel1 preference is true. NextQuestion shows the interstitial at game
     * end only in that case and then writes false to the preference.
     */
    private boolean booleanshowAd;

    private MediaPlayer mediaPlayer;

    private Vibrator vibrate;

    /**
     * Best score as last read from SCORE_LEVEL1. It is reread right before each comparison, so it
     * already reflects any save made earlier in the same game.
     */
    private int scroreplay;

    private int scorelastplay;


    /**
     * Holds the pending per-question tasks: the end of the entrance, the start sound, the
     * next-question step and the end-of-game ad. A cancelled java.util.Timer accepts no new tasks,
     * so every place that schedules after a cancel first makes a new Timer.
     */
    private Timer waitTimer;

    /**
     * Loaded fresh for every question by buttonAnimation; kept as fields but only used there.
     */
    private Animation animSlideButton = null;
    private Animation animSlideButton1 = null;
    private Animation animSlideButton2 = null;
    private Animation animSlideButton3 = null;
    private Animation animationSlidQuestion = null;
    private Animation animationSlidCorrect = null;
    /**
     * Per-question clock, built only when the time option is on, so every use is guarded by
     * booleanTime. It is never restarted; setupCountDown and setupCountDownResume each replace it
     * with a new instance.
     */
    private CountDownTimer countdownTimer;
    private SharedPreferenceSave sharedPreferenceSave;
    /**
     * The five dialogs are created by the repeating task in initDialogShow and remain null during
     * the first second after onCreate.
     */
    private Dialog customDialog = null;
    private Dialog customDialogResume = null;
    private Dialog customDialogVisitorHelp = null;
    private Dialog customDialogCallHelp = null;
    private Dialog customDialogAnswerCall = null;

    private final String TAG = EnSportActivity.class.getSimpleName();

    /**
     * Opened in init; setQuestionView reads its question list on every call.
     */
    private DatabaseHelperSportEn databaseHelper;
    /**
     * Reloaded from the helper on every setQuestionView call; only its first element is used.
     */
    List<Question> quesList;
    private Question currentquestion;

    /**
     * Milliseconds left on the running countdown, written on every tick. setupCountDownResume
     * builds the next countdown from it, and NextQuestion sets it back to 30000 for the next
     * question.
     */
    long resumeTimer;
    /**
     * Null until the load callback delivers an ad, and set back to null when a load fails;
     * displayInterstitial checks it before showing.
     */
    private InterstitialAd mInterstitialAd;

    private AdView mAdView;
    /**
     * Repeating timer from initDialogShow. The dialog-opening methods cancel it so the dialogs are
     * no longer replaced while one is in use.
     */
    private Timer timerTaskDialogShow;
    /**
     * Once set it stays true for the rest of the activity; Back and onPause open the pause dialog
     * only when it is true.
     */
    private boolean pauseEnabled = false;
    /**
     * True between an answer tap and the next setQuestionView. A dialog opened in that gap cancels
     * the pending next-question task, so the dialog close buttons read this flag and call
     * NextQuestion again instead of resuming the countdown.
     */
    private boolean questionAnswered = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts the repeating dialog builder first; its first run comes one second later, after
        // this method has returned and the content view is set.
        initDialogShow();
        setContentView(R.layout.activity_main);
        mediaPlayer = new MediaPlayer();
        sharedPreferenceSave = new SharedPreferenceSave();
        // The same MyPrefsFile store is written by the score methods and by the end-of-game ad
        // step.
        prefs = this.getSharedPreferences(
                "MyPrefsFile", Context.MODE_PRIVATE);
        booleanSound = prefs.getBoolean("toggleButton", true);
        booleanVibrator = prefs.getBoolean("toggleButtonVibrator", true);
        booleanTime = prefs.getBoolean("toggleButtonTime", true);
        // Each option defaults to true when its preference was never written.
        booleanshowAd = prefs.getBoolean("ShowAdLevel1", true);
        scorelastplay = prefs.getInt("addscorelastplay", 0);
        scorelastplay = 0;
        // The GameTimer and the countdown exist only with the time option on, which is why every
        // later gameTimer and countdownTimer call checks booleanTime first. setupCountDown only
        // builds the timer; onTick, which touches tvTime, runs only after the enable step starts
        // it, by which time init has bound tvTime.
        if (booleanTime == true) {
            gameTimer = new GameTimer(EnSportActivity.this);
            setupCountDown();
        }
        // Order matters: init binds the views and opens the database helper that setQuestionView
        // uses, and setQuestionView creates the waitTimer that showAnimation schedules the start
        // sound on.
        init();
        setQuestionView();
        setEventListener();
        showAnimation();
        // phoneVibrator first runs on an answer tap or when a dialog opens, both well after this
        // line.
        vibrate = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);

        // The interstitial starts loading at game start; it is only shown at game end, and
        // displayInterstitial skips it if the load has not completed by then.
        showInstitialAd();


        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // The banner view comes from the layout and is loaded with a default request; its listener
        // acts only on a successful load.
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
            public void onAdFailedToLoad(LoadAdError errorCode) {
                // Code to be executed when an ad request fails.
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


    private void showbannerad() {
        AdView bannerAdView = new AdView(this);
        bannerAdView.setAdSize(AdSize.BANNER);
        bannerAdView.setAdUnitId(getString(R.string.adUnitid));
    }


    /**
     * Requests one interstitial with the interstitial_adm unit id and keeps it in mInterstitialAd
     * when it arrives; no further load is requested during this activity.
     */
    private void showInstitialAd() {

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        AdRequest adRequestInter = new AdRequest.Builder().build();
        // The result arrives later through the callback, so mInterstitialAd may still be null when
        // the game ends.
        InterstitialAd.load(this, getString(R.string.interstitial_adm), adRequestInter,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        mInterstitialAd = null;
                    }
                });
    }

    /**
     * Called by the end-of-game step 400 ms after the result dialog appears; if no ad has been
     * delivered yet it only writes a debug log.
     */
    public void displayInterstitial() {

        // If Ads are loaded, show Interstitial else show nothing.
        if (mInterstitialAd != null) {
            mInterstitialAd.show(EnSportActivity.this);
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

    /**
     * Every second, starting one second after onCreate, rebuilds all five dialogs unless one of
     * them is showing. Each dialog-opening method cancels this timer, which freezes the last built
     * set so the listeners they attach belong to the dialog they show.
     */
    private void initDialogShow() {

        timerTaskDialogShow = new Timer();
        // Timer tasks run on a background thread, so the work is posted with runOnUiThread because
        // windows and dialogs must be created on the UI thread.
        timerTaskDialogShow.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A dialog on screen is never replaced under the player, since its buttons
                        // were wired on that very object.
                        if (dialogOpen()) {
                            return;
                        }

                        // Sets the activity window to fullscreen on every tick, before the dialogs
                        // are created.
                        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                WindowManager.LayoutParams.FLAG_FULLSCREEN);

                        customDialog = new Dialog(EnSportActivity.this, R.style.ThemeDialogCustom);
                        customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        // No dialog can be cancelled with Back or an outside tap; each one closes
                        // only through its own buttons.
                        customDialog.setCancelable(false);
                        customDialog.setContentView(R.layout.message_popup);

                        customDialogResume = new Dialog(EnSportActivity.this, R.style.ThemeDialogCustom);
                        customDialogResume.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        customDialogResume.setCancelable(false);
                        customDialogResume.setContentView(R.layout.resume_popup);

                        //for dialog visitor help.
                        customDialogVisitorHelp = new Dialog(EnSportActivity.this, R.style.ThemeDialogCustom);
                        customDialogVisitorHelp.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        customDialogVisitorHelp.setCancelable(false);
                        customDialogVisitorHelp.setContentView(R.layout.visitor_popup);

                        //for dialog call help.
                        customDialogCallHelp = new Dialog(EnSportActivity.this, R.style.ThemeDialogCustom);
                        customDialogCallHelp.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        customDialogCallHelp.setCancelable(false);
                        customDialogCallHelp.setContentView(R.layout.help_call_popup_en);


                        //for dialog answer call.
                        customDialogAnswerCall = new Dialog(EnSportActivity.this, R.style.ThemeDialogCustom);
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
        // Checks customDialog for null first: all five are built together, so a non-null
        // customDialog means the other four exist too, and before the first build the result is
        // false.
        return customDialog != null && (customDialog.isShowing() || customDialogResume.isShowing()
                || customDialogVisitorHelp.isShowing() || customDialogCallHelp.isShowing()
                || customDialogAnswerCall.isShowing());
    }

    //Short for sound effect in the game
    private void StartUpQuestion() {
        // The try catches failures from MediaPlayer.create, which returns null when the sound
        // cannot be prepared, so a missing sound does not break the timer task that calls this.
        try {
            // On the first question the field still holds the unprepared player made in onCreate,
            // which is released here before the field is replaced.
            if (currentquestionnumb == 1) {
                mediaPlayer.release();
            }
            // Every call builds a new player and overwrites the field, so the field always refers
            // to the latest sound.
            mediaPlayer = MediaPlayer.create(this, R.raw.start_q);
            mediaPlayer.start();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    player.start();
                }
            });
            // Each sound's player resets and releases itself when playback ends, because the field
            // is overwritten by the next sound and the earlier player would otherwise stay
            // allocated.
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    player.reset();
                    player.release();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Played by onClick on a wrong tap when sound is on; like every sound method here it builds a
     * new player, so a sound started while another still plays overlaps it.
     */
    private void WrongPlayer() {
        mediaPlayer = MediaPlayer.create(this, R.raw.wrong);
        mediaPlayer.start();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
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
     * Played by onClick when the tapped option is the right one.
     */
    private void RightPlayer() {
        mediaPlayer = MediaPlayer.create(this, R.raw.correct);
        mediaPlayer.start();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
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
     * Played when the call help button is tapped, before the contact dialog opens.
     */
    private void CallPlayer() {
        mediaPlayer = MediaPlayer.create(this, R.raw.call);
        mediaPlayer.start();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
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
     * Played as the answer dialog of the call help opens.
     */
    private void PickUpPlayer() {
        mediaPlayer = MediaPlayer.create(this, R.raw.pickup);
        mediaPlayer.start();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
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

    private void PassedPlayer() {
        mediaPlayer = MediaPlayer.create(this, R.raw.passed);
        mediaPlayer.start();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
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
     * Played by showDialog when the final score is below 100,000,000.
     */
    private void FailedPlayer() {
        mediaPlayer = MediaPlayer.create(this, R.raw.failed);
        mediaPlayer.start();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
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
     * Played by showDialog when the score reached 100,000,000, which only a right answer on
     * question 15 pays.
     */
    private void PerfectPlayer() {
        mediaPlayer = MediaPlayer.create(this, R.raw.perfect);
        mediaPlayer.start();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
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
     * Played when the pause dialog or the audience help dialog opens.
     */
    private void GamerOverPlayer() {
        mediaPlayer = MediaPlayer.create(this, R.raw.gamover);
        mediaPlayer.start();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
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
     * Played by FiftyPercentHelp as two options are hidden.
     */
    private void BoomPlayer() {
        mediaPlayer = MediaPlayer.create(this, R.raw.boom);
        mediaPlayer.start();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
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
     * Played by the buttons inside the dialogs.
     */
    private void PopUpPlayer() {
        mediaPlayer = MediaPlayer.create(this, R.raw.pop_up);
        mediaPlayer.start();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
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
     * Only forwards to the framework; the dialog close buttons also call it directly after
     * restarting the countdown, and it changes no game state.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * isFinishing keeps the pause dialog from opening while the activity closes after Home, Leave,
     * Restart or Replay, and dialogOpen keeps it from stacking on a dialog already shown.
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
     * Stops the timers so no task touches views after the activity is gone; waitTimer is not null
     * here because setQuestionView runs in onCreate.
     */
    @Override
    protected void onDestroy() {
        timerTaskDialogShow.cancel();
        waitTimer.cancel();
        // countdownTimer exists only with the time option on, hence the guard.
        if (booleanTime == true) {
            countdownTimer.cancel();
        }
        super.onDestroy();
    }


    /**
     * Binds the views and opens the question database; it must run before setQuestionView, which
     * reads databaseHelper and the answer buttons.
     */
    public void init() {

        databaseHelper = new DatabaseHelperSportEn(this);

        // Copies the bundled database on the first run, before any question is read.
        checkDataBase();

        tvTime = (MyTextView) findViewById(R.id.txtduration);
        tvPoint = (MyTextView) findViewById(R.id.txtpoint);
        tvHelping = (MyTextView) findViewById(R.id.txt_help);

        // The point label starts at 0; MoneyGame rewrites it after each right answer.
        tvPoint.setText(new KhmerRender().renderKhmer(getString(R.string.point_en) + ":" + "0") + " $");
        tvHelping.setText(new KhmerRender().renderKhmer(getString(R.string.helping_en)));


        tvquestion = (MyTextView) findViewById(R.id.txtquestion);

        btnAnswer1 = (MyTextView) findViewById(R.id.btnanswer1);
        btnAnswer2 = (MyTextView) findViewById(R.id.btnanswer2);
        btnAnswer3 = (MyTextView) findViewById(R.id.btnanswer3);
        btnAnswer4 = (MyTextView) findViewById(R.id.btnanswer4);
        btnVisitor = (MyTextView) findViewById(R.id.txt_visitorhelp);
        btnHalfHelp = (MyTextView) findViewById(R.id.txt_50percenthelp);
        btnHelpCall = (MyTextView) findViewById(R.id.txt_callhelp);

        // With the time option off the clock view is hidden, and INVISIBLE keeps its space in the
        // layout.
        if (!booleanTime) {
            tvTime.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Copies the dataen4.db asset only when no file of that name exists in the app's database
     * folder, so later launches reuse the copy; a failed copy only shows a toast and the activity
     * continues.
     */
    private void checkDataBase() {
        boolean dbExist = false;
        dbExist = getApplicationContext().getDatabasePath(
                "dataen4.db").exists();
        if (dbExist == false) {
            // The helper opens its database before the copy, and copyDatabase then writes the
            // asset to the same path checked above.
            databaseHelper.getReadableDatabase();
            boolean dbloaded = copyDatabase(EnSportActivity.this);
            if (!dbloaded) {
                Toast.makeText(EnSportActivity.this, "Loading data error", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Copies the asset in 1024-byte blocks to the path getDatabasePath gives, the file
     * checkDataBase looks for.
     * It returns false on any exception and true once every byte is written and flushed.
     */
    private boolean copyDatabase(Context context) {
        String outFileName = context.getDatabasePath("dataen4.db").getPath();
        // Try-with-resources closes both streams even when a read or write throws.
        try (InputStream inputStream = context.getAssets().open("dataen4.db");
             OutputStream outputStream = new FileOutputStream(outFileName)) {

            byte[] buff = new byte[1024];
            int length = 0;
            // read returns -1 at the end of the asset, which ends the loop; a 2,500-byte asset is
            // written as blocks of 1,024, 1,024 and 452 bytes.
            while ((length = inputStream.read(buff)) > 0) {
                outputStream.write(buff, 0, length);
            }
            outputStream.flush();
            outputStream.close();
            Log.w("DataLoaded", "DB copied");
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Vibrates for 500 ms on answer taps and when dialogs open, only when the vibrator option is
     * on.
     */
    private void phoneVibrator() {
        if (booleanVibrator)
            vibrate.vibrate(500);
    }

    //Animation for questions shows
    private void showAnimation() {
        // nextInt(4) gives 0 to 3, one index into the four entrance animations below, so each
        // question picks its entrance at random.
        int quesNo = new Random().nextInt(4);
        int[] quesNoArray = {R.anim.slide_in_right, R.anim.slide_in_left, R.anim.push_down_in, R.anim.animation};
        //Animation
        animationSlidQuestion = AnimationUtils.loadAnimation(getApplicationContext(), quesNoArray[quesNo]);
        tvquestion.startAnimation(animationSlidQuestion);
        // The buttons' animations start right after the question's, so both run together.
        buttonAnimation();
    }


    //Animation for button and answer questions shows
    private void buttonAnimation() {

        // All seven buttons stay disabled during the entrance; the task scheduled in
        // setQuestionView enables them 2800 ms after the question is set.
        btnAnswer1.setEnabled(false);
        btnAnswer2.setEnabled(false);
        btnAnswer3.setEnabled(false);
        btnAnswer4.setEnabled(false);

        btnVisitor.setEnabled(false);
        btnHalfHelp.setEnabled(false);
        btnHelpCall.setEnabled(false);
        // Animations for the answer buttons
        animSlideButton = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.push_up_in);
        // Each answer button gets its own Animation object loaded from a separate resource.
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

        // The start sound is queued on the waitTimer that setQuestionView has just created, so a
        // later waitTimer.cancel() reaches it together with the pending button task.
        waitTimer.schedule(new TimerTask() {
            // Runs 400 ms into the entrance; the sound option is checked when the task runs, not
            // when it is scheduled.
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (booleanSound == true) {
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

    //Setter for questions and answers from database and display on screen;
    public void setQuestionView() {
        // Raised first so the label and MoneyGame both see the new number: the third call shows
        // "3." before the question and a right answer then pays 30,000.
        currentquestionnumb++;                                                       //Current question number
        // Cleared as the new question appears, so dialog close buttons resume this question's
        // countdown instead of calling NextQuestion.
        questionAnswered = false;
        quesList = databaseHelper.getAllQuestions();                                //get question from database by array list
        // Only the first element is used, so which question appears depends on the order
        // getAllQuestions returns.
        currentquestion = quesList.get(0);                                          //Current question display on the screen
        tvquestion.setText(new KhmerRender().renderKhmer(currentquestionnumb + "." + currentquestion.getQUESTION()));
        String answer1 = currentquestion.getOPTA();
        String answer2 = currentquestion.getOPTB();
        String answer3 = currentquestion.getOPTC();
        String answer4 = currentquestion.getOPTD();
        // Picks one of four fixed arrangements of the options: 0 puts option D on button A and
        // option A on button D, leaving B and C in place. In every branch the label and the
        // answerN field come from the same getter, which keeps button text and comparison text in
        // step.
        int assignAnswer = new Random().nextInt(4);
        if (assignAnswer == 0) {
            btnAnswer1.setText(new KhmerRender().renderKhmer("A." + currentquestion.getOPTD()));
            btnAnswer2.setText(new KhmerRender().renderKhmer("B." + currentquestion.getOPTB()));
            btnAnswer3.setText(new KhmerRender().renderKhmer("C\u200b." + currentquestion.getOPTC()));
            btnAnswer4.setText(new KhmerRender().renderKhmer("D\u200b." + currentquestion.getOPTA()));
            // Stored trimmed so the trimmed, case-insensitive check in onClick still matches when
            // the database text has spaces around it.
            this.answer1 = currentquestion.getOPTD().trim();
            this.answer2 = currentquestion.getOPTB().trim();
            this.answer3 = currentquestion.getOPTC().trim();
            this.answer4 = currentquestion.getOPTA().trim();

        } else if (assignAnswer == 1) {
            btnAnswer1.setText(new KhmerRender().renderKhmer("A." + currentquestion.getOPTB()));
            btnAnswer2.setText(new KhmerRender().renderKhmer("B." + currentquestion.getOPTC()));
            btnAnswer3.setText(new KhmerRender().renderKhmer("C\u200b." + currentquestion.getOPTA()));
            btnAnswer4.setText(new KhmerRender().renderKhmer("D\u200b." + currentquestion.getOPTD()));
            this.answer1 = currentquestion.getOPTB().trim();
            this.answer2 = currentquestion.getOPTC().trim();
            this.answer3 = currentquestion.getOPTA().trim();
            this.answer4 = currentquestion.getOPTD().trim();

        } else if (assignAnswer == 2) {
            btnAnswer1.setText(new KhmerRender().renderKhmer("A." + currentquestion.getOPTC()));
            btnAnswer2.setText(new KhmerRender().renderKhmer("B\u200b." + currentquestion.getOPTA()));
            btnAnswer3.setText(new KhmerRender().renderKhmer("C\u200b." + currentquestion.getOPTD()));
            btnAnswer4.setText(new KhmerRender().renderKhmer("D\u200b." + currentquestion.getOPTB()));
            this.answer1 = currentquestion.getOPTC().trim();
            this.answer2 = currentquestion.getOPTA().trim();
            this.answer3 = currentquestion.getOPTD().trim();
            this.answer4 = currentquestion.getOPTB().trim();
        } else if (assignAnswer == 3) {
            btnAnswer1.setText(new KhmerRender().renderKhmer("A." + currentquestion.getOPTA()));
            btnAnswer2.setText(new KhmerRender().renderKhmer("B\u200b." + currentquestion.getOPTD()));
            btnAnswer3.setText(new KhmerRender().renderKhmer("C\u200b." + currentquestion.getOPTB()));
            btnAnswer4.setText(new KhmerRender().renderKhmer("D\u200b." + currentquestion.getOPTC()));
            this.answer1 = currentquestion.getOPTA().trim();
            this.answer2 = currentquestion.getOPTD().trim();
            this.answer3 = currentquestion.getOPTB().trim();
            this.answer4 = currentquestion.getOPTC().trim();
        }


        // Drops any task still queued from the previous question; waitTimer is null only on the
        // first call, from onCreate.
        if (waitTimer != null) {
            waitTimer.cancel();
        }
        // A fresh Timer is needed because a cancelled one throws IllegalStateException on
        // schedule.
        waitTimer = new Timer();
        // After 2800 ms the entrance is over: the answer buttons are enabled, each help only while
        // still unused, and the countdown prepared earlier by setupCountDown starts from 30 s.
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

                        // A used help stays off even though the answer buttons come back for each
                        // question.
                        btnVisitor.setEnabled(help == 1);
                        btnHalfHelp.setEnabled(helpboom == 1);
                        btnHelpCall.setEnabled(helpcall == 1);
                        try {
                            // With the time option off countdownTimer is null, so this check keeps
                            // start from being reached.
                            if (booleanTime == true) {
                                countdownTimer.start();
                                // pauseEnabled turns true only once a countdown has started. Until
                                // then, and for the whole game when the time option is off, the
                                // back key opens nothing.
                                pauseEnabled = true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }, 2800);
        // Lowered after the question is set up: after the first call qid is 14, after the
        // fifteenth it is 0, and NextQuestion then takes the end branch.
        qid--;
    }

    //Save best score to the preferences
    private void addScoreToDatabase() {
        SharedPreferences settings = getSharedPreferences("MyPrefsFile", 0);
        SharedPreferences.Editor editor = settings.edit();
        // Writes the current score unconditionally; callers invoke this only when score beats the
        // stored SCORE_LEVEL1, so the key keeps the best score. With 50,000 stored, a score of
        // 100,000 is written and a score of 30,000 does not reach this method.
        editor.putInt("SCORE_LEVEL1", score);
        // Commit the edits!
        editor.commit();
    }


    //Save last played score to the preferences
    private void addScoreLastPlayToDatabase(int balance) {
        // Called once per game end from showDialog with that game's score.
        SharedPreferences settings = getSharedPreferences("MyPrefsFile", 0);
        SharedPreferences.Editor editor = settings.edit();
        // Stored under addscorelastplay, the same key onCreate reads at start.
        editor.putInt("addscorelastplay", balance);
        // Commit the edits!
        editor.commit();
    }


    //Countdown timer for each question.
    private void setupCountDown() {
        // 30,000 ms per question with a tick every 100 ms; the timer is only built here and is
        // started by the enable step in setQuestionView.
        int countTime = 30000;
        countdownTimer = new CountDownTimer(countTime, 100) {

            public void onTick(long millisUntilFinished) {
                // Seconds within the minute, zero-padded: 12,345 ms gives 12 - 0 * 60, shown as
                // "12", and 5,400 ms gives "05".
                String sec = String.format("%02d", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                tvTime.setText(sec + " s");
                // Below 10 seconds the text turns red; only NextQuestion turns it back to white.
                if (Integer.valueOf(sec) < 10) {
                    tvTime.setTextColor(Color.parseColor("#D70A0A"));
                }
                // Kept on every tick so a pause or a help can restart the clock from the time
                // left.
                resumeTimer = millisUntilFinished;
            }

            // Running out of time ends the whole game at once, whatever lives are left: the best
            // score is saved if beaten and the result dialog opens.
            public void onFinish() {
                if (booleanTime == true) {
                    gameTimer.reset();
                    countdownTimer.cancel();
                }
                // Drops any queued task, such as a pending entrance step, before the result dialog
                // opens.
                waitTimer.cancel();
                btnAnswer1.clearAnimation();
                btnAnswer2.clearAnimation();
                btnAnswer3.clearAnimation();
                btnAnswer4.clearAnimation();

                // Read just before the comparison so a save from earlier in this game is already
                // counted.
                scroreplay = prefs.getInt("SCORE_LEVEL1", 0); //0 is the default value.
                if (score > scroreplay) {
                    addScoreToDatabase();
                }
                showDialog();
            }
        };
    }

    //Countdown timer continuing from the remaining time.
    private void setupCountDownResume() {
        // Starts from the remaining milliseconds: a pause at 12,300 ms left gives a 12.3 s
        // countdown whose onFinish ends the game the same way as a full one.
        countdownTimer = new CountDownTimer(resumeTimer, 100) {

            public void onTick(long millisUntilFinished) {
                // Same zero-padded seconds and red warning as setupCountDown, so the display
                // continues where it stopped.
                String sec = String.format("%02d", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                tvTime.setText(sec + " s");
                if (Integer.valueOf(sec) < 10) {
                    tvTime.setTextColor(Color.parseColor("#D70A0A"));
                }
                resumeTimer = millisUntilFinished;
            }

            // Identical to the full countdown's end: the game ends with the score saved if beaten.
            public void onFinish() {
                if (booleanTime == true) {
                    gameTimer.reset();
                    countdownTimer.cancel();
                }
                waitTimer.cancel();
                btnAnswer1.clearAnimation();
                btnAnswer2.clearAnimation();
                btnAnswer3.clearAnimation();
                btnAnswer4.clearAnimation();

                scroreplay = prefs.getInt("SCORE_LEVEL1", 0); //0 is the default value.
                if (score > scroreplay) {
                    addScoreToDatabase();
                }
                showDialog();
            }
        };
    }

    /**
     * Puts the normal background back on all four answer buttons after onClick marked them right
     * or wrong.
     */
    private void buttonClearBackground() {
        btnAnswer1.setBackgroundResource(R.drawable.btn_quess_click);
        btnAnswer2.setBackgroundResource(R.drawable.btn_quess_click);
        btnAnswer3.setBackgroundResource(R.drawable.btn_quess_click);
        btnAnswer4.setBackgroundResource(R.drawable.btn_quess_click);
    }

    /**
     * Runs after every answer tap and whenever a dialog closes on an answered question. It
     * replaces the countdown with a fresh 30 s one, started later by setQuestionView's enable
     * step, and queues either the next question or the end of the game WAIT_TIME ms later.
     */
    private void NextQuestion() {
        // Marks the gap before the next question, so dialogs opened in it hand back to this method
        // on close.
        questionAnswered = true;

        if (booleanTime == true) {
            gameTimer.reset();
            countdownTimer.cancel();
            setupCountDown();
        }
        // Resets the red warning colour and the shown time while the answer highlight is still on
        // screen.
        tvTime.setTextColor(Color.parseColor("#FFFFFF"));
        tvTime.setText("30 s");
        // A pause during the next question's entrance resumes from the full 30 s.
        resumeTimer = 30000;
        // Any earlier next-question task is dropped here, so calling this method again from a
        // dialog close still yields exactly one next-question step.
        waitTimer.cancel();
        waitTimer = new Timer();
        waitTimer.schedule(new TimerTask() {
            @Override
            public void run() {

                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // Both counters are checked only after the delay: the wrong answer that
                        // set live to 0, or setQuestionView having lowered qid to 0 on question
                        // 15, leads to the end branch.
                        if (qid > 0 && live > 0) {
                            currentquestion = quesList.get(0);
                            // Buttons hidden by FiftyPercentHelp become visible again before the
                            // next question.
                            btnAnswer1.setVisibility(View.VISIBLE);
                            btnAnswer2.setVisibility(View.VISIBLE);
                            btnAnswer3.setVisibility(View.VISIBLE);
                            btnAnswer4.setVisibility(View.VISIBLE);
                            buttonClearBackground();

                            // setQuestionView must come before showAnimation, as in onCreate,
                            // because it creates the waitTimer the start sound is scheduled on.
                            setQuestionView();
                            showAnimation();
                        } else {
                            btnAnswer1.clearAnimation();
                            btnAnswer2.clearAnimation();
                            btnAnswer3.clearAnimation();
                            btnAnswer4.clearAnimation();
                            // End of game: the best score is saved only if beaten, then the result
                            // dialog opens.
                            scroreplay = prefs.getInt("SCORE_LEVEL1", 0); //0 is the default value.
                            if (score > scroreplay) {
                                addScoreToDatabase();
                            }
                            showDialog();
                            //Show Ads at here....................
                            waitTimer = new Timer();
                            // showDialog has just cancelled the old waitTimer, which is why a new
                            // Timer is made for this ad task, run 400 ms after the result dialog.
                            waitTimer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The preference is set to false whether or not the ad
                                            // had loaded; replay starts a new activity that
                                            // rereads it in onCreate, so later games show no
                                            // interstitial.
                                            if (booleanshowAd == true) {
                                                displayInterstitial();
                                                SharedPreferences settings = getSharedPreferences("MyPrefsFile", 0);
                                                SharedPreferences.Editor editor = settings.edit();
                                                editor.putBoolean("ShowAdLevel1", false);
                                                // Commit the edits!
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
     * All seven buttons share this activity's onClick.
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
        // Each answer case first disables the four answer buttons so a second tap cannot count,
        // then compares the stored answer with the tapped button's text using trim and
        // equalsIgnoreCase, so " Football " matches "football". A match pays through MoneyGame;
        // otherwise the matching button blinks with the right background and live drops by one.
        // Every answer path ends in NextQuestion.
        switch (v.getId()) {
            case R.id.btnanswer1: {
                phoneVibrator();
                btnAnswer1.setEnabled(false);
                btnAnswer2.setEnabled(false);
                btnAnswer3.setEnabled(false);
                btnAnswer4.setEnabled(false);

                if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer1)) {
                    MoneyGame();
                    btnAnswer1.setBackgroundResource(R.drawable.btn_press_hover);
                    if (booleanSound) {
                        RightPlayer();
                    }
                } else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer2)) {
                    btnAnswer1.setBackgroundResource(R.drawable.btn_press_wrong);
                    btnAnswer2.setBackgroundResource(R.drawable.btn_press_hover);
                    // The right option blinks so the player sees it during the WAIT_TIME gap.
                    animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
                    btnAnswer2.startAnimation(animationSlidCorrect);
                    if (booleanSound) {
                        WrongPlayer();
                    }
                    // With live starting at 1 this reaches 0, and NextQuestion ends the game after
                    // the delay.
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
                    // If no option matches the stored answer, this last branch is taken and the
                    // tap counts as wrong with button D shown as right.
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
            }

            // Same scheme as the first button, with the tapped button marked wrong and the
            // matching one right.
            case R.id.btnanswer2: {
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
                    btnAnswer1.setBackgroundResource(R.drawable.btn_press_hover); // Corect answer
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
            }
            case R.id.btnanswer3: {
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
            }
            case R.id.btnanswer4: {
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
                    // For the fourth button the remaining unchecked option is C, so C is shown as
                    // right when nothing else matched.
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
            }
            // Answer taps do not disable the help buttons, so a help can open during the WAIT_TIME
            // gap; its close button then calls NextQuestion because questionAnswered is true.
            case R.id.txt_visitorhelp: {
                // The button turns red and off even on a repeat tap, but the dialog opens only
                // while the counter is still 1.
                btnVisitor.setBackgroundResource(R.drawable.visitor_red);
                btnVisitor.setEnabled(false);
                if (help == 1) {

                    showDialogVisitorHelp();
                    help--;
                }

                break;
            }
            case R.id.txt_50percenthelp: {
                btnHalfHelp.setBackgroundResource(R.drawable.halfhelp_red);
                btnHalfHelp.setEnabled(false);
                if (helpboom == 1) {
                    FiftyPercentHelp();
                    // Dropping the counter to 0 keeps this help off in every later enable step for
                    // the rest of the game.
                    helpboom--;
                }

                break;
            }
            case R.id.txt_callhelp: {
                // The ringing sound plays before the contact dialog opens.
                try {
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
            }
            default:
                break;
        }
    }

    /**
     * Ends the game: stops the clock and all pending tasks, stores this game's score as the
     * last-play score, fills the result dialog with the score and a fail or pass remark and wires
     * its three buttons.
     */
    private void showDialog() {

        if (booleanTime == true) {
            gameTimer.reset();
            countdownTimer.cancel();
        }
        // After this cancel, the end-of-game branch in NextQuestion has to make a new waitTimer
        // for its ad task.
        waitTimer.cancel();
        waitTimer.purge();
        // Stopping the dialog builder keeps customDialog the same object between wiring its
        // buttons and showing it.
        timerTaskDialogShow.cancel();
        timerTaskDialogShow.purge();
        phoneVibrator();

        String scorestring = String.valueOf(score);
        // scorelastplay is zero here, so scorex equals score, for example 30,000 after losing on
        // question 4.
        scorelastplay = 0;
        int scorex = score + scorelastplay;

        addScoreLastPlayToDatabase(scorex);
        // Reread after any save made just before this call, though only score is shown in the
        // dialog.
        scroreplay = prefs.getInt("SCORE_LEVEL1", 0);
        String replay = String.valueOf(scroreplay);


        ((MyTextView) customDialog.findViewById(R.id.txt_score)).setText(new KhmerRender().renderKhmer(scorestring) + " $");
        MyTextView remark = ((MyTextView) customDialog.findViewById(R.id.txt_grade));

        // Only question 15 pays 100,000,000, so passing means answering all 15; any lower score,
        // including a timeout on question 15 with 50,000,000, fails.
        if (score < 100000000) {
            remark.setText(new KhmerRender().renderKhmer(getString(R.string.fail_level_en)));
            try {
                if (booleanSound) {
                    FailedPlayer();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            remark.setText(new KhmerRender().renderKhmer(getString(R.string.pass_level_en)));
            try {
                if (booleanSound) {
                    PerfectPlayer();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //override onclick Listener with replay button
        Button btnReplay = (Button) customDialog
                .findViewById(R.id.btn_replay);
        // Replay finishes this activity and starts it again with the same intent, so every field,
        // counter and preference flag is set up fresh in onCreate.
        btnReplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (booleanSound) {
                    PopUpPlayer();
                }
                customDialog.dismiss();
                finish();
                // The alpha animation is used for both the entering and the leaving activity.
                startActivity(getIntent());
                overridePendingTransition(R.anim.alpha, R.anim.alpha);

            }
        });

        //override onclick Listener with home button
        Button btnHome = (Button) customDialog.findViewById(R.id.btn_home);
        // Leaves the game by finishing the activity; cancelling timers that showDialog already
        // cancelled has no further effect.
        btnHome.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    if (customDialog != null && customDialog.isShowing()) {
                        customDialog.dismiss();
                    }
                    if (booleanTime == true) {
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


        //override onclick Listener with Facebook button
        Button btnFb = (Button) customDialog.findViewById(R.id.btn_fb);
        // Opens PostToWall on top of the game; the result dialog is not dismissed first.
        btnFb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (booleanSound) {
                    PopUpPlayer();
                }
                try {

                    Intent i = new Intent(getApplicationContext(), PostToWall.class);
                    startActivity(i);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });


        // Shown once all three buttons are wired.
        customDialog.show();

    }


    /**
     * Pause dialog, opened only through exitApp once pauseEnabled is true, which also means the
     * time option is on. It stops the clock and the pending waitTimer tasks and offers resume,
     * restart and leave.
     */
    private void showDialogResume() {
        if (booleanTime == true) {
            countdownTimer.cancel();
            waitTimer.cancel();
            waitTimer.purge();

            timerTaskDialogShow.cancel();
            timerTaskDialogShow.purge();
        }
        phoneVibrator();

        try {
            if (booleanSound) {
                // The same sound is used when the audience help opens.
                GamerOverPlayer();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        TextView btnReturn = (TextView) customDialogResume
                .findViewById(R.id.btn_resum);
        btnReturn.setText(new KhmerRender().renderKhmer(getString(R.string.resum_game_en)));
        btnReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialogResume.dismiss();
                if (booleanSound) {
                    PopUpPlayer();
                }
                // A pause during the WAIT_TIME gap cancelled the next-question task, so it is
                // queued again instead of resuming a question already answered.
                if (questionAnswered) {
                    NextQuestion();
                    return;
                }
                // Resumes from resumeTimer; a pause during the next question's entrance finds
                // 30000 there, set by NextQuestion. pauseEnabled is false until the first
                // countdown starts, so resumeTimer already holds a tick value by the first pause.
                if (booleanTime == true) {
                    setupCountDownResume();
                    countdownTimer.start();
                }

                onResume();
                // Cancelling waitTimer also dropped the entrance's enable step, so the answer
                // buttons are enabled here and any remaining slide-in is cut short.
                btnAnswer1.clearAnimation();
                btnAnswer2.clearAnimation();
                btnAnswer3.clearAnimation();
                btnAnswer4.clearAnimation();
                btnAnswer1.setEnabled(true);
                btnAnswer2.setEnabled(true);
                btnAnswer3.setEnabled(true);
                btnAnswer4.setEnabled(true);
                // A pause during the entrance cancels the step that enables the unused helps.
                btnVisitor.setEnabled(help == 1);
                btnHalfHelp.setEnabled(helpboom == 1);
                btnHelpCall.setEnabled(helpcall == 1);
                buttonClearBackground();
            }
        });


        TextView Btnplay = (TextView) customDialogResume
                .findViewById(R.id.btn_restart);
        Btnplay.setText(new KhmerRender().renderKhmer(getString(R.string.restart_game_en)));
        // Restart relaunches the activity the same way as Replay in the result dialog.
        Btnplay.setOnClickListener(new View.OnClickListener() {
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


        TextView btnFinish = (TextView) customDialogResume
                .findViewById(R.id.btn_finish);
        btnFinish.setText(new KhmerRender().renderKhmer(getString(R.string.leave_game_en)));
        // Leave stops the timers and finishes the activity; with sound off it resets the current
        // media player instead of playing the pop sound.
        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (customDialogResume != null && customDialogResume.isShowing()) {
                        customDialogResume.dismiss();
                    }
                    if (booleanTime == true) {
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
     * score is set to the prize for the current question number rather than added to a total,
     * because it starts from 0 on every call. A right answer on question 4 gives 50,000, and any
     * number past 14 gives 100,000,000.
     */
    private void MoneyGame() {
        String a = "";
        score = 0;

        if (currentquestionnumb == 1) {
            score = score + 10000;
            a = "10,000";
        } else if (currentquestionnumb == 2) {
            score = score + 20000;
            a = "20,000";
        } else if (currentquestionnumb == 3) {
            score = score + 30000;
            a = "30,000";
        } else if (currentquestionnumb == 4) {
            score = score + 50000;

            a = "50,000";
        } else if (currentquestionnumb == 5) {
            score = score + 100000;
            a = "100,000";
        } else if (currentquestionnumb == 6) {
            score = score + 200000;
            a = "200,000";
        } else if (currentquestionnumb == 7) {
            score = score + 400000;
            a = "400,000";
        } else if (currentquestionnumb == 8) {
            score = score + 800000;
            a = "800,000";
        } else if (currentquestionnumb == 9) {
            score = score + 1600000;
            a = "1,600,000";
        } else if (currentquestionnumb == 10) {
            score = score + 3200000;
            a = "3,200,000";
        } else if (currentquestionnumb == 11) {
            score = score + 6400000;
            a = "6,400,000";
        } else if (currentquestionnumb == 12) {
            score = score + 12500000;
            a = "12,500,000";
        } else if (currentquestionnumb == 13) {
            score = score + 25000000;
            a = "25,000,000";
        } else if (currentquestionnumb == 14) {
            score = score + 50000000;
            a = "50,000,000";
        } else {
            // Question 15, the last one qid allows, takes this branch.
            score = score + 100000000;
            a = "100,000,000";
        }
        // The label shows the comma-grouped string chosen alongside the score, so label and score
        // agree.
        tvPoint.setText(new KhmerRender().renderKhmer(getString(R.string.point_en) + ":" + a) + " $");
    }

    /**
     * Hides two wrong answers and leaves the right one plus one wrong one. Right on 1 leaves 1 and
     * 4; right on 2 leaves 2 and 4; right on 3 leaves 2 and 3; otherwise 2 and 4 stay. Hidden
     * buttons come back in NextQuestion.
     */
    private void FiftyPercentHelp() {
        try {
            if (booleanSound) {
                BoomPlayer();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Uses the same trimmed, case-insensitive match as onClick; if nothing matches, the last
        // branch hides A and C.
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
     * Audience help: stops the clock and pending tasks, fills four percentage labels and bar
     * images, and waits for the return button. The right option gets ninetyfive_percent when it is
     * A, C or D, and eighty_percent when it is B.
     */
    private void showDialogVisitorHelp() {
        if (booleanTime == true) {
            countdownTimer.cancel();
        }
        waitTimer.cancel();
        waitTimer.purge();

        // Stopping the dialog builder keeps customDialogVisitorHelp the same object whose button
        // is wired below.
        timerTaskDialogShow.cancel();
        timerTaskDialogShow.purge();
        phoneVibrator();

        if (booleanSound) {
            GamerOverPlayer();
        }

        MyTextView btnReturn = (MyTextView) customDialogVisitorHelp
                .findViewById(R.id.btn_return_visitor);
        btnReturn.setText(new KhmerRender().renderKhmer(getString(R.string.return_back_en)));
        btnReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialogVisitorHelp.dismiss();
                if (booleanSound) {
                    PopUpPlayer();
                }
                // Same rule as the pause dialog: a question already answered goes on through
                // NextQuestion.
                if (questionAnswered) {
                    NextQuestion();
                    return;
                }

                // Restarts the clock from resumeTimer, the time left when this dialog opened.
                if (booleanTime == true) {
                    setupCountDownResume();
                    countdownTimer.start();
                }

                onResume();
                // Enables the answer buttons again because the dialog interrupted the question.
                btnAnswer1.clearAnimation();
                btnAnswer2.clearAnimation();
                btnAnswer3.clearAnimation();
                btnAnswer4.clearAnimation();
                // Unlike the pause dialog, the help buttons are not touched here; the unused ones
                // keep the state the enable step gave them.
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

        ((MyTextView) customDialogVisitorHelp.findViewById(R.id.txt_visitor_help_title)).setText(new KhmerRender().renderKhmer(getString(R.string.visitor_help_en)));
        Random randomX = new Random();
        // percent1 ranges over 0 to 2 and per2 over 0 to 3, one value per branch.
        int percent1 = randomX.nextInt(3);
        int per2 = randomX.nextInt(4);

        // With A right, A gets ninetyfive_percent and percent1 chooses one of three label sets for
        // B, C and D.
        if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer1)) {
            txtA.setText(getString(R.string.ninetyfive_percent));
            imgA.setBackgroundResource(R.drawable.percent);
            if (percent1 == 0) {
                txtB.setText(getString(R.string.ninety_percent));
                txtC.setText(getString(R.string.twenty_percent));
                txtD.setText(getString(R.string.fourty_percent));
                imgB.setBackgroundResource(R.drawable.ninetypercent);
                imgC.setBackgroundResource(R.drawable.twenty);
                imgD.setBackgroundResource(R.drawable.fourtypercent);

            } else if (percent1 == 1) {
                txtB.setText(getString(R.string.fifteenfive_percent));
                txtC.setText(getString(R.string.sixty_percent));
                txtD.setText(getString(R.string.fourty_percent));
                imgB.setBackgroundResource(R.drawable.fifteenpercent);
                imgC.setBackgroundResource(R.drawable.sixtypercent);
                imgD.setBackgroundResource(R.drawable.fourtypercent);
            } else if (percent1 == 2) {
                txtB.setText(getString(R.string.ninety_percent));
                txtC.setText(getString(R.string.eighty_percent));
                txtD.setText(getString(R.string.seventy_percent));
                imgB.setBackgroundResource(R.drawable.ninetypercent);
                imgC.setBackgroundResource(R.drawable.eightypercent);
                imgD.setBackgroundResource(R.drawable.seventypercent);
            }
        } else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer2)) {
            // With B right, B gets eighty_percent and percent1 chooses the labels for A, C and D.
            txtB.setText(getString(R.string.eighty_percent));
            imgB.setBackgroundResource(R.drawable.eightypercent);
            if (percent1 == 0) {
                txtA.setText(getString(R.string.seventy_percent));
                txtC.setText(getString(R.string.twenty_percent));
                txtD.setText(getString(R.string.fourty_percent));
                imgA.setBackgroundResource(R.drawable.seventypercent);
                imgC.setBackgroundResource(R.drawable.twenty);
                imgD.setBackgroundResource(R.drawable.fourtypercent);

            } else if (percent1 == 1) {
                txtA.setText(getString(R.string.fifteenfive_percent));
                txtC.setText(getString(R.string.sixty_percent));
                txtD.setText(getString(R.string.fourty_percent));
                imgA.setBackgroundResource(R.drawable.fifteenpercent);
                imgC.setBackgroundResource(R.drawable.sixtypercent);
                imgD.setBackgroundResource(R.drawable.fourtypercent);
            } else if (percent1 == 2) {
                txtA.setText(getString(R.string.ten_percent));
                txtC.setText(getString(R.string.twenty_percent));
                txtD.setText(getString(R.string.fourty_percent));
                imgA.setBackgroundResource(R.drawable.tenpercent);
                imgC.setBackgroundResource(R.drawable.twenty);
                imgD.setBackgroundResource(R.drawable.fourtypercent);
            }
        } else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer3)) {
            // When the answer is C or D, per2 is set to the branch that gives the right option the
            // top share, and every label comes from that branch.
            per2 = 2;
            if (per2 == 0) {
                txtA.setText(getString(R.string.ninetyfive_percent));
                txtB.setText(getString(R.string.ninety_percent));
                txtC.setText(getString(R.string.twenty_percent));
                txtD.setText(getString(R.string.fourty_percent));
                imgA.setBackgroundResource(R.drawable.percent);
                imgB.setBackgroundResource(R.drawable.ninetypercent);
                imgC.setBackgroundResource(R.drawable.twenty);
                imgD.setBackgroundResource(R.drawable.fourtypercent);

            } else if (per2 == 1) {
                txtA.setText(getString(R.string.eighty_percent));
                txtB.setText(getString(R.string.ninetyfive_percent));
                txtC.setText(getString(R.string.twenty_percent));
                txtD.setText(getString(R.string.sixty_percent));
                imgA.setBackgroundResource(R.drawable.eightypercent);
                imgB.setBackgroundResource(R.drawable.percent);
                imgC.setBackgroundResource(R.drawable.twenty);
                imgD.setBackgroundResource(R.drawable.sixtypercent);
            } else if (per2 == 2) {
                txtA.setText(getString(R.string.eighty_percent));
                txtB.setText(getString(R.string.ninety_percent));
                txtC.setText(getString(R.string.ninetyfive_percent));
                txtD.setText(getString(R.string.fourty_percent));
                imgA.setBackgroundResource(R.drawable.eightypercent);
                imgB.setBackgroundResource(R.drawable.ninetypercent);
                imgC.setBackgroundResource(R.drawable.percent);
                imgD.setBackgroundResource(R.drawable.fourtypercent);
            } else if (per2 == 3) {
                txtA.setText(getString(R.string.seventy_percent));
                txtB.setText(getString(R.string.ninety_percent));
                txtC.setText(getString(R.string.twenty_percent));
                txtD.setText(getString(R.string.ninetyfive_percent));
                imgA.setBackgroundResource(R.drawable.seventypercent);
                imgB.setBackgroundResource(R.drawable.ninetypercent);
                imgC.setBackgroundResource(R.drawable.twenty);
                imgD.setBackgroundResource(R.drawable.percent);
            }

        } else {
            // Reached when D matches and also when no option matches; either way D gets
            // ninetyfive_percent.
            per2 = 3;
            if (per2 == 0) {
                txtA.setText(getString(R.string.ninetyfive_percent));
                txtB.setText(getString(R.string.ninety_percent));
                txtC.setText(getString(R.string.twenty_percent));
                txtD.setText(getString(R.string.fourty_percent));
                imgA.setBackgroundResource(R.drawable.percent);
                imgB.setBackgroundResource(R.drawable.ninetypercent);
                imgC.setBackgroundResource(R.drawable.twenty);
                imgD.setBackgroundResource(R.drawable.fourtypercent);

            } else if (per2 == 1) {
                txtA.setText(getString(R.string.eighty_percent));
                txtB.setText(getString(R.string.ninetyfive_percent));
                txtC.setText(getString(R.string.twenty_percent));
                txtD.setText(getString(R.string.ten_percent));
                imgA.setBackgroundResource(R.drawable.eightypercent);
                imgB.setBackgroundResource(R.drawable.percent);
                imgC.setBackgroundResource(R.drawable.twenty);
                imgD.setBackgroundResource(R.drawable.tenpercent);
            } else if (per2 == 2) {
                txtA.setText(getString(R.string.eighty_percent));
                txtB.setText(getString(R.string.ten_percent));
                txtC.setText(getString(R.string.ninetyfive_percent));
                txtD.setText(getString(R.string.fourty_percent));
                imgA.setBackgroundResource(R.drawable.eightypercent);
                imgB.setBackgroundResource(R.drawable.tenpercent);
                imgC.setBackgroundResource(R.drawable.percent);
                imgD.setBackgroundResource(R.drawable.fourtypercent);
            } else if (per2 == 3) {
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
        // Shown after every label and image is set, so the player never sees the values from a
        // previous fill.
        customDialogVisitorHelp.show();

    }

    /**
     * Call help, first step: stops the clock and pending tasks and wires the nine contact images;
     * each closes this dialog and opens the answer dialog with its index, 1 to 9.
     */
    private void showDialogCallHelp() {
        if (booleanTime == true) {
            countdownTimer.cancel();
        }
        waitTimer.cancel();
        waitTimer.purge();

        // Stopping the dialog builder also keeps customDialogAnswerCall unchanged for the second
        // step.
        timerTaskDialogShow.cancel();
        timerTaskDialogShow.purge();
        phoneVibrator();
        ((MyTextView) customDialogCallHelp.findViewById(R.id.txt_call_help_title)).setText(new KhmerRender().renderKhmer(getString(R.string.call_help_en)));
        ((ImageView) customDialogCallHelp.findViewById(R.id.chun_nath)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The contact dialog closes before the answer dialog opens, so the two never show
                // together.
                customDialogCallHelp.dismiss();
                showDialogAnserCall(1);
            }
        });

        ((ImageView) customDialogCallHelp.findViewById(R.id.sin_sisamuth)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(2);
            }
        });

        ((ImageView) customDialogCallHelp.findViewById(R.id.kev_sarath)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(3);
            }
        });

        ((ImageView) customDialogCallHelp.findViewById(R.id.ros_sereysothea)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(4);
            }
        });

        ((ImageView) customDialogCallHelp.findViewById(R.id.pen_ron)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(5);
            }
        });

        ((ImageView) customDialogCallHelp.findViewById(R.id.huy_meas)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(6);
            }
        });

        ((ImageView) customDialogCallHelp.findViewById(R.id.btn_itsnossnea)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(7);
            }
        });

        ((ImageView) customDialogCallHelp.findViewById(R.id.btn_baracheykrobtes)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(8);
            }
        });

        ((ImageView) customDialogCallHelp.findViewById(R.id.btn_kompolmonos)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialogCallHelp.dismiss();
                showDialogAnserCall(9);
            }
        });
        customDialogCallHelp.show();
    }


    /**
     * Second step of the call help: shows the chosen contact's picture and the letter of the right
     * option. Calls 1 to 8 each pick their own picture, and any other value shows the last one.
     */
    private void showDialogAnserCall(final int call) {
        if (booleanTime == true) {
            countdownTimer.cancel();
        }
        // The cancels repeat those made by showDialogCallHelp; a cancelled timer ignores them.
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

        MyTextView btnReturn = (MyTextView) customDialogAnswerCall
                .findViewById(R.id.btn_close_call_answer);
        btnReturn.setText(new KhmerRender().renderKhmer(getString(R.string.close_call_en)));
        // Closing the answer dialog resumes the countdown from the time left and enables the answer
        // buttons again.
        btnReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialogAnswerCall.dismiss();
                if (booleanSound) {
                    PopUpPlayer();
                }
                // As in the other dialogs, an answered question goes on through NextQuestion
                // instead of resuming the clock.
                if (questionAnswered) {
                    NextQuestion();
                    return;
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

        ((MyTextView) customDialogAnswerCall.findViewById(R.id.txt_answercall_title)).setText(new KhmerRender().renderKhmer(getString(R.string.call_help_en)));
        MyTextView txtAnswer = (MyTextView) customDialogAnswerCall.findViewById(R.id.txt_answer_call);
        ImageView img = (ImageView) customDialogAnswerCall.findViewById(R.id.image_call_name);
        if (call == 1) {
            img.setBackgroundResource(R.drawable.beysachko_en);
        } else if (call == 2) {
            img.setBackgroundResource(R.drawable.borosortlet_en);
        } else if (call == 3) {
            img.setBackgroundResource(R.drawable.kompolnaksomtean_en);
        } else if (call == 4) {
            img.setBackgroundResource(R.drawable.nisetpdachsongkha_en);
        } else if (call == 5) {
            img.setBackgroundResource(R.drawable.tangpuhou_en);
        } else if (call == 6) {
            img.setBackgroundResource(R.drawable.superman);
        } else if (call == 7) {
            img.setBackgroundResource(R.drawable.itsmossnea_en);
        } else if (call == 8) {
            img.setBackgroundResource(R.drawable.boracheykrobtes_en);
        } else {
            img.setBackgroundResource(R.drawable.kompolmnos_en);
        }

        // The contact always names the right button letter, found with the same match as onClick;
        // D is named when nothing matches.
        if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer1)) {
            txtAnswer.setText(new KhmerRender().renderKhmer("A " + getString(R.string.right_answer_en)));
        } else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer2)) {
            txtAnswer.setText(new KhmerRender().renderKhmer("B " + getString(R.string.right_answer_en)));
        } else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer3)) {
            txtAnswer.setText(new KhmerRender().renderKhmer("C " + getString(R.string.right_answer_en)));
        } else {
            txtAnswer.setText(new KhmerRender().renderKhmer("D " + getString(R.string.right_answer_en)));
        }
        // The answer dialog stays until its close button is tapped, and the countdown stays
        // stopped until then.
        customDialogAnswerCall.show();
    }


    //////////// handle exit app

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed, so it never closes the activity; it opens the pause dialog once
        // the first countdown has started, and does nothing before that or with the time option
        // off.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (pauseEnabled) {
                exitApp();
            }
            return true;
        }
        // Keys other than Back go to the framework unchanged.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Both Back and onPause reach the pause dialog through this method.
     */
    private void exitApp() {
        showDialogResume();
    }
}
