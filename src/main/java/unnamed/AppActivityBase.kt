package unnamed

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the app's AppCompat screens (the map screens through ToolbarActivity, settings, P5Me,
 * crowdsource); each applies its own locale and status-bar setup before onCreate.
 */
open class AppActivityBase : AppCompatActivity()
