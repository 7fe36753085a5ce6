package com.sytenix.portal

/**
 * Parameters for setting a portal item's data from JSON text.
 */
class PortalItemJsonContentParameters(jsonText: String) : PortalItemContentParameters() {

  /**
   * Stores the JSON text unchanged; nothing here parses or validates it.
   */
  override val value: String = jsonText
}
