/*
 * Maps each library logging level one to one onto a Flybits verbosity. The when is exhaustive over
 * the enum, so a new LoggingLevel does not compile until it is mapped here.
 */
package com.sylatix.ces.core.data.converter

import com.flybits.commons.library.logging.VerbosityLevel
import com.sylatix.ces.common.util.logging.LoggingLevel

/**
 * Gives the Flybits verbosity of the same reach as the library's logging level.
 */
fun convertToFlybitsLoggingLevel(loggingLevel: LoggingLevel): VerbosityLevel = when (loggingLevel) {
    // Only the most verbose level changes its name.
    LoggingLevel.VERBOSE -> VerbosityLevel.ALL
    LoggingLevel.DEBUG -> VerbosityLevel.DEBUG
    LoggingLevel.INFO -> VerbosityLevel.INFO
    LoggingLevel.WARN -> VerbosityLevel.WARN
    LoggingLevel.ERROR -> VerbosityLevel.ERROR
    LoggingLevel.NONE -> VerbosityLevel.NONE
}
