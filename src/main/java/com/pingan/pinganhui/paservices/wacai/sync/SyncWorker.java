/*
 * Runs one background sync pass for the accounting data queued in a SyncTask. It loads the queued
 * local records, categories and members, uploads pending receipt images, then posts a single form
 * whose data field is the JSON change set, encrypted with a new DES key made for this attempt. The
 * server reply is decrypted with that same key, and its updates, deletions, per-section versions
 * and user settings are written back through the DAOs, WacaiConfig and SyncManager. run drives
 * doSync for up to three attempts and, on success, reports each non-empty queued id set to
 * SyncManager before clearing the executor's busy flag and calling its listener. A volatile
 * cancelled flag lets another thread stop the pass at two checkpoints.
 */
package com.pingan.pinganhui.paservices.wacai.sync;

import android.util.Log;

import com.pingan.common.tools.UrlUtils;
import com.pingan.pinganhui.common.Constants;
import com.pingan.pinganhui.common.MyApplication;
import com.pingan.pinganhui.paservices.wacai.WacaiConfig;
import com.pingan.pinganhui.paservices.wacai.dao.AccountCategoryDao;
import com.pingan.pinganhui.paservices.wacai.dao.AccountRecordDao;
import com.pingan.pinganhui.paservices.wacai.dao.FixedRecordDao;
import com.pingan.pinganhui.paservices.wacai.dao.MemberDao;
import com.pingan.pinganhui.paservices.wacai.data.AccountCategory;
import com.pingan.pinganhui.paservices.wacai.data.AccountRecord;
import com.pingan.pinganhui.paservices.wacai.data.Cycle;
import com.pingan.pinganhui.paservices.wacai.data.ExpenseRecord;
import com.pingan.pinganhui.paservices.wacai.data.ExternalId;
import com.pingan.pinganhui.paservices.wacai.data.FixedExpenseRecord;
import com.pingan.pinganhui.paservices.wacai.data.FixedIncomeRecord;
import com.pingan.pinganhui.paservices.wacai.data.FixedRecord;
import com.pingan.pinganhui.paservices.wacai.data.IncomeRecord;
import com.pingan.pinganhui.paservices.wacai.data.Member;
import com.pingan.pinganhui.paservices.wacai.data.TimestampRange;
import com.pingan.pinganhui.paservices.wacai.data.TransferRecord;
import com.pingan.pinganhui.paservices.wacai.encrypt.DesEncrypter;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Worker thread for a single SyncTask; the instance reports the outcome through its executor's
 * listener when run ends.
 */
final class SyncWorker extends Thread {
    /**
     * Shared with the owning executor. Its encrypter protects the per-request DES key, and run
     * clears its busy flag and calls its listener.
     */
    final SyncTaskExecutor executor;

    /**
     * Holds the user id and the id sets queued for each data kind (add, update, delete), plus the
     * ids of records whose images wait for upload. uploadImages may remove ids from that last set.
     */
    private SyncTask task;

    /**
     * Set by cancel from another thread; volatile so the worker thread sees the write. It is only
     * polled between steps, so an HTTP call already in flight still runs to completion.
     */
    private volatile boolean cancelled;

    SyncWorker(SyncTaskExecutor executor, SyncTask task) {
        this.executor = executor;
        this.task = task;
    }

