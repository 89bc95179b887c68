/*
 * Lets the user pick the app language. Each button stores 1 (Khmer) or 2 (English) under "KH-EN"
 * in "MyPrefsFile", then opens the matching main screen. It finishes itself, so back from the main
 * screen does not return here.
 */
package com.valvirel.khmerquizgame;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.valvirel.objects.SharedPreferenceSave;

public class LanguageActivity extends AppCompatActivity {
    private Button materialButtonKhmer, materialButtonEnglish;
    private int language = 0;
    private SharedPreferenceSave sharedPreferenceSave;
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        sharedPreferenceSave = new SharedPreferenceSave();
        prefs = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        // One editor is created here and reused by both button handlers.
        editor = getSharedPreferences("MyPrefsFile", MODE_PRIVATE).edit();
        initiatlMaterialButton();
    }

    private void  initiatlMaterialButton(){
        materialButtonKhmer = (Button) findViewById(R.id.btnKhmer);
        materialButtonEnglish = (Button) findViewById(R.id.btnEnglish);
        materialButtonKhmer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                language = 1;
                editor.putInt("KH-EN",language);
                // commit() writes synchronously, so the new language is on disk before the next
                // screen reads "KH-EN".
                editor.commit();
                startActivity(new Intent(getApplicationContext(),MainActivityKh.class));
                finish();
                // Called right after startActivity and finish so that the fade_in animation
                // applies to this switch.
                overridePendingTransition(R.anim.fade_in,R.anim.fade_in);
            }
        });

        materialButtonEnglish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                language = 2;
                editor.putInt("KH-EN",language);
                editor.commit();
                startActivity(new Intent(getApplicationContext(),MainActivityEN.class));
                finish();
                overridePendingTransition(R.anim.fade_in,R.anim.fade_in);
            }
        });

    }
}
