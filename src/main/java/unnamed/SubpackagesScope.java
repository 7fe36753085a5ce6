/*
 * Scope that answers only subpackage queries for package fqName within module. getSubpackages asks
 * the module for subpackages matching the name filter and turns each accepted name into a package
 * view. Only views that have fragments are returned. getSubpackageNames always reports an empty
 * set. Lookups not overridden here are inherited from ScopeBase.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

/**
 * Область видимости, перечисляющая подпакеты пакета {@code fqName} в модуле.
 */
public final class SubpackagesScope extends ScopeBase {
    public final ModuleNode module;
    public final ClassIdentity fqName;

    public SubpackagesScope(ModuleNode moduleDescriptor, ClassIdentity classIdentity) {
        this.module = moduleDescriptor;
        this.fqName = classIdentity;
    }

    @Override
    public final Collection getSubpackages(KindFilter kindFilter, OneArgFunction nameFilter) {
        // Answers only when the kind filter accepts packages. For the root package, it also
        // requires that ROOT is not in the filter's excludes; otherwise it returns an empty list.
        if (kindFilter.acceptsKind(KindFilter.packagesMask) &&
            (!fqName.fqName.isRoot() || !kindFilter.excludes.contains(ExcludedPackages.ROOT))) {
            
            Collection<ClassIdentity> subPackages = module.getSubPackagesOf(fqName, nameFilter);
            ArrayList<PackageView> results = new ArrayList<>(subPackages.size());
            
            for (ClassIdentity identity : subPackages) {
                SimpleName shortName = identity.fqName.shortName();
                
                // The name filter is applied again to each short name, even though the module
                // query already received it.
                if (((Boolean)nameFilter.invoke(shortName)).booleanValue()) {
                    PackageView packageView = null;
                    // Special names never produce a view, so they are skipped.
                    if (!shortName.isSpecial) {
                        PackageView view = module.getPackage(fqName.child(shortName));
                        // Views whose fragments are empty are dropped, so only packages with
                        // content are listed.
                        if (!(Boolean) StringEncoder.isEmpty(view.fragments, PackageView.PROPERTIES[1])) {
                            packageView = view;
                        }
                    }
                    if (packageView != null) {
                        results.add(packageView);
                    }
                }
            }
            
            return results;
        }
        
        return ReadOnlyEmptyList.INSTANCE;
    }

    @Override
    public final Set getSubpackageNames() {
        return ReadOnlyEmptySet.INSTANCE;
    }

    @Override
    public final String toString() {
        // Text form of the scope naming both the package and the module, as in "subpackages of
        // <fqName> from <module>".
        return "subpackages of " + fqName + " from " + module;
    }
}
