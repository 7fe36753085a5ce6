/*
 * Builds a CursorAnchorInfo for the input method from text state cached in its public fields, then
 * sends it. Callers fill textFieldValue, offsetMapping, layoutResult, textBounds and
 * decorationBounds and set the include flags. updateCursorAnchorInfo2 does nothing until the input
 * method is active for the view and all five are set. When it runs, it rebuilds one reused builder
 * from scratch: transform matrix, selection, optional insertion marker, composing character boxes,
 * editor bounds and line bounds. It then sends the result and clears dirty.
 */
package unnamed;

import android.graphics.Matrix;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.CursorAnchorInfo;
import android.view.inputmethod.InputMethodManager;

public final class CursorAnchorUpdater {

    public final LocalToScreenFunction textState;
    public final InputDelegate platform;
    public final Object lock;
    public final CursorAnchorInfo.Builder cursorInfoBuilder;
    /**
     * Raw transform values, reset and refilled on each update before being copied into
     * transformMatrix. Both the array and the Matrix are reused rather than reallocated.
     */
    public final float[] matrixValues;
    public final Matrix transformMatrix;
    /**
     * Cleared only after a send. An update stopped by the guard leaves it as it was.
     */
    public boolean dirty;
    public boolean includeEditorBounds;
    public boolean includeLineBounds;
    public boolean selectionChanged;
    public boolean showInsertionMarker;
    public boolean showComposing;
    public cs5 textFieldValue;
    public ty3 offsetMapping;
    public TextLayout layoutResult;
    public RectF2 textBounds;
    public RectF2 decorationBounds;

    public CursorAnchorUpdater(LocalToScreenFunction textState, InputDelegate platform) {
        this.textState = textState;
        this.platform = platform;
        lock = new Object();
        cursorInfoBuilder = new CursorAnchorInfo.Builder();
        matrixValues = Matrix4Utils.create();
        transformMatrix = new Matrix();
    }

