/*
 * Parcelable value record for one polling station, held in 22 final fields: 14 strings, 4 flags
 * and 4 ints. writeToParcel and CREATOR move the fields in one fixed order, writing flags as ints
 * 1 or 0. The constructor refuses any null string, so a parcel holding a null string also fails to
 * unpack. equals, hashCode and toString cover all 22 fields, and the last two are built from the
 * small static helpers at the end.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class VrePollingStation implements Parcelable {
    
    public static final Parcelable.Creator<VrePollingStation> CREATOR = new Parcelable.Creator<VrePollingStation>() {
        @Override
        public VrePollingStation createFromParcel(Parcel in) {
            // Java evaluates these arguments left to right, so the reads follow the writeToParcel
            // order exactly; adding or moving a field means changing both places together. Each
            // readInt() != 0 turns a 1/0 flag back into a boolean.
            return new VrePollingStation(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(),
                in.readInt() != 0, in.readInt(), in.readString(), in.readInt(), in.readString(),
                in.readInt() != 0, in.readInt() != 0, in.readInt() != 0, in.readString(), in.readString(), in.readString(),
                in.readString(), in.readString(), in.readString(), in.readString(), in.readInt(), in.readInt());
        }

        @Override
        public VrePollingStation[] newArray(int size) {
            // Returns a new array with every slot null, as Parcelable.Creator expects.
            return new VrePollingStation[size];
        }
    };
    
    public final String address;
    
    public final String district;
    
    public final String districtNo;
    
    public final String eType;
    
    public final boolean isIIRE;
    
    public final boolean isKRE;
    
    public final boolean isRRE;
    
    public final String market;
    
    public final String marketNo;
    
    public final String pdfUrl;
    
    public final String planNo;
    
    public final String pollingDate;
    
    public final String ruralCommittee;
    
    public final String ruralCommitteeNo;
    
    public final String stationCode;
    
    public final String stationName;
    
    public final int villageCode;
    
    public final String vCode;
    
    public final boolean wheelChair;
    
    /**
     * xCoord and yCoord are labelled x= and y= in toString.
     */
    public final int xCoord;
    
    public final int yCoord;
    
    public final int zoomLevel;
    
    public VrePollingStation(
       String planNo,
       String stationName,
       String address,
       String stationCode,
       String pollingDate,
       boolean wheelChair,
       int villageCode,
       String pdfUrl,
       int zoomLevel,
       String eType,
       boolean isKRE,
       boolean isRRE,
       boolean isIIRE,
       String district,
       String ruralCommittee,
       String market,
       String districtNo,
       String ruralCommitteeNo,
       String marketNo,
       String vCode,
       int xCoord,
       int yCoord
    ) {
       // All 14 String parameters are checked across these calls and the four below, so a null
       // throws NullPointerException before any field is set. The int and boolean parameters need
       // no check.
       requireNonNulls(planNo, stationName, address, stationCode, pollingDate);
       requireNonNulls(pdfUrl, eType, district, ruralCommittee, market);
       districtNo.getClass();
       ruralCommitteeNo.getClass();
       marketNo.getClass();
       vCode.getClass();
       this.planNo = planNo;
       this.stationName = stationName;
       this.address = address;
       this.stationCode = stationCode;
       this.pollingDate = pollingDate;
       this.wheelChair = wheelChair;
       this.villageCode = villageCode;
       this.pdfUrl = pdfUrl;
       this.zoomLevel = zoomLevel;
       this.eType = eType;
       this.isKRE = isKRE;
       this.isRRE = isRRE;
       this.isIIRE = isIIRE;
       this.district = district;
       this.ruralCommittee = ruralCommittee;
       this.market = market;
       this.districtNo = districtNo;
       this.ruralCommitteeNo = ruralCommitteeNo;
       this.marketNo = marketNo;
       this.vCode = vCode;
       this.xCoord = xCoord;
       this.yCoord = yCoord;
    }
    
    @Override
    public final int describeContents() {
       // Returns 0 because no file descriptors are written into the parcel.
       return 0;
    }
    
    @Override
    public final boolean equals(Object other) {
       boolean result;
       if (this != other) {
          matched: {
             if (other instanceof VrePollingStation) {
                VrePollingStation station = (VrePollingStation)other;
                // Objects.equals is null-safe, although the constructor already keeps every string
                // non-null. The checks follow constructor order, which only affects how soon a
                // mismatch exits.
                if (java.util.Objects.equals(this.planNo, station.planNo)
                   && java.util.Objects.equals(this.stationName, station.stationName)
                   && java.util.Objects.equals(this.address, station.address)
                   && java.util.Objects.equals(this.stationCode, station.stationCode)
                   && java.util.Objects.equals(this.pollingDate, station.pollingDate)
                   && this.wheelChair == station.wheelChair
                   && this.villageCode == station.villageCode
                   && java.util.Objects.equals(this.pdfUrl, station.pdfUrl)
                   && this.zoomLevel == station.zoomLevel
                   && java.util.Objects.equals(this.eType, station.eType)
                   && this.isKRE == station.isKRE
                   && this.isRRE == station.isRRE
                   && this.isIIRE == station.isIIRE
                   && java.util.Objects.equals(this.district, station.district)
                   && java.util.Objects.equals(this.ruralCommittee, station.ruralCommittee)
                   && java.util.Objects.equals(this.market, station.market)
                   && java.util.Objects.equals(this.districtNo, station.districtNo)
                   && java.util.Objects.equals(this.ruralCommitteeNo, station.ruralCommitteeNo)
                   && java.util.Objects.equals(this.marketNo, station.marketNo)
                   && java.util.Objects.equals(this.vCode, station.vCode)
                   && this.xCoord == station.xCoord
                   && this.yCoord == station.yCoord) {
                   break matched;
                }
             }
    
             result = false;
             return result;
          }
       }
    
       result = true;
       return result;
    }
    
    @Override
    public final int hashCode() {
       // Each helper step adds one field's hash to the running value and multiplies by 31; a
       // running value of 10 and a field hash of 3 give 403. Booleans contribute 1231 for true and
       // 1237 for false, ints contribute their own value, and int overflow simply wraps.
       int firstPart = hashBoolean(
          hashString(
             hashString(
                hashString(
                   hashString(this.planNo.hashCode() * 31, 31, this.stationName),
                   31,
                   this.address
                ),
                31,
                this.stationCode
             ),
             31,
             this.pollingDate
          ),
          this.wheelChair,
          31
       );
       // The helpers take their arguments in different orders: hashString(hash, multiplier,
       // value), hashBoolean(hash, value, multiplier) and hashInt(value, hash, multiplier).
       int secondPart = hashString(hashInt(this.villageCode, firstPart, 31), 31, this.pdfUrl);
       int thirdPart = hashString(
          hashString(
             hashString(
                hashString(
                   hashString(
                      hashString(
                         hashString(
                            hashBoolean(
                               hashBoolean(
                                  hashBoolean(
                                     hashString(hashInt(this.zoomLevel, secondPart, 31), 31, this.eType),
                                     this.isKRE,
                                     31
                                  ),
                                  this.isRRE,
                                  31
                               ),
                               this.isIIRE,
                               31
                            ),
                            31,
                            this.district
                         ),
                         31,
                         this.ruralCommittee
                      ),
                      31,
                      this.market
                   ),
                   31,
                   this.districtNo
                ),
                31,
                this.ruralCommitteeNo
             ),
             31,
             this.marketNo
          ),
          31,
          this.vCode
       );
       int withX = hashInt(this.xCoord, thirdPart, 31);
       // yCoord is added last without the multiply by 31 that every earlier step applies.
       return Integer.hashCode(this.yCoord) + withX;
    }
    
    @Override
    public final String toString() {
       // Builds "VrePollingStation(planNo=<planNo>, stationName=<stationName>, address=" in one
       // call, leaving the address value for the next append.
       StringBuilder builder = newBuilder("VrePollingStation(planNo=", this.planNo, ", stationName=", this.stationName, ", address=");
       appendFields(builder, this.address, ", stationCode=", this.stationCode, ", pollingDate=");
       builder.append(this.pollingDate);
       builder.append(", wheelChair=");
       builder.append(this.wheelChair);
       builder.append(", villageCode=");
       builder.append(this.villageCode);
       builder.append(", pdfUrl=");
       builder.append(this.pdfUrl);
       builder.append(", zoomLevel=");
       builder.append(this.zoomLevel);
       builder.append(", eType=");
       builder.append(this.eType);
       builder.append(", isKRE=");
       builder.append(this.isKRE);
       builder.append(", isRRE=");
       builder.append(this.isRRE);
       builder.append(", isIIRE=");
       builder.append(this.isIIRE);
       builder.append(", district=");
       builder.append(this.district);
       // The ruralCommittee label is appended here and its value by the next appendFields call,
       // which writes value, label, value, label in turn.
       builder.append(", ruralCommittee=");
       appendFields(builder, this.ruralCommittee, ", market=", this.market, ", districtNo=");
       appendFields(builder, this.districtNo, ", ruralCommitteeNo=", this.ruralCommitteeNo, ", marketNo=");
       appendFields(builder, this.marketNo, ", vCode=", this.vCode, ", x=");
       return builder.append(this.xCoord).append(", y=").append(this.yCoord).append(")").toString();
    }
    
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
       // Throws NullPointerException on a null parcel; the flags argument is not used.
       parcel.getClass();
       parcel.writeString(this.planNo);
       parcel.writeString(this.stationName);
       parcel.writeString(this.address);
       parcel.writeString(this.stationCode);
       parcel.writeString(this.pollingDate);
       // Booleans are written as ints 1 or 0 and read back in CREATOR with != 0.
       parcel.writeInt(this.wheelChair ? 1 : 0);
       parcel.writeInt(this.villageCode);
       parcel.writeString(this.pdfUrl);
       parcel.writeInt(this.zoomLevel);
       parcel.writeString(this.eType);
       parcel.writeInt(this.isKRE ? 1 : 0);
       parcel.writeInt(this.isRRE ? 1 : 0);
       parcel.writeInt(this.isIIRE ? 1 : 0);
       parcel.writeString(this.district);
       parcel.writeString(this.ruralCommittee);
       parcel.writeString(this.market);
       parcel.writeString(this.districtNo);
       parcel.writeString(this.ruralCommitteeNo);
       parcel.writeString(this.marketNo);
       parcel.writeString(this.vCode);
       parcel.writeInt(this.xCoord);
       parcel.writeInt(this.yCoord);
    }

    // The shared helpers of the generated equals/hashCode/toString (R8 had outlined them).
    private static void requireNonNulls(String... values) {
        // Throws NullPointerException at the first null value; an empty call checks nothing.
        for (String value : values) {
            value.getClass();
        }
    }

    /**
     * Adds the value's hash to hash, then multiplies; value must be non-null.
     */
    private static int hashString(int hash, int multiplier, String value) {
        return (hash + value.hashCode()) * multiplier;
    }

    /**
     * Same step for a boolean, using Boolean.hashCode.
     */
    private static int hashBoolean(int hash, boolean value, int multiplier) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }

    /**
     * Same step for an int, except that the value comes before hash in the parameter list.
     */
    private static int hashInt(int value, int hash, int multiplier) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }

    /**
     * Appends the five strings, in order, to a new builder.
     */
    private static StringBuilder newBuilder(String a, String b, String c, String d, String e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e);
    }

    /**
     * Appends the four strings, in order, to the given builder, which stays ready for further
     * appends.
     */
    private static void appendFields(StringBuilder builder, String a, String b, String c, String d) {
        builder.append(a).append(b).append(c).append(d);
    }
}
