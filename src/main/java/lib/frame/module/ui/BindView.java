package lib.frame.module.ui;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Binds a field to the view with this id, written {@code @BindView(R.id.x)} or
 * {@code @BindView(id = R.id.x)}.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface BindView {
    /**
     * value is used when non-zero, otherwise id.
     */
    int value() default 0;

    int id() default 0;
}
