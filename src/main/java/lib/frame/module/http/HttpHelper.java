/*
 * Sends form-encoded POSTs to LogicBase's host plus a relative url, parses the JSON answer into an
 * HttpResult of the caller's data type, and reports to the HttpCallBack the helper was made with.
 * The network call and the parsing run on an RxJava io thread, and results arrive on the Android
 * main thread. Code 0 goes to onHttpCallBack and any other code to onHttpErrorCallBack. A thrown
 * error goes to onHttpErrorCallBack with a null result. onHttpFinishCallBack follows in every
 * case, and the sent args map is passed as each callback's object.
 */
package lib.frame.module.http;

import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import lib.frame.logic.LogicBase;

/**
 * Posts a request to the app's server off the main thread and hands the answer to its
 * {@link HttpCallBack} on the main thread: success (code 0) or error, then finish.
 */
public class HttpHelper {

    /**
     * The request type passed to every callback; post is the only kind sent here.
     */
    public static final int TYPE_POST = 1;

    private final HttpCallBack callBack;

    public HttpHelper(HttpCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * @param params name, value, name, value, ...
     */
    public void post(final int requestId, final String url, final Type dataType, Object... params) {
        // A LinkedHashMap keeps the parameters in the given order for the body. A repeated name
        // keeps its last value but its first position.
        final Map<String, String> args = new LinkedHashMap<>();
        // A trailing name without a value is dropped: ("a", 1, "b") sends only a=1. A null value
        // is sent as an empty string.
        for (int i = 0; i + 1 < params.length; i += 2) {
            args.put(String.valueOf(params[i]), params[i + 1] == null ? "" : String.valueOf(params[i + 1]));
        }
        Observable.fromCallable(new Callable<HttpResult<Object>>() {
            @Override
            public HttpResult<Object> call() throws Exception {
                String json = request(LogicBase.getHost() + url, args);
                // Example: a dataType of UserBaseInfo makes the type HttpResult<UserBaseInfo>, so
                // data is parsed into that class.
                Type type = TypeToken.getParameterized(HttpResult.class, dataType).getType();
                // A network or parse failure throws here and ends in the error consumer below.
                return LogicBase.getInstance().getGson().fromJson(json, type);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<HttpResult<Object>>() {
            @Override
            public void accept(HttpResult<Object> result) {
                // Only code 0 counts as success.
                if (result.getCode() == 0) {
                    callBack.onHttpCallBack(TYPE_POST, requestId, url, args, result);
                } else {
                    callBack.onHttpErrorCallBack(TYPE_POST, requestId, url, args, result);
                }
                callBack.onHttpFinishCallBack(TYPE_POST, requestId, url, args, result);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                lib.frame.utils.Log.e("HttpHelper", url + ": " + throwable);
                // With no answer the result is null; the default onHttpErrorCallBack then shows
                // its no-answer toast.
                callBack.onHttpErrorCallBack(TYPE_POST, requestId, url, args, null);
                callBack.onHttpFinishCallBack(TYPE_POST, requestId, url, args, null);
            }
        });
    }

    private static String request(String url, Map<String, String> args) throws Exception {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, String> e : args.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            // Keys and values are URL-encoded as UTF-8 and joined by &. Example: name "a b" with
            // value "x&y" becomes a+b=x%26y.
            body.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Timeouts are in milliseconds: 10 s to connect, 30 s to read.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(30000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.toString().getBytes("UTF-8"));
            }
            // For a status of 400 or above, getInputStream throws, so that answer reaches the
            // error consumer and is not parsed.
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                byte[] b = new byte[4096];
                // read returns -1 at the end of the stream, which ends the loop.
                for (int n; (n = in.read(b)) > 0; ) {
                    buf.write(b, 0, n);
                }
                return buf.toString("UTF-8");
            }
        } finally {
            // Runs on success and on failure alike.
            conn.disconnect();
        }
    }
}
