package com.zenlelia.venus.shahrukhan_hits;

/**
 * Swipe detector of the song list; HomeFragment keeps a reference of this type and does not use it
 * yet.
 */
public class SwipeDetector {
}
