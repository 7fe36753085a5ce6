package unnamed

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns

/** File names of content URIs. */
object FileNames {
    /** The display name the content provider gives the URI's file; null when it gives none. */
    @JvmStatic
    fun displayName(context: Context, uri: Uri): String? =
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) cursor.getString(0) else null
        }
}
