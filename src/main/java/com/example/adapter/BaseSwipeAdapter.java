/*
 * Base adapter for rows that contain a SwipeLayout. getView either inflates a new row through
 * generateView and registers it with the shared SwipeItemMangerImpl, or hands a recycled row to
 * that manager so the row is opened or closed for its new position. Only after that does it call
 * fillValues. Every SwipeItemMangerInterface method forwards to the same manager, so the open
 * state lives there and not in the row views.
 */
package com.example.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.example.defInterface.SwipeAdapterInterface;
import com.example.mylibrary.ListView.item.SwipeItemMangerImpl;
import com.example.mylibrary.ListView.item.SwipeItemMangerInterface;
import com.example.mylibrary.ListView.item.SwipeLayout;

import java.util.List;

/**
 * 含 SwipeLayout 行的 Adapter 基类：子类只需生成 View 和填充数据。
 */
public abstract class BaseSwipeAdapter extends BaseAdapter implements SwipeItemMangerInterface, SwipeAdapterInterface {

    /**
     * Built in the field initializer with this adapter. The manager's constructor rejects any
     * adapter that is not a SwipeAdapterInterface, which this class always is.
     */
    protected SwipeItemMangerImpl mItemManger = new SwipeItemMangerImpl(this);

    public abstract int getSwipeLayoutResourceId(int position);

    public abstract View generateView(int position, ViewGroup parent);

    public abstract void fillValues(int position, View convertView);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            v = generateView(position, parent);
            mItemManger.initialize(v, position);
        } else {
            mItemManger.updateConvertView(v, position);
        }
        // fillValues runs last, after the manager has already opened or closed the row for this
        // position.
        fillValues(position, v);
        return v;
    }

    @Override
    public void openItem(int position) {
        mItemManger.openItem(position);
    }

    @Override
    public void closeItem(int position) {
        mItemManger.closeItem(position);
    }

    @Override
    public void closeAllExcept(SwipeLayout layout) {
        mItemManger.closeAllExcept(layout);
    }

    @Override
    public List<Integer> getOpenItems() {
        return mItemManger.getOpenItems();
    }

    @Override
    public List<SwipeLayout> getOpenLayouts() {
        return mItemManger.getOpenLayouts();
    }

    @Override
    public void removeShownLayouts(SwipeLayout layout) {
        mItemManger.removeShownLayouts(layout);
    }

    @Override
    public boolean isOpen(int position) {
        return mItemManger.isOpen(position);
    }

    @Override
    public SwipeItemMangerImpl.Mode getMode() {
        return mItemManger.getMode();
    }

    @Override
    public void setMode(SwipeItemMangerImpl.Mode mode) {
        mItemManger.setMode(mode);
    }
}
