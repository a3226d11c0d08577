/*
 * Runs a pull sync for each record type. A SyncNotify newer than the key saved in AppPrefs starts
 * a request through SocketSession.beginSync. The SyncRsp is stored in the local database, its key
 * is saved and confirmed, and the sync is closed with endSync, which may start it again. Notifies
 * are acked and their syncs requested on the UI thread, and a follow-up sync is sent there too.
 * Snaps and chat boxes are applied by add, update or delete, and snap clears by deleting a chat
 * box's messages.
 */
package com.lorbetor.app.socket;

import com.auvchat.proto.base.AuvMessage;
import com.auvchat.proto.im.AuvSync;
import com.auvchat.proto.im.ImMessage;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorbetor.app.LorbetorApplication;
import com.lorbetor.app.base.AppExecutor;
import com.lorbetor.app.base.AppPrefs;
import com.lorbetor.app.data.ChatBox;
import com.lorbetor.app.data.Snap;
import com.lorbetor.app.data.User;
import com.lorbetor.app.greendao.DaoSession;
import com.lorbetor.app.greendao.SnapDao;
import com.lorbetor.app.socket.model.ChatBoxSyncDone;
import com.lorbetor.app.socket.model.SnapClearSyncDone;
import com.lorbetor.app.socket.model.SnapSyncDone;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import db.ChatBoxRepository;
import proto.ProtoUtils;
import util.JsonUtils;

/**
 * IM pushes (category 1). The server announces the newest key of a record type with a
 * SyncNotify; this asks for the records after the key stored for the account, stores them,
 * confirms the new key and posts SnapSyncDone, ChatBoxSyncDone or SnapClearSyncDone.
 */
public class SyncManager {

    private static final SyncManager INSTANCE = new SyncManager();

    public static SyncManager getInstance() {
        return INSTANCE;
    }

    /**
     * Only SYNC_NOTIFY and SYNC_RSP are handled; other IM message types fall through to default
     * and are ignored.
     */
    public void handleMessage(AuvMessage.Message message) {
        switch (message.getMessageType()) {
            case ImMessage.Message.Type.SYNC_NOTIFY_VALUE:
                AuvSync.SyncNotify notify = ProtoUtils.parseFrom(AuvSync.SyncNotify.class, message.getMessageObject());
                // A notify that can't be parsed is dropped without an ack.
                if (notify == null) {
                    return;
                }
                // Sent from the main thread, after the auth reply read before this notify has
                // marked the connection authenticated there.
                AppExecutor.runOnUiThread(() -> {
                    SocketRequests.sendAck(0, message.getMessageCate(), message.getMessageType(), message.getSeqno());
                    // With a saved key of 120, a notify of 150 asks for records after 120; a
                    // notify of 120 or lower gets only the ack.
                    if (notify.getLastKey() > getLastKey(notify.getType())) {
                        requestSync(notify.getType());
                    }
                });
                break;
            case ImMessage.Message.Type.SYNC_RSP_VALUE:
                AuvSync.SyncRsp rsp = ProtoUtils.parseFrom(AuvSync.SyncRsp.class, message.getMessageObject());
                if (rsp == null) {
                    return;
                }
                // On a non-zero code nothing is stored and the saved key stays, so the next notify
                // asks from the same place.
                if (rsp.getCode() == 0) {
                    store(rsp);
                    // The key is saved only after store returns, then confirmed to the server; if
                    // storing throws, neither happens.
                    AppPrefs.saveLongValue(keyName(rsp.getType()), rsp.getLastKey());
                    SocketRequests.sendSyncKeyConfirm(rsp.getType(), rsp.getLastKey());
                }
                // Runs for every parsed reply, failed or not, so the type is freed for the next
                // request; a notify that came in meanwhile makes it sync once more, from the key
                // just saved.
                if (SocketSession.endSync(rsp.getType())) {
                    AppExecutor.runOnUiThread(() -> requestSync(rsp.getType()));
                }
                break;
            default:
                break;
        }
    }

    private void requestSync(AuvSync.SyncType type) {
        if (SocketSession.beginSync(type)) {
            // When beginSync refuses, the running sync's endSync will call this again.
            SocketRequests.sendSync(type, getLastKey(type));
        }
    }

