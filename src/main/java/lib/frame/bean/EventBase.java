package lib.frame.bean;

/**
 * An app event posted on EventBus and handed to each screen's {@code handleEvent(type, values)}.
 */
public class EventBase {

    private final int type;
    private final Object[] values;

    /**
     * With no values given, values is an empty array, not null.
     */
    public EventBase(int type, Object... values) {
        this.type = type;
        this.values = values;
    }

    public int getType() {
        return type;
    }

    public Object[] getValues() {
        return values;
    }
}
