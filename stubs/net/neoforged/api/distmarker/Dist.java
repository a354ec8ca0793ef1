package net.neoforged.api.distmarker;

/** Stand-in for the loader's Dist: the physical side. */
public enum Dist {
    CLIENT, DEDICATED_SERVER
}
