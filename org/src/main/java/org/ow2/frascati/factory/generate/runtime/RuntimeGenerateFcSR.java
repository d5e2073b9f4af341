/*
 * Forwards every RuntimeGenerate operation unchanged to the object returned by the inherited
 * getService(). Arguments go in as given, and return values and exceptions come back to the caller
 * without being caught or wrapped.
 */
package org.ow2.frascati.factory.generate.runtime;

import java.io.File;
import java.io.IOException;

import org.objectweb.fractal.juliac.JuliacException;
import org.ow2.frascati.tinfi.osoa.ServiceReferenceImpl;

/**
 * Tinfi Fractal implementation of operations for RuntimeGenerate business interface. 
 */
public class RuntimeGenerateFcSR<B extends RuntimeGenerate> extends ServiceReferenceImpl<B> implements RuntimeGenerate {

  /**
   * Both arguments go straight to ServiceReferenceImpl; this class keeps no state of its own.
   */
  public RuntimeGenerateFcSR(Class<B> businessInterface, B service) {
    super(businessInterface, service);
  }

  @Override
  public void compile() throws IOException, IllegalArgumentException, JuliacException {
    getService().compile();
  }

  @Override
  public void init() throws IOException, ClassNotFoundException {
    getService().init();
  }

  @Override
  public void setOutputDir(File dir) {
    getService().setOutputDir(dir);
  }

  @Override
  public File getOutputDir() {
    return getService().getOutputDir();
  }

  @Override
  public void addJavaLib(String[] libs) {
    getService().addJavaLib(libs);
  }

  @Override
  public void addJavaSource(String[] sources) {
    getService().addJavaSource(sources);
  }

}
