package com.obdavex.youli.platform.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/** A dialog that shows its text while a request runs. */
public class FYLoginLoadingDialog extends Dialog {
    public FYLoginLoadingDialog(Context context, CharSequence text) {
        super(context);
        TextView textView = new TextView(context);
        textView.setText(text);
        setContentView(textView);
    }
}
