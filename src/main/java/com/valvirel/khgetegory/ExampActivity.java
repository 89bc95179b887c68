/*
 * Runs one timed quiz game of up to fifteen questions, with four shuffled answer buttons, three
 * one-use helps, a pause dialog and an end dialog that grades the run and offers replay, home or
 * posting. Each question moves from setQuestionView (fetch, shuffle, schedule enabling) to onClick
 * (judge, score through MoneyGame, count lives) to NextQuestion (reset the clock, wait, then show
 * the next question or call showDialog). The java.util.Timer fields waitTimer and
 * timerTaskDialogShow and the CountDownTimer are shared by most methods. Each dialog cancels them
 * and later rebuilds the countdown from resumeTimer. Settings and the best score are kept in the
 * MyPrefsFile preferences, and banner and interstitial ads are requested in onCreate.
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
import android.view.WindowManager.LayoutParams;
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
import com.valvirel.databasegetegorykh.ExampDatabaseHelper;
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

public class ExampActivity extends AppCompatActivity implements OnClickListener
{
	/**
	 * Created in init; setQuestionView asks it for the question list before every question.
	 */
	private ExampDatabaseHelper databaseHelper;
	/**
	 * Fetched again in setQuestionView on every question, and only element 0 is ever read, by that
	 * method and by NextQuestion.
	 */
	List<Question> quesList;
	/**
	 * Best score read from the SCORE_EXAMP preference just before each comparison with score.
	 */
	private int scroreplay;
	/**
	 * 1-based number of the shown question. setQuestionView increments it before display, so the
	 * first question is 1, and MoneyGame uses it to pick the prize tier.
	 */
	int currentquestionnumb = 0;
	/**
	 * Prize of the last correct answer. MoneyGame overwrites it with the tier for the current
	 * question instead of adding, and a wrong answer leaves it unchanged.
	 */
	private int score = 0;
	/**
	 * Questions left. setQuestionView decrements it after each one and NextQuestion only continues
	 * while it is above zero: 15 at start, 14 after the first question, 0 after the fifteenth, so
	 * at most 15 questions are shown.
	 */
	private int qid = 15;		//number of levels
	/**
	 * Wrong answers still allowed. Every wrong branch in onClick decrements it and NextQuestion
	 * ends the game at zero, so starting from 1 the first mistake ends the run.
	 */
	private int live = 1;
	/**
	 * Remaining uses of the audience, 50/50 and call helps. Each starts at 1 and drops on use, and
	 * the enable step in setQuestionView turns a help back on only while its count is above zero.
	 */
	private int help = 1;
	private int helpboom = 1;
	private int helpcall = 1;
	/**
	 * The question being played. onClick, FiftyPercentHelp and both help dialogs compare its
	 * trimmed answer text with answer1 to answer4.
	 */
	private Question currentquestion;

	private MyTextView tvquestion, tvTime, tvHelping, tvPoint;
	private MyTextView btnAnswer1;
	private MyTextView btnAnswer2;
	private MyTextView btnAnswer3;
	private MyTextView btnAnswer4;

    /**
     * Trimmed option texts in button order A to D after the shuffle in setQuestionView. The
     * correct answer is matched against these texts, ignoring case, not against option letters.
     */
    private String answer1;
    private String answer2;
    private String answer3;
    private String answer4;

	/**
	 * Read once in onCreate from MyPrefsFile, each defaulting to true: sound, vibration, the
	 * countdown, and whether the end-of-game interstitial may still be shown.
	 */
	private boolean booleanSound;
	private boolean booleanVibrator;
	private boolean booleanTime;
	private boolean booleanshowAd;
	private Vibrator vibrate;

	/**
	 * gameTimer and countdownTimer are created only when booleanTime is set. Every use is guarded
	 * by that flag or by a null check, so with timing off both stay null.
	 */
	private GameTimer gameTimer;
	private CountDownTimer countdownTimer;
	/**
	 * NextQuestion waits this long after an answer, so the highlight and sound can play before the
	 * next question or the end dialog appears.
	 */
	private static final int WAIT_TIME = 3000;		//Wait time between questions
	/**
	 * Replaced on every question. setQuestionView schedules the 2800 ms enable step on it,
	 * NextQuestion schedules the 3000 ms transition on a new one, and the dialogs cancel it. A
	 * cancelled Timer cannot take new tasks, which is why a new Timer is made each time.
	 */
	private Timer waitTimer;
	/**
	 * Runs the once-a-second rebuild of the dialogs. The first dialog shown cancels it, and from
	 * then on the last-built dialog objects are reused.
	 */
	private Timer timerTaskDialogShow;
	/**
	 * Entry animations for the four answer buttons, loaded again on each call to buttonAnimation.
	 */
	private Animation animSlideButton = null;
	private Animation animSlideButton1 = null;
	private Animation animSlideButton2 = null;
	private Animation animSlideButton3 = null;
	/**
	 * Animations for the question text and for the blinking correct answer after a wrong pick.
	 */
	private Animation animationSlidQuestion = null;
	private Animation animationSlidCorrect = null;
	
	/**
	 * Built by the rebuild timer in initDialogShow, so they are null for about the first second.
	 * The enable step at 2800 ms comes after the first rebuild at 1000 ms, so helps and pause are
	 * only reachable once these exist.
	 */
	private Dialog customDialog = null;
	private Dialog customDialogResume = null;
	private Dialog customDialogVisitorHelp = null;
	private Dialog customDialogCallHelp = null;
	private Dialog customDialogAnswerCall = null;
	
	/**
	 * Set true when a question's buttons are enabled and false again once an answer is given. It
	 * gates the back key.
	 */
	private boolean pauseEnabled = false;
	
	/**
	 * Help buttons. Their clicks go to onClick together with the answer buttons.
	 */
	private MyTextView btnVisitor;
	private MyTextView btnHalfHelp;
	private MyTextView btnHelpCall;

	/**
	 * MyPrefsFile holds the settings, the ADSEXAMP ad flag and the SCORE_EXAMP best score.
	 */
	private SharedPreferences prefs;

    /**
     * Set by the interstitial load callback. It stays null until a load succeeds and is set back
     * to null after a failed load.
     */
    private InterstitialAd mInterstitialAd;

    private AdView mAdView;
	
	/**
	 * Milliseconds left at the last countdown tick. Both countdown versions write it on every
	 * tick, and setupCountDownResume starts from it.
	 */
	long resumeTimer;
    /**
     * Always the most recently created player. Each sound helper replaces it, and earlier players
     * release themselves when they finish.
     */
    private MediaPlayer mediaPlayer;
    private SharedPreferenceSave sharedPreferenceSave;
	private final String TAG = ExampActivity.class.getSimpleName();
	/**
	 * Order matters here. The dialog rebuild timer starts first, and the countdown is only built,
	 * not started. init must find the views before setQuestionView fills them. showAnimation
	 * disables the buttons at once, while the enable step that setQuestionView scheduled runs 2800
	 * ms later.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initDialogShow();
		setContentView(R.layout.activity_main);
        mediaPlayer = new MediaPlayer();
        sharedPreferenceSave = new SharedPreferenceSave();
		prefs = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
		booleanSound = prefs.getBoolean("toggleButton", true);
		booleanVibrator = prefs.getBoolean("toggleButtonVibrator", true);
		booleanTime = prefs.getBoolean("toggleButtonTime", true);
		booleanshowAd = prefs.getBoolean("ADSEXAMP", true);
		if(booleanSound){
			mediaPlayer.release();
		}
		
		// Setup the counter
		if(booleanTime){
			gameTimer = new GameTimer(ExampActivity.this);

			     setupCountDown(); 
		}
		
		
		init();
		setQuestionView();
		setEventListener();
		showAnimation();
		
		vibrate = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);

		// Starts loading the interstitial now so it can be ready when the game ends.
		showInstitialAd();

		//Ads Application
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {

			}
		});
		// Banner from the layout. The load result arrives through the listener set below.
		mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);;
		// Set an AdListener.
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
	}
    private void showbannerad(){
		// Create a new ad view.
		AdView bannerAdView = new AdView(this);
		bannerAdView.setAdSize(AdSize.BANNER);
		bannerAdView.setAdUnitId(getString(R.string.adUnitid));

	}
	//Show Ads
	private void showInstitialAd(){
    	//Interstitial Ads
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {

			}
		});
		AdRequest adRequest = new AdRequest.Builder().build();

		// The load runs asynchronously. On success mInterstitialAd holds the ad; on failure it is
		// cleared, so displayInterstitial only logs.
		InterstitialAd.load(this,getString(R.string.interstitial_adm), adRequest,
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
    /**
     * Called 400 ms after the end dialog opens. It shows the ad only if a load has already
     * finished, and otherwise writes a debug log.
     */
    public void displayInterstitial() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);

        } else {

            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }

    }
	/**
	 * Every second after a one-second delay, on the UI thread, sets the window full screen and
	 * builds new instances of all five dialogs. A tick is skipped while any dialog is showing, so
	 * a visible dialog is never replaced. Each dialog is built non-cancelable and closes only
	 * through its own buttons.
	 */
	private void initDialogShow(){
		
		//Timer
		this.timerTaskDialogShow = new Timer();
		timerTaskDialogShow.scheduleAtFixedRate(new TimerTask()
		{
			public void run()
			{
				runOnUiThread(new Runnable()
				{
		
					
					public void run() {
						// Keeps the shown dialog object, whose buttons were wired by its show
						// method, from being swapped out under the user.
						if (dialogOpen()) {
							return;
						}
						getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, 
								LayoutParams.FLAG_FULLSCREEN);
						
						// Build the game dialogs
						customDialog = new Dialog(ExampActivity.this, R.style.ThemeDialogCustom);
						
						customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						customDialog.setCancelable(false);
						customDialog.setContentView(R.layout.message_popup);

						
						customDialogResume = new Dialog(ExampActivity.this, R.style.ThemeDialogCustom);
						customDialogResume.requestWindowFeature(Window.FEATURE_NO_TITLE);
						customDialogResume.setCancelable(false);
						customDialogResume.setContentView(R.layout.resume_popup);
						
						customDialogVisitorHelp = new Dialog(ExampActivity.this, R.style.ThemeDialogCustom);
						customDialogVisitorHelp.requestWindowFeature(Window.FEATURE_NO_TITLE);
						customDialogVisitorHelp.setCancelable(false);
						customDialogVisitorHelp.setContentView(R.layout.visitor_popup);
						
						customDialogCallHelp = new Dialog(ExampActivity.this, R.style.ThemeDialogCustom);
						customDialogCallHelp.requestWindowFeature(Window.FEATURE_NO_TITLE);
						customDialogCallHelp.setCancelable(false);
						customDialogCallHelp.setContentView(R.layout.help_call_popup);
						
						customDialogAnswerCall = new Dialog(ExampActivity.this, R.style.ThemeDialogCustom);
						customDialogAnswerCall.requestWindowFeature(Window.FEATURE_NO_TITLE);
						customDialogAnswerCall.setCancelable(false);
						customDialogAnswerCall.setContentView(R.layout.answer_call_popup);
					}
				});
			}
		}, 1000,1000);
	}

	/** Whether one of the five dialogs is shown. */
	private boolean dialogOpen() {
		// A null customDialog means the first rebuild has not run, so none can be showing. The
		// other four are built in the same pass, so they are non-null whenever customDialog is.
		return customDialog != null && (customDialog.isShowing() || customDialogResume.isShowing()
				|| customDialogVisitorHelp.isShowing() || customDialogCallHelp.isShowing()
				|| customDialogAnswerCall.isShowing());
	}

	/**
	 * Every sound helper follows this pattern. MediaPlayer.create returns a player already
	 * prepared for the raw resource, start plays it at once, and the completion listener resets
	 * and releases that player after it plays. This one plays the question-start sound 400 ms
	 * after the buttons begin to slide in.
	 */
	private void StartUpQuestion(){
		mediaPlayer = MediaPlayer.create(this, R.raw.start_q);
		mediaPlayer.start();
		mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp1) {
				mp1.start();
			}
		});
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp1) {
				mp1.reset();
				mp1.release();
			}
		});

	}	
	
	/**
	 * Played for a wrong answer in onClick.
	 */
	private void WrongPlayer(){
		mediaPlayer = MediaPlayer.create(this, R.raw.wrong);
		mediaPlayer.start();
		mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp1) {
				mp1.start();
			}
		});
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp1) {
				mp1.reset();
				mp1.release();
			}
		});

	}
	/**
	 * Played for a right answer in onClick.
	 */
	private void RightPlayer(){
		mediaPlayer = MediaPlayer.create(this, R.raw.correct);
		mediaPlayer.start();
		mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp1) {
				mp1.start();
			}
		});
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp1) {
				mp1.reset();
				mp1.release();
			}
		});

	}
	/**
	 * Played when the call help button is pressed, before the picker opens.
	 */
	private void CallPlayer(){
		mediaPlayer = MediaPlayer.create(this, R.raw.call);
		mediaPlayer.start();
		mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp1) {
				mp1.start();
			}
		});
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp1) {
				mp1.reset();
				mp1.release();
			}
		});

	}
	/**
	 * Played when the dialog naming the answer opens.
	 */
	private void PickUpPlayer(){
		mediaPlayer = MediaPlayer.create(this, R.raw.pickup);
		mediaPlayer.start();
		mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp1) {
				mp1.start();
			}
		});
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp1) {
				mp1.reset();
				mp1.release();
			}
		});
	}
	private void PassedPlayer(){
		mediaPlayer = MediaPlayer.create(this, R.raw.passed);
		mediaPlayer.start();
		mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp1) {
				mp1.start();
			}
		});
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp1) {
				mp1.reset();
				mp1.release();
			}
		});
	}
	/**
	 * Played by showDialog for a score below the pass mark.
	 */
	private void FailedPlayer(){
		mediaPlayer = MediaPlayer.create(this, R.raw.failed);
		mediaPlayer.start();
		mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp1) {
				mp1.start();
			}
		});
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp1) {
				mp1.reset();
				mp1.release();
			}
		});
	}
	/**
	 * Played by showDialog when the pass mark is reached.
	 */
	private void PerfectPlayer(){
		mediaPlayer = MediaPlayer.create(this, R.raw.perfect);
		mediaPlayer.start();
		mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp1) {
				mp1.start();
			}
		});
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp1) {
				mp1.reset();
				mp1.release();
			}
		});
	}
	/**
	 * Played when the pause dialog or the audience dialog opens.
	 */
	private void GamerOverPlayer(){
		mediaPlayer = MediaPlayer.create(this, R.raw.gamover);
		mediaPlayer.start();
		mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp1) {
				mp1.start();
			}
		});
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp1) {
				mp1.reset();
				mp1.release();
			}
		});
	}
	/**
	 * Played by the 50/50 help.
	 */
	private void BoomPlayer(){
		mediaPlayer = MediaPlayer.create(this, R.raw.boom);
		mediaPlayer.start();
		mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp1) {
				mp1.start();
			}
		});
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp1) {
				mp1.reset();
				mp1.release();
			}
		});
	}
	/**
	 * Played on most dialog button presses.
	 */
	private void PopUpPlayer(){
		mediaPlayer = MediaPlayer.create(this, R.raw.pop_up);
		mediaPlayer.start();
		mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mp1) {
				mp1.start();
			}
		});
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp1) {
				mp1.reset();
				mp1.release();
			}
		});
	}


	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * isFinishing keeps a dialog from opening on a closing activity. The dialogOpen check keeps an
	 * already shown dialog from having its listeners rewired and its timers handled a second time.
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
	 * Stops the dialog rebuild timer, the pending question step and the countdown so that none of
	 * them fires into a destroyed activity.
	 */
	@Override
	protected void onDestroy() {
		timerTaskDialogShow.cancel();
		waitTimer.cancel();
		if(countdownTimer != null){
			countdownTimer.cancel();
		}
		if(!booleanSound){
			mediaPlayer.release();
		}
		super.onDestroy();
	}
	
	/**
	 * Must run after setContentView and before setQuestionView, which writes to these views. The
	 * point label starts at 0, and the time label is hidden when timing is off.
	 */
	public void init() {
		
		databaseHelper = new ExampDatabaseHelper(this);
		
		tvTime = (MyTextView)findViewById(R.id.txtduration);	
		tvPoint = (MyTextView)findViewById(R.id.txtpoint);
		tvHelping = (MyTextView)findViewById(R.id.txt_help);
		// Khmer text goes through KhmerRender before display, as with most labels set in this
		// class.
		tvPoint.setText(new KhmerRender().renderKhmer(getString(R.string.point)+":"+0) + " \u17db");
		tvHelping.setText(new KhmerRender().renderKhmer(getString(R.string.helping)));
		tvquestion = (MyTextView)findViewById(R.id.txtquestion);
		btnAnswer1 = (MyTextView)findViewById(R.id.btnanswer1);
		btnAnswer2 = (MyTextView)findViewById(R.id.btnanswer2);
		btnAnswer3 = (MyTextView)findViewById(R.id.btnanswer3);
		btnAnswer4 = (MyTextView)findViewById(R.id.btnanswer4);
		btnVisitor = (MyTextView)findViewById(R.id.txt_visitorhelp);
		btnHalfHelp = (MyTextView)findViewById(R.id.txt_50percenthelp);
		btnHelpCall = (MyTextView)findViewById(R.id.txt_callhelp);
		
		if(!booleanTime){
			tvTime.setVisibility(View.INVISIBLE);
		}

	}
	
	/**
	 * Vibrates for 500 ms, and does nothing when vibration is off in the settings.
	 */
	private void phoneVibrator(){
		//Vibration
		if(booleanVibrator) { 
            vibrate.vibrate(500);
        }
	}
	
	/**
	 * Picks one of four entry animations at random for the question text, then animates the answer
	 * buttons.
	 */
	private void showAnimation(){
		//Animation
		Random rnd = new Random();
		// nextInt(4) yields 0 to 3, one index for each entry in animId.
		int index = rnd.nextInt(4);
		int animId[] = new int[]{R.anim.slide_in_right,
						R.anim.slide_in_left,
						R.anim.push_down_in,
						R.anim.animation};
		animationSlidQuestion = AnimationUtils.loadAnimation(getApplicationContext(), animId[index]);
		tvquestion.startAnimation(animationSlidQuestion);
		buttonAnimation();
	}
	
	/**
	 * Disables all answer and help buttons while they slide in, and the enable step in
	 * setQuestionView turns them back on after 2800 ms. Each answer button gets its own push-up
	 * animation. The start sound is delayed 400 ms and posted to the UI thread, because Timer
	 * tasks run on a background thread.
	 */
	private void buttonAnimation(){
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
		Timer soundTimer = new Timer();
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
                		if(booleanSound) {		//Play sounds
                            StartUpQuestion();
                		}
                    }
                });
            }
        }, 400);

	}

	/**
	 * Bumps the counter and takes the first question from a fresh list. It places the four options
	 * on the buttons in one of four fixed orders, records each position's option text in answer1
	 * to answer4, and schedules the enable step. qid is decremented last, so NextQuestion sees how
	 * many questions remain.
	 */
	public void setQuestionView() {

		currentquestionnumb += 1;

		// get(0) below throws on an empty list, so the helper must return at least one question.
		quesList = databaseHelper.getAllQuestions();

		currentquestion = quesList.get(0);
		tvquestion.setText(new KhmerRender().renderKhmer(currentquestionnumb + "." + currentquestion.getQUESTION()));
		
		String a = currentquestion.getOPTA();
		String b = currentquestion.getOPTB();
		String c = currentquestion.getOPTC();
		String d = currentquestion.getOPTD();
		
		Random random = new Random();
		// Example: index 0 puts option D's text on button A, B on B, C on C and A on D, so answer1
		// holds OPTD and answer4 holds OPTA. Some labels carry a zero-width space after the
		// letter.
		int index = random.nextInt(4);
		
		if(index == 0){
			btnAnswer1.setText(new KhmerRender().renderKhmer("A." + d));
			btnAnswer2.setText(new KhmerRender().renderKhmer("B." + b));
			btnAnswer3.setText(new KhmerRender().renderKhmer("C\u200b." +c));
			btnAnswer4.setText(new KhmerRender().renderKhmer("D\u200b." + a));

			answer1 = currentquestion.getOPTD().trim();
			answer2 = currentquestion.getOPTB().trim();
			answer3 = currentquestion.getOPTC().trim();
			answer4 = currentquestion.getOPTA().trim();

		} else if(index == 1){
			btnAnswer1.setText(new KhmerRender().renderKhmer("A." + b));
			btnAnswer2.setText(new KhmerRender().renderKhmer("B." + c));
			btnAnswer3.setText(new KhmerRender().renderKhmer("C\u200b." +a));
			btnAnswer4.setText(new KhmerRender().renderKhmer("D\u200b." +d));

			answer1 = currentquestion.getOPTB().trim();;
			answer2 = currentquestion.getOPTC().trim();
			answer3 = currentquestion.getOPTA().trim();
			answer4 = currentquestion.getOPTD().trim();

		} else if(index == 2){
			btnAnswer1.setText(new KhmerRender().renderKhmer("A." +  c));
			btnAnswer2.setText(new KhmerRender().renderKhmer("B\u200b." + a));
			btnAnswer3.setText(new KhmerRender().renderKhmer("C\u200b." + d));
			btnAnswer4.setText(new KhmerRender().renderKhmer("D\u200b." + b));

			answer1 = currentquestion.getOPTC().trim();;
			answer2 = currentquestion.getOPTA().trim();;
			answer3 = currentquestion.getOPTD().trim();
			answer4 = currentquestion.getOPTB().trim();

		}else if(index == 3){
			btnAnswer1.setText(new KhmerRender().renderKhmer("A." + a));
			btnAnswer2.setText(new KhmerRender().renderKhmer("B\u200b." + d));
			btnAnswer3.setText(new KhmerRender().renderKhmer("C\u200b." + b));
			btnAnswer4.setText(new KhmerRender().renderKhmer("D\u200b." +  c));

			answer1 = currentquestion.getOPTA().trim();;
			answer2 = currentquestion.getOPTD().trim();;
			answer3 = currentquestion.getOPTB().trim();
			answer4 = currentquestion.getOPTC().trim();
		}
		// After 2800 ms, re-enables the answers and unused helps that buttonAnimation disabled,
		// starts the countdown and lets the back key open the pause dialog. Until then no answer,
		// help or pause is possible.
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
						btnAnswer1.setEnabled(true);
						btnAnswer2.setEnabled(true);
						btnAnswer3.setEnabled(true);
						btnAnswer4.setEnabled(true);
						// A help button comes back only while its count is above zero, so a used
						// help stays disabled for the rest of the game.
						btnVisitor.setEnabled(help > 0);
						btnHalfHelp.setEnabled(helpboom > 0);
						btnHelpCall.setEnabled(helpcall > 0);
						
						// A failure here is only logged. The buttons are already enabled, and
						// pauseEnabled is still set below.
						try{
							if(booleanTime){		
								countdownTimer.start();
                    		}
						}catch(Exception e){
							e.printStackTrace();
						}
						pauseEnabled = true;           		
                    }
                });
            }
        }, 2800);

		// The first call, from onCreate, leaves 14 here.
		qid--;
	}

	
	// Save the score as the new best score
	private void addScoreToDatabase(){
		// Writes score under SCORE_EXAMP. Callers do so only when it beats the stored value, so
		// the key keeps the best score. commit writes before returning.
		SharedPreferences prefscore = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
		SharedPreferences.Editor editor = prefscore.edit();
		editor.putInt("SCORE_EXAMP", score);
		editor.commit();
	}
	
	/**
	 * Builds, but does not start, a 30 s countdown with 100 ms ticks; the enable step in
	 * setQuestionView starts it. Running out of time ends the game: the best score is saved and
	 * the end dialog opens.
	 */
	private void setupCountDown() {
		countdownTimer = new CountDownTimer(30000, 100) {

			public void onTick(long millisUntilFinished) {
				// Seconds within the minute. For 12 400 ms left, toSeconds gives 12 and toMinutes
				// 0, so s is "12". With at most 30 s the minute part is 0, and %02d turns 5 into
				// "05".
				String s = String.format("%02d", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
				tvTime.setText(s+ " s");
				
				// Below 10 s the label turns red. NextQuestion sets it back to white for the next
				// question.
				if(Integer.valueOf(s) < 10){
					tvTime.setTextColor(Color.parseColor("#D70A0A"));
				}
				
				// Kept so that a dialog can pause the game and later resume from this value.
				resumeTimer = millisUntilFinished;
			}

			public void onFinish() {
				if(booleanTime){			// when time stop => stop timer
					gameTimer.reset();
					countdownTimer.cancel();
				}
				waitTimer.cancel();
				btnAnswer1.clearAnimation();
				btnAnswer2.clearAnimation();
				btnAnswer3.clearAnimation();
				btnAnswer4.clearAnimation();
				// The stored best score is overwritten only when beaten.
				scroreplay = prefs.getInt("SCORE_EXAMP", 0);
				if(score > scroreplay){			// Add score when new score
					addScoreToDatabase();
				}
				showDialog();
			}
		};
 
	}
	
	
	/**
	 * Same countdown as setupCountDown, but it starts from resumeTimer, the time left when a
	 * dialog paused the clock. Example: paused with 12 400 ms left, the new timer runs for 12 400
	 * ms. It replaces countdownTimer, so later cancel calls act on this instance.
	 */
	private void setupCountDownResume() {
		countdownTimer = new CountDownTimer(resumeTimer, 100) {

			public void onTick(long millisUntilFinished) {
				String s = String.format("%02d", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
				tvTime.setText(s+ " s");
				
				if(Integer.valueOf(s) < 10){
					tvTime.setTextColor(Color.parseColor("#D70A0A"));
				}
				
				resumeTimer = millisUntilFinished;
			}

			// Same time-out handling as in setupCountDown.
			public void onFinish() {
				if(booleanTime){			// when time stop => stop timer
					gameTimer.reset();
					countdownTimer.cancel();
				}
				waitTimer.cancel();
				btnAnswer1.clearAnimation();
				btnAnswer2.clearAnimation();
				btnAnswer3.clearAnimation();
				btnAnswer4.clearAnimation();
				scroreplay = prefs.getInt("SCORE_EXAMP", 0);
				if(score > scroreplay){			// Add score when new score
					addScoreToDatabase();
				}
				showDialog();
			}
		};
 
	}
	
	/**
	 * Restores the neutral background on all four answers after the right and wrong highlighting.
	 */
	private void buttonClearBackground(){
		btnAnswer1.setBackgroundResource(R.drawable.btn_quess_click);
		btnAnswer2.setBackgroundResource(R.drawable.btn_quess_click);
		btnAnswer3.setBackgroundResource(R.drawable.btn_quess_click);
		btnAnswer4.setBackgroundResource(R.drawable.btn_quess_click);
	}

	
	
	/**
	 * Runs after every answer. It resets the clock: a new 30 s countdown is built, but only the
	 * next enable step starts it. It locks the helps and pause, then after WAIT_TIME either shows
	 * the next question or, once qid or live is zero, saves the best score, opens the end dialog
	 * and tries the interstitial 400 ms later.
	 */
	private void NextQuestion(){
		if(booleanTime){			// when time stop => stop timer
			gameTimer.reset();
			countdownTimer.cancel();
			setupCountDown();
		}

		tvTime.setTextColor(Color.parseColor("#FFFFFF"));
		tvTime.setText("30 s");
		btnVisitor.setEnabled(false);
		btnHalfHelp.setEnabled(false);
		btnHelpCall.setEnabled(false);
		pauseEnabled = false;
		// Cancelled and replaced because a cancelled Timer cannot take the new task.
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
                		// Example: after question 15, qid is 0, so the end branch runs even after
                		// a right answer. After any wrong answer live is 0.
                		if (qid > 0 && live > 0) {
                			currentquestion = quesList.get(0);
                			// Makes visible again any buttons a 50/50 hid.
                			btnAnswer1.setVisibility(View.VISIBLE);
                			btnAnswer2.setVisibility(View.VISIBLE);
                			btnAnswer3.setVisibility(View.VISIBLE);
                			btnAnswer4.setVisibility(View.VISIBLE);
							buttonClearBackground();
							setQuestionView();
							showAnimation();
        				} else {
        					btnAnswer1.clearAnimation();
        					btnAnswer2.clearAnimation();
        					btnAnswer3.clearAnimation();
        					btnAnswer4.clearAnimation();
							scroreplay = prefs.getInt("SCORE_EXAMP", 0);
							if (score > scroreplay) {
								addScoreToDatabase();
				        	}
							
							
							showDialog();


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
											// ADSEXAMP is written false after the first attempt,
											// shown or not, so later launches read false in
											// onCreate and skip the interstitial.
											if(booleanshowAd) {		//Ads Application
												displayInterstitial();
												prefs.edit().putBoolean("ADSEXAMP", false).commit();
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
	 * All seven buttons share this activity as listener, and onClick tells them apart by view id.
	 */
	public void setEventListener() {
		this.btnAnswer1.setOnClickListener(this);
		this.btnAnswer2.setOnClickListener(this);
		this.btnAnswer3.setOnClickListener(this);
		this.btnAnswer4.setOnClickListener(this);
		this.btnVisitor.setOnClickListener(this);
		this.btnHalfHelp.setOnClickListener(this);
		this.btnHelpCall.setOnClickListener(this);
	}

	/**
	 * Each answer case first disables all four answers, so a second tap is not judged, then
	 * compares the correct answer with the tapped position's text. A match scores through
	 * MoneyGame. Otherwise the tapped button is marked wrong, the correct one is highlighted and
	 * blinks, and live drops by one. The last branch of each case highlights the one remaining
	 * position without testing it, and every answer case then calls NextQuestion.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.btnanswer1:
			phoneVibrator();
			btnAnswer1.setEnabled(false);
			btnAnswer2.setEnabled(false);
			btnAnswer3.setEnabled(false);
			btnAnswer4.setEnabled(false);
			// Example: with shuffle index 1, answer1 is OPTB's text. If getANSWER is that text,
			// ignoring case and outer spaces, button A wins.
			if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer1)) {
				MoneyGame();
				btnAnswer1.setBackgroundResource(R.drawable.btn_press_hover);
				if(booleanSound)
					RightPlayer();
			} else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer2)) {
				btnAnswer1.setBackgroundResource(R.drawable.btn_press_wrong);
				btnAnswer2.setBackgroundResource(R.drawable.btn_press_hover);
				animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
				btnAnswer2.startAnimation(animationSlidCorrect);
				if(booleanSound)
					WrongPlayer();
				live--;
			} else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer3)) {
				btnAnswer1.setBackgroundResource(R.drawable.btn_press_wrong);
				btnAnswer3.setBackgroundResource(R.drawable.btn_press_hover);
				animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
				btnAnswer3.startAnimation(animationSlidCorrect);
				if(booleanSound)
					WrongPlayer();
				live--;
			} else {
				btnAnswer1.setBackgroundResource(R.drawable.btn_press_wrong);
				btnAnswer4.setBackgroundResource(R.drawable.btn_press_hover);
				animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
				btnAnswer4.startAnimation(animationSlidCorrect);
				if(booleanSound)
					WrongPlayer();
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
			if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer2)) {
				MoneyGame();
				btnAnswer2.setBackgroundResource(R.drawable.btn_press_hover);
				if(booleanSound)
					RightPlayer();
			} else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer1)) {
				btnAnswer1.setBackgroundResource(R.drawable.btn_press_hover);
				btnAnswer2.setBackgroundResource(R.drawable.btn_press_wrong);
				animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
				btnAnswer1.startAnimation(animationSlidCorrect);
				if(booleanSound)
					WrongPlayer();
				live--;
			} else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer3)) {
				btnAnswer2.setBackgroundResource(R.drawable.btn_press_wrong);
				btnAnswer3.setBackgroundResource(R.drawable.btn_press_hover);
				animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
				btnAnswer3.startAnimation(animationSlidCorrect);
				if(booleanSound)
					WrongPlayer();
				live--;
			} else {
				btnAnswer2.setBackgroundResource(R.drawable.btn_press_wrong);
				btnAnswer4.setBackgroundResource(R.drawable.btn_press_hover);
				animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
				btnAnswer4.startAnimation(animationSlidCorrect);
				if(booleanSound)
					WrongPlayer();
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
				if(booleanSound)
					RightPlayer();
			} else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer1)) {
				btnAnswer3.setBackgroundResource(R.drawable.btn_press_wrong);
				btnAnswer1.setBackgroundResource(R.drawable.btn_press_hover);
				animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
				btnAnswer1.startAnimation(animationSlidCorrect);
				if(booleanSound)
					WrongPlayer();
				live--;
			} else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer2)) {
				btnAnswer3.setBackgroundResource(R.drawable.btn_press_wrong);
				btnAnswer2.setBackgroundResource(R.drawable.btn_press_hover);
				animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
				btnAnswer2.startAnimation(animationSlidCorrect);
				if(booleanSound)
					WrongPlayer();
				live--;
			} else {
				btnAnswer3.setBackgroundResource(R.drawable.btn_press_wrong);
				btnAnswer4.setBackgroundResource(R.drawable.btn_press_hover);
				animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
				btnAnswer4.startAnimation(animationSlidCorrect);
				if(booleanSound)
					WrongPlayer();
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
				if(booleanSound)
					RightPlayer();
			} else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer1)) {
				btnAnswer4.setBackgroundResource(R.drawable.btn_press_wrong);
				btnAnswer1.setBackgroundResource(R.drawable.btn_press_hover);
				animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
				btnAnswer1.startAnimation(animationSlidCorrect);
				if(booleanSound)
					WrongPlayer();
				live--;
			} else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer2)) {
				btnAnswer4.setBackgroundResource(R.drawable.btn_press_wrong);
				btnAnswer2.setBackgroundResource(R.drawable.btn_press_hover);
				animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
				btnAnswer2.startAnimation(animationSlidCorrect);
				if(booleanSound)
					WrongPlayer();
				live--;
			} else {
				btnAnswer4.setBackgroundResource(R.drawable.btn_press_wrong);
				btnAnswer3.setBackgroundResource(R.drawable.btn_press_hover);
				animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
				btnAnswer3.startAnimation(animationSlidCorrect);
				if(booleanSound)
					WrongPlayer();
				live--;
			}
			NextQuestion();
			break;

		// Each help button is disabled and turned red when used. The enable timer in
		// setQuestionView turns only the unused ones back on for the next question.
		case R.id.txt_50percenthelp:
			
			btnHalfHelp.setBackgroundResource(R.drawable.halfhelp_red);
			btnHalfHelp.setEnabled(false);
			helpboom--;
			this.FiftyPercentHelp();
			
			break;
		// The call sound plays before the picker opens, and the picker dialog itself pauses the
		// clock.
		case R.id.txt_callhelp:
			if(booleanSound)
				CallPlayer();
			
			btnHelpCall.setBackgroundResource(R.drawable.callhelp_red);
			btnHelpCall.setEnabled(false);
			helpcall--;
			this.showDialogCallHelp();
			break;

		case R.id.txt_visitorhelp:
			btnVisitor.setBackgroundResource(R.drawable.visitor_red);
			btnVisitor.setEnabled(false);
			help--;
			this.showDialogVisitorHelp();
			
			break;
		default:
			break;

		}

	}

	/**
	 * End-of-game dialog, used both for time-outs and after the last answer. It stops the clock
	 * and both timers, then shows the score and a grade: below 100,000,000 fails and anything else
	 * passes. Replay starts this activity again with its own intent, Home finishes it, and the
	 * third button opens PostToWall.
	 */
	private void showDialog(){
		if(booleanTime){			// when time stop => stop timer
			gameTimer.reset();
			countdownTimer.cancel();
		}
		
		waitTimer.cancel();
		// purge drops the cancelled tasks from the timer's queue.
		waitTimer.purge();
		timerTaskDialogShow.cancel();
		timerTaskDialogShow.purge();
		
		phoneVibrator();
		
		// The raw score, without the thousands separators that MoneyGame shows in tvPoint.
		final String s = String.valueOf(score);
		// show score in common dialog
		scroreplay = prefs.getInt("SCORE_EXAMP", 0);

		((MyTextView)customDialog.findViewById(R.id.txt_score)).setText(new KhmerRender()
					.renderKhmer(s) + " \u17db");

		MyTextView txt_grade = customDialog.findViewById(R.id.txt_grade);
		// Example: a correct answer on question 15 sets 100,000,000 and passes, while stopping at
		// question 14 with 50,000,000 fails.
		if(score < 100000000){
			txt_grade.setText(new KhmerRender().renderKhmer(getString(R.string.fail_level)));
			if(booleanSound)
				FailedPlayer();
		}else{
			txt_grade.setText(new KhmerRender().renderKhmer(getString(R.string.pass_level)));
			if(booleanSound)
				PerfectPlayer();
		}

 
		// Looked up on the dialog's own view tree, so this works on whichever instance the rebuild
		// timer built last.
		Button btnPlay = (Button) customDialog.findViewById(R.id.btn_replay);

		btnPlay.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (booleanSound) {
					PopUpPlayer();
				}
				customDialog.dismiss();
				// finish followed by startActivity with getIntent starts a fresh instance.
				// Counters, helps and timers begin again, and the settings are read again.
				finish();
		    	Intent intent = getIntent();
		    	startActivity(intent);
		    	overridePendingTransition(R.anim.alpha, R.anim.alpha);
			}
		});

		Button mHome = (Button) customDialog.findViewById(R.id.btn_home);

		mHome.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Exceptions during cleanup are only printed, so the finish below still runs.
				try{
					if (customDialog != null && customDialog.isShowing()) {
						customDialog.dismiss();
					}
					
					if(booleanTime){			// when time stop => stop timer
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
					
				}catch(Exception e){
					e.printStackTrace();
				}
				finish();

				
			}
		});
		Button mfb = (Button) customDialog.findViewById(R.id.btn_fb);

		mfb.setOnClickListener(new OnClickListener() {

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
	
	
	/**
	 * Pause dialog opened by the back key. waitTimer and the dialog rebuild timer are always
	 * cancelled, the countdown only when timing is on. Resume rebuilds the
	 * countdown from resumeTimer. Restart finishes this activity and starts it again. Leave stops
	 * the timers and finishes.
	 */
	private void showDialogResume(){
		if(booleanTime){			// when time stop => stop timer
			countdownTimer.cancel();
		}
		waitTimer.cancel();
		waitTimer.purge();
		timerTaskDialogShow.cancel();
		timerTaskDialogShow.purge();
		
		phoneVibrator();		//Vibration
		
		if(booleanSound){
			GamerOverPlayer();
		}
		
		// Listeners are set again on each call. setOnClickListener replaces the previous listener,
		// so repeated pauses do not stack handlers.
		TextView btnResume = (TextView) customDialogResume.findViewById(R.id.btn_resum);
		btnResume.setText(new KhmerRender().renderKhmer(getString(R.string.resum_game)));
		btnResume.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				customDialogResume.dismiss();
				if (booleanSound) {
					PopUpPlayer();
					} 
				if(booleanTime){			//Countdown timer
					// The countdown is rebuilt instead of restarted, because CountDownTimer.start
					// would begin again from its full length. The resume version starts from
					// resumeTimer.
					setupCountDownResume();
					countdownTimer.start();
				}
				
				onResume();
				// Re-enables the answer buttons and clears their marks; options hidden by a 50/50
				// earlier in the question stay hidden.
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

		TextView btnRestart = (TextView) customDialogResume.findViewById(R.id.btn_restart);
		btnRestart.setText(new KhmerRender().renderKhmer(getString(R.string.restart_game)));

		btnRestart.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (booleanSound) {
					PopUpPlayer();
					} 
				customDialogResume.dismiss();
				finish();
		    	Intent intent = getIntent();
		    	startActivity(intent);
		    	overridePendingTransition(R.anim.alpha, R.anim.alpha);
			}
		});
		TextView btnFinish = (TextView) customDialogResume.findViewById(R.id.btn_finish);
		btnFinish.setText(new KhmerRender().renderKhmer(getString(R.string.leave_game)));
		btnFinish.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				try{
					if (customDialogResume != null && customDialogResume.isShowing()) {
						customDialogResume.dismiss();
					}
					
					if(booleanTime){			// when time stop => stop timer
						gameTimer.reset();
						countdownTimer.cancel();
					}
						
					waitTimer.cancel();
					waitTimer.purge();
						
					timerTaskDialogShow.cancel();
					timerTaskDialogShow.purge();
				}catch(Exception e){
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
	 * Sets score to the prize of the current question, not a running total, and shows the same
	 * amount with separators. Example: a correct answer to question 5 gives 100000 and the label
	 * shows 100,000. Any number above 14 takes the last tier.
	 */
	private void MoneyGame(){
		score = 0;
		String num = "";
		if(currentquestionnumb == 1){
			score += 10000;
			num = "10,000";
		}else if(currentquestionnumb == 2){
			score += 20000;
			num = "20,000";
		}else if(currentquestionnumb == 3){
			score += 30000;
			num = "30,000";
		}else if(currentquestionnumb == 4){
			score += 50000;
			num = "50,000";
		}else if(currentquestionnumb == 5){
			score += 100000;
			num = "100,000";
		}else if(currentquestionnumb == 6){
			score += 200000;
			num = "200,000";
		}else if(currentquestionnumb == 7){
			score += 400000;
			num = "400,000";
		}else if(currentquestionnumb == 8){
			score += 800000;
			num = "800,000";
		}else if(currentquestionnumb == 9){
			score += 1600000;
			num = "1,600,000";
		}else if(currentquestionnumb == 10){
			score += 3200000;
			num = "3,200,000";
		}else if(currentquestionnumb == 11){
			score += 6400000;
			num = "6,400,000";
		}else if(currentquestionnumb == 12){
			score += 12500000;
			num = "12,500,000";
		}else if(currentquestionnumb == 13){
			score += 25000000;
			num = "25,000,000";
		}else if(currentquestionnumb == 14){
			score += 50000000;
			num = "50,000,000";
		}else {
			score += 100000000;
			num = "100,000,000";
		}
		
		
		tvPoint.setText(new KhmerRender().renderKhmer(getString(R.string.point)+":"+num) + " \u17db");
	}
		
	
	/**
	 * Hides two positions based on where the correct answer sits: A correct hides B and C, B hides
	 * A and C, C hides A and D, and any other case hides A and C. NextQuestion makes all four
	 * visible again.
	 */
	private void FiftyPercentHelp(){
		if(booleanSound){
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
	 * Pauses the clock and the timers, then shows audience percentages for A to D. Closing the
	 * dialog rebuilds the countdown from resumeTimer, then re-enables the answer buttons; a 50/50
	 * in this question stays in effect.
	 */
	private void showDialogVisitorHelp(){
		if(booleanTime){			// when time stop => stop timer
			countdownTimer.cancel();
		}
		// The rebuild timer is cancelled as well, so this dialog object and its listener stay in
		// place while shown.
		waitTimer.cancel();
		waitTimer.purge();
		timerTaskDialogShow.cancel();
		timerTaskDialogShow.purge();

		phoneVibrator();		//Set vibration
		
		if(booleanSound){
			GamerOverPlayer();
		}
		
		
		MyTextView returnBack = customDialogVisitorHelp.findViewById(R.id.btn_return_visitor);
		returnBack.setText(new KhmerRender().renderKhmer(getString(R.string.return_back)));
		returnBack.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				customDialogVisitorHelp.dismiss();

				if (booleanSound) {
					PopUpPlayer();
					} 
				if(booleanTime){			//Countdown timer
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
		TextView aPercent = customDialogVisitorHelp.findViewById(R.id.txt_a);
		TextView bPercent = customDialogVisitorHelp.findViewById(R.id.txt_b);
		TextView cPercent = customDialogVisitorHelp.findViewById(R.id.txt_c);
		TextView dPercent = customDialogVisitorHelp.findViewById(R.id.percent_d);
		ImageView ivA = customDialogVisitorHelp.findViewById(R.id.image_a_percent);
		ImageView ivB = customDialogVisitorHelp.findViewById(R.id.image_b_percent);
		ImageView ivC = customDialogVisitorHelp.findViewById(R.id.image_c_percent);
		ImageView ivD = customDialogVisitorHelp.findViewById(R.id.image_d_percent);
		((MyTextView)customDialogVisitorHelp.findViewById(R.id.txt_visitor_help_title)).setText(new KhmerRender().renderKhmer(getString(R.string.visitor_help)));
		// rn picks one of three audience layouts when A or B is correct, and rnnumb one of four
		// when C or D is correct. In the A and B cases only the fixed figure for
		// the correct letter is set.
		Random rnd = new Random();
		int rn = rnd.nextInt(3);
		int rnnumb = rnd.nextInt(4);
		if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer1)) {
			aPercent.setText(getString(R.string.ninetyfive_percent));
			ivA.setBackgroundResource(R.drawable.percent);
			if(rn == 0){
				bPercent.setText(getString(R.string.ninety_percent));
				cPercent.setText(getString(R.string.twenty_percent));
				dPercent.setText(getString(R.string.fourty_percent));
				ivB.setBackgroundResource(R.drawable.ninetypercent);
				ivC.setBackgroundResource(R.drawable.twenty);
				ivD.setBackgroundResource(R.drawable.fourtypercent);
			}else if(rn == 1){
				bPercent.setText(getString(R.string.fifteenfive_percent));
				cPercent.setText(getString(R.string.sixty_percent));
				dPercent.setText(getString(R.string.fourty_percent));
				ivB.setBackgroundResource(R.drawable.fifteenpercent);
				ivC.setBackgroundResource(R.drawable.sixtypercent);
				ivD.setBackgroundResource(R.drawable.fourtypercent);
			}else if(rn == 2){
				bPercent.setText(getString(R.string.ninety_percent));
				cPercent.setText(getString(R.string.eighty_percent));
				dPercent.setText(getString(R.string.seventy_percent));
				ivB.setBackgroundResource(R.drawable.ninetypercent);
				ivC.setBackgroundResource(R.drawable.eightypercent);
				ivD.setBackgroundResource(R.drawable.seventypercent);
			}
			
		} else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer2)) {
			bPercent.setText(getString(R.string.eighty_percent));
			ivB.setBackgroundResource(R.drawable.eightypercent);
			if(rn == 0){
				aPercent.setText(getString(R.string.seventy_percent));
				cPercent.setText(getString(R.string.twenty_percent));
				dPercent.setText(getString(R.string.fourty_percent));
				ivA.setBackgroundResource(R.drawable.seventypercent);
				ivC.setBackgroundResource(R.drawable.twenty);
				ivD.setBackgroundResource(R.drawable.fourtypercent);
			}else if(rn == 1){
				aPercent.setText(getString(R.string.fifteenfive_percent));
				cPercent.setText(getString(R.string.sixty_percent));
				dPercent.setText(getString(R.string.fourty_percent));
				ivA.setBackgroundResource(R.drawable.fifteenpercent);
				ivC.setBackgroundResource(R.drawable.sixtypercent);
				ivD.setBackgroundResource(R.drawable.fourtypercent);
			}else if(rn == 2){
				aPercent.setText(getString(R.string.ten_percent));
				cPercent.setText(getString(R.string.twenty_percent));
				dPercent.setText(getString(R.string.fourty_percent));
				ivA.setBackgroundResource(R.drawable.tenpercent);
				ivC.setBackgroundResource(R.drawable.twenty);
				ivD.setBackgroundResource(R.drawable.fourtypercent);
			}
		} else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer3)) {
			// For C or D all four figures are set, with ninetyfive_percent and the percent image
			// on the correct letter.
			if(rnnumb == 0){
				aPercent.setText(getString(R.string.twenty_percent));
				bPercent.setText(getString(R.string.ninety_percent));
				cPercent.setText(getString(R.string.ninetyfive_percent));
				dPercent.setText(getString(R.string.fourty_percent));
				ivA.setBackgroundResource(R.drawable.twenty);
				ivB.setBackgroundResource(R.drawable.ninetypercent);
				ivC.setBackgroundResource(R.drawable.percent);
				ivD.setBackgroundResource(R.drawable.fourtypercent);
			}else if(rnnumb == 1){
				aPercent.setText(getString(R.string.eighty_percent));
				bPercent.setText(getString(R.string.twenty_percent));
				cPercent.setText(getString(R.string.ninetyfive_percent));
				dPercent.setText(getString(R.string.sixty_percent));
				ivA.setBackgroundResource(R.drawable.eightypercent);
				ivB.setBackgroundResource(R.drawable.twenty);
				ivC.setBackgroundResource(R.drawable.percent);
				ivD.setBackgroundResource(R.drawable.sixtypercent);
			}else if(rnnumb == 2){
				aPercent.setText(getString(R.string.eighty_percent));
				bPercent.setText(getString(R.string.ninety_percent));
				cPercent.setText(getString(R.string.ninetyfive_percent));
				dPercent.setText(getString(R.string.fourty_percent));
				ivA.setBackgroundResource(R.drawable.eightypercent);
				ivB.setBackgroundResource(R.drawable.ninetypercent);
				ivC.setBackgroundResource(R.drawable.percent);
				ivD.setBackgroundResource(R.drawable.fourtypercent);
			}else if(rnnumb == 3){
				aPercent.setText(getString(R.string.seventy_percent));
				bPercent.setText(getString(R.string.ninety_percent));
				cPercent.setText(getString(R.string.ninetyfive_percent));
				dPercent.setText(getString(R.string.twenty_percent));
				ivA.setBackgroundResource(R.drawable.seventypercent);
				ivB.setBackgroundResource(R.drawable.ninetypercent);
				ivC.setBackgroundResource(R.drawable.percent);
				ivD.setBackgroundResource(R.drawable.twenty);
			}
		} else {
			if(rnnumb == 0){
				aPercent.setText(getString(R.string.fourty_percent));
				bPercent.setText(getString(R.string.ninety_percent));
				cPercent.setText(getString(R.string.twenty_percent));
				dPercent.setText(getString(R.string.ninetyfive_percent));
				ivA.setBackgroundResource(R.drawable.fourtypercent);
				ivB.setBackgroundResource(R.drawable.ninetypercent);
				ivC.setBackgroundResource(R.drawable.twenty);
				ivD.setBackgroundResource(R.drawable.percent);
			}else if(rnnumb == 1){
				aPercent.setText(getString(R.string.eighty_percent));
				bPercent.setText(getString(R.string.ten_percent));
				cPercent.setText(getString(R.string.twenty_percent));
				dPercent.setText(getString(R.string.ninetyfive_percent));
				ivA.setBackgroundResource(R.drawable.eightypercent);
				ivB.setBackgroundResource(R.drawable.tenpercent);
				ivC.setBackgroundResource(R.drawable.twenty);
				ivD.setBackgroundResource(R.drawable.percent);
			}else if(rnnumb == 2){
				aPercent.setText(getString(R.string.eighty_percent));
				bPercent.setText(getString(R.string.ten_percent));
				cPercent.setText(getString(R.string.fourty_percent));
				dPercent.setText(getString(R.string.ninetyfive_percent));
				ivA.setBackgroundResource(R.drawable.eightypercent);
				ivB.setBackgroundResource(R.drawable.tenpercent);
				ivC.setBackgroundResource(R.drawable.fourtypercent);
				ivD.setBackgroundResource(R.drawable.percent);
			}else if(rnnumb == 3){
				aPercent.setText(getString(R.string.seventy_percent));
				bPercent.setText(getString(R.string.fifteenfive_percent));
				cPercent.setText(getString(R.string.twenty_percent));
				dPercent.setText(getString(R.string.ninetyfive_percent));
				ivA.setBackgroundResource(R.drawable.seventypercent);
				ivB.setBackgroundResource(R.drawable.fifteenpercent);
				ivC.setBackgroundResource(R.drawable.twenty);
				ivD.setBackgroundResource(R.drawable.percent);
			}
		}
		customDialogVisitorHelp.show();
	}
	
	/**
	 * Pauses the clock and timers like the other help dialogs, then wires each of the nine
	 * pictures to close this dialog and open the answer dialog with its own index from 1 to 9. The
	 * countdown resumes only from the answer dialog's close button.
	 */
	private void showDialogCallHelp(){
		if(booleanTime){			// when time stop => stop timer
			countdownTimer.cancel();
		}
		waitTimer.cancel();
		waitTimer.purge();
		timerTaskDialogShow.cancel();
		timerTaskDialogShow.purge();

		phoneVibrator();		//Vibration
		
		((MyTextView)customDialogCallHelp.findViewById(R.id.txt_call_help_title)).setText(new KhmerRender().renderKhmer(getString(R.string.call_help)));

		((ImageView)customDialogCallHelp.findViewById(R.id.chun_nath)).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				customDialogCallHelp.dismiss();
				showDialogAnserCall(1);
			}
		});
		((ImageView)customDialogCallHelp.findViewById(R.id.sin_sisamuth)).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				customDialogCallHelp.dismiss();
				showDialogAnserCall(2);
			}
		});
		((ImageView)customDialogCallHelp.findViewById(R.id.kev_sarath)).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				customDialogCallHelp.dismiss();
				showDialogAnserCall(3);
			}
		});
		((ImageView)customDialogCallHelp.findViewById(R.id.ros_sereysothea)).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				customDialogCallHelp.dismiss();
				showDialogAnserCall(4);
			}
		});
		((ImageView)customDialogCallHelp.findViewById(R.id.pen_ron)).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				customDialogCallHelp.dismiss();
				showDialogAnserCall(5);
			}
		});
		((ImageView)customDialogCallHelp.findViewById(R.id.huy_meas)).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				customDialogCallHelp.dismiss();
				showDialogAnserCall(6);
			}
		});
		((ImageView)customDialogCallHelp.findViewById(R.id.btn_itsnossnea)).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				customDialogCallHelp.dismiss();
				showDialogAnserCall(7);
			}
		});
		((ImageView)customDialogCallHelp.findViewById(R.id.btn_baracheykrobtes)).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				customDialogCallHelp.dismiss();
				showDialogAnserCall(8);
			}
		});
		((ImageView)customDialogCallHelp.findViewById(R.id.btn_kompolmonos)).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				customDialogCallHelp.dismiss();
				showDialogAnserCall(9);
			}
		});
		customDialogCallHelp.show();
	}
		
	/**
	 * Shows the picture for index and names the letter of the correct answer. Any index other than
	 * 1 to 8 uses the last picture, and D is named when the answer matches none of answer1 to
	 * answer3. Closing resumes the countdown from resumeTimer and re-enables the answer
	 * buttons.
	 */
	private void showDialogAnserCall(int index){
		if(booleanTime){			// when time stop => stop timer
			countdownTimer.cancel();
		}
		waitTimer.cancel();
		waitTimer.purge();
		timerTaskDialogShow.cancel();
		timerTaskDialogShow.purge();

		phoneVibrator();		//vibration
		
		if(booleanSound){
			PickUpPlayer();
		}
		
		MyTextView btnClose = customDialogAnswerCall.findViewById(R.id.btn_close_call_answer);
		btnClose.setText(new KhmerRender().renderKhmer(getString(R.string.close_call)));
		btnClose.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				customDialogAnswerCall.dismiss();
				if (booleanSound) {
					PopUpPlayer();
					} 
				if(booleanTime){			//Countdown timer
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
		((MyTextView)customDialogAnswerCall.findViewById(R.id.txt_answercall_title)).setText(new KhmerRender().renderKhmer(getString(R.string.call_help)));
		MyTextView txtAnswer = (MyTextView)customDialogAnswerCall.findViewById(R.id.txt_answer_call);
		ImageView version = (ImageView)customDialogAnswerCall.findViewById(R.id.image_call_name);
		// The index only chooses the picture. The named letter depends on where the correct answer
		// sits after the shuffle.
		if(index == 1){
			version.setBackgroundResource(R.drawable.beysachko);
		}else if(index == 2){
			version.setBackgroundResource(R.drawable.borosortlet);
		}else if(index == 3){
			version.setBackgroundResource(R.drawable.kompolnaksomtean);
		}else if(index == 4){
			version.setBackgroundResource(R.drawable.nisetpdachsongkha);
		}else if(index == 5){
			version.setBackgroundResource(R.drawable.tangpuhou);
		}else if(index == 6){
			version.setBackgroundResource(R.drawable.superman);
		}else if(index == 7){
			version.setBackgroundResource(R.drawable.itsmossnea);
		}else if(index == 8){
			version.setBackgroundResource(R.drawable.boracheykrobtes);
		}else{
			version.setBackgroundResource(R.drawable.kompolmnos);
		}
		// Example: with shuffle index 2, answer2 holds OPTA's text, so if that is the answer the
		// dialog names B.
		if(currentquestion.getANSWER().trim().equalsIgnoreCase(answer1)){
			txtAnswer.setText(new KhmerRender().renderKhmer("A " + getString(R.string.right_answer)));
		}else if(currentquestion.getANSWER().trim().equalsIgnoreCase(answer2)){
			txtAnswer.setText(new KhmerRender().renderKhmer("B " + getString(R.string.right_answer)));
		}else if(currentquestion.getANSWER().trim().equalsIgnoreCase(answer3)){
			txtAnswer.setText(new KhmerRender().renderKhmer("C " + getString(R.string.right_answer)));
		}else{
			txtAnswer.setText(new KhmerRender().renderKhmer("D " + getString(R.string.right_answer)));
		}
		customDialogAnswerCall.show();
	}
	
	/**
	 * The back key is always consumed, so it never closes the activity directly. It opens the
	 * pause dialog only while pauseEnabled is set, which happens when a question's buttons are
	 * enabled. Otherwise it does nothing.
	 */
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(pauseEnabled)
		    	exitApp();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}


	/**
	 * Shared by the back key and onPause, and both call it only while pauseEnabled is set.
	 */
	private void exitApp() {
		showDialogResume();

	}
}
