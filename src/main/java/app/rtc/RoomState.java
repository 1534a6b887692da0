/*
 * Mutable per-room state shared across the room code: identity and role, owner, flags, text fields
 * and lazily created collections. RoomEventHub writes uid when a channel join succeeds. reset()
 * returns most fields to their defaults when a room is cleared, and leaves the others untouched.
 */
package app.rtc;

import com.syravel.chat.model.bean.RoomUser;
import com.syravel.chat.model.ui.live.SeatUIModel;

import app.common.AppLogger;

import io.agora.rtc.Constants;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RoomState {
    public int uid = 0;
    public int role = Constants.CLIENT_ROLE_AUDIENCE;
    /**
     * -1 means no owner is known; both ownership checks treat it as "nobody owns the room".
     */
    public int ownerUid = -1;
    public int seatCount;
    public int status = 0;
    public String channelName = "";
    public boolean micMuted = false;
    public boolean screenOn = false;

    public String ownerName="";
    public boolean loaded = false;

    /**
     * The three lazy collections start as null. Their getters create an empty one on first call,
     * so after reset() nulls them the next getter call returns a new empty instance, never null.
     */
    private Set<Integer> seatUids = null;
    private Set<Integer> handUpUids = null;
    public String announcement = "";
    public List<Object> messages = null;
    public List<SeatUIModel> seats = null;
    private HashMap<String, RoomUser> users = null;

    public boolean locked = false;
    public boolean joined = false;
    public boolean sharing = false;
    public boolean mutedAll = false;
    public boolean autoSubscribe = true;
    public String topic = "";
    public String token = "";

    public HashMap<String, RoomUser> getUsers() {
        if (users == null) {
            users = new HashMap<>();
        }
        return users;
    }

    public Set<Integer> getHandUpUids() {
        if (handUpUids == null) {
            handUpUids = new HashSet<>();
        }
        return handUpUids;
    }

    public Set<Integer> getSeatUids() {
        if (seatUids == null) {
            seatUids = new HashSet<>();
        }
        return seatUids;
    }


    public boolean isAudience() {
        return role == Constants.CLIENT_ROLE_AUDIENCE;
    }

    public boolean isOwner() {
        AppLogger.error("isOwner<uid>:"+uid+" <ownerUID>:"+ownerUid);
        // The -1 guard stops a match when both sides are unset: with ownerUid -1 and uid -1 this
        // returns false, while ownerUid 42 and uid 42 returns true.
        return ownerUid != -1 && uid == ownerUid;
    }

    /**
     * Same test as isOwner but for any uid; without the guard, isOwnerUid(-1) would return true
     * while no owner is set.
     */
    public boolean isOwnerUid(int id) {
        AppLogger.error("isOwner<uid>:"+id+" <ownerUID>:"+ownerUid);
        return ownerUid != -1 && id == ownerUid;
    }


    /**
     * Leaves uid, seatCount, sharing, mutedAll, autoSubscribe and token as they were; every other
     * field goes back to its declared default.
     */
    public void reset() {
        AppLogger.error("清除房间缓存数据 clear");

         messages = null;
         seats = null;
         users = null;
         seatUids = null;
         handUpUids = null;

         role = Constants.CLIENT_ROLE_AUDIENCE;
         ownerUid = -1;
         status = 0;
         micMuted = false;
         screenOn = false;
         locked = false;
         joined = false;
         loaded =false;
         topic = "";
         ownerName = "";
         announcement = "";
         channelName = "";

    }
}
