/*
 * Map screen whose ps_btn button opens PsSearchInputActivity to ask for a code. When that returns
 * RESULT_OK, the code is URL-encoded and appended to PS_SEARCH_URL, and the JSON map loaded by
 * JsonLoader is parsed by PsResultParser and added as one result; a null or empty map shows a
 * no-record toast instead. The theme and layout are set before the base class's onCreate; the
 * disclaimer opens stored content and the legend does nothing.
 */
package hk.gov.teldavia.mymaphk.theme.election

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ImageButton
import android.widget.Toast
import com.google.gson.reflect.TypeToken
import gis.android.map.R
import unnamed.ApiUrls
import unnamed.BaseMapActivity
import unnamed.JsonLoader
import unnamed.PsResultParser
import unnamed.ScreenTracker
import unnamed.ThemeSettings
import java.lang.reflect.Type

class PsMapActivity : BaseMapActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Theme and layout are assigned before super.onCreate, so they are already set while the
        // base class's onCreate runs.
        ThemeSettings.themeResId = R.style.AppTheme_Dc
        layoutId = R.layout.ps_button_layout
        super.onCreate(savedInstanceState)

        setToolbarLogo(R.drawable.ic_launcher_dc)
        setActionBarSubtitle(getString(R.string.menu_be_title))

        val disclaimerBtn = findViewById<ImageButton>(R.id.ps_btn)
        disclaimerBtn?.setOnClickListener {
            // Request code 7002 is the one onActivityResult checks; other codes and cancelled
            // input are ignored there.
            startActivityForResult(Intent(this, PsSearchInputActivity::class.java), 7002)
        }

        fitTitleToLines()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(7002 == requestCode && RESULT_OK == resultCode){
            // "ps-code" is the trimmed text returned by PsSearchInputActivity. It is encoded and
            // appended to PS_SEARCH_URL.
            val psCode = data?.getStringExtra("ps-code")
            // The JSON is read as a map from string keys to arbitrary values.
            val type: Type = object : TypeToken<Map<String, Any>>() {}.type

            @Suppress("UNCHECKED_CAST")
            val psobj = JsonLoader.load(this, ApiUrls.PS_SEARCH_URL + Uri.encode(psCode), type) as MutableMap<String, Any>?

            if(psobj?.isNotEmpty() == true){
                addResults(listOf(PsResultParser.parse(psobj, this)))
            }else{
                Toast.makeText(this, getString(R.string.keywordsearch_no_record), Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun showDisclaimer(){
        closeDrawer()
        ScreenTracker.trackScreen("VRE > Disclaimer (#04040300)")
        openContent(R.string.menu_rre_disclaimer_title, R.string.be_disclaimer)
    }

    /**
     * Empty override: this screen shows no legend.
     */
    override fun showLegend(){
    }
}
