// Stand-in for the Flybits SDK, which is not served.
package com.flybits.commons.library.logging

enum class VerbosityLevel {
    ALL, DEBUG, INFO, WARN, ERROR, NONE
}
