// Stand-in for the Flybits SDK, which is not served: the identity a session is signed in with.
package com.flybits.commons.library.api.idps

import android.os.Parcel
import android.os.Parcelable

open class IDP(val provider: String) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(provider)

    override fun describeContents() = 0
}
