/*
 * Holds an EditText weakly; when onReady fires, it posts itself to that view's Handler, and run
 * later passes the view to EditTextProcessor.process with 1.
 */
package unnamed;

import android.os.Handler;
import android.widget.EditText;

import java.lang.ref.WeakReference;

public final class EditTextRefresher extends ReadyCallback implements Runnable {
	public final WeakReference viewRef;
	public EditTextRefresher(EditText editText) {
		this.viewRef = new WeakReference(editText);
	}

	@Override
	public void onReady() {
		EditText editText = (EditText)this.viewRef.get();
		if (editText != null) {
			Handler handler = editText.getHandler();
			if (handler != null) {
				handler.post(this);
			}
		}

	}

	@Override
	public void run() {
		// The view may be collected between posting and running, in which case process receives
		// null.
		EditText editText = (EditText)this.viewRef.get();
		EditTextProcessor.process(editText, 1);
	}
}
