/*
 * Shows the favourite videos read from FavoritesDbHelper in a grid backed by VideoListAdapter.
 * onCreateView inflates the views and creates a ConnectionChecker. onActivityCreated then attaches
 * the adapter and checks the connection state: state 0 shows the empty layout with a retry button,
 * state 1 loads favourites, and any other value changes neither. The fragment is registered with
 * the SearchApi singleton while it is attached to an activity.
 */
package com.selvator.paperplanes.ui.videos;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.indimakes.sdk.util.ConnectionChecker;
import com.selvator.paperplanes.R;
import com.selvator.paperplanes.api.SearchApi;
import com.selvator.paperplanes.database.FavoritesDbHelper;
import com.selvator.paperplanes.model.VideoItem;
import com.selvator.paperplanes.ui.adapters.VideoListAdapter;

import java.util.List;

public class FavouriteVideosFragment extends Fragment{

    private GridView gridView;
    private VideoListAdapter adapter;
    private ProgressBar progressBar;
    /**
     * Package-visible, like connectionChecker and loadState, so that FavouriteClickListener can
     * drive a retry.
     */
    RelativeLayout emptyLayout;
    private ImageButton retryButton;

    private FavoritesDbHelper favouriteStore;
    private TextView emptyText;
    ConnectionChecker connectionChecker;
    /**
     * Holds the last value from getConnectionState; only 0 and 1 are acted on.
     */
    int loadState;


    public static FavouriteVideosFragment newInstance(Bundle args) {
        FavouriteVideosFragment frag = new FavouriteVideosFragment();
        frag.setArguments(args);
        return frag;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.frag_favourite_videos, container, false);

        connectionChecker = new ConnectionChecker(getActivity());

        progressBar = (ProgressBar) v.findViewById(R.id.marker_progress);
        emptyLayout = (RelativeLayout) v.findViewById(R.id.refrel);

        gridView = (GridView) v.findViewById(R.id.gridview2);
        retryButton = (ImageButton) v.findViewById(R.id.imageButton1);
        emptyText = (TextView) v.findViewById(R.id.nofav);
        return v;
    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The adapter must exist before loadFavourites runs, because that method passes it the
        // items.
        adapter = new VideoListAdapter(getActivity());
        gridView.setAdapter(adapter);

        loadState = connectionChecker.getConnectionState();

        if(loadState == 0){
            emptyLayout.setVisibility(View.VISIBLE);
            // The retry listener is attached only in this branch, so the button stays inert if the
            // first check returned state 1.
            retryButton.setOnClickListener(new FavouriteClickListener(this));
        }else if(loadState == 1){
            loadFavourites();
            emptyLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Pairs with the unregister call in onDetach, so the registration lasts only while the
        // fragment is attached.
        SearchApi.getInstance().register(FavouriteVideosFragment.this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        SearchApi.getInstance().unregister(FavouriteVideosFragment.this);
    }

    protected void loadFavourites(){

        // A new helper is created for each load and closed as soon as the list has been read,
        // before any view is touched.
        favouriteStore = new FavoritesDbHelper(getActivity());
        List<VideoItem> items = favouriteStore.getFavorites();
        favouriteStore.close();


        // An empty result swaps the grid for the no-favourites text; otherwise the grid is shown
        // and the adapter gets the list.
        if(items.size() == 0){
            emptyText.setVisibility(View.VISIBLE);
            gridView.setVisibility(View.GONE);
        }else{
            emptyText.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
            adapter.setItems(items);
        }
    }


}
