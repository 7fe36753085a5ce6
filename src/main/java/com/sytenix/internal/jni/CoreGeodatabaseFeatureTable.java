/*
 * Wraps a native geodatabase feature table, held as a long handle inherited from the parent table
 * class. Instances either adopt an existing nonzero handle or are created natively from another
 * table plus relationship info. Every other call forwards the handle, and the handles of its
 * arguments, to a static native method.
 */
package com.sytenix.internal.jni;

/**
 * A <code>GeodatabaseFeatureTable</code> represents a feature table in a geodatabase.
 *
 */
public class CoreGeodatabaseFeatureTable extends CoreArcGISFeatureTable
{
	private CoreGeodatabaseFeatureTable()
	{
		super();		
	}
	
	public static CoreGeodatabaseFeatureTable createCoreGeodatabaseFeatureTableFromHandle(long handle)
	{
		// A zero handle yields null rather than an empty wrapper; otherwise the new object adopts
		// the given handle in place of whatever the parent constructor left in mHandle.
		if (handle != 0) {
			CoreGeodatabaseFeatureTable item = new CoreGeodatabaseFeatureTable();
			if (item.mHandle != 0)
				CoreFeatureTable.nativeDestroy(item.mHandle);
			
			item.mHandle = handle;
			return item;
		}
		return null;
	}

	private static native long nativeCreateFromTable(long table_handle, long sqliteRelationshipInfo_handle);
	public CoreGeodatabaseFeatureTable(CoreGeodatabaseFeatureTable table, CoreRelationshipInfo sqliteRelationshipInfo) {
		super();
		mHandle = nativeCreateFromTable(table != null ? table.getHandle() : 0, sqliteRelationshipInfo != null ? sqliteRelationshipInfo.getHandle() : 0);
	}


	private static native long nativeGetGeodatabase(long handle);
	public CoreGeodatabase getGeodatabase() {
		return CoreGeodatabase.createCoreGeodatabaseFromHandle(nativeGetGeodatabase(getHandle()));
	}

	private static native boolean nativeHasLocalEditsSince(long handle, long date_handle);
	public boolean hasLocalEditsSince(CoreDateTime date) {
		return nativeHasLocalEditsSince(getHandle(), date != null ? date.getHandle() : 0);
	}

}
