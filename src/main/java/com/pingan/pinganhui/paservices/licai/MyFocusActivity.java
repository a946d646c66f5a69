/*
 * Lists the user's favourite products in two tabs, active and expired, based on each product's end
 * date. requestAttentionProducts reloads the list from LicaiUtils.instance on process and on every
 * onResume, splits it into activeProducts and expiredProducts, and binds each to its own
 * MyFocusAdapter. currentTab (1 active, 2 expired) decides which list, adapter and empty-state
 * text the menu, context-menu, click and delete paths work on. Rows picked for removal are
 * gathered in selectedProducts, confirmed through confirmDelete's dialog, and then removed by
 * requestDelAttentionProducts. exitEditMode clears that selection and the checkbox mode, and many
 * paths call it before changing state.
 */
package com.pingan.pinganhui.paservices.licai;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.pingan.common.view.CustomDialog;
import com.pingan.pinganhui.R;
import com.pingan.pinganhui.adapter.MyFocusAdapter;
import com.pingan.pinganhui.base.BaseActivity;
import com.pingan.pinganhui.bean.ComparatorProduct;
import com.pingan.pinganhui.bean.ProductBean;
import com.pingan.pinganhui.util.LicaiUtils;

import java.util.ArrayList;
import java.util.List;

public class MyFocusActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Context-menu ids are 0 and 1, and options-menu ids are 2 to 4. Each id is derived from the
	 * one before, so the ids stay distinct, and they are matched in onMenuItemSelected and
	 * onContextItemSelected.
	 */
	static private final int contextCancelId = 0;
	static private final int contextDeleteId = contextCancelId+1;
	static private final int menuSwitchToExpiredId = contextDeleteId+1;
	static private final int menuSwitchToActiveId = menuSwitchToExpiredId+1;
	static private final int menuEditId = menuSwitchToActiveId+1;
	
	private TextView activeCountText = null;
	private TextView expiredCountText = null;
	private ImageView activeTabIndicator = null;
	private ImageView expiredTabIndicator = null;
	private TextView emptyStateText = null;
	/**
	 * The header is attached to expiredListView only while expired products exist. It holds the
	 * count and the clean-all button, and it shifts every expired row's list position up by one.
	 */
	private View expiredHeaderView = null;
	private TextView headerCountText = null;
	private LinearLayout bottomActionBar = null;
	/**
	 * These list objects are never replaced, only cleared and refilled on each reload, and the
	 * same objects are handed to the adapters.
	 */
	List<ProductBean> activeProducts = new ArrayList<ProductBean> ();
	List<ProductBean> expiredProducts = new ArrayList<ProductBean> ();
	private List<ProductBean> focusedProducts = new ArrayList<ProductBean> ();
	private ListView activeListView = null;
	ListView expiredListView = null;
	MyFocusAdapter activeAdapter = null;
	MyFocusAdapter expiredAdapter = null;
	/**
	 * Products waiting for removal. exitEditMode empties it and resets each product's isSelected
	 * flag, and requestDelAttentionProducts empties it after a delete.
	 */
	List<ProductBean> selectedProducts = new ArrayList<ProductBean> ();
	private View footerView = null;
	/**
	 * 1 means the active tab; any other value is treated as the expired tab.
	 */
	int currentTab = 1;
	boolean editMode = false;
	/**
	 * Taken from the background of the footer's foot_circle_ani view, so that background must be
	 * an AnimationDrawable or the cast throws a ClassCastException.
	 */
	protected AnimationDrawable footerAnimationDrawable;
	
	@Override
	protected int initPageLayoutID() {
		return R.layout.activity_myfocus;
	}

	@Override
	protected void initPageView() {
		activeListView = (ListView) findViewById(R.id.myfocus_active_list);
		expiredListView = (ListView) findViewById(R.id.myfocus_expired_list);
		// Registering both lists lets a long press reach onCreateContextMenu.
		registerForContextMenu(activeListView);
		registerForContextMenu(expiredListView);
		
		// Inflated without a parent so that requestAttentionProducts and showExpiredList can add
		// and remove it from the list. initPageViewListener reads it, so initPageView has to run
		// first.
		expiredHeaderView = getLayoutInflater().inflate(R.layout.myfocus_expireheader, null);
		headerCountText = (TextView) expiredHeaderView.findViewById(R.id.myfocus_count_text);
		
		bottomActionBar = (LinearLayout) findViewById(R.id.myfocus_bottom_actionbar);
		footerView = getLayoutInflater().inflate(R.layout.foot_tip_view, null);
		View tagView = (View) footerView.findViewById(R.id.foot_circle_ani);
		footerAnimationDrawable = (AnimationDrawable) tagView.getBackground();
		activeCountText = (TextView) findViewById(R.id.myfocus_active_tab_text);
		expiredCountText = (TextView) findViewById(R.id.myfocus_expired_tab_text);
		emptyStateText = (TextView) findViewById(R.id.myfocus_emptystate_text);
		
		activeTabIndicator = (ImageView) findViewById(R.id.myfocus_active_tab_indicator);
		expiredTabIndicator = (ImageView) findViewById(R.id.myfocus_expired_tab_indicator);
		
		findViewById(R.id.product_detail_message_text).setVisibility(View.VISIBLE);
		TextView vi=(TextView) findViewById(R.id.product_detail_title);
		vi.setText("我的收藏");
		
	}

	@Override
	protected void initPageViewListener() {
		findViewById(R.id.myfocus_active_tab_layout).setOnClickListener(this);
		findViewById(R.id.myfocus_expired_tab_layout).setOnClickListener(this);
		findViewById(R.id.myfocus_editmode_cancel).setOnClickListener(this);
		findViewById(R.id.myfocus_editmode_delete).setOnClickListener(this);
		expiredHeaderView.findViewById(R.id.clean_myfocus_layout).setOnClickListener(this);
		activeListView.setOnItemClickListener(itemClickListener);
		expiredListView.setOnItemClickListener(itemClickListener);
		findViewById(R.id.inputpwd_back_rly).setOnClickListener(this);
	}
	
	/**
	 * Switches to the expired tab. With items, it shows that list and refreshes the header count.
	 * With none, it removes the header and shows the expired empty text. Callers set the tab
	 * indicators themselves.
	 */
	private void showExpiredList() {
		currentTab = 2;
		if (expiredProducts != null && expiredProducts.size() > 0) {
			expiredListView.setVisibility(View.VISIBLE);
			activeListView.setVisibility(View.GONE);
			emptyStateText.setVisibility(View.GONE);
			headerCountText.setText(expiredProducts.size()+"");
		} else {
			expiredListView.removeHeaderView(expiredHeaderView);
			expiredListView.setVisibility(View.GONE);
			activeListView.setVisibility(View.GONE);
			emptyStateText.setVisibility(View.VISIBLE);
			emptyStateText.setText(R.string.tip_nofocus_expired);
		}
		
		// This uses the "(n)" format, while requestAttentionProducts writes "( n )".
		expiredCountText.setText("(" + expiredProducts.size() + ")");
	}
	
	/**
	 * In edit mode a tap checks or unchecks the row; otherwise it highlights the row and opens
	 * LicaiProductDetailActivity. An unfollow there is picked up by the reload in onResume.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new FocusItemClickListener(this);

	/**
	 * A returned intent whose isFocus extra is false means the product was unfollowed on the
	 * detail page. A missing extra defaults to true and changes nothing, and requestCode is not
	 * checked.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (data != null) {
			boolean isFocused = data.getBooleanExtra("isFocus", true);
			if (!isFocused) {
				ProductBean delProduct = (ProductBean) data.getSerializableExtra("productBean");
				// selectedProducts briefly serves as the one-item removal list for the adapter. It
				// is cleared again before the product is removed from LicaiUtils.
				selectedProducts.add(delProduct);
				if(currentTab==1){
					activeAdapter.removeCheckedProducts(selectedProducts);
				}else{
					expiredAdapter.removeCheckedProducts(selectedProducts);
				}
				if(currentTab==1){
					// Passing -1 clears the highlighted row, because that row may have just been
					// removed.
					activeAdapter.setSelection(-1);
				}else{
					expiredAdapter.setSelection(-1);
				}
				
				if(currentTab==1){
					showActiveList();
				}else{
					showExpiredList();
				}
				
				selectedProducts.clear();
				LicaiUtils.instance.removeFocusedProduct(delProduct.productId);
				
			}
		}
	}
	
	/**
	 * Mirrors showExpiredList for the active tab but has no header to manage.
	 */
	private void showActiveList() {
		currentTab = 1;
		if (activeProducts != null && activeProducts.size() > 0) {
			activeListView.setVisibility(View.VISIBLE);
			expiredListView.setVisibility(View.GONE);
			emptyStateText.setVisibility(View.GONE);
		} else {
			activeListView.setVisibility(View.GONE);
			expiredListView.setVisibility(View.GONE);
			emptyStateText.setVisibility(View.VISIBLE);
			emptyStateText.setText(R.string.tip_nofocus_active);
		}
		activeCountText.setText("(" + activeProducts.size() + ")");
	}

	@Override
	public void onBackPressed() {
		// In edit mode, Back only leaves edit mode and keeps the screen open.
		if (editMode) {
			exitEditMode(currentTab);
		} else
			super.onBackPressed();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Edit mode ends before the reload, so checkboxes and the action bar do not carry over
		// onto the freshly loaded lists.
		exitEditMode(currentTab);
		requestAttentionProducts();
	}

	@Override
	protected void process(Bundle msg) {
		requestAttentionProducts();
		
	}
	
	/**
	 * Each product's end date goes through ComparatorProduct.getDaysBetween. A negative result
	 * (for example -1) sends the product to expired, while 0 or more keeps it active. A parse
	 * failure counts as 0, so the product stays active. The method then refreshes counts and
	 * adapters and always returns to the active tab.
	 */
	public void requestAttentionProducts() {
		focusedProducts = LicaiUtils.instance.getFocusedProducts();
		activeProducts.clear();
		expiredProducts.clear();
		// When the source list is null or empty, both tab lists stay empty and the code below
		// shows "(0)" and the empty-state text.
		if (focusedProducts != null && focusedProducts.size() != 0) {
			int daysNow = 0;
			for(ProductBean product : focusedProducts) {
				try {
					daysNow = ComparatorProduct.getDaysBetween(product.end);
				} 
				catch (Exception e) {
					e.printStackTrace();
					daysNow = 0;
				}
				if (daysNow < 0)
					expiredProducts.add(product);
				else	
					activeProducts.add(product);
			}
		}
		
		if (activeProducts != null && activeProducts.size() > 0) {
			activeCountText.setText("( " + activeProducts.size() + " )");
			
			// The adapter is created on the first reload; later reloads hand it the list again and
			// notify it.
			if (activeAdapter == null) {
				activeAdapter = new MyFocusAdapter(this, activeProducts);
				activeAdapter.setFlag(1);
				activeListView.setAdapter(activeAdapter);
			} else {
				activeAdapter.setFlag(1);
				activeAdapter.setProductList(activeProducts);
				activeAdapter.notifyDataSetChanged();
			}
		} else {
			activeCountText.setText("(0)");
			emptyStateText.setText(R.string.tip_nofocus_active);
		}
		
		if (expiredProducts != null && expiredProducts.size() > 0) {
			expiredCountText.setText("( " + expiredProducts.size() + " )");
			
			if (expiredAdapter == null) {
				// The header is added before setAdapter, because ListView on older Android
				// versions rejects addHeaderView once an adapter is set.
				expiredListView.addHeaderView(expiredHeaderView);
				headerCountText.setText(expiredProducts.size()+"");
				expiredAdapter = new MyFocusAdapter(this, expiredProducts);
				expiredAdapter.setFlag(2);
				expiredListView.setAdapter(expiredAdapter);
			} else {
				// The header is re-added only when an earlier empty reload removed it, so it is
				// never attached twice.
				if (expiredListView.getHeaderViewsCount() == 0)
					expiredListView.addHeaderView(expiredHeaderView);
				expiredAdapter.setFlag(2);
				expiredAdapter.setProductList(expiredProducts);
				expiredAdapter.notifyDataSetChanged();
			}
			
			
			
		} else {
			expiredListView.removeHeaderView(expiredHeaderView);
			expiredCountText.setText("(0)");
			emptyStateText.setText(R.string.tip_nofocus_expired);
		}
		
		// A reload always lands on the active tab, and the tab indicators follow it.
		activeTabIndicator.setVisibility(View.VISIBLE);
		expiredTabIndicator.setVisibility(View.GONE);
		showActiveList();
	}


    /**
     * Returning false in edit mode keeps the options menu from opening.
     */
    @Override 
    public boolean onMenuOpened(int featureId, Menu menu) {
    	if (editMode)
    		return false;
    	else
    		return super.onMenuOpened(featureId, menu);
    }
    
    /**
     * Handles the items built in onPrepareOptionsMenu: two tab switches and the edit toggle.
     */
    @Override 
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
    	switch (item.getItemId()) {
    	case menuSwitchToExpiredId: {
    		activeTabIndicator.setVisibility(View.GONE);
    		expiredTabIndicator.setVisibility(View.VISIBLE);
    		showExpiredList();
    		return true;
    	}
    	case menuSwitchToActiveId: {
    		activeTabIndicator.setVisibility(View.VISIBLE);
    		expiredTabIndicator.setVisibility(View.GONE);
    		showActiveList();
    		return true;
    	}
    	case menuEditId: {
    		// Edit mode starts only when the current tab has products; otherwise an alert is shown
    		// and the mode stays off.
    		if(currentTab == 1) {
    			if ( activeProducts == null || activeProducts.size() == 0) {
    				dialogTools.showOneButtonAlertDialog(getResources().getString(R.string.tip_nofocus_message), this, false);	
    				return true;
    			}
    			
    			bottomActionBar.setVisibility(View.VISIBLE);
    			editMode = true;
    			// Any long-press highlight is cleared before the checkboxes appear.
    			activeAdapter.setSelection(-1);
    			activeAdapter.setSelectedViewVisible(true);
    			activeAdapter.notifyDataSetChanged();
    		} else {
    			if ( expiredProducts == null || expiredProducts.size() == 0) {
    				dialogTools.showOneButtonAlertDialog(getResources().getString(R.string.tip_nofocus_message), this, false);	
    				return true;
    			}
    			
    			bottomActionBar.setVisibility(View.VISIBLE);
    			editMode = true;
    			expiredAdapter.setSelection(-1);
    			expiredAdapter.setSelectedViewVisible(true);
    			expiredAdapter.notifyDataSetChanged();
    			
    		}
    		return true;
    	}
    	default:
    		return super.onMenuItemSelected(featureId, item);
    	}
	}
    
    /**
     * Only delegates; the items are built in onPrepareOptionsMenu so they can follow currentTab.
     */
    @Override  
    public boolean onCreateOptionsMenu(Menu menu) {  
        boolean result = super.onCreateOptionsMenu(menu);  
        return result;  
    } 
    
    @Override  
    public boolean onPrepareOptionsMenu(Menu menu) {
    	
        // The menu is rebuilt every time it is shown, so only the switch to the other tab appears.
        // Edit has order 0 and is listed first.
        menu.clear();
        if (currentTab == 1) {
        	menu.add(0,menuSwitchToExpiredId, 1, getResources().getString(R.string.option_menu_expired));
        } else {
        	menu.add(0,menuSwitchToActiveId, 2, getResources().getString(R.string.option_menu_active));
        }
        menu.add(0,menuEditId, 0,getResources().getString(R.string.option_menu_edit)); 
        
        return super.onPrepareOptionsMenu(menu);  
    }
	
    /**
     * A long press selects a single product for deletion, outside edit mode only. For example, on
     * the expired tab the first product has position 1 and becomes index 0, while pressing the
     * header gives -1 and the method returns before adding any menu items.
     */
    @Override  
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {  
        if (editMode)
        	return;
        
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;  
        List<ProductBean> productList = null;
        int selectedIndex = info.position;
        if (currentTab == 1) {
        	productList = activeProducts;
        	activeAdapter.setSelection(selectedIndex);
        } else {
        	productList = expiredProducts;
        	// the expired list has a header view at position 0
        	selectedIndex -= 1;
        	if (selectedIndex < 0)
        		return;
        	expiredAdapter.setSelection(selectedIndex);
        }
        
        ProductBean curProduct = productList.get(selectedIndex);
        // This clears any earlier selection, leaving selectedProducts with only the pressed
        // product. It does not reset the row highlight set just above.
        exitEditMode(currentTab);
        selectedProducts.add(curProduct);
        menu.setHeaderTitle(curProduct.name);  
        menu.add(0, contextCancelId, 0, getResources().getString(R.string.myfocus_dialog_cancel));  
        menu.add(0, contextDeleteId, 0, getResources().getString(R.string.option_menu_edit));  
    }
    
    /**
     * Cancel drops the long-pressed selection. Delete asks for confirmation for the product
     * gathered in onCreateContextMenu.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {  
    	boolean result = true;
    	switch (item.getItemId()) {  
        case contextCancelId: {
        	exitEditMode(currentTab);
        	break;
        }
        case contextDeleteId: {
        	confirmDelete();
            break;
        }
        default: 
        	result = super.onContextItemSelected(item);
        	break;
        }
        return result;  
    }
    
    /**
     * With nothing selected, it only leaves edit mode. Otherwise the message is built as tip1 +
     * count + tip2; for example, 3 selected products put "3" between the two strings. The
     * confirm-labelled left button gets DeleteFocusClickListener and the cancel-labelled right
     * button gets MyFocusDialogClickListener, each holding the dialog.
     */
    private void confirmDelete() {
        if (selectedProducts == null || selectedProducts.size() <= 0) {
        	exitEditMode(currentTab);
        	return;
        }
	    
        int selectedCount = selectedProducts.size();
		CustomDialog myDialog = new CustomDialog(
				MyFocusActivity.this,
				R.layout.alert_leftright, 
				R.style.Themepopup_Translucent_NoTitleBar,
			    true);
		myDialog.setLeftButtonText(getResources().getString(R.string.myfocus_dialog_confirm));
		myDialog.setRightButtonText(getResources().getString(R.string.myfocus_dialog_cancel));
		myDialog.setMessage(getResources().getString(R.string.myfocus_tip_delete1) + selectedCount + getResources().getString(R.string.myfocus_tip_delete2));
		myDialog.setLeftButtonListener(new DeleteFocusClickListener(this, myDialog));
		myDialog.setRightButtonListener(new MyFocusDialogClickListener(this, myDialog));
		myDialog.show();
    }
    
    /**
     * The dialog's cancel button: nothing is deleted and edit mode ends.
     */
    final void onDialogConfirm(int currentTab) {
    	exitEditMode(currentTab);
    }

    /**
     * The adapter is touched only if editMode was true. Calls made outside edit mode, such as the
     * first onResume before any adapter exists, therefore only clear the selection and hide the
     * action bar.
     */
    final void exitEditMode(int currentTab) {
    	if (selectedProducts != null && selectedProducts.size() > 0) {
			for (ProductBean product : selectedProducts)
				product.isSelected = false;
			selectedProducts.clear();
		}
    	
    	
    	if (currentTab == 1) {
    		if (editMode) {
    			activeAdapter.setSelectedViewVisible(false);
    			activeAdapter.notifyDataSetChanged();
    		}
    	} else {
    		if (editMode) {
    			expiredAdapter.setSelectedViewVisible(false);
    			expiredAdapter.notifyDataSetChanged();
    		}
    	}
    	
		bottomActionBar.setVisibility(View.GONE);
		this.editMode = false;
    }

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.myfocus_active_tab_layout: {
			// Edit mode is left on the old tab first, so that tab's adapter hides its checkboxes
			// before the tab changes.
			exitEditMode(currentTab);
			
			activeTabIndicator.setVisibility(View.VISIBLE);
			expiredTabIndicator.setVisibility(View.GONE);
			showActiveList();
			break;	
		}
		case R.id.myfocus_expired_tab_layout: {
			exitEditMode(currentTab);
			
			activeTabIndicator.setVisibility(View.GONE);
			expiredTabIndicator.setVisibility(View.VISIBLE);
			showExpiredList();
			break;
		}
		case R.id.myfocus_editmode_cancel: {
			exitEditMode(currentTab);
			break;
		}
		case R.id.myfocus_editmode_delete: {
			confirmDelete();
			break;
		}
		case R.id.clean_myfocus_layout:
			// The header's clean-all button queues every expired product and then asks for
			// confirmation.
			selectedProducts.addAll(expiredProducts);
			confirmDelete();
			break;
		case R.id.inputpwd_back_rly:
			finish();
			break;
		}
	}

	/**
	 * Works on the selectedProducts field. It removes the rows from the current adapter, clears
	 * the highlight, redraws the tab, and then persists the removal through LicaiUtils.
	 */
	public void requestDelAttentionProducts(List<ProductBean> mSelectedProducts) {
		if(currentTab==1){
			activeAdapter.removeCheckedProducts(selectedProducts);
		}else{
			expiredAdapter.removeCheckedProducts(selectedProducts);
		}
		if(currentTab==1){
			activeAdapter.setSelection(-1);
		}else{
			expiredAdapter.setSelection(-1);
		}
		
		if(currentTab==1){
			showActiveList();
		}else{
			showExpiredList();
		}
		
		// This has to run before the clear below, since it reads the same list.
		LicaiUtils.instance.removeFocusedProducts(this.selectedProducts);
		
		selectedProducts.clear();
		
		exitEditMode(currentTab);
	}

}
