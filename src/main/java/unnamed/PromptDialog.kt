package unnamed

import android.app.Activity

import androidx.lifecycle.DefaultLifecycleObserver

/**
 * The map screen's search switch, observing the screen's lifecycle: search stays enabled unless
 * the service is under maintenance (FeatureSwitches.dialogEnabled). action is the screen's prompt.
 */
class PromptDialog(val activity: Activity, val action: () -> Any?) : DefaultLifecycleObserver {

    val searchEnabled: Boolean
        get() = !FeatureSwitches.dialogEnabled
}
