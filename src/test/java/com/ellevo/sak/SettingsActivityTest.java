/*
 * Robolectric tests of the settings screen, each starting from a full launch and reaching settings
 * through the main menu. They check up navigation and that each colour swatch saves a colour and
 * theme and restarts the main screen in it. They also check that the night switch flips the night
 * resources and saved flag, that a chosen font and text size are saved and reach the detail
 * screen, and that the default button restores SharedPrefUtils' defaults. The helpers open
 * settings, go up and open the first message, and read a theme's background.
 */
package com.ellevo.sak;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ellevo.sak.constants.Constants;
import com.ellevo.sak.constants.Fonts;
import com.ellevo.sak.utils.SharedPrefUtils;
import com.ellevo.sak.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    /**
     * Same preferences file the app reads, so writes before openSettings act as saved user
     * choices.
     */
    private final SharedPrefUtils prefs = new SharedPrefUtils(RuntimeEnvironment.getApplication());

    /**
     * Starts the app and opens the settings from the main screen's menu.
     */
    private static ActivityController<? extends Activity> openSettings() {
        MainActivity main = App.start();
        // The menu click reaches MainActivity.onOptionsItemSelected, which starts
        // SettingsActivity. follow then builds it.
        shadowOf(main).clickMenuItem(R.id.action_settings);
        return App.follow(main);
    }

    /**
     * Goes up from the settings to the main screen, and taps its first message.
     */
    private static DetailActivity upAndOpenFirst(Activity settings) {
        // Up from settings starts a new MainActivity, which App.next builds. DetailActivity's up
        // only finishes.
        shadowOf(settings).clickMenuItem(android.R.id.home);
        MainActivity main = App.next(settings);
        ((RecyclerView) main.findViewById(R.id.list)).getChildAt(0).performClick();
        shadowOf(getMainLooper()).idle();
        return App.next(main);
    }

    /**
     * colorBackground differs between the day and night themes, so comparing it shows whether
     * night resources are in use.
     */
    private static int background(Activity activity) {
        TypedValue value = new TypedValue();
        activity.getTheme().resolveAttribute(android.R.attr.colorBackground, value, true);
        return value.data;
    }

    @Test
    public void menuOpensSettingsAndUpGoesToMainScreen() {
        Activity settings = openSettings().get();
        assertTrue(settings instanceof SettingsActivity);

        shadowOf(settings).clickMenuItem(android.R.id.home);
        assertTrue(App.next(settings) instanceof MainActivity);
    }

    @Test
    public void eachOfferedColourRestartsMainScreenInItsTheme() {
        Activity settings = openSettings().get();
        // One pass per swatch, nine in all. The dialog is reopened each time because a tap
        // dismisses it.
        for (int i = 0; i < 9; i++) {
            settings.findViewById(R.id.button_color).performClick();
            ViewGroup colors = ShadowDialog.getLatestDialog().findViewById(R.id.colors);
            assertEquals(9, colors.getChildCount());
            // setBackgroundColor gives each swatch a ColorDrawable, so its colour can be read back
            // here.
            int color = ((ColorDrawable) colors.getChildAt(i).getBackground()).getColor();
            colors.getChildAt(i).performClick();

            // peek leaves the intent in place for App.next, which takes it.
            Intent restart = shadowOf(settings).peekNextStartedActivity();
            // CLEAR_TOP makes the restart replace the main screen already below settings instead
            // of stacking another.
            assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
            // The restarted main screen's colorPrimary has to equal the tapped colour, so each
            // colour needs a theme with that primary.
            assertEquals(color, Utils.getColorFromTheme(App.next(settings)));
            assertEquals(color, prefs.getSharedColor());
            // Constants.theme has to change together with the saved theme.
            assertEquals(Constants.theme, prefs.getSharedTheme());
        }
    }

    @Test
    public void nightSwitchTurnsNightResourcesOnAndOff() {
        ActivityController<? extends Activity> settings = openSettings();
        int day = background(settings.get());

        // settings.get() is read again after the toggle because the controller holds the activity
        // even if the switch recreates it.
        settings.get().findViewById(R.id.switch_night_mode).performClick();
        shadowOf(getMainLooper()).idle();
        assertNotEquals(day, background(settings.get()));
        assertTrue(prefs.getSharedIsNight());

        settings.get().findViewById(R.id.switch_night_mode).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(day, background(settings.get()));
        assertFalse(prefs.getSharedIsNight());
    }

    @Test
    public void pickedFontIsSavedAndUsedByListAndDetail() {
        Activity settings = openSettings().get();
        settings.findViewById(R.id.btChooseTextFont).performClick();
        AlertDialog fonts = ShadowAlertDialog.getLatestAlertDialog();
        // The font dialog offers exactly the two fonts in Fonts.fonts.
        assertEquals(2, fonts.getListView().getAdapter().getCount());
        // The index is looked up so the test does not depend on the order of the list. The saved
        // value gains a "fonts/" prefix.
        shadowOf(fonts).clickOnItem(Arrays.asList(Fonts.fonts).indexOf("YDroidKufiRegular.ttf"));
        assertEquals("fonts/YDroidKufiRegular.ttf", prefs.getSharedFont());

        Typeface kufi = Typeface.createFromAsset(settings.getAssets(), "fonts/YDroidKufiRegular.ttf");
        DetailActivity detail = upAndOpenFirst(settings);
        assertEquals(kufi, ((TextView) detail.findViewById(R.id.detail_content)).getTypeface());
    }

    @Test
    public void textSizeIsShownSavedAndUsedByDetail() {
        Activity settings = openSettings().get();
        ((SeekBar) settings.findViewById(R.id.sbChooseQuoteTextSize)).setProgress(27);
        assertEquals("27", ((TextView) settings.findViewById(R.id.tvQuoteTextSizeDisplay)).getText().toString());
        assertEquals(27, prefs.getSharedFontSize());

        DetailActivity detail = upAndOpenFirst(settings);
        // 27 sp is 27 pixels at the default Robolectric density.
        assertEquals(27f, ((TextView) detail.findViewById(R.id.detail_content)).getTextSize(), 0f);
    }

    @Test
    public void defaultButtonRestoresAndSavesDefaults() {
        // Every setting gets a non-default value, so each restore can be observed.
        prefs.setSharedColor(-14776091);
        prefs.setSharedTheme(R.style.AppTheme_blue);
        prefs.setSharedIsNight(true);
        prefs.setSharedFont("fonts/YDroidKufiRegular.ttf");
        prefs.setSharedFontSize(26);
        Activity settings = openSettings().get();

        settings.findViewById(R.id.default_button).performClick();

        assertEquals(20, prefs.getSharedFontSize());
        assertEquals("fonts/Rawy.ttf", prefs.getSharedFont());
        assertFalse(prefs.getSharedIsNight());
        assertEquals(R.style.AppTheme, prefs.getSharedTheme());
        assertEquals(-8604862, prefs.getSharedColor());
        // The main screen restarted by the reset has to use the default colour as its
        // colorPrimary.
        assertEquals(-8604862, Utils.getColorFromTheme(App.next(settings)));
    }
}
