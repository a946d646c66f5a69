/*
 * Lays out the user's chosen services as a grid of ServiceItemView cells, four per row, followed
 * by a trailing "more" cell used to add services. The manager's service list sets the display
 * order: initView and refresh build or prune one view per listed service in itemViews, and
 * onLayout walks that list to place the cells, so every listed service must have a view before
 * layout runs. onMeasure sizes each cell as a quarter of the width by the tallest child's height,
 * and onLayout reuses those sizes. Item callbacks arrive through OnServiceItemListener, and
 * delete-mode changes and add clicks are passed on to the optional OnServiceItemAddListener.
 */
package com.pingan.pinganhui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.pingan.pinganhui.base.BaseActivity;
import com.pingan.pinganhui.paservices.PingAnService;
import com.pingan.pinganhui.paservices.PingAnServiceManager;
import com.pingan.pinganhui.util.ViewUtil;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ServiceItemGridView extends ViewGroup implements ServiceItemView.OnServiceItemListener {

    /**
     * One view per listed service. The EnumMap iterates in enum declaration order, so code that
     * needs display order walks the manager's list instead.
     */
    Map<PingAnService, ServiceItemView> itemViews = new EnumMap<PingAnService, ServiceItemView>(
            PingAnService.class);
    /**
     * The trailing "more" cell is not in itemViews, so delete-mode changes never reach it.
     */
    private ServiceItemView addItemView;
    /**
     * Cell size is written by onMeasure and read by onLayout, so layout depends on a measure pass
     * having run first.
     */
    private int itemWidth;
    private int itemHeight;
    private OnServiceItemAddListener addListener;

    public ServiceItemGridView(Context context) {
        super(context);
        initView(context);
    }
    
    public ServiceItemGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ServiceItemGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private ServiceItemView createServiceItemView(PingAnService serviceType) {
        final ServiceItemView serviceItemView = new ServiceItemView(getContext());
        serviceItemView.setServiceType(serviceType);
        serviceItemView.setOnServiceItemListener(this);
        // getChildCount() - 1 inserts before the last child, which keeps the add cell last once
        // initView has appended it. With no children yet the index is -1, which ViewGroup treats
        // as appending.
        addView(serviceItemView, getChildCount() - 1);
        return serviceItemView;
    }

    /**
     * Enables deletion by position in the manager's list: indexes 0 to 3 stay fixed and index 4
     * onward can be deleted. Every listed service must already have a view in itemViews, otherwise
     * get returns null here.
     */
    private void updateEnableDeleteMode() {
        int index = 0;
        // The first four services cannot be deleted.
        for (PingAnService serviceType : PingAnServiceManager.INSTANCE.getMyPingAnServices(getContext())) {
            ServiceItemView serviceItemView = itemViews.get(serviceType);
            serviceItemView.setEnableDeleteMode(index++ > 3);
        }
    }

    private void initView(Context context) {
        // In the layout editor no services are loaded and no children are added.
        if (isInEditMode()) return;
        
        addItemView = ServiceItemView.createAddItemView(context);
        addItemView.setOnServiceItemListener(this);
        
        for (PingAnService serviceType : PingAnServiceManager.INSTANCE.getMyPingAnServices(context)) {
            itemViews.put(serviceType, createServiceItemView(serviceType));
        }
        updateEnableDeleteMode();
        // Appended after the service views, so it holds the last child slot that
        // createServiceItemView inserts in front of.
        addView(addItemView);
        ViewUtil.setLayoutTransition(this);
        
        // Clicks on the grid's own area, outside any cell, go to this listener.
        setOnClickListener(new ServiceItemGridExitDeleteModeListener(this));
    }

    /**
     * Grid-level flag kept by setDeleteMode so it can skip repeated requests.
     */
    boolean deleteMode;
	public boolean isInDeleteMode() {
		return deleteMode;
	}
	
	@Override
	public void onAddModeActive() {
	    if(addListener != null) {
	        addListener.onAddButtonClicked();
	    }
	}

	@Override
	public void onDelete(PingAnService serviceType) {
		// The host context must be a BaseActivity, otherwise this cast throws.
		BaseActivity baseActivity = (BaseActivity)getContext();
		
		ServiceItemView serviceItemView = itemViews.get(serviceType);
		// A service with no view here is ignored, so a callback for a service already dropped by
		// refresh does nothing.
		if (serviceItemView == null) return;
		
		// Removal goes through the manager. The result listener receives the grid, the view and
		// the service so it can update the grid when the request finishes.
		PingAnServiceManager.INSTANCE.requestForRemoveMyService(
				new ServiceItemDeleteResultListener(this, serviceItemView, serviceType, baseActivity), baseActivity,
				serviceType);
	}
	
	@Override
	public void onDeleteModeActive(PingAnService serviceType) {
	    // A request from any one item turns on delete mode for the whole grid.
	    setDeleteMode(true);
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		if (isInEditMode()) return;
		
        // Column count comes from the actual width: for example, 1080 px with itemWidth 270 gives
        // 4.
        int cols = (r - l) / itemWidth;
        if (cols < 0) {
            cols = 1;
        }
        
        int currentCol = 0;
        int currentLeft = 0;
        int currentTop = 0;
        // Cells follow the manager's order. Each child is centred in its itemWidth by itemHeight
        // cell, and after the last column the cursor wraps to the next row. With 4 columns and 5
        // services, the fifth service lands at row 1, column 0.
        for (PingAnService serviceType : PingAnServiceManager.INSTANCE.getMyPingAnServices(getContext())) {
            View view = itemViews.get(serviceType);
            int width = view.getMeasuredWidth();
            int height = view.getMeasuredHeight();
            
            int centerLeft = currentLeft + ((itemWidth - width) / 2);
            int centerTop = currentTop + ((itemHeight - height) / 2);
            view.layout(centerLeft, centerTop, centerLeft + width, centerTop + height);
            
            if (currentCol >= cols - 1) {
                currentLeft = 0;
                currentTop += itemHeight;
                currentCol = 0;
            }
            else {
                currentLeft += itemWidth;
                currentCol ++;
            }
        }
        
        // The add cell takes the next free cell after the services, which is row 1, column 1 in
        // the example above.
        int w = addItemView.getMeasuredWidth();
        int h = addItemView.getMeasuredHeight();
        int centerLeft = currentLeft + ((itemWidth - w) / 2);
        int centerTop = currentTop + ((itemHeight - h) / 2);
        addItemView.layout(centerLeft, centerTop, centerLeft + w, centerTop + h);
	}

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Measurement always assumes four cells per row.
        itemWidth = maxWidth / 4;
        final int childCount = getChildCount();
        int maxHeight = 0;
        for (int i = 0; i < childCount; ++i) {
            View v = getChildAt(i);
            // Children may be narrower than a cell but not wider, and their heights follow the
            // grid's own height spec.
            v.measure(MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.AT_MOST), heightMeasureSpec);
            int height = v.getMeasuredHeight();
            if (height > maxHeight) {
                maxHeight = height;
            }
        }
        itemHeight = maxHeight;
        int rows;
        // Rows are childCount / 4 rounded up, with a minimum of 1, and the count includes the add
        // cell. For example, 5 services plus the add cell give 6 children; 6 / 4 is 1 with
        // remainder 2, so there are 2 rows and the height is 2 × itemHeight.
        if (childCount < 4) {
            rows = 1;
        }
        else {
            rows = childCount / 4;
                    if ((childCount % 4) > 0)
                    rows++;
        }
        
        setMeasuredDimension(resolveSize(maxWidth, widthMeasureSpec),
                resolveSize(itemHeight * rows, heightMeasureSpec));
    }

    public void refresh() {
        // Copied so that the removeAll below edits a local list, not the manager's.
        List<PingAnService> myPingAnServices = new ArrayList<PingAnService>(
                PingAnServiceManager.INSTANCE.getMyPingAnServices(getContext()));

        // Keys to drop are gathered first and removed after the loop, because removing from keySet
        // while iterating over it would throw ConcurrentModificationException.
        Set<PingAnService> removes = EnumSet.noneOf(PingAnService.class);
        for (PingAnService serviceType : itemViews.keySet()) {
            if (!myPingAnServices.contains(serviceType)) {
                ServiceItemView serviceItemView = itemViews.get(serviceType);
                removeView(serviceItemView);
                removes.add(serviceType);
            }
        }
        itemViews.keySet().removeAll(removes);

        // What remains are services with no view yet, and each gets a new view inserted before the
        // add cell.
        myPingAnServices.removeAll(itemViews.keySet());
        for (PingAnService serviceType : myPingAnServices) {
            itemViews.put(serviceType, createServiceItemView(serviceType));
        }

        // Leaving delete mode before recomputing deletability lets items that are still marked
        // deletable hide their badges. ServiceItemView.setDeleteMode ignores items whose deletion
        // is disabled.
        setDeleteMode(false);
        updateEnableDeleteMode();
        requestLayout();
    }

    public void setDeleteMode(boolean deleteMode) {
        // Returning early on an unchanged state means the listener hears only real changes.
        if(this.deleteMode == deleteMode) {
            return ;
        }
        // Each item decides for itself, so items with deletion disabled keep their badge hidden.
        if(deleteMode) {
            for(ServiceItemView serviceItemView : itemViews.values()) {
                serviceItemView.setDeleteMode(true);
            }
        } else {
            for(ServiceItemView serviceItemView : itemViews.values()) {
                serviceItemView.setDeleteMode(false);
            }
        }
        this.deleteMode = deleteMode;
        if(addListener != null) {
            addListener.onDeleteModeChanged(deleteMode);
        }
    }

    public void setOnServiceItemAddListener(OnServiceItemAddListener listener) {
        this.addListener = listener;
    }

    /**
     * Optional host callback; every call site checks it for null first.
     */
    public interface OnServiceItemAddListener {

        public void onDeleteModeChanged(boolean active);

        public void onAddButtonClicked();
    }

}
