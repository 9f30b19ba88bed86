package com.obdavex.youli.platform.page;

import com.obdavex.youli.platform.help.FYUserCenterInfo;

/** The real name and identity number, masked. */
public class FYUserRealName extends FYUserBaseCenter {
    @Override
    protected String infoText(FYUserCenterInfo info) {
        return "姓名：" + info.getName() + "\n身份证：" + info.getIdnity();
    }
}
