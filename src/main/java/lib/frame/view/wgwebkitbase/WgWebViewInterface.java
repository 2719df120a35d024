package lib.frame.view.wgwebkitbase;

/**
 * What a {@link WgSwipeWebView} tells of its pages.
 */
public interface WgWebViewInterface {
    void onPageStart();

    void onPageFinish();

    void onProgressChanged(int progress);

    void receiveTitle(String title);

    /** True when the link was handled here and the page should not follow it. */
    boolean onUrlLink(String url);

    /**
     * Takes the url of the failed load rather than an error text.
     */
    void onError(String url);
}
