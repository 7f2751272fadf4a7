// Stand-in for RapidMiner, holding only what GarbeDex calls (see README).
package com.rapidminer.operator;

import java.util.NoSuchElementException;

public class IOContainer {
  private final IOObject[] objects;

  public IOContainer(IOObject[] objects) {
    this.objects = objects;
  }

  /** The first object of the given class. */
  public <T extends IOObject> T get(Class<T> type) {
    for(IOObject object : objects)
      if(type.isInstance(object))
        return type.cast(object);
    throw new NoSuchElementException("No " + type.getSimpleName());
  }
}
