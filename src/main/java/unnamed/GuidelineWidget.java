package unnamed;

public final class GuidelineWidget extends no0 {
    /**
     * -1 means unset. b uses begin first, then end, then specificRatio.
     */
    public int begin = -1;
    public int end   = -1;
    public float specificRatio   = -1.0F;
    public un0 location ;
    public int axis = 0;
    /**
     * Set by setResolvedPosition and cleared by b once the pinned value has been used. A and B
     * both report it.
     */
    public boolean active;

    public GuidelineWidget() {
        location = J;
        R.clear();
        R.add( location );
        int length = Q.length;

        for(int index = 0; index < length; ++index) {
            Q[index] = location;
        }
    }

    @Override
    public final boolean A() {
        return active;
    }

    @Override
    public final boolean B() {
        return active;
    }

    @Override
    public final void Q(f83 system, boolean optimize) {
        // Does nothing without T.
        if (T == null) {
            return;
        }
        un0 target = this.location;
        int target2 = f83.n( target );
        // Axis 1 stores the solved value in Y and zeroes Z; any other axis does the reverse.
        if (axis == 1) {
            Y = target2;
            Z = 0;
            L( T.k() );
            O( (byte)0 );
        } else {
            Y = 0;
            Z = target2;
            O( T.q() );
            L( (byte)0 );
        }
    }

    public final void setResolvedPosition(int value) {
        this.location.l( value );
        active = true;
    }

    public final void setOrientation(int orientation) {
        // Does nothing when the orientation is unchanged; otherwise the anchor is swapped and R
        // and Q are rebuilt around it.
        if (axis != orientation) {
            axis = orientation;
            R.clear();

            location = axis == 1 ? I : J;

            R.add( location );

            int length = Q.length;
            for(int indexTargets = 0; indexTargets < length; ++indexTargets) {
                Q[indexTargets] = location;
            }
        }

    }

    @Override
    public final void b(f83 linearSystem, boolean optimizedMode) {
        if (T != null) {
            un0 left = T.i( (int)2 );
            un0 right = T.i( (int)4 );
            boolean parentRightSolid = true;
            // parentRightSolid stays true. The solid check reads T.p0[0] for axis 1 and T.p0[1]
            // for axis 0.
            boolean parentLeftSolid = T != null && T.p0[0] == 2;
            un0 parentTop = left;
            un0 parentBottom = right;
            boolean parentBottomSolid = parentLeftSolid;
            // Axis 0 uses anchors 3 and 5 of T; any other axis keeps anchors 2 and 4.
            if (axis == 0) {
                parentTop = T.i( (int)3 );
                parentBottom = T.i( (int)5 );
                no0 parent = T;
                parentLeftSolid = parentRightSolid;
                if (parent == null || parent.p0[1] != 2) {
                    parentLeftSolid = false;
                }
                parentBottomSolid = parentLeftSolid;
            }

            // The pinned value from setResolvedPosition is fixed with d, and the bound constraints
            // are added only when the parent check passed.
            if (this.active && location.c) {
                we5 variableLocation = linearSystem.k( location );
                int value = location.d();
                linearSystem.d( variableLocation, value );
                if (begin != -1) {
                    if (parentBottomSolid) {
                        linearSystem.f( linearSystem.k( parentBottom ), variableLocation, 0, 5 );
                    }
                } else if (end != -1 && parentBottomSolid) {
                    we5 ownedResult = linearSystem.k( parentBottom );
                    linearSystem.f( variableLocation, linearSystem.k( parentTop ), 0, 5 );
                    linearSystem.f( ownedResult, variableLocation, 0, 5 );
                }

                // Clearing active means the pinned value applies to this call only.
                this.active = false;
            } else if (begin != -1) {
                we5 guideVariable = linearSystem.k( location );
                we5 ownedResult = linearSystem.k( parentTop );
                linearSystem.e( guideVariable, ownedResult, begin, 8 );
                if (parentBottomSolid) {
                    linearSystem.f( linearSystem.k( parentBottom ), guideVariable, 0, 5 );
                }
            } else if (end != -1) {
                we5 guideVariable = linearSystem.k( location );
                we5 ownedResult = linearSystem.k( parentBottom );
                // end is negated, so end = 20 gives offset -20 from the parent bottom anchor.
                linearSystem.e( guideVariable, ownedResult, -end, 8 );
                if (parentBottomSolid) {
                    linearSystem.f( guideVariable, linearSystem.k( parentTop ), 0, 5 );
                    linearSystem.f( ownedResult, guideVariable, 0, 5 );
                }
            } else if (specificRatio != -1.0F) {
                we5 guideVariable = linearSystem.k( location );
                we5 bottomVariable = linearSystem.k( parentBottom );
                float ratio = specificRatio;
                cq row = linearSystem.l();
                // The row gets coefficient -1 on the guideline variable and specificRatio on the
                // parent bottom variable, e.g. -1 and 0.5.
                row.d.g( guideVariable, -1.0F );
                row.d.g( bottomVariable, ratio );
                linearSystem.c( row );
            }

        }
    }

    @Override
    public final boolean c() {
        return true;
    }

    @Override
    public final un0 i(int anchorType) {
        boolean isOrientationHorizontal = true;
        // Cases 1 and 3 return location only for axis 1, and cases 2 and 4 only for axis 0. Case 0
        // and any other value return null.
        switch (rt0.x( anchorType )) {
            case 0 -> {
                return null;
            }
            case 1 -> isOrientationHorizontal = axis == 1;
            case 2, 4 -> isOrientationHorizontal = axis == 0;
            case 3 -> isOrientationHorizontal = axis == 1;
            default -> {
                return null;
            }
        }

        return isOrientationHorizontal ? location : null;
    }
}
