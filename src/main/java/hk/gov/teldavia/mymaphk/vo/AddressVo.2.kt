package hk.gov.teldavia.mymaphk.vo

/**
 * The rest of AddressVo (AddressVo.kt): the facilities found at the address, a list of
 * FaciIdentifyVo, which waits on FacilityVo (not yet compiling). Its readers (AddressListItem,
 * AddressInfoViewBuilder, AddressDetailLoader) are excluded too.
 */
class AddressVo {
    var facility: MutableList<FaciIdentifyVo>? = null
}
