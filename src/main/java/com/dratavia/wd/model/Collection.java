package com.dratavia.wd.model;

public class Collection {
}
