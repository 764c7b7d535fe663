package com.sylatix.ces.common.repository.configuration

import android.content.res.Resources.NotFoundException
import android.content.res.XmlResourceParser
import com.sylatix.ces.common.util.logging.Logger
import java.io.IOException
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

/**
 * This class is responsible for reading the [ConciergeSessionConfiguration] settings from the xml configuration file.
 */
object InternalXmlConfigurationParser {

    /**
     * Log tag used for logging.
     */
    private val logTag = InternalXmlConfigurationParser::class.java.simpleName

    /**
     * Reads the [ConciergeSessionConfiguration] settings from the xml configuration file into a builder,
     * which is not built here: the XML carries no notification channel ID.
     *
     * @param xmlResourceParser the parser for the Concierge defined XML resource
     * @return the builder holding the settings read from the xml
     * @throws NotFoundException if the concierge tag or the project ID is missing
     */
    fun generateConfigurationFromXML(xmlResourceParser: XmlResourceParser): ConciergeSessionConfiguration.Builder {
        Logger.i(logTag, "generateConfigurationFromXML")

        // Assigned when the concierge start tag is handled and read at its end tag. The start tag
        // always comes first, so the return at the end tag sees it set.
        lateinit var conciergeConfiguration: ConciergeSessionConfiguration.Builder
        var timeToUploadContext: Long = 0
        var eventType: Int
        try {
            eventType = xmlResourceParser.eventType
            val builder = ConciergeSessionConfiguration.Builder()
            // Walks events until the document ends. Parsing stops at the first concierge closing
            // tag, so a later concierge element is never read.
            while (eventType != XmlPullParser.END_DOCUMENT) {
                when (eventType) {
                    XmlPullParser.START_TAG -> {
                        Logger.i(logTag, "XML Tag ${XmlPullParser.START_TAG}")
                        if (xmlResourceParser.name == "concierge") {
                            timeToUploadContext = xmlResourceParser.getAttributeIntValue(null, "timeToUploadContext", 2).toLong()
                            val projectId = xmlResourceParser.getAttributeValue(null, "projectID")
                            if (projectId != null) {
                                builder.setProjectID(projectId).setTimeToUploadContext(timeToUploadContext).let {
                                    // Optional attributes: absent ones leave the builder's null
                                    // defaults in place.
                                    xmlResourceParser.getAttributeValue(null, "tncUrl")?.let { tncUrl ->
                                        builder.setTermsAndConditionsUrl(tncUrl)
                                    }
                                    xmlResourceParser.getAttributeValue(null, "privacyPolicyUrl")?.let { privacyUrl ->
                                        builder.setPrivacyPolicyUrl(privacyUrl)
                                    }
                                    xmlResourceParser.getAttributeValue(null, "gatewayUrl")?.let { gatewayUrl ->
                                        builder.setGatewayUrl(gatewayUrl)
                                    }
                                    conciergeConfiguration = builder
                                }
                            } else {
                                // Not caught by the handlers below, so it reaches the caller
                                // as-is.
                                throw NotFoundException("Project ID must be specified")
                            }
                        }
                    }

                    XmlPullParser.END_TAG -> {
                        Logger.i(logTag, "XML Tag ${XmlPullParser.END_TAG}")
                        if (xmlResourceParser.name == "concierge") return conciergeConfiguration
                    }

                }
                // next() may throw XmlPullParserException or IOException, both translated below.
                eventType = xmlResourceParser.next()
            }
            Logger.i(logTag, "XML Tag ${XmlPullParser.END_DOCUMENT}")
        } catch (e: XmlPullParserException) {
            Logger.e(logTag, e.message!!, e)
            // The original exception is only logged, not attached as the cause.
            throw IllegalStateException("Concierge: Cfg syntax error.")
        } catch (e: IOException) {
            Logger.e(logTag, e.message!!, e)
            throw IOException("Concierge: Error reading XML resource.")
        }
        // Reached only when the document ends without a concierge closing tag, for example an
        // empty document or one with a different root element.
        throw NotFoundException("Incorrect Concierge SessionConfiguration XML Format : No Concierge tag found")
    }
}
