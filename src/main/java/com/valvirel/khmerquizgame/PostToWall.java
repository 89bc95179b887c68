/*
 * Opens the Facebook share dialog with a fixed link post and closes itself once sharing ends.
 * onCreate initialises the SDK and app-event logging before it creates the dialog and callback
 * manager. postScoreToWall() then registers the result callback and only afterwards shows the
 * dialog.
 */
package com.valvirel.khmerquizgame;

import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

public class PostToWall extends AppCompatActivity {

    private CallbackManager callbackmanager;
    ShareDialog shareDialog;

    private String TAG_CANCEL = "CANCEL";
    private String TAG_ERROR = "ERROR";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FacebookSdk.sdkInitialize(this.getApplicationContext());
        AppEventsLogger.activateApp(this);
        shareDialog = new ShareDialog(PostToWall.this);
        callbackmanager = CallbackManager.Factory.create();
        postScoreToWall();
    }
    public void postScoreToWall(){

        // Success, cancel and error all end the same way, by closing this screen.
        shareDialog.registerCallback(callbackmanager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                finish();
            }

            @Override
            public void onCancel() {
                finish();
            }

            @Override
            public void onError(FacebookException error) {
                finish();
            }
        });
        // When the dialog cannot present link content, nothing is shown and no callback runs to
        // close the screen.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            // The title, description and store link are fixed strings, and no score value goes
            // into the post.
            ShareLinkContent content = new ShareLinkContent.Builder()
                    .setContentTitle("Khmer Quiz Game : Genius Quiz")
                    .setContentDescription("Khmer Quiz Game : Genius Quiz is an application for Entertainment and improve your general " +
                            "knowledge, you can download Khmer Millionaire Quiz, click on this link.")
                    .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.example.khmerquizgame"))
                    .build();
            shareDialog.show(content);
        }
    }
}
