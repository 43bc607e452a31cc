package annotations;

import java.lang.annotation.Documented;

/** Marks a value, parameter or return that is never null. */
@Documented
public @interface NeverNull {
}
