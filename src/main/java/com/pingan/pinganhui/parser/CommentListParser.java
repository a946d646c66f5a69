/*
 * Reads a paged product-comment response into a CommentListBean. The status code and message come
 * from the top level, while the paging counters and the "productCommendList" array come from
 * "result", with one CommentList per array entry. A malformed root is logged and null is returned.
 */
package com.pingan.pinganhui.parser;

import com.pingan.pinganhui.bean.CommentListBean;
import com.pingan.pinganhui.bean.CommentListBean.CommentList;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CommentListParser implements DefaultJSONData {

    private JSONObject json;

    @Override
    public Object parse(File cacheFile) {
        return null;
    }

    @Override
    public Object parse(String jsonStr) {
        try {
            // json holds the most recent root; each call replaces it.
            json = new JSONObject(jsonStr);
            CommentListBean bean = new CommentListBean();

            bean.statusCode = json.optString("statusCode");
            bean.message = json.optString("message");

            JSONObject result = json.optJSONObject("result");
            if (result != null) {
                bean.totalCount = result.optString("totalCount");
                // pageCount is filled from the "pageSize" key, not from a key named pageCount.
                bean.pageCount = result.optString("pageSize");
                bean.pageNo = result.optString("pageNo");

                JSONArray array = result.optJSONArray("productCommendList");
                // commentList stays unassigned here when the array is missing or empty.
                if (array != null && array.length() > 0) {
                    bean.commentList = new ArrayList<CommentListBean.CommentList>();

                    for (int i = 0; i < array.length(); i++) {
                        JSONObject ob = array.optJSONObject(i);

                        CommentList cmt = new CommentList();
                        // Each comment's id comes from "productCode", its text from "note" and its
                        // time from "commentTime".
                        cmt.commentId = ob.optString("productCode");
                        cmt.comment = ob.optString("note");
                        cmt.userName = ob.optString("username");
                        cmt.time = ob.optString("commentTime");
                        bean.commentList.add(cmt);
                    }
                }
            }

            return bean;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

}
