// Stand-in for RapidMiner, holding only what GarbeDex calls (see README).
package com.rapidminer.example;

import com.rapidminer.example.table.MemoryExampleTable;
import com.rapidminer.operator.IOObject;

import java.util.Iterator;

/** The examples of a table; later rows of the table are seen too. */
public class ExampleSet implements IOObject, Iterable<Example> {
  private final MemoryExampleTable table;
  private final Attributes attributes = new Attributes();

  public ExampleSet(MemoryExampleTable table) {
    this.table = table;
  }

  public MemoryExampleTable getExampleTable() {
    return table;
  }

  public Attributes getAttributes() {
    return attributes;
  }

  @Override public Iterator<Example> iterator() {
    return table.getDataRows().stream().map(Example::new).iterator();
  }
}
