/*
 * Drives MainUI under Robolectric with the mini-program stub. It checks the delayed opening and
 * the cache cleared on destroy. It also checks the replies and push aliases for login and logout
 * events, that closing exits the process, and the alias set five seconds after start.
 */
package com.dormetix.android.shop.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSONObject;

import io.dcloud.feature.sdk.DCUniMPSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MainUITest {

    /**
     * The id MainUI opens and caches; openedProgram looks it up by this key.
     */
    private static final String APP_ID = "__UNI__8D5A991";

    private final ActivityController<MainUI> controller = Robolectric.buildActivity(MainUI.class).setup();
    private final MainUI main = controller.get();

    /**
     * Each call advances the clock another 500 ms, which is enough for the delayed opening to run.
     */
    private DCUniMPSDK.UniMP openedProgram() {
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // Cast to the stub's UniMP because only that class offers sendEvent and close.
        return (DCUniMPSDK.UniMP) main.mUniMPCaches.get(APP_ID);
    }

    /**
     * Messages logged under the tag, in the order they were logged.
     */
    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
    }

    @Test
    public void opensTheMiniProgramAfterHalfASecondAndForgetsItOnDestroy() {
        // At 400 ms nothing has opened yet, so the delay is between 400 and 500 ms.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertTrue(main.mUniMPCaches.isEmpty());
        assertEquals(APP_ID, openedProgram().getAppid());
        // Destroying the activity empties the cache.
        controller.pause().stop().destroy();
        assertTrue(main.mUniMPCaches.isEmpty());
    }

    @Test
    public void loginAndLogoutEventsSetThePushAliasAndReply() {
        DCUniMPSDK.UniMP program = openedProgram();
        JSONObject login = new JSONObject();
        login.put("alias", "shop42");
        assertEquals("登录成功", program.sendEvent("JPUSH_ALIAS", login));
        // Logout sets an empty alias, which is why the logged line ends in a space after the
        // sequence 1.
        assertEquals("退出登录", program.sendEvent("JPUSH_LOGOUT", null));
        assertEquals(Arrays.asList("setAlias 1 shop42", "setAlias 1 "), logs("JPushInterface"));
    }

    @Test
    public void otherEventsGetNoReply() {
        // MainUI never invokes the reply for an unknown event, so sendEvent returns null and no
        // alias is set.
        assertNull(openedProgram().sendEvent("OPEN_PAGE", new JSONObject()));
        assertTrue(logs("JPushInterface").isEmpty());
    }

    @Test
    public void closingTheMiniProgramFinishesAndEndsTheProcess() {
        DCUniMPSDK.UniMP program = openedProgram();
        // Closing both finishes the activity and exits with status 0, which ExitTrap catches.
        assertEquals(0, ExitTrap.statusOf(program::close));
        assertTrue(main.isFinishing());
    }

    @Test
    public void setsTheStartUpAliasAfterFiveSeconds() {
        // At 4900 ms nothing has been logged under jpush. The extra 100 ms reaches five seconds,
        // when the callback form of setAlias runs and the stub answers 0 at once.
        ShadowLooper.idleMainLooper(4900, TimeUnit.MILLISECONDS);
        assertTrue(logs("jpush").isEmpty());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(Arrays.asList("setAlias abd77353"), logs("JPushInterface"));
        assertEquals(Arrays.asList("setAlias: 0 abd77353"), logs("jpush"));
    }

    @Test
    public void theStartUpAliasLeavesALoginAliasInPlace() {
        JSONObject login = new JSONObject();
        login.put("alias", "shop42");
        openedProgram().sendEvent("JPUSH_ALIAS", login);
        // openedProgram's 500 ms plus these 4500 ms reach five seconds, yet only the login alias
        // is logged. So the start-up alias is skipped once a login alias exists.
        ShadowLooper.idleMainLooper(4500, TimeUnit.MILLISECONDS);
        assertEquals(Arrays.asList("setAlias 1 shop42"), logs("JPushInterface"));
    }
}
