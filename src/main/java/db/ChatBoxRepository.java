package db;

import com.lorbetor.app.LorbetorApplication;
import com.lorbetor.app.data.ChatBox;
import com.lorbetor.app.data.Snap;
import com.lorbetor.app.data.User;
import com.lorbetor.app.greendao.ChatBoxDao;
import com.lorbetor.app.greendao.DaoMaster;
import com.lorbetor.app.greendao.DaoSession;
import com.lorbetor.app.greendao.SnapDao;

import java.util.Arrays;
import java.util.List;

/**
 * Local store of the logged-in user's chat boxes, their snaps and the users they name. Like the
 * user prefs, it is kept per account: each uid has its own database file, opened on first use and
 * opened again when another account is logged in.
 */
public class ChatBoxRepository {

    public static final ChatBoxRepository instance = new ChatBoxRepository();

    private DaoMaster.DevOpenHelper helper;
    private DaoSession daoSession;
    private long openedUid;

    private ChatBoxRepository() {
    }

    public static ChatBoxRepository getInstance() {
        return instance;
    }

    public synchronized DaoSession getDaoSession() {
        long uid = LorbetorApplication.getInstance().getUid();
        if (daoSession == null || uid != openedUid) {
            if (helper != null) {
                helper.close();
            }
            helper = new DaoMaster.DevOpenHelper(LorbetorApplication.getInstance(), "lorbetor_im_" + uid + ".db");
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
            openedUid = uid;
        }
        return daoSession;
    }

    /**
     * Null when no box is stored under this id.
     */
    public ChatBox getChatBox(long chatBoxId) {
        return getDaoSession().getChatBoxDao().load(chatBoxId);
    }

    /**
     * Moves the box's update time, which orders the dialogue list, to the time of its newest snap.
     */
    public void updateLastSnapTime(long chatBoxId, long time) {
        ChatBoxDao dao = getDaoSession().getChatBoxDao();
        ChatBox box = dao.load(chatBoxId);
        if (box != null) {
            box.setUpdate_time(time);
            dao.update(box);
        }
    }

    public void setUnreadCount(long chatBoxId, int count) {
        ChatBoxDao dao = getDaoSession().getChatBoxDao();
        ChatBox box = dao.load(chatBoxId);
        if (box != null) {
            box.setUnread_count(count);
            dao.update(box);
        }
    }

    public void deleteDraft(long chatBoxId) {
        SnapDao dao = getDaoSession().getSnapDao();
        dao.deleteInTx(dao.queryBuilder()
                .where(SnapDao.Properties.Chatbox_id.eq(chatBoxId), SnapDao.Properties.Is_draft.eq(1))
                .list());
    }

    /**
     * Removes the boxes together with every snap they hold.
     */
    public void deleteChatBoxes(List<ChatBox> boxes) {
        DaoSession session = getDaoSession();
        session.runInTx(() -> {
            SnapDao snapDao = session.getSnapDao();
            for (ChatBox box : boxes) {
                snapDao.deleteInTx(snapDao.queryBuilder()
                        .where(SnapDao.Properties.Chatbox_id.eq(box.getId()))
                        .list());
            }
            session.getChatBoxDao().deleteInTx(boxes);
        });
    }

    /**
     * The one-to-one conversation with uid. Both sides and the server derive its id from the two
     * uids; a box not synced yet is stored here, with the user's row so it can be shown at once.
     */
    public ChatBox getOrCreateSingleChatBox(long uid) {
        long me = LorbetorApplication.getInstance().getUid();
        long id = (Math.min(me, uid) << 32) | Math.max(me, uid);
        ChatBox box = getChatBox(id);
        if (box == null) {
            box = new ChatBox();
            box.setId(id);
            box.setUser_ids(Arrays.asList(me, uid));
            box.setUpdate_time(System.currentTimeMillis());
            getDaoSession().getChatBoxDao().insertOrReplace(box);
        }
        if (getDaoSession().getUserDao().load(uid) == null) {
            User user = new User();
            user.setUid(uid);
            updateUser(user);
        }
        return box;
    }

    /**
     * Stores the newest copy of a user, which the boxes naming that uid then read.
     */
    public void updateUser(User user) {
        getDaoSession().getUserDao().insertOrReplace(user);
    }

    public void markVoiceRead(long snapId) {
        SnapDao dao = getDaoSession().getSnapDao();
        Snap snap = dao.load(snapId);
        if (snap != null && snap.getUnread() != 0) {
            snap.setUnread(0);
            dao.update(snap);
        }
    }
}
