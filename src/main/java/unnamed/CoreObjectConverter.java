/*
 * Rebuilds values from saved forms, or hands them on, according to the byte tag fixed when the
 * function is built; invoke switches once on that tag. Tags 0 to 13 take a String, an Integer or a
 * positional List and build text-styling values such as Offset, LocaleList, AnnotationSpan,
 * Options and SpanStyle. Nested elements go through converter functions held in ConverterRegistry
 * and ConverterSet, so one saved form can pass through several of these functions. Boolean.FALSE
 * in a list slot marks an optional value as absent. Tags 14 and above pass the input to static
 * library helpers.
 */
package unnamed;

import android.util.Log;

import com.sytenix.data.ServiceFeatureTable;
import com.sytenix.internal.io.LockableStringSerializer;
import com.sytenix.internal.io.SerializersKt;
import com.sytenix.internal.jni.CoreElement;
import com.sytenix.mapping.view.SceneView;
import com.sytenix.tasks.networkanalysis.ServiceAreaTask;
import com.sytenix.toolkit.authentication.ServerTrustAuthenticatorKt;
import com.sytenix.toolkit.geoviewcompose.SceneViewKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

public final class CoreObjectConverter implements OneArgFunction {
    /**
     * Chooses the branch taken by invoke; any value outside 0 to 28, negative bytes included,
     * falls to the default branch.
     */
    public final byte typeTag;

    public CoreObjectConverter(byte typeTag) {
        this.typeTag = typeTag;
    }

