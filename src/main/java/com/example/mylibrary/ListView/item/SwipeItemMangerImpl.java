/*
 * Keeps track of which list positions have their SwipeLayout open: one position in Single mode, a
 * set of positions in Multiple mode. It reapplies that state whenever a row view is created or
 * recycled for a position. Each SwipeLayout carries a RowState listener, stored as a keyed tag,
 * which records opens and closes for the position the row currently shows. mShownLayouts holds
 * every layout seen so far, so closeAllExcept and getOpenLayouts can reach rows without going
 * through the ListView.
 */
package com.example.mylibrary.ListView.item;

import android.view.View;
import android.widget.BaseAdapter;

import com.example.defInterface.SwipeAdapterInterface;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 记录列表中各行 SwipeLayout 的打开/关闭状态，行复用时恢复。
 */
public class SwipeItemMangerImpl implements SwipeItemMangerInterface {

    public enum Mode { Single, Multiple }

    public static final int INVALID_POSITION = -1;

    private Mode mode = Mode.Single;
    protected int mOpenPosition = INVALID_POSITION;          // Single 模式
    protected Set<Integer> mOpenPositions = new HashSet<Integer>(); // Multiple 模式
    protected Set<SwipeLayout> mShownLayouts = new HashSet<SwipeLayout>();
    protected BaseAdapter mAdapter;

    public SwipeItemMangerImpl(BaseAdapter adapter) {
        if (!(adapter instanceof SwipeAdapterInterface)) {
            // Position lookups need getSwipeLayoutResourceId, so any other kind of adapter fails
            // here, at construction.
            throw new IllegalArgumentException("adapter must implement SwipeAdapterInterface");
        }
        mAdapter = adapter;
    }

    public void initialize(View target, int position) {
        int resId = ((SwipeAdapterInterface) mAdapter).getSwipeLayoutResourceId(position);
        // A resource id of 0, or a row without that layout, leaves the row unmanaged.
        if (resId == 0) return;
        SwipeLayout swipeLayout = (SwipeLayout) target.findViewById(resId);
        if (swipeLayout == null) return;
        RowState state = new RowState(position);
        swipeLayout.addSwipeListener(state);
        // 用 resId 作 key 打标签，不占用普通 tag（ViewHolder 等）
        swipeLayout.setTag(resId, state);
        mShownLayouts.add(swipeLayout);
        // On a new layout, close() does nothing because its status is already Close, so no
        // listener fires.
        applyState(swipeLayout, position);
    }

    public void updateConvertView(View target, int position) {
        int resId = ((SwipeAdapterInterface) mAdapter).getSwipeLayoutResourceId(position);
        if (resId == 0) return;
        SwipeLayout swipeLayout = (SwipeLayout) target.findViewById(resId);
        if (swipeLayout == null) return;
        Object tag = swipeLayout.getTag(resId);
        if (!(tag instanceof RowState)) {
            initialize(target, position);
            return;
        }
        // 先更新位置，再恢复状态，监听器记录的是新位置
        ((RowState) tag).position = position;
        mShownLayouts.add(swipeLayout);
        applyState(swipeLayout, position);
    }

    private void applyState(SwipeLayout swipeLayout, int position) {
        if (isOpen(position)) swipeLayout.open();
        else swipeLayout.close();
    }

    @Override
    public void openItem(int position) {
        record(position, true);
        // notifyDataSetChanged rebinds the rows, and updateConvertView then opens or closes each
        // layout to match the record.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void closeItem(int position) {
        record(position, false);
        mAdapter.notifyDataSetChanged();
    }

    /** 记录某位置的打开/关闭；Single 模式只记一个位置 */
    private void record(int position, boolean open) {
        if (mode == Mode.Multiple) {
            if (open) mOpenPositions.add(position);
            else mOpenPositions.remove(position);
        } else if (open) {
            mOpenPosition = position;
        } else if (mOpenPosition == position) {
            mOpenPosition = INVALID_POSITION;
        }
    }

    @Override
    public void closeAllExcept(SwipeLayout layout) {
        // Each close() fires that row's RowState.onClose, which in Single mode clears the record
        // only when it matches that row's position.
        for (SwipeLayout s : new ArrayList<SwipeLayout>(mShownLayouts)) {
            if (s != layout) s.close();
        }
    }

    @Override
    public Mode getMode() {
        return mode;
    }

    @Override
    public void setMode(Mode mode) {
        this.mode = mode;
        // Switching modes drops every record, so all rows are drawn closed on the next rebind.
        mOpenPositions.clear();
        mOpenPosition = INVALID_POSITION;
    }

    @Override
    public boolean isOpen(int position) {
        if (mode == Mode.Multiple) return mOpenPositions.contains(position);
        return mOpenPosition == position;
    }

    @Override
    public List<SwipeLayout> getOpenLayouts() {
        List<SwipeLayout> list = new ArrayList<SwipeLayout>();
        for (SwipeLayout s : mShownLayouts) {
            if (s.getOpenStatus() == SwipeLayout.Status.Open) list.add(s);
        }
        return list;
    }

    @Override
    public List<Integer> getOpenItems() {
        if (mode == Mode.Multiple) return new ArrayList<Integer>(mOpenPositions);
        List<Integer> list = new ArrayList<Integer>();
        if (mOpenPosition != INVALID_POSITION) list.add(mOpenPosition);
        return list;
    }

    @Override
    public void removeShownLayouts(SwipeLayout layout) {
        mShownLayouts.remove(layout);
    }

    /** 每行一个：记录该行当前对应的位置，打开/关闭时更新记录 */
    private class RowState implements SwipeLayout.SwipeListener {
        int position;

        RowState(int position) {
            this.position = position;
        }

        @Override
        public void onOpen(SwipeLayout layout) {
            // Other rows are closed before this position is recorded, so in Single mode only one
            // layout stays open.
            if (mode == Mode.Single) closeAllExcept(layout);
            record(position, true);
        }

        @Override
        public void onClose(SwipeLayout layout) {
            record(position, false);
        }
    }
}
