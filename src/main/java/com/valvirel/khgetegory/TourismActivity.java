/*
 * Runs one quiz round of at most fifteen questions. Each question comes from
 * TourismDatabaseHelper, its four options are shuffled onto buttons A to D, and each correct
 * answer sets the score to a fixed prize for that question number. setQuestionView, showAnimation
 * and a 2800 ms step open each question; onClick judges the answer; NextQuestion waits 3000 ms and
 * then opens either the next question or the result dialog once qid or live reaches zero. With the
 * time setting on, a 30 s CountDownTimer runs for each question. The pause and help dialogs stop
 * it, keep the time left in resumeTimer and restart it from there when they close. Settings, the
 * best score and the one-off interstitial flag live in the MyPrefsFile preferences.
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
import com.valvirel.databasegetegorykh.TourismDatabaseHelper;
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
 * Implements View.OnClickListener itself, so the four answer views and three help views share one
 * onClick that dispatches on the view id.
 */
public class TourismActivity extends AppCompatActivity implements View.OnClickListener{
	/**
	 * btnAnswer1 to btnAnswer4 are MyTextViews used as the buttons for positions A to D. Their
	 * texts and the answer1 to answer4 strings are filled in the same shuffled order.
	 */
	private MyTextView tvTime, tvquestion, btnAnswer1, btnAnswer2, btnAnswer3, btnAnswer4;
    private MyTextView btnVisitor,btnHalfHelp,btnHelpCall;
	/**
	 * Null while the time setting is off, so every use of it in this class is guarded by
	 * booleanTime. setupCountDown and setupCountDownResume replace the instance rather than
	 * restarting the old one.
	 */
	private CountDownTimer countdownTimer;
	private MyTextView tvPoint,tvHelping;
	/**
	 * Like countdownTimer, it is created only when the time setting is on. It is reset wherever a
	 * question's clock is dropped for good.
	 */
	private GameTimer gameTimer;
	/**
	 * Milliseconds left on the current clock. Each 100 ms tick updates it and NextQuestion sets it
	 * to 30000; setupCountDownResume builds the next timer from it. Example: a dialog opened with
	 * 17,300 ms left makes the clock continue from 17,300 ms when the dialog closes.
	 */
	long resumeTimer ;
	/**
	 * Shown in front of the question text and used by MoneyGame to pick the prize. setQuestionView
	 * raises it before showing, so the first question is number 1.
	 */
	int currentquestionnumb = 0;
	/**
	 * Prize of the last correctly answered question, not a running sum. MoneyGame overwrites it,
	 * and a wrong answer or a timeout leaves the previous value in place.
	 */
	private int score = 0;
	private Question currentquestion;
	/**
	 * Questions left in the round. setQuestionView lowers it once per question, so question n
	 * leaves 15 - n. NextQuestion opens another question only while it is above zero, which caps a
	 * round at 15 questions.
	 */
	private int qid = 15;
	/**
	 * Wrong answers allowed. It starts at 1 and each wrong answer lowers it, so the first wrong
	 * answer ends the round after the wait.
	 */
	private int live = 1;
	/**
	 * Uses left for the visitor, fifty-fifty and call helps, one each. onClick lowers a counter,
	 * and the enable steps turn a help button back on only while its counter is above zero.
	 */
	private int help = 1;
	private int helpboom = 1;
	private int helpcall = 1;
	List<Question> quesList;
	/**
	 * One slide-in per answer button. buttonAnimation reloads all four for each question, with a
	 * different resource for each position.
	 */
	private Animation animSlideButton = null;
	private Animation animSlideButton1 = null;
	private Animation animSlideButton2 = null;
	private Animation animSlideButton3 = null;
    private Animation animationSlidQuestion = null;
    private Animation animationSlidCorrect = null;
	/**
	 * Assigned only by the initDialogShow task. The show methods fill in and wire up whatever
	 * instance the field holds at the moment they run.
	 */
	private Dialog customDialog = null;
	private Dialog customDialogResume = null;
	private Dialog customDialogVisitorHelp = null;
	private Dialog customDialogCallHelp = null;
	private Dialog customDialogAnswerCall = null;
	/**
	 * Trimmed option texts in the order shown on buttons A to D. Every correctness check compares
	 * the question's trimmed answer to these without regard to case, so the shuffle in
	 * setQuestionView decides which button is right.
	 */
	private String answer1;
	private String answer2;
	private String answer3;
	private String answer4;
	/**
	 * Read once in onCreate and true when nothing is stored yet. Each sound method is called only
	 * behind this flag.
	 */
	private boolean booleanSound;
	private TourismDatabaseHelper databaseHelper;
	private MediaPlayer mediaPlayer;
	private SharedPreferences prefs;
	private Vibrator vibrate;
	private boolean booleanVibrator;
	/**
	 * With this off, the clock text is hidden, countdownTimer and gameTimer stay unset, and a
	 * round ends only through answers.
	 */
	private boolean booleanTime;
	/**
	 * Holds whichever one-shot step is pending: the 2800 ms unlock, the 3000 ms wait after an
	 * answer, or the 400 ms ad step. The dialog methods cancel it, which drops that step, so their
	 * close handlers redo the unlock themselves.
	 */
	private Timer waitTimer;
	/**
	 * Milliseconds between an answer and the next question or the result, during which the right
	 * and wrong backgrounds and the blink stay on screen.
	 */
	private static final int WAIT_TIME = 3000;
	/**
	 * Repeating 1000 ms timer from initDialogShow. Every dialog show method cancels it, and a
	 * cancelled java.util.Timer takes no new tasks, so after the first dialog the five dialogs are
	 * never rebuilt.
	 */
	private Timer timerTaskDialogShow;
	private SharedPreferenceSave sharedPreferenceSave;
	private AdView mAdView;
	/**
	 * Best score, read back from SCORE_TOURISTM just before each comparison. The new score is
	 * saved only when it is strictly higher.
	 */
	private int scroreplay;
	/**
	 * Read once in onCreate. NextQuestion writes false to ADSTOURISTM after the end-of-round ad
	 * step, and only a later onCreate sees that value.
	 */
	private boolean booleanshowAd;
	/**
	 * Null until the load callback delivers an ad, and set back to null when a load fails.
	 * displayInterstitial checks it before showing.
	 */
	private InterstitialAd mInterstitialAd;

	private final String TAG = TourismActivity.class.getSimpleName();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters below: init must find the views before setQuestionView fills them and
		// showAnimation animates them. setupCountDown only builds the 30 s timer; the step that
		// setQuestionView schedules starts it.
		super.onCreate(savedInstanceState);
		initDialogShow();

		setContentView(R.layout.activity_main);
		
		mediaPlayer = new MediaPlayer();
		sharedPreferenceSave = new SharedPreferenceSave();
		// Mode 0 is Context.MODE_PRIVATE. The same file also holds the best score and the ad flag.
		prefs = getSharedPreferences("MyPrefsFile", 0);
		booleanSound = prefs.getBoolean("toggleButton", true);
		booleanVibrator = prefs.getBoolean("toggleButtonVibrator",true);
		booleanTime =  prefs.getBoolean("toggleButtonTime",true);
		booleanshowAd = prefs.getBoolean("ADSTOURISTM",true);
		if (booleanSound) {
			mediaPlayer.release();
		}

		// The timer is built here but not started. It runs only after the first question's 2800 ms
		// unlock step.
		if (booleanTime) {
            gameTimer = new GameTimer(TourismActivity.this);
            setupCountDown();
        }
		// Creates the database helper that setQuestionView reads on the next line, so init cannot
		// move after it.
		init();
		setQuestionView();

		setEventListener();
		showAnimation();
		// phoneVibrator is first called from a tap or a dialog, which cannot happen before this
		// runs, since the answer and help views start disabled.
		vibrate = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		// Starts the interstitial load now. The ad stays in mInterstitialAd until the end-of-round
		// step asks for it.
		showInstitialAd();

