/*
 * Runs one round of a multiple-choice quiz. Each question comes from a database file that is
 * copied from the app's assets on first run. Its four options are shuffled onto four answer views,
 * and a tap is judged by comparing the option text with the stored answer. Control passes from
 * onCreate to setQuestionView, then to onClick, then to NextQuestion, which either loads the next
 * question after WAIT_TIME or ends the round through showDialog; an optional 30-second
 * CountDownTimer also ends the round when it runs out. Three one-use helps (50:50, audience
 * percentages and a phone call) and the back-key pause all stop the countdown and restart it from
 * the milliseconds left when their dialog closes, while the sound, vibration, timing and ad
 * options and the best and last scores live in the "MyPrefsFile" preferences.
 */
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
import com.valvirel.databasecategoryen.DatabaseHelperFoodDrinkEn;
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
 * Implements OnClickListener so that the single onClick serves all four answer views and all three
 * help views, branching on the view id.
 */
public class EnFoodActivity extends AppCompatActivity implements View.OnClickListener {
	/**
	 * 1-based number of the question on screen. setQuestionView raises it before showing the text,
	 * so the first question shows "1." as its prefix, and MoneyGame reads it to choose the prize
	 * tier.
	 */
	int currentquestionnumb = 0;
	private MyTextView tvquestion,btnAnswer1,btnAnswer2,btnAnswer3,btnAnswer4;
	private MyTextView tvTime,tvPoint,tvHelping;
	private MyTextView btnVisitor,btnHalfHelp,btnHelpCall;
	/**
	 * The question now on screen. Its getANSWER text, trimmed, is what every answer check, the
	 * 50:50 help, the audience help and the call help compare against answer1–answer4.
	 */
	private Question currentquestion;
	/**
	 * Refetched on every setQuestionView call; only its first element is used.
	 */
	List<Question> quesList;
	/**
	 * Prize for the last correctly answered question, not a running sum, because MoneyGame sets it
	 * to 0 before adding the tier amount. It is compared with the stored best score and with
	 * 100,000,000 for pass or fail.
	 */
	private int score = 0;
	/**
	 * Questions still to show. setQuestionView lowers it once per question, so the question shown
	 * in onCreate leaves 14 and the fifteenth leaves 0. NextQuestion loads another question only
	 * while it is above 0, which caps a round at 15 questions.
	 */
	private int qid = 15;
	/**
	 * Lives left. Each wrong answer lowers it, and NextQuestion ends the round once it reaches 0,
	 * so with a start value of 1 the first wrong answer ends the round.
	 */
	private int live = 1;
	/**
	 * Each help can be used while its flag is 1. onClick lowers the flag to 0 on first use, and
	 * setQuestionView re-enables only the help views whose flag is still 1.
	 */
	private int help = 1,helpboom = 1,helpcall = 1;
	/**
	 * Trimmed option text on buttons A–D, set by setQuestionView's shuffle. Every check compares
	 * the stored answer with these values rather than with the raw options, so a label and its
	 * check always agree.
	 */
	private String answer1,answer2,answer3,answer4;
	/**
	 * Refers to the most recent sound. Each *Player method replaces it with a new player that
	 * resets and releases itself when playback completes.
	 */
	private MediaPlayer mediaPlayer;
	private DatabaseHelperFoodDrinkEn databaseHelper;
	/**
	 * Entrance animations for the four answer views and the question text, plus the blink used to
	 * point out the correct answer after a wrong tap.
	 */
	private Animation animSlideButton = null;
	private Animation animSlideButton1 = null;
	private Animation animSlideButton2 = null;
	private Animation animSlideButton3 = null;
	private Animation animationSlidQuestion = null;
	private Animation animationSlidCorrect = null;
	
	private SharedPreferenceSave sharedPreferenceSave;
	
	/**
	 * Built and rebuilt by initDialogShow's timer. They stay null until that timer first runs, one
	 * second after onCreate, and every show* method uses them without a null check.
	 */
	private Dialog customDialog = null;
	private Dialog customDialogResume = null;
	private Dialog customDialogVisitorHelp = null;
	private Dialog customDialogCallHelp = null;
	private Dialog customDialogAnswerCall = null;
	
	/**
	 * Option flags read from preferences in onCreate, covering sound, vibration, timed questions
	 * and whether the end-of-round interstitial may be shown.
	 */
	private boolean booleanSound;
	private boolean booleanVibrator;
	private boolean booleanTime;
	private boolean booleanshowAd;
	private Vibrator vibrate;
	/**
	 * Holds the delayed task that either enables the answers (setQuestionView) or advances or ends
	 * the round (NextQuestion). The result, pause and help dialogs cancel it so that no pending
	 * step fires behind a dialog. A cancelled java.util.Timer cannot schedule again, which is why
	 * each use creates a new one.
	 */
	private Timer waitTimer;
	/**
	 * Milliseconds left on the running countdown, written on every tick. setupCountDownResume uses
	 * it to restart the clock where it stopped.
	 */
	long resumeTimer;
	
	/**
	 * Created only when booleanTime is true. Every use outside its own callbacks is guarded by
	 * that flag, as is every use of gameTimer.
	 */
	private CountDownTimer countdownTimer;
	private GameTimer gameTimer;

	private SharedPreferences prefs;

	/**
	 * Delay in milliseconds before NextQuestion acts on an answer, which leaves time for the right
	 * or wrong highlight and its sound. setQuestionView waits 200 ms less before enabling the
	 * answers.
	 */
	private static final int WAIT_TIME = 3000;
	
	/**
	 * scroreplay caches the stored best score, read just before it is compared with score.
	 */
	private int scorelastplay;
	private int scroreplay;
	/**
	 * Drives initDialogShow's once-per-second dialog rebuild. It is cancelled by the result, pause
	 * and help dialogs and in onDestroy.
	 */
	private Timer timerTaskDialogShow;
	
	private final String TAG = EnFoodActivity.class.getSimpleName();
	/**
	 * True only while a question's countdown runs. It guards both the back key and the pause in
	 * onPause.
	 */
	private boolean pauseEnabled = false;
	private AdView mAdView;
	/**
	 * Set by the load callback in showInstitialAd. It is null until a load succeeds, and set back
	 * to null if a load fails; displayInterstitial checks it before showing.
	 */
	private com.google.android.gms.ads.interstitial.InterstitialAd mInterstitialAd;


