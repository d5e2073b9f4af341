/*
 * Puts a Julia component interface in front of a RuntimeFactory. setFcItfImpl stores the object
 * behind it, and each operation forwards to that object unchanged, with its results and
 * exceptions.
 */
package org.ow2.frascati.factory.core.instance.runtime;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;

/**
 * Server side of a RuntimeFactory interface: every operation goes to the interceptor behind it.
 */
public class RuntimeFactoryFcInItf extends BasicComponentInterface implements RuntimeFactory
{
  protected RuntimeFactory impl;

  public RuntimeFactoryFcInItf(Component owner, String name, Type type, boolean internal, Object impl)
  {
    super(owner, name, type, internal, impl);
  }

  public Object getFcItfImpl()
  {
    return impl;
  }

  public void setFcItfImpl(Object impl)
  {
    // An object that is not a RuntimeFactory makes this cast throw ClassCastException, and the
    // field keeps its old value.
    this.impl = (RuntimeFactory) impl;
  }

  public org.objectweb.fractal.api.Component newFcInstance(org.objectweb.fractal.api.Type type, Object controllerDesc, Object contentDesc) throws org.objectweb.fractal.api.factory.InstantiationException
  {
    return impl.newFcInstance(type, controllerDesc, contentDesc);
  }

  public ClassLoader getClassLoader()
  {
    return impl.getClassLoader();
  }

  public void addLibraries(java.net.URL[] urls)
  {
    impl.addLibraries(urls);
  }
}
