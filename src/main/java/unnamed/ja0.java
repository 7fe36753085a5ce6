/*
 * Captured type constructor wrapping one projection. Its single supertype comes from the
 * projection when the projection's variance is OUT_VARIANCE and from f().p() otherwise. It reports
 * a null declaration, the shared mh1.a parameter list and false from c(), and prints as
 * CapturedTypeConstructor(projection).
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public final class ja0 implements ia0 {

    public SupertypeCache typeSupertypes;
    public final d16 projection;

    public ja0(d16 projection) {
        this.projection = projection;
        // The result of projection.a() is discarded; the call is made only when the object is
        // constructed.
        projection.a();
    }

    @Override
    public final pe0 a() {
        return null;
    }

    @Override
    public final Collection b() {
        c13 type;
        // The list always has exactly one element: the projection's type for OUT_VARIANCE, or
        // f().p() for any other variance.
        if (d().a() == q86.OUT_VARIANCE) {
            type = d().b();
        } else {
            type = f().p();
        }
        return (Collection) CollectionSizeUtil.listOf(type);
    }

    @Override
    public final boolean c() {
        return false;
    }

    @Override
    public final d16 d() {
        return this.projection;
    }

    @Override
    public final q03 f() {
        // Reaches f() of the projection type's j0() result; b() relies on this for non-OUT
        // projections.
        q03 f = d().b().j0().f();
        return f;
    }

    @Override
    public final List getParameters() {
        return mh1.a;
    }

    @Override
    public final String toString() {
        return "CapturedTypeConstructor(" + d() + ')';
    }
}
