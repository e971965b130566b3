/*
 * Parcelable value holding one friend's gender, user id, photo url and nickname, so a list of
 * friends can travel as an intent extra. writeToParcel and CREATOR must write and read the four
 * fields in the same order and with the same types.
 */
package com.dratavia.ptalk.imclient;

import android.os.Parcel;
import android.os.Parcelable;

public class FriendInfo implements Parcelable {
	
	private int mGender;
	private int mUserId;
	private String mUrl;
	private String mNickName;

	/**
	 * Used by CREATOR, which then fills the private fields directly.
	 */
	public FriendInfo (){
		
	}
	
	public FriendInfo(int gender, int userID, String url, String name) {
		mGender = gender;
		mUserId = userID;
		mUrl = url;
		mNickName = name;
	}

	public int getGender() {
		return mGender;
	}
	
	public int getFriendUserId() {
		return mUserId;
	}

	public String getFriendUrl () {
		return mUrl;
	}

	public String getFriendNickName () {
		return mNickName;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The order here (gender, user id, url, nickname) is what createFromParcel reads back;
	 * reordering one side alone scrambles every friend that is received.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int arg1) {
		parcel.writeInt(mGender);
		parcel.writeInt(mUserId);
		parcel.writeString(mUrl);
		parcel.writeString(mNickName);
	}

	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

		@Override
		public FriendInfo createFromParcel(Parcel source) {
			FriendInfo mFriendInfo = new FriendInfo();
			mFriendInfo.mGender = source.readInt();
			mFriendInfo.mUserId = source.readInt();
			mFriendInfo.mUrl = source.readString();
			mFriendInfo.mNickName = source.readString();
			return mFriendInfo;
		}

		@Override
		public FriendInfo[] newArray(int size) {
			return new FriendInfo[size];
		}

	};

}
