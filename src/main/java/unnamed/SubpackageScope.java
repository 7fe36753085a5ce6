/*
 * Lookup scope contract. It finds functions, classifiers and descriptors by simple name and lookup
 * site, lists subpackages filtered by kind and by name, and reports sets of known names. It also
 * exposes MultiPolicy.KIND_15 as a shared default constant.
 */
package unnamed;

import java.util.Collection;
import java.util.Set;

public interface SubpackageScope {
	MultiPolicy DEFAULT_LOCATION = MultiPolicy.KIND_15;

	Collection getContributedFunctions(SimpleName simpleName, LookupSite lookupLocation);

	Set getFunctionNames();

	Collection getSubpackages(KindFilter kindFilter, OneArgFunction nameFilter);

	Set getSubpackageNames();

	ClassifierEntry getContributedClassifier(SimpleName simpleName, LookupSite lookupLocation);

	Collection getContributedDescriptors(SimpleName simpleName, LookupSite lookupLocation);

	Set getClassifierNames();
}
