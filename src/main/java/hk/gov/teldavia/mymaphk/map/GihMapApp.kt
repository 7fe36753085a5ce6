/*
 * Sets up the application process. As soon as the base context is attached it starts ACRA crash
 * reporting. onCreate then sets the map SDK license and HTTP client, the analytics tracker, API
 * constants, one-off preference migrations, file logging and a log line on why the previous
 * process ended. The migrations are gated on a stored version code that is rewritten to 192 after
 * they have been started, so they do not run again on later launches. The only state on the class
 * is appContext, which is set at the start of onCreate.
 */
package hk.gov.teldavia.mymaphk.map

import android.app.ActivityManager
import android.app.Application
import android.app.ApplicationExitInfo
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.preference.PreferenceManager
import android.util.Log

import androidx.core.content.edit

import com.sytenix.ArcGISEnvironment
import com.sytenix.LicenseKey

import gis.android.map.R

import hk.gov.teldavia.sos.core.model.Recipient
import hk.gov.teldavia.sos.crashreport.AcraSenderFactory

import java.lang.reflect.Proxy

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import ch.qos.logback.classic.LoggerContext
import ch.qos.logback.classic.util.ContextInitializer

import org.acra.ACRA
import org.acra.data.StringFormat

import org.slf4j.LoggerFactory

import unnamed.AnalyticsClient
import unnamed.AnalyticsTracker
import unnamed.AnalyticsTrackerConfig
import unnamed.ApiConstants
import unnamed.AppBuildConfig
import unnamed.AppCoroutineScope
import unnamed.Assertions
import unnamed.CoroutineUtils
import unnamed.CrashConfigBuilder
import unnamed.DataHelper
import unnamed.ErrorMessageConfigBuilder
import unnamed.ExceptionUtils
import unnamed.PlatformAdapter
import unnamed.PluginConfigBuilder
import unnamed.PrefsHolder
import unnamed.PrefsWrapper
import unnamed.ProxyClassLoaderHolder
import unnamed.ProxyInvocationHandler
import unnamed.RecipientApiClient
import unnamed.RecipientMigrationBlock
import unnamed.RuntimeApi
import unnamed.SwitchedCallbackHolder

class GihMapApp : Application() {

    companion object {
        /**
         * Set in onCreate; reading it before then throws UninitializedPropertyAccessException.
         */
        lateinit var appContext: Context
    }

    override fun onTerminate() {
        super.onTerminate()

        Assertions.info()
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)

        // This runs in attachBaseContext, before onCreate, so crashes during the rest of startup
        // can already be reported.
        val builder = CrashConfigBuilder(this)
        builder.buildConfigClass = AppBuildConfig::class.java
        val reportFormat = StringFormat.JSON

