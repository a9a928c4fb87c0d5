/*
 * Keeps the tab icons in step with the selection and remembers which tab was chosen. The branches
 * treat tab 0 as the all-messages tab and the tabs after it as the enabled ones among wapp,
 * messenger, insta and imo, in that order, with each flag read from mainActivity.preferences. On
 * each selection onTabSelected finds the branch for the current flag combination. It gives the
 * selected index its selected drawable and the branch's other tabs their unselected drawables,
 * then records the index in the activity's tabIndex and saves it under "pos_mode".
 */
package app.handlers;

import android.content.SharedPreferences;

import com.google.android.material.tabs.TabLayout;
import com.lorretro.Unseen.NoLastSeen.Activities.MainActivity;
import com.lorretro.Unseen.NoLastSeen.R;
import app.deleted.media.SettingsStore;

/**
 * Only onTabSelected does work; the other two callbacks of the interface are left empty.
 */
public class TabIconSelectedListener implements TabLayout.OnTabSelectedListener {
    // Highlights the selected tab's icon; which tabs exist depends on the enabled messengers.
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // i is the value compared with the indexes passed to getTabAt() below. It is also the value saved
        // as "pos_mode".
        int i = tab.getPosition();
        // The activity's copy of the selection is written before the icons change; the save at the
        // end reads the value back from this field, so what lands in "pos_mode" is what this line
        // wrote.
        mainActivity.tabIndex = i;
        // All four flags on: five tabs at indexes 0 to 4, standing for all, wapp, messenger, insta
        // and imo. For example, i == 3 gives tab 3 insta_icon and gives tabs 0, 1, 2 and 4
        // all_msg_dark, wapp_dark, msgr_dark and imo_img. Every condition in this chain spells out
        // all four flags, so at most one branch applies, and the getters are called again in each
        // condition until one matches.
        if (mainActivity.preferences.isWappChatKey() && mainActivity.preferences.isMessengerChatKey() && mainActivity.preferences.isInstaChatKey() && mainActivity.preferences.isImoChatKey()) {
            // Only the indexes a branch knows are handled; an i outside them matches no case, so
            // the icons stay as before while tabIndex and "pos_mode" are still updated. getTabAt
            // returns null for an index the layout lacks, so each branch relies on the layout
            // holding as many tabs as it sets.
            if (i == 0) {
                // Each case sets every tab of the branch, not only the old and new one, so the
                // result never depends on which tab was selected before, and onTabUnselected can
                // stay empty.
                mainActivity.tabLayout.getTabAt(0).setIcon(R.drawable.all_messages_icon);
                mainActivity.tabLayout.getTabAt(1).setIcon(R.drawable.wapp_dark);
                mainActivity.tabLayout.getTabAt(2).setIcon(R.drawable.msgr_dark);
                mainActivity.tabLayout.getTabAt(3).setIcon(R.drawable.insta_dark);
                // For imo the unselected drawable is imo_img and the selected one is imo, set in
                // the i == 4 case; the other messengers use a _dark drawable when unselected.
                mainActivity.tabLayout.getTabAt(4).setIcon(R.drawable.imo_img);
            } else if (i == 1) {
                // Only i == 0 uses all_messages_icon for tab 0; every other index puts tab 0 back
                // to all_msg_dark, as here.
                mainActivity.tabLayout.getTabAt(0).setIcon(R.drawable.all_msg_dark);
                // whatsapp_icon is wapp's selected drawable; wapp_dark is used whenever another
                // tab is chosen.
                mainActivity.tabLayout.getTabAt(1).setIcon(R.drawable.whatsapp_icon);
                mainActivity.tabLayout.getTabAt(2).setIcon(R.drawable.msgr_dark);
                mainActivity.tabLayout.getTabAt(3).setIcon(R.drawable.insta_dark);
                mainActivity.tabLayout.getTabAt(4).setIcon(R.drawable.imo_img);
            } else if (i == 2) {
                // For i == 2, tab 2 gets messenger_icon; compared with i == 1, tab 1 goes back to
                // wapp_dark and tab 2 leaves msgr_dark.
                mainActivity.tabLayout.getTabAt(0).setIcon(R.drawable.all_msg_dark);
                mainActivity.tabLayout.getTabAt(1).setIcon(R.drawable.wapp_dark);
                mainActivity.tabLayout.getTabAt(2).setIcon(R.drawable.messenger_icon);
                mainActivity.tabLayout.getTabAt(3).setIcon(R.drawable.insta_dark);
                mainActivity.tabLayout.getTabAt(4).setIcon(R.drawable.imo_img);
            } else if (i == 3) {
                mainActivity.tabLayout.getTabAt(0).setIcon(R.drawable.all_msg_dark);
                mainActivity.tabLayout.getTabAt(1).setIcon(R.drawable.wapp_dark);
                mainActivity.tabLayout.getTabAt(2).setIcon(R.drawable.msgr_dark);
                mainActivity.tabLayout.getTabAt(3).setIcon(R.drawable.insta_icon);
                mainActivity.tabLayout.getTabAt(4).setIcon(R.drawable.imo_img);
            } else if (i == 4) {
                mainActivity.tabLayout.getTabAt(0).setIcon(R.drawable.all_msg_dark);
                mainActivity.tabLayout.getTabAt(1).setIcon(R.drawable.wapp_dark);
                mainActivity.tabLayout.getTabAt(2).setIcon(R.drawable.msgr_dark);
                mainActivity.tabLayout.getTabAt(3).setIcon(R.drawable.insta_dark);
                mainActivity.tabLayout.getTabAt(4).setIcon(R.drawable.imo);
            }
        } else if (!mainActivity.preferences.isWappChatKey() && mainActivity.preferences.isMessengerChatKey() && mainActivity.preferences.isInstaChatKey() && mainActivity.preferences.isImoChatKey()) {
            // wapp off, the other three on: four tabs, all, messenger, insta and imo. Each of
            // these shifts down one index, so i == 1 now lights messenger_icon and i == 3 lights
            // imo.
            if (i == 0) {
                // This branch sets four tabs, one fewer than with all flags on, so tab 4 is never
                // touched here.
                mainActivity.tabLayout.getTabAt(0).setIcon(R.drawable.all_messages_icon);
                mainActivity.tabLayout.getTabAt(1).setIcon(R.drawable.msgr_dark);
                mainActivity.tabLayout.getTabAt(2).setIcon(R.drawable.insta_dark);
                mainActivity.tabLayout.getTabAt(3).setIcon(R.drawable.imo_img);
            } else if (i == 1) {
                mainActivity.tabLayout.getTabAt(0).setIcon(R.drawable.all_msg_dark);
                // Index 1 is messenger here, so the selected drawable at tab 1 is messenger_icon
                // instead of whatsapp_icon.
                mainActivity.tabLayout.getTabAt(1).setIcon(R.drawable.messenger_icon);
                mainActivity.tabLayout.getTabAt(2).setIcon(R.drawable.insta_dark);
                mainActivity.tabLayout.getTabAt(3).setIcon(R.drawable.imo_img);
            } else if (i == 2) {
                mainActivity.tabLayout.getTabAt(0).setIcon(R.drawable.all_msg_dark);
                mainActivity.tabLayout.getTabAt(1).setIcon(R.drawable.msgr_dark);
                mainActivity.tabLayout.getTabAt(2).setIcon(R.drawable.insta_icon);
                mainActivity.tabLayout.getTabAt(3).setIcon(R.drawable.imo_img);
            } else if (i == 3) {
                mainActivity.tabLayout.getTabAt(0).setIcon(R.drawable.all_msg_dark);
                mainActivity.tabLayout.getTabAt(1).setIcon(R.drawable.msgr_dark);
                mainActivity.tabLayout.getTabAt(2).setIcon(R.drawable.insta_dark);
                mainActivity.tabLayout.getTabAt(3).setIcon(R.drawable.imo);
            }
        } else if (mainActivity.preferences.isWappChatKey() && !mainActivity.preferences.isMessengerChatKey() && mainActivity.preferences.isInstaChatKey() && mainActivity.preferences.isImoChatKey()) {
            // messenger off: all, wapp, insta, imo. Insta sits at index 2 here instead of 3, so i
            // == 2 gives tab 2 insta_icon.
            if (i == 0) {
                mainActivity.tabLayout.getTabAt(0).setIcon(R.drawable.all_messages_icon);
                mainActivity.tabLayout.getTabAt(1).setIcon(R.drawable.wapp_dark);
                mainActivity.tabLayout.getTabAt(2).setIcon(R.drawable.insta_dark);
                mainActivity.tabLayout.getTabAt(3).setIcon(R.drawable.imo_img);
            } else if (i == 1) {
                mainActivity.tabLayout.getTabAt(0).setIcon(R.drawable.all_msg_dark);
                // Wapp keeps index 1 whenever its flag is on, since it comes first after the all
                // tab.
                mainActivity.tabLayout.getTabAt(1).setIcon(R.drawable.whatsapp_icon);
                mainActivity.tabLayout.getTabAt(2).setIcon(R.drawable.insta_dark);
                mainActivity.tabLayout.getTabAt(3).setIcon(R.drawable.imo_img);
            } else if (i == 2) {
                mainActivity.tabLayout.getTabAt(0).setIcon(R.drawable.all_msg_dark);
                mainActivity.tabLayout.getTabAt(1).setIcon(R.drawable.wapp_dark);
                mainActivity.tabLayout.getTabAt(2).setIcon(R.drawable.insta_icon);
                mainActivity.tabLayout.getTabAt(3).setIcon(R.drawable.imo_img);
            } else if (i == 3) {
                mainActivity.tabLayout.getTabAt(0).setIcon(R.drawable.all_msg_dark);
                mainActivity.tabLayout.getTabAt(1).setIcon(R.drawable.wapp_dark);
                mainActivity.tabLayout.getTabAt(2).setIcon(R.drawable.insta_dark);
                mainActivity.tabLayout.getTabAt(3).setIcon(R.drawable.imo);
            }
        } else if (mainActivity.preferences.isWappChatKey() && mainActivity.preferences.isMessengerChatKey() && !mainActivity.preferences.isInstaChatKey() && mainActivity.preferences.isImoChatKey()) {
            // insta off: all, wapp, messenger, imo; imo moves to index 3, and i == 3 gives it the
            // imo drawable.
            if (i == 0) {
                mainActivity.tabLayout.getTabAt(0).setIcon(R.drawable.all_messages_icon);
                mainActivity.tabLayout.getTabAt(1).setIcon(R.drawable.wapp_dark);
                mainActivity.tabLayout.getTabAt(2).setIcon(R.drawable.msgr_dark);
                mainActivity.tabLayout.getTabAt(3).setIcon(R.drawable.imo_img);
            } else if (i == 1) {
                mainActivity.tabLayout.getTabAt(0).setIcon(R.drawable.all_msg_dark);
                mainActivity.tabLayout.getTabAt(1).setIcon(R.drawable.whatsapp_icon);
                mainActivity.tabLayout.getTabAt(2).setIcon(R.drawable.msgr_dark);
                mainActivity.tabLayout.getTabAt(3).setIcon(R.drawable.imo_img);
            } else if (i == 2) {
                // Messenger keeps index 2 here, as with all flags on, since the tab turned off,
                // insta, comes after it.
                mainActivity.tabLayout.getTabAt(0).setIcon(R.drawable.all_msg_dark);
                mainActivity.tabLayout.getTabAt(1).setIcon(R.drawable.wapp_dark);
                mainActivity.tabLayout.getTabAt(2).setIcon(R.drawable.messenger_icon);
                mainActivity.tabLayout.getTabAt(3).setIcon(R.drawable.imo_img);
            } else if (i == 3) {
                mainActivity.tabLayout.getTabAt(0).setIcon(R.drawable.all_msg_dark);
                mainActivity.tabLayout.getTabAt(1).setIcon(R.drawable.wapp_dark);
                mainActivity.tabLayout.getTabAt(2).setIcon(R.drawable.msgr_dark);
                mainActivity.tabLayout.getTabAt(3).setIcon(R.drawable.imo);
            }
        } else if (mainActivity.preferences.isWappChatKey() && mainActivity.preferences.isMessengerChatKey() && mainActivity.preferences.isInstaChatKey() && !mainActivity.preferences.isImoChatKey()) {
            // imo off: all, wapp, messenger, insta. Tab 3 is insta, so no imo drawable appears in
            // this branch.
            if (i == 0) {
                // Tab 0 behaves the same in every branch but the last: all_messages_icon when i ==
                // 0, all_msg_dark otherwise.
                mainActivity.tabLayout.getTabAt(0).setIcon(R.drawable.all_messages_icon);
                mainActivity.tabLayout.getTabAt(1).setIcon(R.drawable.wapp_dark);
                mainActivity.tabLayout.getTabAt(2).setIcon(R.drawable.msgr_dark);
                mainActivity.tabLayout.getTabAt(3).setIcon(R.drawable.insta_dark);
            } else if (i == 1) {
                mainActivity.tabLayout.getTabAt(0).setIcon(R.drawable.all_msg_dark);
                mainActivity.tabLayout.getTabAt(1).setIcon(R.drawable.whatsapp_icon);
                mainActivity.tabLayout.getTabAt(2).setIcon(R.drawable.msgr_dark);
                mainActivity.tabLayout.getTabAt(3).setIcon(R.drawable.insta_dark);
            } else if (i == 2) {
                // With only imo off, indexes 0 to 3 match the all-flags-on layout, so i == 2 still
                // selects messenger.
                mainActivity.tabLayout.getTabAt(0).setIcon(R.drawable.all_msg_dark);
                mainActivity.tabLayout.getTabAt(1).setIcon(R.drawable.wapp_dark);
                mainActivity.tabLayout.getTabAt(2).setIcon(R.drawable.messenger_icon);
                mainActivity.tabLayout.getTabAt(3).setIcon(R.drawable.insta_dark);
            } else if (i == 3) {
                mainActivity.tabLayout.getTabAt(0).setIcon(R.drawable.all_msg_dark);
                mainActivity.tabLayout.getTabAt(1).setIcon(R.drawable.wapp_dark);
                mainActivity.tabLayout.getTabAt(2).setIcon(R.drawable.msgr_dark);
                mainActivity.tabLayout.getTabAt(3).setIcon(R.drawable.insta_icon);
            }
        } else if (!mainActivity.preferences.isWappChatKey() && !mainActivity.preferences.isMessengerChatKey() && mainActivity.preferences.isInstaChatKey() && mainActivity.preferences.isImoChatKey()) {
            // Only insta and imo on: three tabs, all, insta and imo; i == 2 gives tab 2 the imo
            // drawable and tab 1 insta_dark.
            if (i == 0) {
                mainActivity.tabLayout.getTabAt(0).setIcon(R.drawable.all_messages_icon);
                mainActivity.tabLayout.getTabAt(1).setIcon(R.drawable.insta_dark);
                mainActivity.tabLayout.getTabAt(2).setIcon(R.drawable.imo_img);
            } else if (i == 1) {
                mainActivity.tabLayout.getTabAt(0).setIcon(R.drawable.all_msg_dark);
                // Insta sits at index 1 here, so its selected drawable moves there.
                mainActivity.tabLayout.getTabAt(1).setIcon(R.drawable.insta_icon);
                mainActivity.tabLayout.getTabAt(2).setIcon(R.drawable.imo_img);
            } else if (i == 2) {
                mainActivity.tabLayout.getTabAt(0).setIcon(R.drawable.all_msg_dark);
                mainActivity.tabLayout.getTabAt(1).setIcon(R.drawable.insta_dark);
                mainActivity.tabLayout.getTabAt(2).setIcon(R.drawable.imo);
            }
        } else if (!mainActivity.preferences.isWappChatKey() && mainActivity.preferences.isMessengerChatKey() && !mainActivity.preferences.isInstaChatKey() && mainActivity.preferences.isImoChatKey()) {
            // Messenger and imo on: all, messenger, imo; i == 1 lights messenger_icon at tab 1.
            if (i == 0) {
                mainActivity.tabLayout.getTabAt(0).setIcon(R.drawable.all_messages_icon);
                mainActivity.tabLayout.getTabAt(1).setIcon(R.drawable.msgr_dark);
                mainActivity.tabLayout.getTabAt(2).setIcon(R.drawable.imo_img);
            } else if (i == 1) {
                mainActivity.tabLayout.getTabAt(0).setIcon(R.drawable.all_msg_dark);
                mainActivity.tabLayout.getTabAt(1).setIcon(R.drawable.messenger_icon);
                mainActivity.tabLayout.getTabAt(2).setIcon(R.drawable.imo_img);
            } else if (i == 2) {
                mainActivity.tabLayout.getTabAt(0).setIcon(R.drawable.all_msg_dark);
                mainActivity.tabLayout.getTabAt(1).setIcon(R.drawable.msgr_dark);
                mainActivity.tabLayout.getTabAt(2).setIcon(R.drawable.imo);
            }
        } else if (!mainActivity.preferences.isWappChatKey() && mainActivity.preferences.isMessengerChatKey() && mainActivity.preferences.isInstaChatKey() && !mainActivity.preferences.isImoChatKey()) {
            // Messenger and insta on: all, messenger, insta; i == 2 lights insta_icon at tab 2.
            if (i == 0) {
                mainActivity.tabLayout.getTabAt(0).setIcon(R.drawable.all_messages_icon);
                mainActivity.tabLayout.getTabAt(1).setIcon(R.drawable.msgr_dark);
                mainActivity.tabLayout.getTabAt(2).setIcon(R.drawable.insta_dark);
            } else if (i == 1) {
                mainActivity.tabLayout.getTabAt(0).setIcon(R.drawable.all_msg_dark);
                mainActivity.tabLayout.getTabAt(1).setIcon(R.drawable.messenger_icon);
                mainActivity.tabLayout.getTabAt(2).setIcon(R.drawable.insta_dark);
            } else if (i == 2) {
                mainActivity.tabLayout.getTabAt(0).setIcon(R.drawable.all_msg_dark);
                mainActivity.tabLayout.getTabAt(1).setIcon(R.drawable.msgr_dark);
                mainActivity.tabLayout.getTabAt(2).setIcon(R.drawable.insta_icon);
            }
        } else if (mainActivity.preferences.isWappChatKey() && !mainActivity.preferences.isMessengerChatKey() && !mainActivity.preferences.isInstaChatKey() && mainActivity.preferences.isImoChatKey()) {
            // Wapp and imo on: all, wapp, imo; i == 1 lights whatsapp_icon at tab 1.
            if (i == 0) {
                mainActivity.tabLayout.getTabAt(0).setIcon(R.drawable.all_messages_icon);
                mainActivity.tabLayout.getTabAt(1).setIcon(R.drawable.wapp_dark);
                mainActivity.tabLayout.getTabAt(2).setIcon(R.drawable.imo_img);
            } else if (i == 1) {
                mainActivity.tabLayout.getTabAt(0).setIcon(R.drawable.all_msg_dark);
                mainActivity.tabLayout.getTabAt(1).setIcon(R.drawable.whatsapp_icon);
                mainActivity.tabLayout.getTabAt(2).setIcon(R.drawable.imo_img);
            } else if (i == 2) {
                mainActivity.tabLayout.getTabAt(0).setIcon(R.drawable.all_msg_dark);
                mainActivity.tabLayout.getTabAt(1).setIcon(R.drawable.wapp_dark);
                mainActivity.tabLayout.getTabAt(2).setIcon(R.drawable.imo);
            }
        } else if (mainActivity.preferences.isWappChatKey() && !mainActivity.preferences.isMessengerChatKey() && mainActivity.preferences.isInstaChatKey() && !mainActivity.preferences.isImoChatKey()) {
            // Wapp and insta on: all, wapp, insta; i == 2 lights insta_icon at tab 2.
            if (i == 0) {
                mainActivity.tabLayout.getTabAt(0).setIcon(R.drawable.all_messages_icon);
                mainActivity.tabLayout.getTabAt(1).setIcon(R.drawable.wapp_dark);
                mainActivity.tabLayout.getTabAt(2).setIcon(R.drawable.insta_dark);
            } else if (i == 1) {
                mainActivity.tabLayout.getTabAt(0).setIcon(R.drawable.all_msg_dark);
                mainActivity.tabLayout.getTabAt(1).setIcon(R.drawable.whatsapp_icon);
                mainActivity.tabLayout.getTabAt(2).setIcon(R.drawable.insta_dark);
            } else if (i == 2) {
                mainActivity.tabLayout.getTabAt(0).setIcon(R.drawable.all_msg_dark);
                mainActivity.tabLayout.getTabAt(1).setIcon(R.drawable.wapp_dark);
                mainActivity.tabLayout.getTabAt(2).setIcon(R.drawable.insta_icon);
            }
        } else if (mainActivity.preferences.isWappChatKey() && mainActivity.preferences.isMessengerChatKey() && !mainActivity.preferences.isInstaChatKey() && !mainActivity.preferences.isImoChatKey()) {
            // Wapp and messenger on: all, wapp, messenger; i == 2 lights messenger_icon at tab 2.
            if (i == 0) {
                mainActivity.tabLayout.getTabAt(0).setIcon(R.drawable.all_messages_icon);
                mainActivity.tabLayout.getTabAt(1).setIcon(R.drawable.wapp_dark);
                mainActivity.tabLayout.getTabAt(2).setIcon(R.drawable.msgr_dark);
            } else if (i == 1) {
                mainActivity.tabLayout.getTabAt(0).setIcon(R.drawable.all_msg_dark);
                mainActivity.tabLayout.getTabAt(1).setIcon(R.drawable.whatsapp_icon);
                mainActivity.tabLayout.getTabAt(2).setIcon(R.drawable.msgr_dark);
            } else if (i == 2) {
                mainActivity.tabLayout.getTabAt(0).setIcon(R.drawable.all_msg_dark);
                mainActivity.tabLayout.getTabAt(1).setIcon(R.drawable.wapp_dark);
                mainActivity.tabLayout.getTabAt(2).setIcon(R.drawable.messenger_icon);
            }
        } else if (!mainActivity.preferences.isWappChatKey() && !mainActivity.preferences.isMessengerChatKey() && !mainActivity.preferences.isInstaChatKey() && mainActivity.preferences.isImoChatKey()) {
            // Only imo on: two tabs, so just i == 0 and i == 1 are handled.
            if (i == 0) {
                mainActivity.tabLayout.getTabAt(0).setIcon(R.drawable.all_messages_icon);
                // Tab 1 gets imo_img here because the selected tab is 0; i == 1 switches tab 1 to
                // imo.
                mainActivity.tabLayout.getTabAt(1).setIcon(R.drawable.imo_img);
            } else if (i == 1) {
                mainActivity.tabLayout.getTabAt(0).setIcon(R.drawable.all_msg_dark);
                mainActivity.tabLayout.getTabAt(1).setIcon(R.drawable.imo);
            }
        } else if (!mainActivity.preferences.isWappChatKey() && !mainActivity.preferences.isMessengerChatKey() && mainActivity.preferences.isInstaChatKey() && !mainActivity.preferences.isImoChatKey()) {
            // Only insta on: tabs all and insta; i == 1 gives tab 1 insta_icon.
            if (i == 0) {
                mainActivity.tabLayout.getTabAt(0).setIcon(R.drawable.all_messages_icon);
                mainActivity.tabLayout.getTabAt(1).setIcon(R.drawable.insta_dark);
            } else if (i == 1) {
                mainActivity.tabLayout.getTabAt(0).setIcon(R.drawable.all_msg_dark);
                mainActivity.tabLayout.getTabAt(1).setIcon(R.drawable.insta_icon);
            }
        } else if (mainActivity.preferences.isWappChatKey() && !mainActivity.preferences.isMessengerChatKey() && !mainActivity.preferences.isInstaChatKey() && !mainActivity.preferences.isImoChatKey()) {
            // Only wapp on: tabs all and wapp; i == 1 gives tab 1 whatsapp_icon and tab 0
            // all_msg_dark.
            if (i == 0) {
                mainActivity.tabLayout.getTabAt(0).setIcon(R.drawable.all_messages_icon);
                mainActivity.tabLayout.getTabAt(1).setIcon(R.drawable.wapp_dark);
            } else if (i == 1) {
                mainActivity.tabLayout.getTabAt(0).setIcon(R.drawable.all_msg_dark);
                mainActivity.tabLayout.getTabAt(1).setIcon(R.drawable.whatsapp_icon);
            }
        } else {
            // Every flag combination not matched above, none on included, reaches this branch:
            // only tab 0 is set, always to all_messages_icon whatever i is, and no other tab is
            // touched.
            mainActivity.tabLayout.getTabAt(0).setIcon(R.drawable.all_messages_icon);
        }
        // The save comes after the icons and reads the index from tabIndex, which was set at the
        // top of this method; settingsStore.prefs is the SharedPreferences that receives it as an
        // int under "pos_mode".
        SettingsStore settingsStore = mainActivity.preferences;
        int position = mainActivity.tabIndex;
        // edit() returns an editor; nothing is stored until apply() is called on it below.
        SharedPreferences.Editor editor = settingsStore.prefs.edit();
        editor.putInt("pos_mode", position);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the selection handler never waits on storage, and reads in this process see the new
        // value straight away.
        editor.apply();
    }

    /**
     * Tapping the tab that is already selected does nothing: the icons stay and "pos_mode" is not
     * rewritten.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * Nothing needs undoing here, since onTabSelected resets every tab of its branch, including
     * the one being left.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    /**
     * Holds the activity whose tabLayout, preferences and tabIndex every callback
     * reads and writes.
     */
    public TabIconSelectedListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    /**
     * The flag getters and tabLayout are reached through this reference anew at every selection;
     * the listener caches none of them.
     */
    public final MainActivity mainActivity;
}
