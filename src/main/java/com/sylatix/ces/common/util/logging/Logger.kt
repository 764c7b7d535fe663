/*
 * Filters messages by enum order: a call writes only when level is at or below the call's own
 * level. With the default INFO, d is skipped while i and e are written. With WARN, only e writes,
 * and NONE, being last, silences every call.
 */
package com.sylatix.ces.common.util.logging

import android.util.Log

/**
 * The library's logger: writes through android.util.Log what is at or above its level.
 */
object Logger {

    /**
     * The lowest level that is written.
     */
    var level = LoggingLevel.INFO

    fun getLoggerLevel(): LoggingLevel = level

    fun d(tag: String, message: String) {
        if (level <= LoggingLevel.DEBUG) Log.d(tag, message)
    }

    fun i(tag: String, message: String) {
        if (level <= LoggingLevel.INFO) Log.i(tag, message)
    }

    fun e(tag: String, message: String) {
        if (level <= LoggingLevel.ERROR) Log.e(tag, message)
    }

    fun e(tag: String, message: String, throwable: Throwable) {
        if (level <= LoggingLevel.ERROR) Log.e(tag, message, throwable)
    }
}
