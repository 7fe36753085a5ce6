/*
 * Looks up protobuf support classes by reflection when this class loads, so it still loads when
 * those classes are absent. fullSchema and liteSchema are built through unknownFieldSchema and
 * stay null when the lookup or constructor fails; emptySchema is always a fresh mx6.
 * mergeUnknownFields appends one message's unknown-field arrays onto another's.
 */
package unnamed;

import java.util.Arrays;

public abstract class ProtobufSchemaUtil {
    public static final Class generatedMessageClass;
    public static final mx6 fullSchema;
    public static final mx6 liteSchema;
    public static final mx6 emptySchema;

    static {
        Class resolved = null;
        try {
            // Any failure, including a missing class, leaves generatedMessageClass null.
            resolved = Class.forName("com.google.protobuf.GeneratedMessage");
        } catch (Throwable ignored) {
        }
        generatedMessageClass = resolved;
        fullSchema = unknownFieldSchema(false);
        liteSchema = unknownFieldSchema(true);
        emptySchema = new mx6();
    }

    public static void mergeUnknownFields(mx6 unknownFieldSchema, yt6 message, yt6 other) {
        unknownFieldSchema.getClass();
        lx6 unknownFields = message.zzjp;
        lx6 otherUnknownFields = other.zzjp;

        // When other's set equals lx6.e, the message keeps its own set unchanged.
        if (!otherUnknownFields.equals(lx6.e)) {
            int len1 = unknownFields.a;
            int len2 = otherUnknownFields.a;
            int newLen = len1 + len2;

            // Both b arrays and both c arrays are concatenated with the message's entries first;
            // sizes 2 and 3 give arrays of 5, with other's entries at positions 2 to 4.
            int[] newTags = Arrays.copyOf(unknownFields.b, newLen);
            System.arraycopy(otherUnknownFields.b, 0, newTags, len1, len2);

            Object[] newObjects = Arrays.copyOf(unknownFields.c, newLen);
            System.arraycopy(otherUnknownFields.c, 0, newObjects, len1, len2);

            lx6 merged = new lx6(newLen, newTags, newObjects, true);
            unknownFields = merged;
        }

        // Assigned in every case, including when nothing was appended.
        message.zzjp = unknownFields;
    }

    /**
     * Builds the schema through a constructor taking one boolean; returns null when the class is
     * missing or construction throws anything.
     */
    public static mx6 unknownFieldSchema(boolean lite) {
        Class clazz = null;

        try {
            clazz = Class.forName("com.google.protobuf.UnknownFieldSetSchema");
        } catch (Throwable ignored) {
        }

        if (clazz != null) {
            try {
                return (mx6) clazz
                        .getConstructor(boolean.class)
                        .newInstance(lite);
            } catch (Throwable ignored) {
            }
        }

        return null;
    }

    public static boolean equalsNullable(Object first, Object second) {
        // Two nulls are equal; a null first argument never equals a non-null second one.
        return first == second || first != null && first.equals(second);
    }
}
