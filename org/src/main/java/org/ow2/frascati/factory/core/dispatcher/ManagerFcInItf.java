/*
 * Presents a Manager as a Fractal component interface and forwards load to whatever object
 * setFcItfImpl last stored, normally the interceptor passed to the constructor.
 */
package org.ow2.frascati.factory.core.dispatcher;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;

/**
 * Server side of a Manager interface: every operation goes to the interceptor behind it.
 */
public class ManagerFcInItf extends BasicComponentInterface implements Manager
{
  protected Manager impl;

  public ManagerFcInItf(Component owner, String name, Type type, boolean internal, Object impl)
  {
    super(owner, name, type, internal, impl);
  }

  public Object getFcItfImpl()
  {
    return impl;
  }

  public void setFcItfImpl(Object impl)
  {
    // If the object given is not a Manager, this cast fails when it is stored rather than when
    // load is called.
    this.impl = (Manager) impl;
  }

  public org.objectweb.fractal.api.Component load(String composite) throws org.ow2.frascati.factory.core.domain.DomainException
  {
    // DomainException and unchecked exceptions from the target pass through unchanged.
    return impl.load(composite);
  }
}
