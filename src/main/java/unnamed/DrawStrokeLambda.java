/*
 * A one-argument function whose behaviour is picked by `kind`, with its five captured objects cast
 * to different types in each branch. Kind 0 copies the captured value, layout helper, callback and
 * focus handler into the argument holder, and takes two configs and a text style from the node if
 * there is one. Kind 1 attaches a panel's pending search view, loads an item and returns a cleanup
 * object. Kind 2 merges a found sample into a shared holder, updates an animation value and a
 * flag, and reports whether a sample was found. Every other kind draws a one-line vertical cursor
 * stroke at the selection start.
 */
package unnamed;

import android.graphics.Paint;

import java.io.Serializable;

public final class DrawStrokeLambda extends LambdaBase implements OneArgFunction {
    // 0 fills a text field holder, 1 attaches a panel and loads an item, 2 applies a scroll delta, any other value draws a vertical line
    public final byte kind;
    /**
     * These are typed `Object` because each kind casts them differently. For the drawing branch:
     * state is a DensityHolder, source an OffsetMapping, target a TextFieldValue, mapper a
     * MapState and consumer a StrokeConsumer.
     */
    public final Object state;
    public final Object source;
    public final Object target;
    public final Object mapper;
    public final Object consumer;

    /**
     * Always sets kind 3, so instances built here take only the default drawing branch.
     */
    public DrawStrokeLambda(DensityHolder state, OffsetMapping source, TextFieldValue target, MapState mapper, StrokeConsumer consumer) {
        super(1);
        this.kind = 3;
        this.state = state;
        this.source = source;
        this.target = target;
        this.mapper = mapper;
        this.consumer = consumer;
    }

    /**
     * Takes target, state and source in a different order from the first constructor. Callers must
     * follow this order. Any kind other than 0, 1 or 2 falls through to drawing.
     */
    public DrawStrokeLambda(Object target, Object state, Object source, Object mapper, Serializable consumer, byte kind) {
        super(1);
        this.kind = kind;
        this.target = target;
        this.state = state;
        this.source = source;
        this.mapper = mapper;
        this.consumer = consumer;
    }

