/*
 * Opens MWebViewUI with a title and URL and checks what Robolectric's WebView shadow records. That
 * covers loads, goBack calls and evaluated JavaScript, for both the back button and the back key.
 * A last test builds MWebViewUtil directly to check its client.
 */
package com.dormetix.android.shop.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebViewClient;

import com.dormetix.android.shop.utils.MWebViewUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MWebViewUITest {

    private static final String PAGE = "http://localhost/policy.html";
    private static final String APP_RETURN = "javascript:App.appreturn();";

    /**
     * MWebViewUI takes its heading from the title extra and its page from the webUrl extra.
     */
    private final MWebViewUI ui = Robolectric.buildActivity(MWebViewUI.class,
            new Intent().putExtra("title", "用户隐私政策").putExtra("webUrl", PAGE)).setup().get();
    /**
     * The shadow renders nothing; it only records calls, so history is faked with setCanGoBack.
     */
    private final ShadowWebView web = shadowOf(ui.mWebView);

    @Test
    public void showsTheTitleThePageAndTheBackButton() {
        assertEquals("用户隐私政策", ui.tv_title.getText().toString());
        assertEquals(PAGE, web.getLastLoadedUrl());
        assertEquals(View.VISIBLE, ui.btn_back.getVisibility());
    }

    @Test
    public void backButtonStepsBackThroughHistoryThenReturnsToTheApp() {
        web.setCanGoBack(true);
        ui.btn_back.performClick();
        assertEquals(1, web.getGoBackInvocations());
        // With history present, a click only steps back and the activity stays open.
        assertFalse(ui.isFinishing());
        // Runs anything the first click posted before history is switched off.
        ShadowLooper.idleMainLooper();
        web.setCanGoBack(false);
        ui.btn_back.performClick();
        // Without history, the page's App.appreturn script is evaluated and the activity finishes.
        assertEquals(APP_RETURN, web.getLastEvaluatedJavascript());
        assertTrue(ui.isFinishing());
    }

    @Test
    public void backKeyStepsBackThroughHistoryThenReturnsToTheApp() {
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        web.setCanGoBack(true);
        // onKeyDown returns true when it consumed the key by going back. It returns false once
        // there is no history, yet still runs the return script and finishes.
        assertTrue(ui.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, web.getGoBackInvocations());
        web.setCanGoBack(false);
        assertFalse(ui.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(APP_RETURN, web.getLastEvaluatedJavascript());
        assertTrue(ui.isFinishing());
    }

    @Test
    public void webViewKeepsLinksInsideAndFitsImagesAfterEachLoad() {
        // A fresh MWebViewUtil, apart from the activity's view, to inspect its settings and
        // client.
        MWebViewUtil view = new MWebViewUtil(ui);
        ShadowWebView shadow = shadowOf(view);
        assertTrue(view.getSettings().getJavaScriptEnabled());
        WebViewClient client = shadow.getWebViewClient();
        // Returning true means the client loads the link in the same view itself, as the recorded
        // URL shows.
        assertTrue(client.shouldOverrideUrlLoading(view, "http://localhost/next.html"));
        assertEquals("http://localhost/next.html", shadow.getLastLoadedUrl());
        // After every page load a javascript: URL is loaded that caps each image's width at 100%.
        client.onPageFinished(view, "http://localhost/next.html");
        assertTrue(shadow.getLastLoadedUrl().startsWith("javascript:"));
        assertTrue(shadow.getLastLoadedUrl().contains("img.style.maxWidth = '100%'"));
    }
}
