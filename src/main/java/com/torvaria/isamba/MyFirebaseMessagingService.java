/*
 * Turns push messages into notifications and keeps the latest push token. onNewToken stores the
 * token in the private preferences file "_" under "fcm_token", and the static getFcmToken reads it
 * back from the same file and key, so both names must change together. Each message becomes a
 * notification on the "Default" channel whose tap opens MainMenuActivity.
 */
package com.torvaria.isamba;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.torvaria.isamba.ui.mainmenu.MainMenuActivity;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
        Log.e("newToken", "new token received");

        // apply() writes in the background, so an immediate getFcmToken call in the same process
        // still sees the new value from the in-memory preferences.
        getSharedPreferences("_", MODE_PRIVATE).edit().putString("fcm_token", token).apply();
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // Only the "typePengajuan" data entry is logged; the title and body shown come from the
        // notification part of the message.
        Log.d("msg", "onMessageReceived: " + remoteMessage.getData().get("typePengajuan"));

        Intent intent = new Intent(this, MainMenuActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "Default")
                .setContentTitle(remoteMessage.getNotification().getTitle())
                .setContentText(remoteMessage.getNotification().getBody())
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        notificationBuilder.setSmallIcon(getNotificationIcon());

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from Android O; on older versions the builder's "Default" id is
        // ignored. Creating a channel that already exists does not reset its settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                    new NotificationChannel("Default", "Default channel", NotificationManager.IMPORTANCE_HIGH));
        }

        // The fixed id 0 means each new message replaces the one already shown rather than adding
        // another.
        notificationManager.notify(0, notificationBuilder.build());
    }

    /**
     * Returns "empty" until onNewToken has stored a token.
     */
    public static String getFcmToken(Context context) {
        return context.getSharedPreferences("_", MODE_PRIVATE).
                getString("fcm_token", "empty");
    }

    private int getNotificationIcon() {
        return R.drawable.ic_isamba_producticon_2;
    }
}
