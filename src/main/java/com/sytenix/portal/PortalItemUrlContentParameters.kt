package com.sytenix.portal

import java.net.URL

/**
 * Specifies the URL for retrieving online PortalItem data if it's not already set from creating the PortalItem
 * using a link reference to content or using the Service2Service relationship.
 *
 * @param value The URL for the data source.
 */
public class PortalItemUrlContentParameters(
    override val value: URL
) : PortalItemContentParameters()
