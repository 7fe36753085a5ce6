/*
 * Keeps int keys sorted in one array, with each value at the same index in a parallel array, and
 * size counts the entries in use. put binary-searches for the key and then replaces the value,
 * reuses a slot holding DeletedMarker.INSTANCE, or shifts later entries right. append is the fast
 * path for a key above every existing one. Both grow capacity the same way.
 */
package unnamed;

import android.content.res.ColorStateList;

import java.util.Arrays;

public final class SparseColorStateArray implements Cloneable {
    public Object[] values;
    public int[] keys;
    public int size;

    public SparseColorStateArray(int i) {
        // The loop picks the first 2^n - 12, with n starting at 4, that is not below 40: the
        // candidates are 4, 20 and then 52, and 52 / 4 gives 13 slots.
        int i2 = 4;
        int i3;
        while (true) {
            i3 = 40;
            if (i2 >= 32) {
                break;
            }
            i3 = (1 << i2) - 12;
            if (40 <= i3) {
                break;
            }
            i2++;
        }
        int i4 = i3 / 4;
        this.keys = new int[i4];
        this.values = new Object[i4];
    }

    public final void append(int i, ColorStateList colorStateList) {
        int i2 = this.size;
        // Appending a key that is not above the last one would break the sort order, so such a key
        // goes through put instead.
        if (i2 != 0 && i <= this.keys[i2 - 1]) {
            put(i, colorStateList);
            return;
        }
        if (i2 >= this.keys.length) {
            // New capacity is (size + 1) * 4, rounded up to the next 2^n - 12 and divided by 4.
            // For example, size 13 gives 56, which rounds to 116, so 29 slots. If no n below 32
            // fits, the unrounded value is used.
            int i3 = (i2 + 1) << 2;
            for (int i4 = 4; i4 < 32; i4++) {
                int capacity = (1 << i4) - 12;
                if (i3 <= capacity) {
                    i3 = capacity;
                    break;
                }
            }
            int i5 = i3 / 4;
            this.keys = Arrays.copyOf(this.keys, i5);
            this.values = Arrays.copyOf(this.values, i5);
        }
        this.keys[i2] = i;
        this.values[i2] = colorStateList;
        this.size = i2 + 1;
    }

    @Override
    public final SparseColorStateArray clone() {
        try {
            SparseColorStateArray copy = (SparseColorStateArray) super.clone();
            // super.clone shares the arrays, so both are cloned to keep the copy's edits separate.
            // The values themselves stay shared.
            copy.keys = (int[]) this.keys.clone();
            copy.values = (Object[]) this.values.clone();
            return copy;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    public final void put(int i, Object obj) {
        int c = SortedArrays.binarySearch(this.size, i, this.keys);
        if (c >= 0) {
            this.values[c] = obj;
            return;
        }
        // A negative search result is complemented to get the insertion index. A deleted slot at
        // that index is refilled without shifting entries or changing size.
        int i2 = ~c;
        if (i2 < this.size && this.values[i2] == DeletedMarker.INSTANCE) {
            this.keys[i2] = i;
            this.values[i2] = obj;
            return;
        }
        int i3 = this.size;
        if (i3 >= this.keys.length) {
            int i4 = (i3 + 1) << 2;
            for (int i5 = 4; i5 < 32; i5++) {
                int capacity = (1 << i5) - 12;
                if (i4 <= capacity) {
                    i4 = capacity;
                    break;
                }
            }
            int i6 = i4 / 4;
            this.keys = Arrays.copyOf(this.keys, i6);
            this.values = Arrays.copyOf(this.values, i6);
        }
        int i7 = this.size;
        // Entries from the insertion index onward move one place right before the new pair is
        // written, which keeps the keys sorted.
        if (i7 - i2 != 0) {
            int[] iArr = this.keys;
            ArrayUtils.copyInts(i2 + 1, i2, i7, iArr, iArr);
            Object[] objArr = this.values;
            ArrayUtils.copyObjects(i2 + 1, i2, this.size, objArr, objArr);
        }
        this.keys[i2] = i;
        this.values[i2] = obj;
        this.size++;
    }

    public final Object valueAt(int i) {
        Object[] objArr = this.values;
        // The bound checked is the array length, so an index between size and capacity returns
        // whatever that slot holds.
        if (i >= objArr.length) {
            throw new ArrayIndexOutOfBoundsException();
        }
        return objArr[i];
    }

    @Override
    public final String toString() {
        if (this.size <= 0) {
            return "{}";
        }
        // The initial capacity is an estimate of 28 characters per entry. For example, keys 1 and
        // 5 print as {1=a, 5=b}.
        StringBuilder sb = new StringBuilder(this.size * 28);
        sb.append('{');
        int i = this.size;
        for (int i2 = 0; i2 < i; i2++) {
            if (i2 > 0) {
                sb.append(", ");
            }
            sb.append(this.keys[i2]);
            sb.append('=');
            Object valueAt = valueAt(i2);
            // A value that is this map itself prints as (this Map), so toString does not recurse.
            if (valueAt != this) {
                sb.append(valueAt);
            } else {
                sb.append("(this Map)");
            }
        }
        sb.append('}');
        return sb.toString();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
