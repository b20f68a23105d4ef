/*
 * Plain holder for the row views an adapter looks up once and stores as a view tag;
 * MyRunningAdapter fills six of its fields.
 */
package com.welronor.njjglz.adapters;

import android.widget.ImageView;
import android.widget.TextView;

public final class ViewHolder {
		public ImageView imageview_leve ;
        public TextView textview_menoy;
        public  TextView textview_time;
        public  TextView textview_project;
        public TextView textview_shop ;
        public  TextView textview_phone;
        public TextView textview_order;
		public ImageView imageviw_phone;
    }
