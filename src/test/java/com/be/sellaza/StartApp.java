/*
 * Runs the app once on the JVM against the local PlaylistServer. It prints the action bar title
 * and then the caption, title and age of each row. Only rows that the ListView has laid out are
 * printed, not every item loaded.
 */
package com.be.sellaza;

import android.widget.ListView;

import com.be.sellaza.modules.Playlist;
import com.be.sellaza.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.PlaylistServer;

/** The start: see README. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		// The server must be up before the activity is created, so the first page request reaches
		// it.
		PlaylistServer backend = new PlaylistServer(8765);
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		// Waits for the first page and its images to arrive before reading the rows.
		AppTest.settle();
		System.out.println(activity.getActionBar().getTitle());
		ListView list = (ListView)Playlist.getSharedInstance(0, "").getView();
		for (int i = 0; i < list.getChildCount(); i++)
			System.out.println(AppTest.shows(list.getChildAt(i), R.id.ssoCaption, R.id.ssoText, R.id.ssoTimeAgo));
		backend.stop();
	}
}
