/*
 * Launches SplashUI under Robolectric to check the privacy flow. On a first run a forced consent
 * dialog appears at one second, with a policy link and three permission phrases. Agreeing starts
 * push, saves consent and opens MainUI; declining twice exits to the home screen. Later launches
 * skip the dialog and navigate on a real-time timer that destroy cancels.
 */
package com.dormetix.android.shop.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.dormetix.android.shop.R;
import com.dormetix.android.shop.dialog.PrivacyOneDialog;
import com.dormetix.android.shop.dialog.PrivacyTwoDialog;
import com.dormetix.android.shop.utils.DataUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class SplashUITest {

    /**
     * Built but not started, so each test chooses how far through the lifecycle to drive it.
     */
    private final ActivityController<SplashUI> controller = Robolectric.buildActivity(SplashUI.class);

    /**
     * Returns null when no dialog appeared within one second.
     */
    private Dialog launchToDialog() {
        controller.setup();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return ShadowDialog.getLatestDialog();
    }

    private static String spanText(Spanned text, Object span) {
        return text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void firstRunShowsForcedPrivacyDialogAfterOneSecond() {
        // create alone is enough to post the dialog timer.
        controller.create();
        // No dialog at 999 ms but one at 1000 ms, so the delay is exactly one second.
        ShadowLooper.idleMainLooper(999, TimeUnit.MILLISECONDS);
        assertNull(ShadowDialog.getLatestDialog());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyOneDialog && dialog.isShowing());
        // Not cancelable, so the back key and outside touches cannot dismiss it.
        assertFalse(shadowOf(dialog).isCancelable());
        Spanned text = (Spanned) ((TextView) dialog.findViewById(R.id.tv_content)).getText();
        assertTrue(text.toString().startsWith("感谢您使用立马店长"));
        // Four clickable spans: the policy link first, then the storage, camera and identifier
        // phrases.
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("《用户隐私政策》", spanText(text, spans[0]));
        assertEquals("需要获取本机存储权限", spanText(text, spans[1]));
        assertEquals("需要获取本机相机拍照权限", spanText(text, spans[2]));
        assertEquals("需要获取本机识别码权限。", spanText(text, spans[3]));
        // Applying the last span to a fresh paint shows that the span draws its text bold.
        TextPaint paint = new TextPaint();
        spans[3].updateDrawState(paint);
        assertTrue(paint.isFakeBoldText());
    }

    @Test
    public void policyLinkOpensThePolicyPage() {
        Spanned text = (Spanned) ((TextView) launchToDialog().findViewById(R.id.tv_content)).getText();
        // Offsets 30 to 38 fall inside the policy link. Passing null works because its click
        // handler does not use the view.
        text.getSpans(30, 38, ClickableSpan.class)[0].onClick(null);
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(MWebViewUI.class.getName(), intent.getComponent().getClassName());
        assertEquals("用户隐私政策", intent.getStringExtra("title"));
        // The policy page is opened through MWebViewUI with this title and URL.
        assertEquals("http://api.shop.example/h5/single.html?type=21", intent.getStringExtra("webUrl"));
    }

    @Test
    public void agreeAuthorisesPushSavesConsentAndOpensMain() {
        // Filtering to tags that start with J keeps the JCollectionAuth and JPushInterface lines.
        // Consent must be granted before push is initialised, in that order.
        launchToDialog().findViewById(R.id.btn_enter).performClick();
        assertEquals(Arrays.asList("setAuth true", "init com.dormetix.android.shop"),
                ShadowLog.getLogs().stream().filter(l -> l.tag.startsWith("J")).map(l -> l.msg)
                        .collect(Collectors.toList()));
        // Consent is saved as isFirst = true through the context-free DataUtil overload; later
        // launches read it to skip the dialog.
        assertTrue(DataUtil.getBooleanData("isFirst", false));
        assertEquals(MainUI.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void declineOffersTheDialogAgainThenExitsToHome() {
        // Trace: the first cancel shows PrivacyTwoDialog, and its enter reopens PrivacyOneDialog.
        // The second cancel shows PrivacyTwoDialog again. Its cancel starts the home intent,
        // finishes the activity and exits with 0.
        launchToDialog().findViewById(R.id.btn_cancel).performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        assertTrue(second instanceof PrivacyTwoDialog && second.isShowing());
        assertFalse(shadowOf(second).isCancelable());
        second.findViewById(R.id.btn_enter).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again instanceof PrivacyOneDialog && again.isShowing());
        again.findViewById(R.id.btn_cancel).performClick();
        Dialog last = ShadowDialog.getLatestDialog();
        // last is effectively final, so the lambda can capture it.
        assertEquals(0, ExitTrap.statusOf(() -> last.findViewById(R.id.btn_cancel).performClick()));
        Intent home = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void laterLaunchAuthorisesPushThenOpensMainOnItsTimer() throws InterruptedException {
        // With consent already saved, no dialog is shown and push starts straight away.
        DataUtil.setBooleanData("isFirst", true);
        assertNull(launchToDialog());
        // JPushInterface's first line is init; the consent call logs under JCollectionAuth
        // instead.
        assertEquals("init com.dormetix.android.shop", ShadowLog.getLogsForTag("JPushInterface").get(0).msg);
        SplashUI splash = controller.get();
        // Nothing starts at once; navigation waits for its timer.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        // The timer runs on real time, off the main looper. So the test waits up to 50 × 100 ms =
        // 5 s for the activity to finish, then idles the looper for anything the timer posted.
        for (int i = 0; i < 50 && !splash.isFinishing(); i++) {
            Thread.sleep(100);
        }
        ShadowLooper.idleMainLooper();
        assertEquals(MainUI.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void closingDuringTheDelayCancelsNavigation() throws InterruptedException {
        DataUtil.setBooleanData("isFirst", true);
        // Destroyed right after launch. Then one second of looper time plus 2.5 s of real time
        // pass, and still nothing starts, so destroy cancels the pending navigation.
        controller.setup().pause().stop().destroy();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Thread.sleep(2500);
        assertNull(shadowOf(controller.get()).peekNextStartedActivity());
    }

    @Test
    public void launchWhenNotTaskRootFinishesAtOnce() {
        // When the activity is not the task root, it finishes in onCreate before any dialog timer
        // can fire.
        shadowOf(controller.get()).setIsTaskRoot(false);
        controller.create();
        assertTrue(controller.get().isFinishing());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
