/*
 * Packs colors into 64-bit longs and reads them back through bh0 accessors for blending,
 * interpolation, luminance and int conversion. When the color space's c() is true, a color is
 * 8-bit ARGB in the upper 32 bits with the lower 32 bits zero. Otherwise it is three IEEE half
 * floats for red, green and blue, a 10-bit alpha and the space's 6-bit id. The class also holds a
 * Context-based density factory, a composable selection handle with its bounds test, layout
 * parent-data helpers and an upload notification. Its abstract execute step is completed by
 * subclasses through writeValue and getName.
 */
package unnamed;

import android.content.Context;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import java.util.ArrayList;
import java.util.TreeMap;

/**
 * Only writeValue and getName need a subclass; every other member is static.
 */
public abstract class ColorUtils {
    /**
     * Clamps every component before packing, unlike packColorComponents, which leaves red, green
     * and blue unclamped. Example on the c() branch: red 1, green 0.5, blue -0.2, alpha 2 become
     * bytes 255, 128, 0, 255, so the result is 0xFFFF800000000000L.
     */
    public static final long packFloatColor(float red, float green, float blue, float alpha, hh0 colorSpace) {
        boolean isSrgb = colorSpace.c();
        // clamped starts at 0 and only takes the checked value when it is not negative. A NaN also
        // passes that test, and (int) of NaN is 0, so a NaN blue still packs as 0.
        float upperBound = 1.0F;
        float clamped = 0.0F;
        if (isSrgb) {
            // 8-bit ARGB stored in the upper 32 bits
            if (alpha < 0.0F) {
                alpha = 0.0F;
            }
            // Adding 0.5 before the int cast rounds non-negative values to nearest, so 0.5 * 255 +
            // 0.5 = 128.
            int argb = (int) ((alpha > 1.0F ? 1.0F : alpha) * 255.0F + 0.5F) << 24;
            if (red < 0.0F) {
                red = 0.0F;
            }
            int argbRed = argb | (int) ((red > 1.0F ? 1.0F : red) * 255.0F + 0.5F) << 16;
            if (green < 0.0F) {
                green = 0.0F;
            }
            int argbGreen = argbRed | (int) ((green > 1.0F ? 1.0F : green) * 255.0F + 0.5F) << 8;
            if (!(blue < 0.0F)) {
                clamped = blue;
            }
            // The int is cast to long before the shift; any sign extension from a set alpha bit is
            // pushed out by the 32-bit shift, leaving the lower 32 bits zero.
            long packed = (long) (argbGreen | (int) ((!(clamped > 1.0F) ? clamped : upperBound) * 255.0F + 0.5F)) << 32;
            int colorCompanion = bh0.h;
            return packed;
        }
        // The id ends up masked to the low 6 bits, so only ids 0 to 63 survive; the -1 case is
        // reported through rg2.a first.
        int id = colorSpace.c;
        if (id == -1) {
            rg2.a("Unknown color space, please use a color space in ColorSpaces");
        }
        int blueExponent = 0;
        // Each component is clamped to the color space range and converted to a half-precision float
        float redClamped = colorSpace.b(0);
        float redMax = colorSpace.a(0);
        if (!(red < redClamped)) {
            redClamped = red;
        }
        // Float-to-half conversion starts from the raw bits: 1 sign bit, an 8-bit exponent and a
        // 23-bit mantissa.
        int redBits = Float.floatToRawIntBits(!(redClamped > redMax) ? redClamped : redMax);
        int redSign = redBits >>> 31;
        int redExponent = redBits >>> 23 & 0xff;
        int redMantissa = redBits & 0x7fffff;
        int redHalfMantissa;
        short redHalf;
        // Exponent 255 marks infinity or NaN. NaN keeps a single mantissa bit (512) so it stays
        // NaN in half form, infinity gets mantissa 0, and both take half exponent 31.
        if (redExponent == 255) {
            redHalfMantissa = redMantissa != 0 ? 512 : 0;
            redExponent = 31;
            redHalf = (short) (redSign << 15 | redExponent << 10 | redHalfMantissa);
        } else {
            // Rebiases from the float bias 127 to the half bias 15. Example: 1.0f has exponent
            // 127, which becomes 15 with mantissa 0, giving half 0x3C00.
            redExponent -= 112;
            // A rebiased exponent of 31 or more is beyond the largest finite half exponent, 30.
            if (redExponent >= 31) {
                redHalfMantissa = 0;
                redExponent = 49;
                redHalf = (short) (redSign << 15 | redExponent << 10 | redHalfMantissa);
            } else if (redExponent <= 0) {
                // Too small for a normal half. From -10 to 0, the implicit leading 1 (0x800000) is
                // restored and shifted right by 1 - e. If bit 12 of the shifted value is set, 8192
                // (1 << 13) is added to round before 13 bits are dropped. Below -10 the value
                // flushes to a signed zero.
                if (redExponent >= -10) {
                    int shifted = (redMantissa | 0x800000) >> 1 - redExponent;
                    redHalfMantissa = ((shifted & 0x1000) != 0 ? shifted + 8192 : shifted) >> 13;
                    redExponent = 0;
                } else {
                    redHalfMantissa = 0;
                    redExponent = 0;
                }
                redHalf = (short) (redSign << 15 | redExponent << 10 | redHalfMantissa);
            } else {
                // Keeps the top 10 mantissa bits. When bit 12, the highest dropped bit, is set, 1
                // is added to exponent and mantissa together, so an all-ones mantissa carries into
                // the exponent.
                redHalfMantissa = redMantissa >> 13;
                if ((redBits & 0x1000) != 0) {
                    redHalf = (short) ((redExponent << 10 | redHalfMantissa) + 1 | redSign << 15);
                } else {
                    redHalf = (short) (redSign << 15 | redExponent << 10 | redHalfMantissa);
                }
            }
        }
        // Green repeats the same clamp and conversion with component index 1.
        float greenClamped = colorSpace.b(1);
        float greenMax = colorSpace.a(1);
        if (!(green < greenClamped)) {
            greenClamped = green;
        }
        int greenBits = Float.floatToRawIntBits(!(greenClamped > greenMax) ? greenClamped : greenMax);
        int greenSign = greenBits >>> 31;
        int greenExponent = greenBits >>> 23 & 0xff;
        int greenMantissa = greenBits & 0x7fffff;
        int greenHalfMantissa;
        short greenHalf;
        if (greenExponent == 255) {
            greenHalfMantissa = greenMantissa != 0 ? 512 : 0;
            greenExponent = 31;
            greenHalf = (short) (greenSign << 15 | greenExponent << 10 | greenHalfMantissa);
        } else {
            greenExponent -= 112;
            if (greenExponent >= 31) {
                greenHalfMantissa = 0;
                greenExponent = 49;
                greenHalf = (short) (greenSign << 15 | greenExponent << 10 | greenHalfMantissa);
            } else if (greenExponent <= 0) {
                if (greenExponent >= -10) {
                    int shifted = (greenMantissa | 0x800000) >> 1 - greenExponent;
                    greenHalfMantissa = ((shifted & 0x1000) != 0 ? shifted + 8192 : shifted) >> 13;
                    greenExponent = 0;
                } else {
                    greenHalfMantissa = 0;
                    greenExponent = 0;
                }
                greenHalf = (short) (greenSign << 15 | greenExponent << 10 | greenHalfMantissa);
            } else {
                greenHalfMantissa = greenMantissa >> 13;
                if ((greenBits & 0x1000) != 0) {
                    greenHalf = (short) ((greenExponent << 10 | greenHalfMantissa) + 1 | greenSign << 15);
                } else {
                    greenHalf = (short) (greenSign << 15 | greenExponent << 10 | greenHalfMantissa);
                }
            }
        }
        // Blue uses index 2. blueExponent was preset to 0, which the subnormal and zero paths
        // below rely on.
        float blueClamped = colorSpace.b(2);
        float blueMax = colorSpace.a(2);
        if (!(blue < blueClamped)) {
            blueClamped = blue;
        }
        int blueBits = Float.floatToRawIntBits(!(blueClamped > blueMax) ? blueClamped : blueMax);
        int blueSign = blueBits >>> 31;
        int blueRawExponent = blueBits >>> 23 & 0xff;
        int blueMantissa = 0x7fffff & blueBits;
        int blueHalfMantissa;
        short blueHalf;
        if (blueRawExponent == 255) {
            if (blueMantissa != 0) {
                // blueExponent is briefly reused to carry the NaN mantissa bit into
                // blueHalfMantissa.
                blueExponent = 512;
            }
            blueHalfMantissa = blueExponent;
            blueExponent = 31;
            blueHalf = (short) (blueSign << 15 | blueExponent << 10 | blueHalfMantissa);
        } else {
            blueRawExponent -= 112;
            if (blueRawExponent >= 31) {
                blueHalfMantissa = 0;
                blueExponent = 49;
                blueHalf = (short) (blueSign << 15 | blueExponent << 10 | blueHalfMantissa);
            } else if (blueRawExponent <= 0) {
                if (blueRawExponent >= -10) {
                    int shifted = (blueMantissa | 0x800000) >> 1 - blueRawExponent;
                    blueHalfMantissa = ((shifted & 0x1000) != 0 ? shifted + 8192 : shifted) >> 13;
                } else {
                    blueHalfMantissa = 0;
                }
                blueHalf = (short) (blueSign << 15 | blueExponent << 10 | blueHalfMantissa);
            } else {
                blueHalfMantissa = blueMantissa >> 13;
                if ((blueBits & 0x1000) != 0) {
                    blueHalf = (short) ((blueRawExponent << 10 | blueHalfMantissa) + 1 | blueSign << 15);
                } else {
                    blueExponent = blueRawExponent;
                    blueHalf = (short) (blueSign << 15 | blueExponent << 10 | blueHalfMantissa);
                }
            }
        }
        // clamped is still 0 on this path, so a negative alpha packs as 0. Example: alpha 0.5
        // gives 0.5 * 1023 + 0.5 → 512 in the 10-bit field at bit 6.
        if (!(alpha < 0.0F)) {
            clamped = alpha;
        }
        // Layout: red, green, blue halves, 10-bit alpha, 6-bit color space id
        long packed = (redHalf & 0xffffL) << 48 | (greenHalf & 0xffffL) << 32 | (blueHalf & 0xffffL) << 16
                | ((int) ((!(clamped > 1.0F) ? clamped : upperBound) * 1023.0F + 0.5F) & 0x3ffL) << 6 | id & 0x3fL;
        int colorCompanion = bh0.h;
        return packed;
    }

