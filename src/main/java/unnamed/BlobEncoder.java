/*
 * Writes a BlobPayload into a ValueWriter as two named fields, clearBlob first and encryptedBlob
 * second, through one shared INSTANCE that keeps no per-call state.
 */
package unnamed;

import java.io.IOException;

public final class BlobEncoder implements ValueEncoder {
    public static final BlobEncoder INSTANCE = new BlobEncoder();

    public static final FieldKey CLEAR_BLOB_KEY = FieldKey.of("clearBlob");

    public static final FieldKey ENCRYPTED_BLOB_KEY = FieldKey.of("encryptedBlob");

    @Override
    public void encode(Object obj, Object target) throws IOException {
        BlobPayload blobPayload = (BlobPayload) obj;
        ValueWriter valueWriter = (ValueWriter) target;
        // The payload is cast to BlobPayloadData to reach its byte arrays, so a payload of any
        // other type fails here with a ClassCastException.
        byte[] clearBlob = ((BlobPayloadData) blobPayload).clearBlob;
        valueWriter.writeObject(CLEAR_BLOB_KEY, (Object) clearBlob);
        byte[] encryptedBlob = ((BlobPayloadData) blobPayload).encryptedBlob;
        valueWriter.writeObject(ENCRYPTED_BLOB_KEY, (Object) encryptedBlob);
    }
}
