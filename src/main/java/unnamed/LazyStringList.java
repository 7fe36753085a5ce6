/*
 * String list whose elements are stored as a String, a byte-string object or a raw byte array, and
 * converted lazily. get decodes elements to String as UTF-8 and stores the result back only when
 * the bytes are valid UTF-8. getTokenAt converts the other way and stores the byte form.
 * Structural changes bump modCount so AbstractList's iterators fail fast. add and set accept only
 * Strings.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public final class LazyStringList extends AbstractList implements RandomAccess, ByteSequenceList {
    /**
     * Read-only view over an empty instance, built once when the class loads.
     */
    public static final ReadOnlyStringList EMPTY_VIEW;
    public final ArrayList values;

    static {
        LazyStringList lazyStringList = new LazyStringList();
        EMPTY_VIEW = new ReadOnlyStringList(lazyStringList);
    }

    public LazyStringList() {
        this.values = new ArrayList();
    }

    public LazyStringList(ByteSequenceList other) {
        this.values = new ArrayList(other.size());
        // addAll reads the source's raw elements, so byte elements are copied in their byte form
        // rather than decoded.
        addAll(other);
    }

    @Override
    public final UnknownFieldSet2 getTokenAt(int index) {
        Object obj = values.get(index);
        UnknownFieldSet2 byteString;
        if (obj instanceof UnknownFieldSet2) {
            byteString = (UnknownFieldSet2) obj;
        } else if (obj instanceof String) {
            String stringValue = (String)obj;
            try {
                byteString = new LiteralBytes(stringValue.getBytes("UTF-8"));
            } catch (UnsupportedEncodingException unsupportedEncodingException) {
                CompatDelegate.rethrow("UTF-8 not supported?", unsupportedEncodingException);
                return null;
            }
        } else {
            // The raw array is copied first, so later changes to it do not reach the returned byte
            // string.
            byte[] byteValue = (byte[])obj;
            int len = byteValue.length;
            byte[] copy = new byte[len];
            System.arraycopy(byteValue, 0, copy, 0, len);
            byteString = new LiteralBytes(copy);
        }

        // Storing the converted form means repeated calls on the same index do not re-encode.
        if (byteString != obj) {
            values.set(index, byteString);
        }
        return byteString;
    }

    @Override
    public final void appendTo(LiteralBytes byteString) {
        this.values.add(byteString);
        this.modCount++;
    }

    @Override
    public final void add(int index, Object obj) {
        // Non-String values throw ClassCastException, even though the element type is Object.
        String str = (String) obj;
        this.values.add(index, str);
        this.modCount++;
    }

    @Override
    public final boolean addAll(int index, Collection collection) {
        boolean z;
        Collection collection2;
        if (collection instanceof ByteSequenceList) {
            // For another list of this kind, its raw mixed elements are inserted, which avoids
            // decoding each one through get.
            collection2 = ((ByteSequenceList) collection).asUnmodifiableList();
        } else {
            collection2 = collection;
        }
        z = this.values.addAll(index, collection2);
        // modCount is bumped even when the collection was empty and nothing was added.
        this.modCount++;
        return z;
    }

    @Override
    public final boolean addAll(Collection collection) {
        return addAll(this.values.size(), collection);
    }

    @Override
    public final List asUnmodifiableList() {
        // The view exposes the raw stored elements, which can be Strings, byte strings or byte
        // arrays.
        return Collections.unmodifiableList(this.values);
    }

    @Override
    public final void clear() {
        this.values.clear();
        this.modCount++;
    }

    @Override
    public final Object get(int i) {
        String str;
        ArrayList arrayList = this.values;
        Object obj = arrayList.get(i);
        if (obj instanceof String) {
            return (String) obj;
        }
        if (obj instanceof UnknownFieldSet2) {
            UnknownFieldSet2 byteString = (UnknownFieldSet2) obj;
            String str2 = byteString.asString();
            // Invalid bytes keep their byte form so that the original bytes are not lost to a
            // lossy decode.
            if (byteString.isValidUtf8()) {
                arrayList.set(i, str2);
            }
            return str2;
        }
        byte[] bytes = (byte[]) obj;
        byte[] empty = ByteArrays.EMPTY;
        try {
            str = new String(bytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            CompatDelegate.rethrow("UTF-8 not supported?", e);
            return null;
        }
        // Cache the decoded string only when the bytes are complete, valid UTF-8
        if (Utf8Checker.scan(0, bytes.length, bytes) == 0) {
            arrayList.set(i, str);
        }
        return str;
    }

    @Override
    public final ReadOnlyStringList asListView() {
        return new ReadOnlyStringList(this);
    }

    @Override
    public final Object remove(int i) {
        String str2;
        // The removed element is decoded for the return value only; nothing is cached because it
        // is gone.
        Object remove = this.values.remove(i);
        this.modCount++;
        if (remove instanceof String) {
            return (String) remove;
        }
        if (remove instanceof UnknownFieldSet2) {
            UnknownFieldSet2 byteString = (UnknownFieldSet2) remove;
            str2 = byteString.asString();
        } else {
            byte[] bytes = (byte[]) remove;
            byte[] empty = ByteArrays.EMPTY;
            try {
                str2 = new String(bytes, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                CompatDelegate.rethrow("UTF-8 not supported?", e);
                return null;
            }
        }
        return str2;
    }

    @Override
    public final Object set(int i, Object obj) {
        String str2;
        String str = (String) obj;
        // set does not change the size, so modCount is not bumped, as AbstractList expects for
        // replacements.
        Object previous = this.values.set(i, str);
        if (previous instanceof String) {
            return (String) previous;
        }
        if (previous instanceof UnknownFieldSet2) {
            UnknownFieldSet2 byteString = (UnknownFieldSet2) previous;
            str2 = byteString.asString();
        } else {
            byte[] bytes = (byte[]) previous;
            byte[] empty = ByteArrays.EMPTY;
            try {
                str2 = new String(bytes, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                CompatDelegate.rethrow("UTF-8 not supported?", e);
                return null;
            }
        }
        return str2;
    }

    @Override
    public final int size() {
        return this.values.size();
    }
}