    private long getLastKey(AuvSync.SyncType type) {
        // A type never synced reads 0 and asks from the start.
        return AppPrefs.getLongValue(keyName(type), 0);
    }

    private static String keyName(AuvSync.SyncType type) {
        // Type number 3 gives lorbetor_sync_key_3.
        return "lorbetor_sync_key_" + type.getNumber();
    }

    private void store(AuvSync.SyncRsp rsp) {
        // All three record types write through the repository's DaoSession.
        DaoSession session = ChatBoxRepository.getInstance().getDaoSession();
        switch (rsp.getType()) {
            case SNAP:
                storeSnaps(session, rsp.getRecordsList());
                break;
            case CHAT_BOX:
                storeChatBoxes(session, rsp.getRecordsList());
                break;
            case SNAP_CLEAR:
                // Each record names a chat box whose messages are gone.
                SnapDao snapDao = session.getSnapDao();
                for (AuvSync.SyncRecord record : rsp.getRecordsList()) {
                    // Every message of that chat box is deleted in one transaction per record.
                    snapDao.deleteInTx(snapDao.queryBuilder()
                            .where(SnapDao.Properties.Chatbox_id.eq(record.getId()))
                            .list());
                }
                LorbetorApplication.getEventBus().post(new SnapClearSyncDone());
                break;
            default:
                break;
        }
    }

    private void storeSnaps(DaoSession session, List<AuvSync.SyncRecord> records) {
        List<Snap> addList = new ArrayList<>();
        List<Snap> updateList = new ArrayList<>();
        List<Snap> deleteList = new ArrayList<>();
        long me = LorbetorApplication.getInstance().getUid();
        for (AuvSync.SyncRecord record : records) {
            if (record.getAction() == AuvSync.SyncRecord.Action.DELETE) {
                // A delete for an id not in the database is skipped and not reported.
                Snap snap = session.getSnapDao().load(record.getId());
                if (snap != null) {
                    session.getSnapDao().delete(snap);
                    deleteList.add(snap);
                }
                continue;
            }
            Snap snap = JsonUtils.fromJson(record.getData(), Snap.class);
            // Any action other than ADD or DELETE counts as an update.
            if (record.getAction() == AuvSync.SyncRecord.Action.ADD) {
                // A voice message from someone else stays unread until it is played.
                if (snap.getType() == 5 && snap.getOwnerId() != me) {
                    snap.setUnread(1);
                }
                addList.add(snap);
            } else {
                updateList.add(snap);
            }
            // Adds and updates are both written by saveSnap.
            ImDbHelper.saveSnap(snap);
        }
        // Posted after every snap sync, even when all three lists are empty.
        LorbetorApplication.getEventBus().post(new SnapSyncDone(addList, updateList, deleteList));
    }

    /**
     * A chat box record also lists its members' profiles under "users"; they are stored for the
     * box to read.
     */
    private void storeChatBoxes(DaoSession session, List<AuvSync.SyncRecord> records) {
        List<ChatBox> addList = new ArrayList<>();
        List<ChatBox> updateList = new ArrayList<>();
        List<ChatBox> deleteList = new ArrayList<>();
        for (AuvSync.SyncRecord record : records) {
            if (record.getAction() == AuvSync.SyncRecord.Action.DELETE) {
                ChatBox box = session.getChatBoxDao().load(record.getId());
                if (box != null) {
                    // Deleted through the repository rather than the DAO directly.
                    ChatBoxRepository.getInstance().deleteChatBoxes(Collections.singletonList(box));
                    deleteList.add(box);
                }
                continue;
            }
            JsonObject json = JsonParser.parseString(record.getData()).getAsJsonObject();
            // The profiles are written before the box itself.
            if (json.has("users")) {
                for (JsonElement user : json.getAsJsonArray("users")) {
                    ChatBoxRepository.getInstance().updateUser(JsonUtils.fromJson(user, User.class));
                }
            }
            ChatBox box = JsonUtils.fromJson(json, ChatBox.class);
            // insertOrReplace serves adds and updates alike.
            session.getChatBoxDao().insertOrReplace(box);
            (record.getAction() == AuvSync.SyncRecord.Action.ADD ? addList : updateList).add(box);
        }
        // Posted after every chat box sync, even when all three lists are empty.
        LorbetorApplication.getEventBus().post(new ChatBoxSyncDone(addList, updateList, deleteList));
    }
}
