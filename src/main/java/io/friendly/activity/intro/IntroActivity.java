package io.friendly.activity.intro;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Sliding intro of the six slides.
 */
public class IntroActivity extends AppCompatActivity {
}
