/*
 * Computes a confidence score from eight inputs by running them through a RapidMiner process,
 * either from the command line or from a Swing form. Both paths take the same steps in the same
 * order: initialize RapidMinerRunner, build an example set from the attribute description in
 * input.aml, append one data row of inputs, run process.xml on that set, and read the
 * confidence_Yes special attribute from the resulting example set. The command-line path takes
 * attribute names and types from attributes.ini and prints the score. The GUI path validates the
 * view's fields in a background task and shows likelihood ranges for the score in a dialog.
 */
package garbedex;

import com.rapid_i.Launcher;
import com.rapidminer.example.Attribute;
import com.rapidminer.example.Example;
import com.rapidminer.example.ExampleSet;
import com.rapidminer.example.table.DataRow;
import com.rapidminer.example.table.DataRowFactory;
import com.rapidminer.example.table.MemoryExampleTable;
import com.rapidminer.operator.IOContainer;
import com.rapidminer.operator.IOObject;
import com.rapidminer.operator.io.ExampleSource;
import com.rapidminer.tools.LogService;
import com.rapidminer.tools.OperatorService;

import java.awt.Window;
import java.io.FileInputStream;
import java.text.DecimalFormat;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import libpadelpredictor.RapidMinerRunner;

import org.jdesktop.application.Action;
import org.jdesktop.application.Application;
import org.jdesktop.application.SingleFrameApplication;
import org.jdesktop.application.Task;

public class GarbeDexApp extends SingleFrameApplication {

  @Override
  protected void startup() {
    show(new GarbeDexView(this));
  }

  @Override
  protected void configureWindow(Window root) {
  }

  public static GarbeDexApp getApplication() {
    return Application.getInstance(GarbeDexApp.class);
  }

  /**
   * With no arguments the Swing application starts and shows GarbeDexView; any argument switches
   * to launchCommandLine, which prints a result instead of opening a window.
   */
  public static void main(String[] args) {
    if (args.length == 0)
      launch(GarbeDexApp.class, args);
    else getApplication().launchCommandLine(args);
  }

  /**
   * Each failure prints one message to standard error and returns, so standard output carries only
   * the score. Arguments are positional: args[i-1] fills the attribute named by AttributeName<i>
   * in attributes.ini, for i from 1 to TotalAttributes, and extra arguments are ignored.
   */
  public void launchCommandLine(String[] args) {
    // Both loggers are turned off before Initialize, so RapidMiner's startup logging is already
    // suppressed.
    Logger.getLogger(Launcher.class.getName()).setLevel(Level.OFF);
    LogService.getRoot().setLevel(Level.OFF);
    RapidMinerRunner.Initialize(".", "./plugins");

    Properties configFile = new Properties();
    try(FileInputStream stream = new FileInputStream("attributes.ini")) { //load properties file
      configFile.load(stream);
    } catch(Exception ex) {
      System.err.println("Error loading attributes.ini");
      return;
    }

    ExampleSource exampleSource;
    ExampleSet exampleSet;
    try { //create example set from input.aml
      exampleSource = OperatorService.createOperator(ExampleSource.class);
      exampleSource.setParameter("attributes", "input.aml");
      exampleSet = exampleSource.createExampleSet();
    } catch(Exception ex) {
      System.err.println("Error reading input.aml");
      return;
    }

    try {
      MemoryExampleTable exampleTable = (MemoryExampleTable) exampleSet.getExampleTable();
      // A missing or non-numeric TotalAttributes throws here, and the outer catch reports it as an
      // attribute error.
      int maxAttributes = Integer.valueOf(configFile.getProperty("TotalAttributes"));
      
      //make sure all necessary arguments were supplied
      if(args.length < maxAttributes)
        throw new Exception();

      //create a data row holding the arguments
      DataRow row =  new DataRowFactory(DataRowFactory.TYPE_DOUBLE_ARRAY, '.').create(maxAttributes);
      // Indices in attributes.ini start at 1, so argument i-1 pairs with entry i. A numeric
      // attribute stores the parsed double; any other type stores the index that the attribute's
      // nominal mapping gives for the argument string. For example, with AttributeType2=numeric
      // and args[1]="3.5", the value 3.5 is stored.
      for(int i=1; i<=maxAttributes; ++i) {
        //find an attribute from input.aml related to an attribute in attributes.ini
        Attribute attr = exampleTable.findAttribute(configFile.getProperty("AttributeName"+i));
        //if the attribute is numeric
        if(configFile.getProperty("AttributeType"+i).equals("numeric"))
          row.set(attr, Double.valueOf(args[i-1]));
        else row.set(attr, attr.getMapping().mapString(args[i-1]));
      }
      // The row goes into the table behind exampleSet, so the IOContainer handed to the process
      // sees it alongside any examples that input.aml already supplied.
      exampleTable.addDataRow(row);

      //calculate status
      RapidMinerRunner rapidminer = new RapidMinerRunner();
      rapidminer.setProcessFile("process.xml");
      rapidminer.setIOContainer(new IOContainer(new IOObject[]{exampleSet}));
      rapidminer.run();

      // This inner try separates a failure to read results, reported as "No results", from a
      // failure while building the input.
      try {
        //get results
        IOContainer result = rapidminer.getIOContainer();
        ExampleSet resultSet = result.get(ExampleSet.class);
        Attribute confidence = resultSet.getAttributes().getSpecial("confidence_Yes");
        
        double confidencePositive = 0;
        // Only the value of the last example iterated survives the loop, and an empty result set
        // leaves 0.
        for(Example example : resultSet) {
          confidencePositive = example.getValue(confidence);
        }

        System.out.println(confidencePositive);
      } catch(Exception ex) {
        System.err.println("No results");
      }
    } catch(Exception ex) {
      System.err.println("Error finding attribute");
    }
  }

