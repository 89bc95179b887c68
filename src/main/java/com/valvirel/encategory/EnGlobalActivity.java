/*
 * Runs a timed multiple-choice quiz round of up to fifteen questions, with a money ladder, three
 * one-use helps, a pause dialog and full-screen and banner ads. onCreate reads settings from the
 * MyPrefsFile preferences and copies the question database from assets when the file is missing.
 * It then shows the first question and loads the ads. setQuestionView puts the four options on the
 * buttons, and a 2.8 s timer then enables them and starts a 30 s countdown. onClick grades a tap,
 * updates the prize or lives and calls NextQuestion, which after 3 s either shows the next
 * question or ends the round through showDialog. Every timer posts its work back with
 * runOnUiThread, and the shared fields waitTimer, countdownTimer and the five dialogs are replaced
 * as the round moves on.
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
import com.valvirel.databasecategoryen.DatabaseHelperGlobalEn;
import com.valvirel.khmerquizgame.PostToWall;
import com.valvirel.khmerquizgame.R;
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

/**
 * Activity that is also its own click listener: setEventListener routes the four answer views and
 * the three help views to onClick, which tells them apart by view id.
 */
public class EnGlobalActivity extends AppCompatActivity implements OnClickListener {

	/**
	 * Custom text views looked up in init; the answer and help views act as buttons and are
	 * disabled and re-enabled around each question.
	 */
	private MyTextView tvquestion, tvTime, tvPoint, tvHelping;
	private MyTextView btnAnswer1, btnAnswer2, btnAnswer3, btnAnswer4;
	private MyTextView btnVisitor, btnHalfHelp, btnHelpCall;
	/**
	 * One-shot java.util.Timer reused for the delayed steps of a question: the 2.8 s enable in
	 * setQuestionView, the 3 s gap in NextQuestion and the 400 ms ad delay. A cancelled Timer
	 * cannot schedule again, so every step that reschedules after a cancel first assigns a new
	 * one.
	 */
	private Timer waitTimer;
	/**
	 * Holds the most recently created sound player; each sound method overwrites it, and each
	 * player's completion listener releases that player.
	 */
	private MediaPlayer mediaPlayer;
	/**
	 * Fetched again from the database on every setQuestionView call; only element 0 is ever shown.
	 */
	List<Question> quesList;
	/**
	 * Created only when the countdown setting is on, and reset whenever a countdown ends, is
	 * cancelled by an answer or the round closes.
	 */
	private GameTimer gameTimer;
	/**
	 * 1-based number of the question on screen; setQuestionView increments it before display, and
	 * MoneyGame maps it to a prize.
	 */
	int currentquestionnumb = 0;
	private Vibrator vibrate;
	/**
	 * Question being shown, taken from element 0 of quesList; grading and all three helps read its
	 * ANSWER.
	 */
	private Question currentquestion;
	/**
	 * Prize for the last correctly answered question rather than a running sum, because MoneyGame
	 * zeroes it before setting it; showDialog grades and stores this value.
	 */
	private int score = 0;
	/**
	 * Best score read back from the SCORE_LEVEL1 preference just before it is compared with score.
	 */
	private int scroreplay;
	/**
	 * Questions left before the round ends. setQuestionView decrements it after each display, so
	 * starting from 15 the fifteenth question leaves it at 0 and NextQuestion then ends the round.
	 */
	private int qid = 15;
	/**
	 * Wrong answers allowed; each wrong grade decrements it, and starting at 1 a single wrong
	 * answer makes NextQuestion end the round.
	 */
	private int live = 1;
	/**
	 * Uses left for the audience, 50:50 and call helps. onClick acts only while a count is 1, and
	 * the enable timer turns a help view on only while its count is above 0, so each help works
	 * once per round.
	 */
	private int help = 1;
	private int helpboom = 1;
	private int helpcall = 1;
	/**
	 * Per-question countdown. setupCountDown replaces it with a fresh 30 s timer and
	 * setupCountDownResume with one for the time left; it is started only by the enable timer or a
	 * dialog's resume or close button.
	 */
	private CountDownTimer countdownTimer;
	/**
	 * Created in init before checkDataBase, which needs it when the database file is missing.
	 */
	private DatabaseHelperGlobalEn databaseHelper;
	/**
	 * Entrance animations for the four answer views, reloaded for every question by
	 * buttonAnimation.
	 */
	private Animation animSlideButton = null;
	private Animation animSlideButton1 = null;
	private Animation animSlideButton2 = null;
	private Animation animSlideButton3 = null;
	/**
	 * The question's entrance animation, chosen at random per question; animationSlidCorrect
	 * blinks the correct view after a wrong tap.
	 */
	private Animation animationSlidQuestion = null;
	private Animation animationSlidCorrect = null;
	/**
	 * Five popups built by the rebuild timer in initDialogShow; they stay null until its first
	 * run, 1 s after onCreate.
	 */
	private Dialog customDialog = null;
	private Dialog customDialogResume = null;
	private Dialog customDialogVisitorHelp = null;
	private Dialog customDialogCallHelp = null;
	private Dialog customDialogAnswerCall = null;
	// Sound && Vibrator
	private boolean booleanSound, booleanVibrator, booleanTime, booleanshowAd;
	/**
	 * Handle to MyPrefsFile used for settings and the stored best score; the write methods open
	 * their own editors.
	 */
	private SharedPreferences prefs;
	private SharedPreferenceSave sharedPreferenceSave;
	/**
	 * Repeating timer that rebuilds the dialogs. showDialog, the pause dialog and each help dialog
	 * cancel it for good, and from then on the last built dialogs are reused.
	 */
	private Timer timerTaskDialogShow;
	/**
	 * Trimmed option text shown on buttons A to D for the current question. Grading and the helps
	 * find the correct button by matching the trimmed ANSWER case-insensitively against these in
	 * A, B, C order, and treat no match as D.
	 */
	private String answer1, answer2, answer3, answer4;
	private int scorelastplay;
	/**
	 * Milliseconds left at the last tick of the running countdown; setupCountDownResume builds a
	 * new countdown of exactly this length.
	 */
	long resumeTimer;

	// log tag
	private final String TAG = EnGlobalActivity.class.getSimpleName();
	/**
	 * Set by the load callback; null when loading failed or has not finished yet.
	 */
	private InterstitialAd mInterstitialAd;
	private AdView mAdView;

	/**
	 * Delay in milliseconds between grading an answer and moving on in NextQuestion, so the right
	 * and wrong colours stay visible.
	 */
	private static final int WAIT_TIME = 3000;

	/**
	 * Set whenever a question's countdown starts and cleared once an answer is graded; while it
	 * is false the back key does nothing.
	 */
	private boolean pauseEnabled = false;

