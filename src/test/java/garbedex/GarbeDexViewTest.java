package garbedex;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.junit.Test;

/** The window job under a display: the form is filled, Calculate clicked and the dialog read. */
public class GarbeDexViewTest {
  /** Fills the seven fields, clicks Calculate and returns the title and message of the dialog that opens, then closes it. */
  private static String calculate(GarbeDexView view, String... values) throws Exception {
    JTextField fields[] = {view.age, view.albumin, view.rbc, view.platelet, view.wbc, view.alt, view.ap};
    EventQueue.invokeAndWait(() -> {
      for(int i=0; i<fields.length; ++i)
        fields[i].setText(values[i]);
      for(Component component : view.getComponent().getComponents())
        if(component instanceof JButton)
          ((JButton) component).doClick();
    });
    for(int tries=0; tries<200; ++tries) {
      for(Window window : Window.getWindows())
        if(window instanceof JDialog && window.isShowing()) {
          JDialog dialog = (JDialog) window;
          Object message = ((JOptionPane) dialog.getContentPane().getComponent(0)).getMessage();
          EventQueue.invokeAndWait(dialog::dispose);
          return dialog.getTitle() + ": " + message;
        }
      Thread.sleep(50);
    }
    throw new AssertionError("No dialog opened");
  }

  @Test public void calculateShowsTheScoreOrTheErrors() throws Exception {
    GarbeDexApp.main(new String[0]);
    EventQueue.invokeAndWait(() -> {}); // the application has started up
    GarbeDexView view = (GarbeDexView) GarbeDexApp.getApplication().getMainView();

    assertEquals("Rechallenge Status: This patient has a score of 0.399.\n"
        + "Likelihood of negative rechallenge = 57.1%-71.4%.\n"
        + "Likelihood of positive rechallenge = 50%-76.5%.",
        calculate(view, "45", "30", "4.2", "250", "6.1", "80", "120"));
    assertEquals("Error: Please enter a valid age.\n"
        + "Albumin level is out of allowable limits for the model.\n",
        calculate(view, "abc", "50", "4.2", "250", "6.1", "80", "120"));
  }
}
