package net.obrovia.pushnotificationsdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Objects;

/**
 * Turns data-message pushes into system notifications and reports each one as RECEIVED.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "ContentValues";
    private final String NOTIFICATION_CHANNEL_ID = "firebase";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());
        // Only the data payload produces a notification; a notification-only payload is just
        // logged below.
        if (remoteMessage.getData() != null && remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
            String str = remoteMessage.getData().get("title");
            String str2 = remoteMessage.getData().get("body");
            String str3 = remoteMessage.getData().get("mediaUrl");
            String str4 = remoteMessage.getData().get("notificationId");
            // A message needs a notificationId and at least one of title, body or mediaUrl;
            // otherwise it is dropped without being tracked.
            if ((str == null && str2 == null && str3 == null) || str4 == null) {
                return;
            }
            showNotification(str, str2, str3, str4);
            // Tracking is queued after the notification is posted and runs on the service's single
            // background thread.
            PushNotificationService.getInstance(getApplicationContext()).trackNotification(str4, EventType.RECEIVED);
        }
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }

    /**
     * str is the title, str2 the body, str3 a media URL and str4 the notification id; a null field
     * is left off the notification.
     */
    protected void showNotification(String str, String str2, String str3, String str4) {
        Notification.Builder builder;
        Log.d(TAG, "Showing notification with values: " + str + " " + str2 + " " + str3);
        // From API 26 a channel is required; the "firebase" channel is created on first use and
        // reused afterwards.
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager notificationManager = (NotificationManager) getSystemService("notification");
            NotificationChannel notificationChannel = notificationManager.getNotificationChannel("firebase");
            if (notificationChannel == null) {
                notificationChannel = new NotificationChannel("firebase", "Firebase Push Notifications", 3);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            builder = new Notification.Builder(getApplicationContext(), notificationChannel.getId());
        } else {
            builder = new Notification.Builder(getApplicationContext());
        }
        builder.setSmallIcon(getApplicationIconId());
        if (str != null) {
            builder.setContentTitle(str);
        }
        if (str2 != null) {
            builder.setContentText(str2);
        }
        if (str3 != null) {
            // The download runs on the calling thread; if it fails or the image cannot be decoded,
            // the notification is shown without a big picture.
            Bitmap bitmapFromURL = getBitmapFromURL(str3);
            if (bitmapFromURL != null) {
                builder.setStyle(new Notification.BigPictureStyle().bigPicture(bitmapFromURL));
            }
        }
        Intent launchIntentForPackage = getPackageManager().getLaunchIntentForPackage(getApplicationContext().getPackageName());
        launchIntentForPackage.addFlags(67108864);
        if (str4 != null) {
            // initialize() tracks an OPENED event when its bundle carries this key.
            launchIntentForPackage.putExtra("notificationId", str4);
        }
        builder.setContentIntent(PendingIntent.getActivity(this, Objects.hashCode(str4), launchIntentForPackage, 1073741824 | 134217728));
        builder.setAutoCancel(true);
        ((NotificationManager) getSystemService("notification")).notify(Objects.hashCode(str4), builder.build());
        Log.d(TAG, "Finished showing notification with values: " + str + " " + str2 + " " + str3);
    }

    /**
     * Returns null on an IOException; decodeStream also yields null for data that is not an image.
     */
    protected Bitmap getBitmapFromURL(String str) {
        HttpURLConnection httpURLConnection = null;
        try {
            httpURLConnection = (HttpURLConnection) new URL(str).openConnection();
            httpURLConnection.setDoInput(true);
            httpURLConnection.connect();
            try (InputStream inputStream = httpURLConnection.getInputStream()) {
                return BitmapFactory.decodeStream(inputStream);
            }
        } catch (IOException e) {
            Log.e(TAG, "Could not download rich media attachment for push notification.", e);
            return null;
        } finally {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
    }

    /**
     * The app's own icon doubles as the small notification icon.
     */
    private int getApplicationIconId() {
        ApplicationInfo applicationInfo;
        String packageName = getApplicationContext().getPackageName();
        try {
            applicationInfo = getApplicationContext().getPackageManager().getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            applicationInfo = null;
        }
        return applicationInfo.icon;
    }
}
