/*
 * Takes IM events as plain method calls with ints, strings and byte arrays, keeps the logged-in
 * user and the last accepted video call in static fields, and republishes each event as a small
 * message object on the Otto bus. Each callback wraps its post in a Runnable given to
 * MainthreadExecutor, so subscribers such as ImClientService run on the main thread whichever
 * thread called in. onLogin must run on an instance before onFriendList runs on that same
 * instance, because onLogin is where the shared FriendListInfo is fetched and cleared. The nested
 * classes are the event types, and Otto matches subscribers to them by exact class.
 */
package com.dratavia.ptalk.imclient;

import android.util.Log;

public class OwnerInfo {
	/**
	 * Static, so the current user is shared by every OwnerInfo instance and can be read without
	 * one.
	 */
	public static int mUserId;
	public static String mNickName;
	public static String mUrl;
	/**
	 * Instance field, assigned only in onLogin.
	 */
	private FriendListInfo mFriendListInfo;
	/**
	 * The four video-call fields are written by ImClientService when it accepts an incoming call.
	 */
	public static int mVideoCallToUserId;
	public static int mVideoCallFromUserId;
	public static int mVideoCallPeerType;
	public static String mVideoCallRoomId;
	
	public OwnerInfo () {
		
	}
	
	public void onConnect() {
		// The post is queued on the main thread, so this method returns before any subscriber
		// runs.
		MainthreadExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                BusProvider.getInstance().post(new IMConnect());
            }
        });
		Log.d("ImClient","OwnerInfo onConnect -- ");
	}

	public void onDisconnect() {
		MainthreadExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                BusProvider.getInstance().post(new IMDisconnect());
            }
        });
		Log.d("ImClient","OwnerInfo onDisconnect -- ");
	}

	public void onLogin(final int userid,final byte [] name, final String url) {
		// A null name drops the whole login event: no field changes, the friend list is not
		// cleared and nothing is posted.
		if (name != null) {
			// Decodes the name bytes with the platform default charset.
			final String nickname = new String(name);
			mUserId = userid;
			mNickName = nickname;
			// The stored url gets the photo prefix here, while the raw url parameter goes to
			// InfoMessage, which adds the prefix itself, so each ends up with exactly one prefix.
			mUrl = Contants.PHOTO_ADDRESS + url;
			mFriendListInfo = FriendListInfo.getFriendListInfoInstace();
			// Clearing on every login stops friends from an earlier session from mixing into the
			// new list.
			mFriendListInfo.clearFriendInfoList();
			MainthreadExecutor.getInstance().execute(new Runnable() {
	            @Override
	            public void run() {
	                BusProvider.getInstance().post(new InfoMessage(url, nickname, userid));
	            }
	        });
		}
	}

	/**
	 * Called once per friend entry together with the total count; a null name skips the entry, so
	 * the list then falls one short of friendCount.
	 */
	public void onFriendList(int gender, int friendCount,int userID, String url, byte [] name) {
		if (name != null) {
			String realName = new String(name); 
			Log.d("ImClient","onFriendList userId = " + userID);
			Log.d("ImClient","AAAA nickName = " + realName);
			mFriendListInfo.addFriendInfo(gender, userID, Contants.PHOTO_ADDRESS + url, realName);
			// Posts when the list reaches friendCount: with friendCount 3, the third entry
			// triggers the post; with friendCount 1, every call posts. The posted object is the
			// live shared list, so entries added later also show up in it.
			if (friendCount == mFriendListInfo.getFriendInfoList().size() 
					|| friendCount == 1) {
				Log.d("ImClient", "M friend size = " + mFriendListInfo.getFriendInfoList().size() );
				MainthreadExecutor.getInstance().execute(new Runnable() {
		            @Override
		            public void run() {
		                BusProvider.getInstance().post(mFriendListInfo.getFriendInfoList());
		            }
		        });
			}
		}
	}
	
	/**
	 * Passes add-friend changes on unchanged; MakeFriendMessage adds the photo prefix to the url.
	 */
	public void onAddFriend(final int ownerUserid, final int friendUserid,
			final int gender, final int chgtype, final String action, final String url, final String nickName) {
		Log.d("ImClient", "OwnerInfo onAddFriend");
		MainthreadExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                BusProvider.getInstance().post(new MakeFriendMessage(ownerUserid, friendUserid, 
                		gender, chgtype, action, url, nickName));
            }
        });
	}
	
	
	public void onJavaVideoCallLand (final int toUserId, final int fromUserId, final int peerType, final String roomId) {
		Log.d("ImClient", "OwnerInfo onJavaVideoCallLand toUserId = " + toUserId + " fromUserId = " + fromUserId + " peerType = " 
				+ peerType + " roomId = " + roomId);
		MainthreadExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                BusProvider.getInstance().post(new VideoCallLandMessage(toUserId, fromUserId, peerType, roomId));
            }
        });
	}
	
	/**
	 * Carries the result of an outgoing video request, which ImClientService relays under
	 * launchrc.
	 */
	public void onJavaVideoCallLaunch (final int returnCode) {
		Log.d("ImClient", "OwnerInfo onJavaVideoCallLaunch");
		Log.d("ImClient", "returnCode  =  " + returnCode);
		MainthreadExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                BusProvider.getInstance().post(new VideoCallLaunchMessage(returnCode));
            }
        });
	}
	
	public void onJaveVideoCallLaunchType (final int typeCode) {
		Log.d("ImClient", "OwnerInfo onJavaVideoCallLaunchType");
		
		MainthreadExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                BusProvider.getInstance().post(new VideoCallLaunchTypeMessage(typeCode));
            }
        });
	}
	
	public void onJavaQuitCallLand (final int returnCode, final int fromUserId) {
		Log.d("ImClient", "OwnerInfo onJavaQuitCallLand returnCode = " + returnCode);
		MainthreadExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                BusProvider.getInstance().post(new QuitCallLandMessage(returnCode, fromUserId));
            }
        });
	}
	
	public void onJavaQuitCallLaunch (final int returnCode) {
		Log.d("ImClient", "OwnerInfo onJavaQuitCallLaunch");
		MainthreadExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                BusProvider.getInstance().post(new QuitCallLaunchMessage(returnCode));
            }
        });
	}
	
	public void onJavaKicked () {
		Log.d("ImClient", "OwnerInfo onJavaKicked");
		MainthreadExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                BusProvider.getInstance().post(new KickedMessage());
            }
        });
	}

	public static class IMConnect {
	}

	public static class IMDisconnect {
	}

	/**
	 * The constructor adds the photo prefix, so callers pass only the bare fragment; a null url
	 * makes concat throw.
	 */
	public static class InfoMessage {
		public String mUrl;
		public String mNickName;
		public int mUserId;

		public InfoMessage(String url, String nickname, int userid) {
			mUrl = Contants.PHOTO_ADDRESS.concat(url);
			mNickName = nickname;
			mUserId = userid;
		}
	}

	public static class MakeFriendMessage {
		public int mOwnerUserId;
		public int mFriendUserId;
		public String mAction;
		public int mChgType;
		public int mGender;
		public String mNickName;
		public String mUrl;

		public MakeFriendMessage(final int ownerUserid, final int friendUserid,
				final int gender, final int chgtype, final String action,
				final String url, final String nickName) {
			mOwnerUserId = ownerUserid;
			mFriendUserId = friendUserid;
			mAction = action;
			mChgType = chgtype;
			mGender = gender;
			mNickName = nickName;
			// As in InfoMessage, the prefix is added here, and a null url makes concat throw.
			mUrl = Contants.PHOTO_ADDRESS.concat(url);
		}
	}
	
	/**
	 * ImClientService copies these fields into OwnerInfo's static call fields and into the
	 * VIDEOCALLLAND extras.
	 */
	public static class VideoCallLandMessage {
		
		public int mToUserId;
		public int mFromUserId;
		public int mPeerType;
		public String mRoomId;
		
		public VideoCallLandMessage (int toUserId, int fromUserID, int peerType, String roomId) {
			mToUserId = toUserId;
			mFromUserId = fromUserID;
			mPeerType = peerType;
			mRoomId = roomId;
		}
	}
	
	public static class VideoCallLaunchMessage {
		public int mReturnCode;
		
		public VideoCallLaunchMessage (int returnCode) {
			mReturnCode = returnCode;
		}
	}
	
	public static class VideoCallLaunchTypeMessage {
		public int mTypeCode;
		
		public VideoCallLaunchTypeMessage (int typeCode) {
			mTypeCode = typeCode;
		}
	}
	
	/**
	 * fromUserId is placed under the fromuserid extra of the quit-land broadcast.
	 */
	public static class QuitCallLandMessage {
		
		public int mReturnCode;
		public int fromUserId;
		
		public QuitCallLandMessage (int returnCode, int fromUserId) {
			mReturnCode = returnCode;
			this.fromUserId = fromUserId;
		}		
	}
	
	public static class QuitCallLaunchMessage {
		
		public int mReturnCode;
		
		public QuitCallLaunchMessage (int returnCode) {
			mReturnCode = returnCode;
		}		
	}
	
	public static class KickedMessage {
		
		public KickedMessage () {
			
		}
	}
}
