// Stand-in for Realtek OTA's Throughput: transfer speed reported with a process state (the stand-in transfers nothing).
package com.realsil.sdk.dfu.model;

public class Throughput {
}
