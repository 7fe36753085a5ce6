/*
 * Stand-in: the analytics tracking library's client (a Matomo-style tracker library; not served).
 * Plain: it sends nothing; each hit is written to the log under "Analytics" and kept in `hits`.
 */
package unnamed

import android.content.Context
import android.util.Log

class AnalyticsClient private constructor(val context: Context) {

    /** The hits handed over so far, as query parameters. */
    val hits: MutableList<Map<String, String>> = java.util.Collections.synchronizedList(ArrayList())

    fun send(hit: Map<String, String>) {
        hits.add(hit)
        Log.i("Analytics", hit.toString())
    }

    class Holder {
        private var instance: AnalyticsClient? = null

        @Synchronized
        fun getInstance(context: Context): AnalyticsClient =
            instance ?: AnalyticsClient(context.applicationContext ?: context).also { instance = it }
    }

    companion object {
        @JvmField
        val holder = Holder()
    }
}
