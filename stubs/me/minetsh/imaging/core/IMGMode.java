// Stand-in for the Imaging editor (not served here): editing modes.
package me.minetsh.imaging.core;

public enum IMGMode {
    NONE,
    DOODLE,
    MOSAIC,
    CLIP
}
