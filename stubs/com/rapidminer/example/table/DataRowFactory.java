// Stand-in for RapidMiner, holding only what GarbeDex calls (see README).
package com.rapidminer.example.table;

/** Makes data rows; this stand-in has one row type, an array of doubles. */
public class DataRowFactory {
  public static final int TYPE_DOUBLE_ARRAY = 0;

  public DataRowFactory(int type, char decimalPointCharacter) {
  }

  public DataRow create(int size) {
    return new DataRow(size);
  }
}
