/*
 * Click handler that closes its dialog and opens the system folder picker on the primary storage
 * volume, aimed at a voice-notes folder. The chosen folder comes back to VoiceNotesActivity's
 * onActivityResult under request code 6.
 */
package app.handlers;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.util.Log;
import android.view.View;

import com.lorretro.Unseen.NoLastSeen.Activities.VoiceNotesActivity;

import java.io.File;

public final class VoiceNotesAccessListener implements View.OnClickListener {
    public final VoiceNotesActivity activity;
    public final Dialog dialog;

    public VoiceNotesAccessListener(VoiceNotesActivity voiceNotesActivity, Dialog dialog) {
        this.activity = voiceNotesActivity;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        VoiceNotesActivity voiceNotesActivity = this.activity;
        Dialog dialog = this.dialog;
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String storageRoot = String.valueOf(Environment.getExternalStorageDirectory());
        String folderPath = "WhatsApp%2FMedia%2FWhatsApp Voice Notes";
        // The longer path under Android/media is preferred when that folder exists on storage,
        // otherwise the shorter default is kept; both encode each slash as %2F.
        if (new File(storageRoot + "/Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Voice Notes").exists()) {
            folderPath = "Android%2Fmedia%2Fcom.whatsapp%2FWhatsApp%2FMedia%2FWhatsApp Voice Notes";
        }
        Intent intent = null;
        if (Build.VERSION.SDK_INT >= 29) {
            intent = ((StorageManager) voiceNotesActivity.getSystemService("storage")).getPrimaryStorageVolume().createOpenDocumentTreeIntent();
        }
        String initialUri = intent.getParcelableExtra("android.provider.extra.INITIAL_URI").toString();
        Log.d("TAG", "INITIAL_URI scheme: " + initialUri);
        // Point the folder picker at the voice notes folder
        Uri uri = Uri.parse(initialUri.replace("/root/", "/document/") + "%3A" + folderPath);
        intent.putExtra("android.provider.extra.INITIAL_URI", uri);
        Log.d("lololo", "uri: " + uri.toString());
        try {
            // If no app can handle the picker, the exception is swallowed and the click does
            // nothing further.
            voiceNotesActivity.startActivityForResult(intent, 6);
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
