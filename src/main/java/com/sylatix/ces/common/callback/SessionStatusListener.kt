/*
 * Answer to a status check: started while a session is open, otherwise stopped.
 */
package com.sylatix.ces.common.callback

/**
 * Hears whether a session is open.
 */
interface SessionStatusListener {
    fun onStarted()
    fun onStopped()
}
