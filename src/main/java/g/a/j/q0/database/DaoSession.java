/*
 * Builds a greenDAO session over an SQLiteDatabase for three DAOs: channels, hashes and
 * MyBroadcast. Each DAO gets its own copy of the DaoConfig taken from the given map, with the
 * identity scope set up from identityScopeType. The DAOs are then created on those copies and
 * registered for their entity classes.
 */
package g.a.j.q0.database;

import android.database.sqlite.SQLiteDatabase;

import g.a.j.q0.entity.ChannelListRecord;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;
import de.greenrobot.tvguide.greendao.dao.ChannelDao;
import de.greenrobot.tvguide.greendao.dao.EnityHashDao;
import de.greenrobot.tvguide.greendao.dao.MyBroadcastDao;
import de.greenrobot.tvguide.model.Channel;
import de.greenrobot.tvguide.model.MyBroadcast;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {
    public final DaoConfig channelDaoConfig;
    public final DaoConfig hashDaoConfig;
    public final DaoConfig broadcastDaoConfig;
    public final ChannelDao channelDao;
    public final EnityHashDao hashDao;
    public final MyBroadcastDao broadcastDao;

    public DaoSession(SQLiteDatabase database, IdentityScopeType identityScopeType, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> map) {
        super(database);
        // The config is copied, not shared, so this session's identity scope is kept apart from
        // those of other sessions built from the same map.
        this.channelDaoConfig = new DaoConfig(map.get(ChannelDao.class));
        this.channelDaoConfig.initIdentityScope(identityScopeType);
        this.hashDaoConfig = new DaoConfig(map.get(EnityHashDao.class));
        this.hashDaoConfig.initIdentityScope(identityScopeType);
        this.broadcastDaoConfig = new DaoConfig(map.get(MyBroadcastDao.class));
        this.broadcastDaoConfig.initIdentityScope(identityScopeType);
        // The configs already have their identity scopes set up when the DAOs are built from them
        // here.
        this.channelDao = new ChannelDao(this.channelDaoConfig, this);
        this.hashDao = new EnityHashDao(this.hashDaoConfig, this);
        this.broadcastDao = new MyBroadcastDao(this.broadcastDaoConfig, this);
        // Entity classes are registered against their DAOs in the session; ChannelListRecord
        // is served by EnityHashDao, not by a DAO named after it.
        registerDao(Channel.class, this.channelDao);
        registerDao(ChannelListRecord.class, this.hashDao);
        registerDao(MyBroadcast.class, this.broadcastDao);
    }
}
