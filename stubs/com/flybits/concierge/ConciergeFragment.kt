// Stand-in for the Flybits SDK, which is not served: the concierge screen, shown as a plain view.
package com.flybits.concierge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

class ConciergeFragment : Fragment() {

    lateinit var displayConfiguration: DisplayConfiguration

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply { text = "Concierge" }

    enum class MenuType(val value: Int) {
        MENU_TYPE_APP_BAR(0),
        MENU_TYPE_TAB(1);

        companion object {
            fun fromInt(value: Int) = values().first { it.value == value }
        }
    }

    companion object {
        fun newInstance(displayConfiguration: DisplayConfiguration) =
            ConciergeFragment().apply { this.displayConfiguration = displayConfiguration }
    }
}
