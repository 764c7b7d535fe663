/*
 * Implements ConciergeManager by routing view-provider registration into a ViewProviderRegistry
 * bound to the session manager's FlybitsConcierge, and by building ConciergeViewFragment
 * instances.
 */
package concierge.view

import com.sylatix.ces.common.base.CesLibrary
import com.sylatix.ces.concierge.provider.ConciergeManager
import com.sylatix.ces.concierge.view.ConciergeFragment
import com.sylatix.ces.concierge.view.ConciergeMenuType
import com.sylatix.ces.concierge.view.ViewProvider
import com.sylatix.ces.concierge.view.ViewProviderStrategy
import com.sylatix.ces.core.data.model.BaseDataModel
import concierge.session.ConciergeSessionManager

class ConciergeManagerImpl : ConciergeManager<BaseDataModel> {

    /**
     * This is built on first use, so by then the library's session manager must be a
     * ConciergeSessionManager. Any other type throws ClassCastException.
     */
    override val viewProvider: ViewProvider<BaseDataModel> by lazy {
        val sessionManager = CesLibrary.getSessionManager() as ConciergeSessionManager
        ViewProviderRegistry<BaseDataModel>(sessionManager.flybitsConcierge)
    }

    /**
     * The casts drop T so that a strategy for a subtype fits the registry's BaseDataModel
     * signature.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : BaseDataModel> registerViewProvider(
        dataType: Class<T>,
        viewProviderStrategy: ViewProviderStrategy<T>
    ) {
        viewProvider.registerViewProvider(
            dataType as Class<BaseDataModel>,
            viewProviderStrategy as ViewProviderStrategy<BaseDataModel>
        )
    }

    override fun getConciergeFragment(menuType: ConciergeMenuType): ConciergeFragment {
        return ConciergeViewFragment.newInstance(menuType)
    }

}
