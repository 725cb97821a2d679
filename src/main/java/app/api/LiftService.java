package app.api;

import g.a.m;

import k.c0.d_2;
import k.c0.p;

public interface LiftService {

    /**
     * Calls the "liftController" endpoint, passing lift as the "lift" parameter.
     */
    @d_2(value = "liftController")
    m<String> fetchLiftController(@p(value = "lift") Integer lift);
}
