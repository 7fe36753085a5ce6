package unnamed

import android.content.Context

import org.acra.config.CoreConfiguration
import org.acra.config.CoreConfigurationBuilder
import org.acra.plugins.Plugin
import org.acra.plugins.PluginLoader
import org.acra.plugins.ServicePluginLoader
import org.acra.sender.ReportSenderFactory

/**
 * The app's crash-report (ACRA) configuration: the build constants class, the plugin builders
 * (the crash dialog's) and the only report-sender factories to use; build() gives ACRA's
 * configuration.
 */
class CrashConfigBuilder(val context: Context) {
    var buildConfigClass: Class<*>? = null
    var reportSenderFactoryClasses: Array<Class<out ReportSenderFactory>> = emptyArray()
    val pluginConfigs = Builders()

    class Builders {
        private val builders = arrayListOf<PluginConfigBuilder>(ErrorMessageConfigBuilder())

        fun builders(): ArrayList<PluginConfigBuilder> = builders
    }

    fun build(): CoreConfiguration {
        val core = CoreConfigurationBuilder()
        core.buildConfigClass = buildConfigClass
        core.pluginConfigurations = pluginConfigs.builders().map { it.build() }
        core.pluginLoader = SenderPluginLoader(reportSenderFactoryClasses.toList())
        return core.build()
    }

    /** ACRA's plugins from their service entries, but the report senders only from the given factories. */
    private class SenderPluginLoader(private val senders: List<Class<out ReportSenderFactory>>) : PluginLoader {
        private val services = ServicePluginLoader()

        override fun <T : Plugin> load(clazz: Class<T>): List<T> =
            if (clazz == ReportSenderFactory::class.java) senders.map { clazz.cast(it.getDeclaredConstructor().newInstance())!! }
            else services.load(clazz)

        override fun <T : Plugin> loadEnabled(config: CoreConfiguration, clazz: Class<T>): List<T> =
            load(clazz).filter { it.enabled(config) }
    }
}
