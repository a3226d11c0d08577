/*
 * Wraps one AuvMessage.Message and parses its message object on demand into protobuf types through
 * ProtoUtils. getCommonRsp and getRsp return null when no message is held and parse again on every
 * call. The two show methods treat a CommonRsp code of 0 as success and show toasts, in most
 * branches only when running on the main looper thread.
 */
package com.lorbetor.app.socket.rsp;

import android.os.Looper;
import android.text.TextUtils;

import com.auvchat.proto.base.AuvCommon;
import com.auvchat.proto.base.AuvMessage;
import com.lorbetor.app.R;
import com.google.protobuf.Message;

import proto.ProtoUtils;

import util.ToastUtils;

public class SocketRsp {

    protected AuvMessage.Message message;

    public SocketRsp(AuvMessage.Message message) {
        this.message = message;
    }

    public AuvCommon.CommonRsp getCommonRsp() {
        if (message != null) {
            return ProtoUtils.parseFrom(AuvCommon.CommonRsp.class, message.getMessageObject());
        }
        return null;
    }

    public <T extends Message> T getRsp(Class<T> clazz) {
        if (message != null) {
            return ProtoUtils.parseFrom(clazz, message.getMessageObject());
        }
        return null;
    }

    /**
     * 如果有错误需要显示弹窗的话，可以调用showCommonRspFailMsg
     */
    public boolean showCommonRspFailMsg() {
        // Returns true on failure, meaning a missing CommonRsp or a nonzero code, and false only
        // for code 0.
        AuvCommon.CommonRsp r = getCommonRsp();
        if (r == null) {
            if (Looper.getMainLooper() == Looper.myLooper()) {
                ToastUtils.show(R.string.lorbetor_string_opt_fail);
            }
            return true;
        }
        // The server message is toasted only when it is non-empty and the call is on the main
        // thread; for example, code 3 with an empty msg returns true without any toast.
        if (r.getCode() != 0) {
            if (!TextUtils.isEmpty(r.getMsg()) && Looper.getMainLooper() == Looper.myLooper()) {
                ToastUtils.show(r.getMsg());
            }
            return true;
        }
        return false;
    }

    /**
     * 如果需须要显示弹窗的话，可调用showCommonRspMsg()
     */
    public boolean showCommonRspMsg() {
        // Returns true only for code 0. A null CommonRsp toasts from any thread here and returns
        // false, the reverse of the boolean showCommonRspFailMsg returns for that case.
        AuvCommon.CommonRsp r = getCommonRsp();
        if (r == null) {
            ToastUtils.show(R.string.lorbetor_string_opt_fail);
            return false;
        }

        if (Looper.getMainLooper() == Looper.myLooper()) {
            // A non-empty server msg takes priority over the generic success or failure text,
            // whatever the code.
            if (!TextUtils.isEmpty(r.getMsg())) {
                ToastUtils.show(r.getMsg());
            } else if (r.getCode() != 0) {
                ToastUtils.show(R.string.lorbetor_string_opt_fail);
            } else {
                ToastUtils.show(R.string.lorbetor_string_opt_success);
            }

        }

        return r.getCode() == 0;
    }

    public AuvMessage.Message getMessage() {
        return message;
    }

}
