/*
 * Carries a binary file's bytes, exposed as value, with its file name.
 */
package com.sytenix.portal

public class PortalItemFileContentParameters internal constructor(
    fileData: ByteArray,
    public val fileName: String) : PortalItemContentParameters() {
    public override val value: ByteArray = fileData
}
