/*
 * Runs one round of up to fifteen multiple-choice questions as an Android activity.
 * setQuestionView loads question n from the nth database helper and shuffles its four options onto
 * the answer buttons. After 2800 ms it enables input and, in timed mode, starts a 30-second
 * countdown. onClick grades a tap, and NextQuestion waits WAIT_TIME before showing the next
 * question or, once qid or live reaches 0, the end dialog. score holds only the prize of the last
 * correct answer and is kept in SharedPreferences as a best score. Three one-use helps and the
 * pause dialog stop the countdown and later restart it from resumeTimer, while a one-second Timer
 * rebuilds the five dialogs until a dialog method cancels it.
 */
package com.valvirel.khmerquizgame;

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
import com.valvirel.databasekh.DatabaseHelper;
import com.valvirel.databasekh.DatabaseHelperLevel10;
import com.valvirel.databasekh.DatabaseHelperLevel11;
import com.valvirel.databasekh.DatabaseHelperLevel12;
import com.valvirel.databasekh.DatabaseHelperLevel13;
import com.valvirel.databasekh.DatabaseHelperLevel14;
import com.valvirel.databasekh.DatabaseHelperLevel15;
import com.valvirel.databasekh.DatabaseHelperLevel2;
import com.valvirel.databasekh.DatabaseHelperLevel3;
import com.valvirel.databasekh.DatabaseHelperLevel4;
import com.valvirel.databasekh.DatabaseHelperLevel5;
import com.valvirel.databasekh.DatabaseHelperLevel6;
import com.valvirel.databasekh.DatabaseHelperLevel7;
import com.valvirel.databasekh.DatabaseHelperLevel8;
import com.valvirel.databasekh.DatabaseHelperLevel9;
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

public class GameKhmerQuizGameKh extends AppCompatActivity implements OnClickListener{
	
	/**
	 * The answer and help controls are MyTextView views used as clickable buttons; tvTime shows
	 * the countdown and tvPoint the current prize.
	 */
	private MyTextView btnAnswer1,btnAnswer2,btnAnswer3,btnAnswer4,tvquestion,tvTime,tvPoint,tvHelping;
	private MyTextView btnVisitor,btnHalfHelp,btnHelpCall;
	/**
	 * The question on screen; grading, the 50:50 help and both dialog helps all compare its
	 * getANSWER() with answer1 to answer4.
	 */
	private Question currentquestion;
	/**
	 * Replaced on every setQuestionView call with the full list from that question number's
	 * helper.
	 */
	List<Question> quesList;
	
	private GameTimer gameTimer;
	private CountDownTimer countdownTimer;
	/**
	 * Number of the question on screen, 1-based once setQuestionView has incremented it; it picks
	 * both the helper in setQuestionView and the prize in MoneyGame.
	 */
	int currentquestionnumb = 0;
	private DatabaseHelper databaseHelper ;
	private DatabaseHelperLevel2 databaseHelper2;
	private DatabaseHelperLevel3 databaseHelper3;
	private DatabaseHelperLevel4 databaseHelper4;
	private DatabaseHelperLevel5 databaseHelper5;
	private DatabaseHelperLevel6 databaseHelper6;
	private DatabaseHelperLevel7 databaseHelper7;
	private DatabaseHelperLevel8 databaseHelper8;
	private DatabaseHelperLevel9 databaseHelper9;
	private DatabaseHelperLevel10 databaseHelper10;
	private DatabaseHelperLevel11 databaseHelper11;
	private DatabaseHelperLevel12 databaseHelper12;
	private DatabaseHelperLevel13 databaseHelper13;
	private DatabaseHelperLevel14 databaseHelper14;
	private DatabaseHelperLevel15 databaseHelper15;

	/**
	 * qid counts questions left and starts at 15; live starts at 1, so one wrong answer ends the
	 * round; help, helpboom and helpcall are one-use counters for the visitor, 50:50 and call
	 * helps; scroreplay holds the best score read back from prefs.
	 */
	private int score=0,scroreplay,scorelastplay,qid=15,live =1,help=1,helpboom=1,helpcall=1;
	/**
	 * Trimmed option text shown on buttons 1 to 4 in that order; every correctness check compares
	 * the answer string against these, not against option letters.
	 */
	private String answer1,answer2,answer3,answer4;
	/**
	 * Settings read once in onCreate: sound, vibration, timed mode, and whether the end-of-round
	 * interstitial is still due.
	 */
	private boolean booleanSound,booleanVibrator,booleanTime,booleanshowAd;
	private Animation animSlideButton=null, animSlideButton1=null, animSlideButton2=null, animSlideButton3=null, 
					animationSlidQuestion=null,animationSlidCorrect=null;
	/**
	 * Created by the initDialogShow tick, so all five are null for the first 1000 ms after
	 * onCreate.
	 */
	private Dialog customDialog=null, customDialogResume=null, customDialogVisitorHelp=null, customDialogCallHelp=null, customDialogAnswerCall=null; 	
	private SharedPreferences 				prefs;
	private Vibrator 						vibrate;
	private SharedPreferenceSave 			sharedPreferenceSave;
	/**
	 * Holds the current delayed step: enabling input after 2800 ms, the next question after
	 * WAIT_TIME, or the interstitial after 400 ms. A cancelled java.util.Timer can't schedule
	 * again, so each step gets a new Timer.
	 */
	private Timer 							waitTimer;
	private MediaPlayer 					mediaPlayer;
	private final String TAG = GameKhmerQuizGameKh.class.getSimpleName();
	/**
	 * Feedback pause in milliseconds between a graded tap and the next question or the end dialog.
	 */
	private static final int WAIT_TIME = 3000;
	private AdView mAdView;
	private InterstitialAd mInterstitialAd;
	private Timer timerTaskDialogShow;
	
