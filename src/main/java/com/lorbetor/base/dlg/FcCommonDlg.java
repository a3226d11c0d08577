/*
 * Base dialog whose window size is chosen at show time: subclasses may set width and height in
 * pixels, otherwise it spans the screen width and wraps its content height. Content and a
 * DialogListener are attached together, so onBind runs right after the view exists and onShow runs
 * on each show() call. applyStyle, disableCancel and both content setters return the dialog for
 * chaining.
 */
package com.lorbetor.base.dlg;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorbetor.commonlib.R;

import d2.ButtonBinder;
import util.DensityUtil;

public class FcCommonDlg extends Dialog  {


    /**
     * Pixel sizes; -1 means unset. Only width decides whether the custom size is used.
     */
    protected int width = -1, height = -1;
    protected DialogListener listener;
    protected android.content.Context context;
    public FcCommonDlg(Context context){
        this(context, R.style.common_dlg);

    }

    public FcCommonDlg(Context context, int themeResId) {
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
        if(listener!=null){
            listener.onShow(this);
        }
        if(!isShowing()){
            WindowManager.LayoutParams layout = getWindow().getAttributes();

            // Height is applied only with a positive width: width 600 with height left at -1 gives
            // a 600-pixel window of MATCH_PARENT height, since -1 is that constant's value.
            if(width<=0){
                layout.width = WindowManager.LayoutParams.MATCH_PARENT;
                layout.height = WindowManager.LayoutParams.WRAP_CONTENT;

            }else{
                layout.width = width;
                layout.height = height;
            }

            getWindow().setAttributes(layout);

            super.show();
        }

    }
    /**
     * Gives the content's title, ok and cancel texts, where it has them, the brand style; returns
     * this for chaining.
     */
    public FcCommonDlg applyStyle() {
        for (int id : new int[]{R.id.title, R.id.ok, R.id.cancel}) {
            View view = findViewById(id);
            if (view instanceof TextView) {
                ButtonBinder.Companion.applyStyle((TextView) view);
            }
        }
        return this;
    }

    /**
     * Blocks both back-press cancel and taps outside the window.
     */
    public FcCommonDlg disableCancel(){
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        return this;
    }
    public interface DialogListener
    {
        void onShow(@NonNull Dialog dialog);
        void onBind(@NonNull Dialog dialog);
    }

    public void setListener(DialogListener listener)
    {
        this.listener = listener;
        // onBind fires at once, so content must be set first for lookups such as findViewById to
        // find views; the two content setters below keep that order.
        if (listener != null)
        {
            listener.onBind(this);
        }
    }



    /**
     * Converts using the context passed to the constructor.
     */
    protected int dp2px(float dp)
    {
        return DensityUtil.dp2px(context, dp);
    }

    /**
     * 设置Layout
     * @param layoutId
     * @param listener
     */
    public FcCommonDlg setLayoutWithListener(int layoutId, DialogListener listener)
    {
        super.setContentView(layoutId);
        setListener(listener);
        return this;
    }

    /**
     * 设置View
     * @param view
     * @param listener
     */
    public  FcCommonDlg setViewWithListener(@NonNull View view, DialogListener listener) {
        super.setContentView(view);
        setListener(listener);
        return this;
    }




}
