package com.sylatix.ces.common.error.auth

import com.flybits.commons.library.exceptions.FlybitsException

/** Starting a session failed. */
class ContextualStartSessionError(cause: FlybitsException) : Exception(cause.message, cause)

/** Stopping a session failed. */
class ContextualStopSessionError(message: String, cause: Throwable) : Exception(message, cause)

/** Opting in failed. */
class ContextualOptInError(cause: FlybitsException) : Exception(cause.message, cause)

/** Opting out failed. */
class ContextualOptOutError(cause: FlybitsException) : Exception(cause.message, cause)
