/*
 * Checks how a ConciergeSessionConfiguration is built: in code, and from an XML resource. It also
 * checks that the builder refuses a missing or blank channel id, and that the XML parser refuses
 * resources lacking a project id or a concierge element.
 */
package com.sylatix.ces

import android.content.res.Resources.NotFoundException
import com.sylatix.ces.common.error.exception.data.ConfigurationException
import com.sylatix.ces.common.repository.configuration.ConciergeSessionConfiguration
import com.sylatix.ces.common.repository.configuration.InternalXmlConfigurationParser
import com.sylatix.ces.concierge.library.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ConfigurationTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun builtInCodeCarriesWhatWasSet() {
        val configuration = ConciergeSessionConfiguration.Builder()
            .setProjectID("project-1")
            .setNotificationChannelId("channel")
            .setNotificationIconId(7)
            .setGatewayUrl("https://gateway")
            .setTimeToUploadContext(9)
            .build()

        assertEquals("project-1", configuration.projectId)
        assertEquals("channel", configuration.notificationChannelId)
        assertEquals(7, configuration.notificationIconId)
        assertEquals("https://gateway", configuration.gatewayUrl)
        // The property holds a Long, so the expected value is written as 9L.
        assertEquals(9L, configuration.timeToUploadContext)
    }

    @Test
    fun missingOrBlankChannelIdIsRefused() {
        // An empty builder has no channel id, so build is expected to throw.
        assertThrows(ConfigurationException::class.java) { ConciergeSessionConfiguration.Builder().build() }
        assertThrows(ConfigurationException::class.java) {
            // Whitespace alone counts as missing: the check is for a blank id, not only an empty
            // one.
            ConciergeSessionConfiguration.Builder().setNotificationChannelId("  ").build()
        }
    }

    @Test
    fun withXmlTakesTheConciergeElement() {
        // withXml is expected to fill the project id and links from the resource. The channel id,
        // which the XML lacks, is set afterwards.
        val configuration = ConciergeSessionConfiguration.Builder()
            .withXml(R.xml.concierge_config, context)
            .setNotificationChannelId("channel")
            .build()

        assertEquals("project-42", configuration.projectId)
        assertEquals("https://example.com/tnc", configuration.termsAndConditionsUrl)
        assertEquals("https://example.com/privacy", configuration.privacyPolicyUrl)
        assertEquals("https://example.com/gateway", configuration.gatewayUrl)
        assertEquals(15L, configuration.timeToUploadContext)
        // the XML gives no channel id, so the caller's own build still asks for one
        assertThrows(ConfigurationException::class.java) {
            ConciergeSessionConfiguration.Builder().withXml(R.xml.concierge_config, context).build()
        }
    }

    @Test
    fun parserRefusesMissingProjectIdOrConciergeTag() {
        // Both resources are expected to make the parser throw Resources.NotFoundException, not
        // the builder's ConfigurationException.
        for (xml in listOf(R.xml.concierge_no_project, R.xml.no_concierge)) {
            assertThrows(NotFoundException::class.java) {
                InternalXmlConfigurationParser.generateConfigurationFromXML(context.resources.getXml(xml))
            }
        }
    }
}
