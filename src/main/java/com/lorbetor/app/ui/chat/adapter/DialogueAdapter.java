package com.lorbetor.app.ui.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lorbetor.app.LorbetorApplication;
import com.lorbetor.app.R;
import com.lorbetor.app.base.AppExecutor;
import com.lorbetor.app.data.ChatBox;
import com.lorbetor.app.data.ChatJsonMessage;
import com.lorbetor.app.data.OnlineStatus;
import com.lorbetor.app.data.Snap;
import com.lorbetor.app.data.User;
import com.lorbetor.app.databinding.LorbetorLayoutListItemDialogueBinding;
import com.lorbetor.base.rcv.AvcRecylerAdapter;
import com.lorbetor.base.rcv.AvcViewHolder;

import java.util.ArrayList;
import java.util.List;

import image.ImageLoader;
import util.JsonUtils;
import util.ToastUtils;

/**
 * The conversation list: chat boxes (type 0) with the peer, the last message, its time, the unread
 * count and the peer's online status, and the header rows DialogueFragment builds: the system
 * notice (5), help (100) and the ad award (102). Only chat rows can be long-pressed.
 */
public class DialogueAdapter extends AvcRecylerAdapter {

    public interface OnChatLongClickListener {
        void onItemLongClick(int position, ChatBox chatbox, View view);
    }

    private final Context context;
    private final List<ChatBox> chatBoxes = new ArrayList<>();
    private OnChatLongClickListener onChatLongClickListener;

    public DialogueAdapter(Context context) {
        this.context = context;
    }

    public List<ChatBox> getChatBoxes() {
        return chatBoxes;
    }

    public void refresh(List<ChatBox> list) {
        chatBoxes.clear();
        chatBoxes.addAll(list);
        notifyDataSetChanged();
    }

    public void append(List<ChatBox> list) {
        chatBoxes.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Removes the chat row with the box's id; the box may be another copy of the listed one.
     */
    public void removeChatbox(ChatBox box) {
        if (chatBoxes.removeIf(b -> b.getType() == 0 && b.getId() == box.getId())) {
            notifyDataSetChanged();
        }
    }

    public void setOnChatLongClickListener(OnChatLongClickListener listener) {
        onChatLongClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return chatBoxes.size();
    }

    @NonNull
    @Override
    public AvcViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DialogueViewHolder(LorbetorLayoutListItemDialogueBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(AvcViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.bindData(position);
    }

    /**
     * One line for the last message: the text itself, or a label for its kind.
     */
    private String lastMessageText(Snap snap) {
        switch (snap.getType()) {
            case 1:
                return ToastUtils.safeString(snap.getText_content());
            case 2:
            case 8:
            case 9:
                return context.getString(R.string.lorbetor_string_dialogue_image);
            case 0:
                return context.getString(R.string.lorbetor_string_dialogue_video);
            case 5:
                return context.getString(R.string.lorbetor_string_dialogue_voice);
            case 10:
                return context.getString(R.string.lorbetor_string_dialogue_location);
            case 6:
                ChatJsonMessage message = JsonUtils.fromJson(snap.getJson_content(), ChatJsonMessage.class);
                if (message != null && message.getCategory() == 8) {
                    return context.getString(R.string.lorbetor_string_dialogue_gift);
                } else if (message != null && message.getCategory() == 6) {
                    return context.getString(R.string.lorbetor_string_dialogue_call);
                }
                return context.getString(R.string.lorbetor_string_dialogue_message);
            default:
                return context.getString(R.string.lorbetor_string_dialogue_message);
        }
    }

    class DialogueViewHolder extends AvcViewHolder {
        private final LorbetorLayoutListItemDialogueBinding binding;

        DialogueViewHolder(LorbetorLayoutListItemDialogueBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bindData(int position) {
            ChatBox box = chatBoxes.get(position);
            setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(getAdapterPosition(), box);
                }
            });
            setOnLongClickListener(null);
            binding.dialogueOnline.setVisibility(View.GONE);
            binding.dialogueTime.setText("");
            showUnread(0);
            switch (box.getType()) {
                case 0:
                    bindChat(box);
                    break;
                case 5:
                    ImageLoader.showResource(R.drawable.lorbetor_drawable_ic_system_notify, binding.dialogueHead);
                    binding.dialogueName.setText(R.string.lorbetor_string_dialogue_system_notice);
                    binding.dialogueContent.setText(ToastUtils.safeString(box.getAdditional_info()));
                    binding.dialogueTime.setText(AppExecutor.formatChatTime(box.getUpdate_time(), context));
                    showUnread(box.getUnread_count());
                    break;
                case 100:
                    ImageLoader.showResource(R.drawable.lorbetor_drawable_custom_service_icon, binding.dialogueHead);
                    binding.dialogueName.setText(R.string.lorbetor_string_dialogue_help);
                    binding.dialogueContent.setText(R.string.lorbetor_string_dialogue_help_desc);
                    break;
                default:
                    ImageLoader.showResource(R.drawable.lorbetor_drawable_charge_coins_icon, binding.dialogueHead);
                    binding.dialogueName.setText(R.string.lorbetor_string_dialogue_award);
                    binding.dialogueContent.setText(R.string.lorbetor_string_dialogue_award_desc);
                    break;
            }
        }

        private void bindChat(ChatBox box) {
            User user = box.getSingleUser(LorbetorApplication.getApp().getUid());
            Snap last = box.getLastSnap();
            binding.dialogueContent.setText(last == null ? "" : lastMessageText(last));
            binding.dialogueTime.setText(AppExecutor.formatChatTime(last == null ? box.getUpdate_time() : last.getCreate_time(), context));
            showUnread(box.getUnread_count());
            setOnLongClickListener(v -> {
                if (onChatLongClickListener != null) {
                    onChatLongClickListener.onItemLongClick(getAdapterPosition(), box, v);
                }
                return true;
            });
            if (user == null) {
                binding.dialogueName.setText("");
                return;
            }
            ImageLoader.load(user.getAvatar_url(), binding.dialogueHead, dp2px(48f), dp2px(48f));
            binding.dialogueName.setText(ToastUtils.safeString(user.getDisplayNameOrNickName()));
            // The status the socket last reported wins over the one stored with the user.
            OnlineStatus status = LorbetorApplication.getApp().getOnlineStatus(user.getUid());
            if (status == null) {
                status = user.getOnlineStatus();
            }
            if (status != null) {
                binding.dialogueOnline.setVisibility(View.VISIBLE);
                binding.dialogueOnline.setImageResource(status.isBusy() ? R.drawable.lorbetor_drawable_adapter_busy_icon
                        : status.isOnline() ? R.drawable.lorbetor_drawable_adapter_online_icon
                        : R.drawable.lorbetor_drawable_adapter_offline_icon);
            }
        }

        private void showUnread(int count) {
            binding.dialogueUnread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
            binding.dialogueUnread.setText(count > 99 ? "99+" : String.valueOf(count));
        }
    }
}
