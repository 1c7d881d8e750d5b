/*
 * Displays one stored message and lets the user mark or un-mark it as a favourite. onCreate
 * reloads the favourites or the whole list, takes the entry at the "pos" extra, and shows its
 * title and content in the saved font and size. The button's handler flips is_fav on that
 * MsgModel, writes it back through MyDatabase.updateMsg and relabels the button with
 * showFavButton. The up button only finishes this activity, so the previous screen comes back.
 */
package com.ellevo.sak;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ellevo.sak.DBHelper.MyDatabase;
import com.ellevo.sak.constants.Constants;
import com.ellevo.sak.models.MsgModel;
import com.ellevo.sak.utils.Utils;

import java.util.List;

/**
 * Shows one message, found by its position ("pos") in the favourites when "activityType" is "fav"
 * and in the full list otherwise, with a button that marks or un-marks it as a favourite.
 */
public class DetailActivity extends AppCompatActivity {

    private MyDatabase db;
    private MsgModel msg;
    private Button favButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The saved theme has to be set before the layout is inflated, or its colours would not
        // reach these views.
        setTheme(Constants.theme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);

        db = new MyDatabase(this);
        // pos defaults to 0 when the extra is absent, and it has to index the same list the caller
        // showed. Otherwise msgs.get throws, or the wrong message opens.
        int pos = getIntent().getIntExtra("pos", 0);
        // Empty order and limit strings ask for every message in the default order, the same call
        // the tests use for the full list.
        List<MsgModel> msgs = "fav".equals(getIntent().getStringExtra("activityType"))
                ? db.getFavorites() : db.getAllMsgs("", "");
        msg = msgs.get(pos);

        Utils.setToolbar(this, msg.getTitle());

        Typeface typeface = Typeface.createFromAsset(getAssets(), Constants.FONT);
        TextView title = findViewById(R.id.detail_title);
        TextView content = findViewById(R.id.detail_content);
        title.setText(msg.getTitle());
        content.setText(msg.getContent());
        for (TextView text : new TextView[]{title, content}) {
            text.setTypeface(typeface);
            text.setTextSize(Constants.FONT_SIZE);
        }

        favButton = findViewById(R.id.fav_button);
        favButton.setTypeface(typeface);
        showFavButton();
        favButton.setOnClickListener(v -> {
            // Toggles the flag, so 1 becomes 0 and anything else becomes 1.
            msg.setIs_fav(msg.getIs_fav() == 1 ? 0 : 1);
            // Saving at once lets the favourites tab show the change when the user returns.
            db.updateMsg(msg);
            showFavButton();
        });
    }

    private void showFavButton() {
        // The label always shows the opposite of the current state.
        favButton.setText(msg.getIs_fav() == 1 ? R.string.remove_fav : R.string.add_fav);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