    /**
     * Builds the plain form fields sent with every request; reqTime is the current epoch millis.
     * When a DES key is given, the key is encrypted with the executor's encrypter and sent as
     * rsaKey along with the ison flag, so the receiver can get the key for the data field. Image
     * uploads pass null and get only the four base fields.
     */
    private List<NameValuePair> buildRequestParams(String encryptedRsaKey) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("msgVersion", "1.0"));
        params.add(new BasicNameValuePair("reqAppId", "YOUR_REQ_APP_ID"));
        params.add(new BasicNameValuePair("custString", ""));
        params.add(new BasicNameValuePair("reqTime", String.valueOf(System.currentTimeMillis())));

        if (encryptedRsaKey != null) {
            params.add(new BasicNameValuePair("ison", "on"));
            params.add(new BasicNameValuePair("rsaKey", this.executor.encrypter.encrypt(encryptedRsaKey)));
        }
        return params;
    }

    /**
     * Indexes the stored records for the given ids by record id so later steps can look up each
     * queued id. An id with no stored record has no entry, and the lookups treat it as absent.
     */
    private static Map<String, AccountRecord> loadAccountRecords(Set<String> ids) {
        Map<String, AccountRecord> records = new HashMap<String, AccountRecord>();
        for (AccountRecord record : AccountRecordDao.INSTANCE.getAccountRecords(ids)) {
            records.put(record.getId(), record);
        }
        return records;
    }

    /**
     * Same indexing as loadAccountRecords, for recurring records.
     */
    private static Map<String, FixedRecord> loadFixedRecords(Set<String> ids) {
        Map<String, FixedRecord> records = new HashMap<String, FixedRecord>();
        for (FixedRecord record : FixedRecordDao.INSTANCE.getFixedRecords(ids)) {
            records.put(record.getId(), record);
        }
        return records;
    }

    /**
     * Loads every stored member, not a subset, keyed by member id.
     */
    private static Map<String, Member> loadMembers() {
        Map<String, Member> members = new HashMap<String, Member>();
        for (Member member : MemberDao.INSTANCE.getMembers()) {
            members.put(member.getId(), member);
        }
        return members;
    }

    /**
     * Converts a category to its wire form; parent_id is left out for a category without a parent.
     */
    private static JSONObject categoryToJson(AccountCategory category) throws JSONException {
        JSONObject categoryJson = new JSONObject();
        categoryJson.put("local_id", category.getId());
        categoryJson.put("category_name", category.getName());
        if (category.getParentId() != null) {
            categoryJson.put("parent_id", category.getParentId());
        }
        return categoryJson;
    }

    /**
     * Serialises one account record. Categories are stored as 'parent>child': 'Food>Lunch' splits
     * into ['Food','Lunch'], so an expense sends parent_category_name 'Food' and category_name
     * 'Lunch', while an income sends only element 0. accounts_type is 1 for income, 2 for expense
     * and 3 for any other record, which goes out as a transfer with a fixed category name.
     */
    private static JSONObject accountRecordToJson(AccountRecord record) throws JSONException {
        JSONObject recordJson = new JSONObject();

        recordJson.put("local_id", record.getId());
        recordJson.put("amounts", record.getMoney());
        // The timestamp goes out in the executor's date-time pattern; applyAccountResponse parses
        // the same pattern on the way back.
        recordJson.put("accounts_time", SyncTaskExecutor.dateTimeFormat.format(Long.valueOf(record.getTimestamp())));
        // Each record is tagged with the currently configured currency, not a per-record one.
        recordJson.put("currency_abbr", WacaiConfig.CURRENCY.getValueAsString());
        recordJson.put("remarks", record.getComment());

        String[] categories = null;
        if (record.getCategory() != null) {
            categories = record.getCategory().split(">");
        }
        if (record instanceof IncomeRecord) {
            IncomeRecord r = (IncomeRecord) record;
            recordJson.put("category_name", categories[0]);
            recordJson.put("accounts_type", 1);
            recordJson.put("member_name", r.getMember());
            recordJson.put("payer", r.getPayer());
        } else if (record instanceof ExpenseRecord) {
            ExpenseRecord r = (ExpenseRecord) record;
            recordJson.put("category_name", categories[1]);
            recordJson.put("parent_category_name", categories[0]);
            recordJson.put("accounts_type", 2);
            recordJson.put("member_name", r.getMember());
            recordJson.put("image_id", r.getImageId());
            // external_id is only sent when present, matching applyAccountResponse, which only
            // sets it for a non-empty value.
            if (r.getExternalId() != null) {
                recordJson.put("external_id", r.getExternalId().getId());
            }
        } else {
            recordJson.put("accounts_type", 3);
            recordJson.put("category_name", "转账");
        }
        return recordJson;
    }

    /**
     * Serialises a recurring record. Unlike account records, start and end use the executor's
     * date-only pattern. The category is split on '>' the same way. Only the income and expense
     * subclasses get an accounts_type and category fields; any other FixedRecord goes out with
     * just the common fields.
     */
    private static JSONObject fixedRecordToJson(FixedRecord fixedRecord) throws JSONException {
        JSONObject recordJson = new JSONObject();

        recordJson.put("local_id", fixedRecord.getId());
        recordJson.put("accounts_name", fixedRecord.getName());
        // The cycle is sent as its numeric id, and Cycle.fromId reverses this on download.
        recordJson.put("accounts_cycle", fixedRecord.getCycle().getId());
        recordJson.put("amounts", fixedRecord.getMoney());
        recordJson.put("start_time", SyncTaskExecutor.dateFormat.format(Long.valueOf(fixedRecord.getTimestampRange().start)));
        recordJson.put("end_time", SyncTaskExecutor.dateFormat.format(Long.valueOf(fixedRecord.getTimestampRange().end)));
        recordJson.put("member_name", fixedRecord.getMember());

        String[] categories = fixedRecord.getCategory().split(">");

        if (fixedRecord instanceof FixedIncomeRecord) {
            FixedIncomeRecord r = (FixedIncomeRecord) fixedRecord;
            recordJson.put("category_name", categories[0]);
            recordJson.put("accounts_type", 1);
            recordJson.put("payer", r.getPayer());
        } else if (fixedRecord instanceof FixedExpenseRecord) {
            recordJson.put("category_name", categories[1]);
            recordJson.put("parent_category_name", categories[0]);
            recordJson.put("accounts_type", 2);
        }

        return recordJson;
    }

    private static JSONObject memberToJson(Member member) throws JSONException {
        JSONObject memberJson = new JSONObject();
        memberJson.put("local_id", member.getId());
        memberJson.put("member_name", member.getName());
        return memberJson;
    }

    /**
     * Uploads the image of each queued image record that is an expense. Each image gets up to
     * three tries, with a 3 second pause after every failed try. Ids with no expense record, no
     * image id or no file on disk are reported to SyncManager as uploaded, so they leave the
     * upload list. After three failures the id is only removed from this task's set and is not
     * reported as uploaded. On success it is reported as uploaded.
     */
    private void uploadImages(SyncTask task, Map<String, AccountRecord> records) {
        AccountRecord record = null;
        // Iterates over a copy because the loop removes ids from task.newImageRecordIds.
        for (String id : new HashSet<String>(task.newImageRecordIds)) {
            record = records.get(id);
            if (record == null || !(record instanceof ExpenseRecord)) {
                continue;
            }

            ExpenseRecord expenseRecord = (ExpenseRecord) record;
            String imageId = expenseRecord.getImageId();
            if (imageId == null) {
                // no associated image, just remove from the upload list
                SyncManager.ACCOUNT_RECORD.imageUploaded(id);
            } else {
                // The image id is the file name under the accounting photo directory.
                File file = new File(Constants.ACCOUNTING_PHOTO_PATH + imageId);
                if (!file.exists()) {
                    // no such image file, just remove from the upload list
                    SyncManager.ACCOUNT_RECORD.imageUploaded(id);
                } else {
                    // try up to 3 times
                    int times = 0;
                    boolean success = false;
                    // A success breaks out before the sleep, and each failure increments times, so
                    // times reaches 3 only when all three tries failed. The 3 second sleep also
                    // runs after the third failure.
                    while (times < 3) {
                        success = uploadImage(imageId, file);
                        if (success) {
                            break;
                        } else {
                            times++;
                        }
                        try {
                            Thread.sleep(3000);
                        } catch (InterruptedException e) {
                        }
                    }

                    // times == 3 means every try failed; any smaller value means the loop ended
                    // through the success break.
                    if (times == 3) {
                        task.newImageRecordIds.remove(id);
                    } else {
                        SyncManager.ACCOUNT_RECORD.imageUploaded(id);
                    }
                }
            }
        }
    }

    /**
     * Posts one image as a browser-compatible UTF-8 multipart form. It carries the base request
     * fields (no DES key, so no rsaKey), local_id set to the image id, and the file as an 'image'
     * part. Returns true only for HTTP 200 with a head.rspCode of 0. Any I/O or JSON error, or
     * another status, yields false, so the caller tries again.
     */
    private boolean uploadImage(String imageId, File file) {
        try {
            String url = UrlUtils.getUrlFromMap(MyApplication.instance, "url_account_image_upload");
            MultipartEntityBuilder builder = MultipartEntityBuilder.create();
            builder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
            builder.setCharset(Charset.forName("utf-8"));

            List<NameValuePair> params = buildRequestParams(null);
            for (NameValuePair param : params) {
                builder.addTextBody(param.getName(), param.getValue());
            }
            builder.addTextBody("local_id", imageId);
            // The multipart file name is fixed; the image id travels separately in local_id.
            builder.addBinaryBody("image", file, ContentType.DEFAULT_BINARY, "1.jpg");

            HttpPost post = new HttpPost(url);
            post.setEntity(builder.build());

            HttpClient client = createHttpClient();
            try {
                HttpResponse response = client.execute(post);
                if (response.getStatusLine().getStatusCode() == 200) {
                    JSONObject responseJson = new JSONObject(EntityUtils.toString(response.getEntity()));
                    return isSuccess(responseJson);
                }
            } finally {
                // Each call creates its own client, so its connection manager is shut down here
                // whether or not the request succeeded.
                client.getConnectionManager().shutdown();
            }
        } catch (IOException | JSONException e) {
        }
        return false;
    }

    /**
     * Adds the sync_accounts section. It holds the stored account version, full records for queued
     * adds and updates taken from the preloaded map, and only ids for deletes. Ids whose record is
     * no longer stored are left out of add and update. If a JSONException occurs, the whole
     * section is absent from the request, because requestJson.put is the last step.
     */
    private static void putAccountChanges(JSONObject requestJson, SyncTask task, Map<String, AccountRecord> records) {
        try {
            JSONObject syncAccountsJson = new JSONObject();
            // The stored version is sent up, and applyAccountResponse replaces it with the version
            // the server returns.
            syncAccountsJson.put("version", SyncManager.ACCOUNT_RECORD.getVersion());
            JSONObject dataJson = new JSONObject();

            // new records
            JSONArray recordArrayJson = new JSONArray();
            AccountRecord record = null;
            for (String id : task.accountRecordAddIds) {
                record = records.get(id);
                if (record != null) {
                    recordArrayJson.put(accountRecordToJson(record));
                }
            }
            dataJson.put("add", recordArrayJson);

            // changed records
            recordArrayJson = new JSONArray();
            for (String id : task.accountRecordUpdateIds) {
                record = records.get(id);
                if (record != null) {
                    recordArrayJson.put(accountRecordToJson(record));
                }
            }
            dataJson.put("update", recordArrayJson);

            // deleted records
            recordArrayJson = new JSONArray();
            // Deleted ids are sent as they are, without a lookup, so a delete goes out even when
            // no local record remains.
            for (String id : task.accountRecordDeleteIds) {
                recordArrayJson.put(id);
            }
            // Deletes are wrapped as an object {local_id: [...]}, whereas add and update are plain
            // arrays; the response's delete part is read in the same shape.
            JSONObject idArrayJson = new JSONObject();
            idArrayJson.put("local_id", recordArrayJson);
            dataJson.put("delete", idArrayJson);

            syncAccountsJson.put("data", dataJson);
            requestJson.put("sync_accounts", syncAccountsJson);
        } catch (JSONException exception) {
        }
    }

    /**
     * Same layout as putAccountChanges for recurring records, written under sync_fixed_accounts,
     * but it loads its own records for the queued ids.
     */
    private static void putFixedRecordChanges(JSONObject requestJson, SyncTask task) {
        try {
            JSONObject syncAccountsJson = new JSONObject();
            syncAccountsJson.put("version", SyncManager.FIXED_RECORD.getVersion());
            JSONObject dataJson = new JSONObject();

            // Only added and updated ids need record bodies; deleted ids are sent without loading
            // anything.
            Set<String> ids = new HashSet<String>();
            ids.addAll(task.fixedRecordAddIds);
            ids.addAll(task.fixedRecordUpdateIds);
            Map<String, FixedRecord> records = loadFixedRecords(ids);

            // new records
            JSONArray recordArrayJson = new JSONArray();
            FixedRecord record = null;
            for (String id : task.fixedRecordAddIds) {
                record = records.get(id);
                if (record != null) {
                    recordArrayJson.put(fixedRecordToJson(record));
                }
            }
            dataJson.put("add", recordArrayJson);

            // changed records
            recordArrayJson = new JSONArray();
            for (String id : task.fixedRecordUpdateIds) {
                record = records.get(id);
                if (record != null) {
                    recordArrayJson.put(fixedRecordToJson(record));
                }
            }
            dataJson.put("update", recordArrayJson);

            // deleted records
            recordArrayJson = new JSONArray();
            for (String id : task.fixedRecordDeleteIds) {
                recordArrayJson.put(id);
            }
            JSONObject idArrayJson = new JSONObject();
            idArrayJson.put("local_id", recordArrayJson);
            dataJson.put("delete", idArrayJson);

            syncAccountsJson.put("data", dataJson);
            requestJson.put("sync_fixed_accounts", syncAccountsJson);
        } catch (JSONException exception) {
        }
    }

    /**
     * Builds sync_expenditure_category. Each queued add and update id is fetched from the category
     * DAO one at a time, and ids with no stored category are skipped.
     */
    private static void putExpenseCategoryChanges(JSONObject requestJson, SyncTask task) {
        try {
            JSONObject syncCategoryJson = new JSONObject();
            syncCategoryJson.put("version", SyncManager.EXPENSE_CATEGORY.getVersion());
            JSONObject dataJson = new JSONObject();

            Set<String> idset = new HashSet<String>();
            idset.addAll(task.expenseCategoryAddIds);
            idset.addAll(task.expenseCategoryUpdateIds);

            // new categories
            JSONArray categoryArrayJson = new JSONArray();
            for (String id : task.expenseCategoryAddIds) {
                AccountCategory category = AccountCategoryDao.INSTANCE.getExpenseCategory(id);
                if (category != null) {
                    categoryArrayJson.put(categoryToJson(category));
                }
            }
            dataJson.put("add", categoryArrayJson);

            // changed categories
            categoryArrayJson = new JSONArray();
            for (String id : task.expenseCategoryUpdateIds) {
                AccountCategory category = AccountCategoryDao.INSTANCE.getExpenseCategory(id);
                if (category != null) {
                    categoryArrayJson.put(categoryToJson(category));
                }
            }
            dataJson.put("update", categoryArrayJson);

            // deleted categories
            categoryArrayJson = new JSONArray();
            for (String id : task.expenseCategoryDeleteIds) {
                categoryArrayJson.put(id);
            }
            JSONObject idArrayJson = new JSONObject();
            idArrayJson.put("local_id", categoryArrayJson);
            dataJson.put("delete", idArrayJson);

            syncCategoryJson.put("data", dataJson);
            requestJson.put("sync_expenditure_category", syncCategoryJson);
        } catch (JSONException exception) {
        }
    }

    /**
     * Income counterpart of putExpenseCategoryChanges, written under sync_income_category with the
     * income category lookup.
     */
    private static void putIncomeCategoryChanges(JSONObject requestJson, SyncTask task) {
        try {
            JSONObject syncCategoryJson = new JSONObject();
            syncCategoryJson.put("version", SyncManager.INCOME_CATEGORY.getVersion());
            JSONObject dataJson = new JSONObject();

            Set<String> ids = new HashSet<String>();
            ids.addAll(task.incomeCategoryAddIds);
            ids.addAll(task.incomeCategoryUpdateIds);

            // new categories
            JSONArray arrayJson = new JSONArray();
            for (String id : task.incomeCategoryAddIds) {
                AccountCategory category = AccountCategoryDao.INSTANCE.getIncomeCategory(id);
                if (category != null) {
                    arrayJson.put(categoryToJson(category));
                }
            }
            dataJson.put("add", arrayJson);

            // changed categories
            arrayJson = new JSONArray();
            for (String id : task.incomeCategoryUpdateIds) {
                AccountCategory category = AccountCategoryDao.INSTANCE.getIncomeCategory(id);
                if (category != null) {
                    arrayJson.put(categoryToJson(category));
                }
            }
            dataJson.put("update", arrayJson);

            // deleted categories
            arrayJson = new JSONArray();
            for (String id : task.incomeCategoryDeleteIds) {
                arrayJson.put(id);
            }
            JSONObject idArrayJson = new JSONObject();
            idArrayJson.put("local_id", arrayJson);
            dataJson.put("delete", idArrayJson);

            syncCategoryJson.put("data", dataJson);
            requestJson.put("sync_income_category", syncCategoryJson);
        } catch (JSONException exception) {
        }
    }

    /**
     * Builds sync_member_category. Members are looked up in a map of all stored members, so a
     * queued id with no member is skipped from add and update.
     */
    private static void putMemberChanges(JSONObject requestJson, SyncTask task) {
        try {
            JSONObject syncMemberJson = new JSONObject();
            syncMemberJson.put("version", SyncManager.MEMBER.getVersion());
            JSONObject dataJson = new JSONObject();

            Set<String> ids = new HashSet<String>();
            ids.addAll(task.memberAddIds);
            ids.addAll(task.memberUpdateIds);
            Map<String, Member> members = loadMembers();

            // new members
            JSONArray arrayJson = new JSONArray();
            for (String id : task.memberAddIds) {
                Member member = members.get(id);
                if (member != null) {
                    arrayJson.put(memberToJson(member));
                }
            }
            dataJson.put("add", arrayJson);

            // changed members
            arrayJson = new JSONArray();
            for (String id : task.memberUpdateIds) {
                Member member = members.get(id);
                if (member != null) {
                    arrayJson.put(memberToJson(member));
                }
            }
            dataJson.put("update", arrayJson);

            // deleted members
            arrayJson = new JSONArray();
            for (String id : task.memberDeleteIds) {
                arrayJson.put(id);
            }
            JSONObject idArrayJson = new JSONObject();
            idArrayJson.put("local_id", arrayJson);
            dataJson.put("delete", idArrayJson);

            syncMemberJson.put("data", dataJson);
            requestJson.put("sync_member_category", syncMemberJson);
        } catch (JSONException exception) {
        }
    }

    /**
     * Performs one sync attempt and returns 0 on success, 1 for an IOException, and 2 when
     * cancelled or on any other failure. Other failures are a non-200 status, a nonzero rspCode, a
     * JSON error, or the ClientProtocolException and UnsupportedEncodingException subclasses
     * caught before the general IOException. run retries only on 1. Images are uploaded before the
     * change set is built, the data field is encrypted with the key whose encrypted copy is in
     * params, and the reply is decrypted with that same encrypter.
     */
    private int doSync() {
        HttpClient client = null;
        try {
            String url = UrlUtils.getUrlFromMap(MyApplication.instance, "url_account_sync");
            // A new key for each attempt. It encrypts this request's data field and decrypts its
            // reply, and buildRequestParams sends it encrypted as rsaKey.
            String key = DesEncrypter.createStringKey();
            List<NameValuePair> params = buildRequestParams(key);

            JSONObject requestJson = new JSONObject();
            requestJson.put("uid", task.uid);

            Set<String> ids = new HashSet<String>();
            ids.addAll(task.accountRecordAddIds);
            ids.addAll(task.accountRecordUpdateIds);
            // Loaded once and passed to both uploadImages and putAccountChanges, so both work from
            // the same record map.
            Map<String, AccountRecord> records = loadAccountRecords(ids);

            uploadImages(task, records);
            // First cancel checkpoint: after images are uploaded and before the change set is
            // sent.
            if (cancelled) {
                return 2;
            }

            putAccountChanges(requestJson, task, records);
            putFixedRecordChanges(requestJson, task);
            putExpenseCategoryChanges(requestJson, task);
            putIncomeCategoryChanges(requestJson, task);
            putMemberChanges(requestJson, task);

            // If local settings were modified, they are uploaded; otherwise the server is asked to
            // send its copy. run clears the modified flag only after a successful sync.
            try {
                JSONObject userConfigJson = new JSONObject();
                boolean config = WacaiConfig.hasModify();
                userConfigJson.put("action", config ? "upload" : "download");
                if (config) {
                    JSONObject dataJson = new JSONObject();
                    dataJson.put("currency", WacaiConfig.CURRENCY.getValueAsString());
                    // Booleans go out as 1 or 0, and the response side reads them back with optInt
                    // > 0.
                    dataJson.put("accounts_remind", WacaiConfig.ENABLE_NOTIFICATION.getValueAsBoolean() ? 1 : 0);
                    dataJson.put("auto_sync", WacaiConfig.ENABLE_AUTO_SYNC.getValueAsBoolean() ? 1 : 0);
                    dataJson.put("budget", WacaiConfig.BUDGET.getValueAsString());
                    dataJson.put("member_name", WacaiConfig.MEMBER_DEFAULT.getValueAsString());
                    userConfigJson.put("data", dataJson);
                }

                requestJson.put("sync_user_configs", userConfigJson);
            } catch (JSONException exception) {
            }

            String request = requestJson.toString();

            Log.i("sync request data:", "" + request);

            // The same encrypter instance later decrypts the response body, so the request and
            // reply share one key.
            DesEncrypter encrypter = new DesEncrypter(key.getBytes());
            String encryptedData = encrypter.encrypt(request);
            params.add(new BasicNameValuePair("data", encryptedData));

            HttpPost post = new HttpPost(url);
            post.setEntity(new UrlEncodedFormEntity(params, "utf-8"));

            client = createHttpClient();
            HttpResponse response = client.execute(post);
            // Second cancel checkpoint: the response is dropped unread, and the finally block
            // still shuts the client down.
            if (cancelled) {
                return 2;
            }

            HttpEntity entity = response.getEntity();
            if (response.getStatusLine().getStatusCode() == 200) {
                String body = EntityUtils.toString(entity);

                JSONObject responseJson = new JSONObject(body);
                // The outer JSON carries head.rspCode in clear text; only its body field is
                // encrypted.
                if (isSuccess(responseJson)) {
                    body = encrypter.decrypt(responseJson.optString("body"));

                    Log.i("sync response data:", body);

                    responseJson = new JSONObject(body);

                    // Each section is applied only if the server returned it. A missing section
                    // gives null from optJSONObject, and its apply method then does nothing.
                    applyAccountResponse(responseJson.optJSONObject("sync_accounts"));
                    applyFixedRecordResponse(responseJson.optJSONObject("sync_fixed_accounts"));
                    applyExpenseCategoryResponse(responseJson.optJSONObject("sync_expenditure_category"));
                    applyIncomeCategoryResponse(responseJson.optJSONObject("sync_income_category"));
                    applyMemberResponse(responseJson.optJSONObject("sync_member_category"));

                    // Server settings are written only when sync_user_configs.data is present and
                    // non-empty, as when the request asked for a download.
                    responseJson = responseJson.optJSONObject("sync_user_configs");
                    if (responseJson != null) {
                        responseJson = responseJson.optJSONObject("data");
                        if (responseJson != null && responseJson.length() > 0) {
                            String currency = responseJson.optString("currency");
                            boolean enableNotification = responseJson.optInt("accounts_remind") > 0;
                            boolean enableAutoSync = responseJson.optInt("auto_sync") > 0;
                            // Budget is read back as a long here, though it was uploaded with
                            // getValueAsString.
                            long budget = responseJson.optLong("budget");
                            String defaultMember = responseJson.optString("member_name");

                            WacaiConfig.CURRENCY.saveValue(currency);
                            WacaiConfig.ENABLE_NOTIFICATION.saveValue(enableNotification);
                            WacaiConfig.ENABLE_AUTO_SYNC.saveValue(enableAutoSync);
                            WacaiConfig.BUDGET.saveValue(budget);
                            WacaiConfig.MEMBER_DEFAULT.saveValue(defaultMember);
                        }
                    }

                    // Only this path returns 0; a non-200 status or failed rspCode falls through
                    // to return 2.
                    return 0;
                }
            }
        } catch (UnsupportedEncodingException | ClientProtocolException exception) {
        } catch (IOException exception) {
            // Plain I/O failures such as socket timeouts give the only result that run retries.
            return 1;
        } catch (JSONException jsonException) {
        } finally {
            if (client != null) {
                client.getConnectionManager().shutdown();
            }
        }
        // Reached after a caught non-I/O exception or an unsuccessful reply.
        return 2;
    }

    /**
     * The server's status lives in head.rspCode. optInt returns 0 when rspCode is absent, so a
     * head without a code counts as success.
     */
    private static boolean isSuccess(JSONObject response) {
        JSONObject head = response.optJSONObject("head");
        int respCode = head.optInt("rspCode");
        return respCode == 0;
    }

    /**
     * Applies the sync_accounts reply. The returned version is saved first, even when data is
     * empty. Each update_or_insert entry is rebuilt as an income (type 1), expense (type 2) or
     * transfer (any other type) and saved, and then the ids under delete.local_id are removed in
     * one call. A JSON or date parse error stops the remaining upserts, but the delete step still
     * runs.
     */
    private static void applyAccountResponse(JSONObject responseJson) {
        if (responseJson != null) {
            int ver = responseJson.optInt("version");
            SyncManager.ACCOUNT_RECORD.saveVersion(ver);

            responseJson = responseJson.optJSONObject("data");
            if (responseJson == null || responseJson.length() <= 0) {
                return;
            }

            Set<String> deleteIds = new HashSet<String>();
            JSONArray recordArrayJson = responseJson.optJSONArray("update_or_insert");
            if (recordArrayJson != null) {
                try {
                    AccountRecord record = null;
                    JSONObject recordJson = null;
                    String category;
                    String id;
                    long money;
                    long timestamp;
                    int type;
                    for (int i = 0; i < recordArrayJson.length(); i++) {
                        recordJson = recordArrayJson.optJSONObject(i);

                        // getInt rather than optInt: an entry without accounts_type throws and
                        // ends the upsert loop.
                        type = recordJson.getInt("accounts_type");
                        id = recordJson.optString("local_id");
                        money = recordJson.optLong("amounts");
                        // Amounts are clamped to at least 1: a missing amount reads as 0 and is
                        // stored as 1, and -500 also becomes 1.
                        if (money <= 0) {
                            money = 1;
                        }
                        // Parsed with the same date-time pattern accountRecordToJson writes.
                        timestamp = SyncTaskExecutor.dateTimeFormat.parse(recordJson.optString("accounts_time")).getTime();

                        String comment = recordJson.optString("remarks");
                        String member = recordJson.optString("member_name");
                        if (type == 1) {
                            category = recordJson.optString("category_name");
                            IncomeRecord incomeRecord = new IncomeRecord(id, money, timestamp, category);
                            record = incomeRecord;
                            incomeRecord.setComment(comment);
                            incomeRecord.setMember(member);

                            incomeRecord.setPayer(recordJson.optString("payer"));
                        } else if (type == 2) {
                            category = recordJson.optString("category_name");
                            String parentCategory = recordJson.optString("parent_category_name");
                            // Rebuilds the local 'parent>child' form; parent 'Food' and child
                            // 'Lunch' become 'Food>Lunch'.
                            category = parentCategory + ">" + category;

                            ExpenseRecord expenseRecord = new ExpenseRecord(id, money, timestamp, category);
                            record = expenseRecord;
                            expenseRecord.setComment(comment);
                            expenseRecord.setMember(member);

                            String imageId = recordJson.optString("image_id");
                            // optString returns an empty string for a missing key, so the length
                            // check is what skips absent image and external ids.
                            if (imageId != null && imageId.length() > 0) {
                                expenseRecord.setImageId(imageId);
                            }
                            String externalId = recordJson.optString("external_id");
                            if (externalId != null && externalId.length() > 0) {
                                expenseRecord.setExternalId(new ExternalId(externalId));
                            }
                        } else {
                            record = new TransferRecord(id, money, timestamp);
                            record.setComment(comment);
                        }

                        // Saved one entry at a time, so entries before a failing one stay saved.
                        AccountRecordDao.INSTANCE.saveRecord(record, false);
                    }
                } catch (JSONException jsonException) {
                } catch (ParseException parseException) {
                }
            }

            responseJson = responseJson.optJSONObject("delete");
            if (responseJson != null) {
                recordArrayJson = responseJson.optJSONArray("local_id");
                if (recordArrayJson != null) {
                    deleteIds = new HashSet<String>();
                    for (int i = 0; i < recordArrayJson.length(); i++) {
                        deleteIds.add(recordArrayJson.optString(i));
                    }
                    AccountRecordDao.INSTANCE.deleteRecords(deleteIds);
                }
            }
        }
    }

    /**
     * Recurring counterpart of applyAccountResponse. It saves the version, rebuilds income (type
     * 1) and expense (type 2) recurring records with their cycle and date range, saves each, and
     * then deletes the listed ids. Money is taken as sent, without the minimum of 1 applied to
     * account records.
     */
    private static void applyFixedRecordResponse(JSONObject responseJson) {
        if (responseJson != null) {
            int ver = responseJson.optInt("version");
            SyncManager.FIXED_RECORD.saveVersion(ver);

            responseJson = responseJson.optJSONObject("data");
            if (responseJson == null || responseJson.length() <= 0) {
                return;
            }

            Set<String> deleteIds = new HashSet<>();
            JSONArray recordArrayJson = responseJson.optJSONArray("update_or_insert");
            if (recordArrayJson != null) {
                try {
                    JSONObject recordJson = null;
                    String category;
                    String id;
                    String name;
                    Cycle cycle;
                    long money;
                    int type;

                    FixedRecord fixedRecord;
                    for (int i = 0; i < recordArrayJson.length(); i++) {
                        fixedRecord = null;
                        recordJson = recordArrayJson.optJSONObject(i);

                        type = recordJson.getInt("accounts_type");
                        id = recordJson.optString("local_id");
                        name = recordJson.optString("accounts_name");
                        cycle = Cycle.fromId(recordJson.optInt("accounts_cycle"));
                        money = recordJson.optLong("amounts");
                        TimestampRange range = null;
                        // Start and end use the date-only pattern that fixedRecordToJson writes.
                        long timestamp = SyncTaskExecutor.dateFormat.parse(recordJson.optString("start_time")).getTime();
                        long endtimestamp = SyncTaskExecutor.dateFormat.parse(recordJson.optString("end_time")).getTime();

                        range = TimestampRange.range(timestamp, endtimestamp);

                        String member = recordJson.optString("member_name");
                        if (type == 1) {
                            category = recordJson.optString("category_name");
                            fixedRecord = new FixedIncomeRecord(id, name, cycle, range, money, category, member);
                            ((FixedIncomeRecord) fixedRecord).setPayer(recordJson.optString("payer"));
                        } else if (type == 2) {
                            category = recordJson.optString("category_name");
                            String parentCategory = recordJson.optString("parent_category_name");
                            category = parentCategory + ">" + category;

                            fixedRecord = new FixedExpenseRecord(id, name, cycle, range, money, category, member);

                            ((FixedExpenseRecord) fixedRecord).setMember(member);
                        }

                        FixedRecordDao.INSTANCE.saveRecord(fixedRecord, false);
                    }
                } catch (JSONException jsonException) {
                } catch (ParseException parseException) {
                }
            }

            responseJson = responseJson.optJSONObject("delete");
            if (responseJson != null) {
                recordArrayJson = responseJson.optJSONArray("local_id");
                if (recordArrayJson != null) {
                    deleteIds = new HashSet<String>();
                    for (int i = 0; i < recordArrayJson.length(); i++) {
                        deleteIds.add(recordArrayJson.optString(i));
                    }
                    FixedRecordDao.INSTANCE.deleteRecords(deleteIds);
                }
            }
        }
    }

    /**
     * Applies sync_expenditure_category. It saves the version, upserts each category with the DAO
     * data saved once after the batch, then deletes the listed ids and saves again. Any exception
     * in the upsert loop also skips that batch save.
     */
    private static void applyExpenseCategoryResponse(JSONObject responseJson) {
        if (responseJson != null) {
            int ver = responseJson.optInt("version");
            SyncManager.EXPENSE_CATEGORY.saveVersion(ver);

            responseJson = responseJson.optJSONObject("data");
            if (responseJson == null || responseJson.length() <= 0) {
                return;
            }

            JSONArray categoryArrayJson = responseJson.optJSONArray("update_or_insert");
            if (categoryArrayJson != null) {
                try {
                    AccountCategory category;
                    JSONObject categoryJson = null;
                    String name;
                    String id;
                    String parentId;
                    for (int i = 0; i < categoryArrayJson.length(); i++) {
                        categoryJson = categoryArrayJson.optJSONObject(i);

                        name = categoryJson.optString("category_name");
                        id = categoryJson.optString("local_id");

                        // An empty parent_id (what optString gives for a missing key) selects the
                        // constructor without a parent.
                        parentId = categoryJson.optString("parent_id");
                        if (parentId == null || parentId.length() <= 0) {
                            category = new AccountCategory(id, name);
                        } else {
                            category = new AccountCategory(id, name, parentId);
                        }

                        AccountCategoryDao.INSTANCE.saveExpense(category, false);
                    }
                    AccountCategoryDao.INSTANCE.saveData();
                } catch (Exception e) {
                }
            }

            responseJson = responseJson.optJSONObject("delete");
            if (responseJson != null) {
                categoryArrayJson = responseJson.optJSONArray("local_id");
                if (categoryArrayJson != null) {
                    for (int i = 0; i < categoryArrayJson.length(); i++) {
                        AccountCategoryDao.INSTANCE.deleteExpense(categoryArrayJson.optString(i), false);
                    }
                    // The DAO data is saved once after all listed deletes.
                    AccountCategoryDao.INSTANCE.saveData();
                }
            }
        }
    }

    /**
     * Income counterpart of applyExpenseCategoryResponse; income categories are built without a
     * parent id.
     */
    private static void applyIncomeCategoryResponse(JSONObject responseJson) {
        if (responseJson != null) {
            int ver = responseJson.optInt("version");
            SyncManager.INCOME_CATEGORY.saveVersion(ver);

            responseJson = responseJson.optJSONObject("data");
            if (responseJson == null || responseJson.length() <= 0) {
                return;
            }

            JSONArray categoryArrayJson = responseJson.optJSONArray("update_or_insert");
            if (categoryArrayJson != null) {
                try {
                    AccountCategory category;
                    JSONObject categoryJson = null;
                    String name;
                    String id;
                    for (int i = 0; i < categoryArrayJson.length(); i++) {
                        categoryJson = categoryArrayJson.optJSONObject(i);

                        name = categoryJson.optString("category_name");
                        id = categoryJson.optString("local_id");

                        category = new AccountCategory(id, name);
                        AccountCategoryDao.INSTANCE.saveIncome(category, false);
                    }
                    AccountCategoryDao.INSTANCE.saveData();
                } catch (Exception e) {
                }
            }

            responseJson = responseJson.optJSONObject("delete");
            if (responseJson != null) {
                categoryArrayJson = responseJson.optJSONArray("local_id");
                if (categoryArrayJson != null) {
                    for (int i = 0; i < categoryArrayJson.length(); i++) {
                        AccountCategoryDao.INSTANCE.deleteIncome(categoryArrayJson.optString(i), false);
                    }
                    AccountCategoryDao.INSTANCE.saveData();
                }
            }
        }
    }

    /**
     * Applies sync_member_category. For each entry, the member with that id is deleted first and
     * re-added only if no remaining member already has the same name, which keeps member names
     * unique. A server member whose name matches another local member is therefore dropped.
     * Deletes and the final saveData follow the category pattern.
     */
    private static void applyMemberResponse(JSONObject responseJson) {
        if (responseJson != null) {
            int ver = responseJson.optInt("version");
            SyncManager.MEMBER.saveVersion(ver);

            responseJson = responseJson.optJSONObject("data");
            if (responseJson == null || responseJson.length() <= 0) {
                return;
            }

            JSONArray memberArrayJson = responseJson.optJSONArray("update_or_insert");
            if (memberArrayJson != null) {
                try {
                    JSONObject memberJson = null;
                    String name;
                    String id;
                    for (int i = 0; i < memberArrayJson.length(); i++) {
                        memberJson = memberArrayJson.optJSONObject(i);

                        name = memberJson.optString("member_name");
                        id = memberJson.optString("local_id");

                        Member member = new Member(id, name);
                        // Deleting first means a member re-sent under its own id and name does not
                        // fail the name check against itself.
                        MemberDao.INSTANCE.deleteMember(id, false);
                        if (!MemberDao.INSTANCE.isMemberNameExist(name)) {
                            MemberDao.INSTANCE.saveMember(member, false);
                        }
                    }
                    MemberDao.INSTANCE.saveData();
                } catch (Exception e) {
                }
            }

            responseJson = responseJson.optJSONObject("delete");
            if (responseJson != null) {
                memberArrayJson = responseJson.optJSONArray("local_id");
                if (memberArrayJson != null) {
                    for (int i = 0; i < memberArrayJson.length(); i++) {
                        MemberDao.INSTANCE.deleteMember(memberArrayJson.optString(i), false);
                    }
                    MemberDao.INSTANCE.saveData();
                }
            }
        }
    }

    /**
     * Each caller gets its own client with 15 second connect and socket timeouts, and shuts its
     * connection manager down when done.
     */
    private static HttpClient createHttpClient() {
        HttpClient client = new DefaultHttpClient();

        client.getParams().setParameter("http.connection.timeout", 15000);
        client.getParams().setParameter("http.socket.timeout", 15000);
        return client;
    }

    /**
     * Only sets the flag. doSync notices it at its checkpoints, and run's loop stops before
     * another attempt.
     */
    public final void cancel() {
        cancelled = true;
    }

    /**
     * Calls doSync up to three times, pausing 3 seconds after each, but continues only while it
     * returns 1; 0 (success) or 2 ends the loop. Two timeouts followed by a success give status 0
     * after two pauses. Three timeouts leave status 1 and lead to onFailure.
     */
    @Override
    public final void run() {
        int status = 0;
        int times = 0;
        while (times < 3 && !cancelled) {
            status = doSync();
            if (status == 0 || status == 2) {
                break;
            }

            times++;

            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
            }
        }

        // Only after a successful sync are the sent ids reported back to SyncManager for each data
        // kind, skipping empty sets. On failure nothing is reported as finished.
        if (status == 0) {
            if (!task.accountRecordAddIds.isEmpty()) {
                SyncManager.ACCOUNT_RECORD.addFinished(task.accountRecordAddIds);
            }
            if (!task.accountRecordUpdateIds.isEmpty()) {
                SyncManager.ACCOUNT_RECORD.updateFinished(task.accountRecordUpdateIds);
            }
            if (!task.accountRecordDeleteIds.isEmpty()) {
                SyncManager.ACCOUNT_RECORD.deleteFinished(task.accountRecordDeleteIds);
            }

            if (!task.fixedRecordAddIds.isEmpty()) {
                SyncManager.FIXED_RECORD.addFinished(task.fixedRecordAddIds);
            }
            if (!task.fixedRecordUpdateIds.isEmpty()) {
                SyncManager.FIXED_RECORD.updateFinished(task.fixedRecordUpdateIds);
            }
            if (!task.fixedRecordDeleteIds.isEmpty()) {
                SyncManager.FIXED_RECORD.deleteFinished(task.fixedRecordDeleteIds);
            }

            if (!task.expenseCategoryAddIds.isEmpty()) {
                SyncManager.EXPENSE_CATEGORY.addFinished(task.expenseCategoryAddIds);
            }
            if (!task.expenseCategoryUpdateIds.isEmpty()) {
                SyncManager.EXPENSE_CATEGORY.updateFinished(task.expenseCategoryUpdateIds);
            }
            if (!task.expenseCategoryDeleteIds.isEmpty()) {
                SyncManager.EXPENSE_CATEGORY.deleteFinished(task.expenseCategoryDeleteIds);
            }

            if (!task.incomeCategoryAddIds.isEmpty()) {
                SyncManager.INCOME_CATEGORY.addFinished(task.incomeCategoryAddIds);
            }
            if (!task.incomeCategoryUpdateIds.isEmpty()) {
                SyncManager.INCOME_CATEGORY.updateFinished(task.incomeCategoryUpdateIds);
            }
            if (!task.incomeCategoryDeleteIds.isEmpty()) {
                SyncManager.INCOME_CATEGORY.deleteFinished(task.incomeCategoryDeleteIds);
            }

            if (!task.memberAddIds.isEmpty()) {
                SyncManager.MEMBER.addFinished(task.memberAddIds);
            }
            if (!task.memberUpdateIds.isEmpty()) {
                SyncManager.MEMBER.updateFinished(task.memberUpdateIds);
            }
            if (!task.memberDeleteIds.isEmpty()) {
                SyncManager.MEMBER.deleteFinished(task.memberDeleteIds);
            }

            // Settings now match the server, so the next sync downloads them unless they are
            // modified again.
            WacaiConfig.setModify(false);
        }

        // Cleared on success and failure alike, and before the listener is called.
        this.executor.busy = false;

        if (status == 0) {
            this.executor.listener.onFinished(this.task);
        } else {
            this.executor.listener.onFailure(this.task);
        }
    }

}
