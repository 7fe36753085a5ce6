package com.sytenix.mapping.popup

/**
 * A source of popups: a layer, sublayer, table, feature reduction or graphics overlay whose
 * geo-elements can be shown in a [Popup] described by its [popupDefinition].
 */
public interface PopupSource {

    /**
     * The definition of the popups made for this source's geo-elements.
     */
    public var popupDefinition: PopupDefinition?

    /**
     * Whether popups are enabled for this source.
     */
    public var isPopupEnabled: Boolean
}