    @Override
    public final Object invoke(Object input) {
        // Locals declared up front are shared by several branches: result starts null and serves
        // as the target of the null checks, and index starts at 0 for the list loops and for tag
        // 20.
        byte typeTag = this.typeTag;
        int index = 0;
        Boolean flag = null;
        FontWeight weight = null;
        Extra extra = null;
        ActionHandler action = null;
        Float floatObj = null;
        String text = null;
        Object result = null;

        switch (typeTag) {
            case 0: {
                Offset offset;
                // Boolean.FALSE stands for an absent offset, so a fixed packed constant is
                // returned without reading anything else.
                if (Intrinsics.areEqual(input, Boolean.FALSE)) {
                    offset = new Offset(9205357640488583168L);
                }
                else {
                    input.getClass();
                    // Otherwise the input must be a List whose first two elements are Floats; a
                    // null first element makes getClass throw NullPointerException.
                    List list = (List) input;
                    Object item2 = list.get(0);
                    Number number;
                    if (item2 != null) {
                        number = (Float) item2;
                    }
                    else {
                        number = null;
                    }
                    number.getClass();
                    float firstValue = number.floatValue();
                    Object item3 = list.get(1);
                    if (item3 != null) {
                        floatObj = (Float) item3;
                        result = floatObj;
                    }
                    // result is set only when the second element is non-null, so a null second
                    // float throws here.
                    result.getClass();
                    float secondValue = floatObj.floatValue();

                    // First float in the high 32 bits, second in the low 32 bits
                    long packed = (long)Float.floatToRawIntBits(firstValue) << 32
                            | Float.floatToRawIntBits(secondValue) & 0xFFFFFFFFL;
                    // The 0xFFFFFFFFL mask stops a negative second float from sign-extending over
                    // the high half; for example 1.0f and 2.0f have bits 0x3F800000 and 0x40000000
                    // and pack to 0x3F80000040000000.
                    offset = new Offset(packed);
                }
                return offset;
            }

            case 1: {
                // Tag 1 turns a List of saved locales into a LocaleList, converting each element
                // in order through localeConverter.
                input.getClass();
                List list = (List) input;
                int size = list.size();
                // The list is presized to the input size because every input element yields
                // exactly one entry.
                ArrayList items = new ArrayList(size);
                int count = ((Collection) list).size();

                for (; index < count; index++) {
                    Object item = list.get(index);

                    ListenerWrapper localeConverter = ConverterRegistry.localeConverter;
                    LocaleWrapper localeWrapper;
                    // A Boolean.FALSE or null element is left as null and then fails the getClass
                    // check below, so every element must be a real saved locale.
                    if (!Intrinsics.areEqual(item, Boolean.FALSE) && item != null) {
                        localeWrapper = (LocaleWrapper) ((OneArgFunction) localeConverter.function).invoke(item);
                    }
                    else {
                        localeWrapper = null;
                    }

                    localeWrapper.getClass();
                    items.add(localeWrapper);
                }

                // An empty input list gives an empty LocaleList.
                return new LocaleList(items);
            }

            case 2: {
                // Tag 2 converts each element to an AnnotationSpan through annotationSpanConverter
                // and returns the plain ArrayList, without a wrapper type.
                input.getClass();
                List list = (List) input;
                int size = list.size();
                ArrayList items = new ArrayList(size);
                int count = ((Collection) list).size();

                for (; index < count; index++) {
                    Object item = list.get(index);

                    ListenerWrapper annotationSpanConverter = ConverterRegistry.annotationSpanConverter;
                    AnnotationSpan span;
                    if (!Intrinsics.areEqual(item, Boolean.FALSE) && item != null) {
                        span = (AnnotationSpan) ((OneArgFunction) annotationSpanConverter.function).invoke(item);
                    } else {
                        span = null;
                    }

                    // As with tag 1, an absent element stops the whole conversion with
                    // NullPointerException.
                    span.getClass();
                    items.add(span);
                }

                return items;
            }

            case 3: {
                input.getClass();
                // Tag 3 reads a BCP 47 language tag string and parses it with
                // Locale.forLanguageTag.
                String languageTag = (String) input;
                LocaleTags.INSTANCE.getClass();
                Locale locale = Locale.forLanguageTag(languageTag);
                // A tag that cannot be parsed is only logged; the wrapper is still built around
                // whatever Locale came back.
                if (Intrinsics.areEqual(locale.toLanguageTag(), "")) {
                    Log.e("Locale", "The language tag " + languageTag + " is not well-formed. Locale is resolved to Undetermined. Note that underscore '_' is not a valid subtag delimiter and must be replaced with '-'.");
                }

                return new LocaleWrapper(locale);
            }

            case 4: {
                // Tag 4 expects three elements: a TimeInfo, a ByteHolder and a TimeZoneRule, each
                // of which must be non-null.
                input.getClass();
                List list = (List) input;
                Object defaultTimezone = Timezone.DEFAULT;
                Object firstItem = list.get(0);

                TimeInfo timeInfo;
                if (firstItem != null) {
                    timeInfo = (TimeInfo) firstItem;
                } else {
                    timeInfo = null;
                }

                timeInfo.getClass();
                float timeValue = timeInfo.value;
                Object secondItem = list.get(1);

                ByteHolder byteHolder;
                if (secondItem != null) {
                    byteHolder = (ByteHolder) secondItem;
                } else {
                    byteHolder = null;
                }

                byteHolder.getClass();
                byte byteValue = byteHolder.value;
                Object thirdItem = list.get(2);

                TimeZoneRule rule;
                if (thirdItem != null) {
                    rule = (TimeZoneRule) thirdItem;
                } else {
                    rule = null;
                }

                // The rule in the third slot is only checked for null; the Timezone is built from
                // the byte first and the float second, the reverse of their list order.
                rule.getClass();
                return new Timezone(byteValue, timeValue);
            }

            case 5: {
                input.getClass();
                // Tag 5 rebuilds an AnnotationSpan from five elements: index 0 is an ElementKind,
                // index 1 the payload, indexes 2 and 3 Integers, and index 4 a String tag.
                List list = (List) input;
                Object item2 = list.get(0);

                ElementKind kind;
                if (item2 != null) {
                    kind = (ElementKind) item2;
                } else {
                    kind = null;
                }

                kind.getClass();
                // Index 1 is skipped here because how to read the payload depends on the kind's
                // ordinal, handled in the switch below.
                Object item3 = list.get(2);

                Number number;
                if (item3 != null) {
                    number = (Integer) item3;
                } else {
                    number = null;
                }

                number.getClass();
                int intValue = number.intValue();
                Object item4 = list.get(3);

                Number secondNumber;
                if (item4 != null) {
                    secondNumber = (Integer) item4;
                } else {
                    secondNumber = null;
                }

                secondNumber.getClass();
                int secondIntValue = secondNumber.intValue();
                Object item5 = list.get(4);

                String tag;
                if (item5 != null) {
                    tag = (String) item5;
                } else {
                    tag = null;
                }

                tag.getClass();

                // Ordinals 0 to 5 convert the payload with the matching registry converter;
                // ordinal 6 wraps the raw String in an AnnotationText.
                switch (kind.ordinal()) {
                    case 0:
                        Object item6 = list.get(1);
                        ListenerWrapper optionsConverter = ConverterRegistry.optionsConverter;
                        if (!Intrinsics.areEqual(item6, Boolean.FALSE) && item6 != null) {
                            result = (Options) ((OneArgFunction) optionsConverter.function).invoke(item6);
                        }

                        // A Boolean.FALSE or null payload leaves result null, so the span cannot
                        // be built and NullPointerException is thrown.
                        result.getClass();
                        result = new AnnotationSpan(intValue, secondIntValue, result, tag);
                        break;
                    case 1:
                        item6 = list.get(1);
                        ListenerWrapper spanStyleConverter = ConverterRegistry.spanStyleConverter;
                        if (!Intrinsics.areEqual(item6, Boolean.FALSE) && item6 != null) {
                            result = (SpanStyle) ((OneArgFunction) spanStyleConverter.function).invoke(item6);
                        }

                        result.getClass();
                        result = new AnnotationSpan(intValue, secondIntValue, result, tag);
                        break;
                    case 2:
                        item6 = list.get(1);
                        ListenerWrapper textValueConverter = ConverterRegistry.textValueConverter;
                        if (!Intrinsics.areEqual(item6, Boolean.FALSE) && item6 != null) {
                            result = (TextValue) ((OneArgFunction) textValueConverter.function).invoke(item6);
                        }

                        result.getClass();
                        result = new AnnotationSpan(intValue, secondIntValue, result, tag);
                        break;
                    case 3:
                        item6 = list.get(1);
                        ListenerWrapper urlAnnotationConverter = ConverterRegistry.urlAnnotationConverter;
                        if (!Intrinsics.areEqual(item6, Boolean.FALSE) && item6 != null) {
                            result = (UrlAnnotation) ((OneArgFunction) urlAnnotationConverter.function).invoke(item6);
                        }

                        result.getClass();
                        result = new AnnotationSpan(intValue, secondIntValue, result, tag);
                        break;
                    case 4:
                        item6 = list.get(1);
                        ListenerWrapper objectAnnotationConverter = ConverterRegistry.objectAnnotationConverter;
                        if (!Intrinsics.areEqual(item6, Boolean.FALSE) && item6 != null) {
                            result = (ObjectAnnotation) ((OneArgFunction) objectAnnotationConverter.function).invoke(item6);
                        }

                        result.getClass();
                        result = new AnnotationSpan(intValue, secondIntValue, result, tag);
                        break;
                    case 5:
                        item6 = list.get(1);
                        ListenerWrapper clickableAnnotationConverter = ConverterRegistry.clickableAnnotationConverter;
                        if (!Intrinsics.areEqual(item6, Boolean.FALSE) && item6 != null) {
                            result = (ClickableAnnotation) ((OneArgFunction) clickableAnnotationConverter.function).invoke(item6);
                        }

                        result.getClass();
                        result = new AnnotationSpan(intValue, secondIntValue, result, tag);
                        break;
                    case 6:
                        item6 = list.get(1);

                        // For ordinal 6 the payload is a bare String with no converter; a null
                        // payload again leaves result null and throws.
                        if (item6 != null) {
                            text = (String) item6;
                            result = text;
                        }

                        result.getClass();
                        AnnotationText annotationText = new AnnotationText(text);
                        result = new AnnotationSpan(intValue, secondIntValue, annotationText, tag);
                        break;
                    default:
                        // For an ordinal above 6, result is still null after this call, and that
                        // null is what the method returns.
                        ErrorHandler.onUnknownKind();
                        break;
                }

                return result;
            }

            case 6: {
                // Tag 6 wraps a String as a TextValue; null input leaves result null, so getClass
                // throws.
                if (input != null) {
                    text = (String) input;
                    result = text;
                }

                result.getClass();
                return new TextValue(text);
            }

            case 7: {
                // Tag 7 follows the same rule as tag 6 and wraps the String in a UrlAnnotation.
                if (input != null) {
                    text = (String) input;
                    result = text;
                }

                result.getClass();
                return new UrlAnnotation(text);
            }

            case 8: {
                // Tag 8 reads a required String tag at index 0 and an optional action at index 1.
                input.getClass();
                List list = (List) input;
                Object item2 = list.get(0);

                String tag;
                if (item2 != null) {
                    tag = (String) item2;
                } else {
                    tag = null;
                }

                tag.getClass();
                Object item3 = list.get(1);
                ListenerWrapper actionHandlerConverter = ConverterRegistry.actionHandlerConverter;
                // An action slot holding Boolean.FALSE or null passes a null action into
                // ClickableAnnotation instead of throwing.
                if (!Intrinsics.areEqual(item3, Boolean.FALSE) && item3 != null) {
                    action = (ActionHandler) ((OneArgFunction) actionHandlerConverter.function).invoke(item3);
                    result = action;
                }

                return new ClickableAnnotation(tag, action);
            }

            case 9: {
                // Tag 9 builds Options from nine positional elements. Dimension, Size, Flags,
                // Indent and Padding must be present, and ShadowStyle, Locale2, Timezone and Extra
                // may be absent.
                input.getClass();
                List list = (List) input;
                Object item0 = list.get(0);

                Dimension dimension;
                if (item0 != null) {
                    dimension = (Dimension) item0;
                } else {
                    dimension = null;
                }

                dimension.getClass();
                int dimensionValue = dimension.value;
                Object item1 = list.get(1);

                Size size;
                if (item1 != null) {
                    size = (Size) item1;
                } else {
                    size = null;
                }

                size.getClass();
                int sizeValue = size.value;
                Object item2 = list.get(2);
                FlagDesc[] flagDescs = Flags.FLAGS;
                Converter flagsConverter = ConverterRegistry.flagsConverter;
                Boolean falseValue = Boolean.FALSE;
                Intrinsics.areEqual(item2, falseValue);

                Flags flags;
                if (item2 != null) {
                    // Any non-null element, Boolean.FALSE included, goes to
                    // flagsConverter.restore; only a null slot fails the check below.
                    flags = (Flags) flagsConverter.restore.invoke(item2);
                } else {
                    flags = null;
                }

                flags.getClass();
                long flagsValue = flags.value;
                Object item3 = list.get(3);
                ShadowStyle defaultShadowStyle = ShadowStyle.DEFAULT;
                ListenerWrapper shadowStyleConverter = ConverterRegistry.shadowStyleConverter;
                ShadowStyle shadowStyle;
                // Optional slots share one rule: Boolean.FALSE or null becomes a null argument,
                // and anything else goes through its converter.
                if (!Intrinsics.areEqual(item3, falseValue) && item3 != null) {
                    shadowStyle = (ShadowStyle) ((OneArgFunction) shadowStyleConverter.function).invoke(item3);
                } else {
                    shadowStyle = null;
                }

                Object item4 = list.get(4);
                boolean localeItemIsFalse = Intrinsics.areEqual(item4, falseValue);
                ListenerWrapper locale2Converter = ConverterSet.locale2Converter;
                Locale2 locale2;
                if (!localeItemIsFalse && item4 != null) {
                    locale2 = (Locale2) ((OneArgFunction) locale2Converter.function).invoke(item4);
                } else {
                    locale2 = null;
                }

                Object item5 = list.get(5);
                Timezone defaultTimezone = Timezone.DEFAULT;
                ListenerWrapper timezoneConverter = ConverterRegistry.timezoneConverter;
                Timezone timezone;
                if (!Intrinsics.areEqual(item5, falseValue) && item5 != null) {
                    timezone = (Timezone) ((OneArgFunction) timezoneConverter.function).invoke(item5);
                } else {
                    timezone = null;
                }

                Object item6 = list.get(6);
                boolean indentItemIsFalse = Intrinsics.areEqual(item6, falseValue);
                ListenerWrapper indentConverter = ConverterSet.indentConverter;
                Indent indent;
                if (!indentItemIsFalse && item6 != null) {
                    indent = (Indent) ((OneArgFunction) indentConverter.function).invoke(item6);
                } else {
                    indent = null;
                }

                // Indent goes through a converter like the optional slots, but its value is
                // required, so Boolean.FALSE here ends in NullPointerException.
                indent.getClass();
                int indentValue = indent.value;
                Object item7 = list.get(7);

                Padding padding;
                if (item7 != null) {
                    padding = (Padding) item7;
                } else {
                    padding = null;
                }

                padding.getClass();
                int paddingValue = padding.value;
                Object item8 = list.get(8);
                boolean extraItemIsFalse = Intrinsics.areEqual(item8, falseValue);
                ListenerWrapper extraConverter = ConverterSet.extraConverter;
                // Extra is optional and is passed as null when the slot is Boolean.FALSE or null.
                if (!extraItemIsFalse && item8 != null) {
                    extra = (Extra) ((OneArgFunction) extraConverter.function).invoke(item8);
                    result = extra;
                }

                return new Options(dimensionValue, sizeValue, flagsValue, shadowStyle, locale2, timezone, indentValue, paddingValue, extra);
            }

            case 10: {
                // Tag 10 builds a SpanStyle from a fourteen-element list; index 5 is never read,
                // and null goes in the sixth constructor argument instead.
                input.getClass();
                List list = (List) input;
                Object item0 = list.get(0);
                int initFlag = Color2.INIT_FLAG;
                Boolean falseValue = Boolean.FALSE;
                Intrinsics.areEqual(item0, falseValue);
                Color2 color;
                if (item0 != null) {
                    // Color slots decode three ways: Boolean.FALSE gives Color2.UNSPECIFIED, an
                    // Integer goes through ColorUtils.toLongColor, and null fails the check below.
                    if (Intrinsics.areEqual(item0, Boolean.FALSE)) {
                        long unspecified = Color2.UNSPECIFIED;
                        color = new Color2(unspecified);
                    } else {
                        long colorValue = ColorUtils.toLongColor((Integer) item0);
                        color = new Color2(colorValue);
                    }
                } else {
                    color = null;
                }

                color.getClass();
                long colorLong = color.value;
                Object item1 = list.get(1);
                FlagDesc[] flagDescs = Flags.FLAGS;
                OneArgFunction flagsRestore = ConverterRegistry.flagsConverter.restore;
                Intrinsics.areEqual(item1, falseValue);

                Flags flags;
                if (item1 != null) {
                    // Both Flags slots, indexes 1 and 7, go through the same restore function and
                    // are required.
                    flags = (Flags) flagsRestore.invoke(item1);
                } else {
                    flags = null;
                }

                flags.getClass();
                long firstFlagsValue = flags.value;
                Object item2 = list.get(2);
                TextStyle defaultTextStyle = TextStyle.DEFAULT;
                ListenerWrapper textStyleConverter = ConverterRegistry.textStyleConverter;
                TextStyle textStyle;
                if (!Intrinsics.areEqual(item2, falseValue) && item2 != null) {
                    textStyle = (TextStyle) ((OneArgFunction) textStyleConverter.function).invoke(item2);
                } else {
                    textStyle = null;
                }

                Object item3 = list.get(3);

                // FontStyle and FontAxisSelector are cast directly, with no converter and no null
                // check, so they may reach SpanStyle as null.
                FontStyle fontStyle;
                if (item3 != null) {
                    fontStyle = (FontStyle) item3;
                } else {
                    fontStyle = null;
                }

                Object item4 = list.get(4);

                FontAxisSelector fontAxisSelector;
                if (item4 != null) {
                    fontAxisSelector = (FontAxisSelector) item4;
                } else {
                    fontAxisSelector = null;
                }

                Object item6 = list.get(6);

                String stringValue;
                if (item6 != null) {
                    stringValue = (String) item6;
                } else {
                    stringValue = null;
                }

                Object item7 = list.get(7);
                Intrinsics.areEqual(item7, falseValue);

                Flags secondFlags;
                if (item7 != null) {
                    secondFlags = (Flags) flagsRestore.invoke(item7);
                } else {
                    secondFlags = null;
                }

                // A null second Flags slot throws here, after the earlier optional slots have
                // already been decoded.
                secondFlags.getClass();
                long secondFlagsValue = secondFlags.value;
                Object item8 = list.get(8);
                ListenerWrapper textShadowConverter = ConverterRegistry.textShadowConverter;
                TextShadow textShadow;
                if (!Intrinsics.areEqual(item8, falseValue) && item8 != null) {
                    textShadow = (TextShadow) ((OneArgFunction) textShadowConverter.function).invoke(item8);
                } else {
                    textShadow = null;
                }

                Object item9 = list.get(9);
                ListenerWrapper textDirectionConverter = ConverterRegistry.textDirectionConverter;
                TextDirection textDirection;
                if (!Intrinsics.areEqual(item9, falseValue) && item9 != null) {
                    textDirection = (TextDirection) ((OneArgFunction) textDirectionConverter.function).invoke(item9);
                } else {
                    textDirection = null;
                }

                Object item10 = list.get(10);
                LocaleList emptyLocaleList = LocaleList.EMPTY;
                ListenerWrapper localeListConverter = ConverterRegistry.localeListConverter;
                LocaleList localeList;
                if (!Intrinsics.areEqual(item10, falseValue) && item10 != null) {
                    localeList = (LocaleList) ((OneArgFunction) localeListConverter.function).invoke(item10);
                } else {
                    localeList = null;
                }

                // Index 11 is a second color, decoded by the same three-way rule as index 0.
                Object item11 = list.get(11);
                Intrinsics.areEqual(item11, falseValue);
                Color2 secondColor;
                if (item11 != null) {
                    if (Intrinsics.areEqual(item11, Boolean.FALSE)) {
                        long unspecified = Color2.UNSPECIFIED;
                        secondColor = new Color2(unspecified);
                    } else {
                        long secondColorValue = ColorUtils.toLongColor((Integer) item11);
                        secondColor = new Color2(secondColorValue);
                    }
                } else {
                    secondColor = null;
                }

                secondColor.getClass();
                long secondColorLong = secondColor.value;
                Object item12 = list.get(12);
                ListenerWrapper textIndentConverter = ConverterRegistry.textIndentConverter;
                TextIndent textIndent;
                if (!Intrinsics.areEqual(item12, falseValue) && item12 != null) {
                    textIndent = (TextIndent) ((OneArgFunction) textIndentConverter.function).invoke(item12);
                } else {
                    textIndent = null;
                }

                Object item13 = list.get(13);
                FontWeight normalWeight = FontWeight.NORMAL;
                ListenerWrapper fontWeightConverter = ConverterRegistry.fontWeightConverter;
                // FontWeight is optional; an absent slot leaves weight null for the constructor.
                if (!Intrinsics.areEqual(item13, falseValue) && item13 != null) {
                    weight = (FontWeight) ((OneArgFunction) fontWeightConverter.function).invoke(item13);
                    result = weight;
                }

                return new SpanStyle(colorLong, firstFlagsValue, textStyle, fontStyle, fontAxisSelector, null, stringValue, secondFlagsValue, textShadow, textDirection, localeList, secondColorLong, textIndent, weight, 49184);
            }

            case 11: {
                // Tag 11 needs a Boolean and an ObjectHolder; only the Boolean reaches the
                // Locale2, and the holder must merely be non-null.
                input.getClass();
                List list = (List) input;
                Object item = list.get(0);
                Boolean booleanObj;
                if (item != null) {
                    booleanObj = (Boolean) item;
                } else {
                    booleanObj = null;
                }

                booleanObj.getClass();
                boolean booleanValue = booleanObj.booleanValue();
                item = list.get(1);
                ObjectHolder holder;
                if (item != null) {
                    holder = (ObjectHolder) item;
                } else {
                    holder = null;
                }

                holder.getClass();
                return new Locale2(booleanValue);
            }

            case 12: {
                // Tag 12 unboxes an Integer into an Indent; null input throws at getClass.
                input.getClass();
                int intValue = ((Integer) input).intValue();
                return new Indent(intValue);
            }

            case 13: {
                // Tag 13 pairs the byte from a TextFlag with a Boolean to make an Extra, and both
                // elements are required.
                input.getClass();
                List list = (List) input;
                Object item = list.get(0);
                TextFlag textFlag;
                if (item != null) {
                    textFlag = (TextFlag) item;
                } else {
                    textFlag = null;
                }

                textFlag.getClass();
                byte flagByte = textFlag.value;
                item = list.get(1);
                if (item != null) {
                    flag = (Boolean) item;
                    result = flag;
                }

                // result is set only when the Boolean slot is non-null, so a missing flag throws
                // here.
                result.getClass();
                boolean booleanValue = flag.booleanValue();
                return new Extra(flagByte, booleanValue);
            }

            // Tags 14 to 16 cast the input to CoreElement and return whatever the matching
            // SceneView static method gives.
            case 14:
                return SceneView.y((CoreElement)input);

            case 15:
                return SceneView.A((CoreElement)input);

            case 16:
                return SceneView.x((CoreElement)input);

            case 17:
                // Tags 17 and 18 forward a List and an Elements value to SceneViewKt helpers.
                return SceneViewKt.h((List)input);

            case 18:
                return SceneViewKt.g((Elements)input);

            case 19: {
                // Tag 19 returns an iterator over the DividerSource, after a null check on it.
                DividerSource source = (DividerSource)input;
                source.getClass();
                return source.iterator();
            }

            case 20:
                // index is still 0 here, so tag 20 gives true for null input and false for any
                // other input.
                return input == null ? true : index != 0;

            case 21:
                // Tag 21 forwards a LockableStringSerializer to a SerializersKt helper.
                return SerializersKt.b((LockableStringSerializer)input);

            case 22:
                // Tags 22 to 24 forward a Boolean to three ServerTrustAuthenticatorKt helpers.
                return ServerTrustAuthenticatorKt.b((Boolean)input);

            case 23:
                return ServerTrustAuthenticatorKt.f((Boolean)input);

            case 24:
                return ServerTrustAuthenticatorKt.m((Boolean)input);

            case 25:
                // Tags 25 and 26 forward a CoreElement to ServiceAreaTask helpers.
                return ServiceAreaTask.b((CoreElement)input);

            case 26:
                return ServiceAreaTask.a((CoreElement)input);

            case 27:
                // Tags 27 and 28 forward a CoreElement to ServiceFeatureTable helpers.
                return ServiceFeatureTable.J((CoreElement)input);

            case 28:
                return ServiceFeatureTable.G((CoreElement)input);

            // Any other tag, including negative bytes and values from 29 upward, casts the input
            // to CoreElement for this last helper.
            default:
                return ServiceFeatureTable.M((CoreElement)input);
        }
    }
}
