package unnamed

import android.os.Parcel
import android.os.Parcelable

/** One step-sensor event for the P5Me activity monitor: its time (elapsed realtime, ms). */
class StepData(@JvmField val time: Long) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(time)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StepData> {
            override fun createFromParcel(source: Parcel): StepData = StepData(source.readLong())
            override fun newArray(size: Int): Array<StepData?> = arrayOfNulls(size)
        }
    }
}
