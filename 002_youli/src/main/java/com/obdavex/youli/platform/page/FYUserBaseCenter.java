package com.obdavex.youli.platform.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdavex.youli.platform.help.FYReSourceUtil;
import com.obdavex.youli.platform.help.FYUserCenterInfo;
import com.obdavex.youli.platform.help.FyGetViewUtils;

/**
 * Base of the user center and its sub-pages. A sub-page shows its infoText of the user center's
 * data, with a back control that returns to the center.
 */
public class FYUserBaseCenter extends FYBaseView {
    protected String infoText(FYUserCenterInfo info) {
        return "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(FYReSourceUtil.getLayoutId(getActivity(), "fyuserinfopage"), container, false);
        ((TextView) FyGetViewUtils.findViewId(view, FYReSourceUtil.getId(getActivity(), "fyuserinfotext")))
                .setText(infoText(FYUserCenterInfo.getInstance()));
        FyGetViewUtils.findViewId(view, FYReSourceUtil.getId(getActivity(), "fyuserinfoback"))
                .setOnClickListener(new fybackListener());
        return view;
    }
}
