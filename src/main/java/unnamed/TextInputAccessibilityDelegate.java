/*
 * Fills accessibility node info for a TextInputLayout. After the default initialization, it picks
 * the node text from the typed text, otherwise from the hint (with the placeholder appended while
 * it is shown), otherwise from the placeholder. It then sets the hint, max length, error, label
 * and traversal order. Both overrides end by passing the node or the event on through
 * textInputLayout.c.b().
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

public final class TextInputAccessibilityDelegate extends x2 {
    public final TextInputLayout inputLayout;

    public TextInputAccessibilityDelegate(TextInputLayout textInputLayout) {
        this.inputLayout = textInputLayout;
    }

    @Override
    public final void d(View view, m3 nodeInfoCompat) {
        AccessibilityNodeInfo accessibilityNodeInfo = nodeInfoCompat.a;
        this.a.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
        TextInputLayout textInputLayout = this.inputLayout;
        EditText editText = textInputLayout.getEditText();
        CharSequence text = editText != null ? editText.getText() : null;
        CharSequence hint = textInputLayout.getHint();
        CharSequence error = textInputLayout.getError();
        CharSequence placeholderText = textInputLayout.getPlaceholderText();
        int counterMaxLength = textInputLayout.getCounterMaxLength();
        CharSequence counterOverflowDescription = textInputLayout.getCounterOverflowDescription();
        boolean textEmpty = TextUtils.isEmpty(text);
        boolean hintEmpty = TextUtils.isEmpty(hint);
        boolean placeholderHidden = textInputLayout.R0;
        boolean errorEmpty = TextUtils.isEmpty(error);
        // An error is reported when either the error text or the counter overflow description is
        // non-empty; the description stands in when the error itself is empty.
        boolean showError = (errorEmpty && TextUtils.isEmpty(counterOverflowDescription)) ? false : true;
        String hintText = !hintEmpty ? hint.toString() : "";
        oh5 startLayout = textInputLayout.b;
        final View startView = startLayout.b;
        // 0 is View.VISIBLE. For a visible start view, this node becomes its label and is placed
        // after it in traversal; otherwise traversal follows startLayout.d_2.
        if (startView.getVisibility() == 0) {
            accessibilityNodeInfo.setLabelFor(startView);
            accessibilityNodeInfo.setTraversalAfter(startView);
        } else {
            accessibilityNodeInfo.setTraversalAfter(startLayout.d_2);
        }
        // Example: empty text, hint Name, placeholder Ann and R0 false pass Name to l first and
        // then Name, Ann.
        if (!textEmpty) {
            nodeInfoCompat.l(text);
        } else if (!TextUtils.isEmpty(hintText)) {
            nodeInfoCompat.l(hintText);
            if (!placeholderHidden && placeholderText != null) {
                nodeInfoCompat.l(hintText + ", " + ((Object) placeholderText));
            }
        } else if (placeholderText != null) {
            nodeInfoCompat.l(placeholderText);
        }
        // The hint is marked as showing only while the field is empty.
        if (!TextUtils.isEmpty(hintText)) {
            accessibilityNodeInfo.setHintText(hintText);
            accessibilityNodeInfo.setShowingHintText(textEmpty);
        }
        // Max length is reported only when the text length equals counterMaxLength exactly; with a
        // limit of 10, seven characters report -1.
        if (text == null || text.length() != counterMaxLength) {
            counterMaxLength = -1;
        }
        accessibilityNodeInfo.setMaxTextLength(counterMaxLength);
        if (showError) {
            if (errorEmpty) {
                error = counterOverflowDescription;
            }
            accessibilityNodeInfo.setError(error);
        }
        un labelView = textInputLayout.k.y;
        if (labelView != null) {
            accessibilityNodeInfo.setLabelFor(labelView);
        }
        textInputLayout.c.b().m(nodeInfoCompat);
    }

    @Override
    public final void e(View view, AccessibilityEvent accessibilityEvent) {
        super.e(view, accessibilityEvent);
        this.inputLayout.c.b().n(accessibilityEvent);
    }
}
