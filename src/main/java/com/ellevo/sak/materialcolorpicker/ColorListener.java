/*
 * Callback for ColorChooserDialog, which passes the tapped swatch view and its ARGB colour.
 */
package com.ellevo.sak.materialcolorpicker;

import android.view.View;

public interface ColorListener {
    void OnColorClick(View v, int color);
}
