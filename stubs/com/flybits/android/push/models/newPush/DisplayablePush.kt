// Stand-in for the Flybits SDK, which is not served: a push that can be shown to the user.
package com.flybits.android.push.models.newPush

import android.os.Parcel
import android.os.Parcelable

class DisplayablePush(val id: String, val title: String?, val message: String?) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(message)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<DisplayablePush> {
        override fun createFromParcel(source: Parcel) =
            DisplayablePush(source.readString()!!, source.readString(), source.readString())

        override fun newArray(size: Int) = arrayOfNulls<DisplayablePush>(size)
    }
}
