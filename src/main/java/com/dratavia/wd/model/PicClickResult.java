package com.dratavia.wd.model;

import java.io.Serializable;

public class PicClickResult implements Serializable {
}
