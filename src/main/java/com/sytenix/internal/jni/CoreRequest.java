/*
 * Wraps a native network request. Getters read its URI, headers, parameters, body, credential and
 * other state through static native calls keyed by mHandle, and handleCachedResponse or
 * handleResponseWithResponse hand a result back to native code. createFromHandle reads the native
 * object type and routes to the matching subclass factory, while createCoreRequestFromHandle
 * adopts a handle as a plain CoreRequest. A cancel listener is held weakly and registered natively
 * together with a weak global reference helper for this object. Disposal tears down the callback,
 * then the helper, then the native request, once.
 */
package com.sytenix.internal.jni;

import com.sytenix.ArcGISEnvironment;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ErrorReporter;

public class CoreRequest implements java.io.Closeable, CoreAPIKeyResource, CoreInstanceId {

    @Override
    public Long getInstanceId() {
        // The volatile field is read once into a local. The id is fetched lazily on the first call
        // and then cached. Two threads racing on the first call may each call the native getter,
        // and the last write stays. The cached id is still returned after dispose, because
        // disposal never clears it.
        Long localValue = mInstanceId;
        if (localValue == null) {
            localValue = mInstanceId = nativeGetInstanceId(getHandle());
        }
        return localValue;
    }

    /**
     * Declared volatile so that an id cached by one thread is visible to other threads without
     * locking.
     */
    private volatile Long mInstanceId;

    static {
        ArcGISEnvironment.initialize();
    }

    public CoreRequest() {
    }

    public static CoreRequest createCoreRequestFromHandle(long rhs) {
        CoreRequest returnValue;
        if (rhs != 0) {
            // The new instance has mHandle 0, so nothing is destroyed before rhs is adopted. A
            // zero rhs gives null.
            returnValue = new CoreRequest();
            if (returnValue.mHandle != 0)
                nativeDestroy(returnValue.mHandle);
            returnValue.mHandle = rhs;
        } else {
            returnValue = null;
        }
        return returnValue;
    }

    // Creates the wrapper subclass that matches the native object's request type.
    public static CoreRequest createFromHandle(long handle) {
        // A zero handle returns null without asking native code for a type. UNKNOWN (-1) has no
        // case and reaches the default branch, which reports the value and returns null. A code
        // that matches no constant is reported earlier, inside fromValue. Example: type code 10
        // maps to REQUEST and yields a plain CoreRequest.
        if (handle != 0) {
            CoreRequestType objectType = CoreRequestType.fromValue(nativeGetObjectType(handle));
            switch (objectType) {
                case JSONREQUEST:
                    return CoreJSONRequest.createCoreJSONRequestFromHandle(handle);
                case FILEREQUEST:
                    return CoreFileRequest.createCoreFileRequestFromHandle(handle);
                case IMAGEREQUEST:
                    return CoreImageRequest.createCoreImageRequestFromHandle(handle);
                case JOBREQUEST:
                    return CoreJobRequest.createCoreJobRequestFromHandle(handle);
                case RASTERREQUEST:
                    return CoreRasterRequest.createCoreRasterRequestFromHandle(handle);
                case REQUEST:
                    return createCoreRequestFromHandle(handle);
                case SCENEREQUEST:
                    return CoreSceneRequest.createCoreSceneRequestFromHandle(handle);
                case SERVICEREQUEST:
                    return CoreServiceRequest.createCoreServiceRequestFromHandle(handle);
                case TILEREQUEST:
                    return CoreTileRequest.createCoreTileRequestFromHandle(handle);
                default:
                    ErrorReporter.unexpectedValue(objectType);
                    return null;
            }
        }
        return null;
    }

    private final AtomicBoolean mDisposed = new AtomicBoolean(false);

    private void disposeInner()
    {
        if (mDisposed.compareAndSet(false, true))
        {
            // The callback is torn down first because its native call passes mHandle, which must
            // still be set. The helper is released next, and the request handle is destroyed last.
            disposeCallbacks();
            if (0 != mWeakGlobalReferenceHelper)
            {
                // The helper exists only if setCancelRequestCallback created it. Zeroing the field
                // keeps it from being released a second time.
                JniHelper.destroyWeakGlobalReferenceHelper(mWeakGlobalReferenceHelper);
                mWeakGlobalReferenceHelper = 0;
            }
            if (getHandle() != 0)
                nativeDestroy(getHandle());
            mHandle = 0;
        }
    }

