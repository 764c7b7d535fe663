// Stand-in for the Flybits SDK, which is not served: where a push's content is shown.
package com.flybits.concierge.enums

enum class ShowMode {
    NEW_ACTIVITY, EXTERNAL
}
