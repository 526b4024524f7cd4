/*
 * Checks DataUtil's typed getters and setters across named preference groups and the default LIMA
 * file. It reaches the LIMA file through both an activity context and the context-free overloads,
 * and shows that a named group and LIMA are separate.
 */
package com.dormetix.android.shop.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataUtilTest {

    /**
     * An activity rather than the application is used, to show that both reach the same files.
     * Robolectric clears stored preferences between tests, so nothing carries over.
     */
    private final Context context = Robolectric.setupActivity(android.app.Activity.class);

    @Test
    public void savesAndReadsEachTypeInEachGroup() {
        // The group argument names its own preference file, here shop.
        DataUtil.setStringData(context, "shop", "s", "a");
        DataUtil.setIntData(context, "shop", "i", 1);
        DataUtil.setBooleanData(context, "shop", "b", true);
        DataUtil.setLongData(context, "shop", "l", 1L);
        // The null or zero defaults tell a stored value apart from a missing one.
        assertEquals("a", DataUtil.getStringData(context, "shop", "s", null));
        assertEquals(1, DataUtil.getIntData(context, "shop", "i", 0));
        assertTrue(DataUtil.getBooleanData(context, "shop", "b", false));
        assertEquals(1L, DataUtil.getLongData(context, "shop", "l", 0L));

        // A context's LIMA file is the application's LIMA file.
        DataUtil.setStringData(context, "s", "b");
        DataUtil.setIntData(context, "i", 2);
        DataUtil.setBooleanData(context, "b", true);
        DataUtil.setLongData(context, "l", 2L);
        assertEquals("b", DataUtil.getStringData("s", null));
        assertEquals(2, DataUtil.getIntData("i", 0));
        assertTrue(DataUtil.getBooleanData("b", false));
        assertEquals(2L, DataUtil.getLongData("l", 0L));

        // The reverse direction: values written through the application context are read back
        // through the activity.
        DataUtil.setStringData("s", "c");
        DataUtil.setIntData("i", 3);
        DataUtil.setBooleanData("b", false);
        DataUtil.setLongData("l", 3L);
        assertEquals("c", DataUtil.getStringData(context, "s", null));
        assertEquals(3, DataUtil.getIntData(context, "i", 0));
        assertFalse(DataUtil.getBooleanData(context, "b", true));
        assertEquals(3L, DataUtil.getLongData(context, "l", 0L));
    }

    @Test
    public void aNamedFileAndLimaDoNotSeeEachOther() {
        // Each key is written to one file only, and reading it from the other gives the default,
        // null.
        DataUtil.setStringData(context, "shop", "only-named", "a");
        DataUtil.setStringData("only-lima", "b");
        assertNull(DataUtil.getStringData("only-named", null));
        assertNull(DataUtil.getStringData(context, "shop", "only-lima", null));
    }
}
