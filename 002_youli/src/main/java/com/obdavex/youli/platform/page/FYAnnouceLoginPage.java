/*
 * Shows a server-hosted announcement page in a web view after login and lets the user tick an
 * agree mark before closing it. onCreateView builds a signed query from the FYUserData singleton
 * and FYConfig, loads the page, and wires the buttons. The web view listener keeps a progress bar
 * and a back icon in step with page loads. The click handler reads only the tick's visibility:
 * closing while it is visible starts FYAnnouceReq, which posts the same signed fields and rewrites
 * the user's announcement flag from the reply, and the activity finishes without waiting.
 */
package com.obdavex.youli.platform.page;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdavex.youli.platform.config.FYConfig;
import com.obdavex.youli.platform.help.FYJsonUtil;
import com.obdavex.youli.platform.help.FYLogUtils;
import com.obdavex.youli.platform.help.FYPlatformUtils;
import com.obdavex.youli.platform.help.FYReSourceUtil;
import com.obdavex.youli.platform.help.FYUrlConnection;
import com.obdavex.youli.platform.help.FyGetViewUtils;
import com.obdavex.youli.platform.model.FYUserData;
import com.obdavex.youli.platform.service.AdvancedWebView;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * Fragment page whose views are all found by resource name through FYReSourceUtil, so the layout
 * and each id must exist under exactly those names.
 */
