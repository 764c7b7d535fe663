// Stand-ins for the Flybits SDK, which is not served: the smart-rewards view providers, each showing
// its content as plain text.
package com.flybits.concierge.smartrewards.viewproviders

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.flybits.concierge.FlybitsNavigator
import com.flybits.concierge.FlybitsViewProvider
import com.flybits.concierge.viewholders.FlybitsViewHolder

abstract class SmartRewardsViewProvider(
    private val context: Context,
    private val contentType: String
) : FlybitsViewProvider<Any> {

    override fun getClassType() = Any::class.java

    override fun getContentType() = contentType

    override fun onCreateViewHolder(parent: ViewGroup): FlybitsViewHolder<Any> =
        object : FlybitsViewHolder<Any>(TextView(context)) {
            override fun bindData(data: Any, flybitsNavigator: FlybitsNavigator) {
                (itemView as TextView).text = data.toString()
            }
        }

    /**
     * Opening a push does nothing in this stub, unlike the Flybits providers, which open the
     * pushed item's content.
     */
    override fun onPushOpened(model: Any, flybitsNavigator: FlybitsNavigator) {}
}

class BenefitsViewProvider(context: Context) : SmartRewardsViewProvider(context, "smartrewards-benefits")

class OffersViewProvider(context: Context) : SmartRewardsViewProvider(context, "smartrewards-offers")

class OptInViewProvider(context: Context) : SmartRewardsViewProvider(context, "smartrewards-optin")

class ConfirmationViewProvider(context: Context) : SmartRewardsViewProvider(context, "smartrewards-confirmation")
