/*
 * HPACK header encoder: it writes header blocks into out and keeps a dynamic table of recently
 * sent headers. The table is an array filled from its end toward index 0. The newest entry sits at
 * headIndex + 1 and the oldest at the last slot, while entryCount and tableSize (in bytes) follow
 * each insert and eviction. writeHeaders chooses, for each header, a full index, an indexed name
 * or a literal. It then calls writeInteger and writeString to encode it, and insertEntry to add
 * headers that must be remembered. insertEntry evicts the oldest entries as needed and doubles the
 * array when it is full.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

public final class HpackEncoder {

    public final Buffer2 out;
    /**
     * When set, the next writeHeaders starts with a dynamic-table-size update and then clears this
     * flag.
     */
    public boolean tableSizeChanged;
    /**
     * Smallest table size seen since the last size update; writeHeaders resets it to
     * Integer.MAX_VALUE after emitting it.
     */
    public int maxTableSize;
    /**
     * Byte limit that tableSize must stay within after every insert.
     */
    public int maxDynamicTableSize;
    public HeaderField[] dynamicTable;
    /**
     * Slot just below the newest entry; with an empty table of 8 slots it is 7.
     */
    public int headIndex;
    public int entryCount;
    public int tableSize;

    public HpackEncoder(Buffer2 out) {
        this.out = out;
        this.maxTableSize = Integer.MAX_VALUE;
        this.maxDynamicTableSize = 4096;
        this.dynamicTable = new HeaderField[8];
        this.headIndex = 7;
    }

    /**
     * Drops the oldest entries, starting from the last slot, until at least required bytes are
     * freed; a required value of 0 or less does nothing.
     */
    public final void evictEntries(int required) {
        int toEvictCount = 0;
        if (required > 0) {
            int i = dynamicTable.length - 1;
            while (i >= headIndex && required > 0) {
                HeaderField entry = dynamicTable[i];
                required -= entry.size;

                int tableSize = this.tableSize;
                HeaderField entry1 = dynamicTable[i];
                this.tableSize = tableSize - entry1.size;
                entryCount--;
                ++toEvictCount;
                --i;
            }

            HeaderField[] sourceTable = dynamicTable;
            int fromIndex = this.headIndex + 1;
            int toIndex = fromIndex + toEvictCount;
            // The remaining entries are moved toward the end by the number evicted, and the freed
            // slots are set to null. For example, with 8 slots, headIndex 4 and three entries in
            // slots 5 to 7, evicting one moves slots 5 and 6 into 6 and 7, clears slot 5 and makes
            // headIndex 5.
            System.arraycopy(sourceTable, fromIndex, sourceTable, toIndex, entryCount);
            HeaderField[] table = dynamicTable;
            int start = headIndex + 1;
            Arrays.fill(table, start, start + toEvictCount, null);
            headIndex += toEvictCount;
        }
    }

    /**
     * Adds a header as the newest entry. A header bigger than the whole limit empties the table
     * and is not stored.
     */
    public final void insertEntry(HeaderField header) {
        int headerSize = header.size;
        if (headerSize > maxDynamicTableSize) {
            ArgumentUnwrapper.fillRange(0, dynamicTable.length, null, dynamicTable);
            headIndex = dynamicTable.length - 1;
            entryCount = 0;
            tableSize = 0;
            return;
        }

        // Frees just enough room; for example, tableSize 4000, a 200-byte header and a 4096 limit
        // ask for 104 bytes to be evicted.
        evictEntries(tableSize + headerSize - maxDynamicTableSize);

        HeaderField[] table = dynamicTable;
        // When every slot is full, headIndex has reached -1. The old entries are copied into the
        // upper half of an array twice the size, and headIndex becomes the old length minus 1, the
        // slot just below them.
        if (entryCount + 1 > table.length) {
            HeaderField[] newTable = new HeaderField[table.length << 1];
            System.arraycopy(table, 0, newTable, table.length, table.length);
            headIndex = dynamicTable.length - 1;
            dynamicTable = newTable;
            table = newTable;
        }
        table[headIndex--] = header;
        entryCount++;
        tableSize += headerSize;
    }


    /**
     * Writes a string literal, using Huffman coding only when it saves bytes. The first pass adds
     * up code lengths to size the result before any encoding is done.
     */
    public final void writeString(ByteChunk string) {
        int[] codes = HuffmanTable.CODES;
        int index = 0;
        long bitLength = 0L;
        for (int size = string.size(); index < size; ++index) {
            byte value = string.byteAt(index);
            byte[] unused = ByteUtil.EMPTY;
            bitLength += HuffmanTable.CODE_LENGTHS[value & 0xFF];
        }
        // Adding 7 before the shift rounds bits up to whole bytes; for example, 60 bits for a
        // 10-byte string gives 67 >> 3 = 8 bytes, which is fewer than 10, so Huffman coding is
        // used.
        long resultBitLength = bitLength;
        resultBitLength += 7L;
        // Huffman-encode only when it makes the string shorter
        if ((int) (resultBitLength >> 3) < string.size()) {
            Buffer2 sink = new Buffer2();
            long code = 0L;
            int n = 0;
            codes = HuffmanTable.CODES;
            index = 0;
            for (int size = string.size(); index < size; ++index) {
                byte b = string.byteAt(index);
                byte[] unused2 = ByteUtil.EMPTY;
                int j = HuffmanTable.CODES[b & 0xFF];
                byte nBits = HuffmanTable.CODE_LENGTHS[b & 0xFF];
                // Codes are appended to a bit accumulator, and each full byte is written as soon
                // as at least 8 bits are pending.
                code = (code << nBits) | j;
                n += nBits;
                while (n >= 8) {
                    sink.writeByte((int) (code >> (n -= 8)));
                }
            }
            if (n > 0) {
                // The last partial byte is filled in its low bits with 1s, the HPACK padding rule;
                // for example, 3 leftover bits get five 1 bits.
                sink.writeByte((int) ((code << 8 - n) | (0xffL >>> n)));
            }
            ByteChunk encoded = sink.readChunk(sink.size);
            // High bit 128 marks the length as Huffman-coded, and the raw branch below uses 0.
            writeInteger(encoded.size(), 127, 128);
            out.write(encoded);
        } else {
            writeInteger(string.size(), 127, 0);
            out.write(string);
        }
    }

    /**
     * The headers are encoded in list order. Indexed and literal choices depend on the dynamic
     * table as earlier headers in the same block have changed it.
     */
    public final void writeHeaders(ArrayList headerBlock) {
        if (tableSizeChanged) {
            // If the limit dropped below the current size since the last update, that smaller
            // value is sent first. Then the current limit follows, both with the 001 prefix (bits
            // 32, mask 31).
            int minimumSize = maxTableSize;
            if (minimumSize < maxDynamicTableSize) {
                writeInteger(minimumSize, 31, 32);
            }
            tableSizeChanged = false;
            minimumSize = Integer.MAX_VALUE;
            maxTableSize = minimumSize;
            writeInteger(maxDynamicTableSize, 31, 32);
        }

        int size = headerBlock.size();
        int i = 0;

        while (i < size) {
            int headerIndex;
            int headerNameIndex;
            HeaderField header = (HeaderField) headerBlock.get(i);
            // Names are lowercased before any lookup, so static and dynamic matches ignore case.
            ByteChunk name = header.name.lowercase();
            ByteChunk value = header.value;
            Integer staticIndex = (Integer) StaticTable.NAME_INDEX.get(name);

            if (staticIndex != null) {
                int staticHeaderIndex = staticIndex;
                // NAME_INDEX holds zero-based positions, and HPACK indexes are one-based, hence
                // the + 1.
                headerIndex = staticHeaderIndex + 1;
                // For one-based indexes 2 to 7, HPACK's static table repeats names with different
                // values. The first check reads ENTRIES[staticHeaderIndex], which is this
                // one-based index; the second reads ENTRIES[headerIndex], the next slot, and that
                // is why it becomes staticHeaderIndex + 2.
                if (2 <= headerIndex && headerIndex < 8) {
                    HeaderField[] entries = StaticTable.ENTRIES;
                    if (uj2.b(entries[staticHeaderIndex].value, value)) {
                        headerNameIndex = headerIndex;
                    } else if (uj2.b(entries[headerIndex].value, value)) {
                        headerNameIndex = headerIndex;
                        headerIndex = staticHeaderIndex + 2;
                    } else {
                        headerNameIndex = headerIndex;
                        headerIndex = -1;
                    }
                } else {
                    headerNameIndex = headerIndex;
                    headerIndex = -1;
                }
            } else {
                headerNameIndex = -1;
                headerIndex = -1;
            }

            if (headerIndex == -1) {
                // With no full static match, the dynamic table is scanned from the newest entry.
                // The first name match is kept as a name-only index unless the static table
                // already gave one, and a full match ends the scan.
                for (int dynTableIndex = headIndex + 1, j = dynTableIndex, length = dynamicTable.length; j < length; ++j) {
                    HeaderField dynamicTableEntry = dynamicTable[j];
                    if (uj2.b(dynamicTableEntry.name, name)) {
                        HeaderField dynamicTableEntry2 = dynamicTable[j];
                        if (uj2.b(dynamicTableEntry2.value, value)) {
                            // Dynamic indexes follow the static ones: the newest entry (j =
                            // headIndex + 1) gets ENTRIES.length + 1, so with 61 static entries it
                            // gets 62.
                            headerIndex = j - headIndex + StaticTable.ENTRIES.length;
                            break;
                        }
                        if (headerNameIndex != -1) {
                            continue;
                        }
                        headerNameIndex = j - headIndex + StaticTable.ENTRIES.length;
                    }
                }
            }

            // A full match is written as an indexed field (prefix 1, mask 127). An unknown name is
            // written as a literal with indexing (byte 64) followed by the name and value, and it
            // is then stored.
            if (headerIndex != -1) {
                writeInteger(headerIndex, 127, 128);
            } else if (headerNameIndex == -1) {
                out.writeByte(64);
                writeString(name);
                writeString(value);
                insertEntry(header);
            } else {
                ByteChunk PSEUDO_PREFIX = HeaderField.PSEUDO_PREFIX;
                // Pseudo-header names other than RESPONSE_STATUS are written as literals without
                // indexing (prefix 0000, mask 15) and are never stored. Other names matched by
                // name are written with indexing (prefix 01) and then stored.
                if (name.rangeEquals(0, PSEUDO_PREFIX, PSEUDO_PREFIX.size()) && !uj2.b(HeaderField.RESPONSE_STATUS, name)) {
                    writeInteger(headerNameIndex, 15, 0);
                    writeString(value);
                } else {
                    writeInteger(headerNameIndex, 63, 64);
                    writeString(value);
                    insertEntry(header);
                }
            }
            ++i;
        }
    }

    /**
     * HPACK integer encoding: values below the prefix mask fit in the first byte. Larger values
     * fill the prefix and then send the remainder 7 bits at a time, low bits first, with a
     * continuation bit; for example, 1337 with mask 31 writes 31, then 154 (26 | 128), then 10.
     */
    public final void writeInteger(int value, int prefixMask, int bits) {
        if (value < prefixMask) {
            out.writeByte(bits | value);
            return;
        }
        out.writeByte(bits | prefixMask);
        int remainder;
        for (remainder = value - prefixMask; remainder >= 128; remainder >>>= 7) {
            int i = remainder & 127;
            out.writeByte(i | 128);
        }
        out.writeByte(remainder);
    }
}
