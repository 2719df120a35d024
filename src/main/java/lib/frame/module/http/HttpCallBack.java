package lib.frame.module.http;

import android.content.Context;

import com.gallania.amazing.R;

import org.greenrobot.eventbus.EventBus;

import lib.frame.bean.EventBase;
import lib.frame.utils.UIHelper;

/**
 * Receives the answers of the requests sent through an {@link HttpHelper}, on the main thread.
 */
public interface HttpCallBack {

    default <T> void onHttpCallBack(int requestType, int requestId, String url, Object object, HttpResult<T> result) {
    }

    /**
     * Shows the server's message (or, when no answer came, that none did) and posts the answer's
     * code as an {@link EventBase}, so the app-wide handlers act on it.
     */
    default <T> void onHttpErrorCallBack(int requestType, int requestId, String url, Object object, HttpResult<T> result) {
        // UIHelper.appContext must be set before any request fails; the toast uses the app, not
        // the screen.
        Context app = UIHelper.appContext;
        UIHelper.ToastMessage(app, result == null ? app.getString(R.string.http_no_answer) : result.getMsg());
        if (result != null) {
            // The event carries only the code, with an empty values array.
            EventBus.getDefault().post(new EventBase(result.getCode()));
        }
    }

    default <T> void onHttpFinishCallBack(int requestType, int requestId, String url, Object object, HttpResult<T> result) {
    }
}
