/*
 * Declares the recipient endpoints as Retrofit calls. Each method returns a Call that sends
 * nothing until it is executed or enqueued. Request objects are written by the Retrofit instance's
 * converter, and the paths resolve against its base URL.
 */
package unnamed

import hk.gov.teldavia.sos.data.request.AddDeviceRequest
import hk.gov.teldavia.sos.data.request.AddDeviceResponse
import hk.gov.teldavia.sos.data.request.AddRecipientRequest
import hk.gov.teldavia.sos.data.request.AddRecipientResponse
import hk.gov.teldavia.sos.data.request.GeneralUpdateResponse
import hk.gov.teldavia.sos.data.request.GetRecipientResponse
import hk.gov.teldavia.sos.data.request.SendAlertRequest
import hk.gov.teldavia.sos.data.request.SendFalseAlarmRequest
import hk.gov.teldavia.sos.data.request.SendNoLocationRequest
import hk.gov.teldavia.sos.data.request.UpdateDeviceRequest

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * The P5Me recipient API: the device registers, adds and removes its recipients, and the server
 * delivers alerts, "no location" alerts and false-alarm notices to them.
 */
interface SosApi {

    /**
     * POST registers the device and PUT at the same path updates it; only registration answers
     * with its own response type.
     */
    @POST("sos/device")
    fun addDevice(@Body request: AddDeviceRequest): Call<AddDeviceResponse>

    @PUT("sos/device")
    fun updateDevice(@Body request: UpdateDeviceRequest): Call<GeneralUpdateResponse>

    @POST("sos/recipient")
    fun addRecipient(@Body request: AddRecipientRequest): Call<AddRecipientResponse>

    /**
     * deviceId fills the path segment, and the call answers with every recipient of that device as
     * a list.
     */
    @GET("sos/recipient/{deviceId}")
    fun getRecipients(@Path("deviceId") deviceId: String): Call<List<GetRecipientResponse>>

    /**
     * Both ids go into the path, and the delete sends no body.
     */
    @DELETE("sos/recipient/{deviceId}/{recipientId}")
    fun deleteRecipient(@Path("deviceId") deviceId: String, @Path("recipientId") recipientId: String): Call<GeneralUpdateResponse>

    /**
     * The three alert endpoints each take their own request type, and all three answer with
     * GeneralUpdateResponse.
     */
    @POST("sos/alert")
    fun sendAlert(@Body request: SendAlertRequest): Call<GeneralUpdateResponse>

    @POST("sos/false-alarm")
    fun sendFalseAlarm(@Body request: SendFalseAlarmRequest): Call<GeneralUpdateResponse>

    @POST("sos/no-location")
    fun sendNoLocation(@Body request: SendNoLocationRequest): Call<GeneralUpdateResponse>
}
