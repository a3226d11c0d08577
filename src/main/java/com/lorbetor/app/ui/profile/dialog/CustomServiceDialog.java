package com.lorbetor.app.ui.profile.dialog;

import android.content.Context;
import android.view.View;

import com.lorbetor.app.R;
import com.lorbetor.base.dlg.FcCommonBtmDlg;

/**
 * Bottom sheet offering the two ways to reach customer service, WhatsApp or the in-app help
 * chat, and a cancel row. Each row only calls its listener; closing is up to the caller.
 */
public class CustomServiceDialog extends FcCommonBtmDlg {
    private final View whatsAppView;
    private final View aiHelpView;
    private final View cancelView;

    public CustomServiceDialog(Context context) {
        super(context);
        setContentView(R.layout.lorbetor_layout_dialog_custom_service);
        whatsAppView = findViewById(R.id.whatsapp_view);
        aiHelpView = findViewById(R.id.ai_help_view);
        cancelView = findViewById(R.id.cancel_view);
    }

    public void setOnWhatsAppListener(View.OnClickListener listener) {
        whatsAppView.setOnClickListener(listener);
    }

    public void setOnAIHelpListener(View.OnClickListener listener) {
        aiHelpView.setOnClickListener(listener);
    }

    public void setOnCloseListener(View.OnClickListener listener) {
        cancelView.setOnClickListener(listener);
    }
}
