/*
 * Robolectric tests of MyDatabase against the messages shipped with the app. They cover the order
 * and limit arguments of getAllMsgs, then an insert, an update of the favourite flag and the
 * favourites query.
 */
package com.ellevo.sak;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ellevo.sak.DBHelper.MyDatabase;
import com.ellevo.sak.models.MsgModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyDatabaseTest {
    private final MyDatabase db = new MyDatabase(RuntimeEnvironment.getApplication());

    @Test
    public void ordersAndLimitsTheShippedMessages() {
        List<MsgModel> all = db.getAllMsgs("", "");
        // With "DESC" and " LIMIT 3" the last three come back newest first. lastThree[0] is
        // all[9], and lastThree[2] is all[7].
        List<MsgModel> lastThree = db.getAllMsgs("DESC", " LIMIT 3");

        // Ten messages ship with the database.
        assertEquals(10, all.size());
        assertEquals(3, lastThree.size());
        assertEquals(all.get(9).getId(), lastThree.get(0).getId());
        assertEquals(all.get(7).getTitle(), lastThree.get(2).getTitle());
    }

    @Test
    public void insertReturnsNewIdAndUpdateSetsFavourite() {
        long id = db.insertOrUpdateMsg("رسالة جديدة", "نص الرسالة", 0);
        // The new row is found as the first under descending order, so its id has to be the
        // highest.
        MsgModel added = db.getAllMsgs("DESC", " LIMIT 1").get(0);
        assertEquals(id, added.getId());
        assertEquals("رسالة جديدة", added.getTitle());
        // No shipped message is a favourite, and the insert passed 0.
        assertTrue(db.getFavorites().isEmpty());

        added.setIs_fav(1);
        db.updateMsg(added);

        List<MsgModel> favourites = db.getFavorites();
        assertEquals(1, favourites.size());
        assertEquals(id, favourites.get(0).getId());
        assertEquals("نص الرسالة", favourites.get(0).getContent());
    }
}
