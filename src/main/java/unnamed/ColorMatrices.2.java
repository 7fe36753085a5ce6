/*
 * Provides static colour math plus a few unrelated helpers. The 3x3 matrices are float[9] arrays
 * in column-major order (column*3 + row), as transformVector and multiplyMatrix3 index them.
 * convertToSrgb chains transformVector, invertMatrix3 and multiplyMatrix3 through adaptMatrix to
 * move an RGB space to the D65 white point, and createColorTransform picks the transform for a
 * pair of spaces. The remaining methods escape bytes, map bit types to indices, pick extrema, wrap
 * flows and enums, and map bitmap config codes.
 */
package unnamed;

import android.graphics.Bitmap;

import hk.gov.teldavia.mymaphk.vo.SearchResult;

/**
 * The rest of ColorMatrices: the colour-space helpers (convert to sRGB, adapt and invert matrices,
 * transforms, bitmap configs ...) that Color2 and ColorTransform call; they wait on the colour
 * types (ColorSpace, RgbSpace, WhitePoint, ColorTransform ...), which are missing.
 */
public abstract class ColorMatrices {
   /**
    * Rebuilds a space only when it has the RGB flags and a white point other than D65; every other
    * space is returned unchanged. The rebuilt space keeps the name, range, transfer functions and
    * primaries, and swaps in D65 and the adapted matrix.
    */
   public static ColorSpace convertToSrgb(ColorSpace colorSpace) {
      TypedHolder adaptation = TypedHolder.DEFAULT_INSTANCE;
      if (ColorSpaceUtils.hasFlag(colorSpace.flags, 12884901888L)) {
         RgbSpace rgb = (RgbSpace)colorSpace;
         WhitePoint whitePoint = rgb.whitePoint;
         WhitePoint d65 = DispatcherFactory.D65_WHITE;
         if (!isSameWhitePoint(whitePoint, d65)) {
            float[] destination = d65.toArray();
            // The adaptation matrix comes from the payload of TypedHolder.DEFAULT_INSTANCE.
            // adaptMatrix overwrites the two white-point arrays it is given.
            float[] matrix = multiplyMatrix3(adaptMatrix((float[])adaptation.payload, whitePoint.toArray(), destination), rgb.matrix);
            return new RgbSpace(rgb.name, rgb.range, d65, matrix, rgb.transfer, rgb.inverse, rgb.red, rgb.green, rgb.blue, -1);
         }
      }
      return colorSpace;
   }

   // Transforms both white points in place, then scales the matrix by their ratio.
   public static final float[] adaptMatrix(float[] matrix, float[] sourceWhite, float[] destinationWhite) {
      transformVector(matrix, sourceWhite);
      transformVector(matrix, destinationWhite);
      // For example, transformed whites of (2, 4, 5) as the source and (1, 2, 10) as the
      // destination give ratios of (0.5, 0.5, 2).
      float[] ratios = {destinationWhite[0] / sourceWhite[0], destinationWhite[1] / sourceWhite[1], destinationWhite[2] / sourceWhite[2]};
      float[] inverse = invertMatrix3(matrix);
      float rx = ratios[0];
      float ry = ratios[1];
      float rz = ratios[2];
      // The scaled array multiplies row r of the matrix by ratio r, so the result is inverse(M) x
      // diag(ratios) x M.
      return multiplyMatrix3(inverse,
            new float[]{matrix[0] * rx, matrix[1] * ry, matrix[2] * rz, matrix[3] * rx, matrix[4] * ry, matrix[5] * rz, rx * matrix[6], ry * matrix[7], rz * matrix[8]});
   }

   public static final boolean isSameWhitePoint(WhitePoint first, WhitePoint second) {
      if (first == second) {
         return true;
      }
      // The tolerance is 0.001 on x and on y, so (0.3127, 0.3290) and (0.3128, 0.3290) count as
      // the same white point.
      return Math.abs(first.x - second.x) < 0.001F && Math.abs(first.y - second.y) < 0.001F;
   }

