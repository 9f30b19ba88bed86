/*
 * Forwards WebView events to a single Listener. setListener enables JavaScript and installs a
 * WebViewClient that passes on page start, finish and error. It also installs a DownloadListener
 * that passes on download requests. Nothing is forwarded until setListener has been called, and
 * each later call replaces both handlers with new ones bound to the new listener.
 */
package com.obdavex.youli.platform.service;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** A WebView that tells its Listener when a page starts, finishes or fails, and of downloads. */
public class AdvancedWebView extends WebView {
    public interface Listener {
        void onPageStarted(String url, Bitmap favicon);

        void onPageFinished(String url);

        void onPageError(int errorCode, String description, String failingUrl);

        void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength,
                                 String contentDisposition, String userAgent);

        void onExternalPageRequest(String url);
    }

    public AdvancedWebView(Context context) {
        super(context);
    }

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The listener is called from every callback without a null check, so it must not be null.
     */
    public void setListener(Activity activity, final Listener listener) {
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                listener.onPageStarted(url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                listener.onPageFinished(url);
            }

            // Uses the callback form that takes an integer error code and a failing URL, which map
            // one-to-one onto onPageError.
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                listener.onPageError(errorCode, description, failingUrl);
            }
        });
        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                        long contentLength) {
                // The platform's DownloadListener supplies no file name, so suggestedFilename is
                // always null. The remaining arguments are reordered to the Listener's order: mime
                // type and length come before disposition and user agent.
                listener.onDownloadRequested(url, null, mimetype, contentLength, contentDisposition, userAgent);
            }
        });
    }
}
