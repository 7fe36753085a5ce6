package hk.gov.teldavia.mymaphk.td.emapi.data.request

import unnamed.p75

/**
 * Each field's annotated snake_case key differs from its property name, so a property can be
 * renamed without touching the key. Stop ids and MTR stop ids are Int, unlike routeId.
 */
data class DetailMultiRoute(
    @p75("route_id") val routeId: String,
    @p75("route_seq") val routeSeq: Int,
    @p75("route_type") val routeType: Int,
    @p75("route_name") val routeName: String,
    @p75("comp_name") val companyName: String,
    @p75("comp_code") val companyCode: String,
    @p75("special_type") val specialType: Int,
    @p75("elderly_payment_method") val elderlyPaymentMethod: String,
    @p75("fare_remark") val fareRemark: String,
    // Journey Detail
    @p75("from_stop_seq") val pickUpStopSeq: Int,
    @p75("from_stop_id") val pickUpStopId: Int,
    @p75("from_stop_name") val pickUpName: String,
    @p75("from_mtr_stop_id") val pickUpMtrStopId: Int,
    @p75("to_stop_seq") val dropOffStopSeq: Int,
    @p75("to_stop_id") val dropOffStopId: Int,
    @p75("to_stop_name") val dropOffName: String,
    @p75("to_mtr_stop_id") val dropOffMtrStopId: Int,
)
