/*
 * Shows one service as an icon, a title and a delete badge inflated from view_service_item, and
 * forwards taps to listener classes that receive this view and the service. setServiceType binds
 * the title, icon and click handlers. setEnableDeleteMode decides whether setDeleteMode may show
 * the badge at all. createAddItemView builds the variant used for the add cell.
 */
package com.pingan.pinganhui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pingan.pinganhui.R;
import com.pingan.pinganhui.paservices.PingAnService;

public class ServiceItemView extends LinearLayout {

    private TextView titleText;
    private ImageView icon;
    private ImageView deleteBadge;
    OnServiceItemListener listener;
    /**
     * False by default, so a new view ignores setDeleteMode until deletion is enabled.
     */
    private boolean enableDeleteMode;

    public ServiceItemView(Context context) {
        super(context);
        initView(context);
    }

    public ServiceItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);

        // Index 0 of the service_item styleable holds the enum constant's name, and index 1 holds
        // the deletable flag, which defaults to false.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.service_item);
        String typeName;
        try {
            typeName = (String) a.getText(0);
            if (typeName == null) {
                throw new IllegalArgumentException("ServiceItemView must has a type.");
            }
            setEnableDeleteMode(a.getBoolean(1, false));
        } finally {
            // Recycled in finally so the TypedArray is released even when the missing-type check
            // throws.
            a.recycle();
        }

        // Enum.valueOf throws IllegalArgumentException when the name matches no PingAnService
        // constant.
        setServiceType(PingAnService.valueOf(typeName));
    }

    private void initView(Context context) {
        // Inflates with this view as the root, so the layout's views become children of this
        // LinearLayout and the lookups below find them.
        LayoutInflater.from(context).inflate(R.layout.view_service_item, this);

        setGravity(Gravity.CENTER);
        titleText = (TextView) findViewById(R.id.service_item_title);
        icon = (ImageView) findViewById(R.id.service_icon);
        deleteBadge = (ImageView) findViewById(R.id.delete_badge);
    }

    final boolean isDeleteVisible() {
        return deleteBadge.getVisibility() == VISIBLE;
    }

    /**
     * This path never calls setServiceType, so the badge has no click handler and the icon has no
     * long-click handler. The icon's tap goes to the add-mode listener.
     */
    public static ServiceItemView createAddItemView(Context context) {
        ServiceItemView serviceItemView = new ServiceItemView(context);
        serviceItemView.titleText.setText(R.string.service_text_more);
        serviceItemView.titleText.setTextColor(Color.GRAY);
        serviceItemView.icon.setImageResource(R.drawable.ic_servicelist_more);
        serviceItemView.icon.setOnClickListener(new ServiceItemAddModeClickListener(serviceItemView));
        return serviceItemView;
    }

    public void setDeleteMode(boolean active) {
        // Items with deletion disabled never show the badge, whatever the grid asks.
        if (!enableDeleteMode) {
            return;
        }

        if (active == isDeleteVisible()) {
            return;
        }
        if (active) {
            deleteBadge.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden badge takes no layout space.
            deleteBadge.setVisibility(View.GONE);
        }
    }
    
    public void setEnableDeleteMode(boolean active) {
        this.enableDeleteMode = active;
    }

    public void setOnServiceItemListener(OnServiceItemListener listener) {
        this.listener = listener;
    }

    public void setServiceType(PingAnService serviceType) {
        Context context = getContext();
        // One click listener serves both the icon and the badge. Calling this again replaces all
        // three handlers.
        ServiceItemClickListener onClickListener = new ServiceItemClickListener(this, context, serviceType);
        titleText.setText(serviceType.getTitleTextId());
        icon.setImageResource(serviceType.getImageResId());
        icon.setOnClickListener(onClickListener);
        deleteBadge.setOnClickListener(onClickListener);
        icon.setOnLongClickListener(new ServiceItemLongClickListener(this, serviceType));
    }

    public interface OnServiceItemListener {

    	public void onDelete(PingAnService serviceType);
    	
    	public void onDeleteModeActive(PingAnService serviceType);
    	
    	public void onAddModeActive();
    }
}
