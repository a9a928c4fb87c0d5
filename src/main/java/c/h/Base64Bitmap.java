package c.h;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

/**
 * Turns the Base64 picture text a row stores (ChatMessage.byteString, written by NotificationListener)
 * back into a Bitmap; null when there is none or it does not decode.
 */
public class Base64Bitmap {
    public static Bitmap decode(String str) {
        try {
            byte[] bytes = Base64.decode(str, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            return null;
        }
    }
}
