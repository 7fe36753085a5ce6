package unnamed

import org.acra.config.Configuration

/** Builds one ACRA plugin's configuration (a builder registered in CrashConfigBuilder.pluginConfigs). */
interface PluginConfigBuilder {
    fun build(): Configuration
}
