/*
 * Wraps the concierge screen so a host can add getFragment() to its activity.
 */
package com.sylatix.ces.concierge.view

import androidx.fragment.app.Fragment

/**
 * The concierge screen, as a fragment a host adds to its activity.
 */
interface ConciergeFragment {
    fun getFragment(): Fragment
}
