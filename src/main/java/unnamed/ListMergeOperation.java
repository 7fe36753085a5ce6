/*
 * Merges a list field found at a raw offset: the first message's list is made writable and the
 * second message's elements are appended to it. Read-only inputs are replaced by copies matched to
 * their kind, sized with room for both lists. When the first list is empty, the field ends up
 * holding the second message's list object itself, so both messages then share it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListMergeOperation extends FieldMerger {
   /**
    * Class of the wrapper Collections.unmodifiableList returns for an empty list, captured once
    * and used to spot such wrappers.
    */
   public static final Class UNMODIFIABLE_LIST_CLASS;

   @Override
   public final void mergeList(GeneratedMessageBase source, GeneratedMessageBase result, long offset) {
	   List<Object> defaultValue = (List)FieldAccess.getObject(offset, result);
	   int resultLen = defaultValue.size();
	   List<Object> sourceList = (List)FieldAccess.getObject(offset, source);
	   List resultList;
	   // An empty first list gets a fresh empty list of its own kind, but the final putObject
	   // below then replaces it with the second message's list.
	   if (sourceList.isEmpty()) {
		   List mutableInput;
		   if (sourceList instanceof LazyMarker) {
			   mutableInput = new LazyArrayList(resultLen);
		   } else if (sourceList instanceof PrimitiveList && (sourceList instanceof GrowableList)) {
			   mutableInput = (List)((GrowableList)sourceList).mutableCopyWithCapacity(resultLen);
		   } else {
			   mutableInput = new ArrayList(resultLen);
		   }

		   FieldAccess.putObject(offset, source, mutableInput);
		   resultList = mutableInput;
	   } else {
		   List mutableOutput;
		   if (ListMergeOperation.UNMODIFIABLE_LIST_CLASS.isAssignableFrom(sourceList.getClass())) {
			   mutableOutput = new ArrayList(sourceList.size() + resultLen);
			   mutableOutput.addAll(sourceList);
			   FieldAccess.putObject(offset, source, mutableOutput);
			   resultList = mutableOutput;
		   } else if (sourceList instanceof ReadOnlyStringList2) {
			   ReadOnlyStringList2 readOnlyList = (ReadOnlyStringList2)sourceList;
			   mutableOutput = new LazyArrayList(readOnlyList.backingList.size() + resultLen);
			   mutableOutput.addAll(readOnlyList);
			   FieldAccess.putObject(offset, source, mutableOutput);
			   resultList = mutableOutput;
		   } else if (sourceList instanceof PrimitiveList && (sourceList instanceof GrowableList)) {
			   if (!((GrowableList)sourceList).isMutable()) {
				   GrowableList mutableOutput2 = ((GrowableList)sourceList).mutableCopyWithCapacity(sourceList.size() + resultLen);
				   FieldAccess.putObject(offset, source, mutableOutput2);
				   resultList = (List)mutableOutput2;
			   } else {
				   resultList = sourceList;
			   }
		   } else {
			   resultList = sourceList;
		   }
	   }

	   int mutableInputLen = resultList.size();
	   int mutableOutputLen = defaultValue.size();
	   // Appends only when both sides hold elements; an empty second list leaves the first
	   // unchanged.
	   if (mutableInputLen > 0 && mutableOutputLen > 0) {
		   resultList.addAll(defaultValue);
	   }

	   if (mutableInputLen > 0) {
		   defaultValue = resultList;
	   }

	   FieldAccess.putObject(offset, source, defaultValue);
   }

   static {
      List dummy = (List)Collections.EMPTY_LIST;
      List resultList = Collections.unmodifiableList(dummy);
      Class unmodifiableClass = resultList.getClass();
      UNMODIFIABLE_LIST_CLASS = unmodifiableClass;
   }

}
