/*
 * Holds the fields that every kind of stream entry shares; subclasses add the fields for their own
 * kind.
 */
package com.be.sellaza.modules.stream.items;

import android.graphics.Bitmap;
import android.text.format.DateUtils;

/** An entry of a stream. */
public class StreamItem {
	public String identifyingUuid;
	/** Epoch seconds. */
	public long timestamp;
	public String caption;
	public String text;
	public Bitmap image;
	public boolean isFavorite;

	/**
	 * Multiplies the stored seconds by 1000 because DateUtils takes milliseconds, so 300 becomes
	 * 300000; the span is measured from the current time.
	 */
	public String getTimeAgo() {
		return DateUtils.getRelativeTimeSpanString(timestamp * 1000L).toString();
	}
}
