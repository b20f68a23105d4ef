/*
 * Activity that only sets layout_sliding as its content view; onCreate adds no listeners or other
 * setup, so any drawer behavior comes from the layout itself.
 */
package com.example.mylibrary.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.SlidingDrawer;

import com.example.mylibrary.R;

@SuppressWarnings("deprecation")
public class SlidingDrawerActivity extends Activity {
    private SlidingDrawer mSliding=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_sliding);
    }
}
