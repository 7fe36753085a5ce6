/*
 * Finishes a recipient change for the settings fragment, choosing its path by mode. Mode 0 checks
 * the recipient with LocationAlertHelper, then either appends it to the fragment's list, notifies
 * the adapter, saves the list and shows a snackbar, or shows an error alert. Any other mode calls
 * runUpdate for the recipient's id, then removes it from the list and saves. Both paths finish by
 * refreshing the fragment's recipient counts.
 */
package unnamed

import android.content.Context

import gis.android.map.R

import hk.gov.teldavia.sos.core.model.Recipient

class RecipientUpdateCoroutine(private val mode: Byte, private val fragment: RecipientSettingsFragment, private val recipient: Recipient) {
    suspend fun run() {
        if (mode == 0.toByte()) {
            val helper = LocationAlertHelper(3.toByte())
            val prefs = fragment.prefsWrapper
            val accountKey = prefs.accountKey()
            val added = helper.checkRecipientValid(recipient, accountKey)
            if (added) {
                val recipients = fragment.recipients
                recipients.add(recipient)
                val adapter = fragment.recipientAdapter
                // After the append, the new item is the last one; a list that held 3 recipients
                // now has size 4, so position 3 is inserted.
                val position = recipients.size - 1
                adapter.observable.notifyRangeInserted(position, 1)
                val savedPrefs = fragment.prefsWrapper
                savedPrefs.saveRecipients(recipients)
                SnackbarHelper.make(
                    fragment.binding.root,
                    R.string.msg_add_recipient_success,
                    0
                ).show()
            } else {
                val context: Context = fragment.requireContext()
                val message = context.getString(R.string.alert_add_recipient_error)
                val title = context.getString(R.string.title_error)
                AlertDialogHelper.showAlert(context, message, title, null, 8)
            }
            // 4 is View.INVISIBLE; the progress view is hidden and exit re-enabled whether or not
            // the add succeeded.
            fragment.binding.progressView.visibility = 4
            fragment.canExit = true
            fragment.updateRecipientCounts()
            return
        }
        val recipients = fragment.recipients
        val api = fragment.recipientApi
        val prefs = fragment.prefsWrapper
        val accountKey = prefs.accountKey()
        val recipientId = recipient.id
        // The result of runUpdate is not checked, so the local removal below happens after the
        // call returns.
        api.runUpdate(accountKey, recipientId)
        val indexOf = recipients.indexOf(recipient)
        // indexOf returns -1 when the recipient is not in the list, and then only the save and
        // count refresh run.
        if (indexOf >= 0) {
            recipients.removeAt(indexOf)
            fragment.recipientAdapter.observable.notifyRangeRemoved(indexOf, 1)
         }
        val savedPrefs = fragment.prefsWrapper
        savedPrefs.saveRecipients(recipients)
        fragment.updateRecipientCounts()
     }
}