    public final void updateCursorAnchorInfo2() {
        InputDelegate inputDelegate = this.platform;
        InputMethodManager imm = inputDelegate.getInputMethodManager();
        View view = (View) inputDelegate.view;
        if (imm.isActive(view) && this.textFieldValue != null && this.offsetMapping != null
                && this.layoutResult != null && this.textBounds != null && this.decorationBounds != null) {
            float[] matrix = this.matrixValues;
            Matrix4Utils.reset(matrix);

            // The matrix starts reset, so with no coordinates value or an invalid node it stays
            // untransformed before the offset below is applied.
            NativeSpatialNode spatialNode = (NativeSpatialNode) textState.node.coordinates.getValue();
            if (spatialNode != null) {
                if (!spatialNode.isValid()) {
                    spatialNode = null;
                }
                if (spatialNode != null) {
                    spatialNode.readTransform(matrix);
                }
            }

            RectF2 rect2 = this.decorationBounds;
            float l = -rect2.left;
            rect2 = this.decorationBounds;
            // Shifts by the negated left and top of decorationBounds: for bounds starting at (20,
            // 50), the matrix is translated by (-20, -50).
            Matrix4Utils.translate(matrix, l, -rect2.top);

            Matrix matrix22 = this.transformMatrix;
            MatrixUtils.setFrom(matrix22, matrix);

            cs5 v = this.textFieldValue;
            long textRange = v.b;
            ty3 offsetMapping1 = this.offsetMapping;
            TextLayout layoutResult1 = this.layoutResult;
            var paragraph = layoutResult1.paragraph;
            RectF2 bounds = this.textBounds;
            float boundsBottom = bounds.bottom;
            float boundsTop = bounds.top;
            RectF2 editorRect = this.decorationBounds;

            boolean includeInsertion = this.showInsertionMarker;
            boolean includeComposing = this.showComposing;
            boolean includeEditor = this.includeEditorBounds;
            boolean includeLines = this.includeLineBounds;

            CursorAnchorInfo.Builder positionRect = this.cursorInfoBuilder;
            // reset clears everything the previous update added, since the same builder is used on
            // every call.
            positionRect.reset();
            positionRect.setMatrix(matrix22);

            gt5 compositionRange = v.c;
            int selectionStart = gt5.e(textRange);
            positionRect.setSelectionRange(selectionStart, gt5.d(textRange));
            ResolvedDirection rtl = ResolvedDirection.Rtl;

            // A negative value from gt5.e skips the marker. The x is clamped between 0 and the
            // upper 32 bits of the packed layout size, then tested with the top and with the
            // bottom against textBounds.
            if (includeInsertion && selectionStart >= 0) {
                int n = offsetMapping1.j(selectionStart);
                RectF2 value = layoutResult1.cursorRect(n);
                int maxX = (int) (layoutResult1.size >> 32);
                float clampedX = BackoffUtils.clamp(value.left, 0.0f, maxX);
                boolean containsTop = MiscUtils2.contains(bounds, clampedX, value.top);
                boolean containsBottom = MiscUtils2.contains(bounds, clampedX, value.bottom);
                boolean isRtl = layoutResult1.getDirection(n) == rtl;
                int flags;
                // Bit 1 marks either end inside, bit 2 either end outside, and bit 4
                // right-to-left. A top inside and a bottom outside gives 1 | 2 = 3.
                if (containsTop || containsBottom) {
                    flags = 1;
                } else {
                    flags = 0;
                }
                if (!containsTop || !containsBottom) {
                    flags |= 2;
                }
                if (isRtl) {
                    flags |= 4;
                }
                positionRect.setInsertionMarkerLocation(clampedX, value.top, value.bottom, value.bottom, flags);
            }

            // Adds the composing text and its character bounds if requested by the client.
            if (includeComposing) {
                int start1;
                int end1;
                if (compositionRange != null) {
                    long tempTextRange = compositionRange.a;
                    start1 = gt5.e(tempTextRange);
                    end1 = gt5.d(tempTextRange);
                } else {
                    start1 = -1;
                    end1 = -1;
                }
                // No composition range gives -1 and -1, and an empty range fails start1 < end1, so
                // in neither case is composing text added.
                if (start1 >= 0 && start1 < end1) {
                    positionRect.setComposingText(start1, v.a.b.subSequence(start1, end1));
                    int n = offsetMapping1.j(start1);
                    int composeEnd = offsetMapping1.j(end1);
                    // Subtraction binds tighter than the shift, so the size is four floats per
                    // mapped offset: mapped offsets 3 to 6 give 12 floats, read as left, top,
                    // right, bottom.
                    float[] arr = new float[composeEnd - n << 2];
                    paragraph.fillBoundingBoxes(DeferredFactory.packRange(n, composeEnd), arr);
                    for (int offset = start1; offset < end1; ++offset) {
                        int index = offsetMapping1.j(offset);
                        // Each offset goes through offsetMapping.j again, and its box is read at
                        // four times its distance from the mapped start. A mapped index of 4 with
                        // a mapped start of 3 reads slots 4 to 7.
                        int b = index - n << 2;
                        float left = arr[b];
                        float top = arr[b + 1];
                        float right = arr[b + 2];
                        float bottom = arr[b + 3];
                        // The four comparisons set bit 1 only when the box overlaps textBounds.
                        // Bit 2 is added when either the top-left or the bottom-right corner falls
                        // outside.
                        int flags = (bounds.left < right ? 1 : 0)
                                & (left < bounds.right ? 1 : 0)
                                & (boundsTop < bottom ? 1 : 0)
                                & (top < boundsBottom ? 1 : 0);
                        if (!MiscUtils2.contains(bounds, left, top) ||
                                !MiscUtils2.contains(bounds, right, bottom)) {
                            flags |= 2;
                        }
                        if (layoutResult1.getDirection(index) == rtl) {
                            flags |= 4;
                        }
                        positionRect.addCharacterBounds(offset, left, top, right, bottom, flags);
                    }
                }
            }

            int sdkInt = Build.VERSION.SDK_INT;

            // Includes the editor bounds if requested by the client (API >= 33).
            if (sdkInt >= 33 && includeEditor) {
                CursorAnchorHelper.setEditorBounds(positionRect, editorRect);
            }

            // Adds the visible line bounds if requested by the client (API >= 34).
            if (sdkInt >= 34 && includeLines && !bounds.isEmpty()) {
                int firstLine = paragraph.getLineForVertical(boundsTop);
                int endLine = paragraph.getLineForVertical(boundsBottom);
                if (firstLine <= endLine) {
                    int currentLine = firstLine;
                    while (true) {
                        float left = layoutResult1.getLineLeft(currentLine);
                        float top = paragraph.getLineTop(currentLine);
                        float right = layoutResult1.getLineRight(currentLine);
                        float bottom = paragraph.getLineBottom(currentLine);
                        CursorInfoBuilder.addLineBounds(positionRect, left, top, right, bottom);
                        if (currentLine == endLine) {
                            break;
                        }
                        ++currentLine;
                    }
                }
            }

            // Sends the cursor anchor info to the input method.
            CursorAnchorInfo anchorInfo = positionRect.build();
            inputDelegate.getInputMethodManager().updateCursorAnchorInfo(view, anchorInfo);
            dirty = false;
        }
    }
}
