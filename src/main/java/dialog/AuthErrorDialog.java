package dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbetor.app.R;
import com.lorbetor.base.dlg.FcCommonDlg;

/**
 * Message dialog with a confirm button, an optional cancel button and a close button. Confirm and
 * cancel run only their listeners, so a listener that should close the dialog dismisses it.
 * Without a confirm listener, confirm just closes the dialog.
 */
public class AuthErrorDialog extends FcCommonDlg {
    private final TextView titleView;
    private final TextView messageView;
    private final Button confirmButton;
    private final Button cancelButton;
    private final ImageView closeButton;
    private String title;
    private String message;
    private String confirmText;
    private View.OnClickListener confirmListener;
    private View.OnClickListener cancelListener;

    public AuthErrorDialog(Context context) {
        super(context);
        setContentView(R.layout.lorbetor_layout_dialog_auth_error);
        width = dp2px(300);
        height = ViewGroup.LayoutParams.WRAP_CONTENT;
        titleView = findViewById(R.id.auth_error_title);
        messageView = findViewById(R.id.auth_error_message);
        confirmButton = findViewById(R.id.auth_error_confirm);
        cancelButton = findViewById(R.id.auth_error_cancel);
        closeButton = findViewById(R.id.auth_error_close);
        closeButton.setOnClickListener(v -> dismiss());
        confirmButton.setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.onClick(v);
            } else {
                dismiss();
            }
        });
        cancelButton.setOnClickListener(v -> {
            if (cancelListener != null) {
                cancelListener.onClick(v);
            }
        });
    }

    public void setTitle(String title) {
        this.title = title;
        setupViews();
    }

    public void setMessage(String message) {
        this.message = message;
        setupViews();
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        setupViews();
    }

    public void setOnConfirmClickListener(View.OnClickListener listener) {
        this.confirmListener = listener;
    }

    /**
     * Shows the cancel button, which then runs listener.
     */
    public void setNegativeAction(View.OnClickListener listener) {
        this.cancelListener = listener;
        cancelButton.setVisibility(listener == null ? View.GONE : View.VISIBLE);
    }

    public void hideCloseButton() {
        closeButton.setVisibility(View.GONE);
    }

    /**
     * Puts the title, message and confirm text set so far into the views. The setters call it, so
     * calling it again changes nothing.
     */
    public void setupViews() {
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        titleView.setText(title);
        messageView.setText(message);
        if (!TextUtils.isEmpty(confirmText)) {
            confirmButton.setText(confirmText);
        }
    }
}
