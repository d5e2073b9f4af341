package org.ow2.frascati.factory.core.instance.runtime;

import org.objectweb.fractal.api.Component;
import org.objectweb.fractal.api.Type;

/**
 * Client side of a RuntimeFactory interface: the same forwarding as RuntimeFactoryFcInItf.
 */
public class RuntimeFactoryFcOutItf extends RuntimeFactoryFcInItf
{
  public RuntimeFactoryFcOutItf(Component owner, String name, Type type, boolean internal, Object impl)
  {
    super(owner, name, type, internal, impl);
  }
}
