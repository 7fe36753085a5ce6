/*
 * Sends every SSL error straight to WebViewClient's default handling, which cancels the load, and
 * adds nothing else.
 */
package unnamed;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class SslErrorBypassClient extends WebViewClient {
    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
    }
}
