/*
 * A scene symbol subclass whose native object holds distance ranges, which are read and replaced
 * through CoreVector handles. The handle field and getHandle come from CoreSymbol.
 */
package com.sytenix.internal.jni;

public class CoreDistanceCompositeSceneSymbol extends CoreSymbol
{
    public CoreDistanceCompositeSceneSymbol()
    {
        // Allocates a new native symbol, so an instance built this way starts with its own native
        // handle.
        mHandle = nativeCreate();
    }

    public static CoreDistanceCompositeSceneSymbol createCoreDistanceCompositeSceneSymbolFromHandle(long handle)
    {
        if(handle == 0l)
            return null;

        CoreDistanceCompositeSceneSymbol o = new CoreDistanceCompositeSceneSymbol();

        // The constructor above has already allocated a native symbol, so that object is destroyed
        // here before the adopted handle replaces it; without this step it would be leaked.
        if(o.mHandle != 0L)
        {
            CoreSymbol.nativeDestroy(o.mHandle);
        }

        o.mHandle = handle;
        return o;
    }

    public CoreVector getRanges()
    {
        return CoreVector.createCoreVectorFromHandle(nativeGetRanges(getHandle()));
    }

    public void setRanges(CoreVector argumentNativeArgumentValue)
    {
        // A null vector is sent as handle 0; otherwise the vector's current handle is passed.
        nativeSetRanges(getHandle(), argumentNativeArgumentValue != null ? argumentNativeArgumentValue.getHandle() : 0l);
    }



    private static native long nativeCreate();

    private static native long nativeGetRanges(long handle);
    private static native void nativeSetRanges(long handle, long argumentValueHandle);
}
