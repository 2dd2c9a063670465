package com.sollevik.hljzydxbyy.bean;

/** A cause entry of the home screen; it carries no data yet. */
public class Reason {
}
