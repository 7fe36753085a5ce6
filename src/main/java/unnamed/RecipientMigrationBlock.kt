package unnamed

import kotlin.coroutines.Continuation

import kotlinx.coroutines.CoroutineScope

/**
 * The version-132 migration of the P5Me recipients (kind 3): asks the recipient API which of the
 * saved recipients accepted (DataHelper over RecipientApiClient), and saves the list back with
 * each recipient's verified flag set from the answer.
 */
class RecipientMigrationBlock(
    private val dataHelper: DataHelper,
    private val adapter: PlatformAdapter,
    completion: Continuation<*>?,
    val kind: Byte
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val store = adapter.target as PrefsWrapper
        store.saveRecipients(dataHelper.updateRecipientStatus(store.savedId(), store.savedRecipients()))
    }
}
