/*
 * A host's menu type choice, handed on as its integer value.
 */
package com.sylatix.ces.concierge.view

/**
 * The concierge screen's menu types; value is the Flybits menu type value.
 */
enum class ConciergeMenuType(val value: Int) {
    APP_BAR(0),
    TAB(1)
}
