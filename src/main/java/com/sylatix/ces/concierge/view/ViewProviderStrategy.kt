/*
 * A host's recipe for one content type: buildView makes an empty view, and bindView fills it with
 * one item.
 */
package com.sylatix.ces.concierge.view

import android.view.View
import android.view.ViewGroup
import com.sylatix.ces.core.data.model.BaseDataModel

/**
 * How a host builds and binds the view for one content type.
 */
interface ViewProviderStrategy<T : BaseDataModel> {
    fun getContentType(): String

    fun buildView(parent: ViewGroup): View

    fun bindView(view: View, data: T)
}
