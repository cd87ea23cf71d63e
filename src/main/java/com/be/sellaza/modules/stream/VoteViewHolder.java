/*
 * Fills a vote cell from a StreamItemVote: the voter's avatar, name, a like or dislike word and
 * the song's artist are set directly, and the artwork is fetched through ImageCache.
 */
package com.be.sellaza.modules.stream;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.be.sellaza.modules.stream.items.StreamItem;
import com.be.sellaza.modules.stream.items.StreamItemVote;
import com.be.sellaza.ui.image.ImageCache;

/** Binds a vote cell: who voted on which song, and how. */
public class VoteViewHolder extends StreamViewHolder {
	public ImageView ivAvatar;
	public TextView tvUser;
	public TextView tvLikeWord;
	public ImageView ivSongArtwork;
	public TextView tvArtist;

	public VoteViewHolder(Context context){
		super(context);
	}

	@Override
	public void setContent(StreamItem item) {
		StreamItemVote vote = (StreamItemVote)item;
		ivAvatar.setImageBitmap(item.image);
		tvUser.setText(vote.user);
		// A false value, including the field's default, shows "dislikes".
		tvLikeWord.setText(vote.liked ? "likes" : "dislikes");
		tvArtist.setText(vote.artist);
		// An empty or null artwork address arrives here as null, so a song without art clears the
		// image instead of starting a download.
		ImageCache.getImageCache().loadBitmap(context, vote.getProcessedArtworkUrl(), new ImageView[]{ ivSongArtwork }, false, null);
	}
}
