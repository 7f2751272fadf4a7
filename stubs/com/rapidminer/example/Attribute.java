// Stand-in for RapidMiner, holding only what GarbeDex calls (see README).
package com.rapidminer.example;

import java.util.ArrayList;
import java.util.List;

/** A column of an example table; a nominal one keeps its values in order, as their indices. */
public class Attribute {
  private final String name;
  private final int tableIndex;
  private final List<String> values = new ArrayList<>();

  public Attribute(String name, int tableIndex) {
    this.name = name;
    this.tableIndex = tableIndex;
  }

  public String getName() {
    return name;
  }

  public int getTableIndex() {
    return tableIndex;
  }

  public Mapping getMapping() {
    return new Mapping();
  }

  public class Mapping {
    /** The value's index; a value not known yet is added. */
    public int mapString(String value) {
      if(!values.contains(value))
        values.add(value);
      return values.indexOf(value);
    }
  }
}
