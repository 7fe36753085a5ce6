package unnamed

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton

/** The facility menu's legend button (btn_faci_legend), shown while a legend is set. */
class LegendImageButton(context: Context, attrs: AttributeSet?) : AppCompatImageButton(context, attrs)
