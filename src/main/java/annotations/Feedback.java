package annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a member that the feedback page calls from its script. */
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface Feedback {
}
