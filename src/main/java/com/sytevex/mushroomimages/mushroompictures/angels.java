/*
 * Shows a full-screen screen with no title bar, with the text from the "caliber" extra centred in
 * white 20sp type. When the "stadium" extra holds a positive number of milliseconds, a single
 * countdown ends the screen after that long with RESULT_OK. On creation it copies the "postage"
 * preference into "container" in the "hungary" preferences. beyonce.onResume reads that value as
 * timerTag and keeps its own screen open when it sees it.
 */
package com.sytevex.mushroomimages.mushroompictures;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Timer Activity
 */
public class angels extends Activity {

    SharedPreferences prefs;
    long durationMillis;
    String message;
    Bundle extras;
    String resultKey;
    CountDownTimer newCountDownTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Get time and message details from intent
        extras = getIntent().getExtras();
        if (extras == null) {
            durationMillis = 0L;
            message = "";
        } else {
            // Bundle.getLong gives 0 when "stadium" is absent, which skips the countdown below,
            // just as a missing bundle does.
            durationMillis = extras.getLong("stadium");
            message = extras.getString("caliber");
        }

        // Name of the extra returned when the timer finishes; its value is always empty
        prefs = getSharedPreferences("hungary", 0);
        resultKey = prefs.getString("dull", "");
        SharedPreferences sharedPreferences = getSharedPreferences("hungary", 0);
        // Setting container to the "postage" value is how beyonce.onResume knows this screen was
        // the last one shown.
        sharedPreferences.edit().putString("container", sharedPreferences.getString("postage", "")).apply();

        // requestWindowFeature has to run before setContentView, or Android throws when the
        // content is already set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        RelativeLayout myLayout = new RelativeLayout(this);
        TextView myTV = new TextView(this);

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        myLayout.setLayoutParams(lp);
        myTV.setText(message);
        myTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        myTV.setTextColor(Color.WHITE);

        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        textParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        // Adds the text view to the relative layout as a child
        myLayout.addView(myTV, textParams);
        setContentView(myLayout);

        // Only start countdown if timeout is greater than 0
        if (durationMillis > 0L) {
            // The tick interval equals the total duration, so onTick does no useful work and
            // onFinish runs once. For example, 5000 ends the screen after five seconds.
            newCountDownTimer = new CountDownTimer(durationMillis, durationMillis) {
                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    Intent resultIntent = new Intent();
                    // The extra is named by the "dull" preference, so it is named "" when that
                    // preference is missing.
                    resultIntent.putExtra(resultKey, "");
                    setResult(Activity.RESULT_OK, resultIntent);
                    finish();
                }
            }.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A screen left before the timeout neither returns a result nor finishes again.
        if (newCountDownTimer != null) newCountDownTimer.cancel();
    }
    @Override
    protected void onResume(){
        super.onResume();
    }
}
