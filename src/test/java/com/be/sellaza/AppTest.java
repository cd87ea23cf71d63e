/*
 * Robolectric tests that drive the app from MainActivity. They cover push setup, the notification
 * receiver, paged loading from a local PlaylistServer, playlist order and reuse, cell binding and
 * tap actions. Each test begins with a fresh shared Playlist and activity. settle alternates real
 * sleeps with main-looper idling so that threads started by SellazaClient and ImageCache can
 * finish and post back. Images are identified by width: 8 for an item's own image, 32 for red.png
 * and 64 for the no-art fallback.
 */
package com.be.sellaza;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.graphics.Bitmap;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;

import com.be.sellaza.adapters.StreamListAdapter;
import com.be.sellaza.modules.Playlist;
import com.be.sellaza.modules.stream.items.*;
import com.be.sellaza.ui.*;
import com.be.sellaza.util.UaPushReceiver;
import com.urbanairship.UAirship;
import com.urbanairship.push.PushManager;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.util.concurrent.TimeUnit;

import backend.PlaylistServer;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	/**
	 * This file: address is relative, so the tests must run from the project root; URL.openStream
	 * reads it like a download.
	 */
	private static final String ART = "file:stubs/backend/art/red.png";
	private Activity activity;

	@Before
	public void start() {
		// Dropping the shared Playlist keeps items and pages from an earlier test from leaking
		// into this one.
		Playlist.invalidPlaylist();
		activity = Robolectric.setupActivity(MainActivity.class);
	}

	@Test
	public void startSetsUpPushAndShowsThePlaylistUnderItsTitle() {
		// Checks what the app handed the Urban Airship stubs at start.
		assertEquals(activity.getString(R.string.ua_prod_key), UAirship.options.productionAppKey);
		assertEquals(UaPushReceiver.class, PushManager.shared().intentReceiver);
		// isShown requires the fragment's view to be attached to the window.
		assertTrue(UAirship.options.inProduction && PushManager.pushEnabled && playlist().getView().isShown());
		assertEquals("Playlist", activity.getActionBar().getTitle());
	}

	@Test
	public void openedNotificationBringsUpTheApp() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// intentReceiver holds a Class, so newInstance builds the receiver the way the system
		// would.
		BroadcastReceiver receiver = (BroadcastReceiver)PushManager.shared().intentReceiver.newInstance();
		// An unrelated action must start nothing.
		receiver.onReceive(app, new Intent("other"));
		assertNull(shadowOf(app).getNextStartedActivity());
		receiver.onReceive(app, new Intent(PushManager.ACTION_NOTIFICATION_OPENED));
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
		// Masking isolates the NEW_TASK bit from any other flags on the intent.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
	}

	@Test
	public void pagesLoadAsTheLastRowComesIntoViewUntilNothingOlderIsLeft() throws Exception {
		// Port 8765 must be free; the server answers on localhost from the stub playlist file.
		PlaylistServer backend = new PlaylistServer(8765);
		// Starting again after the server is up matters, because the @Before start fetched while
		// the server was still down.
		start();
		settle();
		ListView list = (ListView)playlist().getView();
		// Rounds expect 5 ids after the first page, 10 after the second, and still 10 once nothing
		// older is left; count 5 keeps the first 19 characters, "s10 s09 s08 s07 s06".
		for (int count : new int[] { 5, 10, 10 }) {
			assertEquals("s10 s09 s08 s07 s06 s05 s04 s03 s02 s01".substring(0, count * 4 - 1), shown());
			// Selecting the last row brings it into view, which fires onScroll and requests the
			// next page.
			list.setSelection(list.getCount() - 1);
			settle();
		}
		backend.stop();
	}

	@Test
	public void playlistCallsKeepTimeOrderAndClearRenewAndRetitleIt() throws Exception {
		// The items are added out of time order, and two of them share the id "mid". The expected
		// "new mid old" shows that ordering is by timestamp (300, 200, 100) and that the second
		// "mid" is dropped.
		for (StreamItem item : new StreamItem[] { item(new StreamItemShout(), "new", 300), item(new StreamItemSong(), "old", 100), item(new StreamItemAd(), "mid", 200), item(new StreamItemSong(), "mid", 200) })
			Playlist.addPlaylistItem(item);
		settle(); // the backend is down: nothing more comes, and the app goes on
		assertEquals("new mid old", shown());
		Playlist playlist = playlist();
		playlist.clearPlaylist();
		// clearPlaylist empties the adapter.
		assertEquals("", shown());
		// A call with icon 0 or an empty title leaves icon and title unchanged; only a call with
		// both set changes them, as the checks that follow show.
		Playlist.getSharedInstance(2, "");
		Playlist.getSharedInstance(0, "Two");
		assertEquals("Playlist", playlist.pageTitle);
		Playlist.getSharedInstance(2, "Two");
		// 2 + "Two" concatenates to "2Two", which checks icon and title in one comparison.
		assertEquals(2 + "Two", playlist.iconDrawableResource + playlist.pageTitle);
		Playlist.invalidPlaylist();
		// After invalidPlaylist, the next getSharedInstance builds a new fragment.
		assertNotSame(playlist, playlist());
	}

	@Test
	public void eachCellShowsItsItem() throws Exception {
		// lost points at a file that does not exist, so its artwork load fails.
		StreamItemSong song = item(new StreamItemSong(), "Song", 0), lost = item(new StreamItemSong(), "Lost", 0);
		song.artworkUrl = ART;
		lost.artworkUrl = "file:none.png";
		StreamItemShout shout = item(new StreamItemShout(), "Shout", 0);
		shout.network = "Radio";
		shout.attachedMediaUrl = ART;
		StreamItemVote vote = item(new StreamItemVote(), "Vote", 0);
		vote.user = "Ann";
		vote.artworkUrl = ART;
		StreamListAdapter adapter = new StreamListAdapter(activity);
		// There are six items but only five cells are built here; the sixth, a plain shout, is
		// bound later into the shout cell.
		adapter.addAll(song, lost, item(new StreamItemAd(), "Ad", 0), shout, vote, item(new StreamItemShout(), "Plain", 0));
		View[] cells = new View[5];
		for (int i = 0; i < 5; i++)
			cells[i] = adapter.getView(i, null, null);
		settle();
		// ssoAlbumArt and its blurred copy both receive red.png, which is 32 wide.
		assertEquals("Played|Song - Band|" + song.getTimeAgo() + "|32|32|", shows(cells[0], R.id.ssoCaption, R.id.ssoText, R.id.ssoTimeAgo, R.id.ssoAlbumArt, R.id.ssoAlbumArtBlurred));
		// The failed load shows the 64-wide fallback in both views.
		assertEquals("64|64|", shows(cells[1], R.id.ssoAlbumArt, R.id.ssoAlbumArtBlurred));
		assertEquals("Ad!|Ad|8|", shows(cells[2], R.id.saCaption, R.id.saText, R.id.saAdImage));
		// The avatar is the item's 8-pixel image, and the large attached-media view gets red.png.
		assertEquals("Shout!|Shout|" + shout.getTimeAgo() + "|8|Radio|32|", shows(cells[3], R.id.ssCaption, R.id.ssText, R.id.ssTimeAgo, R.id.ssAvatar, R.id.ssNetworkText, R.id.ssAttachedMediaLarge));
		// liked was never set, so it is false and the cell reads "dislikes".
		assertEquals("8|Ann|dislikes|Band|32|", shows(cells[4], R.id.ssAvatar, R.id.tvVoteUser, R.id.tvVoteLikeWord, R.id.tvVoteArtist, R.id.ivVoteSongArtwork));
		// Passing cells[3] as convertView reuses the shout cell.
		adapter.getView(5, cells[3], null); // a shout without network or media hides them
		assertEquals(View.GONE, cells[3].findViewById(R.id.ssNetworkText).getVisibility());
		assertEquals(View.GONE, cells[3].findViewById(R.id.ssMainContent).getVisibility());
	}

	@Test
	public void tapsOpenSongDetailAndOfferToViewSaveAndRemoveAds() throws Exception {
		// Timestamp 1 against the song's 0 puts the ad in row 0 and the song in row 1.
		StreamItemAd ad = item(new StreamItemAd(), "Ad", 1);
		ad.adUrl = "http://localhost/ad";
		Playlist.addPlaylistItem(ad);
		Playlist.addPlaylistItem(item(new StreamItemSong(), "Song", 0));
		settle();
		ListView list = (ListView)playlist().getView();
		// Tapping the song's album art starts DetailSongActivity.
		list.getChildAt(1).findViewById(R.id.ssoAlbumArt).performClick();
		// started consumes the next started intent and builds that activity from it.
		View detail = started(DetailSongActivity.class).getWindow().getDecorView();
		settle();
		// The song has no artworkUrl, so the detail view shows the 64-wide placeholder.
		assertEquals("Song|Band|64|", shows(detail, R.id.dsTitle, R.id.dsArtist, R.id.dsArtwork));

		View cell = list.getChildAt(0);
		// Choice 0, "View Ad", opens WebViewActivity on adUrl; the second choice reads "Save Ad"
		// while the ad is not a favorite.
		assertEquals("View Ad|Save Ad", tapAndChoose(cell, 0));
		ViewGroup page = started(WebViewActivity.class).findViewById(android.R.id.content);
		assertEquals(ad.adUrl, shadowOf((WebView)page.getChildAt(0)).getLastLoadedUrl());
		SharedPreferences favorites = activity.getSharedPreferences("favorites", Context.MODE_PRIVATE);
		// Choice 1 saves the ad under the key "Ad", its id.
		tapAndChoose(cell, 1);
		assertTrue(ad.isFavorite && favorites.contains("Ad"));
		// The second choice now reads "Remove Ad", and choosing it deletes the key and clears the
		// flag.
		assertEquals("View Ad|Remove Ad", tapAndChoose(cell, 1));
		assertFalse(ad.isFavorite || favorites.contains("Ad"));
	}

	/** Lets background loads finish and hand on their results. */
	static void settle() throws InterruptedException {
		// Forty rounds of 25 ms give about one second in all; a load that takes longer is not seen
		// by the assertions that follow.
		for (int i = 0; i < 40; i++) {
			Thread.sleep(25);
			// Each round runs the main-looper tasks that fall due within the next 25 ms.
			ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
		}
	}

	/** Each view's text, or its image's width. */
	static String shows(View cell, int... ids) {
		String shown = "";
		for (int id : ids) {
			View view = cell.findViewById(id);
			// An image view reports its drawable's intrinsic width; a view with no drawable throws
			// NullPointerException here.
			shown += (view instanceof TextView ? ((TextView)view).getText() : ((ImageView)view).getDrawable().getIntrinsicWidth()) + "|";
		}
		return shown;
	}

	private static <T extends StreamItem> T item(T item, String text, long timestamp) {
		// id and text are the same string, so shown lists texts.
		item.identifyingUuid = item.text = text;
		item.caption = text + "!";
		item.timestamp = timestamp;
		// The 8x8 bitmap is what marks an item's own image in the width checks.
		item.image = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
		// Songs and votes also get the artist "Band".
		if (item instanceof StreamItemSong)
			((StreamItemSong)item).artist = "Band";
		return item;
	}

	private static Playlist playlist() {
		// Icon 0 and an empty title never change the shared instance's icon or title.
		return Playlist.getSharedInstance(0, "");
	}

	private static String shown() {
		String ids = "";
		// playlist() returns the same shared instance on every pass.
		for (int i = 0; i < playlist().adapter.getCount(); i++)
			ids += " " + playlist().adapter.getItem(i).identifyingUuid;
		return ids.trim();
	}

	private <T extends Activity> T started(Class<T> activityClass) {
		// Started intents are consumed in order, one per call.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(activityClass.getName(), intent.getComponent().getClassName());
		// setup drives the activity through create, start and resume.
		return Robolectric.buildActivity(activityClass, intent).setup().get();
	}

	private static String tapAndChoose(View cell, int choice) {
		cell.performClick();
		// Reads the dialog that the tap just showed.
		ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		dialog.clickOnItem(choice);
		// The labels are the ones offered before the choice; a later tap builds a new dialog.
		return String.join("|", dialog.getItems());
	}
}
