/*
 * Implements API interfaces with dynamic proxies. Each annotated method becomes a POST on one
 * shared OkHttpClient and is returned as an OkHttpApiCall. create caches one proxy per interface.
 * invoke reads the method's and parameters' annotations to pick the URL and body, resolve makes
 * the URL absolute, and jsonBody, formBody or multipartBody build the body. client() and create
 * are synchronized, so the client and each proxy are made only once.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.PropertyNamingStrategy;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.meldezo.MyApplication;
import com.meldezo.common.utils.FormFile;
import com.meldezo.model.base.FileDownloadRequest;
import com.meldezo.model.base.FileUploadRequest;
import com.zenraren.networklog.NetworkLogInterceptor;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Turns an API interface into a proxy whose methods each build one POST {@link ApiCall}: the URL
 * from {@link ApiEndpoint} (relative paths against {@link ApiUrls#getBaseUrl()}) or
 * {@link DynamicUrl}, the body from the {@link RequestBody2} bean as JSON (PascalCase keys,
 * camelCase with {@link CamelCaseKey}) or from the {@link FormFieldMap} with {@link FormEncoded}; a
 * {@link FileUploadRequest} goes as multipart form data (part B's Retrofit calls send theirs the same way).
 * Methods without an endpoint (MainApi.release) do nothing.
 */
public final class ApiFactory {

    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    /**
     * Fastjson configs for the two key styles. For example, a property houseId is written as
     * "HouseId" or as "houseId".
     */
    private static final SerializeConfig PASCAL_CASE = namingConfig(PropertyNamingStrategy.PascalCase);
    private static final SerializeConfig CAMEL_CASE = namingConfig(PropertyNamingStrategy.CamelCase);
    /**
     * Holds one proxy per interface, for the life of the process.
     */
    private static final Map<Class<?>, Object> PROXIES = new HashMap<>();
    private static OkHttpClient client;

    private ApiFactory() {
    }

    /**
     * The one OkHttp client of the API calls, with {@link ApiUrls#serverInterceptor()}.
     */
    public static synchronized OkHttpClient client() {
        if (client == null) {
            // The log interceptor is added first, so it records each request before
            // ApiUrls.serverInterceptor() runs on it.
            client = new OkHttpClient.Builder()
                    .addInterceptor(new NetworkLogInterceptor(MyApplication.getInstance()))
                    .addInterceptor(ApiUrls.serverInterceptor())
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    @SuppressWarnings("unchecked")
    public static synchronized <S> S create(Class<S> api) {
        Object proxy = PROXIES.get(api);
        if (proxy == null) {
            proxy = Proxy.newProxyInstance(api.getClassLoader(), new Class<?>[]{api}, new InvocationHandler() {
                @Override
                public Object invoke(Object self, Method method, Object[] args) {
                    return ApiFactory.invoke(self, method, args);
                }
            });
            PROXIES.put(api, proxy);
        }
        return (S) proxy;
    }

    private static SerializeConfig namingConfig(PropertyNamingStrategy strategy) {
        SerializeConfig config = new SerializeConfig();
        config.propertyNamingStrategy = strategy;
        return config;
    }

    private static Object invoke(Object self, Method method, Object[] args) {
        // Methods of Object are answered directly: equals and hashCode by identity, and toString
        // as the interface name plus a hex identity hash.
        if (method.getDeclaringClass() == Object.class) {
            if ("equals".equals(method.getName())) {
                return self == args[0];
            } else if ("hashCode".equals(method.getName())) {
                return System.identityHashCode(self);
            }
            return self.getClass().getInterfaces()[0].getName() + "@" + Integer.toHexString(System.identityHashCode(self));
        }
        ApiEndpoint endpoint = method.getAnnotation(ApiEndpoint.class);
        // With no endpoint nothing is sent, and the method returns null.
        if (endpoint == null) {
            return null;
        }
        String url = endpoint.value();
        Object bean = null;
        Map<?, ?> fields = null;
        Annotation[][] annotations = method.getParameterAnnotations();
        // If several parameters carry the same annotation, the last one wins. A null DynamicUrl
        // argument makes resolve throw.
        for (int i = 0; i < annotations.length; i++) {
            for (Annotation annotation : annotations[i]) {
                if (annotation instanceof DynamicUrl) {
                    url = (String) args[i];
                } else if (annotation instanceof RequestBody2) {
                    bean = args[i];
                } else if (annotation instanceof FormFieldMap) {
                    fields = (Map<?, ?>) args[i];
                }
            }
        }
        HttpUrl httpUrl = resolve(url);
        // The return type must be generic, such as ApiCall<HouseList>, whose first argument is
        // taken as the reply type. Any other return type fails this cast.
        Type responseType = ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0];
        // A FileDownloadRequest bean is passed on separately, so the call can treat it as a
        // download.
        FileDownloadRequest download = bean instanceof FileDownloadRequest ? (FileDownloadRequest) bean : null;
        RequestBody body;
        Throwable failure = null;
        try {
            // FormEncoded takes precedence, then a FileUploadRequest bean, and anything else goes
            // as JSON.
            body = method.isAnnotationPresent(FormEncoded.class) ? formBody(fields)
                    : bean instanceof FileUploadRequest ? multipartBody((FileUploadRequest) bean, false)
                    : jsonBody(bean, method.isAnnotationPresent(CamelCaseKey.class));
        } catch (RuntimeException e) {
            // An unreadable bean is reported to the callback, as a failed call.
            failure = e;
            // An empty JSON object lets the request still be built.
            body = RequestBody.create(JSON_TYPE, "{}");
        }
        Request request = new Request.Builder().url(httpUrl).post(body).build();
        return new OkHttpApiCall<Object>(client(), request, responseType, download, failure);
    }

    private static HttpUrl resolve(String url) {
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl == null && url != null) {
            httpUrl = HttpUrl.get(ApiUrls.getBaseUrl()).resolve(url);
        }
        if (httpUrl == null) {
            throw new IllegalArgumentException("No URL for the call: " + url);
        }
        return httpUrl;
    }

