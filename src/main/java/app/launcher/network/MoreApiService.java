/*
 * Retrofit interface: fetchUrl GETs a URL passed per call, resolved against the base URL when
 * relative, and parses an AppListResponse; postInstall sends app_name and p_name as form fields to
 * api/install.
 */
package app.launcher.network;

import app.launcher.network.install.InstallResponse;
import app.launcher.network.model.AppListResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface MoreApiService {

    String baseUrl = "https://apps.example/";

    @GET
    Call<AppListResponse> fetchUrl(@Url String url);

    @FormUrlEncoded
    @POST("api/install")
    Call<InstallResponse> postInstall(
            @Field("app_name") String appName,
            @Field("p_name") String packageName
    );
}
