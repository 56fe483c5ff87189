package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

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
        // Converters are asked in list order: raw String bodies go through the scalars one, ahead
        // of Gson. The base URL must end in "/".
        retrofit = new Retrofit.Builder()
                .client(new OkHttpClient())
                .baseUrl(HttpUrl.get(StringDecoder.decode(-256242339920217L)))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public ApiService create2() {
        return retrofit.create(ApiService.class);
    }

    public SyncService getSyncService() {
        return retrofit.create(SyncService.class);
    }
}
