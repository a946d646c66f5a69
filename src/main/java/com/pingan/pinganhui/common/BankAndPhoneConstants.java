/*
 * Builds three lookup tables keyed by an integer bank id, filled once by the static initializer
 * the first time the class is used: bankMap gives the name strings accepted for an id,
 * bankPhoneMap gives a contact-number string, and bankIcon gives an Android drawable resource id.
 * Java runs static field initializers and static blocks in textual order, so the three map fields
 * are assigned before the block fills them. The two arrays declared after the block are assigned
 * only once it finishes. Each id is filled the same way: a fresh list gets its names, then the
 * list, phone and icon are put under one shared key, but not every id gets an icon. bankList and
 * phoneList are arrays indexed by the same id, covering ids 0 to 28 and 0 to 99; each slot equals
 * the first name or the phone for that id, except two phone strings whose hyphen is dropped.
 */
package com.pingan.pinganhui.common;

import com.pingan.pinganhui.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 储存所有银行信息，包括银行Id所对应的银行名称集合，银行Id所对应的银行联系方式，银行Id对应的银行logo
 */
public class BankAndPhoneConstants {
    /**
     * Maps an id to every name string for that bank; keys run without gaps from 0 to 121. For ids
     * 1 to 28 the first element of each list is the same string bankList holds at that index. Keys
     * are Integer, so get with a long or Long argument compiles, because get takes Object, but
     * never matches. Only the reference is final: the HashMap and each ArrayList stay mutable, so
     * a caller that edits them changes them for every reader, and HashMap does no locking of its
     * own.
     */
    public static final Map<Integer, List<String>> bankMap = new HashMap<Integer, List<String>>();
    /**
     * Maps an id to a phone string; ids 1 to 121 all have a key, and an empty string marks a bank
     * with no number. A get that returns null therefore means the id is outside 1 to 121, and id 0
     * is never put here. Values are stored exactly as written: most are bare digits, some carry a
     * hyphen after an area code, and id 100 contains a space.
     */
    public static final Map<Integer, String> bankPhoneMap = new HashMap<Integer, String>();
    /**
     * Maps an id to an int constant from the generated Android R.drawable class. It has fewer keys
     * than bankMap: ids 0, 56, 58, 61, 62, 64 and several later ones have no put, so get returns
     * null for them. Unboxing that null straight into an int throws NullPointerException, so a
     * null check is needed before use.
     */
    public static final Map<Integer, Integer> bankIcon = new HashMap<Integer, Integer>();
    static {

        // Id 0 gets an empty list and no phone or icon entry. So bankMap.get(0).size() is 0,
        // bankPhoneMap.get(0) and bankIcon.get(0) are null, and index 0 of both arrays holds an
        // empty string.
        List<String> list0 = new ArrayList<String>();
        /**
         * 0和 名字：无
         */
        bankMap.put(0, list0);

        /**
         * 1和 名字：中国银行
         */
        List<String> list1 = new ArrayList<String>();
        // Every block keeps this order: new list, add names, put the list under the id, then put
        // the phone and the icon under the same id. Each id needs its own fresh list; reusing an
        // earlier list object would make two ids share, and jointly mutate, one name collection.
        list1.add("中国银行");
        bankMap.put(1, list1);
        // Phones are kept as Strings rather than numbers, so leading zeros, such as those in the
        // area codes of ids 16 and 26, survive, and ten-digit values cannot overflow an int.
        bankPhoneMap.put(1, "95566");
        // Id 1 has a single name, so bankMap.get(1).size() is 1 and bankMap.get(1).get(0) equals
        // bankList[1].
        bankIcon.put(1, R.drawable.bankonofchina);

        /**
         * 2和 名字：中国建设银行、建设银行
         */
        List<String> list2 = new ArrayList<String>();
        // Where an id has several names, the short form is added first, and bankList stores that
        // first element. For example, bankList[2] equals list2.get(0), not the longer form at
        // index 1, so index 0 of each list is the form the array agrees with.
        list2.add("建设银行");
        list2.add("中国建设银行");
        bankMap.put(2, list2);
        bankPhoneMap.put(2, "95533");
        bankIcon.put(2, R.drawable.bankonofconsitude);

        /**
         * 3和 名字：中国农业银行、农业银行
         */
        List<String> list3 = new ArrayList<String>();
        // Names are compared as exact Strings; nothing here trims or normalizes them, so a lookup
        // text with an extra space or a different bracket style is a different String and matches
        // nothing.
        list3.add("农业银行");
        list3.add("中国农业银行");
        bankMap.put(3, list3);
        bankPhoneMap.put(3, "95599");
        bankIcon.put(3, R.drawable.bankonofagricultural);

        /**
         * 4和 名字：中国工商银行、工商银行
         */
        List<String> list4 = new ArrayList<String>();
        list4.add("工商银行");
        list4.add("中国工商银行");
        bankMap.put(4, list4);
        bankPhoneMap.put(4, "95588");
        bankIcon.put(4, R.drawable.bankonofindustryandcommerce);

        /**
         * 5和 名字：中国民生银行、民生银行
         */
        List<String> list5 = new ArrayList<String>();
        list5.add("民生银行");
        list5.add("中国民生银行");
        bankMap.put(5, list5);
        bankPhoneMap.put(5, "95568");
        bankIcon.put(5, R.drawable.bankonofpeople);

        /**
         * 6和 名字：中国光大银行、光大银行
         */
        List<String> list6 = new ArrayList<String>();
        list6.add("光大银行");
        list6.add("中国光大银行");
        bankMap.put(6, list6);
        bankPhoneMap.put(6, "95595");
        bankIcon.put(6, R.drawable.bankonofguangda);

        /**
         * 7和 名字：花旗银行
         */
        List<String> list7 = new ArrayList<String>();
        list7.add("花旗银行");
        bankMap.put(7, list7);
        // Ten-digit values with no separator sit beside five-digit ones. No length or format rule
        // is enforced on any phone value, so code that displays or dials them must accept every
        // stored shape.
        bankPhoneMap.put(7, "8008301880");
        bankIcon.put(7, R.drawable.bankonofflag);

        /**
         * 8和 名字：浦发银行
         */
        List<String> list8 = new ArrayList<String>();
        list8.add("浦发银行");
        bankMap.put(8, list8);
        bankPhoneMap.put(8, "95528");
        bankIcon.put(8, R.drawable.bankonofpufa);

        /**
         * 9和 名字：招商银行
         */
        List<String> list9 = new ArrayList<String>();
        list9.add("招商银行");
        bankMap.put(9, list9);
        bankPhoneMap.put(9, "95555");
        bankIcon.put(9, R.drawable.bankonofzhaoshang);

        /**
         * 10和 名字：华夏银行
         */
        List<String> list10 = new ArrayList<String>();
        list10.add("华夏银行");
        bankMap.put(10, list10);
        bankPhoneMap.put(10, "95577");
        bankIcon.put(10, R.drawable.bankonofhuaxia);

        /**
         * 11和 名字：兴业银行
         */
        List<String> list11 = new ArrayList<String>();
        list11.add("兴业银行");
        bankMap.put(11, list11);
        bankPhoneMap.put(11, "95561");
        bankIcon.put(11, R.drawable.bankonofxingye);

        /**
         * 12和 名字：东亚银行
         */
        List<String> list12 = new ArrayList<String>();
        list12.add("东亚银行");
        bankMap.put(12, list12);
        bankPhoneMap.put(12, "8008303811");
        bankIcon.put(12, R.drawable.bankonofdongya);

        /**
         * 13和 名字：深圳发展银行
         */
        List<String> list13 = new ArrayList<String>();
        // Id 13 carries three names, the most of any id, so list sizes here range from zero (id 0)
        // to three. A loop over a name list must not assume a fixed size.
        list13.add("深发展");
        list13.add("深发展(原)");
        list13.add("深圳发展银行");
        bankMap.put(13, list13);
        bankPhoneMap.put(13, "95501");
        bankIcon.put(13, R.drawable.bankonofshenzhen);

        /**
         * 14和 名字：中信银行
         */
        List<String> list14 = new ArrayList<String>();
        list14.add("中信银行");
        bankMap.put(14, list14);
        bankPhoneMap.put(14, "95558");
        bankIcon.put(14, R.drawable.bankonofzhongxin);

        /**
         * 15和 名字：恒丰银行
         */
        List<String> list15 = new ArrayList<String>();
        list15.add("恒丰银行");
        bankMap.put(15, list15);
        bankPhoneMap.put(15, "96569");
        bankIcon.put(15, R.drawable.bankonofhengfeng);

        /**
         * 16和 名字：上海银行
         */
        List<String> list16 = new ArrayList<String>();
        list16.add("上海银行");
        bankMap.put(16, list16);
        // Id 16's phone keeps a hyphen after the area code, while phoneList[16] holds the same
        // digits with the hyphen removed. Comparing the two sources with String.equals therefore
        // gives false for this id, and likewise for id 26.
        bankPhoneMap.put(16, "021-962888");
        bankIcon.put(16, R.drawable.bankonofshanghai);

        /**
         * 17和 名字：包商银行
         */
        List<String> list17 = new ArrayList<String>();
        list17.add("包商银行");
        bankMap.put(17, list17);
        // An empty string is stored rather than leaving the key out, so containsKey(17) is true
        // and get(17) returns "". Code that shows or dials the value needs an isEmpty check as
        // well as a null check.
        bankPhoneMap.put(17, "");
        bankIcon.put(17, R.drawable.bankonofbaoshang);

        /**
         * 18和 名字：平安银行
         */
        List<String> list18 = new ArrayList<String>();
        list18.add("平安银行");
        bankMap.put(18, list18);
        bankPhoneMap.put(18, "95511");
        bankIcon.put(18, R.drawable.bankonofpingan);

        /**
         * 19和 名字：上海农商银行
         */
        List<String> list19 = new ArrayList<String>();
        list19.add("上海农商银行");
        bankMap.put(19, list19);
        bankPhoneMap.put(19, "4006962999");
        bankIcon.put(19, R.drawable.bankonofnongshang);

        /**
         * 20和 名字：南京银行
         */
        List<String> list20 = new ArrayList<String>();
        list20.add("南京银行");
        bankMap.put(20, list20);
        bankPhoneMap.put(20, "4008896400");
        bankIcon.put(20, R.drawable.bankonofnanjing);

        /**
         * 21和 名字：汉口银行
         */
        List<String> list21 = new ArrayList<String>();
        list21.add("汉口银行");
        bankMap.put(21, list21);
        bankPhoneMap.put(21, "");
        bankIcon.put(21, R.drawable.bankonofhankou);

        /**
         * 22和 名字：宁波银行
         */
        List<String> list22 = new ArrayList<String>();
        list22.add("宁波银行");
        bankMap.put(22, list22);
        bankPhoneMap.put(22, "962528");
        bankIcon.put(22, R.drawable.bankonofningbo);

        /**
         * 23和 名字：中国邮政储蓄银行
         */
        List<String> list23 = new ArrayList<String>();
        list23.add("中国邮政储蓄银行");
        bankMap.put(23, list23);
        bankPhoneMap.put(23, "95580");
        bankIcon.put(23, R.drawable.bankonofyouzheng);

        /**
         * 24和 名字：渣打银行
         */
        List<String> list24 = new ArrayList<String>();
        list24.add("渣打银行");
        // This alias uses ASCII parentheses; the same text written with full-width brackets is a
        // different String and will not equal it.
        list24.add("渣打银行(中国)");
        bankMap.put(24, list24);
        bankPhoneMap.put(24, "8008208088");
        bankIcon.put(24, R.drawable.bankonofzhada);

        /**
         * 25和 名字：浙商银行
         */
        List<String> list25 = new ArrayList<String>();
        list25.add("浙商银行");
        bankMap.put(25, list25);
        bankPhoneMap.put(25, "");
        bankIcon.put(25, R.drawable.bankonofzheshang);

        /**
         * 26和 名字：北京银行
         */
        List<String> list26 = new ArrayList<String>();
        list26.add("北京银行");
        bankMap.put(26, list26);
        // Like id 16, this value keeps its hyphen in the map, while phoneList[26] drops it.
        bankPhoneMap.put(26, "010-96169");
        bankIcon.put(26, R.drawable.bankonofbeijing);

        /**
         * 27和 名字：广西北部湾银行
         */
        List<String> list27 = new ArrayList<String>();
        list27.add("广西北部湾银行");
        // A second, differently worded name is stored under id 27, so a search by either string
        // resolves to 27 and returns id 27's empty phone and its icon.
        list27.add("广州农商银行");
        bankMap.put(27, list27);
        // Ids 27 and 28 are the last ones bankList covers, since that array has 29 slots, indexes
        // 0 to 28; bankList[29] throws ArrayIndexOutOfBoundsException, while bankMap.get(29) still
        // works.
        bankPhoneMap.put(27, "");
        bankIcon.put(27, R.drawable.bankonofguangxi);

        /**
         * 28和 名字：浙江民泰商行
         */
        List<String> list28 = new ArrayList<String>();
        list28.add("浙江民泰商行");
        list28.add("浙江民泰商业银行");
        bankMap.put(28, list28);
        bankPhoneMap.put(28, "");
        bankIcon.put(28, R.drawable.bankonofminmintai);

        /**
         * 29和 名字：厦门国际银行
         */
        List<String> list29 = new ArrayList<String>();
        list29.add("厦门国际银行");
        bankMap.put(29, list29);
        bankPhoneMap.put(29, "");
        bankIcon.put(29, R.drawable.bankonofguoji);

        /**
         * 30和 名字：恒生银行
         */
        List<String> list30 = new ArrayList<String>();
        list30.add("恒生银行");
        bankMap.put(30, list30);
        bankPhoneMap.put(30, "8008304888");
        bankIcon.put(30, R.drawable.bankonofhengsheng);

        /**
         * 31和 名字：交通银行
         */
        List<String> list31 = new ArrayList<String>();
        list31.add("交通银行");
        bankMap.put(31, list31);
        bankPhoneMap.put(31, "95559");
        bankIcon.put(31, R.drawable.bankonofjiaotong);

        /**
         * 32和 名字：荷兰银行
         */
        List<String> list32 = new ArrayList<String>();
        list32.add("荷兰银行");
        bankMap.put(32, list32);
        bankPhoneMap.put(32, "");
        bankIcon.put(32, R.drawable.bankonofhelan);

        /**
         * 33和 名字：厦门银行
         */
        List<String> list33 = new ArrayList<String>();
        list33.add("厦门银行");
        bankMap.put(33, list33);
        bankPhoneMap.put(33, "");
        bankIcon.put(33, R.drawable.bankonofxiamen);

        /**
         * 34和 名字：嘉兴商行
         */
        List<String> list34 = new ArrayList<String>();
        list34.add("嘉兴商行");
        bankMap.put(34, list34);
        bankPhoneMap.put(34, "");
        bankIcon.put(34, R.drawable.bankonofjiaxingshangxing);

        /**
         * 35和 名字：齐商银行
         */
        List<String> list35 = new ArrayList<String>();
        list35.add("齐商银行");
        bankMap.put(35, list35);
        bankPhoneMap.put(35, "");
        bankIcon.put(35, R.drawable.bankonofqishang);

        /**
         * 36和 名字：东莞银行
         */
        List<String> list36 = new ArrayList<String>();
        list36.add("东莞银行");
        bankMap.put(36, list36);
        bankPhoneMap.put(36, "");
        bankIcon.put(36, R.drawable.bankonofdongwan);

        /**
         * 37和 名字：北京农商行
         */
        List<String> list37 = new ArrayList<String>();
        list37.add("北京农商行");
        list37.add("北京农村商业银行");
        bankMap.put(37, list37);
        bankPhoneMap.put(37, "");
        bankIcon.put(37, R.drawable.bankonofbeijingnongcun);

        /**
         * 38和 名字：广发银行
         */
        List<String> list38 = new ArrayList<String>();
        list38.add("广发银行");
        // The second alias is one string with a slash inside; String.equals matches only that
        // whole text. The name after the slash is also stored on its own under id 118, which has a
        // different phone and drawable.
        list38.add("广发银行/广东发展银行");
        bankMap.put(38, list38);
        bankPhoneMap.put(38, "95508");
        bankIcon.put(38, R.drawable.bankonofguangfa);

        /**
         * 39和 名字：杭州银行
         */
        List<String> list39 = new ArrayList<String>();
        list39.add("杭州银行");
        bankMap.put(39, list39);
        bankPhoneMap.put(39, "4008888508");
        bankIcon.put(39, R.drawable.bankonofhangzhou);

        /**
         * 40和 名字：福建海峡银行
         */
        List<String> list40 = new ArrayList<String>();
        list40.add("福建海峡银行");
        bankMap.put(40, list40);
        bankPhoneMap.put(40, "");
        bankIcon.put(40, R.drawable.bankonofhaixia);

        /**
         * 41和 名字：法兴银行
         */
        List<String> list41 = new ArrayList<String>();
        list41.add("法国兴业银行");
        list41.add("法兴银行");
        bankMap.put(41, list41);
        bankPhoneMap.put(41, "");
        bankIcon.put(41, R.drawable.bankonfal);

        /**
         * 42和 名字：汇丰银行
         */
        List<String> list42 = new ArrayList<String>();
        list42.add("汇丰银行");
        list42.add("汇丰银行(中国)");
        bankMap.put(42, list42);
        bankPhoneMap.put(42, "8008302880");
        bankIcon.put(42, R.drawable.bankonofhuifeng);

        /**
         * 43和 名字：星展银行
         */
        List<String> list43 = new ArrayList<String>();
        list43.add("星展银行");
        bankMap.put(43, list43);
        bankPhoneMap.put(43, "");
        bankIcon.put(43, R.drawable.bankonofxingzhan);

        /**
         * 44和 名字：泰隆商行
         */
        List<String> list44 = new ArrayList<String>();
        list44.add("泰隆商行");
        bankMap.put(44, list44);
        bankPhoneMap.put(44, "4008896575");
        bankIcon.put(44, R.drawable.bankontailong);

        /**
         * 45和 名字：徽商银行
         */
        List<String> list45 = new ArrayList<String>();
        list45.add("徽商银行");
        bankMap.put(45, list45);
        bankPhoneMap.put(45, "4008896588");
        bankIcon.put(45, R.drawable.bankonofhuishang);

        /**
         * 46和 名字：东莞农商行
         */
        List<String> list46 = new ArrayList<String>();
        list46.add("东莞农商行");
        bankMap.put(46, list46);
        bankPhoneMap.put(46, "");
        bankIcon.put(46, R.drawable.bankonofdongguannongshang);

        /**
         * 47和 名字：华一银行
         */
        List<String> list47 = new ArrayList<String>();
        list47.add("华一银行");
        bankMap.put(47, list47);
        bankPhoneMap.put(47, "");
        bankIcon.put(47, R.drawable.bankonofhuayi);

        /**
         * 48和 名字：哈尔滨银行
         */
        List<String> list48 = new ArrayList<String>();
        list48.add("哈尔滨银行");
        bankMap.put(48, list48);
        bankPhoneMap.put(48, "");
        bankIcon.put(48, R.drawable.bankonofharbin);

        /**
         * 49和 名字：渤海银行
         */
        List<String> list49 = new ArrayList<String>();
        list49.add("渤海银行");
        bankMap.put(49, list49);
        bankPhoneMap.put(49, "4008888811");
        bankIcon.put(49, R.drawable.bankonofbohai);

        /**
         * 50和 名字：澳新银行
         */
        List<String> list50 = new ArrayList<String>();
        list50.add("澳新银行");
        bankMap.put(50, list50);
        bankPhoneMap.put(50, "");
        bankIcon.put(50, R.drawable.bankonofaoxin);

        /**
         * 51和 名字：齐鲁银行
         */
        List<String> list51 = new ArrayList<String>();
        list51.add("齐鲁银行");
        bankMap.put(51, list51);
        bankPhoneMap.put(51, "");
        bankIcon.put(51, R.drawable.bankonofqilu);

        /**
         * 52和 名字：稠州银行
         */
        List<String> list52 = new ArrayList<String>();
        list52.add("稠州银行");
        list52.add("浙江稠州商业银行");
        bankMap.put(52, list52);
        bankPhoneMap.put(52, "");
        bankIcon.put(52, R.drawable.bankonofchouzhou);

        /**
         * 53和 名字：重庆银行
         */
        List<String> list53 = new ArrayList<String>();
        list53.add("重庆银行");
        bankMap.put(53, list53);
        bankPhoneMap.put(53, "");
        bankIcon.put(53, R.drawable.bankonofchongqing);

        /**
         * 54和 名字：重庆三峡银行
         */
        List<String> list54 = new ArrayList<String>();
        list54.add("重庆三峡银行");
        bankMap.put(54, list54);
        bankPhoneMap.put(54, "");
        bankIcon.put(54, R.drawable.bankofchongqingsanxia);

        /**
         * 55和 名字：重庆三峡银行
         */
        List<String> list55 = new ArrayList<String>();
        // Ids 54 and 55 hold separate list objects containing the same single string, and the same
        // drawable. A search from that name to an id finds two keys, and HashMap iteration order
        // does not fix which one is reached first.
        list55.add("重庆三峡银行");
        bankMap.put(55, list55);
        bankPhoneMap.put(55, "");
        bankIcon.put(55, R.drawable.bankofchongqingsanxia);

        /**
         * 56和 名字：宁夏银行
         */
        List<String> list56 = new ArrayList<String>();
        list56.add("宁夏银行");
        bankMap.put(56, list56);
        // Id 56 gets a name and an empty phone but no bankIcon put, so bankIcon.get(56) returns
        // null; ids 58, 61, 62 and several later ones follow the same pattern.
        bankPhoneMap.put(56, "");

        /**
         * 57和 名字：富滇银行
         */
        List<String> list57 = new ArrayList<String>();
        list57.add("富滇银行");
        bankMap.put(57, list57);
        bankPhoneMap.put(57, "");
        bankIcon.put(57, R.drawable.bankofxiongdian);

        /**
         * 58和 名字：天津农合行
         */
        List<String> list58 = new ArrayList<String>();
        list58.add("天津农合行");
        list58.add("天津农商银行");
        bankMap.put(58, list58);
        bankPhoneMap.put(58, "");

        /**
         * 59和 名字：重庆农商行
         */
        List<String> list59 = new ArrayList<String>();
        list59.add("重庆农商行");
        list59.add("重庆农村商业银行");
        bankMap.put(59, list59);
        bankPhoneMap.put(59, "");
        bankIcon.put(59, R.drawable.bankofchongqingnong);


        /**
         * 60和 名字：昆山农商行
         */
        List<String> list60 = new ArrayList<String>();
        list60.add("昆山农商行");
        bankMap.put(60, list60);
        bankPhoneMap.put(60, "");
        bankIcon.put(60, R.drawable.bankofkunshannong);
        /**
         * 61和 名字：南充商行
         */
        List<String> list61 = new ArrayList<String>();
        // Ids 61 and 62 each add a short form and a full form and have no icon. From here the
        // blocks have no blank line between them, but each keeps the same put sequence.
        list61.add("南充商行");
        list61.add("南充市商业银行");
        bankMap.put(61, list61);
        bankPhoneMap.put(61, "");
        /**
         * 62和 名字：柳州商行
         */
        List<String> list62 = new ArrayList<String>();
        list62.add("柳州商行");
        list62.add("柳州银行");
        bankMap.put(62, list62);
        bankPhoneMap.put(62, "");
        /**
         * 63和 名字：德意志银行
         */
        List<String> list63 = new ArrayList<String>();
        list63.add("德意志银行");
        bankMap.put(63, list63);
        bankPhoneMap.put(63, "");
        bankIcon.put(63, R.drawable.bankofdeyizhi);
        /**
         * 64和 名字：杭州联合银行
         */
        List<String> list64 = new ArrayList<String>();
        list64.add("杭州联合银行");
        bankMap.put(64, list64);
        bankPhoneMap.put(64, "");
        /**
         * 65和 名字：佛山市南海区农联社
         */
        List<String> list65 = new ArrayList<String>();
        list65.add("佛山市南海区农联社");
        bankMap.put(65, list65);
        bankPhoneMap.put(65, "");
        /**
         * 66和 名字：南昌银行
         */
        List<String> list66 = new ArrayList<String>();
        list66.add("南昌银行");
        bankMap.put(66, list66);
        bankPhoneMap.put(66, "");
        bankIcon.put(66, R.drawable.bankofnanchang);
        /**
         * 67和 名字：台州银行
         */
        List<String> list67 = new ArrayList<String>();
        list67.add("台州商行");
        list67.add("台州银行");
        bankMap.put(67, list67);
        bankPhoneMap.put(67, "");
        bankIcon.put(67, R.drawable.bankoftaizhou);
        /**
         * 68和 名字：湛江商行
         */
        List<String> list68 = new ArrayList<String>();
        list68.add("湛江商行");
        list68.add("湛江市商业银行");
        bankMap.put(68, list68);
        bankPhoneMap.put(68, "");
        /**
         * 69和 名字：西安商行
         */
        List<String> list69 = new ArrayList<String>();
        list69.add("西安商行");
        bankMap.put(69, list69);
        bankPhoneMap.put(69, "");
        /**
         * 70和 名字：常熟农商行
         */
        List<String> list70 = new ArrayList<String>();
        list70.add("常熟农商行");
        list70.add("常熟农村商业银行");
        bankMap.put(70, list70);
        bankPhoneMap.put(70, "");
        /**
         * 71和 名字：桂林商行
         */
        List<String> list71 = new ArrayList<String>();
        list71.add("桂林商行");
        list71.add("桂林银行");
        bankMap.put(71, list71);
        bankPhoneMap.put(71, "");
        bankIcon.put(71, R.drawable.bankofguilin);
        /**
         * 72和 名字：深圳农商行
         */
        List<String> list72 = new ArrayList<String>();
        list72.add("深圳农商行");
        list72.add("深圳农村商业银行");
        bankMap.put(72, list72);
        bankPhoneMap.put(72, "");
        /**
         * 73和 名字：鄞州银行
         */
        List<String> list73 = new ArrayList<String>();
        list73.add("鄞州银行");
        bankMap.put(73, list73);
        bankPhoneMap.put(73, "");
        bankIcon.put(73, R.drawable.bankofyouzhou);
        /**
         * 74和 名字：大庆商行
         */
        List<String> list74 = new ArrayList<String>();
        list74.add("大庆商行");
        bankMap.put(74, list74);
        bankPhoneMap.put(74, "");
        bankIcon.put(74, R.drawable.bankofdaqingshangxing);
        /**
         * 75和 名字：天津银行
         */
        List<String> list75 = new ArrayList<String>();
        list75.add("天津银行");
        bankMap.put(75, list75);
        bankPhoneMap.put(75, "");
        bankIcon.put(75, R.drawable.bankoftianjinshangxing);
        /**
         * 76和 名字：贵阳银行
         */
        List<String> list76 = new ArrayList<String>();
        list76.add("贵阳银行");
        list76.add("贵阳商行");
        bankMap.put(76, list76);
        bankPhoneMap.put(76, "");
        bankIcon.put(76, R.drawable.bankofguiyang);
        /**
         * 77和 名字：南洋商业银行
         */
        List<String> list77 = new ArrayList<String>();
        list77.add("南洋商业银行");
        bankMap.put(77, list77);
        bankPhoneMap.put(77, "");
        bankIcon.put(77, R.drawable.bankofnanyang);
        /**
         * 78和 名字：滨海农商行
         */
        List<String> list78 = new ArrayList<String>();
        list78.add("滨海农商行");
        bankMap.put(78, list78);
        bankPhoneMap.put(78, "");
        /**
         * 79和 名字：广州市农联社
         */
        List<String> list79 = new ArrayList<String>();
        list79.add("广州市农联社");
        bankMap.put(79, list79);
        bankPhoneMap.put(79, "");
        /**
         * 80和 名字：华侨银行
         */
        List<String> list80 = new ArrayList<String>();
        list80.add("华侨银行");
        bankMap.put(80, list80);
        bankPhoneMap.put(80, "4006702888");
        bankIcon.put(80, R.drawable.bankofhuaqiao);
        /**
         * 81和 名字：广州银行
         */
        List<String> list81 = new ArrayList<String>();
        list81.add("广州银行");
        bankMap.put(81, list81);
        bankPhoneMap.put(81, "");
        bankIcon.put(81, R.drawable.bankofguangzhou);

        /**
         * 82和 名字：乐山商行
         */
        List<String> list82 = new ArrayList<String>();
        list82.add("乐山商行");
        bankMap.put(82, list82);
        bankPhoneMap.put(82, "");
        /**
         * 83和 名字：张家港农商行
         */
        List<String> list83 = new ArrayList<String>();
        list83.add("张家港农商行");
        list83.add("张家港农村商业银行");
        bankMap.put(83, list83);
        bankPhoneMap.put(83, "");
        bankIcon.put(83, R.drawable.bankofzhangjiagang);
        /**
         * 84和 名字：菏泽牡丹区农联社
         */
        List<String> list84 = new ArrayList<String>();
        list84.add("菏泽牡丹区农联社");
        bankMap.put(84, list84);
        bankPhoneMap.put(84, "");
        /**
         * 85和 名字：江苏银行
         */
        List<String> list85 = new ArrayList<String>();
        list85.add("江苏银行");
        bankMap.put(85, list85);
        bankPhoneMap.put(85, "4008696098");
        bankIcon.put(85, R.drawable.bankofjiangshu);
        /**
         * 86和 名字：吉林银行
         */
        List<String> list86 = new ArrayList<String>();
        list86.add("吉林银行");
        bankMap.put(86, list86);
        bankPhoneMap.put(86, "");
        bankIcon.put(86, R.drawable.bankofjilingshangxing);

        /**
         * 87和 名字：杭州余杭农合行
         */
        List<String> list87 = new ArrayList<String>();
        list87.add("杭州余杭农合行");
        bankMap.put(87, list87);
        bankPhoneMap.put(87, "");
        /**
         * 88和 名字：营口银行
         */
        List<String> list88 = new ArrayList<String>();
        list88.add("营口银行");
        bankMap.put(88, list88);
        bankPhoneMap.put(88, "");
        bankIcon.put(88, R.drawable.bankofyingkou);
        /**
         * 89和 名字：泰安商行
         */
        List<String> list89 = new ArrayList<String>();
        list89.add("泰安商行");
        list89.add("泰安市商业银行");
        bankMap.put(89, list89);
        bankPhoneMap.put(89, "");
        bankIcon.put(89, R.drawable.bankoftaiansxingshangxing);
        /**
         * 90和 名字：山东寿光农合行
         */
        List<String> list90 = new ArrayList<String>();
        list90.add("山东寿光农合行");
        bankMap.put(90, list90);
        bankPhoneMap.put(90, "");
        /**
         * 91和 名字：成都城郊社农联社
         */
        List<String> list91 = new ArrayList<String>();
        list91.add("成都城郊社农联社");
        bankMap.put(91, list91);
        bankPhoneMap.put(91, "");
        bankIcon.put(91, R.drawable.bankofchengdou);
        /**
         * 92和 名字：日照银行
         */
        List<String> list92 = new ArrayList<String>();
        list92.add("日照银行");
        bankMap.put(92, list92);
        bankPhoneMap.put(92, "");
        bankIcon.put(92, R.drawable.bankofrizhao);
        /**
         * 93和 名字：长沙银行
         */
        List<String> list93 = new ArrayList<String>();
        list93.add("长沙银行");
        bankMap.put(93, list93);
        bankPhoneMap.put(93, "");
        bankIcon.put(93, R.drawable.bankofchangsha);
        /**
         * 94和 名字：泉州农商
         */
        List<String> list94 = new ArrayList<String>();
        list94.add("泉州商行");
        list94.add("泉州农商");
        bankMap.put(94, list94);
        bankPhoneMap.put(94, "");
        bankIcon.put(94, R.drawable.bankofquanzhou);
        /**
         * 95和 名字：成都银行
         */
        List<String> list95 = new ArrayList<String>();
        list95.add("成都银行");
        bankMap.put(95, list95);
        bankPhoneMap.put(95, "");
        /**
         * 96和 名字：青岛银行
         */

        List<String> list96 = new ArrayList<String>();
        list96.add("青岛银行");
        bankMap.put(96, list96);
        bankPhoneMap.put(96, "");
        bankIcon.put(96, R.drawable.bankoofqingdao);
        /*河北银行*/

        List<String> list97 = new ArrayList<String>();
        // The id is fixed by the integer passed to put, not by the variable name or the comment
        // above it. A copied block whose three put keys are not all changed would replace an
        // earlier id's entry, because HashMap.put overwrites the value for an existing key without
        // any error.
        list97.add("河北银行");
        bankMap.put(97, list97);
        bankPhoneMap.put(97, "");
        bankIcon.put(97, R.drawable.bankofhebeishangxing);

        /*遵义商行*/

        List<String> list98 = new ArrayList<String>();
        list98.add("遵义商行");
        bankMap.put(98, list98);
        bankPhoneMap.put(98, "");

        /**
         * 99湛江银行
         */
        List<String> list99 = new ArrayList<String>();
        list99.add("湛江银行");
        bankMap.put(99, list99);
        bankPhoneMap.put(99, "");
        bankIcon.put(99, R.drawable.bankofzhenjiangshangxing);


        /**
         * 100 永亨银行(中国)
         */
        List<String> list100 = new ArrayList<String>();
        list100.add("永亨银行(中国)");
        bankMap.put(100, list100);
        // This is the only phone string with an internal space between two digit groups. Any code
        // that strips separators before dialing must handle spaces as well as hyphens.
        bankPhoneMap.put(100, "40089 40089");
        bankIcon.put(100, R.drawable.bankofyongheng);

        /**
         * 101德阳银行
         */
        List<String> list101 = new ArrayList<String>();
        list101.add("德阳银行");
        bankMap.put(101, list101);
        bankPhoneMap.put(101, "");

        /**
         * 102 苏州银行
         */
        List<String> list102 = new ArrayList<String>();
        list102.add("苏州银行");
        bankMap.put(102, list102);
        bankPhoneMap.put(102, "96067");
        bankIcon.put(102, R.drawable.bankofsuzhou);

        /**
         * 103 晋城银行
         */
        List<String> list103 = new ArrayList<String>();
        list103.add("晋城银行");
        bankMap.put(103, list103);
        bankPhoneMap.put(103, "");
        bankIcon.put(103, R.drawable.bankofjincheng);

        /*
         * 104 丹东银行
         */
        List<String> list104 = new ArrayList<String>();
        list104.add("丹东银行");
        bankMap.put(104, list104);
        bankPhoneMap.put(104, "");
        bankIcon.put(104, R.drawable.bankofdandong);

        /**
         * 105 华融湘江银行
         */
        List<String> list105 = new ArrayList<String>();
        list105.add("华融湘江银行");
        bankMap.put(105, list105);
        bankPhoneMap.put(105, "");
        bankIcon.put(105, R.drawable.bankofhuarong);

        /*威海商行*/
        List<String> list106 = new ArrayList<String>();
        // Id 106 holds exactly one name, and, like the ids around it without a drawable, it has no
        // bankIcon entry.
        list106.add("威海市商业银行");
        bankMap.put(106, list106);
        bankPhoneMap.put(106, "");

        /**
         * 107 湖州银行
         */
        List<String> list107 = new ArrayList<String>();
        list107.add("湖州银行");
        bankMap.put(107, list107);
        bankPhoneMap.put(107, "");

        /**
         * 108 湖北银行
         */
        List<String> list108 = new ArrayList<String>();
        list108.add("湖北银行");
        bankMap.put(108, list108);
        bankPhoneMap.put(108, "");
        bankIcon.put(108, R.drawable.bankofhubei);

        /**
         * 109 余杭农村合作银行
         */
        List<String> list109 = new ArrayList<String>();
        list109.add("余杭农村合作银行");
        bankMap.put(109, list109);
        bankPhoneMap.put(109, "");
        /**
         * 110 锦州银行
         */
        List<String> list110 = new ArrayList<String>();
        list110.add("锦州银行");
        bankMap.put(110, list110);
        bankPhoneMap.put(110, "");
        bankIcon.put(110, R.drawable.bankofjinzhou);
        /**
         * 111泉州银行
         */

        List<String> list111 = new ArrayList<String>();

        // The blank lines between steps do not change anything: id 111 still gets a list, a put
        // into bankMap and an empty phone, and it has no icon.
        list111.add("泉州银行");

        bankMap.put(111, list111);

        bankPhoneMap.put(111, "");
        /**
         * 112珠海华润银行
         */

        List<String> list112 = new ArrayList<String>();

        list112.add("珠海华润银行");

        bankMap.put(112, list112);

        bankPhoneMap.put(112, "");

        bankIcon.put(112, R.drawable.bankofhuarunyinghang);
        /**
         * 113绍兴银行
         */

        List<String> list113 = new ArrayList<String>();

        list113.add("绍兴银行");

        bankMap.put(113, list113);

        // Id 113 gets an empty phone and no bankIcon put, so bankIcon.get(113) returns null.
        bankPhoneMap.put(113, "");

        /**
         * 114 兰州银行
         */

        List<String> list114 = new ArrayList<String>();

        list114.add("兰州银行");

        bankMap.put(114, list114);

        bankPhoneMap.put(114, "");

        bankIcon.put(114, R.drawable.bankoflanzhou);
        /**
         * 115温州银行
         */

        List<String> list115 = new ArrayList<String>();

        list115.add("温州银行");

        bankMap.put(115, list115);

        bankPhoneMap.put(115, "");

        bankIcon.put(115, R.drawable.bankofwenzhou);
        /**
         * 116乌鲁木齐商行
         */

        List<String> list116 = new ArrayList<String>();

        list116.add("乌鲁木齐市商业银行");

        bankMap.put(116, list116);

        // Id 116's list holds a single full-form name, and the id has no drawable, so
        // bankIcon.get(116) is null.
        bankPhoneMap.put(116, "");

        /**
         * 117长安银行
         */

        List<String> list117 = new ArrayList<String>();

        list117.add("长安银行");

        bankMap.put(117, list117);

        bankPhoneMap.put(117, "");

        bankIcon.put(117, R.drawable.bankofchangan);
        /**
         * 118广东发展银行
         */

        List<String> list118 = new ArrayList<String>();
        // Id 118 has its own non-empty phone and its own drawable, separate from id 38, whose
        // combined alias contains this name. Which id a caller resolves therefore decides which
        // number and icon are shown.
        list118.add("广东发展银行");
        bankMap.put(118, list118);
        bankPhoneMap.put(118, "4008308003");
        bankIcon.put(118, R.drawable.bankofguangzhoufazhan);
        /**
         * 119 龙江银行
         */

        List<String> list119 = new ArrayList<String>();
        list119.add("龙江银行");
        bankMap.put(119, list119);
        bankPhoneMap.put(119, "");
        bankIcon.put(119, R.drawable.bankoflongjiang);

        /**
         * 120南海农商银行
         */

        List<String> list120 = new ArrayList<String>();
        list120.add("南海农商银行");
        bankMap.put(120, list120);
        bankPhoneMap.put(120, "");
        // Ids 119 to 121 each have one name, an empty phone and an icon. None of them fall inside
        // phoneList, whose last index is 99, so bankPhoneMap is the only phone source for ids 100
        // and above.
        bankIcon.put(120, R.drawable.bankofnanhainongshang);

        /**
         * 121 盛京银行
         */

        List<String> list121 = new ArrayList<String>();
        list121.add("盛京银行");
        bankMap.put(121, list121);
        bankPhoneMap.put(121, "");
        // Id 121 is the last put, so after the block bankMap holds 122 keys (0 to 121) and
        // bankPhoneMap 121 keys (1 to 121). A new bank should use 122 or higher, since reusing a
        // taken key replaces that entry in every map it is put into.
        bankIcon.put(121, R.drawable.bankofshengjing);


    }

