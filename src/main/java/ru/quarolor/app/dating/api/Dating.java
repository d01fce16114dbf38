/*
 * Builds Retrofit clients for the dating server API, one sending a JWT and one without, and
 * declares their endpoints as RxJava Observable methods. Every request passes through an OkHttp
 * interceptor that adds app version and platform headers, the bearer token when one is given, and
 * whatever extra headers the MainHttpHandler supplies at that moment. For clients with a token,
 * the interceptor then reports each response header flagged in ApiHttpHeader back to the same
 * handler. Errors go through RxErrorHandlingCallAdapterFactory with that handler, and bodies are
 * converted by one shared Gson instance.
 */
package ru.quarolor.app.dating.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Modifier;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

import ru.quarolor.app.dating.BuildConfig;
import ru.quarolor.app.dating.api.entity.Config;
import ru.quarolor.app.dating.api.entity.Contact;
import ru.quarolor.app.dating.api.entity.ContactListPage;
import ru.quarolor.app.dating.api.entity.Feedback;
import ru.quarolor.app.dating.api.entity.Filter;
import ru.quarolor.app.dating.api.entity.GoogleSubscription;
import ru.quarolor.app.dating.api.entity.OwnProfile;
import ru.quarolor.app.dating.api.entity.PaginationParam;
import ru.quarolor.app.dating.api.entity.PrivacySettings;
import ru.quarolor.app.dating.api.entity.ProfileData;
import ru.quarolor.app.dating.api.entity.ProfileRegistrationData;
import ru.quarolor.app.dating.api.entity.PurchaseCheckRequest;
import ru.quarolor.app.dating.api.entity.Region;
import ru.quarolor.app.dating.api.entity.Report;
import ru.quarolor.app.dating.api.entity.Search;
import ru.quarolor.app.dating.api.entity.SearchOptions;
import ru.quarolor.app.dating.api.entity.SearchParam;
import ru.quarolor.app.dating.api.entity.UploadMessagePartResponse;
import ru.quarolor.funlover.ApiHttpHeader;

import rx.Observable;

