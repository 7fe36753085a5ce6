/*
 * Loads a BKS key store from a brand-specific asset file and wraps it in a socket factory, and
 * hands out one shared hostname verifier.
 */
package com.huawei.hms.framework.network.grs.h.g;

import android.content.Context;

import com.huawei.hms.framework.network.grs.GrsApp;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

import unnamed.BksKeyStore;
import unnamed.BksSocketFactory;
import unnamed.LenientHostnameVerifier;

public class a {
    /**
     * Created once when the class loads, so every caller of a() gets this same instance.
     */
    private static final HostnameVerifier a = new LenientHostnameVerifier((byte) 1);

    public static SSLSocketFactory a(Context context) {
        try {
            // The asset path is the brand prefix that GrsApp returns for "/" followed by
            // grs_sp.bks, and a missing asset shows up here as an IOException.
            String bksFile = GrsApp.getInstance().getBrand("/") + "grs_sp.bks";
            InputStream inputStream = context.getAssets().open(bksFile);
            BksKeyStore ksTrust = new BksKeyStore(inputStream);
            return new BksSocketFactory(ksTrust);
        } catch (IOException | NoSuchAlgorithmException | KeyManagementException e) {
            // Any failure while loading or setting up is rethrown as an AssertionError, so callers
            // never get null back.
            throw new AssertionError(e);
        }
    }

    public static HostnameVerifier a() {
        return a;
    }

}