		// Initialize the Mobile Ads SDK.
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
			}
		});

		// Loads the banner declared in the layout. Of the listener callbacks below, only
		// onAdLoaded does any work.
		mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		mAdView.setAdListener(new AdListener() {
			@Override
			public void onAdClicked() {
			}
			@Override
			public void onAdClosed() {
			}
			@Override
			public void onAdFailedToLoad(LoadAdError adError) {
			}
			@Override
			public void onAdLoaded() {
				showbannerad();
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

	/**
	 * Loads one interstitial, using the string resource interstitial_adm as the unit id. The
	 * result arrives later through the callback, which either stores the ad or clears the field.
	 */
	private void showInstitialAd() {

		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
			}
		});

		AdRequest adRequest = new AdRequest.Builder().build();

		InterstitialAd.load(this, getString(R.string.interstitial_adm), adRequest,
				new InterstitialAdLoadCallback() {
					@Override
					public void onAdLoaded(InterstitialAd interstitialAd) {
						// The mInterstitialAd reference will be null until
						// an ad is loaded.
						mInterstitialAd = interstitialAd;
					}

					@Override
					public void onAdFailedToLoad(LoadAdError loadAdError) {
						// After a failed load there is no ad, so displayInterstitial will only
						// log.
						mInterstitialAd = null;
					}
				});


	}

	/**
	 * In this class it is called only from the 400 ms step after a round's result dialog, and only
	 * while booleanshowAd is true. With no loaded ad it logs and shows nothing.
	 */
	public void displayInterstitial() {
		if (mInterstitialAd != null) {
			mInterstitialAd.show(this);
		} else {
			Log.d("TAG", "The interstitial ad wasn't ready yet.");
		}

	}
	/**
	 * Rebuilds all five dialogs on the UI thread every 1000 ms, the first time 1000 ms after this
	 * call, until timerTaskDialogShow is cancelled. Until that first run the dialog fields are
	 * null. The fullscreen flag is also applied from the task, not at call time. A run already
	 * posted when a dialog opens leaves the dialogs as they are, so the open one stays in its field.
	 */
	private void initDialogShow() {
		 // Called from onCreate before the layout is set. The timer thread only posts to the UI
		 // thread, so the Dialog objects are created and touched there.
		 timerTaskDialogShow = new Timer();
		 timerTaskDialogShow.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				TourismActivity.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (dialogOpen()) {
							return;
						}
						getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
								WindowManager.LayoutParams.FLAG_FULLSCREEN);
						
					    // Each dialog is non-cancelable, so Back and taps outside do not close it.
					    // Every close goes through the buttons wired in the show methods.
					    customDialog = new Dialog(TourismActivity.this,R.style.ThemeDialogCustom);
			            customDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			            customDialog.setCancelable(false);
			            customDialog.setContentView(R.layout.message_popup);		

                        customDialogResume = new Dialog(TourismActivity.this,R.style.ThemeDialogCustom);
                        customDialogResume.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        customDialogResume.setCancelable(false);
                        customDialogResume.setContentView(R.layout.resume_popup);
                        
                        customDialogVisitorHelp = new Dialog(TourismActivity.this,R.style.ThemeDialogCustom);
                        customDialogVisitorHelp.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        customDialogVisitorHelp.setCancelable(false);
                        customDialogVisitorHelp.setContentView(R.layout.visitor_popup);

                        customDialogCallHelp = new Dialog(TourismActivity.this,R.style.ThemeDialogCustom);
                        customDialogCallHelp.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        customDialogCallHelp.setCancelable(false);
                        customDialogCallHelp.setContentView(R.layout.help_call_popup);

                        customDialogAnswerCall = new Dialog(TourismActivity.this,R.style.ThemeDialogCustom);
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
		// A null customDialog means the build task has not run yet, so no dialog can be open. The
		// other four fields are assigned in the same UI-thread run, so they are non-null whenever
		// customDialog is.
		return customDialog != null && (customDialog.isShowing() || customDialogResume.isShowing()
				|| customDialogVisitorHelp.isShowing() || customDialogCallHelp.isShowing()
				|| customDialogAnswerCall.isShowing());
	}
	/**
	 * Played 400 ms after each question starts animating. Like every sound method below, it puts a
	 * new MediaPlayer from a raw resource in the shared field, starts it at once, and on
	 * completion resets and releases that player.
	 */
	private void StartUpQuestion() {
		mediaPlayer = MediaPlayer.create(this, R.raw.start_q);
		mediaPlayer.start();
		mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
					@Override
					public void onPrepared(MediaPlayer mp) {
						mp.start();
					}
				});
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mediaPlayer) {
						// Resets and releases the player that finished, which is the callback's
						// argument. The field may by then point to a newer player, and that one is
						// left untouched.
						mediaPlayer.reset();
						mediaPlayer.release();
					}
				});
	}
	/**
	 * Played by onClick for each wrong answer, while the right button blinks.
	 */
	private void WrongPlayer() {
		mediaPlayer = MediaPlayer.create(this, R.raw.wrong);
		mediaPlayer.start();
		mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
					@Override
					public void onPrepared(MediaPlayer mp) {
						mp.start();
					}
				});
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mediaPlayer) {
						mediaPlayer.reset();
						mediaPlayer.release();
					}
				});   
	}
	/**
	 * Played by onClick when the tapped button holds the answer, after MoneyGame has set the
	 * prize.
	 */
	private void RightPlayer() {
	    mediaPlayer = MediaPlayer.create(this, R.raw.correct);
	    mediaPlayer.start();
		mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
					@Override
					public void onPrepared(MediaPlayer mp) {
						mp.start();
					}
				});
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mediaPlayer) {
						mediaPlayer.reset();
						mediaPlayer.release();
					}
				});         
	}
	/**
	 * Played by onClick when the call help is tapped, before its caller list opens.
	 */
	private void CallPlayer() {
	    mediaPlayer = MediaPlayer.create(this, R.raw.call);
	    mediaPlayer.start();
		mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
					@Override
					public void onPrepared(MediaPlayer mp) {
						mp.start();
					}
				});
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mediaPlayer) {
						mediaPlayer.reset();
						mediaPlayer.release();
					}
				});
	}
	/**
	 * Played when the answer dialog opens after a caller has been picked.
	 */
	private void PickUpPlayer() {
	    mediaPlayer = MediaPlayer.create(this, R.raw.pickup);
	    mediaPlayer.start();
		mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
					@Override
					public void onPrepared(MediaPlayer mp) {
						mp.start();
					}
				});
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mediaPlayer) {
						mediaPlayer.reset();
						mediaPlayer.release();
					}
				});
	}
	private void PassedPlayer() {
		mediaPlayer = MediaPlayer.create(this, R.raw.passed);
		mediaPlayer.start();
		mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
					@Override
					public void onPrepared(MediaPlayer mp) {
						mp.start();

					}
				});
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mediaPlayer) {
						mediaPlayer.reset();
						mediaPlayer.release();
					}
				});	
	}
	/**
	 * Played by showDialog when the score is below 100,000,000.
	 */
	private void FailedPlayer() {
		mediaPlayer = MediaPlayer.create(this, R.raw.failed);
		mediaPlayer.start();
		mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
					@Override
					public void onPrepared(MediaPlayer mp) {
						mp.start();

					}
				});
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mediaPlayer) {
						mediaPlayer.reset();
						mediaPlayer.release();
					}
				});	
	}
	/**
	 * Played by showDialog for a score of 100,000,000, which MoneyGame gives only at question 15
	 * or any number past the listed ones.
	 */
	private void PerfectPlayer() {
		mediaPlayer = MediaPlayer.create(this, R.raw.perfect);
		mediaPlayer.start();
		mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
					@Override
					public void onPrepared(MediaPlayer mp) {
						mp.start();                                                                       
					}
				});
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mediaPlayer) {
						mediaPlayer.reset();
						mediaPlayer.release();
					}
				});					
	}
	/**
	 * Played when the pause dialog or the visitor help dialog opens.
	 */
	private void GamerOverPlayer() {
		mediaPlayer = MediaPlayer.create(this, R.raw.gamover);
		mediaPlayer.start();
		mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
					@Override
					public void onPrepared(MediaPlayer mp) {
						mp.start();                                                                       
					}
				});
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mediaPlayer) {
						mediaPlayer.reset();
						mediaPlayer.release();
					}
				});					
	}

	/**
	 * Played by FiftyPercentHelp before it hides two options.
	 */
	private void BoomPlayer() {
		mediaPlayer = MediaPlayer.create(this, R.raw.boom);
		mediaPlayer.start();
		mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
					@Override
					public void onPrepared(MediaPlayer mp) {
						mp.start();                                                                       
					}
				});
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mediaPlayer) {
						mediaPlayer.reset();
						mediaPlayer.release();
					}
				});					
	}
	/**
	 * Played by the result, pause and help dialog buttons when tapped.
	 */
	private void PopUpPlayer() {
		mediaPlayer = MediaPlayer.create(this, R.raw.pop_up);
		mediaPlayer.start();
		mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
					@Override
					public void onPrepared(MediaPlayer mp) {
						mp.start();                                                                       
					}
				});
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mediaPlayer) {
						mediaPlayer.reset();
						mediaPlayer.release();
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
			// isFinishing skips this when finish has already been called. dialogOpen keeps a pause
			// dialog from opening over one already shown, such as the result. With the clock off,
			// nothing runs here.
			exitApp();
		}
	}

	@Override
	protected void onDestroy() {
		// Timer.cancel has no effect on a timer that is already cancelled, so it is harmless after
		// a dialog has cancelled these. waitTimer is set because setQuestionView runs in onCreate.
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

	/*
	 * INIT ELEMENT IN LAYOUT
	 */
	public void init() {
		// Created first, because setQuestionView reads from it right after init returns.
		databaseHelper = new TourismDatabaseHelper(this);
		tvTime = (MyTextView)findViewById(R.id.txtduration);
		tvPoint = (MyTextView)findViewById(R.id.txtpoint);
		tvHelping = (MyTextView)findViewById(R.id.txt_help);
		// The points line starts at 0. MoneyGame rewrites it with the prize of each correct
		// answer.
		tvPoint.setText(new KhmerRender().renderKhmer(getString(R.string.point)+":" + 0) + " \u17db");
		tvHelping.setText(new KhmerRender().renderKhmer(getString(R.string.helping)));
		tvquestion = (MyTextView)findViewById(R.id.txtquestion);
		btnAnswer1 =(MyTextView)findViewById(R.id.btnanswer1);
		btnAnswer2 =(MyTextView)findViewById(R.id.btnanswer2);
		btnAnswer3 =(MyTextView)findViewById(R.id.btnanswer3);
		btnAnswer4 =(MyTextView)findViewById(R.id.btnanswer4);
		btnVisitor = (MyTextView)findViewById(R.id.txt_visitorhelp);
		btnHalfHelp = (MyTextView)findViewById(R.id.txt_50percenthelp);
		btnHelpCall = (MyTextView)findViewById(R.id.txt_callhelp);


		// INVISIBLE rather than GONE, so the clock keeps its space and the rest of the layout does
		// not shift.
		if (!booleanTime) {
			tvTime.setVisibility(View.INVISIBLE);
		}

		}
	/**
	 * Vibrates for 500 ms when the vibration setting is on. It is used on each answer tap, on the
	 * result dialog and when the pause or help dialogs open.
	 */
	private void phoneVibrator(){
		if (booleanVibrator) {
			vibrate.vibrate(500);
		}
        
	}
	/**
	 * nextInt(4) gives 0 to 3 and picks the question's entry animation; for example, 2 gives
	 * push_down_in. buttonAnimation then handles the buttons and the start sound.
	 */
	private void showAnimation() {
        final Random random =new Random();
        int i = random.nextInt(4);
        final int animation[] = {
                R.anim.slide_in_right,
                R.anim.slide_in_left,
                R.anim.push_down_in,
                R.anim.animation,          
                };
        int animationlength = animation[i];
        animationSlidQuestion = AnimationUtils.loadAnimation(getApplicationContext(), animationlength);
        tvquestion.startAnimation(animationSlidQuestion);
        buttonAnimation();    
	}
	private void buttonAnimation() {
	    // All seven views are disabled for the slide-in. Only the 2800 ms step in setQuestionView
	    // or a dialog's close handler turns them back on.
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

		// A separate Timer for each question, so cancelling waitTimer does not stop the start
		// sound. Its single task runs 400 ms later and posts to the UI thread.
		Timer soundTimer = new Timer();
		soundTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					TourismActivity.this.runOnUiThread(new Runnable() {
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
	 * Shows the next question and schedules the step that unlocks it. It raises the question
	 * number, reloads the list from the database and takes element 0. It then draws k from 0 to 3
	 * to pick one of four fixed option orders. Example: k = 2 puts options C, A, D, B on buttons A
	 * to D, and answer1 to answer4 get those texts trimmed.
	 */
	public void setQuestionView() {
		currentquestionnumb++;
			quesList = databaseHelper.getAllQuestions();
			// get(0) on an empty list throws, so the database must hold at least one question.
			currentquestion = quesList.get(0);
			tvquestion.setText(new KhmerRender().renderKhmer(currentquestionnumb + "."+currentquestion.getQUESTION()));
			String a=currentquestion.getOPTA();
	        String b=currentquestion.getOPTB();
	        String c=currentquestion.getOPTC();
	        String d=currentquestion.getOPTD();
	        
	        final Random random =new Random();
	        int k = random.nextInt(4);
	    
	    if(k == 0){
	    	btnAnswer1.setText(new KhmerRender().renderKhmer("A." + currentquestion.getOPTD()));
			btnAnswer2.setText(new KhmerRender().renderKhmer("B." + currentquestion.getOPTB()));
			btnAnswer3.setText(new KhmerRender().renderKhmer("C\u200b." + currentquestion.getOPTC()));
			btnAnswer4.setText(new KhmerRender().renderKhmer("D\u200b." + currentquestion.getOPTA()));
	        // The display texts and the answer strings must follow the same order. onClick,
	        // FiftyPercentHelp and both help dialogs find the right button only through answer1 to
	        // answer4.
	        answer1 = currentquestion.getOPTD().trim();
	        answer2 = currentquestion.getOPTB().trim();
	        answer3 = currentquestion.getOPTC().trim();
	        answer4 = currentquestion.getOPTA().trim();
	    }
	    else if(k == 1){
	    	btnAnswer1.setText(new KhmerRender().renderKhmer("A." + currentquestion.getOPTB()));
			btnAnswer2.setText(new KhmerRender().renderKhmer("B." + currentquestion.getOPTC()));
			btnAnswer3.setText(new KhmerRender().renderKhmer("C\u200b." + currentquestion.getOPTA()));
			btnAnswer4.setText(new KhmerRender().renderKhmer("D\u200b." + currentquestion.getOPTD()));
	        answer1 = currentquestion.getOPTB().trim();
	        answer2 = currentquestion.getOPTC().trim();
	        answer3 = currentquestion.getOPTA().trim();
	        answer4 = currentquestion.getOPTD().trim();
	    }
	    else if(k == 2){
	    	btnAnswer1.setText(new KhmerRender().renderKhmer("A." + currentquestion.getOPTC()));
			btnAnswer2.setText(new KhmerRender().renderKhmer("B\u200b." + currentquestion.getOPTA()));
			btnAnswer3.setText(new KhmerRender().renderKhmer("C\u200b." + currentquestion.getOPTD()));
			btnAnswer4.setText(new KhmerRender().renderKhmer("D\u200b." + currentquestion.getOPTB()));
	        answer1 = currentquestion.getOPTC().trim();
	        answer2 = currentquestion.getOPTA().trim();
	        answer3 = currentquestion.getOPTD().trim();
	        answer4 = currentquestion.getOPTB().trim();
	    }
	    else if(k == 3){
	    	btnAnswer1.setText(new KhmerRender().renderKhmer("A." + currentquestion.getOPTA()));
			btnAnswer2.setText(new KhmerRender().renderKhmer("B\u200b." + currentquestion.getOPTD()));
			btnAnswer3.setText(new KhmerRender().renderKhmer("C\u200b." + currentquestion.getOPTB()));
			btnAnswer4.setText(new KhmerRender().renderKhmer("D\u200b." + currentquestion.getOPTC()));
	        answer1 = currentquestion.getOPTA().trim();
	        answer2 = currentquestion.getOPTD().trim();
	        answer3 = currentquestion.getOPTB().trim();
	        answer4 = currentquestion.getOPTC().trim();
	    }
        
		// Answer and help buttons stay disabled for 2800 ms while the slide-in animations run.
		// This task re-enables them (of the helps only the unused ones) and only then starts the
		// countdown, so the clock does not run during the animation.
		waitTimer = new Timer();
		// The field now holds this new Timer, so a dialog opened during the slide-in cancels
		// exactly this step, and its close handler unlocks the buttons itself.
		waitTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					TourismActivity.this.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								btnAnswer1.setEnabled(true);
								btnAnswer2.setEnabled(true);
								btnAnswer3.setEnabled(true);
								btnAnswer4.setEnabled(true);
								btnVisitor.setEnabled(help > 0);
								btnHalfHelp.setEnabled(helpboom > 0);
								btnHelpCall.setEnabled(helpcall > 0);

								// start sits in a try, so a failure there is only printed; the
								// buttons are already enabled by that point.
								try {
									if (booleanTime) {
                                        countdownTimer.start();
                                    }
								} catch (Exception e) {
									e.printStackTrace();
								}
								// Set only here, so Back and onPause cannot open the pause dialog
								// during the first 2800 ms. By then the 1000 ms build task has
								// created the dialogs. Nothing clears the flag afterwards.
								pauseEnabled = true;
							}
					});
				}					   
				}, 2800);	
		// Lowered after the step is scheduled. NextQuestion reads it 3000 ms after the next answer
		// to decide whether another question follows.
		qid--;	
	}
	/**
	 * Stores score under SCORE_TOURISTM in MyPrefsFile with a synchronous commit. Every caller
	 * first checks that it beats the stored value.
	 */
	private void addScoreToDatabase(){
		SharedPreferences prefs = getSharedPreferences("MyPrefsFile", 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt("SCORE_TOURISTM", score);
		editor.commit();
	}
	private void setupCountDown() {
		 // Builds, but does not start, a 30,000 ms timer that ticks every 100 ms. The label shows
		 // whole seconds modulo 60 in two digits. At 9,450 ms left, toSeconds gives 9 and
		 // toMinutes gives 0, so the text reads 09 s, and since 9 is under 10 the colour turns to
		 // #D70A0A.
		 countdownTimer = new CountDownTimer(30000, 100) {
				public void onTick(long millisUntilFinished) {
					String duration = String.format("%02d", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
							TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
							);
					tvTime.setText(duration+" s");
					if(Integer.valueOf(duration)<10){
						tvTime.setTextColor(Color.parseColor("#D70A0A"));  
                    }
					// Saved on every tick, so a dialog can stop the timer and a new one can
					// continue from the last value.
					resumeTimer = millisUntilFinished;
				}
				// A timeout ends the round like a final answer would. The pending step is
				// cancelled, the best score is saved if beaten, and showDialog opens the result
				// with the prize of the last correct answer.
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

	              // keep the saved best score
	                    scroreplay = prefs.getInt("SCORE_TOURISTM", 0);
	                    if(score > scroreplay){
	                    	addScoreToDatabase();
	                    }
					showDialog();   
				}
			};	
	 }
	private void setupCountDownResume() {
		 // Same label and finish logic as setupCountDown, but it counts from resumeTimer. Example:
		 // a question paused at 17,300 ms continues at 17 s instead of 30.
		 countdownTimer = new CountDownTimer(resumeTimer, 100) {
				public void onTick(long millisUntilFinished) {
					String duration = String.format("%02d", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - 
							TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
					tvTime.setText(duration+" s");
					if(Integer.valueOf(duration)<10){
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
	                    scroreplay = prefs.getInt("SCORE_TOURISTM", 0);
	                    if(score > scroreplay){
	                    	addScoreToDatabase();
	                    }					
					showDialog();
				}
			};	
	 }
	/**
	 * Returns the four answer buttons to their normal background after right or wrong marking.
	 * NextQuestion and the dialog close handlers both call it.
	 */
	private void buttonClearBackground() {
		btnAnswer1.setBackgroundResource(R.drawable.btn_quess_click);
		btnAnswer2.setBackgroundResource(R.drawable.btn_quess_click);
		btnAnswer3.setBackgroundResource(R.drawable.btn_quess_click);
		btnAnswer4.setBackgroundResource(R.drawable.btn_quess_click);
	}

	/**
	 * Called after every answer. It swaps in a fresh 30 s timer, resets the clock label, blocks
	 * the helps and marks an answer as pending. After WAIT_TIME it either opens the next question
	 * or, when qid or live is zero, ends the round.
	 */
	private void NextQuestion() {
		if (booleanTime) {
			gameTimer.reset();
            countdownTimer.cancel();
            setupCountDown();
            resumeTimer = 30000;
		}
		tvTime.setTextColor(Color.parseColor("#FFFFFF"));
		// 29 + 1 is added as ints before joining the string, so the label reads 30 s.
		tvTime.setText(29 + 1 +" s");
		btnVisitor.setEnabled(false);
		btnHalfHelp.setEnabled(false);
		btnHelpCall.setEnabled(false);
		// Tells the pause dialog's resume handler that this step may have been dropped by its
		// cancel and has to be run again.
		answerPending = true;
        // Cancels the old Timer before replacing it, so only this step stays scheduled on
        // waitTimer.
        waitTimer.cancel();
        waitTimer = new Timer();
		waitTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					TourismActivity.this.runOnUiThread(new Runnable() {
							@Override
							public void run() {
									answerPending = false;
									// Example: after question 15 qid is 0, and after a wrong
									// answer live is 0; either case goes to the else branch.
									if ( qid > 0 && live > 0) {
											currentquestion = quesList.get(0);
											// Brings back the two options that FiftyPercentHelp
											// may have hidden for the last question.
											btnAnswer1.setVisibility(View.VISIBLE);
											btnAnswer2.setVisibility(View.VISIBLE);	
											btnAnswer3.setVisibility(View.VISIBLE);
											btnAnswer4.setVisibility(View.VISIBLE);
											buttonClearBackground();
											// setQuestionView runs before showAnimation, so the
											// animation plays on the new texts and buttonAnimation
											// disables the buttons again until the new unlock
											// step.
											setQuestionView();
											showAnimation();
										} else {
											btnAnswer1.clearAnimation();    
											btnAnswer2.clearAnimation();    
											btnAnswer3.clearAnimation();    
											btnAnswer4.clearAnimation();
	                                        scroreplay = prefs.getInt("SCORE_TOURISTM", 0);
	                                        if (score > scroreplay) {
	                                        	addScoreToDatabase();
	                                        }
											showDialog();

											// This Timer must be created after showDialog, because
											// showDialog cancels waitTimer. Created before, the ad
											// step would be cancelled along with it.
											waitTimer = new Timer();
											waitTimer.schedule(new TimerTask() {
													@Override
													public void run() {
														TourismActivity.this.runOnUiThread(new Runnable() {
																@Override
																public void run() {
																	if (booleanshowAd) {
																		displayInterstitial();
																		// the interstitial is shown only once
																		SharedPreferences.Editor editor = getSharedPreferences("MyPrefsFile", 0).edit();
																		editor.putBoolean("ADSTOURISTM", false);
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
	
	/*
     * EVENT PROCESING
     */
	public void setEventListener() {
	    // All seven views share this activity's onClick. A disabled view receives no clicks, so
	    // taps during the slide-in do nothing.
	    btnAnswer1.setOnClickListener(this);
	    btnAnswer2.setOnClickListener(this);
	    btnAnswer3.setOnClickListener(this);
	    btnAnswer4.setOnClickListener(this);
	    btnVisitor.setOnClickListener(this);
	    btnHalfHelp.setOnClickListener(this);
        btnHelpCall.setOnClickListener(this);
	}

	/**
	 * For an answer tap, it vibrates, locks all four answers and compares the question's answer
	 * with the tapped button first, then with the others in order. A correct answer sets the
	 * prize. A wrong one marks the tapped button, blinks the right one and lowers live. Each
	 * answer case ends in NextQuestion. A help tap uses up that help.
	 */
	@Override
	public void onClick(View view) {
	    switch (view.getId()) {
	    case R.id.btnanswer1:
	        phoneVibrator();
	        btnAnswer1.setEnabled(false);
	        btnAnswer2.setEnabled(false);
	        btnAnswer3.setEnabled(false);
	        btnAnswer4.setEnabled(false);
	        if(currentquestion.getANSWER().trim().equalsIgnoreCase(answer1)) {
	            MoneyGame();
                btnAnswer1.setBackgroundResource(R.drawable.btn_press_hover);
		            if (booleanSound) {
		                RightPlayer();
		            }
		        }
		        else if(currentquestion.getANSWER().trim().equalsIgnoreCase(answer2)) {
		            btnAnswer1.setBackgroundResource(R.drawable.btn_press_wrong);
		            btnAnswer2.setBackgroundResource(R.drawable.btn_press_hover);
		            animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
		            btnAnswer2.startAnimation(animationSlidCorrect);
		            if (booleanSound) {
		                WrongPlayer();
		            }
		            live--;
		        }
		        else if(currentquestion.getANSWER().trim().equalsIgnoreCase(answer3)) {
		            btnAnswer1.setBackgroundResource(R.drawable.btn_press_wrong);
		            btnAnswer3.setBackgroundResource(R.drawable.btn_press_hover);
		            animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
		            btnAnswer3.startAnimation(animationSlidCorrect);
		            if (booleanSound) {
		                WrongPlayer();
		            }
		            live--;
		        }
		        else {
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
	        if(currentquestion.getANSWER().trim().equalsIgnoreCase(answer2)) {
	            MoneyGame();
                btnAnswer2.setBackgroundResource(R.drawable.btn_press_hover);
	            if (booleanSound) {
	                RightPlayer();
	            }
	        }
	        else if(currentquestion.getANSWER().trim().equalsIgnoreCase(answer1)) {
	            btnAnswer1.setBackgroundResource(R.drawable.btn_press_hover);
	            btnAnswer2.setBackgroundResource(R.drawable.btn_press_wrong);
	            animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
	            btnAnswer1.startAnimation(animationSlidCorrect);
	            if (booleanSound) {
	                WrongPlayer();
	            }
	            live--;
	        }
	        else if(currentquestion.getANSWER().trim().equalsIgnoreCase(answer3)) {
	            btnAnswer2.setBackgroundResource(R.drawable.btn_press_wrong);
	            btnAnswer3.setBackgroundResource(R.drawable.btn_press_hover);
	            animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
	            btnAnswer3.startAnimation(animationSlidCorrect);
	            if (booleanSound) {
	                WrongPlayer();
	            }
	            live--;
	        }
	        else {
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
	        if(currentquestion.getANSWER().trim().equalsIgnoreCase(answer3)) {
	            MoneyGame();
                btnAnswer3.setBackgroundResource(R.drawable.btn_press_hover);
		            if (booleanSound) {
		                RightPlayer();
		            }
		        }
		        else if(currentquestion.getANSWER().trim().equalsIgnoreCase(answer1)) {
		            btnAnswer3.setBackgroundResource(R.drawable.btn_press_wrong);
		            btnAnswer1.setBackgroundResource(R.drawable.btn_press_hover);
		            animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
		            btnAnswer1.startAnimation(animationSlidCorrect);
		            if (booleanSound) {
		                WrongPlayer();
		            }
		            live--;
		        }
		        else if(currentquestion.getANSWER().trim().equalsIgnoreCase(answer2)) {
		            btnAnswer3.setBackgroundResource(R.drawable.btn_press_wrong);
		            btnAnswer2.setBackgroundResource(R.drawable.btn_press_hover);
		            animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
		            btnAnswer2.startAnimation(animationSlidCorrect);
		            if (booleanSound) {
		                WrongPlayer();
		            }
		            live--;
		        }
		        else {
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
	        if(currentquestion.getANSWER().trim().equalsIgnoreCase(answer4)) {
	            MoneyGame();
                btnAnswer4.setBackgroundResource(R.drawable.btn_press_hover);
		            if (booleanSound) {
		                RightPlayer();
		            }
		        }
		        else if(currentquestion.getANSWER().trim().equalsIgnoreCase(answer1)) {
		            btnAnswer4.setBackgroundResource(R.drawable.btn_press_wrong);
		            btnAnswer1.setBackgroundResource(R.drawable.btn_press_hover);
		            animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
		            btnAnswer1.startAnimation(animationSlidCorrect);
		            if (booleanSound) {
		                WrongPlayer();
		            }
		            live--;
		        }
		        else if(currentquestion.getANSWER().trim().equalsIgnoreCase(answer2)) {
		            btnAnswer4.setBackgroundResource(R.drawable.btn_press_wrong);
		            btnAnswer2.setBackgroundResource(R.drawable.btn_press_hover);
		            animationSlidCorrect = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
		            btnAnswer2.startAnimation(animationSlidCorrect);
		            if (booleanSound) {
		                WrongPlayer();
		            }
		            live--;
		        }
		        else {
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
	    // The counter drops to 0 here, and the enable steps then keep this button off for the rest
	    // of the round. The red background marks the help as used.
	    case R.id.txt_visitorhelp:
	        btnVisitor.setBackgroundResource(R.drawable.visitor_red);
	        btnVisitor.setEnabled(false);
	        help--;
	        showDialogVisitorHelp();
	        break;
	    // The clock keeps running for this help, since no dialog opens. The hidden options come
	    // back only in NextQuestion.
	    case R.id.txt_50percenthelp:
	        btnHalfHelp.setBackgroundResource(R.drawable.halfhelp_red);
	        btnHalfHelp.setEnabled(false);
	        helpboom--;
	        FiftyPercentHelp();
	        break;
	    // The call sound starts before the caller list opens. Like the visitor help, the counter
	    // drops to 0 for the rest of the round.
	    case R.id.txt_callhelp:
	        if (booleanSound) {
	            CallPlayer();
	        }
	        btnHelpCall.setBackgroundResource(R.drawable.callhelp_red);
	        btnHelpCall.setEnabled(false);
	        helpcall--;
	        showDialogCallHelp(); 
	        break;
	    default:
	        break;
	    } 
	}

	/**
	 * Result dialog for the end of a round. It first stops the clock and both timers; cancelling
	 * timerTaskDialogShow also ends the dialog rebuilding. The grade depends only on score: below
	 * 100,000,000 fails, for example 50,000,000 after fourteen correct answers, and 100,000,000
	 * passes.
	 */
	private void showDialog() {
        if (booleanTime) {
            gameTimer.reset();
            countdownTimer.cancel();
        }
		waitTimer.cancel();
		waitTimer.purge();
		timerTaskDialogShow.cancel();
		timerTaskDialogShow .purge();
		
		phoneVibrator();              
		String scoretoText = String.valueOf(score);	
        scroreplay = prefs.getInt("SCORE_TOURISTM", 0);
		MyTextView scorenumb = (MyTextView) customDialog.findViewById(R.id.txt_score);
		scorenumb.setText(new KhmerRender().renderKhmer(scoretoText) + " \u17db");
		MyTextView gradeResult = (MyTextView) customDialog.findViewById(R.id.txt_grade);
	    if(score < 100000000) {
	        gradeResult.setText(new KhmerRender().renderKhmer(getString(R.string.fail_level)));
	        if (booleanSound) {
	        	FailedPlayer();
	        }               
	    } else {
	        gradeResult.setText(new KhmerRender().renderKhmer(getString(R.string.pass_level)));
	        if (booleanSound) {
	        	PerfectPlayer();
	        }
	    }
	    	     
		// Leaves the activity. The cancels inside run only with the clock on, and any exception is
		// printed so that finish still runs.
		Button btn_menu = (Button)customDialog.findViewById(R.id.btn_home);
	            btn_menu.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				    try {
				        if(customDialog != null && customDialog.isShowing()){
		                	customDialog.dismiss();
		            	}
				        if (booleanTime) {
				        	gameTimer.reset();
				            countdownTimer.cancel();
				            waitTimer.cancel();    
				            waitTimer.purge();
				            timerTaskDialogShow.cancel();
				            timerTaskDialogShow .purge();
				        }
		                customDialog.cancel();
		            	customDialog.dismiss();
		            	customDialog.closeOptionsMenu(); 
		                if (booleanSound) {
		                    PopUpPlayer();
		                }                   
				    }  catch (Exception e) {
                        e.printStackTrace();
                    }
				    finish();		
				}
			});	    
	    // Restarts the round by finishing and relaunching this activity with the same Intent.
	    // onCreate then builds fresh state and rereads ADSTOURISTM.
	    Button btn_replay = (Button)customDialog.findViewById(R.id.btn_replay);     
	               btn_replay.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {                 
	                if (booleanSound) {
	                    PopUpPlayer();
	                }
				    customDialog.dismiss();
			        finish();
			        startActivity(getIntent());  
			        // Uses the alpha animation for both sides of the switch instead of the default
			        // transition.
			        overridePendingTransition(R.anim.alpha, R.anim.alpha);			
				}
			});
	    // Opens PostToWall on top of the activity. The result dialog is not dismissed, so it is
	    // still there on return.
	    Button btn_fb = (Button)customDialog.findViewById(R.id.btn_fb);            
                    btn_fb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (booleanSound) {
                            PopUpPlayer();
                        }
                        try {
                            Intent postFB = new Intent(getApplicationContext(),PostToWall.class);
                            startActivity(postFB);
						} catch (Exception e) {
							e.printStackTrace();
						}
                    }
                });
		customDialog.show();		
	}
	
	
	/**
	 * Pause dialog for Back and for leaving the app. It stops the countdown without resetting
	 * gameTimer, so resumeTimer still holds the time left. It also cancels waitTimer, which drops
	 * any pending unlock or next-question step.
	 */
	private void showDialogResume() {
        if (booleanTime) {
            countdownTimer.cancel();
        }
		waitTimer.cancel();
		waitTimer.purge();
		timerTaskDialogShow.cancel();
		timerTaskDialogShow .purge();
		phoneVibrator();
        if (booleanSound) { 
            GamerOverPlayer();
        }
        TextView btn_resum = (TextView)customDialogResume.findViewById(R.id.btn_resum);
        btn_resum.setText(new KhmerRender().renderKhmer(getString(R.string.resum_game)));
        	btn_resum.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				    customDialogResume.dismiss();
                    if (booleanSound) {
                        PopUpPlayer();
                    }
                    // If the pause came during the wait after an answer, the dropped step is
                    // redone by a fresh NextQuestion with a full WAIT_TIME, and the rest of this
                    // handler is skipped.
                    if (answerPending) {
                        NextQuestion();
                        return;
                    }
                    // Otherwise the clock continues from resumeTimer, and the buttons are unlocked
                    // here because a pending unlock step may have been cancelled. Example: if the
                    // pause came during a new question's slide-in, resumeTimer is still 30000 from
                    // NextQuestion, so a full 30 s runs.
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
	                // A help comes back on only if it is unused; a used help stays off.
	                btnVisitor.setEnabled(help > 0);
	                btnHalfHelp.setEnabled(helpboom > 0);
	                btnHelpCall.setEnabled(helpcall > 0);
				    buttonClearBackground();
	          }
        });
        	TextView btn_restart = (TextView)customDialogResume.findViewById(R.id.btn_restart);
        	btn_restart.setText(new KhmerRender().renderKhmer(getString(R.string.restart_game)));
            // Same restart as the result dialog's replay button: finish, then relaunch with the
            // same Intent.
            btn_restart.setOnClickListener(new View.OnClickListener() {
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
            TextView btn_finish = (TextView)customDialogResume.findViewById(R.id.btn_finish);
            btn_finish.setText(new KhmerRender().renderKhmer(getString(R.string.leave_game)));
            	// Quits to the previous screen after stopping the clock and both timers.
            	// Exceptions from the cleanup are printed so that finish still runs.
            	btn_finish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        if(customDialogResume != null && customDialogResume.isShowing())
                        {
                        	customDialogResume.dismiss();
                        }
                        if (booleanTime) {
                            gameTimer.reset();
                            countdownTimer.cancel();
                        }
                        waitTimer.cancel();    
                        waitTimer.purge();
                        timerTaskDialogShow.cancel();
                        timerTaskDialogShow .purge();
                    }  catch (Exception e) {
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
	 * Sets score from the question number instead of adding to it; getscore is 0, so each branch
	 * assigns the listed amount. Examples: question 1 gives 10,000, question 4 gives 50,000,
	 * question 10 gives 3,200,000, and question 15 or any unlisted number falls to the else and
	 * gives 100,000,000. The label uses a fixed grouped string, not the score field.
	 */
	private void MoneyGame() {
		int getscore = 0;
		score = 0;
		if(currentquestionnumb == 1){
			score = getscore + 10000;
			tvPoint.setText(new KhmerRender().renderKhmer(getString(R.string.point)+":" + "10,000") + " \u17db");
		}
		else if(currentquestionnumb == 2){
			score = getscore + 20000;
			tvPoint.setText(new KhmerRender().renderKhmer(getString(R.string.point)+":" + "20,000") + " \u17db");
		}
		else if(currentquestionnumb == 3){
			score = getscore + 30000;
			tvPoint.setText(new KhmerRender().renderKhmer(getString(R.string.point)+":" + "30,000") + " \u17db");
		}
		else if(currentquestionnumb == 4){
			score = getscore + 50000;
			tvPoint.setText(new KhmerRender().renderKhmer(getString(R.string.point)+":" + "50,000") + " \u17db");
		}
		else if(currentquestionnumb == 5){
			score = getscore + 100000;
			tvPoint.setText(new KhmerRender().renderKhmer(getString(R.string.point)+":" + "100,000") + " \u17db");
		}
		else if(currentquestionnumb == 6){
			score = getscore + 200000;
			tvPoint.setText(new KhmerRender().renderKhmer(getString(R.string.point)+":" + "200,000") + " \u17db");
		}
		else if(currentquestionnumb == 7){
			score = getscore + 400000;
			tvPoint.setText(new KhmerRender().renderKhmer(getString(R.string.point)+":" + "400,000") + " \u17db");
		}
		else if(currentquestionnumb == 8){
			score = getscore + 800000;
			tvPoint.setText(new KhmerRender().renderKhmer(getString(R.string.point)+":" + "800,000") + " \u17db");
		}
		else if(currentquestionnumb == 9){
			score = getscore + 1600000;
			tvPoint.setText(new KhmerRender().renderKhmer(getString(R.string.point)+":" + "1,600,000") + " \u17db");
		}
		else if(currentquestionnumb == 10){
			score = getscore + 3200000;
			tvPoint.setText(new KhmerRender().renderKhmer(getString(R.string.point)+":" + "3,200,000") + " \u17db");
		}
		else if(currentquestionnumb == 11){
			score = getscore + 6400000;
			tvPoint.setText(new KhmerRender().renderKhmer(getString(R.string.point)+":" + "6,400,000") + " \u17db");
		}
		else if(currentquestionnumb == 12){
			score = getscore + 12500000;
			tvPoint.setText(new KhmerRender().renderKhmer(getString(R.string.point)+":" + "12,500,000") + " \u17db");
		}
		else if(currentquestionnumb == 13){
			score = getscore + 25000000;
			tvPoint.setText(new KhmerRender().renderKhmer(getString(R.string.point)+":" + "25,000,000") + " \u17db");
		}
		else if(currentquestionnumb == 14){
			score = getscore + 50000000;
			tvPoint.setText(new KhmerRender().renderKhmer(getString(R.string.point)+":" + "50,000,000") + " \u17db");
		}
		else{
			score = getscore + 100000000;
			tvPoint.setText(new KhmerRender().renderKhmer(getString(R.string.point)+":" + "100,000,000") + " \u17db");
		}
	}
	/**
	 * Hides two options and keeps the right one and one other. Right at A hides B and C; right at
	 * B hides A and C; right at C hides A and D; otherwise D is taken as right and A and C are
	 * hidden. INVISIBLE keeps the layout in place.
	 */
	private void FiftyPercentHelp() {
        if (booleanSound) {
            BoomPlayer();
        }

	    if(currentquestion.getANSWER().trim().equalsIgnoreCase(answer1)) {
		    	btnAnswer2.setVisibility(View.INVISIBLE);
                btnAnswer3.setVisibility(View.INVISIBLE);   	
	    }
	    else if(currentquestion.getANSWER().trim().equalsIgnoreCase(answer2)) {
		    	btnAnswer1.setVisibility(View.INVISIBLE);
	    	btnAnswer3.setVisibility(View.INVISIBLE);

	    }
	    else if(currentquestion.getANSWER().trim().equalsIgnoreCase(answer3)) {
		    	btnAnswer1.setVisibility(View.INVISIBLE);
	    	btnAnswer4.setVisibility(View.INVISIBLE);

	    }
	    else {
	        	btnAnswer1.setVisibility(View.INVISIBLE);
                btnAnswer3.setVisibility(View.INVISIBLE);
	    } 
	}
	/**
	 * Shows audience percentages for each option. The right option gets a fixed value, and the
	 * others come from layouts picked at random. It pauses the clock like the other dialogs. Its
	 * return button restarts the countdown from resumeTimer and unlocks the answers, leaving the
	 * help buttons as they were.
	 */
	private void showDialogVisitorHelp() {
        if (booleanTime) {
            countdownTimer.cancel();
        }
		waitTimer.cancel();
		waitTimer.purge();
		timerTaskDialogShow.cancel();
		timerTaskDialogShow .purge();
		phoneVibrator();
		 if (booleanSound) {
		        GamerOverPlayer();
		    }
		 	MyTextView btn_return_visitor = (MyTextView)customDialogVisitorHelp.findViewById(R.id.btn_return_visitor);
		 	btn_return_visitor.setText(new KhmerRender().renderKhmer(getString(R.string.return_back)));
		 	btn_return_visitor.setOnClickListener(new View.OnClickListener() {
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

		TextView percent_a = (TextView) customDialogVisitorHelp.findViewById(R.id.txt_a);
		TextView percent_b = (TextView) customDialogVisitorHelp.findViewById(R.id.txt_b);
		TextView percent_c = (TextView) customDialogVisitorHelp.findViewById(R.id.txt_c);
		TextView percent_d = (TextView) customDialogVisitorHelp.findViewById(R.id.percent_d);

		ImageView imageView_a = (ImageView) customDialogVisitorHelp.findViewById(R.id.image_a_percent);
		ImageView imageView_b = (ImageView) customDialogVisitorHelp.findViewById(R.id.image_b_percent);
		ImageView imageView_c = (ImageView) customDialogVisitorHelp.findViewById(R.id.image_c_percent);
		ImageView imageView_d = (ImageView) customDialogVisitorHelp.findViewById(R.id.image_d_percent);
	  
        MyTextView visitor_title = (MyTextView) customDialogVisitorHelp.findViewById(R.id.txt_visitor_help_title);
        visitor_title.setText(new KhmerRender().renderKhmer(getString(R.string.visitor_help)));
	        	// j (0 to 2) picks among three layouts when A or B is right, and k (0 to 3) among
	        	// four when C or D is right; both are drawn each time. Example: with A right and j
	        	// = 1, A gets ninetyfive_percent, B fifteenfive_percent, C sixty_percent and D
	        	// fourty_percent.
	        	final Random random =new Random();
	        	int j = random.nextInt(3);
	        	int k = random.nextInt(4);

		// Each branch sets both the label text and the bar image for every option, using the
		// resources named.
		if(currentquestion.getANSWER().trim().equalsIgnoreCase(answer1)) {
			percent_a.setText(getString(R.string.ninetyfive_percent));
			imageView_a.setBackgroundResource(R.drawable.percent);
			if(j == 0){
				percent_b.setText(getString(R.string.ninety_percent));
				percent_c.setText( getString(R.string.twenty_percent));
				percent_d.setText(getString(R.string.fourty_percent));
				imageView_b.setBackgroundResource(R.drawable.ninetypercent);
				imageView_c.setBackgroundResource(R.drawable.twenty);
				imageView_d.setBackgroundResource(R.drawable.fourtypercent);
			}
			else if(j == 1){
				percent_b.setText(getString(R.string.fifteenfive_percent));
				percent_c.setText( getString(R.string.sixty_percent));
				percent_d.setText(getString(R.string.fourty_percent));
				imageView_b.setBackgroundResource(R.drawable.fifteenpercent);
				imageView_c.setBackgroundResource(R.drawable.sixtypercent);
				imageView_d.setBackgroundResource(R.drawable.fourtypercent);
			}
			else if(j == 2){
				percent_b.setText(getString(R.string.ninety_percent));
				percent_c.setText( getString(R.string.eighty_percent));
				percent_d.setText(getString(R.string.seventy_percent));
				imageView_b.setBackgroundResource(R.drawable.ninetypercent);
				imageView_c.setBackgroundResource(R.drawable.eightypercent);
				imageView_d.setBackgroundResource(R.drawable.seventypercent);
			}
		} else if(currentquestion.getANSWER().trim().equalsIgnoreCase(answer2)) {
			percent_b.setText(getString(R.string.eighty_percent));
			imageView_b.setBackgroundResource(R.drawable.eightypercent);
			if(j == 0){
				percent_a.setText(getString(R.string.seventy_percent));
				percent_c.setText( getString(R.string.twenty_percent));
				percent_d.setText(getString(R.string.fourty_percent));
				imageView_a.setBackgroundResource(R.drawable.seventypercent);
				imageView_c.setBackgroundResource(R.drawable.twenty);
				imageView_d.setBackgroundResource(R.drawable.fourtypercent);
			}
			else if(j == 1){
				percent_a.setText(getString(R.string.fifteenfive_percent));
				percent_c.setText( getString(R.string.sixty_percent));
				percent_d.setText(getString(R.string.fourty_percent));
				imageView_a.setBackgroundResource(R.drawable.fifteenpercent);
				imageView_c.setBackgroundResource(R.drawable.sixtypercent);
				imageView_d.setBackgroundResource(R.drawable.fourtypercent);
			}
			else if(j == 2){
				percent_a.setText(getString(R.string.ten_percent));
				percent_c.setText( getString(R.string.twenty_percent));
				percent_d.setText(getString(R.string.fourty_percent));
				imageView_a.setBackgroundResource(R.drawable.tenpercent);
				imageView_c.setBackgroundResource(R.drawable.twenty);
				imageView_d.setBackgroundResource(R.drawable.fourtypercent);
			}
		} else if(currentquestion.getANSWER().trim().equalsIgnoreCase(answer3)) {
			if(k == 0){
				percent_a.setText(getString(R.string.twenty_percent));
				percent_b.setText(getString(R.string.ninety_percent));
				percent_c.setText(getString(R.string.ninetyfive_percent));
				percent_d.setText( getString(R.string.fourty_percent));
				imageView_a.setBackgroundResource(R.drawable.twenty);
				imageView_b.setBackgroundResource(R.drawable.ninetypercent);
				imageView_c.setBackgroundResource(R.drawable.percent);
				imageView_d.setBackgroundResource(R.drawable.fourtypercent);
			}
			else if(k == 1){
				percent_a.setText(getString(R.string.eighty_percent));
				percent_b.setText(getString(R.string.twenty_percent));
				percent_c.setText(getString(R.string.ninetyfive_percent));
				percent_d.setText( getString(R.string.sixty_percent));
				imageView_a.setBackgroundResource(R.drawable.eightypercent);
				imageView_b.setBackgroundResource(R.drawable.twenty);
				imageView_c.setBackgroundResource(R.drawable.percent);
				imageView_d.setBackgroundResource(R.drawable.sixtypercent);
			}
			else if(k == 2){
				percent_a.setText(getString(R.string.eighty_percent));
				percent_b.setText(getString(R.string.ninety_percent));
				percent_c.setText(getString(R.string.ninetyfive_percent));
				percent_d.setText( getString(R.string.fourty_percent));
				imageView_a.setBackgroundResource(R.drawable.eightypercent);
				imageView_b.setBackgroundResource(R.drawable.ninetypercent);
				imageView_c.setBackgroundResource(R.drawable.percent);
				imageView_d.setBackgroundResource(R.drawable.fourtypercent);
			}
			else if(k == 3){
				percent_a.setText(getString(R.string.seventy_percent));
				percent_b.setText(getString(R.string.ninety_percent));
				percent_c.setText(getString(R.string.ninetyfive_percent));
				percent_d.setText( getString(R.string.twenty_percent));
				imageView_a.setBackgroundResource(R.drawable.seventypercent);
				imageView_b.setBackgroundResource(R.drawable.ninetypercent);
				imageView_c.setBackgroundResource(R.drawable.percent);
				imageView_d.setBackgroundResource(R.drawable.twenty);
			}
		} else {
			if(k == 0){
				percent_a.setText(getString(R.string.fourty_percent));
				percent_b.setText(getString(R.string.ninety_percent));
				percent_c.setText(getString(R.string.twenty_percent));
				percent_d.setText( getString(R.string.ninetyfive_percent));
				imageView_a.setBackgroundResource(R.drawable.fourtypercent);
				imageView_b.setBackgroundResource(R.drawable.ninetypercent);
				imageView_c.setBackgroundResource(R.drawable.twenty);
				imageView_d.setBackgroundResource(R.drawable.percent);
			}
			else if(k == 1){
				percent_a.setText(getString(R.string.eighty_percent));
				percent_b.setText(getString(R.string.ten_percent));
				percent_c.setText(getString(R.string.twenty_percent));
				percent_d.setText( getString(R.string.ninetyfive_percent));
				imageView_a.setBackgroundResource(R.drawable.eightypercent);
				imageView_b.setBackgroundResource(R.drawable.tenpercent);
				imageView_c.setBackgroundResource(R.drawable.twenty);
				imageView_d.setBackgroundResource(R.drawable.percent);
			}
			else if(k == 2){
				percent_a.setText(getString(R.string.eighty_percent));
				percent_b.setText(getString(R.string.ten_percent));
				percent_c.setText(getString(R.string.fourty_percent));
				percent_d.setText( getString(R.string.ninetyfive_percent));
				imageView_a.setBackgroundResource(R.drawable.eightypercent);
				imageView_b.setBackgroundResource(R.drawable.tenpercent);
				imageView_c.setBackgroundResource(R.drawable.fourtypercent);
				imageView_d.setBackgroundResource(R.drawable.percent);
			}
			else if(k == 3){
				percent_a.setText(getString(R.string.seventy_percent));
				percent_b.setText(getString(R.string.fifteenfive_percent));
				percent_c.setText(getString(R.string.twenty_percent));
				percent_d.setText( getString(R.string.ninetyfive_percent));
				imageView_a.setBackgroundResource(R.drawable.seventypercent);
				imageView_b.setBackgroundResource(R.drawable.fifteenpercent);
				imageView_c.setBackgroundResource(R.drawable.twenty);
				imageView_d.setBackgroundResource(R.drawable.percent);
			}
		}
			
		customDialogVisitorHelp.show();		
	}
	
	/**
	 * Lists nine caller images. Tapping any one closes this dialog and opens the answer dialog
	 * with that image's index, 1 to 9. The dialog cannot be cancelled, so a caller must be picked
	 * to get back, and the clock stays stopped until the answer dialog closes.
	 */
	private void showDialogCallHelp() {
        if (booleanTime) {
            countdownTimer.cancel();
        }
		waitTimer.cancel();
		waitTimer.purge();
		timerTaskDialogShow.cancel();
		timerTaskDialogShow .purge();
		
		phoneVibrator();
        MyTextView call_title = (MyTextView) customDialogCallHelp.findViewById(R.id.txt_call_help_title);
        call_title.setText(new KhmerRender().renderKhmer(getString(R.string.call_help)));
		ImageView imageView_chunnath = (ImageView) customDialogCallHelp.findViewById(R.id.chun_nath);
        	imageView_chunnath.setOnClickListener(new View.OnClickListener() {
	                @Override
	                public void onClick(View v) {
		        	customDialogCallHelp.dismiss();
		        	showDialogAnserCall(1);
	                }
		   });
        	ImageView imageView_sinsisamuth = (ImageView) customDialogCallHelp.findViewById(R.id.sin_sisamuth);
	        	imageView_sinsisamuth.setOnClickListener(new View.OnClickListener() {
	                @Override
	                public void onClick(View v) {
		        	customDialogCallHelp.dismiss();
		        	showDialogAnserCall(2);
	                }
		   });
       	ImageView imageView_kevsearath = (ImageView) customDialogCallHelp.findViewById(R.id.kev_sarath);
	        	imageView_kevsearath.setOnClickListener(new View.OnClickListener() {
	                @Override
	                public void onClick(View v) {
		        	customDialogCallHelp.dismiss();
		        	showDialogAnserCall(3);		        	
	                }
		   });
        	ImageView imageView_rossereysotheara = (ImageView) customDialogCallHelp.findViewById(R.id.ros_sereysothea);
        	imageView_rossereysotheara.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
	        	customDialogCallHelp.dismiss();
	        	showDialogAnserCall(4);		        	
                }
       });
        	ImageView imageView_penron = (ImageView) customDialogCallHelp.findViewById(R.id.pen_ron);
        	imageView_penron.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
	        	customDialogCallHelp.dismiss();
	        	showDialogAnserCall(5);		        	
                }
       });
        	ImageView imageView_huymeas = (ImageView) customDialogCallHelp.findViewById(R.id.huy_meas);
        	imageView_huymeas.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
	        	customDialogCallHelp.dismiss();
	        	showDialogAnserCall(6);		        	
                }
       });
        	ImageView imageView_itsnossnea = (ImageView) customDialogCallHelp.findViewById(R.id.btn_itsnossnea);
        	imageView_itsnossnea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
	        	customDialogCallHelp.dismiss();
	        	showDialogAnserCall(7);		        	
                }
       });
        	ImageView imageView_baracheykrobtes = (ImageView) customDialogCallHelp.findViewById(R.id.btn_baracheykrobtes);
        	imageView_baracheykrobtes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
	        	customDialogCallHelp.dismiss();
	        	showDialogAnserCall(8);		        	
                }
       });
       	ImageView imageView_Kompolmonos = (ImageView) customDialogCallHelp.findViewById(R.id.btn_kompolmonos);
       	imageView_Kompolmonos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
        	customDialogCallHelp.dismiss();
        	showDialogAnserCall(9);		        	
            }
     });
		customDialogCallHelp.show();		
	}

	/**
	 * Shows the picked caller's image for j from 1 to 8, and the last image for 9 or any other
	 * value. It also shows the letter of the button holding the right answer, which falls back to
	 * D when A to C do not match. Example: after a shuffle with k = 0, option A sits on button D,
	 * so a question whose answer is option A shows D.
	 */
	private void showDialogAnserCall(int j) {
        if (booleanTime) {
            countdownTimer.cancel();
        }
		waitTimer.cancel();
		waitTimer.purge();
		timerTaskDialogShow.cancel();
		timerTaskDialogShow .purge();

		phoneVibrator();
		 if (booleanSound) {
		        PickUpPlayer();
		    }
		 	MyTextView btn_close_call_answer = (MyTextView)customDialogAnswerCall.findViewById(R.id.btn_close_call_answer);
		 	btn_close_call_answer.setText(new KhmerRender().renderKhmer(getString(R.string.close_call)));
		 	// Closing resumes the countdown from resumeTimer and unlocks the answers. The help
		 	// buttons are left as they were, as in the visitor dialog.
		 	btn_close_call_answer.setOnClickListener(new View.OnClickListener() {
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

        MyTextView txt_answercall_title = (MyTextView) customDialogAnswerCall.findViewById(R.id.txt_answercall_title);
        txt_answercall_title.setText(new KhmerRender().renderKhmer(getString(R.string.call_help)));
		MyTextView callanswer = (MyTextView)customDialogAnswerCall.findViewById(R.id.txt_answer_call);
		ImageView imageviewcallname = (ImageView) customDialogAnswerCall.findViewById(R.id.image_call_name);
		if ( j == 1){
			imageviewcallname.setBackgroundResource(R.drawable.beysachko);
		} else if (j == 2) {
			imageviewcallname.setBackgroundResource(R.drawable.borosortlet);
		} else if (j == 3) {
            imageviewcallname.setBackgroundResource(R.drawable.kompolnaksomtean);
		} else if (j == 4) {
            imageviewcallname.setBackgroundResource(R.drawable.nisetpdachsongkha);
		} else if (j == 5) {
            imageviewcallname.setBackgroundResource(R.drawable.tangpuhou);
		} else if (j == 6) {
            imageviewcallname.setBackgroundResource(R.drawable.superman);
		} else if (j == 7) {
            imageviewcallname.setBackgroundResource(R.drawable.itsmossnea);
		} else if (j == 8) {
            imageviewcallname.setBackgroundResource(R.drawable.boracheykrobtes);
		} else {
            imageviewcallname.setBackgroundResource(R.drawable.kompolmnos);
		}

		if(currentquestion.getANSWER().trim().equalsIgnoreCase(answer1)) {
			callanswer.setText(new KhmerRender().renderKhmer("A "+getString(R.string.right_answer)));
		}
	    else if(currentquestion.getANSWER().trim().equalsIgnoreCase(answer2)) {
			callanswer.setText(new KhmerRender().renderKhmer("B "+getString(R.string.right_answer)));
	    }
	    else if(currentquestion.getANSWER().trim().equalsIgnoreCase(answer3)) {
			callanswer.setText(new KhmerRender().renderKhmer("C "+getString(R.string.right_answer)));
	    }
	    else {
			callanswer.setText(new KhmerRender().renderKhmer("D "+getString(R.string.right_answer)));
	    } 
		customDialogAnswerCall.show();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Back is always consumed and never closes the activity directly. Once pauseEnabled is set,
	    // it opens the resume dialog instead.
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (pauseEnabled)
				exitApp();
			return true;
	    }
	    return super.onKeyDown(keyCode, event);   
	}

	/**
	 * Set true by the first unlock step in setQuestionView. Back and onPause both check it, so the
	 * pause dialog cannot open before the dialogs are built.
	 */
	private boolean pauseEnabled=false;
	// true from an answer until its next question or result dialog comes
	private boolean answerPending=false;
	/**
	 * Only forwards to showDialogResume. Both Back and onPause reach the pause dialog through
	 * here.
	 */
	private void exitApp() {
		showDialogResume();
    }
}
