/*
 * Turns incoming push payloads into system notifications. onNewRemoteMessage dispatches on the
 * payload's runtime type. A DisplayablePush goes through showNotification, which asks the
 * concierge held by the library's session manager for an intent, wraps it in a PendingIntent and
 * posts a notification using the session's channel and icon. A RemoteMessage is only logged, and
 * any other Parcelable is logged as unrecognized.
 */
package app.push

import android.app.PendingIntent
import android.content.Context
import android.os.Parcelable
import android.util.Log

import androidx.core.app.NotificationManagerCompat

import com.flybits.android.push.models.newPush.DisplayablePush
import com.flybits.concierge.ConciergeFragment.MenuType.MENU_TYPE_APP_BAR
import com.flybits.concierge.DisplayConfiguration
import com.flybits.concierge.enums.ShowMode
import com.google.firebase.messaging.RemoteMessage
import com.sylatix.ces.common.base.CesLibrary
import com.sylatix.ces.common.notification.PushManager
import com.sylatix.ces.common.util.logging.Logger
import com.sylatix.ces.core.notification.NotificationFactory

import concierge.session.ConciergeSessionManager

class NotificationPushManager(applicationContext: Context) : PushManager {

    val tag = NotificationPushManager::class.java.simpleName
    /**
     * Kept for both the PendingIntent and NotificationManagerCompat, so passing an application
     * context avoids tying them to a short-lived component.
     */
    val context = applicationContext

    override fun onNewRemoteMessage(remoteMessage: Parcelable) {
        Logger.d(tag, "onNewRemoteMessage, of a remote: $remoteMessage")
        when (remoteMessage) {
            is DisplayablePush -> showNotification(remoteMessage)
            is RemoteMessage -> showRemoteMessageNotification(remoteMessage)
            else -> Logger.d(tag, "onNewRemoteMessage, cannot recognize remote message: $remoteMessage")
        }
    }

    private fun showNotification(push: DisplayablePush) {
        // The cast throws ClassCastException when the library's session manager is of another
        // type, so this path requires a ConciergeSessionManager.
        val sessionManager = CesLibrary.getSessionManager() as ConciergeSessionManager
        // Prefer an external display; fall back to a new activity when no intent is available
        val showPushIntent = sessionManager.flybitsConcierge.getShowPushIntent(
            DisplayConfiguration(MENU_TYPE_APP_BAR, ShowMode.EXTERNAL, true),
            push
        ) ?: sessionManager.flybitsConcierge.getShowPushIntent(
            DisplayConfiguration(MENU_TYPE_APP_BAR, ShowMode.NEW_ACTIVITY, true),
            push
        )
        // Reached only when both display modes returned null, and then no notification is posted.
        if (showPushIntent == null) {
            Log.w(tag, "showNotification, cannot build a PendingIntent with the null Intent")
            return
        }
        // The request code comes from the push id, so each push keeps its own PendingIntent.
        // FLAG_UPDATE_CURRENT refreshes the extras when the same push arrives again; Android 12
        // and later require FLAG_IMMUTABLE or FLAG_MUTABLE.
        val pendingIntent = PendingIntent.getActivity(
            context,
            push.id.hashCode(),
            showPushIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
        // A null title or message is shown as an empty string.
        val notification = NotificationFactory.getDefaultNotification(
            context,
            push.title ?: "",
            push.message ?: "",
            pendingIntent,
            sessionManager.sessionConfiguration.notificationChannelId,
            sessionManager.sessionConfiguration.notificationIconId
        )
        // The notification id matches the request code, so a repeated push with the same id
        // replaces its earlier notification instead of adding a second one.
        NotificationManagerCompat.from(context).apply {
            notify(push.id.hashCode(), notification)
        }
    }

    /**
     * Only logs, so nothing is displayed for a plain RemoteMessage.
     */
    private fun showRemoteMessageNotification(remoteMessage: RemoteMessage) {
        Logger.d(tag, "showNotification, show RemoteMessage: $remoteMessage")
    }
}
