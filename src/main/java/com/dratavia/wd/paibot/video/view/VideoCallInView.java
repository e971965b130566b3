/*
 * Declares the two actions of an incoming call: pick up and hang up.
 */
package com.dratavia.wd.paibot.video.view;

public interface VideoCallInView {
    void pickUpCall();
    void hangUpCall();
}
