/*
 * Bridge object that PageViewHuoDong registers with its web view so page scripts can call
 * activateSession and openWindow. Bridge calls arrive off the UI thread, so openWindow is posted
 * to the main handler; activateSession goes straight to the page, which posts its own UI work.
 */
package com.belravia.app.client.activity;

import android.webkit.JavascriptInterface;

import com.belravia.app.client.TheApp;

class JSObject {

    final PageViewHuoDong page;

    JSObject(PageViewHuoDong page) {
        this.page = page;
    }

    @Override
    @JavascriptInterface
    public String toString() {
        return "ykxJsBridge";
    }

    @JavascriptInterface
    public void activateSession() {
        page.activateSession();
    }

    @JavascriptInterface
    public void openWindow(String winType, String param) {
        TheApp.mainHandler.post(new OpenWindowRunnable(this, winType, param));
    }

}
