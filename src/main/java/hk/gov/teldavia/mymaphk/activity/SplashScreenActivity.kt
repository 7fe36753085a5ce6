/*
 * Runs as the launch screen and keeps the system splash on screen throughout. It hashes each app
 * signing certificate and compares the result with one fixed digest, then runs a chain of root
 * checks in which each later check runs only while every earlier one found nothing. A failed
 * signature match or any root finding logs a "Quit" event and shows a non-cancelable dialog.
 * Whatever the outcome, onCreate then starts GihMapActivity and finishes, and the tracker it
 * creates is the one onStart uses.
 */
package hk.gov.teldavia.mymaphk.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.scottyab.rootbeer.RootBeerNative
import com.scottyab.rootbeer.util.QLog
import gis.android.map.R
import hk.gov.teldavia.mymaphk.map.GihMapActivity
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.security.MessageDigest
import java.util.NoSuchElementException
import java.util.Scanner
import unnamed.AlertParams
import unnamed.AnalyticsTracker
import unnamed.DialogExitListener
import unnamed.DriverConfig
import unnamed.ErrorReporterHolder
import unnamed.LocaleUtils
import unnamed.RootCheckConfig
import unnamed.ThemedDialogBuilder

class SplashScreenActivity : Activity() {

    /**
     * Assigned in onCreate, which the lifecycle runs before onStart, so the read in onStart finds
     * it set.
     */
    private lateinit var mymapTracker: AnalyticsTracker

