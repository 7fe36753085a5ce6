/*
 * Wraps an existing native attachments form input handle as this class, and the private
 * constructor leaves the handle factory as the only way to create one.
 */
package com.sytenix.internal.jni;

public class CoreDefaultAttachmentsFormInput extends CoreAttachmentsFormInput {
    private CoreDefaultAttachmentsFormInput() {
    }

    /**
     * A 0 handle gives null.
     */
    public static CoreDefaultAttachmentsFormInput createCoreDefaultAttachmentsFormInputFromHandle(long nativeHandle) {
        CoreDefaultAttachmentsFormInput object = null;
        if (nativeHandle != 0) {
            object = new CoreDefaultAttachmentsFormInput();
            if (object.mHandle != 0) {
                CoreAttachmentsFormInput.nativeDestroy(object.mHandle);
            }
            object.mHandle = nativeHandle;
        }
        return object;
    }
}