public class FYAnnouceLoginPage extends FYBaseView implements
        View.OnClickListener {
    private View view;
    private RelativeLayout fyannoucementcloselayout;
    private Button fyannoucementclose;
    private AdvancedWebView advancedWebView;
    private ProgressBar fyannoucementmainLayout_progress_bar;
    private RelativeLayout fyRebtnYesView;
    /**
     * Tick mark whose visibility holds the agree state: VISIBLE means agreed, GONE means not.
     */
    private TextView fyRebtnYes;
    private TextView fyLabCheckAndAgree;
    /**
     * Back icon, shown only while the web view has history to step back through.
     */
    private Button iconButton;

    private String appid;
    private String deviceid;
    private String uuid;
    private String channlid;
    private String username;


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Seven fields are signed with the app key, and the same seven values are repeated in the
        // URL below and in getParameterStr, so a field added or changed here must be changed in
        // all three places to keep the sign matching the sent values.
        HashMap<String, String> paramstring = new HashMap<String, String>();
        // The uuid field is the MD5 hex of the user's uuid behind a fixed prefix; the raw uuid is
        // sent separately as platform_user_id.
        paramstring.put("uuid", md5Encrypt("acme_" + FYUserData.getInstence().getUuid()));
        paramstring.put("app_id", FYConfig.getInstance(FYAnnouceLoginPage.this.getActivity()).getAppId());
        paramstring.put("platform", "android");
        paramstring.put("username", FYUserData.getInstence().getUsername());
        FYLogUtils.d("" + FYUserData.getInstence().getUsername());
        paramstring.put("platform_user_id", FYUserData.getInstence().getUuid());
        paramstring.put("channel_id", FYConfig.getInstance(FYAnnouceLoginPage.this.getActivity()).getChannelId());
        paramstring.put("device_id", FYConfig.getInstance(FYAnnouceLoginPage.this.getActivity()).getDeviceId());
        String sign = FYPlatformUtils.generateSign(paramstring, FYConfig.getInstance(FYAnnouceLoginPage.this.getActivity()).getAppKey());
        // Inflated with attachToRoot false, as a fragment view must be; the fragment manager
        // attaches it to the container itself.
        view = inflater.inflate(FYReSourceUtil.getLayoutId(getActivity(), "fyplatformannouncement"), container, false);
        advancedWebView = (AdvancedWebView) FyGetViewUtils.findViewId(view, FYReSourceUtil.getId
                (FYAnnouceLoginPage.this.getActivity(), "loadwebview"));
        fyannoucementclose = (Button) FyGetViewUtils.findViewId(view, FYReSourceUtil.getId
                (FYAnnouceLoginPage.this.getActivity(), "fyannoucementclose"));
        fyannoucementmainLayout_progress_bar = (ProgressBar) FyGetViewUtils.findViewId(view, FYReSourceUtil.getId
                (FYAnnouceLoginPage.this.getActivity(), "fyannoucementmainLayout_progress_bar"));
        fyRebtnYes = (TextView) FyGetViewUtils.findViewId(view, FYReSourceUtil.getId
                (FYAnnouceLoginPage.this.getActivity(), "fyRebtnYes"));
        fyannoucementcloselayout = (RelativeLayout) FyGetViewUtils.findViewId(view, FYReSourceUtil.getId
                (FYAnnouceLoginPage.this.getActivity(), "fyannoucementcloselayout"));
        FYLogUtils.d(FYUserData.getInstence().getUsername());
        fyannoucementcloselayout.setOnClickListener(this);
        fyannoucementclose.setOnClickListener(this);
        // The query carries the same values as the signed map plus the sign, with the hashed uuid
        // last.
        advancedWebView.loadUrl(FYConfig.getInstance(getActivity()).getServerUrl() + "announcement?app_id="
                + FYConfig.getInstance(getActivity()).getAppId() +
                "&platform=android&channel_id=" + FYConfig.getInstance(getActivity()).getChannelId() +
                "&username=" + FYPlatformUtils.urlEncoding(FYUserData.getInstence().getUsername()) +
                "&platform_user_id=" + FYUserData.getInstence().getUuid() +
                "&device_id=" + FYConfig.getInstance(getActivity()).getDeviceId() +
                "&sign=" + sign +
                "&uuid=" + md5Encrypt("acme_" + FYUserData.getInstence().getUuid()));
        fyLabCheckAndAgree = (TextView) FyGetViewUtils.findViewId(view, FYReSourceUtil.getId
                (FYAnnouceLoginPage.this.getActivity(), "fyLabCheckAndAgree"));
        iconButton = (Button) FyGetViewUtils.findViewId(view, FYReSourceUtil.getId(FYAnnouceLoginPage.this
                .getActivity(), "iconback"));
        fyRebtnYesView = (RelativeLayout) FyGetViewUtils.findViewId(view, FYReSourceUtil.getId
                (FYAnnouceLoginPage.this.getActivity(), "fyRebtnYesView"));
        fyRebtnYesView.setOnClickListener(this);
        fyLabCheckAndAgree.setOnClickListener(this);
        fyRebtnYes.setOnClickListener(this);
        // Steps back through the web view's own history instead of leaving the page.
        iconButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                advancedWebView.goBack();
            }
        });
        fyRebtnYesView = (RelativeLayout) FyGetViewUtils.findViewId(view, FYReSourceUtil.getId
                (FYAnnouceLoginPage.this.getActivity(), "fyRebtnYesView"));
        // Flag "0" hides the whole agree row; "1" shows the row and its label but starts with the
        // tick unticked. Any other value leaves the layout defaults untouched.
        if (FYUserData.getInstence().getAnnouncement().equals("0")) {
            fyRebtnYesView.setVisibility(View.GONE);
            fyLabCheckAndAgree.setVisibility(View.GONE);
            fyRebtnYes.setVisibility(View.GONE);
        } else if (FYUserData.getInstence().getAnnouncement().equals("1")) {
            fyRebtnYesView.setVisibility(View.VISIBLE);
            fyLabCheckAndAgree.setVisibility(View.VISIBLE);
            fyRebtnYes.setVisibility(View.GONE);
        }
        // Fully transparent, so the layout behind the web view shows through.
        advancedWebView.setBackgroundColor(Color.TRANSPARENT);
        advancedWebView.setListener(getActivity(), new AdvancedWebView.Listener() {
            @Override
            public void onPageStarted(String url, Bitmap favicon) {
                fyannoucementmainLayout_progress_bar.setVisibility(View.VISIBLE);
                if (advancedWebView.canGoBack()) {
                    iconButton.setVisibility(View.VISIBLE);
                } else if (!advancedWebView.canGoBack()) {
                    iconButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageFinished(String url) {
                fyannoucementmainLayout_progress_bar.setVisibility(View.GONE);
                if (advancedWebView.canGoBack()) {
                    iconButton.setVisibility(View.VISIBLE);
                } else if (!advancedWebView.canGoBack()) {
                    iconButton.setVisibility(View.GONE);
                }

            }

            // Load errors, downloads and external page requests are ignored.
            @Override
            public void onPageError(int errorCode, String description, String failingUrl) {

            }

            @Override
            public void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength,
                                            String contentDisposition, String userAgent) {

            }

            @Override
            public void onExternalPageRequest(String url) {
            }
        });
        // JS alert, confirm and prompt fall through to the default handling; the only added
        // behaviour is feeding load progress, 0 to 100, into the progress bar.
        advancedWebView.setWebChromeClient(new WebChromeClient() {
            //Js消息弹框!
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                /**
                 * message :js消息
                 * result 确定 还是取消！
                 */
                return super.onJsAlert(view, url, message, result);
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, final JsPromptResult result) {
                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                fyannoucementmainLayout_progress_bar.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

        });


        return view;
    }

    @Override
    public void onClick(View v) {
        // Ids are looked up by name on each click; three views share the agree toggle and two
        // share the close action.
        int id = v.getId();
        if (id == FYReSourceUtil.getId(getActivity(), "fyRebtnYesView")
                || id == FYReSourceUtil.getId(getActivity(), "fyLabCheckAndAgree")
                || id == FYReSourceUtil.getId(getActivity(), "fyRebtnYes")) {
            // VISIBLE becomes GONE and GONE becomes VISIBLE; a tick left INVISIBLE would not
            // change.
            if (fyRebtnYes.getVisibility()== View.VISIBLE){
                fyRebtnYes.setVisibility(View.GONE);
            }else if (fyRebtnYes.getVisibility()== View.GONE){
                fyRebtnYes.setVisibility(View.VISIBLE);
            }

        } else if (id == FYReSourceUtil.getId(getActivity(), "fyannoucementcloselayout")) {
            // With the tick visible the request is fired and the activity finished at once;
            // nothing waits for the reply, which only updates the user singleton.
            if (getActivity() != null
                ) {
                if (fyRebtnYes.getVisibility()== View.VISIBLE){
                    new FYAnnouceReq(getActivity()).execute();

                }
                getActivity().finish();
            }
        } else if (id == FYReSourceUtil.getId(getActivity(), "fyannoucementclose")) {
            if (getActivity() != null
                ) {
                if (fyRebtnYes.getVisibility()== View.VISIBLE){
                    new FYAnnouceReq(getActivity()).execute();
                }
                getActivity().finish();
            }
        }

    }


    /**
     * Posts the signed announcement-remind request off the UI thread, then on the UI thread stores
     * the server's answer in FYUserData's announcement flag, which onCreateView and the login flow
     * read later.
     */
    class FYAnnouceReq extends AsyncTask<Void, Void, Map> {


        private String appId = "";
        private Context context;

        public FYAnnouceReq(Context context) {
            appId = FYConfig.getInstance(context).getAppId();
            this.context = context;
        }


        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected Map doInBackground(Void... params) {

            // The action ends with a question mark, while the parameters are sent as the POST body
            // built by getParameterStr.
            String action = FYConfig.getInstance(context).getServerUrl() + "announcement/remind?";
            FYUrlConnection conn = new FYUrlConnection();
            Log.e("FYPlatform", "---ToolBarConfig请求的action---" + action);
            Log.e("FYPlatform", "---ToolBarConfig请求的Parameter---" + getParameterStr());
            String dataStr = conn.doPost(action, getParameterStr());
            // The reply text becomes a map through FYJsonUtil; its keys decide the branch in
            // onPostExecute.
            return FYJsonUtil.jsonStringToMap(dataStr);
        }

        @Override
        protected void onPostExecute(Map result) {
            super.onPostExecute(result);

            Log.i("FYPlatform", "---ToolBar请求返回的Map---" + result);
            // Example: a reply holding resp_code 0 gives the text "0", so the flag becomes "0" and
            // the next page hides the agree row; any other code sets "1". A null or empty map
            // builds a network-error map and hands it to failure, which is empty here.
            if (result != null && !result.isEmpty()) {
                FYLogUtils.d("" + FYUserData.getInstence().getAnnouncement() + result.get("resp_code").toString());
                if (result.get("resp_code").toString().equals("0")) {
                    FYUserData.getInstence().setAnnouncement("0");
                }else {
                    FYUserData.getInstence().setAnnouncement("1");
                }
            } else {
                Map networkError = new HashMap();
                networkError.put("code", "1");
                networkError.put("desc", "网络异常，请重试");
                failure(networkError);
            }
        }

        protected String getAction() {
            return "";
        }

        /**
         * Rebuilds the same seven signed fields as onCreateView and returns them as one form-style
         * string, with the sign and the hashed uuid at the end.
         */
        protected String getParameterStr() {
            HashMap<String, String> paramstring = new HashMap<String, String>();
            paramstring.put("uuid", md5Encrypt("acme_" + FYUserData.getInstence().getUuid()));
            paramstring.put("app_id", FYConfig.getInstance(context).getAppId());
            paramstring.put("platform", "android");
            paramstring.put("username", FYUserData.getInstence().getUsername());
            paramstring.put("platform_user_id", FYUserData.getInstence().getUuid());
            paramstring.put("channel_id", FYConfig.getInstance(context).getChannelId());
            paramstring.put("device_id", FYConfig.getInstance(context).getDeviceId());
            String sign = FYPlatformUtils.generateSign(paramstring, FYConfig.getInstance(context).getAppKey());
            return "app_id=" + FYConfig.getInstance(context).getAppId() +
                    "&platform=android&channel_id=" + FYConfig.getInstance(context).getChannelId() +
                    "&username=" + FYPlatformUtils.urlEncoding(FYUserData.getInstence().getUsername()) +
                    "&platform_user_id=" + FYUserData.getInstence().getUuid() +
                    "&device_id=" + FYConfig.getInstance(context).getDeviceId() +
                    "&sign=" + sign +
                    "&uuid=" + md5Encrypt("acme_" + FYUserData.getInstence().getUuid());
        }

        protected void success(Map result) {
        }

        protected void failure(Map result) {
        }
    }

    /**
     * Null or empty input comes back unchanged; otherwise the UTF-8 bytes are hashed and each of
     * the 16 digest bytes becomes two lowercase hex digits, giving a 32-character string.
     */
    public static String md5Encrypt(String str) {
        try {
            if (str == null || str.equals("")) {
                return str;
            }
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            char[] HEX = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
            byte[] md5Byte = md5.digest(str.getBytes("UTF8"));
            StringBuffer sb = new StringBuffer();
            // High nibble first: byte 0xAB is -85 signed, & 0xff gives 171, 171 / 16 = 10 picks
            // 'a' and 171 % 16 = 11 picks 'b'.
            for (int i = 0; i < md5Byte.length; i++) {
                sb.append(HEX[(md5Byte[i] & 0xff) / 16]);
                sb.append(HEX[(md5Byte[i] & 0xff) % 16]);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }
}
