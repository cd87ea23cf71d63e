/*
 * Adapts a list of StreamItem objects into ListView rows, choosing one of four cell layouts per
 * item. getItemViewType maps each item's exact class to a type number. getView inflates the
 * matching layout once, caches its child views in a StreamViewHolder stored as the row's tag, and
 * lets the holder's setContent fill the row. itemExists and getInsertPosition scan the current
 * items so callers can skip duplicates by identifyingUuid and find where a new item belongs by
 * timestamp.
 */
package com.be.sellaza.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.be.sellaza.R;
import com.be.sellaza.modules.stream.AdViewHolder;
import com.be.sellaza.modules.stream.ShoutViewHolder;
import com.be.sellaza.modules.stream.SongViewHolder;
import com.be.sellaza.modules.stream.StreamViewHolder;
import com.be.sellaza.modules.stream.VoteViewHolder;
import com.be.sellaza.modules.stream.items.StreamItem;
import com.be.sellaza.modules.stream.items.StreamItemAd;
import com.be.sellaza.modules.stream.items.StreamItemShout;
import com.be.sellaza.modules.stream.items.StreamItemSong;

public class StreamListAdapter extends ArrayAdapter<StreamItem> {
	
	/**
	 * View type numbers returned by getItemViewType; they must stay within 0 to TYPE_COUNT-1
	 * because ListView uses them to index its pools of recycled rows.
	 */
	private static final int TYPE_SHOUT = 0;
	private static final int TYPE_AD = 1;
	private static final int TYPE_SONG = 2;
	private static final int TYPE_VOTE = 3;
	
	private static final int TYPE_COUNT = 4;
	
	private ListView parentListView;
	private Context context;
    private LayoutInflater inflater;
	
	public StreamListAdapter(Context context){
		// Resource id 0 is passed because getView inflates every row itself instead of using the
		// ArrayAdapter default layout.
		super(context, 0);
		this.context=context;
	}
	
	public void setHousedList(ListView l){
		this.parentListView=l;
	}
	