    /**
     * Only the upper half carries the ARGB value. Example: 0xFFFF0000 becomes 0xFFFF000000000000L
     * with zero low bits, the same layout as the c() branch of packFloatColor.
     */
    public static final long toLongColor(int argb) {
        int colorCompanion = bh0.h;
        return (long) argb << 32;
    }

    /**
     * Alpha is forced to 0xff and each component keeps only its low 8 bits, so 256 packs as 0 and
     * 300 as 44.
     */
    public static final long packRgb(int red, int green, int blue) {
        return toLongColor(0xff000000 | (red & 0xff) << 16 | (green & 0xff) << 8 | blue & 0xff);
    }

    /**
     * Bits 32 and above of value are shifted out and lost.
     */
    public static final long shiftToHighBits(long value) {
        int colorCompanion = bh0.h;
        return value << 32;
    }

    /**
     * Reads fontScale from the current configuration. When ax1.a returns null for it, an x73 built
     * from the same scale is used instead, so h51 always gets a non-null converter along with the
     * display density.
     */
    public static final h51 createDensity(Context context) {
        float fontScale = context.getResources().getConfiguration().fontScale;
        zw1 converter = ax1.a(fontScale);
        if (converter == null) {
            converter = new x73(fontScale);
        }
        return new h51(context.getResources().getDisplayMetrics().density, fontScale, converter);
    }

