package com.sytenix.httpcore

/**
 * A file sent in a multipart POST request: the form field [name], the file's [contentType] (null
 * for none), its [filename] and its bytes.
 */
public class FilePart(
    public val name: String,
    public val contentType: String?,
    public val filename: String,
    public val data: ByteArray,
)
