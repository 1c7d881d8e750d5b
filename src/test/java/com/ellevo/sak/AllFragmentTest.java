/*
 * Robolectric tests of the all-messages tab: its contents, font and size, search, and tapping a
 * filtered row. Each test launches the whole app through App.start, so fonts and sizes come
 * through the real startup. Expected titles come from the database's full list in all. titles and
 * listed are also used by FavFragmentTest.
 */
package com.ellevo.sak;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ellevo.sak.DBHelper.MyDatabase;
import com.ellevo.sak.adapter.MsgAdapter;
import com.ellevo.sak.models.MsgModel;
import com.ellevo.sak.utils.SharedPrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AllFragmentTest {

    static List<String> titles(List<MsgModel> msgs) {
        List<String> titles = new ArrayList<>();
        for (MsgModel msg : msgs) {
            titles.add(msg.getTitle());
        }
        return titles;
    }

    static List<String> listed(RecyclerView list) {
        // Reads the adapter's backing list rather than the visible rows, so rows off screen are
        // still compared.
        return titles(((MsgAdapter) list.getAdapter()).getArrayList());
    }

    /**
     * Read before the test runs, in the default getAllMsgs order that the list is expected to
     * show.
     */
    private final List<String> all = titles(new MyDatabase(RuntimeEnvironment.getApplication()).getAllMsgs("", ""));

    @Test
    public void listsEveryTitleInChosenFontWithSizeCappedAt30() {
        SharedPrefUtils prefs = new SharedPrefUtils(RuntimeEnvironment.getApplication());
        prefs.setSharedFont("fonts/YDroidKufiRegular.ttf");
        // 40 is saved on purpose, above the size the list accepts.
        prefs.setSharedFontSize(40);

        MainActivity main = App.start();
        RecyclerView list = main.findViewById(R.id.list);
        TextView first = (TextView) list.getChildAt(0);

        assertEquals(all, listed(list));
        assertEquals(all.get(0), first.getText().toString());
        // 40 was saved but 30 is expected, so the list clamps larger sizes. getTextSize is in
        // pixels, and the default Robolectric density makes one sp one pixel.
        assertEquals(30f, first.getTextSize(), 0f);
        assertEquals(Typeface.createFromAsset(main.getAssets(), "fonts/YDroidKufiRegular.ttf"), first.getTypeface());
    }

    @Test
    public void searchMatchesTitlesIgnoringCaseAndBlankRestoresAll() {
        MainActivity main = App.start();
        SearchView search = main.findViewById(R.id.action_search);
        RecyclerView list = main.findViewById(R.id.list);

        // An upper-case query still finds the one title containing "Ramadan", so matching ignores
        // case.
        search.setQuery("RAMADAN", false);
        assertEquals(List.of("Ramadan كريم"), listed(list));

        // A query of only whitespace is expected to bring back the full list, not an empty one.
        search.setQuery(" ", false);
        assertEquals(all, listed(list));
    }

    @Test
    public void tapOnFilteredRowOpensThatMessage() {
        MainActivity main = App.start();
        ((SearchView) main.findViewById(R.id.action_search)).setQuery("good", false);
        // Runs the posted filtering and layout work, so row 0 is the match rather than the first
        // message overall.
        shadowOf(getMainLooper()).idle();

        ((RecyclerView) main.findViewById(R.id.list)).getChildAt(0).performClick();
        shadowOf(getMainLooper()).idle();
        DetailActivity detail = App.next(main);

        // Passes only if the tapped row's filtered position leads to the message shown, not to row
        // 0 of the full list.
        assertEquals("Good night تصبح على خير", ((TextView) detail.findViewById(R.id.detail_title)).getText().toString());
        assertEquals("تصبح على خير وأحلام سعيدة.", ((TextView) detail.findViewById(R.id.detail_content)).getText().toString());
    }
}
