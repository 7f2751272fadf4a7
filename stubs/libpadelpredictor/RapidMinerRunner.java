// Stand-in for libpadelpredictor, holding only what GarbeDex calls (see README).
package libpadelpredictor;

import com.rapidminer.Process;
import com.rapidminer.operator.IOContainer;
import com.rapidminer.tools.LogService;

import java.io.File;
import java.util.logging.Level;

/** Runs a RapidMiner process file on an IOContainer and keeps what it returns. */
public class RapidMinerRunner {
  private String processFile;
  private IOContainer container;

  /** The stand-in has no RapidMiner home or plugins to load. */
  public static void Initialize(String home, String pluginDir) {
  }

  public void setProcessFile(String processFile) {
    this.processFile = processFile;
  }

  public void setIOContainer(IOContainer container) {
    this.container = container;
  }

  public IOContainer getIOContainer() {
    return container;
  }

  /** A failed run is logged and leaves no results. */
  public void run() {
    try {
      container = new Process(new File(processFile)).run(container);
    } catch(Exception ex) {
      LogService.getRoot().log(Level.SEVERE, "Process failed", ex);
      container = null;
    }
  }
}
