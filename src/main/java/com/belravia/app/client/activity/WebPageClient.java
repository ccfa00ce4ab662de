/*
 * Web view client for WebPage. A load error swaps the web view for the page's error view and shows
 * a toast, a certificate error cancels the load, and every link is loaded in the same web view.
 */
package com.belravia.app.client.activity;

import android.annotation.TargetApi;
import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belravia.app.client.R;
import com.belravia.app.client.util.Color;
import com.belravia.app.client.util.ToastUtil;

class WebPageClient extends WebViewClient {

    final WebPage owner;

    WebPageClient(WebPage page) {
        owner = page;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
            String failingUrl) {
        owner.errorView.setVisibility(View.VISIBLE);
        owner.webView.setVisibility(View.GONE);
        ToastUtil.showToastRes(R.string.page_connect_error, Color.red);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.FROYO)
    public void onReceivedSslError(WebView view, SslErrorHandler handler,
            SslError error) {
        try {
            // Pages with an invalid certificate are not loaded
            handler.cancel();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        owner.webView.loadUrl(url);
        // Returning true tells the web view the app has handled the URL, after the loadUrl call
        // above has already started loading it.
        return true;
    }
}
