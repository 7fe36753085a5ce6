/*
 * MemberScope that contains nothing. Every name set is empty, classifier and variable lookups
 * return null, and function lookups return an empty list, whatever the name. INSTANCE is the
 * shared instance.
 */
package unnamed;

import java.util.Collection;
import java.util.Set;

public final class EmptyMemberScope implements MemberScope {
    public static final EmptyMemberScope INSTANCE = new EmptyMemberScope();

    @Override
    public final Set getFunctionNames() {
        return EmptySet.INSTANCE;
    }

    @Override
    public final ClassifierDescriptor getContributedClassifier(SimpleName name) {
        return null;
    }

    @Override
    public final Collection getContributedFunctions(SimpleName name) {
        return EmptyList.INSTANCE;
    }

    @Override
    public final VariableDescriptor getContributedVariables(SimpleName name) {
        return null;
    }

    @Override
    public final Set getClassifierNames() {
        return EmptySet.INSTANCE;
    }

    @Override
    public final Set getVariableNames() {
        return EmptySet.INSTANCE;
    }
}
