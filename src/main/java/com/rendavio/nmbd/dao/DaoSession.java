/*
 * Builds and hands out the greenDAO DAOs for five entity types over one database connection. The
 * constructor copies each entity's DaoConfig from the map and gives the copy its own identity
 * scope of the requested type. It then creates the DAO on that copy and registers it under its
 * entity class, so AbstractDaoSession's generic entity methods can find it, and clear empties
 * those scopes. Adding an entity means repeating each of these steps and adding a getter.
 */
package com.rendavio.nmbd.dao;

import com.rendavio.nmbd.bean.Contacts;
import com.rendavio.nmbd.bean.ContactsInfo;
import com.rendavio.nmbd.dradebex.bean.BeidouMsg;
import com.rendavio.nmbd.dradebex.bean.HLConversation;
import com.rendavio.nmbd.dradebex.bean.HLMsg;
import com.evbelia.dao.HLMsgDao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds the DAOs of all entities for one session.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig contactsDaoConfig;
    private final DaoConfig contactsInfoDaoConfig;
    private final DaoConfig beidouMsgDaoConfig;
    private final DaoConfig hLConversationDaoConfig;
    private final DaoConfig hLMsgDaoConfig;

    private final ContactsDao         contactsDao;
    private final ContactsInfoDao     contactsInfoDao;
    private final BeidouMsgDao        beidouMsgDao;
    private final HLConversationDao   hLConversationDao;
    /**
     * HLMsgDao is imported from another package, unlike the other four DAOs, which are in this
     * one.
     */
    private final HLMsgDao            hLMsgDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig>daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity cache apart from those of other sessions built
        // from the same map; each config must be set up before the DAOs below, which take it.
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

        contactsDao = new ContactsDao(contactsDaoConfig, this);
        contactsInfoDao = new ContactsInfoDao(contactsInfoDaoConfig, this);
        beidouMsgDao = new BeidouMsgDao(beidouMsgDaoConfig, this);
        hLConversationDao = new HLConversationDao(hLConversationDaoConfig, this);
        hLMsgDao = new HLMsgDao(hLMsgDaoConfig, this);

        // registerDao maps an entity class to its DAO, so calls such as insert(entity) or
        // load(Class, key) on the session reach the right one.
        registerDao(Contacts.class, contactsDao);
        registerDao(ContactsInfo.class, contactsInfoDao);
        registerDao(BeidouMsg.class, beidouMsgDao);
        registerDao(HLConversation.class, hLConversationDao);
        registerDao(HLMsg.class, hLMsgDao);
    }

    public void clear() {
        // Emptying the caches makes later loads read rows from the database again instead of
        // returning objects this session already holds.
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
