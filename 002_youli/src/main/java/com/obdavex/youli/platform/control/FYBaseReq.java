/*
 * Subclasses name the path with getAction and override success or failure, both of which do
 * nothing by default. doInBackground builds the address from FYConfig, posts getParameterStr()
 * through FYUrlConnection and parses the reply with FYJsonUtil, all off the main thread.
 * onPostExecute then picks the callback on the main thread. The body is built from the FYConfig
 * and FYUserData singletons as they stand when the task runs.
 */
package com.obdavex.youli.platform.control;

import android.content.Context;
import android.os.AsyncTask;

import com.obdavex.youli.platform.config.FYConfig;
import com.obdavex.youli.platform.help.FYJsonUtil;
import com.obdavex.youli.platform.help.FYLogUtils;
import com.obdavex.youli.platform.help.FYPlatformUtils;
import com.obdavex.youli.platform.help.FYUrlConnection;
import com.obdavex.youli.platform.model.FYUserData;
import com.obdavex.youli.platform.page.FYAnnouceLoginPage;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * A request to the sign-in server: posts the signed common fields to the server address plus
 * getAction() and hands the reply to success when resp_code is "0", else to failure.
 */
public abstract class FYBaseReq extends AsyncTask<Void, Void, Map> {
    protected Context context;

    public FYBaseReq(Context context) {
        this.context = context;
    }

    protected abstract String getAction();

    /** The common fields of the current user and app, with their sign. */
    public static String signedParameters(Context context) {
        FYConfig config = FYConfig.getInstance(context);
        // A TreeMap keeps the keys sorted, so the body lists the fields in the same order the sign
        // was computed over.
        Map<String, String> fields = new TreeMap<String, String>();
        fields.put("app_id", config.getAppId());
        fields.put("platform", "android");
        fields.put("channel_id", config.getChannelId());
        fields.put("username", FYUserData.getInstence().getUsername());
        fields.put("platform_user_id", FYUserData.getInstence().getUuid());
        fields.put("device_id", config.getDeviceId());
        // A user with no uuid gets md5Encrypt of "acme_null" here.
        fields.put("uuid", FYAnnouceLoginPage.md5Encrypt("acme_" + FYUserData.getInstence().getUuid()));
        // The sign covers the seven fields above plus the app key, and it is added afterwards, so
        // the body carries eight fields.
        fields.put("sign", FYPlatformUtils.generateSign(fields, config.getAppKey()));
        StringBuilder parameters = new StringBuilder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            // The separator is skipped before the first pair, and only values are URL-encoded,
            // giving app_id=..&channel_id=.. in key order.
            parameters.append(parameters.length() == 0 ? "" : "&").append(field.getKey()).append('=')
                    .append(FYPlatformUtils.urlEncoding(field.getValue()));
        }
        return parameters.toString();
    }

    protected String getParameterStr() {
        return signedParameters(context);
    }

    @Override
    protected Map doInBackground(Void... params) {
        String action = FYConfig.getInstance(context).getServerUrl() + getAction();
        FYLogUtils.d("action " + action);
        return FYJsonUtil.jsonStringToMap(new FYUrlConnection().doPost(action, getParameterStr()));
    }

    @Override
    protected void onPostExecute(Map result) {
        super.onPostExecute(result);
        if (result != null && !result.isEmpty()) {
            // Comparing text matches resp_code whether it arrived as "0" or 0; a missing code
            // becomes "null" and goes to failure.
            if ("0".equals(String.valueOf(result.get("resp_code")))) {
                success(result);
            } else {
                failure(result);
            }
        } else {
            // A failed post returns "", which parses to an empty map, so network errors reach
            // failure as code "1" with a fixed message.
            Map networkError = new HashMap();
            networkError.put("code", "1");
            networkError.put("desc", "网络异常，请重试");
            failure(networkError);
        }
    }

    protected void success(Map result) {
    }

    protected void failure(Map result) {
    }
}
