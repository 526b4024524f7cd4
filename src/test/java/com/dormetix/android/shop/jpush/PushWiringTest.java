/*
 * Uses the package manager to confirm that the manifest sends the push SDK's service action to
 * CustomService and its message broadcast to CustomReceiver.
 */
package com.dormetix.android.shop.jpush;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushWiringTest {

    @Test
    public void pushSdkFindsTheServiceAndTheReceiver() {
        Context app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        Intent service = new Intent("cn.jiguang.user.service.action").setPackage(app.getPackageName());
        // get(0) throws if nothing matches, so a missing or misspelled manifest entry fails here
        // rather than with a wrong name.
        assertEquals(CustomService.class.getName(), pm.queryIntentServices(service, 0).get(0).serviceInfo.name);
        // The category must equal the package name and the package is fixed, so only this app's
        // receiver with that category in its filter can match.
        Intent message = new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE")
                .addCategory(app.getPackageName()).setPackage(app.getPackageName());
        assertEquals(CustomReceiver.class.getName(), pm.queryBroadcastReceivers(message, 0).get(0).activityInfo.name);
    }
}
