package com.pingan.pinganhui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pingan.pinganhui.R;

/**
 * MyFocusList每一行item对应的ViewHolder
 */
public class MyFocusAdapter$ViewHolder {
        final MyFocusAdapter adapter;
        private TextView productTitle;
        private ImageView productImg;
        private TextView productStartTime;
        private TextView productStopTime;
        private TextView productDayCount;
        private TextView productYields;
        private ImageView rightArrows;
        private ImageView selectedView;
        private View view;

        /**
         * Finds every child view once, when the row is inflated, so binding a reused row does no
         * lookups. The visible flag sets the starting state of the selection marker.
         */
        public MyFocusAdapter$ViewHolder(MyFocusAdapter adapter, View view, boolean visible) {
            this.adapter = adapter;
            this.view = view;
            this.productTitle = (TextView) this.view
                    .findViewById(R.id.listview_focus_item_title);
            this.productImg = (ImageView) this.view
                    .findViewById(R.id.listview_focus_item_img);
            this.productStartTime = (TextView) this.view
                    .findViewById(R.id.listview_focus_item_start_time);
            this.productStopTime = (TextView) this.view
                    .findViewById(R.id.listview_focus_item_stop_time);
            this.productDayCount = (TextView) this.view
                    .findViewById(R.id.listview_focus_item_days);
            this.productYields = (TextView) this.view
                    .findViewById(R.id.listview_focus_item_percent);
            this.rightArrows = (ImageView) this.view
                    .findViewById(R.id.listview_focus_item_right_arrows);
            this.selectedView = (ImageView) this.view
                    .findViewById(R.id.listview_focus_item_selected_view);
            if (visible) {
                selectedView.setVisibility(View.VISIBLE);
            } else {
                selectedView.setVisibility(View.GONE);
            }
        }

        /**
         * Called on every bind, because a recycled row may carry the other visibility.
         */
        public void setSelectedViewVisivle(boolean visible) {
            if (visible) {
                selectedView.setVisibility(View.VISIBLE);
            } else {
                selectedView.setVisibility(View.GONE);
            }
        }

        /**
         * This is the row's root view, which getView uses for the highlight background.
         */
        public View getView() {
            return view;
        }

        public TextView getProductDayCount() {
            return productDayCount;
        }

        public ImageView getProductImg() {
            return productImg;
        }

        public TextView getProductStartTime() {
            return productStartTime;
        }

        public TextView getProductStopTime() {
            return productStopTime;
        }

        public TextView getProductTitle() {
            return productTitle;
        }

        public TextView getProductYields() {
            return productYields;
        }

        public ImageView getRight_arrows() {
            return rightArrows;
        }

        public ImageView getSelectedView() {
            return selectedView;
        }
    }
