/*
 * Reflection wrapper for a Java class shown as a file class, whose identity is just that class and
 * whose package data is held in a lazy value. Function and descriptor lookups go through the scope
 * of that PackageData. Local properties are deserialized from its metadata triple of string
 * resolver, package proto and version info. The resolved class falls back to the wrapped class
 * when there is no facade class.
 */
package unnamed;

import java.util.Collection;
import java.util.Objects;

public final class ReflectiveClass extends ut2 {

    public final Class jClass;
    public final LazyValue data;

    public ReflectiveClass(Class jClass) {
        this.jClass = jClass;
        DataProvider callback = new DataProvider(this, (byte) 0);
        // Package data goes into a lazy value built in PUBLICATION mode from a DataProvider bound
        // to this instance.
        LazyValue lazy = ConsentChecker.createLazy(ThreadSafetyMode.PUBLICATION, callback);
        this.data = lazy;
    }

    /**
     * Equality and hashCode depend only on jClass, so two wrappers of the same class are equal
     * whatever state their lazy data is in.
     */
    @Override
    public final boolean equals(Object other) {
        boolean valueOf = false;
        if (other instanceof ReflectiveClass) {
            Class jClass2 = ((ReflectiveClass) other).jClass;
            Class jClass1 = this.jClass;
            if (jClass1.equals(jClass2)) {
                valueOf = true;
            }
        }
        return valueOf;
    }

    @Override
    public final Class getJavaClass() {
        return this.jClass;
    }

    @Override
    public final int hashCode() {
        return this.jClass.hashCode();
    }

    @Override
    public final Collection getConstructors() {
        // Returns the static mh1.a for every instance, whatever the wrapped class.
        return mh1.a;
    }

    @Override
    public final Collection getMembers(SimpleName name) {
        PackageData packageData = (PackageData) this.data.getValue();
        CachedValue scopeValue = packageData.scope;
        DelegatedProperty[] properties = PackageData.delegatedProperties;
        DelegatedProperty property = properties[1];
        Object invoke = scopeValue.invoke();
        // Functions with the given name come from the package scope, looked up with the reflection
        // lookup source.
        return ((SubpackageScope) invoke).getContributedFunctions(name, LookupSource.FROM_REFLECTION);
    }

    @Override
    public final PropertyInfo getLocalProperty(int i) {
        ValueTriple value = (ValueTriple) ((PackageData) this.data.getValue()).metadata.getValue();
        // With no metadata, or no local-variable extension entry at index i, the method returns
        // null.
        if (value != null) {
            StringResolver resolver = (StringResolver) value.first;
            PackageProto packageProto = (PackageProto) value.second;
            VersionInfo version = (VersionInfo) value.third;
            ProtoExtension extension = ProtoExtensions.localVariable;
            PropertyProto proto = (PropertyProto) CoordinateFormatter.getIndexedExtension(packageProto, extension, i);
            if (proto != null) {
                // The proto's type table must be non-null; requireNonNull throws
                // NullPointerException before any deserialization.
                DebugLogger reporter = new DebugLogger(Objects.requireNonNull(packageProto.typeTable));
                LoadPropertyFunction propertyLoader = LoadPropertyFunction.LOAD_PROPERTY;
                return (PropertyInfo) DescriptorUtil.deserialize(this.jClass, proto, resolver, reporter, version, propertyLoader);
            }
        }
        return null;
    }

    @Override
    public final Class getResolvedClass() {
        PackageData packageData = (PackageData) this.data.getValue();
        Class cls = (Class) packageData.facadeClass.getValue();
        // A null facade class value falls back to the wrapped class.
        return cls == null ? this.jClass : cls;
    }

    @Override
    public final Collection getStaticMembers(SimpleName name) {
        PackageData packageData = (PackageData) this.data.getValue();
        CachedValue scopeValue = packageData.scope;
        DelegatedProperty[] properties = PackageData.delegatedProperties;
        DelegatedProperty property = properties[1];
        Object invoke = scopeValue.invoke();
        // Same scope lookup as getMembers, but returning all contributed descriptors with that
        // name.
        return ((SubpackageScope) invoke).getContributedDescriptors(name, LookupSource.FROM_REFLECTION);
    }

    @Override
    public final String toString() {
        // Yields "file class " followed by the name ClassNameInfo gives for the wrapped class.
        return "file class " + ClassNameInfo.of(this.jClass).asString();
    }
}
