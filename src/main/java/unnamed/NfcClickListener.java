/*
 * Clicking turns on reader mode for NFC-A and NFC-B tags. The callback then runs off the UI thread
 * for each tag seen: it decodes the first record, passes the text to the UI thread and switches
 * reader mode off.
 */
package unnamed;

import android.app.Activity;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.tech.Ndef;
import android.view.View;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import kotlin.jvm.internal.Ref;

/**
 * The lamp-post form's NFC button (debug builds): reads the next tag held to the device and puts the
 * text of its first NDEF record in the form's number field.
 */
public final class NfcClickListener implements View.OnClickListener {
    public final SearchOptionsPanel panel;
    /**
     * The holder's element is read only when a tag arrives, so the text goes to whatever form the
     * holder contains at that moment.
     */
    public final Ref.ObjectRef form;

    public NfcClickListener(SearchOptionsPanel panel, Ref.ObjectRef form) {
        this.panel = panel;
        this.form = form;
    }

    @Override
    public void onClick(View view) {
        Activity activity = (Activity) panel.context;
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(activity);
        // Without an NFC adapter the button does nothing.
        if (adapter == null) {
            return;
        }
        adapter.enableReaderMode(activity, tag -> {
            NdefMessage message = Ndef.get(tag) != null ? Ndef.get(tag).getCachedNdefMessage() : null;
            // Tags without NDEF, or with an empty message, are skipped and reader mode stays on
            // for the next tag.
            if (message == null || message.getRecords().length == 0) {
                return;
            }
            NdefRecord record = message.getRecords()[0];
            byte[] payload = record.getPayload();
            String text;
            if (record.getTnf() == NdefRecord.TNF_WELL_KNOWN && Arrays.equals(record.getType(), NdefRecord.RTD_TEXT) && payload.length > 0) {
                // The Text record's status byte gives the language code length in its low six
                // bits, and its top bit selects UTF-16. For example, status 0x02 followed by "en"
                // starts the text at offset 3.
                int langLength = payload[0] & 0x3F;
                text = new String(payload, 1 + langLength, payload.length - 1 - langLength,
                        (payload[0] & 0x80) != 0 ? StandardCharsets.UTF_16 : StandardCharsets.UTF_8);
            } else {
                // Any other record type is read as its whole payload in UTF-8.
                text = new String(payload, StandardCharsets.UTF_8);
            }
            activity.runOnUiThread(() -> ((SearchInputForm) form.element).input.setText(text));
            adapter.disableReaderMode(activity);
        }, NfcAdapter.FLAG_READER_NFC_A | NfcAdapter.FLAG_READER_NFC_B, null);
    }
}
