package com.ellevo.sak;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;

/**
 * Drives the app as a phone would: the launcher intent, the splash timer, and each activity that
 * the one before it starts.
 */
public class App {

    /**
     * Starts the launcher activity, runs its font task and its timer, and returns it.
     */
    public static SplashActivity launch() {
        // AsyncTasks run on the calling thread, so the splash's font task finishes during setup.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Starts from the manifest's launcher intent, so the real entry activity is used.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.ellevo.sak");
        SplashActivity splash = (SplashActivity) Robolectric.buildActivity(activityOf(launcher), launcher).setup().get();
        // Must outlast the splash timer, or the splash never starts the main screen here.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
        return splash;
    }

    /**
     * Launches the app and returns the main screen it reaches.
     */
    public static MainActivity start() {
        return next(launch());
    }

    /**
     * Creates, starts and resumes the activity that from asked for last.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        // An unchecked cast: a wrong T fails with ClassCastException at the caller's assignment.
        return (T) follow(from).get();
    }

    /**
     * As next, but hands back the activity's controller, which holds it also once recreated.
     */
    public static ActivityController<? extends Activity> follow(Activity from) {
        // This takes the intent off the queue. If nothing was started it is null and the next line
        // throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityOf(intent), intent).setup();
        // Runs work the new activity posted, such as fragment commits, before returning.
        shadowOf(getMainLooper()).idle();
        return controller;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityOf(Intent intent) {
        try {
            // The intent must name its component; an implicit intent has none and fails here.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
