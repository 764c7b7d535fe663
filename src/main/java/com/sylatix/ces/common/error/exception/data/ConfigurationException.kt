package com.sylatix.ces.common.error.exception.data

/**
 * Thrown when the library is not, or not correctly, configured.
 */
class ConfigurationException(message: String) : RuntimeException(message)
