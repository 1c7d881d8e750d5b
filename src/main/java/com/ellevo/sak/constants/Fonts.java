/*
 * Keeps a list of font file names from the assets "fonts" folder and turns an index into a
 * Typeface, a display label or the raw name. Every index-based method reads the static fonts
 * array, so it must be filled before any of them, or the adapters that call them, run.
 * listAssetFiles is a recursive asset walker that can gather such names. getFontId maps a list
 * position to the same index, tying list rows, view types and array entries together.
 */
package com.ellevo.sak.constants;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;

public class Fonts {

    public static final String FONT_DIR = "fonts/";

    /**
     * Full asset paths, unlike the bare file names stored in fonts.
     */
    public static final String HELVATICA = FONT_DIR + "YHelvetica.ttf";
    public static final String JOZOOR = FONT_DIR + "YAraJozoorRegular.ttf";
    public static final String KUFI = FONT_DIR + "YDroidKufiRegular.ttf";

    /**
     * Bare file names such as "Rawy.ttf"; indices into this array serve as list positions and view
     * types.
     */
    public static String[] fonts;

    /**
     * Prepends FONT_DIR, so entry "Sahel.ttf" loads asset "fonts/Sahel.ttf"; an index outside the
     * array throws.
     */
    public static Typeface getTypeFace(Context context, int font) {
        return Typeface.createFromAsset(context.getAssets(), FONT_DIR + fonts[font]);
    }

    /**
     * Matches the exact file name, and any name not listed, including one in a different letter
     * case, yields an empty string. A null entry makes the switch throw.
     */
    public static String getFontName(int item) {
        String str_font_name = "";

        switch (fonts[item]) {
            case "YDroidKufiRegular.ttf":
                str_font_name = "\u0627\u0644\u062e\u0637 \u0627\u0644\u0643\u0648\u0641\u064a \u0639\u0627\u062f\u064a";
                break;
            case "YDroidKufiBold.ttf":
                str_font_name = "\u0627\u0644\u062e\u0637 \u0627\u0644\u0643\u0648\u0641\u064a \u0633\u0645\u064a\u0643";
                break;
            case "YDroidNaskhRegular.ttf":
                str_font_name = "\u062e\u0637 \u0627\u0644\u0646\u0642\u0634 \u0639\u0627\u062f\u064a";
                break;
            case "YDroidNaskhBold.ttf":
                str_font_name = "\u062e\u0637 \u0627\u0644\u0646\u0642\u0634 \u0633\u0645\u064a\u0643";
                break;
            case "YHelvetica.ttf":
                str_font_name = "Helvetica";
                break;
            case "YScheherazadeRegOT.ttf":
                str_font_name = "\u062e\u0637 \u0634\u0647\u0631\u0632\u0627\u062f";
                break;
            case "YAraJozoorRegular.ttf":
                str_font_name = "\u062e\u0637 \u062c\u0630\u0648\u0631 \u0639\u0627\u062f\u064a";
                break;
            case "YJFRegular.ttf":
                str_font_name = "\u062e\u0637 \u062c\u0630\u0648\u0631 \u0641\u0644\u0627\u062a";
                break;
            case "AmiriQuran.ttf":
                str_font_name = "\u0627\u0644\u062e\u0637 \u0627\u0644\u0623\u0645\u064a\u0631\u064a";
                break;
            case "AmiriRegular.ttf":
                str_font_name = "\u0627\u0644\u062e\u0637 \u0627\u0644\u0627\u0645\u064a\u0631\u064a \u0639\u0627\u062f\u064a";
                break;
            case "Vroman.ttf":
                str_font_name = "\u0627\u0644\u062e\u0637 \u0627\u0644\u0631\u0648\u0645\u0627\u0646\u064a";
                break;
            case "Sahel.ttf":
                str_font_name = "\u0627\u0644\u062e\u0637 \u0627\u0644\u0633\u0647\u0644";
                break;
            case "Vdiwani.ttf":
                str_font_name = "\u0627\u0644\u062e\u0637 \u0627\u0644\u062f\u064a\u0648\u0627\u0646\u064a";
                break;
            case "Vnawel.ttf":
                str_font_name = "Nawel";
                break;
            case "Varial.ttf":
                str_font_name = "\u062e\u0637 \u0627\u0631\u064a\u0627\u0644";
                break;
            case "Dubaibold.ttf":
                str_font_name = "\u062e\u0637 \u062f\u0628\u064a";
                break;
            case "Aref.ttf":
                str_font_name = "\u062e\u0637 \u0627\u0644\u0639\u0627\u0631\u0641";
                break;
            case "LateefRegOT.ttf":
                str_font_name = "\u062e\u0637 \u0644\u0637\u064a\u0641";
                break;
            case "Katibeh.ttf":
                str_font_name = "\u062e\u0637 \u0643\u062a\u064a\u0628\u0629";
                break;
            case "Skybold.ttf":
                str_font_name = "Sky bold";
                break;
            case "Shorooq.ttf":
                str_font_name = "\u062e\u0637 \u0627\u0644\u0634\u0631\u0648\u0642";
                break;
            case "Neckar.ttf":
                str_font_name = "Neckar";
                break;
            case "Lalezar.ttf":
                str_font_name = "\u062e\u0637 \u0644\u0627\u0644\u064a\u0632\u0627\u0631";
                break;
            case "Rakkas.ttf":
                str_font_name = "\u062e\u0637 \u0627\u0644\u0631\u0642\u0627\u0635";
                break;
            case "BalooBhaijaan.ttf":
                str_font_name = "Baloo Bhaijaan";
                break;
            case "Rawy.ttf":
                str_font_name = "\u062e\u0637 \u0627\u0644\u0631\u0627\u0648\u064a";
                break;
            case "Vkhalid.ttf":
                str_font_name = "\u062e\u0637 \u062e\u0627\u0644\u062f";
                break;
            default:
                break;
        }

        return str_font_name;
    }

    public static String getFont(int item) {
        return fonts[item];
    }

    /**
     * Walks assets depth first, adding bare names without their folders; AssetManager.list returns
     * an empty array for a plain file, so recursion stops there. For "fonts" holding "A.ttf",
     * list("fonts/A.ttf") is empty and returns true, then "A.ttf" is added. The starting path
     * itself is never added, and subfolder names are added after their contents.
     */
    public static boolean listAssetFiles(Context context, String path, ArrayList<String> file_names) {
        String[] list;
        try {
            list = context.getAssets().list(path);
            if (list.length > 0) {
                // This is a folder
                for (String file : list) {
                    // A failure in a child stops the walk and returns false, leaving the names
                    // already gathered in file_names.
                    if (!listAssetFiles(context, path + "/" + file, file_names))
                        return false;
                    else {
                        Log.v("assets::::", file);
                        file_names.add(file);
                    }
                }
            }
        } catch (IOException e) {
            // An unreadable path ends this level with false.
            return false;
        }

        return true;
    }

    /**
     * Identity mapping: position 5 is font 5.
     */
    public static int getFontId(int position) {
        return position;
    }
}
