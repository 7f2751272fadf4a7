// Stand-in for RapidMiner, holding only what GarbeDex calls (see README).
package com.rapid_i;

/** Only its name is used, for a logger. */
public class Launcher {
}
