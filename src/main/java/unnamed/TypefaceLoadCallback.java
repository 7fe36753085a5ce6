/*
 * Receives the outcome of a typeface retrieval and hands a typeface to the FontApplier held in
 * holder.target, unless cancelled is set. On failure it falls back to the typeface given at
 * construction; on success it uses the retrieved one. In both cases refresh(false) runs only when
 * applyTypeface returns true.
 */
package unnamed;

import android.graphics.Typeface;

public final class TypefaceLoadCallback extends ContinuationUtils {
    public final Typeface typeface;
    public final Scope holder;
    /**
     * Once true, both callbacks return without touching the target.
     */
    public boolean cancelled;

    public TypefaceLoadCallback(Scope holder, Typeface typeface) {
        this.typeface = typeface;
        this.holder = holder;
    }

    @Override // unnamed.ContinuationUtils
    public final void onRetrievalFailed(int i) {
        // The failure code i is not used; the fallback is always the constructor's typeface.
        if (!this.cancelled && ((FontApplier) this.holder.target).applyTypeface(this.typeface)) {
            ((FontApplier) this.holder.target).refresh(false);
        }
    }

    @Override // unnamed.ContinuationUtils
    public final void onRetrieved(Typeface typeface, boolean z) {
        if (!this.cancelled && ((FontApplier) this.holder.target).applyTypeface(typeface)) {
            ((FontApplier) this.holder.target).refresh(false);
        }
    }
}
