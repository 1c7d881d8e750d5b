/*
 * Robolectric tests of the favourites tab. tap and back mimic leaving the main screen for a
 * message and returning. They drive its controller through pause and stop, then restart and
 * resume, and so give the list the chance to reflect changes made in the detail screen. The first
 * test marks one message in the database directly and another through the detail button. It checks
 * both are listed in database order, that the second opens from there, and that it leaves once
 * un-marked. The second test checks the empty state.
 */
package com.ellevo.sak;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ellevo.sak.DBHelper.MyDatabase;
import com.ellevo.sak.models.MsgModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FavFragmentTest {

    /**
     * Taps a row of the shown list and opens the detail screen it asks for, the main one stopped.
     */
    private static DetailActivity tap(ActivityController<? extends android.app.Activity> main, int row) {
        ((RecyclerView) main.get().findViewById(R.id.list)).getChildAt(row).performClick();
        // Lets work posted by the click run before the main screen is stopped.
        shadowOf(getMainLooper()).idle();
        // Stopping the main screen matches what a real device does when another activity covers
        // it. This lets back replay the return path.
        main.pause().stop();
        return App.next(main.get());
    }

    /**
     * Closes the detail screen and brings the main one back.
     */
    private static void back(ActivityController<? extends android.app.Activity> main, DetailActivity detail) {
        detail.finish();
        // The restart and resume callbacks are where the shown list has to catch up with
        // favourites changed in the detail screen.
        main.restart().resume();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void markedMessageIsListedOpenedAndUnmarked() {
        MyDatabase db = new MyDatabase(RuntimeEnvironment.getApplication());
        List<MsgModel> all = db.getAllMsgs("", "");
        MsgModel first = all.get(0);
        first.setIs_fav(1);
        db.updateMsg(first);
        // follow keeps the controller, so tap and back can drive the main activity's lifecycle.
        ActivityController<? extends android.app.Activity> main = App.follow(App.launch());

        // Row 3 of the all tab is all.get(3), not yet a favourite, so the button starts with the
        // add label.
        DetailActivity detail = tap(main, 3);
        TextView favButton = detail.findViewById(R.id.fav_button);
        assertEquals(detail.getString(R.string.add_fav), favButton.getText().toString());
        favButton.performClick();
        assertEquals(detail.getString(R.string.remove_fav), favButton.getText().toString());
        back(main, detail);

        main.get().findViewById(R.id.tab_fav).performClick();
        shadowOf(getMainLooper()).idle();
        RecyclerView list = main.get().findViewById(R.id.list);
        // Database order puts first, index 0, ahead of all.get(3) in the favourites.
        assertEquals(List.of(first.getTitle(), all.get(3).getTitle()), AllFragmentTest.listed(list));

        // Row 1 of the favourites is all.get(3). The detail screen has to resolve pos 1 against
        // the favourites list, not the full one.
        detail = tap(main, 1);
        assertEquals(all.get(3).getTitle(), ((TextView) detail.findViewById(R.id.detail_title)).getText().toString());
        detail.findViewById(R.id.fav_button).performClick();
        back(main, detail);

        // After un-marking, only the message marked directly in the database remains.
        assertEquals(List.of(first.getTitle()), AllFragmentTest.listed(list));
    }

    @Test
    public void noFavouritesShowsEmptyState() {
        MainActivity main = App.start();
        main.findViewById(R.id.tab_fav).performClick();
        shadowOf(getMainLooper()).idle();

        assertEquals(View.VISIBLE, main.findViewById(R.id.fav_icon).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.no_fav_tv).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.list).getVisibility());
    }
}
