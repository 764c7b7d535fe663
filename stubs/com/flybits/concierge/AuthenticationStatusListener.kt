// Stand-in for the Flybits SDK, which is not served.
package com.flybits.concierge

import com.flybits.commons.library.exceptions.FlybitsException

interface AuthenticationStatusListener {
    fun onAuthenticationStarted()
    fun onAuthenticated()
    fun onAuthenticationError(e: FlybitsException?)
}