public final class Dating {
  public static final String TELE2_URL = ServerSetting.url("https://datingapp.example/app/");
  public static final String TELE2_CONTENT_URL = "https://datingapp.example";
  public static final String MEDIA_API_URL = "https://datingapp.example/media";
  /**
   * Fields marked final, transient or static are neither written nor read, so entity data must
   * live in plain mutable fields; serializeNulls makes null fields appear in request JSON instead
   * of being dropped.
   */
  public static final Gson gson =
      new GsonBuilder()
          .excludeFieldsWithModifiers(Modifier.FINAL, Modifier.TRANSIENT, Modifier.STATIC)
          .serializeNulls()
          .create();
  /**
   * Shared by every client built here, so all of them convert bodies with the same Gson rules.
   */
  private static final GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);

  /**
   * Passing null as the token means no Authorization header is sent and response headers are not
   * reported to the handler; a new Retrofit and OkHttpClient are built on every call.
   */
  public static HttpApiNoAuth httpApi(MainHttpHandler mainHandler) {
    Retrofit retrofit =
        new Retrofit.Builder()
            .baseUrl(TELE2_URL)
            .client(buildHttpClient(mainHandler, null))
            .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create(mainHandler))
            .addConverterFactory(converterFactory)
            .build();
    return retrofit.create(HttpApiNoAuth.class);
  }

  /**
   * Same construction as the unauthenticated variant, but the token goes into every request and
   * flagged response headers are reported back to mainHandler.
   */
  public static HttpApi httpApi(MainHttpHandler mainHandler, String jwtToken) {
    Retrofit retrofit =
        new Retrofit.Builder()
            .baseUrl(TELE2_URL)
            .client(buildHttpClient(mainHandler, jwtToken))
            .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create(mainHandler))
            .addConverterFactory(converterFactory)
            .build();
    return retrofit.create(HttpApi.class);
  }

  /**
   * The token is captured by the interceptor lambda, so it stays fixed for the life of the client;
   * a new token needs a new client from httpApi.
   */
  private static OkHttpClient buildHttpClient(MainHttpHandler mainHandler, String jwtToken) {
    OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
    builder.addInterceptor(
        chain -> {
          Request.Builder newHeaders = chain.request().newBuilder();
          // The version header carries the numeric BuildConfig.VERSION_CODE, not the version name.
          newHeaders.addHeader(ApiHttpHeader.APP_VER.getHeaderName(), String.valueOf(BuildConfig.VERSION_CODE));
          newHeaders.addHeader(ApiHttpHeader.APP_PLATFORM.getHeaderName(), "android");
          if (jwtToken != null) {
            newHeaders.addHeader(ApiHttpHeader.AUTHORIZATION.getHeaderName(), "Bearer " + jwtToken);
          }
          // Asked on every request rather than once, so headers the handler changes later apply to
          // the next call; null or an empty map adds nothing.
          Map<ApiHttpHeader, String> extraRequestHeaders = mainHandler.extraRequestHeaders();
          if (extraRequestHeaders != null && !extraRequestHeaders.isEmpty()) {
            for (Map.Entry<ApiHttpHeader, String> entry : extraRequestHeaders.entrySet()) {
              newHeaders.addHeader(entry.getKey().getHeaderName(), entry.getValue());
            }
          }
          // Response headers can only be read after the request has been sent, so reporting
          // follows proceed.
          Response response = chain.proceed(newHeaders.build());
          if (jwtToken != null) {
            for (ApiHttpHeader header : ApiHttpHeader.values()) {
              // OkHttp returns null for an absent header, so the handler also gets null when the
              // server omits a flagged header.
              if (header.getResponseHeader()) {
                mainHandler.onHeaderChanged(header, response.header(header.getHeaderName()));
              }
            }
          }
          return response;
        });
    return builder.build();
  }

  public interface MainHttpHandler extends RetrofitExceptionHandler {
    void consumeFLPointsHeader(String flPointsHeader);

    void consumeProfileChangeDateHeader(String profileChangeDateHeader);

    void consumeUnreadThreadsCounterHeader(String ureadThreadsCounterHeader);

    /**
     * Queried by the interceptor before each request; keys give the header name and values are
     * added unchanged.
     */
    Map<ApiHttpHeader, String> extraRequestHeaders();

    /**
     * Called once per flagged ApiHttpHeader after each response on a client with a token, with the
     * header value or null.
     */
    void onHeaderChanged(ApiHttpHeader header, String value);
  }

  public interface HttpApi {

    @DELETE("block/{userId}")
    Observable<Contact> blockRemove(@Path("userId") Integer userId);

    @GET("block/{userId}")
    Observable<Contact> block(@Path("userId") Integer userId);

    @POST("blocked_list")
    Observable<ContactListPage> blockedList(@Body PaginationParam pagination);

    /**
     * Overloaded on HTTP method: POST sends a Config, while the GET below reads one back.
     */
    @POST("config")
    Observable<ApiError> config(@Body Config config);

    @GET("config")
    Observable<Config> config();

    @POST("contact_list")
    Observable<ContactListPage> contactList(@Body PaginationParam pagination);

    @GET("dislike/{userId}")
    Observable<ApiError> dislike(@Path("userId") Integer userId);

    @GET("favorite/{userId}")
    Observable<Contact> favorite(@Path("userId") Integer userId);

    @POST("favorite_list")
    Observable<ContactListPage> favoriteList(@Body PaginationParam pagination);

    @DELETE("favorite/{userId}")
    Observable<Contact> favoriteRemove(@Path("userId") Integer userId);

    @POST("feedback")
    Observable<ApiError> feedback(@Body Feedback feedBack);

    @POST("filter")
    Observable<ApiError> filter(@Body Filter filter);

    @DELETE("image/{imageId}")
    Observable<OwnProfile> imageRemove(@Path("imageId") Integer imageId);

    /**
     * Expects the caller to build the MultipartBody.Part, including its form name and media type.
     */
    @Multipart
    @POST("image_upload")
    Observable<OwnProfile> imageUpload(@Part MultipartBody.Part file);

    @GET("new_contact/{userId}")
    Observable<ApiError> newContact(@Path("userId") Integer userId);

    @GET("privacy_settings")
    Observable<PrivacySettings> privacySettings();

    @POST("privacy_settings")
    Observable<PrivacySettings> privacySettings(@Body PrivacySettings privacySettings);

    @DELETE("profile")
    Observable<ApiError> profileDelete();

    @GET("profile")
    Observable<OwnProfile> profile();

    /**
     * Registration and editing share the POST profile path; only the body type differs, and both
     * return the resulting OwnProfile.
     */
    @POST("profile")
    Observable<OwnProfile> registerNewProfile(@Body ProfileRegistrationData profile);

    @POST("profile")
    Observable<OwnProfile> profileEdit(@Body ProfileData profile);

    @POST("purchase_check")
    Observable<GoogleSubscription> purchaseCheck(@Body PurchaseCheckRequest request);

    @POST("report")
    Observable<Contact> report(@Body Report report);

    @POST("search_options")
    Observable<ApiError> searchOptions(@Body SearchOptions searchOptions);

    @GET("send_like/{userId}")
    Observable<ApiError> sendLike(@Path("userId") Integer userId);

    @POST("users")
    Observable<Search> users(@Body SearchParam searchParam);

    @GET("users/{userId}")
    Observable<Contact> users(@Path("userId") Integer userId);

    @GET("region_by_msisdn")
    Observable<Region> regionByMsisdn();

    @POST("subscribe")
    Observable<ApiError> startSmsSubscription();

    /**
     * P2PMessagePartsUploader passes null for tmpPartId until a first part has been uploaded, then
     * sends that part's server id with each later part.
     */
    @Multipart
    @POST("upload_message_part")
    Observable<UploadMessagePartResponse> uploadMessagePart(
        @Part MultipartBody.Part file, @Part("first_part_id") RequestBody tmpPartId);
  }

  /**
   * Built by the single-argument httpApi, so its calls carry no Authorization header.
   */
  public interface HttpApiNoAuth {
    @POST("ptoken_check")
    Observable<GoogleSubscription> ptokenCheck(@Body PurchaseCheckRequest request);
  }
}
