/*
 * Gives a common read-only view of a search hit, with names and addresses in two languages,
 * coordinates and an id, for AddressVo and WsLuceneResult. The companion helpers pick the display
 * text: getName chooses a title, and getAddress chooses a subtitle that is blanked when it would
 * repeat that title.
 */
package hk.gov.teldavia.mymaphk.vo

import java.math.BigDecimal

interface SearchResult {
    val type: String
    val cname: String?
    val ename: String?
    val caddress: String?
    val eaddress: String?
    val x: BigDecimal
    val y: BigDecimal
    val id: String

    companion object {
        @JvmStatic
        fun getName(searchResult: SearchResult, lang: String): String {
            var name: String? = null
            if ("en" == lang) {
                name = if (searchResult.ename != null && searchResult.ename?.trim { it <= ' ' } != "" && searchResult.ename?.trim { it <= ' ' } != "N.A.") searchResult.ename
                else searchResult.cname

                if (name == null || name.trim { it <= ' ' } == "") {
                    name = if (searchResult.eaddress != null && searchResult.eaddress?.trim { it <= ' ' } != "") searchResult.eaddress
                    else searchResult.caddress
                }
            } else {
                name = if (searchResult.cname != null && searchResult.cname?.trim { it <= ' ' } != "" && searchResult.cname?.trim { it <= ' ' } != "N.A.") searchResult.cname
                else searchResult.ename

                if (name == null || name.trim { it <= ' ' } == "") {
                    name = if (searchResult.caddress != null && searchResult.caddress?.trim { it <= ' ' } != "") searchResult.caddress
                    else searchResult.eaddress
                }
            }
            return name?.trim { it <= ' ' } ?: ""
        }

        @JvmStatic
        fun getAddress(searchResult: SearchResult, locale: String): String? {
            var address: String? = null
            if ("en" == locale) {
                address = if (searchResult.eaddress != null && searchResult.eaddress?.trim { it <= ' ' } != "") searchResult.eaddress else searchResult.caddress
            } else {
                address = if (searchResult.caddress != null && searchResult.caddress?.trim { it <= ' ' } != "") searchResult.caddress else searchResult.eaddress
            }
            if (getName(searchResult, locale) == address) {
                address = ""
            }
            return address
        }
    }
}
