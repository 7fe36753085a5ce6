/*
 * Serializes annotation data into ByteVector buffers in class-file layout, interning constants
 * through the SymbolTable. A writer appends element values to its annotation vector through visit
 * and visitArray, and counts them in numElementValues. visitEnd then patches that count into a
 * two-byte placeholder in the parent vector. Writers are chained through nextAnnotation.
 * putAnnotations and putParameterAnnotations walk each chain, call visitEnd on every writer, link
 * previousAnnotation backwards, and copy the bytes out from the last writer to the first.
 * putTarget writes a target prefix and type path into an output vector.
 */
package unnamed;

public final class AnnotationWriter {
    public final SymbolTable symbolTable;
    /**
     * When true, each element is preceded by the two-byte constant-pool index of its name; array
     * element writers set it false, so their values are written without names.
     */
    public final boolean useNamedValues;
    public final ByteVector annotation;
    /**
     * Vector that holds the element-count placeholder; it can be the same vector as annotation, as
     * with writers made by visitArray, and when null visitEnd writes nothing.
     */
    public final ByteVector parent;
    /**
     * Index in parent of the two bytes that visitEnd overwrites with numElementValues.
     */
    public final int numElementValuesOffset;
    public int numElementValues;
    /**
     * Forward link of a writer chain; previousAnnotation is filled in only while the chain is
     * being written out, so that it can be copied in reverse.
     */
    public AnnotationWriter nextAnnotation;
    public AnnotationWriter previousAnnotation;

    public AnnotationWriter(SymbolTable symbolTable, boolean useNamedValues, ByteVector annotation, ByteVector parent, int numElementValuesOffset) {
        this.symbolTable = symbolTable;
        this.useNamedValues = useNamedValues;
        this.annotation = annotation;
        this.parent = parent;
        this.numElementValuesOffset = numElementValuesOffset;
    }

    /**
     * Writes the target fields chosen by the top byte of targetTypeAndInfo, then the type path.
     * Types 0, 1 and 22 write the top two bytes, types 19 to 21 write only the type byte, and
     * types 71 to 75 write all four bytes. Any other type writes the type byte plus bits 8 to 23
     * through put12. Example: 0x10ABCD00 has type 16, so it writes 16 and then 0xABCD.
     */
    public static void putTarget(int targetTypeAndInfo, ByteVector typePath, ByteVector output) {
        int targetType = targetTypeAndInfo >>> 24;
        if (targetType == 0 || targetType == 1) {
            output.putShort(targetTypeAndInfo >>> 16);
        } else {
            switch (targetType) {
                case 19:
                case 20:
                case 21:
                    output.putByte(targetType);
                    break;
                case 22:
                    output.putShort(targetTypeAndInfo >>> 16);
                    break;
                case 71:
                case 72:
                case 73:
                case 74:
                case 75:
                    output.putInt(targetTypeAndInfo);
                    break;
                default:
                    output.put12(targetType, (targetTypeAndInfo & 0xffff00) >> 8);
                    break;
            }
        }
        // A null type path is written as a single zero byte.
        if (typePath == null) {
            output.putByte(0);
            return;
        }
        byte[] data = typePath.data;
        int offset = typePath.length;
        output.putByteArray(offset, (data[offset] << 1) + 1, data);
    }

    /**
     * Writes, for the entries from index i to the end, the attribute length, the parameter count,
     * and then for each parameter a count and its annotations. Each parameter costs 2 bytes for
     * its count, plus 1 byte in total for the parameter-count byte. Example: 3 writers with i = 1
     * give 2 * 2 + 1 = 5 bytes plus the annotation bytes of both chains. A null entry adds no
     * bytes but still writes a count of 0.
     */
    public static void putParameterAnnotations(AnnotationWriter[] annotationWriters, int i, ByteVector output) {
        int length = ((annotationWriters.length - i) * 2) + 1;
        for (int index = i; index < annotationWriters.length; index++) {
            AnnotationWriter annotationWriter = annotationWriters[index];
            length += annotationWriter == null ? 0 : annotationWriter.computeAnnotationsSize();
        }
        output.putInt(length);
        output.putByte(annotationWriters.length - i);
        while (i < annotationWriters.length) {
            AnnotationWriter current = annotationWriters[i];
            AnnotationWriter previous = null;
            int count = 0;
            // First pass: counts the chain, finalizes each writer's count, and builds back-links
            // so the second pass can run from the last writer to the first.
            while (current != null) {
                count++;
                current.visitEnd();
                current.previousAnnotation = previous;
                previous = current;
                current = current.nextAnnotation;
            }
            output.putShort(count);
            // Copies bytes from the chain's last writer back to its head, so the output order is
            // the reverse of the nextAnnotation order.
            while (previous != null) {
                ByteVector annotationBytes = previous.annotation;
                byte[] data = annotationBytes.data;
                output.putByteArray(0, annotationBytes.length, data);
                previous = previous.previousAnnotation;
            }
            i++;
        }
    }

    /**
     * Sums the annotation vector lengths of this writer and every writer after it; the attribute
     * header and count fields are not included and are added by callers.
     */
    public final int computeAnnotationsSize() {
        int size = 0;
        for (AnnotationWriter annotationWriter = this; annotationWriter != null; annotationWriter = annotationWriter.nextAnnotation) {
            size += annotationWriter.annotation.length;
        }
        return size;
    }

