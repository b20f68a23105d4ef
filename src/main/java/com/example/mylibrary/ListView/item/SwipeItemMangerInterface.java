package com.example.mylibrary.ListView.item;

import java.util.List;

/**
 * Contract for tracking which swipe rows are open. Callers open or close rows by adapter position,
 * query them one position at a time or as lists of open SwipeLayout views and positions, and
 * switch between SwipeItemMangerImpl.Mode values. closeAllExcept keeps exactly one given layout
 * open.
 */
public interface SwipeItemMangerInterface {
    /**
     * if multimode is enable, open an item
     */
    public void openItem(int position);

    /**
     * close an item.
     */
    public void closeItem(int position);

    /**
     * return Mode currently used.
     */
    public SwipeItemMangerImpl.Mode getMode();

    /**
     *  if this position item is opened.
     */
    public boolean isOpen(int position);

    /**
     * if multimode is enable, close all other items.
     */
    public void closeAllExcept(SwipeLayout swipeLayout);

    public List<SwipeLayout> getOpenLayouts();

    public List<Integer> getOpenItems();

    public void removeShownLayouts(SwipeLayout layout);

    public void setMode(SwipeItemMangerImpl.Mode mode);
}
