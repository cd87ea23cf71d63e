/*
 * Fetches one page of the playlist from the backend on a new thread and hands it back on the main
 * thread; debugLogDump is the debug log used here and by ImageCache. A page is a JSON array whose
 * objects become StreamItemSong entries in the order they were received.
 */
package com.be.sellaza.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.be.sellaza.R;
import com.be.sellaza.modules.stream.items.StreamItemSong;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

/** Talks to the backend at the server_address string. */
public class SellazaClient {

	public interface IGetPlayListDataAsync {
		void onPlaylistRetrieved(ArrayList<StreamItemSong> data);
	}

	public static void debugLogDump(String tag, String message) {
		Log.d(tag, message);
	}

	/** Hands callback, on the main thread, the songs played before epoch; none on failure. */
	public static void getPlayListDataAsync(Context context, String epoch, IGetPlayListDataAsync callback) {
		// server_address must end in a slash, and epoch is appended unescaped; for example "1000"
		// gives an address ending in playlist?before=1000.
		String address = context.getString(R.string.server_address) + "playlist?before=" + epoch;
		// The handler is bound to the main looper, so the callback runs on the main thread
		// whichever thread called this.
		Handler mainThread = new Handler(Looper.getMainLooper());
		new Thread(() -> {
			ArrayList<StreamItemSong> songs = new ArrayList<StreamItemSong>();
			try (Scanner in = new Scanner(new URL(address).openStream(), "UTF-8")) {
				// The \A delimiter makes next() return the whole body as one token; an empty body
				// throws NoSuchElementException, which is caught below.
				JSONArray page = new JSONArray(in.useDelimiter("\\A").next());
				for (int i = 0; i < page.length(); i++) {
					JSONObject o = page.getJSONObject(i);
					StreamItemSong song = new StreamItemSong();
					// getString and getLong throw on a missing key, which fails the whole page;
					// only artwork is optional.
					song.identifyingUuid = o.getString("id");
					song.timestamp = o.getLong("time");
					song.text = o.getString("title");
					song.artist = o.getString("artist");
					// An absent artwork key gives null, and an empty string stays empty until
					// getProcessedArtworkUrl turns it into null.
					song.artworkUrl = o.optString("artwork", null);
					songs.add(song);
				}
			} catch (Exception e) {
				debugLogDump("SellazaClient", address + ": " + e);
				// Clearing discards songs parsed before the error, so the callback receives either
				// the whole page or nothing.
				songs.clear();
			}
			// The callback is posted once whether or not the fetch succeeded.
			mainThread.post(() -> callback.onPlaylistRetrieved(songs));
		}).start();
	}
}
