package unnamed

import org.acra.config.Configuration
import org.acra.config.DialogConfigurationBuilder

/** The crash dialog's configuration (ACRA's dialog plugin): the text it shows. */
class ErrorMessageConfigBuilder : PluginConfigBuilder {
    var text: String? = null

    override fun build(): Configuration = DialogConfigurationBuilder().also { it.text = text }.build()
}
