package org.ow2.frascati.factory.generate.runtime;

import java.io.File;
import java.io.IOException;

import org.objectweb.fractal.juliac.JuliacException;
import org.osoa.sca.ServiceReference;
import org.ow2.frascati.tinfi.osoa.ServiceReferenceImpl;

/**
 * Tinfi Fractal implementation of operations for RuntimeGenerate business interface. 
 */
public class RuntimeGenerateFcSR<B extends RuntimeGenerate> extends ServiceReferenceImpl<B> implements RuntimeGenerate {

  /**
   * Wraps the component service so callers hold a service reference; every operation forwards to
   * getService().
   */
  public RuntimeGenerateFcSR(Class<B> businessInterface, B service) {
    super(businessInterface, service);
  }

  @Override
  public void compile() throws IOException, IllegalArgumentException, JuliacException {
    // The local sr is never read; the call goes straight to the wrapped service.
    B impl = getService();
    ServiceReference<B> sr = this;
    impl.compile();
  }

  @Override
  public void init() throws IOException, ClassNotFoundException {
    B impl = getService();
    ServiceReference<B> sr = this;
    impl.init();
  }

  @Override
  public void setOutputDir(File dir) {
    B impl = getService();
    ServiceReference<B> sr = this;
    impl.setOutputDir(dir);
  }

  /**
   * Returns whatever the wrapped service returns, null included.
   */
  @Override
  public File getOutputDir() {
    B impl = getService();
    ServiceReference<B> sr = this;
    File ret = impl.getOutputDir();
    return ret;
  }

  @Override
  public void addJavaLib(String[] libs) {
    B impl = getService();
    ServiceReference<B> sr = this;
    impl.addJavaLib(libs);
  }

  @Override
  public void addJavaSource(String[] sources) {
    B impl = getService();
    ServiceReference<B> sr = this;
    impl.addJavaSource(sources);
  }

}
