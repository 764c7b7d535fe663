package com.sylatix.ces.common.repository.configuration

import android.annotation.SuppressLint
import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.XmlRes
import com.sylatix.ces.common.data.SessionManager
import com.sylatix.ces.common.error.exception.data.ConfigurationException
import com.sylatix.ces.common.repository.configuration.base.SessionConfiguration
import com.sylatix.ces.common.util.logging.Logger
import concierge.session.ConciergeSessionManager

/**
 * Configuration class holding the settings of a concierge session.
 */
class ConciergeSessionConfiguration : SessionConfiguration {

    /**
     * Tag for logging purposes.
     */
    private val tag: String =  ConciergeSessionConfiguration::class.java.simpleName

    /**
     * Resource Id for the concierge notification icon drawable.
     */
    @SuppressLint("InlinedApi")
    @DrawableRes
    override var notificationIconId = 0

    /**
     * Concierge Project id
     */
    override var projectId = "unspecified_project_id"

    /**
     * Notification channel id
     */
    override lateinit var notificationChannelId: String

    /**
     * Terms and Conditions URL for the concierge project
     */
    var termsAndConditionsUrl: String? = null

    /**
     * Privacy policy URL for the concierge project
     */
    var privacyPolicyUrl: String? = null

    /**
     * Time to upload context.
     */
    var timeToUploadContext: Long = 2

    /**
     * Gateway URL
     */
    var gatewayUrl: String? = null

    /**
     * Creates a new instance of the ConciergeSessionConfiguration with default values.
     */
    constructor()

    /**
     * Creates a new instance of the ConciergeSessionConfiguration.
     *
     * @param builder Builder instance for configuring the ConciergeSessionConfiguration
     */
    private constructor(builder: Builder) {
        // Logged before any field is copied; build() has already run validate() by the time this
        // runs.
        Logger.d(tag, "init -> Instance created with the project Id: ${builder.projectId}")
        this.notificationIconId = builder.notificationIconId
        this.projectId = builder.projectId
        // Reading the builder's lateinit cannot throw here, because this constructor is private
        // and reached only through build(), which first checks that the channel ID is set.
        this.notificationChannelId = builder.notificationChannelId
        this.termsAndConditionsUrl = builder.termsAndConditionsUrl
        this.privacyPolicyUrl = builder.privacyPolicyUrl
        this.timeToUploadContext = builder.timeToUploadContext
        this.gatewayUrl = builder.gatewayUrl
    }

    /**
     * Creates a new instance of the ConciergeSessionManager with the provided context.
     *
     * @param context Context instance used for interacting with the Android framework.
     * @return New instance of the ConciergeSessionManager.
     */
    override fun getSessionManager(context: Context): SessionManager {
        // Each call returns a new manager bound to this configuration; nothing is cached here.
        return ConciergeSessionManager(this, context)
    }

    /**
     * Builder class for creating instances of the [ConciergeSessionConfiguration].
     *
     * @see [ConciergeSessionConfiguration]
     */
    class Builder {

        /**
         * Resource Id for the concierge notification icon drawable.
         */
        @SuppressLint("InlinedApi")
        internal var notificationIconId: Int = 0

        /**
         * Concierge Project ID
         */
        internal var projectId: String = "unspecified_project_id"


        /**
         * Notification channel id
         */
        internal lateinit var notificationChannelId: String

        /**
         * Terms and Conditions URL for the concierge project
         */
        internal var termsAndConditionsUrl: String? = null

        /**
         * Privacy policy URL for the concierge project
         */
        internal var privacyPolicyUrl: String? = null

        /**
         * Time to upload context.
         */
        internal var timeToUploadContext: Long = 2

        /**
         * Gateway URL
         */
        internal var gatewayUrl: String? = null

        /**
         * Sets the notification icon for the [ConciergeSessionConfiguration].
         *
         * @param notificationIconId Resource ID of the notification icon.
         * @return Builder instance for method chaining.
         */
        fun setNotificationIconId(@DrawableRes notificationIconId: Int): Builder {
            // Left at 0 if never called; validate() does not check this value.
            this.notificationIconId = notificationIconId
            return this
        }

