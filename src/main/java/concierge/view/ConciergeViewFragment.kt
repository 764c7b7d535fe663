/*
 * Hosts the Flybits concierge fragment inside a fragment of this library. newInstance stores the
 * menu type in the arguments bundle. onCreateView reads it back, builds a Flybits
 * ConciergeFragment with the NEW_ACTIVITY show mode and places it into the layout's container
 * through the child fragment manager.
 */
package concierge.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.flybits.concierge.DisplayConfiguration
import com.flybits.concierge.enums.ShowMode
import com.sylatix.ces.common.util.logging.Logger
import com.sylatix.ces.concierge.library.R
import com.sylatix.ces.concierge.view.ConciergeFragment
import com.sylatix.ces.concierge.view.ConciergeMenuType

open class ConciergeViewFragment : Fragment(), ConciergeFragment {

    companion object {
        private val logTag = ConciergeViewFragment::class.java.simpleName

        fun newInstance(menuType: ConciergeMenuType): ConciergeViewFragment {
            Logger.d(logTag, "newInstance -> concierge instance created")
            return ConciergeViewFragment().apply {
                arguments = Bundle().apply {
                    // stores the menu type as the Flybits menu type value
                    putInt("flybits_con_menu_type", com.flybits.concierge.ConciergeFragment.MenuType.fromInt(menuType.value).value)
                }
            }
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        Logger.d(logTag, "onCreateView -> view created")
        val view = inflater.inflate(R.layout.concierge_view_fragment, container, false)
        // The !! throws if the fragment has no arguments, so instances are expected to come from
        // newInstance, which always sets them.
        val menuType = com.flybits.concierge.ConciergeFragment.MenuType.fromInt(
                arguments!!.getInt("flybits_con_menu_type"))
        val conciergeFragment = com.flybits.concierge.ConciergeFragment.newInstance(
                DisplayConfiguration(menuType, ShowMode.NEW_ACTIVITY, false)
        )
        // The transaction goes through this fragment's child manager, since the container lives
        // in this fragment's own view.
        childFragmentManager.beginTransaction().replace(R.id.container, conciergeFragment, "ConciergeFragmentTag").commit()

        return view
    }

    /**
     * Returns itself, so that callers holding the ConciergeFragment interface get the Android
     * Fragment.
     */
    override fun getFragment(): Fragment = this

}
