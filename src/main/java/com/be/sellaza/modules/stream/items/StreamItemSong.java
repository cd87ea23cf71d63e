/*
 * A song entry: text holds the title, artist the performer and artworkUrl the cover's address.
 */
package com.be.sellaza.modules.stream.items;

public class StreamItemSong extends StreamItem {
	public String artist;
	public String artworkUrl;

	/** Null when the song has no artwork. */
	public String getProcessedArtworkUrl() {
		// Maps both empty and null to null, the value ImageCache treats as no image.
		return artworkUrl == null || artworkUrl.isEmpty() ? null : artworkUrl;
	}
}
