// Stand-in for RapidMiner, holding only what GarbeDex calls (see README).
package com.rapidminer.example;

import java.util.HashMap;

/** The special attributes of an example set, by role name. */
public class Attributes extends HashMap<String, Attribute> {
  public Attribute getSpecial(String name) {
    return get(name);
  }
}
