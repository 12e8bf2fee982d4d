/*
 * Robolectric tests for the Firebase messaging service. check builds a RemoteMessage from key and
 * value pairs, delivers it, and then compares the title, text, channel and content-intent data URI
 * of the newest active notification. The messages use either plain data keys or gcm.n.*
 * notification keys. Together they cover a body plus a package id, a body holding text and package
 * joined by "::", a url that overrides the store link, and a message with no id.
 */
package com.zendazo.rutodesu.services;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import com.google.firebase.messaging.RemoteMessage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {
    private static final String STORE = "https://play.google.com/store/apps/details?id=";
    private MyFirebaseMessagingService service =
            Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
    private final NotificationManager manager =
            RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);

    // The id counter is shared by every instance of the service, so the newest id is the highest.
    private void check(String title, String text, String uri, String... pairs) {
        Bundle b = new Bundle();
        // pairs must alternate key then value.
        for (int i = 0; i < pairs.length; i += 2) b.putString(pairs[i], pairs[i + 1]);
        service.onMessageReceived(new RemoteMessage(b));
        StatusBarNotification newest = null;
        for (StatusBarNotification s : manager.getActiveNotifications())
            if (newest == null || s.getId() > newest.getId()) newest = s;
        Notification n = newest.getNotification();
        assertEquals(title, n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(text, n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("rutodesu_default_channel", n.getChannelId());
        // The shadow exposes the intent saved inside the PendingIntent, and its data string is the
        // link the notification opens.
        assertEquals(uri, shadowOf(n.contentIntent).getSavedIntent().getDataString());
    }

    @Test
    public void dataMessageLinksToStorePageOfId() {
        // Without a title key the default title is used, and the id "a.b" is appended to the store
        // prefix.
        check("Rutodesu", "Hi", STORE + "a.b", "body", "Hi", "id", "a.b");
        assertNotNull(manager.getNotificationChannel("rutodesu_default_channel"));
    }

    @Test
    public void notificationMessageSplitsTextAndPackage() {
        // The body "Hello::c.d" is split at "::" into the text "Hello" and the package "c.d" used
        // in the link.
        check("T", "Hello", STORE + "c.d",
                "gcm.n.e", "1", "gcm.n.title", "T", "gcm.n.body", "Hello::c.d");
    }

    @Test
    public void urlWinsAndEachMessageGetsNewId() {
        // url takes precedence over any store link.
        check("T", "B", "https://x.org/", "body", "B", "title", "T", "url", "https://x.org/");
        // With no id at all, the link is the store prefix followed by a fixed term.
        check("Rutodesu", "C", STORE + "Sample+Developer", "gcm.n.e", "1", "gcm.n.body", "C");
        assertEquals(2, shadowOf(manager).size());
        // The system destroys the service after a message and creates a new one for the next.
        service.onDestroy();
        service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // The new instance continues the shared counter, so its message adds a third notification
        // instead of replacing an earlier one.
        check("Rutodesu", "D", STORE + "Sample+Developer", "body", "D");
        assertEquals(3, shadowOf(manager).size());
    }
}