    /**
     * Returns Unit for kinds 0 and drawing, a PanelCleanup for kind 1, and a boxed boolean for
     * kind 2. The argument must be the type that the kind's branch casts to, or a
     * ClassCastException is thrown.
     */
    @Override
    public final Object invoke(Object o) {
        TextFieldModifierNode t;
        switch (kind) {
            case 0: {
                TextFieldHolder holder = (TextFieldHolder) o;
                TextFieldValue value = (TextFieldValue) target;
                TextFieldNodeHolder nodeHolder = (TextFieldNodeHolder) state;
                TextLayoutHelper text = (TextLayoutHelper) source;
                TaskCallback setFocus = (TaskCallback) mapper;
                FocusHandler setKeyboard = (FocusHandler) consumer;

                // The node may be absent. Then both configs and the text style are stored as null
                // rather than left with old values.
                t = nodeHolder.node;
                holder.value = value;
                holder.layoutHelper = text;
                holder.callback = setFocus;
                holder.focusHandler = setKeyboard;
                holder.primaryConfig = t != null ? t.primaryConfig : null;
                holder.secondaryConfig = t != null ? t.secondaryConfig : null;
                holder.textStyle = t != null ? (TextStyle) CommonUtils2.readLocal(t, CompositionLocals.textStyle) : null;

                return Unit.INSTANCE;
            }
            case 1: {
                PanelAction action = (PanelAction) o;
                SearchTransportPanel originator = (SearchTransportPanel) target;
                NoArgAction callback = (NoArgAction) state;
                ItemHolder itemHolder = (ItemHolder) source;
                String key = (String) mapper;
                ListenerHolder holder = (ListenerHolder) consumer;

                // The pending search view is added to the location controller before the item
                // starts loading.
                originator.locationController.addView(originator, originator.pendingSearch);
                originator.loadItem(callback, itemHolder, key, holder);

                return new PanelCleanup(originator, (byte) 3);
            } case 2: {
                // The argument arrives as any Number, and only its float value is used.
                float scroll = ((Number) o).floatValue();
                AnimationState animation = (AnimationState) source;
                ValueHolder ref = (ValueHolder) state;
                CallbackOwner callbackOwner = (CallbackOwner) target;

                // When no sample is found, nothing is changed and false is returned.
                SampleState current = CallbackOwner.find((ResourceHolder) callbackOwner.resource);

                if (current != null) {
                    callbackOwner.onSample(current);

                    SampleState currentState = (SampleState) ref.value;
                    // The found sample is combined with the current one, and the result replaces
                    // the shared holder's value for the next call.
                    SampleState newState = currentState.combine(current);
                    ref.value = newState;
                    ScrollableController2 delegate = (ScrollableController2) mapper;

                    // The resolved float is stored in the animation state and also kept to compare
                    // against the incoming scroll delta.
                    float resolved = animation.value = delegate.toFloat(delegate.resolve(newState.value));

                    BoolState flag = (BoolState) consumer;
                    // The flag becomes true when the difference between the resolved value and the
                    // scroll is not below the threshold that ThresholdUtils applies.
                    flag.value = !ThresholdUtils.isBelowThreshold(resolved - scroll);

                    return true;
                }

                return false;
            }
            default: {
                DrawScope drawScope = (DrawScope) o;
                // Prepared before its context is read.
                drawScope.prepare();
                DrawContext ctx = drawScope.context;

                float density = ((DensityHolder) state).value.floatValue();

                // A zero value passed in state draws nothing at all.
                if (density == 0) return Unit.INSTANCE;

                OffsetMapping transformedText = (OffsetMapping) source;
                TextFieldValue textFieldValue = (TextFieldValue) target;
                MapState map = (MapState) mapper;

                long tr = textFieldValue.selection;
                int rangeFlag = TextRange.flag;
                // The selection is a packed long. Its high 32 bits hold the start offset, which is
                // mapped into the transformed text before the layout is asked for a rectangle.
                int offset = transformedText.mapOffset((int) (tr >> 32));

                // Without a layout result, a zero rectangle is used. The line then has top and
                // bottom 0, and x is clamped to half the stroke width.
                LayoutResult m = map.getLayoutResult();
                RectF2 t1 = null;
                if (m != null) {
                    t1 = m.layout.rectAt(offset);
                } else {
                    t1 = new RectF2(0, 0, 0, 0);
                }

                // Stroke width is 2 dp in pixels, floored and never under 1. For example, 5.25 px
                // becomes 5, and 0.6 px becomes 0 and is raised to 1.
                float mW = (float) Math.floor(drawScope.dpToPx(2));
                if (mW < 1) mW = 1;

                float o1 = (float) mW / 2;

                float startRectPixel = t1.left;
                // Shifting by half the width puts the stroke's left edge on the rectangle's left
                // edge.
                float s = startRectPixel + o1;

                long size = ctx.getSize();
                // The canvas width is the float stored in the high 32 bits of the packed size.
                float w = Float.intBitsToFloat((int) (size >> 32));
                float extend = w - o1;

                // These two clamps keep the whole stroke inside the canvas. With width 100 and
                // stroke 5, a left edge of 99 gives 101.5, which is cut to 97.5. The lower clamp
                // runs last, so on a canvas narrower than the stroke x ends at half the stroke
                // width.
                if (s > extend)
                    s = extend;

                if (s < o1)
                    s = o1;

                final float coerceAtLeast = s;
                float s1;

                // an odd stroke width is centred on the middle of a pixel
                if (((int) mW) % 2 == 1) {
                    s1 = (float) Math.floor(coerceAtLeast) + 0.5f;
                } else {
                    // An even width snaps to a whole pixel. `rint` sends halves to the even
                    // neighbour, so 10.5 gives 10 and 11.5 gives 12.
                    s1 = (float) Math.rint(coerceAtLeast);
                }

                float top = t1.top;
                // x goes in the high 32 bits and y in the low 32 bits as raw float bits, the same
                // packing as the size read above. The mask keeps a negative low word from
                // sign-extending over the x bits.
                long start = (((long) Float.floatToRawIntBits(s1)) << 32) | Float.floatToRawIntBits(top) & 0xffffffffL;

                float bottom = t1.bottom;
                // Start and end share x, so the line is vertical from the rectangle's top to its
                // bottom.
                long end = (((long) Float.floatToRawIntBits(s1)) << 32) | Float.floatToRawIntBits(bottom) & 0xffffffffL;

                StrokeConsumer draw = (StrokeConsumer) consumer;

                DrawCanvas canvas = ctx.target.canvas;
                PaintWrapper p = ctx.strokePaint;
                // The stroke paint is created once with style 1 and cached on the draw context for
                // later frames.
                if (p == null) {
                    p = Paints.create();
                    p.setStyle(1);
                    ctx.strokePaint = p;
                }

                Paint paint = p.paint;
                // configure runs before the settings below, so any shader, blend mode or stroke
                // geometry it sets is replaced.
                draw.configure(density, ctx.getSize(), p);

                // Each property is written only when it differs from the wanted value, so a reused
                // paint is not touched needlessly.
                if (!RuntimeChecks.areEqual(p.shader, null)) {
                    p.setShader(null);
                }

                if (p.blendMode != 3) {
                    p.setBlendMode(3);
                }

                if (paint.getStrokeWidth() != mW) {
                    paint.setStrokeWidth(mW);
                }

                if (paint.getStrokeMiter() != 4.0f) {
                    paint.setStrokeMiter(4.0f);
                }

                if (p.getStrokeCap() != 0) {
                    p.setStrokeCap(0);
                }

                if (p.getStrokeJoin() != 0) {
                    p.setStrokeJoin(0);
                }

                if (!paint.isFilterBitmap()) {
                    paint.setFilterBitmap(true);
                }

                canvas.drawLine(start, end, p);

                return Unit.INSTANCE;
            }
        }
    }
}