	/**
	 * Order matters here: the countdown setting must be read before setupCountDown, init must find
	 * the views before setQuestionView fills them, and setupCountDown builds countdownTimer before
	 * setQuestionView's enable timer can start it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only schedules the dialog rebuild; its first run comes 1 s later on the UI thread, after
		// setContentView has set the layout.
		initDialogShow();
		setContentView(R.layout.activity_main);
		mediaPlayer = new MediaPlayer();
		sharedPreferenceSave = new SharedPreferenceSave();
		// Each setting defaults to true when its key is absent, so a first run has sound,
		// vibration, the countdown and the one-time ad switched on.
		prefs = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
		booleanSound = prefs.getBoolean("toggleButton", true);
		booleanVibrator = prefs.getBoolean("toggleButtonVibrator", true);
		booleanTime = prefs.getBoolean("toggleButtonTime", true);
		booleanshowAd = prefs.getBoolean("ShowAdLevel1", true);
		// With sound on, the player created above is released at once; every sound method creates
		// its own player instead.
		if (booleanSound) {
			mediaPlayer.release();
		}
		scorelastplay = prefs.getInt("addscorelastplay", 0);
		scorelastplay = 0;

		// start up countdown timer
		if(booleanTime){
			// With the countdown off, gameTimer and countdownTimer stay null, so each later use of
			// them sits behind a booleanTime check.
			gameTimer = new GameTimer(EnGlobalActivity.this);
			setupCountDown();
		}
		
		init();
		setQuestionView();
		setEventListener();
		showAnimation();
		vibrate = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		
		//show institial ad
		showInstitialAd();
		
		// load Banner Ads
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
			}
		});
		// The banner in the layout is loaded with a default request; when it loads, the listener
		// calls showbannerad.
		mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		mAdView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				showbannerad();
			}

			@Override
			public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
				super.onAdFailedToLoad(loadAdError);
			}

			@Override
			public void onAdOpened() {
				super.onAdOpened();
			}

			@Override
			public void onAdClicked() {
				super.onAdClicked();
			}

			@Override
			public void onAdClosed() {
				super.onAdClosed();
			}
		});
	}

	// Show Banner Ads
	private void showbannerad() {
		// Builds a separate banner view sized BANNER with the unit id from the adUnitid string
		// resource.
		AdView bannerAdView = new AdView(this);
		bannerAdView.setAdSize(AdSize.BANNER);
		bannerAdView.setAdUnitId(getString(R.string.adUnitid));
	}

	// Show Interstitial Ads
	private void showInstitialAd() {
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
			}
		});
		AdRequest adRequest = new AdRequest.Builder().build();

		// Loads asynchronously; the callback stores the ad for displayInterstitial, which is
		// reached only when a round ends through NextQuestion.
		InterstitialAd.load(this, getString(R.string.interstitial_adm), adRequest,
				new InterstitialAdLoadCallback() {
					@Override
					public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
						// keep the loaded ad for later display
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
	 * Shows the ad only if the load callback already stored one; otherwise it logs and the round
	 * ends without an ad.
	 */
	public void displayInterstitial() {
		if (mInterstitialAd != null) {
			mInterstitialAd.show(this);
		} else {
			Log.d("TAG", "The interstitial ad wasn't ready yet.");
		}
	}

