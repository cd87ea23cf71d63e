/*
 * Inherits the song's artist and artwork; liked picks the word the cell shows.
 */
package com.be.sellaza.modules.stream.items;

/** A listener's vote on a song. */
public class StreamItemVote extends StreamItemSong {
	public String user;
	public boolean liked;
}
