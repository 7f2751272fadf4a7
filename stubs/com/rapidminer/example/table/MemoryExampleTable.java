// Stand-in for RapidMiner, holding only what GarbeDex calls (see README).
package com.rapidminer.example.table;

import com.rapidminer.example.Attribute;

import java.util.ArrayList;
import java.util.List;

public class MemoryExampleTable {
  private final List<Attribute> attributes;
  private final List<DataRow> rows = new ArrayList<>();

  public MemoryExampleTable(List<Attribute> attributes) {
    this.attributes = attributes;
  }

  /** The attribute of that name, or null. */
  public Attribute findAttribute(String name) {
    for(Attribute attribute : attributes)
      if(attribute.getName().equals(name))
        return attribute;
    return null;
  }

  public void addDataRow(DataRow row) {
    rows.add(row);
  }

  public List<DataRow> getDataRows() {
    return rows;
  }
}
