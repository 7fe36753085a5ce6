/*
 * A group node in a vector drawing tree: it holds child groups and paths and turns its pivot,
 * scale, rotation and translation into mLocalMatrix. The copy constructor copies a whole subtree,
 * putting each named group and path into the NameRegistry it is given. State queries and updates
 * are passed down to the children, and each transform setter rebuilds the local matrix only when
 * its value actually changes.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Paint;

import java.util.ArrayList;

public final class VectorGroup extends VectorNode {
    public final ArrayList mChildren;
    public String mGroupName;
    public final Matrix mLocalMatrix;
    public float mPivotX;
    public float mPivotY;
    public float mRotate;
    public float mScaleX;
    public float mScaleY;
    public final Matrix mStackedMatrix;
    public float mTranslateX;
    public float mTranslateY;

    /**
     * Identity transform: scales of 1, pivot, rotation and translation of 0, no name.
     */
    public VectorGroup() {
        this.mStackedMatrix = new Matrix();
        this.mChildren = new ArrayList();
        this.mRotate = 0.0f;
        this.mPivotX = 0.0f;
        this.mPivotY = 0.0f;
        this.mScaleX = 1.0f;
        this.mScaleY = 1.0f;
        this.mTranslateX = 0.0f;
        this.mTranslateY = 0.0f;
        this.mLocalMatrix = new Matrix();
        this.mGroupName = null;
    }

    /**
     * Starts from the defaults, then copies the transform values and the source's local matrix as
     * it stands rather than rebuilding it, so the copy keeps whatever matrix the source held.
     */
    public VectorGroup(VectorGroup copy, NameRegistry targetsMap) {
        this.mStackedMatrix = new Matrix();
        this.mChildren = new ArrayList();
        this.mRotate = 0.0f;
        this.mPivotX = 0.0f;
        this.mPivotY = 0.0f;
        this.mScaleX = 1.0f;
        this.mScaleY = 1.0f;
        this.mTranslateX = 0.0f;
        this.mTranslateY = 0.0f;
        this.mLocalMatrix = new Matrix();
        this.mGroupName = null;
        this.mRotate = copy.mRotate;
        this.mPivotX = copy.mPivotX;
        this.mPivotY = copy.mPivotY;
        this.mScaleX = copy.mScaleX;
        this.mScaleY = copy.mScaleY;
        this.mTranslateX = copy.mTranslateX;
        this.mTranslateY = copy.mTranslateY;
        this.mGroupName = copy.mGroupName;
        // Unnamed groups are not put into the registry.
        if (this.mGroupName != null) {
            targetsMap.put(this.mGroupName, this);
        }
        this.mLocalMatrix.set(copy.mLocalMatrix);
        ArrayList children = copy.mChildren;
        for (int i = 0; i < children.size(); i++) {
            Object copyChild = children.get(i);
            if (copyChild instanceof VectorGroup) {
                // The recursion passes the same registry down, so names from the whole subtree
                // collect in one map.
                this.mChildren.add(new VectorGroup((VectorGroup) copyChild, targetsMap));
            } else {
                VectorPathBase pathCopy;
                if (copyChild instanceof VectorPath) {
                    VectorPath source = (VectorPath) copyChild;
                    VectorPath fullPath = new VectorPath(source);
                    pathCopy = fullPath;
                    // Reset to the defaults, then take over the source's attributes
                    fullPath.mStrokeWidth = 0.0f;
                    fullPath.mStrokeAlpha = 1.0f;
                    fullPath.mFillAlpha = 1.0f;
                    fullPath.mTrimPathStart = 0.0f;
                    fullPath.mTrimPathEnd = 1.0f;
                    fullPath.mTrimPathOffset = 0.0f;
                    fullPath.mStrokeLineCap = Paint.Cap.BUTT;
                    fullPath.mStrokeLineJoin = Paint.Join.MITER;
                    fullPath.mStrokeMiterlimit = 4.0f;
                    // Each default above is overwritten from the source, so every one of these
                    // attributes ends equal to the source's; the stroke and fill colours have no
                    // reset step.
                    fullPath.mStrokeColor = source.mStrokeColor;
                    fullPath.mStrokeWidth = source.mStrokeWidth;
                    fullPath.mStrokeAlpha = source.mStrokeAlpha;
                    fullPath.mFillColor = source.mFillColor;
                    pathCopy.mFillRule = source.mFillRule;
                    fullPath.mFillAlpha = source.mFillAlpha;
                    fullPath.mTrimPathStart = source.mTrimPathStart;
                    fullPath.mTrimPathEnd = source.mTrimPathEnd;
                    fullPath.mTrimPathOffset = source.mTrimPathOffset;
                    fullPath.mStrokeLineCap = source.mStrokeLineCap;
                    fullPath.mStrokeLineJoin = source.mStrokeLineJoin;
                    fullPath.mStrokeMiterlimit = source.mStrokeMiterlimit;
                } else if (copyChild instanceof VectorClipPath) {
                    pathCopy = new VectorClipPath((VectorClipPath) copyChild);
                } else {
                    // Any child that is not a VectorGroup, VectorPath or VectorClipPath stops the
                    // copy; throw null raises NullPointerException if the preceding call returns.
                    d.o("Unknown object in the tree!");
                    throw null;
                }
                this.mChildren.add(pathCopy);
                // Paths are registered only when mPathName is non-null, after they have been added
                // to mChildren.
                String str = pathCopy.mPathName;
                if (str != null) {
                    targetsMap.put(str, pathCopy);
                }
            }
        }
    }

    @Override
    public boolean isStateful() {
        for (int i = 0; i < this.mChildren.size(); i++) {
            if (((VectorNode) this.mChildren.get(i)).isStateful()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setState(int[] stateSet) {
        boolean changed = false;
        for (int i = 0; i < this.mChildren.size(); i++) {
            // |= instead of || makes every child receive the state even after one has reported a
            // change; the result is true if any child changed.
            changed |= ((VectorNode) this.mChildren.get(i)).setState(stateSet);
        }
        return changed;
    }

    /**
     * Post-concatenation applies the steps in order: pivot to origin, scale, rotate about the
     * origin, then back by pivot plus translation. With pivot (10,0), scale 2 and no rotation or
     * translation, point (11,0) maps to (12,0).
     */
    public final void updateLocalMatrix() {
        this.mLocalMatrix.reset();
        this.mLocalMatrix.postTranslate(-this.mPivotX, -this.mPivotY);
        this.mLocalMatrix.postScale(this.mScaleX, this.mScaleY);
        this.mLocalMatrix.postRotate(this.mRotate, 0.0f, 0.0f);
        this.mLocalMatrix.postTranslate(this.mTranslateX + this.mPivotX, this.mTranslateY + this.mPivotY);
    }

    public String getGroupName() {
        return this.mGroupName;
    }

    /**
     * Returns the live matrix, not a copy, so changes a caller makes alter this group's transform
     * until the next rebuild.
     */
    public Matrix getLocalMatrix() {
        return this.mLocalMatrix;
    }

    public float getPivotX() {
        return this.mPivotX;
    }

    public float getPivotY() {
        return this.mPivotY;
    }

    public float getRotation() {
        return this.mRotate;
    }

    public float getScaleX() {
        return this.mScaleX;
    }

    public float getScaleY() {
        return this.mScaleY;
    }

    public float getTranslateX() {
        return this.mTranslateX;
    }

    public float getTranslateY() {
        return this.mTranslateY;
    }

    /**
     * An equal value skips the rebuild; NaN never equals the stored value, so it always triggers
     * one.
     */
    public void setPivotX(float pivotX) {
        if (pivotX != this.mPivotX) {
            this.mPivotX = pivotX;
            updateLocalMatrix();
        }
    }

    public void setPivotY(float pivotY) {
        if (pivotY != this.mPivotY) {
            this.mPivotY = pivotY;
            updateLocalMatrix();
        }
    }

    public void setRotation(float rotation) {
        if (rotation != this.mRotate) {
            this.mRotate = rotation;
            updateLocalMatrix();
        }
    }

    public void setScaleX(float scaleX) {
        if (scaleX != this.mScaleX) {
            this.mScaleX = scaleX;
            updateLocalMatrix();
        }
    }

    public void setScaleY(float scaleY) {
        if (scaleY != this.mScaleY) {
            this.mScaleY = scaleY;
            updateLocalMatrix();
        }
    }

    public void setTranslateX(float translateX) {
        if (translateX != this.mTranslateX) {
            this.mTranslateX = translateX;
            updateLocalMatrix();
        }
    }

    public void setTranslateY(float translateY) {
        if (translateY != this.mTranslateY) {
            this.mTranslateY = translateY;
            updateLocalMatrix();
        }
    }
}
