/*
 * Finds the trusted certificate that issued and signed a given certificate by calling a lookup
 * method reflectively on an X509 trust manager and taking the TrustAnchor it returns. Two indexes
 * are equal when both the trust manager and the method are equal, and the hash and text form are
 * built from that same pair.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.cert.TrustAnchor;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

public final class CustomTrustRootIndex implements TrustRootIndex {
    public final X509TrustManager trustManager;
    public final Method findMethod;

    public CustomTrustRootIndex(X509TrustManager trustManager, Method findMethod) {
        this.trustManager = trustManager;
        this.findMethod = findMethod;
    }

    @Override
    public final X509Certificate findByIssuerAndSignature(X509Certificate cert) {
        try {
            // The certificate is the only argument, and the result is cast to TrustAnchor. A null
            // result stops at the getClass check.
            Object invoke = this.findMethod.invoke(this.trustManager, cert);
            invoke.getClass();
            return ((TrustAnchor) invoke).getTrustedCert();
        } catch (IllegalAccessException e) {
            // Lack of access to the method is treated as a broken setup. An exception thrown
            // inside the lookup instead counts as no match and returns null.
            throw new AssertionError("unable to get issues and signature", e);
        } catch (InvocationTargetException e2) {
            return null;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other instanceof CustomTrustRootIndex) {
                CustomTrustRootIndex customTrustRootIndex = (CustomTrustRootIndex) other;
                if (this.trustManager.equals(customTrustRootIndex.trustManager) && this.findMethod.equals(customTrustRootIndex.findMethod)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Trust manager hash times 31 plus method hash. For example, 2 and 5 give 67.
        return this.findMethod.hashCode() + (this.trustManager.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "CustomTrustRootIndex(trustManager=" + this.trustManager + ", findByIssuerAndSignatureMethod=" + this.findMethod + ")";
    }
}
