/*
 * Declares one method mapping an adapter item position to an int resource ID.
 */
package com.example.defInterface;

public interface SwipeAdapterInterface{
	public int getSwipeLayoutResourceId(int position);
}
