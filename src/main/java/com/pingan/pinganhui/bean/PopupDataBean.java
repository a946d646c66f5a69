/*
 * Menu item that pairs an int id with a display name. getInitList builds the product category
 * filter entries, and their ids come from ProductSortEnum type codes.
 */
package com.pingan.pinganhui.bean;

import java.util.ArrayList;
import java.util.List;

import com.pingan.pinganhui.bean.ProductListBean.ProductSortEnum;

public class PopupDataBean {
    /**
     * When made by getInitList, this holds a ProductSortEnum type value rather than a list
     * position.
     */
    private int id;
    private String name;
    public int getId() {
        return id;
    }

    //获取初始list
    public List<PopupDataBean> getInitList() {
        // Builds a new five-entry list on every call and reads nothing from this instance. The ids
        // are the type values 0, 1, 2, 3, 4, in display order.
        List<PopupDataBean> list = new ArrayList<PopupDataBean>();
        PopupDataBean db1 = new PopupDataBean();
        db1.setName("在售产品");
        // getType, not ordinal, supplies the id, so the ids follow the codes declared on the enum
        // constants.
        db1.setId(ProductSortEnum.TYPE_ONLINE_PRODUCT.getType());

        list.add(db1);
        PopupDataBean db2 = new PopupDataBean();
        db2.setName("预售产品");
        db2.setId(ProductSortEnum.TYPE_BOOK.getType());
        list.add(db2);
        PopupDataBean db3 = new PopupDataBean();
        db3.setName("保本产品");
        db3.setId(ProductSortEnum.TYPE_BREAK_EVEN.getType());
        list.add(db3);
        PopupDataBean db4 = new PopupDataBean();
        db4.setName("高收益产品");
        db4.setId(ProductSortEnum.TYPE_HIGH_YIELD.getType());
        list.add(db4);
        PopupDataBean db5 = new PopupDataBean();
        db5.setName("低起点产品");
        db5.setId(ProductSortEnum.TYPE_LOW_START_POINT.getType());
        list.add(db5);
        return list;
    }

    public String getName() {
        return name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
