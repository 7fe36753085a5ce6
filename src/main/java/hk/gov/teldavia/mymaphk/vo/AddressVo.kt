/*
 * Holds one address or place search result, with English and Chinese names and addresses and map
 * coordinates, and passes it between Android components as a Parcelable. Equality and hashCode
 * rest only on uniqueId, so two results with the same id but different names count as equal.
 * writeToParcel and Creator.createFromParcel must list the fields in the same order. facility and
 * hashTag are not written to the parcel, so after a round trip they come back as null and an empty
 * list.
 */
package hk.gov.teldavia.mymaphk.vo

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import java.util.Objects
import unnamed.Assertions

open class AddressVo @JvmOverloads constructor(
        override var ename: String = "",
        override var cname: String = "",
        override var eaddress: String = "",
        override var caddress: String = "",
        var otherEname: MutableList<String> = ArrayList(),
        var otherCname: MutableList<String> = ArrayList(),
        var addressType: String = "",
        override var x: BigDecimal = BigDecimal(0),
        override var y: BigDecimal = BigDecimal(0),
        var uniqueId: String? = null
) :
        SearchResult, Parcelable {
    override val type: String
        get() = addressType

    /**
     * When uniqueId is null, this calls Assertions.warn and returns an empty string, so callers
     * always get a non-null id.
     */
    override val id: String
        get() = uniqueId ?: run {
            Assertions.warn()
            ""
        }

    var facility: MutableList<FaciIdentifyVo>? = null

    var hashTag: MutableList<HashTagVo> = ArrayList()

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<AddressVo> = Creator()
        const val ADDRESS_TYPE_PLACE = "PL"
        const val ADDRESS_TYPE_BUILDING = "B"
        const val ADDRESS_TYPE_PODIUM = "P"
        const val ADDRESS_TYPE_STREET = "ST"
        const val ADDRESS_TYPE_SITE = "S"
        const val ADDRESS_TYPE_SUBSITE = "SS"
        const val ADDRESS_TYPE_ROUTE = "R"
        const val ADDRESS_TYPE_FACI = "F"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun hashCode(): Int {
        return Objects.hash(uniqueId)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AddressVo) return false
        return uniqueId == other.uniqueId
    }

    /**
     * Splits the reference after its fifth character and prefixes each part with "8", so
     * "1234567890" gives x = 812345 and y = 867890. A null reference leaves x and y unchanged. A
     * reference shorter than five characters makes substring throw, and non-digit characters make
     * the BigDecimal constructor throw.
     */
    fun setXY(geoRefNo: String?){
        geoRefNo?.let {
            x = BigDecimal("8" + geoRefNo.substring(0, 5))
            y = BigDecimal("8" + geoRefNo.substring(5))
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(ename)
        dest.writeString(cname)
        dest.writeString(eaddress)
        dest.writeString(caddress)
        dest.writeStringList(otherEname)
        dest.writeStringList(otherCname)
        dest.writeString(addressType)
        // Each BigDecimal is written as a Serializable, and createFromParcel reads it back with a
        // cast in the same position.
        dest.writeSerializable(x)
        dest.writeSerializable(y)
        dest.writeString(uniqueId)
    }

    class Creator : Parcelable.Creator<AddressVo> {
        override fun createFromParcel(parcel: Parcel): AddressVo {
            // Every string except uniqueId is read with !!, which matches writeToParcel, where
            // only uniqueId can be null.
            return AddressVo(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.createStringArrayList()!!,
                    parcel.createStringArrayList()!!,
                    parcel.readString()!!,
                    parcel.readSerializable() as BigDecimal,
                    parcel.readSerializable() as BigDecimal,
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<AddressVo?> {
            return arrayOfNulls(size)
        }
    }
}
