/*
 * Presents a CompositeDomain as a Fractal component interface: each of its three operations calls
 * the same method on the object stored by setFcItfImpl, normally the interceptor that
 * scaMembrane.newFcInterface passes in.
 */
package org.ow2.frascati.factory.core.domain.api;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;

/**
 * Server side of a CompositeDomain interface: every operation goes to the interceptor behind it.
 */
public class CompositeDomainFcInItf extends BasicComponentInterface implements CompositeDomain
{
  protected CompositeDomain impl;

  public CompositeDomainFcInItf(Component owner, String name, Type type, boolean internal, Object impl)
  {
    super(owner, name, type, internal, impl);
  }

  public Object getFcItfImpl()
  {
    return impl;
  }

  public void setFcItfImpl(Object impl)
  {
    // If the argument is not a CompositeDomain, this cast fails at once.
    this.impl = (CompositeDomain) impl;
  }

  public void addComposite(org.objectweb.fractal.api.Component composite) throws org.ow2.frascati.factory.core.domain.DomainException
  {
    impl.addComposite(composite);
  }

  public org.objectweb.fractal.api.Component[] getComposites()
  {
    // Returns the target's array as given, with no copy made here.
    return impl.getComposites();
  }

  public void removeComposite(String name) throws org.ow2.frascati.factory.core.domain.DomainException
  {
    impl.removeComposite(name);
  }
}
