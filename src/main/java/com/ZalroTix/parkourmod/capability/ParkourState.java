/*
 * Lists the movement modes a player can be in, with NONE as the idle default.
 */
package com.ZalroTix.parkourmod.capability;

public enum ParkourState {
    NONE,
    WALL_GRAB,
    LEDGE_HANG,
    CEILING_CRAWL,
    WALL_RUN,
    SLIDE
}
