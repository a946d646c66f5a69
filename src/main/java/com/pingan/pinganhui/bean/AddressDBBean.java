/*
 * Plain address record that points to its parent address through parentID.
 */
package com.pingan.pinganhui.bean;

public class AddressDBBean {

    public String id;   //地址信息的id
    public String name; //地址名字
    public String parentID; //地址的父id

}
