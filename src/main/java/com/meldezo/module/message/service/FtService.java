package com.meldezo.module.message.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

/**
 * Bound service of the chat screen. While the camera or the gallery is open over the chat, it
 * holds a foreground notice so the process is kept while the screen is in the background.
 */
public class FtService extends Service {
    private static final int NOTICE_ID = 1001;
    private static final String CHANNEL_ID = "chat_media";

    private final IBinder binder = new LocalBinder();

    /** Hands the bound client this service. */
    public class LocalBinder extends Binder {
        public FtService getService() {
            return FtService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Shows the notice with this title and text; tapping it brings the calling screen back.
     */
    public void startForegroundNotice(Context context, String title, String text) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, title,
                    NotificationManager.IMPORTANCE_LOW));
        }
        Intent back = new Intent(context, context.getClass());
        back.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, back,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(getApplicationInfo().icon)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(contentIntent)
                .setOngoing(true)
                .build();
        startForeground(NOTICE_ID, notification);
    }

    /** Removes the notice and leaves the foreground. */
    public void stopForegroundNotice() {
        stopForeground(true);
    }
}
