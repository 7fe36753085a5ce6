package stubs.androidcastore;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.util.Date;
import java.util.Enumeration;

/**
 * Stand-in for Android's "AndroidCAStore" KeyStore (the device's trusted CA certificates), which a
 * JVM host such as Robolectric lacks. It serves the same KeyStore type holding the JDK's trusted
 * certificates (lib/security/cacerts), read-only like the device store. The build registers it
 * through stubs/androidcastore/java.security (surefire's argLine).
 */
public final class AndroidCAStoreProvider extends Provider {

    public AndroidCAStoreProvider() {
        super("AndroidCAStoreStandIn", "1.0", "AndroidCAStore KeyStore over the JDK's trusted certificates");
        put("KeyStore.AndroidCAStore", CaStore.class.getName());
    }

    /** The KeyStore implementation: the JDK's cacerts, loaded whatever stream load() is given. */
    public static final class CaStore extends KeyStoreSpi {
        private KeyStore store;

        @Override
        public void engineLoad(InputStream stream, char[] password) throws IOException, NoSuchAlgorithmException, CertificateException {
            try {
                store = KeyStore.getInstance(KeyStore.getDefaultType());
            } catch (KeyStoreException e) {
                throw new IOException(e);
            }
            File cacerts = new File(System.getProperty("java.home"), "lib/security/cacerts");
            try (InputStream in = new FileInputStream(cacerts)) {
                store.load(in, null);
            }
        }

        @Override
        public Key engineGetKey(String alias, char[] password) throws NoSuchAlgorithmException, UnrecoverableKeyException {
            try {
                return store.getKey(alias, password);
            } catch (KeyStoreException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            return call(() -> store.getCertificateChain(alias));
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            return call(() -> store.getCertificate(alias));
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            return call(() -> store.getCreationDate(alias));
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) throws KeyStoreException {
            throw new KeyStoreException("AndroidCAStore is read-only");
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws KeyStoreException {
            throw new KeyStoreException("AndroidCAStore is read-only");
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) throws KeyStoreException {
            throw new KeyStoreException("AndroidCAStore is read-only");
        }

        @Override
        public void engineDeleteEntry(String alias) throws KeyStoreException {
            throw new KeyStoreException("AndroidCAStore is read-only");
        }

        @Override
        public Enumeration<String> engineAliases() {
            return call(() -> store.aliases());
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return call(() -> store.containsAlias(alias));
        }

        @Override
        public int engineSize() {
            return call(() -> store.size());
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            return call(() -> store.isKeyEntry(alias));
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return call(() -> store.isCertificateEntry(alias));
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return call(() -> store.getCertificateAlias(cert));
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) throws IOException {
            throw new IOException("AndroidCAStore is read-only");
        }

        private interface StoreCall<T> {
            T run() throws KeyStoreException;
        }

        private static <T> T call(StoreCall<T> c) {
            try {
                return c.run();
            } catch (KeyStoreException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
