/*
 * Builds a CursorAnchorInfo from the selection, layout and bounds held in this object's public
 * fields, then hands it to the platform InputMethodManager for the stored view. Other code must
 * fill selection, textLayout, layout, insertionBounds and visibleBounds before
 * sendCursorAnchorInfo runs, and set the has* flags to choose which optional parts are included.
 * One builder, one matrix and one float array are reused across calls, so each call overwrites the
 * previous state. Nothing is sent while the manager reports the view inactive.
 */
package unnamed;

import android.graphics.Matrix;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.CursorAnchorInfo;
import android.view.inputmethod.InputMethodManager;

public final class CursorAnchorInfoUpdater {
    public final md host;
    public final DataTransportBackend inputMethod;
    public final Object lock = new Object();
    /**
     * Called with a wrapper around matrixValues on each send; it starts as
     * ValueCodec.floatArrayCodec2 and can be replaced.
     */
    public OneArgFunction matrixListener;
    public cs5 selection;
    public xs5 layout;
    public ty3 textLayout;
    public RectF2 insertionBounds;
    public RectF2 visibleBounds;
    public boolean monitoring;
    public boolean hasSelection;
    public boolean hasComposing;
    public boolean hasInsertion;
    public boolean hasVisibleBounds;
    /**
     * Cleared only after a CursorAnchorInfo has been sent; a call made while the view is inactive
     * leaves it unchanged.
     */
    public boolean updatePending;
    public final CursorAnchorInfo.Builder infoBuilder = new CursorAnchorInfo.Builder();
    public final float[] matrixValues;
    public final Matrix matrix;

    public CursorAnchorInfoUpdater(md host, DataTransportBackend inputMethod) {
        this.host = host;
        this.inputMethod = inputMethod;
        this.matrixListener = ValueCodec.floatArrayCodec2;
        this.matrixValues = Matrix4Utils.create();
        this.matrix = new Matrix();
    }

