/*
 * Runs one round of a timed quiz with four options per question. It takes a question from
 * ArtistDatabaseHelper, shuffles the options onto four buttons, checks a tap against the stored
 * answer, then moves on or ends the game. Control runs through setQuestionView, showAnimation, a
 * waitTimer task that unlocks the buttons and starts the countdown, onClick, and NextQuestion,
 * which after WAIT_TIME loads the next question or opens the result dialog. The game ends at the
 * first wrong answer, when time runs out, or after 15 questions. Three one-time helps and a pause
 * dialog stop the clock and restart it from resumeTimer. Settings read from shared preferences in
 * onCreate control sound, vibration, the clock and one end-of-game interstitial, and the best
 * score is stored in the same preferences.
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
import com.valvirel.databasegetegorykh.ArtistDatabaseHelper;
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
 * Serves as the click listener for the four answer buttons and the three help buttons, which
 * setEventListener registers. Dialog buttons use their own anonymous listeners instead.
 */
public class ArtistActivity extends AppCompatActivity implements View.OnClickListener {
	/**
	 * Stays null until the load callback in showInstitialAd delivers an ad, and goes back to null
	 * when a load fails. displayInterstitial shows it only while it is set.
	 */
	private InterstitialAd mInterstitialAd;

	/**
	 * Created in onCreate only when the time setting is on, so every call to reset sits behind a
	 * booleanTime check.
	 */
	private GameTimer gameTimer;
	/**
	 * Replaced rather than restarted. setupCountDown builds a fresh 30-second timer for each
	 * question, and setupCountDownResume builds one for the resumeTimer milliseconds still left.
	 * It stays null when the time setting is off, which is why starts and cancels check
	 * booleanTime and onDestroy checks for null.
	 */
	private CountDownTimer countdownTimer;

	/**
	 * Refers to the most recent clip only. Each sound method overwrites it with a new player, and
	 * earlier players release themselves on completion. With sound off no sound method runs, so it
	 * keeps the empty player made in onCreate.
	 */
	private MediaPlayer mediaPlayer;
	private AdView mAdView;
	/**
	 * Milliseconds between an answer and the next question. setQuestionView unlocks the buttons at
	 * WAIT_TIME - 200, that is 2800 ms after it runs.
	 */
	private static final int WAIT_TIME = 3000;
	private SharedPreferenceSave sharedPreferenceSave;
	private SharedPreferences prefs;
	/**
	 * Read once in onCreate: sound, vibration, the countdown, and whether the end-of-game
	 * interstitial may still be shown. Changing the stored values does not affect a game already
	 * running.
	 */
	private boolean booleanSound, booleanVibrator, booleanTime, booleanshowAd;

	private MyTextView tvTime, tvPoint, tvHelping;
	/**
	 * Trimmed text of the option on each button, in the order setQuestionView drew. Every
	 * correctness check compares the stored answer with these, not with the question's fixed
	 * options.
	 */
	private String answer1, answer2, answer3, answer4;
	private MyTextView tvquestion, btnAnswer1, btnAnswer2, btnAnswer3, btnAnswer4, btnVisitor, btnHalfHelp, btnHelpCall;


	private Question currentquestion;
	List<Question> quesList;
	private ArtistDatabaseHelper databaseHelper;
	private Vibrator vibrate;
	/**
	 * Number of the question on screen, counted from 1 and incremented by setQuestionView. It
	 * prefixes the question text and picks the prize in MoneyGame.
	 */
	int currentquestionnumb = 0;
	/**
	 * qid counts the questions still allowed and drops by one per question, so play stops after
	 * 15. live starts at 1, and a wrong answer takes it to 0, which ends the game. help, helpboom
	 * and helpcall each allow one use of the visitor, fifty-fifty and call helps.
	 */
	private int score = 0, qid = 15, live = 1, help = 1, helpboom = 1,
			helpcall = 1;

	private Animation animSlideButton = null;
	private Animation animSlideButton1 = null;
	private Animation animSlideButton2 = null;
	private Animation animSlideButton3 = null;
	private Animation animationSlidQuestion = null;
	private Animation animationSlidCorrect = null;
	/**
	 * waitTimer carries the one-shot tasks that unlock a question or move on to the next one. It
	 * is replaced whenever a new task is needed, because a cancelled Timer cannot schedule again.
	 * timerTaskDialogShow is the repeating dialog builder, and nothing recreates it once it is
	 * cancelled.
	 */
	private Timer waitTimer, timerTaskDialogShow;
	private Dialog customDialog = null;
	private Dialog customDialogResume = null;
	private Dialog customDialogVisitorHelp = null;
	private Dialog customDialogCallHelp = null;
	private Dialog customDialogAnswerCall = null;
	/**
	 * Set when a question's buttons are enabled and cleared once it is answered; while it is false
	 * the back key is swallowed without opening the pause dialog.
	 */
	private boolean pauseEnabled = false;
	/**
	 * Best stored score, read back from preferences just before each comparison so it reflects the
	 * last value written.
	 */
	private int scroreplay;
	/**
	 * Milliseconds left at the last countdown tick. The pause and help dialogs restart the clock
	 * from this value. It starts at 0 and only ticks update it.
	 */
	long resumeTimer;
	private final String TAG = ArtistActivity.class.getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The builder's first run comes one second from now. The buttons and the back key only
		// become active 2800 ms after setQuestionView, so every dialog method finds the dialogs
		// already built.
		initDialogShow();
		setContentView(R.layout.activity_main);
		sharedPreferenceSave = new SharedPreferenceSave();

		mediaPlayer = new MediaPlayer();

		// Same preferences file as addScoreToDatabase and the end-of-game ad flag. Each missing
		// key defaults to true.
		prefs = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
		booleanSound = prefs.getBoolean("toggleButton", true);
		booleanVibrator = prefs.getBoolean("toggleButtonVibrator", true);
		booleanTime = prefs.getBoolean("toggleButtonTime", true);
		booleanshowAd = prefs.getBoolean("ADSARTIST", true);
		// With sound on, the empty player is released at once because each sound method creates
		// its own player. With sound off it is kept, and onDestroy releases it.
		if (booleanSound) {
			mediaPlayer.release();
		}

		// The countdown is only built here, not started. The unlocking task in setQuestionView
		// starts it.
		if (booleanTime) {
			gameTimer = new GameTimer(this);
			setupCountDown();
		}

		// init has to run before setQuestionView and setEventListener, since both use the views
		// and the databaseHelper that it sets up.
		init();
		setQuestionView();
		setEventListener();
		// Runs after setQuestionView. buttonAnimation disables the buttons again until the task
		// that setQuestionView scheduled on waitTimer enables them.
		showAnimation();
		// Assigned after the first question is set up. phoneVibrator only runs later, from taps,
		// dialogs and timer tasks, so it finds this set.
		vibrate = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		// Loading starts now so an ad may be ready by the end of the game, when NextQuestion asks
		// for it.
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
			@Override
			public void onAdLoaded() {
				showbannerad();
			}

			@Override
			public void onAdFailedToLoad(LoadAdError loadAdError) {
			}

			@Override
			public void onAdClosed() {
			}

			@Override
			public void onAdClicked() {
			}

