/*
 * Gives a host the concierge screen for a chosen menu type. It also lets the host register, per
 * data class, the strategy that builds and binds views for that class. Registered strategies can
 * then be found through viewProvider.
 */
package com.sylatix.ces.concierge.provider

import com.sylatix.ces.concierge.view.ConciergeFragment
import com.sylatix.ces.concierge.view.ConciergeMenuType
import com.sylatix.ces.concierge.view.ViewProvider
import com.sylatix.ces.concierge.view.ViewProviderStrategy
import com.sylatix.ces.core.data.model.BaseDataModel

/**
 * The concierge screen and the custom view providers it shows content with.
 */
interface ConciergeManager<T : BaseDataModel> {
    val viewProvider: ViewProvider<T>

    fun <D : T> registerViewProvider(dataType: Class<D>, viewProviderStrategy: ViewProviderStrategy<D>)

    fun getConciergeFragment(menuType: ConciergeMenuType): ConciergeFragment
}
