// Stand-in for RapidMiner, holding only what GarbeDex calls (see README).
package com.rapidminer;

import com.rapidminer.example.Attribute;
import com.rapidminer.example.Example;
import com.rapidminer.example.ExampleSet;
import com.rapidminer.example.table.DataRow;
import com.rapidminer.example.table.DataRowFactory;
import com.rapidminer.example.table.MemoryExampleTable;
import com.rapidminer.operator.IOContainer;
import com.rapidminer.operator.IOObject;

import java.io.File;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A process file's logistic model, applied to every example of the example set it is given:
 * confidence_Yes = 1 / (1 + e^-(intercept + the sum of weight x value)). A weight that names a
 * nominal value adds itself when the example has that value.
 */
public class Process {
  private final Element model;

  public Process(File file) throws Exception {
    model = (Element) DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file)
        .getElementsByTagName("model").item(0);
  }

  public IOContainer run(IOContainer input) {
    ExampleSet examples = input.get(ExampleSet.class);
    NodeList weights = model.getElementsByTagName("weight");
    Attribute confidence = new Attribute("confidence_Yes", 0);
    MemoryExampleTable table = new MemoryExampleTable(List.of(confidence));
    DataRowFactory factory = new DataRowFactory(DataRowFactory.TYPE_DOUBLE_ARRAY, '.');
    for(Example example : examples) {
      double sum = Double.parseDouble(model.getAttribute("intercept"));
      for(int i=0; i<weights.getLength(); ++i) {
        Element weight = (Element) weights.item(i);
        Attribute attribute = examples.getExampleTable().findAttribute(weight.getAttribute("attribute"));
        double value = example.getValue(attribute);
        if(weight.hasAttribute("value"))
          value = value == attribute.getMapping().mapString(weight.getAttribute("value")) ? 1 : 0;
        sum += Double.parseDouble(weight.getAttribute("weight")) * value;
      }
      DataRow row = factory.create(1);
      row.set(confidence, 1 / (1 + Math.exp(-sum)));
      table.addDataRow(row);
    }
    ExampleSet result = new ExampleSet(table);
    result.getAttributes().put("confidence_Yes", confidence);
    return new IOContainer(new IOObject[] {result});
  }
}
