// Stand-in for the Flybits SDK, which is not served: holds the view of one content item.
package com.flybits.concierge.viewholders

import android.view.View
import com.flybits.concierge.FlybitsNavigator

abstract class FlybitsViewHolder<T>(val itemView: View) {
    abstract fun bindData(data: T, flybitsNavigator: FlybitsNavigator)
}
