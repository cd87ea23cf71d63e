/*
 * Keeps one shared playlist stream screen, built on StreamFragment, together with a static list of
 * its items. getSharedInstance creates the instance and the list together on first use and wires
 * the list in as the fragment's buffer. addPlaylistItem routes items through that instance.
 * Reaching the last row calls loadMore, which fetches older songs from SellazaClient, starting at
 * the last item's timestamp.
 */
package com.be.sellaza.modules;

import com.be.sellaza.modules.stream.items.StreamItem;
import com.be.sellaza.modules.stream.items.StreamItemSong;
import com.be.sellaza.ui.StreamFragment;
import com.be.sellaza.util.SellazaClient;

import java.util.ArrayList;
import java.util.Date;

/** Represent the current listening 'stream' of songs
 */

public class Playlist extends StreamFragment {

	static Playlist playlist;
	static ArrayList<StreamItem> playlistData;

	public static void addPlaylistItem(StreamItem item) {
		getSharedInstance(0, "").addStreamItem(item, true);
		if (playlistData == null)
			playlistData = new ArrayList<StreamItem>();
		
		playlistData.add(item);
	}
	
	 public Playlist() { }
	 
	public static void invalidPlaylist() {
		playlist = null;
	}

	public static Playlist getSharedInstance(int resourceDrawable, String pageTitle){
		if(playlist == null){
			playlist = new Playlist(resourceDrawable, pageTitle);
			playlistData = new ArrayList<StreamItem>();
			playlist.buffer = playlistData;
		}
		// Icon and title are replaced only when both are given, so a call such as
		// getSharedInstance(0, "") fetches the instance without changing them.
		if (resourceDrawable != 0 && !pageTitle.equals("")) {
			playlist.iconDrawableResource = resourceDrawable;
			playlist.pageTitle = pageTitle;
		}
		return playlist;
	}
	
	/**
	 * Clear this musical playlist
	 */
	public void clearPlaylist(){
		synchronized(this){
			try {
				playlistData.clear();

				clearStream();
			} catch (Exception e) {
				
			}
		}
	}
	
	public Playlist(int resourceDrawable, String pageTitle) {
		super(resourceDrawable, pageTitle);
	}

	private void loadMore() {
		// The default cursor is the current time in whole seconds. When the list has items, the
		// cursor is the last item's timestamp instead: multiplying by 1000L and dividing by 1000
		// gives the same value back, so a timestamp of 1500 yields "1500".
		String epochString = "" + new Date().getTime()/1000;
		if(adapter!=null){
			if(adapter.getCount()>0){
				StreamItem item = adapter.getItem(adapter.getCount()-1);
				if(item!=null)
					epochString = ""+new Date(item.timestamp*1000L).getTime()/1000;
			}
		}
		
		SellazaClient.getPlayListDataAsync(getActivity(), epochString, new SellazaClient.IGetPlayListDataAsync(){

					@Override
					public void onPlaylistRetrieved(ArrayList<StreamItemSong> data) {

						for(StreamItemSong i : data)
							addStreamItem(i, false);

					}

		});


	}

	@Override
	protected void viewedFinalListItem() {
		loadMore();
	}	
	
}