    /**
     * 银行名
     */
    public static final String bankList[] = {
            "", "中国银行", "建设银行", "农业银行", "工商银行", "民生银行", "光大银行",
            "花旗银行", "浦发银行", "招商银行", "华夏银行", "兴业银行", "东亚银行",
            "深发展", "中信银行", "恒丰银行", "上海银行", "包商银行", "平安银行", "上海农商银行",
            "南京银行", "汉口银行", "宁波银行", "中国邮政储蓄银行", "渣打银行",
            "浙商银行", "北京银行", "广西北部湾银行", "浙江民泰商行",
    };

    /**
     * 银行联系电话
     */
    public static final String phoneList[] = { "", "95566", "95533", "95599", "95588",
            "95568", "95595", "8008301880", "95528", "95555", "95577", "95561",
            "8008303811", "95501", "95558", "96569", "021962888", "", "95511",
            "4006962999", "4008896400", "", "962528", "95580", "8008208088",
            "", "01096169", "", "", "", "8008304888", "95559", "", "", "", "",
            "", "", "95508", "4008888508", "", "", "8008302880", "",
            "4008896575", "4008896588", "", "", "", "4008888811",
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "", "", "", "", "", "", "", "", "", "",
            "4006702888", "", "", "", "",
            "4008696098", "", "", "", "", "", "", "", "", "", "",
            "", "", "", "" };

}
