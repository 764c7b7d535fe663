/*
 * Checks what the push manager posts. A displayable push becomes one notification on the
 * configured channel and icon, a repeated push id replaces its notification, and other payloads
 * post nothing.
 */
package com.sylatix.ces

import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import com.flybits.android.push.models.newPush.DisplayablePush
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PushTest {

    /**
     * A getter, so each read lists the notifications active at that moment, sorted by id for a
     * stable order.
     */
    private val posted
        get() = RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)!!
            .activeNotifications.sortedBy { it.id }

    @Test
    fun displayablePushIsPostedOnTheConfiguredChannel() {
        configureLibrary(android.R.drawable.ic_dialog_info).pushManager
            .onNewRemoteMessage(DisplayablePush("push-1", "Offer", "Ten percent off"))

        val notification = posted.single()
        // The notification id is expected to be the hash of the push id, which is what lets a
        // repeated push replace the earlier notification.
        assertEquals("push-1".hashCode(), notification.id)
        assertEquals("channel", notification.notification.channelId)
        assertEquals(android.R.drawable.ic_dialog_info, notification.notification.smallIcon.resId)
        assertEquals("Offer", notification.notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Ten percent off", notification.notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // The tap intent is expected to be created immutable.
        assertTrue(notification.notification.contentIntent.isImmutable)
    }

    @Test
    fun aRepeatedPushReplacesItsNotification() {
        val pushManager = configureLibrary(android.R.drawable.ic_dialog_info).pushManager

        pushManager.onNewRemoteMessage(DisplayablePush("push-1", "Offer", "first"))
        pushManager.onNewRemoteMessage(DisplayablePush("push-1", null, "again"))
        pushManager.onNewRemoteMessage(DisplayablePush("push-2", "Other", "second"))

        // Three pushes carrying two ids leave two notifications.
        assertEquals(setOf("push-1".hashCode(), "push-2".hashCode()), posted.map { it.id }.toSet())
        val repeated = posted.first { it.id == "push-1".hashCode() }.notification.extras
        // The second push for push-1 had a null title, which is expected to show as an empty
        // title, and its text replaced the first.
        assertEquals("", repeated.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("again", repeated.getCharSequence(Notification.EXTRA_TEXT).toString())
    }

    @Test
    fun remoteMessagesAndUnknownPayloadsAreOnlyLogged() {
        val pushManager = configureLibrary(android.R.drawable.ic_dialog_info).pushManager

        pushManager.onNewRemoteMessage(RemoteMessage.Builder("sender@example.com").setMessageId("m-1").build())
        pushManager.onNewRemoteMessage(Bundle())

        // Neither a Firebase RemoteMessage nor an empty Bundle is expected to post anything.
        assertEquals(emptyList<Any>(), posted)
    }
}
