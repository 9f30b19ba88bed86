/*
 * An eagerly created singleton of integer switches, each 0 until FYToolBarConfigReq succeeds;
 * FYAppliction starts that request when the application is created. The nested request posts to
 * toolbar/config. In success, which runs on the main thread, it copies seven values from the
 * reply's data object into the holder, and the getters then expose them.
 */
package com.obdavex.youli.platform.control;

import android.content.Context;

import java.util.Map;

/** The server's toolbar config: the real-name rules and which third-party logins are on. */
public class FYToolBarConfigHolder {
    private static final FYToolBarConfigHolder instance = new FYToolBarConfigHolder();
    private int loginRealnameCount;
    private int vistorRealname;
    private int forcedRealname;
    private int weixinSwitch;
    private int qqEnable;
    private int weiboEnable;
    private int weixinEnable;

    public static FYToolBarConfigHolder getInstance() {
        return instance;
    }

    public int getLoginRealnameCount() {
        return loginRealnameCount;
    }

    public int getVistorRealname() {
        return vistorRealname;
    }

    public int getForcedRealname() {
        return forcedRealname;
    }

    public int getWeixinSwitch() {
        return weixinSwitch;
    }

    public int getQqEnable() {
        return qqEnable;
    }

    public int getWeiboEnable() {
        return weiboEnable;
    }

    public int getWeixinEnable() {
        return weixinEnable;
    }

    /** Asks the server for the toolbar config and fills the holder from the reply's data. */
    public static class FYToolBarConfigReq extends FYBaseReq {
        public FYToolBarConfigReq(Context context) {
            super(context);
        }

        @Override
        protected String getAction() {
            return "toolbar/config";
        }

        @Override
        protected void success(Map result) {
            // data is the map FYJsonUtil builds from the nested object, and all its values are
            // strings, so weixin_enable becomes weixinEnable = 1 whether the reply sends 1 or "1".
            Map data = (Map) result.get("data");
            // Every key must hold integer text: a missing or non-numeric value makes parseInt
            // throw, which leaves this field and the later ones unchanged.
            instance.loginRealnameCount = Integer.parseInt((String) data.get("login_realname_count"));
            instance.vistorRealname = Integer.parseInt((String) data.get("vistor_realname"));
            instance.forcedRealname = Integer.parseInt((String) data.get("forced_realname"));
            instance.weixinSwitch = Integer.parseInt((String) data.get("weixin_switch"));
            instance.qqEnable = Integer.parseInt((String) data.get("qq_enable"));
            instance.weiboEnable = Integer.parseInt((String) data.get("weibo_enable"));
            instance.weixinEnable = Integer.parseInt((String) data.get("weixin_enable"));
        }
    }
}
