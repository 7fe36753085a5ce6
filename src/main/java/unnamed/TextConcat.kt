package unnamed

/** String joining helpers. */
object TextConcat {

    /** The two parts joined; a null second part reads "null". */
    @JvmStatic
    fun concat(first: String, second: String?): String = first + second

    /** The three parts joined. */
    @JvmStatic
    fun concatStrings3(first: String, second: String, third: String): String = first + second + third
}
