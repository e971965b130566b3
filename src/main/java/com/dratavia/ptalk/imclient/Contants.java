/*
 * Shared string constants for the IM client: the broadcast actions ImClientService sends inside
 * the app package, the extra names it puts on those intents, and the photo address prefix that
 * OwnerInfo's messages add to url fragments. A receiver reads an extra by its exact string, so it
 * must use the same action and key constants the service wrote with.
 */
package com.dratavia.ptalk.imclient;

public class Contants {
	public static final String MSELF = "com.dratavia.ptalk.imclient.data";
	public static final String MOWNERUSERID = "mowneruserid";
	public static final String MUSERID = "mid";
	public static final String MNAME = "mname";
	public static final String MURL = "murl";
	public static final String IM_CONNECTED = "com.dratavia.ptalk.imclient.connected";
	public static final String IM_DISCONNECTED = "com.dratavia.ptalk.imclient.disconnected";
	public static final String MGET_FRIEND_ACTION = "com.dratavia.ptalk.im.getfriend";
	public static final String MMAKEFRIEND = "com.dratavia.ptalk.imclient.addfriend";
	public static final String MFRIENDUSERID = "mfrienduserid";
	public static final String MFRIENDGENDER = "mfriendgender";
	public static final String MFRIENDCHGTYPE = "mfrientchgtype";
	public static final String MACTION = "maction";
	public static final String MFRIENDURL = "mfriendurl";
	public static final String MFRIENDNICKNAME = "mfriendnickname";
	public static final String VIDEOCALLLAND = "com.dratavia.ptalk.imcliend.videocallland";
	public static final String VIDEOCALLLAND_TOUSERID = "touserid";
	public static final String VIDEOCALLLAND_FROMUSERID = "fromuserid";
	public static final String VIDEOCALLLAND_PEERTYPE = "peertype";
	public static final String VIDEOCALLLAND_ROOMID = "roomid";
	public static final String VIDEOCALLREQUEST = "com.dratavia.ptalk.im.videocallrequest";
	/**
	 * This key and QUITCALLLAUNCH_RC have the same value; the two results stay apart only because
	 * each travels on its own action.
	 */
	public static final String VIDEOCALLLAUNCH_RC = "launchrc";
	public static final String VIDEOCALLREQUESTTYPE = "com.dratavia.ptalk.im.videocallrequesttype";
	public static final String VIDEOCALLLAUNCH_TYPE = "launchertype";
	public static final String QUITCALLLAND_ACTION = "com.dratavia.ptalk.im.quitcallland";
	public static final String QUITCALLLAND_RC = "landrc";
	public static final String QUITCALLLAUNCH_ACTION = "com.dratavia.ptalk.im.quitcalllaunch";
	public static final String QUITCALLLAUNCH_RC = "launchrc";
	public static final String KICKED_ACTION = "com.dratavia.ptalk.im.kicked";
	
	/**
	 * Joined to url fragments by plain string concatenation with no separator added, so the
	 * fragment supplies everything after this trailing slash.
	 */
	public static final String PHOTO_ADDRESS = "http://files.example/file/";
}