    /**
     * The effective flags for this call are kept in dirty. Each helper object is stored with f0
     * and reused from L() until its key changes. lineHeight falls back to 0 whenever layout data
     * for the handle offset is missing.
     */
    public static final void drawSelectionHandle(boolean isStartHandle, vt4 direction, ur5 manager, wk0 composer, int changed) {
        fl0 composerImpl = (fl0) composer;
        composerImpl.X(-1344558920);
        // Bit 32 or 16 records the g(direction) result and bit 256 or 128 the i(manager) result,
        // ORed with the caller's changed flags.
        int dirty = (composerImpl.g(direction) ? 32 : 16) | changed | (composerImpl.i(manager) ? 256 : 128);
        // The second argument is false only when (dirty & 0x93) equals 146; if O returns false,
        // the body is skipped and R() is called instead.
        if (composerImpl.O(dirty & 1, (dirty & 0x93) != 146)) {
            boolean managerChanged = composerImpl.g(manager);
            Object observerValue = composerImpl.L();
            yf empty = vk0.a;
            // A new rr5 replaces the stored value when g(manager) reports a change or when L()
            // returns the vk0.a marker.
            if (managerChanged || observerValue == empty) {
                observerValue = new rr5(manager, isStartHandle);
                composerImpl.f0(observerValue);
            }
            mq5 dragObserver = (mq5) observerValue;
            boolean managerInstanceChanged = composerImpl.i(manager);
            Object providerValue = composerImpl.L();
            if (managerInstanceChanged || providerValue == empty) {
                providerValue = new vr5(manager, isStartHandle);
                composerImpl.f0(providerValue);
            }
            uy3 offsetProvider = (uy3) providerValue;
            boolean reversed = gt5.f(manager.j().b);
            // manager.j().b packs two ints: the start handle reads the high 32 bits and the other
            // handle reads the low 32 bits.
            int offset = (int) (isStartHandle ? manager.j().b >> 32 : manager.j().b & 0xffffffffL);
            h63 state = manager.d;
            float lineHeight;
            if (state != null) {
                ys5 layoutProxy = state.d();
                if (layoutProxy != null) {
                    xs5 layoutResult = layoutProxy.a;
                    // Each missing piece gives lineHeight 0: null state, null layout proxy,
                    // negative offset, empty text, or an offset past the line's c(line, false).
                    if (offset >= 0) {
                        ws5 layoutInput = layoutResult.a;
                        jp3 paragraphs = layoutResult.b;
                        if (layoutInput.a.b.length() != 0) {
                            // The line index from d(offset) is capped by both b - 1 and f - 1, so
                            // an offset past the end maps to the last line.
                            int line = Math.min(paragraphs.d(offset), Math.min(paragraphs.b - 1, paragraphs.f - 1));
                            if (offset <= paragraphs.c(line, false)) {
                                paragraphs.m(line);
                                ArrayList infos = paragraphs.h;
                                r54 info = (r54) infos.get(yh2.g(line, infos));
                                fg paragraph = info.a;
                                // Subtracting info.d gives the index that the paragraph's own
                                // layout expects.
                                int localLine = line - info.d;
                                vs5 layout = paragraph.d;
                                // lineHeight is layout.e minus layout.g for that local line.
                                lineHeight = layout.e(localLine) - layout.g(localLine);
                            } else {
                                lineHeight = 0.0F;
                            }
                        } else {
                            lineHeight = 0.0F;
                        }
                    } else {
                        lineHeight = 0.0F;
                    }
                } else {
                    lineHeight = 0.0F;
                }
            } else {
                lineHeight = 0.0F;
            }
            boolean observerChanged = composerImpl.i(dragObserver);
            Object handlerValue = composerImpl.L();
            if (observerChanged || handlerValue == empty) {
                // The pointer handler is keyed on the identity of dragObserver, so it is rebuilt
                // whenever a new observer was created above.
                handlerValue = new q0(dragObserver, (byte) 4);
                composerImpl.f0(handlerValue);
            }
            PointerInputEventHandler handler = (PointerInputEventHandler) handlerValue;
            py2.g(offsetProvider, isStartHandle, direction, reversed, 0L, lineHeight,
                    rm5.a(vn3.a, dragObserver, handler), composerImpl, dirty << 3 & 0x3f0);
        } else {
            composerImpl.R();
        }
        pn4 restartScope = composerImpl.s();
        if (restartScope != null) {
            // The wr5 stored here captures the caller's original changed value, not dirty.
            restartScope.d = new wr5(isStartHandle, direction, manager, changed);
        }
    }

