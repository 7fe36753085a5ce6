/*
 * Each setter stores one value in params and returns the builder so calls can chain, and the int
 * overloads first resolve a resource id to text with the constructor's context. create() copies
 * params into a new AppCompat builder, and show() builds the dialog and shows it at once.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Builds an alert dialog: the setters fill params, which callers may also set directly; create()
 * turns them into an AppCompat AlertDialog with the theme given (0: the context's dialog theme).
 */
public class DialogBuilder {
    /**
     * create() reads these fields as they stand when it runs, so a second setter call replaces the
     * first.
     */
    public final AlertParams params = new AlertParams();
    protected final Context context;
    protected final int themeResId;

    public DialogBuilder(Context context, int themeResId) {
        this.context = context;
        this.themeResId = themeResId;
    }

    public DialogBuilder setTitle(int titleId) {
        params.title = context.getText(titleId);
        return this;
    }

    public DialogBuilder setTitle(CharSequence title) {
        params.title = title;
        return this;
    }

    public DialogBuilder setMessage(int messageId) {
        params.message = context.getText(messageId);
        return this;
    }

    public DialogBuilder setMessage(CharSequence message) {
        params.message = message;
        return this;
    }

    public DialogBuilder setView(View view) {
        params.view = view;
        return this;
    }

    public DialogBuilder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        return setPositiveButton(context.getText(textId), listener);
    }

    public DialogBuilder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
        params.positiveText = text;
        params.positiveListener = listener;
        return this;
    }

    public DialogBuilder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        return setNegativeButton(context.getText(textId), listener);
    }

    public DialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        params.negativeText = text;
        params.negativeListener = listener;
        return this;
    }

    /** The AppCompat builder the dialog is made with. */
    protected AlertDialog.Builder newBuilder() {
        return new AlertDialog.Builder(context, themeResId);
    }

    /**
     * Each call makes a new AppCompat builder, so later changes to params reach the next dialog
     * but not one already created.
     */
    public AlertDialog create() {
        AlertDialog.Builder builder = newBuilder();
        builder.setTitle(params.title);
        builder.setMessage(params.message);
        // No setter here changes cancelable, so it keeps its AlertParams value unless a caller
        // writes params.cancelable itself.
        builder.setCancelable(params.cancelable);
        if (params.icon != null) builder.setIcon(params.icon);
        // A set view wins over a layout id, and the id is used only when no view is set and it is
        // not 0.
        if (params.view != null) builder.setView(params.view);
        else if (params.viewLayoutResId != 0) builder.setView(params.viewLayoutResId);
        // A button is added only when its text is set; with a null listener it still shows, and a
        // click just closes the dialog.
        if (params.positiveText != null) builder.setPositiveButton(params.positiveText, params.positiveListener);
        if (params.negativeText != null) builder.setNegativeButton(params.negativeText, params.negativeListener);
        return builder.create();
    }

    public AlertDialog show() {
        AlertDialog dialog = create();
        dialog.show();
        return dialog;
    }
}
