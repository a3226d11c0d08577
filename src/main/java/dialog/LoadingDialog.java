/*
 * Inflates the spinner layout once in the constructor and sizes the dialog through the base
 * dialog's width and height fields; setMessage is the only way to change what it shows afterwards.
 */
package dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbetor.app.R;
import com.lorbetor.base.dlg.FcCommonDlg;

/**
 * Small spinner dialog with an optional message. The back key cancels it; a touch outside does
 * not.
 */
public class LoadingDialog extends FcCommonDlg {
    private final TextView messageView;

    public LoadingDialog(Context context) {
        super(context);
        setContentView(R.layout.lorbetor_layout_dialog_loading);
        width = dp2px(140);
        height = ViewGroup.LayoutParams.WRAP_CONTENT;
        setCanceledOnTouchOutside(false);
        messageView = findViewById(R.id.loading_message);
    }

    public void setMessage(String message) {
        messageView.setText(message);
        // A null or empty message hides the text view, so only the spinner is shown.
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }
}
