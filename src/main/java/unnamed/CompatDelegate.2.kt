package unnamed

/**
 * The rest of CompatDelegate: roles waiting on the missing types IllegalState, MessageException,
 * DoubleMapper and ProviderConsumer (nothing in the build selects them). They move back into
 * CompatDelegate.kt when those types compile.
 */
class CompatDelegate(
    val kind: Byte
): DoubleMapper, ProviderConsumer {

    companion object {
        fun throwWithDetail(first: Any?, second: Any?, extra: String): Nothing {
            throw IllegalState(extra+first+second)
        }

        fun throwWithCode(): Nothing {
            throw IllegalState(0)
        }

        fun throwCustomWithCode(v: Int, extra: String): Nothing {
            throw MessageException(extra+v)
        }
    }

    override fun identity(
        value: Double
    ): Double {
        return value
    }

    override fun handleRequest(
        callback: ValueProvider
    ) {
        // Only kind 13 returns normally. Every other kind reads the provider once and then always
        // throws ClassCastException.
        when (this.kind) {
            13.toByte() -> return
        }
        callback.get()
        throw ClassCastException()
    }

    private fun discard(callback: ValueProvider) {
    }
}
