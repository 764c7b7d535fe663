/*
 * Maps each data class to the strategy that shows it; the map is filled through
 * registerViewProvider.
 */
package com.sylatix.ces.concierge.view

import com.sylatix.ces.core.data.model.BaseDataModel

/**
 * Keeps the strategies that show each data type.
 */
interface ViewProvider<T : BaseDataModel> {
    val viewProviderStrategies: Map<Class<out T>, ViewProviderStrategy<T>>

    fun registerViewProvider(dataType: Class<T>, viewProviderStrategy: ViewProviderStrategy<T>)
}
