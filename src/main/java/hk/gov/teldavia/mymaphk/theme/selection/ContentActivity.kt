/*
 * Shows one HTML string resource, chosen by the "title" and "content" int extras, in a transparent
 * WebView. For the version page it sets the subtitle to the title plus the installed version name.
 * It then fills the [current_version], [map_last_update], [ortho_last_update] and [build_date]
 * placeholders from package info, default shared preferences and a fixed build date before
 * loading. Other pages use the title resource as the activity title and load the content
 * unchanged.
 */
package hk.gov.teldavia.mymaphk.theme.selection

import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.preference.PreferenceManager
import android.webkit.WebView
import gis.android.map.R
import java.text.ParseException
import java.text.SimpleDateFormat
import unnamed.ContentWebViewClient
import unnamed.LocaleUtils
import unnamed.StatusUtils
import unnamed.ToolbarActivity

class ContentActivity : ToolbarActivity() {

  override fun onHomeSelected(id: Int): Boolean {
    if (android.R.id.home == id) {
      finish()
    }
    return false
  }

  public override fun onCreate(savedInstanceState: Bundle?) {
    StatusUtils.setupStatusBar(this)
    super.onCreate(savedInstanceState)
    setContentView(R.layout.content)
    setSupportActionBar(toolbar)
    setProgressBarIndeterminateVisibility(false)
    enableHomeUp()

    // The locale check and refreshLocale run before any string below is read.
    if (LocaleUtils.getLocale(this) != baseContext.resources.configuration.locale) {
      refreshLocale()
    }

    // The extras bundle must be present or the !! throws. getInt returns 0 for a missing key, and
    // getString(0) then throws Resources.NotFoundException.
    val title = intent.extras!!.getInt("title")
    val contentId = intent.extras!!.getInt("content")
    val content = getString(contentId)
    
    if (title == R.string.about_version) {
      var version = ""
      try {
        val info = packageManager.getPackageInfo(packageName, 0)
        version = info.versionName
      } catch (exception: PackageManager.NameNotFoundException) {
        // version stays empty
      }
      setActionBarSubtitle(getString(title) + " " + version)

      // the build date is shown in Chinese date format unless the language is English
      var buildDate = "29/10/2026"
      // Any language other than "en", including a missing one, takes the reformatting path. The
      // fixed text is parsed with the dd/MM/yyyy pattern and rewritten with the year first, then
      // month, then day, using the literal characters in the output pattern.
      if ("en" != LocaleUtils.getLanguage(this)) {
        try {
          val formatted: String = SimpleDateFormat("yyyy\u5e74MM\u6708dd\u65e5")
            .format(SimpleDateFormat("dd/MM/yyyy").parse("29/10/2026"))
          buildDate = formatted
        } catch (exception: ParseException) {
          // keep the original date text
        }
      }
      
      // 替换版本号占位符
      val updatedContent = content
        .replace("[current_version]", version)
        .replace("[map_last_update]",
          PreferenceManager.getDefaultSharedPreferences(this)
            .getString("map.last.update", "")!!)
        .replace("[ortho_last_update]",
          PreferenceManager.getDefaultSharedPreferences(this)
            .getString("ortho.last.update", "")!!)
        .replace("[build_date]", buildDate)
      
      val webView = findViewById<WebView>(R.id.content)
      webView.webViewClient = ContentWebViewClient(this)
      val webSettings = webView.settings
      webView.setBackgroundColor(Color.TRANSPARENT)
      // The base URL is null and the HTML is passed as a UTF-8 string, so nothing is fetched for
      // the page itself.
      webView.loadDataWithBaseURL(null, updatedContent, "text/html", "utf-8", null)
    } else {
      setTitle(title)
      
      val webView = findViewById<WebView>(R.id.content)
      webView.webViewClient = ContentWebViewClient(this)
      val webSettings = webView.settings
      webView.setBackgroundColor(Color.TRANSPARENT)
      webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null)
    }
    applyInsets(R.id.content)
  }
}
