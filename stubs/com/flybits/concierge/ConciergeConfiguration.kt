// Stand-in for the Flybits SDK, which is not served: the settings FlybitsConcierge is initialized with.
package com.flybits.concierge

class ConciergeConfiguration private constructor(builder: Builder) {
    val projectId = builder.projectId
    val gatewayUrl = builder.gatewayUrl
    val privacyPolicyUrl = builder.privacyPolicyUrl
    val termsAndConditionsUrl = builder.termsAndConditionsUrl
    val timeToUploadContext = builder.timeToUploadContext

    class Builder(internal val projectId: String) {
        internal var gatewayUrl: String? = null
        internal var privacyPolicyUrl: String? = null
        internal var termsAndConditionsUrl: String? = null
        internal var timeToUploadContext: Long = 0

        fun setGatewayUrl(url: String) = apply { gatewayUrl = url }
        fun setPrivacyPolicyUrl(url: String) = apply { privacyPolicyUrl = url }
        fun setTermsAndConditionsUrl(url: String) = apply { termsAndConditionsUrl = url }
        fun setTimeToUploadContext(time: Long) = apply { timeToUploadContext = time }
        fun build() = ConciergeConfiguration(this)
    }
}