    public final void sendCursorAnchorInfo() {
        InputMethodManager imm = (InputMethodManager)((LazyValue)this.inputMethod.inputMethodManager).getValue();
        View view = (View)this.inputMethod.view;
        // When the view is not active, the method returns without building anything and without
        // clearing updatePending.
        if (imm.isActive(view)) {
            // The listener writes into matrixValues first, then host.p receives the same array,
            // and only then is the result copied into the reused android Matrix, so this order
            // sets the final transform.
            this.matrixListener.invoke(new Matrix4Utils(this.matrixValues));
            this.host.p(this.matrixValues);
            Matrix androidMatrix = this.matrix;
            MatrixUtils.setFrom(androidMatrix, this.matrixValues);
            cs5 localSelection = this.selection;
            // These getClass calls only throw a NullPointerException when a field is unset, so all
            // five state fields are required once the view is active.
            localSelection.getClass();
            long selectionRange = localSelection.b;
            ty3 localTextLayout = this.textLayout;
            localTextLayout.getClass();
            xs5 localLayout = this.layout;
            localLayout.getClass();
            jp3 localLayoutResult = localLayout.b;
            RectF2 localInsertionBounds = this.insertionBounds;
            localInsertionBounds.getClass();
            float textClip = localInsertionBounds.bottom;
            float textTop = localInsertionBounds.top;
            RectF2 localVisibleBounds = this.visibleBounds;
            localVisibleBounds.getClass();
            boolean localHasSelection = this.hasSelection;
            boolean localHasComposing = this.hasComposing;
            boolean localHasInsertion = this.hasInsertion;
            boolean localHasVisibleBounds = this.hasVisibleBounds;
            CursorAnchorInfo.Builder cursorInfoBuilder = this.infoBuilder;
            // The builder is shared between calls; reset drops the matrix, marker, composing text
            // and bounds added on the previous send.
            cursorInfoBuilder.reset();
            cursorInfoBuilder.setMatrix(androidMatrix);
            gt5 composition = localSelection.c;
            // The values from gt5.e and gt5.d on the packed selection long are passed as the
            // selection start and end.
            int selectionStart = gt5.e(selectionRange);
            cursorInfoBuilder.setSelectionRange(selectionStart, gt5.d(selectionRange));
            vt4 direction = vt4.Rtl;
            // A negative selection start skips the insertion marker entirely.
            if (localHasSelection && selectionStart >= 0) {
                int offset = localTextLayout.j(selectionStart);
                RectF2 bounds = localLayout.c(offset);
                // The marker's x is clamped into 0..(int)(layout.c >> 32), the upper 32 bits of
                // that long.
                float x = BackoffUtils.clamp(bounds.left, 0.0F, (int)(localLayout.c >> 32));
                boolean startContained = DeletedMarker.contains(localInsertionBounds, x, bounds.top);
                boolean endContained = DeletedMarker.contains(localInsertionBounds, x, bounds.bottom);
                boolean isRtl = localLayout.a(offset) == direction;
                int flags = 0;
                // Flags follow CursorAnchorInfo: 1 is FLAG_HAS_VISIBLE_REGION, set when the
                // marker's top or bottom point lies in insertionBounds; 2 is
                // FLAG_HAS_INVISIBLE_REGION, set when either point lies outside; 4 is FLAG_IS_RTL.
                // A marker with its top inside and its bottom outside gets 1|2 = 3.
                if (startContained || endContained) {
                    flags = 1;
                }

                if (!startContained || !endContained) {
                    flags = flags | 2;
                }

                if (isRtl) {
                    flags = flags | 4;
                }

                // bounds.bottom is passed both as the text baseline and as the marker bottom.
                cursorInfoBuilder.setInsertionMarkerLocation(x, bounds.top, bounds.bottom, bounds.bottom, flags);
            }

            if (localHasComposing) {
                int composeStart;
                int composeEnd;
                // Without a composition, both ends are -1, so the range check below fails and no
                // composing data is added.
                if (composition != null) {
                    long range = composition.a;
                    composeStart = gt5.e(range);
                    composeEnd = gt5.d(range);
                } else {
                    composeStart = -1;
                    composeEnd = -1;
                }

                if (composeStart >= 0 && composeStart < composeEnd) {
                    cursorInfoBuilder.setComposingText(composeStart, localSelection.a.b.subSequence(composeStart, composeEnd));
                    int startOffset = localTextLayout.j(composeStart);
                    int endOffset = localTextLayout.j(composeEnd);
                    // Four floats (left, top, right, bottom) per character.
                    float[] characterBounds = new float[(endOffset - startOffset << 2)];
                    localLayoutResult.a(RangePacker.pack(startOffset, endOffset), characterBounds);

                    for (int charIndex = composeStart; charIndex < composeEnd; ++charIndex) {
                        int charOffset = localTextLayout.j(charIndex);
                        // Example: with startOffset 3, the character at offset 4 reads indexes 4
                        // to 7.
                        int index = (charOffset - startOffset << 2);
                        float left = characterBounds[index];
                        float top = characterBounds[index + 1];
                        float right = characterBounds[index + 2];
                        float bottom = characterBounds[index + 3];
                        // Bit 1 is set only when the character's rectangle overlaps
                        // insertionBounds on both axes, built by AND-ing four 0/1 comparisons;
                        // rectangles that only touch at an edge get no bit.
                        int flags = (localInsertionBounds.left < right ? 1 : 0)
                                & (left < localInsertionBounds.right ? 1 : 0)
                                & (textTop < bottom ? 1 : 0)
                                & (top < textClip ? 1 : 0);
                        // Bit 2 marks a character whose top-left or bottom-right corner falls
                        // outside insertionBounds, so a partly visible character carries both 1
                        // and 2.
                        if (!DeletedMarker.contains(localInsertionBounds, left, top) || !DeletedMarker.contains(localInsertionBounds, right, bottom)) {
                            flags = flags | 2;
                        }

                        if (localLayout.a(charOffset) == direction) {
                            flags = flags | 4;
                        }

                        cursorInfoBuilder.addCharacterBounds(charIndex, left, top, right, bottom, flags);
                    }
                }
            }

            // setEditorBounds exists only from API 33, so older releases get no editor bounds.
            if (Build.VERSION.SDK_INT >= 33 && localHasInsertion) {
                CursorAnchorHelper.setEditorBounds(cursorInfoBuilder, localVisibleBounds);
            }

            // Visible line bounds need API 34 and a non-empty insertionBounds; the lines found at
            // its top and at its bottom bound the inclusive range that is added.
            if (Build.VERSION.SDK_INT >= 34 && localHasVisibleBounds && !localInsertionBounds.isEmpty()) {
                int startLine = localLayoutResult.e(textTop);
                int endLine = localLayoutResult.e(textClip);
                if (startLine <= endLine) {
                    int line = startLine;

                    while(true) {
                        CursorInfoBuilder.addVisibleLineBounds(cursorInfoBuilder, localLayout.d(line), localLayoutResult.f(line), localLayout.e(line), localLayoutResult.b(line));
                        // Checking before the increment adds endLine itself and then stops.
                        if (line == endLine) {
                            break;
                        }

                        ++line;
                    }
                }
            }

            CursorAnchorInfo info = cursorInfoBuilder.build();
            ((InputMethodManager)((LazyValue)this.inputMethod.inputMethodManager).getValue()).updateCursorAnchorInfo((View)this.inputMethod.view, info);
            this.updatePending = false;
        }
    }
}
