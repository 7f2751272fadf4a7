/*
 * Runs the command-line prediction with stdout and stderr captured: each full argument line must
 * print one number between 0 and 1 and nothing on stderr, two different inputs must print
 * different numbers, and a line without the drug must print only one error line.
 */
package garbedex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/** The command-line job, run from the repository root where attributes.ini, input.aml and process.xml lie. */
public class GarbeDexAppTest {
  /** Runs one prediction and returns what it printed on stdout and on stderr. */
  private static String[] launch(String line) {
    ByteArrayOutputStream out = new ByteArrayOutputStream(), err = new ByteArrayOutputStream();
    // Originals are kept so the finally block restores them even if the launch throws.
    PrintStream stdout = System.out, stderr = System.err;
    System.setOut(new PrintStream(out, true));
    System.setErr(new PrintStream(err, true));
    try {
      GarbeDexApp.getApplication().launchCommandLine(line.split(" "));
    } finally {
      System.setOut(stdout);
      System.setErr(stderr);
    }
    return new String[] {out.toString(), err.toString()};
  }

  @Test public void printsOnlyTheConfidenceComputedFromTheInput() {
    String[] first = launch("45 30 4.2 250 6.1 80 120 ISONIAZID");
    String[] second = launch("70 22 2.9 90 12.5 400 600 RIFAMPICIN");
    for(String[] printed : new String[][] {first, second}) {
      // One number, as Double.toString may write it (for example 1.0E-4), then exactly one line
      // break.
      assertTrue(printed[0], printed[0].matches("[0-9.E-]+\\R"));
      double confidence = Double.parseDouble(printed[0].trim());
      assertTrue(printed[0], confidence >= 0 && confidence <= 1);
      assertEquals("", printed[1]);
    }
    assertNotEquals(first[0], second[0]);
  }

  @Test public void tooFewArgumentsPrintOneErrorLine() {
    // Seven values, no drug.
    String[] printed = launch("45 30 4.2 250 6.1 80 120");
    assertEquals("", printed[0]);
    assertEquals("Error finding attribute" + System.lineSeparator(), printed[1]);
  }
}
