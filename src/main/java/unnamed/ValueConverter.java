/*
 * Implements a family of one-argument converters picked by a kind byte, one shared instance per
 * kind from 0 to 27. Most kinds convert between packed long pairs, points, rectangles and wrapped
 * numbers. Others only check their argument's type and return Unit, or run an action. Kind 7
 * expands a text span into the span plus a styled copy when a link handler has styling or actions.
 * Every branch casts its argument, so a wrong type throws ClassCastException.
 */
package unnamed;

import java.util.List;

public final class ValueConverter extends LambdaBase implements OneArgFunction {
    public static final ValueConverter orientationFloat = new ValueConverter(1, (byte) 0);
    public static final ValueConverter csPassThrough = new ValueConverter(1, (byte) 1);
    public static final ValueConverter listPassThrough = new ValueConverter(1, (byte) 2);
    public static final ValueConverter intPassThrough = new ValueConverter(1, (byte) 3);
    public static final ValueConverter listSink = new ValueConverter(1, (byte) 4);
    public static final ValueConverter intSink = new ValueConverter(1, (byte) 5);
    public static final ValueConverter textLayoutSink = new ValueConverter(1, (byte) 6);
    public static final ValueConverter annotatedSpans = new ValueConverter(1, (byte) 7);
    public static final ValueConverter semanticsSetter = new ValueConverter(1, (byte) 8);
    public static final ValueConverter noArgInvoke = new ValueConverter(1, (byte) 9);
    public static final ValueConverter packedToPointF = new ValueConverter(1, (byte) 10);
    public static final ValueConverter pointFToPacked = new ValueConverter(1, (byte) 11);
    public static final ValueConverter dimensionToFloat = new ValueConverter(1, (byte) 12);
    public static final ValueConverter floatToDimension = new ValueConverter(1, (byte) 13);
    public static final ValueConverter numberToFloat = new ValueConverter(1, (byte) 14);
    public static final ValueConverter floatFromHolder = new ValueConverter(1, (byte) 15);
    public static final ValueConverter packedIntsToPointF = new ValueConverter(1, (byte) 16);
    public static final ValueConverter pointFToPackedInts = new ValueConverter(1, (byte) 17);
    public static final ValueConverter packedSizeToPointF = new ValueConverter(1, (byte) 18);
    public static final ValueConverter pointFToPackedSize = new ValueConverter(1, (byte) 19);
    public static final ValueConverter intToFloat = new ValueConverter(1, (byte) 20);
    public static final ValueConverter floatToInt = new ValueConverter(1, (byte) 21);
    public static final ValueConverter packedFloatsToPointF = new ValueConverter(1, (byte) 22);
    public static final ValueConverter pointFToPackedFloats = new ValueConverter(1, (byte) 23);
    public static final ValueConverter rectToRectFloats = new ValueConverter(1, (byte) 24);
    public static final ValueConverter rectFloatsToRect = new ValueConverter(1, (byte) 25);
    public static final ValueConverter viewportToPointF = new ValueConverter(1, (byte) 26);
    public static final ValueConverter pointFToViewport = new ValueConverter(1, (byte) 27);
    public final byte kind;

    /**
     * The holder is not stored, and kind 29 routes every call to the default branch.
     */
    public ValueConverter(ValueHolder holder) {
        super(1);
        this.kind = (byte) 29;
    }

