/*
 * Delivers the bitmap at an address to one or more ImageViews. A memory hit or a null address is
 * drawn at once on the caller's thread; otherwise a new thread downloads and decodes the image,
 * caches it and posts the result to the main thread. Each view is tagged with the address it last
 * asked for, and show draws only on views whose tag still matches, so a slow load cannot overwrite
 * a newer one. The optional processor sees every result, null included, before it is drawn.
 */
package com.be.sellaza.ui.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import com.be.sellaza.util.SellazaClient;

import java.io.InputStream;
import java.net.URL;
import java.util.Objects;

/** Loads images by address (http or file) off the main thread and keeps them in memory. */
public class ImageCache {

	/** Is handed null when the image can't be had. */
	public interface IProcessBitmap {
		Bitmap processBitmap(Bitmap bmp);
	}

	/**
	 * Created lazily on first use; getImageCache is synchronized, so only one instance is ever
	 * made.
	 */
	private static ImageCache imageCache;
	/**
	 * With the default sizeOf, LruCache counts entries, so the cache holds at most 64 bitmaps
	 * whatever their size.
	 */
	private final LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(64);
	private final Handler mainThread = new Handler(Looper.getMainLooper());

	public static synchronized ImageCache getImageCache() {
		if (imageCache == null)
			imageCache = new ImageCache();
		return imageCache;
	}

	/**
	 * Call this on the main thread, because it sets view tags and may draw immediately.
	 */
	public void loadBitmap(Context context, String url, ImageView[] views, boolean skipMemoryCache, IProcessBitmap processor) {
		// Late images of a recycled cell's last item are not shown.
		for (ImageView view : views)
			view.setTag(url);
		// skipMemoryCache only skips this lookup; a successful download still stores its result.
		Bitmap cached = url == null || skipMemoryCache ? null : memoryCache.get(url);
		if (url == null || cached != null) {
			show(url, views, processor, cached);
			return;
		}
		// Each miss starts its own thread, so concurrent requests for one address download it more
		// than once.
		new Thread(() -> {
			Bitmap bmp = null;
			try (InputStream in = new URL(url).openStream()) {
				bmp = BitmapFactory.decodeStream(in);
				// Failed decodes are not cached, so the next request for the address tries again.
				if (bmp != null)
					memoryCache.put(url, bmp);
			} catch (Exception e) {
				// Any failure leaves bmp null, and the null is still posted so a processor can
				// substitute a placeholder.
				SellazaClient.debugLogDump("ImageCache", url + ": " + e);
			}
			Bitmap loaded = bmp;
			// Posting to the main thread keeps all view changes on the UI thread.
			mainThread.post(() -> show(url, views, processor, loaded));
		}).start();
	}

	private void show(String url, ImageView[] views, IProcessBitmap processor, Bitmap bmp) {
		// The processor runs even when no view still carries this address.
		Bitmap shown = processor == null ? bmp : processor.processBitmap(bmp);
		for (ImageView view : views)
			if (Objects.equals(url, view.getTag()))
				view.setImageBitmap(shown);
	}
}
