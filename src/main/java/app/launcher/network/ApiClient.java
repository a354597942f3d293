package app.launcher.network;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Lazy singleton, synchronized so only one Retrofit service is built and shared. The system property
 * api.base_url, read once when it is built, points it at another server than MoreApiService.baseUrl.
 */
public class ApiClient {

    private static ApiClient instance;
    private MoreApiService service;

    private ApiClient() {
        // The Gson converter maps JSON bodies onto the models' SerializedName fields.
        service = new Retrofit.Builder()
                .baseUrl(System.getProperty("api.base_url", MoreApiService.baseUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(MoreApiService.class);
    }

    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public MoreApiService getService() {
        return service;
    }
}
