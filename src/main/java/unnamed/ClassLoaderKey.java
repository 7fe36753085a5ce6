/*
 * Wraps a class loader as a map key that compares by loader identity without keeping the loader
 * reachable. The hash is taken once at construction from the identity hash, so it stays fixed
 * after the loader is collected, while equals and toString read the weak reference on each call.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class ClassLoaderKey
{

    public final WeakReference loaderRef;
    public final int hash;

    public ClassLoaderKey(ClassLoader classloader)
    {
        loaderRef = new WeakReference(classloader);
        hash = System.identityHashCode(classloader);
    }

    @Override
    public final boolean equals(Object obj)
    {
        boolean flag;
        if(obj instanceof ClassLoaderKey)
        {
            // Compares the referents with ==, so two distinct key objects for the same loader
            // match.
            if(loaderRef.get() == ((ClassLoaderKey)obj).loaderRef.get())
                flag = true;
            else
                flag = false;
        } else
        {
            flag = false;
        }
        return flag;
    }

    @Override
    public final int hashCode()
    {
        return hash;
    }

    @Override
    public final String toString()
    {
        ClassLoader classloader = (ClassLoader)loaderRef.get();
        if(classloader != null)
        {
            String description = classloader.toString();
            if(description != null)
                return description;
        }
        // Reached when the loader was collected or its toString returned null.
        return "<null>";
    }
}
