package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an API interface method as a POST to {@link #value()}: a path relative to
 * {@link ApiUrls#getBaseUrl()} ("api/..."), an absolute URL, or empty when a {@link DynamicUrl}
 * parameter gives the URL.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ApiEndpoint {
    String value() default "";
}
