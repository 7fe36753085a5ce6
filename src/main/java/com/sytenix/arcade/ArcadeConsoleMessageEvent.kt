package com.sytenix.arcade

/**
 * Represents the arcade information contained in a call to the `console()` method in arcade scripts.
 *
 * @param context is informational regarding the environment where the `console()` method was called and evaluated.
 * @param message the string that was passed to `console()` in some Arcade scripts.
 */
public data class ArcadeConsoleMessageEvent(
    val context: ArcadeConsoleMessageContext,
    val message: String
)
