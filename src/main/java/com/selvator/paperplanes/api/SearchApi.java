/*
 * An Otto event bus exposed as one shared instance, which SearchApiHolder holds and creates on
 * first use.
 */
package com.selvator.paperplanes.api;

import com.squareup.otto.ThreadEnforcer;

public class SearchApi extends com.squareup.otto.Bus {
    SearchApi(ThreadEnforcer config) {
        super(config);
    }

    public static SearchApi getInstance() {
        return SearchApiHolder.instance;
    }
}
