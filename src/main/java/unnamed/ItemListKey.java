/*
 * Key made of an item list and a KeyValue. Two keys are equal only when both parts are equal, and
 * the hash combines both parts with constant terms.
 */
package unnamed;

import java.util.ArrayList;

public final class ItemListKey extends KeyBase {

    public final ArrayList items;
    public final KeyValue keyValue;

    public ItemListKey(ArrayList items, KeyValue keyValue) {
        this.items = items;
        this.keyValue = keyValue;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Uses getClass rather than instanceof, so only exact ItemListKey instances can be equal.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ItemListKey that = (ItemListKey) obj;

        if (!keyValue.equals(that.keyValue)) {
            return false;
        }
        return items.equals(that.items);
    }

    @Override
    public final int hashCode() {
        // the remaining fields are fixed defaults (1.0f and 2)
        int one = Float.floatToIntBits(1.0f);
        // The constant terms never change, so the hash depends only on items and keyValue, and
        // that keeps it consistent with equals. Each step multiplying by 961 (31 * 31) works like
        // folding in an extra field whose hash is zero.
        int result = items.hashCode() * 31;
        result = (keyValue.hashCode() + result) * 31 + one;
        result = result * 961 + one;
        result = result * 31 + one;
        result = result * 961 + 2;
        result = result * 31 + one;
        result = result * 961 + one;
        return result * 961;
    }
}