	/**
	 * Order matters here. Preferences are read before anything uses the option flags, and the
	 * countdown is created before setQuestionView schedules its start. init must bind the views
	 * and open the database before setQuestionView fills them. showAnimation disables the buttons
	 * right after setQuestionView has scheduled their enabling 2800 ms later.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The dialog timer's first run is 1000 ms away, so the dialogs cannot be used during the
		// first second. The answer and help views only become enabled at 2800 ms, so no dialog can
		// open before then.
		initDialogShow();//initialize the dialogs shortly after start
		setContentView(R.layout.activity_main);

		mediaPlayer = new MediaPlayer();
		sharedPreferenceSave = new SharedPreferenceSave();
		prefs = getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
		booleanSound = prefs.getBoolean("toggleButton", true);
		if (booleanSound) {
			mediaPlayer.release();
		}
		booleanVibrator = prefs.getBoolean("toggleButtonVibrator", true);
		booleanTime = prefs.getBoolean("toggleButtonTime",true);
		// Defaults to true. NextQuestion writes false after the end-of-round interstitial attempt,
		// so later launches read false and skip it.
		booleanshowAd = prefs.getBoolean("ShowAdLevel1",true);
		scorelastplay = prefs.getInt("addscorelastplay",0);
		scorelastplay = 0;
		// GameTimer and the CountDownTimer are created only when timing is on. With timing off
		// both fields stay null, which is why every use is guarded by booleanTime.
		if (booleanTime) {
			gameTimer = new GameTimer(this);
			setupCountDown();
		}
		
		init();
		setQuestionView();
		setEventListener();
		showAnimation();
		//Vibrator
		vibrate = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		// Starts loading the interstitial early, so that it has time to arrive before the round
		// ends and NextQuestion tries to show it.
		showInstitialAd();

		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
			}
		});
		// Loads the banner declared in the layout. Of its listener callbacks, only a successful
		// load does anything, and that is to call showbannerad.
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
			public void onAdOpened() {
			}

			@Override
			public void onAdClosed() {
			}

			@Override
			public void onAdClicked() {
			}
		});
	}

	/**
	 * Runs when the layout banner reports a load. It builds a separate AdView of standard banner
	 * size, with the ad unit id taken from resources.
	 */
	private void  showbannerad(){
		AdView bannerAdView = new AdView(this);
		bannerAdView.setAdSize(AdSize.BANNER);
		bannerAdView.setAdUnitId(getString(R.string.adUnitid));

	}
	//show InstitialaAd
	private void showInstitialAd() {
		// Initializes the ads SDK, then requests an interstitial with the unit id from resources.
		// The callback stores the loaded ad, or clears the field on failure, so
		// displayInterstitial can tell whether one is ready.
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
			}
		});

		AdRequest adRequest = new AdRequest.Builder().build();
		InterstitialAd.load(
				this,
				getString(R.string.interstitial_adm),
				adRequest,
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
	/**
	 * Shows the interstitial only if a load has finished; otherwise it just logs, and the round's
	 * end proceeds without an ad.
	 */
	public void displayInterstitial() {
		if (mInterstitialAd != null) {
			mInterstitialAd.show(this);
		} else {
			Log.d("TAG", "The interstitial ad wasn't ready yet.");
		}
	}
	/**
	 * Every second, starting one second after start-up and on the UI thread, this rebuilds all
	 * five dialogs unless one is showing, so a dialog the user is looking at is never replaced.
	 * Each run also reapplies the full-screen window flag. Once the timer is cancelled, the last
	 * instances built stay in use for the rest of the activity.
	 */
	private void initDialogShow(){
		timerTaskDialogShow = new Timer();
		timerTaskDialogShow.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Skips the whole rebuild while any dialog is visible, because reassigning
						// its field would lose the reference to the one on screen.
						if (dialogOpen()) {
							return;
						}
						//Fullscreen
						getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
						customDialog = new Dialog(EnFoodActivity.this, R.style.ThemeDialogCustom);
						customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						customDialog.setCancelable(false);
						customDialog.setContentView(R.layout.message_popup);
						
						customDialogResume = new Dialog (EnFoodActivity.this, R.style.ThemeDialogCustom);
						customDialogResume.requestWindowFeature(Window.FEATURE_NO_TITLE);
						customDialogResume.setCancelable(false);
						customDialogResume.setContentView(R.layout.resume_popup);
						
						customDialogVisitorHelp = new Dialog (EnFoodActivity.this, R.style.ThemeDialogCustom);
						customDialogVisitorHelp.requestWindowFeature(Window.FEATURE_NO_TITLE);
						customDialogVisitorHelp.setCancelable(false);
						customDialogVisitorHelp.setContentView(R.layout.visitor_popup);
						
						
						customDialogCallHelp = new Dialog (EnFoodActivity.this, R.style.ThemeDialogCustom);
						customDialogCallHelp.requestWindowFeature(Window.FEATURE_NO_TITLE);
						customDialogCallHelp.setCancelable(false);
						customDialogCallHelp.setContentView(R.layout.help_call_popup_en);
						
						
						customDialogAnswerCall = new Dialog (EnFoodActivity.this, R.style.ThemeDialogCustom);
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
		// Checking customDialog alone for null is enough, because all five fields are assigned in
		// the same timer run. Before that first run the method returns false.
		return customDialog != null && (customDialog.isShowing() || customDialogResume.isShowing()
				|| customDialogVisitorHelp.isShowing() || customDialogCallHelp.isShowing()
				|| customDialogAnswerCall.isShowing());
	}
	/**
	 * Plays the start sound. MediaPlayer.create returns a player that is already prepared, so
	 * start() plays at once, and the completion listener resets and releases it. Any exception is
	 * printed and the question goes on without sound.
	 */
	private void StartUpQuestion(){
		try {
			mediaPlayer = MediaPlayer.create(EnFoodActivity.this, R.raw.start_q);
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
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * Same self-releasing pattern as StartUpQuestion, using the wrong-answer sound. It has no
	 * try/catch, so an exception here reaches the onClick that called it.
	 */
	private void WrongPlayer(){
		mediaPlayer = MediaPlayer.create(EnFoodActivity.this, R.raw.wrong);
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
	 * Plays the correct-answer sound in the same way. onClick calls it only when sound is on.
	 */
	private void RightPlayer(){
		mediaPlayer = MediaPlayer.create(EnFoodActivity.this, R.raw.correct);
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
	 * Plays the ringing sound when the call help is tapped, before its dialog opens.
	 */
	private void CallPlayer(){
		mediaPlayer = MediaPlayer.create(EnFoodActivity.this, R.raw.call);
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
	 * Plays the pick-up sound as the call-answer dialog opens.
	 */
	private void PickUpPlayer(){
		mediaPlayer = MediaPlayer.create(EnFoodActivity.this, R.raw.pickup);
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
	 * Plays the passed sound with the same create, start, then reset-and-release-on-completion
	 * pattern.
	 */
	private void PassedPlayer(){
		mediaPlayer = MediaPlayer.create(EnFoodActivity.this, R.raw.passed);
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
	 * Plays the failed sound. showDialog uses it when the score is below the top prize.
	 */
	private void FailedPlayer(){
		mediaPlayer = MediaPlayer.create(EnFoodActivity.this, R.raw.failed);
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
	 * Plays the sound showDialog uses when the score reaches the top prize.
	 */
	private void PerfectPlayer(){
		mediaPlayer = MediaPlayer.create(EnFoodActivity.this, R.raw.perfect);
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
	 * Plays the sound the pause and audience-help dialogs open with.
	 */
	private void GamerOverPlayer(){
		mediaPlayer = MediaPlayer.create(EnFoodActivity.this, R.raw.gamover);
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
	 * Plays the sound the 50:50 help opens with.
	 */
	private void BoomPlayer(){
		mediaPlayer = MediaPlayer.create(EnFoodActivity.this, R.raw.boom);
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
	 * Plays the short sound used by the buttons inside the dialogs.
	 */
	private void PopUpPlayer(){
		mediaPlayer = MediaPlayer.create(EnFoodActivity.this, R.raw.pop_up);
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
	 * Only runs the superclass method. The resume and help dialogs call it directly after
	 * restarting the countdown.
	 */
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	/**
	 * isFinishing excludes the case where the activity is leaving, and dialogOpen avoids stacking
	 * the pause dialog on a dialog that is already showing.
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
	 * Stops the dialog timer, any pending waitTimer task and the countdown, so none of them posts
	 * work to a destroyed activity. With sound off no *Player method ever replaces mediaPlayer, so
	 * the field still holds the player made in onCreate and it is released here. With sound on,
	 * onCreate already released that player.
	 */
	@Override
	protected void onDestroy() {
		timerTaskDialogShow.cancel();
		timerTaskDialogShow.purge();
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
	 * Opens the question database, copying it from assets first if needed, and binds the views.
	 * The point label starts at 0. When timing is off the clock view is hidden, though
	 * NextQuestion still writes its text.
	 */
	public void init(){
		databaseHelper = new DatabaseHelperFoodDrinkEn(this);
		//invoke checkdatabase
		checkDataBase();
		tvTime = (MyTextView)findViewById(R.id.txtduration);
		tvPoint = (MyTextView)findViewById(R.id.txtpoint);
		tvHelping =(MyTextView)findViewById(R.id.txt_help); 
		tvPoint.setText(new KhmerRender().renderKhmer(getString(R.string.point_en)+":0") +" $");
		tvHelping.setText(new KhmerRender().renderKhmer(getString(R.string.helping_en)));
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
	 * Copies the database from assets only when no file exists at the database path. A later run
	 * reuses the existing copy, and a changed asset is not copied over an existing file.
	 */
	private void checkDataBase() {
		 File database = getApplicationContext().getDatabasePath("dataen4.db");      
		    if (!database.exists()) {
		        // The helper opens a readable database before the asset is written to the same
		        // path.
		        databaseHelper.getReadableDatabase();
		        //Copy db
		        if (!copyDatabase(this)) {
		            Toast.makeText(this, "Loading data error", Toast.LENGTH_SHORT).show();
		        }
		    }
	}
	/**
	 * Streams the asset into the database path in 1024-byte chunks. read returns -1 at the end of
	 * the stream, which ends the loop. Any exception is printed and reported as false, which
	 * checkDataBase turns into a toast.
	 */
	private boolean copyDatabase(Context context) {
		try {

			// The same file that getDatabasePath("dataen4.db") returns in checkDataBase, because
			// that is the file the existence check looks at.
			String outFileName = context.getDatabasePath("dataen4.db").getPath();

			try (InputStream inputStream = context.getAssets().open("dataen4.db");
				 OutputStream outputStream = new FileOutputStream(outFileName)) {
				byte[] buff = new byte[1024];
				int length = 0;
				while ((length = inputStream.read(buff)) > 0) {
					outputStream.write(buff, 0, length);
				}
				outputStream.flush();
				outputStream.close();
			}

			Log.w("DataLoaded", "DB copied");
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}
	
	/**
	 * Vibrates for 500 ms when the option is on. vibrate is assigned in onCreate, and every caller
	 * is an answer tap, a dialog or the countdown's end, all of which come later.
	 */
	private void phoneVibrator(){
		if (booleanVibrator) {
			vibrate.vibrate(500); //param number in millisecond
		}
	}

	/**
	 * Chooses one of four entrance animations for the question text at random: nextInt(4) gives
	 * 0–3, one index per array entry. It then starts the button animations.
	 */
	private void showAnimation() {
		// Animation 
		int newquestion = new Random().nextInt(4);
		int[] animationQuestion = { R.anim.slide_in_right,
				R.anim.slide_in_left, R.anim.push_down_in, R.anim.animation };
		animationSlidQuestion = AnimationUtils.loadAnimation(
				getApplicationContext(), animationQuestion[newquestion]);
		tvquestion.startAnimation(animationSlidQuestion);
		//animation all button
    	buttonAnimation();
	}
	/**
	 * Disables all answers and helps while four staggered slide-ins run. setQuestionView's
	 * waitTimer task enables them again at 2800 ms, and before that no tap can be registered.
	 */
	private void buttonAnimation(){
		//set disable button before touch first time
    	btnAnswer1.setEnabled(false);
    	btnAnswer2.setEnabled(false);
    	btnAnswer3.setEnabled(false);
    	btnAnswer4.setEnabled(false);
    	//ClickHelper
    	btnVisitor.setEnabled(false);
	    btnHalfHelp.setEnabled(false);
	    btnHelpCall.setEnabled(false);
		//call animation all button
		animSlideButton = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_in);
		animSlideButton1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_in1);
		animSlideButton2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_in2);
		animSlideButton3 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.push_up_in3);
		btnAnswer1.startAnimation(animSlideButton);
		btnAnswer2.startAnimation(animSlideButton1);
		btnAnswer3.startAnimation(animSlideButton2);
		btnAnswer4.startAnimation(animSlideButton3);
		//use timer to play sound
		Timer soundTimer = new Timer();
		// The start sound waits 400 ms and is posted back to the UI thread, where MediaPlayer and
		// the views are used. It has its own timer, so waitTimer keeps setQuestionView's enable
		// task.
		soundTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						if (booleanSound) {
							try {
								StartUpQuestion();
							}
							catch (Exception e){
								e.printStackTrace();
							}
						}
					}
				});				
			}
		}, 400);
	}
	
	/**
	 * Raises the question counter, takes the first element of a freshly fetched list, and lays its
	 * four options onto the buttons in one of four fixed orders. The list must not be empty,
	 * because get(0) throws otherwise. One random pick sets both the visible labels and
	 * answer1–answer4, so the two always match.
	 */
	public void setQuestionView(){
		currentquestionnumb++;
		quesList = databaseHelper.getAllQuestions();
	        currentquestion = quesList.get(0);
	        tvquestion.setText(new KhmerRender().renderKhmer(currentquestionnumb+"."+currentquestion.getQUESTION()));
	        	String optA = currentquestion.getOPTA();
	        	String optB = currentquestion.getOPTB();
	        	String optC = currentquestion.getOPTC();
	        	String optD = currentquestion.getOPTD();

	        	int newquestion = new Random().nextInt(4);
	        	if (newquestion == 0) {
	        		btnAnswer1.setText(new KhmerRender().renderKhmer("A."+optD));
	        		btnAnswer2.setText(new KhmerRender().renderKhmer("B."+optB));
	        		btnAnswer3.setText(new KhmerRender().renderKhmer("C\u200b."+optC));
	        		btnAnswer4.setText(new KhmerRender().renderKhmer("D\u200b."+optA));
	        		answer1 = optD.trim();
	        		answer2 = optB.trim();
	        		answer3 = optC.trim();
	        		answer4 = optA.trim();
				} else if (newquestion == 1) {
					btnAnswer1.setText(new KhmerRender().renderKhmer("A."+optB));
	        		btnAnswer2.setText(new KhmerRender().renderKhmer("B."+optC));
	        		btnAnswer3.setText(new KhmerRender().renderKhmer("C\u200b."+optA));
	        		btnAnswer4.setText(new KhmerRender().renderKhmer("D\u200b."+optD));
	        		answer1 = optB.trim();
	        		answer2 = optC.trim();
	        		answer3 = optA.trim();
	        		answer4 = optD.trim();
				} else if (newquestion == 2 ) {
					btnAnswer1.setText(new KhmerRender().renderKhmer("A."+optC));
	        		btnAnswer2.setText(new KhmerRender().renderKhmer("B\u200b."+optA));
	        		btnAnswer3.setText(new KhmerRender().renderKhmer("C\u200b."+optD));
	        		btnAnswer4.setText(new KhmerRender().renderKhmer("D\u200b."+optB));
	        		answer1 = optC.trim();
	        		answer2 = optA.trim();
	        		answer3 = optD.trim();
	        		answer4 = optB.trim();
				}
				else if (newquestion == 3) {
					btnAnswer1.setText(new KhmerRender().renderKhmer("A."+optA));
	        		btnAnswer2.setText(new KhmerRender().renderKhmer("B\u200b."+optD));
	        		btnAnswer3.setText(new KhmerRender().renderKhmer("C\u200b."+optB));
	        		btnAnswer4.setText(new KhmerRender().renderKhmer("D\u200b."+optC));
	        		answer1 = optA.trim();
	        		answer2 = optD.trim();
	        		answer3 = optB.trim();
	        		answer4 = optC.trim();
				}
	        //set enable button
        	final boolean buttonEnable = true;
        	// Answers and unused helps are enabled after WAIT_TIME - 200 = 2800 ms, once the
        	// slide-in animations have had time to run. The countdown starts at the same moment.
        	// pauseEnabled is set only on this path, so back can open the pause dialog only while
        	// a question's countdown runs; NextQuestion clears it.
        	waitTimer = new Timer();
    		waitTimer.schedule(new TimerTask() {
    			@Override
    			public void run() {
    				runOnUiThread(new Runnable() {

    					@Override
    					public void run() {
    						btnAnswer1.setEnabled(buttonEnable);
    				    	btnAnswer2.setEnabled(buttonEnable);
    				    	btnAnswer3.setEnabled(buttonEnable);
    				    	btnAnswer4.setEnabled(buttonEnable);
    				    	// Help views follow their flags, so a help that has been used stays
    				    	// off on later questions.
    				    	btnVisitor.setEnabled(help == 1);
    				     	btnHalfHelp.setEnabled(helpboom == 1);
    				    	btnHelpCall.setEnabled(helpcall == 1);
    						//start countdowntimer after show next question
    						try {
								if (booleanTime) {
									countdownTimer.start();
									pauseEnabled = true;
		        				}
							} catch (Exception e) {
								e.printStackTrace();
							}
	        					
		        			}
	        			});				
	        		}
	        	}, WAIT_TIME - 200);
	        // Lowered after each question is laid out. NextQuestion reads it to decide whether
	        // another question follows.
	        qid--;
	}
	//save best score to preferences
	private void addScoreToDatabase(){
		// Overwrites the stored best score. Callers invoke it only after checking that score is
		// above the stored value. commit writes the value synchronously before returning.
		SharedPreferences prefs = getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = prefs.edit();
		edit.putInt("SCORE_LEVEL1", score);
		edit.commit();
	}
	//add score last time
	private void addScoreLastPlayToDatabase(int addscorelastplay){
		// Stores the score of the round just ended under "addscorelastplay", overwriting the
		// previous value.
		SharedPreferences prefs = getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = prefs.edit();
		edit.putInt("addscorelastplay", addscorelastplay);
		edit.commit();
	}
	//set countdown timer 30s
	private void setupCountDown(){
		// Runs 30,000 ms with a tick every 100 ms. onTick shows whole seconds within the current
		// minute: at 9,950 ms left, toSeconds gives 9 and toMinutes gives 0, so the label reads
		// "09 s" and turns red because 9 is below 10. NextQuestion sets the label back to a white
		// "30 s". onFinish ends the round even if lives remain, saving a better score and showing
		// the result dialog.
		countdownTimer = new CountDownTimer(30000, 100) {
			
			@Override
			public void onTick(long millisUntilFinished) {
				String millisecond = "" + String.format("%02d", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
				TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
				tvTime.setText(millisecond+" s");	
				//change color when firstnumber <10
				int getFirstTime = Integer.valueOf(millisecond);
				if (getFirstTime < 10) {
					tvTime.setTextColor(Color.parseColor("#D70A0A"));
				}			
				// Recorded on every tick, so a pause or help dialog can resume from the exact
				// number of milliseconds left.
				resumeTimer = millisUntilFinished;
			}
			
			@Override
			public void onFinish() {
				if (booleanTime) {
					gameTimer.reset();
					countdownTimer.cancel();
				}
				// Cancels the pending enable or advance task, so it cannot act while the result
				// dialog is open.
				waitTimer.cancel();
				//clear all animation
				btnAnswer1.clearAnimation();
				btnAnswer2.clearAnimation();
				btnAnswer3.clearAnimation();
				btnAnswer4.clearAnimation();
				//get score from Sharedpreference
				scroreplay = prefs.getInt("SCORE_LEVEL1", 0);
				//compare score which is greate 
				if (score > scroreplay) {
					addScoreToDatabase();
				}
				//disply dialog
				showDialog();
			}
		};
	}
	//setup countdown with the time left when a paused question is resumed
	private void setupCountDownResume(){
		// Same as setupCountDown, but it counts from resumeTimer. Paused at 12,400 ms left, the
		// resumed clock runs 12,400 ms, and because resumeTimer keeps updating, a second pause
		// resumes from the newer point.
		countdownTimer = new CountDownTimer(resumeTimer, 100) {
			
			@Override
			public void onTick(long millisUntilFinished) {
				String millisecond = "" + String.format("%02d", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
				TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
				tvTime.setText(millisecond+" s");	
				//change color when firstnumber <10
				int getFirstTime = Integer.valueOf(millisecond);
				if (getFirstTime < 10){
					tvTime.setTextColor(Color.parseColor("#D70A0A"));
				}			
				resumeTimer = millisUntilFinished; 
			}
			
			@Override
			public void onFinish() {
				if (booleanTime) {
					gameTimer.reset();
					countdownTimer.cancel();
				}
				waitTimer.cancel();
				//clear all animation
				btnAnswer1.clearAnimation();
				btnAnswer2.clearAnimation();
				btnAnswer3.clearAnimation();
				btnAnswer4.clearAnimation();
				//get score from Sharedpreference
				scroreplay = prefs.getInt("SCORE_LEVEL1", 0);
				//compare score which is greate 
				if (score > scroreplay) {
					addScoreToDatabase();
				}
				//disply dialog
				showDialog();
			}
		};
	}
	/**
	 * Puts the default background back on all four answers, removing the right and wrong
	 * highlights from the last tap.
	 */
	private void buttonClearBackground(){
		btnAnswer1.setBackgroundResource(R.drawable.btn_quess_click);
		btnAnswer2.setBackgroundResource(R.drawable.btn_quess_click);
		btnAnswer3.setBackgroundResource(R.drawable.btn_quess_click);
		btnAnswer4.setBackgroundResource(R.drawable.btn_quess_click);
	}
	
	/**
	 * Called after every answer tap. It builds a fresh 30 s countdown without starting it
	 * (setQuestionView starts it) and resets the clock label. It locks the helps and the pause,
	 * then after WAIT_TIME, on the UI thread, either shows the next question or ends the round.
	 */
	private void NextQuestion(){
		if (booleanTime) {
			gameTimer.reset();
			countdownTimer.cancel();
			setupCountDown();
		}
		//reset Textview
		tvTime.setTextColor(Color.parseColor("#FFFFFF"));
		tvTime.setText("30 s");
		// Helps and back stay off until the next question's buttons are enabled, so no dialog
		// can cancel the task below.
		btnVisitor.setEnabled(false);
		btnHalfHelp.setEnabled(false);
		btnHelpCall.setEnabled(false);
		pauseEnabled = false;
		
		waitTimer.cancel();
		waitTimer = new Timer();
		waitTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Goes on while questions remain and a life is left. For example, a wrong
						// answer on question 3 leaves live at 0, so the else branch ends the round
						// even though qid is still 12.
						if (qid > 0 && live > 0) {
							currentquestion = quesList.get(0);// go to start question number
							// Brings back any answers the 50:50 help hid, before the next question
							// fills them.
							btnAnswer1.setVisibility(View.VISIBLE);
							btnAnswer2.setVisibility(View.VISIBLE);
							btnAnswer3.setVisibility(View.VISIBLE);
							btnAnswer4.setVisibility(View.VISIBLE);
							
							buttonClearBackground();
							setQuestionView();
							showAnimation();
						}else {
							//clear all animation
							btnAnswer1.clearAnimation();
							btnAnswer2.clearAnimation();
							btnAnswer3.clearAnimation();
							btnAnswer4.clearAnimation();
							//get score from Sharedpreference
							scroreplay = prefs.getInt("SCORE_LEVEL1", 0);
							//compare score which is greate 
							if (score > scroreplay) {
								addScoreToDatabase();
							}
							//show dialog, then the interstitial after a short delay
							showDialog();
							// showDialog cancels waitTimer, so the ad task needs a Timer created
							// after that call. Scheduled any earlier, the same cancel would remove
							// it.
							waitTimer = new Timer();
		     		    	waitTimer.schedule(new TimerTask() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {

										@Override
										public void run() {
										 // The flag is written false right after the first
										 // attempt, whether or not an ad had loaded, so the
										 // interstitial is tried in only one round.
										 if (booleanshowAd) {
											 	displayInterstitial();
												//SharedPreference show Ad Level1
												SharedPreferenceSave sharedPreferenceSave = EnFoodActivity.this.sharedPreferenceSave;
												SharedPreferences prefs = getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
												SharedPreferences.Editor edit = prefs.edit();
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
	/**
	 * Sends every answer and help tap to onClick.
	 */
	public void setEventListener(){
		btnAnswer1.setOnClickListener(this);
		btnAnswer2.setOnClickListener(this);
		btnAnswer3.setOnClickListener(this);
		btnAnswer4.setOnClickListener(this);
		//Helping
		btnVisitor.setOnClickListener(this);
		btnHalfHelp.setOnClickListener(this);
		btnHelpCall.setOnClickListener(this);	
	}
	/**
	 * Each answer case first disables all four answers, so later taps are ignored until the next
	 * question enables them. It then tests the tapped slot, and the others in order, to find the
	 * one to highlight and blink. A right answer calls MoneyGame and a wrong one costs a life.
	 * Every answer path ends in NextQuestion.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnanswer1:   
			phoneVibrator(); // invoke vibrator
        	btnAnswer1.setEnabled(false);
        	btnAnswer2.setEnabled(false);
        	btnAnswer3.setEnabled(false);
        	btnAnswer4.setEnabled(false);
		// The stored answer is trimmed and compared ignoring case. If it matches no earlier slot,
		// the final else treats slot D as correct.
		if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer1)) {
			MoneyGame();//total money
			btnAnswer1.setBackgroundResource(R.drawable.btn_press_hover);
			if (booleanSound) {
				RightPlayer();
			}
		}else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer2)){
			btnAnswer1.setBackgroundResource(R.drawable.btn_press_wrong);
			btnAnswer2.setBackgroundResource(R.drawable.btn_press_hover);
			//Animation Correct
			animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
			btnAnswer2.startAnimation(animationSlidCorrect);
			if (booleanSound) {
				WrongPlayer();
			}
			live--;
		}else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer3)){
			btnAnswer1.setBackgroundResource(R.drawable.btn_press_wrong);
			btnAnswer3.setBackgroundResource(R.drawable.btn_press_hover);
			//Animation Correct 
			animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
			btnAnswer3.startAnimation(animationSlidCorrect);
			if (booleanSound) {
				WrongPlayer();
			}
			live--;
		}else{
			btnAnswer1.setBackgroundResource(R.drawable.btn_press_wrong);
			btnAnswer4.setBackgroundResource(R.drawable.btn_press_hover);
			//Animation Correct 
			animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
			btnAnswer4.startAnimation(animationSlidCorrect);
			if (booleanSound) {
				WrongPlayer();
			}
			live--;
		}NextQuestion();
			break;
		case R.id.btnanswer2:
			phoneVibrator(); // invoke vibrator
			btnAnswer1.setEnabled(false);
        	btnAnswer2.setEnabled(false);
        	btnAnswer3.setEnabled(false);
        	btnAnswer4.setEnabled(false);
        	// Same pattern for slot B. If the stored answer matches none of the slots checked,
        	// slot D is highlighted as correct.
        	if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer2)) {
			MoneyGame();
			btnAnswer2.setBackgroundResource(R.drawable.btn_press_hover);
				if (booleanSound) {
					RightPlayer();
				}
			}else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer1)){
				btnAnswer1.setBackgroundResource(R.drawable.btn_press_hover);
				btnAnswer2.setBackgroundResource(R.drawable.btn_press_wrong);
				//Animation Correct 
				animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
				btnAnswer1.startAnimation(animationSlidCorrect);
				if (booleanSound) {
					WrongPlayer();
				}
				live--;
			}else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer3)){
				btnAnswer2.setBackgroundResource(R.drawable.btn_press_wrong);
				btnAnswer3.setBackgroundResource(R.drawable.btn_press_hover);
				//Animation Correct 
				animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
				btnAnswer3.startAnimation(animationSlidCorrect);
				if (booleanSound) {
					WrongPlayer();
				}
				live--;
			}else{
				btnAnswer2.setBackgroundResource(R.drawable.btn_press_wrong);
				btnAnswer4.setBackgroundResource(R.drawable.btn_press_hover);
				//Animation Correct 
				animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
				btnAnswer4.startAnimation(animationSlidCorrect);
				if (booleanSound) {
					WrongPlayer();
				}
				live--;
			}NextQuestion();
			break;
		case R.id.btnanswer3:
			phoneVibrator(); // invoke vibrator
			btnAnswer1.setEnabled(false);
        	btnAnswer2.setEnabled(false);
        	btnAnswer3.setEnabled(false);
        	btnAnswer4.setEnabled(false);
			// Same pattern for slot C. The fall-through case again highlights slot D.
			if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer3)) {
			MoneyGame();
			btnAnswer3.setBackgroundResource(R.drawable.btn_press_hover);
				if (booleanSound) {
					RightPlayer();
				}
			}else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer1)){
				btnAnswer3.setBackgroundResource(R.drawable.btn_press_wrong);
				btnAnswer1.setBackgroundResource(R.drawable.btn_press_hover);
				//Animation Correct 
				animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
				btnAnswer1.startAnimation(animationSlidCorrect);
				if (booleanSound) {
					WrongPlayer();
				}
				live--;
			}else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer2)){
				btnAnswer3.setBackgroundResource(R.drawable.btn_press_wrong);
				btnAnswer2.setBackgroundResource(R.drawable.btn_press_hover);
				//Animation Correct 
				animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
				btnAnswer2.startAnimation(animationSlidCorrect);
				if (booleanSound) {
					WrongPlayer();
				}
				live--;
			}else{
				btnAnswer3.setBackgroundResource(R.drawable.btn_press_wrong);
				btnAnswer4.setBackgroundResource(R.drawable.btn_press_hover);
				//Animation Correct 
				animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
				btnAnswer4.startAnimation(animationSlidCorrect);
				if (booleanSound) {
					WrongPlayer();
				}
				live--;
			}NextQuestion();
			break;
		case R.id.btnanswer4:
			phoneVibrator(); // invoke vibrator
			btnAnswer1.setEnabled(false);
        	btnAnswer2.setEnabled(false);
        	btnAnswer3.setEnabled(false);
        	btnAnswer4.setEnabled(false);
			// Same pattern for slot D. Here the fall-through case highlights slot C, because slot
			// D was already tested first.
			if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer4)) {
			MoneyGame();
			btnAnswer4.setBackgroundResource(R.drawable.btn_press_hover);
				if (booleanSound) {
					RightPlayer();
				}
			}else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer1)){
				btnAnswer4.setBackgroundResource(R.drawable.btn_press_wrong);
				btnAnswer1.setBackgroundResource(R.drawable.btn_press_hover);
				//Animation Correct 
				animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
				btnAnswer1.startAnimation(animationSlidCorrect);
				if (booleanSound) {
					WrongPlayer();
				}
				live--;
			}else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer2)){
				btnAnswer4.setBackgroundResource(R.drawable.btn_press_wrong);
				btnAnswer2.setBackgroundResource(R.drawable.btn_press_hover);
				//Animation Correct 
				animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
				btnAnswer2.startAnimation(animationSlidCorrect);
				if (booleanSound) {
					WrongPlayer();
				}
				live--;
			}else{
				btnAnswer4.setBackgroundResource(R.drawable.btn_press_wrong);
				btnAnswer3.setBackgroundResource(R.drawable.btn_press_hover);
				//Animation Correct 
				animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
				btnAnswer3.startAnimation(animationSlidCorrect);
				if (booleanSound) {
					WrongPlayer();
				}
				live--;
			}NextQuestion();
			break;
		// The view is marked as used and disabled before the flag check. help stays the value that
		// setQuestionView reads for later questions.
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
			// 50:50 can run once. Its flag drops to 0 right after hiding two slots.
			if (helpboom == 1) {
				FiftyPercentHelp();
				helpboom--;
			}
			break;
		case R.id.txt_callhelp:
			// The ringing sound plays before the help dialog opens. An exception from it is caught
			// so the dialog still appears.
			try {
				if (booleanSound) {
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
		default:
			break;
		}	
	}
	
		//Call Dialog
		 private void showDialog(){
		        //reset timer
			 if (booleanTime) {
				// The round's clock and pending tasks stop first, so nothing fires behind the
				// result dialog. The dialog rebuild timer stops too, so the dialog in use stays
				// fixed from here on.
				gameTimer.reset();
				countdownTimer.cancel();
			}
			waitTimer.cancel();
			waitTimer.purge();
			timerTaskDialogShow.cancel();
			timerTaskDialogShow.purge();
			phoneVibrator();
			// Saves this round's score as the last score; scorelastplay is 0 here, so the stored
			// value equals score. The result then depends only on the top prize: 100,000,000, from
			// question 15 or later, is the only pass.
			String score1 = String.valueOf(score);
			scorelastplay = 0;
			addScoreLastPlayToDatabase(scorelastplay+score);
			//get searshpreference
			scroreplay =prefs.getInt("SCORE_LEVEL1", 0);
			String getscore = String.valueOf(scroreplay);
			MyTextView viewscore = (MyTextView) customDialog.findViewById(R.id.txt_score);
				
			viewscore.setText(new KhmerRender().renderKhmer(score1)+ " $");
				
				MyTextView viewpassorfail = (MyTextView) customDialog.findViewById(R.id.txt_grade);
				// Example: 50,000,000 after question 14 is below the threshold, so fail_level_en
				// and the failed sound are used. 100,000,000 passes.
				if (score < 100000000) {
					viewpassorfail.setText(new KhmerRender().renderKhmer(getString(R.string.fail_level_en)));
					try {
						if (booleanSound) {
							FailedPlayer();
						}
					}catch (Exception e){
						e.printStackTrace();
					}
				}
				else {
					viewpassorfail.setText(new KhmerRender().renderKhmer(getString(R.string.pass_level_en)));
					try {
						if (booleanSound) {
							PerfectPlayer();
						}
					}catch (Exception e){
						e.printStackTrace();
					}
				}
				Button getReplay = (Button)customDialog.findViewById(R.id.btn_replay);
				// finish followed by startActivity(getIntent()) starts the round again in a fresh
				// instance, so lives, helps, qid and the score all start over.
				getReplay.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (booleanSound) {
							PopUpPlayer();
						}
						customDialog.dismiss();
						finish();
		                startActivity(getIntent());
		                overridePendingTransition(R.anim.alpha,R.anim.alpha);  
					}
				});
					 
				Button getCancel = (Button)customDialog.findViewById(R.id.btn_home);
				// Dismisses the dialog, stops any timers still running and closes the activity.
				// Exceptions from the cleanup are printed so that finish is still reached.
				getCancel.setOnClickListener(new View.OnClickListener() {
					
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
						 }catch (Exception e){
							 e.printStackTrace();
						 }
		                finish();
					}
				});
				
				Button getFacebook = (Button)customDialog.findViewById(R.id.btn_fb);
				// Opens PostToWall on top of this screen; the result dialog stays open underneath.
				getFacebook.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (booleanSound) {
							PopUpPlayer();
						}
						try {
							Intent intent = new Intent(getApplicationContext() , PostToWall.class);
							startActivity(intent);
						}catch (Exception e){
							e.printStackTrace();
						}
					}
				});
			customDialog.show();
		}
	    // resume Dialog
	    private void showDialogResume(){
		    //reset timer
			if (booleanTime) {
				// Pause dialog, reached from the back key or onPause. Both paths require
				// pauseEnabled, which is set only when timing is on, so the guarded cancels always
				// run here.
				countdownTimer.cancel();
				waitTimer.cancel();
				waitTimer.purge();
				timerTaskDialogShow.cancel();
				timerTaskDialogShow.purge();
			}
		    
			phoneVibrator();
			try {
				if (booleanSound) {
					GamerOverPlayer();
				}
			}catch (Exception e){
				e.printStackTrace();
			}
			TextView btnResume =(TextView)customDialogResume.findViewById(R.id.btn_resum);
			btnResume.setText(new KhmerRender().renderKhmer(getString(R.string.resum_game_en)));
			// Restarts the clock from resumeTimer, enables all four answers again and resets their
			// backgrounds. pauseEnabled stays true, so the back key can pause again.
			btnResume.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					customDialogResume.dismiss();
					if (booleanSound) {
						PopUpPlayer();
					}
					if (booleanTime) {
						setupCountDownResume();
						countdownTimer.start();
					}
					onResume();//call method onResume();
					btnAnswer1.clearAnimation();
					btnAnswer2.clearAnimation();
					btnAnswer3.clearAnimation();
					btnAnswer4.clearAnimation();
					//set enable button when clear animation
					btnAnswer1.setEnabled(true);
			        btnAnswer2.setEnabled(true);
			        btnAnswer3.setEnabled(true);
			        btnAnswer4.setEnabled(true);
			        buttonClearBackground();
			        
				}
			});
			
			TextView btnRestart =(TextView)customDialogResume.findViewById(R.id.btn_restart);
			btnRestart.setText(new KhmerRender().renderKhmer(getString(R.string.restart_game_en)));
			// Restarts the round in a fresh instance, the same way as the result dialog's replay
			// button.
			btnRestart.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (booleanSound) {
						PopUpPlayer();
					}
					customDialogResume.dismiss();
					finish();
		            startActivity(getIntent());
		            overridePendingTransition(R.anim.alpha,R.anim.alpha);  
				}
			});
			
			TextView btnFinish =(TextView)customDialogResume.findViewById(R.id.btn_finish);
			btnFinish.setText(new KhmerRender().renderKhmer(getString(R.string.leave_game_en)));
			// Ends the game from the pause dialog. With sound off, the held player is reset
			// instead of the pop-up sound being played.
			btnFinish.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						if ((customDialogResume != null) && customDialogResume.isShowing()) {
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
					}catch (Exception e){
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
	     * Maps the question number to a fixed prize ladder and shows it in the point label. For
	     * example, a correct answer on question 4 sets score to 50,000 and the label to "50,000".
	     * Numbers from 15 up fall to the last branch.
	     */
	    private void MoneyGame(){
	    	score = 0;
	    	String money = "";
	    	if (currentquestionnumb == 1) {
	    		score+=10000;
	    		money = "10,000";
	    	}
	    	else if (currentquestionnumb == 2) {
	    		score+=20000;
	    		money = "20,000";
	    	}
	    	else if (currentquestionnumb == 3) {
	    		score+=30000;
	    		money = "30,000";
	    	}
	    	else if (currentquestionnumb == 4) {
	    		score+=50000;
	    		money = "50,000";
	    	}
	    	else if (currentquestionnumb == 5) {
	    		score+=100000;
	    		money = "100,000";
	    	}
	    	else if (currentquestionnumb == 6) {
	    		score+=200000;
	    		money = "200,000";
	    	}
	    	else if (currentquestionnumb == 7) {
	    		score+=400000;
	    		money = "400,000";
	    	}
	    	else if (currentquestionnumb == 8) {
	    		score+=800000;
	    		money = "800,000";
	    	}
	    	else if (currentquestionnumb == 9) {
	    		score+=1600000;
	    		money = "1,600,000";
	    	}
	    	else if (currentquestionnumb == 10) {
	    		score+=3200000;
	    		money = "3,200,000";
	    	}
	    	else if (currentquestionnumb == 11) {
	    		score+=6400000;
	    		money = "6,400,000";
	    	}
	    	else if (currentquestionnumb == 12) {
	    		score+=12500000;
	    		money = "12,500,000";
	    	}
	    	else if (currentquestionnumb == 13) {
	    		score+=25000000;
	    		money = "25,000,000";
	    	}
	    	else if (currentquestionnumb == 14) {
	    		score+=50000000;
	    		money = "50,000,000";
	    	}
	    	else {
	    		score+=100000000;
	    		money = "100,000,000";
	    	}
	    	tvPoint.setText(new KhmerRender().renderKhmer(getString(R.string.point_en)+":"+money) + " $");
	    }
	    //50 percent Help
		private void FiftyPercentHelp(){
			// Plays the boom sound, then hides two slots that do not hold the answer. INVISIBLE
			// views receive no touches, so the hidden answers cannot be tapped while they stay
			// enabled.
			try{
				if (booleanSound) {
					BoomPlayer();
				}
			}
			catch (Exception e){
				e.printStackTrace();
			}
			// Hides two buttons that do not hold the answer and leaves the correct one plus one
			// other. Correct A leaves A and D. B leaves B and D. C leaves B and C. D leaves B and
			// D. Hidden buttons become visible again in NextQuestion.
			if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer1)) {
				btnAnswer2.setVisibility(View.INVISIBLE);
				btnAnswer3.setVisibility(View.INVISIBLE);
			}
			else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer2)) {
				btnAnswer1.setVisibility(View.INVISIBLE);
				btnAnswer3.setVisibility(View.INVISIBLE);
			}
			else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer3)) {
				btnAnswer1.setVisibility(View.INVISIBLE);
				btnAnswer4.setVisibility(View.INVISIBLE);	
			}
			else {
				btnAnswer1.setVisibility(View.INVISIBLE);
				btnAnswer3.setVisibility(View.INVISIBLE);
			}
		}
		//public audience help
		private void showDialogVisitorHelp(){
			// Stops the clock and pending tasks and plays the sound the pause dialog also uses. It
			// then fills four percentage rows with string and drawable pairs, chosen by which slot
			// holds the answer and by a random variant. Closing the dialog resumes the clock from
			// resumeTimer.
			if (booleanTime){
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
			MyTextView btnVisitor = (MyTextView)customDialogVisitorHelp.findViewById(R.id.btn_return_visitor);
			btnVisitor.setText(new KhmerRender().renderKhmer(getString(R.string.return_back_en)));
			// On return the answers' animations are cleared, and they are enabled and given the
			// default background again. Answers hidden by 50:50 stay hidden.
			btnVisitor.setOnClickListener(new View.OnClickListener() {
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
					onResume();//call method onResume();
					btnAnswer1.clearAnimation();
					btnAnswer2.clearAnimation();
					btnAnswer3.clearAnimation();
					btnAnswer4.clearAnimation();
					//set enable button when clear animation
					btnAnswer1.setEnabled(true);
			        btnAnswer2.setEnabled(true);
			        btnAnswer3.setEnabled(true);
			        btnAnswer4.setEnabled(true);
			        buttonClearBackground();
			        
				}
			});	
			
			TextView txtA =(TextView)customDialogVisitorHelp.findViewById(R.id.txt_a);
			TextView txtB =(TextView)customDialogVisitorHelp.findViewById(R.id.txt_b);
			TextView txtC =(TextView)customDialogVisitorHelp.findViewById(R.id.txt_c);
			TextView txtD =(TextView)customDialogVisitorHelp.findViewById(R.id.percent_d);
			ImageView txtimageA =(ImageView)customDialogVisitorHelp.findViewById(R.id.image_a_percent);
			ImageView txtimageB =(ImageView)customDialogVisitorHelp.findViewById(R.id.image_b_percent);
			ImageView txtimageC =(ImageView)customDialogVisitorHelp.findViewById(R.id.image_c_percent);
			ImageView txtimageD =(ImageView)customDialogVisitorHelp.findViewById(R.id.image_d_percent);
			
			MyTextView helperTitle = (MyTextView) customDialogVisitorHelp.findViewById(R.id.txt_visitor_help_title);
			helperTitle.setText(new KhmerRender().renderKhmer(getString(R.string.visitor_help_en)));
			
			// randomA (0–2) chooses how the other rows are filled when A or B is correct. randomB
			// (0–3) does the same when C or D is correct; the correct row always gets 95 %.
			Random random = new Random();
			int randomA = random.nextInt(3);
			int randomB = random.nextInt(4);
			
			// Trace: with the answer on slot A and randomA at 1, A gets ninetyfive_percent, B
			// fifteenfive_percent, C sixty_percent and D fourty_percent, each shown with its
			// matching drawable.
			if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer1)) {
				txtA.setText(getString(R.string.ninetyfive_percent));
				txtimageA.setBackgroundResource(R.drawable.percent);
				if (randomA == 0) {
					txtB.setText(getString(R.string.ninety_percent));
					txtC.setText(getString(R.string.twenty_percent));
					txtD.setText(getString(R.string.fourty_percent));	
					txtimageB.setBackgroundResource(R.drawable.ninetypercent);
					txtimageC.setBackgroundResource(R.drawable.twenty);
					txtimageD.setBackgroundResource(R.drawable.fourtypercent);
				}
				else if (randomA == 1) {
					txtB.setText(getString(R.string.fifteenfive_percent));
					txtC.setText(getString(R.string.sixty_percent));
					txtD.setText(getString(R.string.fourty_percent));
					txtimageB.setBackgroundResource(R.drawable.fifteenpercent);
					txtimageC.setBackgroundResource(R.drawable.sixtypercent);
					txtimageD.setBackgroundResource(R.drawable.fourtypercent);
				}
				else if (randomA == 2) {
					txtB.setText(getString(R.string.ninety_percent));
					txtC.setText(getString(R.string.eighty_percent));
					txtD.setText(getString(R.string.seventy_percent));
					txtimageB.setBackgroundResource(R.drawable.ninetypercent);
					txtimageC.setBackgroundResource(R.drawable.eightypercent);
					txtimageD.setBackgroundResource(R.drawable.seventypercent);
				}
				
				
				
			}
			else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer2)) {
				txtB.setText(getString(R.string.eighty_percent));
				txtimageB.setBackgroundResource(R.drawable.eightypercent);
				if (randomA == 0) {
					txtA.setText(getString(R.string.seventy_percent));
					txtC.setText(getString(R.string.twenty_percent));
					txtD.setText(getString(R.string.fourty_percent));
					txtimageA.setBackgroundResource(R.drawable.seventypercent);
					txtimageC.setBackgroundResource(R.drawable.twenty);
					txtimageD.setBackgroundResource(R.drawable.fourtypercent);
				}
				else if (randomA == 1) {
					txtA.setText(getString(R.string.fifteenfive_percent));
					txtC.setText(getString(R.string.sixty_percent));
					txtD.setText(getString(R.string.fourty_percent));
					txtimageA.setBackgroundResource(R.drawable.fifteenpercent);
					txtimageC.setBackgroundResource(R.drawable.sixtypercent);
					txtimageD.setBackgroundResource(R.drawable.fourtypercent);
				}
				else if (randomA == 2) {
					txtA.setText(getString(R.string.ten_percent));
					txtC.setText(getString(R.string.twenty_percent));
					txtD.setText(getString(R.string.fourty_percent));	
					txtimageA.setBackgroundResource(R.drawable.tenpercent);
					txtimageC.setBackgroundResource(R.drawable.twenty);
					txtimageD.setBackgroundResource(R.drawable.fourtypercent);
				}
			}
			else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer3)) {
				if (randomB == 0) {
					txtA.setText(getString(R.string.twenty_percent));
					txtB.setText(getString(R.string.ninety_percent));
					txtC.setText(getString(R.string.ninetyfive_percent));
					txtD.setText(getString(R.string.fourty_percent));
					txtimageA.setBackgroundResource(R.drawable.twenty);
					txtimageB.setBackgroundResource(R.drawable.ninetypercent);
					txtimageC.setBackgroundResource(R.drawable.percent);
					txtimageD.setBackgroundResource(R.drawable.fourtypercent);
				}
				else if (randomB == 1) {
					txtA.setText(getString(R.string.eighty_percent));
					txtB.setText(getString(R.string.twenty_percent));				
					txtC.setText(getString(R.string.ninetyfive_percent));
					txtD.setText(getString(R.string.sixty_percent));
					txtimageA.setBackgroundResource(R.drawable.eightypercent);
					txtimageB.setBackgroundResource(R.drawable.twenty);
					txtimageC.setBackgroundResource(R.drawable.percent);
					txtimageD.setBackgroundResource(R.drawable.sixtypercent);
				}
				else if (randomB == 2) {
					txtA.setText(getString(R.string.eighty_percent));
					txtB.setText(getString(R.string.ninety_percent));
					txtC.setText(getString(R.string.ninetyfive_percent));
					txtD.setText(getString(R.string.fourty_percent));
					txtimageA.setBackgroundResource(R.drawable.eightypercent);
					txtimageB.setBackgroundResource(R.drawable.ninetypercent);
					txtimageC.setBackgroundResource(R.drawable.percent);
					txtimageD.setBackgroundResource(R.drawable.fourtypercent);
				}
				else if (randomB == 3) {
					txtA.setText(getString(R.string.seventy_percent));
					txtB.setText(getString(R.string.ninety_percent));
					txtC.setText(getString(R.string.ninetyfive_percent));
					txtD.setText(getString(R.string.twenty_percent));
					txtimageA.setBackgroundResource(R.drawable.seventypercent);
					txtimageB.setBackgroundResource(R.drawable.ninetypercent);
					txtimageC.setBackgroundResource(R.drawable.percent);
					txtimageD.setBackgroundResource(R.drawable.twenty);
				}
			}
			else {
				if (randomB == 0) {
					txtA.setText(getString(R.string.fourty_percent));
					txtB.setText(getString(R.string.ninety_percent));
					txtC.setText(getString(R.string.twenty_percent));
					txtD.setText(getString(R.string.ninetyfive_percent));
					txtimageA.setBackgroundResource(R.drawable.fourtypercent);
					txtimageB.setBackgroundResource(R.drawable.ninetypercent);
					txtimageC.setBackgroundResource(R.drawable.twenty);
					txtimageD.setBackgroundResource(R.drawable.percent);
				}
				else if (randomB == 1) {							
					txtA.setText(getString(R.string.eighty_percent));
					txtB.setText(getString(R.string.ten_percent));
					txtC.setText(getString(R.string.twenty_percent));
					txtD.setText(getString(R.string.ninetyfive_percent));
					txtimageA.setBackgroundResource(R.drawable.eightypercent);
					txtimageB.setBackgroundResource(R.drawable.tenpercent);
					txtimageC.setBackgroundResource(R.drawable.twenty);
					txtimageD.setBackgroundResource(R.drawable.percent);
				}
				else if (randomB == 2) {
					txtA.setText(getString(R.string.eighty_percent));
					txtB.setText(getString(R.string.ten_percent));
					txtC.setText(getString(R.string.fourty_percent));
					txtD.setText(getString(R.string.ninetyfive_percent));
					txtimageA.setBackgroundResource(R.drawable.eightypercent);
					txtimageB.setBackgroundResource(R.drawable.tenpercent);
					txtimageC.setBackgroundResource(R.drawable.fourtypercent);
					txtimageD.setBackgroundResource(R.drawable.percent);
				}
				else if (randomB == 3) {
					txtA.setText(getString(R.string.seventy_percent));
					txtB.setText(getString(R.string.fifteenfive_percent));
					txtC.setText(getString(R.string.twenty_percent));
					txtD.setText(getString(R.string.ninetyfive_percent));
					txtimageA.setBackgroundResource(R.drawable.seventypercent);
					txtimageB.setBackgroundResource(R.drawable.fifteenpercent);
					txtimageC.setBackgroundResource(R.drawable.twenty);
					txtimageD.setBackgroundResource(R.drawable.percent);
				}
			}
			customDialogVisitorHelp.show();
		}
		//public Call help
		private void showDialogCallHelp(){
			// Stops the clock and pending tasks, then offers nine caller images. Each closes this
			// dialog and passes its own number, 1 to 9, to showDialogAnserCall. The clock stays
			// stopped until the answer dialog is closed.
			if (booleanTime) {
				countdownTimer.cancel();
				
			}
			waitTimer.cancel();
			waitTimer.purge();
			timerTaskDialogShow.cancel();
			timerTaskDialogShow.purge();
			
			phoneVibrator();
			MyTextView helperCallTitle = (MyTextView)customDialogCallHelp.findViewById(R.id.txt_call_help_title);
			helperCallTitle.setText(new KhmerRender().renderKhmer(getString(R.string.call_help_en)));
			ImageView callPeople1 = (ImageView)customDialogCallHelp.findViewById(R.id.chun_nath);
			callPeople1.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					customDialogCallHelp.dismiss();
					int personCall = 1;
					showDialogAnserCall(personCall);
				}
			});
			ImageView callPeople2 = (ImageView)customDialogCallHelp.findViewById(R.id.sin_sisamuth);
			callPeople2.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					customDialogCallHelp.dismiss();
					int personCall = 2;
					showDialogAnserCall(personCall);
				}
			});
			ImageView callPeople3 = (ImageView)customDialogCallHelp.findViewById(R.id.kev_sarath);
			callPeople3.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					customDialogCallHelp.dismiss();
					int personCall = 3;
					showDialogAnserCall(personCall);
				}
			});
			ImageView callPeople4 = (ImageView)customDialogCallHelp.findViewById(R.id.ros_sereysothea);
			callPeople4.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					customDialogCallHelp.dismiss();
					int personCall = 4;
					showDialogAnserCall(personCall);
				}
			});
			ImageView callPeople5 = (ImageView)customDialogCallHelp.findViewById(R.id.pen_ron);
			callPeople5.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					customDialogCallHelp.dismiss();
					int personCall = 5;
					showDialogAnserCall(personCall);
				}
			});		
			ImageView callPeople6 = (ImageView)customDialogCallHelp.findViewById(R.id.huy_meas);
			callPeople6.setOnClickListener(new View.OnClickListener() {		
				@Override
				public void onClick(View v) {
					customDialogCallHelp.dismiss();
					int personCall = 6;
					showDialogAnserCall(personCall);
				}
			});
			
			ImageView callPeople7 = (ImageView)customDialogCallHelp.findViewById(R.id.btn_itsnossnea);
			callPeople7.setOnClickListener(new View.OnClickListener() {		
				@Override
				public void onClick(View v) {
					customDialogCallHelp.dismiss();
					int personCall = 7;
					showDialogAnserCall(personCall);
				}
			});
			
			ImageView callPeople8 = (ImageView)customDialogCallHelp.findViewById(R.id.btn_baracheykrobtes);
			callPeople8.setOnClickListener(new View.OnClickListener() {		
				@Override
				public void onClick(View v) {
					customDialogCallHelp.dismiss();
					int personCall = 8;
					showDialogAnserCall(personCall);
				}
			});
			
			ImageView callPeople9 = (ImageView)customDialogCallHelp.findViewById(R.id.btn_kompolmonos);
			callPeople9.setOnClickListener(new View.OnClickListener() {		
				@Override
				public void onClick(View v) {
					customDialogCallHelp.dismiss();
					int personCall = 9;
					showDialogAnserCall(personCall);
				}
			});
			
			customDialogCallHelp.show();
		}
		//public AnserCall
		private void showDialogAnserCall(int caller){
			// Repeats the stops made by showDialogCallHelp, plays the pick-up sound, and shows the
			// chosen caller's picture along with the letter of the slot holding the answer. Any
			// caller number other than 1–8 shows the last picture.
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
					PickUpPlayer();					
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			MyTextView btnClose = (MyTextView)customDialogAnswerCall.findViewById(R.id.btn_close_call_answer);
			btnClose.setText(new KhmerRender().renderKhmer(getString(R.string.close_call_en)));
			btnClose.setOnClickListener(new View.OnClickListener() {
				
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
					onResume();//call method onResume();
					btnAnswer1.clearAnimation();
					btnAnswer2.clearAnimation();
					btnAnswer3.clearAnimation();
					btnAnswer4.clearAnimation();
					//set enable button when clear animation
					btnAnswer1.setEnabled(true);
			        btnAnswer2.setEnabled(true);
			        btnAnswer3.setEnabled(true);
			        btnAnswer4.setEnabled(true);
			        buttonClearBackground();
				}
			});
			
			MyTextView close = (MyTextView)customDialogAnswerCall.findViewById(R.id.txt_answercall_title);
			close.setText(new KhmerRender().renderKhmer(getString(R.string.call_help_en)));
			
			
			MyTextView answer = (MyTextView)customDialogAnswerCall.findViewById(R.id.txt_answer_call);
			ImageView callName = (ImageView)customDialogAnswerCall.findViewById(R.id.image_call_name);
			if (caller == 1) {
				callName.setBackgroundResource(R.drawable.beysachko_en);
			}
			else if (caller == 2) {
				callName.setBackgroundResource(R.drawable.borosortlet_en);
			}
			else if (caller == 3) {
				callName.setBackgroundResource(R.drawable.kompolnaksomtean_en);
			}
			else if (caller == 4) {
				callName.setBackgroundResource(R.drawable.nisetpdachsongkha_en);
			}
			else if (caller == 5) {
				callName.setBackgroundResource(R.drawable.tangpuhou_en);
			}
			else if (caller == 6) {
				callName.setBackgroundResource(R.drawable.superman);
			}
			else if (caller == 7) {
				callName.setBackgroundResource(R.drawable.itsmossnea_en);
			}
			else if (caller == 8) {
				callName.setBackgroundResource(R.drawable.boracheykrobtes_en);
			}else {
				callName.setBackgroundResource(R.drawable.kompolmnos_en);
			}
			//check answer
			if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer1)) {
				answer.setText(new KhmerRender().renderKhmer("A "+getString(R.string.right_answer_en)));
			}
			else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer2)) {
				answer.setText(new KhmerRender().renderKhmer("B "+getString(R.string.right_answer_en)));
			}
			else if (currentquestion.getANSWER().trim().equalsIgnoreCase(answer3)) {
				answer.setText(new KhmerRender().renderKhmer("C "+getString(R.string.right_answer_en)));
			}
			else {
				answer.setText(new KhmerRender().renderKhmer("D "+getString(R.string.right_answer_en)));
			}
			
			customDialogAnswerCall.show();
		}
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// Back is always consumed. pauseEnabled becomes true only when the countdown starts, so
			// with the time option off back never opens the pause dialog.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				//back only opens the pause dialog while a question's countdown runs
				if (pauseEnabled) {
					exitApp();
				}
			return true;
			}
		// Keys other than back get the default handling.
		return super.onKeyDown(keyCode, event);
		}
		/**
		 * Shared by the back key and onPause. It opens the pause dialog, which stops the clock and
		 * the pending tasks.
		 */
		private void exitApp(){
			showDialogResume(); //Show dialog when user click back
	}
}
