// Stand-in for the Flybits SDK, which is not served: navigation inside the concierge screen.
package com.flybits.concierge

interface FlybitsNavigator
