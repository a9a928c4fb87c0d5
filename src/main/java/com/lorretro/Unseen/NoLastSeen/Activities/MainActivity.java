/*
 * Runs the main screen: a tab pager of unseen-message fragments, a navigation drawer whose rows
 * hand off to separate handler classes, a banner ad, and a one-time "remove ads" in-app purchase.
 * onCreate sets things up in a fixed order: the settings store, the Play update and review
 * managers, the billing connection, the notification-listener check, tabs built from per-app flags
 * in SettingsStore, the click handlers and finally the ad. A purchase runs purchase, then
 * querySkuDetails, launchBillingFlow, onPurchasesUpdated, handlePurchases and the acknowledgement
 * listener, and the outcome is saved as the remove-ads flag in SettingsStore. Each handler is
 * built with this activity, and the static instance field points at the most recently created one.
 */
package com.lorretro.Unseen.NoLastSeen.Activities;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.adapter.TabPagerAdapter;
import app.chat.ui.AllMessagesFragment;
import app.chat.ui.ImoUnseenFragment;
import app.chat.ui.InstagramUnseenFragment;
import app.chat.ui.MessengerUnseenFragment;
import app.chat.ui.WhatsappUnseenFragment;
import app.handlers.BannerAdListener;
import app.handlers.InAppPurchaseRestorer;
import app.handlers.DrawerOpenListener;
import app.handlers.FaqClickListener;
import app.handlers.InstallStateListener;
import app.chat.main.core.handlers.MoreAppsClickListener;
import app.handlers.OpenDirectChatListener;
import app.handlers.OpenSettingsHandler;
import app.handlers.OpenSettingsListener;
import app.handlers.PremiumPurchaseClickListener;
import app.handlers.PremiumRateClickListener;
import app.handlers.PrivacyClickListener;
import app.chat.main.core.handlers.RateUsClickListener;
import app.handlers.ShareClickListener;
import app.handlers.SlideScreenLauncher;
import app.handlers.TabIconSelectedListener;
import app.handlers.InstallUpdateClickListener;
import app.handlers.ResolveResultListener;
import app.deleted.media.SettingsStore;
import app.security.SignatureVerifier;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;
import com.lorretro.Unseen.NoLastSeen.R;
import com.lorretro.Unseen.NoLastSeen.Services.NotificationListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements PurchasesUpdatedListener {

    /**
     * Drawer and toolbar rows, looked up in onCreate, where each one gets its own click handler
     * class.
     */
    public RelativeLayout openDrawerButton, howToUseButton, dchatButton, settingsButton, faqButton, removeAdButton, shareButton, rateUsButton, moreAppsButton, privacyButton;

    public RelativeLayout adFrame, shimmerBanner;
    public FrameLayout adContainer;
    public AdView bannerAdView;

    /**
     * Computed once in onCreate from the secure settings. The later check in onActivityResult only
     * logs and does not update this field.
     */
    public boolean notificationListenerEnabled;


    public SettingsStore preferences;

    public RelativeLayout settingsToolbar, purchaseToolbar;
    public ImageView appPurchaseAdImage, proToolbarImage;
    public View bottomSheet;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public DrawerLayout drawerLayout;
    /**
     * Assigned in every onCreate, so it refers to the most recently created MainActivity until
     * another onCreate replaces it.
     */
    public static MainActivity instance;
    public AppUpdateManager appUpdateManager;
    public int tabIndex;
    public ReviewManager reviewManager;
    public ReviewInfo reviewInfo;
    public InstallStateListener helper;
    /**
     * Checked by hasMissingPermissions and requested in onResume with request code 1234.
     * onRequestPermissionsResult matches on that same code.
     */
    public static final String[] storagePermissions = {

            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Indexed by tab position only when all four per-app tabs are enabled: all messages first,
     * then the four apps in the order the pager adds them.
     */
    public final int[] bannerIcons = new int[]{R.drawable.all_messages_icon, R.drawable.wapp_dark, R.drawable.msgr_dark, R.drawable.insta_dark, R.drawable.imo_img};

    /**
     * Built in onCreate, rebuilt in purchase when not ready, and ended in onDestroy. Both builders
     * register this activity as the PurchasesUpdatedListener.
     */
    public BillingClient billingClient;

    /**
     * Asks Play Billing for the single in-app SKU and launches the purchase flow for the first
     * entry returned. The client must already be connected, so callers only get here after isReady
     * or a successful setup.
     */
    public final void querySkuDetails() {


        List<String> skuList = new ArrayList<>();
        skuList.add("unseen.removead_01");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult,
                                                     List<SkuDetails> skuDetailsList) {
                        // The response code is not checked; only a non-empty list matters. A null
                        // or empty list ends the attempt without any message to the user.
                        if (skuDetailsList != null && skuDetailsList.size() > 0) {
                            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                    .setSkuDetails(skuDetailsList.get(0))
                                    .build();
                            billingClient.launchBillingFlow(MainActivity.this, billingFlowParams);
                        }

                    }

                }
        );


    }

    /**
     * Completes a verified purchase that had to be acknowledged. Only an OK response sets the flag
     * and calls recreate. The new onCreate then sees getRemoveAds true and hides the ad frame. Any
     * other response is silently dropped.
     */
    public AcknowledgePurchaseResponseListener purchaseListener = new AcknowledgePurchaseResponseListener() {
        @Override
        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                preferences.setRemoveAds(true);
                Toast.makeText(getApplicationContext(),"Item Purchased",Toast.LENGTH_SHORT).show();
                recreate();
            }
        }
    };

    /**
     * Takes a View so it can serve as a click callback. It reuses a ready client. Otherwise it
     * builds and connects a new one and queries the SKU only once setup reports OK; any other
     * setup code shows the debug message.
     */
    public void purchase(View view) {
        if (billingClient.isReady()) {
            querySkuDetails();
        } else {
            billingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build();
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        querySkuDetails();
                    } else {
                        Toast.makeText(getApplicationContext(), "Error " + billingResult.getDebugMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                // Left empty, so the client stays disconnected. The next purchase call then sees
                // isReady false and reconnects.
                @Override
                public void onBillingServiceDisconnected() {
                }
            });
        }


    }


    /**
     * Routes each result of the billing flow. OK with a list goes to handlePurchases.
     * ITEM_ALREADY_OWNED reads the client's owned in-app purchases and handles those, which
     * restores the flag. A user cancel shows a toast, and every other code shows the debug
     * message.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            handlePurchases(purchases);
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            Purchase.PurchasesResult queryAlreadyPurchasesResult = billingClient.queryPurchases(BillingClient.SkuType.INAPP);
            List<Purchase> alreadyPurchases = queryAlreadyPurchasesResult.getPurchasesList();
            if (alreadyPurchases != null) {
                handlePurchases(alreadyPurchases);
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Toast.makeText(getApplicationContext(), "Purchase Canceled", Toast.LENGTH_SHORT).show();

        } else {
            Toast.makeText(getApplicationContext(), "Error " + billingResult.getDebugMessage(), Toast.LENGTH_SHORT).show();

        }
    }


    /**
     * Handles each purchase by its state. For PURCHASED, the original JSON and signature are
     * checked against the key in resources. A verified purchase that is not yet acknowledged is
     * acknowledged, and purchaseListener finishes it. A verified, acknowledged purchase sets the
     * flag directly. A failed check shows an error and returns, so later purchases in the list are
     * not looked at.
     */
    public void handlePurchases(List<Purchase> purchases) {
        for (Purchase purchase : purchases) {

            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                String purchaseData = purchase.getOriginalJson();
                String signature = purchase.getSignature();
                // Stays false if verify throws IOException, so a purchase whose check fails that
                // way is treated as invalid.
                boolean x = false;

                try {
                    x = SignatureVerifier.verify(getResources().getString(R.string.app_purchase_base_key), purchaseData, signature);
                } catch (IOException e) {

                }

                if (x) {

                    if (!purchase.isAcknowledged()) {
                        AcknowledgePurchaseParams acknowledgePurchaseParams =
                                AcknowledgePurchaseParams.newBuilder()
                                        .setPurchaseToken(purchase.getPurchaseToken())
                                        .build();

                        billingClient.acknowledgePurchase(acknowledgePurchaseParams, purchaseListener);
                    } else {
                        // With the flag already set, an acknowledged purchase causes no toast,
                        // icon change or recreate. Handling the same purchase again is therefore
                        // quiet.
                        if (!preferences.getRemoveAds()) {
                            preferences.setRemoveAds(true);
                            Toast.makeText(getApplicationContext(), "Item Purchased", Toast.LENGTH_SHORT).show();
                            appPurchaseAdImage.setVisibility(View.GONE);
                            proToolbarImage.setVisibility(View.VISIBLE);
                            recreate();
                        }
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Error : Invalid Purchase", Toast.LENGTH_SHORT).show();
                    return;
                }

            } else if (purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
                Toast.makeText(getApplicationContext(), "Purchase is Pending. Please complete Transaction", Toast.LENGTH_SHORT).show();

            } else if (purchase.getPurchaseState() == Purchase.PurchaseState.UNSPECIFIED_STATE) {
                // Clears the flag, so the next onCreate shows the banner again if the network is
                // up.
                preferences.setRemoveAds(false);
                Toast.makeText(getApplicationContext(), "Purchase Status Unknown", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Returns true only when there is an active network that reports itself connected.
     * getActiveNetworkInfo returns null when there is none. It is used for the banner and the
     * back-press exit choice.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Returns true as soon as either storage permission is not granted, and false only when both
     * are granted.
     */
    public final boolean hasMissingPermissions() {
        for (String s : MainActivity.storagePermissions) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), s) != PackageManager.PERMISSION_GRANTED) return true;
        }
        return false;
    }


    /**
     * The order is needed: setContentView comes before every findViewById, and instance and
     * preferences are set before any code that reads them. The billing client exists before
     * InAppPurchaseRestorer starts the connection.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        instance = this;
        preferences = new SettingsStore(this);
        Log.d("lolo", "onCreate: ");


        adContainer = (FrameLayout) findViewById(R.id.adView);
        adFrame = (RelativeLayout) findViewById(R.id.rel_adFrame);

        appUpdateManager = AppUpdateManagerFactory.create(getApplicationContext());

        // Falls back to the activity itself as the context if the application context is null.
        reviewManager = ReviewManagerFactory.create(getApplicationContext() != null ? getApplicationContext() : this);

        openDrawerButton = (RelativeLayout) findViewById(R.id.relOpenDrawer);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawerlayout);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        purchaseToolbar = (RelativeLayout) findViewById(R.id.relapp_purchs_toolbar);
        removeAdButton = (RelativeLayout) findViewById(R.id.rel_removeAd);
        howToUseButton = (RelativeLayout) findViewById(R.id.rel_htu);
        dchatButton = (RelativeLayout) findViewById(R.id.rel_dchat);
        settingsButton = (RelativeLayout) findViewById(R.id.rel_settings);
        faqButton = (RelativeLayout) findViewById(R.id.rel_faq);
        moreAppsButton = (RelativeLayout) findViewById(R.id.rel_more_apps);
        rateUsButton = (RelativeLayout) findViewById(R.id.rel_rateus);
        privacyButton = (RelativeLayout) findViewById(R.id.rel_privacy);
        shareButton = (RelativeLayout) findViewById(R.id.rel_share);

        appPurchaseAdImage = (ImageView) findViewById(R.id.app_purchs_ad_home);
        ImageView adIcon = (ImageView) findViewById(R.id.remove_ad);
        TextView remAdView = (TextView) findViewById(R.id.txtAppPurchse);
        TextView proTxtView = (TextView) findViewById(R.id.txtPro);
        ImageView proInpIcon = (ImageView) findViewById(R.id.remove_ad_pro);
        proToolbarImage = (ImageView) findViewById(R.id.toolbarPro);

        // Requested early and stored from the callback. reviewInfo stays null until, and unless,
        // the task succeeds, so any code that reads it must allow for null.
        Task<ReviewInfo> progress = reviewManager.requestReviewFlow();
        progress.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
            @Override
            public void onComplete(Task<ReviewInfo> result) {
                if (result.isSuccessful()) {
                    reviewInfo = result.getResult();
                }
            }
        });

        // InstallStateListener is registered on the update manager before the update check runs.
        // ResolveResultListener receives the result of that check.
        helper = new InstallStateListener(MainActivity.this);
        // Registered here and an update check run at start, so the update flow can begin.
        appUpdateManager.registerListener(helper);
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new ResolveResultListener(this));

        // The second place the client is built. Here the connection callback is
        // InAppPurchaseRestorer, which is given this activity.
        billingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build();
        billingClient.startConnection(new InAppPurchaseRestorer(this));


        // Reads the BottomSheetBehavior from the view's CoordinatorLayout parameters. If the
        // layout does not place bottom_sheet directly in a CoordinatorLayout with that behavior,
        // onCreate throws IllegalArgumentException.
        bottomSheet = findViewById(R.id.bottom_sheet);
        ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
        BottomSheetBehavior behavior;
        if (layoutParams instanceof CoordinatorLayout.LayoutParams) {
            CoordinatorLayout.Behavior cb = ((CoordinatorLayout.LayoutParams) layoutParams).getBehavior();
            if (cb instanceof BottomSheetBehavior) {
                behavior = (BottomSheetBehavior) cb;

            } else
                throw new IllegalArgumentException("The view is not associated with BottomSheetBehavior");
        } else
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");

        settingsToolbar = (RelativeLayout) findViewById(R.id.reltolbarSettings);

        // Enabled when the setting's text contains this app's flattened listener component name.
        // If it does not, the listener settings screen opens with request code 444, and
        // onActivityResult rechecks it.
        String enabledNotificationListeners = Settings.Secure.getString(getContentResolver(), "enabled_notification_listeners");
        ComponentName cn = new ComponentName(this, NotificationListener.class);
        notificationListenerEnabled = enabledNotificationListeners != null && enabledNotificationListeners.contains(cn.flattenToString());
        if (!notificationListenerEnabled) {
            Intent i = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
            startActivityForResult(i, 444);
        }

        // These four checks are independent: any single disabled per-app flag centres the
        // selected-tab indicator.
        if (!preferences.isInstaChatKey()) {
            tabLayout.setSelectedTabIndicatorGravity(TabLayout.INDICATOR_GRAVITY_CENTER);
        }
        if (!preferences.isWappChatKey()) {
            tabLayout.setSelectedTabIndicatorGravity(TabLayout.INDICATOR_GRAVITY_CENTER);
        }
        if (!preferences.isMessengerChatKey()) {
            tabLayout.setSelectedTabIndicatorGravity(TabLayout.INDICATOR_GRAVITY_CENTER);
        }
        if (!preferences.isImoChatKey()) {
            tabLayout.setSelectedTabIndicatorGravity(TabLayout.INDICATOR_GRAVITY_CENTER);
        }



        // Page 0 is always the all-messages fragment. The enabled per-app fragments follow in a
        // fixed order: wapp, messenger, insta, imo. For example, with only isInstaChatKey and
        // isImoChatKey true, there are three pages: 0 all messages, 1 insta, 2 imo. The titles
        // list grows in step with the fragments list.
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        Fragment f1 = new AllMessagesFragment();
        tabPagerAdapter.fragments.add(f1);
        tabPagerAdapter.titles.add("All Messages");

        if (preferences.isWappChatKey()) {
            Fragment f2 = new WhatsappUnseenFragment();
            tabPagerAdapter.fragments.add(f2);
            tabPagerAdapter.titles.add("Whatsapp");
        }
        if (preferences.isMessengerChatKey()) {
            Fragment f3 = new MessengerUnseenFragment();
            tabPagerAdapter.fragments.add(f3);
            tabPagerAdapter.titles.add("Messenger");
        }
        if (preferences.isInstaChatKey()) {
            Fragment f4 = new InstagramUnseenFragment();
            tabPagerAdapter.fragments.add(f4);
            tabPagerAdapter.titles.add("Instagram");
        }
        if (preferences.isImoChatKey()) {
            Fragment f5 = new ImoUnseenFragment();
            tabPagerAdapter.fragments.add(f5);
            tabPagerAdapter.titles.add("Imo");
        }


        viewPager.setAdapter(tabPagerAdapter);
        // The page listener keeps the tab selection following swipes. setupWithViewPager then
        // creates one tab per adapter page from the titles, so the getTabAt calls below depend on
        // it running first.
        viewPager.setOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.setupWithViewPager(viewPager);

        // Picks icons by the exact combination of the four flags, setting one icon per existing
        // tab in pager order. For example, with only isImoChatKey false there are four tabs, with
        // icons for all messages, wapp, messenger and insta.
        if (preferences.isWappChatKey() && preferences.isMessengerChatKey() && preferences.isInstaChatKey() && preferences.isImoChatKey()) {
            tabLayout.getTabAt(0).setIcon(bannerIcons[0]);
            tabLayout.getTabAt(1).setIcon(bannerIcons[1]);
            tabLayout.getTabAt(2).setIcon(bannerIcons[2]);
            tabLayout.getTabAt(3).setIcon(bannerIcons[3]);
            tabLayout.getTabAt(4).setIcon(bannerIcons[4]);
        }

        if (!preferences.isWappChatKey() && preferences.isMessengerChatKey() && preferences.isInstaChatKey() && preferences.isImoChatKey()) {
            tabLayout.getTabAt(0).setIcon(R.drawable.all_messages_icon);
            tabLayout.getTabAt(1).setIcon(R.drawable.msgr_dark);
            tabLayout.getTabAt(2).setIcon(R.drawable.insta_dark);
            tabLayout.getTabAt(3).setIcon(R.drawable.imo_img);
        }
        if (preferences.isWappChatKey() && !preferences.isMessengerChatKey() && preferences.isInstaChatKey() && preferences.isImoChatKey()) {
            tabLayout.getTabAt(0).setIcon(R.drawable.all_messages_icon);
            tabLayout.getTabAt(1).setIcon(R.drawable.wapp_dark);
            tabLayout.getTabAt(2).setIcon(R.drawable.insta_dark);
            tabLayout.getTabAt(3).setIcon(R.drawable.imo_img);
        }
        if (preferences.isWappChatKey() && preferences.isMessengerChatKey() && !preferences.isInstaChatKey() && preferences.isImoChatKey()) {
            tabLayout.getTabAt(0).setIcon(R.drawable.all_messages_icon);
            tabLayout.getTabAt(1).setIcon(R.drawable.wapp_dark);
            tabLayout.getTabAt(2).setIcon(R.drawable.msgr_dark);
            tabLayout.getTabAt(3).setIcon(R.drawable.imo_img);
        }
        if (preferences.isWappChatKey() && preferences.isMessengerChatKey() && preferences.isInstaChatKey() && !preferences.isImoChatKey()) {
            tabLayout.getTabAt(0).setIcon(R.drawable.all_messages_icon);
            tabLayout.getTabAt(1).setIcon(R.drawable.wapp_dark);
            tabLayout.getTabAt(2).setIcon(R.drawable.msgr_dark);
            tabLayout.getTabAt(3).setIcon(R.drawable.insta_dark);
        }
        if (!preferences.isWappChatKey() && !preferences.isMessengerChatKey() && preferences.isInstaChatKey() && preferences.isImoChatKey()) {
            tabLayout.getTabAt(0).setIcon(R.drawable.all_messages_icon);
            tabLayout.getTabAt(1).setIcon(R.drawable.insta_dark);
            tabLayout.getTabAt(2).setIcon(R.drawable.imo_img);
        }
        if (!preferences.isWappChatKey() && preferences.isMessengerChatKey() && !preferences.isInstaChatKey() && preferences.isImoChatKey()) {
            tabLayout.getTabAt(0).setIcon(R.drawable.all_messages_icon);
            tabLayout.getTabAt(1).setIcon(R.drawable.msgr_dark);
            tabLayout.getTabAt(2).setIcon(R.drawable.imo_img);
        }
        if (!preferences.isWappChatKey() && preferences.isMessengerChatKey() && preferences.isInstaChatKey() && !preferences.isImoChatKey()) {
            tabLayout.getTabAt(0).setIcon(R.drawable.all_messages_icon);
            tabLayout.getTabAt(1).setIcon(R.drawable.msgr_dark);
            tabLayout.getTabAt(2).setIcon(R.drawable.insta_dark);
        }
        if (preferences.isWappChatKey() && !preferences.isMessengerChatKey() && !preferences.isInstaChatKey() && preferences.isImoChatKey()) {
            tabLayout.getTabAt(0).setIcon(R.drawable.all_messages_icon);
            tabLayout.getTabAt(1).setIcon(R.drawable.wapp_dark);
            tabLayout.getTabAt(2).setIcon(R.drawable.imo_img);
        }
        if (preferences.isWappChatKey() && !preferences.isMessengerChatKey() && preferences.isInstaChatKey() && !preferences.isImoChatKey()) {
            tabLayout.getTabAt(0).setIcon(R.drawable.all_messages_icon);
            tabLayout.getTabAt(1).setIcon(R.drawable.wapp_dark);
            tabLayout.getTabAt(2).setIcon(R.drawable.insta_dark);

        }
        if (preferences.isWappChatKey() && preferences.isMessengerChatKey() && !preferences.isInstaChatKey() && !preferences.isImoChatKey()) {
            tabLayout.getTabAt(0).setIcon(R.drawable.all_messages_icon);
            tabLayout.getTabAt(1).setIcon(R.drawable.wapp_dark);
            tabLayout.getTabAt(2).setIcon(R.drawable.msgr_dark);
        }
        if (!preferences.isWappChatKey() && !preferences.isMessengerChatKey() && !preferences.isInstaChatKey() && preferences.isImoChatKey()) {
            tabLayout.getTabAt(0).setIcon(R.drawable.all_messages_icon);
            tabLayout.getTabAt(1).setIcon(R.drawable.imo_img);
        }
        if (!preferences.isWappChatKey() && !preferences.isMessengerChatKey() && preferences.isInstaChatKey() && !preferences.isImoChatKey()) {
            tabLayout.getTabAt(0).setIcon(R.drawable.all_messages_icon);
            tabLayout.getTabAt(1).setIcon(R.drawable.insta_icon);
        }
        // This if/else is separate from the chain above. Its else branch runs for every
        // combination except "only wapp" and sets tab 0 to the all-messages icon again.
        if (preferences.isWappChatKey() && !preferences.isMessengerChatKey() && !preferences.isInstaChatKey() && !preferences.isImoChatKey()) {
            tabLayout.getTabAt(0).setIcon(R.drawable.all_messages_icon);
            tabLayout.getTabAt(1).setIcon(R.drawable.wapp_dark);
        } else {
            tabLayout.getTabAt(0).setIcon(R.drawable.all_messages_icon);

        }

        // Each handler receives this activity. Tab selection, the drawer, settings, purchase,
        // sharing and rating are all delegated to these classes.
        tabLayout.setOnTabSelectedListener(new TabIconSelectedListener(this));
        openDrawerButton.setOnClickListener(new DrawerOpenListener(this));
        howToUseButton.setOnClickListener(new SlideScreenLauncher(this));
        dchatButton.setOnClickListener(new OpenDirectChatListener(this));
        settingsButton.setOnClickListener(new OpenSettingsListener(this));
        settingsToolbar.setOnClickListener(new OpenSettingsHandler(this));
        faqButton.setOnClickListener(new FaqClickListener(this));
        purchaseToolbar.setOnClickListener(new PremiumRateClickListener(this));
        removeAdButton.setOnClickListener(new PremiumPurchaseClickListener(this));
        moreAppsButton.setOnClickListener(new MoreAppsClickListener(this));
        shareButton.setOnClickListener(new ShareClickListener(this));
        privacyButton.setOnClickListener(new PrivacyClickListener(this));
        rateUsButton.setOnClickListener(new RateUsClickListener(this));


        // The banner is built only when the remove-ads flag is false and a network is available.
        // Otherwise the frame is hidden and bannerAdView stays null, which onDestroy allows for.
        if (preferences.getRemoveAds() || !isNetworkAvailable(this)) {
            adFrame.setVisibility(View.GONE);
        } else {
            adFrame.setVisibility(View.VISIBLE);

            LayoutInflater inflater = (LayoutInflater) (this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) != null ? this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) : null);

            // A shimmer placeholder fills the ad container while the banner loads.
            // BannerAdListener is given this activity to react to the load result.
            shimmerBanner = (RelativeLayout) inflater.inflate(R.layout.shimmer_banner_layout, null);

            adContainer.removeAllViews();
            adContainer.addView(shimmerBanner);
            shimmerBanner.startLayoutAnimation();


            bannerAdView = new AdView(this);
            bannerAdView.setAdUnitId(getResources().getString(R.string.banner));
            AdRequest adRequest = new AdRequest.Builder().build();

            // Adaptive banner width is the screen width in dp
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            // The width in dp is pixels divided by density, truncated. For example, 1080 px at
            // density 2.75 gives 392.7, which becomes 392. The adaptive size is sized for that
            // width in the current orientation.
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (outMetrics.widthPixels / outMetrics.density));
            bannerAdView.setAdSize(adSize);
            bannerAdView.setAdListener(new BannerAdListener(this));
            bannerAdView.loadAd(adRequest);

        }

    }

    /**
     * Returns to the saved tab when pos_mode is non-negative and that tab exists. For example,
     * pos_mode 3 with only three tabs gives a null tab, and the page is left unchanged. Storage
     * permissions are requested only on API 23 and above, where runtime requests exist.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (viewPager != null) {
            if (preferences.getPosMode() >= 0 && tabLayout.getTabAt(preferences.getPosMode()) != null) {
                viewPager.setCurrentItem(preferences.getPosMode());
            }
        }
        boolean missingPermissions = hasMissingPermissions();
        if (missingPermissions && Build.VERSION.SDK_INT >= 23) {
            requestPermissions(storagePermissions, 1234);
        }

    }

    /**
     * Code 444 rechecks the notification listener only to log the result. Code 123 reports the
     * update flow's result. A cancel or OK result shows a toast. Any other code also runs the
     * update check again through ResolveResultListener. super is called last, for every request
     * code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("onActivityResult", "onActivityResult:        " + requestCode + "            " + resultCode);
        if (requestCode == 444) {
            String notificationListeners = Settings.Secure.getString(getContentResolver(), "enabled_notification_listeners");
            ComponentName cn = new ComponentName(this, NotificationListener.class);
            Log.d("TAG", "onActivityResult: " + (notificationListeners != null && notificationListeners.contains(cn.flattenToString())));
        }
        if (requestCode == 123) {
            switch (resultCode) {
                case RESULT_CANCELED:
                    Toast.makeText(getApplicationContext(), "Update canceled by user! Result Code: " + resultCode, Toast.LENGTH_LONG).show();
                    break;
                case RESULT_OK:

                    Toast.makeText(getApplicationContext(), "Update success! Result Code: " + resultCode, Toast.LENGTH_LONG).show();
                    break;
                default:
                    Toast.makeText(getApplicationContext(), "Update Failed! Result Code: " + resultCode, Toast.LENGTH_LONG).show();

                    Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();


                    ResolveResultListener listener = new ResolveResultListener(this);

                    appUpdateInfoTask.addOnSuccessListener(listener);

                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Resets the stored pos_mode and pos_check to 0, so the next onResume opens the first tab. An
     * open drawer is then closed. Otherwise the user goes to ExitActivity when online without the
     * remove-ads flag, or the whole task is closed.
     */
    @Override
    public void onBackPressed() {

        if (preferences.getPosMode() >= 0) {
            SharedPreferences.Editor edit = preferences.prefs.edit();
            edit.putInt("pos_mode", 0);
            edit.apply();
        }
        if (preferences.getPosCheck() >= 0) {
            SharedPreferences.Editor edit = preferences.prefs.edit();
            edit.putInt("pos_check", 0);
            edit.apply();
        }

        if (drawerLayout.isDrawerOpen(GravityCompat.START) && drawerLayout != null) {
            drawerLayout.closeDrawer(GravityCompat.START, true);
            // Back with the drawer open only closes the drawer; it must not also leave the app.
            return;
        } else if (drawerLayout.isDrawerOpen(GravityCompat.START) && drawerLayout == null) {
            finishAffinity();
        }

        if (MainActivity.isNetworkAvailable(this) && !preferences.getRemoveAds()) {
            Intent intent = new Intent(getApplicationContext(), ExitActivity.class);
            startActivity(intent);
            // finish follows startActivity, so MainActivity leaves the back stack and back from
            // ExitActivity does not return here.
            finish();
        } else {
            finishAffinity();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the 1234 request is handled. Empty results, which come from an interrupted
        // permission dialog, are ignored.
        if (requestCode == 1234 && grantResults.length > 0) {
            // If any storage permission is still missing after the dialog, the app closes; its
            // messages and settings stay, and the next start asks again.
            if (hasMissingPermissions()) {
                finishAffinity();
            }
        }

    }

    /**
     * Shows an indefinite snackbar that stays until it is dismissed or its Install action is
     * tapped, which goes to InstallUpdateClickListener. If the color resource is missing, the
     * NotFoundException is caught before show, so no snackbar appears.
     */
    public final void showUpdateSnackbar() {

        try {
            Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content).getRootView(), "New app is ready!", Snackbar.LENGTH_INDEFINITE);
            InstallUpdateClickListener listener = new InstallUpdateClickListener(this);
            snackbar.setAction("Install", listener);


            int color = getResources().getColor(R.color.unseenbluecolor);
            snackbar.setActionTextColor(color);


            snackbar.show();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Runs on every destroy, including recreate after a purchase, and sets interstitial_key to
        // true. The billing connection is ended and the banner destroyed, each only if it was
        // created.
        SharedPreferences.Editor edit = preferences.prefs.edit();
        edit.putBoolean("interstitial_key", true);
        edit.apply();

        if (billingClient != null) {
            billingClient.endConnection();
        }
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }

        super.onDestroy();
    }

}
