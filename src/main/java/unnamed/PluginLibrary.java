package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** The libraries a plug-in class needs: class folders of a development run and its native library folder. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface PluginLibrary {
	/** Folders, beside the program's, whose libraries a development run copies. */
	String[] paths() default {};

	/** The folder of the native libraries. */
	String directory() default "";

	/** The native library, relative to the plug-in's own folder. */
	String nativeLibrary() default "";
}
