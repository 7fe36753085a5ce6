package unnamed

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/**
 * The activity-result contract a screen registers, by kind: 0 starts an activity for its result
 * (an Intent in, an ActivityResult out; kind 4 picks a contact that way), 2 asks for several permissions at once (their names in,
 * a map of name to granted out).
 */
class ResultContract(private val kind: Byte) : ActivityResultContract<Any, Any>() {

    private val contract: ActivityResultContract<*, *> = when (kind.toInt()) {
        0, 4 -> ActivityResultContracts.StartActivityForResult()
        2 -> ActivityResultContracts.RequestMultiplePermissions()
        else -> throw IllegalArgumentException("no result contract of kind $kind")
    }

    @Suppress("UNCHECKED_CAST")
    override fun createIntent(context: Context, input: Any): Intent =
        (contract as ActivityResultContract<Any, *>).createIntent(context, input)

    @Suppress("UNCHECKED_CAST")
    override fun getSynchronousResult(context: Context, input: Any): SynchronousResult<Any>? =
        (contract as ActivityResultContract<Any, Any>).getSynchronousResult(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): Any =
        contract.parseResult(resultCode, intent) as Any
}
