/*
 * Defers building a DatabaseOpenHelper until it is first needed, holding it in a LazyHolder built
 * from a JobResultLambda over this object. getDatabase forces creation and asks the helper for its
 * database with true. close and setWriteAheadLoggingEnabled reach the helper only if it already
 * exists.
 */
package unnamed;

import android.content.Context;

public final class LazySupportOpenHelper implements DatabaseConfiguration {
	public final Context context;
	public final String databaseName;
	public final MessageDialog messageDialog;
	public final boolean firstFlag;
	public final boolean secondFlag;
	public final LazyHolder delegate;
	public boolean writeAheadLoggingEnabled;

	public LazySupportOpenHelper(Context context, String str, MessageDialog messageDialog, boolean z, boolean z2) {
		// A null messageDialog fails here with a NullPointerException at construction.
		messageDialog.getClass();
		this.context = context;
		this.databaseName = str;
		this.messageDialog = messageDialog;
		this.firstFlag = z;
		this.secondFlag = z2;
		this.delegate = new LazyHolder(new JobResultLambda(this, (byte) 18));
	}

	@Override
	public final LazyValue getDatabase() {
		return ((DatabaseOpenHelper) this.delegate.getValue()).getDatabase(true);
	}

	@Override
	public final void close() {
		// Only close the helper if it was already created
		if (this.delegate.value != UninitializedValue.INSTANCE) {
			((DatabaseOpenHelper) this.delegate.getValue()).close();
		}
	}

	@Override
	public final String getDatabaseName() {
		return this.databaseName;
	}

	@Override
	public final void setWriteAheadLoggingEnabled(boolean z) {
		// Checking the holder first avoids building a helper only to pass on a setting; the field
		// below keeps the latest value either way.
		if (this.delegate.value != UninitializedValue.INSTANCE) {
			((DatabaseOpenHelper) this.delegate.getValue()).setWriteAheadLoggingEnabled(z);
		}
		this.writeAheadLoggingEnabled = z;
	}
}
