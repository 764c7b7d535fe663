/*
 * Builds, but does not post, a plain notification with a small icon, title, text and tap intent on
 * the given channel.
 */
package com.sylatix.ces.core.notification

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import androidx.annotation.DrawableRes
import androidx.core.app.NotificationCompat

/**
 * Builds the notifications that the library posts.
 */
object NotificationFactory {

    /**
     * The channel id goes to NotificationCompat as given, so on Android 8 and later the channel
     * must already exist for the notification to show.
     */
    fun getDefaultNotification(
        context: Context,
        title: String,
        message: String,
        pendingIntent: PendingIntent,
        channelId: String,
        @DrawableRes iconId: Int
    ): Notification = NotificationCompat.Builder(context, channelId)
        .setSmallIcon(iconId)
        .setContentTitle(title)
        .setContentText(message)
        .setContentIntent(pendingIntent)
        .build()
}
