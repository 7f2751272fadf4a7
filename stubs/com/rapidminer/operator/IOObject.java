// Stand-in for RapidMiner, holding only what GarbeDex calls (see README).
package com.rapidminer.operator;

/** Anything an operator takes or gives. */
public interface IOObject {
}
