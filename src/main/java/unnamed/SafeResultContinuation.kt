package unnamed

/**
 * Calls i(true) on the a01 receiver, turns any throwable into a dm4, and wraps the result in a p54
 * with true.
 */
public suspend fun a01.collectWriteResult(): p54 {
    val result: wh5 = try {
        i(true) as wh5
    } catch (e: Throwable) {
        dm4(e, d().a())
    }
    return p54(result, true)
}
