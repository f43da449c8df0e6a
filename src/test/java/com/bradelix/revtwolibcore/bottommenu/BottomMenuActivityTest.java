/*
 * Tests the in-call bottom menu: one test checks the four default rows and that clicking the mute
 * row changes its label, and the other opens the menu in abuse mode and checks its single row and
 * result code. Both read the shown row texts through labels(), which lays out the list first.
 */
package com.bradelix.revtwolibcore.bottommenu;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bradelix.revtwolib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The in-call menu. */
@RunWith(RobolectricTestRunner.class)
public class BottomMenuActivityTest {

    /**
     * Collects the text of each bound row in screen order; it lays the list out on every call, so
     * calling it again after a click reads the rows as they are at that point.
     */
    private static List<String> labels(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.bottom_menu_list);
        // A RecyclerView creates its child rows only during layout, so without measure and layout
        // getChildCount() would be 0; the 1080 by 1920 box is large enough that all rows get laid
        // out.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(R.id.bottom_menu_text)).getText().toString());
        }
        return texts;
    }

    @Test
    public void showsTheFourCallOptionsAndTogglesMute() {
        BottomMenuActivity activity = Robolectric.setupActivity(BottomMenuActivity.class);
        assertEquals(4, labels(activity).size());
        assertEquals(activity.getString(R.string.manage_support_session_label), labels(activity).get(0));
        assertEquals(activity.getString(R.string.end_call), labels(activity).get(1));
        assertEquals(activity.getString(R.string.mute_call), labels(activity).get(2));
        assertEquals(activity.getString(R.string.disable_speaker), labels(activity).get(3));

        // The clicked item is built here rather than taken from the adapter; position 2 is the
        // mute row read above.
        activity.onItemClick(new BottomMenuItem(BottomMenuActivity.MUTE_UNMUTE_OPTION, 0, "#007aff", 40), 2);
        assertEquals(activity.getString(R.string.unmute_call), labels(activity).get(2));
    }

    @Test
    public void abuseModeOffersOnlyAbuseAndReturnsOk() {
        Intent intent = new Intent().putExtra(BottomMenuActivity.ABUSE_DIALOG, true);
        // buildActivity is used instead of setupActivity because it takes the intent; setup()
        // drives create, start and resume with it.
        ActivityController<BottomMenuActivity> controller = Robolectric.buildActivity(BottomMenuActivity.class, intent).setup();
        BottomMenuActivity activity = controller.get();
        List<String> texts = labels(activity);
        assertEquals(1, texts.size());
        assertEquals(activity.getString(R.string.abuse), texts.get(0));

        activity.onItemClick(new BottomMenuItem(BottomMenuActivity.ABUSE, 0, "#FF0019", 40), 0);
        // The result code is read from Robolectric's shadow, since Activity itself does not expose
        // what setResult stored.
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(activity).getResultCode());
    }
}
