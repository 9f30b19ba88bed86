package com.obdavex.youli.platform.page;

import com.obdavex.youli.platform.help.FYUserCenterInfo;

/** Changing the password, through the bound phone. */
public class FYModiyPwd extends FYUserBaseCenter {
    @Override
    protected String infoText(FYUserCenterInfo info) {
        return "修改密码，验证手机：" + info.getPhone();
    }
}
