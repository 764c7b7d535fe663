/*
 * Bridges ViewProviderStrategy objects to the Flybits view-provider API. Each registration wraps
 * the strategy in a StrategyViewProvider, records the strategy by data type and registers the
 * wrapper with FlybitsConcierge. That provider later builds views through the strategy and hands
 * them to a StrategyViewHolder, which passes binding back to the same strategy.
 */
package concierge.view

import android.view.View
import android.view.ViewGroup
import com.flybits.concierge.FlybitsConcierge
import com.flybits.concierge.FlybitsNavigator
import com.flybits.concierge.FlybitsViewProvider
import com.flybits.concierge.viewholders.FlybitsViewHolder
import com.sylatix.ces.concierge.view.ViewProvider
import com.sylatix.ces.concierge.view.ViewProviderStrategy
import com.sylatix.ces.core.data.model.BaseDataModel

internal class ViewProviderRegistry<T : BaseDataModel>(
    private val flybitsConcierge: FlybitsConcierge
) : ViewProvider<T> {

    /**
     * Keyed by data class, so registering the same class again replaces the stored strategy, while
     * FlybitsConcierge is called with a new provider each time.
     */
    override val viewProviderStrategies: MutableMap<Class<out T>, ViewProviderStrategy<T>> = mutableMapOf()

    class StrategyViewHolder<T : BaseDataModel>(
        private val view: View,
        private val viewProviderStrategy: ViewProviderStrategy<T>
    ) : FlybitsViewHolder<T>(view) {

        // The navigator is ignored, and binding depends only on the view and the data.
        override fun bindData(data: T, flybitsNavigator: FlybitsNavigator) {
            viewProviderStrategy.bindView(view, data)
        }

    }

    class StrategyViewProvider<T : BaseDataModel>(
        private val dataType: Class<T>,
        private val viewProviderStrategy: ViewProviderStrategy<T>
    ) : FlybitsViewProvider<T> {

        override fun getClassType(): Class<T> {
            return dataType
        }

        override fun getContentType(): String {
            return viewProviderStrategy.getContentType()
        }

        override fun onCreateViewHolder(parent: ViewGroup): FlybitsViewHolder<T> {
            val view = viewProviderStrategy.buildView(parent)
            return StrategyViewHolder(view, viewProviderStrategy)
        }

        override fun onPushOpened(model: T, flybitsNavigator: FlybitsNavigator) {
            // opening a push needs no handling here
        }

    }

    override fun registerViewProvider(dataType: Class<T>, viewProviderStrategy: ViewProviderStrategy<T>) {
        val flybitsViewProvider = StrategyViewProvider(dataType, viewProviderStrategy)
        viewProviderStrategies[dataType] = viewProviderStrategy
        flybitsConcierge.registerFlybitsViewProvider(flybitsViewProvider)
    }

}
