/*
 * Answer codes passed as answer_type to IMInstance.answerVideoRequest; the service uses the reject
 * code when calls are switched off.
 */
package com.dratavia.ptalk.imclient;

public class IMAnswerType {
	
	public static final int IM_ANSWER_ACCEPT = 0;
	public static final int IM_ANSWER_REJECT = 1;
	public static final int IM_ANSWER_TIMEOUT = 2;
	public static final int IM_ANSWER_BUSY = 3;

}