	/**
	 * Order matters: init binds the views that setQuestionView writes to, and showAnimation runs
	 * after setQuestionView so its disabling of the buttons comes before the 2800 ms task that
	 * enables them. countdownTimer and gameTimer stay null when the timer option is off, which is
	 * why every later use of them sits behind a booleanTime check.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initDialogShow();
		setContentView(R.layout.activity_main);
		mediaPlayer = new MediaPlayer();
		sharedPreferenceSave = new SharedPreferenceSave();
		// Settings and scores share the MyPrefsFile store; mode 0 is MODE_PRIVATE, the same mode
		// the score writers use. Each toggle defaults to true when its key was never written.
		prefs 				= getSharedPreferences("MyPrefsFile", 0);
		booleanSound 		= prefs.getBoolean("toggleButton", true);
		booleanVibrator 	= prefs.getBoolean("toggleButtonVibrator", true);
		booleanTime 		= prefs.getBoolean("toggleButtonTime", true);
		// Only the end path in NextQuestion writes this key back as false, so a later launch of
		// this screen reads false and skips that ad.
		booleanshowAd		= prefs.getBoolean("ShowAdLevel1", true);
		scorelastplay       = prefs.getInt("addscorelastplay", 0);
			scorelastplay = 0;
		if (booleanSound) {
			mediaPlayer.release();
		}
		if (booleanTime) {
			gameTimer = new GameTimer(GameKhmerQuizGameKh.this);
			setupCountDown();
		}
		init();
		setQuestionView();
		setEventListener();
		showAnimation();
		vibrate = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);//Phone Vibrator
		showInstitialAd();
		// Initialize the Mobile Ads SDK.
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {

			}
		});
		// The layout's own banner is requested here; the listener reacts only to a successful
		// load, by calling showbannerad.
		mAdView  = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		mAdView.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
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
			public void onAdLoaded() {
				showbannerad();
			}

			@Override
			public void onAdClicked() {
				// Code to be executed when the user clicks on an ad.
			}
		});

	}
	/**
	 * Builds a standalone banner AdView with the standard BANNER size and the ad unit taken from
	 * the adUnitid string.
	 */
	private void showbannerad(){
		//Show Banner
		AdView bannerAdView = new AdView(this);
		bannerAdView.setAdSize(AdSize.BANNER);
		bannerAdView.setAdUnitId(getString(R.string.adUnitid));

	}
	//One time Open Ads
	private void showInstitialAd(){
		// Initialize the Mobile Ads SDK.
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {

			}
		});
		// Requests one interstitial for the interstitial_adm unit. The callback stores it on
		// success and clears it on failure, so mInterstitialAd is non-null only after a successful
		// load.
		AdRequest adRequest;
		adRequest = new AdRequest.Builder().build();

		InterstitialAd.load(this, getString(R.string.interstitial_adm), adRequest, new      InterstitialAdLoadCallback() {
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
	// Show InstitialAd
	public void displayInterstitial() {
		// Shows the ad only if the load started in showInstitialAd has succeeded; otherwise it
		// logs and the game goes on without an ad.
		if (mInterstitialAd != null) {
			mInterstitialAd.show(GameKhmerQuizGameKh.this);
		} else {
			Log.d("TAG", "The interstitial ad wasn't ready yet.");
		}
	}
	
	/**
	 * Every second, starting after 1000 ms, this rebuilds all five dialogs and reapplies
	 * fullscreen to the window. Each dialog-showing method cancels this Timer before showing. From
	 * then on the last-built dialogs are reused and their listeners are set again on each show,
	 * and a cancelled Timer can't be restarted for the rest of this activity.
	 */
	private void initDialogShow(){
		
        //Build the dialogs every second until the timer is cancelled
		timerTaskDialogShow = new Timer();
		timerTaskDialogShow.scheduleAtFixedRate(new TimerTask() {
			
			@Override
			public void run() {
				// Timer tasks run on a background thread, while dialogs and window flags must be
				// handled on the main thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// A rebuild now would overwrite the field with a new, unshown Dialog and
						// lose the reference to the visible one, so the tick is skipped.
						if (dialogOpen()) {
							return;
						}
						getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
						customDialog = new Dialog(GameKhmerQuizGameKh.this, R.style.ThemeDialogCustom);
						customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						customDialog.setCancelable(false);//When User touch outside Activity, it will is not dissmiss
						customDialog.setContentView(R.layout.message_popup);
						//Resume Dialog
						customDialogResume = new Dialog(GameKhmerQuizGameKh.this, R.style.ThemeDialogCustom);
						customDialogResume.requestWindowFeature(Window.FEATURE_NO_TITLE);
						customDialogResume.setCancelable(false);//When User touch outside Activity, it will is not dissmiss
						customDialogResume.setContentView(R.layout.resume_popup);
						//HelpVisitor_Call Dialog
						customDialogVisitorHelp = new Dialog(GameKhmerQuizGameKh.this, R.style.ThemeDialogCustom);
						customDialogVisitorHelp.requestWindowFeature(Window.FEATURE_NO_TITLE);
						customDialogVisitorHelp.setCancelable(false);//When User touch outside Activity, it will is not dissmiss
						customDialogVisitorHelp.setContentView(R.layout.visitor_popup);
						//CallHelp Dialog
						customDialogCallHelp = new Dialog(GameKhmerQuizGameKh.this, R.style.ThemeDialogCustom);
						customDialogCallHelp.requestWindowFeature(Window.FEATURE_NO_TITLE);
						customDialogCallHelp.setCancelable(false);//When User touch outside Activity, it will is not dissmiss
						customDialogCallHelp.setContentView(R.layout.help_call_popup);
						//AnswerCallHelp Dialog
						customDialogAnswerCall = new Dialog(GameKhmerQuizGameKh.this, R.style.ThemeDialogCustom);
						customDialogAnswerCall.requestWindowFeature(Window.FEATURE_NO_TITLE);
						customDialogAnswerCall.setCancelable(false);//When User touch outside Activity, it will is not dissmiss
						customDialogAnswerCall.setContentView(R.layout.answer_call_popup);
					}
				});
			}
		}, 1000, 1000);
	}

	/** Whether one of the five dialogs is shown. */
	private boolean dialogOpen() {
		// Testing customDialog alone for null is enough because each tick creates all five
		// together; before the first tick this returns false.
		return customDialog != null && (customDialog.isShowing() || customDialogResume.isShowing()
				|| customDialogVisitorHelp.isShowing() || customDialogCallHelp.isShowing()
				|| customDialogAnswerCall.isShowing());
	}
	
	/**
	 * MediaPlayer.create returns null when the resource can't be opened. The try here logs that
	 * case instead of crashing. create returns the player already prepared, so it is started at
	 * once. The completion listener releases each player, and mediaPlayer only points at the
	 * latest one created.
	 */
	private void StartUpQuestion(){
		try{
		mediaPlayer = MediaPlayer.create(this, R.raw.start_q);
		mediaPlayer.start();
		mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
		    public void onPrepared(MediaPlayer player) {
		    player.start();
		    }
		});
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
		    public void onCompletion(MediaPlayer player) {
		    player.reset();
		    player.release();
		    }
		});
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Every sound method below uses this pattern: a new, already prepared player is started at
	 * once and mediaPlayer is repointed to it. The completion listener resets and releases that
	 * same player. Each call makes its own player, so two sounds can overlap, and none has its own
	 * try, so a failed create reaches the caller.
	 */
	private void WrongPlayer(){
		mediaPlayer = MediaPlayer.create(this, R.raw.wrong);
		mediaPlayer.start();
		mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
		    public void onPrepared(MediaPlayer player) {
		    player.start();
		    }
		});
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
		    public void onCompletion(MediaPlayer player) {
		    player.reset();
		    player.release();
		    }
		});
		
	}
	
	private void RightPlayer(){
		mediaPlayer = MediaPlayer.create(this, R.raw.correct);
		mediaPlayer.start();
		mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
		    public void onPrepared(MediaPlayer player) {
		    player.start();
		    }
		});
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
		    public void onCompletion(MediaPlayer player) {
		    player.reset();
		    player.release();
		    }
		});
	}
	//call when user click btnHelpCall
	private void CallPlayer(){
		mediaPlayer = MediaPlayer.create(this, R.raw.call);
		mediaPlayer.start();
		mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
		    public void onPrepared(MediaPlayer player) {
		    player.start();
		    }
		});
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
		    public void onCompletion(MediaPlayer player) {
		    player.reset();
		    player.release();
		    }
		});
	}
	//Play when user choice call name
	private void PickUpPlayer(){
		mediaPlayer = MediaPlayer.create(this, R.raw.pickup);
		mediaPlayer.start();
		mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
		    public void onPrepared(MediaPlayer player) {
		    player.start();
		    }
		});
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
		    public void onCompletion(MediaPlayer player) {
		    player.reset();
		    player.release();
		    }
		});
	}
	private void PassedPlayer(){
		mediaPlayer = MediaPlayer.create(this, R.raw.passed);
		mediaPlayer.start();
		mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
		    public void onPrepared(MediaPlayer player) {
		    player.start();
		    }
		});
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
		    public void onCompletion(MediaPlayer player) {
		    player.reset();
		    player.release();
		    }
		});
	}
	
	private void FailedPlayer(){
		mediaPlayer = MediaPlayer.create(this, R.raw.failed);
		mediaPlayer.start();
		mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
		    public void onPrepared(MediaPlayer player) {
		    player.start();
		    }
		});
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
		    public void onCompletion(MediaPlayer player) {
		    player.reset();
		    player.release();
		    }
		});
	}
	
	private void PerfectPlayer(){
		
		mediaPlayer = MediaPlayer.create(this, R.raw.perfect);
		mediaPlayer.start();
		mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
		    public void onPrepared(MediaPlayer player) {
		    player.start();
		    }
		});
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
		    public void onCompletion(MediaPlayer player) {
		    player.reset();
		    player.release();
		    }
		});		
	}
	
	/**
	 * Played when the pause dialog or the visitor-help dialog opens.
	 */
	private void GamerOverPlayer(){
		mediaPlayer = MediaPlayer.create(this, R.raw.gamover);
		mediaPlayer.start();
		mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
		    public void onPrepared(MediaPlayer player) {
		    player.start();
		    }
		});
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
		    public void onCompletion(MediaPlayer player) {
		    player.reset();
		    player.release();
		    }
		});
	}
	//Boom
	private void BoomPlayer(){
		mediaPlayer = MediaPlayer.create(this, R.raw.boom);
		mediaPlayer.start();
		mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
		    public void onPrepared(MediaPlayer player) {
		    player.start();
		    }
		});
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
		    public void onCompletion(MediaPlayer player) {
		    player.reset();
		    player.release();
		    }
		});
	}
	
	//Popup
	private void PopUpPlayer(){
		mediaPlayer = MediaPlayer.create(this, R.raw.pop_up);
		mediaPlayer.start();
		mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
		    public void onPrepared(MediaPlayer player) {
		    player.start();
		    }
		});
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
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

	/**
	 * isFinishing excludes leaving through finish(), and dialogOpen stops a pause from stacking on
	 * top of a help, pause or end dialog already on screen.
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
	 * Cancelling both java.util.Timers ends their background threads and drops pending tasks, so
	 * none of them runs against a destroyed activity.
	 */
	@Override
	protected void onDestroy() {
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
	 * Opens one helper per question number, fifteen in all, and binds the views. It must run
	 * before setQuestionView and setEventListener, which use these fields. The point label starts
	 * at 0 followed by the Khmer riel sign U+17DB.
	 */
	public void init(){
		
		databaseHelper				= new DatabaseHelper(this);	
		databaseHelper2				= new DatabaseHelperLevel2(this);
		databaseHelper3				= new DatabaseHelperLevel3(this);
		databaseHelper4				= new DatabaseHelperLevel4(this);
		databaseHelper5				= new DatabaseHelperLevel5(this);
		databaseHelper6				= new DatabaseHelperLevel6(this);
		databaseHelper7				= new DatabaseHelperLevel7(this);
		databaseHelper8				= new DatabaseHelperLevel8(this);
		databaseHelper9				= new DatabaseHelperLevel9(this);
		databaseHelper10			= new DatabaseHelperLevel10(this);
		databaseHelper11			= new DatabaseHelperLevel11(this);
		databaseHelper12			= new DatabaseHelperLevel12(this);
		databaseHelper13			= new DatabaseHelperLevel13(this);
		databaseHelper14			= new DatabaseHelperLevel14(this);
		databaseHelper15			= new DatabaseHelperLevel15(this);
				
		tvTime					= (MyTextView) findViewById(R.id.txtduration);
		tvPoint					= (MyTextView) findViewById(R.id.txtpoint);
		tvHelping				= (MyTextView) findViewById(R.id.txt_help);
		tvPoint.setText(new KhmerRender()
		.renderKhmer(getString(R.string.point)+":0") + " \u17db");
		tvHelping.setText(new KhmerRender().renderKhmer(getString(R.string.helping)));
		tvquestion				= (MyTextView) findViewById(R.id.txtquestion);
		btnAnswer1				= (MyTextView) findViewById(R.id.btnanswer1);
		btnAnswer2				= (MyTextView) findViewById(R.id.btnanswer2);
		btnAnswer3				= (MyTextView) findViewById(R.id.btnanswer3);
		btnAnswer4				= (MyTextView) findViewById(R.id.btnanswer4);
		
		btnVisitor				= (MyTextView) findViewById(R.id.txt_visitorhelp);
		btnHalfHelp				= (MyTextView) findViewById(R.id.txt_50percenthelp);
		btnHelpCall				= (MyTextView) findViewById(R.id.txt_callhelp);
				
		// INVISIBLE keeps the clock's layout space, so the rest of the screen doesn't shift in
		// untimed mode.
		if(!booleanTime)
			tvTime.setVisibility(View.INVISIBLE);	
		
	}
	
	//Phone Vibrator
	private void phoneVibrator(){
		// A 500 ms vibration when the setting is on; it fires on each answer tap and whenever the
		// end, pause or a help dialog opens.
		if (booleanVibrator)
			vibrate.vibrate(500);
	}
	
	/**
	 * nextInt(4) gives 0 to 3, an index into layoutInt, so each question enters with one of the
	 * four animations at random.
	 */
	private void showAnimation(){
		
		Random random 	= new Random();
		int strAnim 	=random.nextInt(4);
		int[] layoutInt	={R.anim.slide_in_right,R.anim.slide_in_left,R.anim.push_down_in,R.anim.animation};
		animationSlidQuestion = AnimationUtils.loadAnimation(getApplicationContext(),
				layoutInt[strAnim]);
		tvquestion.startAnimation(animationSlidQuestion);
		buttonAnimation();
	}
	/**
	 * All seven buttons are disabled for the entrance. Only the 2800 ms task scheduled by
	 * setQuestionView enables them again, so a tap during the animation can't be graded before the
	 * countdown starts.
	 */
	private void buttonAnimation(){
		//Disable Button not clickable
		btnAnswer1.setEnabled(false);
		btnAnswer2.setEnabled(false);
		btnAnswer3.setEnabled(false);
		btnAnswer4.setEnabled(false);
		
		btnVisitor.setEnabled(false);
		btnHalfHelp.setEnabled(false);
		btnHelpCall.setEnabled(false);
    	//Animation	
		animSlideButton			= AnimationUtils.loadAnimation(getApplicationContext(),	R.anim.push_up_in);
		animSlideButton1		= AnimationUtils.loadAnimation(getApplicationContext(),	R.anim.push_up_in1);
		animSlideButton2		= AnimationUtils.loadAnimation(getApplicationContext(),	R.anim.push_up_in2);
    	animSlideButton3		= AnimationUtils.loadAnimation(getApplicationContext(),	R.anim.push_up_in3);
		btnAnswer1.startAnimation(animSlideButton);
		btnAnswer2.startAnimation(animSlideButton1);
		btnAnswer3.startAnimation(animSlideButton2);
		btnAnswer4.startAnimation(animSlideButton3);
		
		// The start sound comes 400 ms after the animations begin. It has its own timer, so
		// waitTimer keeps the 2800 ms task of setQuestionView.
		Timer soundTimer = new Timer();
		soundTimer.schedule(new TimerTask() {
			
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						//Starting questions
						if(booleanSound){
							try{
								StartUpQuestion();
							}catch(Exception e){
								e.printStackTrace();
							}
					}							
						
					}
				});
							
			}
		},400);
			
	}
		
	/**
	 * Increments currentquestionnumb and loads that number's list: question k uses the kth helper,
	 * and the final branch serves question 15. NextQuestion stops once qid reaches 0, so there is
	 * no sixteenth call.
	 */
	public void setQuestionView(){
		
		if((currentquestionnumb+1) == 1){
			currentquestionnumb++;
			// get(0) throws IndexOutOfBoundsException on an empty list, so each level table must
			// hold at least one row.
			quesList 		= databaseHelper.getAllQuestions();			
			currentquestion = quesList.get(0);
			
		}else if((currentquestionnumb+1) == 2){
			currentquestionnumb++;
			quesList 		= databaseHelper2.getAllQuestions();
			currentquestion = quesList.get(0);
			
		}else if((currentquestionnumb+1) == 3){
			currentquestionnumb++;
			quesList 		= databaseHelper3.getAllQuestions();
			currentquestion = quesList.get(0);
			
		}else if((currentquestionnumb+1) == 4){
			currentquestionnumb++;		
			quesList 		= databaseHelper4.getAllQuestions();
			currentquestion = quesList.get(0);
			
		}else if((currentquestionnumb+1) == 5){
			currentquestionnumb++;		
			quesList 		= databaseHelper5.getAllQuestions();
			currentquestion = quesList.get(0);
			
		}else if((currentquestionnumb+1) == 6){
			currentquestionnumb++;		
			quesList 		= databaseHelper6.getAllQuestions();
			currentquestion = quesList.get(0);
			
		}else if((currentquestionnumb+1) == 7){
			currentquestionnumb++;		
			quesList 		= databaseHelper7.getAllQuestions();
			currentquestion = quesList.get(0);
			
		}else if((currentquestionnumb+1) == 8){
			currentquestionnumb++;		
			quesList 		= databaseHelper8.getAllQuestions();
			currentquestion = quesList.get(0);
			
		}else if((currentquestionnumb+1) == 9){
			currentquestionnumb++;		
			quesList 		= databaseHelper9.getAllQuestions();
			// qid starts at 15 and drops by one per call, so on the ninth call it is 7 and index 7
			// is used. That table therefore needs at least eight rows.
			currentquestion = quesList.get(qid);
			
		}else if((currentquestionnumb+1) == 10){
			currentquestionnumb++;		
			quesList 		= databaseHelper10.getAllQuestions();
			currentquestion = quesList.get(0);
			
		}else if((currentquestionnumb+1) == 11){
			currentquestionnumb++;		
			quesList 		= databaseHelper11.getAllQuestions();
			currentquestion = quesList.get(0);
			
		}else if((currentquestionnumb+1) == 12){
			currentquestionnumb++;		
			quesList 		= databaseHelper12.getAllQuestions();
			currentquestion = quesList.get(0);
			
		}else if((currentquestionnumb+1) == 13){
			currentquestionnumb++;		
			quesList 		= databaseHelper13.getAllQuestions();
			currentquestion = quesList.get(0);
			
		}else if((currentquestionnumb+1) == 14){
			currentquestionnumb++;		
			quesList 		= databaseHelper14.getAllQuestions();
			currentquestion = quesList.get(0);
			
		}else{
			currentquestionnumb++;		
			quesList 		= databaseHelper15.getAllQuestions();
			currentquestion = quesList.get(0);
		}
		
		// The shown number is the incremented count, so the first call prefixes the text with
		// "1.".
		tvquestion.setText(new KhmerRender().renderKhmer(currentquestionnumb + "." + currentquestion.getQUESTION()));
		
		currentquestion.getOPTA();
		currentquestion.getOPTB();
		currentquestion.getOPTC();
		currentquestion.getOPTD();
		
		// The four layouts form a Latin square: across strAnss 0 to 3, each option lands on each
		// button exactly once. For example, strAnss 2 puts C, A, D, B on buttons 1 to 4. If two
		// options have equal text, the first matching button wins in every later check.
		Random random 			= new Random();
		int strAnss				= random.nextInt(4);
		
		if(strAnss == 0){			
			btnAnswer1.setText(new KhmerRender().renderKhmer("A." + currentquestion.getOPTD()));
			btnAnswer2.setText(new KhmerRender().renderKhmer("B." + currentquestion.getOPTB()));	
			btnAnswer3.setText(new KhmerRender().renderKhmer("C\u200b."+currentquestion.getOPTC()));
			btnAnswer4.setText(new KhmerRender().renderKhmer("D\u200b."+currentquestion.getOPTA()));
			answer1=currentquestion.getOPTD().trim();
			answer2=currentquestion.getOPTB().trim();
			answer3=currentquestion.getOPTC().trim();
			answer4=currentquestion.getOPTA().trim();
						
		}else if(strAnss == 1){
			btnAnswer1.setText(new KhmerRender().renderKhmer("A." + currentquestion.getOPTB()));
			btnAnswer2.setText(new KhmerRender().renderKhmer("B." + currentquestion.getOPTC()));
			btnAnswer3.setText(new KhmerRender().renderKhmer("C\u200b."+currentquestion.getOPTA()));
			btnAnswer4.setText(new KhmerRender().renderKhmer("D\u200b."+currentquestion.getOPTD()));
			answer1=currentquestion.getOPTB().trim();
			answer2=currentquestion.getOPTC().trim();
			answer3=currentquestion.getOPTA().trim();
			answer4=currentquestion.getOPTD().trim();
			
		}else if(strAnss == 2){
			btnAnswer1.setText(new KhmerRender().renderKhmer("A." + currentquestion.getOPTC()));
			btnAnswer2.setText(new KhmerRender().renderKhmer("B\u200b."+currentquestion.getOPTA()));
			btnAnswer3.setText(new KhmerRender().renderKhmer("C\u200b."+currentquestion.getOPTD()));
			btnAnswer4.setText(new KhmerRender().renderKhmer("D\u200b."+currentquestion.getOPTB()));
			answer1=currentquestion.getOPTC().trim();
			answer2=currentquestion.getOPTA().trim();
			answer3=currentquestion.getOPTD().trim();
			answer4=currentquestion.getOPTB().trim();
			
		}else if(strAnss == 3){
			btnAnswer1.setText(new KhmerRender().renderKhmer("A." + currentquestion.getOPTA()));
			btnAnswer2.setText(new KhmerRender().renderKhmer("B\u200b."+currentquestion.getOPTD()));
			btnAnswer3.setText(new KhmerRender().renderKhmer("C\u200b."+currentquestion.getOPTB()));
			btnAnswer4.setText(new KhmerRender().renderKhmer("D\u200b."+currentquestion.getOPTC()));
			answer1=currentquestion.getOPTA().trim();
			answer2=currentquestion.getOPTD().trim();
			answer3=currentquestion.getOPTB().trim();
			answer4=currentquestion.getOPTC().trim();
		}
		
		// Fires 2800 ms after the question is set, once the entrance animations have had time to
		// play. In timed mode the countdown starts only here.
		waitTimer = new Timer();
		waitTimer.schedule(new TimerTask() {
			
			@Override	
			public void run() {				
				runOnUiThread(new Runnable() {					
					@Override
					public void run() {	
						
						//Enable buttons when the animation ends
						btnAnswer1.setEnabled(true);
						btnAnswer2.setEnabled(true);
						btnAnswer3.setEnabled(true);
						btnAnswer4.setEnabled(true);
		
						btnVisitor.setEnabled(true);
						btnHalfHelp.setEnabled(true);
						btnHelpCall.setEnabled(true);
						try{							
							if (booleanTime) {
								countdownTimer.start();
								// The back key does nothing until this is true, so the pause
								// dialog can't open before this question's countdown has started.
								pauseEnabled = true;	
							}						
						}catch(Exception e){
							e.printStackTrace();
						}
					}
				});				
			}
		},2800);
		// NextQuestion goes on only while qid is above 0, which caps a round at fifteen questions.
		qid--;
	}
	/**
	 * Writes the best score; every caller first checks score against the stored SCORE_LEVEL1, so
	 * the stored value only grows. commit writes synchronously on the calling thread.
	 */
	private void addScoreToDatabase(){
		
		SharedPreferences.Editor editor = getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).edit();
		editor.putInt("SCORE_LEVEL1", score);
		editor.commit();		
	}
	
	/**
	 * Stores the score of the round just ended under the addscorelastplay key, which onCreate
	 * reads.
	 */
	private void addScoreLastPlayToDatabase(int ascore){
		
		SharedPreferences.Editor editor = getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).edit();
		editor.putInt("addscorelastplay", ascore);
		editor.commit();		
	}
	
		
	/**
	 * Builds a 30 s countdown that ticks every 100 ms without starting it; only the 2800 ms task
	 * in setQuestionView starts it. Running out of time ends the round at once, without touching
	 * live.
	 */
	private void setupCountDown(){
		
		countdownTimer = new CountDownTimer(30000, 100) {
			
			@Override
			public void onTick(long millisUntilFinished) {
				// Gives the seconds within the current minute: whole seconds left minus whole
				// minutes times 60. With at most 30 000 ms this is just the seconds left, e.g. 9
				// 950 ms gives 9, printed "09".
				String seconds = String.format("%02d", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - 
						TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
				tvTime.setText(seconds + " s");
				// Below 10 s the label turns red, and it stays red until NextQuestion sets it back
				// to white.
				if (Integer.valueOf(seconds) < 10){
					tvTime.setTextColor(Color.parseColor("#D70A0A"));
				}
				// Saved on every tick so a pause or help dialog can restart the clock from the
				// time left through setupCountDownResume.
				resumeTimer = millisUntilFinished;
			}
			
			@Override
			public void onFinish() {				
				if (booleanTime) {
					gameTimer.reset();
					countdownTimer.cancel();
				}
				waitTimer.cancel();
				// Clear animation of Button
				btnAnswer1.clearAnimation();
				btnAnswer2.clearAnimation();
				btnAnswer3.clearAnimation();
				btnAnswer4.clearAnimation();
				scroreplay = prefs.getInt("SCORE_LEVEL1", 0);
				if(score >  scroreplay){
					addScoreToDatabase();
				}				
				showDialog();
				
			}
		};
	}
	
	//Countdown continued from the remaining time
	long resumeTimer;
	/**
	 * A pause at 12 300 ms left resumes from 12 300 ms, not from 30 s. This timer keeps updating
	 * resumeTimer too, so several pauses within one question keep shrinking the same budget.
	 */
	private void setupCountDownResume(){
		
		countdownTimer = new CountDownTimer(resumeTimer, 100) {
			
			@Override
			public void onTick(long millisUntilFinished) {
				String tmpResume = String.format("%02d", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - 
						TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
				tvTime.setText(tmpResume + " s");
				if (Integer.valueOf(tmpResume) < 10){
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
				// Clear animation of Button
				btnAnswer1.clearAnimation();
				btnAnswer2.clearAnimation();
				btnAnswer3.clearAnimation();
				btnAnswer4.clearAnimation();
				scroreplay = prefs.getInt("SCORE_LEVEL1", 0);
				if(score >  scroreplay){
					addScoreToDatabase();
				}				
				showDialog();
			}
		};
	}
	
	/**
	 * Puts the neutral background back on all four answers after the correct and wrong highlights.
	 */
	private void buttonClearBackground(){
		btnAnswer1.setBackgroundResource(R.drawable.btn_quess_click);
		btnAnswer2.setBackgroundResource(R.drawable.btn_quess_click);
		btnAnswer3.setBackgroundResource(R.drawable.btn_quess_click);
		btnAnswer4.setBackgroundResource(R.drawable.btn_quess_click);
	}
	
	/**
	 * Runs right after a graded tap. A fresh 30 s countdown is built but not started, so the
	 * feedback phase isn't timed. After WAIT_TIME the next question is set or the round ends. The
	 * old waitTimer is cancelled before the field is replaced, so its thread doesn't linger.
	 */
	private void NextQuestion(){
		if (booleanTime) {
			gameTimer.reset();
			countdownTimer.cancel();
			setupCountDown();
		}
		tvTime.setTextColor(Color.parseColor("#FFFFFF"));
		tvTime.setText("30 s");
		waitTimer.cancel();	
		// Back and the help buttons stay off until the next question is ready.
		pauseEnabled = false;
		btnVisitor.setEnabled(false);
		btnHalfHelp.setEnabled(false);
		btnHelpCall.setEnabled(false);
		waitTimer = new Timer();			
		waitTimer.schedule(new TimerTask() {
			
			@Override	
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {	
						// Go on only while questions remain and no wrong answer has been given;
						// live starts at 1 and each wrong tap subtracts 1.
						if(qid > 0 && live > 0){
							
							currentquestion =  quesList.get(0);
							// Buttons hidden by the 50:50 help become visible again for the next
							// question.
							btnAnswer1.setVisibility(View.VISIBLE);
							btnAnswer2.setVisibility(View.VISIBLE);
							btnAnswer3.setVisibility(View.VISIBLE);
							btnAnswer4.setVisibility(View.VISIBLE);
							
							buttonClearBackground();
							setQuestionView();
							showAnimation();
						}else{
							//when live and question is 0
							// Clear animation of Button
							btnAnswer1.clearAnimation();
							btnAnswer2.clearAnimation();
							btnAnswer3.clearAnimation();
							btnAnswer4.clearAnimation();						
							// The best score is saved before showDialog, which reads SCORE_LEVEL1
							// back.
							scroreplay = prefs.getInt("SCORE_LEVEL1", 0);
							if(score >  scroreplay){
								addScoreToDatabase();							
							}
							showDialog();
							//Show InstitialAd when finish game
							waitTimer = new Timer();
							waitTimer.schedule(new TimerTask() {
								@Override
								public void run() {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											if(booleanshowAd ){								
												displayInterstitial();
												// ShowAdLevel1 is written false whether or not an ad
												// had loaded, so any later launch of this screen
												// skips this ad.
												SharedPreferences.Editor editor =getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE).edit();
    											editor.putBoolean("ShowAdLevel1", false);
    											editor.commit();
											}
											
										}});
									}
								}, 400);	
						}						
							
					}});		
				}
		}, WAIT_TIME);
	}
	
	/**
	 * One listener, this activity, serves all seven buttons; onClick tells them apart by view id.
	 */
	public void setEventListener(){		
		btnAnswer1.setOnClickListener(this);
		btnAnswer2.setOnClickListener(this);
		btnAnswer3.setOnClickListener(this);
		btnAnswer4.setOnClickListener(this);
		
		btnVisitor.setOnClickListener(this);
		btnHalfHelp.setOnClickListener(this);
		btnHelpCall.setOnClickListener(this);	
	}

	/**
	 * Each help is limited by its counter, which starts at 1, rather than by its enabled state.
	 * setQuestionView re-enables the three help buttons for every question, so a later tap only
	 * turns the button red and disables it again.
	 */
	@Override
	public void onClick(View v) {
		
		switch(v.getId()){
		case R.id.txt_visitorhelp:
			btnVisitor.setBackgroundResource(R.drawable.visitor_red);
			btnVisitor.setEnabled(false);
			if(help == 1){
				showDialogVisitorHelp();
				help -= 1;
			}				
			break;
		case R.id.txt_50percenthelp:
			btnHalfHelp.setBackgroundResource(R.drawable.halfhelp_red);
			btnHalfHelp.setEnabled(false);
			if(helpboom == 1){
				FiftyPercentHelp();
				helpboom -= 1;	
			}				
			break;
		case R.id.txt_callhelp:
			// The ringing sound plays on every tap of this button, even after the help has been
			// used.
			try {
				if(booleanSound)
					CallPlayer();
			} catch (Exception e) {
				e.printStackTrace();		
			}
			btnHelpCall.setBackgroundResource(R.drawable.callhelp_red);
			btnHelpCall.setEnabled(false);			
			if(helpcall == 1){
				showDialogCallHelp();
				helpcall -=1;
			}			
			break;		
		case R.id.btnanswer1:
			phoneVibrator();
			btnAnswer1.setEnabled(false);
			btnAnswer2.setEnabled(false);
			btnAnswer3.setEnabled(false);
			btnAnswer4.setEnabled(false);
			// Every answer case has this shape: disable the four answers so a question is graded
			// once, then award the prize if the tapped text matches. Otherwise mark the tapped
			// button wrong, highlight and blink the button holding the answer, and lose the life.
			// NextQuestion runs in both outcomes.
			if(currentquestion.getANSWER().trim().equalsIgnoreCase(answer1)){
				MoneyGame();
				btnAnswer1.setBackgroundResource(R.drawable.btn_press_hover);
				if(booleanSound)
					RightPlayer();
			}else if(currentquestion.getANSWER().trim().equalsIgnoreCase(answer2)){
				btnAnswer1.setBackgroundResource(R.drawable.btn_press_wrong);
				btnAnswer2.setBackgroundResource(R.drawable.btn_press_hover);
				animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
				btnAnswer2.startAnimation(animationSlidCorrect);
				if(booleanSound)
					WrongPlayer();
				live -= 1;
			}else if(currentquestion.getANSWER().trim().equalsIgnoreCase(answer3)){
				btnAnswer1.setBackgroundResource(R.drawable.btn_press_wrong);
				btnAnswer3.setBackgroundResource(R.drawable.btn_press_hover);
				animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
				btnAnswer3.startAnimation(animationSlidCorrect);
				if(booleanSound)
					WrongPlayer();
				live -= 1;				
			}else{
				btnAnswer1.setBackgroundResource(R.drawable.btn_press_wrong);	
				btnAnswer4.setBackgroundResource(R.drawable.btn_press_hover);
				animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
				btnAnswer4.startAnimation(animationSlidCorrect);
				if(booleanSound)
					WrongPlayer();
				live -= 1;	
			}
			NextQuestion();
			break;
			
		// Mirror of the first case with button 2 as the tapped one; the other two cases follow the
		// same pattern.
		case R.id.btnanswer2:
			phoneVibrator();		
			btnAnswer1.setEnabled(false);
			btnAnswer2.setEnabled(false);
			btnAnswer3.setEnabled(false);
			btnAnswer4.setEnabled(false);
			if(currentquestion.getANSWER().trim().equalsIgnoreCase(answer2)){
				MoneyGame();
				btnAnswer2.setBackgroundResource(R.drawable.btn_press_hover);				
				if(booleanSound)
					RightPlayer();
			}else if(currentquestion.getANSWER().trim().equalsIgnoreCase(answer1)){
				btnAnswer1.setBackgroundResource(R.drawable.btn_press_hover);
				btnAnswer2.setBackgroundResource(R.drawable.btn_press_wrong);
				animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
				btnAnswer1.startAnimation(animationSlidCorrect);
				if(booleanSound)
					WrongPlayer();	
				live -= 1;
			}else if(currentquestion.getANSWER().trim().equalsIgnoreCase(answer3)){
				btnAnswer2.setBackgroundResource(R.drawable.btn_press_wrong);
				btnAnswer3.setBackgroundResource(R.drawable.btn_press_hover);
				animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
				btnAnswer3.startAnimation(animationSlidCorrect);
				if(booleanSound)
					WrongPlayer();	
				live -= 1;
			}else{
				btnAnswer2.setBackgroundResource(R.drawable.btn_press_wrong);
				btnAnswer4.setBackgroundResource(R.drawable.btn_press_hover);
				animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
				btnAnswer4.startAnimation(animationSlidCorrect);
				if(booleanSound)
					WrongPlayer();	
				live -= 1;	
			}			
			NextQuestion();
			break;
			
		case R.id.btnanswer3:
			phoneVibrator();			
			btnAnswer1.setEnabled(false);
			btnAnswer2.setEnabled(false);
			btnAnswer3.setEnabled(false);
			btnAnswer4.setEnabled(false);
			if(currentquestion.getANSWER().trim().equalsIgnoreCase(answer3)){
				MoneyGame();
				btnAnswer3.setBackgroundResource(R.drawable.btn_press_hover);
				if(booleanSound)
					RightPlayer();
			}else if(currentquestion.getANSWER().trim().equalsIgnoreCase(answer1)){
				btnAnswer3.setBackgroundResource(R.drawable.btn_press_wrong);
				btnAnswer1.setBackgroundResource(R.drawable.btn_press_hover);
				animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
				btnAnswer1.startAnimation(animationSlidCorrect);
				if(booleanSound)
					WrongPlayer();
				live -= 1;
			}else if(currentquestion.getANSWER().trim().equalsIgnoreCase(answer2)){
				btnAnswer3.setBackgroundResource(R.drawable.btn_press_wrong);
				btnAnswer2.setBackgroundResource(R.drawable.btn_press_hover);
				animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
				btnAnswer2.startAnimation(animationSlidCorrect);
				if(booleanSound)
					WrongPlayer();
				live -= 1;
			}else{
				btnAnswer3.setBackgroundResource(R.drawable.btn_press_wrong);
				btnAnswer4.setBackgroundResource(R.drawable.btn_press_hover);
				animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
				btnAnswer4.startAnimation(animationSlidCorrect);
				if(booleanSound)
					WrongPlayer();
				live -= 1;
			}			
			NextQuestion();
			break;
			
		case R.id.btnanswer4:
			phoneVibrator();			
			btnAnswer1.setEnabled(false);
			btnAnswer2.setEnabled(false);
			btnAnswer3.setEnabled(false);
			btnAnswer4.setEnabled(false);
			if(currentquestion.getANSWER().trim().equalsIgnoreCase(answer4)){
				MoneyGame();
				btnAnswer4.setBackgroundResource(R.drawable.btn_press_hover);	
				if(booleanSound)
					RightPlayer();
			}else if(currentquestion.getANSWER().trim().equalsIgnoreCase(answer1)){
				btnAnswer4.setBackgroundResource(R.drawable.btn_press_wrong);	
				btnAnswer1.setBackgroundResource(R.drawable.btn_press_hover);
				animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
				btnAnswer1.startAnimation(animationSlidCorrect);
				if(booleanSound)
					WrongPlayer();
				live -= 1;
			}else if(currentquestion.getANSWER().trim().equalsIgnoreCase(answer2)){
				btnAnswer4.setBackgroundResource(R.drawable.btn_press_wrong);	
				btnAnswer2.setBackgroundResource(R.drawable.btn_press_hover);
				animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
				btnAnswer2.startAnimation(animationSlidCorrect);
				if(booleanSound)
					WrongPlayer();
				live -= 1;
			}else{
				btnAnswer4.setBackgroundResource(R.drawable.btn_press_wrong);	
				btnAnswer3.setBackgroundResource(R.drawable.btn_press_hover);
				animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
				btnAnswer3.startAnimation(animationSlidCorrect);
				if(booleanSound)
					WrongPlayer();
				live -= 1;
			}			
			NextQuestion();
			break;	
			default:
		}
	}
	
	/**
	 * Ends the round by stopping all timing sources, then storing this round's score as last play.
	 * Because scorelastplay is zeroed first, the stored value equals score. It then fills the end
	 * dialog, so customDialog must already have been built by the first tick of initDialogShow.
	 */
	private void showDialog() {
		
		if (booleanTime) {
			gameTimer.reset();
			countdownTimer.cancel();
		}
		waitTimer.cancel();	
		waitTimer.purge();
		timerTaskDialogShow.cancel();
		timerTaskDialogShow.purge();
		phoneVibrator();
		String lastScore = String.valueOf(score);
		scorelastplay = 0;
		int newscore = scorelastplay + score;
		addScoreLastPlayToDatabase(newscore);
		scroreplay = prefs.getInt("SCORE_LEVEL1", 0);
		String replaySCORE = String.valueOf(scroreplay);
		
		MyTextView finalLayerScore = (MyTextView) customDialog.findViewById(R.id.txt_score);
		finalLayerScore.setText(new KhmerRender().
				renderKhmer(lastScore) + " \u17db");
		
		MyTextView txtgrade = (MyTextView)customDialog.findViewById(R.id.txt_grade);
		// Only the prize of question 15 reaches 100 000 000, so the pass text and sound come only
		// after all fifteen correct answers. Any earlier end, including a timeout on question 15,
		// counts as a fail.
		if(score < 100000000 ){//Score Game Fail level
			txtgrade.setText(new KhmerRender().renderKhmer(getString(R.string.fail_level)));
			try{
				if (booleanSound){
					FailedPlayer();
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}else{
			
			txtgrade.setText(new KhmerRender().renderKhmer(getString(R.string.pass_level)));
			try{
				if (booleanSound){
					PerfectPlayer();
				}
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		//Set ID to button
		Button btnreplay = (Button)customDialog.findViewById(R.id.btn_replay);
		// Replay finishes this activity and starts the same intent again, so every field, counter
		// and Timer starts over.
		btnreplay.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {					
				if (booleanSound){
					PopUpPlayer();
				}
				customDialog.dismiss();
				finish();
			    startActivity(getIntent());
				overridePendingTransition(R.anim.alpha, R.anim.alpha);
				
			}
		});
		
		Button btnathome = (Button)customDialog.findViewById(R.id.btn_home);
		// Home dismisses the dialog, stops timing in timed mode and finishes the activity.
		btnathome.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
					
					if(customDialog != null){
						if(customDialog.isShowing()){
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
					
					customDialog.cancel();
					customDialog.dismiss();
					customDialog.closeOptionsMenu();
					if(booleanSound)
						PopUpPlayer();										
				}catch(Exception e){
					e.printStackTrace();
				}				
				finish();
			}			
		});
		
		// Opens the PostToWall activity on top of this one; the end dialog is not dismissed.
		Button btnfb = (Button)customDialog.findViewById(R.id.btn_fb);
		btnfb.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(booleanSound)
					PopUpPlayer();
				try {
					Intent post = new Intent(getApplicationContext(),PostToWall.class); 					
					startActivity(post);								
				} catch (Exception e) {
					e.printStackTrace();
				}					
			}
		});
		
		customDialog.show();
	}
	
	//Alert Dialog Resume
	private void showDialogResume() {
		
		// Reached only through exitApp while pauseEnabled is true, which happens only in timed
		// mode, so this block always runs. Cancelling the countdown leaves resumeTimer at the time
		// left.
		if (booleanTime) {
			countdownTimer.cancel();
			waitTimer.cancel();	
			waitTimer.purge();
			timerTaskDialogShow.cancel();
			timerTaskDialogShow.purge();
		}
		
		phoneVibrator();
		try {
			if(booleanSound)
				GamerOverPlayer();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		TextView resume = (TextView)customDialogResume.findViewById(R.id.btn_resum);
		resume.setText(new KhmerRender().renderKhmer(getString(R.string.resum_game)));
		resume.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				customDialogResume.dismiss();				
				if(booleanSound)
					PopUpPlayer();
				// Resuming continues from the saved remaining time instead of a new 30 s. It makes
				// the answers clickable again; any hidden by the 50:50 help stay hidden.
				if (booleanTime) {
					setupCountDownResume();
					countdownTimer.start();
				}								
				onResume();
				// Clear animation of Button
				btnAnswer1.clearAnimation();
				btnAnswer2.clearAnimation();
				btnAnswer3.clearAnimation();
				btnAnswer4.clearAnimation();				
				//enable button
				btnAnswer1.setEnabled(true);
				btnAnswer2.setEnabled(true);
				btnAnswer3.setEnabled(true);
				btnAnswer4.setEnabled(true);
				//Reset button background
				buttonClearBackground();
					
			}
		});	
		
		// Restart rebuilds the activity from its intent like Replay, dropping this round's
		// progress without saving a score.
		TextView restart = (TextView)customDialogResume.findViewById(R.id.btn_restart);
		restart.setText(new KhmerRender().renderKhmer(getString(R.string.restart_game)));
		restart.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(booleanSound)
					PopUpPlayer();
				customDialogResume.dismiss();
					finish();
					startActivity(getIntent());
					overridePendingTransition(R.anim.alpha, R.anim.alpha);
				
			}
		});
		
		// Leave stops timing and finishes the activity without saving a score.
		TextView finish = (TextView)customDialogResume.findViewById(R.id.btn_finish);
		finish.setText(new KhmerRender().renderKhmer(getString(R.string.leave_game)));
		finish.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try{
					
					if(customDialogResume != null){
						if(customDialogResume.isShowing()){
							customDialogResume.dismiss();
						}
					}		
				    
					if (booleanTime) {
						gameTimer.reset();
						countdownTimer.cancel();
						timerTaskDialogShow.cancel();
						timerTaskDialogShow.purge();
						waitTimer.cancel();	
						waitTimer.purge();					
					}	
					
				}catch(Exception e){
					e.printStackTrace();
				}
				if(booleanSound)
					PopUpPlayer();
				else
					mediaPlayer.reset();
				finish();
			}
			
		});	
		customDialogResume.show();
	}

	//Money Game Calculator
	private void MoneyGame(){
		
		// score is reset before the add, so it holds only the prize for the question just
		// answered, not a running sum. For example, a correct answer to question 4 sets score to
		// 50 000 and the label to "50,000". The prizes reach 100 000 000 at question 15.
		score 			= 0;
		String sc_num	= "";
		
		if( currentquestionnumb == 1){
			score += 10000;
			sc_num ="10,000";
			
		}else if(currentquestionnumb == 2){
			score += 20000;
			sc_num ="20,000";
			
		}else if(currentquestionnumb == 3){
			score += 30000;
			sc_num ="30,000";
			
		}else if(currentquestionnumb == 4){
			score += 50000;
			sc_num ="50,000";
			
		}else if(currentquestionnumb == 5){
			score += 100000;
			sc_num ="100,000";
			
		}else if(currentquestionnumb == 6){
			score += 200000;
			sc_num ="200,000";
			
		}else if(currentquestionnumb == 7){
			score += 400000;
			sc_num ="400,000";
			
		}else if(currentquestionnumb == 8){
			score += 800000;
			sc_num ="800,000";
			
		}else if(currentquestionnumb == 9){
			score += 1600000;
			sc_num ="1,600,000";
			
		}else if(currentquestionnumb == 10){
			score += 3200000;
			sc_num ="3,200,000";
			
		}else if(currentquestionnumb == 11){
			score += 6400000;
			sc_num ="6,400,000";
			
		}else if(currentquestionnumb == 12){
			score += 12500000;
			sc_num ="12,500,000";
			
		}else if(currentquestionnumb == 13){
			score += 25000000;
			sc_num ="25,000,000";
			
		}else if(currentquestionnumb == 14){
			score += 50000000;
			sc_num ="50,000,000";
			
		}else{
			score += 100000000;
			sc_num ="100,000,000";
		}		
		tvPoint.setText(new KhmerRender()
		.renderKhmer(getString(R.string.point)+":" + sc_num) + " \u17db");	
		
	}
	
	//Remove two answer when user Help
	private void FiftyPercentHelp(){
		// Hides two of the buttons not holding the answer, so the answer and one other stay. For
		// example, an answer on button 3 hides 1 and 4, and the last branch, for button 4, hides 1
		// and 3. The countdown keeps running, and NextQuestion makes the buttons visible again.
		try {
			if(booleanSound)
				BoomPlayer();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if(currentquestion.getANSWER().trim().equalsIgnoreCase(answer1)){
			btnAnswer2.setVisibility(View.INVISIBLE);
			btnAnswer3.setVisibility(View.INVISIBLE);			
		}else if(currentquestion.getANSWER().trim().equalsIgnoreCase(answer2)){
			btnAnswer1.setVisibility(View.INVISIBLE);
			btnAnswer3.setVisibility(View.INVISIBLE);
		}else if(currentquestion.getANSWER().trim().equalsIgnoreCase(answer3)){
			btnAnswer1.setVisibility(View.INVISIBLE);
			btnAnswer4.setVisibility(View.INVISIBLE);
		}else{
			btnAnswer1.setVisibility(View.INVISIBLE);
			btnAnswer3.setVisibility(View.INVISIBLE);
		}
		
	}
	//Visitor Dialog Help
	private void showDialogVisitorHelp() {
		
		// Stops the clock and pending tasks, then sets a percentage string and bar image per
		// button. The button holding the answer gets ninetyfive_percent on buttons 1, 3 and 4 and
		// eighty_percent on button 2. Return restarts the clock from resumeTimer and re-enables
		// the answers.
		if (booleanTime) {
			countdownTimer.cancel();			
		}
		waitTimer.cancel();	
		waitTimer.purge();
		timerTaskDialogShow.cancel();
		timerTaskDialogShow.purge();
			
		phoneVibrator();
		if(booleanSound)
			GamerOverPlayer();
		
		MyTextView VisitorTryAgain = (MyTextView)customDialogVisitorHelp.findViewById(R.id.btn_return_visitor);
		VisitorTryAgain.setText(new KhmerRender().renderKhmer(getString(R.string.return_back)));
		VisitorTryAgain.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				customDialogVisitorHelp.dismiss();				
				if(booleanSound)
					PopUpPlayer();
				if (booleanTime) {
					setupCountDownResume();
					countdownTimer.start();	
				}								
				onResume();
				// Clear animation of Button
				btnAnswer1.clearAnimation();
				btnAnswer2.clearAnimation();
				btnAnswer3.clearAnimation();
				btnAnswer4.clearAnimation();				
				//Enable Button Click
				btnAnswer1.setEnabled(true);
				btnAnswer2.setEnabled(true);
				btnAnswer3.setEnabled(true);
				btnAnswer4.setEnabled(true);	
				//Reset the button background color
				buttonClearBackground();
					
			}
		});
		//Set Visitor_Dialog
		TextView txt_a=(TextView)customDialogVisitorHelp.findViewById(R.id.txt_a);
		TextView txt_b=(TextView)customDialogVisitorHelp.findViewById(R.id.txt_b);
		TextView txt_c=(TextView)customDialogVisitorHelp.findViewById(R.id.txt_c);
		TextView txt_d=(TextView)customDialogVisitorHelp.findViewById(R.id.percent_d);	
		ImageView imgA=(ImageView)customDialogVisitorHelp.findViewById(R.id.image_a_percent);
		ImageView imgB=(ImageView)customDialogVisitorHelp.findViewById(R.id.image_b_percent);
		ImageView imgC=(ImageView)customDialogVisitorHelp.findViewById(R.id.image_c_percent);
		ImageView imgD=(ImageView)customDialogVisitorHelp.findViewById(R.id.image_d_percent);
		MyTextView txtVisit = (MyTextView)customDialogVisitorHelp.findViewById(R.id.txt_visitor_help_title);
		txtVisit.setText(new KhmerRender().renderKhmer(getString(R.string.visitor_help)));
		// strABCD (0 to 2) picks the pattern when the answer is on button 1 or 2, and randAnswer
		// (0 to 3) when it is on 3 or 4. Each chain has a branch for every value, so all four
		// labels are always set.
		Random random 	= new Random();
		int strABCD		=random.nextInt(3);
		int randAnswer 	= random.nextInt(4);
		if(currentquestion.getANSWER().trim().equalsIgnoreCase(answer1)){
			txt_a.setText(getString(R.string.ninetyfive_percent));
			imgA.setBackgroundResource(R.drawable.percent);
			if(strABCD == 0){
				txt_b.setText(getString(R.string.ninety_percent));
				txt_c.setText(getString(R.string.twenty_percent));
				txt_d.setText(getString(R.string.fourty_percent));
				imgB.setBackgroundResource(R.drawable.ninetypercent);
				imgC.setBackgroundResource(R.drawable.twenty);
				imgD.setBackgroundResource(R.drawable.fourtypercent);				
			}else if(strABCD == 1){				
				txt_b.setText(getString(R.string.fifteenfive_percent));
				txt_c.setText(getString(R.string.sixty_percent));
				txt_d.setText(getString(R.string.fourty_percent));
				imgB.setBackgroundResource(R.drawable.fifteenpercent);
				imgC.setBackgroundResource(R.drawable.sixtypercent);
				imgD.setBackgroundResource(R.drawable.fourtypercent);
			}else if(strABCD == 2){
			
				txt_b.setText(getString(R.string.ninety_percent));
				txt_c.setText(getString(R.string.eighty_percent));
				txt_d.setText(getString(R.string.seventy_percent));
				imgB.setBackgroundResource(R.drawable.ninetypercent);
				imgC.setBackgroundResource(R.drawable.eightypercent);
				imgD.setBackgroundResource(R.drawable.seventypercent);
			}
		}else if(currentquestion.getANSWER().trim().equalsIgnoreCase(answer2)){
			txt_b.setText(getString(R.string.eighty_percent));
			imgB.setBackgroundResource(R.drawable.eightypercent);
			if(strABCD == 0){
				txt_a.setText(getString(R.string.seventy_percent));
				txt_c.setText(getString(R.string.twenty_percent));
				txt_d.setText(getString(R.string.fourty_percent));
				imgA.setBackgroundResource(R.drawable.seventypercent);
				imgC.setBackgroundResource(R.drawable.twenty);
				imgD.setBackgroundResource(R.drawable.fourtypercent);				
			}else if(strABCD == 1){
				txt_a.setText(getString(R.string.fifteenfive_percent));
				txt_c.setText(getString(R.string.sixty_percent));
				txt_d.setText(getString(R.string.fourty_percent));
				imgA.setBackgroundResource(R.drawable.fifteenpercent);
				imgC.setBackgroundResource(R.drawable.sixtypercent);
				imgD.setBackgroundResource(R.drawable.fourtypercent);
			}else if(strABCD == 2){
				txt_a.setText(getString(R.string.ten_percent));
				txt_c.setText(getString(R.string.twenty_percent));
				txt_d.setText(getString(R.string.fourty_percent));
				imgA.setBackgroundResource(R.drawable.tenpercent);
				imgC.setBackgroundResource(R.drawable.twenty);
				imgD.setBackgroundResource(R.drawable.fourtypercent);
			}
		}else if(currentquestion.getANSWER().trim().equalsIgnoreCase(answer3)){	
			if(randAnswer == 0){
				txt_a.setText(getString(R.string.twenty_percent));
				txt_b.setText(getString(R.string.ninety_percent));
				txt_c.setText(getString(R.string.ninetyfive_percent));
				txt_d.setText(getString(R.string.fourty_percent));
				imgA.setBackgroundResource(R.drawable.twenty);
				imgB.setBackgroundResource(R.drawable.ninetypercent);
				imgC.setBackgroundResource(R.drawable.percent);
				imgD.setBackgroundResource(R.drawable.fourtypercent);			
			 }else  if( randAnswer == 1){
				txt_a.setText(getString(R.string.eighty_percent));
				txt_b.setText(getString(R.string.twenty_percent));
				txt_c.setText(getString(R.string.ninetyfive_percent));
				txt_d.setText(getString(R.string.sixty_percent));
				imgA.setBackgroundResource(R.drawable.eightypercent);
				imgB.setBackgroundResource(R.drawable.twenty);
				imgC.setBackgroundResource(R.drawable.percent);
				imgD.setBackgroundResource(R.drawable.sixtypercent);		
			 }else  if( randAnswer == 2){
				txt_a.setText(getString(R.string.eighty_percent));
				txt_b.setText(getString(R.string.ninety_percent));
				txt_c.setText(getString(R.string.ninetyfive_percent));
				txt_d.setText(getString(R.string.fourty_percent));
				imgA.setBackgroundResource(R.drawable.eightypercent);
				imgB.setBackgroundResource(R.drawable.ninetypercent);
				imgC.setBackgroundResource(R.drawable.percent);
				imgD.setBackgroundResource(R.drawable.fourtypercent);			
			 }else  if( randAnswer == 3){
				txt_a.setText(getString(R.string.seventy_percent));
				txt_b.setText(getString(R.string.ninety_percent));
				txt_c.setText(getString(R.string.ninetyfive_percent));
				txt_d.setText(getString(R.string.twenty_percent));
				imgA.setBackgroundResource(R.drawable.seventypercent);
				imgB.setBackgroundResource(R.drawable.ninetypercent);
				imgC.setBackgroundResource(R.drawable.percent);
				imgD.setBackgroundResource(R.drawable.twenty);			
			 }
			
		}else if(randAnswer == 0){
			txt_a.setText(getString(R.string.fourty_percent));
			txt_b.setText(getString(R.string.ninety_percent));
			txt_c.setText(getString(R.string.twenty_percent));
			txt_d.setText(getString(R.string.ninetyfive_percent));
			imgA.setBackgroundResource(R.drawable.fourtypercent);
			imgB.setBackgroundResource(R.drawable.ninetypercent);
			imgC.setBackgroundResource(R.drawable.twenty);
			imgD.setBackgroundResource(R.drawable.percent);			
		 }else  if( randAnswer == 1){
			txt_a.setText(getString(R.string.eighty_percent));
			txt_b.setText(getString(R.string.ten_percent));
			txt_c.setText(getString(R.string.twenty_percent));
			txt_d.setText(getString(R.string.ninetyfive_percent));
			imgA.setBackgroundResource(R.drawable.eightypercent);
			imgB.setBackgroundResource(R.drawable.tenpercent);
			imgC.setBackgroundResource(R.drawable.twenty);
			imgD.setBackgroundResource(R.drawable.percent);		
		 }else  if( randAnswer == 2){
			txt_a.setText(getString(R.string.eighty_percent));
			txt_b.setText(getString(R.string.ten_percent));
			txt_c.setText(getString(R.string.fourty_percent));
			txt_d.setText(getString(R.string.ninetyfive_percent));
			imgA.setBackgroundResource(R.drawable.eightypercent);
			imgB.setBackgroundResource(R.drawable.tenpercent);
			imgC.setBackgroundResource(R.drawable.fourtypercent);
			imgD.setBackgroundResource(R.drawable.percent);			
		 }else  if( randAnswer == 3){
			txt_a.setText(getString(R.string.seventy_percent));
			txt_b.setText(getString(R.string.fifteenfive_percent));
			txt_c.setText(getString(R.string.twenty_percent));
			txt_d.setText(getString(R.string.ninetyfive_percent));
			imgA.setBackgroundResource(R.drawable.seventypercent);
			imgB.setBackgroundResource(R.drawable.fifteenpercent);
			imgC.setBackgroundResource(R.drawable.twenty);
			imgD.setBackgroundResource(R.drawable.percent);			
		 }
		customDialogVisitorHelp.show();
	}
	//Call And Dailog
	private void showDialogCallHelp(){
		
		// First step of the phone help: stops the clock and pending tasks and shows nine
		// ImageViews, each passing its own number from 1 to 9 to showDialogAnserCall. Picking one
		// dismisses this dialog without restarting the countdown; that happens only when the
		// answer dialog is closed.
		if (booleanTime) {			
			countdownTimer.cancel();			
		}
		
		waitTimer.cancel();	
		waitTimer.purge();
		timerTaskDialogShow.cancel();
		timerTaskDialogShow.purge();
		
		phoneVibrator();		
		MyTextView callTitle = (MyTextView)customDialogCallHelp.findViewById(R.id.txt_call_help_title);
		callTitle.setText(new KhmerRender().renderKhmer(getString(R.string.call_help)));
		
		ImageView chunNat = (ImageView)customDialogCallHelp.findViewById(R.id.chun_nath);
		chunNat.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				customDialogCallHelp.dismiss();
				showDialogAnserCall(1);
			}
		});
		
		ImageView sinsisamuth = (ImageView)customDialogCallHelp.findViewById(R.id.sin_sisamuth);
		sinsisamuth.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				customDialogCallHelp.dismiss();
				showDialogAnserCall(2);
			}
		});
		
		ImageView komsarath = (ImageView)customDialogCallHelp.findViewById(R.id.kev_sarath);
		komsarath.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				customDialogCallHelp.dismiss();
				showDialogAnserCall(3);
			}
		});
		
		ImageView rossreysothea = (ImageView)customDialogCallHelp.findViewById(R.id.ros_sereysothea);
		rossreysothea.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				customDialogCallHelp.dismiss();
				showDialogAnserCall(4);
			}
		});
		
		ImageView penron = (ImageView)customDialogCallHelp.findViewById(R.id.pen_ron);
		penron.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				customDialogCallHelp.dismiss();
				showDialogAnserCall(5);
			}
		});
		
		ImageView kevmeas = (ImageView)customDialogCallHelp.findViewById(R.id.huy_meas);
		kevmeas.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				customDialogCallHelp.dismiss();
				showDialogAnserCall(6);				
			}
		});
		
		ImageView spidermans = (ImageView)customDialogCallHelp.findViewById(R.id.btn_itsnossnea);
		spidermans.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				customDialogCallHelp.dismiss();
				showDialogAnserCall(7);				
			}
		});
		
		ImageView namaBoracheykrobtes = (ImageView)customDialogCallHelp.findViewById(R.id.btn_baracheykrobtes);
		namaBoracheykrobtes.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				customDialogCallHelp.dismiss();
				showDialogAnserCall(8);					
			}
		});
		
		ImageView namaKompolmonos = (ImageView)customDialogCallHelp.findViewById(R.id.btn_kompolmonos);
		namaKompolmonos.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				customDialogCallHelp.dismiss();
				showDialogAnserCall(9);					
			}
		});
		
		customDialogCallHelp.show();
				
	}
	
	/**
	 * n only picks the picture: 1 to 8 each have one and any other value takes the last. The text
	 * names the letter of the button holding the answer, found from answer1 to answer4 as in
	 * onClick, with D also when none matches. Close restarts the clock from resumeTimer.
	 */
	private void showDialogAnserCall(int n) {
		
		if (booleanTime) {
			countdownTimer.cancel();			
		}
		
		waitTimer.cancel();	
		waitTimer.purge();
		timerTaskDialogShow.cancel();
		timerTaskDialogShow.purge();
			
		phoneVibrator();
		try {
			if(booleanSound)
				PickUpPlayer();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		MyTextView anwerTitle = (MyTextView)customDialogAnswerCall.findViewById(R.id.btn_close_call_answer);
		anwerTitle.setText(new KhmerRender().renderKhmer(getString(R.string.close_call)));
		anwerTitle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				customDialogAnswerCall.dismiss();				
				if(booleanSound)
					PopUpPlayer();
				if (booleanTime) {
					setupCountDownResume();
					countdownTimer.start();	
				}								
				onResume();
				// Clear animation of Button
				btnAnswer1.clearAnimation();
				btnAnswer2.clearAnimation();
				btnAnswer3.clearAnimation();
				btnAnswer4.clearAnimation();				
				//Enable Button Click
				btnAnswer1.setEnabled(true);
				btnAnswer2.setEnabled(true);
				btnAnswer3.setEnabled(true);
				btnAnswer4.setEnabled(true);	
				//Reset the button background color
				buttonClearBackground();
					
			}
		});
		
		MyTextView anwerCallTitle = (MyTextView)customDialogAnswerCall.findViewById(R.id.txt_answercall_title);
		anwerCallTitle.setText(new KhmerRender().renderKhmer(getString(R.string.call_help)));
		//Set Answer call
		MyTextView ansCall=(MyTextView)customDialogAnswerCall.findViewById(R.id.txt_answer_call);
	
		ImageView imgCallMe=(ImageView)customDialogAnswerCall.findViewById(R.id.image_call_name);
		if(n == 1){
			imgCallMe.setBackgroundResource(R.drawable.beysachko);
		}else if(n == 2){
			imgCallMe.setBackgroundResource(R.drawable.borosortlet);
		}else if(n == 3){
			imgCallMe.setBackgroundResource(R.drawable.kompolnaksomtean);
		}else if(n == 4){
			imgCallMe.setBackgroundResource(R.drawable.nisetpdachsongkha);
		}else if(n == 5){
			imgCallMe.setBackgroundResource(R.drawable.tangpuhou);
		}else if(n == 6){
			imgCallMe.setBackgroundResource(R.drawable.superman);
		}else if(n == 7){
			imgCallMe.setBackgroundResource(R.drawable.itsmossnea);
		}else if(n == 8){
			imgCallMe.setBackgroundResource(R.drawable.boracheykrobtes);
		}else{
			imgCallMe.setBackgroundResource(R.drawable.kompolmnos);
		}
		if(currentquestion.getANSWER().trim().equalsIgnoreCase(answer1)){
			ansCall.setText(new KhmerRender().renderKhmer("A" + ' ' + getString(R.string.right_answer)));		
		}else if(currentquestion.getANSWER().trim().equalsIgnoreCase(answer2)){
			ansCall.setText(new KhmerRender().renderKhmer("B" + ' ' + getString(R.string.right_answer)));
		}else if(currentquestion.getANSWER().trim().equalsIgnoreCase(answer3)){
			ansCall.setText(new KhmerRender().renderKhmer("C" + ' ' + getString(R.string.right_answer)));
		}else{
			ansCall.setText(new KhmerRender().renderKhmer("D" + ' ' + getString(R.string.right_answer)));
		}
		customDialogAnswerCall.show();
	}
	
	/**
	 * True from the countdown start of a question until the next graded tap. It is set only inside
	 * the booleanTime block, so in untimed mode it stays false and Back does nothing.
	 */
	private boolean pauseEnabled = false;
	/**
	 * Back is always consumed by returning true, so it never closes the activity directly; it
	 * opens the pause dialog only while pauseEnabled. Other keys get the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			//Check Flag Show Interstitial Ad
			if(pauseEnabled){
				exitApp();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Shared pause entry for the Back key and onPause.
	 */
	private void exitApp(){
		
		showDialogResume();	
			
	}
	
}
