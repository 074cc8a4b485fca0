package com.selvator.paperplanes.api;

import com.a.a.m;

class SearchApiHolder {
    /**
     * Created once, when this holder class is first loaded.
     */
    static final SearchApi instance = new SearchApi(m.a);
}
