/*
 * Runs the URI import block on the IO dispatcher with the holder's value, the context, the title
 * and the uri, and passes the attempt count plus one.
 */
package unnamed

import android.content.Context
import android.net.Uri

class UriImportTask(
    private val holder: TaggedHolder,
    private val context: Context,
    private val title: String,
    private val uri: Uri,
    private val attempt: Int,
) {
    suspend fun run(): Any? {
        val focused = holder.value as Assertions
        return CoroutineContexts.runWithContext(
            IoDispatcher.instance,
            UriImportBlock(focused, context, title, uri, attempt + 1, null),
        )
    }
}