	// showing Dialog start up
	private void initDialogShow() {
		// First run after 1 s, then once per second at a fixed rate until one of the dialog
		// methods cancels it.
		timerTaskDialogShow = new Timer();
		timerTaskDialogShow.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				// rebuild the dialogs every second
				runOnUiThread(new Runnable() {
					
					@SuppressWarnings("deprecation")
					@Override
					public void run() {
						// Skipping while a dialog is visible keeps the fields pointing at the
						// shown dialog and its listeners; rebuilding then would swap the fields to
						// new hidden dialogs, and later dismiss calls would miss the visible one.
						if (dialogOpen()) {
							return;
						}
						//display message of information
						getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
						// Every rebuild replaces all five dialogs together, which is why
						// dialogOpen checks only customDialog for null.
						customDialog = new Dialog(EnGlobalActivity.this, R.style.ThemeDialogCustom);
						customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						// Back and outside taps cannot close these dialogs, so each closes only
						// through its own buttons.
						customDialog.setCancelable(false);
						customDialog.setContentView(R.layout.message_popup);
						
						// display message of resume
						customDialogResume = new Dialog(EnGlobalActivity.this, R.style.ThemeDialogCustom);
						customDialogResume.requestWindowFeature(Window.FEATURE_NO_TITLE);
						customDialogResume.setCancelable(false);
						customDialogResume.setContentView(R.layout.resume_popup);

						// display message of visitior help
						customDialogVisitorHelp = new Dialog(EnGlobalActivity.this, R.style.ThemeDialogCustom);
						customDialogVisitorHelp.requestWindowFeature(Window.FEATURE_NO_TITLE);
						customDialogVisitorHelp.setCancelable(false);
						customDialogVisitorHelp.setContentView(R.layout.visitor_popup);
						
						// display message of call help
						customDialogCallHelp = new Dialog(EnGlobalActivity.this, R.style.ThemeDialogCustom);
						customDialogCallHelp.requestWindowFeature(Window.FEATURE_NO_TITLE);
						customDialogCallHelp.setCancelable(false);
						customDialogCallHelp.setContentView(R.layout.help_call_popup_en);
						
						//display message of people call answer
						customDialogAnswerCall = new Dialog(EnGlobalActivity.this, R.style.ThemeDialogCustom);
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
		// Returns false before the first rebuild, when all five fields are still null.
		return customDialog != null && (customDialog.isShowing() || customDialogResume.isShowing()
				|| customDialogVisitorHelp.isShowing() || customDialogCallHelp.isShowing()
				|| customDialogAnswerCall.isShowing());
	}

	/**
	 * Each sound method follows one pattern: create a player from a raw resource, start it, and
	 * reset and release it on completion. This one catches its own exceptions, so a failed start
	 * sound does not stop the question; several callers wrap the other methods in try blocks.
	 */
	private void StartUpQuestion(){
		try {
			mediaPlayer = MediaPlayer.create(this, R.raw.start_q);
			mediaPlayer.start();
			mediaPlayer.setOnPreparedListener(new OnPreparedListener() {

				@Override
				public void onPrepared(MediaPlayer mp) {
					mp.start();
				}
			});
			mediaPlayer.setOnCompletionListener(new OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					// Reset then release frees the player as soon as its clip ends.
					mp.reset();
					mp.release();
				}
			});
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	// sound effect when the user selects a wrong answer
	private void WrongPlayer(){
		mediaPlayer = MediaPlayer.create(this, R.raw.wrong);
		mediaPlayer.start();
		mediaPlayer.setOnPreparedListener(new OnPreparedListener() {

			@Override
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
	// sound effect when the user selects the correct answer
	private void RightPlayer(){
		mediaPlayer = MediaPlayer.create(this, R.raw.correct);
		mediaPlayer.start();
		mediaPlayer.setOnPreparedListener(new OnPreparedListener() {

			@Override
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
	// sound effect calling help
	private void CallPlayer(){
		mediaPlayer = MediaPlayer.create(this, R.raw.call);
		mediaPlayer.start();
		mediaPlayer.setOnPreparedListener(new OnPreparedListener() {

			@Override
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
	// sound effect pick up help
	private void PickUpPlayer(){
		mediaPlayer = MediaPlayer.create(this, R.raw.pickup);
		mediaPlayer.start();
		mediaPlayer.setOnPreparedListener(new OnPreparedListener() {

			@Override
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

	// sound effect user passed level
	private void PassedPlayer(){
		mediaPlayer = MediaPlayer.create(this, R.raw.passed);
		mediaPlayer.start();
		mediaPlayer.setOnPreparedListener(new OnPreparedListener() {

			@Override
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

	// sound effect of user failed the game
	private void FailedPlayer(){
		mediaPlayer = MediaPlayer.create(this, R.raw.failed);
		mediaPlayer.start();
		mediaPlayer.setOnPreparedListener(new OnPreparedListener() {

			@Override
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
	// sound effect of user winning the game
	private void PerfectPlayer(){
		mediaPlayer = MediaPlayer.create(this, R.raw.perfect);
		mediaPlayer.start();
		mediaPlayer.setOnPreparedListener(new OnPreparedListener() {

			@Override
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
	// game over sound effect
	private void GamerOverPlayer(){
		mediaPlayer = MediaPlayer.create(this, R.raw.gamover);
		mediaPlayer.start();
		mediaPlayer.setOnPreparedListener(new OnPreparedListener() {

			@Override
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
	// sound effect 50% help of boom
	private void BoomPlayer(){
		mediaPlayer = MediaPlayer.create(this, R.raw.boom);
		mediaPlayer.start();
		mediaPlayer.setOnPreparedListener(new OnPreparedListener() {

			@Override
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
	
	// sound button player
	private void PopUpPlayer(){
		mediaPlayer = MediaPlayer.create(this, R.raw.pop_up);
		mediaPlayer.start();
		mediaPlayer.setOnPreparedListener(new OnPreparedListener() {

			@Override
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
			// isFinishing excludes leaving through finish, and dialogOpen keeps a second popup
			// from stacking on one already shown.
			exitApp();
		}
	}

	@Override
	protected void onDestroy() {
		// Stops every timer so no scheduled task posts to runOnUiThread after the activity is
		// gone; the rebuild timer is created in onCreate, so it needs no null check.
		timerTaskDialogShow.cancel();
		if (waitTimer != null) {
			waitTimer.cancel();
		}
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
		// With sound off no sound method replaces the field, so this releases the player created
		// in onCreate.
		if (!booleanSound) {
			mediaPlayer.release();
		}
		super.onDestroy();
	}

	public void init() {
		// The helper must exist before checkDataBase, which uses it when the file is missing.
		databaseHelper = new DatabaseHelperGlobalEn(this);
		// check database exists
		checkDataBase();
		tvTime = (MyTextView) findViewById(R.id.txtduration);
		tvPoint = (MyTextView) findViewById(R.id.txtpoint);
		tvHelping = (MyTextView) findViewById(R.id.txt_help);
		// Shows a zero prize until the first correct answer sets the real one in MoneyGame.
		tvPoint.setText(new KhmerRender().renderKhmer(getString(R.string.point_en)+ ":"+ 0)+ " $");
		tvHelping.setText(new KhmerRender()	.renderKhmer(getString(R.string.helping_en)));
		tvquestion = (MyTextView) findViewById(R.id.txtquestion);
		btnAnswer1 = (MyTextView) findViewById(R.id.btnanswer1);
		btnAnswer2 = (MyTextView) findViewById(R.id.btnanswer2);
		btnAnswer3 = (MyTextView) findViewById(R.id.btnanswer3);
		btnAnswer4 = (MyTextView) findViewById(R.id.btnanswer4);
		btnVisitor = (MyTextView) findViewById(R.id.txt_visitorhelp);
		btnHalfHelp = (MyTextView) findViewById(R.id.txt_50percenthelp);
		btnHelpCall = (MyTextView) findViewById(R.id.txt_callhelp);
		// INVISIBLE rather than GONE keeps the space the time label takes in the layout.
		if(!booleanTime){
			tvTime.setVisibility(View.INVISIBLE);
		}
	}

	// check database
	private void checkDataBase() {
		// Copies only when the database file is missing, so the asset is copied once unless the
		// file is later removed.
		File database = getApplicationContext().getDatabasePath(
				"dataen4.db");
		if (false == database.exists()) {
			// The helper opens the database path first; the copy below then overwrites that file
			// with the asset bytes.
			databaseHelper.getReadableDatabase();
			// Copy db
			if (!copyDatabase(this)) {
				// A failed copy only shows a toast; the activity still goes on to load questions.
				Toast.makeText(this, "Loading data error", Toast.LENGTH_SHORT)
						.show();
			}
		}

	}

	private boolean copyDatabase(Context context) {
		// The target is the same database path that checkDataBase looks for.
		String outFileName = context.getDatabasePath("dataen4.db").getPath();
		// Streams the asset in 1 KB chunks; read returns -1 at end of stream, which ends the loop.
		// Try-with-resources closes both streams even when a read or write throws, and any
		// exception makes the method return false.
		try (InputStream inputStream = context.getAssets().open("dataen4.db");
				OutputStream outputStream = new FileOutputStream(outFileName)) {
			byte[] buff = new byte[1024];
			int length = 0;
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
	
	//vibrate when the user selects the answer
	private void phoneVibrator() {
		// Reached on every answer tap and when the end, pause or help dialogs open; the vibration
		// setting gates all of them.
		if (booleanVibrator) {
			// Vibrate for half a second
			vibrate.vibrate(500);
		}
	}

	private void showAnimation() {
		Random r_qimg = new Random();
		// nextInt(4) gives 0 to 3, one index per entry of animtran, so each of the four entrance
		// animations is equally likely.
		int i_rq = r_qimg.nextInt(4);
		int animtran[] = { R.anim.slide_in_right,R.anim.slide_in_left,R.anim.push_down_in,R.anim.animation};
		animationSlidQuestion = AnimationUtils.loadAnimation(getApplicationContext(), animtran[i_rq]);
		tvquestion.startAnimation(animationSlidQuestion);
		// animation button
		buttonAnimation();
	}

	private void buttonAnimation() {
		// All seven answer and help views are disabled first; only setQuestionView's enable timer
		// turns them back on, so no tap lands during the slide-in.
		btnAnswer1.setEnabled(false);
		btnAnswer2.setEnabled(false);
		btnAnswer3.setEnabled(false);
		btnAnswer4.setEnabled(false);
		btnVisitor.setEnabled(false);
		btnHalfHelp.setEnabled(false);
		btnHelpCall.setEnabled(false);

		// Slide Animation down to button answer
		animSlideButton = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_in);
		animSlideButton1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_in1);
		animSlideButton2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_in2);
		animSlideButton3 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_in3);
		btnAnswer1.startAnimation(animSlideButton);
		btnAnswer2.startAnimation(animSlideButton1);
		btnAnswer3.startAnimation(animSlideButton2);
		btnAnswer4.startAnimation(animSlideButton3);
		// play the start sound shortly after
		Timer soundTimer = new Timer();
		// Plays the start sound 400 ms into the slide-in; the timer is local and fires once.
		soundTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				// execute some operation after 400 milliseconds
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if(booleanSound){
							try {
								StartUpQuestion();
							}catch (Exception e){
								e.printStackTrace();
							}
						}
					}
				});
			}
		}, 400);

	}

	/**
	 * Needs init to have run so databaseHelper and the views exist. Numbers the question, spreads
	 * its options over the buttons, arms the enable timer and counts qid down.
	 */
	public void setQuestionView() {
		currentquestionnumb++;
		// The list is fetched again for each question and only element 0 is shown, so which
		// question appears depends on what getAllQuestions puts first.
		quesList = databaseHelper.getAllQuestions();
		currentquestion = quesList.get(0);
		tvquestion.setText(new KhmerRender().renderKhmer(currentquestionnumb+ "."+ currentquestion.getQUESTION()));
		
		String a = currentquestion.getOPTA();
		String b = currentquestion.getOPTB();
		String c = currentquestion.getOPTC();
		String d = currentquestion.getOPTD();
		Random r = new Random();
		// Position of answer
		int answerPosition = r.nextInt(4);
		// The random value picks one of four fixed layouts; for example 2 puts option C on button
		// A, A on B, D on C and B on D. The correct button is later found by matching text, not by
		// position.
		if (answerPosition == 0) {
			btnAnswer1.setText(new KhmerRender().renderKhmer("A." + d));
			btnAnswer2.setText(new KhmerRender().renderKhmer("B." + b));
			btnAnswer3.setText(new KhmerRender().renderKhmer("C\u200b." + c));
			btnAnswer4.setText(new KhmerRender().renderKhmer("D\u200b." + a));
			// Trimmed copies let grading against the trimmed ANSWER ignore stray spaces; if two
			// options share the same text, the first matching button in A to D order counts as
			// correct.
			answer1 = d.trim();
			answer2 = b.trim();
			answer3 = c.trim();
			answer4 = a.trim();
			
		}else if(answerPosition == 1){
			btnAnswer1.setText(new KhmerRender().renderKhmer("A." + b));
			btnAnswer2.setText(new KhmerRender().renderKhmer("B." + c));
			btnAnswer3.setText(new KhmerRender().renderKhmer("C\u200b." + a));
			btnAnswer4.setText(new KhmerRender().renderKhmer("D\u200b." + d));
			answer1 = b.trim();
			answer2 = c.trim();
			answer3 = a.trim();
			answer4 = d.trim();
		}else if (answerPosition == 2) {
			btnAnswer1.setText(new KhmerRender().renderKhmer("A." + c));
			btnAnswer2.setText(new KhmerRender().renderKhmer("B\u200b." + a));
			btnAnswer3.setText(new KhmerRender().renderKhmer("C\u200b." + d));
			btnAnswer4.setText(new KhmerRender().renderKhmer("D\u200b." + b));
			answer1 = c.trim();
			answer2 = a.trim();
			answer3 = d.trim();
			answer4 = b.trim();
		} else if (answerPosition == 3) {
			btnAnswer1.setText(new KhmerRender().renderKhmer("A." + a));
			btnAnswer2.setText(new KhmerRender().renderKhmer("B\u200b." + d));
			btnAnswer3.setText(new KhmerRender().renderKhmer("C\u200b." + b));
			btnAnswer4.setText(new KhmerRender().renderKhmer("D\u200b." + c));
			answer1 = a.trim();
			answer2 = d.trim();
			answer3 = b.trim();
			answer4 = c.trim();
		}
		// enable the buttons and start the countdown after the animation
		if (waitTimer != null) {
			// Drops any enable task still pending from an earlier call before the field gets a new
			// timer.
			waitTimer.cancel();
		}
		waitTimer=new Timer();
		// Runs 2.8 s after the question is set, so the slide-in animations finish before input is
		// accepted. By then the rebuild timer has created the dialogs used by the answer and help
		// buttons. pauseEnabled is set only when the countdown is on, so with the timer off the
		// back key never opens the resume dialog.
		waitTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				// execute some operation after 2.8 seconds
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						btnAnswer1.setEnabled(true);
						btnAnswer2.setEnabled(true);
						btnAnswer3.setEnabled(true);
						btnAnswer4.setEnabled(true);
						// A help view comes back only while its count is positive, so a used help
						// stays off on every later question.
						btnVisitor.setEnabled(help > 0);
						btnHalfHelp.setEnabled(helpboom > 0);
						btnHelpCall.setEnabled(helpcall > 0);
						try {
							if(booleanTime){
								countdownTimer.start();
								pauseEnabled = true;
							}
					
						}catch (Exception e){
							e.printStackTrace();
						}
					}
				});
            }
        }, 2800);
		
		// Counted after the timer is armed: from 15 the first call leaves 14 and the fifteenth
		// leaves 0.
		qid--;
	}

	// Add score to database
	private void addScoreToDatabase() {
		SharedPreferences.Editor prefs = getSharedPreferences("MyPrefsFile",MODE_PRIVATE).edit();
		// Callers reach this only when score beats the stored value, so SCORE_LEVEL1 keeps the
		// highest prize reached; commit writes synchronously.
		prefs.putInt("SCORE_LEVEL1", score);
		prefs.commit();
	}

	// Add score to last play
	private void addScoreLastPlayToDatabase(int addscore) {
		SharedPreferences.Editor prefs = getSharedPreferences("MyPrefsFile",MODE_PRIVATE).edit();
		// Overwrites the previous round's value with the prize showDialog passes in.
		prefs.putInt("addscorelastplay", addscore);
		prefs.commit();
	}

	// CountDown Time User
	private void setupCountDown() {
		// Lasts 30000 ms with a tick every 100 ms; the label changes only when the whole second
		// does. The timer is built here but not started.
		countdownTimer = new CountDownTimer(30000, 100) {
			@Override
			public void onTick(long millis) {
				// Seconds within the minute, zero padded: at 29,950 ms toSeconds gives 29 and
				// whole minutes give 0, so the label reads 29 s.
				String text = String.format(
						"%02d",
						TimeUnit.MILLISECONDS.toSeconds(millis)
								- TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS
									.toMinutes(millis)));
				tvTime.setText(text+ " s");
				// Parses the padded text back, so "09" becomes 9 and the label turns red from 9 s
				// down.
				int itime = Integer.valueOf(text);
				if (itime < 10) {
					tvTime.setTextColor(Color.parseColor("#D70A0A"));
				}
				// remember the remaining time for resume
				resumeTimer = millis;
			}

			// Running out of time ends the round whatever lives remain: the best score is updated
			// if beaten and the end dialog opens.
			@Override
			public void onFinish() {
				//reset animation click
				if(booleanTime){
					gameTimer.reset();
					//end countDown
					countdownTimer.cancel();
				}
				//end question when time is 0
				waitTimer.cancel();
				// Stops any running blink on the answer views before the end dialog covers them.
				btnAnswer1.clearAnimation();
				btnAnswer2.clearAnimation();
				btnAnswer3.clearAnimation();
				btnAnswer4.clearAnimation();
				
				// save score
				scroreplay = prefs.getInt("SCORE_LEVEL1", 0);
				if (score > scroreplay) {
					addScoreToDatabase();
				}
				// Add score to last play
				showDialog();
			}
		};
	}

	//start countdown timer
	private void setupCountDownResume() {
		// Works like setupCountDown but lasts resumeTimer ms, so a countdown paused at 12,300 ms
		// continues from 12 s; the text colour is not reset, so a red label stays red.
		countdownTimer = new CountDownTimer(resumeTimer, 100) {
			@Override
			public void onTick(long millis) {
				String text = String.format(
						"%02d",
						TimeUnit.MILLISECONDS.toSeconds(millis)
								- TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS
									.toMinutes(millis)));
				tvTime.setText(text+ " s");
				int itime = Integer.valueOf(text);
				if (itime < 10) {
					tvTime.setTextColor(Color.parseColor("#D70A0A"));
				}
				// remember the remaining time for resume
				resumeTimer = millis;
			}
			@Override
			public void onFinish() {
				//reset animation click
				if(booleanTime){
					gameTimer.reset();
					//end countDown
					countdownTimer.cancel();
				}
				//end question when time is 0
				waitTimer.cancel();
				//clear animation button
				btnAnswer1.clearAnimation();
				btnAnswer2.clearAnimation();
				btnAnswer3.clearAnimation();
				btnAnswer4.clearAnimation();
				
				// save score
				scroreplay = prefs.getInt("SCORE_LEVEL1", 0);
				if (score > scroreplay) {
					addScoreToDatabase();
				}
				// Add score to last play
				showDialog();
			}
		};
	}

	/**
	 * Restores the normal background on all four answer views after a question's right and wrong
	 * colours.
	 */
	private void buttonClearBackground() {
		btnAnswer1.setBackgroundResource(R.drawable.btn_quess_click);
		btnAnswer2.setBackgroundResource(R.drawable.btn_quess_click);
		btnAnswer3.setBackgroundResource(R.drawable.btn_quess_click);
		btnAnswer4.setBackgroundResource(R.drawable.btn_quess_click);
	}

	/**
	 * Runs right after every graded answer. It builds a fresh countdown, locks the helps and the
	 * back key, then after WAIT_TIME either shows the next question, when qid and live are both
	 * positive, or ends the round.
	 */
	private void NextQuestion() {
		//reset animation click
		if(booleanTime){
			// The answered question's countdown is cancelled at once so it cannot reach onFinish
			// during the 3 s gap.
			gameTimer.reset();
			countdownTimer.cancel();
			// Only built here; setQuestionView's enable timer starts it with the next question.
			setupCountDown();
		}
		// Helps and the back key stay off until the next question's countdown starts.
		btnVisitor.setEnabled(false);
		btnHalfHelp.setEnabled(false);
		btnHelpCall.setEnabled(false);
		pauseEnabled = false;
		// get the timer text view in second
		tvTime.setTextColor(Color.parseColor("#FFFFFF"));
		// Shows the full time in white while the graded answer stays on screen.
		tvTime.setText("30" + " s");
		// end timer
		waitTimer.cancel();
		// A fresh timer makes this delay the only step pending for the question.
		waitTimer = new Timer();
		waitTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // execute some operation after 3 seconds
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Example: after a correct answer to question 3, qid is 12 and live is
                            // 1, so question 4 follows; after any wrong answer live is 0 and the
                            // round ends even though qid is still positive.
                            if (qid > 0 && live > 0) {
                                currentquestion = quesList.get(0);
                                // Brings back the two answer views a 50:50 help may have hidden.
                                btnAnswer1.setVisibility(View.VISIBLE);
                                btnAnswer2.setVisibility(View.VISIBLE);
                                btnAnswer3.setVisibility(View.VISIBLE);
                                btnAnswer4.setVisibility(View.VISIBLE);
                                buttonClearBackground();
                                setQuestionView();
                                // question animation
                                showAnimation();
                            } else {
                                // stop the iteration
                                btnAnswer1.clearAnimation();
                                btnAnswer2.clearAnimation();
                                btnAnswer3.clearAnimation();
                                btnAnswer4.clearAnimation();
                                //save score
                                scroreplay = prefs.getInt("SCORE_LEVEL1", 0);
                                // Same best-score check as on time out, done before showDialog
                                // reads SCORE_LEVEL1 back.
                                if (score > scroreplay) {
                                    addScoreToDatabase();
                                }
                                showDialog();
                                //run timer add interstitial
                                waitTimer = new Timer();
                                // showDialog cancelled the previous waitTimer, so the ad delay
                                // needs the new timer assigned just above.
                                waitTimer.schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        // execute some operation after 400 milliseconds
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                        		if(booleanshowAd) {
													//call Interstitial
													displayInterstitial();
													SharedPreferenceSave shSave = sharedPreferenceSave;
													// show AD level1 only one time
													SharedPreferences.Editor prefs = getSharedPreferences("MyPrefsFile", MODE_PRIVATE).edit();
													// booleanshowAd was read in onCreate, so storing
													// false here leaves this round's ad in place and
													// makes later launches skip it.
													prefs.putBoolean("ShowAdLevel1", false);
													prefs.commit();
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
	 * All seven views report to this activity's onClick.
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
	 * Answer taps disable all four answer views before grading so a second tap cannot grade the
	 * same question again. Help taps turn their view red and disable it before the count check.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.txt_visitorhelp:
			btnVisitor.setBackgroundResource(R.drawable.visitor_red);
			btnVisitor.setEnabled(false);
			// The count drops from 1 to 0 after the dialog opens, so this branch cannot run again
			// this round.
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
			// The ring sound plays before the count check; the view is disabled right after.
			try {
				if(booleanSound){
					CallPlayer();
				}
			}catch (Exception e){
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
			// Grading compares the trimmed ANSWER with each button's text in A, B, C order, and
			// when none of them match, D is marked correct. Example: tapping A when ANSWER matches
			// answer3 colours A wrong and C right, blinks C and costs the one life.
			if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer1)) {
				// get correct score
				MoneyGame();
				btnAnswer1.setBackgroundResource(R.drawable.btn_press_hover);
				if(booleanSound){
					RightPlayer();
				}
			}else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer2)) {
				// show the correct answer
				btnAnswer1.setBackgroundResource(R.drawable.btn_press_wrong);
				btnAnswer2.setBackgroundResource(R.drawable.btn_press_hover);
				animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
				btnAnswer2.startAnimation(animationSlidCorrect);
				if(booleanSound){
					WrongPlayer();
				}
				live--;
			} else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer3)) {
				// show the correct answer
				btnAnswer1.setBackgroundResource(R.drawable.btn_press_wrong);
				btnAnswer3.setBackgroundResource(R.drawable.btn_press_hover);
				animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
				btnAnswer3.startAnimation(animationSlidCorrect);
				if(booleanSound){
					WrongPlayer();
				}
				live--;
			}else {
				// show the correct answer
				btnAnswer1.setBackgroundResource(R.drawable.btn_press_wrong);
				btnAnswer4.setBackgroundResource(R.drawable.btn_press_hover);
				animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
				btnAnswer4.startAnimation(animationSlidCorrect);
				if(booleanSound){
					WrongPlayer();
				}
				live--;
			}
			NextQuestion();
			break;
		// Same grading as for button A with B as the tapped view: the tapped view gets the wrong
		// background and the matching view the right one.
		case R.id.btnanswer2:
			phoneVibrator();
			btnAnswer1.setEnabled(false);
			btnAnswer2.setEnabled(false);
			btnAnswer3.setEnabled(false);
			btnAnswer4.setEnabled(false);
			if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer2)) {
				MoneyGame();
				btnAnswer2.setBackgroundResource(R.drawable.btn_press_hover);
				if(booleanSound){
					RightPlayer();
				}
			} else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer1)) {
				// show the correct answer
				btnAnswer1.setBackgroundResource(R.drawable.btn_press_hover);
				btnAnswer2.setBackgroundResource(R.drawable.btn_press_wrong);
				animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
				btnAnswer1.startAnimation(animationSlidCorrect);
				if(booleanSound){
					WrongPlayer();
				}
				live--;
			} else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer3)) {
				// show the correct answer
				btnAnswer2.setBackgroundResource(R.drawable.btn_press_wrong);
				btnAnswer3.setBackgroundResource(R.drawable.btn_press_hover);
				animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
				btnAnswer3.startAnimation(animationSlidCorrect);
				if(booleanSound){
					WrongPlayer();
				}
				live--;
			} else {
				// show the correct answer
				btnAnswer2.setBackgroundResource(R.drawable.btn_press_wrong);
				btnAnswer4.setBackgroundResource(R.drawable.btn_press_hover);
				animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
				btnAnswer4.startAnimation(animationSlidCorrect);
				if(booleanSound){
					WrongPlayer();
				}
				live--;
			}
			NextQuestion();
			break;
		// Same grading again with C as the tapped view; when ANSWER matches none of C, A or B, D
		// is shown as correct.
		case R.id.btnanswer3:
			phoneVibrator();
			btnAnswer1.setEnabled(false); 
			btnAnswer2.setEnabled(false);
			btnAnswer3.setEnabled(false);
			btnAnswer4.setEnabled(false);
			if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer3)) {
				MoneyGame();
				btnAnswer3.setBackgroundResource(R.drawable.btn_press_hover);
				if(booleanSound){
					RightPlayer();
				}
			} else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer1)) {
				btnAnswer3.setBackgroundResource(R.drawable.btn_press_wrong);
				btnAnswer1.setBackgroundResource(R.drawable.btn_press_hover);
				animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
				btnAnswer1.startAnimation(animationSlidCorrect);
				if(booleanSound){
					WrongPlayer();
				}
				live--;
			} else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer2)) {
				btnAnswer3.setBackgroundResource(R.drawable.btn_press_wrong);
				btnAnswer2.setBackgroundResource(R.drawable.btn_press_hover);
				animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
				btnAnswer2.startAnimation(animationSlidCorrect);
				if(booleanSound){
					WrongPlayer();
				}
				live--;
			} else {
				btnAnswer3.setBackgroundResource(R.drawable.btn_press_wrong);
				btnAnswer4.setBackgroundResource(R.drawable.btn_press_hover);
				animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
				btnAnswer4.startAnimation(animationSlidCorrect);
				if(booleanSound){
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
			// For a D tap the order is D, A, B, and when none of those match, C is shown as
			// correct.
			if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer4)) {
				MoneyGame();
				btnAnswer4.setBackgroundResource(R.drawable.btn_press_hover);
				if(booleanSound){
					RightPlayer();
				}
			} else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer1)) {
				btnAnswer4.setBackgroundResource(R.drawable.btn_press_wrong);
				btnAnswer1.setBackgroundResource(R.drawable.btn_press_hover);
				animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
				btnAnswer1.startAnimation(animationSlidCorrect);
				if(booleanSound){
					WrongPlayer();
				}
				live--;
			} else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer2)) {
				btnAnswer4.setBackgroundResource(R.drawable.btn_press_wrong);
				btnAnswer2.setBackgroundResource(R.drawable.btn_press_hover);
				animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
				btnAnswer2.startAnimation(animationSlidCorrect);
				if(booleanSound){
					WrongPlayer();
				}
				live--;
			} else {
				btnAnswer4.setBackgroundResource(R.drawable.btn_press_wrong); 
				btnAnswer3.setBackgroundResource(R.drawable.btn_press_hover);
				animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
				btnAnswer3.startAnimation(animationSlidCorrect);
				if(booleanSound){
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

	// Show the dialog after answered
	private void showDialog() {
		// Ends the round. It stops every timer, including the dialog rebuild so customDialog stays
		// the last built dialog, stores the final prize as the last play, grades the round and
		// wires the end dialog's buttons.
		if(booleanTime){
			gameTimer.reset();
			countdownTimer.cancel();
		}
		waitTimer.cancel();
		waitTimer.purge();
		timerTaskDialogShow.cancel();
		timerTaskDialogShow.purge();
		phoneVibrator();
		int i_s = score;
		String s_i = String.valueOf(i_s);
		scorelastplay = 0;
		// scorelastplay was just set to 0, so the stored last play equals score.
		addScoreLastPlayToDatabase(scorelastplay + score);
		scroreplay = prefs.getInt("SCORE_LEVEL1", 0);
		String d_i = String.valueOf(scroreplay);
		MyTextView txtscore = (MyTextView) customDialog.findViewById(R.id.txt_score);
		txtscore.setText(new KhmerRender().renderKhmer(s_i)+ " $");
		MyTextView textViewGrade = (MyTextView) customDialog.findViewById(R.id.txt_grade);
		String smscore = "0";
		// Only the top prize, set by a correct answer to question 15, reaches 100,000,000; a round
		// ending with score 50,000,000 still fails.
		if (score < 100000000) {
			smscore = getString(R.string.fail_level_en);
			textViewGrade.setText(new KhmerRender().renderKhmer(smscore));
			try{
				if(booleanSound){
					FailedPlayer();
				}
			}catch (Exception e){
				e.printStackTrace();
			}
		} else {
			smscore = getString(R.string.pass_level_en);
			textViewGrade.setText(new KhmerRender().renderKhmer(smscore));
			try{
				if(booleanSound){
					PerfectPlayer();
				}
			}catch (Exception e){
				e.printStackTrace();
			}
		}
		// replay the question
		Button replay = (Button) customDialog.findViewById(R.id.btn_replay);
		replay.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(booleanSound){
					PopUpPlayer();
				}
				customDialog.dismiss();
				finish();
				startActivity(getIntent());
				overridePendingTransition(R.anim.alpha, R.anim.alpha);
			}
		});
		// Exit the game & back to home
		Button btnhome = (Button) customDialog.findViewById(R.id.btn_home);
		// Dismisses the dialog, stops the timers when the countdown exists and plays the click
		// sound, printing any exception, then finishes in every case.
		btnhome.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					if (customDialog != null && customDialog.isShowing()) {
						customDialog.dismiss();
					}
					if(booleanTime){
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
					if(booleanSound){
						PopUpPlayer();
					}
				} catch (Exception e) {
				  e.printStackTrace();
				}
				EnGlobalActivity.this.finish();
			}
		});
		// share on facebook
		Button btnfb = (Button) customDialog.findViewById(R.id.btn_fb);
		// Opens the PostToWall activity on top; this activity and its end dialog stay underneath.
		btnfb.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				if(booleanSound){
					PopUpPlayer();
				}
				try{
					Intent i = new Intent(getApplicationContext(), PostToWall.class);
					startActivity(i);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		// Show the pop up dialog
		customDialog.show();
	}

	// Show resume popup when user click back button
	private void showDialogResume() {
		// This dialog is reached only from the back key after pauseEnabled is set, which needs
		// booleanTime, so the guard is true here.
		if(booleanTime){
			// The countdown is cancelled but resumeTimer keeps the milliseconds from its last
			// tick, which the resume button starts from.
			countdownTimer.cancel();
			waitTimer.cancel();
			waitTimer.purge();
			timerTaskDialogShow.cancel();
			timerTaskDialogShow.purge();
		}
		// vibrate if enabled
		phoneVibrator();
		try{
			if(booleanSound){
				GamerOverPlayer();
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		TextView btnresum = (TextView) customDialogResume.findViewById(R.id.btn_resum);
		btnresum.setText(new KhmerRender().renderKhmer(getString(R.string.resum_game_en)));
		// Resume starts a new countdown from resumeTimer, re-enables the four answer views and
		// clears their colours; help views and answers hidden by a 50:50 stay as they were.
		btnresum.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//close popup dialog
				customDialogResume.dismiss();
				if(booleanSound){
					PopUpPlayer();
				}
				//start countdown again
				if(booleanTime){
					// continue the timer from the remaining time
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
		// Restart popup to new game question
		TextView btnrestart = (TextView) customDialogResume .findViewById(R.id.btn_restart);
		btnrestart.setText(new KhmerRender().renderKhmer(getString(R.string.restart_game_en)));
		// Restarts the round the same way as the end dialog's replay button.
		btnrestart.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			
				if(booleanSound){
					PopUpPlayer();
				}
				customDialogResume.dismiss();
				finish();
				startActivity(getIntent());
				overridePendingTransition(R.anim.alpha, R.anim.alpha);

			}
		});

		// Exit popup finish
		TextView btnfinish = (TextView) customDialogResume .findViewById(R.id.btn_finish);
		btnfinish.setText(new KhmerRender().renderKhmer(getString(R.string.leave_game_en)));
		// Stops the timers when the countdown exists, then finishes; with sound off the player
		// from onCreate is reset instead of the click sound playing.
		btnfinish.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					if (customDialogResume != null && customDialogResume.isShowing()) {
						customDialogResume.dismiss();
					}
					if(booleanTime){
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
				// leave the game
				if(booleanSound){
					PopUpPlayer();
				} else {
					mediaPlayer.reset();
				}
				finish();
			}
		});
		// Show the pop up dialog
		customDialogResume.show();

	}

	// Set the money won for the current question
	private void MoneyGame() {
		// Assigns rather than adds: score is zeroed first, so it ends up as the prize for the
		// current question alone. Example: a correct answer to question 5 sets 100000 and shows
		// 100,000 $; any number above 14 gets 100,000,000.
		score = 0;
		String scoreText = "0";
		if (currentquestionnumb == 1) {
			scoreText = "10,000";
			score += 10000;
		} else if (currentquestionnumb == 2) {
			scoreText = "20,000";
			score += 20000;
		} else if (currentquestionnumb == 3) {
			scoreText = "30,000";
			score += 30000;
		} else if (currentquestionnumb == 4) {
			scoreText = "50,000";
			score += 50000;
		} else if (currentquestionnumb == 5) {
			scoreText = "100,000";
			score += 100000;
		} else if (currentquestionnumb == 6) {
			scoreText = "200,000";
			score += 200000;
		} else if (currentquestionnumb == 7) {
			scoreText = "400,000";
			score += 400000;
		} else if (currentquestionnumb == 8) {
			scoreText = "800,000";
			score += 800000;
		} else if (currentquestionnumb == 9) {
			scoreText = "1,600,000";
			score += 1600000;
		} else if (currentquestionnumb == 10) {
			scoreText = "3,200,000";
			score += 3200000;
		} else if (currentquestionnumb == 11) {
			scoreText = "6,400,000";
			score += 6400000;
		} else if (currentquestionnumb == 12) {
			scoreText = "12,500,000";
			score += 12500000;
		} else if (currentquestionnumb == 13) {
			scoreText = "25,000,000";
			score += 25000000;
		} else if (currentquestionnumb == 14) {
			scoreText = "50,000,000";
			score += 50000000;
		} else {
			scoreText = "100,000,000";
			score += 100000000;
		}
		// The label uses the formatted text, while score holds the plain number.
		tvPoint.setText(new KhmerRender().renderKhmer(getString(R.string.point_en) + ":"+ scoreText)	+ " $");
	}

	/**
	 * Hides two wrong answers and keeps the correct one plus one fixed partner: correct A keeps A
	 * and D, B keeps B and D, C keeps B and C, and the D fallback keeps B and D. NextQuestion
	 * makes the hidden views visible again.
	 */
	private void FiftyPercentHelp() {
		try{
			if(booleanSound){
				//50% play player
				BoomPlayer();
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		String ans = currentquestion.getANSWER().trim();
		if (ans.equalsIgnoreCase(answer1)) { 
			btnAnswer2.setVisibility(View.INVISIBLE);
			btnAnswer3.setVisibility(View.INVISIBLE);
		} else if (ans.equalsIgnoreCase(answer2)) {
			btnAnswer1.setVisibility(View.INVISIBLE);
			btnAnswer3.setVisibility(View.INVISIBLE);
		} else if (ans.equalsIgnoreCase(answer3)) {
			btnAnswer1.setVisibility(View.INVISIBLE);
			btnAnswer4.setVisibility(View.INVISIBLE);
		} else {
			btnAnswer1.setVisibility(View.INVISIBLE);
			btnAnswer3.setVisibility(View.INVISIBLE);
		}
	}

	// show dialog visitor help
	private void showDialogVisitorHelp() {
		// Pauses the countdown, keeping resumeTimer, and shows one text and one bar image per
		// option, chosen by which button holds the correct answer. Its return button resumes the
		// clock the same way the pause dialog does.
		if(booleanTime){
			countdownTimer.cancel();
		}
		// EndWaitTimer
		waitTimer.cancel();
		waitTimer.purge();
		timerTaskDialogShow.cancel();
		timerTaskDialogShow.purge();
		// vibrate if enabled
		phoneVibrator();
		if(booleanSound){
			GamerOverPlayer();
		}
		// Rewired on each call because the rebuild timer is cancelled above, so the same dialog
		// object can be shown again.
		MyTextView btnreturn = (MyTextView) customDialogVisitorHelp.findViewById(R.id.btn_return_visitor);
		btnreturn.setText(new KhmerRender().renderKhmer(getString(R.string.return_back_en)));
		btnreturn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				//close popup dialog
				customDialogVisitorHelp.dismiss();
				if(booleanSound){
					PopUpPlayer();
				}
				//timer countdown restart
				if(booleanTime){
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
		// Get all TextView show help
		TextView txtA = (TextView) customDialogVisitorHelp.findViewById(R.id.txt_a);
		TextView txtB = (TextView) customDialogVisitorHelp.findViewById(R.id.txt_b);
		TextView txtC = (TextView) customDialogVisitorHelp.findViewById(R.id.txt_c);
		TextView txtD = (TextView) customDialogVisitorHelp.findViewById(R.id.percent_d);
		// Get all ImageView show help
		ImageView imgA = (ImageView) customDialogVisitorHelp.findViewById(R.id.image_a_percent);
		ImageView imgB = (ImageView) customDialogVisitorHelp.findViewById(R.id.image_b_percent);
		ImageView imgC = (ImageView) customDialogVisitorHelp.findViewById(R.id.image_c_percent);
		ImageView imgD = (ImageView) customDialogVisitorHelp.findViewById(R.id.image_d_percent);
		// Set the dialog title
		MyTextView titlehelp = (MyTextView) customDialogVisitorHelp.findViewById(R.id.txt_visitor_help_title);
		titlehelp.setText(new KhmerRender().renderKhmer(getString(R.string.visitor_help_en)));

		// nextInt(3) yields 0 to 2, matching the three sets in the A and B branches.
		Random r = new Random();
		// Position of answer
		int answerPosition = r.nextInt(3);
		int percentAnswer = r.nextInt(4);
		
		// The random block of percent of A
		if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer1)) {
			// a = 95
			txtA.setText(getString(R.string.ninetyfive_percent));
			imgA.setBackgroundResource(R.drawable.percent);
			if (answerPosition == 0) {
				txtB.setText(getString(R.string.ninety_percent));
				txtC.setText(getString(R.string.twenty_percent));
				txtD.setText(getString(R.string.fourty_percent));
				imgB.setBackgroundResource(R.drawable.ninetypercent);
				imgC.setBackgroundResource(R.drawable.twenty);
				imgD.setBackgroundResource(R.drawable.fourtypercent);
			} else if (answerPosition == 1) {
				txtB.setText(getString(R.string.fifteenfive_percent));
				txtC.setText(getString(R.string.sixty_percent));
				txtD.setText(getString(R.string.fourty_percent));
				imgB.setBackgroundResource(R.drawable.fifteenpercent);
				imgC.setBackgroundResource(R.drawable.sixtypercent);
				imgD.setBackgroundResource(R.drawable.fourtypercent);
			} else if (answerPosition == 2) {
				txtB.setText(getString(R.string.ninety_percent));
				txtC.setText(getString(R.string.eighty_percent));
				txtD.setText(getString(R.string.seventy_percent));
				imgB.setBackgroundResource(R.drawable.ninetypercent);
				imgC.setBackgroundResource(R.drawable.eightypercent);
				imgD.setBackgroundResource(R.drawable.seventypercent);
			}
			// The random block of percent of B
		} else if (currentquestion.getANSWER().trim() .equalsIgnoreCase(answer2)) {
			// b = 80
			txtB.setText(getString(R.string.eighty_percent));
			imgB.setBackgroundResource(R.drawable.eightypercent);
			if (answerPosition == 0) {
				txtA.setText(getString(R.string.seventy_percent));
				txtC.setText(getString(R.string.twenty_percent));
				txtD.setText(getString(R.string.fourty_percent));
				imgA.setBackgroundResource(R.drawable.seventypercent);
				imgC.setBackgroundResource(R.drawable.twenty);
				imgD.setBackgroundResource(R.drawable.fourtypercent);
			} else if (answerPosition == 1) {
				txtA.setText(getString(R.string.fifteenfive_percent));
				txtC.setText(getString(R.string.sixty_percent));
				txtD.setText(getString(R.string.fourty_percent));
				imgA.setBackgroundResource(R.drawable.fifteenpercent);
				imgC.setBackgroundResource(R.drawable.sixtypercent);
				imgD.setBackgroundResource(R.drawable.fourtypercent);
			} else if (answerPosition == 2) {
				txtA.setText(getString(R.string.ten_percent));
				txtC.setText(getString(R.string.twenty_percent));
				txtD.setText(getString(R.string.fourty_percent));
				imgA.setBackgroundResource(R.drawable.tenpercent);
				imgC.setBackgroundResource(R.drawable.twenty);
				imgD.setBackgroundResource(R.drawable.fourtypercent);
			}
			// The random block of percent of C
		} else if (currentquestion.getANSWER().trim() .equalsIgnoreCase(answer3)) {
			// only this set gives C the highest bar
			percentAnswer = 2;
			if (percentAnswer == 0) {
				txtA.setText(getString(R.string.ninetyfive_percent));
				txtB.setText(getString(R.string.ninety_percent));
				txtC.setText(getString(R.string.twenty_percent));
				txtD.setText(getString(R.string.fourty_percent));
				imgA.setBackgroundResource(R.drawable.percent);
				imgB.setBackgroundResource(R.drawable.ninetypercent);
				imgC.setBackgroundResource(R.drawable.twenty);
				imgD.setBackgroundResource(R.drawable.fourtypercent);
			} else if (percentAnswer == 1) {
				txtA.setText(getString(R.string.eighty_percent));
				txtB.setText(getString(R.string.ninetyfive_percent));
				txtC.setText(getString(R.string.twenty_percent));
				txtD.setText(getString(R.string.sixty_percent));
				imgA.setBackgroundResource(R.drawable.eightypercent);
				imgB.setBackgroundResource(R.drawable.percent);
				imgC.setBackgroundResource(R.drawable.twenty);
				imgD.setBackgroundResource(R.drawable.sixtypercent);
			} else if (percentAnswer == 2) {
				txtA.setText(getString(R.string.eighty_percent));
				txtB.setText(getString(R.string.ninety_percent));
				txtC.setText(getString(R.string.ninetyfive_percent));
				txtD.setText(getString(R.string.fourty_percent));
				imgA.setBackgroundResource(R.drawable.eightypercent);
				imgB.setBackgroundResource(R.drawable.ninetypercent);
				imgC.setBackgroundResource(R.drawable.percent);
				imgD.setBackgroundResource(R.drawable.fourtypercent);
			} else if (percentAnswer == 3) {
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
			// only this set gives D the highest bar
			percentAnswer = 3;
			if (percentAnswer == 0) {
				txtA.setText(getString(R.string.ninetyfive_percent));
				txtB.setText(getString(R.string.ninety_percent));
				txtC.setText(getString(R.string.twenty_percent));
				txtD.setText(getString(R.string.fourty_percent));
				imgA.setBackgroundResource(R.drawable.percent);
				imgB.setBackgroundResource(R.drawable.ninetypercent);
				imgC.setBackgroundResource(R.drawable.twenty);
				imgD.setBackgroundResource(R.drawable.fourtypercent);
			} else if (percentAnswer == 1) {
				txtA.setText(getString(R.string.eighty_percent));
				txtB.setText(getString(R.string.ninetyfive_percent));
				txtC.setText(getString(R.string.twenty_percent));
				txtD.setText(getString(R.string.ten_percent));
				imgA.setBackgroundResource(R.drawable.eightypercent);
				imgB.setBackgroundResource(R.drawable.percent);
				imgC.setBackgroundResource(R.drawable.twenty);
				imgD.setBackgroundResource(R.drawable.tenpercent);
			} else if (percentAnswer == 2) {
				txtA.setText(getString(R.string.eighty_percent));
				txtB.setText(getString(R.string.ten_percent));
				txtC.setText(getString(R.string.ninetyfive_percent));
				txtD.setText(getString(R.string.fourty_percent));
				imgA.setBackgroundResource(R.drawable.eightypercent);
				imgB.setBackgroundResource(R.drawable.tenpercent);
				imgC.setBackgroundResource(R.drawable.percent);
				imgD.setBackgroundResource(R.drawable.fourtypercent);
			} else if (percentAnswer == 3) {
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
		customDialogVisitorHelp.show();
	}

	// show dialog call help
	private void showDialogCallHelp() {
		// Pauses the clock and shows nine helper images; each tap closes this dialog and opens the
		// answer dialog with that helper's number, 1 to 9.
		if(booleanTime){
			countdownTimer.cancel();
		}
		//stop question
		waitTimer.cancel();
		waitTimer.purge();
		timerTaskDialogShow.cancel();
		timerTaskDialogShow.purge();
		phoneVibrator();
		// the help call
		MyTextView btnRedio = (MyTextView) customDialogCallHelp.findViewById(R.id.txt_call_help_title);
		btnRedio.setText(new KhmerRender().renderKhmer(getString(R.string.call_help_en)));
		// helper 1
		ImageView btnA = (ImageView) customDialogCallHelp.findViewById(R.id.chun_nath);
		// Each helper listener differs only in the number it passes to showDialogAnserCall.
		btnA.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				customDialogCallHelp.dismiss();
				showDialogAnserCall(1);
			}
		});
		// helper 2
		ImageView btnB = (ImageView) customDialogCallHelp.findViewById(R.id.sin_sisamuth);
		btnB.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				customDialogCallHelp.dismiss();
				showDialogAnserCall(2);
			}
		});
		// helper 3
		ImageView btnC = (ImageView) customDialogCallHelp.findViewById(R.id.kev_sarath);
		btnC.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				customDialogCallHelp.dismiss();
				showDialogAnserCall(3);
			}
		});
		
		// helper 4
		ImageView btnD = (ImageView) customDialogCallHelp.findViewById(R.id.ros_sereysothea);
		btnD.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				customDialogCallHelp.dismiss();
				showDialogAnserCall(4);
			}
		});
		
		// helper 5
		ImageView btnE = (ImageView) customDialogCallHelp.findViewById(R.id.pen_ron);
		btnE.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				customDialogCallHelp.dismiss();
				showDialogAnserCall(5);
			}
		});
		// helper 6
		ImageView btnF = (ImageView) customDialogCallHelp.findViewById(R.id.huy_meas);
		btnF.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				customDialogCallHelp.dismiss();
				showDialogAnserCall(6);
			}
		});
		// helper 7
		ImageView btnG = (ImageView) customDialogCallHelp.findViewById(R.id.btn_itsnossnea);
		btnG.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				customDialogCallHelp.dismiss();
				showDialogAnserCall(7);
			}
		});
		// helper 8
		ImageView btnh = (ImageView) customDialogCallHelp.findViewById(R.id.btn_baracheykrobtes);
		btnh.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				customDialogCallHelp.dismiss();
				showDialogAnserCall(8);
			}
		});
		// helper 9
		ImageView btni = (ImageView) customDialogCallHelp.findViewById(R.id.btn_kompolmonos);
		btni.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				customDialogCallHelp.dismiss();
				showDialogAnserCall(9);
			}
		});
		// Show the pop up dialog
		customDialogCallHelp.show();
	}
	
	// show dialog people answer call help
	private void showDialogAnserCall(int callNumber) {
		// Pauses the clock again, since the call dialog has already closed, and plays the pick-up
		// sound when sound is on.
		if(booleanTime){
			countdownTimer.cancel();
		}
		waitTimer.cancel();
		waitTimer.purge();
		timerTaskDialogShow.cancel();
		timerTaskDialogShow.purge();
		phoneVibrator();
		try{
			if(booleanSound){
				//picking up player
				PickUpPlayer();
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		MyTextView btnclose = (MyTextView) customDialogAnswerCall.findViewById(R.id.btn_close_call_answer);
		btnclose.setText(new KhmerRender().renderKhmer(getString(R.string.close_call_en)));
		// Closing resumes from resumeTimer and re-enables the four answer views, as the other help
		// dialogs do.
		btnclose.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// close the popup dialog
				customDialogAnswerCall.dismiss();
				if(booleanSound){
					PopUpPlayer();
				}
				if(booleanTime){
					//start countdown timer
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
		//Title
		MyTextView txtTitle = (MyTextView) customDialogAnswerCall.findViewById(R.id.txt_answercall_title);
		txtTitle.setText(new KhmerRender().renderKhmer(getString(R.string.call_help_en)));
		// Get all TextView show help
		MyTextView txtAnswerCall = (MyTextView) customDialogAnswerCall.findViewById(R.id.txt_answer_call);
		ImageView imgCallName = (ImageView)customDialogAnswerCall.findViewById(R.id.image_call_name);
		// show the image of the chosen helper
		if(callNumber == 1){
			// Numbers 1 to 8 each get their own image, and anything else, in practice 9, gets the
			// last one.
			imgCallName.setBackgroundResource(R.drawable.beysachko_en);
		} else if (callNumber == 2){
			imgCallName.setBackgroundResource(R.drawable.borosortlet_en);
		} else if (callNumber == 3) {
			imgCallName.setBackgroundResource(R.drawable.kompolnaksomtean_en);
		}else if (callNumber == 4) {
			imgCallName.setBackgroundResource(R.drawable.nisetpdachsongkha_en);
		}else if (callNumber == 5) {
			imgCallName.setBackgroundResource(R.drawable.tangpuhou_en);
		}else if (callNumber == 6) {
			imgCallName.setBackgroundResource(R.drawable.superman);
		}else if (callNumber == 7) {
			imgCallName.setBackgroundResource(R.drawable.itsmossnea_en);
		}else if (callNumber == 8) {
			imgCallName.setBackgroundResource(R.drawable.boracheykrobtes_en);
		}else{
			imgCallName.setBackgroundResource(R.drawable.kompolmnos_en);
		}
		
		// the helper tells the correct answer
		if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer1)) {
			// The helper names the correct letter, found with the same A, B, C order and D
			// fallback as grading.
			txtAnswerCall.setText(new KhmerRender().renderKhmer("A " + getString(R.string.right_answer_en)));
		} else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer2)) {
			txtAnswerCall.setText(new KhmerRender().renderKhmer("B " + getString(R.string.right_answer_en)));
		} else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer3)) {
			txtAnswerCall.setText(new KhmerRender().renderKhmer("C " + getString(R.string.right_answer_en)));
		} else {
			txtAnswerCall.setText(new KhmerRender().renderKhmer("D " + getString(R.string.right_answer_en)));
		}
		customDialogAnswerCall.show();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is always consumed, so it never leaves the activity directly. It opens the
		// resume dialog only while pauseEnabled is set.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(pauseEnabled){
				exitApp();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Opens the pause dialog and does not finish the activity; both the back key and onPause reach
	 * it.
	 */
	private void exitApp() {
		showDialogResume();
	}

}
