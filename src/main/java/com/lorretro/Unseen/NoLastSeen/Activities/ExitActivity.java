/*
 * Shows a full-screen exit screen with an auto-cycling slider of three drawables and a bouncing
 * image. Tapping the image calls openLink, which starts a view intent for a fixed link, while
 * tapping the surrounding layout calls finishAffinity. onCreate wires both click paths and the
 * slider, then calls startBounceAnimation, which calls itself again from its end callback so the
 * bounce keeps repeating.
 */
package com.lorretro.Unseen.NoLastSeen.Activities;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.SliderAnimations;

import app.adapter.ImageSliderAdapter;
import app.data.base.Storable;
import app.deleted.media.DampedCosineInterpolator;

import com.smarteist.autoimageslider.SliderView;
import com.lorretro.Unseen.NoLastSeen.R;

import java.util.ArrayList;

public class ExitActivity extends AppCompatActivity implements Storable {
    public static final int DEFAULT_INDEX = 0;
    public ImageView exitImage;
    public RelativeLayout exitLayout;

    /**
     * The order here sets the slider's page order; onCreate copies these ids into an ArrayList for
     * the adapter, so adding an id here adds a page.
     */
    public Integer[] imageIds = new Integer[]{
            R.drawable.exit_img_one,
            R.drawable.exit_img_two,
            R.drawable.exir_img_three
    };
    /**
     * Builds one ACTION_VIEW intent carrying custom-tab extras and starts it with a slide-in
     * animation bundle. If the Chrome package is found, the intent is pinned to it and tinted with
     * unseenbluecolor; otherwise no package is set, so the system picks any handler for the link,
     * and a fixed green tint is sent. Any exception while building or starting the intent, such as
     * no activity able to handle it, is printed and swallowed, so a tap can end with nothing
     * shown.
     */
    public void openLink(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            boolean isChromeInstalled = false;
            // getPackageInfo throws NameNotFoundException when the package is absent, which leaves
            // isChromeInstalled false; the flag only chooses which branch builds the intent.
            try {
                pm.getPackageInfo("com.android.chrome", PackageManager.GET_ACTIVITIES);
                isChromeInstalled = true;
            } catch (PackageManager.NameNotFoundException e) {
            }
            Intent intent;
            Bundle bundle;
            if (isChromeInstalled) {
                // Open the link as a Chrome custom tab
                intent = new Intent("android.intent.action.VIEW");
                Bundle extras = new Bundle();
                // A SESSION entry, even with a null binder, is what marks the intent as a
                // custom-tab request, so the tab extras below depend on it being present.
                extras.putBinder("android.support.customtabs.extra.SESSION", null);
                intent.putExtras(extras);
                intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR",
                        getResources().getColor(R.color.unseenbluecolor));
                // bundle is the enter transition later passed to startActivity; the
                // EXIT_ANIMATION_BUNDLE extra holds the reversed slides for when the tab is
                // closed.
                bundle = ActivityOptions.makeCustomAnimation(context,
                        R.anim.slide_in_right, R.anim.slide_out_left).toBundle();
                intent.putExtra("android.support.customtabs.extra.EXIT_ANIMATION_BUNDLE",
                        ActivityOptions.makeCustomAnimation(context,
                                R.anim.slide_in_left, R.anim.slide_out_right).toBundle());
                intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                intent.setPackage("com.android.chrome");
                // NEW_TASK lets the start succeed when context is not an Activity, such as an
                // application context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse("http://537.go.qureka.com/"));
            } else {
                intent = new Intent("android.intent.action.VIEW");
                Bundle extras = new Bundle();
                extras.putBinder("android.support.customtabs.extra.SESSION", null);
                intent.putExtras(extras);
                intent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", Color.parseColor("#66bb6a"));
                bundle = ActivityOptions.makeCustomAnimation(context,
                        R.anim.slide_in_right, R.anim.slide_out_left).toBundle();
                intent.putExtra("android.support.customtabs.extra.EXIT_ANIMATION_BUNDLE",
                        ActivityOptions.makeCustomAnimation(context,
                                R.anim.slide_in_left, R.anim.slide_out_right).toBundle());
                intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse("http://537.go.qureka.com/"));
            }
            context.startActivity(intent, bundle);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, which would otherwise throw; the
        // fullscreen flag then hides the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_exit);
        this.exitImage = (ImageView) findViewById(R.id.imgExit);
        this.exitImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExitActivity.this.openLink(ExitActivity.this);
            }
        });
        this.exitLayout = (RelativeLayout) findViewById(R.id.relExit);
        this.exitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finishAffinity finishes this activity and every activity below it in the task
                // that shares its affinity.
                finishAffinity();
            }
        });

        // The adapter takes a List, so the Integer array is copied entry by entry; with the three
        // ids above the slider gets three pages.
        ArrayList<Integer> imageList = new ArrayList<>();
        for (int i = 0; i < this.imageIds.length; i++) {
            imageList.add(this.imageIds[i]);
        }
        SliderView sliderView = (SliderView) findViewById(R.id.imageSlider);
        // The activity itself is passed as the third argument through its Storable type.
        sliderView.setSliderAdapter(new ImageSliderAdapter(getApplicationContext(), imageList,this));
        sliderView.setIndicatorAnimation(IndicatorAnimationType.WORM);
        sliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
        // Back-and-forth cycling reverses at the last page instead of wrapping to the first; each
        // page stays 4 seconds.
        sliderView.setAutoCycleDirection(SliderView.AUTO_CYCLE_DIRECTION_BACK_AND_FORTH);
        sliderView.setScrollTimeInSec(4); //set scroll delay in seconds :
        sliderView.startAutoCycle();
        startBounceAnimation();
    }


    /**
     * Loads a fresh bounce animation on each call, stretches it to 10000 ms with the damped-cosine
     * interpolator, and starts it on exitImage. The end listener calls this method again, so each
     * 10-second run is followed by a new one; attaching the listener just after startAnimation
     * still works because the end callback arrives later on the UI thread.
     */
    public final void startBounceAnimation() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        animation.setDuration(10000);
        DampedCosineInterpolator interpolator = new DampedCosineInterpolator(1.0, 25.0);
        animation.setInterpolator(interpolator);
        this.exitImage.startAnimation(animation);
        // Restart the bounce each time it ends
        animation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation arg0) {
            }

            public void onAnimationRepeat(Animation arg0) {
            }

            public void onAnimationEnd(Animation arg0) {
                startBounceAnimation();
            }
        });
    }
}
