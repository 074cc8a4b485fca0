/*
 * Stores favorite videos in a local SQLite table named favlist, one row per insert, with title,
 * thumbnail URL, video id and description. Each public method opens the database, does one
 * operation and closes it, so no connection is held between calls. Adding maps a VideoItem into a
 * row, and listing maps rows back into VideoItem objects by column position. Checking and removing
 * match on the vid column.
 */
package com.selvator.paperplanes.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.selvator.paperplanes.model.VideoItem;

import java.util.ArrayList;
import java.util.List;

public class FavoritesDbHelper extends SQLiteOpenHelper {

    public FavoritesDbHelper(Context context) {
        // Raising version 26 runs onUpgrade, which drops the table and every saved favorite.
        super(context, "myfav", null, 26);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

        String create_table = "CREATE TABLE favlist(id INTEGER PRIMARY KEY AUTOINCREMENT,title VARCHAR,thumb VARCHAR,vid VARCHAR,description VARCHAR)";
        sqLiteDatabase.execSQL(create_table);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i2) {
        // Nothing is migrated: all existing rows are lost, and onCreate rebuilds an empty table.
        String drop_table = "DROP TABLE IF EXISTS favlist";
        sqLiteDatabase.execSQL(drop_table);
        onCreate(sqLiteDatabase);
    }

    public void addFavorite(VideoItem video) {

        SQLiteDatabase db = this.getWritableDatabase();
        db.beginTransaction();

        ContentValues values = new ContentValues();

        values.put("title", video.getTitle());
        values.put("thumb", video.getThumbUrl());
        values.put("vid", video.getVideoId());
        values.put("description", video.getDescription());

        // The vid column has no unique constraint, so adding the same video twice stores two rows,
        // and removeFavorite then deletes both.
        db.insert("favlist", null, values);
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    public void removeFavorite(String videoId) {

        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("favlist", "vid = ?", new String[]{videoId});
        db.close();

    }

    public int isFavorite(String videoId) {

        String isFavQuery = "SELECT * FROM favlist WHERE vid=?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(isFavQuery, new String[]{String.valueOf(videoId)});
        int count = cursor.getCount();
        cursor.close();
        db.close();

        // The result is a flag and not a count: two matching rows still give 1, and no rows give
        // 0.
        if (count > 0) return 1;
        else return 0;
    }

    public List getFavorites() {

        List favList = new ArrayList();
        VideoItem video = null;

        String getFavQuery = "SELECT * FROM favlist";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(getFavQuery, null);

        // An empty table skips the loop and returns an empty list. Indices follow the create
        // order: 0 is id, 1 is title, 2 is thumb, 3 is vid and 4 is description.
        if (cursor.moveToFirst()) {
            do {
                // Channel title and channel id are not stored, so they stay null on items loaded
                // here.
                video = new VideoItem();
                video.setVideoId(cursor.getString(3));
                video.setTitle(cursor.getString(1));
                video.setThumbUrl(cursor.getString(2));
                video.setDescription(cursor.getString(4));
                favList.add(video);

            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();

        return favList;
    }
}
