// Stand-in for the Flybits SDK, which is not served: answers from the stand-in FlybitsConcierge's session.
package com.flybits.commons.library.api

import android.content.Context
import com.flybits.commons.library.api.results.callbacks.ConnectionResultCallback
import com.flybits.concierge.FlybitsConcierge

object FlybitsManager {

    fun isConnected(context: Context, checkServer: Boolean, callback: ConnectionResultCallback) {
        if (FlybitsConcierge.with(context).isSessionOpen) callback.onConnected() else callback.notConnected()
    }
}
