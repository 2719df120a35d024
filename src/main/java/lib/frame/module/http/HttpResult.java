package lib.frame.module.http;

/**
 * A server answer: its code (0 is success), message and data.
 */
public class HttpResult<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getResults() {
        return data;
    }

    @SuppressWarnings("unchecked")
    public static <R> R getResults(HttpResult<?> result) {
        // Casts to whatever the caller assigns, so a wrong type fails there, not here. A null
        // result gives null.
        return result == null ? null : (R) result.getResults();
    }
}
