/*
 * Checks PermissionDialog under Robolectric. It shows itself as soon as it is built and marks two
 * permission phrases as clickable spans. It sizes its window from the screen width, and the enter
 * button dismisses it and then fires the callback. The force flag turns cancelling off.
 */
package com.dormetix.android.shop.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.dormetix.android.shop.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PermissionDialogTest {

    /**
     * JUnit builds a new test instance per method, so each test gets its own resumed activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void showsPermissionTextAndEnterDismissesAndCallsBack() {
        PermissionDialog dialog = new PermissionDialog(activity);
        assertTrue(dialog.isShowing());
        Spanned text = (Spanned) ((TextView) dialog.findViewById(R.id.tv_content)).getText();
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        // The first span must cover the camera phrase exactly. The second must cover the storage
        // phrase including its full stop, so changing the punctuation breaks this.
        assertEquals("需要获取本机相机拍照权限", text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
        assertEquals("需要获取本机存储权限。", text.subSequence(text.getSpanStart(spans[1]), text.getSpanEnd(spans[1])).toString());
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        // The width is 82% of the screen, truncated by the int cast. For example, 1080 px gives
        // 885.6, which becomes 885.
        assertEquals((int) (screenWidth * 0.82), dialog.getWindow().getAttributes().width);
        // A one-element array lets the lambda record the call, since captured locals must be
        // effectively final.
        final boolean[] entered = {false};
        dialog.setCallBack(() -> entered[0] = true);
        dialog.findViewById(R.id.btn_enter).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(entered[0]);
    }

    @Test
    public void forcedDialogCannotBeCancelled() {
        // A new dialog is cancelable by default; only setForce(true) turns that off.
        PermissionDialog dialog = new PermissionDialog(activity);
        assertTrue(shadowOf(dialog).isCancelable());
        dialog.setForce(true);
        assertFalse(shadowOf(dialog).isCancelable());
    }
}
