/*
 * Presents a ScaAssembly as a Fractal component interface: assemble forwards the DOM document to
 * the object last stored by setFcItfImpl, normally the interceptor that scaMembrane.newFcInterface
 * passes in.
 */
package org.ow2.frascati.factory.core.instance.assembly;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;
import org.objectweb.fractal.julia.BasicComponentInterface;

/**
 * Server side of a ScaAssembly interface: every operation goes to the interceptor behind it.
 */
public class ScaAssemblyFcInItf extends BasicComponentInterface implements ScaAssembly
{
  protected ScaAssembly impl;

  public ScaAssemblyFcInItf(Component owner, String name, Type type, boolean internal, Object impl)
  {
    super(owner, name, type, internal, impl);
  }

  public Object getFcItfImpl()
  {
    return impl;
  }

  public void setFcItfImpl(Object impl)
  {
    // If the object is not a ScaAssembly, the cast rejects it when it is stored rather than when
    // assemble is called.
    this.impl = (ScaAssembly) impl;
  }

  public org.objectweb.fractal.api.Component assemble(org.w3c.dom.Document composite) throws org.ow2.frascati.factory.core.domain.DomainException
  {
    return impl.assemble(composite);
  }
}
