/*
 * An ad entry whose adUrl is the page that viewing the ad opens.
 */
package com.be.sellaza.modules.stream.items;

public class StreamItemAd extends StreamItem {
	public String adUrl;
}
