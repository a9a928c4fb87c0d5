/*
 * Shows the premium purchase screen and handles in-app purchase results. onCreate styles the
 * window, wires the views and starts billingClient, passing this activity, which implements k.
 * onResume calls billingClient.c with "inapp" params and a PurchaseListener each time the screen
 * returns. Results that reach e with a zero code go to acknowledgePurchases. It sends an
 * acknowledge request for each purchase not yet acknowledged, or reports a result code to a
 * listener when a check fails. scheduleRetry posts a ScheduleRetryTask with a delay that doubles
 * per call.
 */
package com.lorretro.Unseen.NoLastSeen.Activities;

import D1.a_2;
import D1.b_2;
import D1.k;
import D1.m_2;
import D1.n_2;
import D1.s_2;
import D1.u_2;

import K3.WindowController;

import S4.WindowHelper;
import S4.ScheduleRetryTask;
import S4.SpanColor;
import S4.PurchaseListener;
import S4.ClickListener;

import T.LegacyWindowController;
import T.Api26WindowController;
import T.Api30WindowController;
import T.PrefsHelper;

import V4.ToolsHelper;
import V4.ResultHolder;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.internal.ads.nB;
import com.lorretro.Unseen.NoLastSeen.R;

import e.EdgeHelper;

import androidx.appcompat.app.AppCompatActivity;

