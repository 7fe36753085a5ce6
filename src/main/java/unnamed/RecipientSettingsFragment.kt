package unnamed

import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import gis.android.map.R
import hk.gov.teldavia.sos.core.model.AddressType
import hk.gov.teldavia.sos.core.model.Recipient
import java.util.ArrayList
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Settings screen for the user name and for SMS, email and WhatsApp recipients. Every change to
 * the list is saved straight away.
 */
class RecipientSettingsFragment : Fragment() {
    lateinit var binding: FragmentSettingsBinding

    lateinit var prefsWrapper: PrefsWrapper

    val rows = ArrayList<Recipient>()

    val counter = RecipientCounter(IntHolder(0), 2)

    val adapter = RecipientAdapter(
        rows,
        { pos -> removeRow(pos) },
        { pos -> editRow(pos) },
    )

    /**
     * Cleared while a save runs, so that Up does not finish the activity before the save
     * completes.
     */
    var enableFinish = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSettingsBinding.inflate(inflater, container, false)

        binding.picsLabel.movementMethod = LinkMovementMethod.getInstance()

        binding.picsLabel.text = Html.fromHtml(getString(R.string.pics_label))

        binding.addSms.setOnClickListener { showAddRecipientDialog(AddressType.SMS) }
        binding.addEmail.setOnClickListener { showAddRecipientDialog(AddressType.EMAIL) }
        binding.addWhatsapp.setOnClickListener { showAddRecipientDialog(AddressType.WHATSAPP) }
        binding.resetRecipients.setOnClickListener { resetRecipients() }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must be set before any click handler runs, because the add buttons read it through
        // validateAndSaveName.
        prefsWrapper = PrefsWrapper(requireContext())

        rows.addAll(prefsWrapper.recipients)
        updateRecipientCounts()

        binding.userNameValue.setText(prefsWrapper.userName)

        val recipientsRecycler = binding.recipientsRecycler
        recipientsRecycler.adapter = adapter
        recipientsRecycler.layoutManager = LinearLayoutManager(requireContext())
        recipientsRecycler.addItemDecoration(
            DividerDecoration(
                requireContext()
            )
        )

        // On open this saves only when some loaded recipient is not yet registered.
        submitRecipients(false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                validateAndSaveName()
                // While a save runs, Up is still consumed but the screen stays open.
                if (enableFinish) {
                    requireActivity().finish()
                }
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    fun showAddRecipientDialog(defaultPrefix: AddressType) {
        // A recipient can be added only after a non-blank user name is entered.
        if (validateAndSaveName()) {
            val dialog = RecipientDialogFragment(
                defaultPrefix
            ) { recipient ->
                submitRecipient(recipient)
            }
            dialog.show(parentFragmentManager, "EmailSettingDialog")
        } else {
            ErrorDialog.showError(
                requireContext(),
                getString(R.string.validate_name_empty), getString(R.string.title_error)
            )
        }
    }

    /**
     * Trims the name. Blank input sets the field error and returns false. A changed name is saved
     * in the background, so this returns before that save finishes.
     */
    fun validateAndSaveName(): Boolean {
        val text = binding.userNameValue.text.toString().trim()
        return if (!text.isEmpty()) {
            binding.userNameContainer.error = ""
            val prev = prefsWrapper.userName
            if (prev != text) {
                MainScope().launch {
                    prefsWrapper.saveUserName(text)
                }
            }
            true
        } else {
            binding.userNameContainer.error = getString(R.string.validate_name_empty)
            false
        }
    }

    fun submitRecipients(isSubmit: Boolean) {
        // nothing to send unless a recipient is not yet registered or the submit is forced
        if (rows.isEmpty() || rows.filterNot { it.verified }.isEmpty()) {
            if (isSubmit.not()) {
                return
            }
        }

        if (NetworkUtils.isNetworkAvailable(requireContext()).not()) {
            ErrorDialog.showError(
                requireContext(),
                getString(R.string.alert_no_network), getString(R.string.title_error)
            )
        }
        binding.progressBar.visibility = View.VISIBLE
        enableFinish = false
        // The progress bar and the finish flag are reset only after saveRecipients returns.
        MainScope().launch {
            prefsWrapper.syncRecipients(rows)
            binding.progressBar.visibility = View.GONE
            enableFinish = true
        }
    }

    private fun submitRecipient(recipient: Recipient) {
        rows.add(recipient)
        // The row is added first, so rows.size - 1 is its index.
        adapter.notifyItemInserted(rows.size - 1)
        updateRecipientCounts()
        submitRecipients(false)
    }

    private fun removeRow(pos: Int) {
        rows.removeAt(pos)
        adapter.notifyItemRemoved(pos)
        updateRecipientCounts()
        // Forced: with only registered recipients left, the check in submitRecipients would skip
        // the save, and the removal would never reach the store or the recipient API.
        submitRecipients(true)
    }

    private fun editRow(pos: Int) {
        val current = rows.get(pos)

        val submitListener = RecipientDialogFragment(current.addressType) { newR ->
            rows[pos] = newR
            adapter.notifyItemChanged(pos)
            updateRecipientCounts()
            submitRecipients(false)
        }
        submitListener.show(parentFragmentManager, "EmailSettingDialog")
    }

    /**
     * The limits of 2 SMS, 2 email and 6 WhatsApp appear in both the labels and the button checks,
     * so change them together. With 2 SMS rows, the SMS add button is disabled.
     */
    fun updateRecipientCounts() {
        // count recipients by type
        val smsCount = rows.count { it.addressType == AddressType.SMS }
        val emailCount = rows.count { it.addressType == AddressType.EMAIL }
        val whatsappCount = rows.count { it.addressType == AddressType.WHATSAPP }

        // update UI based on counts
        binding.smsLabelCount.text = getString(R.string.label_recipients_count_sms, smsCount, 2)
        binding.emailLabelCount.text = getString(R.string.label_recipients_count_email, emailCount, 2)
        binding.whatsappLabelCount.text = getString(R.string.label_recipients_count_whatsapp, whatsappCount, 6)
        binding.addSms.isEnabled = smsCount < 2 // enable/disable add button based on count
        binding.addEmail.isEnabled = emailCount < 2
        binding.addWhatsapp.isEnabled = whatsappCount < 6
    }

    private fun resetRecipients() {
        // 清空現有列表
        rows.clear()
        // 通知适配器数据已更新
        adapter.notifyDataSetChanged()
        // 更新号码计数显示
        updateRecipientCounts()

        // Forced because the list is now empty. The check in submitRecipients would otherwise skip
        // the save, and the cleared list would never be stored.
        submitRecipients(true)
    }

}
