/*
 * The game's context for a purchase (server and character), passed to the payment screen and sent
 * to the server with the purchase; the SDK fills in the purchased product.
 */
package vn.ellato.sdk.domain.pojo

import android.os.Parcel
import android.os.Parcelable

data class GameData(
    val serverId: String = "",
    val characterId: String = "",
    var productId: String = ""
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(serverId)
        parcel.writeString(characterId)
        parcel.writeString(productId)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GameData> {
            override fun createFromParcel(parcel: Parcel) =
                GameData(parcel.readString() ?: "", parcel.readString() ?: "", parcel.readString() ?: "")

            override fun newArray(size: Int) = arrayOfNulls<GameData>(size)
        }
    }
}
