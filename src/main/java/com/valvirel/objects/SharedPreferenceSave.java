package com.valvirel.objects;

/** Held by the activities but never used: preferences are read and written directly. */
public class SharedPreferenceSave {
}
