package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * One native action that a web page calls through the JS bridge (meldezo://name?param=..&callback=..).
 * The type argument is the class the "param" JSON is read into; a raw JsAction takes no parameter.
 */
public abstract class JsAction<T> {

    private final String name;

    public JsAction(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * The class given as type argument by the subclass, or Object when there is none.
     */
    public Class getParamClass() {
        Type type = getClass().getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (arg instanceof Class) {
                return (Class) arg;
            }
        }
        return Object.class;
    }

    /**
     * @param param    the parsed parameter, or null when the page sent none
     * @param callback name of the page's JS function to call back, may be null
     */
    public abstract void handle(T param, String callback);
}