  /**
   * As a framework action that returns a Task, this lets the framework run CalculateTask off the
   * event thread.
   */
  @Action
  public Task Calculate() {
    return new CalculateTask(Application.getInstance(garbedex.GarbeDexApp.class));
  }

  /**
   * Validation and the RapidMiner run happen in doInBackground on a worker thread. Its return
   * value, a Double score or null, is passed to succeeded, which the framework calls on the event
   * thread.
   */
  private class CalculateTask extends Task<Object, Void> {
    CalculateTask(Application app) {
      super(app);
    }

    @Override protected Object doInBackground() {
      GarbeDexApp app = (GarbeDexApp) getApplication();
      GarbeDexView view = (GarbeDexView) app.getMainView();

      Logger.getLogger(Launcher.class.getName()).setLevel(Level.OFF);
      LogService.getRoot().setLevel(Level.OFF);
      RapidMinerRunner.Initialize(".", "./plugins");

      //check for bad inputs
      String error = "";
      double age = 0;
      double albumin = 0;
      double rbc = 0;
      double platelet = 0;

      try {
        age = Double.valueOf(view.age.getText());
        if(age<22 || age>75)
          error += "Age of patient is out of allowable limits for the model.\n";
      } catch(Exception ex) {
        error += "Please enter a valid age.\n";
      }
      
      try {
        albumin = Double.valueOf(view.albumin.getText());
        if(albumin<21 || albumin>40)
          error += "Albumin level is out of allowable limits for the model.\n";
      } catch(Exception ex) {
        error += "Please enter a valid albumin level.\n";
      }
      
      try {
        rbc = Double.valueOf(view.rbc.getText());
        if(rbc<2.52 || rbc>5.13)
          error += "Red blood cell count is out of allowable limits for the model.\n";
      } catch(Exception ex) {
        error += "Please enter a valid red blood cell count.\n";
      }

      try {
        platelet = Double.valueOf(view.platelet.getText());
        if(platelet<64 || platelet>801)
          error += "Platelet count is out of allowable limits for the model.\n";
      } catch(Exception ex) {
        error += "Please enter a valid platelet count.\n";
      }

      try {
        Double.valueOf(view.wbc.getText());
      } catch(Exception ex) {
        error += "Please enter a valid white blood cell count.\n";
      }

      try {
        Double.valueOf(view.alt.getText());
      } catch(Exception ex) {
        error += "Please enter a valid alanine aminotransferase level.\n";
      }
      
      try {
        Double.valueOf(view.ap.getText());
      } catch(Exception ex) {
        error += "Please enter a valid alkaline phosphatase level.\n";
      }

      if(!error.isEmpty()) { //display errors, on the event thread as Swing requires
        final String message = error;
        SwingUtilities.invokeLater(() -> JOptionPane.showMessageDialog(null, message, "Error", JOptionPane.ERROR_MESSAGE));
        // Returning null leaves succeeded with nothing to show.
        return null;
      }

      ExampleSource exampleSource;
      ExampleSet exampleSet;
      try {
        exampleSource = OperatorService.createOperator(ExampleSource.class);
        exampleSource.setParameter("attributes", "input.aml");
        exampleSet = exampleSource.createExampleSet();
        try {
          MemoryExampleTable exampleTable = (MemoryExampleTable) exampleSet.getExampleTable();
        
          // The eight slots match the eight attributes set below. The four range-checked numbers
          // are reused, while the three unranged fields are parsed again from the view.
          DataRow row =  new DataRowFactory(DataRowFactory.TYPE_DOUBLE_ARRAY, '.').create(8);
          Attribute attr = exampleTable.findAttribute("AGE");
          row.set(attr, age);
          attr = exampleTable.findAttribute("ALBUMIN");
          row.set(attr, albumin);
          attr = exampleTable.findAttribute("RBC");
          row.set(attr, rbc);
          attr = exampleTable.findAttribute("PLATELET");
          row.set(attr, platelet);
          attr = exampleTable.findAttribute("WBC");
          row.set(attr, Double.valueOf(view.wbc.getText()));
          attr = exampleTable.findAttribute("ALT");
          row.set(attr, Double.valueOf(view.alt.getText()));
          attr = exampleTable.findAttribute("AP");
          row.set(attr, Double.valueOf(view.ap.getText()));
          attr = exampleTable.findAttribute("SD");
          // The selected drug name is upper-cased and stored as its index in the SD attribute's
          // nominal mapping.
          String drug = ((String)view.drug.getSelectedItem()).toUpperCase();
          row.set(attr, attr.getMapping().mapString(drug));
          System.out.println(drug);
          exampleTable.addDataRow(row);

          RapidMinerRunner rapidminer = new RapidMinerRunner();
          rapidminer.setProcessFile("process.xml");
          rapidminer.setIOContainer(new IOContainer(new IOObject[]{exampleSet}));
          rapidminer.run();

          try {
            IOContainer result = rapidminer.getIOContainer();
            ExampleSet resultSet = result.get(ExampleSet.class);
            Attribute confidence = resultSet.getAttributes().getSpecial("confidence_Yes");

            double confidencePositive = 0;
            for(Example example : resultSet) {
              confidencePositive = example.getValue(confidence);
            }
            // The score is returned boxed as a Double, which succeeded casts back.
            return confidencePositive;
          } catch(Exception ex) {
            System.err.println("No results");
          }
        } catch(Exception ex) {
          System.err.println("Error finding attribute");
        }
      } catch(Exception ex) {
        System.err.println("Error reading input.aml");
      }

      // This is reached after any of the three catches above has printed its message, and
      // succeeded then does nothing.
      return null;
    }

