// Stand-in for the Flybits SDK, which is not served: how the concierge screen is shown.
package com.flybits.concierge

import com.flybits.concierge.enums.ShowMode

class DisplayConfiguration(
    val menuType: ConciergeFragment.MenuType,
    val showMode: ShowMode,
    val showBackButton: Boolean
)
