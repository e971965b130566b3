/*
 * Declares a class that has no fields, constructors or methods.
 */
package com.dratavia.wd.paibot.video.util;

public class MediaControlerManager {
}
