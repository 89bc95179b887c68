/*
 * Runs one round of a timed multiple-choice quiz whose questions come from SportDatabaseHelper.
 * Each question slides in, and its four options are placed in one of four random orders. After
 * 2800 ms the buttons unlock and a 30 s CountDownTimer starts. A tap marks the buttons, sets the
 * score through MoneyGame and hands off to NextQuestion, which after 3 s shows the next question
 * or, after the fifteenth question or the first wrong answer, the result dialog and perhaps an
 * interstitial. Three one-shot helps and a pause dialog stop the clock and later restart it from
 * resumeTimer, while a Timer rebuilds the five dialogs every second until one of them is first
 * shown.
 */
package com.valvirel.khgetegory;

import android.app.Dialog;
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
import com.valvirel.databasegetegorykh.SportDatabaseHelper;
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
 * Activity for one sport quiz round; it is also the click listener for the four answer buttons and
 * the three help buttons, and onClick tells them apart by view id.
 */
public class SportActivity extends AppCompatActivity implements View.OnClickListener {


	/**
	 * Delay between an answer tap and the next question or the result dialog, long enough for the
	 * marked buttons and the blink animation to be seen; NextQuestion schedules waitTimer with it.
	 */
	private static final int WAIT_TIME = 3000; // milliseconds
	private SportDatabaseHelper databaseHelper;
	private Vibrator vibrate;
	private Animation animSlideButton = null, animSlideButton1 = null, animSlideButton2 = null, animSlideButton3 = null,
			animationSlidQuestion = null, animationSlidCorrect = null;
	/**
	 * Number of the question on screen, counted from 1 once setQuestionView has run; it is printed
	 * before the question text and picks the prize in MoneyGame.
	 */
	int currentquestionnumb = 0;
	/**
	 * Prize for the last correctly answered question rather than a running sum, because MoneyGame
	 * sets it from currentquestionnumb each time; the result dialog shows it and it may be saved
	 * as SCORE_SPORT.
	 */
	private int score = 0;
	/**
	 * Questions still allowed in the round: setQuestionView decrements it after each question and
	 * NextQuestion only moves on while it is above 0, so starting from 15 at most 15 questions are
	 * asked.
	 */
	private int qid = 15;
	/**
	 * Reloaded from the database on every setQuestionView; only the first element is ever read.
	 */
	List<Question> quesList;
	private Question currentquestion;
	private MyTextView tvTime, tvPoint, tvquestion, btnAnswer1, btnAnswer2, btnAnswer3, btnAnswer4, tvHelping;
	private MyTextView btnVisitor, btnHelpCall, btnHalfHelp;
	private Dialog customDialog = null, customDialogResume = null, customDialogVisitorHelp = null,
			customDialogCallHelp = null, customDialogAnswerCall = null;
	/**
	 * Lives left; any wrong answer takes it from 1 to 0, and NextQuestion then ends the round, so
	 * the first mistake is final.
	 */
	private int live = 1;
	/**
	 * Audience help is available while this is 1; using it sets 0, and the enable steps turn the
	 * visitor button on only while it is above 0.
	 */
	private int help = 1;
	private MediaPlayer mediaPlayer;
	/**
	 * Same one-shot rule for the 50/50 help and the phone-call help.
	 */
	private int helpboom = 1, helpcall = 1;
	/**
	 * Trimmed option texts on buttons A to D in the order chosen for this question; every check
	 * compares the trimmed correct answer with these, ignoring case.
	 */
	private String answer1, answer2, answer3, answer4;
	private CountDownTimer countdownTimer;
	private SharedPreferenceSave sharedPreferenceSave;
	/**
	 * timerTaskDialogShow rebuilds the dialogs every second; waitTimer holds the one pending
	 * delayed step (unlocking buttons, moving on, or showing the ad) and is cancelled and replaced
	 * as the game moves on.
	 */
	private Timer timerTaskDialogShow, waitTimer;
	private SharedPreferences prefs;
	/**
	 * Best score read from SCORE_SPORT just before deciding whether the current score replaces it.
	 */
	private int scroreplay;
	private InterstitialAd mInterstitialAd;
	/**
	 * Settings read once in onCreate. With booleanTime false, gameTimer and countdownTimer are
	 * never created, so every use of them is guarded by that flag.
	 */
	private boolean booleanSound, booleanVibrator, booleanTime, booleanshowAd;
	/**
	 * Remaining milliseconds from the most recent countdown tick. It is 0 until the first tick, and
	 * NextQuestion sets it back to the full 30 s for the next question.
	 */
	long resumeTimer;
	private GameTimer gameTimer;
	private AdView mAdView;
	/**
	 * False until the first question's buttons unlock; Back and onPause open the pause dialog only
	 * once it is true.
	 */
	private boolean pauseEnabled = false;
	/**
	 * True during the 3 s between an answer and the next step, so exitApp does not open the pause
	 * dialog over the answer being revealed.
	 */
	private boolean answerPending = false;
	private final String TAG = SportActivity.class.getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Runs before the layout is set; the first rebuild happens 1000 ms later on the UI thread,
		// so the dialog fields stay null until then.
		initDialogShow();
		setContentView(R.layout.activity_main);
		mediaPlayer = new MediaPlayer();

		sharedPreferenceSave = new SharedPreferenceSave();