	/**
	 * Tell that an item exists with this identifyingUUID
	 * @param item
	 * @return true if exists
	 */
	public boolean itemExists(StreamItem item){
		boolean exists=false;
		
		
		// Linear scan that matches items by equal identifyingUuid values rather than by reference;
		// an empty adapter returns false, and a stored item with a null identifyingUuid would
		// throw here.
		for(int i=0;i<getCount();i++){
			StreamItem theItem=getItem(i);
			if(theItem.identifyingUuid.equals(item.identifyingUuid)){
				exists=true;
				break;
			}
		}
		
		
		return exists;
	}
	/**
	 * Get the position in which this item will be inserted at
	 * @param item
	 * @return position to be inserted, -1 if nowhere
	 */
	public int getInsertPosition(StreamItem item){
		int pos=-1;
		
				synchronized(this){
		// Returns the first index whose item is not newer than the new one, which keeps a
		// newest-first list in order. With stored timestamps 300, 200, 100, an item at 250 gets 1,
		// one at 300 gets 0 (ahead of the equal item), and one at 50 gets -1 because no stored
		// item is that old.
		for(int i=0;i<getCount();i++){
			StreamItem theItem=getItem(i);
			if(item.timestamp>=theItem.timestamp){
				pos=i;
				break;
			}
		}
		}
		
		
		return pos;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        // The inflater is created lazily on the first row and reused for every later row.
        if (inflater == null) {
            inflater = LayoutInflater.from(getContext());
        }
	 
		int viewType=getItemViewType(position);
		
		
		StreamViewHolder holder = null; 
		StreamItem item = getItem(position);
		 
		// A null convertView means no recycled row exists for this type, so a layout is inflated
		// and its child views are looked up once; recycled rows skip findViewById and reuse the
		// holder from their tag.
		if(convertView==null){
		
			switch(viewType) {
			case TYPE_SHOUT:
				convertView=inflater.inflate(R.layout.cell_stream_shout, null);
		    holder = new ShoutViewHolder(context);
		    ((ShoutViewHolder)holder).caption=convertView.findViewById(R.id.ssCaption);
		    ((ShoutViewHolder)holder).text=convertView.findViewById(R.id.ssText);
		    ((ShoutViewHolder)holder).avatar=convertView.findViewById(R.id.ssAvatar);
		    ((ShoutViewHolder)holder).networkIcon=convertView.findViewById(R.id.ssNetworkIcon);
		    ((ShoutViewHolder)holder).networkText=convertView.findViewById(R.id.ssNetworkText);
		    ((ShoutViewHolder)holder).mainContentArea=convertView.findViewById(R.id.ssMainContent);
		    ((ShoutViewHolder)holder).attachedMediaImage=convertView.findViewById(R.id.ssAttachedMedia);
		    ((ShoutViewHolder)holder).attachedMediaImageLarge=convertView.findViewById(R.id.ssAttachedMediaLarge);

		    holder.timeAgo = convertView.findViewById(R.id.ssTimeAgo);
				break;
				

			case TYPE_AD:
				convertView = inflater.inflate(R.layout.cell_stream_ad, null);
		    holder = new AdViewHolder(context);
		    

		    ((AdViewHolder)holder).adTitle=convertView.findViewById(R.id.saCaption);
		    ((AdViewHolder)holder).adText=convertView.findViewById(R.id.saText);
		    ((AdViewHolder)holder).adImage=convertView.findViewById(R.id.saAdImage);
		    ((AdViewHolder)holder).rootView=convertView.findViewById(R.id.saMainContent);
				break;
				
			case TYPE_SONG:
				convertView = inflater.inflate(R.layout.cell_stream_song, null);
		    holder = new SongViewHolder(context);
		    
		    ((SongViewHolder) holder).artist = convertView.findViewById(R.id.ssoCaption);
		    ((SongViewHolder) holder).songName = convertView.findViewById(R.id.ssoText);
		    ((SongViewHolder) holder).albumImage = convertView.findViewById(R.id.ssoAlbumArt);
		    ((SongViewHolder) holder).albumImageBlurred = convertView.findViewById(R.id.ssoAlbumArtBlurred);
		    holder.timeAgo = convertView.findViewById(R.id.ssoTimeAgo);
		    
				break;
				
			case TYPE_VOTE:
				holder = new VoteViewHolder(context);
				convertView = inflater.inflate(R.layout.cell_stream_vote, null);
				((VoteViewHolder) holder).ivAvatar = convertView.findViewById(R.id.ssAvatar);
				((VoteViewHolder) holder).tvUser = convertView.findViewById(R.id.tvVoteUser);
				((VoteViewHolder) holder).tvLikeWord = convertView.findViewById(R.id.tvVoteLikeWord);
				((VoteViewHolder) holder).ivSongArtwork = convertView.findViewById(R.id.ivVoteSongArtwork);
				((VoteViewHolder) holder).tvArtist = convertView.findViewById(R.id.tvVoteArtist);
				
				break;
			default:
				holder = new ShoutViewHolder(context);
				convertView=LayoutInflater.from(getContext()).inflate(R.layout.cell_stream_shout, null);
				break;
			}



		    // Storing the holder as the tag is what lets the else branch recover it when ListView
		    // hands this view back for another position of the same type.
		    convertView.setTag(holder);
		}
		else{
	        holder = (StreamViewHolder)convertView.getTag();
		}
		
		// Runs for new and recycled rows alike, so setContent is what replaces any content left
		// over from the row's previous item.
		holder.setContent(item);
		
		return convertView;
		
	}

	@Override
	public int getItemViewType(int position) {
		StreamItem item=getItem(position);
		
		// Compares exact classes rather than using instanceof, so a subclass of any of the three
		// listed classes, and any other StreamItem class, maps to TYPE_VOTE.
		return item.getClass() == StreamItemShout.class ? TYPE_SHOUT
				 : item.getClass() == StreamItemAd.class ? TYPE_AD
	           : item.getClass() == StreamItemSong.class ? TYPE_SONG
		       : TYPE_VOTE;
		
	}

	@Override
	public int getViewTypeCount() {
		// Must equal the number of distinct values getItemViewType can return (four here), so
		// ListView keeps a separate recycle pool per type and the tag cast in getView matches the
		// inflated layout.
		return TYPE_COUNT;
	}
	
	

}
