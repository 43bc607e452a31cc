package annotations;

import java.lang.annotation.Documented;

/** Marks a value, parameter or return that is may be null. */
@Documented
public @interface Nullable {
}
