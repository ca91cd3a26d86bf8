/*
 * Prints a scripted session instead of asserting anything. The user opens the app, registers, gets
 * a new token, receives two pushes and then taps the second notification. Requests reach the back
 * end from the SDK's background work, so after each step printRequests waits for the number of
 * back-end lines that step should cause. push prints what the notification manager shows.
 */
package com.renvitia.wreckem;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import net.obrovia.pushnotificationsdk.MyFirebaseMessagingService;
import net.obrovia.pushnotificationsdk.PushNotificationService;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs the app as a user would, with Robolectric as the device and MockWebServer as the back end
 * on the port of the settings. The back end refuses the first event once, so that it is stored
 * and sent again when the app is next opened.
 */
@RunWith(RobolectricTestRunner.class)
public class AppExample {
    /** What the back end received and answered, in order, logged as it answers. */
    private final BlockingQueue<String> received = new LinkedBlockingQueue<>();
    /**
     * Flips to true with the first 503, so only the first /events request is refused; here that is
     * the first push's RECEIVED event, which the later tap makes the app send again.
     */
    private boolean refused;

    @Test
    public void run() throws Exception {
        // The app's launcher icon is served as the pushed picture, so the printed picture size is
        // that icon's.
        byte[] picture = Files.readAllBytes(Paths.get("src/main/res/drawable/ic_launcher.png"));
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().equals("/picture.png")) {
                    received.add("back end got GET /picture.png -> answered 200");
                    return new MockResponse().setBody(new Buffer().write(picture));
                }
                // For example, the first POST /events gets 503 and sets refused; the second push's
                // event then gets 200, as do all /register requests.
                int code = request.getPath().equals("/events") && !refused ? 503 : 200;
                refused |= code == 503;
                received.add("back end got " + request.getMethod() + " " + request.getPath() + " "
                        + request.getBody().readUtf8() + " -> answered " + code);
                return new MockResponse().setResponseCode(code);
            }
        });
        server.start(8765);
        try {
            System.out.println("== The user opens the app");
            Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            System.out.println("== The app registers its user, then its token changes");
            PushNotificationService.getInstance(activity).registerUser("user-42", "en_US");
            PushNotificationService.getInstance(activity).refreshToken("refreshed-token");
            // Registering and refreshing the token each post to the register endpoint, hence two
            // lines.
            printRequests(2);
            System.out.println("== FCM delivers a push with a picture");
            push("notificationId", "n-1", "title", "Wreck'em", "body", "A new level is out",
                    "mediaUrl", server.url("/picture.png").toString());
            // The picture download and the refused RECEIVED event.
            printRequests(2);
            System.out.println("== FCM delivers a second push");
            Notification second = push("notificationId", "n-2", "title", "Wreck'em", "body", "Your friend beat your score");
            printRequests(1);
            System.out.println("== The user taps the second notification");
            // The saved intent of the content PendingIntent carries notificationId n-2, so this
            // launch sends OPENED and then resends n-1's stored event, the two lines awaited next.
            Robolectric.buildActivity(MainActivity.class, shadowOf(second.contentIntent).getSavedIntent()).setup();
            printRequests(2);
        } finally {
            server.shutdown();
        }
    }

    /**
     * Builds FCM's delivery intent from alternating key and value arguments and runs it through
     * the messaging service. It returns the shown notification whose content intent carries the
     * pushed notificationId; earlier notifications stay in the manager, so the id picks out the
     * new one.
     */
    private Notification push(String... extras) {
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT");
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        // startCommand with flags 0 and start id 1 is what turns the intent into one
        // onMessageReceived call.
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class, intent)
                .create().startCommand(0, 1).get();
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = null;
        Intent opens = null;
        for (Notification shown : shadowOf(manager).getAllNotifications()) {
            Intent shownOpens = shadowOf(shown.contentIntent).getSavedIntent();
            if (shownOpens.getStringExtra("notificationId").equals(intent.getStringExtra("notificationId"))) {
                notification = shown;
                opens = shownOpens;
            }
        }
        // Null when the push had no mediaUrl, and then printed as none.
        Bitmap picture = (Bitmap) notification.extras.get(Notification.EXTRA_PICTURE);
        System.out.println(shadowOf(manager).size() + " on screen; notification shown on channel " + notification.getChannelId()
                + ": title=\"" + notification.extras.getString(Notification.EXTRA_TITLE)
                + "\" text=\"" + notification.extras.getString(Notification.EXTRA_TEXT)
                + "\" picture=" + (picture == null ? "none" : picture.getWidth() + "x" + picture.getHeight())
                + " opens " + opens.getComponent().getShortClassName()
                + " with notificationId=" + opens.getStringExtra("notificationId"));
        return notification;
    }

    private void printRequests(int count) throws InterruptedException {
        for (int i = 0; i < count; i++) {
            // Waits up to ten seconds per line and prints a placeholder instead of failing, so a
            // request that never comes shows in the output.
            String line = received.poll(10, TimeUnit.SECONDS);
            System.out.println(line == null ? "back end: no request came" : line);
        }
    }
}
