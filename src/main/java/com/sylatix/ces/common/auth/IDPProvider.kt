/*
 * Supplies the Parcelable identity that startSession signs a session in with.
 */
package com.sylatix.ces.common.auth

import android.os.Parcelable
import com.sylatix.ces.common.auth.business.objects.Token

/**
 * Provides the identity that a session is started with.
 */
interface IDPProvider<P : Parcelable, T : Token> {
    fun provide(): P
}
