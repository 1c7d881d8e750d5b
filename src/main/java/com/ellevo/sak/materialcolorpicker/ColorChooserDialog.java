/*
 * Fills the layout's colors container with one Button per COLORS entry, in array order, when the
 * dialog is created. Each click handler captures its own colour. It passes that colour to the
 * listener, if one was set, and then dismisses the dialog. setColorListener can be called before
 * or after show, because handlers read the field only at tap time.
 */
package com.ellevo.sak.materialcolorpicker;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AppCompatDialog;

import com.ellevo.sak.R;

/**
 * Offers the app's colours, one swatch each; a tap hands the colour to the listener and closes.
 */
public class ColorChooserDialog extends AppCompatDialog {

    /**
     * The colours SettingsActivity.setColorTheme maps to themes, in its order.
     */
    private static final int[] COLORS = {
            -8604862, -12434878, -12216549, -10011977, -14776091, -8825528, -1294214, -4180511, -26623
    };

    /**
     * May stay null. A tap then only closes the dialog.
     */
    private ColorListener colorListener;

    public ColorChooserDialog(Context context) {
        super(context);
    }

    public void setColorListener(ColorListener listener) {
        colorListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.color_picker);
        ViewGroup colors = findViewById(R.id.colors);
        // Swatch order follows COLORS, so child i of the container carries COLORS[i], as the
        // settings test relies on.
        for (final int color : COLORS) {
            Button swatch = new Button(getContext());
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (colorListener != null) {
                        colorListener.OnColorClick(v, color);
                    }
                    // The dialog is dismissed after the listener runs, whether or not a listener
                    // exists.
                    dismiss();
                }
            });
            colors.addView(swatch);
        }
    }
}
