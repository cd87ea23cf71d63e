/*
 * Base for a stream cell's holder: it keeps the context that subclasses hand to ImageCache, and
 * setContent rebinds the cell's views to a new item.
 */
package com.be.sellaza.modules.stream;

import android.content.Context;
import android.widget.TextView;

import com.be.sellaza.modules.stream.items.StreamItem;

/** The views of one stream cell. */
public abstract class StreamViewHolder {
	protected Context context;
	public TextView timeAgo;
	protected StreamItem streamItem;

	public StreamViewHolder(Context context){
		this.context = context;
	}

	public abstract void setContent(StreamItem item);
}
