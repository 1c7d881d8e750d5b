/*
 * Binds a list of MsgModel objects to RecyclerView rows inflated from msg_item, showing either the
 * title or the content depending on a string resource. Text size and typeface come from the
 * mutable static values in Constants. They are read afresh on every bind, so rows pick up changes
 * when rebound.
 */
package com.ellevo.sak.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ellevo.sak.R;
import com.ellevo.sak.constants.Constants;
import com.ellevo.sak.models.MsgModel;

import java.util.ArrayList;

public class MsgAdapter extends RecyclerView.Adapter<MsgAdapter.MyItemHolder> {
    private Context context;
    private ArrayList<MsgModel> data;

    public MsgAdapter(Context context, ArrayList<MsgModel> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Returns the adapter's own list, not a copy; changes to it appear only after a notify call on
     * the adapter.
     */
    public ArrayList<MsgModel> getArrayList(){
        return this.data;
    }

    @Override
    public MyItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.msg_item, parent, false);
        return new MyItemHolder(v);
    }

    @Override
    public void onBindViewHolder(MyItemHolder holder, int position) {
        MsgModel info = data.get(position);

        // The is_title resource must be exactly "true" to show titles; any other value shows
        // content.
        if (context.getString(R.string.is_title).equals("true"))
            holder.msg_title.setText(info.getTitle());
        else
            holder.msg_title.setText(info.getContent());

        // Caps size at 30, so a FONT_SIZE of 42 renders at 30 while 20 stays 20.
        if (Constants.FONT_SIZE >= 30)
            holder.msg_title.setTextSize(30);
        else
            holder.msg_title.setTextSize(Constants.FONT_SIZE);

        holder.msg_title.setSelected(true);

        // Constants.FONT is a full asset path such as "fonts/Rawy.ttf", not a bare file name as in
        // Fonts.fonts.
        Typeface tf = Typeface.createFromAsset(context.getAssets(), Constants.FONT);
        holder.msg_title.setTypeface(tf);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class MyItemHolder extends RecyclerView.ViewHolder {
        TextView msg_title;
        View rootView;

        private MyItemHolder(View itemView) {
            super(itemView);
            msg_title = itemView.findViewById(R.id.msg_title);
            rootView = itemView;
        }
    }
}
