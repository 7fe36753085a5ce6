package unnamed

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.content.ContextCompat

/**
 * Whether P5Me monitoring still has what it needs: precise location, and activity recognition
 * where the platform asks for it (API 29+).
 */
class PermissionStatus(val context: Context) {

    fun isGranted(): Boolean {
        val needed = mutableListOf(Manifest.permission.ACCESS_FINE_LOCATION)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) needed.add(Manifest.permission.ACTIVITY_RECOGNITION)
        return needed.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }
    }
}
