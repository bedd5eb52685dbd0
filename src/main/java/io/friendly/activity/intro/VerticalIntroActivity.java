/*
 * Builds a three-page vertical onboarding flow and sends the user on to the main activity when it
 * closes. The first page joins the terms sentence from several string resources and registers this
 * class as its text-click listener, so a tap there opens the terms page in an external browser.
 * Skip and done both only finish the activity, and onDestroy then does the hand-off.
 */
package io.friendly.activity.intro;

import android.annotation.SuppressLint;
import android.view.View;

import com.luseen.verticalintrolibrary.VerticalIntro;
import com.luseen.verticalintrolibrary.VerticalIntroItem;

import io.friendly.R;
import io.friendly.helper.Util;

public class VerticalIntroActivity extends VerticalIntro implements VerticalIntroItem.OnTextClicked {

    @SuppressLint("StringFormatMatches")
    @Override
    protected void init() { //Here you can add your steps easy, just specify background color/image, title, text and text color
        // The body text joins tos_agree (given the app name twice), tos, and, privacy and
        // tos_agree_2 with single spaces. This is the only page with a click listener, so onClick
        // can only come from here.
        VerticalIntroItem introAllegro = new VerticalIntroItem.Builder()
                .backgroundColor(R.color.onBoard_black)
                .image(R.drawable.onboard_clouds)
                .title(String.format(getString(R.string.intro_welcome), getString(R.string.app_name)))
                .text(String.format(getString(R.string.tos_agree), getString(R.string.app_name), getString(R.string.app_name)) + " " + getString(R.string.tos) + " " + getString(R.string.and)  + " " + getString(R.string.privacy) + " "+  getString(R.string.tos_agree_2))
                .titleColor(R.color.white)
                .textColor(R.color.onBoard_white_sum)
                .titleSize(26)
                .textSize(15)
                .canDisplayLink(1)
                .nextTextColor(R.color.white)
                .OnTextClicked(this)
                .build();

        VerticalIntroItem introCompose = new VerticalIntroItem.Builder()
                .backgroundColor(R.color.onBoard_3)
                .titleSize(26)
                .title(getString(R.string.summary_description))
                .text(getString(R.string.summary_description_title))
                .textSize(18)
                .textColor(R.color.onBoard_white_sum)
                .image(R.drawable.nexus_mockup)
                .nextTextColor(R.color.white)
                .build();

        VerticalIntroItem introPersonalization = new VerticalIntroItem.Builder()
                .backgroundColor(R.color.onBoard_1)
                .title(getString(R.string.summary_description_bis))
                .text(getString(R.string.summary_description_bis_2))
                .textColor(R.color.onBoard_white_sum)
                .titleSize(24)
                .textSize(18)
                .image(R.drawable.onboard_perso)
                .nextTextColor(R.color.white)
                .build();

        //Adding Intro Item in order
        this.addIntroItem(introAllegro);
        // The order of these calls sets the page order: welcome and terms first, then the summary,
        // then personalisation.
        this.addIntroItem(introCompose);
        this.addIntroItem(introPersonalization);

        // Get the App name from the string
        setDoneText(String.format(getString(R.string.intro_last), getString(R.string.app_name)).toUpperCase());
    }

    @Override
    protected void onSkipPressed(View currentItem) {
        // Finishing is enough here, because the move to the main activity happens in onDestroy.
        finish();
    }

    @Override
    protected void onDonePressed() {
        finish();
    }

    @Override
    protected void onFragmentChanged(int newFragment) {
    }

    @Override
    protected Integer setLastItemBottomViewColor() {
        return R.color.onBoard_last;
    }

    @Override
    public void onClick() {
       // Called through the listener that only the first page registers, and it opens the terms
       // link outside the app.
       Util.launchExternalURL("http://app.example/tos", this);
    }

    @Override
    public void onDestroy() {
        // Every way out of the intro ends here, whether skip, done or back, so each one leads to
        // the main activity. A configuration change only recreates the intro.
        super.onDestroy();
        //Launch main Activity
        if (isFinishing()) {
            Util.launchMainActivity(this);
        }
    }
}
