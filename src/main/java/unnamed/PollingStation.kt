/*
 * Gson model for one polling-station record. Each property is filled from the JSON key named in
 * its SerializedName annotation, and the private setters leave it read-only to Kotlin callers.
 * Every property is nullable and stays null when its key is missing from the JSON. Properties
 * ending in En and Tc hold the same field in two language variants, read from separate keys.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class PollingStation {
    @SerializedName("PLANNO")
    var planNo: String? = null
        private set

    @SerializedName("STATION_NAME_EN")
    var stationNameEn: String? = null
        private set

    @SerializedName("STATION_NAME_TC")
    var stationNameTc: String? = null
        private set

    @SerializedName("STATION_ADDRESS_EN")
    var stationAddressEn: String? = null
        private set

    @SerializedName("STATION_ADDRESS_TC")
    var stationAddressTc: String? = null
        private set

    @SerializedName("STATION_CODE")
    var stationCode: String? = null
        private set

    @SerializedName("POLLING_DATE_EN")
    var pollingDateEn: String? = null
        private set

    @SerializedName("POLLING_DATE_TC")
    var pollingDateTc: String? = null
        private set

    @SerializedName("VCODE")
    var vcode: String? = null
        private set

    @SerializedName("WHEELCHAIR")
    var wheelchair: String? = null
        private set

    /**
     * Unlike the other codes, this one is read as a JSON number, so a string value here fails to
     * parse.
     */
    @SerializedName("VILLAGE_CODE")
    var villageCode: Int? = null
        private set

    /**
     * Stored as a plain string, with no URL validation.
     */
    @SerializedName("PDF_URL")
    var pdfUrl: String? = null
        private set

    @SerializedName("ZOOMLEVEL")
    var zoomLevel: Int? = null
        private set

    @SerializedName("DISTRICT")
    var district: String? = null
        private set

    /**
     * IS_RRE, IS_IIRE and IS_KRE are read as numbers rather than booleans.
     */
    @SerializedName("IS_RRE")
    var isRre: Int? = null
        private set

    @SerializedName("IS_IIRE")
    var isIire: Int? = null
        private set

    @SerializedName("ETYPE")
    var etype: String? = null
        private set

    @SerializedName("IS_KRE")
    var isKre: Int? = null
        private set

    @SerializedName("DISTRICT_EN")
    var districtEn: String? = null
        private set

    @SerializedName("DISTRICT_TC")
    var districtTc: String? = null
        private set

    @SerializedName("RCOM_EN")
    var rcomEn: String? = null
        private set

    @SerializedName("RCOM_TC")
    var rcomTc: String? = null
        private set

    @SerializedName("VIL_MARKET_EN")
    var vilMarketEn: String? = null
        private set

    @SerializedName("VIL_MARKET_TC")
    var vilMarketTc: String? = null
        private set

    /**
     * The district, rural committee and market numbers are strings, not integers.
     */
    @SerializedName("DISTRICT_NO")
    var districtNo: String? = null
        private set

    @SerializedName("RCOM_NO")
    var rcomNo: String? = null
        private set

    @SerializedName("VIL_MARKET_NO")
    var vilMarketNo: String? = null
        private set

    /**
     * The bare JSON keys X and Y map to mapX and mapY as doubles.
     */
    @SerializedName("X")
    var mapX: Double? = null
        private set

    @SerializedName("Y")
    var mapY: Double? = null
        private set
}
