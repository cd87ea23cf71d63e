/*
 * Starts the app. It gets the shared Playlist fragment with the playlist icon and title, copies
 * that title and icon to the action bar, and makes the fragment the window's whole content.
 */
package com.be.sellaza.ui;

import android.app.Activity;
import android.os.Bundle;

import com.be.sellaza.R;
import com.be.sellaza.modules.Playlist;

/** The launcher: the playlist under its title and icon. */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Playlist playlist = Playlist.getSharedInstance(R.drawable.ic_playlist, getString(R.string.title_playlist));
		getActionBar().setTitle(playlist.pageTitle);
		getActionBar().setIcon(playlist.iconDrawableResource);
		// replace removes whatever android.R.id.content held, so the playlist fills the window.
		getFragmentManager().beginTransaction().replace(android.R.id.content, playlist).commit();
	}
}
