// Stand-in for the Flybits SDK, which is not served: shows one content type in the concierge screen.
package com.flybits.concierge

import android.view.ViewGroup
import com.flybits.concierge.viewholders.FlybitsViewHolder

interface FlybitsViewProvider<T> {
    fun getClassType(): Class<T>
    fun getContentType(): String
    fun onCreateViewHolder(parent: ViewGroup): FlybitsViewHolder<T>
    fun onPushOpened(model: T, flybitsNavigator: FlybitsNavigator)
}
