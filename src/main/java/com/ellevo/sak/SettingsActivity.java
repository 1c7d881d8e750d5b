/*
 * Lets the user change the app's appearance: accent color with a matching theme, night mode, text
 * font and text size. Each change is written both to SharedPrefUtils, so it persists, and to the
 * static Constants fields that the rest of the app reads. onCreate first reads Constants to set up
 * the controls, then attaches listeners. A color choice is mapped to a theme by setColorTheme
 * before both are saved. Color changes and the reset button restart MainActivity, and night-mode
 * changes patch the resource configuration and recreate this screen.
 */
package com.ellevo.sak;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.ellevo.sak.adapter.FontsAdapter;
import com.ellevo.sak.constants.Constants;
import com.ellevo.sak.constants.Fonts;
import com.ellevo.sak.materialcolorpicker.ColorChooserDialog;
import com.ellevo.sak.materialcolorpicker.ColorListener;
import com.ellevo.sak.utils.SharedPrefUtils;
import com.ellevo.sak.utils.Utils;

public class SettingsActivity extends AppCompatActivity {
    /**
     * Holds the last mode passed to updateConfig, as a UI_MODE_NIGHT_* value.
     */
    private static int sUiNightMode;
    private Button default_btn, color_theme_btn;
    private SwitchCompat night_mode_switch;

    private Button chooseTextFont;
    private SeekBar chooseTextSize;
    private TextView quoteTextSizeDisplay;
    private FontsAdapter textFontAdapter;
    private SharedPrefUtils sharedPrefUtils;

