package unnamed

/** String building as the compiled string templates call it. */
object StringTemplates {

    /** prefix + value + suffix (a null value as "null"). */
    @JvmStatic
    fun join(prefix: String, value: Any?, suffix: String): String = prefix + value + suffix

    /** The text built so far + separator + value. */
    @JvmStatic
    fun joinParts(builder: StringBuilder, separator: String, value: String): String =
        builder.append(separator).append(value).toString()
}
