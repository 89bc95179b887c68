package com.valvirel.khmerquizgame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The host side of a phone under Robolectric, for the start command and the tests: it launches the
 * manifest's launcher activity, follows the activities the app starts and finishes, taps views by
 * id name, presses Back, lets real time pass for the app's java.util.Timer delays (the looper
 * clock moves with it, so the game clock runs too) and prints what is on the screen.
 */
public class Phone {
    static final String PACKAGE = "com.valvirel.khmerquizgame";

    final Application app = RuntimeEnvironment.getApplication();
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** The simple names of the activities opened, in order. */
    final List<String> opened = new ArrayList<>();
    /** Intents the app sent outside itself (store links, share chooser). */
    final List<Intent> outside = new ArrayList<>();
    private int toastsSeen;

    public Phone() {
        // What a phone provides: a media player for the raw sounds.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
    }

    /** Starts the launcher activity and lets the splash run. */
    public Activity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(PACKAGE);
        start(intent);
        pass(2500);
        return top();
    }

    /** Starts one activity directly, as the app's own intent would. */
    public Activity start(Intent intent) {
        if (!stack.isEmpty()) {
            stack.get(stack.size() - 1).pause().stop();
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            opened.add(type.getSimpleName());
            stack.add(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        follow();
        return top();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** The dialog shown last over the top activity, if it is still showing. */
    public Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d.isShowing() && activityOf(d.getContext()) == top()) {
                return d;
            }
        }
        return null;
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /** The view with this id name on the dialog shown, else on the top activity. */
    public View view(String idName) {
        int id = app.getResources().getIdentifier(idName, "id", PACKAGE);
        if (id == 0) {
            id = app.getResources().getIdentifier(idName, "id", "android");
        }
        Dialog d = dialog();
        View v = d != null ? d.findViewById(id) : null;
        if (v == null && d == null && top() != null) {
            v = top().findViewById(id);
        }
        if (v == null) {
            throw new IllegalArgumentException("no view " + idName + " on this screen");
        }
        return v;
    }

    /** The text of the view with this id name. */
    public String text(String idName) {
        return ((TextView) view(idName)).getText().toString();
    }

    /** The app's preferences file. */
    public SharedPreferences prefs() {
        return app.getSharedPreferences("MyPrefsFile", Context.MODE_PRIVATE);
    }

    /** Taps a shown, enabled view, as a finger would, then lets 100 ms pass. */
    public void tap(String idName) {
        // A phone's main thread runs what was posted to it before the finger lands.
        shadowOf(Looper.getMainLooper()).idle();
        View v = view(idName);
        if (!v.isShown() || !v.isEnabled()) {
            throw new IllegalStateException(idName + " cannot be tapped now");
        }
        v.performClick();
        pass(100);
    }

    /** The Back key, to the dialog shown or else to the top activity. */
    public void back() {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog d = dialog();
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            KeyEvent event = new KeyEvent(action, KeyEvent.KEYCODE_BACK);
            if (d != null) {
                d.dispatchKeyEvent(event);
            } else if (top() != null) {
                top().dispatchKeyEvent(event);
            }
        }
        pass(100);
    }

    /** Lets real time pass (the app's Timer threads) while the main looper and its clock follow. */
    public void pass(long millis) {
        long end = System.currentTimeMillis() + millis;
        long last = System.currentTimeMillis();
        do {
            try {
                Thread.sleep(Math.max(0, Math.min(50, end - System.currentTimeMillis())));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
            follow();
        } while (System.currentTimeMillis() < end);
    }

    /** Lets looper time pass at once: the game clock (a CountDownTimer) runs, the app's Timer threads don't. */
    public void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Home, then back: the app is in the background for this much looper time (the game clock's). */
    public void away(long seconds) {
        stack.get(stack.size() - 1).pause().stop();
        idle(seconds);
        stack.get(stack.size() - 1).restart().resume();
    }

    /** Lets real time pass until the condition holds, at most maxMillis; says whether it holds. */
    public boolean passUntil(BooleanSupplier condition, long maxMillis) {
        long end = System.currentTimeMillis() + maxMillis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            pass(50);
        }
        return condition.getAsBoolean();
    }

    /** Opens what the app started and closes what it finished. */
    private void follow() {
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getPackageName().equals(PACKAGE)) {
                start(next);
            } else {
                outside.add(next);
            }
        }
        boolean closed = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().isFinishing()) {
                ActivityController<? extends Activity> gone = stack.remove(i);
                if (i == stack.size()) {
                    gone.pause().stop();
                }
                gone.destroy();
                closed = true;
            }
        }
        if (closed && !stack.isEmpty()) {
            stack.get(stack.size() - 1).start().resume();
        }
    }

    /** What a person sees now: the activity, its shown texts, the dialog over it, new toasts. */
    public String screen() {
        StringBuilder out = new StringBuilder();
        if (top() == null) {
            out.append("(the app has closed)\n");
        } else {
            out.append("== ").append(top().getClass().getSimpleName()).append(" ==\n");
            describe(top().getWindow().getDecorView(), out, "  ");
            Dialog d = dialog();
            if (d != null) {
                out.append("  -- dialog --\n");
                describe(d.getWindow().getDecorView(), out, "    ");
            }
        }
        while (toastsSeen < ShadowToast.shownToastCount()) {
            toastsSeen++;
            out.append("  toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        for (Intent intent : outside) {
            out.append("  opened outside the app: ").append(intent.getAction()).append(' ')
                    .append(intent.getData() == null ? "" : intent.getData()).append('\n');
        }
        outside.clear();
        return out.toString();
    }

    private void describe(View v, StringBuilder out, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String name = v.getId() > 0 ? app.getResources().getResourceEntryName(v.getId()) : null;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(indent).append(name == null ? "" : name + ": ").append(((TextView) v).getText().toString().replace('\n', ' '))
                    .append(v.isEnabled() ? "" : "  (disabled)").append('\n');
        } else if (v instanceof ImageView && name != null) {
            out.append(indent).append('[').append(name).append("]\n");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                describe(((ViewGroup) v).getChildAt(i), out, indent);
            }
        }
    }
}