		// Same preference file that addScoreToDatabase writes and NextQuestion updates for the ad
		// flag.
		prefs = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);

		booleanSound = prefs.getBoolean("toggleButton", true);
		booleanVibrator = prefs.getBoolean("toggleButtonVibrator", true);
		booleanTime = prefs.getBoolean("toggleButtonTime", true);
		booleanshowAd = prefs.getBoolean("ADSSPORT", true);
		if (booleanSound) {
			mediaPlayer.release();
		}
		// The countdown is only built here; it starts when the first question's buttons unlock.
		if (booleanTime) {
			gameTimer = new GameTimer(this);
			setupCountDown();
		}

		// Order matters: init binds the views and the database helper that setQuestionView reads,
		// and the listeners and animations use those bound views.
		init();
		setQuestionView();
		setEventListener();
		showAnimation();
		vibrate = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		// Requests the interstitial early so it can be ready when the round ends; it is only shown
		// from NextQuestion.
		showInstitialAd();
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
			}
		});
		mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		mAdView.setAdListener(new AdListener() {
			public void onAdLoaded() {

				showbannerad();
			}

			public void onAdFailedToLoad(LoadAdError loadAdError) {
			}

			public void onAdOpened() {
			}

			public void onAdClicked() {
			}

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
	 * Keeps the loaded interstitial in mInterstitialAd, or null when loading fails, which
	 * displayInterstitial checks before showing it.
	 */
	private void showInstitialAd() {
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
			}
		});


		// The load callback runs later, so mInterstitialAd may still be null if the round ends
		// quickly.
		InterstitialAd.load(this, getString(R.string.interstitial_adm), new AdRequest.Builder().build(),
				new InterstitialAdLoadCallback() {
					@Override
					public void onAdLoaded(InterstitialAd interstitialAd) {
						mInterstitialAd = interstitialAd;
					}

					@Override
					public void onAdFailedToLoad(LoadAdError loadAdError) {
						mInterstitialAd = null;
					}
				});

	}


	public void displayInterstitial() {
		// If Ads are loaded, show Interstitial else show nothing.
		if (mInterstitialAd != null) {
			mInterstitialAd.show(this);
		} else {
			// Without a loaded ad nothing is shown, and the caller still writes the ad flag as
			// false.
			Log.d("TAG", "The interstitial ad wasn't ready yet.");
		}
	}

	/**
	 * Schedules a fixed-rate task every 1000 ms, first after 1000 ms, that recreates all five
	 * dialogs on the UI thread while none is showing. Every show method cancels this Timer, so the
	 * instances from its last run are the ones used for the rest of the activity.
	 */
	private void initDialogShow() {

		timerTaskDialogShow = new Timer();
		timerTaskDialogShow.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Skipping while a dialog is up keeps the shown instance from being
						// swapped for a new, unshown one that later code would then look up.
						if (dialogOpen()) {
							return;
						}

						// initialized dialog control
						getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
								WindowManager.LayoutParams.FLAG_FULLSCREEN);
						customDialog = new Dialog(SportActivity.this, R.style.ThemeDialogCustom);
						customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						// Not cancelable, so Back cannot dismiss it; the buttons wired in
						// showDialog are the only way out.
						customDialog.setCancelable(false);
						customDialog.setContentView(R.layout.message_popup);

						// initialized dialog control
						customDialogResume = new Dialog(SportActivity.this, R.style.ThemeDialogCustom);
						customDialogResume.requestWindowFeature(Window.FEATURE_NO_TITLE);
						customDialogResume.setCancelable(false);
						customDialogResume.setContentView(R.layout.resume_popup);

						// initialized dialog control
						customDialogVisitorHelp = new Dialog(SportActivity.this, R.style.ThemeDialogCustom);
						customDialogVisitorHelp.requestWindowFeature(Window.FEATURE_NO_TITLE);
						customDialogVisitorHelp.setCancelable(false);
						customDialogVisitorHelp.setContentView(R.layout.visitor_popup);

						// initialized dialog control
						customDialogCallHelp = new Dialog(SportActivity.this, R.style.ThemeDialogCustom);
						customDialogCallHelp.requestWindowFeature(Window.FEATURE_NO_TITLE);
						customDialogCallHelp.setCancelable(false);
						customDialogCallHelp.setContentView(R.layout.help_call_popup);

						// initialized dialog control
						customDialogAnswerCall = new Dialog(SportActivity.this, R.style.ThemeDialogCustom);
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
		// Checking customDialog alone for null is enough because one run of the rebuild task
		// assigns all five together.
		return customDialog != null && (customDialog.isShowing() || customDialogResume.isShowing()
				|| customDialogVisitorHelp.isShowing() || customDialogCallHelp.isShowing()
				|| customDialogAnswerCall.isShowing());
	}

	// sound when we start the game
	private void StartUpQuestion() {
		// Each sound method follows this pattern: a new player is created for one raw resource and
		// started, and it is reset and released when it completes. mediaPlayer keeps only the
		// latest one, and an earlier player that is still playing continues until it ends.
		mediaPlayer = MediaPlayer.create(SportActivity.this, R.raw.start_q);
		mediaPlayer.start();
		mediaPlayer.setOnPreparedListener(new OnPreparedListener() {
			public void onPrepared(MediaPlayer mediaPlayer) {
				mediaPlayer.start();

			}
		});
		mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				mp.reset();
				mp.release();
			}
		});

	}

	// sound user choose the wrong answer
	private void WrongPlayer() {
		mediaPlayer = MediaPlayer.create(SportActivity.this, R.raw.wrong);
		mediaPlayer.start();
		mediaPlayer.setOnPreparedListener(new OnPreparedListener() {
			public void onPrepared(MediaPlayer mediaPlayer) {
				mediaPlayer.start();

			}
		});
		mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				mp.reset();
				mp.release();
			}
		});
	}

	// sound user choose the right answer
	private void RightPlayer() {
		mediaPlayer = MediaPlayer.create(SportActivity.this, R.raw.correct);
		mediaPlayer.start();
		mediaPlayer.setOnPreparedListener(new OnPreparedListener() {
			public void onPrepared(MediaPlayer mediaPlayer) {
				mediaPlayer.start();

			}
		});
		mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				mp.reset();
				mp.release();
			}
		});
	}

	// sound when the user calls for help
	private void CallPlayer() {
		mediaPlayer = MediaPlayer.create(SportActivity.this, R.raw.call);
		mediaPlayer.start();
		mediaPlayer.setOnPreparedListener(new OnPreparedListener() {
			public void onPrepared(MediaPlayer mediaPlayer) {
				mediaPlayer.start();

			}
		});
		mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				mp.reset();
				mp.release();
			}
		});
	}

	// PickUpPlayer sound
	private void PickUpPlayer() {
		mediaPlayer = MediaPlayer.create(SportActivity.this, R.raw.pickup);
		mediaPlayer.start();
		mediaPlayer.setOnPreparedListener(new OnPreparedListener() {
			public void onPrepared(MediaPlayer mediaPlayer) {
				mediaPlayer.start();

			}
		});
		mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				mp.reset();
				mp.release();
			}
		});
	}

	// PassedPlayer for the user
	private void PassedPlayer() {
		mediaPlayer = MediaPlayer.create(SportActivity.this, R.raw.passed);
		mediaPlayer.start();
		mediaPlayer.setOnPreparedListener(new OnPreparedListener() {
			public void onPrepared(MediaPlayer mediaPlayer) {
				mediaPlayer.start();

			}
		});
		mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				mp.reset();
				mp.release();
			}
		});
	}

	// FailedPlayer for the user
	private void FailedPlayer() {
		mediaPlayer = MediaPlayer.create(SportActivity.this, R.raw.failed);
		mediaPlayer.start();
		mediaPlayer.setOnPreparedListener(new OnPreparedListener() {
			public void onPrepared(MediaPlayer mediaPlayer) {
				mediaPlayer.start();

			}
		});
		mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				mp.reset();
				mp.release();
			}
		});
	}

	// PerfectPlayer for the user
	private void PerfectPlayer() {
		mediaPlayer = MediaPlayer.create(SportActivity.this, R.raw.perfect);
		mediaPlayer.start();
		mediaPlayer.setOnPreparedListener(new OnPreparedListener() {
			public void onPrepared(MediaPlayer mediaPlayer) {
				mediaPlayer.start();

			}
		});
		mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				mp.reset();
				mp.release();
			}
		});
	}

	// GamerOverPlayer for the user
	private void GamerOverPlayer() {
		mediaPlayer = MediaPlayer.create(SportActivity.this, R.raw.gamover);
		mediaPlayer.start();
		mediaPlayer.setOnPreparedListener(new OnPreparedListener() {
			public void onPrepared(MediaPlayer mediaPlayer) {
				mediaPlayer.start();

			}
		});
		mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				mp.reset();
				mp.release();
			}
		});
	}

	// BoomPlayer for the user
	private void BoomPlayer() {
		mediaPlayer = MediaPlayer.create(SportActivity.this, R.raw.boom);
		mediaPlayer.start();
		mediaPlayer.setOnPreparedListener(new OnPreparedListener() {
			public void onPrepared(MediaPlayer mediaPlayer) {
				mediaPlayer.start();

			}
		});
		mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				mp.reset();
				mp.release();
			}
		});
	}

	// PopUpPlayer for the user
	private void PopUpPlayer() {
		mediaPlayer = MediaPlayer.create(SportActivity.this, R.raw.pop_up);
		mediaPlayer.start();
		mediaPlayer.setOnPreparedListener(new OnPreparedListener() {
			public void onPrepared(MediaPlayer mediaPlayer) {
				mediaPlayer.start();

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
		// Stops the dialog rebuild and the countdown so neither fires after the activity is gone;
		// the countdown exists only when the timer setting is on.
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
	 * Binds the views and the database helper and starts the point label at 0. With the timer off
	 * the time view is made invisible, which keeps its space in the layout.
	 */
	public void init() {
		databaseHelper = new SportDatabaseHelper(this);
		tvTime = (MyTextView) findViewById(R.id.txtduration);
		tvPoint = (MyTextView) findViewById(R.id.txtpoint);
		tvHelping = (MyTextView) findViewById(R.id.txt_help);
		tvPoint.setText(new KhmerRender().renderKhmer(getString(R.string.point) + ":0") + " ៛");
		tvHelping.setText(new KhmerRender().renderKhmer(getString(R.string.helping)));
		tvquestion = (MyTextView) findViewById(R.id.txtquestion);
		btnAnswer1 = (MyTextView) findViewById(R.id.btnanswer1);
		btnAnswer2 = (MyTextView) findViewById(R.id.btnanswer2);
		btnAnswer3 = (MyTextView) findViewById(R.id.btnanswer3);
		btnAnswer4 = (MyTextView) findViewById(R.id.btnanswer4);
		btnVisitor = (MyTextView) findViewById(R.id.txt_visitorhelp);
		btnHalfHelp = (MyTextView) findViewById(R.id.txt_50percenthelp);
		btnHelpCall = (MyTextView) findViewById(R.id.txt_callhelp);

		if (!booleanTime) {
			tvTime.setVisibility(View.INVISIBLE);
		}


	}

	/**
	 * Vibrates for 500 ms, only when the vibration setting is on.
	 */
	private void phoneVibrator() {

		if (booleanVibrator) {
			vibrate.vibrate(500);
		}
	}

	/**
	 * Picks one of four entrance animations for the question at random, from 0 to 3, then slides
	 * the answer buttons in.
	 */
	private void showAnimation() {
		Random random = new Random();
		int r = random.nextInt(4);
		int[] anims = {R.anim.slide_in_right, R.anim.slide_in_left, R.anim.push_down_in, R.anim.animation,};

		animationSlidQuestion = AnimationUtils.loadAnimation(getApplicationContext(), anims[r]);
		tvquestion.startAnimation(animationSlidQuestion);

		buttonAnimation();

	}

	/**
	 * Disables all seven buttons while the options slide in; the step that setQuestionView
	 * schedules turns them on after 2800 ms. The start sound plays 400 ms in from a one-shot Timer
	 * on the UI thread, and any exception from it is only printed.
	 */
	private void buttonAnimation() {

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
		soundTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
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
	 * Advances currentquestionnumb, fills the question and the four buttons, then schedules the
	 * step that unlocks input and starts the clock. It needs init to have run.
	 */
	public void setQuestionView() {
		currentquestionnumb++;
		quesList = databaseHelper.getAllQuestions();
		currentquestion = quesList.get(0);
		tvquestion.setText(new KhmerRender().renderKhmer(currentquestionnumb + "." + currentquestion.getQUESTION()));

		currentquestion.getOPTA();
		currentquestion.getOPTB();
		currentquestion.getOPTC();
		currentquestion.getOPTD();

		// r picks one of four fixed orders; the same order goes to the labels and to answer1 to
		// answer4, so checks match what is on screen. For r == 1, A shows option B, B shows C, C
		// shows A and D shows D.
		Random rand = new Random();
		int r = rand.nextInt(4);

		if (r == 0) {
			btnAnswer1.setText(new KhmerRender().renderKhmer("A." + currentquestion.getOPTD()));
			btnAnswer2.setText(new KhmerRender().renderKhmer("B." + currentquestion.getOPTB()));
			btnAnswer3.setText(new KhmerRender().renderKhmer("C\u200b." + currentquestion.getOPTC()));
			btnAnswer4.setText(new KhmerRender().renderKhmer("D\u200b." + currentquestion.getOPTA()));

			answer1 = currentquestion.getOPTD().trim();
			answer2 = currentquestion.getOPTB().trim();
			answer3 = currentquestion.getOPTC().trim();
			answer4 = currentquestion.getOPTA().trim();

		} else if (r == 1) {
			btnAnswer1.setText(new KhmerRender().renderKhmer("A." + currentquestion.getOPTB()));
			btnAnswer2.setText(new KhmerRender().renderKhmer("B." + currentquestion.getOPTC()));
			btnAnswer3.setText(new KhmerRender().renderKhmer("C\u200b." + currentquestion.getOPTA()));
			btnAnswer4.setText(new KhmerRender().renderKhmer("D\u200b." + currentquestion.getOPTD()));

			answer1 = currentquestion.getOPTB().trim();
			answer2 = currentquestion.getOPTC().trim();
			answer3 = currentquestion.getOPTA().trim();
			answer4 = currentquestion.getOPTD().trim();

		} else if (r == 2) {
			btnAnswer1.setText(new KhmerRender().renderKhmer("A." + currentquestion.getOPTC()));
			btnAnswer2.setText(new KhmerRender().renderKhmer("B\u200b." + currentquestion.getOPTA()));
			btnAnswer3.setText(new KhmerRender().renderKhmer("C\u200b." + currentquestion.getOPTD()));
			btnAnswer4.setText(new KhmerRender().renderKhmer("D\u200b." + currentquestion.getOPTB()));

			answer1 = currentquestion.getOPTC().trim();
			answer2 = currentquestion.getOPTA().trim();
			answer3 = currentquestion.getOPTD().trim();
			answer4 = currentquestion.getOPTB().trim();

		} else if (r == 3) {
			btnAnswer1.setText(new KhmerRender().renderKhmer("A." + currentquestion.getOPTA()));
			btnAnswer2.setText(new KhmerRender().renderKhmer("B\u200b." + currentquestion.getOPTD()));
			btnAnswer3.setText(new KhmerRender().renderKhmer("C\u200b." + currentquestion.getOPTB()));
			btnAnswer4.setText(new KhmerRender().renderKhmer("D\u200b." + currentquestion.getOPTC()));

			answer1 = currentquestion.getOPTA().trim();
			answer2 = currentquestion.getOPTD().trim();
			answer3 = currentquestion.getOPTB().trim();
			answer4 = currentquestion.getOPTC().trim();
		}

		// After 2800 ms the answers unlock, each help only if still unused, the countdown starts
		// and pausing becomes possible. Any dialog or NextQuestion cancels waitTimer first, so a
		// pause during the slide-in drops this step.
		waitTimer = new Timer();
		waitTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					public void run() {
						btnAnswer1.setEnabled(true);
						btnAnswer2.setEnabled(true);
						btnAnswer3.setEnabled(true);
						btnAnswer4.setEnabled(true);
						btnVisitor.setEnabled(help > 0);
						btnHalfHelp.setEnabled(helpboom > 0);
						btnHelpCall.setEnabled(helpcall > 0);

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

		// Runs after scheduling, so once question n is shown qid holds 15 - n, which NextQuestion
		// reads.
		qid--;

	}

	/**
	 * Stores score as SCORE_SPORT; every caller first checks that score beats the stored value, so
	 * the key keeps the best score. commit writes before returning.
	 */
	private void addScoreToDatabase() {

		SharedPreferences.Editor editor = getSharedPreferences("MyPrefsFile", MODE_PRIVATE).edit();
		editor.putInt("SCORE_SPORT", score);
		editor.commit();

	}

	/**
	 * Builds a 30 s countdown that ticks every 100 ms but does not start it. Each tick shows whole
	 * seconds and stores the remainder in resumeTimer, and reaching zero ends the round as a
	 * timeout.
	 */
	private void setupCountDown() {

		countdownTimer = new CountDownTimer(30000, 100) {
			public void onTick(long millisUntilFinished) {
				// Seconds within the current minute in two digits: 9500 ms gives 9 - 0 = 9, shown
				// as "09 s". Below 10 the label turns red and stays red until NextQuestion sets it
				// back to white.
				String text = String.format("%02d", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
						- TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
				tvTime.setText(text + " s");

				if (Integer.valueOf(text) < 10) {

					tvTime.setTextColor(Color.parseColor("#D70A0A"));
				}
				resumeTimer = millisUntilFinished;

			}

			// Timeout path: the pending delayed step is cancelled, the score is saved if it beats
			// the best, and the result dialog is shown.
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

				scroreplay = prefs.getInt("SCORE_SPORT", 0);

				if (score > scroreplay) {

					addScoreToDatabase();
				}

				showDialog();

			}
		};

	}

	// countdown continuing from the remaining time
	private void setupCountDownResume() {

		// Counts down from the remainder saved by the last tick rather than 30 s: pausing with
		// 12400 ms left restarts the clock at 12400 ms and shows "12 s".
		countdownTimer = new CountDownTimer(resumeTimer, 100) {
			public void onTick(long millisUntilFinished) {

				String text = String.format("%02d", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
						- TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
				tvTime.setText(text + " s");

				if (Integer.valueOf(text) < 10) {

					tvTime.setTextColor(Color.parseColor("#D70A0A"));
				}

				resumeTimer = millisUntilFinished;
			}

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

				scroreplay = prefs.getInt("SCORE_SPORT", 0);

				if (score > scroreplay) {

					addScoreToDatabase();
				}

				showDialog();

			}
		};
	}

	/**
	 * Puts the normal background back on all four answers after the right and wrong markings.
	 */
	private void buttonClearBackground() {

		btnAnswer1.setBackgroundResource(R.drawable.btn_quess_click);
		btnAnswer2.setBackgroundResource(R.drawable.btn_quess_click);
		btnAnswer3.setBackgroundResource(R.drawable.btn_quess_click);
		btnAnswer4.setBackgroundResource(R.drawable.btn_quess_click);

	}

	/**
	 * Runs once per answer tap. It replaces the countdown with a fresh unstarted 30 s one, resets
	 * the label, disables the helps, blocks pausing, and after WAIT_TIME either loads the next
	 * question or ends the round.
	 */
	private void NextQuestion() {
		if (booleanTime) {
			gameTimer.reset();
			countdownTimer.cancel();
			setupCountDown();
			// Set after setupCountDown so a pause before the next first tick resumes from the full
			// 30 s.
			resumeTimer = 30000;
		}

		tvTime.setTextColor(Color.parseColor("#FFFFFF"));
		tvTime.setText("30 s");
		answerPending = true;
		btnVisitor.setEnabled(false);
		btnHalfHelp.setEnabled(false);
		btnHelpCall.setEnabled(false);
		// Cancels the unlock step still pending if the answer came early, then uses a new Timer
		// because a cancelled Timer cannot schedule again.
		waitTimer.cancel();
		waitTimer = new Timer();
		waitTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					public void run() {
						answerPending = false;

						// A wrong answer on question 3 sets live to 0 and ends the round here, and
						// answering question 15 correctly leaves qid at 0 and ends it with
						// 100,000,000.
						if (qid > 0 && live > 0) {
							currentquestion = quesList.get(0);
							// Brings back the answers hidden by the 50/50 help before the next
							// question is drawn.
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

							scroreplay = prefs.getInt("SCORE_SPORT", 0);

							if (score > scroreplay) {

								addScoreToDatabase();
							}

							// showDialog cancels waitTimer, so the ad step below needs a new
							// Timer.
							showDialog();

							waitTimer = new Timer();
							waitTimer.schedule(new TimerTask() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {
										public void run() {
											// 400 ms after the result dialog the interstitial is
											// shown if allowed, and ADSSPORT is written false, so
											// later launches read false in onCreate and skip the
											// ad unless something else resets that preference.
											if (booleanshowAd) {
												displayInterstitial();
												SharedPreferences.Editor editor = getSharedPreferences("MyPrefsFile",
														MODE_PRIVATE).edit();
												editor.putBoolean("ADSSPORT", false);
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
		// Each help click uses that help up and opens its effect. Each answer click locks the four
		// answers, then either pays the prize or marks the tapped one wrong, blinks the correct
		// one and takes the life; every answer ends in NextQuestion.
		switch (v.getId())

		{
			// The help is disabled and turned red here, and stays so for the rest of the game. The
			// enable step of the next question turns only the unused help buttons back on.
			case R.id.txt_50percenthelp:

				btnHalfHelp.setBackgroundResource(R.drawable.halfhelp_red);
				btnHalfHelp.setEnabled(false);
				helpboom = 0;
				FiftyPercentHelp();
				break;

			// The ring sound plays before the picker opens; showDialogCallHelp itself plays
			// nothing.
			case R.id.txt_callhelp:
				if (booleanSound) {
					CallPlayer();
				}
				btnHelpCall.setBackgroundResource(R.drawable.callhelp_red);
				btnHelpCall.setEnabled(false);
				helpcall = 0;

				showDialogCallHelp();
				break;

			case R.id.txt_visitorhelp:

				btnVisitor.setBackgroundResource(R.drawable.visitor_red);
				btnVisitor.setEnabled(false);
				help = 0;

				showDialogVisitorHelp();
				break;

			case R.id.btnanswer1:

				phoneVibrator();
				btnAnswer1.setEnabled(false);
				btnAnswer2.setEnabled(false);
				btnAnswer3.setEnabled(false);
				btnAnswer4.setEnabled(false);
				// Correct options are found by text, in the order A, B, C; anything not matching
				// those is handled as D being correct.
				if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer1)) {

					// currentquestionnumb still holds this question's number because it only
					// advances in the next setQuestionView, so the prize matches the question
					// answered.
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

					// From 1 this gives 0, which NextQuestion reads to end the round.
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
				NextQuestion();
				break;

			case R.id.btnanswer2:

				phoneVibrator();
				btnAnswer1.setEnabled(false);
				btnAnswer2.setEnabled(false);
				btnAnswer3.setEnabled(false);
				btnAnswer4.setEnabled(false);
				// Same flow as the first button with answer2 as the tapped option; the correct one
				// is searched among A, C and then D.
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
				// Same flow for the third button; the correct one is searched among A, B and then
				// D.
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
				// Same flow for the fourth button; the correct one is searched among A, B and then
				// C.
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
					// Reached when neither D, A nor B matched, so C is shown as correct.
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

			default:
				break;

		}
	}

	// custom dialog
	private void showDialog() {
		// Ends the round: stops the clock and both Timers, fills the score and grade, wires the
		// replay, home and share buttons and shows the result dialog.
		if (booleanTime) {
			gameTimer.reset();
			countdownTimer.cancel();
		}

		waitTimer.cancel();
		waitTimer.purge();

		timerTaskDialogShow.cancel();
		timerTaskDialogShow.purge();
		phoneVibrator();

		String text = String.valueOf(score);

		scroreplay = prefs.getInt("SCORE_SPORT", 0);

		// These views belong to the dialog built by the rebuild task, so this needs that task to
		// have run at least once.
		MyTextView txtscore = (MyTextView) customDialog.findViewById(R.id.txt_score);
		txtscore.setText(new KhmerRender().renderKhmer(text) + " ៛");

		MyTextView txtgrade = (MyTextView) customDialog.findViewById(R.id.txt_grade);

		// Only the top prize passes: MoneyGame gives 100,000,000 only after question 14, so
		// stopping at question 14 with 50,000,000 still shows the fail text.
		if (score < 100000000) {
			txtgrade.setText(new KhmerRender().renderKhmer(getString(R.string.fail_level)));
			if (booleanSound) {
				FailedPlayer();
			}
		} else {
			txtgrade.setText(new KhmerRender().renderKhmer(getString(R.string.pass_level)));
			if (booleanSound) {
				PerfectPlayer();
			}
		}

		Button btnReplay = (Button) customDialog.findViewById(R.id.btn_replay);
		btnReplay.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (booleanSound) {
					PopUpPlayer();
				}

				// finish followed by starting the same Intent creates a fresh activity, so every
				// field resets, including qid, live and the helps.
				customDialog.dismiss();
				finish();
				startActivity(getIntent());
				overridePendingTransition(R.anim.alpha, R.anim.alpha);
			}
		});

		Button btnhome = (Button) customDialog.findViewById(R.id.btn_home);
		btnhome.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				try {
					if (customDialog != null) {
						if (customDialog.isShowing()) {
							customDialog.dismiss();

						}

					}

					if (booleanTime) {
						gameTimer.reset();
						countdownTimer.cancel();
						waitTimer.cancel();
						waitTimer.purge();
						timerTaskDialogShow.cancel();
						timerTaskDialogShow.purge();

					}

					// Home closes the dialog, stops what is still running and finishes the
					// activity even if a step here throws, since the exception is only printed.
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

		Button btnShare = (Button) customDialog.findViewById(R.id.btn_fb);
		// Opens PostToWall on top and leaves the result dialog in place for when the player
		// returns.
		btnShare.setOnClickListener(new OnClickListener() {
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

	// custom dialog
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
			GamerOverPlayer();
		}

		TextView txtresume = (TextView) customDialogResume.findViewById(R.id.btn_resum);
		txtresume.setText(new KhmerRender().renderKhmer(getString(R.string.resum_game)));

		txtresume.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				customDialogResume.dismiss();
				if (booleanSound) {
					PopUpPlayer();
				}

				if (booleanTime) {
					// The new countdown starts from the last tick's remainder, so pausing does not
					// reset the question's time.
					setupCountDownResume();
					countdownTimer.start();
				}

				onResume();

				// Answers hidden by the 50/50 help on this question stay hidden.
				btnAnswer1.clearAnimation();
				btnAnswer2.clearAnimation();
				btnAnswer3.clearAnimation();
				btnAnswer4.clearAnimation();

				btnAnswer1.setEnabled(true);
				btnAnswer2.setEnabled(true);
				btnAnswer3.setEnabled(true);
				btnAnswer4.setEnabled(true);
				// A pause during the slide-in cancelled the enable step, so the unused helps are
				// turned on here.
				btnVisitor.setEnabled(help > 0);
				btnHalfHelp.setEnabled(helpboom > 0);
				btnHelpCall.setEnabled(helpcall > 0);

				// Removes any right or wrong marking so the resumed question looks unanswered.
				buttonClearBackground();

			}
		});

		TextView txtRestart = (TextView) customDialogResume.findViewById(R.id.btn_restart);
		txtRestart.setText(new KhmerRender().renderKhmer(getString(R.string.restart_game)));
		txtRestart.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (booleanSound) {
					PopUpPlayer();
				}

				customDialogResume.dismiss();
				// Restarts the activity the same way as the replay button, resetting every field.
				finish();
				startActivity(getIntent());
				overridePendingTransition(R.anim.alpha, R.anim.alpha);

			}
		});

		TextView txtFinish = (TextView) customDialogResume.findViewById(R.id.btn_finish);
		txtFinish.setText(new KhmerRender().renderKhmer(getString(R.string.leave_game)));
		txtFinish.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					if (customDialogResume != null) {
						if (customDialogResume.isShowing()) {
							customDialogResume.dismiss();

						}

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

				if (booleanSound) {
					PopUpPlayer();
				} else {
					mediaPlayer.reset();
				}

				// Leaving finishes the activity directly from the pause dialog; the best score is
				// not checked here.
				finish();

			}
		});

		customDialogResume.show();

	}

	// set the money vs total money
	private void MoneyGame() {

		score = 0;
		int increamentScore = 10000;
		String stringincrement = "";
		if (currentquestionnumb == 1) {
			score = score + increamentScore;
			stringincrement = "10,000";

		} else if (currentquestionnumb == 2) {
			score = score + 20000;
			stringincrement = "20,000";

		} else if (currentquestionnumb == 3) {
			score = score + 30000;
			stringincrement = "30,000";

		} else if (currentquestionnumb == 4) {
			score = score + 50000;
			stringincrement = "50,000";

		} else if (currentquestionnumb == 5) {
			score = score + 100000;
			stringincrement = "100,000";

		} else if (currentquestionnumb == 6) {
			score = score + 200000;
			stringincrement = "200,000";

		} else if (currentquestionnumb == 7) {
			score = score + 400000;
			stringincrement = "400,000";

		} else if (currentquestionnumb == 8) {
			score = score + 800000;
			stringincrement = "800,000";

		} else if (currentquestionnumb == 9) {
			score = score + 1600000;
			stringincrement = "1,600,000";

		} else if (currentquestionnumb == 10) {
			score = score + 3200000;
			stringincrement = "3,200,000";

		} else if (currentquestionnumb == 11) {
			score = score + 6400000;
			stringincrement = "6,400,000";

		} else if (currentquestionnumb == 12) {
			score = score + 12500000;
			stringincrement = "12,500,000";

		} else if (currentquestionnumb == 13) {
			score = score + 25000000;
			stringincrement = "25,000,000";

		} else if (currentquestionnumb == 14) {
			score = score + 50000000;
			stringincrement = "50,000,000";

		}

		else {
			score = score + 100000000;
			stringincrement = "100,000,000";
		}

		// The label shows the grouped string, not the int, so the two values must be kept in step
		// when amounts change.
		tvPoint.setText(new KhmerRender().renderKhmer(getString(R.string.point) + ":" + stringincrement) + " ៛");

	}

	// any of the two answer was removed when player use 50 OUT 50    helping
	private void FiftyPercentHelp() {
		// Called after the 50/50 button is already disabled and its counter is zero.
		if (booleanSound) {
			BoomPlayer();
		}

		// Hides two buttons so that the correct one and one other stay visible. Correct at A
		// leaves A and D, at B leaves B and D, at C leaves B and C, otherwise B and D. Hidden
		// buttons become visible again at the next question.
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

	// audience vote dialog with a percentage for each answer
	private void showDialogVisitorHelp() {

		// Works like the pause: it stops the clock and both Timers, and the return button restarts
		// the countdown from resumeTimer and unlocks the answers.
		if (booleanTime) {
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

		MyTextView txtreturn = (MyTextView) customDialogVisitorHelp.findViewById(R.id.btn_return_visitor);
		txtreturn.setText(new KhmerRender().renderKhmer(getString(R.string.return_back)));
		txtreturn.setOnClickListener(new OnClickListener() {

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

				// Same restore steps as resuming from the pause dialog, except that the help
				// buttons are left as they are.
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

		// question visitor help
		TextView txta = (TextView) customDialogVisitorHelp.findViewById(R.id.txt_a);
		TextView txtb = (TextView) customDialogVisitorHelp.findViewById(R.id.txt_b);
		TextView txtc = (TextView) customDialogVisitorHelp.findViewById(R.id.txt_c);
		TextView txtd = (TextView) customDialogVisitorHelp.findViewById(R.id.percent_d);

		// image
		ImageView imagea = (ImageView) customDialogVisitorHelp.findViewById(R.id.image_a_percent);
		ImageView imageb = (ImageView) customDialogVisitorHelp.findViewById(R.id.image_b_percent);
		ImageView imagec = (ImageView) customDialogVisitorHelp.findViewById(R.id.image_c_percent);
		ImageView imaged = (ImageView) customDialogVisitorHelp.findViewById(R.id.image_d_percent);

		// set title
		MyTextView visitorhelp = (MyTextView) customDialogVisitorHelp.findViewById(R.id.txt_visitor_help_title);
		visitorhelp.setText(new KhmerRender().renderKhmer(getString(R.string.visitor_help)));

		// Both values are drawn each time the dialog opens, so the shown percentages can differ
		// for the same question.
		Random rand = new Random();
		int number = rand.nextInt(3);
		int wrongAnswer = rand.nextInt(4);

		// When the correct option is on A or B, that option always gets its fixed value. When it
		// is on C or D, the split comes from wrongAnswer, with the 95% entry always on the correct
		// option.
		if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer1)) {

			// With the correct option on A it always shows the 95% entry, and number only varies
			// B, C and D.
			txta.setText(getString(R.string.ninetyfive_percent));
			imagea.setBackgroundResource(R.drawable.percent);

			if (number == 0) {
				txtb.setText(getString(R.string.ninety_percent));
				txtc.setText(getString(R.string.twenty_percent));
				txtd.setText(getString(R.string.fourty_percent));

				imageb.setBackgroundResource(R.drawable.ninetypercent);
				imagec.setBackgroundResource(R.drawable.twenty);
				imaged.setBackgroundResource(R.drawable.fourtypercent);

			} else if (number == 1) {
				txtb.setText(getString(R.string.fifteenfive_percent));
				txtc.setText(getString(R.string.sixty_percent));
				txtd.setText(getString(R.string.fourty_percent));

				imageb.setBackgroundResource(R.drawable.fifteenpercent);
				imagec.setBackgroundResource(R.drawable.sixtypercent);
				imaged.setBackgroundResource(R.drawable.fourtypercent);

			} else if (number == 2) {
				txtb.setText(getString(R.string.ninety_percent));
				txtc.setText(getString(R.string.eighty_percent));
				txtd.setText(getString(R.string.seventy_percent));

				imageb.setBackgroundResource(R.drawable.ninetypercent);
				imagec.setBackgroundResource(R.drawable.eightypercent);
				imaged.setBackgroundResource(R.drawable.seventypercent);

			}
		} else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer2)) {

			// With the correct option on B it always shows 80%, and number only varies A, C and D.
			txtb.setText(getString(R.string.eighty_percent));
			imageb.setBackgroundResource(R.drawable.eightypercent);

			if (number == 0) {
				txta.setText(getString(R.string.seventy_percent));
				txtc.setText(getString(R.string.twenty_percent));
				txtd.setText(getString(R.string.fourty_percent));

				imagea.setBackgroundResource(R.drawable.seventypercent);
				imagec.setBackgroundResource(R.drawable.twenty);
				imaged.setBackgroundResource(R.drawable.fourtypercent);

			} else if (number == 1) {
				txta.setText(getString(R.string.fifteenfive_percent));
				txtc.setText(getString(R.string.sixty_percent));
				txtd.setText(getString(R.string.fourty_percent));

				imagea.setBackgroundResource(R.drawable.fifteenpercent);
				imagec.setBackgroundResource(R.drawable.sixtypercent);
				imaged.setBackgroundResource(R.drawable.fourtypercent);

			} else if (number == 2) {
				txta.setText(getString(R.string.ten_percent));
				txtc.setText(getString(R.string.twenty_percent));
				txtd.setText(getString(R.string.fourty_percent));

				imagea.setBackgroundResource(R.drawable.tenpercent);
				imagec.setBackgroundResource(R.drawable.twenty);
				imaged.setBackgroundResource(R.drawable.fourtypercent);

			}

		} else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer3)) {

			if (wrongAnswer == 0) {
				txta.setText(getString(R.string.twenty_percent));
				txtb.setText(getString(R.string.ninety_percent));
				txtc.setText(getString(R.string.ninetyfive_percent));
				txtd.setText(getString(R.string.fourty_percent));

				imagea.setBackgroundResource(R.drawable.twenty);
				imageb.setBackgroundResource(R.drawable.ninetypercent);
				imagec.setBackgroundResource(R.drawable.percent);
				imaged.setBackgroundResource(R.drawable.fourtypercent);
			} else if (wrongAnswer == 1) {
				txta.setText(getString(R.string.eighty_percent));
				txtb.setText(getString(R.string.twenty_percent));
				txtc.setText(getString(R.string.ninetyfive_percent));
				txtd.setText(getString(R.string.sixty_percent));

				imagea.setBackgroundResource(R.drawable.eightypercent);
				imageb.setBackgroundResource(R.drawable.twenty);
				imagec.setBackgroundResource(R.drawable.percent);
				imaged.setBackgroundResource(R.drawable.sixtypercent);

			} else if (wrongAnswer == 2) {
				txta.setText(getString(R.string.eighty_percent));
				txtb.setText(getString(R.string.ninety_percent));
				txtc.setText(getString(R.string.ninetyfive_percent));
				txtd.setText(getString(R.string.fourty_percent));

				imagea.setBackgroundResource(R.drawable.eightypercent);
				imageb.setBackgroundResource(R.drawable.ninetypercent);
				imagec.setBackgroundResource(R.drawable.percent);
				imaged.setBackgroundResource(R.drawable.fourtypercent);

			} else if (wrongAnswer == 3) {
				txta.setText(getString(R.string.seventy_percent));
				txtb.setText(getString(R.string.ninety_percent));
				txtc.setText(getString(R.string.ninetyfive_percent));
				txtd.setText(getString(R.string.twenty_percent));

				imagea.setBackgroundResource(R.drawable.seventypercent);
				imageb.setBackgroundResource(R.drawable.ninetypercent);
				imagec.setBackgroundResource(R.drawable.percent);
				imaged.setBackgroundResource(R.drawable.twenty);

			}
		} else {
			if (wrongAnswer == 0) {
				txta.setText(getString(R.string.fourty_percent));
				txtb.setText(getString(R.string.ninety_percent));
				txtc.setText(getString(R.string.twenty_percent));
				txtd.setText(getString(R.string.ninetyfive_percent));

				imagea.setBackgroundResource(R.drawable.fourtypercent);
				imageb.setBackgroundResource(R.drawable.ninetypercent);
				imagec.setBackgroundResource(R.drawable.twenty);
				imaged.setBackgroundResource(R.drawable.percent);
			} else if (wrongAnswer == 1) {
				txta.setText(getString(R.string.eighty_percent));
				txtb.setText(getString(R.string.ten_percent));
				txtc.setText(getString(R.string.twenty_percent));
				txtd.setText(getString(R.string.ninetyfive_percent));

				imagea.setBackgroundResource(R.drawable.eightypercent);
				imageb.setBackgroundResource(R.drawable.tenpercent);
				imagec.setBackgroundResource(R.drawable.twenty);
				imaged.setBackgroundResource(R.drawable.percent);

			} else if (wrongAnswer == 2) {
				txta.setText(getString(R.string.eighty_percent));
				txtb.setText(getString(R.string.ten_percent));
				txtc.setText(getString(R.string.fourty_percent));
				txtd.setText(getString(R.string.ninetyfive_percent));

				imagea.setBackgroundResource(R.drawable.eightypercent);
				imageb.setBackgroundResource(R.drawable.tenpercent);
				imagec.setBackgroundResource(R.drawable.fourtypercent);
				imaged.setBackgroundResource(R.drawable.percent);

			} else if (wrongAnswer == 3) {
				txta.setText(getString(R.string.seventy_percent));
				txtb.setText(getString(R.string.fifteenfive_percent));
				txtc.setText(getString(R.string.twenty_percent));
				txtd.setText(getString(R.string.ninetyfive_percent));

				imagea.setBackgroundResource(R.drawable.seventypercent);
				imageb.setBackgroundResource(R.drawable.fifteenpercent);
				imagec.setBackgroundResource(R.drawable.twenty);
				imaged.setBackgroundResource(R.drawable.percent);

			}
		}
		// The dialog stays up until its return button is pressed, since it is not cancelable.
		customDialogVisitorHelp.show();
	}

	// custom dialog
	private void showDialogCallHelp() {

		if (booleanTime) {
			countdownTimer.cancel();
		}

		waitTimer.cancel();
		waitTimer.purge();
		timerTaskDialogShow.cancel();
		timerTaskDialogShow.purge();
		phoneVibrator();

		// call help title
		MyTextView callHelpTitle = (MyTextView) customDialogCallHelp.findViewById(R.id.txt_call_help_title);
		callHelpTitle.setText(new KhmerRender().renderKhmer(getString(R.string.call_help)));

		ImageView chunNath = (ImageView) customDialogCallHelp.findViewById(R.id.chun_nath);
		chunNath.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// The clock stays stopped through both dialogs and only restarts from the answer
				// dialog's close button.
				customDialogCallHelp.dismiss();
				showDialogAnserCall(1);
			}
		});

		ImageView boroSortlet = (ImageView) customDialogCallHelp.findViewById(R.id.sin_sisamuth);
		boroSortlet.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				customDialogCallHelp.dismiss();
				showDialogAnserCall(2);
			}
		});

		ImageView kompolNakSomtean = (ImageView) customDialogCallHelp.findViewById(R.id.kev_sarath);
		kompolNakSomtean.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				customDialogCallHelp.dismiss();
				showDialogAnserCall(3);
			}
		});

		ImageView nisetPdachSongkha = (ImageView) customDialogCallHelp.findViewById(R.id.ros_sereysothea);
		nisetPdachSongkha.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				customDialogCallHelp.dismiss();
				showDialogAnserCall(4);
			}
		});

		ImageView tangPuHou = (ImageView) customDialogCallHelp.findViewById(R.id.pen_ron);
		tangPuHou.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				customDialogCallHelp.dismiss();
				showDialogAnserCall(5);
			}
		});

		ImageView superMan = (ImageView) customDialogCallHelp.findViewById(R.id.huy_meas);
		superMan.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				customDialogCallHelp.dismiss();
				showDialogAnserCall(6);
			}
		});

		ImageView itsMossnea = (ImageView) customDialogCallHelp.findViewById(R.id.btn_itsnossnea);
		itsMossnea.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				customDialogCallHelp.dismiss();
				showDialogAnserCall(7);
			}
		});

		ImageView boracheyKrobtes = (ImageView) customDialogCallHelp.findViewById(R.id.btn_baracheykrobtes);
		boracheyKrobtes.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				customDialogCallHelp.dismiss();
				showDialogAnserCall(8);
			}
		});

		ImageView kompolMnos = (ImageView) customDialogCallHelp.findViewById(R.id.btn_kompolmonos);
		kompolMnos.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				customDialogCallHelp.dismiss();
				showDialogAnserCall(9);
			}
		});

		customDialogCallHelp.show();

	}

	/**
	 * Shows the chosen caller's picture and the letter of the correct option as currently placed,
	 * then waits for the close button to restart the clock from resumeTimer.
	 */
	private void showDialogAnserCall(int count) {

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

		MyTextView txtreturn = (MyTextView) customDialogAnswerCall.findViewById(R.id.btn_close_call_answer);
		txtreturn.setText(new KhmerRender().renderKhmer(getString(R.string.close_call)));
		txtreturn.setOnClickListener(new OnClickListener() {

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

		// set Answercall title
		MyTextView txtCallTitle = (MyTextView) customDialogAnswerCall.findViewById(R.id.txt_answercall_title);
		txtCallTitle.setText(new KhmerRender().renderKhmer(getString(R.string.call_help)));

		// answer text
		MyTextView txtanswer = (MyTextView) customDialogAnswerCall.findViewById(R.id.txt_answer_call);

		ImageView imagecall = (ImageView) customDialogAnswerCall.findViewById(R.id.image_call_name);

		// count 9, and any value outside 1 to 8, shows the last picture.
		if (count == 1) {
			imagecall.setBackgroundResource(R.drawable.beysachko);

		} else if (count == 2) {
			imagecall.setBackgroundResource(R.drawable.borosortlet);

		} else if (count == 3) {
			imagecall.setBackgroundResource(R.drawable.kompolnaksomtean);

		} else if (count == 4) {
			imagecall.setBackgroundResource(R.drawable.nisetpdachsongkha);

		} else if (count == 5) {
			imagecall.setBackgroundResource(R.drawable.tangpuhou);

		} else if (count == 6) {
			imagecall.setBackgroundResource(R.drawable.superman);

		} else if (count == 7) {
			imagecall.setBackgroundResource(R.drawable.itsmossnea);

		} else if (count == 8) {
			imagecall.setBackgroundResource(R.drawable.boracheykrobtes);

		} else {

			imagecall.setBackgroundResource(R.drawable.kompolmnos);
		}
		// check the right answer

		if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer1)) {

			txtanswer.setText(new KhmerRender().renderKhmer("A " + getString(R.string.right_answer)));

		} else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer2)) {

			txtanswer.setText(new KhmerRender().renderKhmer("B " + getString(R.string.right_answer)));

		} else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer3)) {

			txtanswer.setText(new KhmerRender().renderKhmer("C " + getString(R.string.right_answer)));

		} else {

			txtanswer.setText(new KhmerRender().renderKhmer("D " + getString(R.string.right_answer)));

		}

		customDialogAnswerCall.show();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// pauseEnabled only becomes true when the first question's buttons are enabled at 2800
			// ms. By then the dialog rebuild has run at least once, so customDialogResume is not
			// null.
			if (pauseEnabled) {
				exitApp();
			}
			// Back is always consumed, so it never leaves the activity directly; before the first
			// question unlocks it does nothing at all.
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Does not finish the activity. It opens the pause dialog unless an answer is being revealed,
	 * and the activity only closes from that dialog's leave or home buttons.
	 */
	private void exitApp() {
		// Taps during the reveal delay are ignored rather than queued, so the pause dialog opens
		// only between questions' reveals.
		if (!answerPending) {
			showDialogResume();
		}
	}

}
