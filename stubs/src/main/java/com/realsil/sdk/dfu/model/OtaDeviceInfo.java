// Stand-in for Realtek OTA's OtaDeviceInfo: what the target reports about itself (the stand-in never reaches a target).
package com.realsil.sdk.dfu.model;

public class OtaDeviceInfo {
}
