/*
 * Shows SlideFragments in a ViewPager whose adapter reads the slides list directly, so addSlide
 * must be called after onCreate has built the adapter and pager. The index current is the single
 * shared position. Both the swipe listener and the next button check the current slide's
 * canMoveFurther before going forward, and both show its error message as a toast when it refuses.
 * updateSlide repaints the background, the button colour and the label from the current slide.
 */
package io.friendly.ui.materialintroscreen;

import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import io.friendly.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts slides in a pager. Colours follow the current slide; the next button (done on the last
 * slide) and swipes go forward only when the slide allows it.
 */
public class MaterialIntroActivity extends AppCompatActivity {

    /**
     * The adapter's only data source; it returns these exact instances, so each slide is created
     * by the caller and never by the pager.
     */
    private final List<SlideFragment> slides = new ArrayList<>();
    private FragmentPagerAdapter adapter;
    private ViewPager pager;
    private Button next;
    /**
     * Index of the slide last accepted. It moves only after a forward move passes the gate, or on
     * any backward move.
     */
    private int current = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_material_intro);
        pager = findViewById(R.id.intro_pager);
        next = findViewById(R.id.intro_next);
        // Only the visible slide is resumed; the others stay attached but paused.
        adapter = new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return slides.get(position);
            }

            @Override
            public int getCount() {
                return slides.size();
            }
        };
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Moving backward is always allowed. A blocked forward swipe snaps back with
                // setCurrentItem(current), and the resulting onPageSelected(current) passes
                // because the position is not greater than current.
                if (position > current && !slides.get(current).canMoveFurther()) {
                    refuse();
                    pager.setCurrentItem(current);
                    return;
                }
                current = position;
                updateSlide();
            }
        });
        next.setOnClickListener(v -> {
            if (!slides.get(current).canMoveFurther()) {
                refuse();
            } else if (current == slides.size() - 1) {
                finish();
            } else {
                pager.setCurrentItem(current + 1, true);
            }
        });
    }

    public void addSlide(SlideFragment slide) {
        slides.add(slide);
        adapter.notifyDataSetChanged();
        // Keeping every slide off screen alive stops the pager from destroying slides the user has
        // already filled in.
        pager.setOffscreenPageLimit(slides.size());
        // On the first add, current is 0, so the first slide's colours are applied at once; later
        // adds refresh the label, since the last index changed.
        updateSlide();
    }

    private void refuse() {
        Toast.makeText(this, slides.get(current).cantMoveFurtherErrorMessage(), Toast.LENGTH_SHORT).show();
    }

    private void updateSlide() {
        SlideFragment slide = slides.get(current);
        findViewById(R.id.intro_root).setBackgroundColor(ContextCompat.getColor(this, slide.backgroundColor()));
        next.setBackgroundColor(ContextCompat.getColor(this, slide.buttonsColor()));
        // Shows "done" only on the last slide, which matches the finish branch of the next button.
        next.setText(current == slides.size() - 1 ? R.string.intro_done : R.string.intro_next);
    }
}
