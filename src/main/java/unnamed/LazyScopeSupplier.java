/*
 * Computes one of three values for a d53 owner, chosen by kind. Case 0 collects the package
 * fragments that match owner.d into a new list, and case 1 returns zy2.k over the same provider
 * and name. Any other kind builds a yk3 scope, or returns xk3.b when the owner's flag property is
 * true.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class LazyScopeSupplier implements NoArgAction {
    public final byte kind;
    public final d53 owner;

    public LazyScopeSupplier(d53 owner, byte id){
        kind = id;
        this.owner = owner;
    }

    @Override
    public final Object invoke(){
        switch (kind){
            case 0: {
                final d53 thiz = owner;
                go3 module = thiz.c;
                // In cases 0 and 1, G0 runs on the module before its k value is read.
                module.G0();
                ml0 fragments = (ml0) module.k.getValue();
                yx1 fqNameToMatch = thiz.d;

                ArrayList packageFragments = new ArrayList<>();
                fragments.b(fqNameToMatch, packageFragments);

                return packageFragments;
            }
            case 1: {
                final d53 thiz = owner;
                go3 module = thiz.c;
                module.G0();

                return zy2.k((ml0) module.k.getValue(), thiz.d);
            }
            default: {
                final d53 thiz = owner;
                bc3 emptyFlag = thiz.f;
                jv2[] properties = d53.h;
                // Reads the flag held in property slot 1; when it is true, the scope is xk3.b and
                // slot 0 is never read.
                boolean isEmpty = (Boolean) ei0.m(emptyFlag, properties[1]);
                yx1 fqNameToMatch = thiz.d;
                go3 module = thiz.c;
                yk3 scope;
                if (isEmpty) {
                    scope = xk3.b;
                } else {
                    Iterable names = (Iterable) (List) ei0.m(thiz.e, properties[0]);
                    // Sized through collectionSizeOrDefault, with 10 passed as the default; then
                    // each item's I() result is added in iteration order.
                    ArrayList packageFragments = new ArrayList<>(RouteUtils.collectionSizeOrDefault(10, names));
                    for (t44 item : (Iterable<t44>) names) {
                        packageFragments.add(item.I());
                    }
                    // The collected list is combined with a yk5 built from the module and name,
                    // and the result becomes a scope whose label joins the name and the module
                    // name with no separator.
                    ArrayList packageFragments2 = ug0.W(packageFragments, new yk5(module, fqNameToMatch));
                    String scopeName = "package view scope for " + fqNameToMatch + "" + module.getName();
                    scope = kv0.K(scopeName, packageFragments2);
                }
                return scope;
            }
        }
    }
}
