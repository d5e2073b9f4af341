/*
 * Puts a Julia component interface in front of a RuntimeGenerate. setFcItfImpl stores the object
 * behind it, and each operation here, from compile and init to the output directory and source and
 * library lists, forwards to that object unchanged, with its results and exceptions.
 */
package org.ow2.frascati.factory.generate.runtime;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;

/**
 * Server side of a RuntimeGenerate interface: every operation goes to the interceptor behind it.
 */
public class RuntimeGenerateFcInItf extends BasicComponentInterface implements RuntimeGenerate
{
  protected RuntimeGenerate impl;

  public RuntimeGenerateFcInItf(Component owner, String name, Type type, boolean internal, Object impl)
  {
    super(owner, name, type, internal, impl);
  }

  public Object getFcItfImpl()
  {
    return impl;
  }

  public void setFcItfImpl(Object impl)
  {
    // An object that is not a RuntimeGenerate makes this cast throw ClassCastException, and the
    // field keeps its old value.
    this.impl = (RuntimeGenerate) impl;
  }

  public void compile() throws java.io.IOException, IllegalArgumentException, org.objectweb.fractal.juliac.JuliacException
  {
    impl.compile();
  }

  public void init() throws java.io.IOException, ClassNotFoundException
  {
    impl.init();
  }

  public void setOutputDir(java.io.File dir)
  {
    impl.setOutputDir(dir);
  }

  public java.io.File getOutputDir()
  {
    return impl.getOutputDir();
  }

  public void addJavaLib(String[] libs)
  {
    impl.addJavaLib(libs);
  }

  public void addJavaSource(String[] sources)
  {
    impl.addJavaSource(sources);
  }
}
