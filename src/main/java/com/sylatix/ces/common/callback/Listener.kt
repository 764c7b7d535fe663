/*
 * Callback for one session call: success, or an error carrying the failure.
 */
package com.sylatix.ces.common.callback

/**
 * Hears the outcome of a session call.
 */
interface Listener {
    fun onSuccess()
    fun onError(error: Exception)
}
