/*
 * Builds the main screen. The stored pager setting picks the adapter that supplies the pages, and
 * the bottom bar gets one equal-width button per page that moves the pager to it. On a fresh
 * start, a notification's address opens as an extra page over the pager. Firebase and the
 * notification schedule are then refreshed.
 */
package io.friendly.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.LinearLayout;

import io.friendly.R;
import io.friendly.adapter.pager.DefaultPagerAdapterWebView;
import io.friendly.fragment.WebPageFragment;
import io.friendly.preference.UserPreference;
import io.friendly.service.notification.NotificationWorker;
import io.friendly.ui.CustomViewPager;

/**
 * Main screen: the pager of web pages, between a top bar and a bottom bar holding one button a
 * page.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate so that the window and the views inflated
        // below use it.
        setTheme(R.style.MainTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar(findViewById(R.id.toolbar));

        CustomViewPager viewPager = findViewById(R.id.view_pager);
        DefaultPagerAdapterWebView adapter = UserPreference.getPagerAdapter(viewPager, getSupportFragmentManager(), this, UserPreference.getUserFeedUrl(this));
        viewPager.setAdapter(adapter);

        LinearLayout bottomBar = findViewById(R.id.bottom_bar);
        // Labels keep little padding and end in an ellipsis where they still don't fit.
        int padding = Math.round(4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            Button button = new Button(this, null, android.R.attr.borderlessButtonStyle);
            button.setText(adapter.getPageTitle(i));
            button.setSingleLine(true);
            button.setEllipsize(TextUtils.TruncateAt.END);
            button.setPadding(padding, 0, padding, 0);
            button.setTextSize(12);
            button.setTextColor(Color.WHITE);
            // Copied into an effectively final local so that each lambda captures its own button's
            // position.
            int position = i;
            button.setOnClickListener(v -> viewPager.setCurrentItem(position));
            // Width 0 with weight 1 shares the bar equally, so with four pages each button takes a
            // quarter of the width.
            bottomBar.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }

        // A tapped notification names the page to show over the pager
        if (savedInstanceState == null && getIntent().getData() != null) {
            // This runs only on a fresh start. After a rotation, the restored back stack already
            // holds this page, so adding it again would stack a duplicate.
            getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                    WebPageFragment.newInstance(getIntent().getDataString())).addToBackStack(null).commit();
        }

        SplashActivity.updateFireBase(this);
        NotificationWorker.updateScheduledTask(this);
    }
}
