package com.sytenix

import android.content.res.Configuration
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.jni.CoreElement
import com.sytenix.internal.jni.CoreGetResourceStringCallbackListener
import com.sytenix.internal.jni.CoreResourceProvider

import java.util.Locale

/**
 * Implements the localization resource callback and provides localized resource strings
 */
internal object ResourceProvider {

  // create a local reference of CoreResourceProvider object created in Jni layer
  val coreResourceProvider = CoreResourceProvider()

  /**
   * Gets the localized resource string for the given language and resource key, formatted with
   * the given arguments, and stores it in the given reference. Errors are not passed on.
   */
  // held in a field so that GC can't collect it.
  private val coreGetResourceStringCallbackListener: CoreGetResourceStringCallbackListener =
    CoreGetResourceStringCallbackListener { language, resourceKey, array, reference ->
      var element: CoreElement? = null
      try {
        // A null or empty key, or a null reference, stores nothing.
        if (resourceKey != null && resourceKey.isNotEmpty() && reference != null) {
          // Core keys map to Android string resources with this prefix, so key "foo" looks up
          // "com_sytenix_foo".
          element = CoreElement.fromString(getStringResourceByName("com_sytenix_$resourceKey",
            language,
            *array.convertToPublic<Any?>().toTypedArray()))
          reference.value = element
        }
      } catch (e: Throwable) {
        // failures leave the reference unset
      } finally {
        // Disposed on every path, including after a caught exception.
        array?.dispose()
        reference?.dispose()
        element?.dispose()
      }
    }

  /**
   * Languages not listed here fall back to the device default locale. Both "he"/"iw" and "id"/"in"
   * are listed because Java's Locale has used the older codes.
   */
  private val supportedLanguages = hashMapOf(
    "en" to Locale("en"),
    "ar" to Locale("ar"),
    "bg" to Locale("bg"),
    "bs" to Locale("bs"),
    "ca" to Locale("ca"),
    "cs" to Locale("cs"),
    "da" to Locale("da"),
    "de" to Locale("de"),
    "el" to Locale("el"),
    "es" to Locale("es"),
    "et" to Locale("et"),
    "fi" to Locale("fi"),
    "fr" to Locale("fr"),
    "he" to Locale("he"),
    "hu" to Locale("hu"),
    "iw" to Locale("iw"),
    "hr" to Locale("hr"),
    "id" to Locale("id"),
    "in" to Locale("in"),
    "it" to Locale("it"),
    "ja" to Locale("ja"),
    "ko" to Locale("ko"),
    "lt" to Locale("lt"),
    "lv" to Locale("lv"),
    "nl" to Locale("nl"),
    "no" to Locale("no"),
    "pl" to Locale("pl"),
    "pt-BR" to Locale("pt","BR"),
    "pt-PT" to Locale("pt","PT"),
    "ro" to Locale("ro"),
    "ru" to Locale("ru"),
    "sl" to Locale("sl"),
    "sr" to Locale("sr"),
    "sv" to Locale("sv"),
    "th" to Locale("th"),
    "tr" to Locale("tr"),
    "uk" to Locale("uk"),
    "vi" to Locale("vi"),
    "zh" to Locale("zh"),
    "zh-CN" to Locale("zh","CN"),
    "zh-HK" to Locale("zh","HK"),
    "zh-TW" to Locale("zh","TW")
  )

  // register the callback listener with core
  init {
    coreResourceProvider.setGetResourceStringCallback(coreGetResourceStringCallbackListener)
  }

  /**
   * Gets the locale corresponding to language code.
   */
  private fun getLocale(language: String) : Locale {
    return supportedLanguages[language] ?: Locale.getDefault()
  }

  /**
   * Fetches the string resource along with additional arguments and returns the corresponding String.
   */
  private fun getStringResourceByName(resourceName: String, language: String, vararg formatArguments: Any?): String {
    // Without an application context no lookup is possible, so an empty string is returned.
    val context = ArcGISEnvironment.applicationContext ?: return ""
    // Works on a copy, so the application's own configuration keeps its locale.
    val conf = Configuration(context.resources.configuration)
    conf.setLocale(getLocale(language))
    val resources = context.createConfigurationContext(conf).resources
    // getIdentifier returns 0 when no string resource has this name, which also gives "".
    val resourceId = resources.getIdentifier(resourceName, "string", context.packageName)
    if (resourceId != 0) {
      // Format errors thrown here are swallowed by the callback's catch, leaving the reference
      // unset.
      return resources.getString(resourceId, *formatArguments)
    }
    return ""
  }
}
