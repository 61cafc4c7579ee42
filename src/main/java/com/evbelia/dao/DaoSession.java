/*
 * greenDAO session holding one DAO for each of the five entity types: Contacts, ContactsInfo,
 * BeidouMsg, HLConversation and HLMsg. The constructor copies each DAO's shared config, gives the
 * copy an identity scope of the requested type, builds the DAO on it and registers it under its
 * entity class. Generic session calls then find the right DAO, and clear empties every scope.
 */
package com.evbelia.dao;

import com.rendavio.nmbd.bean.Contacts;
import com.rendavio.nmbd.bean.ContactsInfo;
import com.rendavio.nmbd.dradebex.bean.BeidouMsg;
import com.rendavio.nmbd.dradebex.bean.HLConversation;
import com.rendavio.nmbd.dradebex.bean.HLMsg;
import com.rendavio.nmbd.dao.BeidouMsgDao;
import com.rendavio.nmbd.dao.ContactsDao;
import com.rendavio.nmbd.dao.ContactsInfoDao;
import com.rendavio.nmbd.dao.HLConversationDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Master of DAO: knows all DAOs.
*/
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig contactsDaoConfig;
    private final DaoConfig contactsInfoDaoConfig;
    private final DaoConfig beidouMsgDaoConfig;
    private final DaoConfig hLConversationDaoConfig;
    private final DaoConfig hLMsgDaoConfig;

    private final ContactsDao contactsDao;
    private final ContactsInfoDao contactsInfoDao;
    private final BeidouMsgDao beidouMsgDao;
    private final HLConversationDao hLConversationDao;
    private final HLMsgDao hLMsgDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must hold an entry for every DAO class here, or get returns null and clone
        // fails. Cloning keeps this session's identity scope apart from the shared template and
        // from other sessions.
        contactsDaoConfig = daoConfigMap.get(ContactsDao.class).clone();
        contactsDaoConfig.initIdentityScope(type);

        contactsInfoDaoConfig = daoConfigMap.get(ContactsInfoDao.class).clone();
        contactsInfoDaoConfig.initIdentityScope(type);

        beidouMsgDaoConfig = daoConfigMap.get(BeidouMsgDao.class).clone();
        beidouMsgDaoConfig.initIdentityScope(type);

        hLConversationDaoConfig = daoConfigMap.get(HLConversationDao.class).clone();
        hLConversationDaoConfig.initIdentityScope(type);

        hLMsgDaoConfig = daoConfigMap.get(HLMsgDao.class).clone();
        hLMsgDaoConfig.initIdentityScope(type);

        // Each DAO gets its session-specific config and this session, so entities it loads can
        // reach the session.
        contactsDao = new ContactsDao(contactsDaoConfig, this);
        contactsInfoDao = new ContactsInfoDao(contactsInfoDaoConfig, this);
        beidouMsgDao = new BeidouMsgDao(beidouMsgDaoConfig, this);
        hLConversationDao = new HLConversationDao(hLConversationDaoConfig, this);
        hLMsgDao = new HLMsgDao(hLMsgDaoConfig, this);

        // Registering by entity class lets the inherited insert, update, delete and load calls
        // pick the matching DAO from an entity's type.
        registerDao(Contacts.class, contactsDao);
        registerDao(ContactsInfo.class, contactsInfoDao);
        registerDao(BeidouMsg.class, beidouMsgDao);
        registerDao(HLConversation.class, hLConversationDao);
        registerDao(HLMsg.class, hLMsgDao);
    }
    
    /**
     * Drops only cached entity instances, not database rows; later loads read fresh objects from
     * the database.
     */
    public void clear() {
        contactsDaoConfig.clearIdentityScope();
        contactsInfoDaoConfig.clearIdentityScope();
        beidouMsgDaoConfig.clearIdentityScope();
        hLConversationDaoConfig.clearIdentityScope();
        hLMsgDaoConfig.clearIdentityScope();
    }

    public ContactsDao getContactsDao() {
        return contactsDao;
    }

    public ContactsInfoDao getContactsInfoDao() {
        return contactsInfoDao;
    }

    public BeidouMsgDao getBeidouMsgDao() {
        return beidouMsgDao;
    }

    public HLConversationDao getHLConversationDao() {
        return hLConversationDao;
    }

    public HLMsgDao getHLMsgDao() {
        return hLMsgDao;
    }

}
