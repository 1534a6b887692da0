/*
 * Keeps a minimized live voice room running behind a small draggable overlay window, and reacts to
 * its RTC and RTM events while the room screen is closed. showFloatingWindow registers this
 * singleton with the room event hub and adds the overlay, and a tap on the overlay reopens the
 * room. hideFloatingWindow cancels pending timers, unregisters the listener and removes the view.
 * Event callbacks update the room state shared through LiveRtcManager: seats rebuilt from RTM
 * channel attributes, chat messages, member count and the local client role. Disconnects start
 * 40-second timers that close the room or clear seats, and closeRoom ends in leaveRoom, which
 * hides the window, leaves the channel and releases the RTC manager.
 */
package app.binding;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.syravel.chat.App;
import com.syravel.chat.R;
import com.syravel.chat.model.bean.LiveChat;
import com.syravel.chat.model.bean.LiveUser;
import com.syravel.chat.model.bean.Room;
import com.syravel.chat.model.bean.User;
import com.syravel.chat.model.conversion.LiveConversion;
import com.syravel.chat.model.ui.live.SeatUIModel;
import com.syravel.chat.module.room.LiveActivity;

import app.remote.api.RoomApi;
import app.chat.widget.WaveAnimationView;
import app.rtc.LiveRtcManager;
import app.rtc.RoomEventHub;
import app.rtc.RoomEventListener;
import app.rtc.RoomState;
import app.rtc.RtcSessionThread;
import app.rtc.RtmManager;
import app.net.paging.ApiCallback;
import app.net.paging.ApiClient;
import app.net.paging.Callback;
import app.net.paging.JsonUtils;
import app.common.AppLogger;
import app.common.AppUtils;
import app.common.ToastHelper;
import app.user.UserManager;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtm.ChannelAttributeOptions;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmChannelAttribute;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmMessage;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class LiveFloatWindowManager implements RoomEventListener {

    /**
     * Raw screen coordinates at ACTION_DOWN; the up point is compared against them to tell a tap
     * from a drag.
     */
    private float pressX = (float) 0;
    private float pressY = (float) 0;
    /**
     * Raw coordinates of the previous touch event; each move shifts the window by the distance
     * from this point, not from the press.
     */
    private float lastX = (float) 0;
    private float lastY = (float) 0;

    private boolean moved = false;

    /**
     * Rebuilt on every show and changed in place while dragging; x and y are offsets from the
     * top-left corner because gravity is LEFT|TOP.
     */
    WindowManager.LayoutParams layoutParams;
    /**
     * Built on the first show only, then reused with its touch listener on every later show.
     */
    FrameLayout floatView;

    /**
     * Tap tolerance in pixels, set on each show from 2 through AppUtils.dpToPx.
     */
    private int slop;

    /**
     * Runs the 40-second disconnect timers from onUserOffline in one shared queue, so scheduling
     * one clears any other pending timer. Handler() binds to the Looper of the thread that first
     * creates the singleton, so that thread must have one.
     */
    private final Handler delayHandler = new Handler();
    /**
     * Holds the 40-second network timeout that peer state 4 starts and that peer state 3 or hiding
     * cancels.
     */
    private final Handler timeoutHandler = new Handler();//超时

    /**
     * These accessors read LiveRtcManager or RtmManager on every call, so nothing is cached in
     * this class.
     */
    public static RtcSessionThread getLiveService() {
        return LiveRtcManager.getSession();
    }

    public static RoomState getRoomInfo() {
        return LiveRtcManager.getRoomState();
    }

    public static RoomEventHub getEventDispatcher() {
        return LiveRtcManager.getRoomInfo();
    }

    public static RtmClient getRtmClient() {
        return RtmManager.Companion.getInstance().getClient();
    }

    private WindowManager windowManager;

    /**
     * Holder idiom: the instance is built when the holder class is first initialized, which the
     * JVM does once.
     */
    public static class SingletonHolder {
        public static final LiveFloatWindowManager instance = new LiveFloatWindowManager();

        public static LiveFloatWindowManager getInstance() {
            return instance;
        }
    }

    public static LiveFloatWindowManager getInstance() {
        return SingletonHolder.getInstance();
    }

    @Override
    public void onError(int error, Object... extra) {
    }

    @Override
    public void onConnectionLost() {
    }

    @Override
    public void onCustomEvent(Object event) {
        // Any custom event triggers a full re-read of the channel attributes, which then rebuilds
        // the seats.
        fetchChannelAttributes();
    }

    @Override
    public void onSignal(Object e) {
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    private boolean showing = false;

    public void showFloatingWindow(Context context) {
        // Already showing: returns at once, so repeated calls neither register the listener twice
        // nor add a second view.
        if (showing) {
            return;
        }

        // The shared room state and the listener are set up before the window is built, so room
        // events keep arriving while the room screen is closed.
        getRoomInfo().screenOn = true;
        showing = true;

        getEventDispatcher().addListener(this);

        int mStatusBarHeight;

        try {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            layoutParams = new WindowManager.LayoutParams();
            // API 26 and later require TYPE_APPLICATION_OVERLAY, and older versions use
            // TYPE_SYSTEM_ALERT; both need the draw-over-other-apps permission.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            }
            layoutParams.format = PixelFormat.RGBA_8888;
            // Not focusable, so key input goes to the windows beneath while the overlay still
            // receives touches.
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
            mStatusBarHeight = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (mStatusBarHeight > 0) {
                mStatusBarHeight = context.getResources().getDimensionPixelSize(mStatusBarHeight);
            }

            slop = AppUtils.dpToPx(2);
            // Starting position is 10 dp from the left edge with the top at half the screen
            // height, in a fixed 75 dp square.
            layoutParams.x = AppUtils.dpToPx(10);
            layoutParams.y = getScreenHeight(context) / 2;
            layoutParams.width = AppUtils.dpToPx(75);
            layoutParams.height = AppUtils.dpToPx(75);

            // The listener reads the layoutParams field rather than a captured copy, so a reused
            // view drags with the params built on the latest show.
            if (floatView == null) {
                floatView = new FrameLayout(context);
                WaveAnimationView waveAnimationView = new WaveAnimationView(context);
                floatView.addView(waveAnimationView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                floatView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

                floatView.setOnTouchListener(new View.OnTouchListener() {

                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            // A new gesture resets both reference points, so deltas never carry
                            // over from an earlier drag.
                            case MotionEvent.ACTION_DOWN:
                                moved = false;
                                lastX = event.getRawX();
                                lastY = event.getRawY();
                                pressX = event.getRawX();
                                pressY = event.getRawY();
                                break;
                            case MotionEvent.ACTION_MOVE:
                                moved = true;
                                float x = event.getRawX();
                                float y = event.getRawY();
                                // Incremental drag: with last at (100, 500) and a move to (130,
                                // 480), the window shifts by +30 in x and -20 in y, and that move
                                // point becomes the new last.
                                layoutParams.x += (int) (x - lastX);
                                layoutParams.y += (int) (y - lastY);
                                if (floatView != null) {
                                    windowManager.updateViewLayout(floatView, layoutParams);//刷新显示
                                }
                                lastX = x;
                                lastY = y;
                                break;
                            case MotionEvent.ACTION_UP:
                                float upRawX = event.getRawX();
                                float upRawY = event.getRawY();
                                // Distances are measured from the press point, so a drag that ends
                                // near its start still counts as a tap; with slop 6, ending 4 px
                                // right and 5 px up of the press reopens the room.
                                float dX = upRawX - pressX;
                                float dY = upRawY - pressY;
                                // a tap (movement within slop) reopens the live room
                                if (Math.abs(dX) < slop && Math.abs(dY) < slop) {
                                    moved = false;
                                    LiveActivity.Companion.openRoom("/live/LiveActivity", getRoomInfo().channelName);
                                } else {
                                    moved = true;
                                }
                                break;
                        }
                        // Consuming every event is what lets the view receive the MOVE and UP
                        // events that follow DOWN.
                        return true;
                    }
                });
            }
        } catch (Exception e) {
            // Errors while building the window are only printed, and the method goes on to the add
            // step below.
            e.printStackTrace();
            showing = true;
        }
        if (showing) {
            windowManager.addView(floatView, layoutParams);
        } else {
            windowManager.updateViewLayout(floatView, layoutParams);//刷新显示
        }
    }

    public boolean isShowing() {
        return showing;
    }

    public void hideFloatingWindow() {
        // Timers and the listener are cleared first, so no pending 40-second action or room event
        // reaches this manager after hiding; showing is reset only when a view was actually
        // removed.
        if (!showing) {
            return;
        }

        delayHandler.removeCallbacksAndMessages(null);
        timeoutHandler.removeCallbacksAndMessages(null);
        getEventDispatcher().removeListener(this);

        if (windowManager != null && floatView != null) {
            windowManager.removeView(floatView);
            showing = false;
        }
    }

    public void closeRoom() {
        if (getRoomInfo() == null) {
            return;
        }
        // The leave request is fire-and-forget: both outcomes are ignored, and the local teardown
        // below runs without waiting for it.
        ApiClient.Companion companion = ApiClient.Companion;
        companion.subscribe(companion.createService(RoomApi.class).leaveRoom(getRoomInfo().channelName), new ApiCallback<Room>() {
            @Override
            public void onSuccess(@Nullable Room result) {
            }

            @Override
            public void onFailure(@NotNull Throwable error, boolean isNetworkError) {
            }
        });

        // When micMuted is set and the uid is known, the attribute keyed by uid is deleted first
        // and leaveRoom runs from its callback, whether the deletion succeeded or not.
        if (getRoomInfo().micMuted && getRoomInfo().uid != 0) {
            List<String> keys = new ArrayList<>();
            keys.add(String.valueOf(getRoomInfo().uid));
            deleteChannelAttributesWithCallback(keys, new Callback<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) {
                    leaveRoom();
                }
            });
        } else {
            leaveRoom();
        }
    }

    public void leaveRoom() {
        // Hiding first cancels pending timers and stops this manager listening before the channel
        // is left.
        hideFloatingWindow();

        //quit the room
        if (getLiveService() != null && getRoomInfo() != null && !TextUtils.isEmpty(getRoomInfo().channelName)) {
            if (getRoomInfo().isOwner()) {
                UserManager.INSTANCE.setMyRoom(getRoomInfo().channelName, "0");
            }
            getLiveService().leaveChannel(getRoomInfo().channelName);
            // release comes after leaveChannel, which still needs the session and the channel name
            // from the room state.
            LiveRtcManager.release();
        }
    }

    private void fetchChannelAttributes() {
        // Runs asynchronously and drops failures; on success the whole attribute list goes to
        // applyChannelAttributes. channelName is read without a null check, so the room state must
        // exist when this is called.
        getRtmClient().getChannelAttributes(getRoomInfo().channelName, new ResultCallback<List<RtmChannelAttribute>>() {
            @Override
            public void onSuccess(List<RtmChannelAttribute> rtmChannelAttributes) {
                applyChannelAttributes(rtmChannelAttributes);
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
            }
        });
    }

    private void deleteChannelAttributesWithCallback(List<String> keys, final Callback<Boolean> callback) {
        // With no RTM client this returns without calling the callback, so the leaveRoom in
        // closeRoom does not run in that case.
        if (getRtmClient() == null) return;
        ChannelAttributeOptions options = new ChannelAttributeOptions();
        // Channel members are notified, so other clients receive the deletion as an attribute
        // update.
        options.setEnableNotificationToChannelMembers(true);
        getRtmClient().deleteChannelAttributesByKeys(getRoomInfo().channelName, keys, options, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                if(callback != null){
                    callback.accept(true);
                }
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                if(callback != null){
                    callback.accept(false);
                }
            }
        });
    }

    /**
     * Sends the same request as deleteChannelAttributesWithCallback but ignores the result.
     */
    private void deleteChannelAttributes(List<String> keys) {
        if (getRtmClient() == null) return;
        ChannelAttributeOptions options = new ChannelAttributeOptions();
        options.setEnableNotificationToChannelMembers(true);
        getRtmClient().deleteChannelAttributesByKeys(getRoomInfo().channelName, keys, options, new ResultCallback<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
            }
        });
    }

    /**
     * For each seat held by uid, clears the seat locally and deletes that user's attribute; a uid
     * that holds no seat changes nothing.
     */
    private void removeUserFromSeats(int uid) {
        if (getRoomInfo() == null) {
            return;
        }
        for (SeatUIModel seatUIModel : getRoomInfo().seats) {
            if (seatUIModel.getUserId() == uid) {
                AppLogger.errorWithTag("LiveUtils", "房间监听到用户因为网络原因退出");
                clearSeatOfUser(uid);
                List<String> keys = new ArrayList<>();
                keys.add(String.valueOf(uid));
                deleteChannelAttributes(keys);
            }
        }
    }

    /**
     * Rebuilds seats from attribute values and checks whether the current user still has an
     * attribute. Each value is parsed as LiveUser JSON once per seat inside the inner loop. A
     * parsed Broadcaster with an in-range seatId replaces the seat at that index, so seat ids must
     * equal list indexes.
     */
    private void applyChannelAttributes(List<RtmChannelAttribute> attributes) {
        // Null or empty input returns before the presence check, so an empty update never switches
        // the user to audience.
        if (attributes == null || attributes.size() == 0) {
            return;
        }

        User currentUser = UserManager.getCurrentUser();
        if (currentUser == null) {
            return;
        }

        boolean found = false;

        for (RtmChannelAttribute attribute : attributes) {
            if (!found) {
                // Presence is decided by the key alone and the value is ignored; once true, it
                // stays true for the rest of the loop.
                found = TextUtils.equals(attribute.getKey(), String.valueOf(currentUser.getId()));
            }
            for (SeatUIModel seatUIModel : getRoomInfo().seats) {
                // An empty value ends the seat loop for this attribute only; the outer loop moves
                // on to the next attribute.
                if (TextUtils.isEmpty(attribute.getValue())) break;

                LiveUser user = JsonUtils.fromJson(attribute.getValue(), LiveUser.class);
                if (user == null) {
                    continue;
                }

                int seatId = user.getSeatId();
                // Out-of-range seat ids are skipped; for example, seatId 8 with 8 seats is
                // ignored.
                if (seatId < 0 || seatId >= getRoomInfo().seats.size()) {
                    continue;
                }

                // Example: a value with seatId 2 and roleName Broadcaster replaces the seat only
                // when the loop reaches the seat whose id is 2; other roles never change a seat.
                if (seatUIModel.getSeatId() == user.getSeatId() && TextUtils.equals("Broadcaster", user.getRoleName())) {
                    SeatUIModel seat = LiveConversion.INSTANCE.seatToSeatUIModel(App.Companion.getInstance(), user);
                    // set replaces an entry without changing the list size, so the enclosing
                    // for-each over seats is not disturbed.
                    getRoomInfo().seats.set(user.getSeatId(), seat);
                    // Seat 0 is left out of member removal; every other broadcaster seat holder is
                    // passed to removeMember.
                    if (user.getSeatId() != 0) {
                        updateUserRole(String.valueOf(user.getUserId()), false, true);
                    }
                }
            }
        }

        // the current user no longer holds a seat
        if (!found) {
            AppLogger.error("麦克风5");
            LiveRtcManager.INSTANCE.switchToAudience();
        }
    }

    /**
     * Replaces each seat held by uid with an empty SeatUIModel that keeps only its seat id, stored
     * at index seatId.
     */
    private void clearSeatOfUser(int uid) {
        if (getRoomInfo() == null) {
            return;
        }
        for (SeatUIModel seatUIModel : getRoomInfo().seats) {
            if (seatUIModel.getUserId() == uid) {
                SeatUIModel seat = new SeatUIModel();
                seat.setSeatId(seatUIModel.getSeatId());
                getRoomInfo().seats.set(seatUIModel.getSeatId(), seat);
            }
        }
    }

    /**
     * Clears every uid listed in getSeatUids and deletes all of their attributes in one request;
     * an empty list still sends a delete with no keys.
     */
    private void clearAllSeats() {
        if (getRoomInfo() == null) {
            return;
        }
        List<String> keys = new ArrayList<>();
        for (int i : getRoomInfo().getSeatUids()) {
            clearSeatOfUser(i);
            keys.add(String.valueOf(i));
        }
        deleteChannelAttributes(keys);
    }

    /**
     * Records uid in getSeatUids, the list that clearAllSeats later iterates and that onUserJoined
     * removes the uid from when the user returns.
     */
    private void addBlockedUid(int uid) {
        if (getRoomInfo() == null) {
            return;
        }
        getRoomInfo().getSeatUids().add(uid);
    }

    @Override
    public void onPeerStateChanged(int state, int reason) {
        // Only peer states 3 and 4 are handled: 3 cancels the timeout and re-reads attributes, and
        // 4 starts a 40-second timeout that shows a toast and leaves the room.
        if (state == 3) {
            timeoutHandler.removeCallbacksAndMessages(null);
            if (getRoomInfo() == null || TextUtils.isEmpty(getRoomInfo().channelName)) {
                return;
            }
            fetchChannelAttributes();
        } else if (state == 4) {
            // Clearing first keeps a single pending timeout, so repeated state-4 events restart
            // the 40 seconds instead of stacking.
            timeoutHandler.removeCallbacksAndMessages(null);
            timeoutHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToastHelper.showToast(App.Companion.getContext().getString(R.string.netTimeout));
                    leaveRoom();
                }
            }, 40 * 1000);
        }
    }

    @Override
    public void onStatusChanged(int liveType, int newRole) {
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    @Override
    public void onRemoteStateChanged(int uid, int status) {
    }

    @Override
    public void onConnectionStateChanged(int state, int reason) {
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        if (getRoomInfo() == null) {
            return;
        }
        // When the owner returns, every pending delay timer is cancelled: the owner-drop close and
        // any seat-clearing timer, since both share this handler.
        if (getRoomInfo().ownerUid == uid) {
            delayHandler.removeCallbacksAndMessages(null);
        }
        if (getRoomInfo().getSeatUids().contains(uid)) {
            getRoomInfo().getSeatUids().remove(uid);
        }
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        if (getRoomInfo() == null) {
            return;
        }
        // Owner offline: a drop waits 40 seconds for a rejoin before closeRoom, and any other
        // reason closes the room at once; both paths show the room-closed toast.
        if (getRoomInfo().ownerUid == uid) {
            if (reason == Constants.USER_OFFLINE_DROPPED) {
                //判断退出类型，如果是掉线，等待房主重连
                delayHandler.removeCallbacksAndMessages(null);
                delayHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        closeRoom();
                        ToastHelper.showToast(App.Companion.getContext().getString(R.string.text_room_have_been_closed_tip));
                    }
                }, 40 * 1000);
            } else {
                //正常退出
                closeRoom();
                ToastHelper.showToast(App.Companion.getContext().getString(R.string.text_room_have_been_closed_tip));
            }
        } else {
            // Only an owning client manages other users' seats. A dropped user is recorded, and
            // all recorded seats are cleared after 40 seconds; a clean exit clears that user's
            // seat immediately.
            if (getRoomInfo().isOwner()) {
                AppLogger.errorWithTag("LiveUtils", "房间监听到用户退出");
                if (reason == Constants.USER_OFFLINE_DROPPED) {
                    // Each new drop restarts the single 40-second timer, and when it fires,
                    // clearAllSeats handles every uid recorded so far, not just the latest one.
                    delayHandler.removeCallbacksAndMessages(null);
                    //禁止用户麦位
                    addBlockedUid(uid);
                    delayHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            clearAllSeats();
                            ToastHelper.showToast(App.Companion.getContext().getString(R.string.text_room_have_been_closed_tip));
                        }
                    }, 40 * 1000);
                } else {
                    removeUserFromSeats(uid);
                }
            }

            // Runs for any non-owner user, whether or not this client owns the room.
            if (reason == Constants.USER_OFFLINE_BECOME_AUDIENCE) {
                updateUserRole(String.valueOf(uid), true, false);
            }
        }
    }

    @Override
    public void onAudioVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
    }

    @Override
    public void onClientRoleChanged(int oldRole, int newRole) {
        // Role and autoSubscribe must be stored before toggleAudioPublish reads them; becoming
        // broadcaster sets autoSubscribe to false, which publishes and unmutes local audio.
        getRoomInfo().role = newRole;
        getRoomInfo().autoSubscribe = newRole != Constants.CLIENT_ROLE_BROADCASTER;

        // The client's own uid gets its attributes refreshed as audience, or is passed to
        // removeMember as broadcaster.
        if (getRoomInfo().isAudience()) {
            updateUserRole(String.valueOf(getRoomInfo().uid), true, false);
        } else {
            updateUserRole(String.valueOf(getRoomInfo().uid), false, true);
        }

        toggleAudioPublish();
    }

    @Override
    public void onMessageReceived(RtmMessage message, RtmChannelMember fromMember) {
        if (getRoomInfo() == null) {
            return;
        }

        // Text that fails to parse gives null and the message is dropped; otherwise gifts and
        // plain text become different UI models appended to the shared messages list.
        LiveChat liveChat = JsonUtils.fromJson(message.getText(), LiveChat.class);
        if (liveChat == null) {
            return;
        }

        if (liveChat.isGift()) {
            getRoomInfo().messages.add(LiveConversion.INSTANCE.liveChatToLiveChatGiftUIModel(liveChat));
        } else {
            getRoomInfo().messages.add(LiveConversion.INSTANCE.liveChatToLiveChatTextUIModel(liveChat));
        }
    }

    @Override
    public void onAttributesUpdated(List<RtmChannelAttribute> attributes) {
        //房间信息更新
        if(attributes == null || attributes.size() == 0 || getRoomInfo() == null){
            // An empty update or a missing room hides the overlay but does not leave the channel.
            hideFloatingWindow();
            return;
        }
        applyChannelAttributes(attributes);
    }

    @Override
    public void onMemberJoined(RtmChannelMember member) {
        if (TextUtils.isEmpty(member.getUserId())) {
            return;
        }
        // A joining member gets its attributes fetched, and a leaving member is passed to
        // removeMember; neither call takes a callback.
        updateUserRole(member.getUserId(), true, false);
    }

    @Override
    public void onMemberLeft(RtmChannelMember member) {
        if (TextUtils.isEmpty(member.getUserId())) {
            return;
        }
        updateUserRole(member.getUserId(), false, true);
    }

    @Override
    public void onMemberCountUpdated(int count) {
        LiveRtcManager.getRoomState().status = count;
    }

    private void toggleAudioPublish() {
        // When autoSubscribe is true, the channel stops publishing and local audio is muted; when
        // false, it publishes and unmutes. Both steps read the same flag, so they always agree.
        if (getRoomInfo().autoSubscribe) {
            LiveRtcManager.getChannel().unpublish();
        } else {
            LiveRtcManager.getChannel().publish();
        }

        LiveRtcManager.getEngine().muteLocalAudioStream(getRoomInfo().autoSubscribe);
    }

    private void updateUserRole(String uid, Boolean refreshAttribute, Boolean removeSeat) {
        // The two flags act independently and both may be set; as Boolean objects, a null argument
        // throws on unboxing.
        if (refreshAttribute) {
            LiveRtcManager.INSTANCE.fetchUserAttributes(uid, null);
        }
        if (removeSeat) {
            LiveRtcManager.INSTANCE.removeMember(uid, null);
        }
    }
}
