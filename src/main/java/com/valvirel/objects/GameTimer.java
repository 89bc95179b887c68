/*
 * Runs a countdown on the given activity's progress bar and finishes that activity when it ends.
 * start posts the first tick, each run advances one step and reposts itself, and reset cancels the
 * pending tick.
 */
package com.valvirel.objects;

import android.app.Activity;
import android.os.Handler;

public class GameTimer extends Handler implements Runnable{
	private final Activity mainActivity;
	private final int timeLimitMSec;
	private final int maxCount;
	private int count;
	public GameTimer(Activity mainActivity){
		this(mainActivity, UtilGame.DEFAULT_TIME_LIMIT_MSEC, UtilGame.DEFAULT_MAX_COUNT);
	}

	public GameTimer(Activity mainActivity, int timeLimitMSec, int maxCount){
		mainActivity.setProgressBarVisibility(true);
		mainActivity.setProgress(0);
		this.mainActivity = mainActivity;
		this.timeLimitMSec = timeLimitMSec;
		this.maxCount = maxCount;
	}
	
	@Override
	public void run() {
		if (count<maxCount){
			// Scales to the activity progress range of 0 to 10000, so step 50 of 100 gives 5000.
			mainActivity.setProgress(10000*(++count)/maxCount);
			// maxCount must be nonzero, since it divides the interval.
			postDelayed(this, timeLimitMSec/maxCount);
		} else {		
			mainActivity.finish();
		}
	}

	public void start() {
		postDelayed(this, timeLimitMSec/maxCount);
	}
	
	public void reset(){
		removeCallbacks(this);
		mainActivity.setProgress(0);
		count = 0;
	}
}
