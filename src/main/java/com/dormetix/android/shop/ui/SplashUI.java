/*
 * Launch screen that runs the privacy consent flow and then moves on to MainUI. One second after
 * creation it reads the stored "isFirst" flag. When the flag is set, third-party services are
 * authorized and a timer opens MainUI two seconds later. When it is not set, a privacy dialog is
 * shown. Accepting records consent, enables JPush data collection, authorizes the services, sets
 * the flag and opens MainUI. Declining shows a second dialog, which either returns to the first
 * dialog or sends the user to the home screen and exits the process.
 */
package com.dormetix.android.shop.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import butterknife.ButterKnife;

import cn.jiguang.api.utils.JCollectionAuth;

import com.dormetix.android.shop.R;
import com.dormetix.android.shop.api.MApplication;
import com.dormetix.android.shop.dialog.PrivacyOneDialog;
import com.dormetix.android.shop.dialog.PrivacyTwoDialog;
import com.dormetix.android.shop.utils.DataUtil;

import java.util.Timer;
import java.util.TimerTask;

public class SplashUI extends Activity {

    private Activity activity;
    private Timer mTimer = null;
    private MyTimerTask mTimerTask = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        activity = this;
        ButterKnife.bind(this);
        // If another activity already sits below this one in its task, it closes at once, and no
        // delay, timer or dialog is started.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        // The null checks keep a single timer and task. onDestroy cancels both and resets them to
        // null.
        if (null == mTimer) {
            mTimer = new Timer();
        }
        if (null == mTimerTask) {
            mTimerTask = new MyTimerTask();
        }
        startAnimation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    private void startAnimation() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Only doEnter stores true, so true here means consent was given on an earlier
                // launch.
                if (DataUtil.getBooleanData("isFirst", false)) {
                    ((MApplication) getApplication()).thirdAuthorize();
                    if (mTimer != null && mTimerTask != null) {
                        // onDestroy may have nulled both before this delayed runnable fires, so it
                        // checks them first. A TimerTask can be scheduled only once, and a second
                        // schedule throws IllegalStateException.
                        mTimer.schedule(mTimerTask, 2000);
                    }
                } else {
                    showPrivacyDialogOne();
                }
            }
        }, 1000);
    }

    private void showPrivacyDialogOne() {
        PrivacyOneDialog dialog = new PrivacyOneDialog(activity);
        dialog.setForce(true);
        dialog.setCallBack(new PrivacyOneDialog.CallBack() {
            @Override
            public void privacyYszc() {
                Bundle bundle = new Bundle();
                bundle.putString("webUrl", "http://api.shop.example/h5/single.html?type=21");
                bundle.putString("title", "用户隐私政策");
                // Opens the policy page in MWebViewUI, using the "webUrl" and "title" extras that
                // activity reads.
                startActivity(MWebViewUI.class, bundle);
            }

            @Override
            public void doEnter() {
                // Collection consent is granted before thirdAuthorize runs. The flag is stored
                // afterwards, so later launches take the timer path and skip the dialog.
                setAgreePrivacy();
                ((MApplication) getApplication()).thirdAuthorize();
                DataUtil.setBooleanData("isFirst", true);
                startActivity();
            }

            @Override
            public void doCancel() {
                // Declining does not finish anything yet. The second dialog decides between asking
                // again and exiting.
                showPrivacyDialogTwo();
            }
        });

    }

    private void showPrivacyDialogTwo() {
        PrivacyTwoDialog dialog = new PrivacyTwoDialog(activity);
        dialog.setForce(true);
        dialog.setCallBack(new PrivacyTwoDialog.CallBack() {
            @Override
            public void doEnter() {
                showPrivacyDialogOne();
            }

            @Override
            public void doCancel() {
                // The home screen is brought up first. The activity then finishes and the process
                // exits, leaving the user on the launcher.
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_HOME);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                activity.finish();
                System.exit(0);
            }
        });
    }

    private void setAgreePrivacy() {
        // 用户同意《隐私政策》后授权极光
        JCollectionAuth.setAuth(getApplicationContext(), true);
    }

    private void startActivity() {
        // finish follows the launch, so this screen leaves the back stack and back from MainUI
        // does not return here.
        startActivity(MainUI.class, null);
        finish();
    }

    /**
     * The parameter named activity is the target class and shadows the field. this.activity
     * supplies the package context. A null bundle starts the target with no extras.
     */
    protected void startActivity(Class<? extends Activity> activity, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this.activity, activity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    class MyTimerTask extends TimerTask {
        @Override
        public void run() {
            // Runs on the Timer's own background thread, so startActivity and finish are called
            // from that thread rather than the main thread.
            startActivity();
        }
    }

}
