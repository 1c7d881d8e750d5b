/*
 * Loads the saved settings into Constants before any screen uses them, lists the font assets into
 * Fonts.fonts on a background task, and runs a five-second countdown. When the countdown ends, it
 * asks MyApplication to show an app-open ad, then opens MainActivity and finishes. The MyTask
 * constructor sets activityReference, which startMainActivity reads, so startHeavyProcessing must
 * run before the timer is created.
 */
package com.ellevo.sak;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ellevo.sak.constants.Constants;
import com.ellevo.sak.constants.Fonts;
import com.ellevo.sak.utils.SharedPrefUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class SplashActivity extends AppCompatActivity {

    private static final String LOG_TAG = "SplashActivity";

    // The number of seconds to count down.
    private static final long COUNTER_TIME = 5;

    // Countdown timer
    private long secondsRemaining;
    private WeakReference<SplashActivity> activityReference;
    SharedPrefUtils sharedPrefUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sharedPrefUtils  = new SharedPrefUtils(this);
        // Filled before any other activity starts, because SettingsActivity and the others read
        // these static fields, for example setTheme(Constants.theme).
        Constants.color= sharedPrefUtils.getSharedColor();
        Constants.theme= sharedPrefUtils.getSharedTheme();
        Constants.NIGHT_MODE = sharedPrefUtils.getSharedIsNight();
        Constants.FONT = sharedPrefUtils.getSharedFont();
        Constants.FONT_SIZE = sharedPrefUtils.getSharedFontSize();



        setContentView(R.layout.activity_splash);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Load the list of font assets in the background.
        startHeavyProcessing();

        // Create the countdown timer.
        createTimer(COUNTER_TIME);
    }

    /**
     * The duration is in milliseconds with one tick per second; for example, 5 seconds gives 5000
     * ms.
     */
    private void createTimer(long seconds) {
        final CountDownTimer countDownTimer =
                new CountDownTimer(seconds * 1000, 1000) {

                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Rounds up to whole seconds: with 4300 ms left, 4300/1000 is 4, plus 1
                        // gives 5.
                        secondsRemaining = ((millisUntilFinished / 1000) + 1);
                    }

                    @Override
                    public void onFinish() {
                        secondsRemaining = 0;

                        Application application = getApplication();

                        // If the application is not an instance of MyApplication, log an error message and
                        // start the MainActivity without showing the app open ad.
                        if (!(application instanceof MyApplication)) {
                            Log.e(LOG_TAG, "Failed to cast application to MyApplication.");
                            startMainActivity();
                            return;
                        }

                    // Show the app open ad.
                    ((MyApplication) application)
                            .showAdIfAvailable(
                                    SplashActivity.this,
                                    () -> startMainActivity());
                    }
                };
        countDownTimer.start();
    }

    /**
     * Start background loading of the font list
     */
    private void startHeavyProcessing() {
        new MyTask(this).execute();
    }

    /**
     * An AsyncTask class that holds a reference to the activity and lists the font assets
     */

    private class MyTask extends AsyncTask<Void, Void, String> {

        MyTask(SplashActivity activity) {
            // Writes the outer activity's field, not a field of the task, so the reference
            // outlives the task.
            activityReference = new WeakReference<>(activity);
        }

        @Override
        protected String doInBackground(Void... params) {

            ArrayList<String> fontslist = new ArrayList<String>();
            // Fills the local list from the "fonts" asset folder, then copies it into the shared
            // Fonts.fonts array.
            Fonts.listAssetFiles(activityReference.get(), "fonts", fontslist);
            // A correctly sized array lets toArray fill it in place instead of allocating another.
            Fonts.fonts = new String[fontslist.size()];
            Fonts.fonts = fontslist.toArray(Fonts.fonts);


            try {
                // Holds the task for an extra second. An interrupt only prints the stack trace and
                // the task still returns normally.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }


            return "true";
        }

        @Override
        protected void onPostExecute(String result) {
        }
    }

    /**
     * Start the MainActivity
     */
    public void startMainActivity() {

        SplashActivity activity = activityReference.get();
        // Stops if the activity has been garbage-collected or is already finishing, so
        // MainActivity is not launched from a dead screen.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Toast.makeText(activity, "اهلا وسهلاً بك", Toast.LENGTH_SHORT).show();
        final Intent intent = new Intent(activity, MainActivity.class);
        // NEW_TASK starts MainActivity in a new task (or brings its existing task forward) rather
        // than stacking it on the splash screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        activity.startActivity(intent);

        // Finishing the splash screen keeps the back button from returning to it.
        activity.finish();
    }
}
