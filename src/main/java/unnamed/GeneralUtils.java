/*
 * Collects static helpers that share no state: a composable wrapper, bit packing, bytecode
 * emission, text boundary lookup that prefers AccessibilityBridge and falls back to BreakIterator,
 * media type parsing, name building and rectangle conversions. Each helper works only on its
 * arguments. StyledContainer is the one that talks to the composer, and it must close its groups
 * in the order it opened them.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.RectF;
import android.text.Spanned;

import java.text.BreakIterator;
import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;

public abstract class GeneralUtils {

    /**
     * Draws content inside Surface2 with the given background and dimensions, plus an elevation
     * read from a remembered state. The change bits start from attrs and add 32 if background
     * changed or 16 if not, then 256 if dimensions changed or 128 if not, then fixed bits. When
     * the masked bits match the fixed pattern and the composer is skipping, the body is not rerun.
     */
    public static final void StyledContainer(final ModifierChain modifier, final ColorSpec background, final Bounds4 dimensions, ElevationSpec animations, final ComposableLambda2 content, UiComposer composer, final int attrs) {
        ModifierChain modifier2;
        ElevationSpec animations2;
        UiComposerImpl composer2 = (UiComposerImpl) composer;
        composer2.startRestartGroup(1179621553);
        int flags = attrs | 6 | (composer2.changed(background) ? 32 : 16);
        int dimensionBits = 128;
        if(composer2.changed(dimensions)) {
            dimensionBits = 256;
        }
        int changed = flags | dimensionBits | 0x6400;
        if((changed & 0x12493) == 74898 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
            modifier2 = modifier;
            animations2 = animations;
        }
        else {
            composer2.startDefaults();
            int a;
            // If bit 1 of attrs is clear or the defaults are invalid, the defaults are computed
            // here: the modifier becomes ModifierCompanion.INSTANCE and a new ElevationSpec is
            // used. Otherwise the passed values are kept.
            if((attrs & 1) == 0 || composer2.getDefaultsInvalid()) {
                animations2 = new ElevationSpec();
                a = changed & ~0x1C00;
                modifier2 = ModifierCompanion.INSTANCE;
            }
            else {
                composer2.skipToGroupEnd();
                a = changed & ~0x1C00;
                modifier2 = modifier;
                animations2 = animations;
            }
            composer2.endDefaults();
            long key1 = dimensions.primary;
            long key2 = dimensions.secondary;
            composer2.startReplaceableGroup(-1763481333);
            composer2.startReplaceableGroup(-734838460);
            // The first composition finds the empty marker, creates a state holding
            // DimensionValue(0) and stores it. Later compositions get the same holder back, so its
            // value survives recomposition.
            Object remembered = composer2.rememberedValue();
            Object empty = ComposerEmpty.MARKER;
            if(remembered == empty) {
                remembered = LifecycleScopes.stateOf(new DimensionValue(0.0F));
                composer2.updateRememberedValue(remembered);
            }
            MutableStateHolder state = (MutableStateHolder) remembered;
            // These two end calls close the two replaceable groups opened above, innermost first;
            // dropping one would leave the group stack unbalanced.
            composer2.end(false);
            composer2.end(false);
            final float f = ((DimensionValue) state.getValue()).value;
            Surface2.compose(modifier2, background, key1, key2, f, DensityUtils.rememberLambda(664103990, new ComposeLambda(content, ((byte) 4)), composer2), composer2, a & 112 | 0xD80006, 16);
        }
        // A non-null scope gets an updater that captures the resolved modifier and animations
        // along with the other inputs, so a recomposition can rerun this function with them.
        ScopeUpdate scope = composer2.endRestartGroup();
        if(scope != null) {
            scope.updater = new ScopeUpdater(modifier2, background, dimensions, animations2, content, attrs, ((byte) 0));
        }
    }

    // The float's raw bits go into the high word, the two flags into the lowest bits.
    public static final long packFloatAndFlags(float a, boolean b, boolean c2) {
        // Only the flag part is masked to 32 bits before it is ORed with the shifted float.
        // Example: a=1.0f (bits 0x3F800000), b=true and c2=false give 0x3F80000000000001.
        return ((long) Float.floatToRawIntBits(a)) << 32 | ((b ? 1L : 0L) | (c2 ? 2L : 0L)) & 0xFFFFFFFFL;
    }

    /**
     * Emits a valueOf call on the wrapper class that matches kind.sort, turning the primitive on
     * the operand stack into its wrapper. Sorts 1 to 8 map to Boolean, Character, Byte, Short,
     * Integer, Float, Long and Double; any other sort emits nothing.
     */
    public static void emitBoxing(BytecodeWriter writer, PrimitiveKind kind) {
        switch(kind.sort) {
            case 1: {
                String owner = "java/lang/Boolean";
                String descriptor = "(Z)Ljava/lang/Boolean;";
                String name = "valueOf";
                writer.emitMethodInsn(184, owner, name, descriptor, false);
                return;
            }
            case 2: {
                writer.emitMethodInsn(184, "java/lang/Character", "valueOf", "(C)Ljava/lang/Character;", false);
                return;
            }
            case 3: {
                writer.emitMethodInsn(184, "java/lang/Byte", "valueOf", "(B)Ljava/lang/Byte;", false);
                return;
            }
            case 4: {
                writer.emitMethodInsn(184, "java/lang/Short", "valueOf", "(S)Ljava/lang/Short;", false);
                return;
            }
            case 5: {
                writer.emitMethodInsn(184, "java/lang/Integer", "valueOf", "(I)Ljava/lang/Integer;", false);
                return;
            }
            case 6: {
                writer.emitMethodInsn(184, "java/lang/Float", "valueOf", "(F)Ljava/lang/Float;", false);
                return;
            }
            case 7: {
                writer.emitMethodInsn(184, "java/lang/Long", "valueOf", "(J)Ljava/lang/Long;", false);
                return;
            }
            case 8: {
                writer.emitMethodInsn(184, "java/lang/Double", "valueOf", "(D)Ljava/lang/Double;", false);
                return;
            }
            default:
        }
    }

    /**
     * Returns the end of the character that starts at index a. The bridge is used only when it is
     * configured and its load state is 1. A span covering a, or the backend's match, gives the
     * end. A result of -1 falls through to BreakIterator.following, which returns
     * BreakIterator.DONE when no boundary follows.
     */
    public static final int nextCharacterBoundary(int a, String charSequence) {
        AccessibilityBridge candidate;
        AccessibilityBridge bridge = null;
        if(AccessibilityBridge.isConfigured()) {
            candidate = AccessibilityBridge.get();
            if(candidate.getLoadState() == 1) {
                bridge = candidate;
            }
        }
        if(bridge != null) {
            if(bridge.getLoadState() == 1) {
            }
            else {
                ErrorReporter.stateError("Not initialized yet");
                return 0;
            }
            PreferenceHelper.requireNonNull(charSequence, "charSequence cannot be null");
            DataTransportBackend backend = (DataTransportBackend) bridge.helper.processor;
            int end;
            search: {
                // If a lies outside [0, length), the bridge lookup is skipped and the result is
                // -1.
                if(a >= 0 && a < charSequence.length()) {
                    if((Object) charSequence instanceof Spanned) {
                        Spanned spanned = (Spanned) (Object) charSequence;
                        ChecksumError[] spans = spanned.getSpans(a, a + 1, ChecksumError.class);
                        if(spans.length > 0) {
                            end = spanned.getSpanEnd(spans[0]);
                            break search;
                        }
                    }

                    // The backend scans up to 16 characters on each side of a, clamped to the
                    // text: with 100 characters, a=30 scans 14 to 46 and a=5 scans 0 to 21.
                    end = ((IndexRangeMatcher) backend.process(charSequence, Math.max(0, a - 16), Math.min(charSequence.length(), a + 16), 0x7FFFFFFF, true, new IndexRangeMatcher(a))).matchEnd;
                }
                else {
                    end = -1;
                }
            }

            Integer boundary = end == -1 ? null : Integer.valueOf(end);
            if(boundary != null) {
                return boundary.intValue();
            }
        }

        BreakIterator iterator = BreakIterator.getCharacterInstance();
        iterator.setText(charSequence);
        return iterator.following(a);
    }

    /**
     * Returns the start of the character that ends before index a. The bridge looks for a span
     * start at a-1, or at 0 when a is 0. A result of -1 means no span and falls back to
     * BreakIterator.preceding.
     */
    public static final int previousCharacterBoundary(int a, String charSequence) {
        AccessibilityBridge candidate;
        AccessibilityBridge bridge = null;
        if(AccessibilityBridge.isConfigured()) {
            candidate = AccessibilityBridge.get();
            if(candidate.getLoadState() == 1) {
                bridge = candidate;
            }
        }

        Integer boundary = null;
        if(bridge != null) {
            int start = bridge.findSpanStart(charSequence, Math.max(0, a - 1));
            if(start != -1) {
                boundary = start;
            }
        }
        if(boundary != null) {
            return boundary.intValue();
        }

        BreakIterator iterator = BreakIterator.getCharacterInstance();
        iterator.setText(charSequence);
        return iterator.preceding(a);
    }

    /**
     * Splits a media type string into a lowercased type and name/value parameter pairs. If the
     * start does not match TYPE_SUBTYPE, the error is reported and null is returned; a malformed
     * parameter throws IllegalArgumentException.
     */
    public static ParsedMediaType parseMimeType(String string) {
        Matcher typeMatcher = ParsedMediaType.TYPE_SUBTYPE.matcher(string);
        if(!typeMatcher.lookingAt()) {
            ErrorReporter.argumentError(TextConcat.of("No subtype found for: \"", string, '"'));
            return null;
        }

        // Locale.US makes the lowercasing independent of the device locale.
        Locale locale = Locale.US;
        String type = typeMatcher.group(1).toLowerCase(locale);
        String subtype = typeMatcher.group(2).toLowerCase(locale);
        ArrayList arrayList = new ArrayList();
        Matcher parameterMatcher = ParsedMediaType.PARAMETER.matcher(string);
        // Each PARAMETER match is anchored at the previous match's end, so consecutive parameters
        // must use up the whole rest of the string. The loop update also moves past matches that
        // have no name.
        for(int end = typeMatcher.end(); end < string.length(); end = parameterMatcher.end()) {
            parameterMatcher.region(end, string.length());
            if(!parameterMatcher.lookingAt()) {
                throw new IllegalArgumentException(("Parameter is not formatted correctly: \"" + string.substring(end) + "\" for: \"" + string + '\"').toString());
            }

            String group = parameterMatcher.group(1);
            if(group == null) {
                continue;
            }

            String value = parameterMatcher.group(2);
            if(value == null) {
                value = parameterMatcher.group(3);
            }
            else if(Strings.startsWith(value, "\'", false) && Strings.endsWith(value, "\'", false) && value.length() > 2) {
                value = value.substring(1, value.length() - 1);
            }

            // Names and values share one flat list, name first, so the array reads name0, value0,
            // name1, value1.
            arrayList.add(group);
            arrayList.add(value);
        }

        Object[] array = arrayList.toArray(new String[0]);
        return new ParsedMediaType(string, type, ((String[]) array));
    }

    /**
     * Prefixes "get" and uppercases the first character only when it is ASCII a to z: "name" gives
     * "getName" and "_x" gives "get_x". The input must be non-empty, because charAt(0) is always
     * read.
     */
    public static String toGetterName(String s) {
        char[] chars = new char[s.length() + 3];
        chars[0] = 'g';
        chars[1] = 'e';
        chars[2] = 't';
        char c = s.charAt(0);
        if(c >= 'a' && c <= 'z') {
            c -= 0x20;
        }

        chars[3] = c;
        int i;
        for(i = 1; i < s.length(); ++i) {
            chars[i + 3] = s.charAt(i);
        }

        return new String(chars);
    }

    /**
     * Each slot gets its own new CodeLabel. An i of 0 returns an empty array, and a negative i
     * throws NegativeArraySizeException.
     */
    public static CodeLabel[] newInstances(int i) {
        CodeLabel[] labels = new CodeLabel[i];
        for(int j = 0; j < i; j++) {
            labels[j] = new CodeLabel();
        }
        return labels;
    }

    public static final Rect toRect(IntRectSpec bounds2) {
        return new Rect(bounds2.left, bounds2.top, bounds2.right, bounds2.bottom);
    }

    /**
     * The int casts truncate toward zero, so 1.7 becomes 1 and -1.7 becomes -1.
     */
    public static final Rect toIntRect(RectF2 bounds) {
        return new Rect(((int) bounds.left), ((int) bounds.top), ((int) bounds.right), ((int) bounds.bottom));
    }

    public static final RectF toRectF(RectF2 bounds2) {
        return new RectF(bounds2.left, bounds2.top, bounds2.right, bounds2.bottom);
    }

    public static final RectF2 fromRect(Rect rect) {
        return new RectF2(((float) rect.left), ((float) rect.top), rect.right, rect.bottom);
    }

    public static final RectF2 fromRectF(RectF rectF) {
        return new RectF2(rectF.left, rectF.top, rectF.right, rectF.bottom);
    }

    public static final Continuation2[] EMPTY_ARRAY = new Continuation2[0];
}
