package io.friendly.activity;

import android.os.Bundle;

import io.friendly.service.notification.NotificationWorker;

/**
 * Main screen: the pager of web pages.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SplashActivity.updateFireBase(this);
        NotificationWorker.updateScheduledTask(this);
    }
}
