/*
 * Builds the main window's form: seven labelled text fields for the patient's values, a three-drug
 * drop-down and a button bound to the application's "Calculate" action, in a two-column grid set
 * as the frame's content. The fields are package-visible so tests can fill them.
 */
package garbedex;

import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.jdesktop.application.FrameView;
import org.jdesktop.application.SingleFrameApplication;

/**
 * The main window: the patient's values, the suspected drug and the Calculate button, whose action
 * is GarbeDexApp's @Action "Calculate".
 */
public class GarbeDexView extends FrameView {
  JTextField age = new JTextField(), albumin = new JTextField(), rbc = new JTextField(),
      platelet = new JTextField(), wbc = new JTextField(), alt = new JTextField(),
      ap = new JTextField();
  JComboBox<String> drug = new JComboBox<>(new String[] {"Isoniazid", "Rifampicin", "Pyrazinamide"});

  public GarbeDexView(SingleFrameApplication app) {
    super(app);
    JPanel panel = new JPanel(new GridLayout(0, 2, 4, 4));
    String labels[] = {"Age", "Albumin", "Red blood cell count", "Platelet count",
        "White blood cell count", "Alanine aminotransferase (ALT)", "Alkaline phosphatase (AP)"};
    // Must match labels in order and count; the loop indexes labels by this array's length.
    JTextField fields[] = {age, albumin, rbc, platelet, wbc, alt, ap};
    for(int i=0; i<fields.length; ++i) {
      panel.add(new JLabel(labels[i]));
      panel.add(fields[i]);
    }
    panel.add(new JLabel("Suspected drug"));
    panel.add(drug);
    // Blank cell keeps the button in the right column.
    panel.add(new JLabel());
    panel.add(new JButton(app.getContext().getActionMap().get("Calculate")));
    setComponent(panel);
  }
}
