/*
 * Shows a full-screen screen with a centred white message taken from the "nabhoj" extra. When the
 * "noted" extra is positive, it ends itself after that many milliseconds with RESULT_OK and an
 * intent holding one empty-string extra, whose key is read from the "ultrasound" preference. On
 * creation it also copies the "redhat" preference into "nevada" in the "ibhanan" preferences,
 * which mankind reads on resume.
 */
package com.hd.backgroundsWallpaper.backgrounds.images.nature.sky.wallpapers;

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

public class deceased extends Activity {

    SharedPreferences prefs;
    String resultKey;
    long timeoutMillis;
    String message;
    Bundle extras;
    CountDownTimer timer;

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        extras = getIntent().getExtras();
        // Without extras the timeout is 0, so no timer is built and the screen stays until it is
        // closed some other way.
        if (extras == null) {
            timeoutMillis = 0;
            message = "";
        } else {
            timeoutMillis = extras.getLong("noted");
            message = extras.getString("nabhoj");
        }

        prefs = getSharedPreferences("ibhanan", MODE_PRIVATE);
        resultKey = prefs.getString("ultrasound", "");

        SharedPreferences.Editor edt = prefs.edit();
        // apply() writes in the background. Copying "redhat" into "nevada" is what lets a resumed
        // mankind screen match countdownState and stay open.
        edt.putString("nevada", prefs.getString("redhat", "")).apply();

        // requestWindowFeature must run before setContentView, or Android throws when it is
        // called.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        RelativeLayout rl = new RelativeLayout(this);
        TextView tv = new TextView(this);

        rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        tv.setText(message);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        tv.setTextColor(Color.WHITE);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        textParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        rl.addView(tv, textParams);

        setContentView(rl);

        // Returns RESULT_OK once the given timeout has elapsed
        if (timeoutMillis > 0) {
            // The interval equals the whole timeout and onTick is empty, so only onFinish does any
            // work. For example, "noted" = 5000 finishes after about five seconds.
            timer = new CountDownTimer(timeoutMillis, timeoutMillis) {
                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    Intent result = new Intent();
                    result.putExtra(resultKey, "");
                    setResult(RESULT_OK, result);
                    finish();
                }
            };
            timer.start();
        }
    }

    @Override
    protected void onResume () {
        super.onResume();
    }

    @Override
    protected void onDestroy () {
        // Cancelling stops onFinish from calling setResult and finish after the activity is
        // already gone.
        if (timer != null) timer.cancel();
        super.onDestroy();
    }
}
