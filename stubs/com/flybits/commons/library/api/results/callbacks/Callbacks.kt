// Stand-in for the Flybits SDK, which is not served: the result callbacks.
package com.flybits.commons.library.api.results.callbacks

import com.flybits.commons.library.exceptions.FlybitsException

interface BasicResultCallback {
    fun onSuccess()
    fun onException(e: FlybitsException)
}

interface ConnectionResultCallback {
    fun onConnected()
    fun notConnected()
    fun onException(e: FlybitsException)
}
