/*
 * A ListView page of stream items backed by a StreamListAdapter that is built anew each time the
 * view is created. The items in buffer are inserted in order into each new adapter. addStreamItem
 * and clearStream do nothing until a view exists. Scrolling that brings the last row into view
 * calls viewedFinalListItem, a hook that is empty here.
 */
package com.be.sellaza.ui;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import com.be.sellaza.adapters.StreamListAdapter;
import com.be.sellaza.modules.stream.items.StreamItem;

import java.util.ArrayList;

/** A page listing stream items, newest first, from buffer on. */
public class StreamFragment extends Fragment {
	public StreamListAdapter adapter;
	public ArrayList<StreamItem> buffer = new ArrayList<StreamItem>();
	public int iconDrawableResource;
	public String pageTitle;

	/**
	 * The framework uses the no-argument constructor to recreate a fragment; it leaves the icon at
	 * 0 and the title null.
	 */
	public StreamFragment() { }

	public StreamFragment(int iconDrawableResource, String pageTitle) {
		this.iconDrawableResource = iconDrawableResource;
		this.pageTitle = pageTitle;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView list = new ListView(getActivity());
		adapter = new StreamListAdapter(getActivity());
		adapter.setHousedList(list);
		// This must run after the adapter is assigned, because addStreamItem returns early while
		// adapter is null. Items that itemExists reports are skipped.
		for (StreamItem item : buffer)
			addStreamItem(item, true);
		list.setAdapter(adapter);
		list.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) { }

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// For example, with 10 rows and rows 6 to 9 visible, 6 + 4 >= 10 fires the hook.
				// It fires on every scroll callback while the last row stays visible, so the hook
				// must tolerate repeated calls.
				if (firstVisibleItem + visibleItemCount >= totalItemCount)
					viewedFinalListItem();
			}
		});
		return list;
	}

	public void addStreamItem(StreamItem item, boolean ordered) {
		// Items added before onCreateView are dropped, not queued; only items in buffer reach a
		// later view.
		if (adapter == null || adapter.itemExists(item))
			return;
		// A result of -1 from getInsertPosition, like ordered being false, means the item is
		// appended at the end.
		int position = ordered ? adapter.getInsertPosition(item) : -1;
		adapter.insert(item, position == -1 ? adapter.getCount() : position);
	}

	/**
	 * Only the adapter is emptied; buffer keeps its items, so a newly created view brings them
	 * back.
	 */
	public void clearStream() {
		if (adapter != null)
			adapter.clear();
	}

	/** Called when the list's last row comes into view, an empty list included. */
	protected void viewedFinalListItem() { }
}
