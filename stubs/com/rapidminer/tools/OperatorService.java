// Stand-in for RapidMiner, holding only what GarbeDex calls (see README).
package com.rapidminer.tools;

public class OperatorService {
  public static <T> T createOperator(Class<T> operatorClass) throws Exception {
    return operatorClass.getDeclaredConstructor().newInstance();
  }
}
