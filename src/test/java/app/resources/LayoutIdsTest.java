/*
 * Checks LayoutIds against real resources. The map holds exactly two entries, and for each layout
 * id the stored tag is "layout/" plus the resource entry name plus "_0". That same tag is on the
 * root view the layout inflates to.
 */
package app.resources;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.LayoutInflater;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import flc.ast.R;

/** Data binding's layout-id lookup: each pinned layout's id maps to the tag that its root carries. */
@RunWith(RobolectricTestRunner.class)
public class LayoutIdsTest {

    @Test
    public void mapsEachLayoutIdToItsBindingTag() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(2, LayoutIds.layouts.size());
        for (int id : new int[] {R.layout.fragment_def_doc_sel, R.layout.item_def_doc}) {
            String tag = "layout/" + context.getResources().getResourceEntryName(id) + "_0";
            assertEquals(tag, LayoutIds.layouts.get(id));
            // Inflated without a parent, so the returned view is the layout's root.
            assertEquals(tag, LayoutInflater.from(context).inflate(id, null).getTag());
        }
    }
}
