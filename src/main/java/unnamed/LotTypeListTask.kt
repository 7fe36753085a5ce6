package unnamed

import android.util.Log
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView

import com.google.gson.reflect.TypeToken

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Coroutine bodies R8 merged into one class, picked by kind. Kind 0: the lot search's lot-type
 * list (SearchOptionAction 8): the abbreviations from the lot service (ApiConstants.LOT_ABBR_URL)
 * become the drop-down of the lot-type field, and choosing one stores its place in the list in the
 * shared counter (the lot search's OK reads it); a failed request leaves the field without a list.
 */
class LotTypeListTask(private val target: Any?, private val arg: Any?, private val arg2: Any?, private val continuation: Any?, private val kind: Byte) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind.toInt()) {
            0 -> {
                val panel = target as SearchOptionsPanel
                val field = (arg as Ref.ObjectRef<*>).element as AutoCompleteTextView
                val chosen = arg2 as Ref.IntRef
                val abbreviations = try {
                    @Suppress("UNCHECKED_CAST")
                    JsonFetcher.fetch(panel.context, ApiConstants.LOT_ABBR_URL, object : TypeToken<List<String>>() {}.type) as List<String>
                } catch (e: Exception) {
                    Log.e(panel.logTag, "lot types: request failed", e)
                    return
                }
                withContext(Dispatchers.Main) {
                    field.setAdapter(ArrayAdapter(panel.context, android.R.layout.simple_dropdown_item_1line, abbreviations))
                    field.setOnItemClickListener { _, _, position, _ -> chosen.element = abbreviations.indexOf(field.adapter.getItem(position)) }
                }
            }
        }
    }
}
