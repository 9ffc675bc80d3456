/*
 * Drives CKUser's screen, item and offer calls, then reads the event table straight from the
 * database file and checks the ad plugin's log.
 */
package com.ck.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ck.sdk.database.CkEventTool;
import com.ck.sdk.plugin.CKUser;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Screens, items and offers: the event database and the ads.
 */
public class CkEventToolTest extends SdkTestBase {

    private final CKUser user = CKUser.getInstance();

    /**
     * The time spent is in whole seconds.
     */
    private List<String> rows() {
        // Flag 0 is OPEN_READWRITE; the file must already exist.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath(CkEventTool.DB_NAME).getPath(), null, 0);
        Cursor cursor = db.rawQuery("SELECT event, target_id, value, view_state, level_id, use_time FROM event ORDER BY _id", null);
        List<String> rows = new ArrayList<String>();
        while (cursor.moveToNext()) {
            rows.add(cursor.getString(0) + " " + cursor.getString(1) + " " + cursor.getInt(2) + " " + cursor.getInt(3) + " "
                    + cursor.getString(4) + " " + cursor.getLong(5) / 1000);
        }
        cursor.close();
        db.close();
        return rows;
    }

    @Test
    public void screensStoreTheLevelAndLoadOrCloseTheAds() throws InterruptedException {
        start();
        user.toLevel("3");
        // The one-second wait makes exit_level's use_time read as 1.
        Thread.sleep(1000);
        user.exitLevel("3", true);
        user.toStore();
        user.exitStore();
        user.toMainView();
        user.exitMainView();
        user.toSettlement();
        user.exitSettlement();
        // The numbered level overloads add no rows; they are expected to move the ads only.
        user.toLevel(1, "old");
        user.exitLevel(1, "old", false);
        assertEquals(Arrays.asList("start_level 3 0 1 3 0", "exit_level 3 1 -1 3 1"), rows());
        // Each entering call loads ads and each leaving call closes one, in call order; the last
        // three repeat those of level 3.
        assertEquals(Arrays.asList("loadAd 1 7", "loadAd 2 2", "closeAA 1 2", "loadAd 1 6", "loadAd 2 1", "closeAA 1 1", "loadAd 1 8",
                "closeAA 1 10", "loadAd 1 9", "closeAA 1 5", "loadAd 1 7", "loadAd 2 2", "closeAA 1 2"), logs("StubAd"));
    }

    @Test
    public void itemsAndOffersStoreTheScreenAndTheLastLevel() {
        start();
        user.toLevel("3");
        user.getEquipment("sword", 2);
        user.consumeEquipment("potion", 4);
        user.popupSale("gift");
        user.toStore();
        user.popupSale("pack");
        user.exitLevel("3", true);
        user.getEquipment("gem", 1);
        // view_state follows the last screen: 1 inside the level, 4 in the store, -1 after
        // leaving. Consumed items and offers carry level 3, gained items none; exit_level has
        // use_time 0 since 1000 ms were not reached.
        assertEquals(Arrays.asList("start_level 3 0 1 3 0", "get_equipment sword 2 1 null 0", "consume_equipment potion 4 1 3 0",
                "popup_sale gift 0 1 3 0", "popup_sale pack 0 4 3 0", "exit_level 3 1 -1 3 0", "get_equipment gem 1 -1 null 0"), rows());
    }

    @Test
    public void withoutUserPluginScreensAndItemsOnlyToast() {
        settings().remove("CK_PLUGIN_1");
        start();
        user.toLevel("3");
        user.getEquipment("sword", 2);
        user.consumeEquipment("potion", 4);
        user.popupSale("gift");
        user.exitLevel("3", true);
        assertEquals("退出关卡", ShadowToast.getTextOfLatestToast());
        // One toast per call plus one from start; the latest is the level exit's.
        assertEquals(5, ShadowToast.shownToastCount() - 1);
        // No file at all: nothing was written without the plugin.
        assertFalse(activity.getDatabasePath(CkEventTool.DB_NAME).exists());
    }

}