			@Override
			public void onAdOpened() {
			}
		});
	}
	private void showbannerad() {
		AdView bannerAdView = new AdView(this);
		bannerAdView.setAdSize(AdSize.BANNER);
		bannerAdView.setAdUnitId(getString(R.string.adUnitid));

	}

	private void showInstitialAd() {
		// Loading institial ad
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
			}
		});
		AdRequest adRequest = new AdRequest.Builder().build();

		// The load is asynchronous. Until the callback runs, mInterstitialAd keeps its earlier
		// value, which is null on first use.
		InterstitialAd.load(ArtistActivity.this,getString(R.string.interstitial_adm), adRequest,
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
	 * Called only from the end-of-game task in NextQuestion, and only while the ADSARTIST flag
	 * read in onCreate is true.
	 */
	public void displayInterstitial() {
		if (mInterstitialAd != null) {
			mInterstitialAd.show(this);
		} else {
			Log.d("TAG", "The interstitial ad wasn't ready yet.");
		}
	}
	/**
	 * Schedules a task that first runs after one second and then every second. On the UI thread it
	 * sets full screen and builds all five dialogs anew with their layouts. Each run replaces the
	 * previous instances, so the dialog methods cancel this timer before filling in and showing a
	 * dialog; otherwise the fields could move to new, empty dialogs while one is open. A run
	 * already posted when a dialog opens leaves the dialogs as they are.
	 */
	private void initDialogShow() {
		timerTaskDialogShow = new Timer();
		timerTaskDialogShow.scheduleAtFixedRate(new TimerTask() {
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (dialogOpen()) {
							return;
						}
						// Full-screen is reapplied on each run, every second, until the first
						// dialog cancels this timer.
						getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
								WindowManager.LayoutParams.FLAG_FULLSCREEN);
						// All five dialogs are non-cancelable, so the back key cannot dismiss
						// them. They close only through their own buttons.
						customDialog = new Dialog(ArtistActivity.this,
								R.style.ThemeDialogCustom);
						customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						customDialog.setCancelable(false);
						customDialog.setContentView(R.layout.message_popup);

						customDialogResume = new Dialog(ArtistActivity.this,
								R.style.ThemeDialogCustom);
						customDialogResume.requestWindowFeature(Window.FEATURE_NO_TITLE);
						customDialogResume.setCancelable(false);
						customDialogResume.setContentView(R.layout.resume_popup);

						customDialogVisitorHelp = new Dialog(ArtistActivity.this,
								R.style.ThemeDialogCustom);
						customDialogVisitorHelp.requestWindowFeature(Window.FEATURE_NO_TITLE);
						customDialogVisitorHelp.setCancelable(false);
						customDialogVisitorHelp.setContentView(R.layout.visitor_popup);

						customDialogCallHelp = new Dialog(ArtistActivity.this,
								R.style.ThemeDialogCustom);
						customDialogCallHelp.requestWindowFeature(Window.FEATURE_NO_TITLE);
						customDialogCallHelp.setCancelable(false);
						customDialogCallHelp.setContentView(R.layout.help_call_popup);

						customDialogAnswerCall = new Dialog(ArtistActivity.this,
								R.style.ThemeDialogCustom);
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
		// customDialog stands for all five. The builder creates them together in one run, so once
		// it is non-null the others are too. A null means none has been built and none can be
		// showing.
		return customDialog != null && (customDialog.isShowing() || customDialogResume.isShowing()
				|| customDialogVisitorHelp.isShowing() || customDialogCallHelp.isShowing()
				|| customDialogAnswerCall.isShowing());
	}


	/**
	 * Uses the pattern shared by every sound method below. MediaPlayer.create returns a player
	 * that is already prepared, so start plays at once, and the completion listener resets and
	 * releases that player when the clip ends. Each call replaces mediaPlayer, while a clip still
	 * playing keeps running and releases itself. This one plays 400 ms into buttonAnimation for
	 * each new question.
	 */
	private void StartUpQuestion() {
		// play start q music
		mediaPlayer = MediaPlayer.create(this,
				R.raw.start_q);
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
	 * Same pattern as above; onClick plays it for each wrong answer.
	 */
	private void WrongPlayer() {
		// play wrong bell
		mediaPlayer = MediaPlayer.create(this,
				R.raw.wrong);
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
	 * Same pattern; onClick plays it for a correct answer.
	 */
	private void RightPlayer() {
		// play right bell
		mediaPlayer = MediaPlayer.create(this,
				R.raw.correct);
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
	 * Played when the call help button is tapped, before its dialog opens.
	 */
	private void CallPlayer() {
		// play call helping
		mediaPlayer = MediaPlayer.create(this,
				R.raw.call);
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
	 * Played by showDialogAnserCall as the answer dialog opens.
	 */
	private void PickUpPlayer() {
		// play pickup helping
		mediaPlayer = MediaPlayer.create(this,
				R.raw.pickup);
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
		// play passed audio
		mediaPlayer = MediaPlayer.create(this,
				R.raw.passed);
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
	 * Played by showDialog when the score is below the pass mark.
	 */
	private void FailedPlayer() {
		// play failed audio
		mediaPlayer = MediaPlayer.create(this,
				R.raw.failed);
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
	 * Played by showDialog when the score reaches the pass mark.
	 */
	private void PerfectPlayer() {
		// play perfect audio
		mediaPlayer = MediaPlayer.create(this,
				R.raw.perfect);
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
	 * Played when the pause dialog and the visitor help dialog open.
	 */
	private void GamerOverPlayer() {
		// play gamover audio
		mediaPlayer = MediaPlayer.create(this,
				R.raw.gamover);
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
	 * Played by FiftyPercentHelp as it hides two options.
	 */
	private void BoomPlayer() {
		// play boom audio
		mediaPlayer = MediaPlayer.create(this,
				R.raw.boom);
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
	 * Played by the dialog buttons that close a dialog, replay, restart or leave.
	 */
	private void PopUpPlayer() {
		// play popup audio
		mediaPlayer = MediaPlayer.create(this,
				R.raw.pop_up);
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
	 * Only forwards to the superclass. The close handlers of the pause and help dialogs also call
	 * it directly after restarting the countdown.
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
			exitApp();
		}
	}

	/**
	 * Stops both Timers and the countdown so no scheduled task touches the views after the
	 * activity is destroyed. waitTimer is always set by now, because setQuestionView in onCreate
	 * creates it.
	 */
	@Override
	protected void onDestroy() {
		timerTaskDialogShow.cancel();
		waitTimer.cancel();
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
		// With sound on, each player releases itself when its clip ends. Only the sound-off case
		// still holds the player from onCreate.
		if (!booleanSound) {
			mediaPlayer.release();
		}
		super.onDestroy();
	}

	/**
	 * Binds the layout views and the question source, sets the points label to 0, and hides the
	 * clock when the time setting is off.
	 */
	public void init() {
		databaseHelper = new ArtistDatabaseHelper(this);

		tvTime = (MyTextView) findViewById(R.id.txtduration);
		tvPoint = (MyTextView) findViewById(R.id.txtpoint);
		tvHelping = (MyTextView) findViewById(R.id.txt_help);

		// MoneyGame rewrites this label after each correct answer.
		tvPoint.setText(new KhmerRender().renderKhmer(getString(R.string.point)+":"+"0")+" \u17db");
		tvHelping.setText(new KhmerRender().renderKhmer(getString(R.string.helping)));

		tvquestion = (MyTextView) findViewById(R.id.txtquestion);
		btnAnswer1 = (MyTextView) findViewById(R.id.btnanswer1);
		btnAnswer2 = (MyTextView) findViewById(R.id.btnanswer2);
		btnAnswer3 = (MyTextView) findViewById(R.id.btnanswer3);
		btnAnswer4 = (MyTextView) findViewById(R.id.btnanswer4);

		btnVisitor = (MyTextView) findViewById(R.id.txt_visitorhelp);
		btnHalfHelp = (MyTextView) findViewById(R.id.txt_50percenthelp);
		btnHelpCall = (MyTextView) findViewById(R.id.txt_callhelp);

		// Hidden, not removed, so NextQuestion can still set its text.
		if (!booleanTime) {
			tvTime.setVisibility(View.INVISIBLE);
		}

	}

	/**
	 * Vibrates for 500 ms when vibration is on. It is called on every answer tap and whenever a
	 * dialog opens.
	 */
	private void phoneVibrator() {
		if (booleanVibrator) {
			vibrate.vibrate(500);

		}
	}

	/**
	 * Slides the question in with one of four animations picked at random, then starts the button
	 * animations. It follows every setQuestionView call.
	 */
	private void showAnimation() {
		Random rand = new Random();
		int i = rand.nextInt(4);
		int[] myInt = { R.anim.slide_in_right, R.anim.slide_in_left,
				R.anim.push_down_in, R.anim.animation

		};
		animationSlidQuestion = AnimationUtils.loadAnimation(
				getApplicationContext(), myInt[i]);
		tvquestion.startAnimation(animationSlidQuestion);

		buttonAnimation();
	}

	/**
	 * Disables all seven buttons while the answers slide in. Only the unlocking task scheduled by
	 * setQuestionView turns them back on. Each answer button gets its own animation resource.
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

		// The sound has its own timer, so waitTimer keeps the enabling task set in setQuestionView.
		Timer soundTimer = new Timer();
		soundTimer.schedule(new TimerTask() {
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
	 * Shows the next question. It reloads the questions, takes the first one, shuffles its options
	 * onto the buttons, and schedules the task that unlocks them.
	 */
	public void setQuestionView() {
		// Incremented before display, so the first question shows as 1.
		currentquestionnumb++;
		// The whole list is fetched each time and only element 0 is used, so the question shown
		// depends on the order getAllQuestions returns. An empty list throws here.
		quesList = databaseHelper.getAllQuestions();
		currentquestion = quesList.get(0);
		tvquestion.setText(new KhmerRender().renderKhmer(currentquestionnumb + "."
				+ currentquestion.getQUESTION()));

		String answer_a = currentquestion.getOPTA();
		String answer_b = currentquestion.getOPTB();
		String answer_c = currentquestion.getOPTC();
		String answer_d = currentquestion.getOPTD();

		// Picks one of four fixed orders. Across them, each option lands on each button exactly
		// once, so the correct option is equally likely to be on any button. Example: i = 1 puts
		// options B, C, A, D on buttons 1 to 4, so a stored answer equal to option A sits on
		// button 3 and answer3 holds it.
		Random rand = new Random();
		int i = rand.nextInt(4);
		if (i == 0) {
			btnAnswer1.setText(new KhmerRender().renderKhmer("A." + answer_d));
			btnAnswer2.setText(new KhmerRender().renderKhmer("B." + answer_b));
			btnAnswer3.setText(new KhmerRender().renderKhmer("C\u200b." + answer_c));
			btnAnswer4.setText(new KhmerRender().renderKhmer("D\u200b." + answer_a));
			answer1 = answer_d.trim();
			answer2 = answer_b.trim();
			answer3 = answer_c.trim();
			answer4 = answer_a.trim();
		} else if (i == 1) {
			btnAnswer1.setText(new KhmerRender().renderKhmer("A." + answer_b));
			btnAnswer2.setText(new KhmerRender().renderKhmer("B." + answer_c));
			btnAnswer3.setText(new KhmerRender().renderKhmer("C\u200b." + answer_a));
			btnAnswer4.setText(new KhmerRender().renderKhmer("D\u200b." + answer_d));
			answer1 = answer_b.trim();
			answer2 = answer_c.trim();
			answer3 = answer_a.trim();
			answer4 = answer_d.trim();
		} else if (i == 2) {
			btnAnswer1.setText(new KhmerRender().renderKhmer("A." + answer_c));
			btnAnswer2.setText(new KhmerRender().renderKhmer("B\u200b." + answer_a));
			btnAnswer3.setText(new KhmerRender().renderKhmer("C\u200b." + answer_d));
			btnAnswer4.setText(new KhmerRender().renderKhmer("D\u200b." + answer_b));
			answer1 = answer_c.trim();
			answer2 = answer_a.trim();
			answer3 = answer_d.trim();
			answer4 = answer_b.trim();
		} else if (i == 3) {
			btnAnswer1.setText(new KhmerRender().renderKhmer("A." + answer_a));
			btnAnswer2.setText(new KhmerRender().renderKhmer("B\u200b." + answer_d));
			btnAnswer3.setText(new KhmerRender().renderKhmer("C\u200b." + answer_b));
			btnAnswer4.setText(new KhmerRender().renderKhmer("D\u200b." + answer_c));
			answer1 = answer_a.trim();
			answer2 = answer_d.trim();
			answer3 = answer_b.trim();
			answer4 = answer_c.trim();
		}

		// Enables the answers and unused helps 2800 ms later, just before WAIT_TIME, and only then
		// starts the countdown, so the clock does not run during the slide-in.
		waitTimer = new Timer();
		waitTimer.schedule(new TimerTask() {
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						btnAnswer1.setEnabled(true);
						btnAnswer2.setEnabled(true);
						btnAnswer3.setEnabled(true);
						btnAnswer4.setEnabled(true);
						// A help comes back only while its counter is above zero, so a used help
						// stays disabled for the rest of the game.
						btnVisitor.setEnabled(help > 0);
						btnHalfHelp.setEnabled(helpboom > 0);
						btnHelpCall.setEnabled(helpcall > 0);

						// pauseEnabled is still set even if starting the countdown throws.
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
		}, (WAIT_TIME) - 200);

		// Counts down once per question shown. NextQuestion ends the game once it reaches 0, that
		// is after the 15th question.
		qid--;
	}

	/**
	 * Saves score as the best result under SCORE_ARTIST. Every caller first checks that score
	 * beats the stored value. commit writes synchronously before returning.
	 */
	private void addScoreToDatabase() {
		SharedPreferences.Editor editor = getSharedPreferences("MyPrefsFile", MODE_PRIVATE).edit();
		editor.putInt("SCORE_ARTIST", score);
		editor.commit();
	}

	/**
	 * A 30-second countdown that ticks every 100 ms. It is only started by the unlocking task, so
	 * the clock runs from the moment the answers become tappable.
	 */
	private void setupCountDown() {
		countdownTimer = new CountDownTimer(30000, 100) {

			public void onTick(long millisUntilFinished) {
				// Whole seconds within the current minute, truncated. With at most 30000 ms the
				// minute part is 0, so 9950 ms left prints 09.
				String hms = String.format(
						"%02d",
						TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
								- TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS
								.toMinutes(millisUntilFinished)));
				tvTime.setText(hms + " s");

				// Turns red once fewer than 10 whole seconds remain. Nothing here sets it back;
				// NextQuestion does that.
				int time = Integer.valueOf(hms);
				if (time < 10) {
					tvTime.setTextColor(Color.parseColor("#D70A0A"));
				}
				// Saved on each tick so a pause can restart the clock from here, within one 100 ms
				// tick.
				resumeTimer = millisUntilFinished;
			}

			// Running out of time ends the game. It drops the pending waitTimer task, saves a new
			// best score and opens the result dialog without going through NextQuestion, so this
			// path shows no interstitial.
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
				scroreplay = prefs.getInt("SCORE_ARTIST", 0);
				if (score > scroreplay) {
					addScoreToDatabase();
				}
				showDialog();
			}
		};
	}

	/**
	 * Works like setupCountDown but starts from resumeTimer, so the clock continues where a pause
	 * or help dialog stopped it. Example: paused with 12400 ms left, it restarts at 12400 and
	 * first shows 12 s.
	 */
	private void setupCountDownResume() {
		countdownTimer = new CountDownTimer(resumeTimer, 100) {

			public void onTick(long millisUntilFinished) {
				String hms = String.format(
						"%02d",
						TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
								- TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS
								.toMinutes(millisUntilFinished)));
				tvTime.setText(hms + " s");

				int time = Integer.valueOf(hms);
				if (time < 10) {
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

				scroreplay = prefs.getInt("SCORE_ARTIST", 0);
				if (score > scroreplay) {
					addScoreToDatabase();
				}
				showDialog();
			}
		};
	}

	/**
	 * Restores the plain background on all four answers after the right and wrong highlights.
	 */
	private void buttonClearBackground() {
		btnAnswer1.setBackgroundResource(R.drawable.btn_quess_click);
		btnAnswer2.setBackgroundResource(R.drawable.btn_quess_click);
		btnAnswer3.setBackgroundResource(R.drawable.btn_quess_click);
		btnAnswer4.setBackgroundResource(R.drawable.btn_quess_click);

	}

	/**
	 * Called after every answer. It resets the clock display and locks the helps and the back key
	 * at once. After WAIT_TIME it either loads the next question or, once qid or live is 0, ends
	 * the game.
	 */
	private void NextQuestion() {

		// A new 30-second countdown replaces the old one now, but only the next question's
		// unlocking task starts it.
		if (booleanTime) {
			gameTimer.reset();
			countdownTimer.cancel();
			setupCountDown();
		}
		tvTime.setTextColor(Color.parseColor("#FFFFFF"));
		tvTime.setText("30" + " s");
		btnVisitor.setEnabled(false);
		btnHalfHelp.setEnabled(false);
		btnHelpCall.setEnabled(false);
		// Back and leaving the app no longer pause the game during the three-second reveal.
		// setQuestionView's task sets this flag again.
		pauseEnabled = false;

		// Drops any task still pending before the new one is scheduled. A new Timer is needed
		// because a cancelled one cannot schedule again.
		waitTimer.cancel();
		waitTimer = new Timer();
		waitTimer.schedule(new TimerTask() {
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Example: after a correct 15th answer qid is 0, so the game ends even
						// with live at 1. After any wrong answer live is 0, so it ends whatever
						// qid is.
						if (qid > 0 && live > 0) {
							// setQuestionView reassigns currentquestion right after this, from a
							// freshly loaded list.
							currentquestion = quesList.get(0);
							// Shows again any options that FiftyPercentHelp hid for the last
							// question.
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

							// Keeps the higher of this game's score and the stored best.
							scroreplay = prefs.getInt("SCORE_ARTIST", 0);
							if (score > scroreplay) {
								addScoreToDatabase();
							}
							showDialog();

							// Created after showDialog because showDialog cancels waitTimer. This
							// task therefore survives and runs 400 ms after the result dialog
							// opens.
							waitTimer = new Timer();
							waitTimer.schedule(new TimerTask() {
								public void run() {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											// The flag is cleared in preferences after the first
											// game end that reaches here, whether or not an ad was
											// loaded. Later launches of this activity read false
											// and skip the ad.
											if(booleanshowAd) {
												displayInterstitial();
												SharedPreferences.Editor editor = getSharedPreferences("MyPrefsFile", MODE_PRIVATE).edit();
												editor.putBoolean("ADSARTIST", false);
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
	 * All seven buttons go to onClick, which tells them apart by view id.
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
	 * Each help button is disabled on tap, and setQuestionView enables only the unused ones for
	 * the next question. Each answer case first disables all four answers so a second tap cannot
	 * count twice. It then marks the tapped button wrong and the correct one with the highlight and
	 * blink, and hands over to NextQuestion.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.txt_visitorhelp:
				btnVisitor.setBackgroundResource(R.drawable.visitor_red);
				btnVisitor.setEnabled(false);
				// Each help's counter goes from 1 to 0 here, which keeps that help disabled for
				// every later question.
				help--;
				showDialogVisitorHelp();
				break;

			case R.id.txt_callhelp:
				if (booleanSound) {
					CallPlayer();
				}
				btnHelpCall.setBackgroundResource(R.drawable.callhelp_red);
				btnHelpCall.setEnabled(false);
				helpcall--;
				showDialogCallHelp();
				break;

			case R.id.txt_50percenthelp:
				btnHalfHelp.setBackgroundResource(R.drawable.halfhelp_red);
				btnHalfHelp.setEnabled(false);
				helpboom--;
				FiftyPercentHelp();
				break;

			// The four answer cases share one shape; this first one shows it in full.
			case R.id.btnanswer1:
				phoneVibrator();
				btnAnswer1.setEnabled(false);
				btnAnswer2.setEnabled(false);
				btnAnswer3.setEnabled(false);
				btnAnswer4.setEnabled(false);

				// The stored answer is trimmed and compared with each button's trimmed text,
				// ignoring case. A stored answer that differs from answer2 only in letter case or
				// surrounding spaces still counts as button 2.
				if (currentquestion.getANSWER().trim()
						.equalsIgnoreCase(answer1)) {
					// score becomes the prize for this question number. A correct answer neither
					// blinks nor costs a life.
					MoneyGame();
					btnAnswer1.setBackgroundResource(R.drawable.btn_press_hover);

					if (booleanSound) {
						RightPlayer();
					}
				} else if (currentquestion.getANSWER().trim()
						.equalsIgnoreCase(answer2)) {
					btnAnswer1.setBackgroundResource(R.drawable.btn_press_wrong);
					btnAnswer2.setBackgroundResource(R.drawable.btn_press_hover);

					animationSlidCorrect = AnimationUtils.loadAnimation(
							getApplicationContext(), R.anim.blink);
					btnAnswer2.startAnimation(animationSlidCorrect);
					if (booleanSound) {
						WrongPlayer();
					}
					// Takes live to 0, so NextQuestion ends the game after the reveal. The score
					// keeps the last prize won.
					live--;
				} else if (currentquestion.getANSWER().trim()
						.equalsIgnoreCase(answer3)) {
					btnAnswer1.setBackgroundResource(R.drawable.btn_press_wrong);
					btnAnswer3.setBackgroundResource(R.drawable.btn_press_hover);

					animationSlidCorrect = AnimationUtils.loadAnimation(
							getApplicationContext(), R.anim.blink);
					btnAnswer3.startAnimation(animationSlidCorrect);
					if (booleanSound) {
						WrongPlayer();
					}
					live--;

				} else {
					// Reached when the stored answer matches none of buttons 1 to 3, and button 4
					// is then shown as the correct one.
					btnAnswer1.setBackgroundResource(R.drawable.btn_press_wrong);
					btnAnswer4.setBackgroundResource(R.drawable.btn_press_hover);

					animationSlidCorrect = AnimationUtils.loadAnimation(
							getApplicationContext(), R.anim.blink);
					btnAnswer4.startAnimation(animationSlidCorrect);
					if (booleanSound) {
						WrongPlayer();
					}
					live--;
				}
				// Runs after every branch, right or wrong.
				NextQuestion();
				break;

			// Same checks with button 2 tapped. It is right if answer2 matches; otherwise the
			// matching button among 1, 3 and 4 blinks, and button 4 blinks when neither 1 nor 3
			// matches.
			case R.id.btnanswer2:
				phoneVibrator();
				btnAnswer1.setEnabled(false);
				btnAnswer2.setEnabled(false);
				btnAnswer3.setEnabled(false);
				btnAnswer4.setEnabled(false);

				if (currentquestion.getANSWER().trim()
						.equalsIgnoreCase(answer2)) {
					MoneyGame();
					btnAnswer2.setBackgroundResource(R.drawable.btn_press_hover);

					if (booleanSound) {
						RightPlayer();
					}
				} else if (currentquestion.getANSWER().trim()
						.equalsIgnoreCase(answer1)) {
					btnAnswer1.setBackgroundResource(R.drawable.btn_press_hover);
					btnAnswer2.setBackgroundResource(R.drawable.btn_press_wrong);

					animationSlidCorrect = AnimationUtils.loadAnimation(
							getApplicationContext(), R.anim.blink);
					btnAnswer1.startAnimation(animationSlidCorrect);
					if (booleanSound) {
						WrongPlayer();
					}
					live--;
				} else if (currentquestion.getANSWER().trim()
						.equalsIgnoreCase(answer3)) {
					btnAnswer2.setBackgroundResource(R.drawable.btn_press_wrong);
					btnAnswer3.setBackgroundResource(R.drawable.btn_press_hover);

					animationSlidCorrect = AnimationUtils.loadAnimation(
							getApplicationContext(), R.anim.blink);
					btnAnswer3.startAnimation(animationSlidCorrect);
					if (booleanSound) {
						WrongPlayer();
					}
					live--;

				} else {
					btnAnswer2.setBackgroundResource(R.drawable.btn_press_wrong);
					btnAnswer4.setBackgroundResource(R.drawable.btn_press_hover);

					animationSlidCorrect = AnimationUtils.loadAnimation(
							getApplicationContext(), R.anim.blink);
					btnAnswer4.startAnimation(animationSlidCorrect);
					if (booleanSound) {
						WrongPlayer();
					}
					live--;
				}
				NextQuestion();
				break;

			// Same checks for button 3, again falling back to button 4 as the correct one.
			case R.id.btnanswer3:
				phoneVibrator();
				btnAnswer1.setEnabled(false);
				btnAnswer2.setEnabled(false);
				btnAnswer3.setEnabled(false);
				btnAnswer4.setEnabled(false);

				if (currentquestion.getANSWER().trim()
						.equalsIgnoreCase(answer3)) {
					MoneyGame();
					btnAnswer3.setBackgroundResource(R.drawable.btn_press_hover);

					if (booleanSound) {
						RightPlayer();
					}
				} else if (currentquestion.getANSWER().trim()
						.equalsIgnoreCase(answer1)) {
					btnAnswer3.setBackgroundResource(R.drawable.btn_press_wrong);
					btnAnswer1.setBackgroundResource(R.drawable.btn_press_hover);

					animationSlidCorrect = AnimationUtils.loadAnimation(
							getApplicationContext(), R.anim.blink);
					btnAnswer1.startAnimation(animationSlidCorrect);
					if (booleanSound) {
						WrongPlayer();
					}
					live--;
				} else if (currentquestion.getANSWER().trim()
						.equalsIgnoreCase(answer2)) {
					btnAnswer3.setBackgroundResource(R.drawable.btn_press_wrong);
					btnAnswer2.setBackgroundResource(R.drawable.btn_press_hover);

					animationSlidCorrect = AnimationUtils.loadAnimation(
							getApplicationContext(), R.anim.blink);
					btnAnswer2.startAnimation(animationSlidCorrect);
					if (booleanSound) {
						WrongPlayer();
					}
					live--;

				} else {
					btnAnswer3.setBackgroundResource(R.drawable.btn_press_wrong);
					btnAnswer4.setBackgroundResource(R.drawable.btn_press_hover);

					animationSlidCorrect = AnimationUtils.loadAnimation(
							getApplicationContext(), R.anim.blink);
					btnAnswer4.startAnimation(animationSlidCorrect);
					if (booleanSound) {
						WrongPlayer();
					}
					live--;
				}
				NextQuestion();
				break;

			// Same checks for button 4, but when none of buttons 4, 1 or 2 matches, the fallback
			// highlights button 3.
			case R.id.btnanswer4:
				phoneVibrator();
				btnAnswer1.setEnabled(false);
				btnAnswer2.setEnabled(false);
				btnAnswer3.setEnabled(false);
				btnAnswer4.setEnabled(false);

				if (currentquestion.getANSWER().trim()
						.equalsIgnoreCase(answer4)) {
					MoneyGame();
					btnAnswer4.setBackgroundResource(R.drawable.btn_press_hover);

					if (booleanSound) {
						RightPlayer();
					}
				} else if (currentquestion.getANSWER().trim()
						.equalsIgnoreCase(answer1)) {
					btnAnswer4.setBackgroundResource(R.drawable.btn_press_wrong);
					btnAnswer1.setBackgroundResource(R.drawable.btn_press_hover);

					animationSlidCorrect = AnimationUtils.loadAnimation(
							getApplicationContext(), R.anim.blink);
					btnAnswer1.startAnimation(animationSlidCorrect);
					if (booleanSound) {
						WrongPlayer();
					}
					live--;
				} else if (currentquestion.getANSWER().trim()
						.equalsIgnoreCase(answer2)) {
					btnAnswer4.setBackgroundResource(R.drawable.btn_press_wrong);
					btnAnswer2.setBackgroundResource(R.drawable.btn_press_hover);

					animationSlidCorrect = AnimationUtils.loadAnimation(
							getApplicationContext(), R.anim.blink);
					btnAnswer2.startAnimation(animationSlidCorrect);
					if (booleanSound) {
						WrongPlayer();
					}
					live--;

				} else {
					btnAnswer4.setBackgroundResource(R.drawable.btn_press_wrong);
					btnAnswer3.setBackgroundResource(R.drawable.btn_press_hover);

					animationSlidCorrect = AnimationUtils.loadAnimation(
							getApplicationContext(), R.anim.blink);
					btnAnswer3.startAnimation(animationSlidCorrect);
					if (booleanSound) {
						WrongPlayer();
					}
					live--;
				}
				NextQuestion();
				break;
		}
	}

	/**
	 * Result dialog at the end of a game. It stops every timer for good, fills in the score and
	 * grade, and wires the replay, home and share buttons. It is reached when the countdown runs
	 * out and from NextQuestion's end branch.
	 */
	private void showDialog() {
		if (booleanTime) {
			gameTimer.reset();
			countdownTimer.cancel();
		}

		// Both Timers are cancelled so no pending question task or dialog rebuild runs behind the
		// result. purge drops the cancelled tasks.
		waitTimer.cancel();
		waitTimer.purge();
		timerTaskDialogShow.cancel();
		timerTaskDialogShow.purge();

		phoneVibrator();

		// Shown as the plain number, without the commas MoneyGame uses.
		String getScore = String.valueOf(score);
		scroreplay = prefs.getInt("SCORE_ARTIST", 0);

		MyTextView btnscore = (MyTextView) customDialog
				.findViewById(R.id.txt_score);
		btnscore.setText(new KhmerRender().renderKhmer(getScore)+" \u17db");

		MyTextView btnGrade = (MyTextView) customDialog
				.findViewById(R.id.txt_grade);

		// The pass mark is 100,000,000, the prize MoneyGame gives for question 15 and above, so
		// only a correct 15th answer passes. Example: a correct 14th answer leaves score at
		// 50,000,000, which shows the fail level.
		if (score < 1000 * 100000) {
			btnGrade.setText(new KhmerRender().renderKhmer(getString(R.string.fail_level)));
			if (booleanSound) {
				FailedPlayer();
			}
		} else {
			btnGrade.setText(new KhmerRender().renderKhmer(getString(R.string.pass_level)));
			if (booleanSound) {
				PerfectPlayer();
			}
		}
		Button btnclose = (Button) customDialog
				.findViewById(R.id.btn_replay);
		btnclose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (booleanSound) {
					PopUpPlayer();
				}
				// Replay finishes this activity and starts it again with the same intent, so every
				// counter, flag and timer starts fresh in a new onCreate.
				customDialog.dismiss();
				ArtistActivity.this.finish();
				startActivity(getIntent());
				overridePendingTransition(R.anim.alpha, R.anim.alpha);

			}
		});

		Button home = (Button) customDialog.findViewById(R.id.btn_home);
		// Home stops the remaining timers and closes the activity. Any exception while tidying up
		// is printed, and finish still runs.
		home.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					if ((customDialog != null) && customDialog.isShowing()) {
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
				} catch (Exception ex) {

					ex.printStackTrace();

				}
				ArtistActivity.this.finish();
			}
		});

		// Share opens PostToWall on top, and the result dialog stays open underneath.
		Button btn_fb = (Button) customDialog.findViewById(R.id.btn_fb);
		btn_fb.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (booleanSound) {
					PopUpPlayer();
				}

				try {

					Intent i = new Intent(getApplicationContext(),
							PostToWall.class);
					startActivity(i);
				} catch (Exception ex) {
					ex.printStackTrace();

				}
			}
		});

		// Shows the instance from the builder's last run, since the builder has just been
		// cancelled. The listeners above are set again on each call and replace earlier ones.
		customDialog.show();

	}

	/**
	 * Pause dialog opened by the back key. Both timers are stopped here, and the countdown too
	 * when time is on.
	 */
	private void showDialogResume() {
		// Unlike showDialog it leaves gameTimer alone, so resuming only rebuilds the countdown
		// from resumeTimer.
		if (booleanTime) {
			countdownTimer.cancel();
		}
		// The pause opens only while pauseEnabled is true, after the unlocking task has already
		// run, so this cancel drops nothing that is pending.
		waitTimer.cancel();
		waitTimer.purge();

		// Cancelling the builder is permanent, because nothing recreates timerTaskDialogShow.
		// Every dialog opened later in this activity reuses the instances from its last run, which
		// is why each show method sets its listeners again.
		timerTaskDialogShow.cancel();
		timerTaskDialogShow.purge();

		phoneVibrator();
		if (booleanSound) {
			GamerOverPlayer();
		}

		TextView btn_resume = (TextView) customDialogResume
				.findViewById(R.id.btn_resum);
		btn_resume.setText(new KhmerRender().renderKhmer(getString(R.string.resum_game)));

		// Resume restarts the countdown from resumeTimer and enables the answers again. Options
		// hidden by FiftyPercentHelp stay hidden.
		btn_resume.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				customDialogResume.dismiss();
				if (booleanSound) {
					PopUpPlayer();
				}

				if (booleanTime) {
					// A new countdown from the time left; the old one was cancelled when the
					// dialog opened.
					setupCountDownResume();
					countdownTimer.start();
				}
				onResume();

				btnAnswer1.clearAnimation();
				btnAnswer2.clearAnimation();
				btnAnswer3.clearAnimation();
				btnAnswer4.clearAnimation();

				// Answers are enabled again, helps keep the state they had, and pauseEnabled is
				// still true.
				btnAnswer1.setEnabled(true);
				btnAnswer2.setEnabled(true);
				btnAnswer3.setEnabled(true);
				btnAnswer4.setEnabled(true);

				buttonClearBackground();

			}
		});

		TextView restart = (TextView) customDialogResume
				.findViewById(R.id.btn_restart);
		restart.setText(new KhmerRender().renderKhmer(getString(R.string.restart_game)));

		restart.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if (booleanSound) {
					PopUpPlayer();
				}

				customDialogResume.dismiss();
				// Restart relaunches this activity the way replay does. The current game is
				// dropped and its score is not saved.
				ArtistActivity.this.finish();

				startActivity(getIntent());
				overridePendingTransition(R.anim.alpha, R.anim.alpha);
			}
		});

		TextView finish = (TextView) customDialogResume
				.findViewById(R.id.btn_finish);
		finish.setText(new KhmerRender().renderKhmer(getString(R.string.leave_game)));

		// Leave stops everything the dialog had not already stopped and finishes the activity
		// without saving the score. With sound off the original player is reset before onDestroy
		// releases it.
		finish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					if ((customDialogResume != null) && customDialogResume.isShowing()) {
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
				} catch (Exception ex) {

					ex.printStackTrace();

				}
				if (booleanSound) {
					PopUpPlayer();
				} else {
					mediaPlayer.reset();
				}

				ArtistActivity.this.finish();
			}
		});

		customDialogResume.show();

	}

	/**
	 * Sets score to the prize for the current question number, not a running total, and shows it.
	 * Example: a correct 7th answer makes score 400,000 whatever was earned before, and any
	 * question number above 14 gets 100,000,000.
	 */
	private void MoneyGame() {

		score = 0;
		String Amount = null;

		if(currentquestionnumb == 1) {
			score = score + 10000;
			Amount = "10,000";
		} else if (currentquestionnumb == 2) {
			score = score + 20000;
			Amount = "20,000";
		} else if (currentquestionnumb == 3) {
			score = score + 30000;
			Amount = "30,000";
		} else if (currentquestionnumb == 4) {
			score = score + 50000;
			Amount = "50,000";
		}else if (currentquestionnumb == 5) {
			score = score + 100000;
			Amount = "100,000";
		}else if (currentquestionnumb == 6) {
			score = score + 200000;
			Amount = "200,000";
		}else if (currentquestionnumb == 7) {
			score = score + 400000;
			Amount = "400,000";
		}else if (currentquestionnumb == 8) {
			score = score + 800000;
			Amount = "800,000";
		}else if (currentquestionnumb == 9) {
			score = score + 1600000;
			Amount = "1,600,000";
		}else if (currentquestionnumb == 10) {
			score = score + 3200000;
			Amount = "3,200,000";
		}else if (currentquestionnumb == 11) {
			score = score + 6400000;
			Amount = "6,400,000";
		}else if (currentquestionnumb == 12) {
			score = score + 12500000;
			Amount = "12,500,000";
		}else if (currentquestionnumb == 13) {
			score = score + 25000000;
			Amount = "25,000,000";
		}else if (currentquestionnumb == 14) {
			score = score + 50000000;
			Amount = "50,000,000";
		}else {
			score = score + 100000000;
			Amount = "100,000,000";

		}
		// The label uses the comma-grouped Amount text, while score holds the plain number.
		tvPoint.setText(new KhmerRender().renderKhmer(getString(R.string.point)+":"+Amount)+" \u17db");
	}

	/**
	 * Hides two answers and keeps the correct one plus one other. Correct 1 keeps 1 and 4, correct
	 * 2 keeps 2 and 4, correct 3 keeps 3 and 2, and otherwise 2 and 4 stay. NextQuestion makes
	 * them visible again.
	 */
	private void FiftyPercentHelp() {
		if (booleanSound) {
			BoomPlayer();
		}

		// Uses the same trimmed, case-insensitive check as onClick. The option left beside the
		// correct one is fixed by which button is correct, not picked at random.
		if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer1)) {
			btnAnswer2.setVisibility(View.INVISIBLE);
			btnAnswer3.setVisibility(View.INVISIBLE);
		} else if (currentquestion.getANSWER().trim()
				.equalsIgnoreCase(answer2)) {
			btnAnswer1.setVisibility(View.INVISIBLE);
			btnAnswer3.setVisibility(View.INVISIBLE);
		} else if (currentquestion.getANSWER().trim()
				.equalsIgnoreCase(answer3)) {
			btnAnswer1.setVisibility(View.INVISIBLE);
			btnAnswer4.setVisibility(View.INVISIBLE);
		} else {
			btnAnswer1.setVisibility(View.INVISIBLE);
			btnAnswer3.setVisibility(View.INVISIBLE);
		}

	}

	/**
	 * Visitor help: stops the clock and timers, then sets a percentage label and bar image for
	 * each option. The choice depends on which button holds the correct answer and on the random
	 * picks i (0 to 2) and j (0 to 3). Closing it resumes the countdown from resumeTimer.
	 */
	private void showDialogVisitorHelp() {
		if (booleanTime) {
			countdownTimer.cancel();
		}
		// Helps are only unlocked by the task waitTimer carried, which has already run, so this
		// cancel drops nothing that is pending.
		waitTimer.cancel();
		waitTimer.purge();
		timerTaskDialogShow.cancel();
		timerTaskDialogShow.purge();

		phoneVibrator();
		if (booleanSound) {
			GamerOverPlayer();
		}

		MyTextView btn_return = (MyTextView) customDialogVisitorHelp
				.findViewById(R.id.btn_return_visitor);
		btn_return.setText(new KhmerRender().renderKhmer(getString(R.string.return_back)));
		// Closing works like Resume in the pause dialog, and options hidden by FiftyPercentHelp
		// stay hidden.
		btn_return.setOnClickListener(new View.OnClickListener() {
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

		TextView answer_a, answer_b, answer_c, answer_d;
		ImageView imagepercent_a, imagepercent_b, imagepercent_c, imagepercent_d;
		answer_a = (TextView) customDialogVisitorHelp
				.findViewById(R.id.txt_a);
		answer_b = (TextView) customDialogVisitorHelp
				.findViewById(R.id.txt_b);
		answer_c = (TextView) customDialogVisitorHelp
				.findViewById(R.id.txt_c);
		answer_d = (TextView) customDialogVisitorHelp
				.findViewById(R.id.percent_d);
		imagepercent_a = (ImageView) customDialogVisitorHelp
				.findViewById(R.id.image_a_percent);
		imagepercent_b = (ImageView) customDialogVisitorHelp
				.findViewById(R.id.image_b_percent);
		imagepercent_c = (ImageView) customDialogVisitorHelp
				.findViewById(R.id.image_c_percent);
		imagepercent_d = (ImageView) customDialogVisitorHelp
				.findViewById(R.id.image_d_percent);

		MyTextView  tv_title = (MyTextView ) customDialogVisitorHelp
				.findViewById(R.id.txt_visitor_help_title);
		tv_title.setText(new KhmerRender().renderKhmer(getString(R.string.visitor_help)));

		// i is used when the correct option is on button 1 or 2, and j when it is on button 3 or
		// 4. The first two cases therefore have three label sets and the last two have four.
		Random rand = new Random();
		int i = rand.nextInt(3);
		int j = rand.nextInt(4);
		// The correct button gets the ninetyfive_percent label here and when it is button 3 or 4,
		// but eighty_percent when it is button 2.
		if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer1)) {
			answer_a.setText(getString(R.string.ninetyfive_percent));
			imagepercent_a
					.setBackgroundResource(R.drawable.percent);

			if (i == 0) {
				answer_b.setText(getString(R.string.ninety_percent));
				answer_c.setText(getString(R.string.twenty_percent));
				answer_d.setText(getString(R.string.fourty_percent));
				imagepercent_b
						.setBackgroundResource(R.drawable.ninetypercent);
				imagepercent_c
						.setBackgroundResource(R.drawable.twenty);
				imagepercent_d
						.setBackgroundResource(R.drawable.fourtypercent);
			} else if (i == 1) {
				answer_b.setText(getString(R.string.fifteenfive_percent));
				answer_c.setText(getString(R.string.sixty_percent));
				answer_d.setText(getString(R.string.fourty_percent));
				imagepercent_b
						.setBackgroundResource(R.drawable.fifteenpercent);
				imagepercent_c
						.setBackgroundResource(R.drawable.sixtypercent);
				imagepercent_d
						.setBackgroundResource(R.drawable.fourtypercent);
			} else if (i == 2) {
				answer_b.setText(getString(R.string.ninety_percent));
				answer_c.setText(getString(R.string.eighty_percent));
				answer_d.setText(getString(R.string.seventy_percent));
				imagepercent_b
						.setBackgroundResource(R.drawable.ninetypercent);
				imagepercent_c
						.setBackgroundResource(R.drawable.eightypercent);
				imagepercent_d
						.setBackgroundResource(R.drawable.seventypercent);
			}
		} else if (currentquestion.getANSWER().trim()
				.equalsIgnoreCase(answer2)) {
			answer_b.setText(getString(R.string.eighty_percent));
			imagepercent_b.setBackgroundResource(R.drawable.eightypercent);

			if (i == 0) {
				answer_a.setText(getString(R.string.seventy_percent));
				answer_c.setText(getString(R.string.twenty_percent));
				answer_d.setText(getString(R.string.fourty_percent));
				imagepercent_a
						.setBackgroundResource(R.drawable.seventypercent);
				imagepercent_c
						.setBackgroundResource(R.drawable.twenty);
				imagepercent_d
						.setBackgroundResource(R.drawable.fourtypercent);
			} else if (i == 1) {
				answer_a.setText(getString(R.string.fifteenfive_percent));
				answer_c.setText(getString(R.string.sixty_percent));
				answer_d.setText(getString(R.string.fourty_percent));
				imagepercent_a
						.setBackgroundResource(R.drawable.fifteenpercent);
				imagepercent_c
						.setBackgroundResource(R.drawable.sixtypercent);
				imagepercent_d
						.setBackgroundResource(R.drawable.fourtypercent);
			} else if (i == 2) {
				answer_a.setText(getString(R.string.ten_percent));
				answer_c.setText(getString(R.string.twenty_percent));
				answer_d.setText(getString(R.string.fourty_percent));
				imagepercent_a
						.setBackgroundResource(R.drawable.tenpercent);
				imagepercent_c
						.setBackgroundResource(R.drawable.twenty);
				imagepercent_d
						.setBackgroundResource(R.drawable.fourtypercent);
			}
		} else if (currentquestion.getANSWER().trim()
				.equalsIgnoreCase(answer3)) {
			// Example: with the correct option on button 3 and j = 1, A to D get the eighty,
			// twenty, ninetyfive and sixty percent labels with matching bars.
			if (j == 0) {
				answer_a.setText(getString(R.string.twenty_percent));
				answer_b.setText(getString(R.string.ninety_percent));
				answer_c.setText(getString(R.string.ninetyfive_percent));
				answer_d.setText(getString(R.string.fourty_percent));
				imagepercent_a
						.setBackgroundResource(R.drawable.twenty);
				imagepercent_b
						.setBackgroundResource(R.drawable.ninetypercent);
				imagepercent_c
						.setBackgroundResource(R.drawable.percent);
				imagepercent_d
						.setBackgroundResource(R.drawable.fourtypercent);
			} else if (j == 1) {
				answer_a.setText(getString(R.string.eighty_percent));
				answer_b.setText(getString(R.string.twenty_percent));
				answer_c.setText(getString(R.string.ninetyfive_percent));
				answer_d.setText(getString(R.string.sixty_percent));
				imagepercent_a
						.setBackgroundResource(R.drawable.eightypercent);
				imagepercent_b
						.setBackgroundResource(R.drawable.twenty);
				imagepercent_c
						.setBackgroundResource(R.drawable.percent);
				imagepercent_d
						.setBackgroundResource(R.drawable.sixtypercent);
			} else if (j == 2) {
				answer_a.setText(getString(R.string.eighty_percent));
				answer_b.setText(getString(R.string.ninety_percent));
				answer_c.setText(getString(R.string.ninetyfive_percent));
				answer_d.setText(getString(R.string.fourty_percent));
				imagepercent_a
						.setBackgroundResource(R.drawable.eightypercent);
				imagepercent_b
						.setBackgroundResource(R.drawable.ninetypercent);
				imagepercent_c
						.setBackgroundResource(R.drawable.percent);
				imagepercent_d
						.setBackgroundResource(R.drawable.fourtypercent);
			} else if (j == 3) {
				answer_a.setText(getString(R.string.seventy_percent));
				answer_b.setText(getString(R.string.ninety_percent));
				answer_c.setText(getString(R.string.ninetyfive_percent));
				answer_d.setText(getString(R.string.twenty_percent));
				imagepercent_a
						.setBackgroundResource(R.drawable.seventypercent);
				imagepercent_b
						.setBackgroundResource(R.drawable.ninetypercent);
				imagepercent_c
						.setBackgroundResource(R.drawable.percent);
				imagepercent_d
						.setBackgroundResource(R.drawable.twenty);
			}
		} else {
			// Reached when none of buttons 1 to 3 match, so button 4 gets the top label.
			if (j == 0) {
				answer_a.setText(getString(R.string.fourty_percent));
				answer_b.setText(getString(R.string.ninety_percent));
				answer_c.setText(getString(R.string.twenty_percent));
				answer_d.setText(getString(R.string.ninetyfive_percent));
				imagepercent_a
						.setBackgroundResource(R.drawable.fourtypercent);
				imagepercent_b
						.setBackgroundResource(R.drawable.ninetypercent);
				imagepercent_c
						.setBackgroundResource(R.drawable.twenty);
				imagepercent_d
						.setBackgroundResource(R.drawable.percent);
			} else if (j == 1) {
				answer_a.setText(getString(R.string.eighty_percent));
				answer_b.setText(getString(R.string.ten_percent));
				answer_c.setText(getString(R.string.twenty_percent));
				answer_d.setText(getString(R.string.ninetyfive_percent));
				imagepercent_a
						.setBackgroundResource(R.drawable.eightypercent);
				imagepercent_b
						.setBackgroundResource(R.drawable.tenpercent);
				imagepercent_c
						.setBackgroundResource(R.drawable.twenty);
				imagepercent_d
						.setBackgroundResource(R.drawable.percent);
			} else if (j == 2) {
				answer_a.setText(getString(R.string.eighty_percent));
				answer_b.setText(getString(R.string.ten_percent));
				answer_c.setText(getString(R.string.fourty_percent));
				answer_d.setText(getString(R.string.ninetyfive_percent));
				imagepercent_a
						.setBackgroundResource(R.drawable.eightypercent);
				imagepercent_b
						.setBackgroundResource(R.drawable.tenpercent);
				imagepercent_c
						.setBackgroundResource(R.drawable.fourtypercent);
				imagepercent_d
						.setBackgroundResource(R.drawable.percent);
			} else if (j == 3) {
				answer_a.setText(getString(R.string.seventy_percent));
				answer_b.setText(getString(R.string.fifteenfive_percent));
				answer_c.setText(getString(R.string.twenty_percent));
				answer_d.setText(getString(R.string.ninetyfive_percent));
				imagepercent_a
						.setBackgroundResource(R.drawable.seventypercent);
				imagepercent_b
						.setBackgroundResource(R.drawable.fifteenpercent);
				imagepercent_c
						.setBackgroundResource(R.drawable.twenty);
				imagepercent_d
						.setBackgroundResource(R.drawable.percent);
			}
		}

		customDialogVisitorHelp.show();

	}

	/**
	 * Lists nine contacts. Tapping one closes this dialog and opens the answer dialog with that
	 * contact's index, from 1 to 9. The clock stays stopped in between, because only the answer
	 * dialog's close button restarts it.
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

		final ImageView btnChunnath, btnSinSisamut, btnkevsarath, btnrossereysothea, btnpenron, btnhoymeas, btnmos,btnmonos, btnbataicheykrobtes ;

		btnChunnath = (ImageView) customDialogCallHelp
				.findViewById(R.id.chun_nath);
		btnSinSisamut = (ImageView) customDialogCallHelp
				.findViewById(R.id.sin_sisamuth);
		btnkevsarath = (ImageView) customDialogCallHelp
				.findViewById(R.id.kev_sarath);
		btnrossereysothea = (ImageView) customDialogCallHelp
				.findViewById(R.id.ros_sereysothea);
		btnpenron = (ImageView) customDialogCallHelp
				.findViewById(R.id.pen_ron);
		btnhoymeas = (ImageView) customDialogCallHelp
				.findViewById(R.id.huy_meas);
		btnmos = (ImageView) customDialogCallHelp
				.findViewById(R.id.btn_itsnossnea);
		btnbataicheykrobtes = (ImageView) customDialogCallHelp
				.findViewById(R.id.btn_baracheykrobtes);
		btnmonos = (ImageView) customDialogCallHelp
				.findViewById(R.id.btn_kompolmonos);


		MyTextView  tv_title = (MyTextView ) customDialogCallHelp
				.findViewById(R.id.txt_call_help_title);
		tv_title.setText(new KhmerRender().renderKhmer(getString(R.string.call_help)));

		// Each image passes its own index, which only chooses the picture in the answer dialog.
		// The answer given is the same whichever contact is picked.
		btnChunnath.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				customDialogCallHelp.dismiss();
				showDialogAnserCall(1);
			}
		});

		btnSinSisamut.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				customDialogCallHelp.dismiss();
				showDialogAnserCall(2);
			}
		});

		btnkevsarath.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				customDialogCallHelp.dismiss();
				showDialogAnserCall(3);
			}
		});

		btnrossereysothea.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				customDialogCallHelp.dismiss();
				showDialogAnserCall(4);
			}
		});

		btnpenron.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				customDialogCallHelp.dismiss();
				showDialogAnserCall(5);
			}
		});

		btnhoymeas.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				customDialogCallHelp.dismiss();
				showDialogAnserCall(6);
			}
		});

		btnmos.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				customDialogCallHelp.dismiss();
				showDialogAnserCall(7);
			}
		});

		btnbataicheykrobtes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				customDialogCallHelp.dismiss();
				showDialogAnserCall(8);
			}
		});

		btnmonos.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				customDialogCallHelp.dismiss();
				showDialogAnserCall(9);
			}
		});

		customDialogCallHelp.show();
	}

	/**
	 * Shows the picked contact and the letter of the button holding the correct answer, then
	 * resumes the game on close. The timers it stops are already stopped when it is reached from
	 * the call help dialog.
	 */
	private void showDialogAnserCall(final int index) {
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

		MyTextView btn_close_call = (MyTextView) customDialogAnswerCall
				.findViewById(R.id.btn_close_call_answer);
		btn_close_call.setText(new KhmerRender().renderKhmer(getString(R.string.close_call)));
		btn_close_call.setOnClickListener(new View.OnClickListener() {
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

		MyTextView  tv_title = (MyTextView ) customDialogAnswerCall
				.findViewById(R.id.txt_answercall_title);
		tv_title.setText(new KhmerRender().renderKhmer(getString(R.string.call_help)));

		MyTextView tvAnswerQuestion;
		ImageView imagecallname;
		tvAnswerQuestion = (MyTextView) customDialogAnswerCall
				.findViewById(R.id.txt_answer_call);
		imagecallname = (ImageView) customDialogAnswerCall
				.findViewById(R.id.image_call_name);

		// Index 9, and any value outside 1 to 8, falls through to the last picture.
		if (index == 1) {
			imagecallname
					.setBackgroundResource(R.drawable.beysachko);
		} else if (index == 2) {
			imagecallname
					.setBackgroundResource(R.drawable.borosortlet);
		} else if (index == 3) {
			imagecallname
					.setBackgroundResource(R.drawable.kompolnaksomtean);
		} else if (index == 4) {
			imagecallname
					.setBackgroundResource(R.drawable.nisetpdachsongkha);
		} else if (index == 5) {
			imagecallname
					.setBackgroundResource(R.drawable.tangpuhou);
		} else if (index == 6) {
			imagecallname
					.setBackgroundResource(R.drawable.superman);
		} else if (index == 7) {
			imagecallname
					.setBackgroundResource(R.drawable.itsmossnea);
		} else if (index == 8) {
			imagecallname
					.setBackgroundResource(R.drawable.boracheykrobtes);
		} else {
			imagecallname
					.setBackgroundResource(R.drawable.kompolmnos);
		}

		// The letter follows the shuffled buttons, not the stored option, so with the correct text
		// on button 2 the contact says B. An answer matching none of buttons 1 to 3 is reported as
		// D.
		if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer1)) {
			tvAnswerQuestion
					.setText(new KhmerRender().renderKhmer("A "+getString(R.string.right_answer)));
		} else if (currentquestion.getANSWER().trim()
				.equalsIgnoreCase(answer2)) {
			tvAnswerQuestion
					.setText(new KhmerRender().renderKhmer("B "+getString(R.string.right_answer)));
		} else if (currentquestion.getANSWER().trim()
				.equalsIgnoreCase(answer3)) {
			tvAnswerQuestion
					.setText(new KhmerRender().renderKhmer("C "+getString(R.string.right_answer)));
		} else {
			tvAnswerQuestion.setText(new KhmerRender().renderKhmer("D "+getString(R.string.right_answer)));
		}
		customDialogAnswerCall.show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed; it only opens the resume dialog once a question is active
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			if (pauseEnabled) {
				exitApp();
			}
			return true;
		}

		return super.onKeyDown(keyCode, event);

	}

	/**
	 * While a question can be answered, the back key opens the pause dialog instead of leaving.
	 */
	private void exitApp() {
		showDialogResume();
	}
}
