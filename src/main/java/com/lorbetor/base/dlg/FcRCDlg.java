/*
 * Dialog with a title, description, optional text input, confirm buttons and a cancel button,
 * built from the fc_rc_dlg layout. The constructor's setContentView goes through the override
 * below, which looks up all views and wires cancel to dismiss, so the fields are filled before any
 * setter runs. Setters skip views the layout lacks; setDesc and setOkButton return the dialog for
 * chaining.
 */
package com.lorbetor.base.dlg;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lorbetor.commonlib.R;

import d2.ViewHelper;

/**
 * 通常两个或者三个按钮的Dialog
 * 自取消按钮，然后可以设置ok按钮的标题和点击事件，可以扩展
 * 通常至少带一个取消按钮
 */
public class FcRCDlg extends Dialog {


    TextView titleView;
    TextView descView;
    EditText inputView;
    TextView okButton;
    TextView okButton2;
    TextView cancelButton;
    private final Context context;

    public FcRCDlg(Context context) {

        super(context, R.style.normal_dlg);

        this.context = context;
        setContentView(R.layout.fc_rc_dlg);


    }



    private void initViews() {
        titleView = findViewById(R.id.title);
        descView = findViewById(R.id.desc);
        inputView = findViewById(R.id.input);
        okButton = findViewById(R.id.ok_btn);
        okButton2 = findViewById(R.id.ok_btn2);
        cancelButton = findViewById(R.id.cancel_btn);
        cancelButton.setOnClickListener(this::onCancelClicked);


    }
    /**
     * Returns an empty string when the layout has no input view.
     */
    public String getInputText(){
        return inputView!=null? inputView.getText().toString() : "";
    }


    public void hideCancelButton() {
        if (cancelButton != null)
            cancelButton.setVisibility(View.GONE);
    }

    @Override
    public void setOnDismissListener(@Nullable OnDismissListener listener) {
        super.setOnDismissListener(listener);
    }

    public void dismiss() {
        if (isShowing()) super.dismiss();

    }

    public FcRCDlg setDesc(String text) {

        if (this.descView != null)
            ViewHelper.setTextOrEmpty(descView, text);
        return this;
    }

    public void setTitle(String text){
        if (this.titleView != null)
            ViewHelper.setTextOrEmpty(titleView, text);
    }
    /**
     * Replaces any earlier click handler; clicking does not close the dialog unless the listener
     * dismisses it.
     */
    public FcRCDlg setOkButton(String text, View.OnClickListener listener){
        if(this.okButton!=null){
            okButton.setText(text);
            okButton.setOnClickListener(listener);
        }
        return this;
    }
    public void setInputVisible(boolean visible) {
        if (this.inputView  != null) {
            inputView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

    }

    /**
     * Any later call with another layout rebinds every view field to the new layout.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initViews();
    }



    public void show() {

        // Repeated calls while visible do nothing.
        if (!isShowing()) {
            super.show();
        }

    }

    private void onCancelClicked(View view) {
        this.dismiss();
    }


}
