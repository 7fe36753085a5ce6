/*
 * Holds one shared table from CompressionMethod to the object that builds its decoding stream,
 * filled once when the class loads. createInputStream finds the method whose id bytes equal the
 * coder record's methodId, fetches that method's table entry and calls its transform to wrap the
 * input stream. The file name, expected uncompressed size, coder and password are passed through
 * unchanged.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public abstract class CoderRegistry {
    /**
     * Filled once in the static block and never replaced. Every value must implement
     * StreamTransformer, because createInputStream casts it.
     */
    public static final CoderMap decoders;

    static {
        CoderMap coderMap = new CoderMap((byte) 0);
        // The class arrays differ by method: none for COPY and AES256SHA256, CoderOptions and
        // Number for the two LZMA kinds, and Number alone for the rest.
        coderMap.put(CompressionMethod.COPY, new CoderInfo(new Class[0], (byte) 3));
        coderMap.put(CompressionMethod.LZMA, new CoderInfo(new Class[]{CoderOptions.class, Number.class}, (byte) 7));
        coderMap.put(CompressionMethod.LZMA2, new CoderInfo(new Class[]{CoderOptions.class, Number.class}, (byte) 6));
        coderMap.put(CompressionMethod.DEFLATE, new CoderInfo(new Class[]{Number.class}, (byte) 0));
        coderMap.put(CompressionMethod.DEFLATE64, new CoderInfo(new Class[]{Number.class}, (byte) 4));
        coderMap.put(CompressionMethod.BZIP2, new CoderInfo(new Class[]{Number.class}, (byte) 2));
        coderMap.put(CompressionMethod.AES256SHA256, new CoderInfo(new Class[0], (byte) 1));
        // The six BCJ filters share one wrapper type and differ only in the byte given to
        // StreamWrapperFactory.
        coderMap.put(CompressionMethod.BCJ_X86_FILTER, new BcjFilterStream(new StreamWrapperFactory((byte) 5)));
        coderMap.put(CompressionMethod.BCJ_PPC_FILTER, new BcjFilterStream(new StreamWrapperFactory((byte) 3)));
        coderMap.put(CompressionMethod.BCJ_IA64_FILTER, new BcjFilterStream(new StreamWrapperFactory((byte) 2)));
        coderMap.put(CompressionMethod.BCJ_ARM_FILTER, new BcjFilterStream(new StreamWrapperFactory((byte) 0)));
        coderMap.put(CompressionMethod.BCJ_ARM_THUMB_FILTER, new BcjFilterStream(new StreamWrapperFactory((byte) 1)));
        coderMap.put(CompressionMethod.BCJ_SPARC_FILTER, new BcjFilterStream(new StreamWrapperFactory((byte) 4)));
        coderMap.put(CompressionMethod.DELTA_FILTER, new CoderInfo(new Class[]{Number.class}, (byte) 5));
        decoders = coderMap;
    }

    public static InputStream createInputStream(String fileName, InputStream in, long uncompressedSize, ByteBlock coder, byte[] password) throws IOException {
        byte[] methodId = coder.methodId;
        CompressionMethod compressionMethod = null;
        CompressionMethod[] methods = CompressionMethod.values();
        int length = methods.length;
        int index = 0;
        while (true) {
            if (index >= length) {
                break;
            }
            CompressionMethod candidate = methods[index];
            // Arrays.equals compares contents, so a method matches only when its id has the same
            // length and bytes as methodId. With no match, compressionMethod stays null and is
            // used as the lookup key as is.
            if (Arrays.equals(candidate.id, methodId)) {
                compressionMethod = candidate;
                break;
            }
            index++;
        }
        StreamTransformer streamTransformer = (StreamTransformer) decoders.get(compressionMethod);
        if (streamTransformer != null) {
            return streamTransformer.transform(fileName, in, uncompressedSize, coder, password);
        }
        // The return null that follows is reached only if fail returns normally.
        ErrorUtils.fail("Unsupported compression method ", Arrays.toString(coder.methodId), " used in ", fileName);
        return null;
    }
}
