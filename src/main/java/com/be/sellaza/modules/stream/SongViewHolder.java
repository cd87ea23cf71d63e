/*
 * Fills a stream row for a played song and makes the artwork, blurred artwork, title and caption
 * views all open DetailSongActivity for that song. setContent saves the bound item in streamItem,
 * which handleClick reads later, and asks ImageCache for the artwork.
 */
package com.be.sellaza.modules.stream;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.be.sellaza.R;
import com.be.sellaza.modules.stream.items.StreamItem;
import com.be.sellaza.modules.stream.items.StreamItemSong;
import com.be.sellaza.ui.DetailSongActivity;
import com.be.sellaza.ui.image.ImageCache;
import com.be.sellaza.util.SellazaClient;

public class SongViewHolder extends StreamViewHolder {
	public TextView artist;
	public TextView songName;
	public ImageView albumImage;
	public ImageView albumImageBlurred;

	public SongViewHolder(Context context){
		super(context);
	}

	@Override
	public void setContent(final StreamItem item) {
		StreamItemSong song = (StreamItemSong)item;
		// Saved so the click handlers, which run later, open whichever song was last bound to this
		// recycled row.
		streamItem = item;
		artist.setText(context.getString(R.string.played));
		// Shows the title, then the artist: text "Blue" and artist "Sky" give "Blue - Sky".
		songName.setText(song.text + " - " + song.artist);
		if(timeAgo != null)
			timeAgo.setText(item.getTimeAgo());
		
		albumImage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				handleClick();
			}
		});
		
		albumImageBlurred.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				handleClick();
			}
		});
		
		songName.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				handleClick();
			}
		});
		
		artist.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				handleClick();
			}
		});
		// load artwork
		// One download fills both the plain and the blurred art views.
		ImageCache.getImageCache().loadBitmap(context, song.getProcessedArtworkUrl(), new ImageView[]{ albumImage, albumImageBlurred }, false, new ImageCache.IProcessBitmap() {
			
			@Override
			public Bitmap processBitmap(Bitmap bmp) {
				// A null bitmap is replaced with the bundled missing_album_art drawable, so both
				// image views still get a picture when the load yields nothing.
				if(bmp == null)
					 bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.missing_album_art);
				
				return bmp;
			}
		});
		
	}
	
	private void handleClick(){
			
			SellazaClient.debugLogDump("RSLOCK", "handleClick");
			
			Intent i = new Intent(context,DetailSongActivity.class);
			// The song is handed over through a static field that is set before startActivity is
			// called.
			DetailSongActivity.item = (StreamItemSong)streamItem;
			context.startActivity(i);
	}

}
