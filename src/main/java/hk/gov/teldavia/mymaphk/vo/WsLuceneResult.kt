/*
 * Represents a search hit whose position arrives as plain easting and northing doubles. These are
 * exposed through SearchResult as BigDecimal x and y, which are rebuilt on every read.
 */
package hk.gov.teldavia.mymaphk.vo

import java.math.BigDecimal

class WsLuceneResult(
    override var ename: String = "",
    override var cname: String = "",
    override var eaddress: String = "",
    override var caddress: String = "",
    override val id: String = "",
    override var type: String = "",
    val easting: Double = 0.0,
    val northing: Double = 0.0,
    var hasExtraDetail: Boolean = true,
    var edescription: String = "",
    var cdescription: String = ""

) : SearchResult {
    val faciType: String? = null

    val score: Double = 0.0

    val nameStatus: String? = null


    /**
     * BigDecimal(Double) keeps the exact binary value of the double, so 0.1 becomes
     * 0.1000000000000000055511151231257827021181583404541015625 rather than 0.1.
     */
    override val x: BigDecimal
        get() = BigDecimal(easting)


    override val y: BigDecimal
        get() = BigDecimal(northing)
}
