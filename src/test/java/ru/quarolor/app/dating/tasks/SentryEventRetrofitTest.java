/*
 * Builds a real Retrofit error response with no network and checks that SentryEventRetrofit tags
 * the Sentry event with the request host and HTTP status. The interceptor answers every call
 * itself, so execute() yields a 500 response, which RetrofitException.httpError wraps together
 * with the request URL.
 */
package ru.quarolor.app.dating.tasks;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.sentry.SentryEvent;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.GET;
import ru.quarolor.app.dating.api.RetrofitException;
import ru.quarolor.funlover.Trouble;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SentryEventRetrofitTest {

    interface Api {
        @GET("profile")
        Call<ResponseBody> profile();
    }

    @Test
    public void anErrorStatusIsReportedWithItsHost() throws Exception {
        // The interceptor builds the response without calling chain.proceed, so no connection is
        // ever opened and every call gets status 500.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> new okhttp3.Response.Builder()
                .request(chain.request()).protocol(Protocol.HTTP_1_1).code(500).message("Server Error")
                .body(ResponseBody.create(MediaType.get("application/json"), "{}")).build()).build();
        // The base URL ends in a slash, which Retrofit needs to join the relative "profile" path
        // under /app/.
        Retrofit retrofit = new Retrofit.Builder().baseUrl("http://dating.test/app/").client(client).build();
        Response<ResponseBody> response = retrofit.create(Api.class).profile().execute();
        RetrofitException re = RetrofitException.httpError(null, "http://dating.test/app/profile", response, retrofit, null);

        SentryEvent event = new SentryEventRetrofit(Trouble.API_UNHANDLED, re).build();
        // The host tag holds only the host name of the URL, with no scheme or path, and the code
        // tag holds the status as text.
        assertEquals("dating.test", event.getTag("DATING_API_REQ_HOST"));
        assertEquals("500", event.getTag("DATING_API_HTTP_CODE"));
    }
}