    @Override
    public void close() {
        this.dispose();
    }

    public void dispose()
    {
        disposeInner();
    }

    @Override
    public void finalize() throws Throwable
    {
        try {
            // Finalization uses the same once-only path, so an object that was already closed does
            // nothing here. Exceptions are printed to System.err, not rethrown.
            disposeInner();
        } catch (Exception exception) {
            System.err.println("Error - exception thrown in finalizer of CoreRequest.\n" + exception.getMessage());
            exception.printStackTrace();
        } finally {
            super.finalize();
        }
    }

    public static native void nativeDestroy(long requestHandle);

    @Override
    public String getAPIKey() {
        byte[] byteArray = nativeGetAPIKey(getHandle());
        if (byteArray != null) {
            return new String(byteArray, java.nio.charset.StandardCharsets.UTF_8);
        }
        return null;
    }

    public CoreArray getAttachments() {
        return CoreArray.createFromHandle(nativeGetAttachments(getHandle()));
    }

    public CoreArcGISAuthenticationMode getAuthenticationMode() {
        return CoreArcGISAuthenticationMode.fromValue(nativeGetAuthenticationMode(getHandle()));
    }

    public CoreByteArray getBody() {
        return CoreByteArray.createCoreByteArrayFromHandle(nativeGetBody(getHandle()));
    }

    public boolean getCanceled() {
        return nativeGetCanceled(getHandle());
    }

    public String getContentType() {
        byte[] byteArray = nativeGetContentType(getHandle());
        if (byteArray != null) {
            return new String(byteArray, java.nio.charset.StandardCharsets.UTF_8);
        }
        return null;
    }

    public CoreArcGISCredential getCredential() {
        return CoreArcGISCredential.createFromHandle(nativeGetCredential(getHandle()));
    }

    public String getEtag() {
        byte[] byteArray = nativeGetEtag(getHandle());
        if (byteArray != null) {
            return new String(byteArray, java.nio.charset.StandardCharsets.UTF_8);
        }
        return null;
    }

    public CoreHTTPOperation getHTTPOperation() {
        return CoreHTTPOperation.fromValue(nativeGetHTTPOperation(getHandle()));
    }

    public long getHandle() {
        return mHandle;
    }

    public CoreDictionary getHeaders() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetHeaders(getHandle()));
    }

    public boolean getIsDataAlreadyCached() {
        return nativeGetIsDataAlreadyCached(getHandle());
    }

    public CoreRequestType getObjectType() {
        // Reads the same native type code that createFromHandle uses to pick the wrapper subclass.
        return CoreRequestType.fromValue(nativeGetObjectType(getHandle()));
    }

    public CoreDictionary getParameters() {
        return CoreDictionary.createCoreDictionaryFromHandle(nativeGetParameters(getHandle()));
    }

    public Object getRequestContext() {
        // Returns whatever Java object the native side stored as context, untyped, so callers must
        // cast it themselves.
        return nativeGetRequestContext(getHandle());
    }

    public long getRequestId() {
        return nativeGetRequestId(getHandle());
    }

    public CoreRequestSourceType getSourceType() {
        return CoreRequestSourceType.fromValue(nativeGetSourceType(getHandle()));
    }

    public String getURI() {
        byte[] byteArray = nativeGetURI(getHandle());
        if (byteArray != null) {
            return new String(byteArray, java.nio.charset.StandardCharsets.UTF_8);
        }
        return null;
    }

    public void handleCachedResponse() {
        nativeHandleCachedResponse(getHandle());
    }

    public void handleResponseWithResponse(byte[] data, String endPoint, String etag, int statusCode, Object context, Object headers) {
        // Forwards the response data, endpoint, etag, status code and the untyped context and
        // headers objects unchanged to native code, together with this request's handle.
        nativeHandleResponseWithResponse(getHandle(), data, endPoint, etag, statusCode, context, headers);
    }

