// Stand-in for RapidMiner, holding only what GarbeDex calls (see README).
package com.rapidminer.example;

import com.rapidminer.example.table.DataRow;

public class Example {
  private final DataRow row;

  public Example(DataRow row) {
    this.row = row;
  }

  public double getValue(Attribute attribute) {
    return row.get(attribute);
  }
}
