/*
 * Base Activity for a bottom tab bar whose tabs each host an Activity. onCreate calls prepare,
 * initTabSpec and setListener in that order. Subclasses load their data in prepare. initTabSpec
 * then asks the four abstract methods for the count, indicator view, tag and Intent of each tab.
 * setListener colours the labels and recolours them on every tab change. Indicators are inflated
 * from menu_item, and the colouring finds each one's name TextView by id.
 */
package com.welronor.njjglz;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

@SuppressWarnings("deprecation")
public abstract class TabHostActivity extends TabActivity {

    protected TabHost mTabHost;
    private String TAG = "TabHostActivityimpont";
    private int type = -1;

    private LayoutInflater mLayoutflater;
    private TabWidget mTabWidget;
    /**
     * Holds the most recently created instance; each onCreate overwrites it.
     */
    public static TabHostActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.tabhost_men);
        mLayoutflater = this.getLayoutInflater();

        mTabHost = this.getTabHost();
        mTabWidget = this.getTabWidget();
        activity = this;
        // Order matters: initTabSpec reads the data that prepare sets up, and setListener needs
        // the tabs to exist before it can colour them.
        prepare();
        initTabSpec();
        setListener();
    }

    /**
     * Colours the current tab's label with focuscolor and every other label with unfocusecolor,
     * choosing by index against getCurrentTab; the tag argument is not read. With three tabs and
     * tab 1 current, only child 1 gets focuscolor. Every indicator must contain a
     * textview_item_name view.
     */
    private void textcolorchange(String tag) {
        for (int i = 0; i < mTabWidget.getChildCount(); i++) {
            if (i == mTabHost.getCurrentTab()) {
                TextView tvTabItems = (TextView) mTabWidget.getChildAt(i)
                        .findViewById(R.id.textview_item_name);
                tvTabItems.setTextColor(getResources().getColor(R.color.focuscolor));
            } else {
                TextView tvTabItemnocheck = (TextView) mTabWidget.getChildAt(i)
                        .findViewById(R.id.textview_item_name);
                tvTabItemnocheck.setTextColor(getResources().getColor(
                        R.color.unfocusecolor));

            }

        }

    }

    private void setListener() {
        // Colours the labels once for the starting tab, because the listener is attached only
        // after tab 0 was already selected.
        textcolorchange("0");

        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tag) {
                Log.e("setListener", tag);
                textcolorchange(tag);
            }
        });

    }

    /**
     * 初始化TabHost的Spec
     */
    private void initTabSpec() {
        int count = getTabItemCount();
        for (int i = 0; i < count; i++) {
            // Each tab gets its own fresh indicator view, inflated without a parent.
            View tabItem = mLayoutflater.inflate(R.layout.menu_item, null);
            TextView tvTabItem = (TextView) tabItem.findViewById(R.id.textview_item_name);
            ImageView imgTabItem = (ImageView) tabItem.findViewById(R.id.image_item_icon);

            // The subclass fills the icon and label before the view becomes the indicator.
            setTabItemView(tabItem, imgTabItem, tvTabItem, i);
            String tabItemId = getTabItemId(i);
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(tabItemId);
            tabSpec.setIndicator(tabItem);
            tabSpec.setContent(getTabItemIntent(i));
            // The first tab added becomes the current tab.
            mTabHost.addTab(tabSpec);
        }
    }

    /**
     * 准备数据
     */
    protected void prepare() {
    }

    /**
     * Default hook that returns null; subclasses may override it.
     */
    protected View getTop() {
        return null;
    }

    protected int getTabCount() {
        return mTabHost.getTabWidget().getTabCount();
    }

    /**
     * Switching through mTabHost fires the change listener, so the labels are recoloured.
     */
    protected void setCurrentTab(int index) {
        mTabHost.setCurrentTab(index);
    }

    /**
     * Works on the TabWidget directly, unlike setCurrentTab, which goes through mTabHost.
     */
    protected void focusCurrentTab(int index) {
        mTabWidget.focusCurrentTab(index);
    }

    /**
     * 获取TabItem的Id
     *
     * @param position
     * @return
     */
    protected abstract String getTabItemId(int position);

    /**
     * 获取TabItem的显示视图，需在xml文件中定义
     *
     * @param tabItem     TabItem视图对象
     * @param imgTabItem  导航项图标ImageView对象
     * @param tvTabItem   导航项名称TextView对象
     * @param position    导航项索引
     */
    protected abstract void setTabItemView(View tabItem, ImageView imgTabItem,
                                           TextView tvTabItem, int position);

    /**
     * 获取TabItem所关联的Activity
     *
     * @param position
     * @return
     */
    protected abstract Intent getTabItemIntent(int position);

    /**
     * 获取TabItem的个数
     *
     * @return
     */
    protected abstract int getTabItemCount();
}
