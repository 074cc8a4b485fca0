/*
 * Shows a searchable grid of videos produced by VideoLoader through the support LoaderManager,
 * with a banner ad above it. onCreateView finds the views, requests an ad and adds a scroll
 * listener. onActivityCreated attaches the adapter and the retry handler, starts loader 0 when the
 * connection state is 1 and shows the empty layout for state 0. The loader callbacks toggle the
 * progress bar and either feed the adapter or reveal the empty layout. The SearchView in the
 * options menu filters the adapter as the text changes.
 */
package com.selvator.paperplanes.ui.videos;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;
import com.indimakes.sdk.util.ConnectionChecker;
import com.selvator.paperplanes.R;
import com.selvator.paperplanes.ui.adapters.VideoListAdapter;
import com.selvator.paperplanes.ui.loader.VideoLoader;

import java.util.List;

public class VideoListFragment extends Fragment implements LoaderManager.LoaderCallbacks<List>, SearchView.OnQueryTextListener{
	
	private GridView gridView;
	private VideoListAdapter adapter;
	private ProgressBar progressBar;
	/**
	 * Package-visible, like connectionChecker and loadState, so that VideoListClickListener can
	 * drive a retry.
	 */
	RelativeLayout emptyLayout;
    private ImageButton retryButton;
    ConnectionChecker connectionChecker;
    int loadState;
	private SearchView searchView;
	private MenuItem searchItem;
	private int pageLimit = 50;

	public static VideoListFragment newInstance(Bundle args) {
        VideoListFragment frag = new VideoListFragment();
        frag.setArguments(args);
        return frag;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The search action comes from this fragment's menu.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.frag_video_list, container, false);

        connectionChecker = new ConnectionChecker(getActivity());

        progressBar = (ProgressBar) v.findViewById(R.id.marker_progress);
        emptyLayout = (RelativeLayout) v.findViewById(R.id.refrel);

        gridView = (GridView) v.findViewById(R.id.gridview);
        retryButton = (ImageButton) v.findViewById(R.id.imageButton1);

        // Look up the AdView as a resource and load a request.
        AdView adView = (AdView)v.findViewById(R.id.fadview);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Scroll events go to a VideoListScrollListener that holds a reference to this fragment.
        gridView.setOnScrollListener(new VideoListScrollListener(VideoListFragment.this));

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        adapter = new VideoListAdapter(getActivity());
        gridView.setAdapter(adapter);

        // Unlike on the favourites screen, the retry handler is attached whatever the first
        // connection check returns.
        retryButton.setOnClickListener(new VideoListClickListener(VideoListFragment.this));

        loadState = connectionChecker.getConnectionState();

        if(loadState == 0){
            emptyLayout.setVisibility(View.VISIBLE);

        }else if(loadState == 1){
            emptyLayout.setVisibility(View.GONE);
            loadVideos();
        }

    }

    /**
     * Always uses loader id 0 with no arguments; a retry restarts that id with a new loader.
     */
    protected void loadVideos() {
        // initLoader reuses an existing loader with id 0 and its last result, so calling it again
        // does not fetch again.
        getLoaderManager().initLoader(0, null, VideoListFragment.this);
    }


    @Override
    public void onLoadFinished(Loader<List> loader, List videos) {
        System.out.println("Load Finished");

        // The progress bar shown in onCreateLoader is hidden whatever the outcome.
        progressBar.setVisibility(View.GONE);

        // Null means the request failed in fetchVideos; a list, even an empty one, goes to the
        // adapter.
        if(videos != null){
            adapter.setItems(videos);

            if (isAdded()) {
                gridView.setVisibility(View.VISIBLE);
            } else {
                gridView.setVisibility(View.VISIBLE);
            }
        }else{
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public Loader<List> onCreateLoader(int id, Bundle args) {
        // The progress bar is shown here because this runs only when a new loader is built, on the
        // first initLoader or after restartLoader.
        progressBar.setVisibility(View.VISIBLE);
        return new VideoLoader(getActivity());
    }

    @Override
    public void onLoaderReset(Loader<List> loader) {
        // After a reset, loader 0 is requested again through initLoader.
        loadVideos();
    }

	@Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_home, menu);
        
        searchItem = menu.findItem(R.id.action_search);
        // The SearchView must be fetched before setupSearch, which configures it.
        searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        setupSearch();
    }
	
	private void setupSearch() {
        searchView.setIconifiedByDefault(true);
        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
        // Searchable info comes from the hosting activity's component, so that activity's
        // searchable configuration governs submitted queries.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        searchView.setSubmitButtonEnabled(true);
        searchView.setOnQueryTextListener(this);
    }

	@Override
	public boolean onQueryTextSubmit(String query) {
		// Returning false lets the SearchView run its default submit action, using the searchable
		// info set above.
		return false;
	}

	@Override
	public boolean onQueryTextChange(String arg0) {
		// Each change filters the adapter's items by the typed text, and returning true marks the
		// change as handled.
		adapter.getFilter().filter(arg0);
		return true;
	}
	
}
