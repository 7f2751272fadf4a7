// Stand-in for RapidMiner, holding only what GarbeDex calls (see README).
package com.rapidminer.operator.io;

import com.rapidminer.example.Attribute;
import com.rapidminer.example.ExampleSet;
import com.rapidminer.example.table.DataRow;
import com.rapidminer.example.table.DataRowFactory;
import com.rapidminer.example.table.MemoryExampleTable;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads the example set that an attribute description (.aml) names: its attributes, and the rows
 * of its whitespace-separated data file, found beside it.
 */
public class ExampleSource {
  private final Map<String, String> parameters = new HashMap<>();

  public void setParameter(String key, String value) {
    parameters.put(key, value);
  }

  public ExampleSet createExampleSet() throws Exception {
    File aml = new File(parameters.get("attributes")).getAbsoluteFile();
    Element set = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(aml).getDocumentElement();
    NodeList nodes = set.getElementsByTagName("attribute");
    List<Attribute> attributes = new ArrayList<>();
    int[] columns = new int[nodes.getLength()];
    boolean[] nominal = new boolean[nodes.getLength()];
    for(int i=0; i<nodes.getLength(); ++i) {
      Element node = (Element) nodes.item(i);
      Attribute attribute = new Attribute(node.getAttribute("name"), i);
      NodeList values = node.getElementsByTagName("value");
      for(int j=0; j<values.getLength(); ++j)
        attribute.getMapping().mapString(values.item(j).getTextContent().trim());
      attributes.add(attribute);
      columns[i] = Integer.parseInt(node.getAttribute("sourcecol")) - 1;
      nominal[i] = node.getAttribute("valuetype").equals("nominal");
    }

    MemoryExampleTable table = new MemoryExampleTable(attributes);
    DataRowFactory factory = new DataRowFactory(DataRowFactory.TYPE_DOUBLE_ARRAY, '.');
    File data = new File(aml.getParentFile(), set.getAttribute("default_source"));
    for(String line : Files.readAllLines(data.toPath())) {
      if(line.isBlank())
        continue;
      String[] tokens = line.trim().split("\\s+");
      DataRow row = factory.create(attributes.size());
      for(int i=0; i<columns.length; ++i) {
        Attribute attribute = attributes.get(i);
        String token = tokens[columns[i]];
        row.set(attribute, nominal[i] ? attribute.getMapping().mapString(token) : Double.parseDouble(token));
      }
      table.addDataRow(row);
    }
    return new ExampleSet(table);
  }
}
