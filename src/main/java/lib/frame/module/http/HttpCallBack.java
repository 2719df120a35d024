package lib.frame.module.http;

/**
 * Receives the answers of the requests sent through an {@link HttpHelper}, on the main thread.
 */
public interface HttpCallBack {

    default <T> void onHttpCallBack(int requestType, int requestId, String url, Object object, HttpResult<T> result) {
    }

    default <T> void onHttpErrorCallBack(int requestType, int requestId, String url, Object object, HttpResult<T> result) {
    }

    default <T> void onHttpFinishCallBack(int requestType, int requestId, String url, Object object, HttpResult<T> result) {
    }
}
