/*
 * Hands out a concierge manager through a static getter that validates the library configuration
 * first and then builds a new ConciergeManagerImpl on every access.
 */
package com.sylatix.ces.concierge.manager

import com.sylatix.ces.common.base.CesLibrary
import com.sylatix.ces.concierge.provider.ConciergeManager
import com.sylatix.ces.core.data.model.BaseDataModel
import concierge.view.ConciergeManagerImpl

class ConciergeManagerProvider {

    companion object {
        @JvmStatic
        val conciergeManager: ConciergeManager<BaseDataModel>
            get() {
                CesLibrary.validateConfiguration()
                return ConciergeManagerImpl()
            }

    }
}
