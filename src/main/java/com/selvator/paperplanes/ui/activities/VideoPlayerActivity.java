/*
 * Plays one video and toggles whether it is saved. onCreate rebuilds the VideoItem from the intent
 * extras, fills the text views and loads the video's embed url into a WebView. The favourite
 * button and its label both go through FavoritesDbHelper, which is opened once in onCreate and
 * kept in a field for the clicks that follow.
 */
package com.selvator.paperplanes.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.selvator.paperplanes.R;
import com.selvator.paperplanes.database.FavoritesDbHelper;
import com.selvator.paperplanes.model.VideoItem;

/**
 * Plays the video that VideoClickListener hands over in its extras, and adds it to or removes it
 * from the favourites.
 */
public class VideoPlayerActivity extends Activity implements View.OnClickListener {

    /**
     * Holds only the fields the extras carry; a missing extra leaves that field null.
     */
    private VideoItem video;
    private FavoritesDbHelper favouriteStore;
    private Button favouriteButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);

        Intent intent = getIntent();
        // The extra keys have to match the ones the sender puts, or the fields arrive null.
        video = new VideoItem(intent.getStringExtra("id"), intent.getStringExtra("title"),
                intent.getStringExtra("desc"), intent.getStringExtra("thumb"),
                intent.getStringExtra("channel"), intent.getStringExtra("channelId"));

        ((TextView) findViewById(R.id.title)).setText(video.getTitle());
        ((TextView) findViewById(R.id.channel)).setText(video.getChannelTitle());
        ((TextView) findViewById(R.id.description)).setText(video.getDescription());

        WebView player = (WebView) findViewById(R.id.player);
        // The embedded player page needs JavaScript in order to run.
        player.getSettings().setJavaScriptEnabled(true);
        player.loadUrl("https://www.youtube.com/embed/" + video.getVideoId());

        favouriteStore = new FavoritesDbHelper(this);
        favouriteButton = (Button) findViewById(R.id.favourite);
        favouriteButton.setOnClickListener(this);
        showFavouriteState();
    }

    @Override
    public void onClick(View view) {
        // isFavorite returns 1 for a saved video and 0 otherwise, so each click flips the stored
        // state.
        if (favouriteStore.isFavorite(video.getVideoId()) == 1) {
            favouriteStore.removeFavorite(video.getVideoId());
        } else {
            favouriteStore.addFavorite(video);
        }
        // The label is read back from the store after the change, rather than inferred from the
        // branch that was taken.
        showFavouriteState();
    }

    private void showFavouriteState() {
        favouriteButton.setText(favouriteStore.isFavorite(video.getVideoId()) == 1
                ? R.string.remove_favourite : R.string.add_favourite);
    }
}
