/*
 * Shows one song taken from the static item field. Title and artist are set at once, and the
 * artwork is fetched through ImageCache, with a bundled placeholder drawn when the song has no art
 * or the load fails. onCreate reads item without a null check.
 */
package com.be.sellaza.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.be.sellaza.R;
import com.be.sellaza.modules.stream.items.StreamItemSong;
import com.be.sellaza.ui.image.ImageCache;

/** One song's artwork, title and artist. */
public class DetailSongActivity extends Activity {
	/** Set before the activity starts. */
	public static StreamItemSong item;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail_song);
		((TextView)findViewById(R.id.dsTitle)).setText(item.text);
		((TextView)findViewById(R.id.dsArtist)).setText(item.artist);
		// Because a processor is passed, ImageCache calls it for every outcome, including a null
		// bitmap.
		ImageCache.getImageCache().loadBitmap(this, item.getProcessedArtworkUrl(), new ImageView[]{ findViewById(R.id.dsArtwork) }, false, new ImageCache.IProcessBitmap() {

			@Override
			public Bitmap processBitmap(Bitmap bmp) {
				// A null bitmap, which comes from a null address or a failed download, becomes the
				// missing_album_art drawable.
				return bmp != null ? bmp : BitmapFactory.decodeResource(getResources(), R.drawable.missing_album_art);
			}
		});
	}
}
