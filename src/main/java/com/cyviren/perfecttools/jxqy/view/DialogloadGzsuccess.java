/*
 * Shows a custom success dialog built from dialog_gc_success as soon as it is constructed, with a
 * button that dismisses it, and close dismisses it from outside. The window background is made
 * transparent so only the inflated layout shows.
 */
package com.cyviren.perfecttools.jxqy.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

import com.cyviren.perfecttools.jxqy.R;

public class DialogloadGzsuccess {
    Context context;
    private AlertDialog mDialog;

    public DialogloadGzsuccess(Context context) {
        super();
        this.context = context;
        showDialog();
    }
    //显示dialog
    public void showDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_gc_success, null);
        view.findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }
        });

        mDialog = new AlertDialog.Builder(context).create();
        view.setPadding(12, 10, 12, 0);

        try {
            // show() comes before the window content is set, because AlertDialog installs its own
            // content on first show and would replace a view set earlier; any exception here is
            // printed, and the dialog may then not appear.
            mDialog.show();
            mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mDialog.getWindow().setContentView(view);
            // The back key cancels the dialog; a tap outside it does not.
            mDialog.setCancelable(true);
            mDialog.setCanceledOnTouchOutside(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //关闭这个dialog
    public void close() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
