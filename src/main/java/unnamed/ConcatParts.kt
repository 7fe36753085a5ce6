package unnamed

/** The parts written one after another (null as "null"), as the string building it stands for. */
fun concatParts(vararg parts: Any?): String = parts.joinToString("")
