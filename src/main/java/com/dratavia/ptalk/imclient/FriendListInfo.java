/*
 * Process-wide holder of the friend list, created eagerly when the class loads and returned by
 * getFriendListInfoInstace. OwnerInfo clears it on login and appends entries as they arrive, and
 * this same list object is what gets posted to subscribers.
 */
package com.dratavia.ptalk.imclient;

import android.util.Log;

import java.util.ArrayList;

public class FriendListInfo {
	private static FriendListInfo mFriendInfo =  new FriendListInfo ();
	public ArrayList<FriendInfo> mFriendInfoList = new ArrayList<FriendInfo>();
	
	  private FriendListInfo(){
		
	} 
	  
	  public static FriendListInfo getFriendListInfoInstace(){
		if (mFriendInfo != null)
		{
			return mFriendInfo;
		} else
		{
			return null;
		} 
	} 
	   
	public void addFriendInfo (int gender, int userId, String url, String realName) {
		FriendInfo mFriendInfo = new FriendInfo(gender, userId, url, realName);
		mFriendInfoList.add(mFriendInfo);
	}
	
	public ArrayList<FriendInfo> getFriendInfoList(){
		if ((mFriendInfoList) == null ){
			Log.d("ImClient","mFriendInfoList == null");
			return null;
		}
		
		return mFriendInfoList;
	}
	
	public void clearFriendInfoList () {
		if (mFriendInfoList != null) {
			mFriendInfoList.clear();
		}
	}

}
