package unnamed

import androidx.lifecycle.ViewModel
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Model of the crowdsource user-id screen: checks an id with the crowdsource service
 * (CrowdsourceApi under "crowdsource/" on the app's base URL, 30 s timeouts) on the IO dispatcher.
 */
class UserAuthViewModel : ViewModel() {

    val api: CrowdsourceApi = CrowdsourceApi.create()

    /** True when the service answers that userId is valid; false when it can't be reached. */
    suspend fun updateUserData(userId: String): Boolean = withContext(Dispatchers.IO) {
        try {
            val response = api.auth(userId).execute()
            response.isSuccessful && response.body()?.valid == true
        } catch (e: IOException) {
            false
        }
    }
}
