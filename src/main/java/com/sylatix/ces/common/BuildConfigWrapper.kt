/*
 * Holds a settable debug flag that starts false.
 */
package com.sylatix.ces.common

/**
 * Build facts that the library reads. There are no build types here, so debug is a plain flag.
 */
object BuildConfigWrapper {
    var isDebug = false
}
