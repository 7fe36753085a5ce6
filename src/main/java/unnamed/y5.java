/*
 * A Parcelable holding a list of transition events (w5 objects whose c field is reported as a
 * timestamp) plus an optional extras Bundle. The constructor requires the list to be in
 * non-decreasing c order and then wraps it as unmodifiable. Equality and hashing use only the
 * event list. writeToParcel writes the list as field 1 and the extras as field 2, inside a section
 * opened by ty2.y and closed by ty2.z.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class y5 extends h2 {
    public static final Parcelable.Creator<y5> CREATOR = new ActivityTransitionCreator((byte) 7);
    public Bundle extras = null;
    public final List transitionEvents;

    public y5(ArrayList arrayList, Bundle bundle) {
        ArrayList events = arrayList;
        sz4.i(events, "transitionEvents list can't be null.");
        if (!arrayList.isEmpty()) {
            int i = 1;
            // Compares each pair of neighbours: c values 5, 5, 7 pass, while 5 followed by 3
            // throws "ts1=3, ts2=5". A list with one element skips the loop.
            while (i < arrayList.size()) {
                boolean inOrder = ((w5) events.get(i)).c >= ((w5) events.get(i - 1)).c;
                Object[] timestamps = {Long.valueOf(((w5) events.get(i)).c), Long.valueOf(((w5) events.get(i - 1)).c)};
                if (inOrder) {
                    i++;
                } else {
                    throw new IllegalArgumentException(String.format("Transition out of order: ts1=%d, ts2=%d", timestamps));
                }
            }
        }
        // This is an unmodifiable view, not a copy, so later changes to the caller's list still
        // show through.
        this.transitionEvents = Collections.unmodifiableList(events);
        this.extras = bundle;
    }

    /**
     * The extras are ignored here and in hashCode, so two instances that differ only in extras are
     * equal.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            if (y5.class != obj.getClass()) {
                return false;
            }
            y5 other = (y5) obj;
            List list = other.transitionEvents;
            return this.transitionEvents.equals(list);
        }
        return false;
    }

    public final int hashCode() {
        return this.transitionEvents.hashCode();
    }

    public final void writeToParcel(Parcel parcel, int i) {
        sz4.h(parcel);
        // The start position returned here is passed to ty2.z after both fields are written, to
        // close the section.
        int start = ty2.y(parcel, 20293);
        ty2.w(parcel, 1, this.transitionEvents);
        ty2.n(parcel, 2, this.extras);
        ty2.z(parcel, start);
    }
}