        // Find the registered message configuration builder, or fall back to a proxy that ignores all calls
        var pluginBuilder: PluginConfigBuilder? = null
        // Takes the first registered plugin builder whose class is an ErrorMessageConfigBuilder,
        // so the text set below reaches the configuration that is built.
        for (candidate in builder.pluginConfigs.builders() as ArrayList<*>) {
            candidate as PluginConfigBuilder
            if (ErrorMessageConfigBuilder::class.java.isAssignableFrom(candidate.javaClass)) {
                pluginBuilder = candidate
                break
            }
        }
        // With no match, a non-interface type ends attachBaseContext before ACRA.init, which
        // leaves crash reporting off. An interface type gets a dynamic proxy instead, so the text
        // assignment still has a target.
        if (pluginBuilder == null) {
            if (!ErrorMessageConfigBuilder::class.java.isInterface) {
                ExceptionUtils.fail(
                    ErrorMessageConfigBuilder::class.java.name,
                    " is not a registered ConfigurationBuilder",
                    "Class "
                )
                return
            }
            Log.w(
                ACRA.LOG_TAG,
                "Couldn't find ConfigurationBuilder " + ErrorMessageConfigBuilder::class.java.simpleName +
                    ". ALL CALLS TO IT WILL BE IGNORED!"
            )
            val handler = ProxyInvocationHandler(0.toByte())
            pluginBuilder = Proxy.newProxyInstance(
                ProxyClassLoaderHolder::class.java.classLoader,
                arrayOf<Class<*>>(ErrorMessageConfigBuilder::class.java),
                handler
            ) as PluginConfigBuilder
        }
        (pluginBuilder as ErrorMessageConfigBuilder).text = "Error in MyMapHK !!!"
        // Reports go to senders created by AcraSenderFactory.
        builder.reportSenderFactoryClasses = arrayOf(AcraSenderFactory::class.java)
        ACRA.init(this, builder.build())
    }

    override fun onCreate() {
        super.onCreate()

        appContext = applicationContext

        // The !! makes startup fail at once if the key string cannot be parsed into a license.
        val key = LicenseKey.create("runtimelite,1000,rud0000000000,none,LICENSE_KEY_PLACEHOLDER")!!

        // Set the ArcGIS Maps SDK license
        ArcGISEnvironment.setLicense(key)
        ArcGISEnvironment.configureArcGISHttpClient(SwitchedCallbackHolder(18.toByte()))

        val trackerConfig = AnalyticsTrackerConfig(
            getString(R.string.url_matomo),
            resources.getInteger(R.integer.matomo_site_id)
        )
        trackerConfig.applicationBaseUrl = "https://app.example"
        val analytics = AnalyticsClient.holder.getInstance(this)
        if (trackerConfig.applicationBaseUrl == null) {
            trackerConfig.applicationBaseUrl = "https://${(analytics.context as Context).packageName}/"
        }
        AnalyticsTracker(analytics, trackerConfig)

        ApiConstants.initialize(this)

        val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
        val prefsDefault: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)

        getString(R.string.pref_key_language)
        // This is 0 when the key is absent, as on a first install. Since 0 is below every
        // threshold, a first launch also goes through each step below, and each recipient step
        // then checks its own stored value. Example: a stored 135 runs the 139 and 187 steps and
        // the what's-new reset, and skips the 132 step.
        val lastVersionCode = prefs.getInt("Current-Version-code", 0)
        val needsUpdate = lastVersionCode < 192
        Assertions.info(lastVersionCode, 192, needsUpdate)
        if (needsUpdate) {
            Assertions.info()
            var recipientMigration: Job? = null
            if (lastVersionCode < 132) {
                val adapter = PlatformAdapter(this)
                Assertions.info()
                // The 132 step only runs when the stored raw value is non-empty. It is launched in
                // the app-wide coroutine scope, and its Job is kept so the 139 step can wait for
                // it.
                if ((adapter.target as PrefsWrapper).getRawValue().isNotEmpty()) {
                    val prefsHolder = PrefsHolder(0.toByte())
                    val dataHelper = DataHelper(RecipientApiClient(prefsHolder, 1.toByte()))
                    recipientMigration = CoroutineUtils.launch(
                        AppCoroutineScope.get(),
                        null,
                        null,
                        RecipientMigrationBlock(dataHelper, adapter, null, 3.toByte()),
                        3
                    )
                }
            }
            if (lastVersionCode < 139) {
                val pref139 = PrefsWrapper(this@GihMapApp, 2.toByte())
                if (pref139.getRawValue().isNotEmpty()) {
                    // Copies each saved recipient's verified flag into enabled, then writes the
                    // whole list back in one save.
                    val step139 = {
                        val recipients = pref139.savedRecipients()
                        for (recipient in recipients as List<Recipient>) recipient.enabled = recipient.verified
                        pref139.saveRecipients(recipients)
                    }
                    // The 132 step saves the list it read once the server answers: this step runs
                    // after it, so that its flags stand.
                    val migration = recipientMigration
                    // When no 132 job is pending, the step runs at once on the calling thread.
                    if (migration != null) AppCoroutineScope.get().launch { migration.join(); step139() } else step139()
                }
            }
            if (lastVersionCode < 187) {
                // edit {} from core-ktx applies the change asynchronously; this flag is set to
                // false only for users coming from below 187.
                prefsDefault.edit {
                    putBoolean("coord_pointer_map_location_map", false)
                }
            }
            // Cleared on every upgrade, whatever version it comes from.
            prefsDefault.edit {
                putBoolean("whats-news-dialog-shown", false)
            }
        }
        // Writing 192 after the migrations stops them from running on the next launch; the
        // update-dialog flag is cleared in the same edit.
        if (needsUpdate || lastVersionCode == 0) {
            prefs.edit {
                putInt("Current-Version-code", 192)
                putBoolean("update-dialog-shown", false)
            }
        }

        // reset() drops any earlier configuration. LOG_DIR must be set before autoConfig so the
        // configuration it loads can use it as a property.
        val loggingContext = LoggerFactory.getILoggerFactory() as LoggerContext
        loggingContext.reset()
        loggingContext.putProperty(
            "LOG_DIR",
            getExternalFilesDir(null)!!.absolutePath
        )
        try {
            // A failed configuration is printed and ignored, so startup goes on.
            ContextInitializer(loggingContext).autoConfig()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // ApplicationExitInfo exists from API 30 (R), so older devices skip this block.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val exitInfos = RuntimeApi.getExitReasons(am)
            if (exitInfos.isNotEmpty()) {
                // Only the first returned record is reported. For example, REASON_SIGNALED with
                // status 9 becomes "Killed by signal: 9", and codes not listed fall to the else
                // branch with their number.
                val info = exitInfos[0] as ApplicationExitInfo
                val reasonStr = when (info.reason) {
                    ApplicationExitInfo.REASON_LOW_MEMORY -> "Low Memory"
                    ApplicationExitInfo.REASON_SIGNALED -> "Killed by signal: ${info.status}"
                    ApplicationExitInfo.REASON_CRASH -> "Crash: ${info.description}"
                    ApplicationExitInfo.REASON_EXCESSIVE_RESOURCE_USAGE -> "Excessive Resource Usage"
                    ApplicationExitInfo.REASON_INITIALIZATION_FAILURE -> "Initialization Failure"
                    ApplicationExitInfo.REASON_OTHER -> "Other: ${info.description}"
                    ApplicationExitInfo.REASON_PERMISSION_CHANGE -> "Permission Change"
                    ApplicationExitInfo.REASON_ANR -> "ANR"
                    ApplicationExitInfo.REASON_DEPENDENCY_DIED -> "Dependency Died"
                    ApplicationExitInfo.REASON_USER_REQUESTED -> "User Requested"
                    ApplicationExitInfo.REASON_USER_STOPPED -> "User Stopped"
                    else -> "Unknown reason: ${info.reason}"
                }
                val message = "App was previously killed. Reason: $reasonStr"
                Assertions.info(message)
            }
        }
    }
}
