package com.sytenix.mapping.popup

import com.sytenix.DateTimeFormat
import com.sytenix.geometry.Geometry
import com.sytenix.internal.CoreTaskWrapper
import com.sytenix.internal.collections.convertToPublic
import com.sytenix.internal.coreextensions.convertToPublic
import com.sytenix.internal.jni.CorePopup
import com.sytenix.internal.wrapping.WrappingFactory
import com.sytenix.mapping.GeoElement
import com.sytenix.mapping.coreElement
import com.sytenix.mapping.symbology.Symbol
import java.util.concurrent.CancellationException
import unnamed.toPublicList

/**
 * Represents a popup for a [GeoElement], described by a [PopupDefinition].
 *
 * Call [evaluateExpressions] as a suspend function to evaluate the popup's expressions.
 */
public class Popup internal constructor(internal val corePopup: CorePopup) {

  /**
   * Creates a popup for a [GeoElement] and an optional [PopupDefinition].
   *
   * @param geoElement the [GeoElement] to create the popup for
   * @param popupDefinition the [PopupDefinition] to create the popup with
   */
  public constructor(geoElement: GeoElement, popupDefinition: PopupDefinition? = null) : this(
    CorePopup(geoElement.coreElement, popupDefinition?.corePopupDefinition)
  ) {
    // cache the popupDefinition if passed into the constructor
    popupDefinition?.let { _popupDefinition = it }
    // Keep the caller's instance so the geoElement getter returns this same object instead of
    // converting the core element again.
    _geoElement = geoElement
  }

  /**
   * A [GeoElement] representing the object that is being displayed in the popup.
   */
  public val geoElement: GeoElement
    get() {
      // The first read converts the core element and caches it. Every later read returns that same
      // instance.
      if (::_geoElement.isInitialized) {
        return _geoElement
      }
      val geoElement = corePopup.getGeoElement().convertToPublic<GeoElement>()!!
      _geoElement = geoElement
      return geoElement
    }

  /**
   * The title of the popup.
   */
  public val title: String
    get() = corePopup.getTitle()

  /**
   * A [PopupDefinition] defining the content to display.
   */
  public val popupDefinition: PopupDefinition
    get() {
      if (::_popupDefinition.isInitialized) {
        return _popupDefinition
      }
      // The cast fails with ClassCastException if the factory returns anything other than a
      // PopupDefinition.
      val popupDefinition = PopupDefinition.Factory.convertToPublic(corePopup.getPopupDefinition()) as PopupDefinition
      _popupDefinition = popupDefinition
      return popupDefinition
    }

  /**
   * Fetches a list of [PopupElement] objects containing the values for display.
   */
  public val evaluatedElements: List<PopupElement>
    get() = corePopup.getEvaluatedElements().convertToPublic()

  /**
   * The symbol of the popup, if any.
   */
  public val symbol: Symbol?
    get() = _symbol ?: run {
      // A null symbol is not cached, so every read asks the core again until a symbol exists.
      val symbol = Symbol.Factory.convertToPublic(corePopup.getSymbol())
      _symbol = symbol
      symbol
    }

  // Cached public symbol
  private var _symbol: Symbol? = null

  // Cached popupDefinition.
  private lateinit var _popupDefinition: PopupDefinition

  // Cached geoElement.
  private lateinit var _geoElement: GeoElement

  // cached geometry
  private var _userInput: Geometry? = null

  /**
   * The geometry provided as user input for the popup, if any.
   */
  public var userInput: Geometry?
    get() = _userInput ?: run {
      // Like symbol, a null result is not cached, so reads keep querying the core until input is
      // present.
      val userInput = Geometry.Factory.convertToPublic(corePopup.getUserInput())
      _userInput = userInput
      userInput
    }
    set(value) {
      // Update the cache before the core so the getter reflects the new value right away. Setting
      // null clears the cache, and the next read falls back to the core.
      _userInput = value
      corePopup.setUserInput(value?.coreGeometry)
    }

  /**
   * Takes a templated string and substitutes the parts encapsulated in
   * {} with values from this popup.
   *
   * @param templatedString a String with substitute expressions in curly braces.
   */
  internal fun substitute(templatedString: String): String {
    return corePopup.substitute(templatedString)
  }

  /**
   * Gives the value for a given field name of a [PopupElement], or null if there is none.
   */
  internal fun getFieldValue(fieldName: String, popupElement: PopupElement): Any? =
    corePopup.getFieldValueFromStringAndPopupElement(
      fieldName, popupElement.corePopupElement
    )?.convertToPublic()

  /**
   * Gets the value for a given [PopupField], or null if there is none.
   */
  internal fun getFieldValue(popupField: PopupField): Any? =
    corePopup.getFieldValue(popupField.corePopupField)?.convertToPublic()

  /**
   * Gets a formatted value string for the [PopupField].
   */
  public fun getFormattedValue(popupField: PopupField): String =
    corePopup.getFormattedValue(popupField.corePopupField)

  /**
   * Asynchronously evaluates the Popup's expressions. Returns as suspend function
   * that resumes once the Expressions have been evaluated.
   *
   * A cancellation of the evaluation is rethrown instead of being returned as a failure.
   */
  public suspend fun evaluateExpressions(): Result<List<PopupElement>> {
    // runCatching also catches exceptions from the cast and from await, so they come back as a
    // failed Result instead of being thrown.
    val result = runCatching {
      val coreTaskWrapper = CoreTaskWrapper.Factory.convertToPublic(corePopup.evaluateExpressionsAsync()) as CoreTaskWrapper
      coreTaskWrapper.await { element -> element.toPublicList<PopupElement>() }
    }
    val exception = result.exceptionOrNull()
    // runCatching would otherwise swallow coroutine cancellation. Rethrowing it lets the caller's
    // cancellation propagate rather than appear as an ordinary failure.
    if (exception is CancellationException) {
      throw exception
    }
    return result
  }

  /**
   * Builds a public Popup around an existing CorePopup.
   */
  internal object Factory : WrappingFactory<CorePopup, Popup>(::Popup)

  public companion object {
    /**
     * The core object is created from the element's core, so no PopupDefinition or GeoElement is
     * cached here. The getters convert those on first read.
     */
    internal fun fromGeoElement(geoElement: GeoElement): Popup =
      Factory.convertToPublic(CorePopup.fromGeoElement(geoElement.coreElement)) as Popup

    /**
     * Converts [PopupDateFormat] to [DateTimeFormat].
     *
     * @param popupDateFormat [PopupDateFormat] defined on [PopupField].
     * @return [DateTimeFormat] corresponding to the input.
     **/
    internal fun toDateTimeFormat(popupDateFormat: PopupDateFormat): DateTimeFormat {
      val coreDateFormat = CorePopup.toDateTimeFormat(popupDateFormat.corePopupDateFormat)
      return DateTimeFormat.Factory.convertToPublic(coreDateFormat)!!
    }
  }
}
