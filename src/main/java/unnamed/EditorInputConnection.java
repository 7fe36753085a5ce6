/*
 * Wraps an editor's InputConnection and offers surrounding-text deletions to DataTransportBackend
 * first, working on the TextView's editable text. A deletion reaches the wrapped connection only
 * when that handler returns false.
 */
package unnamed;

import android.text.Editable;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.widget.TextView;

public final class EditorInputConnection extends InputConnectionWrapper {
    public final InputState state;
    public final TextView editText;

    public EditorInputConnection(EditorInfo editorInfo, InputConnection inputConnection, TextView textView) {
        // Passing false means the wrapped target cannot be changed later.
        super(inputConnection, false);
        this.state = new InputState();
        this.editText = textView;
        // The EditorInfo is logged through TextCompat only when TextCompat reports that it is
        // configured.
        if (!TextCompat.isConfigured()) {
            return;
        }
        TextCompat.get().logInputContext(editorInfo);
    }

    @Override // android.view.inputmethod.InputConnectionWrapper, android.view.inputmethod.InputConnection
    public final boolean deleteSurroundingText(int beforeLength, int afterLength) {
        Editable editableText = this.editText.getEditableText();
        // getClass only dereferences state, so it fails fast if state were null.
        this.state.getClass();
        return DataTransportBackend.handleDeleteSurroundingText(this, editableText, beforeLength, afterLength, false) || super.deleteSurroundingText(beforeLength, afterLength);
    }

    @Override // android.view.inputmethod.InputConnectionWrapper, android.view.inputmethod.InputConnection
    public final boolean deleteSurroundingTextInCodePoints(int beforeLength, int afterLength) {
        Editable editableText = this.editText.getEditableText();
        // The flag is true here, matching the code-point version of the call, whose lengths count
        // code points rather than UTF-16 units.
        this.state.getClass();
        return DataTransportBackend.handleDeleteSurroundingText(this, editableText, beforeLength, afterLength, true) || super.deleteSurroundingTextInCodePoints(beforeLength, afterLength);
    }
}
