package com.sylatix.ces.common.auth.business.objects

/**
 * A token of an identity provider.
 */
interface Token