    @Override protected void succeeded(Object result) {
      if(result != null) {
        // threshRange is ascending, and the three arrays are parallel with 14 entries each; the
        // first threshold not below the score picks the index. For example, a score of 0.32
        // exceeds 0.3 but not 0.35, so index 4 gives negative 57.1%-73.3% and positive 50%-81.3%.
        // A score above 1.0 matches no entry, and no dialog appears.
        double threshRange[] = new double[] {0.01, 0.05, 0.1, 0.3, 0.35, 0.4, 0.45, 0.5, 0.6, 0.75, 0.8, 0.9, 0.95, 1.0};
        String negativeLikelihood[] = new String[] {"45.2%-60%", "59.1%-62.5%", "62.5%-70.6%", "62.5%-75%", "57.1%-73.3%", "57.1%-71.4%", "57.1%-83.3%", "66.7%-81.8%", "80%-81.8%", "80%-90%", "80%-100%", "100%", "100%", "100%"};
        String positiveLikelihood[] = new String[] {"100%", "66.7%-88.9%",  "66.7%-85.7%", "66.7%-86.7%", "50%-81.3%", "50%-76.5%", "50-78.9%", "60%-75%", "66.7%-75%", "66.7%-76.2%", "66.7%-77.3%", "68%-71.4%", "62.5%-68%", "45.5%-54.8%"};
        Double confidencePositive = (Double) result;

        for(int i=0; i<threshRange.length; ++i) {
          if(confidencePositive <= threshRange[i]) {
            // The score is shown with three decimals, so 0.32 appears as 0.320.
            String message = "This patient has a score of " + new DecimalFormat("#0.000").format(confidencePositive) + ".\n";
              message += "Likelihood of negative rechallenge = " + negativeLikelihood[i] + ".\n";
              message += "Likelihood of positive rechallenge = " + positiveLikelihood[i] + ".";
              JOptionPane.showMessageDialog(null, message, "Rechallenge Status", JOptionPane.INFORMATION_MESSAGE);
            break;
          }
        }
      }
    }
  }

}
