// Stand-in for RapidMiner, holding only what GarbeDex calls (see README).
package com.rapidminer.tools;

import java.util.logging.Logger;

public class LogService {
  public static Logger getRoot() {
    return Logger.getLogger("com.rapidminer");
  }
}