   public static final ColorTransform createColorTransform(ColorSpace source, ColorSpace destination) {
      // This compares references, so two equal but distinct spaces fall through to the later
      // cases.
      if (source == destination) {
         return new IdentityTransform(source, source, 1);
      }
      if (ColorSpaceUtils.hasFlag(source.flags, 12884901888L) && ColorSpaceUtils.hasFlag(destination.flags, 12884901888L)) {
         return new MatrixTransform((RgbSpace)source, (RgbSpace)destination);
      }
      return new ColorTransform(source, destination, 0);
   }

   /**
    * Flows that are already a LoadStatusFlow or a FlowWrapper are returned as they are, so
    * wrappers never nest.
    */
   public static final StateFlowLike wrapIfNeeded(StateFlowLike flow) {
      if (flow instanceof LoadStatusFlow) {
         return flow;
      }
      if (flow instanceof FlowWrapper) {
         return flow;
      }
      return new FlowWrapper(flow);
   }

   public static final EnumWrapper wrapEnumArray(Enum[] entries) {
      // Throws NullPointerException for a null array.
      entries.getClass();
      return new EnumWrapper(entries);
   }

   // Escapes quotes, backslashes and control characters; other non-printable bytes become octal escapes.
   public static String escapeBytes(ByteString bytes) {
      StringBuilder builder = new StringBuilder(bytes.size());
      for (int i = 0; i < bytes.size(); i++) {
         byte value = bytes.byteAt(i);
         // The double quote, the single quote and the backslash each get a backslash in front.
         if (value == 34) {
            builder.append("\\\"");
         } else if (value == 39) {
            builder.append("\\'");
         } else if (value == 92) {
            builder.append("\\\\");
         } else {
            switch (value) {
               case 7:
                  builder.append("\\a");
                  break;
               case 8:
                  builder.append("\\b");
                  break;
               case 9:
                  builder.append("\\t");
                  break;
               case 10:
                  builder.append("\\n");
                  break;
               case 11:
                  builder.append("\\v");
                  break;
               case 12:
                  builder.append("\\f");
                  break;
               case 13:
                  builder.append("\\r");
                  break;
               default:
                  if (value >= 32 && value <= 126) {
                     builder.append((char)value);
                     break;
                  }
                  // The masks keep sign-extended bits out, so a negative byte still gives three
                  // octal digits: byte 200 (-56) becomes \310, and -1 becomes \377.
                  builder.append('\\');
                  builder.append((char)((value >>> 6 & 3) + 48));
                  builder.append((char)((value >>> 3 & 7) + 48));
                  builder.append((char)((value & 7) + 48));
                  break;
            }
         }
      }
      return builder.toString();
   }

   /**
    * Maps a single-bit type from 1 to 512 to its bit position, so 64 gives 6; zero, combined bits
    * such as 3, or 1024 are reported and give 0.
    */
   public static int typeToIndex(int type) {
      switch (type) {
         case 1:
            return 0;
         case 2:
            return 1;
         case 4:
            return 2;
         case 8:
            return 3;
         case 16:
            return 4;
         case 32:
            return 5;
         case 64:
            return 6;
         case 128:
            return 7;
         case 256:
            return 8;
         case 512:
            return 9;
         default:
            ErrorReporter.report(TextUtils2.format(type, "type needs to be >= FIRST and <= LAST, type="));
            return 0;
      }
   }

