/*
 * Feeds a list with one row per entry in Fonts.fonts, each showing the sample text plus that
 * font's display name, drawn in that font. getItemViewType gives every position its own type, so a
 * recycled row always belongs to the same position. That is why the typeface is set only when the
 * row is first inflated.
 */
package com.ellevo.sak.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellevo.sak.R;
import com.ellevo.sak.constants.Fonts;

public class FontsAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final Context context;

    public FontsAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Fonts.getFontId returns the position unchanged, so row 3 has view type 3.
     */
    @Override
    public int getItemViewType(int position) {
        return Fonts.getFontId(position);
    }

    @Override
    public int getViewTypeCount() {
        return Fonts.fonts.length;
    }

    @Override
    public int getCount() {
        return Fonts.fonts.length;
    }

    /**
     * Returns the same sample text for every position.
     */
    @Override
    public String getItem(int i) {
        return context.getString(R.string.str_SampleText);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        ViewHolder holder;

        int type = getItemViewType(pos);

        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(android.R.layout.simple_list_item_1, null);

            holder.text = convertView.findViewById(android.R.id.text1);

            // Set once per inflated view; this holds only because recycling is per view type, one
            // type per font.
            holder.text.setTypeface(Fonts.getTypeFace(context, type));

            convertView.setTag(holder);
        } else {
            // view already defined, retrieve view holder
            holder = (ViewHolder) convertView.getTag();
        }

        String font_name = Fonts.getFontName(type);
        String txt = context.getString(R.string.str_SampleText) + " ( " + font_name + " )";
        holder.text.setText(txt);

        return convertView;
    }

    private static class ViewHolder {
        public TextView text;
    }
}
