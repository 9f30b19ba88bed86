/*
 * Sends a real-name check and settles the held login. onClick refuses blank fields with a toast
 * and otherwise sends an FYRealNameReq. On success the request marks the user real-named in both
 * FYUserData and FYConfig, reports the login when names are forced, and finishes the host
 * activity. On failure it shows the server's desc. The login-page test shows the order the
 * listener hears: cancel from the login page, then success from this form.
 */
package com.obdavex.youli.platform.page;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.obdavex.youli.platform.config.FYConfig;
import com.obdavex.youli.platform.control.FYBaseReq;
import com.obdavex.youli.platform.control.FYListenerHolder;
import com.obdavex.youli.platform.control.FYToolBarConfigHolder;
import com.obdavex.youli.platform.help.FYPlatformUtils;
import com.obdavex.youli.platform.help.FYReSourceUtil;
import com.obdavex.youli.platform.help.FyGetViewUtils;
import com.obdavex.youli.platform.model.FYUserData;
import com.obdavex.youli.platform.model.FYUserInfo;
import com.obdavex.youli.platform.view.widget.FYToast;

import java.util.Map;

/**
 * The real-name form opened after a login: the name and identity number go to the server with
 * the user's token. In forced mode the login was held back, and the game hears of it only here.
 */
public class FYRealNameView extends FYBaseView implements View.OnClickListener {
    /**
     * Bound in onCreateView; onClick reads them, so the view must have been created first.
     */
    private EditText nameText;
    private EditText identityText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(FYReSourceUtil.getLayoutId(getActivity(), "fyrealnameview"), container, false);
        nameText = (EditText) FyGetViewUtils.findViewId(view, FYReSourceUtil.getId(getActivity(), "fyrealname_name"));
        identityText = (EditText) FyGetViewUtils.findViewId(view, FYReSourceUtil.getId(getActivity(), "fyrealname_identity"));
        FyGetViewUtils.findViewId(view, FYReSourceUtil.getId(getActivity(), "fyrealname_submit")).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Trimming makes whitespace-only input count as blank.
        String name = nameText.getText().toString().trim();
        String identity = identityText.getText().toString().trim();
        // Both fields are required. For example, name "李四" with an empty identity only shows the
        // toast and sends nothing.
        if (name.equals("") || identity.equals("")) {
            FYToast.show(getActivity(), "请填写姓名和身份证号");
            return;
        }
        new FYRealNameReq(getActivity(), name, identity).execute();
    }

    class FYRealNameReq extends FYBaseReq {
        private final String name;
        private final String identity;

        FYRealNameReq(Context context, String name, String identity) {
            super(context);
            this.name = name;
            this.identity = identity;
        }

        @Override
        protected String getAction() {
            return "user/realname";
        }

        @Override
        protected String getParameterStr() {
            // The base parameters come first, then the token, name and identity. Each of these is
            // URL-encoded so that Chinese text or a '&' cannot break the query.
            return super.getParameterStr() + "&token=" + FYPlatformUtils.urlEncoding(FYUserData.getInstence().getToken())
                    + "&name=" + FYPlatformUtils.urlEncoding(name) + "&identity=" + FYPlatformUtils.urlEncoding(identity);
        }

        /**
         * Runs when the server accepts the check. It writes both the in-memory user and the saved
         * config, so the two agree afterwards.
         */
        @Override
        protected void success(Map result) {
            FYUserData userData = FYUserData.getInstence();
            userData.setIsRealName("1");
            FYConfig.getInstance(context).setIsRealName(true);
            // Only the value 1 reports the login here. When names are not forced, the login page
            // has already reported success before showing this form.
            if (FYToolBarConfigHolder.getInstance().getForcedRealname() == 1) {
                FYUserInfo userInfo = new FYUserInfo();
                userInfo.setUuid(userData.getUuid());
                userInfo.setAccount(userData.getAccount());
                userInfo.setUsername(userData.getUsername());
                userInfo.setSessionid(userData.getSessionid());
                userInfo.setNickname(userData.getNickname());
                userInfo.setIsvistor(userData.getIsvisitor());
                // Receives "1", the value set on FYUserData just above.
                userInfo.setRealname(userData.getIsRealName());
                // Calls getListener() without a null check, so a listener must have been
                // registered before the form is submitted.
                FYListenerHolder.getInstence().getListener().loginSuccess(userInfo);
            }
            // The reply arrives later, possibly after the fragment has left its activity, at which
            // point getActivity() returns null.
            if (getActivity() != null) {
                getActivity().finish();
            }
        }

        @Override
        protected void failure(Map result) {
            // Shows the reply's desc as it is; a reply without desc gives a null text.
            FYToast.show(context, (String) result.get("desc"));
        }
    }
}
