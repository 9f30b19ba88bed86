package com.obdavex.youli.platform.page;

import com.obdavex.youli.platform.help.FYUserCenterInfo;

/** The bound phone, masked, for a change of phone. */
public class FYUserUpdatePhone extends FYUserBaseCenter {
    @Override
    protected String infoText(FYUserCenterInfo info) {
        return "已绑定手机：" + info.getPhone();
    }
}
