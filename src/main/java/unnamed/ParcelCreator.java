/*
 * One creator class serving seven parcelable types, chosen by the kind byte. Kind 0 reads a value
 * list, kinds 1 to 5 build specific saved states, and any other kind builds a toggle state. Both
 * createFromParcel forms and newArray switch on the same kind, so each instance creates and sizes
 * arrays of a single type.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator implements Parcelable.ClassLoaderCreator {
    public final byte kind;

    public ParcelCreator(byte b) {
        this.kind = b;
    }

    @Override
    public final Object createFromParcel(Parcel loadExtras) {
        switch (this.kind) {
            case 0:
                // With no class loader, null is passed on, and the list reader then falls back to
                // this class's own loader.
                return readFromParcel(loadExtras, null);
            case 1:
                return new SavedViewState(loadExtras, null);
            case 2:
                return new SavedLayoutState(loadExtras, null);
            case 3:
                return new SavedListState(loadExtras, null);
            case 4:
                return new SavedPagerState(loadExtras, null);
            case 5:
                return new SavedPanelState(loadExtras, null);
            default:
                return new SavedToggleState(loadExtras, null);
        }
    }

    @Override
    public final Object[] newArray(int i) {
        switch (this.kind) {
            case 0:
                return new ParcelableValueList[i];
            case 1:
                return new SavedViewState[i];
            case 2:
                return new SavedLayoutState[i];
            case 3:
                return new SavedListState[i];
            case 4:
                return new SavedPagerState[i];
            case 5:
                return new SavedPanelState[i];
            default:
                return new SavedToggleState[i];
        }
    }

    @Override
    public final Object createFromParcel(Parcel loadExtras, ClassLoader loader) {
        switch (this.kind) {
            case 0:
                return readFromParcel(loadExtras, loader);
            case 1:
                return new SavedViewState(loadExtras, loader);
            case 2:
                return new SavedLayoutState(loadExtras, loader);
            case 3:
                return new SavedListState(loadExtras, loader);
            case 4:
                return new SavedPagerState(loadExtras, loader);
            case 5:
                return new SavedPanelState(loadExtras, loader);
            default:
                return new SavedToggleState(loadExtras, loader);
        }
    }

    /**
     * Reads a count followed by that many values, so the parcel must hold them in that order.
     */
    public static ParcelableValueList readFromParcel(Parcel source, ClassLoader context) {
        if (context == null) {
            context = ParcelCreator.class.getClassLoader();
        }
        int callback = source.readInt();
        // A zero count returns a list made by the no-argument constructor without touching the
        // shared builder.
        if (callback == 0) {
            return new ParcelableValueList();
        }
        ValueListBuilder listBuilder = ValueLists.SHARED.newBuilder();
        // Each value is read with the chosen loader. For example, a count of 2 reads two values in
        // order, and a negative count reads none.
        for (int i = 0; i < callback; i++) {
            listBuilder.add(source.readValue(context));
        }
        return new ParcelableValueList(listBuilder.build());
    }
}