    /**
     * On the c() branch nothing is clamped, so callers must pass components within 0 to 1; a value
     * above 1 spills past its byte. On the other branch red, green and blue go through the same
     * half conversion unclamped, and only alpha is clamped.
     */
    public static final long packColorComponents(float red, float green, float blue, float alpha, hh0 colorSpace) {
        if (colorSpace.c()) {
            int colorCompanion = bh0.h;
            return (long) ((int) (alpha * 255.0F + 0.5F) << 24 | (int) (red * 255.0F + 0.5F) << 16
                    | (int) (green * 255.0F + 0.5F) << 8 | (int) (255.0F * blue + 0.5F)) << 32;
        }
        // Components are converted to half-precision floats without clamping
        int redBits = Float.floatToRawIntBits(red);
        int redSign = redBits >>> 31;
        int redExponent = redBits >>> 23 & 0xff;
        int redMantissa = redBits & 0x7fffff;
        // blueExponent is preset to 49 and blueHalfMantissa to 0, so the branch for a rebiased
        // exponent of 31 or more can pack them without assigning.
        int blueExponent = 49;
        int nanMantissa = 512;
        int blueHalfMantissa = 0;
        int redHalfMantissa;
        short redHalf;
        if (redExponent == 255) {
            redHalfMantissa = redMantissa != 0 ? 512 : 0;
            redExponent = 31;
            redHalf = (short) (redSign << 15 | redExponent << 10 | redHalfMantissa);
        } else {
            redExponent -= 112;
            if (redExponent >= 31) {
                redExponent = 49;
                redHalfMantissa = 0;
                redHalf = (short) (redSign << 15 | redExponent << 10 | redHalfMantissa);
            } else if (redExponent <= 0) {
                if (redExponent >= -10) {
                    int shifted = (redMantissa | 0x800000) >> 1 - redExponent;
                    redHalfMantissa = ((shifted & 0x1000) != 0 ? shifted + 8192 : shifted) >> 13;
                    redExponent = 0;
                } else {
                    redHalfMantissa = 0;
                    redExponent = 0;
                }
                redHalf = (short) (redSign << 15 | redExponent << 10 | redHalfMantissa);
            } else {
                redHalfMantissa = redMantissa >> 13;
                if ((redBits & 0x1000) != 0) {
                    redHalf = (short) ((redExponent << 10 | redHalfMantissa) + 1 | redSign << 15);
                } else {
                    redHalf = (short) (redSign << 15 | redExponent << 10 | redHalfMantissa);
                }
            }
        }
        int greenBits = Float.floatToRawIntBits(green);
        int greenSign = greenBits >>> 31;
        int greenExponent = greenBits >>> 23 & 0xff;
        int greenMantissa = greenBits & 0x7fffff;
        int greenHalfMantissa;
        short greenHalf;
        if (greenExponent == 255) {
            greenHalfMantissa = greenMantissa != 0 ? 512 : 0;
            greenExponent = 31;
            greenHalf = (short) (greenSign << 15 | greenExponent << 10 | greenHalfMantissa);
        } else {
            greenExponent -= 112;
            if (greenExponent >= 31) {
                greenExponent = 49;
                greenHalfMantissa = 0;
                greenHalf = (short) (greenSign << 15 | greenExponent << 10 | greenHalfMantissa);
            } else if (greenExponent <= 0) {
                if (greenExponent >= -10) {
                    int shifted = (greenMantissa | 0x800000) >> 1 - greenExponent;
                    greenHalfMantissa = ((shifted & 0x1000) != 0 ? shifted + 8192 : shifted) >> 13;
                    greenExponent = 0;
                } else {
                    greenHalfMantissa = 0;
                    greenExponent = 0;
                }
                greenHalf = (short) (greenSign << 15 | greenExponent << 10 | greenHalfMantissa);
            } else {
                greenHalfMantissa = greenMantissa >> 13;
                if ((greenBits & 0x1000) != 0) {
                    greenHalf = (short) ((greenExponent << 10 | greenHalfMantissa) + 1 | greenSign << 15);
                } else {
                    greenHalf = (short) (greenSign << 15 | greenExponent << 10 | greenHalfMantissa);
                }
            }
        }
        int blueBits = Float.floatToRawIntBits(blue);
        int blueSign = blueBits >>> 31;
        int blueRawExponent = blueBits >>> 23 & 0xff;
        int blueMantissa = 0x7fffff & blueBits;
        short blueHalf;
        if (blueRawExponent == 255) {
            // nanMantissa holds the single mantissa bit that keeps a NaN blue a NaN in half form.
            blueHalfMantissa = blueMantissa == 0 ? 0 : nanMantissa;
            blueExponent = 31;
            blueHalf = (short) (blueSign << 15 | blueExponent << 10 | blueHalfMantissa);
        } else {
            blueRawExponent -= 112;
            if (blueRawExponent < 31) {
                if (blueRawExponent <= 0) {
                    if (blueRawExponent >= -10) {
                        int shifted = (blueMantissa | 0x800000) >> 1 - blueRawExponent;
                        blueExponent = 0;
                        blueHalfMantissa = ((shifted & 0x1000) != 0 ? shifted + 8192 : shifted) >> 13;
                    } else {
                        blueExponent = 0;
                    }
                    blueHalf = (short) (blueSign << 15 | blueExponent << 10 | blueHalfMantissa);
                } else {
                    blueHalfMantissa = blueMantissa >> 13;
                    if ((blueBits & 0x1000) != 0) {
                        blueHalf = (short) ((blueRawExponent << 10 | blueHalfMantissa) + 1 | blueSign << 15);
                    } else {
                        blueExponent = blueRawExponent;
                        blueHalf = (short) (blueSign << 15 | blueExponent << 10 | blueHalfMantissa);
                    }
                }
            } else {
                blueHalf = (short) (blueSign << 15 | blueExponent << 10 | blueHalfMantissa);
            }
        }
        // Alpha is clamped here with max and min. colorSpace.c is masked to 6 bits without the -1
        // check that packFloatColor makes.
        long packed = (redHalf & 0xffffL) << 48 | (greenHalf & 0xffffL) << 32 | (blueHalf & 0xffffL) << 16
                | ((int) (Math.max(0.0F, Math.min(alpha, 1.0F)) * 1023.0F + 0.5F) & 0x3ffL) << 6 | colorSpace.c & 0x3fL;
        int colorCompanion = bh0.h;
        return packed;
    }

