/*
 * Declares an interface that has no methods.
 */
package com.dratavia.wd.paibot.video.view;

public interface VideoCallingView {
}
