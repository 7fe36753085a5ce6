package unnamed

import android.util.Log
import com.sytenix.mapping.view.MapView
import java.lang.reflect.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A JSON answer of a map service read as [type], handed to [onDataLoaded] on the main thread (null
 * when the service can't be read).
 */
abstract class TypedResultHolder(private val type: Type) {

    abstract fun onDataLoaded(obj: Any?)

    /** Reads [url] off the main thread; does nothing while the map has no lifecycle owner. */
    fun load(mapView: MapView, url: String) {
        val owner = ViewTreeUtil.findLifecycleOwner(mapView) ?: return
        ViewTreeUtil.scopeOf(owner).launch {
            val data = withContext(Dispatchers.IO) {
                try {
                    JsonFetcher.fetch(mapView.context, url, type)
                } catch (e: Exception) {
                    Log.e("TypedResultHolder", "read failed: $url", e)
                    null
                }
            }
            onDataLoaded(data)
        }
    }
}
