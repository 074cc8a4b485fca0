package com.selvator.paperplanes.api;

import com.a.a.m;

public class SearchApi extends com.a.a.b {
    SearchApi(m config) {
        super(config);
    }

    /**
     * SearchApiHolder loads only on first use, so the instance is created on the first call.
     */
    public static SearchApi getInstance() {
        return SearchApiHolder.instance;
    }
}
