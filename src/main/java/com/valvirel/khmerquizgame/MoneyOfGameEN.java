/*
 * Shows the player's best and most recent score from the preferences file "MyPrefsFile", with
 * English labels passed through KhmerRender, and closes when its back button or the system back
 * key is pressed. onCreate inflates the layout first, then init() looks up the views and fills
 * them, then setEventlistener() attaches the click handler. init() must run before
 * setEventlistener() because the handler is set on the button that init() finds.
 */
package com.valvirel.khmerquizgame;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;

import com.valvirel.objects.KhmerRender;
import com.valvirel.objects.MyTextView;
import com.valvirel.objects.SharedPreferenceSave;

public class MoneyOfGameEN extends AppCompatActivity implements View.OnClickListener{

    private SharedPreferences prefs;
    private MyTextView textViewScoretitle, textViewGameMaxScrore;
 private MyTextView textViewGameScoreLastPlay, textViewgameScore;
    private MyTextView textViewGeneral, textViewGlobal, textViewExamp, textViewCalture;
    private MyTextView textViewTitleGetegory, textViewStudy, textViewTemple, textViewSport;
    private MyTextView textViewArtist, textViewTourism;
    private String Examl, Global, Artist, Sport, Temple, Study, General, Calture, Torurism, maxScore;
    private Button  btnHome;
    private int checklangaugeNumber;
    private  int lastscore;
    private  int maxscoreplaygame;
    private  int exampscore,globalscore,artistscore,sportscore,templescore,studyscore,generalscore,calturescore,tourismscore;
    /**
     * Save value in preference class.
     */
    private  SharedPreferenceSave sharedPreferenceSave ;

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money);
        init();
        setEventlistener();
    }
    public void init(){
        sharedPreferenceSave= new SharedPreferenceSave();
        // Restore preferences
        prefs = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        // Language flag shared with the other screens; it is 0 when nothing was ever stored under
        // "KH-EN".
        checklangaugeNumber = prefs.getInt("KH-EN", 0); //0 no value

      textViewgameScore=(MyTextView) findViewById(R.id.txtgame_point);
      textViewGameMaxScrore=(MyTextView)findViewById(R.id.txtgame_maxpoint);
      textViewGameScoreLastPlay=(MyTextView)findViewById(R.id.txtgame_lastplay);
      btnHome=(Button)findViewById(R.id.btnback_money);
      textViewScoretitle=(MyTextView)findViewById(R.id.txt_scoreplay);

     final ScrollView scrollView=(ScrollView)findViewById(R.id.sc_scroll);
        // The scroll view and the category title are both hidden on arrival, and nothing in this
        // class shows them again.
        scrollView.setVisibility(View.GONE);

      textViewTitleGetegory=(MyTextView)findViewById(R.id.txt_money_getegory);
        textViewTitleGetegory.setVisibility(View.GONE);
        textViewgameScore.setText(new KhmerRender().renderKhmer(getString(R.string.money_of_playgame_en)));

        //Call max score in preference class
        maxscoreplaygame = prefs.getInt("SCORE_LEVEL1", 0);
        // Both scores default to 0 when their keys are absent, so a first run shows 0 for each.
        maxScore = String.valueOf(maxscoreplaygame);
        // The text is label, colon, number and unit with no spaces, so a stored 1500 gives "<max
        // label>:1500<riel label>". The empty string adds nothing.
        textViewGameMaxScrore.setText(new KhmerRender().renderKhmer(getString(R.string.max_point_en)+":"+maxScore+""+getString(R.string.riel_money_en)));

        //call last score
        lastscore=prefs.getInt("addscorelastplay",0);
        String lastScoreText=String.valueOf(lastscore);
        textViewGameScoreLastPlay.setText(new KhmerRender().renderKhmer(getString(R.string.last_point_en)+":"+lastScoreText+""+getString(R.string.riel_money_en)));
       textViewScoretitle.setText(new KhmerRender().renderKhmer(getString(R.string.point_en)));



    }
    private void setEventlistener(){
    btnHome.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, so it is the single case handled.
        switch (v.getId()){
            case R.id.btnback_money:
                onBackPressed();
                break;

        }
    }
    @Override
    public void onBackPressed() {
        // The default back handling finishes the activity, and the explicit finish() closes the
        // screen as well.
        super.onBackPressed();
        this.finish();
    }
}
