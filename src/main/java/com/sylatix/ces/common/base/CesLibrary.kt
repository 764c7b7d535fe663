/*
 * Holds the one session manager of the process. configure asks the given configuration to make the
 * manager from the application context, and later calls read it back. Any call that needs the
 * manager must come after configure, or it throws a ConfigurationException. Calling configure
 * again replaces the manager kept before.
 */
package com.sylatix.ces.common.base

import android.content.Context
import com.sylatix.ces.common.data.SessionManager
import com.sylatix.ces.common.error.exception.data.ConfigurationException
import com.sylatix.ces.common.repository.configuration.base.SessionConfiguration

/**
 * Entry point of the library: a host app configures it once with its session configuration and
 * then reaches the session manager through it.
 */
object CesLibrary {

    private var sessionManager: SessionManager? = null

    /**
     * Starts the library with the given configuration, keeping the session manager it makes.
     */
    fun configure(context: Context, sessionConfiguration: SessionConfiguration) {
        sessionManager = sessionConfiguration.getSessionManager(context.applicationContext)
    }

    /**
     * @throws ConfigurationException if the library was not configured
     */
    fun getSessionManager(): SessionManager {
        validateConfiguration()
        // The !! cannot fail here, because validateConfiguration has just thrown if the field was
        // null.
        return sessionManager!!
    }

    /**
     * @throws ConfigurationException if the library was not configured
     */
    fun validateConfiguration() {
        if (sessionManager == null) throw ConfigurationException("CesLibrary is not configured: call CesLibrary.configure first")
    }
}