    /**
     * Source-over compositing in background's color space. Example: foreground red 1 with alpha
     * 0.5 over opaque black gives outAlpha = 1 * 0.5 + 0.5 = 1 and outRed = (0 * 1 * 0.5 + 1 *
     * 0.5) / 1 = 0.5.
     */
    public static final long blendColors(long foreground, long background) {
        // Converting foreground into the background's space first lets the components be mixed
        // directly.
        long convert = bh0.a(foreground, bh0.e(background));
        float alpha = bh0.c(background);
        float alpha2 = bh0.c(convert);
        float remaining = 1.0F - alpha2;
        float outAlpha = alpha * remaining + alpha2;
        float red = bh0.g(convert);
        float red2 = bh0.g(background);
        // When both alphas are 0, outAlpha is 0 and each component is set to 0 instead of dividing
        // by zero.
        float outRed = outAlpha == 0.0F ? 0.0F : (red2 * alpha * remaining + red * alpha2) / outAlpha;
        float green = bh0.f(convert);
        float green2 = bh0.f(background);
        float outGreen = outAlpha == 0.0F ? 0.0F : (green2 * alpha * remaining + green * alpha2) / outAlpha;
        float blue = bh0.d(convert);
        float blue2 = bh0.d(background);
        // The packed result takes the background's color space.
        return packColorComponents(outRed, outGreen,
                outAlpha != 0.0F ? (blue2 * alpha * remaining + blue * alpha2) / outAlpha : 0.0F, outAlpha, bh0.e(background));
    }