import z4.ExecutorProvider;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PurchasePremActivity extends AppCompatActivity implements k {
    public PrefsHelper appSettings;
    public b_2 billingClient;
    public ArrayList productList;
    public ToolsHelper helper;
    public ResultHolder resultHolder;
    /**
     * Delay for the next scheduleRetry post, in milliseconds; scheduleRetry doubles it after each
     * use and nothing shown here resets it.
     */
    public long retryDelayMs = 1000; // Initial delay 1 second
    public ProgressBar progressBar;
    public ImageView closeButton;
    public AppCompatButton primaryButton, animatedButton;
    public TextView privacyText, titleText;

    /**
     * The post uses the delay before doubling. Starting from 1000, successive calls wait 1000,
     * 2000, 4000 … 512000. The tenth call would set 1024000, which min caps to 900000, so every
     * call from the eleventh on waits 900000.
     */
    public static void scheduleRetry(PurchasePremActivity activity) {
        new Handler(Looper.getMainLooper()).postDelayed(new ScheduleRetryTask(activity, 0), activity.retryDelayMs);
        activity.retryDelayMs = Math.min(activity.retryDelayMs * 2, 900000); // Max 15 mins
    }

    /**
     * Null or empty lists return at once. Each purchase is handled on its own: one whose request
     * goes out moves the loop on, and one that fails a check reports through its own listener, so
     * one failure does not stop the rest.
     */
    public final void acknowledgePurchases(List purchases) {
        if (purchases == null || purchases.isEmpty()) return;

        for (Purchase purchase : (List<Purchase>) purchases) {
            // Skip pending or already acknowledged purchases
            if (purchase.c.optInt("purchaseState", 1) != 4) {
                JSONObject json = purchase.c;
                // A missing acknowledged field defaults to true, so only purchases that explicitly
                // say false are acknowledged; a missing purchaseState defaults to 1 and is not
                // skipped by the check above.
                if (!json.optBoolean("acknowledged", true)) {
                    b_2 client = billingClient;
                    // Prefers token, then purchaseToken. When both are absent optString yields an
                    // empty string, which the isEmpty branch below reports once the first client
                    // check passes.
                    String token = json.optString("token", json.optString("purchaseToken"));
                    if (token == null) {
                        throw new IllegalArgumentException("Purchase token must be set");
                    }
                    // The params object carries only the token; a fresh PurchaseListener per
                    // purchase receives that purchase's outcome.
                    a_2 acknowledgeParams = new a_2(0);
                    acknowledgeParams.B = token;
                    PurchaseListener listener = new PurchaseListener(this);
                    // Each branch that cannot send the request picks a result and a reason number;
                    // both are passed to client.i and then to the listener after the chain.
                    D1.g_2 result;
                    int reason;
                    if (!client.a()) {
                        result = u_2.j;
                        reason = 2;
                    } else if (TextUtils.isEmpty(acknowledgeParams.B)) {
                        com.google.android.gms.internal.play_billing.o_2.e("BillingClient",
                                "Please provide a valid purchase token.");
                        result = u_2.g;
                        reason = 26;
                    } else if (!client.l) {
                        result = u_2.b;
                        reason = 27;
                    } else {
                        // A non-null return from client.h moves straight to the next purchase,
                        // skipping the report at the end. A null return falls through with
                        // client.g() as the result and reason 25.
                        if (client.h(new n_2(client, acknowledgeParams, listener, 3), 30000L,
                                new nB(client, 2, listener), client.e()) != null) {
                            continue;
                        }
                        result = client.g();
                        reason = 25;
                    }
                    client.i(s_2.a(reason, 3, result));
                    listener.b(result);
                }
            }
        }

    }

    @Override
    public final void e(D1.g_2 billingResult, List purchases) {
        // Only a result whose b is 0, with a non-null list, leads to acknowledgement; any other
        // result is dropped here with no retry.
        if (billingResult.b == 0) {
            if (purchases != null) {
                acknowledgePurchases(purchases);
            }
        }
    }


    public static final int defaultFlag = 0x0000;
    @Override
    public final void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Edge-to-edge is enabled before setContentView, and the window appearance is applied
        // after the layout is set.
        EdgeHelper.enableEdgeToEdge(this);
        setContentView(R.layout.activity_display_pro_screen);

        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        WindowHelper windowHelper = new WindowHelper(decorView);
        // Picks a controller by API level: 30 and above use the window's insets controller, 26 to
        // 29 and below 26 each get their own window-based controller. prepare runs before
        // applyAppearance on whichever is chosen.
        int sdkInt = Build.VERSION.SDK_INT;
        WindowController appearanceController;
        if (sdkInt >= 30) {
            WindowInsetsController insetsController = window.getInsetsController();
            Api30WindowController api30Controller = new Api30WindowController(insetsController, windowHelper);
            appearanceController = api30Controller;
            // The API 30 controller receives the window after construction, since its constructor
            // takes only the insets controller and the helper.
            api30Controller.window = window;
        } else if (sdkInt >= 26) {
            appearanceController = new Api26WindowController(window, windowHelper);
        } else {
            appearanceController = new LegacyWindowController(window, windowHelper);
        }

        appearanceController.prepare();
        appearanceController.applyAppearance();
        appSettings = new PrefsHelper(this, 0x000c);
        helper = new ToolsHelper();
        resultHolder = new ResultHolder();
        productList = new ArrayList<>();

        titleText= findViewById(R.id.buy_screen_main_message);
        progressBar = findViewById(R.id.buy_screen_billing_loader);
        closeButton = findViewById(R.id.buy_screen_close_button);
        privacyText= findViewById(R.id.buy_screen_privacy_action);
        primaryButton = findViewById(R.id.buy_screen_purchase_option_a);
        animatedButton = findViewById(R.id.buy_screen_purchase_option_b);

        Animation pulse = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.pulse_anim);
        // A repeat count of 2 plays the pulse three times in all, then stops.
        pulse.setRepeatCount(2); // Repeat 2 times
        animatedButton.startAnimation(pulse);

        String plainText = getString(R.string.checkout_privacy_notice);
        Spanned styledText = Html.fromHtml(plainText);
        SpannableString sFinalText = new SpannableString(styledText);

        // The colour span covers the first occurrence of the literal phrase in the HTML-rendered
        // text, 14 characters long. The string resource must therefore contain that exact phrase
        // after parsing.
        int startLink = styledText.toString().indexOf("Privacy Policy");
        int linkLength = "Privacy Policy".length();
        SpanColor empLink = new SpanColor();
        empLink.color = getResources().getColor(R.color.core_chart_blue_light);
        sFinalText.setSpan(empLink, startLink, startLink + linkLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacyText.setText(sFinalText);
        // LinkMovementMethod lets clickable spans in the text, such as links from the HTML,
        // respond to taps.
        privacyText.setMovementMethod(LinkMovementMethod.getInstance());

        ExecutorProvider executorProvider = new ExecutorProvider(2);

        // The activity, which implements k, is passed in two argument positions. d is called right
        // after construction with a WindowHelper built from this activity.
        billingClient = new b_2(executorProvider, this, this);
        billingClient.d(new WindowHelper(1, this));

        // One ClickListener type serves all three buttons, told apart by the 0, 1 and 2 passed
        // with the activity.
        closeButton.setOnClickListener(new ClickListener(this, 0));
        primaryButton.setOnClickListener(new ClickListener(this, 1));
        animatedButton.setOnClickListener(new ClickListener(this, 2));

    }

    @Override
    public final void onResume() {
        super.onResume();
        b_2 client = billingClient;
        m_2 queryParamsBuilder = new m_2();
        // Runs on every resume, not just the first, so returning to the screen repeats the call.
        // The params' b is set to "inapp" before a() builds them.
        queryParamsBuilder.b = "inapp";
        client.c(queryParamsBuilder.a(), new PurchaseListener(this));
    }
}