// Callbacks =====================>

    private long mCancelRequestCallbackHandle;
    /**
     * This field and mCancelRequestCallbackHandle are set together in setCancelRequestCallback and
     * cleared together in disposeCancelRequestCallback. The WeakReference means this request does
     * not keep the listener alive.
     */
    private WeakReference<CoreCancelRequestCallbackListener> mCancelRequestCallbackListener;

    private void disposeCallbacks() {
        disposeCancelRequestCallback();
    }

    private void disposeCancelRequestCallback() {
        // A callback handle of 0 means nothing is registered, so repeated calls, or calls when no
        // callback was ever set, do nothing.
        if (0 != mCancelRequestCallbackHandle) {
            nativeDestroyRequestCancelRequestCallback(mHandle, mCancelRequestCallbackHandle);
            mCancelRequestCallbackHandle = 0;
            mCancelRequestCallbackListener = null;
        }
    }

    public void onCancelRequest() {
        CoreCancelRequestCallbackListener callbackListener = null;
        // The field is copied to a local so that a concurrent clear between the null check and get
        // cannot throw. If no listener is set or the listener has been collected, the cancel is
        // silently dropped.
        WeakReference<CoreCancelRequestCallbackListener> weakListener = mCancelRequestCallbackListener;
        if (weakListener != null) {
            callbackListener = weakListener.get();
        }
        if (callbackListener != null) {
            callbackListener.cancelRequest();
        }
    }

    private static native void nativeDestroyRequestCancelRequestCallback(long requestHandle, long callbackHandle);

    private static native long nativeSetCancelRequestCallback(long requestHandle, long weakRef);

// <===================== Callbacks

    private static native byte[] nativeGetAPIKey(long requestHandle);

    private static native long nativeGetAttachments(long requestHandle);

    private static native int nativeGetAuthenticationMode(long requestHandle);

    private static native long nativeGetBody(long requestHandle);

    private static native boolean nativeGetCanceled(long requestHandle);

    private static native byte[] nativeGetContentType(long requestHandle);

    private static native long nativeGetCredential(long requestHandle);

    private static native byte[] nativeGetEtag(long requestHandle);

    private static native int nativeGetHTTPOperation(long requestHandle);

    private static native long nativeGetHeaders(long requestHandle);

    private static native long nativeGetInstanceId(long requestHandle);

    private static native boolean nativeGetIsDataAlreadyCached(long requestHandle);

    private static native int nativeGetObjectType(long requestHandle);

    private static native long nativeGetParameters(long requestHandle);

    private static native Object nativeGetRequestContext(long requestHandle);

    private static native long nativeGetRequestId(long requestHandle);

    private static native int nativeGetSourceType(long requestHandle);

    private static native byte[] nativeGetURI(long requestHandle);

    private static native void nativeHandleCachedResponse(long requestHandle);

    private static native void nativeHandleResponseWithResponse(long requestHandle, byte[] data, String endPoint, String etag, int statusCode, Object context, Object headers);

    private static native void nativeSetAPIKey(long requestHandle, String apiKey);

    @Override
    public void setAPIKey(String arcgisApiKey) {
        nativeSetAPIKey(getHandle(), arcgisApiKey);
    }

    public void setCancelRequestCallback(CoreCancelRequestCallbackListener listener) {
        // Any earlier registration is removed first, so each request has at most one cancel
        // callback registered. A null listener only unregisters.
        disposeCancelRequestCallback();
        if (null != listener) {
            mCancelRequestCallbackListener = new WeakReference<CoreCancelRequestCallbackListener>(listener);
            // The weak global reference helper for this object is created on first use and reused
            // by later registrations. It is released only in disposeInner, not when the callback
            // is replaced.
            long weakRef = mWeakGlobalReferenceHelper;
            if (0 == weakRef) {
                weakRef = mWeakGlobalReferenceHelper = JniHelper.createWeakGlobalReferenceHelper(this);
            }
            mCancelRequestCallbackHandle = nativeSetCancelRequestCallback(mHandle, weakRef);
        }
    }

    protected long mHandle;
    protected long mWeakGlobalReferenceHelper;

}
