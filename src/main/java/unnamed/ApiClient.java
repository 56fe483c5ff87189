package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

/**
 * Main api client. Uses a default OkHttp client as the http client.
 */
public class ApiClient {

    /**
     * Created lazily by getInstance. Later calls return the same client and the Retrofit it built.
     */
    public static ApiClient instance;

    public Retrofit retrofit;

    public static ApiClient getInstance() {
        if (instance == null)
            instance = new ApiClient();
        return instance;
    }

    public ApiClient() {
        Gson gson = new GsonBuilder().setLenient().create();

        //Platform
        Platform platform = Platform.PLATFORM;

        List converterFactories = new ArrayList<>();
        List callAdapterFactories = new ArrayList<>();
        HttpUrl baseUrl = HttpUrl.get(StringDecoder.decode(-256242339920217L));
        Objects.requireNonNull(baseUrl, "baseUrl == null");
        List<String> pathSegments = baseUrl.pathSegments();
        // The base URL must end in "/", so its last path segment is empty. A path /api/ gives
        // segments "api" and "", while /api ends in "api" and is rejected.
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
        }
        // Converters are handed to Retrofit in list order, so the custom factory always sits ahead
        // of the Gson one.
        converterFactories.add(new CustomConverterFactory());
        Objects.requireNonNull(gson, "gson == null");
        converterFactories.add(new GsonConverterFactory(gson));
        callAdapterFactories.add(new RxJava2CallAdapterFactory(null, false));
        OkHttpClient callFactory = new OkHttpClient();
        Executor callbackExecutor = platform.defaultCallbackExecutor();

        // User call adapters come first, then the platform defaults, with the executor factory
        // always last.
        List list = new ArrayList<>(callAdapterFactories);
        ExecutorCallAdapterFactory executorFactory = new ExecutorCallAdapterFactory(callbackExecutor);
        list.addAll(platform.hasJava8Types
                ? Arrays.asList(new CallAdapter.Factory[]{CompletableFutureCallAdapterFactory.INSTANCE, executorFactory})
                : Collections.singletonList(executorFactory));

        // The capacity is the user factories plus BuiltInConverters plus the optional one. Two
        // user factories with Java 8 types give 4.
        List converterFactoryAList =
                new ArrayList<>(converterFactories.size() + 1 + (platform.hasJava8Types ? 1 : 0));
        // Built-in converters always come before the user factories.
        converterFactoryAList.add(new BuiltInConverters());
        converterFactoryAList.addAll(converterFactories);
        converterFactoryAList.addAll(platform.hasJava8Types
                ? Collections.singletonList(OptionalConverterFactory.INSTANCE)
                : Collections.emptyList());

        // Both lists are wrapped read-only, and eager validation is off, so service methods are
        // parsed on first call.
        retrofit = new Retrofit(callFactory, baseUrl, Collections.unmodifiableList(converterFactoryAList),
                Collections.unmodifiableList(list), callbackExecutor, false);
    }


    /**
     * Builds a proxy for ApiService after checking that it and every interface it extends declare
     * no type parameters. The walk is breadth-first over superinterfaces.
     */
    public ApiService create2() {
        Retrofit retrofit = this.retrofit;
        Objects.requireNonNull(retrofit);
        Class<ApiService> service = ApiService.class;
        if (!service.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        ArrayDeque<Class<?>> arrayDeque = new ArrayDeque<Class<?>>(1);
        arrayDeque.add(service);
        while (!arrayDeque.isEmpty()) {
            Class<?> removeFirst = arrayDeque.removeFirst();
            if (removeFirst.getTypeParameters().length != 0) {
                StringBuilder sb = new StringBuilder("Type parameters are unsupported on ");
                sb.append(removeFirst.getName());
                if (removeFirst != service) {
                    sb.append(" which is an interface of ");
                    sb.append(service.getName());
                }
                throw new IllegalArgumentException(sb.toString());
            }
            Collections.addAll(arrayDeque, removeFirst.getInterfaces());
        }
        if (retrofit.validateEagerly) {
            Platform platform = Platform.PLATFORM;
            for (Method method : service.getDeclaredMethods()) {
                // Default and static methods have no request mapping, so they are never preloaded.
                if (!(platform.hasJava8Types && method.isDefault()) && !Modifier.isStatic(method.getModifiers())) {
                    retrofit.loadServiceMethod(method);
                }
            }
        }
        return (ApiService) Proxy
                .newProxyInstance(service.getClassLoader(), new Class<?>[]{service}, new ServiceMethodHandler(retrofit, service));
    }
}
