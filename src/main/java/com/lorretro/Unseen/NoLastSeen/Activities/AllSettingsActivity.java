/*
 * Settings screen that shows and flips a set of boolean preferences. onCreate binds every option
 * row to this activity as its click listener, paints each check icon from the stored value, and
 * wires the back, notification-access and clear-all buttons. onClick inverts the matching flag in
 * the shared SettingsStore preferences and swaps the icon, and the chat options also reopen
 * MainActivity. The delete-old option goes through a confirmation dialog whose buttons are handled
 * by separate listener classes. A banner ad with a shimmer placeholder loads only when ads are not
 * removed and a network is connected, and onDestroy releases it.
 */
package com.lorretro.Unseen.NoLastSeen.Activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.utils.AppUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.data.user.dao.UserDao;
import app.deleted.media.SettingsStore;
import app.handlers.AllSettingsBannerAdListener;
import app.handlers.CheckEnableListener;
import app.handlers.DeleteAllMessagesListener;
import app.handlers.DismissDialogListener;
import app.handlers.OneMonthOptionListener;

import com.lorretro.Unseen.NoLastSeen.ModelClass.MyRoomDB.RoomDB;
import com.lorretro.Unseen.NoLastSeen.R;

/**
 * Deprecation warnings are silenced for calls used below such as getActiveNetworkInfo,
 * getDefaultDisplay and startActivityForResult.
 */