   /**
    * Divides the cofactors by the determinant and reads and writes column-major order; a
    * determinant of 0 gives infinite or NaN entries.
    */
   public static final float[] invertMatrix3(float[] matrix) {
      float m00 = matrix[0];
      float m01 = matrix[3];
      float m02 = matrix[6];
      float m10 = matrix[1];
      float m11 = matrix[4];
      float m12 = matrix[7];
      float m20 = matrix[2];
      float m21 = matrix[5];
      float m22 = matrix[8];
      float c00 = m11 * m22 - m12 * m21;
      float c01 = m12 * m20 - m10 * m22;
      float c02 = m10 * m21 - m11 * m20;
      float det = m02 * c02 + (m01 * c01 + m00 * c00);
      float[] inverse = new float[matrix.length];
      inverse[0] = c00 / det;
      inverse[1] = c01 / det;
      inverse[2] = c02 / det;
      inverse[3] = (m02 * m21 - m01 * m22) / det;
      inverse[4] = (m22 * m00 - m02 * m20) / det;
      inverse[5] = (m20 * m01 - m21 * m00) / det;
      inverse[6] = (m01 * m12 - m02 * m11) / det;
      inverse[7] = (m02 * m10 - m12 * m00) / det;
      inverse[8] = (m00 * m11 - m01 * m10) / det;
      return inverse;
   }

   /**
    * A NaN result takes the next value, and later values replace it when their comparison matches
    * largest. For 3, 1, 2 this gives 3 for largest and 1 for smallest; an empty array gives the
    * fallback.
    */
   public static final float pickExtremum(ExtremumSelector selector, boolean largest, Candidate[] candidates, float fallback) {
      float result = Float.NaN;
      for (Candidate candidate : candidates) {
         float value = selector.valueOf(candidate);
         if (Float.isNaN(result) || largest == value > result) {
            result = value;
         }
      }
      if (Float.isNaN(result)) {
         return fallback;
      }
      return result;
   }

   /**
    * Computes lhs x rhs in column-major order; if either array is shorter than 9, the product is
    * all zeros.
    */
   public static final float[] multiplyMatrix3(float[] lhs, float[] rhs) {
      float[] product = new float[9];
      if (lhs.length >= 9 && rhs.length >= 9) {
         product[0] = lhs[0] * rhs[0] + lhs[3] * rhs[1] + lhs[6] * rhs[2];
         product[1] = lhs[1] * rhs[0] + lhs[4] * rhs[1] + lhs[7] * rhs[2];
         product[2] = lhs[2] * rhs[0] + lhs[5] * rhs[1] + lhs[8] * rhs[2];
         product[3] = lhs[0] * rhs[3] + lhs[3] * rhs[4] + lhs[6] * rhs[5];
         product[4] = lhs[1] * rhs[3] + lhs[4] * rhs[4] + lhs[7] * rhs[5];
         product[5] = lhs[2] * rhs[3] + lhs[5] * rhs[4] + lhs[8] * rhs[5];
         product[6] = lhs[0] * rhs[6] + lhs[3] * rhs[7] + lhs[6] * rhs[8];
         product[7] = lhs[1] * rhs[6] + lhs[4] * rhs[7] + lhs[7] * rhs[8];
         product[8] = lhs[2] * rhs[6] + lhs[5] * rhs[7] + lhs[8] * rhs[8];
         return product;
      }
      return product;
   }

   // Multiplies the vector in place by the column-major 3x3 matrix.
   public static final float[] transformVector(float[] matrix, float[] vector) {
      // Arrays that are too short leave the vector unchanged.
      if (matrix.length >= 9 && vector.length >= 3) {
         float x = vector[0];
         float y = vector[1];
         float z = vector[2];
         vector[0] = matrix[0] * x + matrix[3] * y + matrix[6] * z;
         vector[1] = matrix[1] * x + matrix[4] * y + matrix[7] * z;
         vector[2] = matrix[2] * x + matrix[5] * y + matrix[8] * z;
         return vector;
      }
      return vector;
   }

   /**
    * Codes 0 to 4 map to their configs; any other code falls back to ARGB_8888, the same as 0.
    */
   public static final Bitmap.Config bitmapConfigOf(int config) {
      if (config == 0) {
         return Bitmap.Config.ARGB_8888;
      }
      if (config == 1) {
         return Bitmap.Config.ALPHA_8;
      }
      if (config == 2) {
         return Bitmap.Config.RGB_565;
      }
      if (config == 3) {
         return Bitmap.Config.RGBA_F16;
      }
      if (config == 4) {
         return Bitmap.Config.HARDWARE;
      }
      return Bitmap.Config.ARGB_8888;
   }

}
