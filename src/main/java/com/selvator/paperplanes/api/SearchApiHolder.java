/*
 * Holds the shared bus, built with ThreadEnforcer.ANY so any thread may post.
 */
package com.selvator.paperplanes.api;

import com.squareup.otto.ThreadEnforcer;

class SearchApiHolder {
    static final SearchApi instance = new SearchApi(ThreadEnforcer.ANY);
}
