// Stand-in for RapidMiner, holding only what GarbeDex calls (see README).
package com.rapidminer.example.table;

import com.rapidminer.example.Attribute;

/** One example's values, by the attributes' table index. */
public class DataRow {
  private final double[] values;

  DataRow(int size) {
    values = new double[size];
  }

  public void set(Attribute attribute, double value) {
    values[attribute.getTableIndex()] = value;
  }

  public double get(Attribute attribute) {
    return values[attribute.getTableIndex()];
  }
}
