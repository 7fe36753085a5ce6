/*
 * Exposes a Bookmark's core object as a CoreElement, for internal callers.
 */
@file:JvmName("BookmarkKt")

package com.sytenix.mapping

import com.sytenix.internal.jni.CoreElement

/**
 * A getter with no backing field, so it calls fromBookmark on every access.
 */
internal val Bookmark.coreElementForBookmark: CoreElement get() = CoreElement.fromBookmark(coreBookmark)
