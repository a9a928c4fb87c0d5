package T;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import app.deleted.media.SettingsStore;

import java.util.Locale;

/**
 * Launch settings in the file "unseen_shared_pref": the chosen language ("onlogs_language_key").
 * The premium state is the remove-ads flag of SettingsStore.
 */
public class PrefsHelper {
    public final Context context;
    public SharedPreferences preferences;

    public PrefsHelper(Context context, int id) {
        this.context = context;
        this.preferences = context.getSharedPreferences("unseen_shared_pref", Context.MODE_PRIVATE);
    }

    /**
     * True until a language has been chosen.
     */
    public boolean isFirstLaunch() {
        return preferences.getString("onlogs_language_key", "").isEmpty();
    }

    public boolean isPremium() {
        return new SettingsStore(context).getRemoveAds();
    }

    /**
     * Makes the language the default locale and the locale of the context's resources. An empty
     * code changes nothing.
     */
    public static void setLanguage(Context context, String code) {
        if (code == null || code.isEmpty()) {
            return;
        }
        Locale locale = new Locale(code);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }
}
