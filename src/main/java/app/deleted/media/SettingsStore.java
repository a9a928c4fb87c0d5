/*
 * Reads and writes app settings kept in one SharedPreferences file. Each getter returns a fixed
 * default when its key was never written. Each setter saves through apply(), which writes to disk
 * in the background.
 */
package app.deleted.media;

import android.content.Context;
import android.content.SharedPreferences;

import org.joda.time.DateTime;

public class SettingsStore {
    public SharedPreferences prefs;

    public SettingsStore(Context context) {
        // Mode 0 is Context.MODE_PRIVATE, so only this app can read the file.
        this.prefs = context.getSharedPreferences("Unseen_Key", 0);
    }

    public int getExtraValue() {
        return this.prefs.getInt("getval_extra", 0);
    }

    public int getPosCheck() {
        return this.prefs.getInt("pos_check", 0);
    }

    public int getPosMode() {
        return this.prefs.getInt("pos_mode", 0);
    }

    /**
     * The app toggles default to true, so each one is on until it is set to false.
     */
    public boolean isAppKey() {
        return this.prefs.getBoolean("App_Key", true);
    }

    public boolean isInstaChatKey() {
        return this.prefs.getBoolean("Insta_ChatKey", true);
    }

    public boolean isInstaKey() {
        return this.prefs.getBoolean("Insta_Key", true);
    }

    public boolean isWappChatKey() {
        return this.prefs.getBoolean("Wapp_ChatKey", true);
    }

    public boolean isWappKey() {
        return this.prefs.getBoolean("Wapp_Key", true);
    }

    public void setSmsMode(boolean enabled) {
        this.prefs.edit().putBoolean("sms_mode", enabled).apply();
    }

    /**
     * When the key is absent, the default is the current time formatted by Joda DateTime as ISO
     * 8601, so two calls give different strings and nothing is stored.
     */
    public String getAlreadyDeleteDate() {
        return this.prefs.getString("already_delete_date", new DateTime().toString());
    }

    public void setAlreadyDelMonth(boolean enabled) {
        this.prefs.edit().putBoolean("already_del_month", enabled).apply();
    }

    /**
     * Defaults to false, so the slides count as not shown on first run.
     */
    public boolean isSlideShown() {
        return this.prefs.getBoolean("slide_shown", false);
    }

    public void setSlideShown(boolean shown) {
        this.prefs.edit().putBoolean("slide_shown", shown).apply();
    }

    public void setDeleteOlderData(boolean deletedata2) {
        this.prefs.edit().putBoolean("Delete_Older_Data", deletedata2).apply();
    }

    public Boolean getRemoveAds() {
        return this.prefs.getBoolean("remove_ads", false);
    }

    public void setRemoveAds(Boolean removeAds) {
        SharedPreferences.Editor editor = this.prefs.edit();
        // booleanValue() throws NullPointerException if removeAds is null.
        editor.putBoolean("remove_ads", removeAds.booleanValue());
        editor.apply();
    }

    public boolean isImoKey() {
        return this.prefs.getBoolean("Imo_Key", true);
    }

    public boolean isImoChatKey() {
        return this.prefs.getBoolean("Imo_ChatKey", true);
    }

    public boolean isMessengerKey() {
        return this.prefs.getBoolean("Messenger_Key", true);
    }

    public boolean isMessengerChatKey() {
        return this.prefs.getBoolean("Messenger_ChatKey", true);
    }
}