    @Override
    public final Object invoke(Object obj) {
        Orientation orientation;
        switch (this.kind) {
            case 0:
                List list = (List) obj;
                // Expects a list whose element 1 is a Boolean choosing the orientation and whose
                // element 0 is a Float. Each getClass call throws NullPointerException on a null
                // element before the unboxing runs.
                Object value = list.get(1);
                value.getClass();
                if (((Boolean) value).booleanValue()) {
                    orientation = Orientation.Vertical;
                } else {
                    orientation = Orientation.Horizontal;
                }
                Object value2 = list.get(0);
                value2.getClass();
                return new OrientationValue(orientation, ((Float) value2).floatValue());
            // Kinds 1 to 6 only cast their argument and return Unit. A null passes the casts in
            // kinds 1, 2, 4 and 6, but kinds 3 and 5 read IntValue.value and so throw
            // NullPointerException.
            case 1:
                TextFieldValue it = (TextFieldValue) obj;
                return Unit.INSTANCE;
            case 2:
                List it2 = (List) obj;
                return Unit.INSTANCE;
            case 3:
                int iv = ((IntValue) obj).value;
                return Unit.INSTANCE;
            case 4:
                List it3 = (List) obj;
                return Unit.INSTANCE;
            case 5:
                int iv2 = ((IntValue) obj).value;
                return Unit.INSTANCE;
            case 6:
                TextLayout it4 = (TextLayout) obj;
                return Unit.INSTANCE;
            case 7:
                AnnotatedSpan span = (AnnotatedSpan) obj;
                Object annotation = span.item;
                // The copy is made only for a link annotation whose handler has a span style or at
                // least one of the three actions. Otherwise the span comes back alone in a
                // one-element list.
                if (annotation instanceof LinkAnnotationBase) {
                    ActionHandler handler = ((LinkAnnotationBase) annotation).getHandler();
                    if (handler != null && (handler.spanStyle != null || handler.clickAction != null || handler.pressAction != null || handler.longClickAction != null)) {
                        Object annotation2 = span.item;
                        annotation2.getClass();
                        ActionHandler handler2 = ((LinkAnnotationBase) annotation2).getHandler();
                        SpanStyle style;
                        if (handler2 != null) {
                            style = handler2.spanStyle;
                        } else {
                            style = null;
                        }
                        // A handler with actions but no style still gets a copy, styled with a
                        // SpanStyle built from the constructor's zero and null arguments.
                        if (style == null) {
                            style = new SpanStyle(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, 65535);
                        }
                        // The copy covers the same start and end as the original, which stays
                        // first in the list.
                        return RouteUtils.newArrayList(span, new AnnotatedSpan(span.start, span.end, style));
                    }
                }
                return RouteUtils.newArrayList(span);
            case 8:
                SemanticsReceiver it5 = (SemanticsReceiver) obj;
                ((SemanticsConfig) it5).set(SemanticsProps.editableText, Unit.INSTANCE);
                return Unit.INSTANCE;
            case 9:
                ((NoArgAction) obj).invoke();
                return Unit.INSTANCE;
            // Kinds 10 and 11, 22 and 23, and 26 and 27 use the same layout: the raw bits of x sit
            // in the high 32 bits and those of y in the low 32. For example, x 1.0f (0x3F800000)
            // and y 2.0f (0x40000000) pack to 0x3F80000040000000.
            case 10:
                long packed = ((PackedOffset) obj).packed;
                float x = Float.intBitsToFloat((int) (packed >> 32));
                float y = Float.intBitsToFloat((int) (packed & 0xffffffffL));
                return new PointF2(x, y);
            case 11:
                PointF2 pt = (PointF2) obj;
                int hi = Float.floatToRawIntBits(pt.x);
                int lo = Float.floatToRawIntBits(pt.y);
                // The low word is masked because widening a negative int sign-extends. For
                // example, y -1.0f has bits 0xBF800000, and without the mask these would fill the
                // high word with ones and wipe out x.
                return new PackedOffset((((long) hi) << 32) | (((long) lo) & 4294967295L));
            case 12:
                return new FloatValue(((DimensionValue) obj).value);
            case 13:
                return new DimensionValue(((FloatValue) obj).value);
            case 14:
                return new FloatValue(((Number) obj).floatValue());
            case 15:
                // Returns a boxed Float, not a FloatValue.
                return ((FloatValue) obj).value;
            case 16:
                long packed2 = ((PackedIntPair) obj).packed;
                // The two signed ints become float coordinates, so a high word of 3 and a low word
                // of -2 give the point (3.0, -2.0).
                return new PointF2((int) (packed2 >> 32), (int) (packed2 & 0xffffffffL));
            case 17:
                PointF2 pt2 = (PointF2) obj;
                // Math.round rounds halves upward, so 2.5 becomes 3 and -2.5 becomes -2.
                int hi2 = Math.round(pt2.x);
                int lo2 = Math.round(pt2.y);
                return new PackedIntPair((((long) hi2) << 32) | (((long) lo2) & 4294967295L));
            case 18:
                long packed3 = ((SizeMath) obj).packed;
                return new PointF2((int) (packed3 >> 32), (int) (packed3 & 0xffffffffL));
            case 19:
                PointF2 pt3 = (PointF2) obj;
                int rx = Math.round(pt3.x);
                // Size components are clamped at zero after rounding, so -3.7 rounds to -4 and is
                // stored as 0, which kind 17 would keep negative.
                if (rx < 0) {
                    rx = 0;
                }
                int ry = Math.round(pt3.y);
                if (ry < 0) {
                    ry = 0;
                }
                return new SizeMath((((long) rx) << 32) | (((long) ry) & 4294967295L));
            case 20:
                // intValue truncates first, so 2.9 becomes 2 and is stored as 2.0f.
                return new FloatValue(((Number) obj).intValue());
            case 21:
                // The cast truncates toward zero, so 2.9 gives 2, -2.9 gives -2 and NaN gives 0.
                return (int) ((FloatValue) obj).value;
            case 22:
                long packed4 = ((PackedFloatPair) obj).packed;
                float x2 = Float.intBitsToFloat((int) (packed4 >> 32));
                float y2 = Float.intBitsToFloat((int) (packed4 & 0xffffffffL));
                return new PointF2(x2, y2);
            case 23:
                PointF2 pt4 = (PointF2) obj;
                int hi3 = Float.floatToRawIntBits(pt4.x);
                int lo3 = Float.floatToRawIntBits(pt4.y);
                return new PackedFloatPair((((long) hi3) << 32) | (((long) lo3) & 4294967295L));
            case 24:
                RectF2 rect = (RectF2) obj;
                // Copies the four edges in left, top, right, bottom order, and kind 25 maps v1 to
                // v4 back in the same order.
                return new RectFloats(rect.left, rect.top, rect.right, rect.bottom);
            case 25:
                RectFloats floats = (RectFloats) obj;
                return new RectF2(floats.v1, floats.v2, floats.v3, floats.v4);
            case 26:
                long packed5 = ((ViewportSize) obj).packed;
                float x3 = Float.intBitsToFloat((int) (packed5 >> 32));
                float y3 = Float.intBitsToFloat((int) (packed5 & 0xffffffffL));
                return new PointF2(x3, y3);
            case 27:
                PointF2 pt5 = (PointF2) obj;
                int hi4 = Float.floatToRawIntBits(pt5.x);
                int lo4 = Float.floatToRawIntBits(pt5.y);
                return new ViewportSize((((long) hi4) << 32) | (((long) lo4) & 4294967295L));
            case 28:
                Accessor registry = (Accessor) obj;
                return registry.getInt(7);
            // Kind 29 and any other value land here; the cast and getClass throw on a wrong type
            // or a null before true is returned.
            default:
                ((MapLayerNode) obj).getClass();
                return true;
        }
    }

    /**
     * Used by the static instances: arity goes to LambdaBase, and kind fixes the branch for every
     * call.
     */
    public ValueConverter(int arity, byte kind) {
        super(arity);
        this.kind = kind;
    }
}
