/*
 * A shout entry with an optional network label, network icon and attached media.
 */
package com.be.sellaza.modules.stream.items;

public class StreamItemShout extends StreamItem {
	/** Each null when the shout has none. */
	public String network;
	public String networkIconUrl;
	public String attachedMediaUrl;
}
