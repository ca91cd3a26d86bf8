/*
 * Each test starts from a fresh service and a fresh back end and drives the SDK only through the
 * app's entry points: openApp, push, tap or the service's public calls. It then reads the back
 * end's requests one by one, in arrival order, with takeRequest. The dispatcher serves the icon as
 * an image and answers with 500 the events for ids in failingIds, so a test chooses which sends
 * fail by id. waitForService lets a test wait on the service's executor before reading
 * EventStorage directly.
 */
package net.obrovia.pushnotificationsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;
import com.renvitia.wreckem.MainActivity;
import com.renvitia.wreckem.R;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The SDK used through the app as it is joined: MainActivity, MyFirebaseMessagingService and
 * PushNotificationService, with MockWebServer as the back end on the port of the settings.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationSdkTest {
    /**
     * Matched with the quotes included, so id n-1 fails n-1's events but not n-10's, whose body
     * holds "n-10".
     */
    private final Set<String> failingIds = new HashSet<>();
    private Application app;
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        // The service keeps its first instance for the life of the class loader.
        Field instance = PushNotificationService.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The target is null because the field is static; clearing it keeps one test's service,
        // bound to an earlier application, from leaking into the next.
        instance.set(null, null);
        app = RuntimeEnvironment.getApplication();
        // Started here for every test; tearDown shuts down whichever server is current, including
        // one that a test restarted.
        startServer();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** Serves the icon as the picture; answers 500 to events of the ids in failingIds. */
    private void startServer() throws Exception {
        byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/ic_launcher.png"));
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().equals("/image.png")) {
                    return new MockResponse().setBody(new Buffer().write(png));
                }
                String body = request.getBody().clone().readUtf8();
                for (String id : failingIds) {
                    // Any body that mentions a failing id in quotes gets 500, whatever its path.
                    if (body.contains("\"" + id + "\"")) {
                        return new MockResponse().setResponseCode(500);
                    }
                }
                // A MockResponse left as built answers 200 with an empty body.
                return new MockResponse();
            }
        });
        // The same fixed port each time, so a server started again after a shutdown is reached at
        // the endpoints the app already saved.
        server.start(8765);
    }

    private void openApp(Intent intent) {
        Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    private void push(String... extras) {
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT");
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        // Start id 1 with no flags; the messaging stub turns the start into one onMessageReceived
        // call.
        Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** Taps the shown notification: starts the activity of its content intent. */
    private void tap(Notification notification) {
        openApp(shadowOf(notification.contentIntent).getSavedIntent());
    }

    private PushNotificationService service() {
        return PushNotificationService.getInstance(app);
    }

    private void waitForService() throws Exception {
        // Blocks until an empty task on the service's executor has run, and fails after five
        // seconds; tests call it after sends and before reading EventStorage.
        service().executorService.submit(() -> { }).get(5, TimeUnit.SECONDS);
    }

    private RecordedRequest next() throws InterruptedException {
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        // takeRequest returns null after five seconds, so a missing request fails here with a
        // message rather than as a null pointer later.
        assertNotNull("the back end got no request", request);
        return request;
    }

    private JSONObject nextJson(String path) throws Exception {
        RecordedRequest request = next();
        assertEquals(path, request.getPath());
        assertEquals("POST", request.getMethod());
        assertEquals("application/json", request.getHeader("Content-Type"));
        // A clone: the request is queued before it is dispatched, and the dispatcher reads the body too.
        return new JSONObject(request.getBody().clone().readUtf8());
    }

    private void assertEvent(String path, String notificationId, String eventType) throws Exception {
        JSONObject event = nextJson(path);
        assertEquals(notificationId, event.getString("notification_id"));
        assertEquals(eventType, event.getString("event_type"));
    }

    @Test
    public void pushShowsNotificationAndTracksReceived() throws Exception {
        // A null intent launches the activity with no extras, so no tapped notification is
        // tracked.
        openApp(null);
        push("notificationId", "n-1", "title", "Hello", "body", "World", "mediaUrl", server.url("/image.png").toString());

        // The image is fetched before the event is posted, so it is the first request.
        assertEquals("/image.png", next().getPath());
        assertEquals(1, notifications().size());
        Notification notification = notifications().get(0);
        assertEquals("firebase", notification.getChannelId());
        assertEquals("Hello", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("World", notification.extras.getString(Notification.EXTRA_TEXT));
        assertNotNull(notification.extras.get(Notification.EXTRA_PICTURE));
        assertEquals(R.drawable.ic_launcher, notification.getSmallIcon().getResId());
        Intent tapped = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tapped.getComponent().getClassName());
        assertEquals("n-1", tapped.getStringExtra("notificationId"));
        assertEvent("/events", "n-1", "RECEIVED");
    }

    @Test
    public void openingAnEarlierNotificationTracksItsOpenedAndResendsStoredEvents() throws Exception {
        // Before the app was ever opened no endpoint is saved, so both RECEIVED events are stored.
        push("notificationId", "n-100", "title", "First");
        push("notificationId", "n-201", "title", "Second");
        // Each push keeps its own notification, and each opens the app with its own id.
        assertEquals(2, notifications().size());
        for (Notification notification : notifications()) {
            if (notification.extras.getString(Notification.EXTRA_TITLE).equals("First")) {
                tap(notification);
            }
        }

        // The tapped notification's OPENED comes first, then the two stored RECEIVED events,
        // newest first.
        assertEvent("/events", "n-100", "OPENED");
        assertEvent("/events", "n-201", "RECEIVED");
        assertEvent("/events", "n-100", "RECEIVED");
        waitForService();
        // Both resent events were answered 200, so none stays stored.
        assertTrue(new EventStorage(app).retrieveFailedEvents().isEmpty());
    }

    @Test
    public void registerUserSendsTheDeviceToTheRegisterEndpoint() throws Exception {
        openApp(null);
        service().registerUser("user-1", "en_US");

        JSONObject registration = nextJson("/register");
        assertEquals("user-1", registration.getString("userId"));
        // The stubbed FirebaseInstanceId keeps one random token per process, so it matches what
        // the SDK sent.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), registration.getString("deviceToken"));
        assertEquals("ANDROID", registration.getString("deviceType"));
        assertEquals("en_US", registration.getString("locale"));
        assertEquals(TimeZone.getDefault().getID(), registration.getString("timezone"));
    }

    @Test
    public void refreshTokenRegistersAgainOnlyAfterRegisterUser() throws Exception {
        openApp(null);
        // Sent before any user is registered, so it causes no request; the first /register request
        // below is registerUser's, with the instance token.
        service().refreshToken("too-early");
        service().registerUser("user-1", "en_US");
        service().refreshToken("new-token");

        assertEquals(FirebaseInstanceId.getInstance().getToken(), nextJson("/register").getString("deviceToken"));
        JSONObject registration = nextJson("/register");
        assertEquals("new-token", registration.getString("deviceToken"));
        // The refreshed registration reuses the user id given to registerUser.
        assertEquals("user-1", registration.getString("userId"));
    }

    @Test
    public void trackNotificationSendsTheEventStampedInUtc() throws Exception {
        openApp(null);
        TimeZone deviceZone = TimeZone.getDefault();
        // A zone far from UTC shows that the timestamp ignores the default zone; the finally puts
        // the zone back so that later tests see the device's own.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
        // Rounded down to the whole second, as the timestamp has no milliseconds; for example,
        // 5678 ms becomes 5000.
        long before = System.currentTimeMillis() / 1000 * 1000;
        JSONObject event;
        try {
            service().trackNotification("n-5", EventType.OPENED);
            event = nextJson("/events");
        } finally {
            TimeZone.setDefault(deviceZone);
        }

        assertEquals("n-5", event.getString("notification_id"));
        assertEquals("ANDROID", event.getString("platform"));
        assertEquals("OPENED", event.getString("event_type"));
        String timestamp = event.getString("event_timestamp");
        assertTrue(timestamp, timestamp.matches("\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\dZ"));
        // Pattern X reads the trailing Z as UTC, giving back the instant that was sent.
        long at = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssX").parse(timestamp).getTime();
        assertTrue(timestamp, at >= before && at <= System.currentTimeMillis());
    }

    @Test
    public void pushesWithoutIdOrContentAreDroppedUntracked() throws Exception {
        openApp(null);
        // No notificationId, so the push is dropped.
        push("title", "No id");
        // An id but no title or body, so this push is dropped too.
        push("notificationId", "n-empty", "other", "x");
        // The marker must be the first event the back end sees, which proves that neither push
        // sent one.
        service().trackNotification("marker", EventType.OPENED);

        assertTrue(notifications().isEmpty());
        assertEvent("/events", "marker", "OPENED");
    }

    @Test
    public void failedEventsAreStoredAndRetriedAtTheNextStart() throws Exception {
        openApp(null);
        failingIds.add("refused");
        // failingIds makes the back end answer 500 to this event.
        service().trackNotification("refused", EventType.RECEIVED);
        assertEvent("/events", "refused", "RECEIVED");
        waitForService();
        // With the server down the next send cannot connect, a second kind of failure.
        server.shutdown();
        service().trackNotification("unreachable", EventType.OPENED);
        waitForService();

        // Newest first, and readable by a new storage as at the next start of the process.
        List<Event> stored = new EventStorage(app).retrieveFailedEvents();
        assertEquals(2, stored.size());
        assertEquals("unreachable", stored.get(0).getPayload().getString("notification_id"));
        assertEquals(EventType.OPENED, stored.get(0).getEventType());
        assertEquals("refused", stored.get(1).getPayload().getString("notification_id"));
        // The refused event has not been retried yet.
        assertEquals(0, stored.get(1).getRetryCount());

        startServer();
        // Opening the app again resends the stored events.
        openApp(null);
        assertEvent("/events", "unreachable", "OPENED");
        // refused is still in failingIds, so it fails again.
        assertEvent("/events", "refused", "RECEIVED");
        waitForService();
        stored = new EventStorage(app).retrieveFailedEvents();
        assertEquals(1, stored.size());
        assertEquals("refused", stored.get(0).getPayload().getString("notification_id"));
        // The failed retry is counted, so the event is kept with retryCount 1, while the one that
        // got through is removed.
        assertEquals(1, stored.get(0).getRetryCount());
    }
}
