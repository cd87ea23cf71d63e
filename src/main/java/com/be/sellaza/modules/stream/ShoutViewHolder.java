/*
 * Fills a shout cell's views from a StreamItemShout: caption, text, age and avatar are set
 * directly, while the network icon and attached media are fetched through ImageCache and drawn
 * once loaded. The network label, the network icon and the media area are shown or hidden on every
 * call, so a recycled cell never keeps the previous shout's state.
 */
package com.be.sellaza.modules.stream;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.be.sellaza.modules.stream.items.StreamItem;
import com.be.sellaza.modules.stream.items.StreamItemShout;
import com.be.sellaza.ui.image.ImageCache;
import com.be.sellaza.util.RoundedRelativeLayout;

/** Binds a shout cell, hiding what the shout lacks. */
public class ShoutViewHolder extends StreamViewHolder {
	/**
	 * Every view must be assigned before setContent runs, because it dereferences each one without
	 * a check.
	 */
	public TextView caption;
	public TextView text;
	public ImageView avatar;
	public ImageView networkIcon;
	public TextView networkText;
	public RoundedRelativeLayout mainContentArea;
	public ImageView attachedMediaImage;
	public ImageView attachedMediaImageLarge;

	public ShoutViewHolder(Context context){
		super(context);
	}

	@Override
	public void setContent(StreamItem item) {
		// Any other kind of item throws ClassCastException here.
		StreamItemShout shout = (StreamItemShout)item;
		caption.setText(item.caption);
		text.setText(item.text);
		timeAgo.setText(item.getTimeAgo());
		avatar.setImageBitmap(item.image);

		int networkVisibility = shout.network == null ? View.GONE : View.VISIBLE;
		networkText.setVisibility(networkVisibility);
		networkIcon.setVisibility(networkVisibility);
		networkText.setText(shout.network);
		// A null icon address makes ImageCache draw null at once, which clears an icon left over
		// from a recycled cell.
		ImageCache.getImageCache().loadBitmap(context, shout.networkIconUrl, new ImageView[]{ networkIcon }, false, null);

		mainContentArea.setVisibility(shout.attachedMediaUrl == null ? View.GONE : View.VISIBLE);
		// Both media views are tagged and filled with the same bitmap; a null address clears both.
		ImageCache.getImageCache().loadBitmap(context, shout.attachedMediaUrl, new ImageView[]{ attachedMediaImage, attachedMediaImageLarge }, false, null);
	}
}
