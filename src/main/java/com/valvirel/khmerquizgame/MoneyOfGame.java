/*
 * Shows stored earnings: the quiz's best and last scores plus one total for each of nine
 * categories, each read from MyPrefsFile with 0 when the key is missing. The int under KH-EN
 * chooses the labels: 2 selects the English strings and any other value selects the Khmer ones.
 * Every displayed string passes through KhmerRender in both languages. The only interaction is the
 * back button, which closes the screen.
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

public class MoneyOfGame extends AppCompatActivity implements View.OnClickListener {

    private MyTextView textViewgameScore, textViewGameMaxScrore, textViewGameScoreLastPlay;
    private MyTextView textViewScoretitle;
    private MyTextView textViewTitleGetegory, textViewGlobal, textViewGeneral, textViewExamp, textViewCalture, textViewStudy, textViewTemple, textViewTourism, textViewSport, textViewArtist;
    private Button btnHome;
    /**
     * Both start at 0 and init overwrites them from SCORE_LEVEL1 and addscorelastplay.
     */
    private int lastscore = 0, maxscoreplaygame = 0;
    private String maxScore;
    private SharedPreferences prefs;
    private SharedPreferenceSave sharedPreferenceSave;
    /**
     * Language code read from KH-EN; 2 means English, and any other value, including the default
     * 0, means Khmer.
     */
    private int checklangaugeNumber;


    /**
     * Per-category scores and their decimal strings, filled in by getGetegoryMoney.
     */
    private int globalscore, generalscore, tourismscore, exampscore, calturescore, studyscore, templescore, sportscore, artistscore;
    private String Global, General, Torurism, Examl, Calture, Study, Temple, Sport, Artist;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money);
        // init needs the layout from setContentView for findViewById, and it must finish before
        // setEventlistener uses btnHome.
        init();
        setEventlistener();
    }

    public void init() {

        // prefs and checklangaugeNumber must be set before getGetegoryMoney runs, because it reads
        // both.
        sharedPreferenceSave = new SharedPreferenceSave();
        prefs = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        checklangaugeNumber = prefs.getInt("KH-EN", 0);

        textViewgameScore = (MyTextView) findViewById(R.id.txtgame_point);
        textViewGameMaxScrore = (MyTextView) findViewById(R.id.txtgame_maxpoint);
        textViewGameScoreLastPlay = (MyTextView) findViewById(R.id.txtgame_lastplay);
        btnHome = (Button) findViewById(R.id.btnback_money);
        textViewScoretitle = (MyTextView) findViewById(R.id.txt_scoreplay);
        textViewTitleGetegory = (MyTextView) findViewById(R.id.txt_money_getegory);
        textViewGlobal = (MyTextView) findViewById(R.id.txt_money_global);
        textViewGeneral = (MyTextView) findViewById(R.id.txt_money_general);
        textViewExamp = (MyTextView) findViewById(R.id.txt_money_examp);
        textViewCalture = (MyTextView) findViewById(R.id.txt_money_calture);
        textViewStudy = (MyTextView) findViewById(R.id.txt_money_study);
        textViewTemple = (MyTextView) findViewById(R.id.txt_money_temple);
        textViewTourism = (MyTextView) findViewById(R.id.txt_money_tourism);
        textViewSport = (MyTextView) findViewById(R.id.txt_money_sport);
        textViewArtist = (MyTextView) findViewById(R.id.txt_money_artist);
        // get record
        getGetegoryMoney();

        // Example: with SCORE_LEVEL1 at 5000, the max line is the max_point string, a colon, 5000,
        // then the riel_money string, all passed through KhmerRender; a missing key shows 0.
        if (checklangaugeNumber != 2) {
            textViewgameScore.setText(new KhmerRender().renderKhmer(getString(R.string.money_of_playgame)));
            textViewTitleGetegory.setText(new KhmerRender().renderKhmer(getString(R.string.money_of_getegory)));

            maxscoreplaygame = prefs.getInt("SCORE_LEVEL1", 0);
            maxScore = String.valueOf(maxscoreplaygame);
            textViewGameMaxScrore.setText(new KhmerRender().renderKhmer(getString(R.string.max_point) + ":" + maxScore + getString(R.string.riel_money)));

            lastscore = prefs.getInt("addscorelastplay", 0);
            String SETLAST2 = String.valueOf(lastscore);
            textViewGameScoreLastPlay.setText(new KhmerRender().renderKhmer(getString(R.string.last_point) + ":" + SETLAST2 + getString(R.string.riel_money)));
            textViewScoretitle.setText(new KhmerRender().renderKhmer(getString(R.string.point)));

        } else {
            // The English branch uses the _en strings but still passes them through KhmerRender.
            textViewgameScore.setText(new KhmerRender().renderKhmer(getString(R.string.money_of_playgame_en)));
            textViewTitleGetegory.setText(new KhmerRender().renderKhmer(getString(R.string.money_of_getegory_en)));

            maxscoreplaygame = prefs.getInt("SCORE_LEVEL1", 0);
            maxScore = String.valueOf(maxscoreplaygame);
            textViewGameMaxScrore.setText(new KhmerRender().renderKhmer(getString(R.string.max_point_en) + ":" + maxScore + getString(R.string.riel_money_en)));

            lastscore = prefs.getInt("addscorelastplay", 0);
            String SETLAST2 = String.valueOf(lastscore);
            textViewGameScoreLastPlay.setText(new KhmerRender().renderKhmer(getString(R.string.last_point_en) + ":" + SETLAST2 + getString(R.string.riel_money_en)));
            textViewScoretitle.setText(new KhmerRender().renderKhmer(getString(R.string.point_en)));

        }


    }


    /**
     * Reads nine category totals, from SCORE_GLOBAL through SCORE_ARTIST, turns each into a string
     * with String.valueOf, and writes it with the chosen language's currency suffix into its text
     * view.
     */
    private void getGetegoryMoney() {

        globalscore = prefs.getInt("SCORE_GLOBAL", 0);
        Global = String.valueOf(globalscore);

        generalscore = prefs.getInt("SCORE_GENERAL", 0);
        General = String.valueOf(generalscore);

        // Stored under SCORE_TOURISTM and shown in textViewTourism.
        tourismscore = prefs.getInt("SCORE_TOURISTM", 0);
        Torurism = String.valueOf(tourismscore);

        exampscore = prefs.getInt("SCORE_EXAMP", 0);
        Examl = String.valueOf(exampscore);

        // SCORE_CALTURE feeds textViewCalture.
        calturescore = prefs.getInt("SCORE_CALTURE", 0);
        Calture = String.valueOf(calturescore);

        studyscore = prefs.getInt("SCORE_STUDY", 0);
        Study = String.valueOf(studyscore);

        templescore = prefs.getInt("SCORE_TEMPLE", 0);
        Temple = String.valueOf(templescore);

        sportscore = prefs.getInt("SCORE_SPORT", 0);
        Sport= String.valueOf(sportscore);


        artistscore = prefs.getInt("SCORE_ARTIST", 0);
        Artist = String.valueOf(artistscore);

        // Uses the same language test as init; each text is the number followed directly by the
        // suffix with no separator, for example 1200 followed by the riel_money string.
        if (checklangaugeNumber != 2) {

            textViewGlobal.setText(new KhmerRender().renderKhmer(Global+ getString(R.string.riel_money)));
            textViewGeneral.setText(new KhmerRender().renderKhmer(General+ getString(R.string.riel_money)));
            textViewTourism.setText(new KhmerRender().renderKhmer(Torurism+ getString(R.string.riel_money)));
            textViewExamp.setText(new KhmerRender().renderKhmer(Examl+ getString(R.string.riel_money)));
            textViewCalture.setText(new KhmerRender().renderKhmer(Calture+ getString(R.string.riel_money)));
            textViewStudy.setText(new KhmerRender().renderKhmer(Study+ getString(R.string.riel_money)));
            textViewTemple.setText(new KhmerRender().renderKhmer(Temple+ getString(R.string.riel_money)));
            textViewSport.setText(new KhmerRender().renderKhmer(Sport+ getString(R.string.riel_money)));
            textViewArtist.setText(new KhmerRender().renderKhmer(Artist+ getString(R.string.riel_money)));

        } else {

            textViewGlobal.setText(new KhmerRender().renderKhmer(Global+ getString(R.string.riel_money_en)));
            textViewGeneral.setText(new KhmerRender().renderKhmer(General+ getString(R.string.riel_money_en)));
            textViewTourism.setText(new KhmerRender().renderKhmer(Torurism+ getString(R.string.riel_money_en)));
            textViewExamp.setText(new KhmerRender().renderKhmer(Examl+ getString(R.string.riel_money_en)));
            textViewCalture.setText(new KhmerRender().renderKhmer(Calture+ getString(R.string.riel_money_en)));
            textViewStudy.setText(new KhmerRender().renderKhmer(Study+ getString(R.string.riel_money_en)));
            textViewTemple.setText(new KhmerRender().renderKhmer(Temple+ getString(R.string.riel_money_en)));
            textViewSport.setText(new KhmerRender().renderKhmer(Sport+ getString(R.string.riel_money_en)));
            textViewArtist.setText(new KhmerRender().renderKhmer(Artist+ getString(R.string.riel_money_en)));

        }

    }

    private void setEventlistener() {
        btnHome.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The layout's back button behaves like the system back key.
            case R.id.btnback_money:
                onBackPressed();
                break;
        }

    }

    @Override
    public void onBackPressed() {
        // Closes this screen and returns to the activity that started it, such as the main menu.
        super.onBackPressed();
        finish();
    }
}
