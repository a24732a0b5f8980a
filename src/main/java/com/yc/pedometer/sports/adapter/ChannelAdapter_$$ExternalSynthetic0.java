/*
 * Declares an empty public class in the adapter package, with no fields or methods.
 */
package com.yc.pedometer.sports.adapter;

public /* synthetic */ class ChannelAdapter_$$ExternalSynthetic0 {
}
