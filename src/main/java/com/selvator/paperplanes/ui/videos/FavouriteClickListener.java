/*
 * Retry handler for the favourites screen: it rereads the connection state into the fragment and,
 * only when that state is 1, hides the empty layout and reloads favourites.
 */
package com.selvator.paperplanes.ui.videos;

import android.view.View;

class FavouriteClickListener implements View.OnClickListener{

    final FavouriteVideosFragment fragment;

    FavouriteClickListener(FavouriteVideosFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.loadState = fragment.connectionChecker.getConnectionState();

        if(fragment.loadState == 1){
            fragment.emptyLayout.setVisibility(View.GONE);
            fragment.loadFavourites();
        }
    }
}
