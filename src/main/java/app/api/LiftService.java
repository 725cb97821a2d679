/*
 * Retrofit GET to liftController with a lift query, emitting one String.
 */
package app.api;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface LiftService {

    @GET(value = "liftController")
    Single<String> fetchLiftController(@Query(value = "lift") Integer lift);
}
