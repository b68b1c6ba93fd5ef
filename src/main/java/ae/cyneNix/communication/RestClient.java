package ae.cyneNix.communication;

import ae.cyneNix.R;
import ae.cyneNix.constants.AppConstants;
import ae.cyneNix.utils.Utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Builds the Retrofit client of ApiServiceShareComponent on the api_base_url string resource.
 * Each request carries the language id, the user id (unless the call sets its own UserID header)
 * and, once logged in, the stored token as a bearer token. Callbacks run on the main thread.
 */
public class RestClient {

    private static final BaseURLs BASE_URLS = new BaseURLs();

    /**
     * The base URL the client was built on. BASE stays null until the first client is built.
     */
    public static class BaseURLs {
        public String BASE;
    }

    public static BaseURLs getBaseURLs() {
        return BASE_URLS;
    }

    public static ApiServiceShareComponent getShareComponentClient(Context context) {
        Context appContext = context.getApplicationContext();
        BASE_URLS.BASE = appContext.getString(R.string.api_base_url);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    Request.Builder builder = request.newBuilder()
                            .header("LanguageID", AppConstants.LANGUAGE_ID);
                    if (request.header("UserID") == null) {
                        builder.header("UserID", AppConstants.USER_ID);
                    }
                    // Read on every request, so a login or logout applies at once.
                    String token = Utils.getStringPrefs(appContext, AppConstants.PrefConstants.TOKEN);
                    if (!TextUtils.isEmpty(token)) {
                        builder.header("Authorization", "Bearer " + token);
                    }
                    return chain.proceed(builder.build());
                })
                .build();
        return new Retrofit.Builder()
                .baseUrl(BASE_URLS.BASE)
                .client(client)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiServiceShareComponent.class);
    }
}
