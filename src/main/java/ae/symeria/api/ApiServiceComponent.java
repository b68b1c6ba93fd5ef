/*
 * Declares the Retrofit endpoints for the home data and trending searches, each returning an
 * RxJava Observable that makes one GET request per subscription.
 */
package ae.symeria.api;

import ae.cyneNix.entities.model.home.HomeResponse;
import ae.cyneNix.entities.search.TrendingSearchResponse;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.http.GET;

public interface ApiServiceComponent {

    @GET("symeria/homev1")
    Observable<HomeResponse> getHomeDataObserver();

    @GET("Buyer/GetTrendingSearch")
    Observable<TrendingSearchResponse> callGetTrendingSearch();
}
