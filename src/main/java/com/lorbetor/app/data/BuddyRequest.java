/*
 * A greenDAO entity for a buddy request: the sender's id, a message, a snap flag, a chatbox id, an
 * update time and an unread count. The sending User is loaded lazily through the DaoSession and
 * cached against from_user_id. The entity must be attached by __setDaoSession before getFrom_user,
 * delete, refresh or update, and each of these throws DaoException when it is detached.
 */
package com.lorbetor.app.data;

import com.lorbetor.app.greendao.BuddyRequestDao;
import com.lorbetor.app.greendao.UserDao;

import com.lorbetor.app.greendao.DaoSession;

import org.greenrobot.greendao.DaoException;

public class BuddyRequest extends DBDataModel{
    private long id;
    private long from_user_id;
    private String msg;
    private boolean has_snap;

    /**
     * The cached sender, valid only while from_user__resolvedKey equals from_user_id.
     */
    private User from_user;
    private long chatbox_id;
    private long update_time;
    private int unread;

    public long getId() {
        return id;
    }

    public long getChatbox_id() {
        return chatbox_id;
    }

    public String getMsg() {
        return msg;
    }

    public boolean getHas_snap() {
        return has_snap;
    }

    public int getUnread() {
        return unread;
    }

    public long getFrom_user_id() {
        return from_user_id;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public void setChatbox_id(long chatbox_id) {
        this.chatbox_id = chatbox_id;
    }

    public void setFrom_user_id(long from_user_id) {
        this.from_user_id = from_user_id;
    }

    public void setHas_snap(boolean has_snap) {
        this.has_snap = has_snap;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setUnread(int unread) {
        this.unread = unread;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }


    /**
     * The id that from_user was last loaded or set for; it is null until the first resolution.
     */
    private transient Long from_user__resolvedKey;

    /** To-one relationship, resolved on first access. */
    public User getFrom_user() {
        long __key = this.from_user_id;
        // A changed id fails this check and forces a reload. For example, after setFrom_user_id(7)
        // while 5 is cached, user 7 is loaded; load gives null if that row is absent.
        if (from_user__resolvedKey == null || !from_user__resolvedKey.equals(__key)) {
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            UserDao targetDao = daoSession.getUserDao();
            User from_userNew = targetDao.load(__key);
            // The query runs outside the lock, and then both cache fields are written together
            // under the object's lock, the same lock that setFrom_user takes.
            synchronized (this) {
                from_user = from_userNew;
                from_user__resolvedKey = __key;
            }
        }
        return from_user;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setFrom_user(User from_user) {
        if (from_user == null) {
            throw new DaoException(
                    "To-one property 'from_user_id' has not-null constraint; cannot set to-one to null");
        }
        synchronized (this) {
            this.from_user = from_user;
            // The foreign key follows the user's uid and the cache is marked as resolved, so a
            // later getFrom_user returns this user without a query.
            from_user_id = from_user.getUid();
            from_user__resolvedKey = from_user_id;
        }
    }

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient BuddyRequestDao myDao;

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null detaches the entity, after which delete, refresh and update throw.
        myDao = daoSession != null ? daoSession.getBuddyRequestDao() : null;
    }

    /** called by internal mechanisms, do not call yourself. */
    public BuddyRequest(long id, long from_user_id, String msg, boolean has_snap,
            long chatbox_id, long update_time, int unread) {
        this.id = id;
        this.from_user_id = from_user_id;
        this.msg = msg;
        this.has_snap = has_snap;
        this.chatbox_id = chatbox_id;
        this.update_time = update_time;
        this.unread = unread;
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#delete(Object)}.
     * Entity must attached to an entity context.
     */
    public void delete() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#refresh(Object)}.
     * Entity must attached to an entity context.
     */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /**
     * Convenient call for {@link org.greenrobot.greendao.AbstractDao#update(Object)}.
     * Entity must attached to an entity context.
     */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    public BuddyRequest() {
    }
}
