/*
 * Shows a server page inside a dialog. onCreateView inflates a layout looked up by name and loads
 * the announcement path into the web view, with FYBaseReq's signed parameters as its query. It
 * then wires the close control to dismiss the dialog.
 */
package com.obdavex.youli.platform.page;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obdavex.youli.platform.config.FYConfig;
import com.obdavex.youli.platform.control.FYBaseReq;
import com.obdavex.youli.platform.help.FYReSourceUtil;
import com.obdavex.youli.platform.help.FyGetViewUtils;
import com.obdavex.youli.platform.service.AdvancedWebView;

/** The announcement page of the current user in a dialog, closed by its close control. */
public class FYAnnouceDialog extends DialogFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(FYReSourceUtil.getLayoutId(getActivity(), "fyplatformannouncement"), container, false);
        // The view with id "loadwebview" must be an AdvancedWebView, or this cast throws
        // ClassCastException.
        AdvancedWebView webView = (AdvancedWebView) FyGetViewUtils.findViewId(view,
                FYReSourceUtil.getId(getActivity(), "loadwebview"));
        // The server URL is joined directly to "announcement?", so the page path relies on that
        // URL ending in a separator.
        webView.loadUrl(FYConfig.getInstance(getActivity()).getServerUrl() + "announcement?"
                + FYBaseReq.signedParameters(getActivity()));
        FyGetViewUtils.findViewId(view, FYReSourceUtil.getId(getActivity(), "fyannoucementclose"))
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                    }
                });
        return view;
    }
}
