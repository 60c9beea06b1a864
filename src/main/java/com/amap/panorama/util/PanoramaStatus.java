package com.amap.panorama.util;

/**
 * The engine's status, filled by PanoramaApi.nativeGetStatus.
 */
public class PanoramaStatus {
}
