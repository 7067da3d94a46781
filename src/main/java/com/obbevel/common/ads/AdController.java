package com.obbevel.common.ads;

/**
 * The ad front that the app builds.
 */
public class AdController {
}
