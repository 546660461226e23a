// Stand-in for androidx.databinding.BindingAdapter: marks a binding adapter; nothing reads it here.
package androidx.databinding;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
public @interface BindingAdapter {
    String[] value();

    boolean requireAll() default true;
}
