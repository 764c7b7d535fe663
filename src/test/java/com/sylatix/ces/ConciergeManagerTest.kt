/*
 * Checks the concierge side of a configured library. The manager needs CesLibrary to be
 * configured, a registered strategy must end up as a Flybits view provider that builds and binds
 * views, and the concierge fragment must host the Flybits fragment in its container. Offer and
 * OfferStrategy are the smallest data type and strategy that show a bound value.
 */
package com.sylatix.ces

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.flybits.concierge.ConciergeFragment.MenuType
import com.flybits.concierge.FlybitsConcierge
import com.flybits.concierge.FlybitsNavigator
import com.flybits.concierge.FlybitsViewProvider
import com.flybits.concierge.enums.ShowMode
import com.sylatix.ces.common.base.CesLibrary
import com.sylatix.ces.common.error.exception.data.ConfigurationException
import com.sylatix.ces.concierge.library.R
import com.sylatix.ces.concierge.manager.ConciergeManagerProvider
import com.sylatix.ces.concierge.view.ConciergeMenuType
import com.sylatix.ces.concierge.view.ViewProviderStrategy
import com.sylatix.ces.core.data.model.BaseDataModel
import concierge.view.ConciergeManagerImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class Offer(val name: String) : BaseDataModel()

class OfferStrategy : ViewProviderStrategy<Offer> {
    override fun getContentType() = "offer"
    /**
     * The view is a TextView so that bindView can cast it and the test can read its text.
     */
    override fun buildView(parent: ViewGroup): View = TextView(parent.context)
    override fun bindView(view: View, data: Offer) {
        (view as TextView).text = data.name
    }
}

@RunWith(RobolectricTestRunner::class)
class ConciergeManagerTest {

    @Test
    fun conciergeManagerNeedsAConfiguredLibrary() {
        // CesLibrary is a process-wide object, so a manager from an earlier test would otherwise
        // survive. Clearing its private field by reflection restores the unconfigured state.
        CesLibrary::class.java.getDeclaredField("sessionManager").apply { isAccessible = true }.set(CesLibrary, null)
        assertThrows(ConfigurationException::class.java) { ConciergeManagerProvider.conciergeManager }

        configureLibrary()
        // After configuring, the provider is expected to build the manager rather than throw.
        assertTrue(ConciergeManagerProvider.conciergeManager is ConciergeManagerImpl)
    }

    @Test
    @Suppress("UNCHECKED_CAST")
    fun registeredStrategyBuildsAndBindsTheViews() {
        configureLibrary()
        val conciergeManager = ConciergeManagerProvider.conciergeManager
        val strategy = OfferStrategy()

        conciergeManager.registerViewProvider(Offer::class.java, strategy)

        // The strategy is expected to be kept unchanged, keyed by its data class.
        assertSame(strategy, conciergeManager.viewProvider.viewProviderStrategies[Offer::class.java])
        // Registration is expected to append a Flybits view provider, so the last one wraps
        // OfferStrategy and comes after those that configureLibrary added.
        val provider = FlybitsConcierge.with(RuntimeEnvironment.getApplication()).viewProviders.last()
            as FlybitsViewProvider<Offer>
        assertEquals(Offer::class.java, provider.getClassType())
        assertEquals("offer", provider.getContentType())
        // The wrapper is expected to call buildView with this parent and keep the result as
        // itemView.
        val holder = provider.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()))
        // OfferStrategy ignores the navigator, so an empty one is enough.
        holder.bindData(Offer("Ten percent off"), object : FlybitsNavigator {})
        assertEquals("Ten percent off", (holder.itemView as TextView).text.toString())
    }

    @Test
    fun conciergeScreenShowsTheFlybitsFragmentInItsContainer() {
        configureLibrary()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = ConciergeManagerProvider.conciergeManager.getConciergeFragment(ConciergeMenuType.TAB).getFragment()

        // commitNow adds the fragment synchronously. Idling the main looper then runs any work it
        // queued, such as a child fragment commit, before the views are read.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val container = fragment.requireView()
        assertEquals(R.id.container, container.id)
        val flybitsFragment = fragment.childFragmentManager.findFragmentByTag("ConciergeFragmentTag")
            as com.flybits.concierge.ConciergeFragment
        // The Flybits fragment's view is expected to sit directly in the library's container.
        assertSame(container, flybitsFragment.requireView().parent)
        // TAB is expected to map to MENU_TYPE_TAB, since both carry the value 1, and the screen is
        // expected to open items in a new activity.
        assertEquals(MenuType.MENU_TYPE_TAB, flybitsFragment.displayConfiguration.menuType)
        assertEquals(ShowMode.NEW_ACTIVITY, flybitsFragment.displayConfiguration.showMode)
    }
}
