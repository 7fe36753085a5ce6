package com.sytenix.http.internal.portal

import com.sytenix.httpcore.Request.Parameter
import com.sytenix.portal.Portal

/**
 * A [PortalInfoRequest] is used to request information about a portal in the given [culture].
 */
class PortalInfoRequest(
    baseUrl: String,
    val connection: Portal.Connection,
    private val culture: String = "en-US"
) : PortalRequest(baseUrl) {

    override val route: String
        get() = "portals/self"

    /**
     * The culture is added after f=json. Without an explicit culture the request carries
     * culture=en-US.
     */
    override val parameters: MutableList<Parameter> = super.parameters.apply {
        add(Parameter("culture", culture))
    }
}
