/*
 * Binds an ad item into a stream row. Tapping the row shows a two-choice dialog: open the ad's URL
 * in WebViewActivity, or toggle the item as a favorite through Settings.
 */
package com.be.sellaza.modules.stream;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.be.sellaza.R;
import com.be.sellaza.modules.stream.items.StreamItem;
import com.be.sellaza.modules.stream.items.StreamItemAd;
import com.be.sellaza.ui.WebViewActivity;
import com.be.sellaza.util.Settings;

public class AdViewHolder extends StreamViewHolder {
	public View rootView;
	public ImageView adImage;
	public TextView adText;
	public TextView adTitle;
	private String[] adChoices = {"View Ad", "Save Ad"};

	public AdViewHolder(Context context){
		super(context);
	}

	@Override
	public void setContent(final StreamItem item) {
		adText.setText(item.text);
		adTitle.setText(item.caption);
		// adImage comes from findViewById and can be null if the layout lacks that view, so the
		// bitmap is set only when the view exists.
		if(adImage != null)
			adImage.setImageBitmap(item.image);
		
		// Each setContent call replaces the listener, so a recycled row acts on the item it was
		// most recently bound to.
		rootView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// The second label is picked at click time, so it reflects the favorite state at
				// that moment rather than when the row was bound.
				if(item.isFavorite)
					adChoices = new String[]{ "View Ad", "Remove Ad"};
				else
					adChoices = new String[]{ "View Ad", "Save Ad"};
				
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setTitle(R.string.title_dlg_ad_choices)
				       .setItems(adChoices, new DialogInterface.OnClickListener() {
				           public void onClick(DialogInterface dialog, int which) {
				               // The 'which' argument contains the index position
				               // of the selected item
				        	   switch(which){
				        	   case 0:
				        		   // Choice 0 casts the item to StreamItemAd, so this holder
				        		   // expects only ad items; the URL is passed to the web view
				        		   // under the extra key "exurl".
				        		   StreamItemAd ad = (StreamItemAd)item;
				        		   Intent intent = new Intent(context,WebViewActivity.class);
				        		   intent.putExtra("exurl", ad.adUrl);
				        		   context.startActivity(intent);
				        		   break;
				        		   
				        	   case 1:
				        		   // Choice 1 toggles the favorite: a non-favorite item is saved
				        		   // and a favorite one is removed, matching the label chosen
				        		   // above.
				        		   if(!item.isFavorite)
					        		   Settings.setFavorite(context,item);
				        		   else
				        			   Settings.removeFavorite(context, item);
				        		   break;
				        	   }
				           }
				    });
				builder.create().show();
			}
		});
	}

}
