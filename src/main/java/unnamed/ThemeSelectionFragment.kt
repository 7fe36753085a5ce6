/*
 * Shows a title-less dialog of theme buttons and wires each to a click listener carrying a byte
 * code. Some buttons are hidden outright, one depends on a feature switch, and two appear only
 * inside a time window checked against the device clock. ElectionPickerClickListener also receives
 * its button, while ThemeClickListener gets only the fragment and code. Each resume resizes the
 * dialog's height to a share of the screen height.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageButton
import androidx.fragment.app.DialogFragment
import gis.android.map.R
import java.text.SimpleDateFormat

class ThemeSelectionFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, which is why it is called in onCreate.
        setStyle(
            STYLE_NO_TITLE,
            R.style.SubThemeDialog
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment attaches the returned view itself.
        val view = inflater.inflate(R.layout.theme_election_selection_layout, container, false)

        val rreThemeBtn = view.findViewById<ImageButton>(R.id.rre_theme_btn)
        // ThemeClickListener codes and ElectionPickerClickListener codes are numbered separately;
        // each is unique within its own listener type.
        rreThemeBtn.setOnClickListener(ThemeClickListener(this, 0.toByte()))


        val dc2019ThemeBtn = view.findViewById<ImageButton>(R.id.dc2019_theme_btn)
        dc2019ThemeBtn.setOnClickListener(ElectionPickerClickListener(this, dc2019ThemeBtn, 0.toByte()))

        val dc2023ThemeBtn = view.findViewById<ImageButton>(R.id.dc2023_theme_btn)
        dc2023ThemeBtn.setOnClickListener(ElectionPickerClickListener(this, dc2023ThemeBtn, 1.toByte()))

        val lcThemeBtn = view.findViewById<ImageButton>(R.id.lc_theme_btn)

        // This button is hidden and gets no listener.
        ViewUtils.hide(lcThemeBtn)

        val lc2020ThemeBtn = view.findViewById<ImageButton>(R.id.lc2020_theme_btn)
        lc2020ThemeBtn.setOnClickListener(ElectionPickerClickListener(this, lc2020ThemeBtn, 2.toByte()))

        val lc2021ThemeBtn = view.findViewById<ImageButton>(R.id.lc2021_theme_btn)
        lc2021ThemeBtn.setOnClickListener(ElectionPickerClickListener(this, lc2021ThemeBtn, 3.toByte()))


        val lc2025ThemeBtn = view.findViewById<ImageButton>(R.id.lc2025_theme_btn)
        lc2025ThemeBtn.setOnClickListener(ThemeClickListener(this, 2.toByte()))

        val ec2021ThemeBtn = view.findViewById<ImageButton>(R.id.ec2021_theme_btn)
        ec2021ThemeBtn.setOnClickListener(ThemeClickListener(this, 3.toByte()))
        ViewUtils.hide(ec2021ThemeBtn)

        val ecso2021ThemeBtn = view.findViewById<ImageButton>(R.id.ecso2021_theme_btn)
        // The switch decides between wiring the listener and hiding the button.
        if (FeatureSwitches.ecsoThemeEnabled) {
            ecso2021ThemeBtn.setOnClickListener(ThemeClickListener(this, 4.toByte()))
        } else {
            ViewUtils.hide(ecso2021ThemeBtn)
        }

        val bbThemeBtn = view.findViewById<ImageButton>(R.id.be_theme_btn)
        // No locale or time zone is given, so the parsed bounds are read in the device's default
        // time zone.
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val date = simpleDateFormat.parse("2019-06-28 09:00:00")
        val endDate = simpleDateFormat.parse("2019-07-15 09:00:00")
        // Hidden regardless of the parsed bounds above.
        ViewUtils.hide(bbThemeBtn)


        val cee2022ThemeBtn = view.findViewById<ImageButton>(R.id.cee_2022_theme_btn)
        val cee2022StartDate = simpleDateFormat.parse("2021-09-01 09:00:00")
        val cee2022EndDate = simpleDateFormat.parse("2022-05-09 00:00:01")
        // The window includes its start and excludes its end; a clock reading exactly at the end
        // hides the button.
        if(System.currentTimeMillis() >= cee2022StartDate.getTime() && System.currentTimeMillis() < cee2022EndDate.getTime()) {
            cee2022ThemeBtn.setOnClickListener(ThemeClickListener(this, 5.toByte()))
        }else {
            ViewUtils.hide(cee2022ThemeBtn)
        }

        val lcby2022ThemeBtn = view.findViewById<ImageButton>(R.id.lcby2022_theme_btn)
        val lcby2022StartDate = simpleDateFormat.parse("2021-09-01 09:00:00")
        val lcby2022EndDate = simpleDateFormat.parse("2022-12-19 09:00:00")
        // Same window rule; this button uses ThemeClickListener code 1.
        if(System.currentTimeMillis() >= lcby2022StartDate.getTime() && System.currentTimeMillis() < lcby2022EndDate.getTime()) {
            lcby2022ThemeBtn.setOnClickListener(ThemeClickListener(this, 1.toByte()))
        }else {
            ViewUtils.hide(lcby2022ThemeBtn)
        }

        return view
    }

    override fun onResume() {

        super.onResume()
        // Requires the fragment to be shown as a dialog; the !! operators throw otherwise.
        val window: Window = getDialog()!!.getWindow()!!
        val windowParams: WindowManager.LayoutParams = window.getAttributes()
        // The cast truncates, e.g. a 1999-pixel screen gives 1499.25, stored as 1499.
        windowParams.height =
            (resources.displayMetrics.heightPixels * 0.75).toInt() // 75% of the screen height
        // Only the height changes; the other attributes keep their current values.
        window.setAttributes(windowParams)
    }

}
