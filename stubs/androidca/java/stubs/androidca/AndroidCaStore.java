/*
 * Stand-in for Android's system CA store (the "AndroidCAStore" KeyStore type) on the JVM hosts
 * (Robolectric tests and the start command), where only the JDK's key stores exist. It holds the
 * JDK's trusted CA certificates (the cacerts file), read-only, as Android's store holds the system
 * CAs. install() registers it as a security provider.
 */
package stubs.androidca;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.Security;
import java.security.cert.Certificate;
import java.util.Date;
import java.util.Enumeration;

/**
 * Backs the "AndroidCAStore" KeyStore type with the JDK's trusted certificates once install() has
 * added the provider: the Spi reads cacerts on load(), answers lookups from it, holds no keys or
 * chains and rejects every change.
 */
public final class AndroidCaStore {
    private AndroidCaStore() {
    }

    /** Registers the "AndroidCAStore" KeyStore type, once. */
    public static synchronized void install() {
        if (Security.getProvider("AndroidCAStoreStandIn") == null) {
            Security.addProvider(new CaProvider());
        }
    }

    static final class CaProvider extends Provider {
        CaProvider() {
            super("AndroidCAStoreStandIn", "1.0", "Android system CA store stand-in over the JDK cacerts");
            put("KeyStore.AndroidCAStore", Spi.class.getName());
        }
    }

    /** The JDK's cacerts as a read-only key store of trusted certificates. */
    public static final class Spi extends KeyStoreSpi {
        private KeyStore cas;

        @Override
        public void engineLoad(InputStream stream, char[] password) throws java.io.IOException {
            try {
                // Unlike Android's store, which holds the system CAs plus user-added ones under
                // aliases prefixed "system:" or "user:", this one holds only the JDK's cacerts
                // under the JDK's own aliases; the stream and password are ignored, and a missing
                // cacerts file leaves an empty store.
                cas = KeyStore.getInstance(KeyStore.getDefaultType());
                File cacerts = new File(System.getProperty("java.home"), "lib/security/cacerts");
                if (cacerts.isFile()) {
                    try (InputStream in = new FileInputStream(cacerts)) {
                        cas.load(in, null);
                    }
                } else {
                    cas.load(null, null);
                }
            } catch (java.security.GeneralSecurityException e) {
                throw new java.io.IOException(e);
            }
        }

        private KeyStore store() {
            if (cas == null) {
                throw new IllegalStateException("AndroidCAStore not loaded");
            }
            return cas;
        }

        @Override public Key engineGetKey(String alias, char[] password) { return null; }
        @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
        @Override public Certificate engineGetCertificate(String alias) {
            try { return store().getCertificate(alias); } catch (java.security.KeyStoreException e) { return null; }
        }
        @Override public Date engineGetCreationDate(String alias) {
            try { return store().getCreationDate(alias); } catch (java.security.KeyStoreException e) { return null; }
        }
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            throw new UnsupportedOperationException("AndroidCAStore is read-only");
        }
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) {
            throw new UnsupportedOperationException("AndroidCAStore is read-only");
        }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) {
            throw new UnsupportedOperationException("AndroidCAStore is read-only");
        }
        @Override public void engineDeleteEntry(String alias) {
            throw new UnsupportedOperationException("AndroidCAStore is read-only");
        }
        @Override public Enumeration<String> engineAliases() {
            try { return store().aliases(); } catch (java.security.KeyStoreException e) { throw new IllegalStateException(e); }
        }
        @Override public boolean engineContainsAlias(String alias) {
            try { return store().containsAlias(alias); } catch (java.security.KeyStoreException e) { return false; }
        }
        @Override public int engineSize() {
            try { return store().size(); } catch (java.security.KeyStoreException e) { return 0; }
        }
        @Override public boolean engineIsKeyEntry(String alias) { return false; }
        @Override public boolean engineIsCertificateEntry(String alias) { return engineContainsAlias(alias); }
        @Override public String engineGetCertificateAlias(Certificate cert) {
            try { return store().getCertificateAlias(cert); } catch (java.security.KeyStoreException e) { return null; }
        }
        @Override public void engineStore(OutputStream stream, char[] password) {
            throw new UnsupportedOperationException("AndroidCAStore is read-only");
        }
    }
}
