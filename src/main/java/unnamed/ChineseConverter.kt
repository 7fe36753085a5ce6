package unnamed

import android.content.Context
import com.github.houbb.opencc4j.util.ZhConverterUtil

/**
 * Traditional to Simplified Chinese for the "sc" language (LcOptionActivity's constituency names),
 * done by opencc4j (the served library in place of the app's OpenCC binding).
 */
object ChineseConverter {
    @JvmStatic
    fun toSimplified(context: Context, text: String): String = ZhConverterUtil.toSimple(text)
}