    /**
     * Two nulls are equal through ==; a null first against a non-null second returns false without
     * calling equals.
     */
    public static boolean equalsNullSafe(Object first, Object second) {
        return first == second || (first != null && first.equals(second));
    }

    /**
     * Returns null when measurable.z() is not a yy4, including when it is null.
     */
    public static final yy4 getTypedValue(rj3 measurable) {
        Object parentData = measurable.z();
        return parentData instanceof yy4 ? (yy4) parentData : null;
    }

    /**
     * A null parentData reads as 0.
     */
    public static final float getValueOrZero(yy4 parentData) {
        if (parentData != null) {
            return parentData.a;
        }
        return 0.0f;
    }

    /**
     * getClass() makes a null holder throw NullPointerException before b() is read.
     */
    public static final boolean isEmptyHolder(yg4 holder) {
        holder.getClass();
        return holder.b() == null;
    }

    /**
     * Returns true only when both coordinates are inside the bounds, edges included. It returns
     * false when state or its coordinates are null.
     */
    public static final boolean isPointInBounds(ur5 manager, boolean isStartHandle) {
        h63 state = manager.d;
        if (state != null) {
            q23 coordinates = state.c();
            if (coordinates != null) {
                yn4 bounds = hz2.h(coordinates);
                // The position packs the x float bits in the high 32 bits and the y float bits in
                // the low 32 bits.
                long handlePosition = manager.i(isStartHandle);
                float left = bounds.a;
                float right = bounds.c;
                float intBitsToFloat = Float.intBitsToFloat((int) (handlePosition >> 32));
                if (left <= intBitsToFloat && intBitsToFloat <= right) {
                    float top = bounds.b;
                    float bottom = bounds.d;
                    float intBitsToFloat2 = Float.intBitsToFloat((int) (handlePosition & 0xffffffffL));
                    if (top <= intBitsToFloat2 && intBitsToFloat2 <= bottom) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Both colors are converted into jh0.x, and fraction is clamped to 0 to 1 before ei0.r
     * combines each component pair. The packed result is converted into stop's color space.
     * Example: fraction 1.5 is treated as 1.
     */
    public static final long lerpColor(long start, long stop, float fraction) {
        lz3 interpolation = jh0.x;
        long convert = bh0.a(start, interpolation);
        long convert2 = bh0.a(stop, interpolation);
        float alpha = bh0.c(convert);
        float red = bh0.g(convert);
        float green = bh0.f(convert);
        float blue = bh0.d(convert);
        float alpha2 = bh0.c(convert2);
        float red2 = bh0.g(convert2);
        float green2 = bh0.f(convert2);
        float blue2 = bh0.d(convert2);
        if (fraction < 0.0F) {
            fraction = 0.0F;
        }
        if (fraction > 1.0F) {
            fraction = 1.0F;
        }
        return bh0.a(packColorComponents(ei0.r(red, red2, fraction), ei0.r(green, green2, fraction),
                ei0.r(blue, blue2, fraction), ei0.r(alpha, alpha2, fraction), interpolation), bh0.e(stop));
    }

    /**
     * Applies transfer.b to each component, weights the results 0.2126, 0.7152 and 0.0722 (summing
     * to 1) and clamps to 0 to 1. Example: if transfer.b maps each component of white to 1, the
     * result is exactly 1.
     */
    public static final float luminance(long color) {
        hh0 colorSpace = bh0.e(color);
        // Color spaces whose b does not match this value are reported through rg2.a before the
        // cast to wv4.
        if (!n51.e(colorSpace.b, 12884901888L)) {
            rg2.a("The specified color must be encoded in an RGB color space. The supplied color space is "
                    + n51.n(colorSpace.b));
        }
        sv4 transfer = ((wv4) colorSpace).p;
        double linear = transfer.b(bh0.g(color));
        double linear2 = transfer.b(bh0.f(color));
        float f = (float) (transfer.b(bh0.d(color)) * 0.0722 + (linear2 * 0.7152 + linear * 0.2126));
        if (f < 0.0F) {
            f = 0.0F;
        }
        if (f > 1.0F) {
            return 1.0F;
        }
        return f;
    }

    /**
     * After conversion to jh0.e, the ARGB int is the upper 32 bits of the long, taken with an
     * unsigned shift.
     */
    public static final int toIntColor(long color) {
        float[] colorSpaceValues = jh0.a;
        return (int) (bh0.a(color, jh0.e) >>> 32);
    }

    /**
     * Sends every treeMap entry plus fileUniqueFlag and uploadTime to the /v2/notifyUploadSucc
     * path on the base taken from annotationSet7.first, with annotationSet7.second as the header.
     * Returns false for a null response as well as for one that is not a success.
     */
    public static boolean notifyUploadSuccess(TreeMap treeMap, AnnotationSet7 annotationSet7, String fileUniqueFlag, String uploadTime) {
        ZipFile.e("NotifySuccess", "doNotifySuccess start");
        ApiRequest apiRequest = new ApiRequest((String) annotationSet7.first, "/v2/notifyUploadSucc");
        apiRequest.addParams(treeMap);
        apiRequest.addParam("fileUniqueFlag", fileUniqueFlag);
        apiRequest.addParam("uploadTime", uploadTime);
        apiRequest.header = (String) annotationSet7.second;
        apiRequest.clientId = "YOUR_APP_ID";
        apiRequest.addQueryParam("appID", "YOUR_APP_ID");
        ApiResponse apiResponse = (ApiResponse) apiRequest.execute(ApiResponse.class);
        return apiResponse != null && apiResponse.isSuccess();
    }

    /**
     * Takes the statement named by getName() and fills it with writeValue before g() runs it.
     */
    public final void execute(zl5 connection, Object entity) {
        connection.getClass();
        gm5 statement = connection.a(getName());
        try {
            writeValue(statement, entity);
            statement.g();
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                xz1.h(statement, th);
            }
        }
        // Only the success path reaches py2.o(connection), after xz1.h runs with a null throwable.
        xz1.h(statement, null);
        py2.o(connection);
    }

    /**
     * Subclasses write entity into the statement returned for getName().
     */
    public abstract void writeValue(gm5 statement, Object entity);

    public abstract String getName();
}
