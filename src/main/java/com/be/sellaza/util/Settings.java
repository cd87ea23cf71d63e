/*
 * Records favorites in the private "favorites" SharedPreferences as a true entry under each item's
 * identifyingUuid, and mirrors the state on the item's isFavorite.
 */
package com.be.sellaza.util;

import android.content.Context;

import com.be.sellaza.modules.stream.items.StreamItem;

/** The favorite items, kept by identifyingUuid. */
public class Settings {

	public static void setFavorite(Context context, StreamItem item) {
		// apply writes to disk in the background, but the in-memory preferences change at once, so
		// an immediate contains check already sees the key.
		context.getSharedPreferences("favorites", Context.MODE_PRIVATE).edit().putBoolean(item.identifyingUuid, true).apply();
		item.isFavorite = true;
	}

	public static void removeFavorite(Context context, StreamItem item) {
		context.getSharedPreferences("favorites", Context.MODE_PRIVATE).edit().remove(item.identifyingUuid).apply();
		item.isFavorite = false;
	}
}
