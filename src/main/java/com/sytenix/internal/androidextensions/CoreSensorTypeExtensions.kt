/*
 * Checks whether the app holds the runtime permissions a sensor type needs before it is used.
 * checkPermissions asks getPermissionsWithState for a map from manifest permission name to granted
 * flag, built by one helper per sensor type, and turns any false entry into a failed Result whose
 * IllegalStateException message lists the missing names. Sensor types other than IBEACON, WIFI and
 * GPS map to an empty map and so succeed. On API level 31 (S) and above each helper adds further
 * permissions to its map.
 */
package com.sytenix.internal.androidextensions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.sytenix.internal.jni.CoreSensorType

/**
 * Returns a Result rather than throwing, so the caller decides how to report a missing permission;
 * nothing is requested from the user here.
 */
internal fun CoreSensorType.checkPermissions(
    applicationContext: Context
): Result<Unit> {
    val permissionsWithState = getPermissionsWithState(
        sensorType = this,
        applicationContext = applicationContext
    )

    // A single denied entry is enough to fail; an empty map has no false value and passes.
    return if (permissionsWithState.containsValue(false)) {
        val permissionsErrorMessage = getMissingPermissionsErrorMessage(permissionsWithState)
        Result.failure(IllegalStateException(permissionsErrorMessage))
    } else {
        Result.success(Unit)
    }
}

private fun getMissingPermissionsErrorMessage(permissions: Map<String, Boolean>): String {
    // For example {ACCESS_FINE_LOCATION=true, BLUETOOTH=false} gives "Missing permissions:
    // android.permission.BLUETOOTH"; with several missing names their order follows HashMap
    // iteration, not insertion order.
    val missingPermissions = permissions.filterValues { !it }
    val stringBuilder = StringBuilder()
    stringBuilder.append("Missing permissions: ")
    stringBuilder.append(missingPermissions.keys.joinToString(", "))
    return stringBuilder.toString()
}

private fun getPermissionsWithState(
    sensorType: CoreSensorType,
    applicationContext: Context
): Map<String, Boolean> {
    return when (sensorType) {
        CoreSensorType.IBEACON -> necessaryBLEPermissionsWithState(applicationContext)
        CoreSensorType.WIFI -> necessaryWiFiPermissionsWithState(applicationContext)
        CoreSensorType.GPS -> necessaryGNSSPermissionsWithState(applicationContext)
        else -> HashMap()
    }
}

private fun necessaryBLEPermissionsWithState(context: Context): Map<String, Boolean> {
    // Each value is true only when checkSelfPermission returns PERMISSION_GRANTED, so a denied
    // permission counts as missing.
    return HashMap<String, Boolean>().apply {
        put(
            Manifest.permission.ACCESS_FINE_LOCATION,
            context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        )
        put(
            Manifest.permission.BLUETOOTH,
            context.checkSelfPermission(Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED
        )
        put(
            Manifest.permission.BLUETOOTH_ADMIN,
            context.checkSelfPermission(Manifest.permission.BLUETOOTH_ADMIN) == PackageManager.PERMISSION_GRANTED
        )

        // From S on, the BLE check also needs coarse location and BLUETOOTH_SCAN; the BLUETOOTH
        // and BLUETOOTH_ADMIN entries stay in the map at every API level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            put(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
            )
            put(
                Manifest.permission.BLUETOOTH_SCAN,
                context.checkSelfPermission(Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED
            )
        }
    }
}

private fun necessaryGNSSPermissionsWithState(context: Context): Map<String, Boolean> {
    return HashMap<String, Boolean>().apply {
        put(
            Manifest.permission.ACCESS_FINE_LOCATION,
            context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        )

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            put(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
            )
        }
    }
}

private fun necessaryWiFiPermissionsWithState(context: Context): Map<String, Boolean> {
    return HashMap<String, Boolean>().apply {
        put(
            Manifest.permission.ACCESS_FINE_LOCATION,
            context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        )
        put(
            Manifest.permission.ACCESS_WIFI_STATE,
            context.checkSelfPermission(Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            put(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
            )
        }
    }
}
