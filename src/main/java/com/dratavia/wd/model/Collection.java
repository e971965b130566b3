package com.dratavia.wd.model;

/**
 * Only named as a type, by the advice screen.
 */
public class Collection {
}
