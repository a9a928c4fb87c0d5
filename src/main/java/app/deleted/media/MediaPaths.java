package app.deleted.media;

import android.net.Uri;
import android.os.Environment;

import java.io.File;

public class MediaPaths {

    /**
     * Starts false, and mediaUri starts null; nothing in this class sets either.
     */
    public static boolean mediaReady = false;

    public static Uri mediaUri;

    static {
        // WhatsApp images folder; the File itself is not kept
        new File(Environment.getExternalStorageDirectory() + File.separator + "/WhatsApp/Media/WhatsApp Images");
    }

}
