package g.a.j.q0.database;

import android.database.sqlite.SQLiteDatabase;

import g.a.j.q0.entity.ChannelListRecord;

import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.tvguide.greendao.dao.ChannelDao;
import de.greenrobot.tvguide.greendao.dao.EnityHashDao;
import de.greenrobot.tvguide.greendao.dao.MyBroadcastDao;
import de.greenrobot.tvguide.model.Channel;
import de.greenrobot.tvguide.model.MyBroadcast;

import java.util.Map;

public class DaoSession extends g.a.e.b {
    public final g.a.e.e.a channelDaoConfig;
    public final g.a.e.e.a hashDaoConfig;
    public final g.a.e.e.a broadcastDaoConfig;
    public final ChannelDao channelDao;
    public final EnityHashDao hashDao;
    public final MyBroadcastDao broadcastDao;

    public DaoSession(SQLiteDatabase database, IdentityScopeType identityScopeType, Map<Class<? extends g.a.e.a<?, ?>>, g.a.e.e.a> map) {
        super(database);
        // Each DAO gets its own config, copied from the map entry for that DAO class and given the
        // session's identity scope type.
        this.channelDaoConfig = new g.a.e.e.a(map.get(ChannelDao.class));
        this.channelDaoConfig.a(identityScopeType);
        this.hashDaoConfig = new g.a.e.e.a(map.get(EnityHashDao.class));
        this.hashDaoConfig.a(identityScopeType);
        this.broadcastDaoConfig = new g.a.e.e.a(map.get(MyBroadcastDao.class));
        this.broadcastDaoConfig.a(identityScopeType);
        this.channelDao = new ChannelDao(this.channelDaoConfig, this);
        this.hashDao = new EnityHashDao(this.hashDaoConfig, this);
        this.broadcastDao = new MyBroadcastDao(this.broadcastDaoConfig, this);
        // Entity classes are registered against their DAOs in the inherited map; ChannelListRecord
        // is served by EnityHashDao, not by a DAO named after it.
        a.put(Channel.class, this.channelDao);
        a.put(ChannelListRecord.class, this.hashDao);
        a.put(MyBroadcast.class, this.broadcastDao);
    }
}
