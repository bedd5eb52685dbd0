// Stand-in for the vertical intro library's activity: one page at a time with skip, next and done.
package com.luseen.verticalintrolibrary;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages change only through the next and done button, one page replaced by the next. The library
 * moves between them with a vertical swiping pager, which this class lacks.
 */
public abstract class VerticalIntro extends AppCompatActivity {
    private final List<VerticalIntroItem> items = new ArrayList<>();
    private String doneText = "Done";
    private int page;
    private FrameLayout pageHolder;
    private LinearLayout bottomBar;
    private Button skip, next;

    protected abstract void init();

    protected abstract void onSkipPressed(View currentItem);

    protected abstract void onDonePressed();

    protected abstract void onFragmentChanged(int newFragment);

    protected abstract Integer setLastItemBottomViewColor();

    protected void addIntroItem(VerticalIntroItem item) {
        items.add(item);
    }

    protected void setDoneText(String doneText) {
        this.doneText = doneText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        pageHolder = new FrameLayout(this);
        root.addView(pageHolder, new LinearLayout.LayoutParams(-1, 0, 1));
        bottomBar = new LinearLayout(this);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);
        skip = new Button(this, null, android.R.attr.borderlessButtonStyle);
        skip.setText("Skip");
        skip.setOnClickListener(v -> onSkipPressed(pageHolder.getChildAt(0)));
        next = new Button(this, null, android.R.attr.borderlessButtonStyle);
        next.setOnClickListener(v -> {
            if (page == items.size() - 1) {
                onDonePressed();
            } else {
                showPage(page + 1);
                onFragmentChanged(page);
            }
        });
        bottomBar.addView(skip);
        bottomBar.addView(new View(this), new LinearLayout.LayoutParams(0, 1, 1));
        bottomBar.addView(next);
        root.addView(bottomBar, -1, -2);
        setContentView(root);
        if (!items.isEmpty()) {
            showPage(savedInstanceState == null ? 0 : Math.min(savedInstanceState.getInt("page"), items.size() - 1));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("page", page);
    }

    private void showPage(int index) {
        page = index;
        VerticalIntroItem item = items.get(index);
        boolean last = index == items.size() - 1;
        LinearLayout view = new LinearLayout(this);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setBackgroundColor(color(item.backgroundColor, Color.BLACK));
        if (item.image != 0) {
            ImageView image = new ImageView(this);
            image.setImageResource(item.image);
            image.setAdjustViewBounds(true);
            view.addView(image, new LinearLayout.LayoutParams(-1, 0, 1));
        }
        view.addView(text(item.title, item.titleColor, item.titleSize, 24));
        TextView text = text(item.text, item.textColor, item.textSize, 16);
        if (item.canDisplayLink != 0 && item.onTextClicked != null) {
            text.setOnClickListener(v -> item.onTextClicked.onClick());
        }
        view.addView(text);
        pageHolder.removeAllViews();
        pageHolder.addView(view, -1, -1);

        Integer lastColor = last ? setLastItemBottomViewColor() : null;
        bottomBar.setBackgroundColor(lastColor != null ? color(lastColor, Color.BLACK) : color(item.backgroundColor, Color.BLACK));
        int buttonColor = color(item.nextTextColor, Color.WHITE);
        skip.setTextColor(buttonColor);
        skip.setVisibility(last ? View.INVISIBLE : View.VISIBLE);
        next.setTextColor(buttonColor);
        next.setText(last ? doneText : "Next");
    }

    private TextView text(String value, int colorRes, int sp, int defaultSp) {
        TextView view = new TextView(this);
        view.setText(value);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(color(colorRes, Color.WHITE));
        view.setTextSize(sp != 0 ? sp : defaultSp);
        view.setPadding(0, (int) (8 * getResources().getDisplayMetrics().density), 0, 0);
        return view;
    }

    private int color(int colorRes, int fallback) {
        return colorRes != 0 ? ContextCompat.getColor(this, colorRes) : fallback;
    }
}
