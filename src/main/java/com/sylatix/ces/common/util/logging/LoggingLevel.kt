/*
 * Order matters: Logger compares levels by position, so NONE silences everything.
 */
package com.sylatix.ces.common.util.logging

/**
 * Logging levels, from the most to the least verbose.
 */
enum class LoggingLevel {
    VERBOSE, DEBUG, INFO, WARN, ERROR, NONE
}