@SuppressWarnings("deprecation")
public class AllSettingsActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Room user DAO obtained from RoomDB in onCreate; it is public like the other fields, so any
     * object handed this activity can reach it.
     */
    public UserDao dao;
    public RelativeLayout toolbarToggle;
    public Button restartButton, clearAllButton;
    /**
     * Flags value for getPackageInfo; zero asks for no optional sections, which is enough to read
     * versionName.
     */
    private static final int DEFAULT_FLAG = 0;

    /**
     * Wrapper around the app's preferences; flags are read through its getters and written through
     * its prefs field.
     */
    public SettingsStore preferences;

    public ImageView unseenAppsCheck, deleteOldCheck;
    public TextView versionText;

    public RelativeLayout unseenAppsLayout, deleteOldLayout;

    public ImageView instagramCheck,whatsappCheck,messengerCheck,imoCheck, instaChatCheck,whatsappChatCheck,messengerChatCheck,imoChatCheck;

    public RelativeLayout instagramLayout, whatsappLayout, messengerLayout, imoLayout, instaChatLayout,whatsappChatLayout,messengerChatLayout,imoChatLayout;

    /**
     * Stays null unless the ad branch in onCreate runs, which is why onDestroy checks it first.
     */
    public AdView adView;
    public FrameLayout adContainer;
    public RelativeLayout adFrame, shimmerBanner;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_settings);

        dao = RoomDB.getDatabase(AllSettingsActivity.this)
                .userDao();

        preferences = new SettingsStore(getApplicationContext());
        //banner
        adContainer = findViewById(R.id.adView);
        adFrame = findViewById(R.id.rel_adFrame);

        toolbarToggle = findViewById(R.id.rel_toolbar_toggle);
        restartButton = findViewById(R.id.btn_restart);
        clearAllButton = findViewById(R.id.btn_clearAll);
        LinearLayout delLayout = findViewById(R.id.rootDeleteLayout);

        versionText = findViewById(R.id.txt_version_support);
        deleteOldLayout = findViewById(R.id.relDelOldMessages);
        deleteOldCheck = findViewById(R.id.cbDeleteOldMsgs);
        unseenAppsLayout = findViewById(R.id.rel_unseen_app);
        unseenAppsCheck = findViewById(R.id.cb_unseen_apps);
        instagramLayout = findViewById(R.id.rel_insta);
        instagramCheck = findViewById(R.id.cb_instagram);

        whatsappLayout = findViewById(R.id.rel_wapp);
        whatsappCheck = findViewById(R.id.cb_wapp);
        messengerLayout = findViewById(R.id.rel_messenger);
        messengerCheck = findViewById(R.id.cb_messenger);
        imoLayout = findViewById(R.id.rel_imo);
        imoCheck = findViewById(R.id.cb_imo);
        instaChatLayout = findViewById(R.id.rel_chat_insta);
        instaChatCheck = findViewById(R.id.cb_chat_insta);
        whatsappChatLayout = findViewById(R.id.rel_chat_wapp);
        whatsappChatCheck = findViewById(R.id.cb_chat_wapp);
        messengerChatLayout = findViewById(R.id.rel_chat_messenger);
        messengerChatCheck = findViewById(R.id.cb_chat_messenger);
        imoChatLayout = findViewById(R.id.rel_chat_imo);
        imoChatCheck = findViewById(R.id.cb_chat_imo);

        // Every option row routes to this activity's onClick, which tells rows apart by view id,
        // so a new row needs both a setOnClickListener line here and a case there.
        deleteOldLayout.setOnClickListener(this);
        unseenAppsLayout.setOnClickListener(this);
        instagramLayout.setOnClickListener(this);
        whatsappLayout.setOnClickListener(this);
        messengerLayout.setOnClickListener(this);
        imoLayout.setOnClickListener(this);
        instaChatLayout.setOnClickListener(this);
        whatsappChatLayout.setOnClickListener(this);
        messengerChatLayout.setOnClickListener(this);
        imoChatLayout.setOnClickListener(this);

        // Each icon is painted from the stored flag so the screen opens matching saved state;
        // onClick repeats the same check/uncheck pair whenever a flag flips.
        if (preferences.isAppKey()){
            unseenAppsCheck.setImageResource(R.drawable.cb_check);
        } else {
            unseenAppsCheck.setImageResource(R.drawable.cb_uncheck);
        }

        // This flag is read straight from prefs with a default of true, so before anything has
        // been written the row shows as checked.
        if (preferences.prefs.getBoolean("Delete_Older_Data", true)){
            deleteOldCheck.setImageResource(R.drawable.cb_check);
        } else {
            deleteOldCheck.setImageResource(R.drawable.cb_uncheck);
        }

        if (preferences.isInstaKey()){
            instagramCheck.setImageResource(R.drawable.cb_check);
        } else {
            instagramCheck.setImageResource(R.drawable.cb_uncheck);
        }

        if (preferences.isWappKey()) {
            whatsappCheck.setImageResource(R.drawable.cb_check);
        } else {
            whatsappCheck.setImageResource(R.drawable.cb_uncheck);
        }

        if (preferences.isMessengerKey()) {
            messengerCheck.setImageResource(R.drawable.cb_check);
        } else {
            messengerCheck.setImageResource(R.drawable.cb_uncheck);
        }

        if (preferences.isImoKey()) {
            imoCheck.setImageResource(R.drawable.cb_check);
        } else {
            imoCheck.setImageResource(R.drawable.cb_uncheck);
        }

        if (preferences.isInstaChatKey()){
            instaChatCheck.setImageResource(R.drawable.cb_check);
        } else {
            instaChatCheck.setImageResource(R.drawable.cb_uncheck);
        }

        if (preferences.isWappChatKey()) {
            whatsappChatCheck.setImageResource(R.drawable.cb_check);
        } else {
            whatsappChatCheck.setImageResource(R.drawable.cb_uncheck);
        }

        if (preferences.isMessengerChatKey()) {
            messengerChatCheck.setImageResource(R.drawable.cb_check);
        } else {
            messengerChatCheck.setImageResource(R.drawable.cb_uncheck);
        }

        if (preferences.isImoChatKey()) {
            imoChatCheck.setImageResource(R.drawable.cb_check);
        } else {
            imoChatCheck.setImageResource(R.drawable.cb_uncheck);
        }

        // The toolbar area only finishes the activity.
        toolbarToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        restartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the system Notification access screen by its action string; the result
                // comes back with request code 444.
                startActivityForResult(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"), 444);

            }
        });

        clearAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //Delete all dialogue

                Dialog deleteAllDialog = new Dialog(AllSettingsActivity.this);
                // Not cancelable, so the dialog closes only through its yes or no button.
                deleteAllDialog.setCancelable(false);
                deleteAllDialog.getWindow().getAttributes().windowAnimations = R.style.MyCustomDialogAnimation;
                deleteAllDialog.setContentView(R.layout.custom_delete_all_dilogue);

                Button yesBtn, noBtn;
                yesBtn = deleteAllDialog.findViewById(R.id.btn_del_all_yes);
                noBtn = deleteAllDialog.findViewById(R.id.btn_del_all_no);

                // Both listeners receive the dialog instance; DeleteAllMessagesListener also
                // receives this activity.
                yesBtn.setOnClickListener(new DeleteAllMessagesListener(AllSettingsActivity.this, deleteAllDialog));
                noBtn.setOnClickListener(new DismissDialogListener(deleteAllDialog));

                deleteAllDialog.show();
            }
        });

        // If the package lookup fails, the stack trace is printed and the version text keeps
        // whatever the layout set.
        try {
            String version = getPackageManager().getPackageInfo(getPackageName(), DEFAULT_FLAG).versionName;
            versionText.setText(version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        //ads
        if (!preferences.getRemoveAds()){
            // Connectivity is checked with the older NetworkInfo API; a null active network counts
            // as offline, for example in airplane mode, and hides the ad frame.
            ConnectivityManager cm =
                    (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            boolean isConnected = activeNetwork != null && activeNetwork.isConnected();
            if (isConnected){
                // The frame is shown first and filled with a shimmer placeholder; removeAllViews
                // clears anything already in the container so only the placeholder is present
                // while the ad loads.
                adFrame.setVisibility(View.VISIBLE);
                LayoutInflater inflater = (LayoutInflater) (getSystemService(Context.LAYOUT_INFLATER_SERVICE)!=null ? getSystemService(Context.LAYOUT_INFLATER_SERVICE) : null);
                shimmerBanner = (RelativeLayout) inflater.inflate(R.layout.shimmer_banner_layout, null);
                adContainer.removeAllViews();
                adContainer.addView(shimmerBanner);
                shimmerBanner.startLayoutAnimation();

                // The AdView is built in code, not taken from the layout, and its unit id comes
                // from the banner string resource.
                adView = new AdView(AllSettingsActivity.this);
                adView.setAdUnitId(getResources().getString(R.string.banner));

                AdRequest adRequest = new AdRequest.Builder().build();
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics outMetrics = AppUtils.getDisplayMetrics(display);
                // The adaptive banner width is given in dp: pixel width divided by density, e.g.
                // 1080 px at density 2.75 gives 392.7, truncated to 392 dp.
                float widthPixels = outMetrics.widthPixels;
                float density = outMetrics.density;
                int adWidth = (int) (widthPixels / density);
                // The size matches the current orientation; rotation recreates the activity by
                // default and so recomputes it.
                AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(AllSettingsActivity.this, adWidth);
                adView.setAdSize(adSize);
                // AllSettingsBannerAdListener is handed this activity, and the request is sent
                // right after.
                adView.setAdListener(new AllSettingsBannerAdListener(AllSettingsActivity.this));
                adView.loadAd(adRequest);
            } else {
                adFrame.setVisibility(View.GONE);
            }

        } else {
            adFrame.setVisibility(View.GONE);
        }


    }


    /**
     * The switch relies on R.id values being constants, which holds in an application module. Each
     * plain toggle reads its flag through the SettingsStore getter, writes the inverse under its
     * literal key with AppUtils.putBoolean, and swaps the icon to match.
     */
    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.rel_unseen_app: {
                if (preferences.isAppKey()) {
                    AppUtils.putBoolean(preferences.prefs, "App_Key", false);
                    unseenAppsCheck.setImageResource(R.drawable.cb_uncheck);

                } else {
                    AppUtils.putBoolean(preferences.prefs, "App_Key", true);
                    unseenAppsCheck.setImageResource(R.drawable.cb_check);
                }


                break;
            }

            // While the option is on, tapping shows a confirmation dialog whose yes and no buttons
            // go to CheckEnableListener and OneMonthOptionListener along with the dialog; this
            // branch itself writes no flag.
            case R.id.relDelOldMessages: {
                if (preferences.prefs.getBoolean("Delete_Older_Data", true)) {

                    Dialog monthlyDialogue = new Dialog(AllSettingsActivity.this, R.style.CustomDialog);
                    monthlyDialogue.setCancelable(false);
                    monthlyDialogue.setContentView(R.layout.custom_delete_monthly_popup);
                    Button btn_yes, btn_No;

                    btn_yes = monthlyDialogue.findViewById(R.id.btn_del_all_yes);
                    btn_No = monthlyDialogue.findViewById(R.id.btn_del_all_no);

                    btn_yes.setOnClickListener(new CheckEnableListener(AllSettingsActivity.this, monthlyDialogue));
                    btn_No.setOnClickListener(new OneMonthOptionListener(AllSettingsActivity.this, monthlyDialogue));

                    monthlyDialogue.show();

                } else {

                    // Turning the option back on needs no dialog: setDeleteOlderData(true) stores
                    // it, the icon is checked and "one_month" is also set to true.
                    preferences.setDeleteOlderData(true);
                    deleteOldCheck.setImageResource(R.drawable.cb_check);
                    AppUtils.putBoolean(preferences.prefs, "one_month", true);
                }
                break;
            }

            case R.id.rel_insta: {
                if (preferences.isInstaKey()) {
                    AppUtils.putBoolean(preferences.prefs, "Insta_Key", false);
                    instagramCheck.setImageResource(R.drawable.cb_uncheck);

                } else {
                    AppUtils.putBoolean(preferences.prefs, "Insta_Key", true);
                    instagramCheck.setImageResource(R.drawable.cb_check);
                }
                break;
            }

            case R.id.rel_wapp: {
                if (preferences.isWappKey()) {
                    AppUtils.putBoolean(preferences.prefs, "Wapp_Key", false);
                    whatsappCheck.setImageResource(R.drawable.cb_uncheck);

                } else {
                    AppUtils.putBoolean(preferences.prefs, "Wapp_Key", true);
                    whatsappCheck.setImageResource(R.drawable.cb_check);
                }
                break;
            }

            case R.id.rel_messenger: {
                if (preferences.isMessengerKey()) {
                    AppUtils.putBoolean(preferences.prefs, "Messenger_Key", false);
                    messengerCheck.setImageResource(R.drawable.cb_uncheck);

                } else {
                    AppUtils.putBoolean(preferences.prefs, "Messenger_Key", true);
                    messengerCheck.setImageResource(R.drawable.cb_check);
                }
                break;
            }

            case R.id.rel_imo: {
                if (preferences.isImoKey()) {
                    AppUtils.putBoolean(preferences.prefs, "Imo_Key", false);
                    imoCheck.setImageResource(R.drawable.cb_uncheck);

                } else {
                    AppUtils.putBoolean(preferences.prefs, "Imo_Key", true);
                    imoCheck.setImageResource(R.drawable.cb_check);
                }
                break;
            }

            case R.id.rel_chat_insta: {
                if (preferences.isInstaChatKey()){
                    AppUtils.putBoolean(preferences.prefs, "Insta_ChatKey", false);
                    instaChatCheck.setImageResource(R.drawable.cb_uncheck);
                } else {
                    AppUtils.putBoolean(preferences.prefs, "Insta_ChatKey", true);
                    instaChatCheck.setImageResource(R.drawable.cb_check);
                }
                // Chat toggles then start MainActivity and finish this screen, so the icon change
                // is seen only briefly and the user lands on a new MainActivity right after the
                // change.
                intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
                finish();

                break;
            }

            case R.id.rel_chat_wapp: {
                if (preferences.isWappChatKey()){
                    AppUtils.putBoolean(preferences.prefs, "Wapp_ChatKey", false);
                    whatsappChatCheck.setImageResource(R.drawable.cb_uncheck);
                } else {
                    AppUtils.putBoolean(preferences.prefs, "Wapp_ChatKey", true);
                    whatsappChatCheck.setImageResource(R.drawable.cb_check);
                }

                // Same relaunch of MainActivity as in the Instagram chat case.
                intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
                finish();

                break;
            }

            case R.id.rel_chat_messenger: {
                if (preferences.isMessengerChatKey()){
                    AppUtils.putBoolean(preferences.prefs, "Messenger_ChatKey", false);
                    messengerChatCheck.setImageResource(R.drawable.cb_uncheck);
                } else {
                    AppUtils.putBoolean(preferences.prefs, "Messenger_ChatKey", true);
                    messengerChatCheck.setImageResource(R.drawable.cb_check);
                }

                // Same relaunch of MainActivity as in the Instagram chat case.
                intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
                finish();

                break;
            }

            case R.id.rel_chat_imo: {
                if (preferences.isImoChatKey()) {
                    AppUtils.putBoolean(preferences.prefs, "Imo_ChatKey", false);
                    imoChatCheck.setImageResource(R.drawable.cb_uncheck);
                } else {
                    AppUtils.putBoolean(preferences.prefs, "Imo_ChatKey", true);
                    imoChatCheck.setImageResource(R.drawable.cb_check);
                }

                // Same relaunch of MainActivity as in the Instagram chat case.
                intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
                finish();

                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        // adView exists only when the banner branch ran; it is destroyed before super.onDestroy so
        // the ad is released together with the activity.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
