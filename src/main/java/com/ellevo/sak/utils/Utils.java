package com.ellevo.sak.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.ellevo.sak.R;

public class Utils {

    /**
     * Titles the activity's action bar and shows its home/up button.
     */
    public static void setToolbar(AppCompatActivity activity, String title) {
        // The activity's theme must give it an action bar, or getSupportActionBar returns null and
        // this throws.
        ActionBar actionBar = activity.getSupportActionBar();
        actionBar.setTitle(title);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    /**
     * Scales each colour channel by factor (below 1 darkens), keeping alpha.
     */
    public static int manipulateColor(int color, float factor) {
        // Each channel is rounded, e.g. red 200 at factor 0.8 gives 160.
        int r = Math.round(Color.red(color) * factor);
        int g = Math.round(Color.green(color) * factor);
        int b = Math.round(Color.blue(color) * factor);
        // Channels are capped so factors above 1 stay valid, e.g. 250 × 1.2 = 300 becomes 255.
        return Color.argb(Color.alpha(color), Math.min(r, 255), Math.min(g, 255), Math.min(b, 255));
    }

    /**
     * The colorPrimary of the context's theme.
     */
    public static int getColorFromTheme(Context context) {
        TypedValue value = new TypedValue();
        // Passing true follows references, so data holds the colour itself rather than a resource
        // id.
        context.getTheme().resolveAttribute(R.attr.colorPrimary, value, true);
        return value.data;
    }
}
