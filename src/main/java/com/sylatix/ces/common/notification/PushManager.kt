/*
 * Takes a remote message as any Parcelable, so hosts can pass payloads of different types.
 */
package com.sylatix.ces.common.notification

import android.os.Parcelable

/**
 * Receives the remote messages that a host's messaging service gets.
 */
interface PushManager {
    fun onNewRemoteMessage(remoteMessage: Parcelable)
}
