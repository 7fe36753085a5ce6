package com.sytenix.portal

import java.net.URL

public sealed class PortalItemContentParameters {

    /**
     * Holds the content in the form of its kind. The file subclass narrows it to ByteArray.
     */
    public abstract val value: Any

    /**
     * Each factory returns a different subclass, so the kind of content is fixed at creation.
     */
    public companion object {

        /**
         * Indicates that the contents to be added is specified as URL.
         */
        public fun url(url: URL): PortalItemContentParameters {
            return PortalItemUrlContentParameters(url)
        }

        /**
         * Indicates that the contents to be added is a valid JSON.
         *
         * @param jsonText A string that contains a serialized JSON object.
         */
        public fun json(jsonText: String): PortalItemContentParameters {
            return PortalItemJsonContentParameters(jsonText)
        }

        /**
         * Indicates that the contents to be added is to be interpreted as a binary
         * file with a specified file name.
         *
         * @param fileData The content of the file, provided as a byte array.
         * @param fileName The name of the file.
         */
        public fun data(fileData: ByteArray, fileName: String): PortalItemContentParameters {
            return PortalItemFileContentParameters(fileData, fileName)
        }
    }

}
