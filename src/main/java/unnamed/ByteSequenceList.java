/*
 * A raw List extended with views, unmodifiable access, and byte-holder append and lookup.
 */
package unnamed;

import java.util.List;

public interface ByteSequenceList extends List {
   ByteListView asListView();

   List asUnmodifiableList();

   void addBytes(ByteArrayHolder bytes);

   UnknownFieldSet2 getBytes(int index);
}
