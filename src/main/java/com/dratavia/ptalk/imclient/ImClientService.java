/*
 * Started Android service that turns events posted on the Otto bus by OwnerInfo into broadcasts
 * limited to this app. It registers with BusProvider in onCreate and unregisters in onDestroy, so
 * it only gets events while it is running. Each subscriber copies the event fields into extras
 * under the Contants keys and sends them through sendAppBroadcast. For an incoming video call it
 * first checks the callstatus preference: if calls are allowed it records the call in OwnerInfo's
 * static fields and broadcasts it, otherwise it rejects the call through IMInstance and sends no
 * broadcast.
 */
package com.dratavia.ptalk.imclient;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.squareup.otto.Subscribe;

import java.util.ArrayList;

public class ImClientService extends Service {
	private IMInstance mImDemo; 
    /**
     * Builds an explicit component intent from the application context; if the service is already
     * running, further calls do not run onCreate again.
     */
    public static void start(Context context) {
    	Log.d("ImClient", "ImClientService == start");
        Context application = context.getApplicationContext();
        ComponentName comp = new ComponentName(application.getPackageName(), ImClientService.class.getName());
        Intent serviceIntent = new Intent();
        serviceIntent.setComponent(comp);
        application.startService(serviceIntent);
    }

    /**
     * Stops the service through the same explicit component; onDestroy then removes it from the
     * bus.
     */
    public static void stop(Context context) {
        Context application = context.getApplicationContext();
        ComponentName comp = new ComponentName(application.getPackageName(), ImClientService.class.getName());
        Intent serviceIntent = new Intent();
        serviceIntent.setComponent(comp);
        application.stopService(serviceIntent);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        
        // Registering lets Otto find the @Subscribe methods below; events posted before this point
        // are not delivered to the service.
        BusProvider.getInstance().register(this);
    	Log.d("ImClient", "ImClientService -- onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from calling into a destroyed service.
        BusProvider.getInstance().unregister(this);
    	Log.d("ImClient", "ImClientService -- onDestroy");
        
    }

    @Subscribe public void onConnect(OwnerInfo.IMConnect connect) {
        Intent intent = new Intent(Contants.IM_CONNECTED);
        sendAppBroadcast(intent);
    }

    @Subscribe public void onDisconnected(OwnerInfo.IMDisconnect disconnect) {
        Intent intent = new Intent(Contants.IM_DISCONNECTED);
        sendAppBroadcast(intent);
    }
    
    /**
     * Forwards the logged-in user's profile; InfoMessage has already added the photo prefix to the
     * url.
     */
    @Subscribe public void onMessageArrived(OwnerInfo.InfoMessage info) {
    	Intent intent = new Intent(Contants.MSELF);
    	intent.putExtra(Contants.MNAME , info.mNickName);
    	intent.putExtra(Contants.MURL , info.mUrl);
    	intent.putExtra(Contants.MUSERID, info.mUserId);
    	sendAppBroadcast(intent);
    	Log.d("ImClient", "ImClientService === onMessageArrived info.mNickName = " + info.mNickName 
    			+ " info.mUrl = " + info.mUrl + " info.mUserId = " + info.mUserId);
    }
    
    /**
     * Otto routes events by their exact class, so this method receives the ArrayList that
     * OwnerInfo.onFriendList posts. FriendInfo being Parcelable is what lets the list go under the
     * friend_info extra. The list is the shared FriendListInfo list, so it holds every entry added
     * so far.
     */
    @Subscribe public void onFriendListInfoArrived(ArrayList<FriendInfo> mFriendInfoList) {
    	Log.d("ImClient", "ImClientService === onFriendListInfoArrived");
    	Log.d("ImClient", "mFriendInfoList.size = " + mFriendInfoList.size());
    	Intent intentAction = new Intent();
		intentAction.setAction(Contants.MGET_FRIEND_ACTION);
		intentAction.putParcelableArrayListExtra(
				"friend_info", mFriendInfoList);
		sendAppBroadcast(intentAction);

    }
    
    /**
     * Copies every MakeFriendMessage field into its own extra under the MOWNERUSERID, MFRIEND and
     * MACTION keys.
     */
    @Subscribe public void onAddFriendInfoArrived(OwnerInfo.MakeFriendMessage mFriendMessage) {
    	Log.d("ImClient", "onAddFriendInfoArrived");
    	Intent intent = new Intent(Contants.MMAKEFRIEND);

		intent.putExtra(Contants.MOWNERUSERID, mFriendMessage.mOwnerUserId);
		intent.putExtra(Contants.MFRIENDUSERID, mFriendMessage.mFriendUserId);
		intent.putExtra(Contants.MFRIENDGENDER, mFriendMessage.mGender);
		intent.putExtra(Contants.MFRIENDCHGTYPE, mFriendMessage.mChgType);
		intent.putExtra(Contants.MACTION, mFriendMessage.mAction);
		intent.putExtra(Contants.MFRIENDURL, mFriendMessage.mUrl);
		intent.putExtra(Contants.MFRIENDNICKNAME, mFriendMessage.mNickName);
		sendAppBroadcast(intent);
    }
    
    @Subscribe public void onVideoCallLandMessageArrived(OwnerInfo.VideoCallLandMessage mVideoCallLandMessage) {
    	Log.d("ImClient", "onVideoCallLandMessageArrived");
    	// The callstatus preference defaults to true, so calls are accepted until false is stored
    	// under that key.
    	if (PreferenceUtils.getPrefBoolean(getApplicationContext(), "callstatus", true)) {
    		// These static fields keep the latest accepted incoming call so other code can read
    		// it; a rejected call leaves them unchanged.
    		OwnerInfo.mVideoCallToUserId = mVideoCallLandMessage.mToUserId;
    		OwnerInfo.mVideoCallFromUserId = mVideoCallLandMessage.mFromUserId;
    		OwnerInfo.mVideoCallPeerType = mVideoCallLandMessage.mPeerType;
    		OwnerInfo.mVideoCallRoomId = mVideoCallLandMessage.mRoomId;
    		Log.d("ImClient", "onVideoCallLandMessageArrived if");
    		Intent intent = new Intent(Contants.VIDEOCALLLAND);
	    	intent.putExtra(Contants.VIDEOCALLLAND_TOUSERID, mVideoCallLandMessage.mToUserId);
	    	intent.putExtra(Contants.VIDEOCALLLAND_FROMUSERID, mVideoCallLandMessage.mFromUserId);
	    	intent.putExtra(Contants.VIDEOCALLLAND_PEERTYPE, mVideoCallLandMessage.mPeerType);
	    	intent.putExtra(Contants.VIDEOCALLLAND_ROOMID, mVideoCallLandMessage.mRoomId);
	    	sendAppBroadcast(intent);
    	} else {
    		Log.d("ImClient", "onVideoCallLandMessageArrived else");
    		// Rejects using the room id as the key and device id 0, and sends no broadcast, so no
    		// receiver in the app learns of the call.
    		mImDemo = IMInstance.get();
    		mImDemo.answerVideoRequest(IMAnswerType.IM_ANSWER_REJECT, mVideoCallLandMessage.mRoomId, mVideoCallLandMessage.mFromUserId, 0, 
    				mVideoCallLandMessage.mPeerType);
    	}
    	
    }
    
    /**
     * Relays the result code of an outgoing call request under the launchrc key.
     */
    @Subscribe public void onVideoCallLaunchMessageArrived(OwnerInfo.VideoCallLaunchMessage mVideoCallLaunchMessage) {
    	Log.d("ImClient", "onVideoCallLaunchMessageArrived returnCode = " + mVideoCallLaunchMessage.mReturnCode);
    	Intent intent = new Intent(Contants.VIDEOCALLREQUEST);
    	intent.putExtra(Contants.VIDEOCALLLAUNCH_RC, mVideoCallLaunchMessage.mReturnCode);
    	sendAppBroadcast(intent);
    }
    
    @Subscribe public void onVideoCallLaunchTypeMessageArrived(OwnerInfo.VideoCallLaunchTypeMessage mVideoCallLaunchTypeMessage) {
    	Log.d("ImClient", "onVideoCallLaunchTypeMessageArrived typeCode = " + mVideoCallLaunchTypeMessage.mTypeCode);
    	Intent intent = new Intent(Contants.VIDEOCALLREQUESTTYPE);
    	intent.putExtra(Contants.VIDEOCALLLAUNCH_TYPE, mVideoCallLaunchTypeMessage.mTypeCode);
    	sendAppBroadcast(intent);
    }
    
    /**
     * The peer's user id goes under the same fromuserid key that incoming-call broadcasts use.
     */
    @Subscribe public void onQuitCallLandMessageArrived(OwnerInfo.QuitCallLandMessage mQuitCallLandMessage) {
    	Log.d("ImClient", "onQuitCallLandMessageArrived returnCode = " + mQuitCallLandMessage.mReturnCode);
    	Intent intent = new Intent(Contants.QUITCALLLAND_ACTION);
    	intent.putExtra(Contants.QUITCALLLAND_RC, mQuitCallLandMessage.mReturnCode);
    	intent.putExtra(Contants.VIDEOCALLLAND_FROMUSERID, mQuitCallLandMessage.fromUserId);
    	sendAppBroadcast(intent);
    }
    
    @Subscribe public void onQuitCallLaunchMessageArrived(OwnerInfo.QuitCallLaunchMessage mQuitCallLaunchMessage) {
    	Log.d("ImClient", "onQuitCallLaunchMessageArrived returnCode = " + mQuitCallLaunchMessage.mReturnCode);
    	Intent intent = new Intent(Contants.QUITCALLLAUNCH_ACTION);
    	intent.putExtra(Contants.QUITCALLLAUNCH_RC, mQuitCallLaunchMessage.mReturnCode);
    	sendAppBroadcast(intent);
    }
    
    /**
     * Carries no extras; the action on its own is the event.
     */
    @Subscribe public void onKickedMessageArrived(OwnerInfo.KickedMessage kickedMessage) {
    	Log.d("ImClient", "onKickedMessageArrived ");
    	Intent intent = new Intent(Contants.KICKED_ACTION);
    	sendAppBroadcast(intent);
    }
    

    /**
     * Setting the package limits delivery to receivers inside this app.
     */
    private void sendAppBroadcast(Intent intent) {
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    public ImClientService() {
    }

    /**
     * Binding throws, so the service can only be used through start and stop.
     */
    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

}
