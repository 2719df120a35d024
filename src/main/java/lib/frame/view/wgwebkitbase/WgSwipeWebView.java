/*
 * Wraps a WebView it builds itself, with JavaScript on and media allowed to play without a tap. It
 * forwards page events from its WebViewClient and WebChromeClient to one WgWebViewInterface. Page
 * start, page finish, load errors, progress and title each go to a matching interface method, and
 * onUrlLink decides link handling. setWgInterface must be called before any page loads, because
 * every callback uses the interface. pause, resume and destroy pass straight to the WebView.
 */
package lib.frame.view.wgwebkitbase;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

/**
 * A web view with its scripts and autoplaying media on, telling its {@link WgWebViewInterface}
 * when a page starts, loads, finishes or fails.
 */
public class WgSwipeWebView extends FrameLayout {

    private final WebView vWebView;
    private WgWebViewInterface mInterface;

    public WgSwipeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        vWebView = new WebView(context);
        vWebView.getSettings().setJavaScriptEnabled(true);
        vWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        vWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                mInterface.onPageStart();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                mInterface.onPageFinish();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning true stops the WebView from loading the link itself; returning false
                // lets it load the link.
                return mInterface.onUrlLink(request.getUrl().toString());
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // This callback fires for failing resources of the page as well as the page
                // itself, and the url passed is the failing resource's.
                mInterface.onError(request.getUrl().toString());
            }
        });
        vWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress runs from 0 to 100.
                mInterface.onProgressChanged(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                mInterface.receiveTitle(title);
            }
        });
        // As a FrameLayout child added without layout params, the WebView fills this view.
        addView(vWebView);
    }

    public void setWgInterface(WgWebViewInterface wgInterface) {
        mInterface = wgInterface;
    }

    public WebView getvWebView() {
        return vWebView;
    }

    public void loadUrl(String url) {
        vWebView.loadUrl(url);
    }

    public void reLoad() {
        vWebView.reload();
    }

    /** Goes back a page if it can; true when there was none to go back to. */
    public boolean keyDown() {
        // Example: after opening two pages, the first back call returns to the first page and
        // gives false; the next call finds no history and gives true, so the caller can close the
        // screen.
        if (vWebView.canGoBack()) {
            vWebView.goBack();
            return false;
        }
        return true;
    }

    public void pause() {
        vWebView.onPause();
    }

    public void resume() {
        vWebView.onResume();
    }

    public void destroy() {
        // The WebView cannot be used after this call.
        vWebView.destroy();
    }
}
