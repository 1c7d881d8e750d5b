/*
 * Mutable app-wide settings; FONT holds a full asset path and FONT_SIZE a text size.
 */
package com.ellevo.sak.constants;

import com.ellevo.sak.R;

public class Constants {
    public static String FONT = "fonts/Rawy.ttf";
    public static int FONT_SIZE = 20;
    public static int theme = R.style.AppTheme;
    public static int color = 0xffd41322;
    public static boolean NIGHT_MODE = false;
}