    /** Writes the final element count back into the placeholder reserved in the parent vector. */
    public final void visitEnd() {
        ByteVector parentBytes = this.parent;
        if (parentBytes != null) {
            byte[] data = parentBytes.data;
            int count = this.numElementValues;
            int offset = this.numElementValuesOffset;
            // Writes the count big-endian in 16 bits; a count above 65535 keeps only its low 16
            // bits.
            data[offset] = (byte) (count >>> 8);
            data[offset + 1] = (byte) count;
        }
    }

    public final void putAnnotations(ByteVector output) {
        // Starts at 2 to cover the annotation count short. Example: a chain of two annotations of
        // 6 and 10 bytes gives 18, followed by a count of 2.
        int attributeLength = 2;
        int count = 0;
        AnnotationWriter previous = null;
        for (AnnotationWriter current = this; current != null; current = current.nextAnnotation) {
            count++;
            attributeLength += current.annotation.length;
            // visitEnd must run before the copy below so that each copied vector already holds its
            // final element count.
            current.visitEnd();
            current.previousAnnotation = previous;
            previous = current;
        }
        output.putInt(attributeLength);
        output.putShort(count);
        // Output runs from the last chained writer back to this one.
        while (previous != null) {
            ByteVector annotationBytes = previous.annotation;
            byte[] data = annotationBytes.data;
            output.putByteArray(0, annotationBytes.length, data);
            previous = previous.previousAnnotation;
        }
    }

    /**
     * Appends one element value: an optional name index, then a one-byte tag and a two-byte
     * constant-pool index or length written by put12. A primitive array is written as an array tag
     * with its length, followed by one tagged entry per element; the whole array still counts as
     * one element value.
     */
    public final void visit(Object value, String name) {
        this.numElementValues++;
        if (this.useNamedValues) {
            this.annotation.putShort(this.symbolTable.addConstantUtf8(name));
        }
        ByteVector annotation = this.annotation;
        SymbolTable symbolTable = this.symbolTable;
        if (value instanceof String) {
            annotation.put12(115, symbolTable.addConstantUtf8((String) value));
        } else if (value instanceof Byte) {
            annotation.put12(66, symbolTable.addConstantInteger(((Byte) value).byteValue()).index);
        } else if (value instanceof Boolean) {
            annotation.put12(90, symbolTable.addConstantInteger(((Boolean) value).booleanValue() ? 1 : 0).index);
        } else if (value instanceof Character) {
            annotation.put12(67, symbolTable.addConstantInteger(((Character) value).charValue()).index);
        } else if (value instanceof Short) {
            annotation.put12(83, symbolTable.addConstantInteger(((Short) value).shortValue()).index);
        } else if (value instanceof Type) {
            annotation.put12(99, symbolTable.addConstantUtf8(((Type) value).getDescriptor()));
        } else if (value instanceof byte[]) {
            byte[] byteArray = (byte[]) value;
            // The array length goes in the put12 index slot; an empty array writes just this
            // header.
            annotation.put12(91, byteArray.length);
            for (byte element : byteArray) {
                annotation.put12(66, symbolTable.addConstantInteger(element).index);
            }
        } else if (value instanceof boolean[]) {
            boolean[] booleanArray = (boolean[]) value;
            annotation.put12(91, booleanArray.length);
            for (boolean element : booleanArray) {
                annotation.put12(90, symbolTable.addConstantInteger(element ? 1 : 0).index);
            }
        } else if (value instanceof short[]) {
            short[] shortArray = (short[]) value;
            annotation.put12(91, shortArray.length);
            for (short element : shortArray) {
                annotation.put12(83, symbolTable.addConstantInteger(element).index);
            }
        } else if (value instanceof char[]) {
            char[] charArray = (char[]) value;
            annotation.put12(91, charArray.length);
            for (char element : charArray) {
                annotation.put12(67, symbolTable.addConstantInteger(element).index);
            }
        } else if (value instanceof int[]) {
            int[] intArray = (int[]) value;
            annotation.put12(91, intArray.length);
            for (int element : intArray) {
                annotation.put12(73, symbolTable.addConstantInteger(element).index);
            }
        } else if (value instanceof long[]) {
            long[] longArray = (long[]) value;
            annotation.put12(91, longArray.length);
            for (long element : longArray) {
                annotation.put12(74, symbolTable.addConstantLong(element).index);
            }
        } else if (value instanceof float[]) {
            float[] floatArray = (float[]) value;
            annotation.put12(91, floatArray.length);
            for (float element : floatArray) {
                annotation.put12(70, symbolTable.addConstantFloat(element).index);
            }
        } else if (value instanceof double[]) {
            double[] doubleArray = (double[]) value;
            annotation.put12(91, doubleArray.length);
            for (double element : doubleArray) {
                annotation.put12(68, symbolTable.addConstantDouble(element).index);
            }
        } else {
            // Any other value goes through addConstant, and the character at the symbol's tag
            // position in the lookup string becomes the element tag.
            HashedEntry symbol = symbolTable.addConstant(value);
            annotation.put12(".s.IFJDCS".charAt(symbol.tag), symbol.index);
        }
    }

    /**
     * Starts an array element: writes the name if needed and an array tag with a zero count, then
     * returns a child writer that appends elements to the same vector. The child's offset, length
     * - 2, points at that zero count, so calling visitEnd on the child writes the real element
     * count there. The child writes its values without names.
     */
    public final AnnotationWriter visitArray(String name) {
        this.numElementValues++;
        if (this.useNamedValues) {
            this.annotation.putShort(this.symbolTable.addConstantUtf8(name));
        }
        this.annotation.put12(91, 0);
        ByteVector annotation = this.annotation;
        return new AnnotationWriter(this.symbolTable, false, annotation, annotation, annotation.length - 2);
    }
}
