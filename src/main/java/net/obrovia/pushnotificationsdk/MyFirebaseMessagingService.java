/*
 * Turns incoming Firebase Cloud Messaging data messages into system notifications and reports each
 * one shown as a RECEIVED event through the shared PushNotificationService. The data payload
 * supplies title, body, an optional image URL and a notificationId. The image is downloaded and
 * decoded inline before the notification is built. The hash of notificationId serves as both the
 * notification id and the PendingIntent request code. Tapping the notification opens the app's
 * launch activity with notificationId as an extra.
 */
package net.obrovia.pushnotificationsdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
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

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    /**
     * Tag used for every log line written by this class.
     */
    private static final String TAG = "ContentValues";
    /**
     * Fixed channel id, so the channel is created once and found on later messages.
     */
    private final String NOTIFICATION_CHANNEL_ID = "firebase";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());
        // Only the data payload drives a notification; a notification payload is just logged
        // below.
        if (remoteMessage.getData() != null && remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
            String title = remoteMessage.getData().get("title");
            String body = remoteMessage.getData().get("body");
            String mediaUrl = remoteMessage.getData().get("mediaUrl");
            String notificationId = remoteMessage.getData().get("notificationId");
            // A message needs a notificationId plus at least one of title, body or mediaUrl; e.g.
            // title and id alone is shown, while all three fields without an id is dropped
            // untracked.
            if ((title == null && body == null && mediaUrl == null) || notificationId == null) {
                return;
            }
            // Tracking is only queued on the service's executor, so it does not wait on the
            // network here.
            showNotification(title, body, mediaUrl, notificationId);
            PushNotificationService.getInstance(getApplicationContext()).trackNotification(notificationId, EventType.RECEIVED);
        }
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }

    /**
     * A null field is left off the notification.
     */
    protected void showNotification(String title, String body, String mediaUrl, String notificationId) {
        Notification.Builder builder;
        Log.d(TAG, "Showing notification with values: " + title + " " + body + " " + mediaUrl);
        // From Android O a channel is required; lookup by id means creation happens only when the
        // channel is absent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationChannel notificationChannel = notificationManager.getNotificationChannel(NOTIFICATION_CHANNEL_ID);
            if (notificationChannel == null) {
                notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "Firebase Push Notifications", NotificationManager.IMPORTANCE_DEFAULT);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            builder = new Notification.Builder(getApplicationContext(), notificationChannel.getId());
        } else {
            builder = new Notification.Builder(getApplicationContext());
        }
        // The small icon is the application's own icon resource.
        builder.setSmallIcon(getApplicationIconId());
        if (title != null) {
            builder.setContentTitle(title);
        }
        if (body != null) {
            builder.setContentText(body);
        }
        // The image is fetched synchronously; a failed download or undecodable data yields null
        // and the notification is shown without the big picture.
        if (mediaUrl != null) {
            Bitmap bitmap = getBitmapFromURL(mediaUrl);
            if (bitmap != null) {
                builder.setStyle(new Notification.BigPictureStyle().bigPicture(bitmap));
            }
        }
        // CLEAR_TOP brings an existing launch activity to the front instead of stacking another
        // copy.
        Intent launchIntentForPackage = getPackageManager().getLaunchIntentForPackage(getApplicationContext().getPackageName());
        launchIntentForPackage.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (notificationId != null) {
            launchIntentForPackage.putExtra("notificationId", notificationId);
        }
        // The request code is Objects.hashCode(notificationId), which is 0 for null. ONE_SHOT
        // allows the intent to fire once, and UPDATE_CURRENT refreshes extras on a matching
        // earlier intent.
        builder.setContentIntent(PendingIntent.getActivity(this, Objects.hashCode(notificationId), launchIntentForPackage, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT));
        // Tapping the notification also dismisses it.
        builder.setAutoCancel(true);
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).notify(Objects.hashCode(notificationId), builder.build());
        Log.d(TAG, "Finished showing notification with values: " + title + " " + body + " " + mediaUrl);
    }

    /**
     * Returns the decoded image, or null when an IOException occurs or BitmapFactory cannot decode
     * the stream. The stream is closed by try-with-resources, and the connection is disconnected
     * in finally on every path.
     */
    protected Bitmap getBitmapFromURL(String imageUrl) {
        HttpURLConnection httpURLConnection = null;
        try {
            httpURLConnection = (HttpURLConnection) new URL(imageUrl).openConnection();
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
     * Reads the icon resource id from this package's ApplicationInfo, looked up with no extra
     * flags.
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
