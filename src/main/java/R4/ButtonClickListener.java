package R4;

import android.content.Intent;
import android.view.View;

import com.lorretro.Unseen.NoLastSeen.Activities.SlideScreenActivity;
import com.lorretro.Unseen.NoLastSeen.Activities.SplashActivity;
import com.lorretro.Unseen.NoLastSeen.Activities.UnseenLanguageActivity;

import T.PrefsHelper;

import T4.LanguageAdapter;

/**
 * Button clicks of the launch flow. id 5: the splash start button opens the next screen and
 * closes the splash. id 6: the language done button stores and applies the selected language,
 * then on first launch goes on to the slides, and closes the list.
 */
public class ButtonClickListener implements View.OnClickListener {
    public final int id;
    public final Object host;

    public ButtonClickListener(int id, Object host) {
        this.id = id;
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        switch (id) {
            case 5: {
                SplashActivity activity = (SplashActivity) host;
                SplashActivity.openNextScreen(activity);
                activity.finished = true;
                activity.finish();
                break;
            }
            case 6: {
                UnseenLanguageActivity activity = (UnseenLanguageActivity) host;
                String code = ((LanguageAdapter) activity.languageList.getAdapter()).selectedCode;
                // Read before the language is stored, which ends the first launch.
                boolean firstLaunch = activity.appSettings.isFirstLaunch();
                activity.appSettings.preferences.edit()
                        .putString("onlogs_language_key", code).apply();
                PrefsHelper.setLanguage(activity, code);
                if (firstLaunch) {
                    activity.startActivity(new Intent(activity.getBaseContext(), SlideScreenActivity.class));
                }
                activity.finish();
                break;
            }
        }
    }
}
