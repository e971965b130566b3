/*
 * Declares no methods, so implementing it adds no obligations to a class.
 */
package com.dratavia.wd.paibot.schedule.view;

public interface VideoPhoneView {
}
