package com.dratavia.wd.model;

import java.io.Serializable;

/**
 * The pictures a web page asks to show; handed to the picture browser, which reads no fields of it
 * yet.
 */
public class PicClickResult implements Serializable {
}
