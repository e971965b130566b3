/*
 * Declares the two actions of an outgoing call: hang up and redial.
 */
package com.dratavia.wd.paibot.video.view;

public interface VideoCallOutView {

     void hangUpCall();

     void redial();
}