    override fun attachBaseContext(base: Context) {
        // The context returned by LocaleUtils.applyLocale, not the raw one, becomes this
        // activity's base context, so later resource lookups here go through it.
        super.attachBaseContext(LocaleUtils.applyLocale(base))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Add this code before super.onCreate()
        val throttle = installSplashScreen()
        super.onCreate(savedInstanceState)
        // CrashReportTransport(12)'s answer: keep the splash on screen (this activity finishes below)
        throttle.setKeepOnScreenCondition { true }

        /* set up tracker */
        mymapTracker = AnalyticsTracker(this, this)

        /** check if there is valid certificate  */
        val signatures = packageManager.getPackageInfo(
            packageName,
            PackageManager.GET_SIGNATURES
        ).signatures // get signatures from package info

        // Stays false when the package reports no signatures or when none of them matches, and
        // that case brings up the dialog below.
        var validSignature = false
        if (signatures != null) {
            for (signature in signatures) {
                // A fresh SHA-1 digest for each certificate, so bytes from one signature never mix
                // into the next.
                val md = MessageDigest.getInstance("SHA-1")
                md.update(signature.toByteArray())

                val mdbytes = md.digest()
                // Each byte becomes two lowercase hex digits. OR-ing with 0x100 forces three
                // digits and substring(1, 3) drops the leading 1, so byte -1 gives 0x1ff, then
                // "1ff", then "ff", and byte 0x0A gives "10a", then "0a", keeping the leading
                // zero.
                val sb = StringBuffer()

                // Convert the binary bytes to hex string:
                for (mdbyte in mdbytes) sb.append(
                    Integer
                        .toHexString(0xFF and mdbyte.toInt() or 0x100)
                        .substring(1, 3)
                )
                ErrorReporterHolder.INSTANCE.report()

                // checking for valid signature
                if (sb.toString() == "04474f731ae3d298b09972977961580ca881af69") {
                    // The first matching certificate settles the check, and later certificates are
                    // not hashed.
                    validSignature = true
                    break
                }
            }
        }

        if (!validSignature) {
            val message =
                "Invalid Signature"
            mymapTracker.logEvent(
                "Quit",
                message
            )
            // Marked non-cancelable through its params, with the OK button handled by
            // DialogExitListener.
            val alert = ThemedDialogBuilder(this, 0)
            alert.setTitle(R.string.security_root_detected)
            (alert.params as AlertParams).cancelable = false
            alert.setPositiveButton(
                R.string.dialog_btn_ok,
                DialogExitListener(this, 0)
            )
            alert.show()
        }

        //check if root method 1
        val rootBeer = DriverConfig(this, 17)
        // First pass is either package list passed to isRootedBySuperUserApk, or the su binary
        // check. The || stops at the first true.
        var isRooted = (rootBeer.isRootedBySuperUserApk(
            ArrayList(RootCheckConfig.ROOT_APPS_PRIMARY.toList())
        ) ||
                rootBeer.isRootedBySuperUserApk(
                    ArrayList(
                        RootCheckConfig.ROOT_APPS_SECONDARY
                            .toList()
                    )
                ) ||
                DriverConfig.checkSuBinary("su"))


        //check if root method 2
        if (!isRooted) {
            // Values are wrapped in brackets below because getprop prints lines like "[ro.secure]:
            // [0]". Such a line holds both the key and "[0]", so it counts as a finding.
            val suspiciousProperties: MutableMap<String, String> =
            HashMap()
            suspiciousProperties["ro.debuggable"] = "1"
            suspiciousProperties["ro.secure"] = "0"

            // Null when getprop could not run or printed nothing, which leaves detectedProp false.
            val build_prop = readCommandLines("getprop")
            var detectedProp = false

            // look for each suspicious property
            if (build_prop != null) {
                for (readLine in build_prop) {
                    for (key in suspiciousProperties.keys) {
                        if (readLine.contains(key)) {
                            val valueRequired = "[" + suspiciousProperties[key] + "]"
                            if (readLine.contains(valueRequired)) {
                                val message = (key
                                        + " = " + valueRequired
                                        + " detected!")
                                QLog.v(message)
                                detectedProp = true
                            }
                        }
                    }
                }
            }
            // Only reached while isRooted is false, so assigning rather than OR-ing loses no
            // earlier finding.
            isRooted = detectedProp
        }

        //           check if root method 3
        if (!isRooted) {
            var detectedPath = false
            val mount = readCommandLines("mount")
            if (mount != null) {
                // A line like "dev on /system type ext4 (ro,seclabel)" splits into six fields,
                // with the mount point at index 2 and the option list at index 5. Trailing empty
                // fields are dropped, and lines with fewer than six fields are logged and skipped.
                for (timeWaster in mount) {
                    val splitFile = timeWaster.split(" ")
                        .dropLastWhile { it.isEmpty() }
                        .toTypedArray()

                    if (splitFile.size < 6) {
                        QLog.e(
                            "Error formatting mount line: " +
                                    timeWaster
                        )
                        continue
                    }

                    val blockDeviceMountPoint = splitFile[2]
                    var mountOptions = splitFile[5]
                    for (aMountPath in RootCheckConfig.MOUNT_PATHS) {
                        if (blockDeviceMountPoint.equals(
                                aMountPath,
                                ignoreCase = true
                            )
                        ) {
                            //has mount option
                            mountOptions = mountOptions.replace("(", "")
                            mountOptions = mountOptions.replace(")", "")

                            // With the brackets stripped, "(ro,rw)" becomes "ro,rw" and splits
                            // into single options. One rw option on a listed path is enough. The
                            // break leaves only the option loop, so the remaining paths are still
                            // compared.
                            for (option in mountOptions.split(",").toTypedArray()) {
                                if (option.equals("rw", ignoreCase = true)) {
                                    @SuppressLint("DefaultLocale") val message = (aMountPath + " path is mounted with rw permissions! "
                                            + timeWaster)
                                    QLog.v(message)
                                    detectedPath = true
                                    break
                                }
                            }
                        }
                    }
                }
            }
            isRooted = detectedPath
        }

        // check for a test-keys build
        if (!isRooted) {
            // A null Build.TAGS counts as not rooted.
            val test = Build.TAGS
            isRooted = test != null && test.contains("test-keys")
        }

        //           check if root method 4
        if (!isRooted) {
            var process: Process? = null
            try {
                // Any output line from "which su" is taken as a found su binary. Any Throwable,
                // including a failed exec, counts as not rooted, and the process is destroyed
                // either way.
                process = Runtime.getRuntime().exec(
                    arrayOf(
                        "which",
                        "su"
                    )
                )
                val `in` = BufferedReader(
                    InputStreamReader(
                        process!!.inputStream
                    )
                )

                isRooted = (`in`.readLine() != null)
            } catch (e: Throwable) {
                isRooted = false
            } finally {
                if (process != null) process.destroy()
            }
        }

        //check if root method 5
        if (!isRooted) {
            // If the native library did not load, only an error is logged and this check is
            // skipped.
            if (!RootBeerNative().wasNativeLibraryLoaded()) {
                QLog.e("We could not load the native library to test " +
                        "for root")
            } else {
                // Each binary prefix with "su" appended gives the full paths passed to the native
                // check. A returned count above zero means rooted.
                val suPaths = RootCheckConfig.getBinaryPrefixes().map {
                    it + "su"
                }.toTypedArray()
                val rootBeerNative = RootBeerNative()
                // An UnsatisfiedLinkError from the native calls is swallowed, leaving isRooted
                // false.
                try {
                    rootBeerNative.setLogDebugMessages(true)
                    isRooted = (rootBeerNative.checkForRoot(suPaths) > 0)
                } catch (e: UnsatisfiedLinkError) {
                }
            }
        }

        // possible magisk present
        if (!isRooted) {
            isRooted = DriverConfig.checkSuBinary("magisk")
        }

        if (isRooted) {
            val message = "Root"
            mymapTracker.logEvent(
                "Quit",
                message
            )

            // Built like the signature alert, but passes 1 rather than 0 to DialogExitListener.
            val alert = ThemedDialogBuilder(this, 0)
            alert.setTitle(R.string.security_root_detected)
            (alert.params as AlertParams).cancelable = false
            alert.setPositiveButton(
                R.string.dialog_btn_ok,
                DialogExitListener(this, 1)
            )
            alert.show()
        }

        // Go into the main activity
        val intent =
            Intent(this, GihMapActivity::class.java)
        // Reached on every path, after any alert has been shown. finish() removes this activity,
        // so pressing back does not return to the splash.
        startActivity(intent)
        finish()
    }

    override fun onStart() {
        super.onStart()
        // Sends a screen view each time the activity starts.
        mymapTracker.trackScreenView()
    }

    override fun onStop() {
        super.onStop()
        // the tracker must have been set up in onCreate()
        mymapTracker
    }

    /**
     * Runs the command and returns its whole output split into lines, with trailing empty lines
     * dropped. The delimiter "\A" matches only at the start of input, so next() returns the entire
     * stream as one token. Empty output makes next() throw NoSuchElementException, which, like an
     * IOException from exec, is printed and turns into null. The process is destroyed in finally,
     * after the result is built.
     */
    private fun readCommandLines(command: String): Array<String>? {
        var process: Process? = null
        try {
            process = Runtime.getRuntime().exec(command)
            val `is` = process.inputStream
            return if (`is` != null) { // is should never be null really
                Scanner(`is`).use { //Scan the command output
                    it.useDelimiter("\\A") //Make it read continuously
                        .next() //Move to next
                }
                    .split("\n")
                    .dropLastWhile { it.isEmpty() }
                    .toTypedArray() //Splits each line in an array
            } else {
                null // Should never get here
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (i: NoSuchElementException) {
            i.printStackTrace()
        } finally {
            process?.destroy()
        }
        return null
    }

    companion object {
        const val FLAG_NONE: Int = 0
    }
}
