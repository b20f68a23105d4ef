package com.example.defInterface;

/**
 * Implemented by list adapters whose rows each contain a swipe layout.
 */
public abstract interface SwipeAdapterInterface{
	/**
	 * Returns the resource id of the swipe layout for the row at position.
	 */
	public abstract int getSwipeLayoutResourceId(int position);
}