        /**
         * Sets the Concierge project ID for the [ConciergeSessionConfiguration].
         *
         * @param projectId Concierge project ID
         * @return Builder instance for method chaining.
         */
        fun setProjectID(projectId: String): Builder {
            // Replaces the "unspecified_project_id" default; no blank check is applied, unlike the
            // channel ID.
            this.projectId = projectId
            return this
        }


        /**
         * Sets the notification channel id for the [ConciergeSessionConfiguration].
         *
         * @param notificationChannelId notification channel id
         * @return Builder instance for method chaining.
         */
        fun setNotificationChannelId(notificationChannelId: String): Builder {
            // Required: build() throws ConfigurationException unless this is called with a
            // non-blank value.
            this.notificationChannelId = notificationChannelId
            return this
        }

        /**
         * Sets the Terms and Conditions URL for the [ConciergeSessionConfiguration].
         * @param termsAndConditionsUrl Terms and Conditions URL for the concierge project
         */
        fun setTermsAndConditionsUrl(termsAndConditionsUrl: String): Builder {
            this.termsAndConditionsUrl = termsAndConditionsUrl
            return this
        }

        /**
         * Sets the Privacy policy URL for the [ConciergeSessionConfiguration].
         * @param privacyPolicyUrl Privacy policy URL for the concierge project
         */
        fun setPrivacyPolicyUrl(privacyPolicyUrl: String): Builder {
            this.privacyPolicyUrl = privacyPolicyUrl
            return this
        }

        /**
         * Sets the Gateway URL for the [ConciergeSessionConfiguration].
         * @param gatewayUrl Gateway URL for the concierge project
         */
        fun setGatewayUrl(gatewayUrl: String): Builder {
            this.gatewayUrl = gatewayUrl
            return this
        }

        /**
         * Sets the time to upload context.
         * @param timeToUploadContext Time to upload context.
         */
        fun setTimeToUploadContext(timeToUploadContext: Long) : Builder {
            // No range check; zero or negative values are kept as given. The default is 2.
            this.timeToUploadContext = timeToUploadContext
            return this
        }

        /**
         * Sets the XML configuration for the [ConciergeSessionConfiguration].
         * @see [ConciergeSessionConfiguration]
         * @param config XML configuration for the concierge project
         */
        fun withXml(@XmlRes config: Int, context: Context): Builder {
            // Only the project ID, the three URLs and the upload time are taken from the XML, so
            // the icon and channel ID still need their own setters. Earlier values of the copied
            // fields are overwritten, with null when the XML omits a URL, so call this before the
            // individual setters.
            // getXml throws Resources.NotFoundException for an unknown resource ID, and exceptions
            // from the parser reach the caller unchanged.
            val xmlConfig = context.resources.getXml(config).use { InternalXmlConfigurationParser.generateConfigurationFromXML(it) }
            this.projectId = xmlConfig.projectId
            this.termsAndConditionsUrl = xmlConfig.termsAndConditionsUrl
            this.privacyPolicyUrl = xmlConfig.privacyPolicyUrl
            timeToUploadContext = xmlConfig.timeToUploadContext
            gatewayUrl = xmlConfig.gatewayUrl
            return this
        }

        /**
         * Builds a new instance of the [ConciergeSessionConfiguration].
         *
         * @return New instance of the [ConciergeSessionConfiguration].
         */
        fun build(): ConciergeSessionConfiguration {
            // Validation must come before construction, because the constructor reads
            // notificationChannelId, which would throw UninitializedPropertyAccessException if
            // never set.
            this.validate()
            return ConciergeSessionConfiguration(this)
        }

        /**
         * Validates the [ConciergeSessionConfiguration].
         */
        fun validate() {
            // The isInitialized check comes first so the blank check never reads an unset
            // lateinit. Empty and whitespace-only IDs are rejected alike.
            if(!this::notificationChannelId.isInitialized || notificationChannelId.isBlank()) throw ConfigurationException("Notification channel ID must not be empty")
        }

    }
}
