/*
 * Robolectric tests of the app's start. The first covers the splash screen's fonts, welcome toast
 * and hand-off to the main screen. The second checks that settings saved beforehand are loaded
 * into Constants during the launch and applied to the main screen's theme colour and night
 * configuration.
 */
package com.ellevo.sak;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Configuration;

import com.ellevo.sak.constants.Constants;
import com.ellevo.sak.constants.Fonts;
import com.ellevo.sak.utils.SharedPrefUtils;
import com.ellevo.sak.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsSplashThenMainScreen() {
        SplashActivity splash = App.launch();

        // Sorting a clone leaves the order of Fonts.fonts alone, since other code picks fonts from
        // it by index.
        String[] fonts = Fonts.fonts.clone();
        Arrays.sort(fonts);
        assertArrayEquals(new String[]{"Rawy.ttf", "YDroidKufiRegular.ttf"}, fonts);
        assertEquals("اهلا وسهلاً بك", ShadowToast.getTextOfLatestToast());
        // The splash finishes itself after starting the main screen, so back does not return to
        // it.
        assertTrue(splash.isFinishing());
        assertTrue(App.next(splash) instanceof MainActivity);
    }

    @Test
    public void savedSettingsAreInEffectOnNextStart() {
        SharedPrefUtils prefs = new SharedPrefUtils(RuntimeEnvironment.getApplication());
        prefs.setSharedColor(-14776091);
        prefs.setSharedTheme(R.style.AppTheme_blue);
        prefs.setSharedIsNight(true);
        prefs.setSharedFont("fonts/YDroidKufiRegular.ttf");
        prefs.setSharedFontSize(26);

        MainActivity main = App.start();

        // Launching has to copy every saved value into the Constants fields the activities read.
        assertEquals(-14776091, Constants.color);
        assertEquals("fonts/YDroidKufiRegular.ttf", Constants.FONT);
        assertEquals(26, Constants.FONT_SIZE);
        assertTrue(Constants.NIGHT_MODE);
        assertEquals(-14776091, Utils.getColorFromTheme(main));
        // Masking isolates the night bits that MainActivity sets from the saved flag.
        assertEquals(Configuration.UI_MODE_NIGHT_YES,
                main.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
    }
}