    protected void onCreate(Bundle savedInstanceState) {
        // setTheme must run before super.onCreate and setContentView, so the inflated views pick
        // up the style stored in Constants.theme.
        setTheme(Constants.theme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        Utils.setToolbar(this, "الإعدادات");

        Log.v("Color:", "" + Constants.color);
        Log.v("theme:", "" + Constants.theme);
        Log.v("NIGHT_MODE:", "" + Constants.NIGHT_MODE);
        Log.v("FONT:", "" + Constants.FONT);
        Log.v("FONT_SIZE:", "" + Constants.FONT_SIZE);

        textFontAdapter = new FontsAdapter(this);

        night_mode_switch = findViewById(R.id.switch_night_mode);
        //color picker button, its background shows the current app color
        color_theme_btn = findViewById(R.id.button_color);

        chooseTextSize = findViewById(R.id.sbChooseQuoteTextSize); //selects the font size

        quoteTextSizeDisplay = findViewById(R.id.tvQuoteTextSizeDisplay); //shows font size


        default_btn = findViewById(R.id.default_button);
        default_btn.setBackgroundColor(Utils.manipulateColor(Utils.getColorFromTheme(this), 0.9f));
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/YDroidKufiRegular.ttf");
        default_btn.setTypeface(typeface);

        // Starts with a flat fill in the stored color; colorize later replaces it with an oval
        // drawable.
        color_theme_btn.setBackgroundColor(Constants.color);



        // Created before any listener can fire, since every listener below persists its change
        // through it.
        sharedPrefUtils = new SharedPrefUtils(this);


        color_theme_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //open the color picker
                //apply and save the chosen color
                //start the main activity afresh

                final ColorChooserDialog dialog = new ColorChooserDialog(SettingsActivity.this);

                dialog.setTitle(getResources().getString(R.string.select));
                dialog.setColorListener(new ColorListener() {
                    @Override
                    public void OnColorClick(View v, int color1) {

                        //set All Stuff Color
                        colorize();
                        // The assignment must come before setColorTheme, which reads
                        // Constants.color; in the other order the theme would be derived from the
                        // previous color.
                        Constants.color = color1;
                        setColorTheme();
                        color_theme_btn.setBackgroundColor(Constants.color);

                        sharedPrefUtils.setSharedColor(color1);
                        // Saved after setColorTheme, so the persisted theme matches the color
                        // saved on the line above.
                        sharedPrefUtils.setSharedTheme(Constants.theme);

                        ProgressBar progressBar = findViewById(R.id.progress);
                        // findViewById returns null when the current layout has no view with this
                        // id, so the spinner is shown only if it exists.
                        if (progressBar != null) {
                            progressBar.setVisibility(View.VISIBLE);
                            progressBar.setIndeterminate(true);
                            progressBar.getIndeterminateDrawable().setColorFilter(Constants.color, PorterDuff.Mode.MULTIPLY);
                        }
                        Intent i = new Intent(SettingsActivity.this, MainActivity.class);
                        // With CLEAR_TOP, an existing MainActivity in the back stack and
                        // everything above it, including this screen, is cleared, and MainActivity
                        // starts again under the new theme.
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(i);

                    }
                });
                dialog.show();
            }
        });

        // Set before the listener is attached; programmatic setChecked does not trigger an
        // OnClickListener anyway.
        night_mode_switch.setChecked(Constants.NIGHT_MODE);

        // The click listener runs after the switch has toggled, so isChecked() is the new state.
        // Each branch persists the state, updates Constants, rewrites the night bits of the
        // resource configuration, then calls recreate() so onCreate rebuilds the views under that
        // configuration.
        night_mode_switch.setOnClickListener(view -> {
            if (night_mode_switch.isChecked()){
                night_mode_switch.setChecked(true);
                sharedPrefUtils.setSharedIsNight(true);
                Constants.NIGHT_MODE = true;
                updateConfig(Configuration.UI_MODE_NIGHT_YES);
                recreate();
            } else {
                night_mode_switch.setChecked(false);
                sharedPrefUtils.setSharedIsNight(false);
                Constants.NIGHT_MODE = false;
                updateConfig(Configuration.UI_MODE_NIGHT_NO);
                recreate();
            }

        });

        chooseTextFont = findViewById(R.id.btChooseTextFont);
        chooseTextFont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFontSelectionDialog();
            }
        });
        // Constants.FONT holds a full asset path such as "fonts/Rawy.ttf"; createFromAsset throws
        // if no asset exists at that path.
        chooseTextFont.setTypeface(Typeface.createFromAsset(getAssets(), Constants.FONT));

        chooseTextSize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Runs for user drags and for programmatic setProgress calls (here and in the reset),
            // so each of those also saves the size. The progress value is used directly as an sp
            // text size; for example, progress 20 shows "20" at 20sp.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                quoteTextSizeDisplay.setText(String.valueOf(progress)); //change text view value
                quoteTextSizeDisplay.setTextSize(progress);//change the size of the text in the view


                sharedPrefUtils.setSharedFontSize(progress);
                Constants.FONT_SIZE = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // The listener is attached first so this call can fill the size display. SeekBar only
        // notifies when the value differs from its current progress.
        chooseTextSize.setProgress(Constants.FONT_SIZE);


        default_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The reset writes each default to prefs and to Constants in pairs, as the other
                // handlers do. The color value is the one setColorTheme maps to AppTheme, so the
                // saved color and theme stay consistent.
                sharedPrefUtils.setSharedFontSize(20);
                Constants.FONT_SIZE = 20;

                String defaultFont = "fonts/Rawy.ttf";
                sharedPrefUtils.setSharedFont(defaultFont);
                Constants.FONT = "fonts/Rawy.ttf";

                sharedPrefUtils.setSharedIsNight(false);
                Constants.NIGHT_MODE = false;

                //set the theme
                sharedPrefUtils.setSharedTheme(R.style.AppTheme);
                Constants.theme = R.style.AppTheme;

                sharedPrefUtils.setSharedColor(-8604862);
                Constants.color = -8604862;
                setTheme(Constants.theme);

                // Goes through onProgressChanged, which updates the display and saves the size
                // again.
                chooseTextSize.setProgress(Constants.FONT_SIZE);
                chooseTextFont.setTypeface(Typeface.createFromAsset(getAssets(), Constants.FONT));
                SettingsActivity.this.colorize();
                color_theme_btn.setBackgroundColor(Constants.color);

                night_mode_switch.setChecked(Constants.NIGHT_MODE);

                Intent i= new Intent(SettingsActivity.this, MainActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
            }
        });

    }

    /**
     * Copies the current configuration, clears only the night bits, then ORs in the new mode. For
     * example, switching from UI_MODE_NIGHT_YES (0x20) to UI_MODE_NIGHT_NO (0x10) clears mask 0x30
     * and then sets 0x10, leaving the other uiMode bits untouched.
     */
    private void updateConfig(int mode) {
        Configuration config = new Configuration(getResources().getConfiguration());
        config.uiMode &= ~Configuration.UI_MODE_NIGHT_MASK; // Clear the previous night mode flags
        config.uiMode |= mode; // Set the new night mode flag
        getResources().updateConfiguration(config, null);
        sUiNightMode = mode;
    }

    private void showFontSelectionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The adapter supplies the list rows. `which` is the tapped position, and the list dialog
        // closes itself after the tap.
        builder.setAdapter(textFontAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The font name is prefixed with "fonts/" to form the same asset-path format as
                // Constants.FONT and the reset default.
                String newFont = Fonts.getFont(which);
                chooseTextFont.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + newFont));
                sharedPrefUtils.setSharedFont("fonts/" + newFont);
                Constants.FONT = "fonts/" + newFont;
            }
        });
        builder.setTitle("اختر نوع الخط");
        builder.setCancelable(true);
        builder.show();
    }

    //give the color button an oval background in Constants.color
    private void colorize() {
        ShapeDrawable sd_bg = new ShapeDrawable(new OvalShape());
        sd_bg.setBounds(58, 58, 58, 58);
        sd_bg.getPaint().setStyle(Paint.Style.FILL);
        sd_bg.getPaint().setColor(Constants.color);

        // View.setBackground exists only from API 16; older devices fall back to
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            color_theme_btn.setBackground(sd_bg);
        else
            color_theme_btn.setBackgroundDrawable(sd_bg);



    }

    /**
     * Maps the exact ARGB int in Constants.color to a theme style. Only the listed values get
     * their own theme; any other color falls through to AppTheme.
     */
    public void setColorTheme() {
        switch (Constants.color) {
            case -8604862:
                Constants.theme = R.style.AppTheme;
                break;
            case -12434878:
                Constants.theme = R.style.AppTheme_black;
                break;
            case -12216549:
                Constants.theme = R.style.AppTheme_green;
                break;
            case -10011977:
                Constants.theme = R.style.AppTheme_purple;
                break;
            case -14776091:
                Constants.theme = R.style.AppTheme_blue;
                break;
            case -8825528:
                Constants.theme = R.style.AppTheme_brown;
                break;
            case -1294214:
                Constants.theme = R.style.AppTheme_pink;
                break;
            case -4180511:
                Constants.theme = R.style.AppTheme_violet;
                break;
            case -26623:
                Constants.theme = R.style.AppTheme_orange;
                break;
            default:
                Constants.theme = R.style.AppTheme;
        }


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button opens MainActivity without CLEAR_TOP, then still passes the
        // item to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                Intent i= new Intent(SettingsActivity.this, MainActivity.class);
                startActivity(i);
                break;
        }

        return super.onOptionsItemSelected(item);
    }
}
