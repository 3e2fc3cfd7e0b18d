/*
 * Robolectric test that launches SoundListActivity and checks its rows, a tap on a row's text and
 * the toolbar up arrow; SoundControlsActivityTest reuses clickUpArrow.
 */
package com.privevex.gurbaniringtones.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageButton;
import android.widget.TextView;

import com.privevex.gurbaniringtones.R;
import com.privevex.gurbaniringtones.privevex;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 11: the standalone list, registered in the manifest. */
@RunWith(RobolectricTestRunner.class)
public class SoundListActivityTest {

    @Test
    public void listsSoundsTextTapOpensPlayerAndUpArrowActsAsBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Throws NameNotFoundException, failing the test, unless the activity is declared in the
        // manifest.
        app.getPackageManager().getActivityInfo(new ComponentName(app, SoundListActivity.class), 0);
        SoundListActivity list = Robolectric.buildActivity(SoundListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.catagorylist);
        // One laid-out row per sound.
        assertEquals(privevex.soundNames.length, rows.getChildCount());
        TextView last = rows.getChildAt(2).findViewById(R.id.textView1);
        assertEquals("Satnam Waheguru", last.getText().toString());

        // Tapping the text itself, not the row container, records index 2 and starts the player
        // with it.
        last.performClick();
        assertEquals(2, privevex.selectedIndex);
        Intent player = shadowOf(list).getNextStartedActivity();
        assertEquals(SoundControlsActivity.class.getName(), player.getComponent().getClassName());
        assertEquals(2, player.getIntExtra("index", -1));

        clickUpArrow(list.findViewById(R.id.toolbar));
        assertTrue(list.isFinishing());
    }

    /** Clicks the toolbar's navigation button, the up arrow. */
    static void clickUpArrow(Toolbar toolbar) {
        // Clicks every ImageButton child of the toolbar; the up arrow is one, and a toolbar
        // without a navigation icon gets no click at all.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
    }
}
