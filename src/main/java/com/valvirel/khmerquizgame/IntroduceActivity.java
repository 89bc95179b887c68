/*
 * Shows the game's help screen in the language chosen earlier. On creation it reads the number
 * stored under "KH-EN" in the "MyPrefsFile" preferences, which LanguageActivity writes. It fills
 * the introduction, help and title text views with the English resource strings when that number
 * is 2, and with the other set otherwise. Each string is passed through KhmerRender.renderKhmer
 * before it is shown. The back button and the system back key both close the screen.
 */
package com.valvirel.khmerquizgame;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.valvirel.objects.KhmerRender;
import com.valvirel.objects.MyTextView;
import com.valvirel.objects.SharedPreferenceSave;

public class IntroduceActivity extends AppCompatActivity  implements View.OnClickListener{
    private SharedPreferences prefs;
   /**
    * Cached "KH-EN" value: 1 after the Khmer button in LanguageActivity, 2 after the English one,
    * and 0 if no language has been saved yet.
    */
   private  int checklangaugeNumber = 0;
    private SharedPreferenceSave sharedPreferenceSave;
    private MyTextView textViewIntroduce;
    private MyTextView textViewIntroduceVisitorHelp;
    private MyTextView textViewIntroduceFiftyPercentHelp;
    private MyTextView textViewIntroduceCallHelp;
    private MyTextView textViewIntroduceTitle;
    private Button btnBack;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduce);
        // init must run before setEvenlistener, because the listener is attached to btnBack, which
        // init looks up; in the reverse order btnBack is still null and setOnClickListener throws
        // a NullPointerException.
        init();
        setEvenlistener();
    }
    private void  init(){
        sharedPreferenceSave = new SharedPreferenceSave();
        prefs = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        checklangaugeNumber = prefs.getInt("KH-EN",0);
        textViewIntroduce = (MyTextView) findViewById(R.id.txt_introduce_game);
        // The introduction text uses one string for both languages; only the four views below
        // switch.
        textViewIntroduce.setText(new KhmerRender().renderKhmer(getString(R.string.introducing)));
        textViewIntroduceVisitorHelp = (MyTextView) findViewById(R.id.intro_visitor);
        textViewIntroduceFiftyPercentHelp = (MyTextView) findViewById(R.id.intro_fiftypercent);
        textViewIntroduceCallHelp = (MyTextView) findViewById(R.id.intro_call);
        btnBack = (Button) findViewById(R.id.btnback_aboutus);
        textViewIntroduceTitle = (MyTextView) findViewById(R.id.txt_introduce_game_title);
        // Only exactly 2 selects English, so any other value, including the default 0 when no
        // language was ever saved, falls through to the Khmer-resource strings.
        if (checklangaugeNumber == 2) {
            textViewIntroduceVisitorHelp.setText(new KhmerRender().renderKhmer(getString(R.string.visitor_help_en)));
            textViewIntroduceFiftyPercentHelp.setText(new KhmerRender().renderKhmer(getString(R.string.fiftypercent_help_en)));
            textViewIntroduceCallHelp.setText(new KhmerRender().renderKhmer(getString(R.string.call_help_en)));
            textViewIntroduceTitle.setText(new KhmerRender().renderKhmer(getString(R.string.howtouse_game_en)));
        }else{
            textViewIntroduceVisitorHelp.setText(new KhmerRender().renderKhmer(getString(R.string.visitor_help)));
            textViewIntroduceFiftyPercentHelp.setText(new KhmerRender().renderKhmer(getString(R.string.fiftypercent_help)));
            textViewIntroduceCallHelp.setText(new KhmerRender().renderKhmer(getString(R.string.call_help)));
            textViewIntroduceTitle.setText(new KhmerRender().renderKhmer(getString(R.string.howtouse_game)));
        }

    }
    private void setEvenlistener(){
        btnBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The only registered view is btnBack, so every other id falls to the empty default.
            case R.id.btnback_aboutus:
                onBackPressed();
                break;
            default:
                break;
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


}
