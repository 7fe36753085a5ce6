package hk.gov.teldavia.sos

import android.content.Context

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** Google Play services availability on a device that has them (the Robolectric host has none). */
@Implements(GoogleApiAvailability::class)
class ShadowPlayServicesPresent {

    @Implementation
    fun isGooglePlayServicesAvailable(context: Context, minApkVersion: Int): Int = ConnectionResult.SUCCESS
}
