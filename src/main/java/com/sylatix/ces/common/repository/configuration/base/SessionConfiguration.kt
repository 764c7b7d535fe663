/*
 * Carries the project id and the notification channel and icon, and makes the SessionManager that
 * CesLibrary.configure keeps.
 */
package com.sylatix.ces.common.repository.configuration.base

import android.content.Context
import com.sylatix.ces.common.data.SessionManager

/**
 * Settings of a session, and the session manager made from them.
 */
interface SessionConfiguration {
    var notificationIconId: Int
    var projectId: String
    var notificationChannelId: String

    fun getSessionManager(context: Context): SessionManager
}
