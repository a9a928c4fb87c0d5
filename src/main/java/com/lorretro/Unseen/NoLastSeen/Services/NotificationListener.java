package com.lorretro.Unseen.NoLastSeen.Services;

import android.app.Notification;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.util.Base64;

import app.data.user.dao.ChatMessage;
import app.deleted.media.MessageViewModel;
import app.deleted.media.SettingsStore;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Stores each chat notification of WhatsApp (1), Messenger (2), Instagram (3) and Imo (4) as one row
 * of user_table, while the switch "App_Key" and that app's switch are on. A row's name is its title,
 * and its counter is the chat's unread count, kept the same on every row of the chat.
 */
public class NotificationListener extends NotificationListenerService {
    public SettingsStore preferences;
    public MessageViewModel messageViewModel;

    @Override
    public void onCreate() {
        super.onCreate();
        preferences = new SettingsStore(this);
        messageViewModel = new MessageViewModel(getApplication());
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        int type = getPackType(sbn.getPackageName());
        if (type == 0 || !preferences.isAppKey() || !isAppOn(type)) {
            return;
        }
        Notification notification = sbn.getNotification();
        if ((notification.flags & Notification.FLAG_GROUP_SUMMARY) != 0) {
            return;
        }
        CharSequence title = notification.extras.getCharSequence(Notification.EXTRA_TITLE);
        CharSequence text = notification.extras.getCharSequence(Notification.EXTRA_TEXT);
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(text)) {
            return;
        }
        ChatMessage message = new ChatMessage();
        message.packtext = sbn.getPackageName();
        message.titletext = title.toString();
        message.messagetext = text.toString();
        message.name = message.titletext;
        if (isRepost(message)) {
            return;
        }
        message.byteString = getIconString(notification);
        // ASCII digits whatever the language, as StartupApp's monthly cutoff
        message.datetime = new SimpleDateFormat("yyyy MM dd, HH:mm:ss", Locale.US).format(new Date(sbn.getPostTime()));
        message.counter = messageViewModel.countMatching(message.name) + 1;
        message.packType = type;
        messageViewModel.insert(message);
        // puts the new count on every row of the chat
        messageViewModel.delete(message);
    }

    public static int getPackType(String packageName) {
        switch (packageName) {
            case "com.whatsapp":
                return 1;
            case "com.facebook.orca":
                return 2;
            case "com.instagram.android":
                return 3;
            case "com.imo.android.imoim":
                return 4;
            default:
                return 0;
        }
    }

    public boolean isAppOn(int type) {
        if (type == 1) {
            return preferences.isWappKey();
        }
        if (type == 2) {
            return preferences.isMessengerKey();
        }
        if (type == 3) {
            return preferences.isInstaKey();
        }
        return preferences.isImoKey();
    }

    // The apps post a chat again with the text already shown; only the chat's last stored text counts.
    public boolean isRepost(ChatMessage message) {
        if (!messageViewModel.hasTitle(message.titletext)) {
            return false;
        }
        String lastText = null;
        for (ChatMessage row : messageViewModel.getMessages()) {
            if (message.titletext.equals(row.titletext)) {
                lastText = row.messagetext;
            }
        }
        return message.messagetext.equals(lastText);
    }

    // The sender's picture as Base64 PNG text, read back by c.h.Base64Bitmap.decode; null when there is none.
    public String getIconString(Notification notification) {
        Icon icon = notification.getLargeIcon();
        Drawable drawable = icon == null ? null : icon.loadDrawable(this);
        if (drawable == null) {
            return null;
        }
        Bitmap bitmap;
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()), Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
            drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            drawable.draw(new Canvas(bitmap));
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
    }
}
