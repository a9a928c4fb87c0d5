/*
 * Robolectric tests of the launch path. The splash leads to the language choice and slides on
 * first launch, or straight to the slides once a language is stored, and the slides then lead to
 * the main screen. The file also covers the direct-chat sender, the exit screen, native-ad binding
 * and the application's uncaught-exception handler. Each activity is built by hand from the intent
 * the one before it recorded, and next asserts that intent's target class. tearDown restores the
 * default locale that the language screen changes, and the handler test restores the default
 * handler itself.
 */
package com.lorretro.Unseen.NoLastSeen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.lorretro.Unseen.NoLastSeen.Activities.DirectChatAcitivity;
import com.lorretro.Unseen.NoLastSeen.Activities.ExitActivity;
import com.lorretro.Unseen.NoLastSeen.Activities.MainActivity;
import com.lorretro.Unseen.NoLastSeen.Activities.SlideScreenActivity;
import com.lorretro.Unseen.NoLastSeen.Activities.SplashActivity;
import com.lorretro.Unseen.NoLastSeen.Activities.UnseenLanguageActivity;

import app.deleted.media.SettingsStore;

import H3.NativeAdListener;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import com.smarteist.autoimageslider.SliderView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LaunchFlowTest {
    /**
     * Captured as each test instance is built (JUnit builds one per test), so tearDown can undo
     * the locale set by the language screen.
     */
    private final Locale startLocale = Locale.getDefault();

    @After
    public void tearDown() {
        Locale.setDefault(startLocale);
    }

    private static Intent next(Activity activity, Class<?> expected) {
        // Pops the oldest unread started intent; if nothing was started the intent is null and the
        // next line throws, failing the test.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Starts the splash screen and taps its start button once it shows, 2 s later. */
    private static Intent pressStart(Class<?> expected) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The start button begins hidden, and the 2000 ms idleFor runs its delayed reveal.
        assertEquals(View.GONE, splash.startButton.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(View.VISIBLE, splash.startButton.getVisibility());
        splash.startButton.performClick();
        // Start finishes the splash; the expected class says whether it went to the language
        // choice or to the slides.
        assertTrue(splash.isFinishing());
        return next(splash, expected);
    }

    private static void clickThroughSlides(SlideScreenActivity slides) {
        // One click per slide; the screen must stay open until the last click, and that click must
        // finish it.
        for (int i = 0; i < slides.slides.length; i++) {
            assertTrue(!slides.isFinishing());
            slides.nextButton.performClick();
        }
        assertTrue(slides.isFinishing());
    }

    @Test
    public void firstLaunchGoesFromLanguageChoiceThroughSlidesToMain() {
        Intent toLanguage = pressStart(UnseenLanguageActivity.class);
        UnseenLanguageActivity language = Robolectric.buildActivity(UnseenLanguageActivity.class, toLanguage).setup().get();
        RecyclerView list = language.languageList;
        // Laying out at 480x2000 creates the language rows' view holders, so position 1 can be
        // clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        list.findViewHolderForAdapterPosition(1).itemView.performClick(); // Español
        language.doneButton.performClick();

        // The choice is saved under onlogs_language_key and applied both to the default locale and
        // to the activity's configuration.
        assertEquals("es", language.getSharedPreferences("unseen_shared_pref", Context.MODE_PRIVATE)
                .getString("onlogs_language_key", ""));
        assertEquals("es", Locale.getDefault().getLanguage());
        assertEquals("es", language.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertTrue(language.isFinishing());

        Intent toSlides = next(language, SlideScreenActivity.class);
        SlideScreenActivity slides = Robolectric.buildActivity(SlideScreenActivity.class, toSlides).setup().get();
        clickThroughSlides(slides);
        next(slides, MainActivity.class);
    }

    @Test
    public void laterLaunchSkipsLanguageAndDrawerSlidesOnlyClose() {
        Context context = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the splash sees the stored language and start skips the
        // language screen.
        context.getSharedPreferences("unseen_shared_pref", Context.MODE_PRIVATE).edit()
                .putString("onlogs_language_key", "de").commit();
        // Opened from the drawer (SlideScreenLauncher sets the flag) and left with Back, before any launch.
        new SettingsStore(context).setSlideShown(true);
        // The Back press comes before a real launch whose slides must still end at MainActivity,
        // checked next.
        Robolectric.buildActivity(SlideScreenActivity.class).setup().get().onBackPressed();
        // The next launch's slides still go on to the main screen.
        SlideScreenActivity launched = Robolectric.buildActivity(SlideScreenActivity.class,
                pressStart(SlideScreenActivity.class)).setup().get();
        // These slides came from the splash's intent, so finishing them must start MainActivity.
        clickThroughSlides(launched);
        next(launched, MainActivity.class);

        // Opened from the drawer: the slides end where they began.
        new SettingsStore(context).setSlideShown(true);
        // The flag is set again and the slides are built without an intent from the splash.
        SlideScreenActivity slides = Robolectric.buildActivity(SlideScreenActivity.class).setup().get();
        clickThroughSlides(slides);
        // Finishing drawer-opened slides starts nothing and clears the flag.
        assertNull(shadowOf(slides).getNextStartedActivity());
        assertTrue(!new SettingsStore(context).isSlideShown());
    }

    @Test
    public void directChatOpensWhatsAppWithNumberAndMessageAndRefusesNoNumber() {
        DirectChatAcitivity chat = Robolectric.buildActivity(DirectChatAcitivity.class).setup().get();
        // With the number field empty, a click only shows a toast and starts no intent.
        chat.sendButton.performClick();
        assertEquals("Please enter a number", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(chat).getNextStartedActivity());

        chat.numberText.setText("15551234567");
        chat.messageText.setText("hi there");
        chat.sendButton.performClick();
        Intent intent = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The message is percent-encoded, so its space becomes %20, and it follows the phone
        // number in the query.
        assertEquals("https://api.whatsapp.com/send?phone=15551234567&text=hi%20there", intent.getDataString());
    }

    @Test
    public void exitSlideOpensLinkAndBackgroundCloses() {
        // The bounce animation restarts itself for ever: frames run only as the test moves the clock.
        ShadowChoreographer.setPaused(true);
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        SliderView slider = exit.findViewById(R.id.imageSlider);

        // A click on the slider's first child starts a view intent for its link.
        slider.getChildAt(0).performClick();
        Intent link = shadowOf(exit).getNextStartedActivity();
        assertEquals("http://537.go.qureka.com/", link.getDataString());

        // A tap on the background finishes the screen.
        exit.exitLayout.performClick();
        assertTrue(exit.isFinishing());
    }

    @Test
    public void aNativeAdWithoutMediaShowsOnTheSplashAndLanguageScreens() {
        // An ad with only a headline: body, action, media, icon, rating and advertiser all return
        // null, so binding has to cope with each missing asset.
        NativeAd ad = new NativeAd() {
            @Override public String getHeadline() { return "Headline"; }
            @Override public String getBody() { return null; }
            @Override public String getCallToAction() { return null; }
            @Override public MediaContent getMediaContent() { return null; }
            @Override public Image getIcon() { return null; }
            @Override public Double getStarRating() { return null; }
            @Override public String getAdvertiser() { return null; }
        };
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        UnseenLanguageActivity language = Robolectric.buildActivity(UnseenLanguageActivity.class).setup().get();
        // Each listener gets the ad directly, with no loading step.
        new NativeAdListener(8, splash).onNativeAdLoaded(ad);
        new NativeAdListener(7, language).onNativeAdLoaded(ad);
        // Each screen's adContainer must hold the inflated NativeAdView as its first child.
        for (NativeAdView shown : new NativeAdView[] {(NativeAdView) splash.adContainer.getChildAt(0), (NativeAdView) language.adContainer.getChildAt(0)}) {
            assertEquals("Headline", ((TextView) shown.getHeadlineView()).getText().toString());
            // Without media content the media view is INVISIBLE, keeping its space, not GONE.
            assertEquals(View.INVISIBLE, shown.getMediaView().getVisibility());
        }
    }

    @Test
    public void anUncaughtExceptionStillReachesTheHandlerBeforeTheApp() throws Exception {
        // Saved so the finally block puts the runner's handler back even if an assert fails.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        List<Throwable> passedOn = new ArrayList<>();
        // The recording handler goes in first; the app's onCreate then installs its own on top,
        // which must pass errors on to this one.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> passedOn.add(error));
        try {
            // Running onCreate again installs the app's handler over the recording one.
            RuntimeEnvironment.getApplication().onCreate();
            Thread worker = new Thread(() -> { throw new IllegalStateException("worker failed"); });
            worker.start();
            // join waits for the thread to end, and the uncaught handler runs on that thread
            // before it ends, so the list is complete here; exactly one entry means the error was
            // passed on once.
            worker.join();
            assertEquals(1, passedOn.size());
            assertEquals("worker failed", passedOn.get(0).getMessage());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
