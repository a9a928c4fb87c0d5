/*
 * Shows a static FAQ layout; its only logic is the toolbar area, which calls finish and so returns
 * to whichever screen launched it.
 */
package com.lorretro.Unseen.NoLastSeen.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.lorretro.Unseen.NoLastSeen.R;

public class AppFaqsActivity extends AppCompatActivity {

    public RelativeLayout toolbarToggle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_faqs);

        toolbarToggle = findViewById(R.id.rel_toolbar_toggle);

        toolbarToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }
}
