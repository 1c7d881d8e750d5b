package com.ellevo.sak;

import androidx.recyclerview.widget.RecyclerView;

import com.ellevo.sak.adapter.MsgAdapter;
import com.ellevo.sak.models.MsgModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start (README): launches it as a phone does and prints the screen it reaches and the
 * titles that screen lists. Its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() {
        // Only prints and asserts nothing, so it fails only if starting throws.
        MainActivity main = App.start();
        System.out.println("Screen: " + main.getClass().getSimpleName());
        RecyclerView list = main.findViewById(R.id.list);
        for (MsgModel msg : ((MsgAdapter) list.getAdapter()).getArrayList()) {
            System.out.println(msg.getTitle());
        }
    }
}
