package unnamed;

import android.text.style.LeadingMarginSpan;

/** The extra indent the what's-new list gives each bullet item. */
public final class BulletMarginSpan extends LeadingMarginSpan.Standard {

    public BulletMarginSpan() {
        super(20);
    }
}
