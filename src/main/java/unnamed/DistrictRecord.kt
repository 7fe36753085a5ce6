package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * One rural representative area as the option screen lists it: its district, rural committee and
 * village or market town. VreMapActivity builds them from the loaded boundaries, PollingClickListener
 * from the polling stations; both hand them to VreOptionActivity as the RRE_DATA array, and equal
 * records count once.
 */
data class DistrictRecord(
    @JvmField val district: String,
    @JvmField val ruralCommittee: String,
    @JvmField val villageMarketTown: String
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(district)
        dest.writeString(ruralCommittee)
        dest.writeString(villageMarketTown)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DistrictRecord> = object : Parcelable.Creator<DistrictRecord> {
            override fun createFromParcel(source: Parcel): DistrictRecord =
                DistrictRecord(source.readString() ?: "", source.readString() ?: "", source.readString() ?: "")

            override fun newArray(size: Int): Array<DistrictRecord?> = arrayOfNulls(size)
        }
    }
}
