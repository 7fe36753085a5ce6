package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Picks content of a MIME type: kind 1 one file (Uri.EMPTY when nothing was picked), kind 4
 * several (an empty list when nothing was picked).
 */
class PickerContract<O>(private val kind: Int) : ActivityResultContract<String, O>() {

    override fun createIntent(context: Context, input: String): Intent =
        if (kind == 4) ActivityResultContracts.GetMultipleContents().createIntent(context, input)
        else ActivityResultContracts.GetContent().createIntent(context, input)

    @Suppress("UNCHECKED_CAST")
    override fun parseResult(resultCode: Int, intent: Intent?): O =
        (if (kind == 4) ActivityResultContracts.GetMultipleContents().parseResult(resultCode, intent)
        else ActivityResultContracts.GetContent().parseResult(resultCode, intent) ?: Uri.EMPTY) as O
}
