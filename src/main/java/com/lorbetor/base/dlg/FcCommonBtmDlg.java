/*
 * Shows a dialog pinned to the bottom edge of the screen, as wide as the screen and as tall as its
 * content. show() first notifies the optional ShowListener, then sizes the window and shows it
 * only if it is not already visible. dismiss() uses the same isShowing guard, so a second call, or
 * the one made on detach, does nothing.
 */
package com.lorbetor.base.dlg;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.lorbetor.commonlib.R;

public class FcCommonBtmDlg extends Dialog  {


    protected ShowListener listener;
    protected android.content.Context context;
    public FcCommonBtmDlg(Context context){
        this(context, R.style.common_dlg);

    }

    public FcCommonBtmDlg(Context context, int themeResId) {
        super(context, themeResId);

        this.context=context;



    }

    @Override
    public void setOnDismissListener(@Nullable OnDismissListener listener) {
        super.setOnDismissListener(listener);
    }

    public void dismiss() {


        if(isShowing()) super.dismiss();

    }

    @Override
    public void onDetachedFromWindow() {
        this.dismiss();
        super.onDetachedFromWindow();
    }

    public void show() {
        // Runs on every show() call, even when the dialog is already visible, because it comes
        // before the isShowing check.
        if(listener!=null){
            listener.onShow(this);
        }

        if(!isShowing()){
            WindowManager.LayoutParams layout = getWindow().getAttributes();
            layout.width = WindowManager.LayoutParams.MATCH_PARENT;
            layout.height = WindowManager.LayoutParams.WRAP_CONTENT;
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setAttributes(layout);

            super.show();
        }

    }
    public interface ShowListener{
        void onShow(Dialog dialog);
    }
}
