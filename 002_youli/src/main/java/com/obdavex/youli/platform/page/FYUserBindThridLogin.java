/*
 * Shows the QQ, Weibo and WeChat binding values from the user center data, one per line. With the
 * test server's reply the text is "QQ：1\n微博：0\n微信：0".
 */
package com.obdavex.youli.platform.page;

import com.obdavex.youli.platform.help.FYUserCenterInfo;

/** The account's third-party login bindings. */
public class FYUserBindThridLogin extends FYUserBaseCenter {
    @Override
    protected String infoText(FYUserCenterInfo info) {
        return "QQ：" + info.getQqData() + "\n微博：" + info.getWeiboData() + "\n微信：" + info.getWeixin();
    }
}
