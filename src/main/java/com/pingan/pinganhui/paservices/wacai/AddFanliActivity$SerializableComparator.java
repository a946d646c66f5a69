package com.pingan.pinganhui.paservices.wacai;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.Comparator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * When both strings contain "num_iid=<digits>", they are ordered by that number, so
 * "a?num_iid=42&x" and "b?num_iid=42" compare as 0. A string with that number comes before
 * one without it. Otherwise plain string order is used.
 */
public class AddFanliActivity$SerializableComparator implements Serializable, Comparator<String> {
    /**
     * A fixed id keeps taobaoImgMap files saved earlier readable after this class changes.
     */
    private static final long serialVersionUID = 4733557608160741034L;
    String regex = "num_iid=\\d+";
    Pattern pattern = Pattern.compile(regex);
    
    @Override
    public int compare(String arg0, String arg1) {
        int result;
        
        Matcher matcher1 = pattern.matcher(arg0);
        Matcher matcher2 = pattern.matcher(arg1);
        
        if (arg0 == null) {
            result = -1;
        } else {
            try {
                String tagName;
                boolean found1 = matcher1.find();
                boolean found2 = matcher2.find();
                if (found1 && found2) {
                        tagName = arg0.substring(matcher1.start(), matcher1.end());
                        // BigInteger keeps digits of any length in numeric order.
                        BigInteger id1 = new BigInteger(tagName.substring(tagName.indexOf("=") + 1));
                        tagName = arg1.substring(matcher2.start(), matcher2.end());
                        BigInteger id2 = new BigInteger(tagName.substring(tagName.indexOf("=") + 1));
                        
                        result = id1.compareTo(id2);
                } else if (found1 != found2) {
                    result = found1 ? -1 : 1;
                } else {
                    result = arg0.compareTo(arg1);
                }

            } catch (Exception e) {
                e.printStackTrace();
                result = arg0.compareTo(arg1);
            }
        }
        return result;
    }
}
