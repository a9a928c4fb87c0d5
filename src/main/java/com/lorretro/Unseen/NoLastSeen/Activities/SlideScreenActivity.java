package com.lorretro.Unseen.NoLastSeen.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.deleted.media.SettingsStore;

import com.lorretro.Unseen.NoLastSeen.R;

/**
 * "How to use" slides, one text at a time. After the last one the launch flow goes on to the
 * main screen; when the drawer opened the slides (slide_shown set), they only close. The flag is
 * read and cleared as the screen is made, so it holds for this showing only.
 */
public class SlideScreenActivity extends AppCompatActivity {

    public int[] slides = new int[]{R.string.slide_one, R.string.slide_two, R.string.slide_three};
    public int current = 0;
    public TextView slideText;
    public Button nextButton;
    public SettingsStore preferences;
    public boolean fromDrawer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slide_screen);
        preferences = new SettingsStore(this);
        fromDrawer = preferences.isSlideShown();
        preferences.setSlideShown(false);
        slideText = findViewById(R.id.slide_text);
        nextButton = findViewById(R.id.slide_next);
        showSlide();
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (current < slides.length - 1) {
                    current++;
                    showSlide();
                } else {
                    endSlides();
                }
            }
        });
    }

    public void showSlide() {
        slideText.setText(slides[current]);
        nextButton.setText(current < slides.length - 1 ? R.string.slide_next : R.string.slide_start);
    }

    public void endSlides() {
        if (!fromDrawer) {
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
        }
        finish();
    }
}
