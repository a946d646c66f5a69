package com.pingan.pinganhui.paservices.wacai;

import java.io.Serializable;
import java.util.Comparator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * When both strings contain "num_iid=<digits>", they are ordered by that number, so
 * "a?num_iid=42&x" and "b?num_iid=42" compare as 0. Otherwise plain string order is used.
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
                if (matcher1.find() && matcher2.find()) {
                        tagName = arg0.substring(matcher1.start(), matcher1.end());
                        // Digits too long for a long make valueOf throw. The catch below then
                        // falls back to string order.
                        Long id1 = Long.valueOf(tagName.substring(tagName.indexOf("=") + 1));
                        tagName = arg1.substring(matcher2.start(), matcher2.end());
                        Long id2 = Long.valueOf(tagName.substring(tagName.indexOf("=") + 1));
                        
                        result = id1.compareTo(id2);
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
