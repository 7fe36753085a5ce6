package unnamed

import android.content.Context
import android.content.pm.PackageManager

import com.scottyab.rootbeer.util.QLog

import java.io.File

/**
 * Root detection by installed packages and by binaries on disk (RootBeer's checks).
 */
class DriverConfig(private val context: Context, val kind: Int) {

    /** True when any package of the list is installed. */
    fun isRootedBySuperUserApk(packages: ArrayList<String>): Boolean {
        val pm = context.packageManager
        var found = false
        for (name in packages) {
            try {
                pm.getPackageInfo(name, 0)
                QLog.e("$name ROOT management app detected!")
                found = true
            } catch (e: PackageManager.NameNotFoundException) {
                // not installed
            }
        }
        return found
    }

    companion object {
        /** True when a file of that name is in any of RootCheckConfig's binary directories. */
        @JvmStatic
        fun checkSuBinary(name: String): Boolean {
            var found = false
            for (dir in RootCheckConfig.getBinaryPrefixes()) {
                if (File(dir, name).exists()) {
                    QLog.v("$dir$name binary detected!")
                    found = true
                }
            }
            return found
        }
    }
}
