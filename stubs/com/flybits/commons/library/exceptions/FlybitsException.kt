// Stand-in for the Flybits SDK, which is not served.
package com.flybits.commons.library.exceptions

open class FlybitsException(message: String?) : Exception(message)
