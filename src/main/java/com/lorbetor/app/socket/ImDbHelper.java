package com.lorbetor.app.socket;

import com.lorbetor.app.data.Snap;
import com.lorbetor.app.greendao.DaoSession;
import com.lorbetor.app.greendao.SnapDao;

import db.ChatBoxRepository;

/**
 * Writes IM data to the local database.
 */
public class ImDbHelper {

    /**
     * Stores the snap under its id. A snap without an id yet is stored under its local_id; once
     * the server has given it another id, the row kept under the local id is replaced by this one.
     */
    public static void saveSnap(Snap snap) {
        DaoSession session = ChatBoxRepository.getInstance().getDaoSession();
        SnapDao dao = session.getSnapDao();
        if (snap.getId() == 0L) {
            snap.setId(snap.getLocal_id());
        }
        session.runInTx(() -> {
            if (snap.getLocal_id() > 0 && snap.getLocal_id() != snap.getId()) {
                dao.deleteByKey(snap.getLocal_id());
            }
            dao.insertOrReplace(snap);
        });
    }
}
