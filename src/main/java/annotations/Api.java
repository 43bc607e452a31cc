package annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a member that expressions and scripts may call by name. */
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface Api {
}