    private static RequestBody jsonBody(Object bean, boolean camelCase) {
        // A null bean sends "{}". DisableCircularReferenceDetect writes an object met twice in
        // full each time, instead of fastjson's "$ref" references.
        String json = bean == null ? "{}" : JSON.toJSONString(bean, camelCase ? CAMEL_CASE : PASCAL_CASE,
                SerializerFeature.DisableCircularReferenceDetect);
        return RequestBody.create(JSON_TYPE, json);
    }

    /**
     * The bean's properties as form fields (PascalCase keys, or camelCase) and its files as file parts.
     */
    public static RequestBody multipartBody(FileUploadRequest bean, boolean camelCase) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // A JSON round trip gives the bean's properties under the chosen key style. Null values
        // are skipped, and nested objects are sent as their JSON text.
        JSONObject properties = JSON.parseObject(JSON.toJSONString(bean, camelCase ? CAMEL_CASE : PASCAL_CASE));
        for (Map.Entry<String, Object> property : properties.entrySet()) {
            if (property.getValue() != null) {
                builder.addFormDataPart(property.getKey(), String.valueOf(property.getValue()));
            }
        }
        if (bean.getFiles() != null) {
            for (FormFile file : bean.getFiles()) {
                // A missing content type leaves the part untyped. A part reads from the file when
                // there is one, and otherwise from the in-memory bytes.
                MediaType type = file.getContentType() == null ? null : MediaType.parse(file.getContentType());
                builder.addFormDataPart(file.getParameterName(), file.getFileName(), file.getFile() != null
                        ? RequestBody.create(type, file.getFile()) : RequestBody.create(type, file.getData()));
            }
        }
        return builder.build();
    }

    private static RequestBody formBody(Map<?, ?> fields) {
        FormBody.Builder builder = new FormBody.Builder();
        if (fields != null) {
            for (Map.Entry<?, ?> field : fields.entrySet()) {
                // Entries with a null key or value are left out, and the rest are sent as their
                // string form.
                if (field.getKey() != null && field.getValue() != null) {
                    builder.add(String.valueOf(field.getKey()), String.valueOf(field.getValue()));
                }
            }
        }
        return builder.build();
    }
}
