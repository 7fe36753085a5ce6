/*
 * Implements a two-argument function whose behavior is fixed at construction by a selector byte.
 * Selectors 0 to 5 turn paragraph options, span styles, interaction styles, locales, line-break
 * values and motion settings into saveable forms, calling Savers.save with the SaveScope passed as
 * x for nested values. Selectors 7 to 9 act as fold steps over context elements: counting
 * thread-local elements, finding the first one, and installing their values into a ThreadState.
 * Every other selector forwards both arguments to a helper. Each case casts x and y to the types
 * it expects, so a mismatched argument raises ClassCastException.
 */
package unnamed;

import com.sytenix.toolkit.authentication.UsernamePasswordAuthenticatorKt;
import com.sytenix.toolkit.geoviewcompose.SceneViewKt;

public final class MultiFunction implements BinaryFunction {
    /**
     * Picks the branch in invoke; any value outside 0 to 12 takes the default branch.
     */
    public final byte selector;

    public MultiFunction(byte selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object x, Object y) {
        // The fold cases return x unchanged when the element does not apply, which is why result
        // starts as x.
        Object result = x;
        byte selector = this.selector;
        Integer count = null;
        Object found = null;
        switch (selector) {
            case 0: {
                // The nine positions are the list's layout: alignment, direction, line height,
                // indent, platform style, line-height style, line break, hyphens, text motion.
                // Changing the order changes what each position holds.
                Object[] values = new Object[9];
                SaveScope scope = (SaveScope) x;
                Options options = (Options) y;
                int textAlign = options.textAlign;
                // Alignment, direction and hyphens are stored as wrapper objects without a saver;
                // the other values go through Savers.save with this scope.
                values[0] = new AlignmentValue(textAlign);
                int textDirection = options.textDirection;
                values[1] = new DirectionValue(textDirection);
                long lineHeight = options.lineHeight;
                // The packed long line height is wrapped in Flags so the text-unit saver can take
                // it.
                values[2] = Savers.save(new Flags(lineHeight), Savers.TEXT_UNIT, scope);
                Indent textIndent = options.textIndent;
                Indent defaultIndent = Indent.DEFAULT;
                values[3] = Savers.save(textIndent, Savers.TEXT_INDENT, scope);
                values[4] = Savers.save(options.platformStyle, ExtraSavers.PLATFORM_STYLE, scope);
                LineHeightSpec lineHeightStyle = options.lineHeightStyle;
                LineHeightSpec defaultLineHeightStyle = LineHeightSpec.DEFAULT;
                values[5] = Savers.save(lineHeightStyle, Savers.LINE_HEIGHT_STYLE, scope);
                int lineBreak = options.lineBreak;
                values[6] = Savers.save(new LineBreakValue(lineBreak), ExtraSavers.LINE_BREAK, scope);
                int hyphens = options.hyphens;
                values[7] = new HyphensValue(hyphens);
                values[8] = Savers.save(options.textMotion, ExtraSavers.TEXT_MOTION, scope);
                return RouteUtils.newArrayList(values);
            }
            case 1: {
                // Fourteen positions, filled after all the saves below, from index 0 (color) to 13
                // (shadow).
                Object[] values = new Object[14];
                SaveScope scope = (SaveScope) x;
                SpanStyle style = (SpanStyle) y;
                // The color comes from the foreground's getColorValue, not from a stored color
                // field.
                long color = style.foreground.getColorValue();
                Color2 colorValue = new Color2(color);
                ValueSaver colorSaver = Savers.COLOR;
                Object savedColor = Savers.save(colorValue, colorSaver, scope);
                long fontSize = style.fontSize;
                Flags fontSizeValue = new Flags(fontSize);
                // One text-unit saver serves both font size and letter spacing, and one color
                // saver serves both foreground and background.
                ValueSaver unitSaver = Savers.TEXT_UNIT;
                Object savedFontSize = Savers.save(fontSizeValue, unitSaver, scope);
                Weight fontWeight = style.fontWeight;
                Weight defaultWeight = Weight.DEFAULT;
                Object savedFontWeight = Savers.save(fontWeight, Savers.FONT_WEIGHT, scope);
                FontSlant fontStyle = style.fontStyle;
                FontAxisSelector fontSynthesis = style.fontSynthesis;
                // Position 5 always holds -1, whatever the style contains.
                Integer familyMarker = -1;
                String fontFeatureSettings = style.fontFeatureSettings;
                long letterSpacing = style.letterSpacing;
                Object savedLetterSpacing = Savers.save(new Flags(letterSpacing), unitSaver, scope);
                Object savedBaselineShift = Savers.save(style.baselineShift, Savers.BASELINE_SHIFT, scope);
                Object savedTransform = Savers.save(style.geometricTransform, Savers.GEOMETRIC_TRANSFORM, scope);
                LocaleSet localeList = style.localeList;
                LocaleSet defaultLocales = LocaleSet.DEFAULT;
                Object savedLocales = Savers.save(localeList, Savers.LOCALE_LIST, scope);
                long background = style.background;
                Object savedBackground = Savers.save(new Color2(background), colorSaver, scope);
                Object savedDecoration = Savers.save(style.textDecoration, Savers.TEXT_DECORATION, scope);
                ShadowSpec shadow = style.shadow;
                ShadowSpec defaultShadow = ShadowSpec.DEFAULT;
                Object savedShadow = Savers.save(shadow, Savers.SHADOW, scope);
                values[0] = savedColor;
                values[1] = savedFontSize;
                values[2] = savedFontWeight;
                // Font style, synthesis and feature settings are stored as they are, without a
                // saver.
                values[3] = fontStyle;
                values[4] = fontSynthesis;
                values[5] = familyMarker;
                values[6] = fontFeatureSettings;
                values[7] = savedLetterSpacing;
                values[8] = savedBaselineShift;
                values[9] = savedTransform;
                values[10] = savedLocales;
                values[11] = savedBackground;
                values[12] = savedDecoration;
                values[13] = savedShadow;
                return RouteUtils.newArrayList(values);
            }
            case 2: {
                Object[] values = new Object[4];
                SaveScope scope = (SaveScope) x;
                ActionHandler handler = (ActionHandler) y;
                SpanStyle style = handler.style;
                // All four styles, including the focused, hovered and pressed variants, go through
                // the same span-style saver, so each is saved exactly like a top-level span style.
                ListenerWrapper spanSaver = Savers.SPAN_STYLE;
                values[0] = Savers.save(style, spanSaver, scope);
                values[1] = Savers.save(handler.focusedStyle, spanSaver, scope);
                values[2] = Savers.save(handler.hoveredStyle, spanSaver, scope);
                values[3] = Savers.save(handler.pressedStyle, spanSaver, scope);
                return RouteUtils.newArrayList(values);
            }
            case 3: {
                SaveScope scope = (SaveScope) x;
                Object[] values = new Object[2];
                // A locale becomes a two-element list: its value, then a fresh EmptyMarker.
                values[0] = ((Locale2) y).value;
                ListenerWrapper baseSaver = Savers.BASE_SAVER;
                values[1] = new EmptyMarker();
                return RouteUtils.newArrayList(values);
            }
            case 4: {
                SaveScope scope = (SaveScope) x;
                // Unlike the other saving cases, a line break yields its raw value rather than a
                // list.
                return ((LineBreakValue) y).value;
            }
            case 5: {
                SaveScope scope = (SaveScope) x;
                Object[] values = new Object[2];
                MotionSettings motion = (MotionSettings) y;
                byte linearity = motion.linearity;
                // Motion settings become a two-element list: the linearity byte wrapped in
                // LinearityValue, then the subpixel value as it is.
                values[0] = new LinearityValue(linearity);
                ListenerWrapper baseSaver = Savers.BASE_SAVER;
                values[1] = motion.subpixel;
                return RouteUtils.newArrayList(values);
            }
            case 6:
                return SceneViewKt.k((SaveScope) x, (MutableStateHolder) y);
            case 7: {
                // Counts the thread-local elements of a context
                ContextElement element = (ContextElement) y;
                // Elements that are not thread-local leave x unchanged. For a thread-local
                // element, an Integer x of 3 yields 4, an Integer x of 0 yields the element
                // itself, and any non-Integer x counts as 1 and yields 2.
                if (element instanceof ThreadValueElement) {
                    if (x instanceof Integer) {
                        count = (Integer) x;
                        found = count;
                    }
                    int value;
                    if (found != null) {
                        value = count;
                    } else {
                        value = 1;
                    }
                    result = value == 0 ? element : Integer.valueOf(value + 1);
                }
                return result;
            }
            case 8: {
                ThreadValueElement current = (ThreadValueElement) x;
                ContextElement element = (ContextElement) y;
                // Keeps the first thread-local element seen: a non-null accumulator wins;
                // otherwise the element is taken if it is thread-local, and null is returned if
                // neither applies.
                if (current != null) {
                    found = current;
                } else if (element instanceof ThreadValueElement) {
                    found = (ThreadValueElement) element;
                }
                return found;
            }
            case 9: {
                // Installs each thread-local value and remembers the previous one
                ThreadState state = (ThreadState) x;
                ContextElement element = (ContextElement) y;
                // Other element kinds pass through without touching the state.
                if (element instanceof ThreadValueElement) {
                    ThreadValueElement threadElement = (ThreadValueElement) element;
                    ExecutionContext context = state.context;
                    ThreadLocal threadLocal = threadElement.threadLocal;
                    // The old value is read before the set, so it can be stored at the same slot
                    // index as its element.
                    Object previous = threadLocal.get();
                    threadLocal.set(threadElement.value);
                    Object[] previousValues = state.values;
                    int index = state.index;
                    // values and elements must have room at state.index, or
                    // ArrayIndexOutOfBoundsException is raised. With index 2, slot 2 of both
                    // arrays is filled and index becomes 3.
                    previousValues[index] = previous;
                    ThreadValueElement[] elements = state.elements;
                    state.index = index + 1;
                    elements[index] = threadElement;
                }
                // The same state object is returned so it serves as the accumulator for the next
                // element.
                return state;
            }
            // Selectors 10 to 12 and the default cast both arguments to String; any other type
            // raises ClassCastException.
            case 10:
                return UsernamePasswordAuthenticatorKt.d((String) x, (String) y);
            case 11:
                return UsernamePasswordAuthenticatorKt.g((String) x, (String) y);
            case 12:
                return UsernamePasswordAuthenticatorKt.h((String) x, (String) y);
            // Every selector above 12, and every negative one, ends here.
            default:
                return UsernamePasswordAuthenticatorKt.s((String) x, (String) y);
        }
    }

}
